package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ArrayAdapter;

public class CLiuYaoEx {
	/**
	 * Xtg[i] holds the three low bits of 7-i, least significant first, odd bit as '1' and even as
	 * '2'. For example i=0 gives "111", i=1 gives "211" and i=7 gives "222".
	 */
	public CLiuYaoEx(Activity par){
		m_activi=par;
		byte[] LqcyTemp={1,6,4,1,2,3,5,8};
		for(int i=0;i<8;i++){
			int j,t1;
			t1=7-i;
			for(j=0;j<3;j++){
				int t2;
				if(t1%2==1)
					t2=1;
				else
					t2=2;
				Xtg[i][j]=(char) (t2+'0');
				t1/=2;
			}
			Xtg[i][j]='\0';
			Lqcy[i]=LqcyTemp[i];
		}
		// -1 lies outside the 0..59 range that GetGz stores, so Gz[0] shows no pillars have been
		// computed yet.
		F_gua.Gz[0]=-1;
	}
	public void ReadSet(){
		SharedPreferences set=m_activi.getSharedPreferences("xa_liuyao", 0);
		m_set.qianGua=(byte) set.getInt("qiangua", 0);
		m_set.naGan=set.getBoolean("nagan", false);
		m_set.iDate=(byte) set.getInt("idate", 0);
		m_set.bFuShen=set.getBoolean("bFuShen", false);
		m_fontSize=set.getInt("fontsize", Global.G_DefFontSize);
	}
	private boolean DateConvert(){
		StringBuffer stmp=new StringBuffer();
		short[] nTemp=new short[5];
		boolean nlrun;
		F_errmsg="";
		
		if(F_guali.date[0]<1900 ||F_guali.date[0]>2100){
			F_errmsg="年份在1900-2100之间";
			return false;
		}
		if(F_guali.nlorgl){
			if(m_yiConn.Nong_Gong(F_guali.date, Gda, F_guali.nlrun, stmp)==false){
				F_errmsg=stmp.toString().trim();
				return false;
			}
			// The range is checked again after each conversion, because the converted or next-day
			// date can cross a year boundary. For example 2100-12-31 at hour 23 becomes 2101 and
			// is rejected.
			if(Gda[0]>2100 ||Gda[0]<1900){
				F_errmsg="时间越界，年份在1900-2100之间";
				return false;
			}
			// Gda2 keeps the Gregorian date before the longitude adjustment. GetGz takes the year
			// and month pillars from it, while Gda feeds the day and hour pillars.
			for(int i=0;i<5;i++) Gda2[i]=Gda[i];
			F_dtmpsat=m_yiConn.Cal2Julian(Gda);
			nlrun=F_guali.nlrun;
			if(m_set.iDate>0)
				m_yiConn.DateConvert(F_guali.jingdu, Gda, m_set.iDate);
			for(int i=0;i<5;i++) nTemp[i]=Gda[i];
			// Hour 23 counts as the next day, so only the lunar date Nda moves forward. Gda keeps
			// its day, and GetGz adds the same day to the day pillar.
			if(Gda[3]==23) m_yiConn.IncDay(nTemp);			
			if(nTemp[0]>2100 ||nTemp[0]<1900){
				F_errmsg="时间越界，年份在1900-2100之间";
				return false;
			}
			nlrun=m_yiConn.Gong_Nong(nTemp, Nda);
			F_guali.nlrun=nlrun;
			return true;
		}else{ //公历
			if(!m_yiConn.ChkDate(F_guali.date)){
				F_errmsg="不存在这个日期";				
				return false;
			}
			F_dtmpsat=m_yiConn.Cal2Julian(F_guali.date);
			for(int i=0;i<5;i++) Gda[i]=F_guali.date[i];
			for(int i=0;i<5;i++) Gda2[i]=Gda[i];
			if(m_set.iDate>0)
				m_yiConn.DateConvert(F_guali.jingdu, Gda, m_set.iDate);
			for(int i=0;i<5;i++) nTemp[i]=Gda[i];
			if(Gda[3]==23) m_yiConn.IncDay(nTemp);			
			if(nTemp[0]>2100 ||nTemp[0]<1900){
				F_errmsg="时间越界，年份在1900-2100之间";
				return false;
			}
			nlrun=m_yiConn.Gong_Nong(nTemp, Nda);
			F_guali.nlrun=nlrun;
		}
		return true;
	}
	private void My_strcpy(char[] a,char[] b,int ll){
		for(int i=0;i<ll;i++) a[i]=b[i];
		a[ll]='\0';
	}
	private void My_strcat(char[] a,char[] b){
		for(int i=0;i<3;i++) a[3+i]=b[i];
		a[6]='\0';
	}
	private int My_strstr(char[] a,char[] b){
		String str_1,str_2;
		str_1=String.valueOf(a);
		str_2=String.valueOf(b);
		str_1=str_1.trim();
		str_2=str_2.trim();
		return str_1.indexOf(str_2);		
	}
	// 根据六爻符号串找出所属卦宫，dyy[0]、dyx[0]返回卦序与爻位
	private short Qgg(char[] Qg,short[] dyy,short[] dyx){
		char[] st1=new char[7],st2=new char[4];
		short i,t1,t2;
		for(i=0;i<6;i++)
			if(Qg[i]<'3') st1[i]=Qg[i];
			else st1[i]=(char) (Qg[i]-2);
		st1[i]='\0';
		My_strcpy(Qg,st1,6);
		for(i=0;i<3;i++) st2[i]=Qg[i];
		st2[i]='\0';
		for(i=0;i<8;i++){
			if(My_strstr(Xtg[i],st2)>=0)
				break;
		}
		for(;;){
			My_strcpy(st1, st2, 3);
			My_strcat(st1, st2);
			// Starting from the trigram doubled, each step flips one more line: index 5 down to 1,
			// then index 2. Step 7 restores the upper half. dyy[0] gets the step that matched, so
			// the doubled trigram itself gives dyy[0]=1 and dyx[0]=5.
			for(t2=6,t1=1;My_strstr(Qg,st1)<0 && t1!=8;t1++){
				if(t1<6 &&t1>=1) t2--;
				if(t1>=6) t2++;
				if(t1<7){
					if(st1[t2]=='1')
						st1[t2]='2';
					else
						st1[t2]='1';
				}else{
					st1[3]='\0';
					My_strcat(st1, st2);
				}
			}
			if(My_strstr(Qg,st1)>=0){
				dyy[0]=t1;
				dyx[0]=(short) (6-t2);
				if(dyx[0] ==0) dyx[0]=6;
				dyx[0]--;
				return i;
			}
			// The next trigram tried always has the same index parity.
			i=(short) ((i+2)%8);
			My_strcpy(st2, Xtg[i], 3);
		}
	}
	private void GetGz(){
		final short CONST_SITIAN=897;
		short t1,t2;
		short[] nTemp=new short[5];
		short[][] iqi=new short[3][5];
		double dtmps,dtmpe;
		dtmps=m_yiConn.Cal2Julian(Gda2);
		m_yiConn.GetJieQiDate(Gda2[0], (short)2, true, nTemp);
		dtmpe=m_yiConn.Cal2Julian(nTemp);
		t1=nTemp[0];
		// 1.　计算年柱
		if(dtmps<dtmpe) --t1;
		// Adding 6000, a multiple of 60, leaves the remainder unchanged.
		t1= (short)((t1+CONST_SITIAN+6000)%60);
		F_gua.Gz[0]=t1;
		// 2.　计算月柱的干支
		t2=(short) m_yiConn.GetYue_SanJieQi(Gda2, iqi);
		t1=(short) (F_gua.Gz[0]%10);
		if(t1==0) t1=10;
		// Stems 1 to 5 and 6 to 10 share a start. For example Gz[0]%10=1 gives a month stem base
		// of 3.
		if(t1>5) t1-=5;
		t1=(short)((t1*2+1)%10);			
		m_dJieLast=m_yiConn.Cal2Julian(iqi[0]);
		m_dJieNext=m_yiConn.Cal2Julian(iqi[2]);
		t2-=3;
		if(t2<0) t2+=12;
		t1=(short) ((t1+t2)%10);
		t2=(short)((t2+3)%12);
		F_gua.Gz[1]=m_yiConn.EncGanZhi(t1, t2);
		// 3.　计算日柱
		F_gua.Gz[2]=(short) m_yiConn.GetRiZhu(Gda);
		if(Gda[3]==23) F_gua.Gz[2]=(short)(++F_gua.Gz[2]%60);			
		// 4.　计算时柱的干支
		t1=(short)(F_gua.Gz[2]%10);
		t2=Gda[3];
		// Treating 0 as 5 matches 10, since t1*2-1 is taken mod 10.
		if(t1==0) t1=5;
		// An odd hour rounds up to the next even hour. For example 23 becomes 0 (branch 1) and 1
		// becomes 2 (branch 2).
		if(t2%2 ==1){
			t2++;
			t2%=24;
		}
		t1=(short) ((t1*2-1+t2/2)%10);
		t2=(short)((t2/2+1)%12);				
		F_gua.Gz[3]= m_yiConn.EncGanZhi(t1, t2);
		// 5. 计算分柱的干支
		t1=(short) (Gda[3]*60+Gda[4]-60);
		if(t1<0) t1+=24*60;
		t2=(short)(t1/10%12);
		t2++;
		t1=(short)(F_gua.Gz[3]%10);
		if(t1==0) t1=5;
		t1=(short) ((t1*2-1+t2-1)%10);			
		F_gua.Gz[4]=m_yiConn.EncGanZhi(t1, (short)(t2%12));			
	}
	private final int[] WuXing_Color={
			Color.rgb(0x00,0x00,0xa0),
			Color.rgb(0x00,0x80,0x00),
			Color.rgb(0xff,0x00,0x00),
			Color.YELLOW,
			Color.rgb(0xff,0xff,0xff)
	};
	private final int[] WangShuai_Color={
			Color.rgb(0xff,0x00,0x00),
			Color.rgb(146,0x00,0x9f),
			Color.rgb(0x00,0x80,0x00),
			Color.rgb(0x80,0x00,0x00),
			Color.rgb(0x00,0x00,0x80)
	};
	private final int[] ChongHe_Color={
			Color.rgb(0xff,0x00,0x00),
			Color.rgb(0x00,0xa0,0x00),
			Color.YELLOW,
			Color.rgb(146,0x00,0x9f)
	};
	private final static byte lqXdi=0;
	private final static byte lqZsun=1;
	private final static byte lqQcai=2;
	private final static byte lqGgui=3;
	private final static byte lqFmu=4;
	private final static byte wxShui=0;
    private final static byte wxMu=1;
    private final static byte wuHuo=2;
    private final static byte wxTu=3;
    private final static byte wxJin=4;
    private final static String[] Ls={"玄武",		//  0
										"青龙",		//  1
										"朱雀",		//  2
										"勾陈",		//  3	
										"螣蛇",		//  4	
										"白虎"		//  5	
										};
    private final static String[] Ls_2={"玄","龙","雀","勾","蛇","虎"};
    private final static String[] Wang={"旺","相","休","囚","死"};
	private final static byte[] DiZhiwx={0,1,6,3,2,7,4,5,6,9,8,7};
	private final static byte[] Tianganwx={0,3,2,5,4,7,6,9,8,1};
	private final static byte[] Xtwx={4,4,2,1,1,0,3,3};
	private final static String[] Fuhao2={"▅▅▅▅▅▅  ",
		                                                "▅▅　▅▅　",
		                                                "▅▅▅▅▅ 阳",
		                                                "▅▅　▅▅阴"};
	private final static String[] Fuhao={"．","："," ○ "," × "};
	private final static String[] Fuhao_Old={" "," ","○","×"};
	private final static String[] Guafang={"西北","西","南","东","东南","北","东北","西南"};
	private final static byte[] NaGan={10-1,5-1,7-1,8-1,9-1,6-1,4-1,0};
	double F_dtmpsat;
	String F_errmsg,F_msgout,F_msgout2;
	private ArrayAdapter m_adapter;
	private String m_strHint;
	private int LH=10;
	private int m_fontSize;
	private float m_lineWid;
	// 年，月，日，时，分：公历、农历、公历原值
	short[] Gda=new short[5];
	short[] Nda=new short[5];
	short[] Gda2=new short[5];
	TGuaInfo F_gua=new TGuaInfo();
	public TGlInfo F_guali=new TGlInfo();
	// 八卦符号串，每爻为'1'或'2'
	char[][] Xtg=new char[8][4];
	byte[] Lqcy=new byte[8];
	private double m_dJieLast,m_dJieNext;
	TGuaInputInfo m_in=new TGuaInputInfo();
	TLiuYaoSet m_set=new TLiuYaoSet();
	private int m_xLeft;
	MYiDateEx m_yiConn=new MYiDateEx();
	public Bitmap m_scBitmap=null;
	private Canvas m_scCanvas=null;
	private Rect m_scRect=new Rect();
	private Paint m_sPaint=new Paint();
	public int m_scrWid,m_scrHei;
	public Rect g_yaoRc=new Rect();
	public TClickLiuYaoRect m_clkYao=new TClickLiuYaoRect();
	private Activity m_activi;
}
