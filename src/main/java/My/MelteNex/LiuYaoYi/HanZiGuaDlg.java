/*
 * Edits the shared input record main.g_hanZiGua for a hexagram cast from Chinese characters.
 * onCreate fills the radio buttons, edit boxes and two spinners from that record. On OK, GetInput
 * checks the text with CheckIn against HanZiKu and only then writes the words and choices back
 * into the same record. The caller gets result code InputDlg.Gua_GuaHanZi with its own intent
 * unchanged, so it reads the values from the record, not from extras. Cancel returns without
 * touching the record.
 */
package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class HanZiGuaDlg extends Activity implements View.OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// ---draw the window---
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hanzigua);

		// 获取数据
		m_iTextSize = 0;
		// m_in points at the shared record itself, so every write in GetInput is visible to
		// anything else holding main.g_hanZiGua.
		m_in = main.g_hanZiGua; // 参数输入
		// 获取各个对象
		RdoDang = (RadioButton) findViewById(R.id.RdoWordGua0);
		RdoShuang = (RadioButton) findViewById(R.id.RdoWordGua1);
		EdtOne = (EditText) findViewById(R.id.EdtWordOne);
		EdtTwo = (EditText) findViewById(R.id.EdtWordTwo);
		SpnDong = (Spinner) findViewById(R.id.SpnWordDong);
		SpnBiHua = (Spinner) findViewById(R.id.SpnWordBi);
		BtoOk = (Button) findViewById(R.id.BtoWordOk);
		BtoCancel = (Button) findViewById(R.id.BtoWordCancel);
		// 注册两个按钮的响应事件
		BtoOk.setOnClickListener(this);
		BtoCancel.setOnClickListener(this);
		// 获取界面设置的字体大小
		UiSetTextSize();

		// 设置参数
		String[] szDong = {"时辰数加汉字笔画数", "时辰数", "汉字笔画数" };
		// The selected position is stored as iNumGuaStyle and fed back to setSelection on the next
		// open, so the order of szDong, like that of szHua for iFanJian, fixes the meaning of the
		// saved byte.
		MySpinnerAdapter aDong = new MySpinnerAdapter(HanZiGuaDlg.this,
				android.R.layout.simple_spinner_item, szDong);
		aDong.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		aDong.g_iTextSize = m_iTextSize; // 字体大小
		SpnDong.setAdapter(aDong);
		
		String[] szHua = {"繁体笔画数", "简体笔画数" };
		MySpinnerAdapter aHua = new MySpinnerAdapter(HanZiGuaDlg.this,
				android.R.layout.simple_spinner_item, szHua);
		aHua.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		aHua.g_iTextSize = m_iTextSize; // 字体大小
		SpnBiHua.setAdapter(aHua);

		// Only single-word mode disables the second box here; in double mode its enabled state is
		// not set.
		if (m_in.iDanShuang == 0) {
			RdoDang.setChecked(true);
			RdoShuang.setChecked(false);
			EdtTwo.setEnabled(false); // 第二个不可编辑
		} else {
			RdoDang.setChecked(false);
			RdoShuang.setChecked(true);
		}
		// C字符串转换为串
		EdtOne.setText(String.valueOf(m_in.cOne).trim());
		EdtTwo.setText(String.valueOf(m_in.cTwo).trim());
		SpnDong.setSelection(m_in.iNumGuaStyle);
		SpnBiHua.setSelection(m_in.iFanJian);
		
		// 给2个单选按钮加入响应事件
		RdoDang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					EdtTwo.setEnabled(false);
			}
		});
		RdoShuang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EdtTwo.setEnabled(true);
			}
		});
		return;
	}

	/**
	 * Returns the error text and reports pass or fail through bRet[0], with an empty string on
	 * success. Input shorter than two characters fails, and each character needs a nonzero stroke
	 * count from HanZiKu.WordLen; when both fail, such as a single unknown character, the
	 * missing-character message replaces the length message.
	 */
	String CheckIn(String strIn, boolean[] bRet) {

		String strErr = "";
		bRet[0] = true;
		int t1;

		if (strIn.length() < 2) {
			strErr = "请输入至少两个汉字！";
			bRet[0] = false;
		}
		for (int i = 0; i < strIn.length(); i++) {
			t1 = HanZiKu.WordLen(strIn.substring(i, i + 1));
			if (t1 == 0) {
				strErr = String.format(
						"字库里面没有   %s  这个字，无法计算笔画数。", strIn.substring(i,
								i + 1));
				bRet[0] = false;
				break;
			}
		}
		return strErr;
	}

	@Override
	public void onClick(View v) {

		if (v == BtoCancel) {
			setResult(RESULT_CANCELED);
			finish();
		}
		if (v == BtoOk) {
			if (GetInput()) // 有输入数据
			{
				Intent iet = getIntent();
				// No extras are added; the result travels in m_in.
				setResult(InputDlg.Gua_GuaHanZi, iet);
				finish();
			}
		}
		return;
	}

	// 获取各个设置值 false：未输入 true：有输入
	private boolean GetInput() {

		String stmp = new String();
		boolean[] bRet = new boolean[1];
		String strErr;

		// 先输入第一个字
		stmp = EdtOne.getText().toString().trim();
		strErr = CheckIn(stmp, bRet);
		if (!bRet[0]) {
			Toast.makeText(HanZiGuaDlg.this, strErr, Toast.LENGTH_LONG).show();
			EdtOne.setFocusable(true);
			return false;
		}
		// 再输入第二个字
		String stmpTwo = EdtTwo.getText().toString().trim();
		// The second box is checked only in double mode; in single mode its text is ignored and
		// cTwo stays all zero chars after the clearing loop.
		if (RdoShuang.isChecked()) {
			strErr = CheckIn(stmpTwo, bRet);
			if (!bRet[0]) {
				Toast.makeText(HanZiGuaDlg.this, strErr, Toast.LENGTH_LONG).show();
				EdtTwo.setFocusable(true);
				return false;
			}
		}
		// 初始化: only once both words pass, so a refused input leaves the stored words as they were
		for (int i = 0; i < 41; i++) {
			m_in.cOne[i] = 0;
			m_in.cTwo[i] = 0;
		}
		stmp.getChars(0, stmp.length(), m_in.cOne, 0);
		if (RdoShuang.isChecked())
			stmpTwo.getChars(0, stmpTwo.length(), m_in.cTwo, 0);
		// Single mode is stored as 0 and double as 1, the values onCreate tests when it reopens.
		m_in.iDanShuang = (byte) (RdoDang.isChecked() ? 0 : 1);
		m_in.iNumGuaStyle = (byte) SpnDong.getSelectedItemPosition();
		m_in.iFanJian = (byte) SpnBiHua.getSelectedItemPosition();
		return true;
	}

	private void UiSetTextSize() {

		int size;
		SharedPreferences set = getSharedPreferences("xa_liuyao", MODE_PRIVATE);
		m_iTextSize = 0;
		size = set.getInt("uisize", 5);
		// A stored 5, also the default, leaves layout sizes untouched and m_iTextSize at 0 for the
		// spinner adapters.
		if (size != 5) {
			m_iTextSize = size;
			TextView tGua = (TextView) findViewById(R.id.TxtWordGua);
			TextView tOne = (TextView) findViewById(R.id.TxtWordOneName);
			TextView tTwo = (TextView) findViewById(R.id.TxtWordTwoName);
			TextView tDong = (TextView) findViewById(R.id.TxtWordGuaDong);
			TextView tBi = (TextView) findViewById(R.id.TxtWordGuaBi);
			tGua.setTextSize(size);
			tOne.setTextSize(size);
			tTwo.setTextSize(size);
			tDong.setTextSize(size);
			tBi.setTextSize(size);
			EdtOne.setTextSize(size);
			EdtTwo.setTextSize(size);
			RdoDang.setTextSize(size);
			RdoShuang.setTextSize(size);
			BtoOk.setTextSize(size);
			BtoCancel.setTextSize(size);
		}
		return;
	}

	private Button BtoOk, BtoCancel; // 确定、取消
	private RadioButton RdoDang, RdoShuang; // 单双数
	private EditText EdtOne, EdtTwo; // 2个汉字
	private Spinner SpnDong, SpnBiHua; // 动卦方式 繁简汉字
	private THanZiGuaIn m_in;
	private int m_iTextSize; // 字体大小
}
