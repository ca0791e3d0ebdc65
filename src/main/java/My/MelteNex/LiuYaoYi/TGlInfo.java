/*
 * Serializable record of one saved reading: fixed-length character arrays, a five-part date,
 * flags, region indexes, coordinates, birth year and a grid index. CopyData fills this object from
 * another one field by field. The setters and getters pass array references across without
 * copying.
 */
package My.MelteNex.LiuYaoYi;

import java.io.Serializable;

class TGlInfo implements Serializable {
	/**
	 * One loop over 0 to 30 covers each array through length guards: diname 31, lei 21, className,
	 * zg and bg 7, name 6, strshi and date 5. Elements go into this object's existing arrays, so
	 * both objects need at least those lengths, or ArrayIndexOutOfBoundsException is thrown.
	 */
	public void CopyData(TGlInfo pIn) {
		for (int i = 0; i < 31; i++) {
			diname[i] = pIn.diname[i];
			if (i < 21)
				lei[i] = pIn.lei[i];
			if (i < 7) {
				className[i] = pIn.className[i];
				zg[i] = pIn.zg[i];
				bg[i] = pIn.bg[i];
			}
			if (i < 6)
				name[i] = pIn.name[i];
			if (i < 5) {
				strshi[i] = pIn.strshi[i];
				date[i] = pIn.date[i];
			}
		}

		// Scalar fields come after the arrays; together with the loop this copies every declared
		// field.
		iStyle = pIn.iStyle;
		yong = pIn.yong;
		nlorgl = pIn.nlorgl;
		nlrun = pIn.nlrun;
		sex = pIn.sex;
		sheng = pIn.sheng;
		shi = pIn.shi;
		jingdu = pIn.jingdu;
		weidu = pIn.weidu;
		shengNian = pIn.shengNian;
		guaIndex = pIn.guaIndex;
	}

	byte iStyle; // 排盘方式
	// 分类名称:
	char className[] = new char[7]; // 分类名称;
	char name[] = new char[6]; // 问事
	char lei[] = new char[21]; // 事情

	char strshi[] = new char[5]; // 时辰
	short date[] = new short[5]; // 预测时间

	byte yong; // 用神及六亲索引
	char zg[] = new char[7]; // 占卦
	char bg[] = new char[7]; // 变卦

	// ==============农历排盘============start=================
	boolean nlorgl; // 历法时间 true 为农历，false为公历时间
	boolean nlrun;
	// ==============农历排盘============end=================
	// ==============罗盘排盘============start=================
	boolean sex; // 性别: true 为男，false为女

	short sheng; // 省索引
	short shi; // 市索引

	float jingdu; // 经度
	float weidu; // 纬度

	short shengNian; // 生年

	byte guaIndex; // 罗盘格索引
	char diname[] = new char[31]; // 地名
	// ==============罗盘排盘============end=================

	public void setIStyle(byte val) {
		this.iStyle = val;
	}

	public byte getIStyle() {
		return this.iStyle;
	}

	/**
	 * Stores the passed array itself, not a copy, so later changes by the caller show up here. The
	 * array getters likewise return the internal array.
	 */
	public void setClassName(char val[]) {
		this.className = val;
	}

	public char[] getClassName() {
		return this.className;
	}

	public void setName(char val[]) {
		this.name = val;
	}

	public char[] getName() {
		return this.name;
	}

	public void setLei(char val[]) {
		this.lei = val;
	}

	public char[] getLei() {
		return this.lei;
	}

	public void setStrShi(char val[]) {
		this.strshi = val;
	}

	public char[] getStrShi() {
		return this.strshi;
	}

	public void setDate(short val[]) {
		this.date = val;
	}

	public short[] getDate() {
		return this.date;
	}

	public void setYong(byte val) {
		this.yong = val;
	}

	public byte getYong() {
		return this.yong;
	}

	public void setZg(char val[]) {
		this.zg = val;
	}

	public char[] getZg() {
		return this.zg;
	}

	public void setBg(char val[]) {
		this.bg = val;
	}

	public char[] getBg() {
		return this.bg;
	}

	public void setNlorgl(boolean nlorgl) {
		this.nlorgl = nlorgl;
	}

	public boolean getNlorgl() {
		return this.nlorgl;
	}

	public void setNlrun(boolean nlrun) {
		this.nlrun = nlrun;
	}

	public boolean getNlrun() {
		return this.nlrun;
	}

	public void setSex(boolean sex) {
		this.sex = sex;
	}

	public boolean getSex() {
		return this.sex;
	}

	public void setSheng(short sheng) {
		this.sheng = sheng;
	}

	public short getSheng() {
		return this.sheng;
	}

	public void setShi(short shi) {
		this.shi = shi;
	}

	public short getShi() {
		return this.shi;
	}

	public void setJingdu(float jingdu) {
		this.jingdu = jingdu;
	}

	public float getJingdu() {
		return this.jingdu;
	}

	public void setWeidu(float weidu) {
		this.weidu = weidu;
	}

	public float getWeidu() {
		return this.weidu;
	}

	public void setShengNian(short val) {
		this.shengNian = val;
	}

	public short getShengNian() {
		return this.shengNian;
	}

	public void setDiname(char diname[]) {
		this.diname = diname;
	}

	public char[] getDiname() {
		return this.diname;
	}

	public void setGuaIndex(byte val) {
		this.guaIndex = val;
	}

	public byte getGuaIndex() {
		return this.guaIndex;
	}
}
