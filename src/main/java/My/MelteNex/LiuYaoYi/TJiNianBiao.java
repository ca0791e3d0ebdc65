/*
 * Plain record of shorts and four strings, with no methods.
 */
package My.MelteNex.LiuYaoYi;

class TJiNianBiao {
	// 年历表数据结构;
	short y;
	short iY;
	String chaoDai;
	String huangDi;
	String chaoHao;
	String nianHao;
	short iCount;
}
