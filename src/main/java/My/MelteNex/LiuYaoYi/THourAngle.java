package My.MelteNex.LiuYaoYi;

/**
 * Plain field holder; the doubles start at 0.0 and sm at null.
 */
class THourAngle {
	double j; // 当地经度
	double s; // 当地时差
	double h; // 影子长度
	double h2; // 影子长度
	double h3; // 影子长度
	String sm;
	double z;
	double c;
	double c2;
	double c3;
	double x;
	double H; // 高度角
	double H0; // 真高度角
	double H1;
	double H3;
	double H2;
	double H4;
}
