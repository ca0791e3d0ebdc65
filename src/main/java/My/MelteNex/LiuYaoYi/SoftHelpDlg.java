/*
 * Shows the help text stored in a raw resource and closes on its button. ShowText loads the
 * resource into TxtHelp first. UiSetTextSize then applies a saved size to five fixed labels, the
 * button and the help view, unless the size is the default 5.
 */
package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.InputStream;

public class SoftHelpDlg extends Activity implements View.OnClickListener {

	private Button BtoClose = null;
	private TextView TxtHelp = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.softhelp);

		BtoClose = (Button) findViewById(R.id.BtoHelpOk);
		TxtHelp = (TextView) findViewById(R.id.TxtHelp);
		BtoClose.setOnClickListener(this);

		ShowText(R.raw.help, TxtHelp);

		UiSetTextSize();
	}

	public void onClick(View v) {
		if (v == BtoClose)
			finish();
	}

	// 读取 raw 资源中的文本并显示
	private void ShowText(int iVal, TextView view) {
		InputStream in = null;
		int len = 0;
		int i = 0;
		try {
			in = this.getResources().openRawResource(iVal);
			// The buffer gets 10 bytes beyond what available() reports, then a single read call
			// fills it, and len becomes the count actually read.
			len = in.available();
			len += 10;
			byte[] buf = new byte[len];
			for (i = len - 1; i >= 0; i--)
				buf[i] = 0;
			len = in.read(buf);
			// Decodes only the bytes read, using the platform default charset. An empty resource
			// gives len -1, which makes this throw, so the catch shows the missing-file message.
			String stmp = new String(buf, 0, len);
			// Dropping carriage returns leaves CRLF line ends as single line breaks.
			stmp = stmp.replace("\r", "");
			view.setText(stmp);
		} catch (Exception e) {
			view.setText("文件丢失，无法读取！");
		} finally {
			// A failure while closing is ignored, so the text already shown stays.
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
			}
		}
	}

	private void UiSetTextSize() {
		SharedPreferences set = getSharedPreferences("xa_liuyao",
				Context.MODE_PRIVATE);
		int size = set.getInt("uisize", 5);
		if (size != 5) {
			TextView t0, t1, t2, t3, t4;
			t0 = (TextView) findViewById(R.id.TextViewShow0);
			t1 = (TextView) findViewById(R.id.TextViewShow1);
			t2 = (TextView) findViewById(R.id.TextViewShow2);
			t3 = (TextView) findViewById(R.id.TextViewShow3);
			t4 = (TextView) findViewById(R.id.TextViewShow4);
			t0.setTextSize(size);
			t1.setTextSize(size);
			t2.setTextSize(size);
			t3.setTextSize(size);
			t4.setTextSize(size);

			BtoClose.setTextSize(size);
			TxtHelp.setTextSize(size);
		}
	}

}
