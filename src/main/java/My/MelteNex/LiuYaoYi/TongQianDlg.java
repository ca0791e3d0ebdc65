/*
 * Activity that builds a six-line gua from coin throws and returns it to the caller. Each line has
 * a spinner offering the four outcomes in chYao, set by hand or by an automatic throw. BtoAuto
 * advances m_throwCount and posts m_runnable, which flips three coin images at random. BtoStop
 * halts the flipping, turns the coins shown into an outcome and writes it into the spinner for
 * that throw. A seventh BtoAuto press or BtoBu calls BuGua, which encodes the six spinners into
 * the zg and bg char arrays of the result Intent.
 */
package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Random;

public class TongQianDlg extends Activity implements View.OnClickListener {
	private Spinner Spn0;
	private Spinner Spn1;
	private Spinner Spn2;
	private Spinner Spn3;
	private Spinner Spn4;
	private Spinner Spn5;
	private Button  BtoBu;
	private Button  BtoCancel;
	private Button  BtoAuto;
	private Button  BtoReAuto;
	private Button  BtoStop;
	/**
	 * Spinner positions 0 to 3 follow this order; BtoStop picks t1-1 from it, and BuGua turns a
	 * position back into the digit '1' to '4'.
	 */
	private final String[] chYao={"一个背（少阳）","两个背（少阴）","三个背（老阳）","三个面（老阴）"};
	private Handler m_handler=null;
	private Runnable m_runnable=null;
	private Random   m_rand=new Random();
	/**
	 * Seven slots: six line digits plus the terminating 0 that BuGua writes.
	 */
	private char[] Azg=new char[7];
	private char[] Abg=new char[7];
	/**
	 * Counts the throws started, from 0 to 6; a press that takes it to 7 ends the dialog through
	 * BuGua.
	 */
	private int  m_throwCount=0;  
	private Random m_ran = new Random();
	private int[] m_selPic = new int[3]; // 0 -- 面  1 -- 背
	/**
	 * Stays 0 when no size is stored; otherwise UiSetTextSize sets it and the spinner adapters
	 * copy it.
	 */
	private int m_iTextSize = 0;
	private ImageButton Img0;
	private ImageButton Img1;
	private ImageButton Img2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		new String();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tongqiangua);
		setTitle("铜钱无字的一面为：背-阳，有字的一面为：面-阴");
		Spn0=(Spinner)findViewById(R.id.Spn0);
		Spn1=(Spinner)findViewById(R.id.Spn1);
		Spn2=(Spinner)findViewById(R.id.Spn2);
		Spn3=(Spinner)findViewById(R.id.Spn3);
		Spn4=(Spinner)findViewById(R.id.Spn4);
		Spn5=(Spinner)findViewById(R.id.Spn5);
		BtoBu=(Button)findViewById(R.id.BtoBuGua);
		BtoCancel=(Button)findViewById(R.id.BtoGuaCancel);
		BtoAuto=(Button)findViewById(R.id.BtoAutoGua);
		BtoReAuto=(Button)findViewById(R.id.BtoReAuto);
		BtoStop=(Button)findViewById(R.id.BtoStop);
		Img0 = (ImageButton)findViewById(R.id.ImgBto0);
		Img1 = (ImageButton)findViewById(R.id.ImgBto1);
		Img2 = (ImageButton)findViewById(R.id.ImgBto2);
		
		BtoBu.setOnClickListener(this);
		BtoCancel.setOnClickListener(this);
		BtoAuto.setOnClickListener(this);
		BtoReAuto.setOnClickListener(this);
		BtoStop.setOnClickListener(this);
		// Enabled only while a throw runs, so m_throwCount is at least 1 whenever BtoStop is handled.
		BtoStop.setEnabled(false);
		
		Img0.setImageDrawable(this.getResources().getDrawable(R.drawable.zheng));
		Img1.setImageDrawable(this.getResources().getDrawable(R.drawable.zheng));
		Img2.setImageDrawable(this.getResources().getDrawable(R.drawable.zheng));
		
		// Must come after the button lookups, since it resizes those buttons, and before the
		// adapters, which read m_iTextSize.
		this.UiSetTextSize();

		// Each spinner gets its own adapter over the same four labels.
		MySpinnerAdapter ad0=new MySpinnerAdapter(this,android.R.layout.simple_spinner_item,chYao);
		ad0.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ad0.g_iTextSize = m_iTextSize;
		Spn0.setAdapter(ad0);
		MySpinnerAdapter ad1=new MySpinnerAdapter(this,android.R.layout.simple_spinner_item,chYao);
		ad1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ad1.g_iTextSize = m_iTextSize;
		Spn1.setAdapter(ad1);
		MySpinnerAdapter ad2=new MySpinnerAdapter(this,android.R.layout.simple_spinner_item,chYao);
		ad2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ad2.g_iTextSize = m_iTextSize;
		Spn2.setAdapter(ad2);
		MySpinnerAdapter ad3=new MySpinnerAdapter(this,android.R.layout.simple_spinner_item,chYao);
		ad3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ad3.g_iTextSize = m_iTextSize;
		Spn3.setAdapter(ad3);
		MySpinnerAdapter ad4=new MySpinnerAdapter(this,android.R.layout.simple_spinner_item,chYao);
		ad4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ad4.g_iTextSize = m_iTextSize;
		Spn4.setAdapter(ad4);
		MySpinnerAdapter ad5=new MySpinnerAdapter(this,android.R.layout.simple_spinner_item,chYao);
		ad5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ad5.g_iTextSize = m_iTextSize;
		Spn5.setAdapter(ad5);
		
		// Created on the UI thread, so m_runnable runs there and may change the image buttons.
		m_handler=new Handler();
		m_runnable=new Runnable() {
			@Override
			public void run() {
				// Reposts itself first, so the coins keep flipping every 200 ms until BtoStop or
				// onDestroy removes the callback.
				m_handler.postDelayed(this, 200);
				int val;
				// Each coin is 0 or 1 on its own: 0 shows zheng and 1 shows bei. m_selPic keeps
				// the faces last drawn, so BtoStop scores exactly what the user sees.
				val = m_rand.nextInt(2);
				m_selPic[0] = val;
				if(val==0){
					Img0.setImageDrawable(getResources().getDrawable(R.drawable.zheng));					
				}else{
					Img0.setImageDrawable(getResources().getDrawable(R.drawable.bei));
				}
				val = m_rand.nextInt(2);
				m_selPic[1] = val;
				if(val==0){
					Img1.setImageDrawable(getResources().getDrawable(R.drawable.zheng));					
				}else{
					Img1.setImageDrawable(getResources().getDrawable(R.drawable.bei));
				}
				val = m_rand.nextInt(2);
				m_selPic[2] = val;
				if(val==0){
					Img2.setImageDrawable(getResources().getDrawable(R.drawable.zheng));					
				}else{
					Img2.setImageDrawable(getResources().getDrawable(R.drawable.bei));
				}
			}
		};
	}

	@Override
	public void onClick(View v) {
		if(v==BtoCancel){
			setResult(RESULT_CANCELED);
			finish();
		}
		// Restarts the count so the next auto throw fills the first line again; spinners already
		// set keep their values.
		if(v==BtoReAuto){
			m_throwCount=0;
			BtoAuto.setText("电脑摇卦 ");
			BtoAuto.setEnabled(true);
			BtoStop.setEnabled(false);
		}
		
		if(v==BtoAuto){
			// The count rises before the coins spin, so during a throw it equals the throw number.
			// After six stops it is 6 and the button reads 布卦, so the next press makes it 7 and
			// calls BuGua.
			m_throwCount++;
			if(m_throwCount==7){
				BuGua();
				return ;
			}
			// Locking BtoAuto and BtoReAuto while the coins spin stops the count from moving in
			// the middle of a throw.
			BtoAuto.setEnabled(false);
			BtoReAuto.setEnabled(false);
			BtoStop.setEnabled(true);
			m_handler.postDelayed(m_runnable, 200);
		}
		if(v==BtoStop){
			m_handler.removeCallbacks(m_runnable);
			// t1 counts the bei coins. 1, 2 and 3 map to positions 0 to 2, and 0 bei becomes 4 for
			// 老阴. For example, bei, zheng, zheng gives 1, so the line reads 一个背（少阳）.
			int t1 = m_selPic[0] + m_selPic[1] + m_selPic[2];
			if(t1==0){
				t1 = 4;
			}
			// Throws fill the spinners in reverse: throw 1 sets Spn5 and throw 6 sets Spn0.
			switch(m_throwCount){
			case 6:Spn0.setSelection(t1-1);break;
			case 5:Spn1.setSelection(t1-1);break;
			case 4:Spn2.setSelection(t1-1);break;
			case 3:Spn3.setSelection(t1-1);break;
			case 2:Spn4.setSelection(t1-1);break;
			case 1:Spn5.setSelection(t1-1);break;
			default:
			}
			String stmp;
			// The button shows the number of the next throw; after the sixth it reads 布卦.
			if(m_throwCount<6)
				stmp=String.format("第 %d次摇", m_throwCount+1);
			else
				stmp="　布卦　 ";
			BtoAuto.setText(stmp);
			stmp=String.format("第 %d次摇，摇得：%s ",m_throwCount,chYao[t1-1]);
			setTitle(stmp);

			BtoStop.setEnabled(false);
			BtoAuto.setEnabled(true);
			BtoReAuto.setEnabled(true);

		}
		// Uses whatever the spinners show, whether set by hand or by throws.
		if(v==BtoBu){
			BuGua();
		}
	}
	@Override
	protected void onDestroy() {
		// Cancel, back or 布卦 while the coins turn leaves m_runnable posted.
		m_handler.removeCallbacks(m_runnable);
		super.onDestroy();
	}
	/**
	 * Reads Spn0 to Spn5 in order as values 1 to 4. Azg gets the digit char (0x30 is '0'), and Abg
	 * the same digit except that 3 becomes '2' and 4 becomes '1'. For example, Spn0 at position 2
	 * gives t1=3, so Azg[0]='3' and Abg[0]='2'.
	 */
	private void BuGua()
	{
		int i, t1=0;
		for(i=0;i<6;i++){
			switch(i){
				case 0: t1=Spn0.getSelectedItemPosition()+1; break;	
				case 1: t1=Spn1.getSelectedItemPosition()+1; break;	
				case 2: t1=Spn2.getSelectedItemPosition()+1; break;	
				case 3: t1=Spn3.getSelectedItemPosition()+1; break;	
				case 4: t1=Spn4.getSelectedItemPosition()+1; break;	
				case 5: t1=Spn5.getSelectedItemPosition()+1; break;	
			}
			Azg[i]=(char)(t1+0x30);
			switch(t1)
			{
				case 3: Abg[i]=0x32; break; /* 老阳 -> 少阴 */
				case 4: Abg[i]=0x31; break; /* 老阴 -> 少阳 */
				default: Abg[i]=(char)(t1+0x30); break;				
			}
		}
		// The loop leaves i at 6, so the seventh slot gets the terminating 0.
		Azg[i]=0;			
		Abg[i]=0;			
		// Reuses the launching Intent to carry the arrays back under the keys "zg" and "bg".
		Intent iet=getIntent();
		Bundle bud=new Bundle();
		bud.putCharArray("zg", Azg);
		bud.putCharArray("bg", Abg);
		iet.putExtras(bud);
		// The result code is InputDlg.Gua_TongQian rather than RESULT_OK, so the receiver must
		// check for that value.
		setResult(InputDlg.Gua_TongQian,iet);	
		finish();
	}
	/* 设置UI_Dialog 的文字尺寸 */
	private void UiSetTextSize()
	{
		// A stored "uisize" of 5, which is also the default when the key is missing, keeps the
		// layout sizes and leaves m_iTextSize at 0. Any other value, such as 18, goes to the six
		// line labels and five buttons through setTextSize and is kept for the spinner adapters.
		SharedPreferences set = this.getSharedPreferences("xa_liuyao", MODE_PRIVATE);
		int i; m_iTextSize = 0;
		i = set.getInt("uisize", 5);		
		if(i!=5){ m_iTextSize = i;
			TextView T0, T1, T2, T3, T4, T5;
			T0=(TextView)this.findViewById(R.id.TextViewYao0);
			T1=(TextView)this.findViewById(R.id.TextViewYao1);
			T2=(TextView)this.findViewById(R.id.TextViewYao2);
			T3=(TextView)this.findViewById(R.id.TextViewYao3);
			T4=(TextView)this.findViewById(R.id.TextViewYao4);
			T5=(TextView)this.findViewById(R.id.TextViewYao5);
			T0.setTextSize(i);	T1.setTextSize(i);
			T2.setTextSize(i);	T3.setTextSize(i);
			T4.setTextSize(i);	T5.setTextSize(i);

			BtoBu.setTextSize(i);       BtoAuto.setTextSize(i);
			BtoReAuto.setTextSize(i);   BtoCancel.setTextSize(i);
			BtoStop.setTextSize(i);
		}
	}  
}
