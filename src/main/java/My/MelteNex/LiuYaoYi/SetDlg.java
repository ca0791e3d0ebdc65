/*
 * Edits the app settings kept in the "xa_liuyao" SharedPreferences. onCreate fills the spinners,
 * check boxes and menu height field from the stored values. The set button writes them back,
 * commits, updates Global.MyMenuHei and returns main.Ret_Set_Ok, while Cancel finishes without
 * saving. Spinner positions are stored as they are, except for the two font-size spinners, which
 * are offset by 5 and 6.
 */
package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class SetDlg extends Activity  implements View.OnClickListener
{
	private Spinner SpnDate;
	private Spinner SpnQian;
	private Spinner SpnTimeGua;
	private Spinner SpnStore;
	private Spinner SpnFontSize;
	private Spinner SpnUiFontSize;
	private Button BtoSet;
	private Button BtoCancel;
	private CheckBox ChkNaGan;
	private CheckBox ChkFuShen;
	private EditText EdtMenuHei;
	private TextView TxtMenuHei;
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set);
        SpnDate =(Spinner)findViewById(R.id.SpnIDate);
        SpnQian =(Spinner)findViewById(R.id.SpnQianGua);
        SpnTimeGua =(Spinner)findViewById(R.id.SpnTiemGua);
        SpnStore =(Spinner)findViewById(R.id.SpnStore);
        ChkNaGan =(CheckBox)findViewById(R.id.ChkNaGan);
        ChkFuShen =(CheckBox)findViewById(R.id.ChkFuShen);
        BtoSet =(Button)findViewById(R.id.BtoSet);
        BtoCancel =(Button)findViewById(R.id.BtoCancel);
        BtoSet.setOnClickListener(this);
        BtoCancel.setOnClickListener(this);
        //set items
        ArrayAdapter<String> adQian = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item); 
        adQian.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adQian.add("从子起");
        adQian.add("从午起");
        SpnQian.setAdapter(adQian);
        ArrayAdapter<String> aDate = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item); 
        aDate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        aDate.add("使用北京时间");
        aDate.add("使用真太阳时");
        aDate.add("使用地方时");
        SpnDate.setAdapter(aDate);
        ArrayAdapter<String> aDateM = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item); 
        aDateM.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        aDateM.add("月按节入");
        aDateM.add("月按农历");
        SpnTimeGua.setAdapter(aDateM);
        ArrayAdapter<String> adStore = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item); 
        adStore.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adStore.add("储存卡");
        adStore.add("手机内");
        SpnStore.setAdapter(adStore);
        SpnFontSize= (Spinner) findViewById(R.id.SpnFontSize);
        ArrayAdapter<String> adFontSize = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item); 
        adFontSize.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Positions 0-144 list sizes 6 through 150, so a position is the size minus 6.
        for(int i = 6;i<=150;i++)
        	adFontSize.add(String.format("%d号", i));
        SpnFontSize.setAdapter(adFontSize);
        SpnUiFontSize= (Spinner) findViewById(R.id.SpnUiFontSize);
        ArrayAdapter<String> adUiSize = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item); 
        adUiSize.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Position 0 is the default entry, followed by sizes 6 through 150. Position p therefore
        // stands for size p+5, and the default is saved as 5.
        adUiSize.add("默认");
        for(int i = 6;i<=150;i++)
        	adUiSize.add(String.format("%d号", i));
        SpnUiFontSize.setAdapter(adUiSize);
        //setting
        SharedPreferences set = getSharedPreferences("xa_liuyao", MODE_PRIVATE);
        int tmp;
        tmp=set.getInt("uisize",5);
        // Reverses the +5 offset: a stored 5 selects the default entry, and a stored 12 selects
        // position 7.
        SpnUiFontSize.setSelection(tmp-5);
        tmp=set.getInt("fontsize", Global.G_DefFontSize);
        // Reverses the +6 offset; the default comes from Global.G_DefFontSize.
        SpnFontSize.setSelection(tmp-6);
        tmp=set.getInt("idate", 0);
        SpnDate.setSelection(tmp);
        tmp=set.getInt("qiangua",0);
        SpnQian.setSelection(tmp);
        // timegua defaults to 1, the second entry, while the other spinners default to position 0.
        tmp=set.getInt("timegua",1);
        SpnTimeGua.setSelection(tmp);
        boolean btmp=set.getBoolean("nagan",false);
        ChkNaGan.setChecked(btmp);
        tmp=set.getInt("istore", 0);
        SpnStore.setSelection(tmp);
        btmp=set.getBoolean("bFuShen",false);
        ChkFuShen.setChecked(btmp);
        //menu hei
        EdtMenuHei=(EditText)findViewById(R.id.EdtMenuHei);
        TxtMenuHei=(TextView)findViewById(R.id.TextViewMenuHei);
        tmp=set.getInt("menuHei",Global.G_DefMenuHei);
        EdtMenuHei.setText(String.format("%d",tmp));    
        UiSetTextSize();
    }
    //  处理点击事件
	@Override
    public void onClick(View v) 
	{
		if(v==BtoCancel)
		{
			finish();
		}
		if(v==BtoSet)
		{
			SharedPreferences set = getSharedPreferences("xa_liuyao", MODE_PRIVATE);
			SharedPreferences.Editor editor = set.edit();
			// Values are staged in the editor here but written only by commit below, so an early
			// return on a bad menu height saves none of them.
			editor.putInt("uisize", SpnUiFontSize.getSelectedItemPosition()+5);
			editor.putInt("fontsize", SpnFontSize.getSelectedItemPosition()+6);
			editor.putInt("idate", SpnDate.getSelectedItemPosition());
			editor.putInt("qiangua", SpnQian.getSelectedItemPosition());
			editor.putInt("timegua", SpnTimeGua.getSelectedItemPosition());
			editor.putInt("istore", SpnStore.getSelectedItemPosition());
			editor.putBoolean("nagan",ChkNaGan.isChecked());
			editor.putBoolean("bFuShen",ChkFuShen.isChecked());
			//menu hei
            String strIn=EdtMenuHei.getText().toString().trim();	
            // The menu height must be a number from 30 to 400. Empty or out-of-range input shows a
            // warning and keeps the dialog open.
            if(strIn.length()<1)
            {
				Toast.makeText(this,"导航栏高度，数字在 30-400之间！！",Toast.LENGTH_LONG).show();
				return ;
			}
            
            int n=Integer.parseInt(strIn);
            if(n<30||n>400)
            {
				Toast.makeText(this,"导航栏高度，数字在 30-400之间！！",Toast.LENGTH_LONG).show();
				return ;
			}            	
            	
			editor.putInt("menuHei", n);
			// Global.MyMenuHei takes the new height at once, alongside the saved preference.
			Global.MyMenuHei=n;
			// commit writes all staged settings synchronously before the result is sent.
			editor.commit();
			setResult(main.Ret_Set_Ok,getIntent());
			finish(); 
		}
	}
	
	private void UiSetTextSize()
	{
		SharedPreferences set = getSharedPreferences("xa_liuyao", MODE_PRIVATE);
		// A stored 5 means the default, so these widgets keep their layout sizes unless another
		// size was saved.
		int size = set.getInt("uisize",5);
		if(size!=5)
		{
			TextView tChuYao = (TextView)findViewById(R.id.TextViewChuYao);
			TextView tPanFont = (TextView)findViewById(R.id.TextViewPanFont);
	    	TextView tUiFont = (TextView)findViewById(R.id.TextViewUiFont);
	    	TextView tGanZhi = (TextView)findViewById(R.id.TextViewGanZhi);
	    	TextView tTimeGua = (TextView)findViewById(R.id.TextViewTimeGua);
	    	TextView tGuaData = (TextView)findViewById(R.id.TextViewGuaData);
	    	tPanFont.setTextSize(size);
	    	tUiFont.setTextSize(size);
	    	tChuYao.setTextSize(size);
	    	tGanZhi.setTextSize(size);
	    	tTimeGua.setTextSize(size);
	    	tGuaData.setTextSize(size);
	    	BtoSet.setTextSize(size);
	    	BtoCancel.setTextSize(size);
	    	ChkNaGan.setTextSize(size);
	    	EdtMenuHei.setTextSize(size);
	    	TxtMenuHei.setTextSize(size);
		}
	}
}
