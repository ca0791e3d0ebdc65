package My.MelteNex.LiuYaoYi;

import com.nlf.calendar.util.ShouXingUtil;

/**
 * Stand-in for the ephemeris that XL_class calls (outside code that is not in this project).
 * It hands on to com.nlf.calendar.util.ShouXingUtil of the served package cn.6tail:lunar for
 * Earth's and the Moon's longitude, the Sun's aberration and nutation in longitude; the Moon's
 * aberration is a constant. t is in Julian centuries from J2000, angles are in radians, n is the
 * number of series terms (-1 for all). Members that no job reaches refuse with an exception.
 */
class eph0 {
	// 地球黄经 (xt 0 为地球，zn 0 为黄经)
	static double XL0_calc(int xt, int zn, double t, int n) {
		if (xt != 0 || zn != 0)
			throw new UnsupportedOperationException("eph0 stand-in: only Earth's longitude");
		return ShouXingUtil.eLon(t, n);
	}

	// 月球黄经 (zn 0 为黄经)
	static double XL1_calc(int zn, double t, int n) {
		if (zn != 0)
			throw new UnsupportedOperationException("eph0 stand-in: only the Moon's longitude");
		return ShouXingUtil.mLon(t, n);
	}

	// 太阳光行差
	static double gxc_sunLon(double t) {
		return ShouXingUtil.gxcSunLon(t);
	}

	// 月球光行差，取常数
	static double gxc_moonLon(double t) {
		return -3.4E-6;
	}

	// 黄经章动
	static double nutationLon2(double t) {
		return ShouXingUtil.nutationLon2(t);
	}
}
