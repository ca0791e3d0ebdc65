package My.MelteNex.LiuYaoYi;

// 六爻设置
class TLiuYaoSet {
	/**
	 * All fields are zero or false until set.
	 */
	byte qianGua; // 乾卦索引

	boolean bFuShen;// 伏神的布卦方式
	boolean naGan;// 纳干法
	byte iDate;// 时间日期格式
}
