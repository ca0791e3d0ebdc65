/*
 * Lets the user pick a hexagram by name and mark which of its six lines move, then hands both the
 * original and the changed hexagram back to the calling activity. onCreate fills eight spinners,
 * one per palace, each with a palace header at position 0 followed by eight names from
 * Global.Gua64. It also wires them so that choosing a name in one palace resets the other seven to
 * their headers. When the confirm button is pressed, GetGua turns the single chosen name into six
 * line codes in Azg, copies them into Abg and alters the checked lines. onClick then returns both
 * arrays under the keys "zg" and "bg".
 */
package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class GuaNameDlg extends Activity implements View.OnClickListener {
	// zugua bugua
	private char[] Azg=new char[7];
	/**
	 * Same layout as Azg and returned under "bg"; it starts as a copy of Azg and differs only at
	 * the checked lines.
	 */
	private char[] Abg=new char[7];
	private Button BtoBu,BtoCancel;
	private CheckBox Chk0,Chk1,Chk2,Chk3,Chk4,Chk5;
	private Spinner Spn0, Spn1, Spn2, Spn3, Spn4, Spn5, Spn6, Spn7;
	/**
	 * 0 keeps the layout's own sizes; set by UiSetTextSize and copied into each spinner adapter.
	 */
	private int m_iTextSize=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.guaname);

		// Both buttons route to onClick, which tells them apart by comparing the view reference.
		BtoBu = (Button) this.findViewById(R.id.BtoBuNameGua);
		BtoCancel = (Button) this.findViewById(R.id.BtoCancelNameGua);
		BtoBu.setOnClickListener(this);
		BtoCancel.setOnClickListener(this);

		Spn0 = (Spinner) this.findViewById(R.id.SpnGong0);
		Spn1 = (Spinner) this.findViewById(R.id.SpnGong1);
		Spn2 = (Spinner) this.findViewById(R.id.SpnGong2);
		Spn3 = (Spinner) this.findViewById(R.id.SpnGong3);
		Spn4 = (Spinner) this.findViewById(R.id.SpnGong4);
		Spn5 = (Spinner) this.findViewById(R.id.SpnGong5);
		Spn6 = (Spinner) this.findViewById(R.id.SpnGong6);
		Spn7 = (Spinner) this.findViewById(R.id.SpnGong7);
		
		Chk0 = (CheckBox) findViewById(R.id.ChkYao0);
		Chk1 = (CheckBox) findViewById(R.id.ChkYao1);
		Chk2 = (CheckBox) findViewById(R.id.ChkYao2);
		Chk3 = (CheckBox) findViewById(R.id.ChkYao3);
		Chk4 = (CheckBox) findViewById(R.id.ChkYao4);
		Chk5 = (CheckBox) findViewById(R.id.ChkYao5);
		
		// Must come after the findViewById calls, since it resizes the buttons and check boxes. It
		// must also come before the adapter loop, which reads m_iTextSize.
		UiSetTextSize();
		
		//name gua...
		ArrayAdapter<String> ad=null;
		// Row i holds the header for palace i at index 0 and Gua64[8*i] to Gua64[8*i+7] at indexes
		// 1 to 8, so spinner position p maps to Gua64[8*i+p-1].
		String[][] sGua=new String[8][9];
		Spinner spn=null;
		
		String stmp;
		int i,j,t1;
		for(i=0;i<8;i++){
			sGua[i][0]=String.format("【%s宫】",Global.Gx[i]);
			
			for(j=0;j<8;j++){
				t1=8*i+j;
				stmp=Global.Gua64[t1];
				// Names shorter than four characters are padded on the left with one full-width
				// space.
				if (stmp.length()<4) {
					stmp="　"+stmp;
				}					
				sGua[i][j+1]=stmp;
			}

			// Each case builds the same kind of adapter from row i; only the target spinner
			// differs.
			switch(i){
			case 0:
				spn=Spn0;
				MySpinnerAdapter ad0=new MySpinnerAdapter(
						this,android.R.layout.simple_spinner_item,sGua[i]);
				ad0.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				ad0.g_iTextSize=m_iTextSize;
				ad=ad0;
				break;
			case 1:
				spn=Spn1;
				MySpinnerAdapter ad1=new MySpinnerAdapter(
						this,android.R.layout.simple_spinner_item,sGua[i]);
				ad1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				ad1.g_iTextSize=m_iTextSize;
				ad=ad1;
				break;
			case 2:
				spn=Spn2;
				MySpinnerAdapter ad2=new MySpinnerAdapter(
						this,android.R.layout.simple_spinner_item,sGua[i]);
				ad2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				ad2.g_iTextSize=m_iTextSize;
				ad=ad2;
				break;
			case 3:
				spn=Spn3;
				MySpinnerAdapter ad3=new MySpinnerAdapter(
						this,android.R.layout.simple_spinner_item,sGua[i]);
				ad3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				ad3.g_iTextSize=m_iTextSize;
				ad=ad3;
				break;
			case 4:				
				spn=Spn4;
				MySpinnerAdapter ad4=new MySpinnerAdapter(
						this,android.R.layout.simple_spinner_item,sGua[i]);
				ad4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				ad4.g_iTextSize=m_iTextSize;
				ad=ad4;
				break;
			case 5:			
				spn=Spn5;
				MySpinnerAdapter ad5=new MySpinnerAdapter(
						this,android.R.layout.simple_spinner_item,sGua[i]);
				ad5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				ad5.g_iTextSize=m_iTextSize;
				ad=ad5;
				break;
			case 6:
				spn=Spn6;
				MySpinnerAdapter ad6=new MySpinnerAdapter(
						this,android.R.layout.simple_spinner_item,sGua[i]);
				ad6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				ad6.g_iTextSize=m_iTextSize;
				ad=ad6;
				break;
			case 7:
				spn=Spn7;
				MySpinnerAdapter ad7=new MySpinnerAdapter(
						this,android.R.layout.simple_spinner_item,sGua[i]);
				ad7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				ad7.g_iTextSize=m_iTextSize;
				ad=ad7;
				break;
			}
			spn.setAdapter(ad);
			// Position 0 is the palace header, which GetGua treats as no choice.
			spn.setSelection(0);
		}
		// After the loop spn is Spn7, so the last palace starts on its first name and GetGua finds
		// a choice even if the user changes nothing.
		spn.setSelection(1);

		// picking a hexagram in one palace clears the other palaces
		Spn0.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {            
            @Override         
            public void onItemSelected(AdapterView<?> argA, View argB,                                   
            	int position, long id) {
            	// Position 0 is skipped so that the setSelection(0) calls made by another
            	// spinner's listener do not in turn clear the spinners again.
            	if (position>0) {
				    Spn1.setSelection(0);
	            	Spn2.setSelection(0);
	            	Spn3.setSelection(0);
	            	Spn4.setSelection(0);
	            	Spn5.setSelection(0);
	            	Spn6.setSelection(0);
	            	Spn7.setSelection(0);
				}
            }
            @Override        
        	public void onNothingSelected(AdapterView<?> arg0) {
            }
        }); 

		Spn1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {            
            @Override         
            public void onItemSelected(AdapterView<?> argA, View argB,                                   
            	int position, long id) {
            	if (position>0) {
				    Spn0.setSelection(0);
	            	Spn2.setSelection(0);
	            	Spn3.setSelection(0);
	            	Spn4.setSelection(0);
	            	Spn5.setSelection(0);
	            	Spn6.setSelection(0);
	            	Spn7.setSelection(0);
				}
            }
            @Override        
        	public void onNothingSelected(AdapterView<?> arg0) {
            }
        }); 

		Spn2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {            
            @Override         
            public void onItemSelected(AdapterView<?> argA, View argB,                                   
            	int position, long id) {
            	if (position>0) {
				    Spn1.setSelection(0);
	            	Spn0.setSelection(0);
	            	Spn3.setSelection(0);
	            	Spn4.setSelection(0);
	            	Spn5.setSelection(0);
	            	Spn6.setSelection(0);
	            	Spn7.setSelection(0);
				}
            }
            @Override        
        	public void onNothingSelected(AdapterView<?> arg0) {
            }
        }); 

		Spn3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {            
            @Override         
            public void onItemSelected(AdapterView<?> argA, View argB,                                   
            	int position, long id) {
            	if (position>0) {
				    Spn1.setSelection(0);
	            	Spn2.setSelection(0);
	            	Spn0.setSelection(0);
	            	Spn4.setSelection(0);
	            	Spn5.setSelection(0);
	            	Spn6.setSelection(0);
	            	Spn7.setSelection(0);
				}
            }
            @Override        
        	public void onNothingSelected(AdapterView<?> arg0) {
            }
        }); 

		Spn4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {            
            @Override         
            public void onItemSelected(AdapterView<?> argA, View argB,                                   
            	int position, long id) {
            	if (position>0) {
				    Spn1.setSelection(0);
	            	Spn2.setSelection(0);
	            	Spn3.setSelection(0);
	            	Spn0.setSelection(0);
	            	Spn5.setSelection(0);
	            	Spn6.setSelection(0);
	            	Spn7.setSelection(0);
				}
            }
            @Override        
        	public void onNothingSelected(AdapterView<?> arg0) {
            }
        }); 

		Spn5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {            
            @Override         
            public void onItemSelected(AdapterView<?> argA, View argB,                                   
            	int position, long id) {
            	if (position>0) {
				    Spn1.setSelection(0);
	            	Spn2.setSelection(0);
	            	Spn3.setSelection(0);
	            	Spn4.setSelection(0);
	            	Spn0.setSelection(0);
	            	Spn6.setSelection(0);
	            	Spn7.setSelection(0);
				}
            }
            @Override        
        	public void onNothingSelected(AdapterView<?> arg0) {
            }
        }); 

		Spn6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {            
            @Override         
            public void onItemSelected(AdapterView<?> argA, View argB,                                   
            	int position, long id) {
            	if (position>0) {
				    Spn1.setSelection(0);
	            	Spn2.setSelection(0);
	            	Spn3.setSelection(0);
	            	Spn4.setSelection(0);
	            	Spn5.setSelection(0);
	            	Spn0.setSelection(0);
	            	Spn7.setSelection(0);
				}
            }
            @Override        
        	public void onNothingSelected(AdapterView<?> arg0) {
            }
        }); 

		Spn7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {            
            @Override         
            public void onItemSelected(AdapterView<?> argA, View argB,                                   
            	int position, long id) {
            	if (position>0) {
				    Spn1.setSelection(0);
	            	Spn2.setSelection(0);
	            	Spn3.setSelection(0);
	            	Spn4.setSelection(0);
	            	Spn5.setSelection(0);
	            	Spn6.setSelection(0);
	            	Spn0.setSelection(0);
				}
            }
            @Override        
        	public void onNothingSelected(AdapterView<?> arg0) {
            }
        }); 
	}

	@Override
	public void onClick(View v) {
		// Cancelling does not return here, but the BtoBu test below cannot also match the same
		// view.
		if(v==BtoCancel){
			setResult(RESULT_CANCELED);
			finish();
		}

		if(v==BtoBu){
			// With no palace chosen, the dialog stays open and only shows a toast.
			if(!GetGua()){
				Toast.makeText(this, "请先选择一个卦名！", Toast.LENGTH_SHORT).show();
				return;
			}
			// The result data is attached to the intent that started this activity and returned
			// with the code InputDlg.Gua_GuaName rather than RESULT_OK.
			Intent iet=getIntent();
			//设置返回数据
			Bundle bud=new Bundle();
			bud.putCharArray("zg", Azg);
			bud.putCharArray("bg", Abg);
			iet.putExtras(bud);
			setResult(InputDlg.Gua_GuaName,iet);
			finish();
		}			
	}
	
	/**
	 * Builds Azg from the selected name and then derives Abg by flipping every checked line.
	 * Returns false, with Azg and Abg untouched, when no palace has a hexagram chosen.
	 */
	private boolean GetGua(){
		// The index of a character in this array is the number passed to Global.G_zugua for it.
		String[] x={"天","泽","火","雷","风","水","山","地"};
		
		Spinner spn=null;
		int i,j,k;
		char[] chTemp=new char[4];
		
		for(i=0;i<8;i++){
			switch(i){
			case 0:
				spn=Spn0;
				break;
			case 1:
				spn=Spn1;
				break;
			case 2:
				spn=Spn2;
				break;
			case 3:
				spn=Spn3;
				break;
			case 4:				
				spn=Spn4;
				break;
			case 5:			
				spn=Spn5;
				break;
			case 6:
				spn=Spn6;
				break;
			case 7:
				spn=Spn7;
				break;
			}
			// The clearing listeners keep at most one spinner above position 0; the user can still
			// move that one back to its header, leaving none.
			if(spn.getSelectedItemPosition()>0) break;
		}
		// i reaches 8 only when the loop ran through every spinner without breaking.
		if(i==8) return false;
		
		j=spn.getSelectedItemPosition();
		
		// j is at least 1 here, and the minus one skips the header; for example, palace 2 at
		// position 3 reads Gua64[8*2+3-1] = Gua64[18].
		String stmp=Global.Gua64[8*i+j-1];
		// For position 1, the last character of the name is used twice as the two trigram
		// characters. For any other position, the first two characters are taken.
		if (j==1) {				
			stmp=stmp.substring(stmp.length()-1, stmp.length());
			stmp=stmp+stmp;
		} else {
			stmp=stmp.substring(0, 2);				
		}
		// j is reused as the write offset into Azg: 0 for the first character, which fills indexes
		// 0 to 2, and 3 for the second, which fills indexes 3 to 5.
		j=0;
		for(i=1;i<=2;i++){
			for (int i1 = 0; i1 <= 7; i1++) {
				// Each character is compared with the eight entries of x. The first match gives
				// the index that fills chTemp, and the first three chars of chTemp are copied into
				// Azg.
				if (stmp.substring(i-1, i).compareTo(x[i1]) == 0) {
					Global.G_zugua((short) i1, chTemp);
					for (k = 0; k < 3; k++) {
						Azg[j + k] = chTemp[k];

					}
					j += 3;
					break;
				}
			}
		}
		Azg[6]='\0';
		
		// Abg is copied before the loop below, so every unchecked line keeps the same code in both
		// arrays.
		for(k=0;k<7;k++) Abg[k]=Azg[k];
		boolean f1=false;
		for (i=0;i<=5;i++) {
			switch(i){
			case 0:
				f1=Chk0.isChecked();
				break;
			case 1:
				f1=Chk1.isChecked();
				break;
			case 2:
				f1=Chk2.isChecked();
				break;
			case 3:
				f1=Chk3.isChecked();
				break;
			case 4:				
				f1=Chk4.isChecked();
				break;
			case 5:			
				f1=Chk5.isChecked();
				break;
			}
			if (f1) {
				// mark the line as moving and flip it in the changed hexagram
				int d=5-i;
				// Chk0 maps to index 5 and Chk5 to index 0. The code in Azg rises by 2, and Abg
				// gets 101 minus the new code. A line holding '1' (49) becomes '3' (51) and Abg
				// gets 50, '2'; a line holding '0' (48) becomes '2' (50) and Abg gets 51, '3'.
				Azg[d]+=2;
				Abg[d]=(char)(53-Azg[d]+48);
			}
		}
		return true;
	}
	
	private void UiSetTextSize(){
		SharedPreferences Set=getSharedPreferences("xa_liuyao",MODE_PRIVATE);
		m_iTextSize=0;
		// A stored value of 5, or no stored value, leaves all sizes as laid out and m_iTextSize at
		// 0. Any other value is applied to these views and later passed to the spinner adapters.
		int size=Set.getInt("uisize", 5);
		if (size!=5) {
			m_iTextSize=size;
			TextView tDong0=(TextView) findViewById(R.id.TextViewDong0);
			TextView tDong1=(TextView) findViewById(R.id.TextViewDong1);
			tDong0.setTextSize(size);
			tDong1.setTextSize(size);
			BtoCancel.setTextSize(size);
			BtoBu.setTextSize(size);
			Chk0.setTextSize(size);
			Chk1.setTextSize(size);
			Chk2.setTextSize(size);
			Chk3.setTextSize(size);
			Chk4.setTextSize(size);
			Chk5.setTextSize(size);
		}
	}
}
