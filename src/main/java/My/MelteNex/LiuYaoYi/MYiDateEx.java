/*
 * Converts dates held as short[5] {year, month, day, hour, minute}. Most methods go through the
 * Julian day: date checks, the next day, true solar time, the day pillar and the solar-term
 * search. Lunar conversion uses the lunar calendar library. Solar-term times come from XL_class
 * inverting the sun's longitude, corrected by ShouXingUtil's ΔT.
 */
package My.MelteNex.LiuYaoYi;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.ShouXingUtil;

// 阴阳历转换类：日期数组为年、月、日、时、分
class MYiDateEx {
	private XL_class m_xl = new XL_class();

	// 公历转儒略日（含时分）
	public double Cal2Julian(short[] d) {
		// January and February count as months 13 and 14 of the previous year, so a leap day falls
		// at the end of the counted year.
		int y = d[0], m = d[1];
		if (m <= 2) {
			y--;
			m += 12;
		}
		// b is the Gregorian correction. For 2000-1-1, y becomes 1999 and b = 2 - 19 + 4 = -13.
		// The test below compares y*372 + m*31 + d, a key that grows with the date because months
		// have at most 31 days.
		int b = 0;
		// 1582年10月15日起为格里历
		if (d[0] * 372 + d[1] * 31 + d[2] >= 1582 * 372 + 10 * 31 + 15)
			b = 2 - y / 100 + y / 400;
		// Worked example for 2000-1-1 0:00: floor(365.25*6715) = 2452653 and floor(30.6001*14) =
		// 428. Adding 1, subtracting 13 and subtracting 1524.5 gives 2451544.5.
		return Math.floor(365.25 * (y + 4716)) + Math.floor(30.6001 * (m + 1)) + d[2] + b - 1524.5
				+ (d[3] + d[4] / 60.0) / 24;
	}

	// 儒略日转公历，取到分
	public void Julian2Cal(double jd, short[] d) {
		long z = (long) Math.floor(jd + 0.5);
		// The fraction of the day from midnight is rounded to whole minutes. A rounding up to 1440
		// rolls into the next day, so 23:59:40 becomes 0:00 of the following date.
		long mi = Math.round((jd + 0.5 - z) * 1440);
		if (mi >= 1440) {
			z++;
			mi -= 1440;
		}
		long a = z;
		// Day 2299161 is the one Cal2Julian yields for 1582-10-15, so both directions switch
		// calendars at the same date.
		if (z >= 2299161) {
			long al = (long) Math.floor((z - 1867216.25) / 36524.25);
			a = z + 1 + al - al / 4;
		}
		long b = a + 1524;
		long c = (long) Math.floor((b - 122.1) / 365.25);
		long e = (long) Math.floor((b - Math.floor(365.25 * c)) / 30.6001);
		d[2] = (short) (b - Math.floor(365.25 * c) - Math.floor(30.6001 * e));
		d[1] = (short) (e < 14 ? e - 1 : e - 13);
		d[0] = (short) (d[1] > 2 ? c - 4716 : c - 4715);
		d[3] = (short) (mi / 60);
		d[4] = (short) (mi % 60);
	}

	// 公历日期是否存在
	public boolean ChkDate(short[] d) {
		// A day past the month's end still converts, but it comes back as a different day. For
		// example, 2023-2-30 returns as 2023-3-2, and 2 ≠ 30.
		if (d[1] < 1 || d[1] > 12 || d[2] < 1 || d[3] < 0 || d[3] > 23 || d[4] < 0 || d[4] > 59)
			return false;
		short[] t = new short[5];
		Julian2Cal(Cal2Julian(d), t);
		return t[2] == d[2];
	}

	// 下一天
	public void IncDay(short[] d) {
		Julian2Cal(Cal2Julian(d) + 1, d);
	}

