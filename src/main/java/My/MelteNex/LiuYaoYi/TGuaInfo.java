/*
 * Groups byte tables for the main and changed lines (3 by 6 each) with index arrays and nested
 * records. The constructor creates five TLiuQinInfo and five TGuaXiang entries plus shi and ying,
 * so none of them starts null.
 */
package My.MelteNex.LiuYaoYi;

class TGuaInfo {
	byte yong; // 用神
	boolean bShowFuShen;// 是否显示伏神
	byte guaShen; // 卦身的索引
	byte dongCount;// 动爻个数
	byte[][] zYao = new byte[3][6]; // 正卦爻
	byte[][] bYao = new byte[3][6]; // 变卦爻
	byte[][] wuShen = new byte[2][5];
	/** 干支索引 **/
	short[] Gz = new short[5];

	byte nianMing; // 年命的星曜索引

	TGuaXiang[] gua;

	byte[] liuShen = new byte[6]; // 六神索引
	byte yZhi;// 动爻爻支

	int[][] fuShen = new int[6][2];
	byte yFlag; // 旬空标志
	byte[] riKong = new byte[2]; // 日空
	byte[] guaYin = new byte[2];

	TLiuQinInfo[] liuQin;

	// 世爻
	TLiuQinInfo shi;
	// 应爻
	TLiuQinInfo ying;

	public TGuaInfo() {
		liuQin = new TLiuQinInfo[5];
		shi = new TLiuQinInfo();
		ying = new TLiuQinInfo();
		gua = new TGuaXiang[5];
		for (int i = 0; i < 5; i++) {
			liuQin[i] = new TLiuQinInfo();
			gua[i] = new TGuaXiang();
		}
	}
}
