/*
 * Robolectric tests that start main through AppTestBase and tap its menu bar or options menu. They
 * fill each dialog's widgets and hand the finished dialog's result back. They then check the
 * toasts, the result extras, the chart text in main.m_txtShow, or the texts drawn on the canvas.
 * Dates come out in 1999 and methods other than random casting end in the unregistered refusal.
 * Chart state lives in main's static fields, which startApp resets before each test.
 */
package My.MelteNex.LiuYaoYi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AppTest extends AppTestBase {
	@Test
	public void startShowsUnregisteredChartScreen() {
		// The title marks the unregistered state, the start toast is shown, and the drawn menu bar
		// must name all five entries.
		assertEquals("玄奥六爻3.7未注册！", app.getTitle().toString());
		assertTrue(toasts().contains(app.getString(R.string.Id_StartInfo)));
		String drawn = drawChart();
		for (String item : new String[] {"分析", "新建", "评语", "卦例", "菜单"})
			assertTrue(drawn, drawn.contains(item));
	}

	/** The hexagram a chart text names as 主卦. */
	static String mainGua(String text) {
		// This matches "主卦:" followed by the hexagram name, "-", its palace trigram and a digit
		// from 1 to 8. The name must be in Global.Gua64 and the trigram in Global.Gx.
		Matcher m = Pattern.compile("主卦:(\\S+?)-(\\S)([1-8])").matcher(text);
		assertTrue(text, m.find());
		assertTrue(Arrays.asList(Global.Gua64).contains(m.group(1)));
		assertTrue(Arrays.asList(Global.Gx).contains(m.group(2)));
		return m.group(1);
	}

	@Test
	public void randomCastShowsChartFromTables() {
		// Casts with month 3, day 15, hour 10. The year comes from InputDlg's default, not from
		// this call.
		castRandom("张三", 3, 15, 10);
		assertTrue(main.m_panFlag);
		String text = chartText();
		// 1999 (the unregistered year) 3-15 10:00: 己卯年 丁卯月 丙寅日 癸巳时, lunar 正月廿八
		assertTrue(text, text.contains("己卯年  丁卯月  丙寅日  癸巳时"));
		assertTrue(text, text.contains("一九九九年 正月 二十八日 巳时"));
		// These are the 节 before the date and the next 节, as GetYue_SanJieQi picks them; minutes
		// print without padding, so 8:5 means 8:05.
		assertTrue(text, text.contains("惊蛰:1999-3-6 8:5"));
		assertTrue(text, text.contains("清明:1999-4-5 13:4"));
		assertTrue(text, text.contains("张三(年命：戊午)"));
		String gua = mainGua(text);
		assertTrue(text, text.matches("(?s).*(兄弟|子孙|妻财|官鬼|父母)爻持世.*"));
		// The hexagram text and the coin-method reading quoted here are looked up by the main
		// hexagram's name.
		assertTrue(text, text.contains("◆" + gua + ":" + gua + "卦辞"));
		assertTrue(text, text.contains(gua + "：金钱课主卦断"));
		// the chart screen draws the chart
		String drawn = drawnChart();
		assertTrue(drawn, drawn.contains(gua));
	}

	@Test
	public void characterCastingCountsStrokesAndMeetsRegistrationCheck() {
		// The loop runs twice: position 0 of SpnWordBi counts traditional strokes and position 1
		// counts simplified strokes, with up[] keeping each result.
		short[] up = new short[2];
		for (int fanJian = 0; fanJian < 2; fanJian++) {
			tapMenuBar(1);
			InputDlg in = opened(app, InputDlg.class);
			select(in, R.id.SpnGuaStyle, 4);
			click(in, R.id.BtoPai);
			HanZiGuaDlg hz = opened(in, HanZiGuaDlg.class);
			((EditText) hz.findViewById(R.id.EdtWordOne)).setText("a运气");
			click(hz, R.id.BtoWordOk);
			// A non-Han character is refused before any counting takes place.
			assertEquals("字库里面没有   a  这个字，无法计算笔画数。", lastToast());
			((EditText) hz.findViewById(R.id.EdtWordOne)).setText("运气");
			select(hz, R.id.SpnWordBi, fanJian);
			click(hz, R.id.BtoWordOk);
			handBack(in, hz);
			TGuaInputInfo got = (TGuaInputInfo) shadowOf(in).getResultIntent().getSerializableExtra("TGuaInputInfo");
			up[fanJian] = got.up;
			assertEquals("运气", String.valueOf(got.chIn).trim());
			handBack(app, in);
			// Character casting is registration-gated, so main refuses the returned input and
			// draws no chart.
			assertEquals("未注册，只能用“随机起卦法”起卦！", lastToast());
			assertFalse(main.m_panFlag);
		}
		// one character each half: 運 (traditional) against 运 (simplified)
		assertEquals(HanZiKu.WordLen("运"), up[0]);
		assertEquals(HanZiKu.WordLenJian("运"), up[1]);
		// 運 has more strokes than 运, so the two counts must differ in this direction.
		assertTrue(up[0] > up[1]);
	}

	@Test
	public void zhuGeTurnsThreeCharactersIntoAnOracleEntry() {
		// Options item 7 opens ZhuGeDlg; the preset input 问运程 is used as it stands.
		shadowOf(app).clickMenuItem(7);
		ZhuGeDlg z = opened(app, ZhuGeDlg.class);
		click(z, R.id.BtoCeZi);
		int n = 0;
		// The last digits of the three stroke counts form a three-digit number, which is then
		// folded into 1 to 384, with 0 mapped to 1. For example, counts ending in 6, 7 and 2 give
		// 672, and (672 - 1) % 384 + 1 = 288.
		for (String c : new String[] {"问", "运", "程"})
			n = n * 10 + HanZiKu.WordLen(c) % 10;
		n = n == 0 ? 1 : (n - 1) % 384 + 1;
		String shown = ((TextView) z.findViewById(R.id.TxtShowCeZi)).getText().toString();
		assertTrue(shown, shown.startsWith(String.format("【测字:问运程,得第%03d签】", n)));
		assertTrue(shown, shown.contains(String.format("●第%d签签文", n)));
		assertTrue(shown, shown.contains(String.format("※解签：第%d签签解", n)));
		((EditText) z.findViewById(R.id.EdtCeZi)).setText("问运");
		click(z, R.id.BtoCeZi);
		// Input must be exactly three characters, and each must have a stroke count.
		assertEquals("必须输入3个汉字", lastToast());
		((EditText) z.findViewById(R.id.EdtCeZi)).setText("问a程");
		click(z, R.id.BtoCeZi);
		assertEquals("找不到\"a\"这个汉字的笔画", lastToast());
	}

	@Test
	public void registrationRefusesEveryCode() {
		// The device id set here must appear as the serial on the registration screen and be what
		// the copy button puts on the clipboard.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		startApp();
		shadowOf(app).clickMenuItem(8);
		SoftRegDlg reg = opened(app, SoftRegDlg.class);
		assertEquals("9774d56d682e549c", ((EditText) reg.findViewById(R.id.EdtSerNum)).getText().toString());
		assertTrue(((TextView) reg.findViewById(R.id.TxtSoftReg)).getText().toString().contains("随机起卦法"));
		ClipboardManager cmb = (ClipboardManager) reg.getSystemService(Context.CLIPBOARD_SERVICE);
		click(reg, R.id.BtoSerCopy);
		assertEquals("9774d56d682e549c", cmb.getText().toString());
		EditText code = (EditText) reg.findViewById(R.id.EdtRegNum);
		// Five digits is too short and is refused with one message; a letter is refused with
		// another. Pasting trims the surrounding space and newline. A well-formed 15-digit code is
		// still refused, and the title is unchanged.
		code.setText("12345");
		click(reg, R.id.BtoRegOk);
		assertEquals("请输入注册号。", lastToast());
		code.setText("12345678901234a");
		click(reg, R.id.BtoRegOk);
		assertEquals("请输入数字。", lastToast());
		cmb.setText(" 123456789012345\n");
		click(reg, R.id.BtoRegPaste);
		assertEquals("123456789012345", code.getText().toString());
		click(reg, R.id.BtoRegOk);
		assertFalse(shadowOf(reg).getResultIntent().getBooleanExtra("reg", true));
		handBack(app, reg);
		assertEquals("玄奥六爻3.7未注册！", app.getTitle().toString());
	}

	/** Writes a comment on 评语, then 菜单 → 保存卦例. */
	private void saveChart(String comment) {
		tapMenuBar(2);
		PingYu py = opened(app, PingYu.class);
		((EditText) py.findViewById(R.id.EdtPingYu)).setText(comment);
		click(py, R.id.BtoSave);
		// Removes PingYu's start from the queue so that a later opened() call does not find it
		// first.
		shadowOf(app).getNextStartedActivity();
		shadowOf(app).clickMenuItem(3);
		assertEquals("保存成功！", lastToast());
	}

	private DataRecordDlg openRecords() {
		tapMenuBar(3);
		return opened(app, DataRecordDlg.class);
	}

	private static ListView list(DataRecordDlg d) {
		return (ListView) d.findViewById(R.id.list);
	}

	@Test
	public void savedChartLoadsBackWithItsLinesAndComment() {
		castRandom("李四", 5, 1, 8);
		// Keeps the first chart's lines and hexagram, so they can be compared after a different
		// chart has been cast and the saved one reloaded.
		String zg = String.valueOf(main.m_guaLi.zg), bg = String.valueOf(main.m_guaLi.bg);
		String gua = mainGua(chartText());
		saveChart("应期在秋");
		castRandom("王五", 6, 2, 9);
		loadRecord(0);
		assertTrue(main.m_panFlag);
		assertEquals(zg, String.valueOf(main.m_guaLi.zg));
		assertEquals(bg, String.valueOf(main.m_guaLi.bg));
		assertEquals("李四", String.valueOf(main.m_guaLi.name).trim());
		assertEquals("随机起卦法", String.valueOf(main.m_guaLi.strshi).trim());
		assertEquals(gua, mainGua(chartText()));
		tapMenuBar(2);
		PingYu py = opened(app, PingYu.class);
		EditText comment = (EditText) py.findViewById(R.id.EdtPingYu);
		assertEquals("应期在秋", comment.getText().toString());
		// a comment over 500 characters is refused, and the saved one stays
		comment.setText(new String(new char[501]).replace('\0', '秋'));
		click(py, R.id.BtoSave);
		assertEquals("评语字数过多，最多只允许有500个字", lastToast());
		tapMenuBar(2);
		assertEquals("应期在秋", ((EditText) opened(app, PingYu.class).findViewById(R.id.EdtPingYu)).getText().toString());
		// a shorter comment saved after the loaded record keeps nothing of the longer one
		castRandom("赵六", 7, 3, 10);
		saveChart("冬");
		loadRecord(1);
		tapMenuBar(2);
		assertEquals("冬", ((EditText) opened(app, PingYu.class).findViewById(R.id.EdtPingYu)).getText().toString());
	}

	/**
	 * Selects row i on the records screen, taps load, and hands the "selId" result back to main.
	 */
	private void loadRecord(int i) {
		DataRecordDlg d = openRecords();
		shadowOf(list(d)).performItemClick(i);
		click(d, R.id.BtoPaiData);
		handBack(app, d);
	}

	@Test
	public void recordsScreenSearchesDeletesAndClears() {
		castRandom("李四", 5, 1, 8);
		saveChart("一");
		castRandom("王五", 6, 2, 9);
		saveChart("二");
		DataRecordDlg d = openRecords();
		// Deleting with no row selected gives a toast. Searching by name then narrows the list to
		// the one record of that chart.
		assertEquals(2, list(d).getAdapter().getCount());
		click(d, R.id.BtoDel);
		assertEquals("请先选择一个卦例！", lastToast());
		click(d, R.id.BtoSearch);
		SearchDlg s = opened(d, SearchDlg.class);
		((EditText) s.findViewById(R.id.EdtNameS)).setText("王五");
		click(s, R.id.BtoSearchData);
		assertEquals("共找到1条记录！", lastToast());
		handBack(d, s);
		assertEquals(1, list(d).getAdapter().getCount());
		String item = list(d).getAdapter().getItem(0).toString();
		assertTrue(item, item.contains("王五") && item.contains("1999-6-2 9:00"));
		shadowOf(list(d)).performItemClick(0);
		click(d, R.id.BtoDel);
		// The list keeps the search filter after a delete, so it shows no rows rather than the
		// other record.
		assertEquals(0, list(d).getAdapter().getCount());
		click(d, R.id.BtoSearch);
		s = opened(d, SearchDlg.class);
		// The search criteria are static, so the reopened SearchDlg still holds the name.
		assertEquals("王五", ((EditText) s.findViewById(R.id.EdtNameS)).getText().toString());
		click(s, R.id.BtoSearchData);
		assertEquals("没有找到符合条件的卦例。", lastToast());
		click(s, R.id.BtoClose);
		// A fresh records screen has no filter and shows the one remaining record. Deleting all
		// then ends main, and a new start finds no records.
		d = openRecords();
		assertEquals(1, list(d).getAdapter().getCount());
		click(d, R.id.BtoDelAll);
		handBack(app, d);
		assertTrue(app.isFinishing());
		startApp();
		assertEquals(0, main.m_openData.GetRecordCount());
		assertEquals(0, list(openRecords()).getAdapter().getCount());
	}

	@Test
	public void menuScreenDoesWhatTheOptionsMenuDoes() {
		tapMenuBar(4);
		CusMenuDlg m = opened(app, CusMenuDlg.class);
		click(m, R.id.btoMenuSave);
		handBack(app, m);
		// Saving with no chart gives the refusal toast.
		assertEquals("请先点“新建卦例”排一个正确的六爻盘才能保存！", lastToast());
		castRandom("赵六", 7, 7, 7);
		String liuYao = chartText();
		tapMenuBar(4);
		m = opened(app, CusMenuDlg.class);
		click(m, R.id.btoMenuYaoMei);
		handBack(app, m);
		// The YaoMei entry changes iStyle to 1 and redraws the chart text.
		assertEquals(1, main.m_guaLi.iStyle);
		assertNotEquals(liuYao, chartText());
		tapMenuBar(4);
		m = opened(app, CusMenuDlg.class);
		click(m, R.id.btoMenuRet);
		handBack(app, m);
		// The return button sets no result, so main starts nothing and the style stays the same.
		assertNull(shadowOf(app).peekNextStartedActivityForResult());
		assertEquals(1, main.m_guaLi.iStyle);
		tapMenuBar(4);
		m = opened(app, CusMenuDlg.class);
		click(m, R.id.btoMenuExit);
		handBack(app, m);
		assertTrue(app.isFinishing());
	}

	@Test
	public void timeCastingScreenShowsLunarDateAndRejectsMissingLeapMonth() {
		tapMenuBar(1);
		InputDlg in = opened(app, InputDlg.class);
		select(in, R.id.SpnGuaStyle, 1);
		click(in, R.id.BtoPai);
		TimeGuaDlg t = opened(in, TimeGuaDlg.class);
		// Spinner positions are offsets: year 2024 - 1900, month position 1 is February, day
		// position 9 is the 10th, and hour 12 is 午. 2024-2-10 must read as lunar 甲辰 year, month 1,
		// day 1.
		select(t, R.id.SpnY2, 2024 - 1900);
		select(t, R.id.SpnM2, 1);
		select(t, R.id.SpnD2, 9);
		select(t, R.id.SpnH2, 12);
		String info = ((TextView) t.findViewById(R.id.TxtTimeStr)).getText().toString();
		assertTrue(info, info.contains("甲辰年1月1日午时"));
		((RadioButton) t.findViewById(R.id.RdoNongLi2)).setChecked(true);
		((CheckBox) t.findViewById(R.id.ChkRun2)).setChecked(true);
		select(t, R.id.SpnY2, 2023 - 1900);
		select(t, R.id.SpnM2, 3);
		// Switching to lunar with leap checked and picking the 4th month of 2023 hits Nong_Gong's
		// no-such-month message.
		assertEquals("农历2023年没有闰4月", lastToast());
		// an added number over 999 is refused by either casting
		((CheckBox) t.findViewById(R.id.ChkRun2)).setChecked(false);
		select(t, R.id.SpnTimeAdd, 2);
		// Both a four-digit number and one too long for an int get the same range refusal.
		for (String number : new String[] {"1000", "12345678901"}) {
			((EditText) t.findViewById(R.id.EdtTimeIn)).setText(number);
			click(t, R.id.BtoTimeGua);
			assertEquals("请输入1至999之间的数", lastToast());
		}
		((EditText) t.findViewById(R.id.EdtTimeIn)).setText("123456");
		click(t, R.id.BtoZhongShenGua);
		// The other casting keeps only the first five characters of 123456.
		assertEquals("12345", String.valueOf(((TTimeGua) shadowOf(t).getResultIntent().getSerializableExtra("TTimeGua")).chTag));
	}

	@Test
	public void nameCastingReturnsThePickedHexagramAndRefusesNone() {
		tapMenuBar(1);
		InputDlg in = opened(app, InputDlg.class);
		select(in, R.id.SpnGuaStyle, 2);
		click(in, R.id.BtoPai);
		GuaNameDlg g = opened(in, GuaNameDlg.class);
		// Position 0 of the palace spinner picks no name, so the dialog refuses and stays open.
		select(g, R.id.SpnGong7, 0);
		click(g, R.id.BtoBuNameGua);
		assertEquals("请先选择一个卦名！", lastToast());
		assertFalse(g.isFinishing());
		select(g, R.id.SpnGong0, 1);
		click(g, R.id.BtoBuNameGua);
		// 乾为天: 天 over 天, no moving line
		char[] t = new char[4];
		Global.G_zugua((short) 0, t);
		String tian = String.valueOf(t, 0, 3);
		// Position 1 of the 乾 palace is 乾为天, whose six lines are the 乾 trigram characters written
		// twice.
		assertEquals(tian + tian, String.valueOf(shadowOf(g).getResultIntent().getCharArrayExtra("zg"), 0, 6));
		handBack(in, g);
		handBack(app, in);
		assertEquals("未注册，只能用“随机起卦法”起卦！", lastToast());
	}

	@Test
	public void provinceListsItsCitiesAndTrueSolarTimeUsesTheCity() {
		shadowOf(app).clickMenuItem(2);
		SetDlg set = opened(app, SetDlg.class);
		// Options item 2 opens the settings, where SpnIDate position 1 selects true solar time
		// (iDate 1 in DateConvert).
		select(set, R.id.SpnIDate, 1);
		click(set, R.id.BtoSet);
		handBack(app, set);
		tapMenuBar(1);
		InputDlg in = opened(app, InputDlg.class);
		Spinner year = (Spinner) in.findViewById(R.id.SpnY);
		assertEquals("2100年", year.getItemAtPosition(year.getCount() - 1));
		// Province position 31 is 新疆, whose city list holds exactly the two cities checked.
		select(in, R.id.SpnSheng, 31);
		Spinner shi = (Spinner) in.findViewById(R.id.SpnShi);
		assertEquals(2, shi.getCount());
		assertEquals("乌鲁木齐", shi.getItemAtPosition(0));
		assertEquals("喀什", shi.getItemAtPosition(1));
		select(in, R.id.SpnShi, 1);
		select(in, R.id.SpnM, 2);
		select(in, R.id.SpnD, 14);
		select(in, R.id.SpnH, 10);
		select(in, R.id.SpnMin, 0);
		select(in, R.id.SpnGuaStyle, 6);
		((EditText) in.findViewById(R.id.EdtName)).setText("钱七");
		click(in, R.id.BtoPai);
		handBack(app, in);
		String text = chartText();
		// 75°59'E is 176 minutes behind Beijing's 120°E; mid-March the equation of time is about -10 minutes
		assertTrue(text, text.contains("经度:76.0,纬度:39.5"));
		assertTrue(text, text.contains("钱七(年命：戊午)，新疆-喀什"));
		assertTrue(text, text.contains("1999年3月15日10时0分(北京时间)\n1999年3月15日6时54分(真太阳时)"));
	}

	@Test
	public void readingsAndHexagramTextsShowTheEntriesTheRulesPick() {
		castRandom("孙八", 8, 8, 8);
		String gua = mainGua(chartText());
		tapMenuBar(0);
		click(app, R.id.BtoOtherExplain);
		ShowDecDlg dec = opened(app, ShowDecDlg.class);
		// Class 0 must show the reading for the relation that holds the world line, and that
		// reading must carry its own name.
		select(dec, R.id.SpnClassDec, 0);
		String shown = ((TextView) dec.findViewById(R.id.EdtDec)).getText().toString();
		Matcher shi = Pattern.compile("◇(\\S\\S)爻持世：(\\S+)").matcher(shown);
		assertTrue(shown, shi.find());
		assertEquals(shi.group(1) + "持世断语", shi.group(2));
		// Class 10 shows only the main hexagram's image explanation, class 3 lists each of the six
		// lines against the month, and class 5 shows the weather reading.
		select(dec, R.id.SpnClassDec, 10);
		shown = ((TextView) dec.findViewById(R.id.EdtDec)).getText().toString();
		assertEquals(gua + "：卦象解说\n", shown);
		select(dec, R.id.SpnClassDec, 3);
		shown = ((TextView) dec.findViewById(R.id.EdtDec)).getText().toString();
		for (int line = 1; line <= 6; line++)
			assertTrue(shown, Pattern.compile("◆" + line + "爻[^\\n◆]+于月令").matcher(shown).find());
		select(dec, R.id.SpnClassDec, 5);
		shown = ((TextView) dec.findViewById(R.id.EdtDec)).getText().toString();
		assertTrue(shown, shown.startsWith("天气预测："));
		assertTrue(shown, shown.matches("(?s).*◆天气：(兄弟|子孙|妻财|官鬼|父母)(发动|持世)断语.*"));

		shadowOf(app).clickMenuItem(6);
		GuaYaoCiDlg ci = opened(app, GuaYaoCiDlg.class);
		((EditText) ci.findViewById(R.id.EdtGuaIn)).setText(gua);
		// Searching by hexagram name must show its texts in order; a name that is not in
		// Global.Gua64 gives the error toast.
		click(ci, R.id.BtoSearchCi);
		shown = ((TextView) ci.findViewById(R.id.TxtShowCi)).getText().toString();
		assertTrue(shown, shown.startsWith("※" + gua + ":" + gua + "卦辞\n" + gua + "彖辞\n" + gua + "大象"));
		assertTrue(shown, shown.contains(gua + "二爻爻辞"));
		((EditText) ci.findViewById(R.id.EdtGuaIn)).setText("天天天");
		click(ci, R.id.BtoSearchCi);
		assertEquals("卦名输错了，比如“天山遁”！这样就是对的！", lastToast());
	}
}
