/*
 * Drives the app's screens under Robolectric through the tapping and opening helpers of
 * AppTestBase. The first test sets the interface font size in the settings screen, then opens
 * every screen and checks that one of its text views has the 20sp size kept in size20. The second
 * tosses the coins of the coin-casting dialog and checks the line it sets, and that the toss stops
 * once the dialog is gone. The third casts a reading, exports its text and chart picture, and
 * compares the written text with the chart's text.
 */
package My.MelteNex.LiuYaoYi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Environment;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestBase {
	/**
	 * Pixel size of 20sp on the test display; only the first test sets it, and assertSized depends
	 * on that.
	 */
	private float size20;

	private void assertSized(Activity a, int id) {
		// The message names the activity class, so a failure shows which screen had the wrong
		// size.
		assertEquals(a.getClass().getSimpleName(), size20, ((TextView) a.findViewById(id)).getTextSize(), 0.01f);
	}

	private InputDlg openInput() {
		tapMenuBar(1);
		return opened(app, InputDlg.class);
	}

	/** From the input screen, opens the dialog of casting method i and closes it again. */
	private <T extends Activity> void castingDialog(int method, Class<T> cls, int sizedId) {
		// The input screen is opened afresh for each method, since the previous casting dialog was
		// left without going back to it.
		InputDlg in = openInput();
		select(in, R.id.SpnGuaStyle, method);
		click(in, R.id.BtoPai);
		assertSized(opened(in, cls), sizedId);
		// Takes the casting dialog's pending start request off the queue, so the next screen's
		// request is the one examined.
		shadowOf(app).getNextStartedActivityForResult();
	}

	@Test
	public void everyScreenOpensWithTheUiSizeSet() {
		size20 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, app.getResources().getDisplayMetrics());
		shadowOf(app).clickMenuItem(2);
		SetDlg set = opened(app, SetDlg.class);
		// The test relies on position 15 of the size list being the size that gives 20sp.
		select(set, R.id.SpnUiFontSize, 15);
		click(set, R.id.BtoSet);
		handBack(app, set);
		assertEquals(size20, main.m_txtShow.getTextSize(), 0.01f);
		tapMenuBar(0);
		assertSized(app, R.id.BtoRetTu);
		click(app, R.id.BtoRetTu);

		InputDlg in = openInput();
		assertSized(in, R.id.TextViewName);
		Spinner method = (Spinner) in.findViewById(R.id.SpnGuaStyle);
		// The row is built straight from the adapter, so the red entry at position 6 can be
		// checked without opening the list.
		TextView item = (TextView) method.getAdapter().getView(6, null, method);
		assertEquals("随机起卦法", item.getText().toString());
		assertEquals(size20, item.getTextSize(), 0.01f);
		assertEquals(Color.RED, item.getCurrentTextColor());
		// Drops the input screen's start request left by openInput before castingDialog opens it
		// again.
		shadowOf(app).getNextStartedActivityForResult();
		// Spinner positions 0–5 map to the coin, time, hexagram-name, number, character and other
		// casting dialogs, in that order.
		castingDialog(0, TongQianDlg.class, R.id.TextViewYao0);
		castingDialog(1, TimeGuaDlg.class, R.id.TextViewGuaTime2);
		castingDialog(2, GuaNameDlg.class, R.id.TextViewDong0);
		castingDialog(3, NumberGuaDlg.class, R.id.TxtNumGua);
		castingDialog(4, HanZiGuaDlg.class, R.id.TxtWordGua);
		castingDialog(5, OtherGuaDlg.class, R.id.TextViewShangGua);

		shadowOf(app).clickMenuItem(2);
		assertSized(opened(app, SetDlg.class), R.id.TextViewMenuHei);
		shadowOf(app).getNextStartedActivityForResult();
		shadowOf(app).clickMenuItem(6);
		assertSized(opened(app, GuaYaoCiDlg.class), R.id.TextViewGuaGong);
		shadowOf(app).clickMenuItem(7);
		assertSized(opened(app, ZhuGeDlg.class), R.id.TextViewCeZi);
		shadowOf(app).clickMenuItem(9);
		Activity help = opened(app, SoftHelpDlg.class);
		assertSized(help, R.id.TextViewShow0);
		assertTrue(((TextView) help.findViewById(R.id.TxtHelp)).getText().toString().contains("菜单栏"));
		shadowOf(app).clickMenuItem(8);
		assertSized(opened(app, SoftRegDlg.class), R.id.TextViewXiLieHao);
		shadowOf(app).getNextStartedActivityForResult();
		tapMenuBar(4);
		assertSized(opened(app, CusMenuDlg.class), R.id.btoMenuSet);
		shadowOf(app).getNextStartedActivityForResult();
		tapMenuBar(3);
		DataRecordDlg records = opened(app, DataRecordDlg.class);
		assertSized(records, R.id.BtoDelAll);
		click(records, R.id.BtoSearch);
		assertSized(opened(records, SearchDlg.class), R.id.TextViewSex);
		shadowOf(app).getNextStartedActivityForResult();

		// The explanation, export and comment screens that follow are opened after a random
		// casting under the name 周九.
		castRandom("周九", 9, 9, 9);
		tapMenuBar(0);
		click(app, R.id.BtoOtherExplain);
		assertSized(opened(app, ShowDecDlg.class), R.id.BtoDec);
		shadowOf(app).getNextStartedActivityForResult();
		click(app, R.id.BtoRetTu);
		shadowOf(app).clickMenuItem(5);
		assertSized(opened(app, SelExportDlg.class), R.id.checkTxt);
		shadowOf(app).getNextStartedActivityForResult();
		tapMenuBar(2);
		assertSized(opened(app, PingYu.class), R.id.BtoSave);
	}

	@Test
	public void coinsChangeFaceWhileTossedAndStopSetsALine() {
		InputDlg in = openInput();
		select(in, R.id.SpnGuaStyle, 0);
		click(in, R.id.BtoPai);
		// The dialog is built from the intent the input screen sent and set up through its
		// lifecycle, so it can be destroyed below.
		ActivityController<TongQianDlg> controller = Robolectric.buildActivity(TongQianDlg.class,
				shadowOf(in).peekNextStartedActivityForResult().intent).setup();
		TongQianDlg coins = controller.get();
		ImageButton coin = (ImageButton) coins.findViewById(R.id.ImgBto0);
		assertEquals(R.drawable.zheng, shadowOf(coin.getDrawable()).getCreatedFromResId());
		click(coins, R.id.BtoAutoGua);
		boolean turned = false;
		// Runs the main looper 200 ms at a time, up to 20 times (4 s), until the first coin shows
		// the other face.
		for (int i = 0; i < 20 && !turned; i++) {
			ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
			turned = shadowOf(coin.getDrawable()).getCreatedFromResId() == R.drawable.bei;
		}
		assertTrue(turned);
		click(coins, R.id.BtoStop);
		// Counts coins showing bei after the stop.
		int heads = 0;
		for (int id : new int[] {R.id.ImgBto0, R.id.ImgBto1, R.id.ImgBto2})
			if (shadowOf(((ImageButton) coins.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.bei)
				heads++;
		// the first toss is the bottom line; three faces alike count as 4
		assertEquals(heads == 0 ? 3 : heads - 1, ((Spinner) coins.findViewById(R.id.Spn5)).getSelectedItemPosition());
		// cancelled while the coins turn, the screen stops turning them once it is gone
		click(coins, R.id.BtoAutoGua);
		click(coins, R.id.BtoGuaCancel);
		// After destroy, a further second of looper time must leave the coin's drawable the same
		// object, showing that no pending turn still ran.
		controller.destroy();
		android.graphics.drawable.Drawable face = coin.getDrawable();
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertSame(face, coin.getDrawable());
	}

	@Test
	public void exportWritesTheReadingAndTheChartPicture() throws Exception {
		// The export writes to external storage, so the storage is reported as mounted before the
		// app starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		startApp();
		castRandom("吴十", 10, 10, 10);
		drawChart();
		shadowOf(app).clickMenuItem(5);
		SelExportDlg sel = opened(app, SelExportDlg.class);
		((CheckBox) sel.findViewById(R.id.checkTxt)).setChecked(true);
		((CheckBox) sel.findViewById(R.id.checkPic)).setChecked(true);
		click(sel, R.id.buttonOkExport);
		handBack(app, sel);
		// Exported files are named after the person with _1, in MelteNex_Export under the app's
		// storage path.
		File dir = new File(main.g_sdPath, "MelteNex_Export");
		String txt = new String(Files.readAllBytes(new File(dir, "吴十_1.txt").toPath()), StandardCharsets.UTF_8);
		// The file must match the chart text exactly, with each line ending in \r\n.
		assertEquals(chartText().replace("\n", "\r\n"), txt);
		assertTrue(new File(dir, "吴十_1.png").exists());
		assertTrue(lastToast(), lastToast().endsWith("以上文件已经成功保存"));
	}
}
