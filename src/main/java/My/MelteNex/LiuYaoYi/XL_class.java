/*
 * Finds moments in time from longitudes by inverting the eph0 series, and locates lunar and
 * terrestrial apsides and lunar nodes. E_Lon, M_Lon and the elongations built on them call eph0.
 * The *_t solvers start from a linear mean-motion guess, then apply Newton steps that divide the
 * longitude error by a speed from E_v or M_v, raising the last eph0 argument each pass and ending
 * with -1. The extremum finders snap to a period grid, then fit parabolas through three samples at
 * shrinking spacing. Times are in Julian centuries (days/36525) and angles in radians.
 */
package My.MelteNex.LiuYaoYi;

// 计算类程序
class XL_class {
	/**
	 * Floors toward negative infinity, so -0.5 gives -1 where a plain (int) cast gives 0; the grid
	 * snapping below relies on this for negative offsets.
	 */
	public static int int2(double f) {
		return (int) Math.floor(f);
	}

	public static double sqrt(double f) {
		return Math.sqrt(f);
	}

	public static double floor(double f) {
		return Math.floor(f);
	}

	public static double fabs(double f) {
		return Math.abs(f);
	}

	public static double sin(double f) {
		return Math.sin(f);
	}

	public static double cos(double f) {
		return Math.cos(f);
	}

	public static double tan(double f) {
		return Math.tan(f);
	}

	public static double asin(double f) {
		return Math.asin(f);
	}

	public static double acos(double f) {
		return Math.acos(f);
	}

	public static double atan(double f) {
		return Math.atan(f);
	}

	public static double atan2(double y, double x) {
		return Math.atan2(y, x);
	}

	double E_Lon(double t, int D) // 地球的真黄经(perturbation地球摄动之后)
	{
		return eph0.XL0_calc(0, 0, t, D);
	}

	double M_Lon(double t, int D) // 月球的真黄经(perturbation月球摄动之后)
	{
		return eph0.XL1_calc(0, t, D);
	}

	double E_v(double t) // 地球轨道运动速度(一阶导数)
	{
		// Speed in radians per century: 628.332 is close to 2π × 100, plus periodic terms at the
		// annual frequency and its double.
		double f = 628.307585 * t;
		return 628.332 + 21 * sin(1.527 + f) + 0.44 * sin(1.48 + f * 2)
				+ 0.129 * sin(5.82 + f) * t + 0.00055 * sin(4.21 + f) * t
				* t;// 速度单位是 弧度/世纪
	}

	double M_v(double t) // 月球轨道运动速度
	{
		// The mean rate of 8399.71 rad/century minus the largest periodic terms; the solvers use
		// it only as a Newton divisor, so a small error only slows convergence.
		double v = 8399.71 - 914
				* sin(0.7848 + 8328.691425 * t + 0.0001523 * t * t);
		v -= (179 * sin(2.543 + 15542.7543 * t) + 160
				* sin(0.1874 + 7214.0629 * t) + 62
				* sin(3.14 + 16657.3828 * t) + 34
				* sin(4.827 + 16866.9323 * t) + 22
				* sin(4.9 + 23871.4457 * t) + 12
				* sin(2.59 + 14914.4523 * t) + 7 * sin(0.23 + 6585.7609 * t)
				+ 5 * sin(0.9 + 25195.624 * t) + 5 * sin(2.32 - 7700.3895 * t)
				+ 5 * sin(3.88 + 8956.9934 * t) + 5 * sin(0.49 + 7771.3771 * t));
		return v; // 速度单位是 弧度/世纪
	}

	// =====================================================

	double MS_aLon(double t, int Mn, int Sn) // 月日视距角
	{
		// The π term turns Earth's longitude into the Sun's, so this is Moon minus Sun apparent
		// longitude; it is not reduced to any range, and the solvers compare it directly with W.
		return (M_Lon(t, Mn) + eph0.gxc_moonLon(t) - (E_Lon(t, Sn)
				+ eph0.gxc_sunLon(t) + 3.14159265));
	}

	double S_aLon(double t, int n) // 地日视距角
	{
		return (E_Lon(t, n) + eph0.nutationLon2(t)
				+ eph0.gxc_sunLon(t) + 3.14159265);
	}

	// =====================================================

	double E_Lon_t(double W) // 已知地球视黄经反算时间
	{
		double v = 628.3319653318;
		// First guess from the linear mean longitude 1.75347 + v·t, so W = 1.75347 gives t = 0;
		// the two Newton steps then use E_v and pass eph0 10, then -1.
		double t = (W - 1.75347) / v;
		v = E_v(t);
		t += (W - E_Lon(t, 10)) / v;
		v = E_v(t);
		t += (W - E_Lon(t, -1)) / v;
		return t;
	}

	double M_Lon_t(double W) // 已知月球视黄经反算时间
	{
		double v = 8399.70911033384;
		double t = (W - 3.81034) / v;
		// This first correction still divides by the constant mean rate; M_v is computed only
		// afterwards, and the last step reuses that same speed.
		t += (W - M_Lon(t, 3)) / v;
		v = M_v(t);
		t += (W - M_Lon(t, 20)) / v;
		t += (W - M_Lon(t, -1)) / v;
		return t;
	}

