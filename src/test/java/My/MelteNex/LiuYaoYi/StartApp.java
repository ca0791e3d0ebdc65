package My.MelteNex.LiuYaoYi;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * The start (README): opens main as a person would and prints what it shows, the window title,
 * the messages it raises and the texts the chart screen draws. With NATIVE graphics (x86_64) it
 * also writes the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		main app = Robolectric.buildActivity(main.class).setup().get();
		System.out.println("title: " + app.getTitle());
		Field text = ShadowToast.class.getDeclaredField("text");
		text.setAccessible(true);
		for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
			System.out.println("message: " + text.get(shadowOf(t)));
		View chart = ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
		boolean pixels = "NATIVE".equals(System.getProperty("robolectric.graphicsMode"));
		if (!pixels)
			AppTestBase.fontsMeasured(chart);
		Bitmap bmp = Bitmap.createBitmap(480, 725, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		chart.layout(0, 0, 480, 725);
		chart.draw(canvas);
		if (pixels) {
			FileOutputStream out = new FileOutputStream("target/start.png");
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("screen: target/start.png");
		} else {
			for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++)
				System.out.println("drawn: " + shadowOf(canvas).getDrawnTextEvent(i).text);
		}
	}
}
