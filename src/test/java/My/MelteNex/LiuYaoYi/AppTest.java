package My.MelteNex.LiuYaoYi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest extends AppTestBase {
	@Test
	public void startShowsUnregisteredChartScreen() {
		assertEquals("玄奥六爻3.7未注册！", app.getTitle().toString());
		assertTrue(toasts().contains(app.getString(R.string.Id_StartInfo)));
		String drawn = drawChart();
		for (String item : new String[] {"分析", "新建", "评语", "卦例", "菜单"})
			assertTrue(drawn, drawn.contains(item));
	}

	@Test
	public void randomCastShowsChartFromTables() {
		castRandom("张三", 3, 15, 10);
		assertTrue(main.m_panFlag);
		String text = chartText();
		// 1999 (the unregistered year) 3-15 10:00: 己卯年 丁卯月 丙寅日 癸巳时, lunar 正月廿八
		assertTrue(text, text.contains("己卯年  丁卯月  丙寅日  癸巳时"));
		assertTrue(text, text.contains("一九九九年 正月 二十八日 巳时"));
		assertTrue(text, text.contains("惊蛰:1999-3-6"));
		assertTrue(text, text.contains("清明:1999-4-5"));
	}
}