	double MS_aLon_t(double W) // 已知月日视距角反算时间
	{
		double v = 7771.37714500204;
		double t = (W + 1.08472) / v;
		t += (W - MS_aLon(t, 3, 3)) / v;
		// The elongation grows at the Moon's rate minus the Earth's, so after one mean-rate step
		// the divisor becomes M_v - E_v.
		v = M_v(t) - E_v(t);
		t += (W - MS_aLon(t, 20, 10)) / v;
		t += (W - MS_aLon(t, -1, 60)) / v;
		return t;
	}

	double S_aLon_t(double W) // 已知地日视距角反算时间
	{
		double v = 628.3319653318;
		double t = (W - 1.75347 - 3.14159265) / v;
		v = E_v(t);
		t += (W - S_aLon(t, 10)) / v;
		v = E_v(t);
		t += (W - S_aLon(t, -1)) / v;
		return t;
	}

	double MS_aLon_t2(double W) // 已知月日视距角反算时间
	{
		double v = 7771.37714500204;
		// Faster variant: a truncated analytic series stands in for E_Lon, and only one M_Lon call
		// (argument 20) is made.
		double t = (W + 1.08472) / v;
		double t2 = t * t;
		t -= (-0.00003309 * t2 + 0.10976 * cos(0.784758 + 8328.6914246 * t
				+ 0.000152292 * t2) + 0.02224
				* cos(0.1874 + 7214.0628654 * t - 0.00021848 * t2) - 0.03342 * cos(4.669257 + 628.307585 * t))
				/ v;
		double L = M_Lon(t, 20)
				- (4.8950632 + 628.3319653318 * t + 0.000005297 * t * t
						+ 0.0334166 * cos(4.669257 + 628.307585 * t)
						+ 0.0002061 * cos(2.67823 + 628.307585 * t) * t
						+ 0.000349 * cos(4.6261 + 1256.61517 * t) - 0.0000993868045138889);
		// Shortened M_v with only its three largest terms, its mean rate already reduced by the
		// Sun's motion.
		v = 7771.38 - 914 * sin(0.7848 + 8328.691425 * t + 0.0001523 * t * t)
				- 179 * sin(2.543 + 15542.7543 * t) - 160
				* sin(0.1874 + 7214.0629 * t);
		t += (W - L) / v;
		return t;
	}

	double S_aLon_t2(double W) // 已知地日视距角反算时间
	{
		double v = 628.3319653318;
		double t = (W - 1.75347 - 3.14159265) / v;
		t -= (0.000005297 * t * t + 0.0334166 * cos(4.669257 + 628.307585 * t)
				+ 0.0002061 * cos(2.67823 + 628.307585 * t) * t)
				/ v;
		// The bracketed term is in arcseconds; dividing by 206264.806 (arcseconds per radian)
		// converts it before it is added to the longitude error.
		t += (W - E_Lon(t, 8) - 3.14159265 + (20.5 + 17.2 * sin(2.1824 - 33.75705 * t))
				/ 206264.80648278826)
				/ v;
		return (t);
	}

	double moonIll(double t) // 计算月亮光度比
	{
		double t2 = t * t;
		double t3 = t2 * t;
		double t4 = t3 * t;
		double dm = 3.14159265 / 180;
		double D = (297.8502042 + 445267.1115168 * t - 0.00163 * t2 + t3
				/ 545868 - t4 / 113065000)
				* dm; // 日月距角
		double M = (357.5291092 + 35999.0502909 * t - 0.0001536 * t2 + t3
				/ 24490000)
				* dm; // 太阳平近点角
		double m = (134.9634114 + 477198.8676313 * t + 0.008997 * t2 + t3
				/ 69699 - t4 / 14712000)
				* dm; // 月球平近点角
		double v = -6.289 * sin(m) + 2.1 * sin(M) - 1.274 * sin(2 * D - m)
				- 0.658 * sin(2 * D) - 0.214 * sin(2 * m) - 0.11 * sin(D);
		double i = 3.14159265 - D + v * dm; // 月地日的夹角(日月地视距角)
		// Illuminated fraction from the angle i: i = 0 gives 1 and i = π gives 0; near new moon D
		// ≈ 0, so i ≈ π and the result is near 0.
		return (1 + cos(i)) / 2;
	}

	double moonRad(double r, double h) // 月亮视半径
	{
		// The distance-based radius is scaled by 1 + sin(h)·6378.1366/r, which is 1 at h = 0 and
		// largest at h = 90°; r must be in the unit of 6378.1366.
		return 3.585082319609789E08 / r * (1 + sin(h) * 6378.1366 / r);
	}

	// =====================================================

