package My.MelteNex.LiuYaoYi;

/**
 * One saved record. The fixed array sizes bound each text field, for example tagText holds at most
 * 501 chars.
 */
class TDataStruct {
	byte del; // 删除标志
	boolean nlorgl; // 历法时间 true 为农历，false为公历时间
	boolean nlrun;
	boolean sex; // 性别: true 为男，false为女

	int ind; // 内部编号
	char name[] = new char[6];
	// 分类名称:
	char className[] = new char[7];

	short sheng; // 省索引
	short shi; // 市索引
	short shiqu; // 区索引

	short date[] = new short[5]; // 日期时间
	char diname[] = new char[31]; // 地名:
	float jingdu; // 经度
	float weidu; // 纬度

	// 时间标签
	int tagL1;
	int tagL2;

	char[] tagText = new char[501]; // 注释:
	char[] event = new char[21]; // 事件:

	char[] tagCh1 = new char[10];// 标签1
	char[] tagCh2 = new char[10];// 标签2

	FLiuYao liuYao = new FLiuYao();
	TGuaInputInfo_2 in = new TGuaInputInfo_2();
}
