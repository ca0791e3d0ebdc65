/*
 * Shows the verse text of a hexagram chosen by name. Two spinners pick a palace and then one of
 * its eight names from Global.Gua64, and the chosen name is copied into the edit box. The search
 * button turns whatever the box holds into an index n from 0 to 63. That index drives both the
 * line digits, built through Global.G_zugua from two trigram characters, and the seven entries
 * read from R.array.id100, which are split on marker characters and written to the text view. Text
 * sizes come from shared preferences before any spinner adapter is built.
 */
package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class GuaYaoCiDlg extends Activity implements View.OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Palace order for the first spinner; entry k heads the block Gua64[k*8] to Gua64[k*8+7]
		// that the second spinner lists.
		String[] strGgua = { "乾", "兑", "离", "震", "巽", "坎", "艮", "坤"	};
		int i;
		String stmp = new String();		// 变量

		// ---draw the window---
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guayaoci);
		// 获取这些控件的对象
		SpnGong = (Spinner)findViewById(R.id.SpnGongCi);
		SpnGua  = (Spinner)findViewById(R.id.SpnGuaCi);
		EdtGua  = (EditText)findViewById(R.id.EdtGuaIn);
		BtoSearch = (Button)findViewById(R.id.BtoSearchCi);
		BtoClose  = (Button)findViewById(R.id.BtoCloseCi);
		TxtShow = (TextView)findViewById(R.id.TxtShowCi);
		// 为按钮注册事件响应函数
		BtoSearch.setOnClickListener(this);
		BtoClose.setOnClickListener(this);
		TxtShow.setText("");
		// 获取卦爻辞界面设置的字体大小
		UiSetTextSize();
		
		// 为宫名对象赋值
		String[] szGong = new String[8];
		for(i = 0; i < 8; i++) {
			stmp = String.format("%s宫", strGgua[i]);
			szGong[i] = stmp;
		}
		// m_iTextSize must already be set by UiSetTextSize above, because its value is copied into
		// each adapter here and in the palace listener.
		MySpinnerAdapter adGong = new MySpinnerAdapter(this, 
				android.R.layout.simple_spinner_item,
				szGong);
		adGong.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adGong.g_iTextSize = m_iTextSize; // 字体大小
		SpnGong.setAdapter(adGong);
		SpnGong.setSelection(0);
		// 当宫名改变时，卦名列表跟着变
		SpnGong.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				int i;
				// 为卦名对象赋值
				String[] sGua = new String[8];
				for(i = 0; i < 8; i++) {
					// Palace position pos selects eight consecutive names; for pos 2 the list is
					// Gua64[16] through Gua64[23].
					sGua[i] = Global.Gua64[pos*8+i];
				}
				MySpinnerAdapter adGua = new MySpinnerAdapter(GuaYaoCiDlg.this,
						android.R.layout.simple_spinner_item,
						sGua);
				adGua.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				adGua.g_iTextSize = m_iTextSize; // 字体大小
				SpnGua.setAdapter(adGua);
				SpnGua.setSelection(0);
				return;
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// 选中卦名时，填写编辑框
		SpnGua.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// GetYaoCi reads only the edit box, so picking a name here and typing one by hand
				// feed the same search.
				String stmp = (String) SpnGua.getItemAtPosition(SpnGua.getSelectedItemPosition());
				EdtGua.setText(stmp);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		return;
	}

	@Override
	public void onClick(View v) {

		if(v == BtoClose)
			finish();
		if(v == BtoSearch)
			GetYaoCi();
		return;
	}

	/**
	 * Builds the whole display string; returns false after a toast when the name is shorter than
	 * three characters or not found in Global.Gua64.
	 */
	private boolean GetYaoCi() {
		String[] szGguaEx = { "天", "泽", "火", "雷", "风", "水", "山", "地" };
		String[] szHguaEx={"初","二","三","四","五","上"};
		
		int i, j, t1, t2, tmpgg, tmpgc;
		char[] zg = new char[4];
		String tmpzg = "";
		// 在卦名串数组中的位置，值为0-63
		int n;
		String chGua, str1, str2, stmp;
		// 初始化
		t1 = t2 = 0;
		tmpgg = tmpgc = 0;
		chGua = str1 = str2 = stmp = "";
		
		str1 = EdtGua.getText().toString().trim();		
		if(str1.length() >= 3) {
			chGua = str1;			
		} else {			
			Toast.makeText(GuaYaoCiDlg.this, "卦名字数在3到4个！", Toast.LENGTH_LONG).show();
			return false;
		}
		// 获得卦名在64卦中的顺序
		n = -1;
		for (i = 0; i < 64; i++) {
			if (Global.Gua64[i].compareTo(chGua) == 0) {
				n = i; // 保存此卦在所有64卦中的位置，从0至63
				break;
			}
		}
		if (n == -1) {
			Toast.makeText(GuaYaoCiDlg.this, "卦名输错了，比如“天山遁”！这样就是对的！", Toast.LENGTH_LONG).show();
			return false;
		}
		// 取上下卦的象名
		if (n % 8 == 0) {
			str1 = chGua;
			str1 = str1.substring(str1.length() - 1, str1.length());
			str1 += str1;
		} else {
			str1 = chGua;
			str1 = str1.substring(0, 2);
		}
		// 主卦六爻值转换为串方式
		tmpzg = "";
		// Each of the two characters is matched against szGguaEx, and its index goes to
		// Global.G_zugua, whose trimmed output is appended, so tmpzg gathers the digits of both
		// trigrams in order.
		for (i = 1; i <= 2; i++) {
			for (t1 = 0; t1 < 8; t1++) {
				if (str1.substring(i - 1, i).compareTo(szGguaEx[t1]) == 0) {
					Global.G_zugua((short) t1, zg);
					tmpzg += String.valueOf(zg).trim();
					break;
				}
			}
		}
		// 读取爻辞资源，供以后使用
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.id100, android.R.layout.simple_spinner_item);
		// 计算位置
		tmpgg = n / 8;
		tmpgc = n % 8 + 1;
		// Each hexagram owns seven consecutive resource entries, so t1 works out to 7*n; for n =
		// 9, tmpgg 1 and tmpgc 2 give t1 = 63, and t2 = 9 is n again.
		t1 = tmpgg * 56 + (tmpgc - 1) * 7;
		t2 = tmpgg * 8 + (tmpgc - 1);
		// 以下开始显示爻辞
		str2 = Global.Gua64[t2];
		stmp = "※";
		stmp += str2 + ":";
		str1 = (String) adapter.getItem(t1);
		// The first entry is cut at the first 't' and the first 'x' into three display lines.
		t2 = str1.indexOf('t');
		j = str1.indexOf('x');
		stmp += str1.substring(0, t2) + "\n";
		stmp += str1.substring(t2 + 1, j) + "\n";
		stmp += str1.substring(j + 1, str1.length());
		stmp += "\n\n";
		// 显示六爻
		for (i = 5; i >= 0; i--) {
			if (tmpzg.charAt(i) - '0' == 1)
				str1 = "九";
			else
				str1 = "六";
			if (i == 5 || i == 0)
				str2 = String.format("%s%s", szHguaEx[5 - i], str1);
			else
				str2 = String.format("%s%s", str1, szHguaEx[5 - i]);
			str1 = (String) adapter.getItem(t1 + 6 - i);
			t2 = str1.indexOf('x');
			stmp += "★" + str2 + ":" + str1.substring(0, t2) + "\n";
			stmp += str1.substring(t2 + 1, str1.length()) + "\n\n";
		}
		// 乾坤要显示用卦文
		if ((tmpgg == 0 && tmpgc == 1) || (tmpgg == 7 && tmpgc == 1)) {
			if (tmpgg == 0)
				str1 = "用九：见群龙无首，吉。x象曰：用九，天德不可为首也。";
			else
				str1 = "用六：利永贞。x象曰：用六永贞，以大终也。";
			t2 = str1.indexOf('x');
			stmp += "★" + str1.substring(0, t2) + "\n";
			stmp += str1.substring(t2 + 1, str1.length());
		}
		stmp += "\n\n";
		// 显示卦辞
		TxtShow.setText(stmp);
		return true;
	}

	private void UiSetTextSize() {

		int size;
		// A stored size of 5, also the default when "uisize" is absent, leaves every widget at its
		// layout size and keeps m_iTextSize at 0 for the spinner adapters.
		SharedPreferences set = getSharedPreferences("xa_liuyao", MODE_PRIVATE);
		m_iTextSize = 0;
		size = set.getInt("uisize", 5);
		if (size != 5) {
			m_iTextSize = size;
			TextView tGong = (TextView) findViewById(R.id.TextViewGuaGong);
			TextView tMing = (TextView) findViewById(R.id.TextViewGuaMing);
			tGong.setTextSize(size);
			tMing.setTextSize(size);
			EdtGua.setTextSize(size);
			TxtShow.setTextSize(size);
			BtoSearch.setTextSize(size);
			BtoClose.setTextSize(size);
		}
		return;
	}

	private Spinner SpnGong; // 宫名
	private Spinner SpnGua; // 卦名
	private EditText EdtGua; // 直接输入卦名
	private Button BtoSearch; // 搜索按钮
	private Button BtoClose; // 关闭按钮
	private TextView TxtShow; // 显示卦词
	private int m_iTextSize; // 字体大小
}