	void moonMinR(double t, int min, double[] re) // 月球近/远点 min非0为近点
	{
		double a = 27.55454988 / 36525;
		double b;
		if (min != 0)
			b = -10.3302 / 36525;
		else
			b = 3.4471 / 36525;
		double q = b;
		// Snaps q to the nearest b + k·a: with min≠0 and t = 100 days, (100 + 10.3302)/27.5545 +
		// 0.5 = 4.50, which floors to 4, so q = 99.888 days (all /36525).
		q += int2((t - q) / a + 0.5) * a;
		double dt = 2.0 / 36525;
		double r1 = eph0.XL1_calc(2, q - dt, 10);
		double r2 = eph0.XL1_calc(2, q, 10);
		double r3 = eph0.XL1_calc(2, q + dt, 10);
		// Moves q to the vertex of the parabola through the samples at q - dt, q and q + dt; the
		// later passes repeat this with a smaller dt and a larger eph0 argument, ending with -1.
		q += (r1 - r3) / (r1 + r3 - 2 * r2) * dt / 2;
		dt = 0.5 / 36525;
		r1 = eph0.XL1_calc(2, q - dt, 20);
		r2 = eph0.XL1_calc(2, q, 20);
		r3 = eph0.XL1_calc(2, q + dt, 20);
		q += (r1 - r3) / (r1 + r3 - 2 * r2) * dt / 2;
		dt = 1200.0 / 86400 / 36525;
		r1 = eph0.XL1_calc(2, q - dt, -1);
		r2 = eph0.XL1_calc(2, q, -1);
		r3 = eph0.XL1_calc(2, q + dt, -1);
		q += (r1 - r3) / (r1 + r3 - 2 * r2) * dt / 2;
		// Adds the parabola's peak offset so that re[1] is the extreme distance at the refined
		// time rather than the value at the last middle sample.
		r2 += (r1 - r3) / (r1 + r3 - 2 * r2) * (r3 - r1) / 8.; // 抛物线插值
		// re needs at least two elements; it receives the time and then the distance.
		re[0] = q;
		re[1] = r2; // 返回:时间,距离
	}

	void moonNode(double t, int asc, double[] re) // 月球交点
	{
		double a = 27.21222082 / 36525;
		double b;
		if (asc != 0)
			b = 21.0 / 36525;
		else
			b = 35.0 / 36525;
		double q = b;
		// Snaps q to the grid point b + k·a nearest t; the Newton steps below then refine it.
		q += int2((t - q) / a + 0.5) * a;
		double dt = 0.5 / 36525;// step
		double v1 = eph0.XL1_calc(1, q, 10);
		double v2 = eph0.XL1_calc(1, q + dt, 10);
		// Forward-difference slope of the selector-1 eph0 value; q -= v1/dv then drives that value
		// to zero.
		double dv = (v2 - v1) / dt;
		q -= v1 / dv;// 第一次插值
		dt = 0.05 / 36525;
		v1 = eph0.XL1_calc(1, q, 40);
		v2 = eph0.XL1_calc(1, q + dt, 40);
		dv = (v2 - v1) / dt;
		q -= v1 / dv;// 第二次插值
		v1 = eph0.XL1_calc(1, q, -1);
		// The third step reuses dv from the second pass and only re-evaluates with -1.
		q -= v1 / dv;// 第三次插值
		// Once q has converged, selector 0 is sampled at the node time for re[1].
		v1 = eph0.XL1_calc(0, q, -1);
		re[0] = q;
		re[1] = v1; // 返回:时间,黄经
	}

	// === 地球轨道运动 ===
	void earthMinR(double t, int min, double[] re) // 地球近/远点
	// (注)近点(min非0),远点(min=0)
	{
		double a = 365.25963586 / 36525;
		double b;
		if (min != 0)
			b = 1.7 / 36525;
		else
			b = 184.5 / 36525;
		double q = b;
		// Same grid snap as in moonMinR, here with the year-length period; dt shrinks from 3 to
		// 0.2 to 0.01 days across the passes.
		q += int2((t - q) / a + 0.5) * a;
		double dt = 3.0 / 36525;
		double r1 = eph0.XL0_calc(0, 2, q - dt, 10);
		double r2 = eph0.XL0_calc(0, 2, q, 10);
		double r3 = eph0.XL0_calc(0, 2, q + dt, 10);
		q += (r1 - r3) / (r1 + r3 - 2 * r2) * dt * 0.5;
		dt = 0.2 / 36525;
		r1 = eph0.XL0_calc(0, 2, q - dt, 80);
		r2 = eph0.XL0_calc(0, 2, q, 80);
		r3 = eph0.XL0_calc(0, 2, q + dt, 80);
		q += (r1 - r3) / (r1 + r3 - 2 * r2) * dt / 2;
		dt = 0.01 / 36525;
		r1 = eph0.XL0_calc(0, 2, q - dt, -1);
		r2 = eph0.XL0_calc(0, 2, q, -1);
		r3 = eph0.XL0_calc(0, 2, q + dt, -1);
		q += (r1 - r3) / (r1 + r3 - 2 * r2) * dt / 2;
		r2 += (r1 - r3) / (r1 + r3 - 2 * r2) * (r3 - r1) / 8.; // 抛物线插值
		re[0] = q;
		re[1] = r2;
	}
}
