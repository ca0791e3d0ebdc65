package My.MelteNex.LiuYaoYi;

// 卦名的文字;
class THanZiGuaIn {
	/**
	 * Each line holds at most 41 chars.
	 */
	char[] cOne = new char[41];// 一行的数据
	char[] cTwo = new char[41];// 下一行的数据
	byte iNumGuaStyle;// 数字卦的方式
	byte iDanShuang;// 单双
	byte iFanJian;// 繁简字体
}
