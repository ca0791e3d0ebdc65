/*
 * Runs a dialog where the user picks a solar or lunar date and time with spinners, converts it
 * through MYiDateEx, and returns two seven-character arrays, Azg and Abg, with an updated
 * TTimeGua. The caller supplies the stored TTimeGua and a reference date as intent extras. Every
 * date or time spinner change runs GongToNong. It fills F_gDate (solar), F_date (lunar plus cycle
 * indexes) and m_Gz (five encoded pairs via GetGz), and shows a summary in TxtInfo. The two build
 * buttons rerun GongToNong inside GuaTime or GuaZhongShen, which read those shared fields.
 * ChangeTimeGua then writes the UI state back into m_timeGua before setResult and finish.
 */
package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;

public class TimeGuaDlg extends Activity implements View.OnClickListener{

	private RadioButton RdoGong,RdoNong;
	private CheckBox ChkRun;
	private TextView TxtInfo;
	private Spinner SpnY,SpnM,SpnD,SpnH,SpnMinute,SpnSecond,SpnStyle;
	private Spinner SpnAdd,SpnZhongSel;
	private EditText EdtIn;
	private Button BtoTime,BtoCancel,BtoNow,BtoZhongShen,BtoDateTong;
	
	private MYiDateEx m_yiConn=new MYiDateEx();
	/**
	 * Filled by GongToNong from Gong_Nong; afterwards slot 0 holds a sixty-cycle year index and
	 * slot 1 may be replaced by a month derived from GetYue_SanJieQi, depending on m_monthSel.
	 */
	private short[] F_date=new short[5];
	/**
	 * Encoded pairs for year, month, day, hour and ten-minute slot; read back with %10 for the
	 * Tiangan index and %12 for the Dizhi index.
	 */
	private short[] m_Gz=new short[5];
	/**
	 * Solar year, month, day, hour, minute, second of the current selection, without the hour-23
	 * day advance.
	 */
	private short[] F_gDate=new short[6];
	/**
	 * Azg and Abg start as the same seven chars; they differ only at the single position rewritten
	 * by the build methods.
	 */
	private char[] Azg=new char[7];
	private char[] Abg=new char[7];
	/**
	 * Reference date from the "time_date" extra, restored by BtoDateTong as year, month, day,
	 * hour, minute.
	 */
	private short[] m_timeDate=new short[5];
	
