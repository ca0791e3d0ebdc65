/*
 * Shows main.m_chkSoft.Fsoftsn in the serial field and accepts a registration number, typed or
 * pasted from the clipboard. When the "reg" extra marks the software as registered, both fields
 * read 已注册 and OK just closes. Otherwise OK checks the number's form, runs three checks, writes it
 * only when all pass, then returns result 104 with the updated "reg" flag. The close button
 * returns 0.
 */
package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;

public class SoftRegDlg extends Activity implements View.OnClickListener {

	private Button BtoOk = null;
	private Button BtoClose = null;
	private Button BtoCopy = null;
	private Button BtoPaste = null;
	private EditText EdtSer = null;
	private EditText EdtReg = null;
	private TextView TxtSoftReg = null;

	/**
	 * Set from the "reg" extra and again after a number passes every check; OK sends it back.
	 */
	private boolean m_bFlag = false;// true 已经注册;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.softreg);

		m_bFlag = getIntent().getBooleanExtra("reg", false);
		BtoOk = (Button) findViewById(R.id.BtoRegOk);
		BtoClose = (Button) findViewById(R.id.BtoRegClose);
		EdtSer = (EditText) findViewById(R.id.EdtSerNum);
		EdtReg = (EditText) findViewById(R.id.EdtRegNum);
		BtoCopy = (Button) findViewById(R.id.BtoSerCopy);
		BtoPaste = (Button) findViewById(R.id.BtoRegPaste);
		BtoOk.setOnClickListener(this);
		BtoClose.setOnClickListener(this);
		BtoCopy.setOnClickListener(this);
		BtoPaste.setOnClickListener(this);

		if (m_bFlag) {
			EdtSer.setText("已注册");
			EdtReg.setText("已注册");			
		} else {
			EdtSer.setText(main.m_chkSoft.Fsoftsn);
			EdtReg.setText("");
		}

		TxtSoftReg = (TextView) findViewById(R.id.TxtSoftReg);
		ShowText(R.raw.softreg, TxtSoftReg);
		UiSetTextSize();
	}

	// 读取 raw 资源中的文本并显示
	private void ShowText(int iVal, TextView view) {
		InputStream in = null;
		int len = 0;
		int i = 0;
		try {
			in = this.getResources().openRawResource(iVal);
			len = in.available();
			len += 10;
			byte[] buf = new byte[len];
			for (i = len - 1; i >= 0; i--)
				buf[i] = 0;
			len = in.read(buf);
			String stmp = new String(buf);
			stmp = stmp.replace("\r", "");
			view.setText(stmp);
		} catch (Exception e) {
			view.setText("文件丢失，无法读取！");
		}
	}

	public void onClick(View v) {
		if (v == BtoClose) {
			setResult(0);
			finish();
		}
		if (v == BtoCopy) {
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(EdtSer.getText().toString());
			Toast.makeText(this, "系列号复制完成！", Toast.LENGTH_LONG).show();
		}
		if (v == BtoPaste) {
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			EdtReg.setText(cmb.getText().toString().trim());
		}
		if (v == BtoOk) {
			if (m_bFlag) {// 已经注册;
				setResult(0);
				finish();
			} else {
				// The number must be exactly 15 characters after trimming, each '0' to '9' (0x30
				// to 0x39). For example, "12345678901234X" fails at index 14, shows 请输入数字 and
				// leaves the dialog open, while 14 digits show 请输入注册号 instead.
				String stmp = EdtReg.getText().toString().trim();
				if (stmp.length() == 15) {
					for (int i = 0; i < 15; i++) {
						if (stmp.charAt(i) < 0x30 || stmp.charAt(i) > 0x39) {
							Toast.makeText(this, "请输入数字。", Toast.LENGTH_LONG)
									.show();
							return;
						}
					}

					// Fregcode is assigned before the checks are called. With &&, each later check
					// runs only if the earlier ones returned true.
					main.m_chkSoft.Fregcode = stmp;
					if (main.m_chkSoft.ChkNumA() && main.m_chkSoft.ChkNumB()
							&& main.m_chkSoft.ChkNumC()) {
						main.m_chkSoft.WriteRegCode(stmp);
						m_bFlag = true;
						Toast.makeText(this, "注册成功！", Toast.LENGTH_LONG).show();
					}
					// Reached whether or not the checks passed, so a rejected number still closes
					// the dialog, returning 104 with "reg" false.
					Intent iet = getIntent();
					iet.putExtra("reg", m_bFlag);
					setResult(104, iet);
					finish();
				} else {
					Toast.makeText(this, "请输入注册号。", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * The default 5 keeps the layout sizes; any other value resizes both labels, the info text,
	 * both fields and all four buttons.
	 */
	private void UiSetTextSize() {
		SharedPreferences set = getSharedPreferences("xa_liuyao",
				Context.MODE_PRIVATE);
		int size = set.getInt("uisize", 5);
		if (size != 5) {
			TextView tXi, tZhu;
			tXi = (TextView) findViewById(R.id.TextViewXiLieHao);
			tZhu = (TextView) findViewById(R.id.TextViewZhuCeHao);
			tXi.setTextSize(size);
			tZhu.setTextSize(size);
			TxtSoftReg.setTextSize(size);
			BtoOk.setTextSize(size);
			BtoClose.setTextSize(size);

			EdtSer.setTextSize(size);
			EdtReg.setTextSize(size);

			BtoCopy.setTextSize(size);
			BtoPaste.setTextSize(size);
		}
	}
}
