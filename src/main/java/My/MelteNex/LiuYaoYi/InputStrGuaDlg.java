/*
 * Collects one free-text string for casting and hands it back to the launching activity. The
 * "guaSel" extra picks the result code: 0 gives InputDlg.Gua_GuaNumber, any other value
 * InputDlg.Gua_GuaHanZi. The trimmed text and the check box state return as the "strIn" and
 * "dongShi" extras on the launching intent.
 */
package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class InputStrGuaDlg extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.inputstrgua);
		m_sel = getIntent().getIntExtra("guaSel", 0);

		// 获取各个对象
		EdtIn = (EditText) findViewById(R.id.EdtInStr);
		BtoOk = (Button) findViewById(R.id.BtoOkStr);
		BtoCancel = (Button) findViewById(R.id.BtoCancelStr);
		ChkDong = (CheckBox) findViewById(R.id.ChkDongShi);
		// 注册按钮的响应事件
		BtoOk.setOnClickListener(this);
		BtoCancel.setOnClickListener(this);
		EdtIn.setText(""); // 初始化
		// 获取界面设置的字体大小
		UiSetTextSize();
		return;
	}

	@Override
	public void onClick(View v) {

		if (v == BtoCancel) {
			setResult(RESULT_CANCELED);
			finish();
		}
		if (v == BtoOk) {
			String strIn = EdtIn.getText().toString().trim();
			// Blank or whitespace-only input keeps the dialog open with a toast instead of
			// returning a result.
			if (strIn.length() < 1) { // 长度为零
				Toast.makeText(this, "请输入！", Toast.LENGTH_LONG).show();
			} else {
				Intent iet = getIntent();
				// 回传数据
				iet.putExtra("strIn", strIn);
				iet.putExtra("dongShi", ChkDong.isChecked());
				if (m_sel == 0)
					setResult(InputDlg.Gua_GuaNumber, iet);
				else
					setResult(InputDlg.Gua_GuaHanZi, iet);
				finish();
			}
		}
		return;
	}

	private void UiSetTextSize() {

		int size;
		SharedPreferences set = getSharedPreferences("xa_liuyao", MODE_PRIVATE);
		size = set.getInt("uisize", 5);
		// No size field is kept here; a stored 5, also the default, leaves every widget at its
		// layout size.
		if (size != 5) {
			TextView tIn = (TextView) findViewById(R.id.TextViewInput);
			tIn.setTextSize(size);
			BtoOk.setTextSize(size);
			EdtIn.setTextSize(size);
			BtoCancel.setTextSize(size);
			ChkDong.setTextSize(size);
		}
		return;
	}

	private Button BtoOk, BtoCancel; // 确定、取消
	private EditText EdtIn; // 输入编辑框
	private CheckBox ChkDong; // 可以动卦
	private int m_sel;
}
