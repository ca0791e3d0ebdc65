package My.MelteNex.LiuYaoYi;

/**
 * Two fixed 41-char buffers, allocated with each instance.
 */
class TNumGuaIn {
	byte iDanShuang;
	byte iNumGuaStyle;// 相应的数字 选卦 编号
	char[] cOne=new char[41];
	char[] cTwo=new char[41];
}
