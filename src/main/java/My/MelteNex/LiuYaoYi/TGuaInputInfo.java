/*
 * Serializable holder of 61 input characters, three counts and a date format, with getters and
 * setters.
 */
package My.MelteNex.LiuYaoYi;

import java.io.Serializable;

class TGuaInputInfo implements Serializable {
	/**
	 * Copies element by element into this object's own array, so both arrays need at least 61
	 * entries. setChIn instead stores the caller's array itself.
	 */
	public void CopyData(TGuaInputInfo pIn) {
		for (int i = 0; i < 61; i++)
			chIn[i] = pIn.chIn[i];

		up = pIn.up;
		down = pIn.down;
		total = pIn.total;
		dateStyle = pIn.dateStyle;
	}

	char chIn[] = new char[61];

	byte dateStyle; // 输入日期格式
	short up; // 上卦数
	short down; // 下卦数
	short total; // 三爻总数

	public void setChIn(char chIn[]) {
		this.chIn = chIn;
	}

	public char[] getChIn() {
		return this.chIn;
	}

	public void setUp(short val) {
		this.up = val;
	}

	public short getUp() {
		return this.up;
	}

	public void setDown(short val) {
		this.down = val;
	}

	public short getDown() {
		return this.down;
	}

	public void setTotal(short val) {
		this.total = val;
	}

	public short getTotal() {
		return this.total;
	}

	public void setDateStyle(byte val) {
		this.dateStyle = val;
	}

	public byte getDateStyle() {
		return this.dateStyle;
	}
}
