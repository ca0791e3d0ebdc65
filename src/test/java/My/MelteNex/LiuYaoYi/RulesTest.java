/*
 * Checks the calendar object and the stroke-count lookup against known dates, cycle positions and
 * counts. Dates travel as five-slot short arrays (year, month, day, hour, minute) built by d, and
 * minutes turns the gap between two such arrays into minutes through their Julian day numbers, so
 * computed solar-term moments can be matched within two minutes.
 */
package My.MelteNex.LiuYaoYi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The calendar and stroke rules that the castings rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/**
	 * JUnit 4 builds a new test-class instance for each test method, so every test starts with a
	 * fresh calendar object.
	 */
	private final MYiDateEx cal = new MYiDateEx();

	/**
	 * Slots not passed stay zero, so d(2024, 2, 4) is midnight of that day; more than five values
	 * overflows the array.
	 */
	private static short[] d(int... v) {
		short[] r = new short[5];
		for (int i = 0; i < v.length; i++)
			r[i] = (short) v[i];
		return r;
	}

	private double minutes(short[] a, short[] b) {
		// A day has 1440 minutes, so a gap of 0.001 day is 1.44 minutes and still passes the
		// two-minute checks.
		return Math.abs(cal.Cal2Julian(a) - cal.Cal2Julian(b)) * 1440;
	}

	@Test
	public void solarTermMomentsAndSolarMonths() {
		short[] t = new short[5];
		// 立春 2024: 2024-02-04 16:27 Beijing time; 冬至 2023: 2023-12-22 11:27
		cal.GetJieQiDate((short) 2024, (short) 2, true, t);
		assertTrue(minutes(t, d(2024, 2, 4, 16, 27)) <= 2);
		cal.GetJieQiDate((short) 2023, (short) 23, true, t);
		assertTrue(minutes(t, d(2023, 12, 22, 11, 27)) <= 2);
		short[][] qi = new short[3][5];
		// the 丑 month (2) runs to 立春, the 寅 month (3) from it; early January is still the 子 month (13)
		assertEquals(2, cal.GetYue_SanJieQi(d(2024, 2, 4, 16, 0), qi));
		// Only year, month and day are compared, because the term's hour and minute are not zero.
		assertArrayEquals(d(2024, 1, 6), new short[] {qi[0][0], qi[0][1], qi[0][2], 0, 0});
		// One hour later the month is 3, and qi holds its opening term, its middle term and the
		// next month's opening term.
		assertEquals(3, cal.GetYue_SanJieQi(d(2024, 2, 4, 17, 0), qi));
		assertTrue(minutes(qi[0], d(2024, 2, 4, 16, 27)) <= 2);
		assertTrue(minutes(qi[1], d(2024, 2, 19, 12, 13)) <= 2);
		assertTrue(minutes(qi[2], d(2024, 3, 5, 10, 23)) <= 2);
		assertEquals(13, cal.GetYue_SanJieQi(d(2024, 1, 3, 0, 0), qi));
		// The 子 month began in December, so its opening term lies in the previous year.
		assertEquals(2023, qi[0][0]);
	}

	@Test
	public void lunarNewYearAndLeapMonths() {
		short[] n = new short[5];
		// The result is true only for a leap month; hour and minute are carried over unchanged.
		assertFalse(cal.Gong_Nong(d(2024, 2, 10, 8, 30), n));
		assertArrayEquals(d(2024, 1, 1, 8, 30), n);
		assertTrue(cal.Gong_Nong(d(2023, 3, 22), n));
		assertArrayEquals(d(2023, 2, 1), n);
		short[] g = new short[5];
		StringBuffer err = new StringBuffer();
		// The third argument asks for the leap month: leap 2nd month, day 1 is 2023-03-22, the
		// ordinary one is 2023-02-20.
		assertTrue(cal.Nong_Gong(d(2023, 2, 1, 9, 5), g, true, err));
		assertArrayEquals(d(2023, 3, 22, 9, 5), g);
		assertTrue(cal.Nong_Gong(d(2023, 2, 1), g, false, err));
		assertArrayEquals(d(2023, 2, 20), g);
		assertFalse(cal.Nong_Gong(d(2023, 4, 1), g, true, err));
		assertEquals("农历2023年没有闰4月", err.toString());
		// Error text is appended to err, so it has to be cleared before the next failing call.
		err.setLength(0);
		// 2024's first month has 29 days
		assertFalse(cal.Nong_Gong(d(2024, 1, 30), g, false, err));
		assertEquals("农历2024年1月只有29天", err.toString());
	}

	@Test
	public void dayPillarsAndCycleIndexes() {
		// At hour 23 the test still expects that calendar day's pillar, not the next one.
		assertEquals(55, cal.GetRiZhu(d(2000, 1, 1, 23, 0))); // 戊午
		assertEquals(41, cal.GetRiZhu(d(2024, 2, 10))); // 甲辰
		assertEquals(3, cal.GetRiZhu(d(1999, 3, 15))); // 丙寅
		// Stem and branch count from 1 (甲, 子), and 0 stands for the last of each; the result 41 is
		// the one cycle position with 41 mod 10 = 1 and 41 mod 12 = 5.
		assertEquals(1, cal.EncGanZhi((short) 1, (short) 1)); // 甲子
		assertEquals(0, cal.EncGanZhi((short) 0, (short) 0)); // 癸亥
		assertEquals(41, cal.EncGanZhi((short) 1, (short) 5)); // 甲辰
	}

	@Test
	public void datesDaysAndLocalTime() {
		// 2000-01-01 12:00 is the J2000 epoch, Julian day 2451545.0.
		assertEquals(2451545.0, cal.Cal2Julian(d(2000, 1, 1, 12, 0)), 1e-9);
		short[] t = new short[5];
		// 2460350.5 is midnight starting 2024-02-10; adding 23/24 and 59/1440 of a day gives
		// 23:59.
		cal.Julian2Cal(2460350.5 + 23.0 / 24 + 59.0 / 1440, t);
		assertArrayEquals(d(2024, 2, 10, 23, 59), t);
		assertTrue(cal.ChkDate(d(2024, 2, 29)));
		assertFalse(cal.ChkDate(d(2023, 2, 29)));
		assertFalse(cal.ChkDate(d(2023, 13, 1)));
		short[] day = d(2023, 12, 31, 23, 10);
		// The day rolls over the year end and keeps its hour and minute.
		cal.IncDay(day);
		assertArrayEquals(d(2024, 1, 1, 23, 10), day);
		// local mean time at 90°E is two hours behind Beijing time
		short[] local = d(2024, 1, 1, 1, 30);
		// Mode 2 shifts by longitude: (120 − 90) × 4 minutes = 120 minutes, so 01:30 becomes 23:30
		// on the previous day.
		cal.DateConvert(90f, local, (byte) 2);
		assertArrayEquals(d(2023, 12, 31, 23, 30), local);
		// true solar time adds the equation of time: about +16 minutes early in November
		short[] sun = d(2024, 11, 3, 12, 0);
		// At 120°E mean time equals Beijing time, so only the equation of time moves the clock;
		// the 14–18 range allows for rounding.
		cal.DateConvert(120f, sun, (byte) 1);
		assertEquals(12, sun[3]);
		assertTrue(sun[4] >= 14 && sun[4] <= 18);
	}

	@Test
	public void numbersInChineseCharacters() {
		// Numbers from 100 up are read digit by digit with 〇 for zero; 10–99 use the 十 forms.
		assertEquals("一九九九", cal.NumToHz((short) 1999));
		assertEquals("二〇二四", cal.NumToHz((short) 2024));
		assertEquals("三", cal.NumToHz((short) 3));
		assertEquals("十", cal.NumToHz((short) 10));
		assertEquals("十五", cal.NumToHz((short) 15));
		assertEquals("二十", cal.NumToHz((short) 20));
		assertEquals("二十三", cal.NumToHz((short) 23));
	}

	@Test
	public void strokeCountsAndCharactersWithoutOne() {
		// WordLen counts the traditional form, giving both forms 13; WordLenJian gives the
		// simplified count for both; any non-Chinese character counts 0.
		assertEquals(13, HanZiKu.WordLen("运"));
		assertEquals(13, HanZiKu.WordLen("運"));
		assertEquals(HanZiKu.WordLenJian("運"), HanZiKu.WordLenJian("运"));
		assertTrue(HanZiKu.WordLenJian("运") < 13);
		assertEquals(1, HanZiKu.WordLen("一"));
		assertEquals(0, HanZiKu.WordLen("a"));
		assertEquals(0, HanZiKu.WordLen("7"));
		assertEquals(0, HanZiKu.WordLenJian("Z"));
	}
}