	// 北京时间转为真太阳时(iDate 1)或地方时(iDate 2)
	public void DateConvert(float jingdu, short[] d, byte iDate) {
		// Each degree of longitude from 120°E is 4 minutes, so 76.0°E gives -176 minutes. With
		// iDate 1, the equation of time is added for 1999-3-15 (about -9.5 minutes), and 10:00
		// becomes 6:54. Any other iDate applies only the longitude shift.
		double jd = Cal2Julian(d) + (jingdu - 120) * 4 / 1440.0;
		if (iDate == 1) {
			// 时差(分)
			double b = Math.toRadians(360.0 * (jd - YearStart(d[0]) - 80) / 365);
			jd += (9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b)) / 1440;
		}
		Julian2Cal(jd, d);
	}

	private double YearStart(short y) {
		short[] t = {y, 1, 1, 0, 0};
		return Cal2Julian(t);
	}

	// 公历转农历，返回是否闰月
	public boolean Gong_Nong(short[] gl, short[] nl) {
		Lunar lunar = Solar.fromYmd(gl[0], gl[1], gl[2]).getLunar();
		nl[0] = (short) lunar.getYear();
		// The library marks a leap month with a negative month number; abs() keeps the number and
		// the sign gives the return value.
		nl[1] = (short) Math.abs(lunar.getMonth());
		nl[2] = (short) lunar.getDay();
		nl[3] = gl[3];
		nl[4] = gl[4];
		return lunar.getMonth() < 0;
	}

	// 农历转公历，日期不存在时返回false并在err中说明
	public boolean Nong_Gong(short[] nl, short[] gl, boolean run, StringBuffer err) {
		// A negative month asks for the leap month. A null result means the year has no such
		// month, for example no leap 4th month in 2023.
		LunarMonth month = LunarYear.fromYear(nl[0]).getMonth(run ? -nl[1] : nl[1]);
		if (month == null) {
			err.append(String.format("农历%d年没有%s%d月", nl[0], run ? "闰" : "", nl[1]));
			return false;
		}
		if (nl[2] < 1 || nl[2] > month.getDayCount()) {
			err.append(String.format("农历%d年%s%d月只有%d天", nl[0], run ? "闰" : "", nl[1], month.getDayCount()));
			return false;
		}
		Solar solar = Lunar.fromYmd(nl[0], run ? -nl[1] : nl[1], nl[2]).getSolar();
		gl[0] = (short) solar.getYear();
		gl[1] = (short) solar.getMonth();
		gl[2] = (short) solar.getDay();
		gl[3] = nl[3];
		gl[4] = nl[4];
		return true;
	}

	// 某年第k个节气(0为小寒)的时刻，bBeiJing为北京时间，否则为世界时
	public void GetJieQiDate(short y, short k, boolean bBeiJing, short[] d) {
		// The target is solar longitude 285° + 15k, so k = 0 is 小寒 at 285°, plus one full turn per
		// year from 2000. The result is in Julian centuries from J2000, hence ×36525 and +2451545.
		// Subtracting ΔT gives universal time, and +8 h gives Beijing time.
		double w = (y - 2000) * 2 * Math.PI + Math.toRadians(285 + 15 * k);
		double t = m_xl.S_aLon_t(w) * 36525;
		t -= ShouXingUtil.dtT(t);
		if (bBeiJing)
			t += 8 / 24.0;
		Julian2Cal(t + 2451545, d);
	}

	// 取日期所在节令月的节、中气和下一个节，返回月序(2丑月…13子月)
	public int GetYue_SanJieQi(short[] d, short[][] iqi) {
		double jd = Cal2Julian(d);
		short y = d[0];
		// The search starts at the year's 大雪 (k = 22) and steps back over the 节 (even k) until one
		// is not after the date. For 1999-3-15 it stops at k = 4, 惊蛰 1999-3-6, fills 春分 and 清明
		// 1999-4-5, and returns 4.
		int k = 22;
		GetJieQiDate(y, (short) k, true, iqi[0]);
		while (Cal2Julian(iqi[0]) > jd) {
			k -= 2;
			if (k < 0) {
				k = 22;
				y--;
			}
			GetJieQiDate(y, (short) k, true, iqi[0]);
		}
		GetJieQiDate(y, (short) (k + 1), true, iqi[1]);
		// After 大雪, the next 节 is the following year's 小寒.
		if (k == 22)
			GetJieQiDate((short) (y + 1), (short) 0, true, iqi[2]);
		else
			GetJieQiDate(y, (short) (k + 2), true, iqi[2]);
		return 2 + k / 2;
	}

	// 干支序号：x%10为天干，x%12为地支
	public short EncGanZhi(short gan, short zhi) {
		// This searches 0 to 59 for the index with both remainders. gan and zhi must have the same
		// parity, or no index matches. For example, gan 5 and zhi 7 give 55.
		short x = 0;
		while (x % 10 != gan % 10 || x % 12 != zhi % 12)
			x++;
		return x;
	}

	// 日柱序号，2000年1月1日为戊午(55)
	public int GetRiZhu(short[] d) {
		short[] t = {d[0], d[1], d[2], 0, 0};
		short[] t0 = {2000, 1, 1, 0, 0};
		// Times are zeroed, so n counts whole days. The double modulo keeps dates before 2000 in
		// range: 1999-12-31 gives n = -1 and index 54.
		long n = Math.round(Cal2Julian(t) - Cal2Julian(t0));
		return (int) (((n + 55) % 60 + 60) % 60);
	}

	// 数字转汉字：年份逐位，100以下按十进位读
	public String NumToHz(short n) {
		final String hz = "〇一二三四五六七八九";
		String s = "";
		if (n >= 100) {
			for (char c : String.valueOf(n).toCharArray())
				s += hz.charAt(c - '0');
			return s;
		}
		if (n >= 20)
			s += hz.charAt(n / 10);
		if (n >= 10)
			s += "十";
		if (n % 10 != 0 || n == 0)
			s += hz.charAt(n % 10);
		return s;
	}
}
