package My.MelteNex.LiuYaoYi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Toast;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Drives the app as a person would: main started, taps on the chart screen, dialogs' results handed back. */
public abstract class AppTestBase {
	protected main app;

	@Before
	public void startApp() {
		// main keeps its chart in static fields, as one running app does; a new start begins clean.
		main.m_panFlag = false;
		main.m_guaLi = new TGlInfo();
		main.m_in = new TGuaInputInfo();
		main.m_timeGua = new TTimeGua();
		LiuYaoPic.m_calSize = true;
		app = Robolectric.buildActivity(main.class).setup().get();
		drawChart();
	}

	protected View chartView() {
		return ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Robolectric's LEGACY graphics measure no glyphs, so LiuYaoPic's search for the largest
	 * menu font that fits never ends: the sizes it would find are set here instead.
	 */
	static void fontsMeasured(View chart) {
		try {
			for (String f : new String[] {"m_iFont", "m_iFontBk"}) {
				Field field = LiuYaoPic.class.getDeclaredField(f);
				field.setAccessible(true);
				field.setInt(chart, 18);
			}
			Field field = LiuYaoPic.class.getDeclaredField("m_bFont");
			field.setAccessible(true);
			field.setBoolean(chart, true);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Draws the chart screen as the system does, and returns the texts drawn. */
	protected String drawChart() {
		View v = chartView();
		fontsMeasured(v);
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 725, Bitmap.Config.ARGB_8888));
		v.layout(0, 0, 480, 725);
		v.draw(canvas);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++)
			s.append(shadowOf(canvas).getDrawnTextEvent(i).text).append('\n');
		return s.toString();
	}

	/** The texts of the chart that the chart screen draws (into the chart's own bitmap, then blitted). */
	protected String drawnChart() {
		drawChart();
		try {
			Field f = CLiuYaoEx.class.getDeclaredField("m_scCanvas");
			f.setAccessible(true);
			Canvas canvas = (Canvas) f.get(main.m_liuYao);
			StringBuilder s = new StringBuilder();
			for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++)
				s.append(shadowOf(canvas).getDrawnTextEvent(i).text).append('\n');
			return s.toString();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps item i (0 分析 … 4 菜单) of the chart screen's menu bar. */
	protected void tapMenuBar(int i) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 480 / 5 * i + 10, 10, 0);
		chartView().onTouchEvent(e);
	}

	/** The screen that from started last, created with the intent it was given. */
	protected <T extends Activity> T opened(Activity from, Class<T> cls) {
		ShadowActivity.IntentForResult r = shadowOf(from).peekNextStartedActivityForResult();
		android.content.Intent intent = r != null ? r.intent : shadowOf(from).peekNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Hands a finished screen's result back to the screen that started it for result. */
	protected void handBack(Activity from, Activity to) {
		assertTrue(to.isFinishing());
		ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
		shadowOf(from).receiveResult(r.intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
	}

	protected void click(Activity a, int id) {
		a.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	protected void select(Activity a, int id, int position) {
		((Spinner) a.findViewById(id)).setSelection(position);
		ShadowLooper.idleMainLooper();
	}

	protected static List<String> toasts() {
		List<String> out = new ArrayList<String>();
		try {
			Field f = ShadowToast.class.getDeclaredField("text");
			f.setAccessible(true);
			for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
				out.add(String.valueOf(f.get(shadowOf(t))));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		return out;
	}

	protected static String lastToast() {
		List<String> t = toasts();
		return t.isEmpty() ? "" : t.get(t.size() - 1);
	}

	/** 新建 → InputDlg with the given date → casting method 6 (random) → back to main. */
	protected InputDlg castRandom(String name, int month, int day, int hour) {
		tapMenuBar(1);
		InputDlg in = opened(app, InputDlg.class);
		((android.widget.EditText) in.findViewById(R.id.EdtName)).setText(name);
		select(in, R.id.SpnM, month - 1);
		select(in, R.id.SpnD, day - 1);
		select(in, R.id.SpnH, hour);
		select(in, R.id.SpnMin, 0);
		select(in, R.id.SpnGuaStyle, 6);
		click(in, R.id.BtoPai);
		handBack(app, in);
		return in;
	}

	protected String chartText() {
		return main.m_txtShow.getText().toString();
	}
}
