/*
 * Shows one of eleven interpretation texts for the shared main.m_liuYao reading and lets the user
 * switch, refresh, copy or close it. ShowDecText turns the spinner position into a text source,
 * fills EdtDec and records the position in m_selItem. Closing sends that position back under the
 * same "selItem" key that onCreate reads.
 */
package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class ShowDecDlg extends Activity implements View.OnClickListener {

	private Button BtoClose = null;
	private Button BtoShow = null;
	private Button BtoCopy = null;
	private TextView EdtDec = null;
	private Spinner SpnSel = null;
	private int m_selItem = 0;

	private int m_iTextSize = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showdec);

		m_selItem = Integer.valueOf(getIntent().getIntExtra("selItem", 0));
		SpnSel = (Spinner) findViewById(R.id.SpnClassDec);
		BtoShow = (Button) findViewById(R.id.BtoDec);
		BtoClose = (Button) findViewById(R.id.BtoCloseDec);
		BtoCopy = (Button) findViewById(R.id.BtoCopyDecText);
		EdtDec = (TextView) findViewById(R.id.EdtDec);
		BtoShow.setOnClickListener(this);
		BtoClose.setOnClickListener(this);
		BtoCopy.setOnClickListener(this);

		// Must run before the adapter is built, because it sets m_iTextSize, which is handed to
		// the adapter below.
		UiSetTextSize();

		String[] sLei = new String[11];
		int i = 0;
		sLei[0] = "卦爻像解释";
		// Entry 0 is fixed and entries 1 to 9 wrap the first nine Global.Fenlei names in brackets.
		// After the loop i is 9, so the next line writes sLei[10], and the eleven positions match
		// cases 0 to 10 in ShowDecText.
		for (i = 0; i < 9; i++) {
			String stmp = String.format("【%s】", Global.Fenlei[i]);
			sLei[i + 1] = stmp;
		}
		sLei[i + 1] = "卦象综合解说";
		MySpinnerAdapter adLei = new MySpinnerAdapter(this,
				android.R.layout.simple_spinner_item, sLei);
		adLei.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adLei.g_iTextSize = m_iTextSize;
		SpnSel.setAdapter(adLei);
		SpnSel.setSelection(m_selItem);
		EdtDec.setText("");
		ShowDecText();

		SpnSel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				ShowDecText();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void onClick(View v) {
		if (v == BtoClose) {
			Intent iet = getIntent();
			// Returns the last shown category under the key onCreate reads, with result code
			// main.Ret_AutoDec.
			iet.putExtra("selItem", m_selItem);
			setResult(main.Ret_AutoDec, iet);
			finish();
		}
		if (v == BtoShow) {
			ShowDecText();
		}
		if (v == BtoCopy) {
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(EdtDec.getText().toString());
			Toast.makeText(this, "复制完成！", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Maps the spinner position to one source: position 4 calls P_JiBing, and position 10 calls
	 * the overall reading Get_Gua_ZongHe. Any other position leaves the text empty.
	 */
	private void ShowDecText() {
		String strInfo = "";
		m_selItem = SpnSel.getSelectedItemPosition();
		switch (m_selItem) {
		case 0:
			strInfo = main.m_liuYao.GetGuaYaoJie();
			break;
		case 1:
			strInfo = main.m_liuYao.P_CaiYun();
			break;
		case 2:
			strInfo = main.m_liuYao.P_XingRen();
			break;
		case 3:
			strInfo = main.m_liuYao.P_ZhuZhai();
			break;
		case 4:
			strInfo = main.m_liuYao.P_JiBing();
			break;
		case 5:
			strInfo = main.m_liuYao.P_TianQi();
			break;
		case 6:
			strInfo = main.m_liuYao.P_KaoXue();
			break;
		case 7:
			strInfo = main.m_liuYao.P_ShengYi();
			break;
		case 8:
			strInfo = main.m_liuYao.P_HunYun();
			break;
		case 9:
			strInfo = main.m_liuYao.P_ShiWu();
			break;
		case 10:
			strInfo = main.m_liuYao.Get_Gua_ZongHe();
			break;
		default:
			break;
		}
		EdtDec.setText(strInfo);
	}

	/**
	 * A stored size of 5, which is also the default when nothing is saved, keeps the layout sizes
	 * and leaves m_iTextSize at 0. Any other value, such as 18, sets the three buttons and the
	 * text view to 18 sp and is passed on to the spinner adapter.
	 */
	private void UiSetTextSize() {
		SharedPreferences set = getSharedPreferences("xa_liuyao",
				Context.MODE_PRIVATE);
		m_iTextSize = 0;

		int size = set.getInt("uisize", 5);
		if (size != 5) {
			m_iTextSize = size;
			BtoShow.setTextSize(size);
			BtoClose.setTextSize(size);
			EdtDec.setTextSize(size);
			BtoCopy.setTextSize(size);
		}
	}
}
