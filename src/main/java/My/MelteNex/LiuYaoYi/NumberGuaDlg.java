/*
 * Collects one or two digit strings and a spinner choice, checks them, and writes them into the
 * shared number-input object (main.g_numGua) before returning the result code
 * InputDlg.Gua_GuaNumber. onCreate loads the fields from that object, and the two radio buttons
 * turn the second field on or off. On OK, GetInput clears both digit buffers and refills them only
 * after CheckNumIn accepts each string. The caller reads the values back from the shared object,
 * not from intent extras.
 */
package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class NumberGuaDlg extends Activity  implements OnClickListener{
	/**
	 * Holds the same object as main.g_numGua, so every write in GetInput is what the caller sees
	 * once this activity finishes.
	 */
	private TNumGuaIn	m_in;
	private  RadioButton RdoDang;
	private  RadioButton RdoShuang;
	private  EditText EdtOne;
	private  EditText EdtTwo;
	private  Spinner	SpnDong;
	private  Button	BtoOk;
	private  Button	BtoCancel;
	/**
	 * Stays 0 when the preferred size is the default of 5; otherwise it holds that size and is
	 * passed to the spinner adapter.
	 */
	private int	m_iTextSize;

	public void onCreate(Bundle savedInstanceState) {    
		super.onCreate(savedInstanceState);
		m_iTextSize=0;
		setContentView(R.layout.numbergua);
		m_in=main.g_numGua;
		
		RdoDang=(RadioButton)findViewById(R.id.RdoNumGua0);
		RdoShuang=(RadioButton)findViewById(R.id.RdoNumGua1);
		EdtOne=(EditText)findViewById(R.id.EdtNumOne);
		EdtTwo=(EditText)findViewById(R.id.EdtNumTwo);
		SpnDong=(Spinner)findViewById(R.id.SpnNumDong);
		BtoOk=(Button)findViewById(R.id.BtoNumOk);
		BtoCancel=(Button)findViewById(R.id.BtoNumCancel);
		
		BtoOk.setOnClickListener(this);
		BtoCancel.setOnClickListener(this);
		
		// This call must come after the findViewById lookups above, because it resizes EdtOne,
		// EdtTwo, both radio buttons and both buttons.
		UiSetTextSize();
		
		String[] sDong={"时辰数加数字和","时辰数","数字和"};
		MySpinnerAdapter adDong=new MySpinnerAdapter(this,android.R.layout.simple_spinner_item,sDong);
		adDong.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adDong.g_iTextSize=m_iTextSize;
		SpnDong.setAdapter(adDong);
		
		// A value of 0 means single-number mode with the second field disabled; any other value
		// selects two-number mode.
		if(m_in.iDanShuang==0)
		{
			RdoDang.setChecked(true);
			RdoShuang.setChecked(false);
			EdtTwo.setEnabled(false);
		}
		else
		{
			RdoDang.setChecked(false);
			RdoShuang.setChecked(true);
		}
		// valueOf copies the whole zero-padded buffer, and trim removes the trailing zero chars
		// because they fall at or below the space character, so "12" followed by zeros shows as
		// "12".
		EdtOne.setText(String.valueOf(m_in.cOne).trim());
		EdtTwo.setText(String.valueOf(m_in.cTwo).trim());
		// The stored style must be 0, 1 or 2 to match the three spinner entries.
		SpnDong.setSelection(m_in.iNumGuaStyle);

		//如果选择单数,则屏蔽第二个数字框
		RdoDang.setOnClickListener(new OnClickListener(){
			public void onClick(View v)
			{
				EdtTwo.setEnabled(false);
			}
		});
		//如果选择双数,则恢复第二个数字框
		RdoShuang.setOnClickListener(new OnClickListener(){
			public void onClick(View v)
			{
				EdtTwo.setEnabled(true);
			}
		});
	}
	
	/**
	 * Returns the error text and reports pass or fail through bRet[0]. An empty string or "5"
	 * fails the length check. "1a" passes the length check but fails the digit loop, and a later
	 * failure replaces the earlier message, so "a" gets the digit message. Only ASCII '0' to '9'
	 * are accepted.
	 */
	String CheckNumIn(String strIn,boolean bRet[])
	{
		String strErr="";
		bRet[0]=true;
		//占卜用数不能小于2位
		if(strIn.length()<2){
			strErr="请输入大于或等于0的数字，2位数到40位数。";
			bRet[0]=false;
		}
		//数字不允许有其他字符
		for(int i=0;i<strIn.length();i++){
			if(strIn.charAt(i)<'0'||strIn.charAt(i)>'9'){
				strErr="应该输入数字！";
				bRet[0]=false;
				break;
			}
		}
		return strErr;
	}
	
	public void onClick(View v){
		if(v==BtoCancel)
		{
			this.setResult(RESULT_CANCELED);
			this.finish();
		}
		if(v==BtoOk)
		{
			// The dialog stays open when GetInput rejects the input, so the user can correct it
			// after the toast.
			if(GetInput())
			{
				//放回决定,设定起卦参数
				Intent iet=this.getIntent();
				this.setResult(InputDlg.Gua_GuaNumber,iet);
				this.finish();
			}
		}
	}
	private boolean GetInput()
	{
		String stmp,strErr;
		boolean[] bRet=new boolean[1];
		boolean bSuc;
		bSuc=false;
		// Zeroing all 41 slots first keeps an older, longer entry from leaving digits behind, and
		// leaves cTwo all zeros in single-number mode.
		for(int k=0;k<41;k++){
			m_in.cOne[k]=0;
			m_in.cTwo[k]=0;
		}
		stmp=EdtOne.getText().toString().trim();
		strErr=CheckNumIn(stmp,bRet);
		if(!bRet[0])
		{
			Toast.makeText(this,strErr,Toast.LENGTH_LONG).show();
			EdtOne.setFocusable(true);
		}else{
			stmp.getChars(0,stmp.length(),m_in.cOne,0);
				
			if(RdoShuang.isChecked())
			{
				stmp=EdtTwo.getText().toString().trim();
				// If this second check fails, cOne already holds the new digits, while iDanShuang
				// and iNumGuaStyle keep their previous values.
				strErr=CheckNumIn(stmp,bRet);
				if(!bRet[0])
				{
					Toast.makeText(this,strErr,Toast.LENGTH_LONG).show();
					EdtOne.setFocusable(true);
					return bSuc;
				}
				stmp.getChars(0,stmp.length(),m_in.cTwo,0);
			}
			// The mode and style are written only after every required field has passed the
			// checks.
			m_in.iDanShuang=(byte)(RdoDang.isChecked()?0:1);
			m_in.iNumGuaStyle=(byte)SpnDong.getSelectedItemPosition();
			bSuc=true;
		}
		return bSuc;
	}
	private void UiSetTextSize(){
		SharedPreferences set = getSharedPreferences("xa_liuyao", MODE_PRIVATE);
		m_iTextSize = 0;
		int size=set.getInt("uisize", 5);
		// A stored value of 5, which is also the fallback when no value is saved, leaves the
		// layout sizes untouched.
		if(size!=5){
			m_iTextSize=size;
		
			TextView tNumGua=(TextView)findViewById(R.id.TxtNumGua);
			TextView tOne=(TextView)findViewById(R.id.TxtNumOneName);
			TextView tTwo=(TextView)findViewById(R.id.TxtNumTwoName);
			TextView tDong=(TextView)findViewById(R.id.TxtNumGuaDong);
			
			tNumGua.setTextSize(size);
			tOne.setTextSize(size);
			tTwo.setTextSize(size);
			tDong.setTextSize(size);
			EdtOne.setTextSize(size);
			EdtTwo.setTextSize(size);
			RdoDang.setTextSize(size);
			RdoShuang.setTextSize(size);
			BtoOk.setTextSize(size);
			BtoCancel.setTextSize(size);
		}
	}

}
