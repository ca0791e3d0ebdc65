/*
 * Lets the user build a hexagram from an upper and a lower trigram picked in two spinners, plus
 * six check boxes that mark changed lines. On the confirm button, GetGua fills two 7-char arrays,
 * the primary form and the changed form, from Global.G_zugua and the check boxes. Both arrays go
 * back to the launching screen as extras "zg" and "bg" with result code InputDlg.Gua_GuaOther.
 * Cancel returns RESULT_CANCELED with no data.
 */
package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

public class OtherGuaDlg extends Activity implements OnClickListener {
	// 本卦
	private char[] Azg = new char[7];
	// 变卦
	private char[] Abg = new char[7];
	private Spinner SpnShang;
	private Spinner SpnXia;
	private CheckBox Chk0;
	private CheckBox Chk1;
	private CheckBox Chk2;
	private CheckBox Chk3;
	private CheckBox Chk4;
	private CheckBox Chk5;
	private Button BtoBu;
	private Button BtoCancel;
	/**
	 * Stays 0 unless a non-default size is saved; the value is copied to both spinner adapters.
	 */
	private int m_iTextSize;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_iTextSize=0;
		setContentView(R.layout.othergua);

		SpnShang = (Spinner) findViewById(R.id.SpnShang);
		SpnXia = (Spinner) findViewById(R.id.SpnXia);
		Chk0 = (CheckBox) findViewById(R.id.ChkYao0);
		Chk1 = (CheckBox) findViewById(R.id.ChkYao1);
		Chk2 = (CheckBox) findViewById(R.id.ChkYao2);
		Chk3 = (CheckBox) findViewById(R.id.ChkYao3);
		Chk4 = (CheckBox) findViewById(R.id.ChkYao4);
		Chk5 = (CheckBox) findViewById(R.id.ChkYao5);
		BtoBu = (Button) findViewById(R.id.BtoBuOtherGua);
		BtoCancel = (Button) findViewById(R.id.BtoCancelOtherGua);

		BtoBu.setOnClickListener(this);
		BtoCancel.setOnClickListener(this);

				// This call must run after the lookups above, because it resizes the check boxes
				// and both buttons.
				UiSetTextSize();
				
				String[] x = { "乾一", "兑二", "离三", "震四", "巽五", "坎六", "艮七", "坤八" };
				String[] sX = new String[8];
				String[] sS = new String[8];
				// Each spinner gets its own copy of the eight labels, so the two adapters never
				// share an array.
				for (int i = 0; i < 8; i++) {
					sS[i] = x[i];
					sX[i] = x[i];
				}
				MySpinnerAdapter adS=new MySpinnerAdapter(this, android.R.layout.simple_spinner_item,sS);
				adS.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				adS.g_iTextSize=m_iTextSize;
				SpnShang.setAdapter(adS);

				MySpinnerAdapter adX=new MySpinnerAdapter(this, android.R.layout.simple_spinner_item,sX);
				adX.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				adX.g_iTextSize=m_iTextSize;
				SpnXia.setAdapter(adX);
				
				// Both spinners start at position 0 every time the dialog opens.
				SpnShang.setSelection(0);
				SpnXia.setSelection(0);
	}
	
	public void onClick(View v) {
		if(v==BtoCancel)
		{
			this.setResult(RESULT_CANCELED);
			this.finish();
		}
		if(v==BtoBu)
		{
			// Azg and Abg must be filled before they are put into the bundle below.
			GetGua();
			//通过活动的传送带,把数据传回起卦界面
			Intent iet=this.getIntent();
			Bundle bud=new Bundle();
			bud.putCharArray("zg", Azg);
			bud.putCharArray("bg", Abg);
			iet.putExtras(bud);
			this.setResult(InputDlg.Gua_GuaOther,iet);
			this.finish();
		}
	}
	/**
	 * Builds the seven chars from two trigram lookups. The upper trigram's first three chars go to
	 * indices 0 to 2, and all four chars of the lower trigram go to indices 3 to 6. Abg starts as
	 * a copy of Azg. Each checked box then rewrites one position in both arrays, and index 6 is
	 * never touched by the boxes.
	 */
	private void GetGua()
	{
		int i;
		boolean f = false;
		char[] ctmp = new char[4];
		// The spinner position, 0 to 7, is the trigram index passed to G_zugua, which fills ctmp.
		Global.G_zugua((short) SpnShang.getSelectedItemPosition(), ctmp);
		for (i = 0; i < 3; i++) {
			Azg[i] = ctmp[i];
		}
		Global.G_zugua((short) SpnXia.getSelectedItemPosition(), ctmp);
		for (i = 0; i < 4; i++) {
			Azg[i+3] = ctmp[i];
		}
		for(i=0;i<7;i++){
			Abg[i]=Azg[i];
		}
		for (i = 0; i < 6; i++) {
			switch (i) {
			case 0:
				f=Chk0.isChecked();
				break;
			case 1:
				f=Chk1.isChecked();
				break;
			case 2:
				f=Chk2.isChecked();
				break;
			case 3:
				f=Chk3.isChecked();
				break;
			case 4:
				f=Chk4.isChecked();
				break;
			case 5:
				f=Chk5.isChecked();
				break;
			default:
				break;
			}
			if (f) {
				// The boxes map in reverse: Chk0 changes index 5 and Chk5 changes index 0.
				int d=6-i;
				// For a char '1', t1 is 1, so Azg becomes '3' and Abg becomes '2'. For '0', Azg
				// becomes '2' and Abg becomes '3'.
				int t1=Azg[d-1]-'0';
				Azg[d-1] = (char)(t1+'2');
				Abg[d-1] = (char)('3'-t1);
			}
		}
	}

	private void UiSetTextSize(){
		SharedPreferences set = getSharedPreferences("xa_liuyao", MODE_PRIVATE);
		
		m_iTextSize = 0;
		int size=set.getInt("uisize", 5);
		if(size!=5){
			m_iTextSize=size;
			 TextView tShang=(TextView)findViewById(R.id.TextViewShangGua);
			 TextView tXia=(TextView)findViewById(R.id.TextViewXiaGua);
			 TextView t0=(TextView)findViewById(R.id.TextViewDong_0);
			 TextView t1=(TextView)findViewById(R.id.TextViewDong_1);
			 tShang.setTextSize(size);
			 tXia.setTextSize(size);
			 t0.setTextSize(size);
			 t1.setTextSize(size);
			 BtoBu.setTextSize(size);
			 Chk0.setTextSize(size);
			 Chk1.setTextSize(size);
			 Chk2.setTextSize(size);
			 Chk3.setTextSize(size);
			 Chk4.setTextSize(size);
			 Chk5.setTextSize(size);
			 BtoCancel.setTextSize(size);
		}
	}
}
