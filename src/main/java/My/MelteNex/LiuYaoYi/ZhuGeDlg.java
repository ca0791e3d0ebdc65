/*
 * Turns three typed characters into one of 384 slips and shows that slip's text. onCreate binds
 * the views, pre-fills the input and applies a stored font size. The BtoCe button runs BtnceClick,
 * which reads stroke counts from HanZiKu, builds a number from them and looks the slip up in a
 * string-array resource.
 */
package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class ZhuGeDlg extends Activity implements View.OnClickListener {
	private EditText EdtIn;// 输入编辑框
	private TextView TxtShow;// 输出显示框
	private Button BtoCe, BtoClose;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuge);

		EdtIn = (EditText) findViewById(R.id.EdtCeZi);
		TxtShow = (TextView) findViewById(R.id.TxtShowCeZi);
		BtoCe = (Button) findViewById(R.id.BtoCeZi);
		BtoClose = (Button) findViewById(R.id.BtoCloseCeZi);

		BtoCe.setOnClickListener(this);
		BtoClose.setOnClickListener(this);

		EdtIn.setText("问运程");
		TxtShow.setText("");
		UiSetTextSize();
	}

	@Override
	public void onClick(View v) {
		if (v == BtoClose) {
			finish();
		}
		if (v == BtoCe) {
			BtnceClick();
		}
	}

	private boolean BtnceClick() {// 测字按钮
		String strhz = EdtIn.getText().toString().trim();
		// length() counts UTF-16 units, so exactly three basic-plane characters are required; any
		// other input shows a toast and returns false.
		if (strhz.length() == 3) {
			int t1 = 0;
			for (int i = 1; i <= 3; i++) {
				final int t3 = 10;
				int t2 = HanZiKu.WordLen(strhz.substring(i - 1, i));
				if (t2 == 0) {
					Toast.makeText(this,
							"找不到\"" + strhz.substring(i - 1, i) + "\"这个汉字的笔画",
							Toast.LENGTH_LONG).show();
					return false;
				}
				// Keeps the last digit of each stroke count and places them as hundreds, tens and
				// units: counts 12, 5 and 8 give t1 = 258.
				t2 -= t2 / t3 * t3;// 这里求个位数
				switch (i) {
				case 1:
					t2 *= 100;
					break;
				case 2:
					t2 *= 10;
					break;
				default:
					break;
				}
				t1 += t2;
			}// for,一字求一数,三字求总数
			ArrayAdapter<CharSequence> adapter = ArrayAdapter
					.createFromResource(this, R.array.id1001,
							android.R.layout.simple_spinner_item);// 取籤表
			// When all three last digits are zero, t1 is 0; raising it to 1 keeps the slip number
			// below within 1..384.
			if (t1 == 0)
				t1 = 1;
			final int t3 = 384;// 总共有384签
			// Maps 1..999 into 1..384: 258 stays 258, while 999 gives 999 - 2·384 = 231.
			int qianNo = t1 - (t1 - 1) / t3 * t3;
			String stmp = (String) adapter.getItem(qianNo - 1);// 取籤表内容
			// Each array entry is split into a five-character label, the verse up to 解签, and the
			// explanation from 解签 onward, so every entry must follow that layout.
			strhz = "【测字:" + strhz + ",得" + stmp.substring(0, 5) + "】\n\n";// 得第几第几签,写在当前字条上
			t1 = stmp.indexOf("解签");
			strhz += "●" + stmp.substring(5, t1) + "\n";// 取纯签意到籤条上
			strhz += "\n※" + stmp.substring(t1, stmp.length());// 取籤解到籤条上
			TxtShow.setText(strhz);
			return true;
		} else {
			Toast.makeText(this, "必须输入3个汉字", Toast.LENGTH_LONG).show();
			return false;
		}
	}

	private void UiSetTextSize() {// 改变字体大小,数据保存在Shared中:uisize
		SharedPreferences setp = getSharedPreferences("xa_liuyao",
				Context.MODE_PRIVATE);
		// The default of 5 means the layout sizes are kept; any other stored value is applied to
		// all five views.
		int size = setp.getInt("uisize", 5);
		if (size != 5) {
			TextView tCe = (TextView) findViewById(R.id.TextViewCeZi);
			tCe.setTextSize(size);
			EdtIn.setTextSize(size);
			TxtShow.setTextSize(size);
			BtoCe.setTextSize(size);
			BtoClose.setTextSize(size);
		}
	}

}
