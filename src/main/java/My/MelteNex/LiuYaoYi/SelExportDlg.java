/*
 * Lets the user pick export types, stored as bit flags in main.m_iExport: bit 0 for text and bit 1
 * for picture. onCreate ticks the two check boxes from those bits. OK writes the bits back and
 * returns main.Ret_Sel_Export, while Cancel finishes without setting a result.
 */
package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

public class SelExportDlg  extends Activity  implements View.OnClickListener
{
	private Button BtoOk;
	private Button BtoCancel;
	private CheckBox  ChkTxt;
	private CheckBox  ChkPic;
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selexport);
        ChkTxt=(CheckBox) findViewById(R.id.checkTxt);
        ChkPic=(CheckBox) findViewById(R.id.checkPic);
        BtoOk=(Button) findViewById(R.id.buttonOkExport);
        BtoCancel=(Button) findViewById(R.id.buttonCancelExport);
        BtoOk.setOnClickListener(this);
        BtoCancel.setOnClickListener(this);
        // Bit 0 drives the text box and bit 1 drives the picture box; for example, a value of 2
        // ticks only the picture box.
        boolean btmp=((main.m_iExport & 1)==1);
        ChkTxt.setChecked(btmp);
        btmp=(((main.m_iExport>>1)&1)==1);
        ChkPic.setChecked(btmp);
        //set ui text size
        UiSetTextSize();
    }
	@Override
	public void onClick(View v) 
	{
		if(v==BtoCancel)
		{
			finish(); 
		}
		if(v==BtoOk)
		{
			int  t1,t2;
			t1=(ChkTxt.isChecked())?(1):(0);
			t2=(ChkPic.isChecked())?(1):(0);
			// Ticking both boxes gives 3. Ticking neither gives 0, which shows a warning and keeps
			// the dialog open, although main.m_iExport has already been set to 0.
			main.m_iExport=(t2<<1) | t1;
			if(main.m_iExport==0)
				Toast.makeText(this,"没有选择导出类型！",Toast.LENGTH_LONG).show();
			else
			{
				BtoOk.setEnabled(false);
				setResult(main.Ret_Sel_Export);
				finish(); 
				BtoOk.setEnabled(true);
			}
		}
	}
	
	private void UiSetTextSize()
	{
		SharedPreferences set = getSharedPreferences("xa_liuyao", MODE_PRIVATE);
		// A stored size of 5 means the default, so only other values resize the widgets.
		int size = set.getInt("uisize",5);
		if(size!=5)
		{
			ChkTxt.setTextSize(size);
			ChkPic.setTextSize(size);
			BtoOk.setTextSize(size);
			BtoCancel.setTextSize(size);
		}
	}
}
