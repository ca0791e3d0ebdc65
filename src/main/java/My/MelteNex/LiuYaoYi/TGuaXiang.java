package My.MelteNex.LiuYaoYi;

/**
 * TGuaInfo creates five of these up front; all fields start at zero.
 */
class TGuaXiang {
	byte index; // 八经卦的索引
	byte[] cGua = new byte[2];// 上卦+下卦
	byte gIndex; // 六十四卦的索引
	byte ying; // 应爻的索引
	byte shi; // 世爻的索引
	byte wXing; // 五行

	char yao[] = new char[7];
}
