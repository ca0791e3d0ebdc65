/*
 * Collects the inputs for casting a gua (name, event, birth year, date and time, place, category,
 * casting method and display style), starting from the TGlInfo, TGuaInputInfo and TTimeGua passed
 * in the launching Intent, and hands the edited records back to the caller. onCreate fills the
 * spinners and restores the saved values. GetInputData checks the text fields and writes every
 * control back into m_guaLi. onClick then returns at once, opens one of six casting dialogs, or
 * casts from a random number. Each successful path puts TGlInfo, TGuaInputInfo, TTimeGua and
 * className into the original Intent and finishes with result main.Ret_Pai. Choosing a province
 * runs ShengToShi, which rebuilds the city list and the parallel m_jing/m_wei tables that
 * GetInputData later reads by city position.
 */
package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;
import java.util.Random;

/**
 * Form activity. The Gua_ constants are the request codes given to startActivityForResult, but
 * onActivityResult switches on the result code, so a child dialog must return one of these values
 * as its result code for its gua to be taken.
 */
public class InputDlg extends Activity implements View.OnClickListener
{
	//返回值常量
	public static final int Gua_TongQian	= 1800;		//铜钱
	public static final int Gua_Time_Time   = 1801;		//时间
	/**
	 * No request uses this code. onActivityResult accepts it as a result code and handles it
	 * together with Gua_Time_Time, and in that case also copies the date.
	 */
	public static final int Gua_Time_ZhongShen   = 1802;	//时间－终身
	public static final int Gua_GuaName 	= 1803;		//卦名
	public static final int Gua_GuaNumber   = 1804;		//字数卦
	public static final int Gua_GuaHanZi    = 1805;		//汉字卦
	public static final int Gua_GuaOther    = 1806;		//其它卦
	
	
	private  Button   BtoPai;
	private  Button   BtoPaiOld;
	private  Button   BtoCancel;
	private  Button   BtoNow;
	private  EditText EdtName;
	private  EditText EdtShengNian;
	private  EditText EdtEvent;
	private  Spinner  SpnY;
	private  Spinner  SpnM;
	private  Spinner  SpnD;
	private  Spinner  SpnH;
	private  Spinner  SpnMinute;
	private  Spinner  SpnSheng;
	private  Spinner  SpnShi;
	private  Spinner  SpnGuaStyle;
	private  Spinner  SpnYong;
	private  Spinner  SpnClassName;
	private  Spinner  SpniStyle;
	private  RadioButton RdoGong;
	private  RadioButton RdoNong;
	private  CheckBox ChkRun;
	
	/**
	 * Counts province selection callbacks. While it is at most 1, ShengToShi restores the saved
	 * city m_guaLi.shi. After that, each province change resets the city to the first entry.
	 */
	private  int      m_selCount = 0;
	
	/**
	 * Position in the category spinner. It is read from the launch extras and rewritten by
	 * GetInputData before it is returned as "className".
	 */
	private  int      m_iClass = 0;
	private  boolean  m_dongShi;
	
	private  TGlInfo  m_guaLi;
	private  TGuaInputInfo   m_in;
	private  TTimeGua m_timeGua;
	
	/**
	 * Parallel to the city spinner's positions. Entry k holds the value parsed for city k, as a
	 * whole number plus a second number divided by 60. Capacity is 230 cities per province.
	 */
	private  float[]   m_jing = new float[230];
	private  float[]   m_wei  = new float[230];
	
