/*
 * Displays the text passed in the "ClickInfo" extra and closes when the return button is pressed;
 * a saved UI size other than 5 resizes both controls.
 */
package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ShowTextDlg extends Activity implements View.OnClickListener {

	private Button BtoRet = null;
	private TextView TxtShow = null;

	public void onCreate(Bundle savedInstanceState) {
		String stmp = new String();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showtext);

		BtoRet = (Button) findViewById(R.id.BtoRetShow);
		TxtShow = (TextView) findViewById(R.id.TxtShowText);
		BtoRet.setOnClickListener(this);

		stmp = getIntent().getStringExtra("ClickInfo");
		TxtShow.setText(stmp);

		UiSetTextSize();
	}

	public void onClick(View v) {
		if (v == BtoRet)
			finish();
	}

	/**
	 * Reads "uisize" from the same "xa_liuyao" preferences as the other dialogs, with 5 meaning
	 * keep the layout sizes.
	 */
	private void UiSetTextSize() {
		SharedPreferences set = getSharedPreferences("xa_liuyao",
				Context.MODE_PRIVATE);
		int size = set.getInt("uisize", 5);
		if (size != 5) {
			BtoRet.setTextSize(size);
			TxtShow.setTextSize(size);
		}
	}
}
