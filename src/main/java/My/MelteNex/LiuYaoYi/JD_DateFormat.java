package My.MelteNex.LiuYaoYi;

// 日期时间结构
class JD_DateFormat {
	public int Y; // 年
	public int M; // 月
	public int D; // 日
	public int h; // 时
	public int m; // 分
	public int s; // 秒
}