	/**
	 * Zero means keep the layout's text sizes. Otherwise it holds the saved size, which each
	 * MySpinnerAdapter receives through g_iTextSize.
	 */
	private  int      m_iTextSize = 0;
	
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.input);
		
		// All three records and the "className" int must be present in the launching Intent. Every
		// later step reads m_guaLi without a null check.
		m_guaLi   = (TGlInfo)getIntent().getSerializableExtra("TGlInfo");
		m_in      = (TGuaInputInfo)getIntent().getSerializableExtra("TGuaInputInfo");
		m_timeGua = (TTimeGua)getIntent().getSerializableExtra("TTimeGua");
		m_iClass  = getIntent().getExtras().getInt("className");
		
		BtoPai   = (Button)findViewById(R.id.BtoPai);
		BtoPai.setOnClickListener(this);
		BtoPaiOld = (Button)findViewById(R.id.BtoPaiOld);
		BtoPaiOld.setOnClickListener(this);
		BtoCancel   = (Button)findViewById(R.id.BtoCancel);
		BtoCancel.setOnClickListener(this);
		BtoNow   = (Button)findViewById(R.id.BtoNow);
		BtoNow.setOnClickListener(this);
		
		SpnY        = (Spinner)findViewById(R.id.SpnY);
		SpnM        = (Spinner)findViewById(R.id.SpnM);
		SpnD        = (Spinner)findViewById(R.id.SpnD);
		SpnH        = (Spinner)findViewById(R.id.SpnH);
		SpnMinute   = (Spinner)findViewById(R.id.SpnMin);
		SpnGuaStyle = (Spinner)findViewById(R.id.SpnGuaStyle);
		SpnYong     = (Spinner)findViewById(R.id.SpnYongShen);
		SpnClassName= (Spinner)findViewById(R.id.SpnClassName);
		SpnSheng    = (Spinner)findViewById(R.id.SpnSheng);
		SpnShi      = (Spinner)findViewById(R.id.SpnShi);
		SpniStyle   = (Spinner)findViewById(R.id.SpniStyle);
		RdoGong     = (RadioButton)findViewById(R.id.RdoGongLi);
		RdoNong     = (RadioButton)findViewById(R.id.RdoNongLi);
		ChkRun      = (CheckBox)findViewById(R.id.ChkRun);
		EdtName     = (EditText)findViewById(R.id.EdtName);
		EdtShengNian= (EditText)findViewById(R.id.EdtShengNian);
		EdtEvent    = (EditText)findViewById(R.id.EdtEvent);

		//字体工作
		UiSetTextSize();

		//填spinner工作
        String[]     sYear = new String[201];
    	String[]     sMonth= new String[12];
    	String[]     sDay  = new String[31];
    	String[]     sHour = new String[24];
    	String[]     sMinute=new String[60];
    	String[]     sSheng=new String[35];
    	String[]     sYong = new String[13];
    	String[]     sGua  = new String[7];
		// A single loop to 201 fills every list, and each guard stops at the length of its own
		// array. Year labels run 1900 to 2100, so a year's spinner position is the year minus
		// 1900.
		for (int i = 1; i <= 201; i++)
		{
			if (i <= 5)
				sYong[i-1] = Global.LLq[i-1];
			if (i <= 7)
				sGua[i-1] = Global.Slei[i-1];
			String stmp = String.format("%d年", i+1899);
			sYear[i-1] = stmp;
			if (i <= 12)
			{
				stmp = String.format("　%d月", i);
				// Single-digit labels get an extra leading space so that they line up with the
				// two-digit labels.
				if (i < 10) stmp=" "+stmp;
				sMonth[i-1]=stmp;
			}
			if (i <= 31)
			{
				stmp = String.format("　%d日", i);
				if (i < 10) stmp=" "+stmp;
				sDay[i-1]=stmp;
			}
			if (i <= 24)
			{
				stmp = String.format("%d时", i - 1);
				if (i<=10) stmp=" "+stmp;
				// Maps the hour to a Global.Dizhi index in two-hour blocks that start on odd
				// hours. 23 becomes 0 and then index 1, 0 gives 1, 1 becomes 2 and gives 2, and 22
				// gives 12 % 12 = 0.
				int t1 = i - 1;
				if (t1 % 2 == 1) t1 = (t1 + 1) % 24;
				t1 = (t1 / 2 + 1) % 12;
				stmp+=Global.Dizhi[t1];
				sHour[i-1]=stmp;
			}
			if (i <= 60)
			{
				stmp = String.format("　%d分", i - 1);
				if (i <= 10) stmp=" "+stmp;
				sMinute[i-1] = stmp;
			}
			if (i <= 35)
			{
				stmp = Global.DiName[i-1];
				sSheng[i-1] = stmp;
			}
		}
		// UiSetTextSize has already run by this point, so each adapter is given the final
		// m_iTextSize.
		MySpinnerAdapter adapterY = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, sYear);
		adapterY.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterY.g_iTextSize = m_iTextSize;
		SpnY.setAdapter(adapterY);
		MySpinnerAdapter adapterM = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, sMonth);
		adapterM.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterM.g_iTextSize = m_iTextSize;
		SpnM.setAdapter(adapterM);
		MySpinnerAdapter adapterD = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, sDay);
		adapterD.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterD.g_iTextSize = m_iTextSize;
		SpnD.setAdapter(adapterD);
		MySpinnerAdapter adapterH = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, sHour);
		adapterH.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterH.g_iTextSize = m_iTextSize;
		SpnH.setAdapter(adapterH);
		MySpinnerAdapter adapterMinute = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, sMinute);
		adapterMinute.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterMinute.g_iTextSize = m_iTextSize;
		SpnMinute.setAdapter(adapterMinute);
		MySpinnerAdapter adapterSheng = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, sSheng);
		adapterSheng.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterSheng.g_iTextSize = m_iTextSize;
		SpnSheng.setAdapter(adapterSheng);
		
        // The first five labels come from Global.LLq inside the loop. Positions 5 to 12 are fixed,
        // so SpnYong positions 0 to 12 are what gets stored in m_guaLi.yong.
        sYong[5] = "世爻";
        sYong[6] = "应爻";
        sYong[7] = "初爻";
        sYong[8] = "二爻";
        sYong[9] = "三爻";
        sYong[10]= "四爻";
        sYong[11]= "五爻";
        sYong[12]= "上爻";
		MySpinnerAdapter adapterYong = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, sYong);
		adapterYong.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterYong.g_iTextSize = m_iTextSize;
		SpnYong.setAdapter(adapterYong);
		MySpinnerAdapter adapterGua = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, sGua);
		adapterGua.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterGua.g_iTextSize = m_iTextSize;
		// Only the casting-method spinner is drawn in red.
		adapterGua.g_iColor    = Color.RED;
		SpnGuaStyle.setAdapter(adapterGua);
		
		String[]  sClass = {"财运","疾病","天气","婚姻","出行","行人","股票","彩票","开业","终身卦","住宅","生意","考学","求职","事业","临时保存"};
		MySpinnerAdapter adClass = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, sClass);
		adClass.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adClass.g_iTextSize = m_iTextSize;
		SpnClassName.setAdapter(adClass);
		
		String[]  sStyle = new String[2];
		sStyle[0] = "六爻盘 ";
		sStyle[1] = "梅花盘";
		MySpinnerAdapter adStyle = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, sStyle);
		adStyle.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adStyle.g_iTextSize = m_iTextSize;
		SpniStyle.setAdapter(adStyle);

		// Each index reverses the conversion in GetInputData: the year is shifted by 1900, month
		// and day by 1, and hour and minute are used directly. Each value must fall within its
		// spinner's range.
		SpnY.setSelection(m_guaLi.date[0]-1900);
		SpnM.setSelection(m_guaLi.date[1]-1);
		SpnD.setSelection(m_guaLi.date[2]-1);
		SpnH.setSelection(m_guaLi.date[3]);
		SpnMinute.setSelection(m_guaLi.date[4]);
		if (m_guaLi.nlorgl)
			RdoNong.setChecked(true);
		else
			RdoGong.setChecked(true);
		ChkRun.setChecked(m_guaLi.nlrun);
		EdtName.setText(String.valueOf(m_guaLi.name).trim());
		SpnSheng.setSelection(m_guaLi.sheng);
		EdtShengNian.setText(String.format("%d",m_guaLi.shengNian));
		SpnYong.setSelection(m_guaLi.yong);
		EdtEvent.setText(String.valueOf(m_guaLi.lei).trim());
		SpnClassName.setSelection(m_iClass);
		// The position picks the casting branch in onClick, so the stored guaIndex must be 0 to 6.
		SpnGuaStyle.setSelection((short)m_guaLi.guaIndex);
		SpniStyle.setSelection(m_guaLi.iStyle);
		
		// Attached after the saved province is selected. Every callback increments m_selCount
		// before rebuilding the city list, so ShengToShi can tell the first callback from later
		// user changes.
		class SpnSheng0OnSelectedListener implements AdapterView.OnItemSelectedListener
		{
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
			{
				m_selCount++;
				ShengToShi(position);
			}
			public void onNothingSelected(AdapterView<?> parent) {}
		}
		SpnSheng0OnSelectedListener spnSheng0OnSelected = new SpnSheng0OnSelectedListener();
		SpnSheng.setOnItemSelectedListener(spnSheng0OnSelected);
	}
	
	/**
	 * Rebuilds the city spinner for the selected province and fills m_jing/m_wei at the same
	 * positions. GetInputData depends on that alignment when it turns the city position into
	 * m_guaLi.jingdu and weidu.
	 */
	public void ShengToShi(int iItem)
	{
		String[]    sShi;
		String      shiNames;
		int         t1;
		int         t2 = 0;
		int         tol = -1;
		// The parameter is ignored. The position is read from SpnSheng itself, and values outside
		// 0 to 34 leave the current city list unchanged.
		t1 = SpnSheng.getSelectedItemPosition();
		switch(t1)
		{
		// Province 0 has a single fixed city with values 120 and 30. These are the same numbers
		// that GetInputData writes whenever sheng is 0.
		case 0:
			sShi = new String[1];
			sShi[0] = Global.DiName[0];
			MySpinnerAdapter adShi = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, sShi);
			adShi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			adShi.g_iTextSize = m_iTextSize;
			SpnShi.setAdapter(adShi);
			SpnShi.setSelection(0);
			m_jing[0] = 120;
			m_wei[0] = 30;
			return;
		case 1:
			shiNames = this.getResources().getString(R.string.id1);
			break;
		case 2:
			shiNames = this.getResources().getString(R.string.id2);
			break;
		case 3:
			shiNames = this.getResources().getString(R.string.id3);
			break;
		case 4:
			shiNames = this.getResources().getString(R.string.id4);
			break;
		case 5:
			shiNames = this.getResources().getString(R.string.id5);
			break;
		case 6:
			shiNames = this.getResources().getString(R.string.id6);
			break;
		case 7:
			shiNames = this.getResources().getString(R.string.id7);
			break;
		case 8:
			shiNames = this.getResources().getString(R.string.id8);
			break;
		case 9:
			shiNames = this.getResources().getString(R.string.id9);
			break;
		case 10:
			shiNames = this.getResources().getString(R.string.id10);
			break;
		case 11:
			shiNames = this.getResources().getString(R.string.id11);
			break;
		case 12:
			shiNames = this.getResources().getString(R.string.id12);
			break;
		case 13:
			shiNames = this.getResources().getString(R.string.id13);
			break;
		case 14:
			shiNames = this.getResources().getString(R.string.id14);
			break;
		case 15:
			shiNames = this.getResources().getString(R.string.id15);
			break;
		case 16:
			shiNames = this.getResources().getString(R.string.id16);
			break;
		case 17:
			shiNames = this.getResources().getString(R.string.id17);
			break;
		case 18:
			shiNames = this.getResources().getString(R.string.id18);
			break;
		case 19:
			shiNames = this.getResources().getString(R.string.id19);
			break;
		case 20:
			shiNames = this.getResources().getString(R.string.id20);
			break;
		case 21:
			shiNames = this.getResources().getString(R.string.id21);
			break;
		case 22:
			shiNames = this.getResources().getString(R.string.id22);
			break;
		case 23:
			shiNames = this.getResources().getString(R.string.id23);
			break;
		case 24:
			shiNames = this.getResources().getString(R.string.id24);
			break;
		case 25:
			shiNames = this.getResources().getString(R.string.id25);
			break;
		case 26:
			shiNames = this.getResources().getString(R.string.id26);
			break;
		case 27:
			shiNames = this.getResources().getString(R.string.id27);
			break;
		case 28:
			shiNames = this.getResources().getString(R.string.id28);
			break;
		case 29:
			shiNames = this.getResources().getString(R.string.id29);
			break;
		case 30:
			shiNames = this.getResources().getString(R.string.id30);
			break;
		case 31:
			shiNames = this.getResources().getString(R.string.id31);
			break;
		case 32:
			shiNames = this.getResources().getString(R.string.id32);
			break;
		case 33:
			shiNames = this.getResources().getString(R.string.id33);
			break;
		case 34:
			shiNames = this.getResources().getString(R.string.id34);
			break;
		default:
			return;
		}
		
		//将地点转换成两个数组
		ArrayAdapter<String> adapterShi = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
		// The resource string is a run of entries, each ending in '-', of the form name=a:b*c:d.
		// An entry is parsed only when its '-' is reached, so text after the last '-' is dropped.
		adapterShi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		for (int i = 0; i < shiNames.length(); i++)
		{
			if (shiNames.charAt(i) == '-')
			{
				String stmp = shiNames.substring(t2, i);
				t2 = i + 1;
				t1 = stmp.indexOf("=");
				// An entry with no '=', or with '=' as its first character, is skipped without
				// advancing tol. This keeps the spinner positions and the table indexes in step.
				if (t1 > 0)
				{
					adapterShi.add(stmp.substring(0, t1));
					tol++;
					stmp = stmp.substring(t1 + 1);
					t1 = stmp.indexOf(":");
					int t3 = stmp.indexOf("*");
					String buf = stmp.substring(0,t1);
					// Worked example: for "X=116:28*39:54-", m_jing gets 116 + 28/60 = 116.4667
					// and m_wei gets 39 + 54/60 = 39.9.
					m_jing[tol] = Integer.parseInt(buf);
					t1++;
					buf = stmp.substring(t1, t3);
					m_jing[tol]+=Integer.parseInt(buf) / 60.0;
					stmp = stmp.substring(t3+1);

					t1=stmp.indexOf(":");
					t3=stmp.length();
					buf=stmp.substring(0,t1);
					m_wei[tol]=Integer.parseInt(buf);
					t1++;
					buf=stmp.substring(t1,t3);
					m_wei[tol]+=Integer.parseInt(buf)/60.0;
				}
			}
		}
		
		// The names collected in the ArrayAdapter are copied into a plain array so that the city
		// spinner can use MySpinnerAdapter and the shared text size like the other spinners.
		tol = adapterShi.getCount();
		sShi = new String[tol];
		for (int i = 0; i < tol; i++)
			sShi[i] = adapterShi.getItem(i);
		MySpinnerAdapter adShi = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, sShi);
		adShi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adShi.g_iTextSize = m_iTextSize;
		SpnShi.setAdapter(adShi);
		// On the first callback the saved city is restored. That position must exist in the new
		// list.
		if (m_selCount > 1)
			SpnShi.setSelection(0);
		else
			SpnShi.setSelection(m_guaLi.shi);
	}
	public void onClick(View v)
	{
		// Returns the unchanged launching Intent with RESULT_CANCELED, so the caller receives none
		// of the edits.
		if (v == BtoCancel)
		{
			setResult(RESULT_CANCELED, getIntent());
			finish();
		}
		
		// Date.getYear() counts from 1900 and getMonth() from 0, which matches the spinner
		// positions directly. Only the day needs the -1. The values are treated as Gregorian with
		// no leap-month flag.
		if (v == BtoNow)
		{
			Date date = new Date();
			RdoGong.setChecked(true);
			ChkRun.setChecked(false);
			SpnY.setSelection(date.getYear());
			SpnM.setSelection(date.getMonth());
			SpnD.setSelection(date.getDate()-1);
			SpnH.setSelection(date.getHours());
			SpnMinute.setSelection(date.getMinutes());
		}
		
		// Keeps the zg and bg already in m_guaLi and returns the edited form without casting anew.
		if (v == BtoPaiOld)
		{
			if (GetInputData() == false) return;
			Intent iet = getIntent();
			Bundle bud = new Bundle();
			bud.putSerializable("TGlInfo", m_guaLi);
			bud.putSerializable("TGuaInputInfo", m_in);
			bud.putSerializable("TTimeGua", m_timeGua);
			bud.putInt("className", m_iClass);
			iet.putExtras(bud);
			setResult(main.Ret_Pai, iet);
			finish();
		}
		// Casting only starts once the form passes GetInputData. Each dialog's outcome is
		// collected in onActivityResult.
		if (v == BtoPai)
		{
			if (GetInputData() == false)
				return;
			int index = SpnGuaStyle.getSelectedItemPosition();
			switch (index)
			{
			case 0:
				{
					//调用
					Intent iet = new Intent(InputDlg.this, TongQianDlg.class);
					startActivityForResult(iet, Gua_TongQian);
					break;
				}
			case 1:
				{
					// The time dialog receives the current TTimeGua plus the calendar flags and
					// the date array that GetInputData has just written.
					Intent iet = new Intent(InputDlg.this, TimeGuaDlg.class);
					Bundle bud = new Bundle();
					bud.putSerializable("TTimeGua", m_timeGua);
					bud.putBoolean("time_nl", m_guaLi.nlorgl);
					bud.putBoolean("time_nlrun", m_guaLi.nlrun);
					bud.putShortArray("time_date", m_guaLi.date);
					iet.putExtras(bud);
					startActivityForResult(iet, Gua_Time_Time);
					break;
				}
			case 2:
				{
					Intent iet = new Intent(InputDlg.this, GuaNameDlg.class);
					startActivityForResult(iet, Gua_GuaName);
					break;
				}
			case 3:
				{
					Intent iet = new Intent(InputDlg.this, NumberGuaDlg.class);
					startActivityForResult(iet, Gua_GuaNumber);
					break;
				}
			case 4:
				{
					Intent iet = new Intent(InputDlg.this, HanZiGuaDlg.class);
					startActivityForResult(iet, Gua_GuaHanZi);
					break;
				}
			case 5:
				{
					Intent iet = new Intent(InputDlg.this, OtherGuaDlg.class);
					startActivityForResult(iet, Gua_GuaOther);
					break;
				}
			case 6:
				{
					// Casts locally from a number from 100 to 10000099, passed as text to
					// main.m_liuYao.Qg_Num. It then copies the seven zg and bg chars from
					// main.m_liuYao.F_guali and returns at once, without a child dialog.
					TGuaInputInfo in = new TGuaInputInfo();
					Random ran = new Random();
					int randNum = 100 + ran.nextInt(10000000);
					Toast.makeText(InputDlg.this, "已经随机起得一卦！", Toast.LENGTH_SHORT).show();
					String str1 = String.format("%d", randNum);
					main.m_liuYao.Qg_Num(str1, false, 0, in);
					for (int i=0; i<7; i++)
					{
						m_guaLi.zg[i] = main.m_liuYao.F_guali.zg[i];
						m_guaLi.bg[i] = main.m_liuYao.F_guali.bg[i];
					}
					Intent iet = getIntent();
					Bundle bud = new Bundle();
					bud.putSerializable("TGlInfo", m_guaLi);
					bud.putSerializable("TGuaInputInfo", m_in);
					bud.putSerializable("TTimeGua", m_timeGua);
					bud.putInt("className", m_iClass);
					iet.putExtras(bud);
					setResult(main.Ret_Pai, iet);
					finish();
					break;
				}
			}
		}
	}
	
	/**
	 * Returns false after showing a toast if the name, event or birth year is blank. In that case
	 * m_guaLi has already had its char fields zeroed. On success every control has been copied
	 * into m_guaLi and m_iClass.
	 */
	private boolean GetInputData()
	{
		int i;
		String stmp;
        // The char arrays are cleared first so that a shorter new value leaves no chars from the
        // previous one. The lengths are diname 31, lei 21, name 6, className 7 and strshi 5.
        for (i=0; i<31; i++)
		{
			m_guaLi.diname[i] = 0;
			if (i < 21)
				m_guaLi.lei[i] = 0;
			if (i < 6)
				m_guaLi.name[i] = 0;
			if (i < 7)
				m_guaLi.className[i] = 0;
			if (i < 5)
				m_guaLi.strshi[i] = 0;
		}
		stmp = EdtName.getText().toString().trim();
		if (stmp.length() == 0)
		{
			Toast.makeText(InputDlg.this, "姓名不能为空", Toast.LENGTH_LONG).show();
			return false;
		}
		stmp.getChars(0,stmp.length(), m_guaLi.name, 0);
		stmp = EdtEvent.getText().toString().trim();
		if (stmp.length() == 0)
		{
			Toast.makeText(InputDlg.this, "占问事宜不能为空", Toast.LENGTH_LONG).show();
			return false;
		}
		stmp.getChars(0, stmp.length(), m_guaLi.lei, 0);
		stmp = EdtShengNian.getText().toString().trim();
		if (stmp.length() == 0)
		{
			Toast.makeText(InputDlg.this, "生年不能为空", Toast.LENGTH_LONG).show();
			return false;
		}
		// The birth year is parsed as an int and narrowed to short.
		m_guaLi.shengNian = (short)Integer.parseInt(stmp);
		
		// date holds year, month 1 to 12, day 1 to 31, hour 0 to 23 and minute 0 to 59, which
		// reverses the selections made in onCreate.
		m_guaLi.date[0] = (short)(SpnY.getSelectedItemPosition() + 1900);
		m_guaLi.date[1] = (short)(SpnM.getSelectedItemPosition() + 1);
		m_guaLi.date[2] = (short)(SpnD.getSelectedItemPosition() + 1);
		m_guaLi.date[3] = (short)SpnH.getSelectedItemPosition();
		m_guaLi.date[4] = (short)SpnMinute.getSelectedItemPosition();
		m_guaLi.yong = (byte)SpnYong.getSelectedItemPosition();
		
		m_guaLi.nlorgl = RdoNong.isChecked();
		m_guaLi.nlrun = ChkRun.isChecked();
		m_guaLi.sheng = (short)SpnSheng.getSelectedItemPosition();
		m_guaLi.shi = (short)SpnShi.getSelectedItemPosition();
		int i1 = m_guaLi.shi;
		// The city position indexes the tables that ShengToShi filled for this province. Province
		// 0 uses the fixed pair instead.
		if (m_guaLi.sheng == 0)
		{
			m_guaLi.jingdu=120;
			m_guaLi.weidu=30;
		}
		else
		{
			m_guaLi.jingdu=m_jing[i1];
			m_guaLi.weidu=m_wei[i1];
		}
		// Stored as "province-city" label text.
		String stmp1 = (String)SpnSheng.getItemAtPosition(SpnSheng.getSelectedItemPosition());
		stmp1 += "-";
		stmp1 += (String)SpnShi.getItemAtPosition(SpnShi.getSelectedItemPosition());
		stmp1 = stmp1.trim();
		stmp1.getChars(0, stmp1.length(),m_guaLi.diname, 0);
		
		// The category position is returned as "className", and its label text goes into
		// m_guaLi.className.
		m_iClass = SpnClassName.getSelectedItemPosition();
		String stmp2 = (String)SpnClassName.getItemAtPosition(SpnClassName.getSelectedItemPosition());
		stmp2.getChars(0, stmp2.length(), m_guaLi.className, 0);
		
		// The casting-method label is stored in strshi alongside its index.
		m_guaLi.guaIndex = (byte)SpnGuaStyle.getSelectedItemPosition();
		m_guaLi.iStyle = (byte)SpniStyle.getSelectedItemPosition();
		String stmp3 = (String)SpnGuaStyle.getItemAtPosition(SpnGuaStyle.getSelectedItemPosition());
		stmp3.getChars(0, stmp3.length(), m_guaLi.strshi, 0);
		
		return true;
	}
	
	//返回值处理
	protected void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		int i;
		Intent iet;
		Bundle bud;
		// The switch uses the result code only. Any other code, including RESULT_CANCELED from a
		// child, matches no case, so this form stays open with nothing returned.
		switch (resultCode)
		{
		case Gua_TongQian:  //铜钱
			m_guaLi.zg=data.getCharArrayExtra("zg");
			m_guaLi.bg=data.getCharArrayExtra("bg");
			iet = getIntent();
			bud = new Bundle();
			bud.putSerializable("TGlInfo", m_guaLi);
			bud.putSerializable("TGuaInputInfo", m_in);
			bud.putSerializable("TTimeGua", m_timeGua);
			bud.putInt("className", m_iClass);
			iet.putExtras(bud);
			setResult(main.Ret_Pai, iet);
			finish();
			break;
		// Both time codes take zg, bg and a new TTimeGua from the child's Intent.
		case Gua_Time_Time: //时间
		case Gua_Time_ZhongShen: //终身
			m_guaLi.zg=data.getCharArrayExtra("zg");
			m_guaLi.bg=data.getCharArrayExtra("bg");
			m_timeGua = (TTimeGua)data.getSerializableExtra("TTimeGua");
			// For Gua_Time_ZhongShen, the child's five gDate values replace the form date, which
			// is then marked Gregorian and not a leap month.
			if (resultCode == Gua_Time_ZhongShen)
			{
				for (i=0; i<5; i++)
					m_guaLi.date[i] = m_timeGua.gDate[i];
				m_guaLi.nlorgl=false;
				m_guaLi.nlrun=false;
			}
			else
			{
				// For the plain time case, the date style and the 61-char chTime text are copied
				// into m_in.
				m_in.dateStyle = m_timeGua.dateStyle;
				for (i=0; i<61; i++)
					m_in.chIn[i] = m_timeGua.chTime[i];
			}
			
			iet = getIntent();
			bud = new Bundle();
			bud.putSerializable("TGlInfo", m_guaLi);
			bud.putSerializable("TGuaInputInfo", m_in);
			bud.putSerializable("TTimeGua", m_timeGua);
			bud.putInt("className", m_iClass);
			iet.putExtras(bud);
			setResult(main.Ret_Pai, iet);
			finish();
			break;
		case Gua_GuaName:  //卦名
			m_guaLi.zg=data.getCharArrayExtra("zg");
			m_guaLi.bg=data.getCharArrayExtra("bg");
		    iet = getIntent();
			bud = new Bundle();
			bud.putSerializable("TGlInfo", m_guaLi);
			bud.putSerializable("TGuaInputInfo", m_in);
			bud.putSerializable("TTimeGua", m_timeGua);
			bud.putInt("className", m_iClass);
			iet.putExtras(bud);
			setResult(main.Ret_Pai, iet);
			finish();
		    break;
		// This dialog's Intent is not read here. Get_GuaNumber reads the shared main.g_numGua that
		// the number dialog uses.
		case Gua_GuaNumber:  //字数卦
			Get_GuaNumber();
			iet = getIntent();
			bud = new Bundle();
			bud.putSerializable("TGlInfo", m_guaLi);
			bud.putSerializable("TGuaInputInfo", m_in);
			bud.putSerializable("TTimeGua", m_timeGua);
			bud.putInt("className", m_iClass);
			iet.putExtras(bud);
			setResult(main.Ret_Pai, iet);
			finish();
		    break;
		case Gua_GuaHanZi:  //汉字卦
			Get_GuaHanZi();
			iet = getIntent();
			bud = new Bundle();
			bud.putSerializable("TGlInfo", m_guaLi);
			bud.putSerializable("TGuaInputInfo", m_in);
			bud.putSerializable("TTimeGua", m_timeGua);
			bud.putInt("className", m_iClass);
			iet.putExtras(bud);
			setResult(main.Ret_Pai, iet);
			finish();
		    break;
		case Gua_GuaOther:  //其它卦
			m_guaLi.zg=data.getCharArrayExtra("zg");
			m_guaLi.bg=data.getCharArrayExtra("bg");
			iet = getIntent();
			bud = new Bundle();
			bud.putSerializable("TGlInfo", m_guaLi);
			bud.putSerializable("TGuaInputInfo", m_in);
			bud.putSerializable("TTimeGua", m_timeGua);
			bud.putInt("className", m_iClass);
			iet.putExtras(bud);
			setResult(main.Ret_Pai, iet);
			finish();
			break;
		}
	}
	
	/**
	 * Builds the input text from main.g_numGua: cOne alone when iDanShuang is 0, otherwise cOne
	 * and cTwo joined by a full-width comma. It stores the text in m_in.chIn, casts through
	 * main.m_liuYao.Qg_Num, and copies the seven resulting zg and bg chars. It always returns
	 * true.
	 */
	private boolean Get_GuaNumber()
	{
		String numText;
		if (main.g_numGua.iDanShuang == 0)
			numText = String.valueOf(main.g_numGua.cOne).trim();
		else
			numText = String.format("%s，%s", String.valueOf(main.g_numGua.cOne).trim(),
					String.valueOf(main.g_numGua.cTwo).trim());
		int i;
		for (i=0; i<61; i++)
			m_in.chIn[i] = 0;
		numText.getChars(0, numText.length(), m_in.chIn, 0);
		main.m_liuYao.Qg_Num(main.g_numGua,m_in);
		for (i=0; i<7; i++)
		{
			m_guaLi.zg[i] = main.m_liuYao.F_guali.zg[i];
			m_guaLi.bg[i] = main.m_liuYao.F_guali.bg[i];
		}
		return true;
	}
	
	/**
	 * Returns the HanZiKu count for one character. iFanJian 0 selects WordLen, and any other value
	 * selects WordLenJian.
	 */
	private int HanZiNum(String sWord)
	{
		int     iRet;
		if (main.g_hanZiGua.iFanJian == 0)
			iRet = HanZiKu.WordLen(sWord);
		else
			iRet = HanZiKu.WordLenJian(sWord);
		return iRet;
	}
	/**
	 * Computes the gua locally from main.g_hanZiGua. Character counts give the upper and lower
	 * numbers t1 and t2, the current hour gives the hour number, and these choose the two halves
	 * and the single changed position in zg/bg.
	 */
	private void Get_GuaHanZi()
	{
		Date   sTime;
		sTime = new Date();
		int t1, t2, t3, t4;
		int iShi;
		int i;
		char[] ctmp = new char[4];
		String strhz;
		if (main.g_hanZiGua.iDanShuang == 0)
			strhz = String.valueOf(main.g_hanZiGua.cOne).trim();
		else
			strhz = String.format("%s，%s", String.valueOf(main.g_hanZiGua.cOne).trim(),
					String.valueOf(main.g_hanZiGua.cTwo).trim());
		// With a single text, the first length/2 characters count toward t1 and the rest toward
		// t2. For 5 characters, the first 2 go to t1 and the last 3 to t2.
		if (main.g_hanZiGua.iDanShuang == 0)
		{
			t1 = 0;
			t2 = 0;
			for (i = 0; i < strhz.length(); i++)
			{
				String cTemp = strhz.substring(i,i+1);
				t3 = HanZiNum(cTemp);
				if (i < strhz.length() / 2)
					t1 += t3;
				else
					t2 += t3;
			}
		}
		else
		{
			String cText;
			t1 = 0;
			cText = String.valueOf(main.g_hanZiGua.cOne).trim();
			for (i=0; i < cText.length(); i++)
			{
				t3 = HanZiNum(cText.substring(i, i+1));
				t1+=t3;
			}
			t2 =0;
			cText = String.valueOf(main.g_hanZiGua.cTwo).trim();
			for (i=0; i < cText.length(); i++)
			{
				t3 = HanZiNum(cText.substring(i, i+1));
				t2+=t3;
			}
		}
		// Uses the current hour, not the form date. The mapping is the same as for the hour labels
		// but gives 1 to 12, so hour 21 becomes 22, then 12 % 12 = 0, then 12.
		iShi = sTime.getHours();
		if (iShi % 2 == 1) iShi = (iShi + 1) % 24;
		iShi = (iShi / 2 + 1) % 12;
		if (iShi == 0) iShi = 12;
		//处理
		for (i=0; i<61; i++) m_in.chIn[i]=0;
		strhz.getChars(0, strhz.length(), m_in.chIn, 0);
		m_in.up=(short)t1;
		m_in.down=(short)t2;
		m_in.total=(short)(t1+t2);
		
		// A remainder of 0 maps to 7. For example, t1 = 8 gives -1, which becomes 7, and t1 = 11
		// gives 2. G_zugua then fills ctmp for that index.
		int iGua=(t1%8)-1;
		if (iGua < 0) iGua = 7;
		Global.G_zugua((short)iGua,ctmp);
		for (i=0; i<3; i++) m_guaLi.zg[i]=ctmp[i];
		iGua=(t2%8)-1;
		if (iGua < 0) iGua=7;
		Global.G_zugua((short)iGua,ctmp);
		// ctmp from t1 fills zg[0..2] and ctmp from t2 fills zg[3..6]. zg[6] is zeroed later. bg
		// starts as a copy of zg.
		for (i=0; i<4; i++) m_guaLi.zg[i+3]=ctmp[i];
		for (i=0; i<7; i++) m_guaLi.bg[i]=m_guaLi.zg[i];
		
		//动爻
		switch(main.g_hanZiGua.iNumGuaStyle)
		{
		// iNumGuaStyle chooses the number used for the changed position: 0 uses both counts plus
		// the hour, 1 the hour alone, 2 both counts, and any other value t2 alone.
		case 0: t4=t1+t2+iShi;break;
		case 1: t4=iShi;break;
		case 2: t4=t2+t1;break;
		default: t4=t2;break;
		}
		// The number is reduced to 1 to 6 and counted from the end of the array. For example, 14 %
		// 6 = 2, and 7 - 2 = 5 gives index 4, while a result of 6 gives index 0.
		t4 = t4%6;
		if (t4 == 0) t4=6;
		t4=7-t4;
		// At the chosen position, zg gets digit d + 2 and bg gets 3 - d. For example, d = 1 gives
		// zg '3' and bg '2', and d = 0 gives zg '2' and bg '3'.
		t3=m_guaLi.zg[t4-1]-'0';
		m_guaLi.zg[t4-1] = (char)(t3+2+'0');
		m_guaLi.bg[t4-1] = (char)(2-t3+'0'+1);
		m_guaLi.zg[6] = 0;
		m_guaLi.bg[6] = 0;
		return;
	}
	
	/**
	 * Reads "uisize" from the "xa_liuyao" preferences, where the default of 5 means the layout
	 * sizes are kept. Any other value is applied to the labels, fields and buttons. It must run
	 * after the widget fields are looked up and before any adapter copies m_iTextSize.
	 */
	private void UiSetTextSize( )
	{
		SharedPreferences  set = this.getSharedPreferences("xa_liuyao", MODE_PRIVATE);
		m_iTextSize = 0;//UI默认值
		int size = set.getInt("uisize", 5);
		if (size != 5)
		{
			m_iTextSize = size;
			//上面控件
			TextView tName    = (TextView)findViewById(R.id.TextViewName);
			TextView tShengNian = (TextView)findViewById(R.id.TextViewShengNian);
			TextView tYongShen= (TextView)findViewById(R.id.TextViewYongShen);
			TextView tEvent   = (TextView)findViewById(R.id.TextViewEvent);
			TextView tGuaTime = (TextView)findViewById(R.id.TextViewGuaTime);
			TextView tAddress = (TextView)findViewById(R.id.TextViewAddress);
			TextView tClass   = (TextView)findViewById(R.id.TextViewClass);
			tName.setTextSize(size);
			tShengNian.setTextSize(size);
			tYongShen.setTextSize(size);
			tEvent.setTextSize(size);
			tGuaTime.setTextSize(size);
			tAddress.setTextSize(size);
			tClass.setTextSize(size);
			EdtName.setTextSize(size);
			EdtShengNian.setTextSize(size);
			EdtEvent.setTextSize(size);
			RdoGong.setTextSize(size);
			RdoNong.setTextSize(size);
			ChkRun.setTextSize(size);
			BtoPai.setTextSize(size);
			BtoPaiOld.setTextSize(size);
			BtoCancel.setTextSize(size);
			BtoNow.setTextSize(size);
		}
	}
}
