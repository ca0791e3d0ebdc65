/*
 * Lets the user edit the criteria for searching stored records. It reads a TSearchData and a
 * category index from the launching Intent and fills the spinners, text fields and check boxes
 * from them. On search, GetInputSearch writes the widgets back into that same TSearchData, and
 * main.m_openData.SearchData fills m_id with the ids of matching records. The updated criteria,
 * the category index and the id list then go back to the caller with result code 1000.
 * UiSetTextSize must run before the spinner adapters are built, because it sets the m_iTextSize
 * value that the adapters copy.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class SearchDlg extends Activity implements View.OnClickListener 
{
	private Button BtoAll;
	private Button BtoClose;
	private Button BtoSearch;
	private Spinner SpnSex;
	private Spinner SpnSheng;
	private Spinner SpnClass;
	private EditText EdtStart;
	private EditText EdtEnd;
	private EditText EdtName;
	private CheckBox ChkClass;
	private CheckBox ChkName;
	/**
	 * Position of the category spinner. It is read from the "classInd" extra, returned under the
	 * same key, and updated from the spinner on every search.
	 */
	private int m_iClass = 0;
	/**
	 * Receives the ids of matching records from SearchData, with a -2 entry after the last one; it
	 * has room for 501 entries.
	 */
	private int[] m_id = new int[501];
	/**
	 * Search criteria shared with the caller. onCreate replaces this initial object with the one
	 * passed under "TSearchData", and GetInputSearch edits it in place.
	 */
	private TSearchData m_search=new TSearchData();
	/**
	 * Text size copied into the spinner adapters; it stays 0 when the stored size is the default
	 * value of 5.
	 */
	private int	m_iTextSize=0;
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        // onCreate relies on the caller supplying both extras, since m_search is read straight
        // away below.
        m_search=(TSearchData)getIntent().getSerializableExtra("TSearchData");
        m_iClass=getIntent().getExtras().getInt("classInd");
        //init UI
        BtoAll=(Button)findViewById(R.id.BtoAll);
        BtoSearch=(Button)findViewById(R.id.BtoSearchData);
        BtoClose=(Button)findViewById(R.id.BtoClose);
        BtoAll.setOnClickListener(this);
        BtoSearch.setOnClickListener(this);
        BtoClose.setOnClickListener(this);
        SpnSex=(Spinner)findViewById(R.id.SpnSex);
        SpnSheng=(Spinner)findViewById(R.id.SpnShengFen);
        SpnClass=(Spinner)findViewById(R.id.SpnClassBie);
        EdtStart=(EditText)findViewById(R.id.EdtStartY);
        EdtEnd=(EditText)findViewById(R.id.EdtEndY);
        EdtName=(EditText)findViewById(R.id.EdtNameS);
        ChkClass=(CheckBox)findViewById(R.id.ChkClass);
        ChkName=(CheckBox)findViewById(R.id.ChkName);
        //set ui text size
        UiSetTextSize();
        
        // Built after UiSetTextSize so that each adapter copies the final m_iTextSize. Position 0
        // of this list and of the two below stands for an unused criterion, which is how
        // GetInputSearch reads it.
        String[] sClass = {"不用此项","财运","疾病","天气","婚姻","出行","行人","股票","彩票","开业","终身卦","住宅","生意","考学","求职","事业","临时保存"};  
        MySpinnerAdapter adClass = new MySpinnerAdapter(this,android.R.layout.simple_spinner_item,sClass);  
        adClass.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adClass.g_iTextSize=m_iTextSize;
        SpnClass.setAdapter(adClass);
        
        String[] sSex = {"不用此项","男","女"};  
        MySpinnerAdapter adSex = new MySpinnerAdapter(this,android.R.layout.simple_spinner_item,sSex);  
        adSex.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adSex.g_iTextSize=m_iTextSize;
        SpnSex.setAdapter(adSex);
        
        // Slot 0 is the unused entry and slots 1-35 copy Global.DiName[0..34], so the spinner
        // position equals the stored sheng index plus one.
        String[] sSheng= new String[36];  
        sSheng[0]="不用此项";
        for(int i=0;i<35;i++)
        	sSheng[i+1]=Global.DiName[i];
        MySpinnerAdapter adSheng=new MySpinnerAdapter(this,android.R.layout.simple_spinner_item,sSheng);  
        adSheng.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adSheng.g_iTextSize=m_iTextSize;
        SpnSheng.setAdapter(adSheng);
      
        //设置成上次选定项
        int it=0;
        // Sex maps to position 0 when Bsex is off; otherwise it maps to 1 when sex is true and 2
        // when it is false.
        if(m_search.Bsex)
        	it=(m_search.sex==true)?(1):(2);
        else
        	it=0;
        SpnSex.setSelection(it);
        // sheng is -1 when unused, which lands on position 0; for example, sheng 3 selects
        // position 4.
        SpnSheng.setSelection(m_search.sheng+1);
        if(m_search.Bdate)
        {
        	// Stored years of zero or below are shown one lower, which reverses the shift
        	// GetInputSearch applies to negative years; for example, a stored 0 is shown as -1.
        	it=(m_search.y1<=0)?(m_search.y1-1):(m_search.y1);
        	String stmp=String.format("%d",it);
        	EdtStart.setText(stmp);
        	it=(m_search.y2<=0)?(m_search.y2-1):(m_search.y2);
        	stmp=String.format("%d",it);
        	EdtEnd.setText(stmp);
        }
        else
        {
        	EdtStart.setText("");
        	EdtEnd.setText("");
        }
        	
        // Iname 0 means there is no name criterion; 1 shows the check box cleared and 2 shows it
        // ticked.
        if(m_search.Iname==0)
        	EdtName.setText("");
        else
        {//转为string
        	ChkName.setChecked((m_search.Iname==1)?(false):(true));
            EdtName.setText(String.valueOf(m_search.name).trim());
        }
        
        // Icname uses the same 0/1/2 coding as Iname for the category check box. The spinner
        // position comes from m_iClass in both branches.
        if(m_search.Icname==0)
        {
        	SpnClass.setSelection(m_iClass);
        }
        else
        {
        	ChkClass.setChecked((m_search.Icname==1)?(false):(true));
        	SpnClass.setSelection(m_iClass);
        }
    }
    //  处理点击事件
	@Override
	public void onClick(View v) 
	{
		// Returns the launching Intent with RESULT_CANCELED, without reading any input.
		if(v==BtoClose)
		{//关闭窗口
			setResult(RESULT_CANCELED,getIntent());
			finish();
		}
		// Resets every widget to its unused state without touching m_search; the cleared values
		// take effect only when search is pressed.
		if(v==BtoAll)
		{
			SpnSex.setSelection(0);
			SpnSheng.setSelection(0);
			EdtStart.setText("");
			EdtEnd.setText("");
			SpnClass.setSelection(0);
			ChkClass.setChecked(false);
			EdtName.setText("");
			ChkName.setChecked(false);
			Toast.makeText(this,"清空所有查找条件后，可以查找所有卦例！",Toast.LENGTH_LONG).show();
		}
		if(v==BtoSearch)
		{
			// Stops before any input is read when the open data holds no records.
			if(main.m_openData.GetRecordCount()==0)
			{
				Toast.makeText(this,"没有记录，无从查找。",Toast.LENGTH_LONG).show();
				return;
			}
			// Invalid year input keeps the dialog open; GetInputSearch has already shown the
			// reason.
			if(!GetInputSearch())  return; 
			
			int count=main.m_openData.SearchData(m_search, m_id);
			// Marks the end of the result list with -2, so the receiver can find the count from
			// the array alone.
			m_id[count]=-2;
			if(count==0)
			{				
				Toast.makeText(this,"没有找到符合条件的卦例。",Toast.LENGTH_LONG).show();
				return ;
			}
			
			String str1=String.format("共找到%d条记录！",count);
			Toast toastFoot = Toast.makeText(this,str1,Toast.LENGTH_LONG);
			toastFoot.show();	
			
	        // Reuses the launching Intent: it overwrites the TSearchData and classInd extras, adds
	        // getId, and returns the Intent with result code 1000.
	        Intent iet=getIntent();
	        Bundle bud=new Bundle();//存储数据    
	        bud.putSerializable("TSearchData",m_search);	        
	        bud.putInt("classInd", m_iClass);
	        bud.putIntArray("getId", m_id);
	        iet.putExtras(bud);
			setResult(1000,iet);
			finish();
		}
	}
	
	//从输入框中获取信息
	private boolean GetInputSearch()
	{
		// Copies each widget into m_search and returns false only when the year range fails
		// validation; fields set before that point stay changed.
		String stmp1;
		String stmp=null;
		short y1,y2;
		// Position 0 stores -1, and position p stores p-1.
		m_search.sheng=(SpnSheng.getSelectedItemPosition()==0)?(-1):(short)(SpnSheng.getSelectedItemPosition()-1);
		
		if(SpnSex.getSelectedItemPosition()==0)
			m_search.Bsex=false;
		else
		{	m_search.Bsex=true;
			m_search.sex=(SpnSex.getSelectedItemPosition()==1)?(true):(false);
		}
		// A date range is used only when both year fields are non-empty; otherwise Bdate is
		// cleared and y1 and y2 keep their old values.
		if(EdtStart.getText().toString().trim().length()==0 || EdtEnd.getText().toString().trim().length()==0)
            m_search.Bdate=false;
		else
		{
			m_search.Bdate=true;
			y1=(short) Integer.parseInt(EdtStart.getText().toString().trim(),10);
			y2=(short) Integer.parseInt(EdtEnd.getText().toString().trim(),10);
			// Both years must lie between 1800 and 2100, and the start year must not exceed the
			// end year; for example, 1990 to 1985 fails the second check.
			if(y1<1800 || y1>2100 || y2<1800 || y2>2100)
			{
				Toast.makeText(this,"年份必须在1800到2100年之间",Toast.LENGTH_LONG).show();	
				return false;				
			}
			
			if(y1>y2)
			{
				Toast.makeText(this,"结束年必须大于或等于起始年",Toast.LENGTH_LONG).show();	
				return false;
			}
			// Negative years move up by one before they are stored, matching the minus-one shift
			// onCreate uses when showing them.
			y1=(y1<0)?(short)(y1+1):y1;
			y2=(y2<0)?(short)(y2+1):y2;
			m_search.y1=y1;
			m_search.y2=y2;
		}
        stmp=EdtName.getText().toString().trim();
		if(stmp.length()!=0)
		{
			// 1 means the name check box is cleared and 2 means it is ticked. The first six chars
			// of name are zeroed before the trimmed text is copied in at index 0.
			m_search.Iname=(byte)(ChkName.isChecked()==true?2:1);
			for(int i=0;i<6;i++)
				m_search.name[i]=(char)0;
			stmp.getChars(0, stmp.length(), m_search.name,0);
		}
		else
			m_search.Iname=0;
		// A non-zero category stores the spinner's label text in cname after zeroing its first
		// seven chars; position 0 clears the category criterion.
		if(SpnClass.getSelectedItemPosition()!=0)
		{
			stmp1=(String)SpnClass.getItemAtPosition(SpnClass.getSelectedItemPosition());
			m_search.Icname=(byte)(ChkClass.isChecked()==true?2:1);
			for(int i=0;i<7;i++)
				 m_search.cname[i]=(char)0;
			stmp1.getChars(0, stmp1.length(), m_search.cname,0);
		}
		else
			m_search.Icname=0;
		// Saved so that it is passed back to the caller as classInd.
		m_iClass=SpnClass.getSelectedItemPosition();
		// This dialog resets Ievent to 0 on every successful read.
		m_search.Ievent=0;
		return true;
	}
	
	private void UiSetTextSize()
	{
		// A stored size of 5 is the default entry saved by SetDlg, so widgets keep their layout
		// sizes and m_iTextSize stays 0. Any other value is applied here to the labels, fields,
		// check boxes and buttons, and to the spinners through m_iTextSize.
		SharedPreferences set = getSharedPreferences("xa_liuyao", MODE_PRIVATE);
		m_iTextSize=0;
		int size = set.getInt("uisize",5);
		if(size!=5)
		{
			m_iTextSize=size;
			TextView tSex = (TextView)findViewById(R.id.TextViewSex);
	    	TextView tSheng = (TextView)findViewById(R.id.TextViewSheng);
	    	TextView tStartY = (TextView)findViewById(R.id.TextViewStartY);
	    	TextView tToY = (TextView)findViewById(R.id.TextViewToY);
	    	TextView tClass = (TextView)findViewById(R.id.TextViewClass2);
	    	TextView tName = (TextView)findViewById(R.id.TextViewName2);
	    	tSex.setTextSize(size);
	    	tSheng.setTextSize(size);
	    	tStartY.setTextSize(size);
	    	tToY.setTextSize(size);
	    	tClass.setTextSize(size);
	    	tName.setTextSize(size);
	    	EdtStart.setTextSize(size);
	    	EdtEnd.setTextSize(size);
	    	EdtName.setTextSize(size);
	    	ChkClass.setTextSize(size);
	    	ChkName.setTextSize(size);
	    	BtoAll.setTextSize(size);
	    	BtoSearch.setTextSize(size);
	    	BtoClose.setTextSize(size);
		}
	}
}