	private TTimeGua m_timeGua;
	/**
	 * Read from the "timegua" preference (default 1); 0 makes GongToNong replace the lunar month
	 * with one computed from GetYue_SanJieQi.
	 */
	private short m_monthSel;
	/**
	 * Julian value of F_gDate, set by GongToNong before GetGz reads it.
	 */
	private double m_dtmpsat;
	private boolean m_timeNl,m_timeNlRun;
	/**
	 * 0 means adapters keep their default text size; otherwise the "uisize" preference value.
	 */
	private int m_iTextSize=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		String stmp="";
		String[] sYear = null;
		String[] sMonth = null;
		String[] sDay = null;
		String[] sHour = null;
		String[] sMinute = null;
	    String[] sSecond = null;
		
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.timegua);
		// The TTimeGua extra is dereferenced below without a null check, so callers must always
		// pass it.
		m_timeGua=(TTimeGua)getIntent().getSerializableExtra("TTimeGua");
		m_timeNl=getIntent().getBooleanExtra("time_nl", false);
		m_timeNlRun=getIntent().getBooleanExtra("time_nlrun", false);
		m_timeDate=getIntent().getShortArrayExtra("time_date");
		
		BtoTime=(Button) this.findViewById(R.id.BtoTimeGua);
		BtoTime.setOnClickListener(this);
		BtoCancel=(Button) this.findViewById(R.id.BtoTimeCancel);
		BtoCancel.setOnClickListener(this);
		BtoNow=(Button) this.findViewById(R.id.BtoNow2);
		BtoNow.setOnClickListener(this);
		BtoZhongShen=(Button) this.findViewById(R.id.BtoZhongShenGua);
		BtoZhongShen.setOnClickListener(this);
		TxtInfo=(TextView)this.findViewById(R.id.TxtTimeStr);
		BtoDateTong=(Button) this.findViewById(R.id.BtoDateTong);
		BtoDateTong.setOnClickListener(this);
		
		RdoGong=(RadioButton) this.findViewById(R.id.RdoGongLi2);
		RdoNong=(RadioButton) this.findViewById(R.id.RdoNongLi2);
		ChkRun=(CheckBox) this.findViewById(R.id.ChkRun2);
		SpnY=(Spinner) this.findViewById(R.id.SpnY2);
		SpnM=(Spinner) this.findViewById(R.id.SpnM2);
		SpnD=(Spinner) this.findViewById(R.id.SpnD2);
		SpnH=(Spinner) this.findViewById(R.id.SpnH2);
		SpnMinute=(Spinner) this.findViewById(R.id.SpnMin2);
		SpnSecond=(Spinner) this.findViewById(R.id.SpnSecond2);
		SpnStyle=(Spinner) this.findViewById(R.id.SpnTiemStyle);
		SpnAdd=(Spinner) this.findViewById(R.id.SpnTimeAdd);
		SpnZhongSel=(Spinner) this.findViewById(R.id.SpnZhongShen);
		EdtIn=(EditText) this.findViewById(R.id.EdtTimeIn);
		
		// Must run after the views are looked up and before the adapters are built, since both the
		// view text sizes and g_iTextSize depend on m_iTextSize.
		UiSetTextSize();
		
		sYear = new String[201];
		sMonth = new String[12];
		sDay = new String[31];
		sHour = new String[24];
		sMinute = new String[60];
		sSecond = new String[60];
		int t1,i;
		// One loop fills all lists; year entry i-1 is 1899+i, so index 0 is 1900 and index 200 is
		// 2100, which is why selections use year-1900.
		for(i=1;i<=201;i++)
		{
			stmp=String.format("%d年", 1899+i);
			sYear[i-1]=stmp;
			if (i<=12)
			{
				stmp=String.format("　%d月",i);
				if (i<10)stmp=" "+stmp;
				sMonth[i-1]=stmp;
			}
			if (i<=31)
			{
			  stmp=String.format("　%d日",i);
			  if (i<10)stmp=" "+stmp;
			  sDay[i-1]=stmp;
			}
			if (i<=24)
			{
			  stmp=String.format("%d时",i-1);
			  if (i<=10)stmp=" "+stmp;
			  // Maps the hour to a Dizhi index: odd hours round up to the next even hour, then
			  // (h/2+1)%12; e.g. 23 -> 0 -> 1, 0 -> 1, 13 -> 14 -> 8.
			  t1=i-1;
			  if(t1%2==1)t1=(t1+1)%24;
			  t1=(t1/2+1)%12;
			  stmp=stmp+Global.Dizhi[t1];
			  sHour[i-1]=stmp;
			}
			if (i<=60)
			{
			  stmp=String.format("　%d分",i-1);
			  if (i<=10)stmp=" "+stmp;
			  sMinute[i-1]=stmp;
			}
			if (i<=60)
			{
			  stmp=String.format("%d秒",i-1);
			  if (i<=10)stmp=" "+stmp;
			  sSecond[i-1]=stmp;
			}
		}
		
		MySpinnerAdapter adapterY = new MySpinnerAdapter(this,android.R.layout.simple_spinner_item, sYear);
		adapterY.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterY.g_iTextSize=m_iTextSize;
		SpnY.setAdapter(adapterY);
		MySpinnerAdapter adapterM = new MySpinnerAdapter(this,android.R.layout.simple_spinner_item, sMonth);
		adapterM.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterM.g_iTextSize=m_iTextSize;
		SpnM.setAdapter(adapterM);
		MySpinnerAdapter adapterD = new MySpinnerAdapter(this,android.R.layout.simple_spinner_item, sDay);
		adapterD.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterD.g_iTextSize=m_iTextSize;
		SpnD.setAdapter(adapterD);
		MySpinnerAdapter adapterH = new MySpinnerAdapter(this,android.R.layout.simple_spinner_item, sHour);
		adapterH.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterH.g_iTextSize=m_iTextSize;
		SpnH.setAdapter(adapterH);
		MySpinnerAdapter adapterMinute = new MySpinnerAdapter(this,android.R.layout.simple_spinner_item, sMinute);
		adapterMinute.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterMinute.g_iTextSize=m_iTextSize;
		SpnMinute.setAdapter(adapterMinute);
		MySpinnerAdapter adapterSecond = new MySpinnerAdapter(this,android.R.layout.simple_spinner_item, sSecond);
		adapterSecond.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterSecond.g_iTextSize=m_iTextSize;
		SpnSecond.setAdapter(adapterSecond);
		
		String[] sStyle=new String[4];
		sStyle[0]="年月日时";
		sStyle[1]="年月日时刻";
		sStyle[2]="时分";
		sStyle[3]="分秒";
		MySpinnerAdapter adStyle=new MySpinnerAdapter(this,android.R.layout.simple_spinner_item, sStyle);
		adStyle.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adStyle.g_iTextSize=m_iTextSize;
		SpnStyle.setAdapter(adStyle);
		
		String[] sAdd={"不加数","加汉字","加数字"};
		MySpinnerAdapter adAdd=new MySpinnerAdapter(this,android.R.layout.simple_spinner_item, sAdd);
		adAdd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adAdd.g_iTextSize=m_iTextSize;
		SpnAdd.setAdapter(adAdd);
		
		String[] sZhong=new String[2];
		sZhong[0]="以天干起";
		sZhong[1]="以地支起";
		MySpinnerAdapter adZhong=new MySpinnerAdapter(this,android.R.layout.simple_spinner_item, sZhong);
		adZhong.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adZhong.g_iTextSize=m_iTextSize;
		adZhong.g_iColor=Color.rgb(0, 128, 0);
		SpnZhongSel.setAdapter(adZhong);

		SharedPreferences set=this.getSharedPreferences("xa_liuyao", MODE_PRIVATE);
		m_monthSel=(short)set.getInt("timegua", 1);
		
		// Stored date fields index the spinners directly, so date[0] must lie in 1900..2100 and
		// month and day are 1-based.
		SpnY.setSelection(m_timeGua.date[0]-1900);
		SpnM.setSelection(m_timeGua.date[1]-1);
		SpnD.setSelection(m_timeGua.date[2]-1);
		SpnH.setSelection(m_timeGua.date[3]);
		SpnMinute.setSelection(m_timeGua.date[4]);
		SpnSecond.setSelection(m_timeGua.date[5]);
		SpnStyle.setSelection(m_timeGua.dateStyle);

		// tagIndex mirrors the SpnAdd position; other values leave SpnAdd and EdtIn at their
		// defaults.
		switch(m_timeGua.tagIndex)
		{
		case 0:
			SpnAdd.setSelection(0);
			EdtIn.setText("");
			break;
		case 1:
			SpnAdd.setSelection(1);
			EdtIn.setText(String.valueOf(m_timeGua.chTag).trim());
			break;
		case 2:
			SpnAdd.setSelection(2);
			EdtIn.setText(String.valueOf(m_timeGua.chTag).trim());
			break;
		}
		if(m_timeGua.zongIndex==0)SpnZhongSel.setSelection(0);
		  else SpnZhongSel.setSelection(1);
		
		RdoGong.setChecked(!m_timeGua.nlorgl);
		RdoNong.setChecked(m_timeGua.nlorgl);
		ChkRun.setChecked(m_timeGua.nlrun);
		
		// Each date and time spinner recomputes the summary; the radio buttons and leap checkbox
		// have no listener, so their changes show up only on the next spinner change or build.
		SpnY.setOnItemSelectedListener(new  android.widget.AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            	GongToNong();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
		SpnM.setOnItemSelectedListener(new  android.widget.AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            	GongToNong();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
		SpnD.setOnItemSelectedListener(new  android.widget.AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            	GongToNong();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
		SpnH.setOnItemSelectedListener(new  android.widget.AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            	GongToNong();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
		SpnMinute.setOnItemSelectedListener(new  android.widget.AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            	GongToNong();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
		SpnSecond.setOnItemSelectedListener(new  android.widget.AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            	GongToNong();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
	}
	
	/**
	 * Validates the selection and derives all calendar fields; returns false after showing a toast
	 * when the date does not exist or the solar year leaves 1900..2100.
	 */
	public boolean GongToNong()
	{
		short[] nTemp=new short[5];
		short[] Gdate=new short[5];
		StringBuffer stmp=new StringBuffer();
		int[] is={3,5};
		short[][] iJieQi=new short[is[0]][is[1]];
		
		nTemp[0]=(short)(SpnY.getSelectedItemPosition()+1900);
		nTemp[1]=(short)(SpnM.getSelectedItemPosition()+1);
		nTemp[2]=(short)(SpnD.getSelectedItemPosition()+1);
		nTemp[3]=(short)(SpnH.getSelectedItemPosition());
		nTemp[4]=(short)(SpnMinute.getSelectedItemPosition());
		if (RdoNong.isChecked())
		{
			// Lunar input: Nong_Gong fills Gdate with the solar date and puts any error text into
			// stmp for the toast.
			if (!m_yiConn.Nong_Gong(nTemp,Gdate,ChkRun.isChecked(),stmp))
			{
				Toast.makeText(this, stmp.toString().trim(), Toast.LENGTH_LONG).show();
				return false;
			}
			if (Gdate[0]>2100||Gdate[0]<1900)
	    	 {
	    		Toast.makeText(this,"时间越界，年份在1900-2100之间", Toast.LENGTH_LONG).show();
	    		return false;
	    	 }
			for(int i=0;i<5;i++)
				nTemp[i]=Gdate[i];
			// Hour 23 counts toward the next day, so only nTemp (used for the lunar date) is
			// advanced; Gdate keeps the real day, and the advance can push the year past 2100,
			// hence the second range check.
			if (Gdate[3]==23)
			    m_yiConn.IncDay(nTemp);
			if (nTemp[0]>2100||nTemp[0]<1900)
	    	{
	    		Toast.makeText(this,"时间越界，年份在1900-2100之间", Toast.LENGTH_LONG).show();
	    		return false;
	    	}
		}else
		{
		   	// Solar input is checked with ChkDate, so e.g. February 30 is rejected before any
		   	// conversion.
		   	if(!m_yiConn.ChkDate(nTemp))
			{
		   		Toast.makeText(this,"不存在这个日期", Toast.LENGTH_LONG).show();
		   		return false;
			}
		   	for(int i=0;i<5;i++)
				Gdate[i]=nTemp[i];
		   	if (Gdate[3]==23)
			    m_yiConn.IncDay(nTemp);
		   	if (nTemp[0]>2100||nTemp[0]<1900)
	    	{
	    		Toast.makeText(this,"时间越界，年份在1900-2100之间", Toast.LENGTH_LONG).show();
	    		return false;
	    	}
		}
		
		int t1;
    	for(t1=0;t1<5;t1++)
    		F_gDate[t1]=Gdate[t1];
    	F_gDate[5]=(short)SpnSecond.getSelectedItemPosition();
		// Both Julian values come from the unadvanced Gdate, so the year boundary below compares
		// the real moment.
		m_dtmpsat=m_yiConn.Cal2Julian(Gdate);
		double dtmps=m_yiConn.Cal2Julian(Gdate);
		// Gong_Nong reads the day-advanced nTemp; nTemp is reused below as output of GetJieQiDate,
		// so this call must come first.
		m_yiConn.Gong_Nong(nTemp, F_date);
		GetGz();
		
		String strHint="";
		// The year counts from the term date that GetJieQiDate returns for index 2 in that year; a
		// moment before it belongs to the previous year.
		m_yiConn.GetJieQiDate(Gdate[0],(short)2,true,nTemp);
		double dtmpe=m_yiConn.Cal2Julian(nTemp);
		t1=Gdate[0];
		if (dtmps<dtmpe)t1--;
		// Sixty-cycle year index; e.g. 1984 -> (1984-1863)%60 = 1, matching the m_Gz[0] formula in
		// GetGz.
		F_date[0]=(short)((t1-1863)%60);
		if(m_monthSel==0)
		{
		   t1=m_yiConn.GetYue_SanJieQi(F_gDate, iJieQi);
		   // Adding 24 keeps the value non-negative; e.g. t1=3 gives (3-2+24)%12 = 1.
		   F_date[1]=(short)((t1-2+24)%12);
		}
		strHint=strHint+String.format(" %s%s年%d月%d日", Global.Tiangan[F_date[0]%10],Global.Dizhi[F_date[0]%12],F_date[1],F_date[2]);
		strHint+=String.format("%s时%s刻", Global.Dizhi[m_Gz[3]%12],Global.Dizhi[m_Gz[4]%12]);
        TxtInfo.setText(strHint);
        
		return true;
	}
	
	/**
	 * Needs F_gDate and m_dtmpsat already set by GongToNong; writes all five slots of m_Gz through
	 * EncGanZhi.
	 */
	private void GetGz()
	{
		short[] nTemp=new short[5];
		int[] is={3,5};
		short[][] iqi=new short[is[0]][is[1]];
		
		double dtmps=m_dtmpsat;
		m_yiConn.GetJieQiDate(F_gDate[0],(short)2,true,nTemp);
		double dtmpe=m_yiConn.Cal2Julian(nTemp);
		int t1=nTemp[0];
		if (dtmps<dtmpe)t1--;
		// Same index as F_date[0]: 1984 -> (1984+6897)%60 = 1; the added 6000 is a multiple of 60
		// and does not change the result.
		m_Gz[0]=(short)((t1+897+6000)%60);
		int t2=m_yiConn.GetYue_SanJieQi(F_gDate, iqi);
		// Month pair: the year's Tiangan index is folded into 1..5, giving a start of (2k+1)%10
		// that is offset by the month number minus 3 (wrapped to 0..11); e.g. year index 1 and
		// month 3 give Tiangan 3, Dizhi 3.
		t1=m_Gz[0]%10;
		if (t1==0)t1=10;
		if (t1>5)t1=t1-5;
		t1=(t1*2+1)%10;
		t2=t2-3;
		if (t2<0)t2=t2+12;
		t1=(t1+t2)%10;
		t2=(t2+3)%12;
		m_Gz[1]=m_yiConn.EncGanZhi((short)t1, (short)t2);
		
		// F_gDate keeps the real day, so hour 23 moves the day pair on by one here instead.
		m_Gz[2]=(short)m_yiConn.GetRiZhu(F_gDate);
		if (F_gDate[3]==23)
	    	m_Gz[2]=(short)(++m_Gz[2]%60);

		t1=m_Gz[2]%10;
		t2=F_gDate[3];
		// Mapping 0 to 5 avoids a negative 0*2-1; because of the doubling mod 10, k and k+5
		// already give the same start.
		if (t1==0)t1=5;
		if (t2%2==1)
		{
			t2++;
			t2=t2%24;
		}
		// E.g. day Tiangan 1 at hour 0: t2 stays 0, t1 = (1+0)%10 = 1 and Dizhi (0+1)%12 = 1.
		t1=(t1*2-1+t2/2)%10;
		t2=(t2/2+1)%12;
		m_Gz[3]=m_yiConn.EncGanZhi((short)t1, (short)t2);
	    // Ten-minute slots counted from 01:00, wrapped over 1440 minutes, giving 1..12; e.g. 00:00
	    // -> 1380 -> 138%12+1 = 7, and 01:15 -> 15 -> 2.
	    t1=F_gDate[3]*60+F_gDate[4]-60;
	    if (t1<0) t1=t1+1440;
	    t2=(t1/10%12+1);
	    t1=m_Gz[3]%10;
	    if (t1==0)t1=5;
	    t1=(t1*2-1+t2-1)%10;
	    m_Gz[4]=m_yiConn.EncGanZhi((short)t1, (short)(t2%12));
	}
	
	/**
	 * Builds Azg and Abg from the style selected in SpnStyle plus an optional added number; runs
	 * GongToNong first so F_date, F_gDate and m_Gz are current.
	 */
	private boolean GuaTime()
	{
		int t1,t2,i,nAdd;
		String strhz;
		char[] ctmp=new char[4];

		nAdd=0;
		if(!GongToNong())return false;
		if(SpnAdd.getSelectedItemPosition()==0)
		{
			nAdd=0;
		}else if (SpnAdd.getSelectedItemPosition()==2) 
		{
			strhz=EdtIn.getText().toString().trim();
			if(strhz.length()!=0)
			{
			   for(i=0;i<strhz.length();i++)
				   if(strhz.charAt(i)<'0'||strhz.charAt(i)>'9')
				   {
					   Toast.makeText(this, "请输入数字！", Toast.LENGTH_LONG).show();
					   return false;
				   }
			   // Digit strings longer than three characters become 1000 before parsing, so
			   // parseInt never overflows and the range check rejects them.
			   nAdd=strhz.length()>3?1000:Integer.parseInt(strhz);
			}else nAdd=0;
			// An empty field gives 0, and more than three digits 1000; both are rejected.
			if (nAdd<=0||nAdd>999)
		    {
		    	Toast.makeText(this, "请输入1至999之间的数", Toast.LENGTH_LONG).show();
		    	EdtIn.setText("");
		    	return false;
		    }
		}
		else  if(SpnAdd.getSelectedItemPosition()==1)
		{
			strhz=EdtIn.getText().toString().trim();
	    	if(strhz.length()!=1)
	    	{
	    		Toast.makeText(this, "请输入一个汉字", Toast.LENGTH_LONG).show();
	    		return false;
	    	}
	    	// Adds the count that HanZiKu.WordLen returns for the character; 0 means it is not in
	    	// the table.
	    	nAdd=HanZiKu.WordLen(strhz);
	    	if(nAdd==0){
	    		Toast.makeText(this, "找不到“"+strhz+"”这个汉字的笔划", Toast.LENGTH_LONG).show();
	    	    return false;
	    	}
		}
		
		switch(SpnStyle.getSelectedItemPosition())
		{
		case 0:
			// Style 0 sums the lunar year index (0 read as 12), month and day; remainder 0 of the
			// sum mod 8 maps to index 7. E.g. 1+3+5 = 9 -> 9%8-1 = 0.
			t1=F_date[0]%12;
			if(t1==0)t1=12;
			t2=t1;
			t1=F_date[1];
			t2=t2+t1+F_date[2];
			t1=t2%8-1;
			if(t1<0)t1=7;
			Global.G_zugua((short)t1,ctmp);
			for(i=0;i<3;i++)
				Azg[i]=ctmp[i];
			t1=F_date[3];
			if (t1%2==1)
			{
			   t1++;
			   t1=t1%24;
			}
			// Hour folded to 1..12 as in onCreate; e.g. 14 -> 8, so the example sum becomes
			// 9+8+nAdd = 17 with no added number.
			t1=(t1/2+1);
			t2=t2+t1+nAdd;
			t1=t2%8-1;
			if(t1<0)t1=7;
			Global.G_zugua((short)t1,ctmp);
			for(i=0;i<4;i++)
				Azg[i+3]=ctmp[i];
			for(i=0;i<7;i++)
				Abg[i]=Azg[i];
			// Picks one of six positions from the total: 17%6 = 5 -> 7-5 = 2, so index 1 changes.
			// Digit d becomes '2'+d in Azg and '3'-d in Abg.
			t1=t2%6;
			if(t1==0)t1=6;
			t1=7-t1;
			t2=Azg[t1-1]-'0';
			Azg[t1-1]=(char)('2'+t2);
			Abg[t1-1]=(char)('3'-t2);
			break;
		case 1:
			// Style 1 adds the hour's Dizhi index to the first sum and the ten-minute slot's Dizhi
			// index (0 read as 12) to the second.
			t1=F_date[0]%12;
			if(t1==0)t1=12;
			t2=t1;
			t1=F_date[1];
			t2=t2+t1+F_date[2];
			t1=m_Gz[3]%12;
			if(t1==0)t1=12;
			t2=t2+t1;
			t1=t2%8-1;
			if(t1<0)t1=7;
			Global.G_zugua((short)t1,ctmp);
			for(i=0;i<3;i++)
				Azg[i]=ctmp[i];
			t1=m_Gz[4]%12;
			if(t1==0)t1=12;
			t2=t2+t1+nAdd;
			t1=t2%8-1;
			if(t1<0)t1=7;
			Global.G_zugua((short)t1,ctmp);
			for(i=0;i<4;i++)
				Azg[i+3]=ctmp[i];
			for(i=0;i<7;i++)
				Abg[i]=Azg[i];
			t1=t2%6;
			if(t1==0)t1=6;
			t1=7-t1;
			t2=Azg[t1-1]-'0';
			Azg[t1-1]=(char)('2'+t2);
			Abg[t1-1]=(char)('3'-t2);
			break;
		case 2:
			// Style 2 takes the first index from the hour's Dizhi index alone and the second from
			// the minute alone, e.g. 12 -> 3 and 30 -> 5; the position uses hour+minute+nAdd = 42
			// -> 6 -> index 0.
			t2=m_Gz[3]%12;
			if(t2==0)t2=12;
			t1=t2%8-1;
			if(t1<0)t1=7;
			Global.G_zugua((short)t1,ctmp);
			for(i=0;i<3;i++)
				Azg[i]=ctmp[i];
			t1=F_gDate[4];
			t2=t2+t1+nAdd;
			// The second index uses only the minute, so nAdd changes only the rewritten position
			// in styles 2 and 3.
			t1=t1%8-1;
			if(t1<0)t1=7;
			Global.G_zugua((short)t1,ctmp);
			for(i=0;i<4;i++)
				Azg[i+3]=ctmp[i];
			for(i=0;i<7;i++)
				Abg[i]=Azg[i];
			t1=t2%6;
			if(t1==0)t1=6;
			t1=7-t1;
			t2=Azg[t1-1]-'0';
			Azg[t1-1]=(char)('2'+t2);
			Abg[t1-1]=(char)('3'-t2);
			break;
		case 3:
			// Style 3 uses minute and second the way style 2 uses hour and minute.
			t2=F_gDate[4];
			t1=t2%8-1;
			if(t1<0)t1=7;
			Global.G_zugua((short)t1,ctmp);
			for(i=0;i<3;i++)
				Azg[i]=ctmp[i];
			t1=F_gDate[5];
			t2=t2+t1+nAdd;
			t1=t1%8-1;
			if(t1<0)t1=7;
			Global.G_zugua((short)t1,ctmp);
			for(i=0;i<4;i++)
				Azg[i+3]=ctmp[i];
			for(i=0;i<7;i++)
				Abg[i]=Azg[i];
			t1=t2%6;
			if(t1==0)t1=6;
			t1=7-t1;
			t2=Azg[t1-1]-'0';
			Azg[t1-1]=(char)('2'+t2);
			Abg[t1-1]=(char)('3'-t2);
			break;
			default:
				break;
		}
		return true;
	}
	
	/**
	 * Same steps as style 0 of GuaTime without the added number; SpnZhongSel chooses the year's
	 * Dizhi index (%12, 0 read as 12) or Tiangan index (%10, 0 read as 10) as the start.
	 */
	private boolean GuaZhongShen()
	{
		int t1,t2,i;
		char[] ctmp=new char[4];

		if(!GongToNong())return false;
		
		if(SpnZhongSel.getSelectedItemPosition()==1)
		{
			t1=F_date[0]%12;
			if(t1==0)t1=12;
		}else 
		{
			t1=F_date[0]%10;
			if(t1==0)t1=10;
		}
	    t2=t1;  t1=F_date[1];
		t2=t2+t1+F_date[2];
		t1=t2%8-1;
		if(t1<0)t1=7;
		Global.G_zugua((short)t1,ctmp);
		for(i=0;i<3;i++)
			Azg[i]=ctmp[i];
		t1=F_date[3];
		if (t1%2==1)
		{
		   t1++;
		   t1=t1%24;
		}
		t1=(t1/2+1);
		t2=t2+t1;
		t1=t2%8-1;
		if(t1<0)t1=7;
		Global.G_zugua((short)t1,ctmp);
		for(i=0;i<4;i++)
			Azg[i+3]=ctmp[i];
		for(i=0;i<7;i++)
			Abg[i]=Azg[i];
		t1=t2%6;
		if(t1==0)t1=6;
		t1=7-t1;
		t2=Azg[t1-1]-'0';
		Azg[t1-1]=(char)('2'+t2);
		Abg[t1-1]=(char)('3'-t2);
		
		return true;
	}
	
	/**
	 * Copies the current UI state into m_timeGua so it can be returned and restored by onCreate on
	 * the next opening.
	 */
	private void ChangeTimeGua()
	{
		int i,t1;
		
		// Clears 61 chars of chTime and 5 of chTag so shorter new text leaves no old characters
		// behind.
		for(i=0;i<61;i++)
		{
			m_timeGua.chTime[i]='\0';
			if(i<5)m_timeGua.chTag[i]='\0';
		}
		t1=SpnY.getSelectedItemPosition()+1900;
		m_timeGua.date[0]=(short)t1;
		m_timeGua.date[1]=(short)(SpnM.getSelectedItemPosition()+1);
		m_timeGua.date[2]=(short)(SpnD.getSelectedItemPosition()+1);
		m_timeGua.date[3]=(short)SpnH.getSelectedItemPosition();
		m_timeGua.date[4]=(short)SpnMinute.getSelectedItemPosition();
		m_timeGua.date[5]=(short)SpnSecond.getSelectedItemPosition();
		m_timeGua.dateStyle=(byte)SpnStyle.getSelectedItemPosition();
		m_timeGua.nlorgl=RdoNong.isChecked();
		m_timeGua.nlrun=ChkRun.isChecked();
		String stmp=TxtInfo.getText().toString().trim();
		// Stores the summary that the last successful GongToNong left in TxtInfo.
		stmp.getChars(0,stmp.length(),m_timeGua.chTime,0);
		if(SpnAdd.getSelectedItemPosition()==0)
		{
			m_timeGua.tagIndex=0;
		}else if(SpnAdd.getSelectedItemPosition()==1)
		{
			m_timeGua.tagIndex=1;
			stmp=EdtIn.getText().toString().trim();
			// The tag keeps at most 5 characters, matching the cleared length.
			stmp.getChars(0, Math.min(stmp.length(), 5), m_timeGua.chTag, 0);
		}else 
		{
			m_timeGua.tagIndex=2;
			stmp=EdtIn.getText().toString().trim();
			stmp.getChars(0, Math.min(stmp.length(), 5), m_timeGua.chTag, 0);
		}
		if(SpnZhongSel.getSelectedItemPosition()==0)
			m_timeGua.zongIndex=0;
		else m_timeGua.zongIndex=1;
		// gDate receives the solar date from the last GongToNong, not the possibly lunar spinner
		// values.
		for(i=0;i<6;i++)
			m_timeGua.gDate[i]=F_gDate[i];
		
	}
	
	/**
	 * Each button is compared separately; only one can match a given view.
	 */
	public void onClick(View v) {
		if(v==BtoCancel)
		{
			this.setResult(RESULT_CANCELED);
			this.finish();
		}
		if(v==BtoNow)
		{
			Date date=new Date(); 
			RdoGong.setChecked(true);
			ChkRun.setChecked(false);
			// Date.getYear is years since 1900 and getMonth is 0-based, so both map straight to
			// spinner indexes; each selection fires the listener and GongToNong.
			SpnY.setSelection(date.getYear());
			SpnM.setSelection(date.getMonth());
			SpnD.setSelection(date.getDate()-1);
			SpnH.setSelection(date.getHours());
			SpnMinute.setSelection(date.getMinutes());
			SpnSecond.setSelection(date.getSeconds());
		}
		if(v==BtoDateTong)
		{
			// Restores the reference date from the intent extras with the seconds reset to 0.
			if(!m_timeNl)RdoGong.setChecked(true);
			else RdoNong.setChecked(true);
			ChkRun.setChecked(m_timeNlRun);
			SpnY.setSelection(m_timeDate[0]-1900);
			SpnM.setSelection(m_timeDate[1]-1);
			SpnD.setSelection(m_timeDate[2]-1);
			SpnH.setSelection(m_timeDate[3]);
			SpnMinute.setSelection(m_timeDate[4]);
			SpnSecond.setSelection(0);
		}
		if (v==BtoTime)
		{
			if (!GuaTime())return;
			this.ChangeTimeGua();
			// Results go back on the launching intent: zg and bg arrays plus the updated TTimeGua,
			// with a result code telling the caller which build ran.
			Intent iet=this.getIntent();
			Bundle bud=new Bundle();
			bud.putCharArray("zg", Azg);
			bud.putCharArray("bg", Abg);
			bud.putSerializable("TTimeGua", m_timeGua);
			iet.putExtras(bud);
			this.setResult(InputDlg.Gua_Time_Time,iet);
			this.finish();
		}
		if (v==BtoZhongShen)
		{
			if (!GuaZhongShen())return;
			this.ChangeTimeGua();
			Intent iet=this.getIntent();
			Bundle bud=new Bundle();
			bud.putCharArray("zg", Azg);
			bud.putCharArray("bg", Abg);
			bud.putSerializable("TTimeGua", m_timeGua);
			iet.putExtras(bud);
			this.setResult(InputDlg.Gua_Time_ZhongShen,iet);
			this.finish();
		}
	}
	
	/**
	 * Size 5 is the default and leaves the layout sizes untouched; any other value is applied to
	 * these views and passed to the adapters through m_iTextSize.
	 */
	private void UiSetTextSize()
	{
		SharedPreferences set=this.getSharedPreferences("xa_liuyao", MODE_PRIVATE);
		m_iTextSize=0;
		int size=set.getInt("uisize", 5);
		if (size!=5)
		{
			m_iTextSize=size;
			TextView tGuaTime=(TextView) this.findViewById(R.id.TextViewGuaTime2);
			TextView tGuaStyle=(TextView) this.findViewById(R.id.TextViewTimeGuaStyle);
			TextView tAdd=(TextView) this.findViewById(R.id.TextViewTag);
			tGuaTime.setTextSize(size);
			tGuaStyle.setTextSize(size);
			tAdd.setTextSize(size);
			EdtIn.setTextSize(size);
			RdoGong.setTextSize(size);
			RdoNong.setTextSize(size);
			ChkRun.setTextSize(size);
			TxtInfo.setTextSize(size);
			BtoTime.setTextSize(size);
			BtoZhongShen.setTextSize(size);
			BtoNow.setTextSize(size);
			BtoCancel.setTextSize(size);
			BtoDateTong.setTextSize(size);
		}
	}
}
