/*
 * Builds and interprets six-line divination charts for an Android activity. LyRun copies the
 * input, reads saved settings, converts the date, fills F_gua through GetGz, PaiGua and GetWuShen,
 * and writes the header and analysis text into F_msgout and F_msgout2. It then fills the
 * per-relation, shi and ying summaries and allocates the off-screen bitmap. The P_ reading
 * methods, the drawing methods and the tap handlers all read that shared state, so LyRun must
 * return true first. Readings combine SearchYong to pick a line, YaoState to score it, Yao_Yao to
 * relate two branches and DingYingQi for timing text.
 */
package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.ArrayAdapter;
import java.util.Date;

/**
 * Public fields such as F_guali, m_scBitmap, m_scrWid and m_scrHei are set or read directly by
 * callers, so they are part of this class's interface alongside its public methods; each LyRun
 * call overwrites the chart fields that everything else reads.
 */
public class CLiuYaoEx {
	/**
	 * Fills Xtg with the eight trigram strings by reading the low three bits of 7-i, lowest bit
	 * first, as '1' for odd and '2' for even: i=0 gives "111", i=1 gives "211", i=6 gives "122"
	 * and i=7 gives "222". Qg_zugua builds the same strings from a trigram index, so the two must
	 * stay in step.
	 */
	public CLiuYaoEx(Activity par){
		m_activi=par;
		// Lqcy gets these starting values per trigram index; PaiGua, SearchYong and the
		// hidden-line search all begin their mod-12 walks from them, and LyRun overwrites Lqcy[0]
		// with 1 or 7 according to the qianGua setting before each chart.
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
			// Each Xtg row has four slots so the '\0' fits after three symbols; My_strstr trims
			// the String form, and String.trim strips every character up to ' ', including '\0',
			// so rows compare as three-character strings.
			Xtg[i][j]='\0';
			Lqcy[i]=LqcyTemp[i];
		}
		// F_gua.Gz[0] stays -1 until GetGz stores a value in 0..59 during LyRun.
		F_gua.Gz[0]=-1;
	}
	/**
	 * Reads the five options from the private preferences file xa_liuyao on every call, with 0,
	 * false or Global.G_DefFontSize when a key is missing. Draw_Pan_Shi calls it before each
	 * paint, so a changed font size or naGan flag shows on the next redraw without a new LyRun.
	 */
	public void ReadSet(){
		SharedPreferences set=m_activi.getSharedPreferences("xa_liuyao", Activity.MODE_PRIVATE);
		// qiangua and idate are saved as ints and narrowed to byte. qianGua==0 makes LyRun set
		// Lqcy[0] to 1, anything else to 7; iDate above 0 turns on the DateConvert correction with
		// F_guali.jingdu and the extra corrected-time lines in the text and drawings.
		m_set.qianGua=(byte) set.getInt("qiangua", 0);
		m_set.naGan=set.getBoolean("nagan", false);
		m_set.iDate=(byte) set.getInt("idate", 0);
		m_set.bFuShen=set.getBoolean("bFuShen", false);
		m_fontSize=set.getInt("fontsize", Global.G_DefFontSize);
	}
	/**
	 * Validates F_guali.date and fills Gda (used for slots 2..4 in GetGz), Gda2 (time before any
	 * correction) and Nda, returning false with a message in F_errmsg on the first failure. When
	 * nlorgl is true the input is first converted with Nong_Gong; otherwise ChkDate checks it
	 * directly. Both branches then apply the optional correction and derive Nda the same way, so a
	 * change to one branch normally belongs in both.
	 */
	private boolean DateConvert(){
		StringBuffer stmp=new StringBuffer();
		short[] nTemp=new short[5];
		boolean nlrun;
		// Cleared first so a message left from an earlier chart is not reported for a successful
		// one.
		F_errmsg="";
		
		// This checks the year as entered, before any conversion; the year is checked again after
		// each transformation below, and each check returns false with its own message.
		if(F_guali.date[0]<1900 ||F_guali.date[0]>2100){
			F_errmsg="年份在1900-2100之间";
			return false;
		}
		if(F_guali.nlorgl){
			// Nong_Gong writes the converted date into Gda and reports failures through stmp,
			// whose trimmed text becomes F_errmsg.
			if(m_yiConn.Nong_Gong(F_guali.date, Gda, F_guali.nlrun, stmp)==false){
				F_errmsg=stmp.toString().trim();
				return false;
			}
			if(Gda[0]>2100 ||Gda[0]<1900){
				F_errmsg="时间越界，年份在1900-2100之间";
				return false;
			}
			// Gda2 takes its copy before the optional correction, so it keeps the converted clock
			// time that later text labels 北京时间 and that GetGz uses for slots 0 and 1.
			for(int i=0;i<5;i++) Gda2[i]=Gda[i];
			// F_dtmpsat records the Cal2Julian value of the uncorrected time.
			F_dtmpsat=m_yiConn.Cal2Julian(Gda);
			nlrun=F_guali.nlrun;
			// DateConvert adjusts Gda in place using the longitude; LyRun labels the result 真太阳时
			// when iDate is 1 and 地方时 for other positive values.
			if(m_set.iDate>0)
				m_yiConn.DateConvert(F_guali.jingdu, Gda, m_set.iDate);
			for(int i=0;i<5;i++) nTemp[i]=Gda[i];
			// For an hour of 23, IncDay is applied to the copy nTemp only, so Nda is derived from
			// the copy while Gda keeps the entered day; GetGz makes its own matching adjustment by
			// adding one to slot 2 for hour 23.
			if(Gda[3]==23) m_yiConn.IncDay(nTemp);			
			if(nTemp[0]>2100 ||nTemp[0]<1900){
				F_errmsg="时间越界，年份在1900-2100之间";
				return false;
			}
			// Gong_Nong fills Nda from nTemp; its boolean result replaces F_guali.nlrun, which the
			// text and drawings later read to add the 闰 prefix to the month.
			nlrun=m_yiConn.Gong_Nong(nTemp, Nda);
			F_guali.nlrun=nlrun;
			return true;
		}else{ //公历
			// A false ChkDate result stops here before Gda, Gda2 or Nda are touched.
			if(!m_yiConn.ChkDate(F_guali.date)){
				F_errmsg="不存在这个日期";				
				return false;
			}
			F_dtmpsat=m_yiConn.Cal2Julian(F_guali.date);
			// Gda and Gda2 both start as the entered date; only Gda receives the correction below.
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
	/**
	 * Copies ll characters and writes '\0' at index ll, so a needs ll+1 slots; Qgg calls it with 6
	 * on seven-slot arrays and with 3 on four- and seven-slot arrays.
	 */
	private void My_strcpy(char[] a,char[] b,int ll){
		for(int i=0;i<ll;i++) a[i]=b[i];
		a[ll]='\0';
	}
	/**
	 * Always writes b[0..2] into a[3..5] and ends at a[6], whatever a holds, so a needs seven
	 * slots. Qgg uses it after copying a trigram into a[0..2] to form the doubled six-symbol
	 * string, so "211" becomes "211211".
	 */
	private void My_strcat(char[] a,char[] b){
		for(int i=0;i<3;i++) a[3+i]=b[i];
		a[6]='\0';
	}
	/**
	 * Searches the trimmed String forms and returns the index or -1. Callers compare same-length
	 * patterns, three symbols against a three-symbol Xtg row or six against a six-symbol hexagram,
	 * so a result of 0 or more means the two strings are equal.
	 */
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
		// Starting from the trigram in Qg[0..2], builds its doubled hexagram and flips symbols in
		// a fixed order, testing for equality before each step; the number of steps plus one
		// becomes the order in dyy (1..8). Steps 1..5 flip positions 5,4,3,2,1, step 6 flips
		// position 2 back, and step 7 restores positions 3..5 from the trigram. If no order
		// matches, the next candidate trigram is tried.
		char[] st1=new char[7],st2=new char[4];
		short i,t1,t2;
		// Moving symbols '3' and '4' are folded to '1' and '2' so only line shapes are compared;
		// My_strcpy below writes the folded copy back into the caller's array.
		for(i=0;i<6;i++)
			if(Qg[i]<'3') st1[i]=Qg[i];
			else st1[i]=(char) (Qg[i]-2);
		st1[i]='\0';
		My_strcpy(Qg,st1,6);
		for(i=0;i<3;i++) st2[i]=Qg[i];
		st2[i]='\0';
		// Finds the Xtg row equal to the first three symbols; that index is the first candidate
		// returned as the palace.
		for(i=0;i<8;i++){
			if(My_strstr(Xtg[i],st2)>=0)
				break;
		}
		// Example: Qg="111112" starts with i=0 and st1="111111"; the first step flips position 5
		// to give "111112", which matches, so the method returns 0 with dyy=2 and dyx=0.
		for(;;){
			My_strcpy(st1, st2, 3);
			My_strcat(st1, st2);
			for(t2=6,t1=1;My_strstr(Qg,st1)<0 && t1!=8;t1++){
				if(t1<6 &&t1>=1) t2--;
				if(t1>=6) t2++;
				if(t1<7){
					if(st1[t2]=='1')
						st1[t2]='2';
					else
						st1[t2]='1';
				}else{
					// Step 7 rebuilds positions 3..5 from the trigram at once instead of flipping
					// them back one by one.
					st1[3]='\0';
					My_strcat(st1, st2);
				}
			}
			// On a match dyx is 6-t2, with 0 wrapped to 6, minus one. The doubled trigram keeps
			// t2=6 and gives index 5; step 1 leaves t2=5 and gives 0; orders 3..6 give 1..4;
			// orders 7 and 8 give 3 and 2.
			if(My_strstr(Qg,st1)>=0){
				dyy[0]=t1;
				dyx[0]=(short) (6-t2);
				if(dyx[0] ==0) dyx[0]=6;
				dyx[0]--;
				return i;
			}
			// No order of candidate i matched, so the next candidate is two trigram indices
			// further on, wrapping at 8.
			i=(short) ((i+2)%8);
			My_strcpy(st2, Xtg[i], 3);
		}
	}
	/**
	 * Fills the five F_gua.Gz slots using 0..59 arithmetic and EncGanZhi, and sets m_dJieLast and
	 * m_dJieNext. Slots 0 and 1 come from Gda2 and slots 2..4 from Gda, so DateConvert must run
	 * first. Slot 1 depends on slot 0, slot 3 on slot 2 and slot 4 on slot 3, so the order of the
	 * five steps matters.
	 */
	private void GetGz(){
		final short CONST_SITIAN=897;
		short t1,t2;
		short[] nTemp=new short[5];
		short[][] iqi=new short[3][5];
		double dtmps,dtmpe;
		dtmps=m_yiConn.Cal2Julian(Gda2);
		m_yiConn.GetJieQiDate(Gda2[0], (short)2, true, nTemp);
		dtmpe=m_yiConn.Cal2Julian(nTemp);
		// t1 starts as the year of the date GetJieQiDate returns for Gda2's year; if Gda2 is
		// earlier than that date, the previous year is used.
		t1=nTemp[0];
		// 1.　计算年柱
		if(dtmps<dtmpe) --t1;
		// The year is moved into 0..59 with the fixed offset; LyRun applies the same offset to
		// F_guali.shengNian for nianMing, so both follow one convention.
		t1= (short)((t1+CONST_SITIAN+6000)%60);
		F_gua.Gz[0]=t1;
		// 2.　计算月柱的干支
		t2=(short) m_yiConn.GetYue_SanJieQi(Gda2, iqi);
		// Slot 0 mod 10 is folded into 1..5 (0 becomes 10, then values above 5 lose 5) and mapped
		// to (2t+1)%10; 0 goes 10, 5, then 1, and 7 goes 2, then 5.
		t1=(short) (F_gua.Gz[0]%10);
		if(t1==0) t1=10;
		if(t1>5) t1-=5;
		t1=(short)((t1*2+1)%10);			
		m_dJieLast=m_yiConn.Cal2Julian(iqi[0]);
		m_dJieNext=m_yiConn.Cal2Julian(iqi[2]);
		// Shifting t2 back by 3, wrapped into 0..11, gives the count added to t1, and adding 3
		// back restores the mod-12 part; t2=5 adds 2 to t1 and stays 5.
		t2-=3;
		if(t2<0) t2+=12;
		t1=(short) ((t1+t2)%10);
		t2=(short)((t2+3)%12);
		F_gua.Gz[1]=m_yiConn.EncGanZhi(t1, t2);
		// 3.　计算日柱
		F_gua.Gz[2]=(short) m_yiConn.GetRiZhu(Gda);
		// For hour 23 slot 2 is advanced by one mod 60, in step with the day increment DateConvert
		// applies before computing Nda.
		if(Gda[3]==23) F_gua.Gz[2]=(short)(++F_gua.Gz[2]%60);			
		// 4.　计算时柱的干支
		t1=(short)(F_gua.Gz[2]%10);
		// Odd hours round up to the next even hour mod 24, so 23 and 0 both give 0 and map to
		// (0/2+1)%12=1, while 13 and 14 both give 14 and map to 8. t1 is slot 2 mod 10 with 0 read
		// as 5 before computing (2t-1+t2/2)%10.
		t2=Gda[3];
		if(t1==0) t1=5;
		if(t2%2 ==1){
			t2++;
			t2%=24;
		}
		t1=(short) ((t1*2-1+t2/2)%10);
		t2=(short)((t2/2+1)%12);				
		F_gua.Gz[3]= m_yiConn.EncGanZhi(t1, t2);
		// 5. 计算分柱的干支
		t1=(short) (Gda[3]*60+Gda[4]-60);
		// Minutes are counted from 01:00 (the -60), wrapped into one day, and grouped in tens mod
		// 12 plus one: 13:25 gives 745 minutes, 74%12=2, so t2=3. Times from 00:00 to 00:59 wrap
		// to 1380..1439, giving t2 of 7..12, and 12 is stored as 0 by the final %12.
		if(t1<0) t1+=24*60;
		t2=(short)(t1/10%12);
		t2++;
		// The mod-10 part folds slot 3 like the hour step, with 0 read as 5, and adds t2-1 to
		// 2t-1.
		t1=(short)(F_gua.Gz[3]%10);
		if(t1==0) t1=5;
		t1=(short) ((t1*2-1+t2-1)%10);			
		F_gua.Gz[4]=m_yiConn.EncGanZhi(t1, (short)(t2%12));			
	}
	/**
	 * Text colours indexed by element index 0..4, in the order of the 水木火土金 legend Draw_PaiGua
	 * prints.
	 */
	private final int[] WuXing_Color={
			Color.rgb(0x00,0x00,0xa0),
			Color.rgb(0x00,0x80,0x00),
			Color.rgb(0xff,0x00,0x00),
			Color.YELLOW,
			Color.rgb(0xff,0xff,0xff)
	};
	/**
	 * Colours in the 旺相休囚死 order; Draw_PaiGua reaches them through the same {0,1,4,3,2} remap
	 * YaoState uses for Wang.
	 */
	private final int[] WangShuai_Color={
			Color.rgb(0xff,0x00,0x00),
			Color.rgb(146,0x00,0x9f),
			Color.rgb(0x00,0x80,0x00),
			Color.rgb(0x80,0x00,0x00),
			Color.rgb(0x00,0x00,0x80)
	};
	/**
	 * Index 0 colours 冲 links, 1 合, 2 三合 and 3 三会, matching the legend text 六冲六合三合三会 in
	 * Draw_PaiGua.
	 */
	private final int[] ChongHe_Color={
			Color.rgb(0xff,0x00,0x00),
			Color.rgb(0x00,0xa0,0x00),
			Color.YELLOW,
			Color.rgb(146,0x00,0x9f)
	};
	/**
	 * Relation indices as produced by (line element - palace element) mod 5 in PaiGua; they double
	 * as indices into F_gua.liuQin and as SearchYong's yName.
	 */
	private final static byte lqXdi=0;
	private final static byte lqZsun=1;
	private final static byte lqQcai=2;
	private final static byte lqGgui=3;
	private final static byte lqFmu=4;
	/**
	 * Element indices in the order of the 水木火土金 legend; the code compares them with halved DiZhiwx
	 * entries and with liuQin wuXing.
	 */
	private final static byte wxShui=0;
    private final static byte wxMu=1;
    private final static byte wxHuo=2;
    private final static byte wxTu=3;
    private final static byte wxJin=4;
    /**
     * Indexed by the values PaiGua stores in liuShen; Ls_2 holds one-character forms that
     * Draw_PaiGua uses when naGan is on.
     */
    private final static String[] Ls={"玄武",		//  0
										"青龙",		//  1
										"朱雀",		//  2
										"勾陈",		//  3	
										"螣蛇",		//  4	
										"白虎"		//  5	
										};
    private final static String[] Ls_2={"玄","龙","雀","勾","蛇","虎"};

	/**
	 * Indexed through the wang_shuai remap in YaoState, so an element difference of 0 reads 旺, 1
	 * 相, 4 休, 3 囚 and 2 死.
	 */
	private final static String[] Wang={"旺","相","休","囚","死"};
	/**
	 * Lookups in this class halve the entry with integer division to get an element index 0..4.
	 */
	private final static byte[] DiZhiwx={0,1,6,3,2,7,4,5,6,9,8,7};
	private final static byte[] Tianganwx={0,3,2,5,4,7,6,9,8,1};
	/**
	 * Element index per trigram index; PaiGua stores the palace's entry as wXing, and GuaState,
	 * GuaYin, JieGua and P_ZhuZhai compare trigram elements through it.
	 */
	private final static byte[] Xtwx={4,4,2,1,1,0,3,3};
	private final static String[] Fuhao2={"▅▅▅▅▅▅  ",
		                                                "▅▅　▅▅　",
		                                                "▅▅▅▅▅ 阳",
		                                                "▅▅　▅▅阴"};
	private final static String[] Fuhao={"．","："," ○ "," × "};
	private final static String[] Fuhao_Old={" "," ","○","×"};
	/**
	 * Direction text per trigram index, looked up with cGua values in P_CaiYun, P_XingRen and
	 * P_ShiWu.
	 */
	private final static String[] Guafang={"西北","西","南","东","东南","北","东北","西南"};
	/**
	 * Per-trigram mod-10 values stored in zYao[2] and bYao[2]; PaiGua adds 2 mod 10 for the upper
	 * trigram when the trigram index is 0 or 7.
	 */
	private final static byte[] NaGan={10-1,5-1,7-1,8-1,9-1,6-1,4-1,0};
	/**
	 * Holds the Cal2Julian value DateConvert computes for the uncorrected input time.
	 */
	double F_dtmpsat;
	/**
	 * F_msgout collects the header plus JieYao's line analysis and F_msgout2 the same header plus
	 * JieGua's hexagram analysis; LyRun copies the header into F_msgout2 before either is
	 * appended. F_errmsg holds the reason for a false DateConvert result.
	 */
	String F_errmsg,F_msgout,F_msgout2;
	/**
	 * Tap text for the selected line; when non-empty, the drawing code adds the 冲合 links, the link
	 * legend and the wrapped hint below the chart.
	 */
	private String m_strHint;

	/**
	 * Line gap in pixels; both pan drawers recompute it as a third of the character height before
	 * use.
	 */
	private int LH=10;
	private int m_fontSize;
	/**
	 * Stroke width for the link lines in Draw_Yao_ChongHe, set to one eighth of a character width
	 * by DrawLiuYaoPan.
	 */
	private float m_lineWid;

	/**
     * Holds year, month, day, hour, minute; in non-Beijing modes this is the corrected time.
     */
	// 年，月，日，时，分：公历、农历、公历原值
	short[] Gda=new short[5];

	short[] Nda=new short[5];

	/**
	 * GetGz reads Gda2 for its first two slots while Gda drives slots 2..4, and the corrected-time
	 * text prints both.
	 */
	short[] Gda2=new short[5];

	/**
	 * Chart state written by PaiGua, GetWuShen, LyRun and GetGz, and read by the reading, drawing
	 * and tap methods.
	 */
	TGuaInfo F_gua=new TGuaInfo();
	/**
	 * A copy of the caller's input taken by LyRun with CopyData; DateConvert writes nlrun back
	 * into it.
	 */
	public TGlInfo F_guali=new TGlInfo();
	// 八卦符号串，每爻为'1'或'2'
	char[][] Xtg=new char[8][4];
	/**
	 * Starting mod-12 value per trigram index for the branch walks, filled from LqcyTemp in the
	 * constructor.
	 */
	byte[] Lqcy=new byte[8];
	/**
	 * Julian values of iqi[0] and iqi[2] from GetGz; LyRun converts them back to calendar dates
	 * for the header.
	 */
	private double m_dJieLast,m_dJieNext;
	/**
	 * Input copy used for the 时间, 数字 and 汉字 header lines and for the dateStyle suffix.
	 */
	TGuaInputInfo m_in=new TGuaInputInfo();
	TLiuYaoSet m_set=new TLiuYaoSet();
	private int m_xLeft;
	MYiDateEx m_yiConn=new MYiDateEx();
	/**
	 * Off-screen surface the pan drawers paint on; LyRun creates it only while it or m_scCanvas is
	 * null, sized from m_scrWid and m_scrHei at that moment, and Draw_Pan_Shi copies part of it to
	 * the screen.
	 */
	public Bitmap m_scBitmap=null;
	private Canvas m_scCanvas=null;
	/**
	 * Bounds of the whole off-screen area, reset from m_scrWid and m_scrHei on every LyRun and
	 * used to clear the background and to limit the copy height.
	 */
	private Rect m_scRect=new Rect();
	private Paint m_sPaint=new Paint();
	/**
	 * Region of the six line rows set by Draw_PaiGua; ImgYaoHint uses it to map a tap to a line.
	 */
	public Rect g_yaoRc=new Rect();
	/**
	 * Holds hit rectangles, the colour mode, per-line selection flags and the 冲合 link strings
	 * shared by Draw_PaiGua, the click handlers and Draw_Yao_ChongHe.
	 */
	public TClickLiuYaoRect m_clkYao=new TClickLiuYaoRect();
	private Activity m_activi;

	/**
	 * Fills F_gua from F_guali.zg and bg: the main (gua[0]) and changed (gua[2]) hexagrams with
	 * palace, order, shi and ying, then branches, relations and stems per line, hidden lines,
	 * guaShen, spirit indices, and the nuclear, opposite and reversed hexagrams in gua[1], gua[3]
	 * and gua[4]. GetGz must run first because slot 2 picks the spirit start. String position p
	 * maps to line index 5-p throughout.
	 */
	private void PaiGua() {
		byte fSenC = 0;
		int[][] fushen = new int[6][2];
		char[] stmp1 = new char[7];
		char[] stmp2 = new char[7];
		short[] dyy = new short[1];
		short[] dyx = new short[1];
		int ts;
		int tc;
		int tb = 0;
		int tn = 0;
		byte liushen;
		byte nagan = 0;
		int i;
		int j, k;

		// -1 marks an unused hidden-line slot; Draw_PaiGua, ImgYaoHint and Calc_Yao_Yao_String
		// treat a slot as used only when its first value matches a line.
		for (i = 0; i < 6; i++) {
			fushen[i][0] = -1;
			fushen[i][1] = -1;
		}

		// starting six-spirit index from the day stem
		tc = F_gua.Gz[2] % 10;
		// The switch folds slot 2 mod 10 into a start of 0..5: 0 and 9 give 5, 1 and 2 give 0, 3
		// and 4 give 1, 5 gives 2, 6 gives 3, 7 and 8 give 4. Draw_PaiGua repeats this
		// calculation, so both must change together.
		switch (tc) {
			case 5:
				tc = 3;
				break;
			case 6:
				tc = 4;
				break;
			default:
				if ((tc % 2) == 1)
					tc = (tc + 1) % 10;

				tc = tc / 2;

				if (tc == 4)
					tc = 5;
				break;
		}

		tc = (tc + 5) % 6;
		liushen = (byte) tc;

		// Symbols above '2', that is '3' and '4', count as moving lines; dongCount gates the 化
		// analysis and the changed-hexagram display.
		F_gua.dongCount = 0;
		for (i = 0; i < 6; i++) {
			F_gua.gua[0].yao[i] = F_guali.zg[i];
			F_gua.gua[2].yao[i] = F_guali.bg[i];
			if (F_guali.zg[i] > '2')
				F_gua.dongCount++;
		}

		// stmp1 is a scratch copy because Qgg rewrites its argument in place; zg must fit in seven
		// chars for the copy.
		System.arraycopy(F_guali.zg, 0, stmp1, 0, F_guali.zg.length);
		ts = Qgg(stmp1, dyy, dyx);
		F_gua.gua[0].index = (byte) ts;
		F_gua.gua[0].gIndex = (byte) dyy[0];
		F_gua.gua[0].shi = (byte) dyx[0];
		// ying is three lines from shi, wrapping in six: shi 0 gives 3 and shi 4 gives 1.
		F_gua.gua[0].ying = (byte) ((dyx[0] + 3) % 6);
		F_gua.gua[0].wXing = Xtwx[F_gua.gua[0].index];

		System.arraycopy(F_guali.bg, 0, stmp1, 0, F_guali.bg.length);
		ts = Qgg(stmp1, dyy, dyx);
		F_gua.gua[2].index = (byte) ts;
		F_gua.gua[2].gIndex = (byte) dyy[0];
		F_gua.gua[2].shi = (byte) dyx[0];
		F_gua.gua[2].ying = (byte) ((dyx[0] + 3) % 6);
		F_gua.gua[2].wXing = Xtwx[F_gua.gua[2].index];

		for (i = 0; i < 7; i++)
			stmp1[i] = 0;
		// Each trigram's three branches are those its doubled hexagram has at these places: the
		// bottom line of the six ends on Lqcy[i] and each line above is 2 more (trigrams 0, 3, 5,
		// 6) or 2 less (the others), mod 12, reached here by walking top to bottom from an offset
		// start.
		for (j = 0; j < 6; j++)
		{
			// each trigram restarts the branch sequence and stem
			if (j == 0 || j == 3) {
				for (i = 0; i < 3; i++) {
					stmp1[i] = F_guali.zg[i + j];
					if (stmp1[i] > '2')
						stmp1[i] -= 2;
				}
				stmp1[i] = 0;
				for (i = 0; i < 8; i++) {
					if (My_strstr(Xtg[i], stmp1) >= 0)
						break;
				}
				// cGua[0] is the upper trigram (string positions 0..2, line indices 3..5) and
				// cGua[1] the lower; later code picks cGua[0] for line indices above 2.
				F_gua.gua[0].cGua[j / 3] = (byte) i;

				// The upper trigram of trigram 0 or 7 takes its stem 2 later mod 10 than the
				// lower; the stem is the same for all three lines of a trigram.
				nagan = NaGan[i];
				if ((i == 0 || i == 7) && j == 3)
					nagan = (byte) ((nagan + 2) % 10);

				tn = Lqcy[i];
				if (i == 3 || i == 0 || i == 5 || i == 6)
					tb = -1;
				else
					tb = 1;
				// The offsets 10 (upper, starting at line index 5) and 4 (lower, starting at line
				// index 2) make the walk land on those values; with tb=-1 and Lqcy[i]=1 the upper
				// trigram gets 11, 9, 7 and the lower 5, 3, 1.
				if (j == 0)
					tc = 10;
				else
					tc = 4;
				tn -= tb * tc;
				tn %= 12;
				if (tn < 0)
					tn += 12;
			}
			// zYao rows are indexed by line index, so 5-j converts the string position j.
			F_gua.zYao[0][5 - j] = (byte) tn;

			// Java's % keeps the sign of the dividend, so negative results are lifted back into
			// 0..11 before the next line.
			tn += (tb * 2);
			tn %= 12;
			if (tn < 0)
				tn += 12;
			F_gua.zYao[2][5 - j] = nagan;
		}

		for (i = 0; i < 7; i++)
			stmp1[i] = 0;
		// Same walk for the changed hexagram; bYao rows mirror zYao rows.
		for (j = 0; j < 6; j++)
		{
			if (j == 0 || j == 3) {
				for (i = 0; i < 3; i++) {
					stmp1[i] = F_guali.bg[i + j];
					if (stmp1[i] > '2')
						stmp1[i] -= 2;
				}
				stmp1[i] = 0;
				for (i = 0; i < 8; i++) {
					if (My_strstr(Xtg[i], stmp1) >= 0)
						break;
				}
				F_gua.gua[2].cGua[j / 3] = (byte) i;

				nagan = NaGan[i];
				if ((i == 0 || i == 7) && j == 3)
					nagan = (byte) ((nagan + 2) % 10);

				tn = Lqcy[i];
				if (i == 3 || i == 0 || i == 5 || i == 6)
					tb = -1;
				else
					tb = 1;
				if (j == 0)
					tc = 10;
				else
					tc = 4;
				tn -= tb * tc;
				tn %= 12;
				if (tn < 0)
					tn += 12;
			}
			F_gua.bYao[0][5 - j] = (byte) tn;

			tn += (tb * 2);
			tn %= 12;
			if (tn < 0)
				tn += 12;
			F_gua.bYao[2][5 - j] = nagan;
		}

		// hidden spirits: relations missing from the main hexagram, taken from the palace hexagram
		for (j = 0; j < 5; j++) {
			// For relation j, the scan looks for any main line whose branch element minus the
			// palace element, mod 5, equals j; when one exists and the bFuShen option is off, that
			// relation gets no hidden entry.
			for (i = 0; i < 6; i++) {
				ts = DiZhiwx[F_gua.zYao[0][i]] / 2;
				ts -= F_gua.gua[0].wXing;
				if (ts < 0)
					ts += 5;
				if (ts == j)
					break;
			}
			if (i < 6 && !m_set.bFuShen)
				continue;

			// Hidden lines come from the palace's doubled hexagram: Lqcy[palace] on line index 0,
			// then ±2 mod 12 per line upward, the same values PaiGua assigns above. Each of the
			// six palace lines has exactly one relation, so over all five j at most six entries
			// are written.
			i = F_gua.gua[0].index;
			if (i == 3 || i == 0 || i == 5 || i == 6)
				tb = 1;
			else
				tb = -1;
			tn = Lqcy[i] ;

			for (k = 0; k < 6; k++) {
				ts = DiZhiwx[tn] / 2;
				ts -= F_gua.gua[0].wXing;
				if (ts < 0)
					ts += 5;
				if (ts == j) {
					fSenC++;
					// The first value stores 6 minus the line index, so line index 0 is stored as
					// 6 and the top line as 1; the second is the palace branch.
					fushen[fSenC-1][0] = 6 - k;
					fushen[fSenC-1][1] = tn;
				}
				
				tn = (tb * 2 + tn) % 12;
				if (tn < 0)
					tn = tn + 12;
			}
		}

		// bShowFuShen makes Draw_PaiGua reserve a hidden-line column and Click_LiuYaoPan split
		// taps into three columns instead of two.
		F_gua.bShowFuShen = false;
		for (i=0; i<6; i++) {
			F_gua.fuShen[i][0] = fushen[i][0];
			F_gua.fuShen[i][1] = fushen[i][1];
			if (fushen[i][0] > -1) F_gua.bShowFuShen = true;
		}

		// guaShen is shi plus 1 when shi's symbol is odd ('1' or '3') and plus 7 otherwise, mod
		// 12, so shi 2 gives 3 or 9.
		if (((F_gua.gua[0].yao[5 - F_gua.gua[0].shi] - '0') % 2) == 1)
			ts = 1;
		else
			ts = 7;
		F_gua.guaShen = (byte) ((F_gua.gua[0].shi + ts) % 12);

		// liuShen[5], the top line, gets the computed start and each lower line one less, wrapping
		// from 0 to 5, so each of the six values appears on exactly one line.
		for (i = 1; i <= 6; i++) {
			F_gua.liuShen[6 - i] = liushen;
			liushen--;
			if (liushen < 0)
				liushen = 5;

			// Relation of each branch to the main palace element; the changed lines in bYao[1] are
			// measured against gua[0].wXing as well, not against the changed hexagram's own
			// palace.
			ts = DiZhiwx[F_gua.zYao[0][6 - i]] / 2;
			ts -= F_gua.gua[0].wXing;
			if (ts < 0)
				ts += 5;
			F_gua.zYao[1][6 - i] = (byte) ts;

			ts = DiZhiwx[F_gua.bYao[0][6 - i]] / 2;
			ts -= F_gua.gua[0].wXing;
			if (ts < 0)
				ts += 5;
			F_gua.bYao[1][6 - i] = (byte) ts;

		}

		// nuclear hexagram from lines 2-4 and 3-5
		ts = 1;
		// String positions 1, 2, 3 then 2, 3, 4 are taken, so the nuclear upper trigram comes from
		// line indices 4..2 and the lower from 3..1; gua[1].yao stores the folded symbols.
		for (i = 0; i < 6; i++) {
			stmp1[i] = F_guali.zg[ts];
			F_gua.gua[1].yao[i] = stmp1[i];
			if (F_gua.gua[1].yao[i] > '2')
				F_gua.gua[1].yao[i] -= 2;
			ts++;
			if (i == 2)
				ts = 2;
		}
		// stmp1 is terminated so Qgg sees six symbols; Qgg folds stmp1 in place, and the trigram
		// lookup below reads that folded copy.
		stmp1[i] = 0;
		ts = Qgg(stmp1, dyy, dyx);
		F_gua.gua[1].index = (byte) ts;
		F_gua.gua[1].gIndex = (byte) dyy[0];
		F_gua.gua[1].shi = (byte) dyx[0];
		F_gua.gua[1].ying = (byte) ((dyx[0] + 3) % 6);
		F_gua.gua[1].wXing = Xtwx[F_gua.gua[1].index];

		for (i = 0; i < 7; i++)
			stmp2[i] = 0;
		for (i = 0; i < 6; i++) {
			if (i == 0 || i == 3)
			{
				for (j = 0; j < 3; j++) {
					stmp2[j] = stmp1[i + j];
					if (stmp2[j] > '2')
						stmp2[j] -= 2;
				}
				stmp2[j] = 0;
				for (j = 0; j < 8; j++) {
					if (My_strstr(Xtg[j], stmp2) >= 0)
						break;
				}
				F_gua.gua[1].cGua[i / 3] = (byte) j;
			}
		}

		// opposite hexagram: every line inverted
		for (i = 0; i < 6; i++) {
			// Each symbol is folded and then inverted, '1' to '2' and back, so no moving mark
			// reaches gua[3].
			stmp1[i] = F_guali.zg[i];
			if (stmp1[i] > '2')
				stmp1[i] -= 2;

			if (stmp1[i] == '1')
				F_gua.gua[3].yao[i] = '2';
			else
				F_gua.gua[3].yao[i] = '1';

			stmp1[i] = F_gua.gua[3].yao[i];
		}
		stmp1[i] = 0;
		ts = Qgg(stmp1, dyy, dyx);
		F_gua.gua[3].index = (byte) ts;
		F_gua.gua[3].gIndex = (byte) dyy[0];
		F_gua.gua[3].shi = (byte) dyx[0];
		F_gua.gua[3].ying = (byte) ((dyx[0] + 3) % 6);
		F_gua.gua[3].wXing = Xtwx[F_gua.gua[3].index];

		// cGua for gua[3] is read from stmp1, which holds the inverted symbols after Qgg.
		for (i = 0; i < 6; i++) {
			if (i == 0 || i == 3)
			{
				for (j = 0; j < 3; j++) {
					stmp2[j] = stmp1[i + j];
					if (stmp2[j] > '2')
						stmp2[j] -= 2;
				}
				stmp2[j] = 0;
				for (j = 0; j < 8; j++) {
					if (My_strstr(Xtg[j], stmp2) >= 0)
						break;
				}
				F_gua.gua[3].cGua[i / 3] = (byte) j;
			}
		}

		// reversed hexagram: lines in reverse order
		for (i = 0; i < 6; i++) {
			// Position i takes zg[5-i], so the top and bottom lines swap places and gua[4].yao
			// holds the folded reversed sequence.
			stmp1[i] = F_guali.zg[5 - i];
			if (stmp1[i] > '2')
				stmp1[i] -= 2;
			F_gua.gua[4].yao[i] = stmp1[i];
		}
		stmp1[i] = 0;
		ts = Qgg(stmp1, dyy, dyx);
		F_gua.gua[4].index = (byte) ts;
		F_gua.gua[4].gIndex = (byte) dyy[0];
		F_gua.gua[4].shi = (byte) dyx[0];
		F_gua.gua[4].ying = (byte) ((dyx[0] + 3) % 6);
		F_gua.gua[4].wXing = Xtwx[F_gua.gua[4].index];

		for (i = 0; i < 6; i++) {
			if (i == 0 || i == 3)
			{
				for (j = 0; j < 3; j++) {
					stmp2[j] = stmp1[i + j];
					if (stmp2[j] > '2')
						stmp2[j] -= 2;
				}
				stmp2[j] = 0;
				for (j = 0; j < 8; j++) {
					if (My_strstr(Xtg[j], stmp2) >= 0)
						break;
				}
				F_gua.gua[4].cGua[i / 3] = (byte) j;
			}
		}
	}

	/**
	 * Picks the line that stands for yName and returns it through one-element arrays. For yName
	 * 0..4 it counts main lines with that relation: one match is returned directly, none falls
	 * back to the palace's doubled hexagram (yCount 0, yZhi the palace branch at that line index),
	 * and two are split by preferences. yName 5 means shi, 6 ying, and 7 or more line index
	 * yName-7.
	 */
	private void SearchYong(byte yName, byte[] yIndex,byte[] yCount, byte[] yZhi) {
		int yPos = 0;
		int i;
		int x;
		int zhi;
		int step;

		int[] yTemp = new int[2];

		if (yName <= 4) {
			yCount[0] = 0;
			for (i = 0; i < 6; i++) {
				if (F_gua.zYao[1][i] == yName) {
					yCount[0]++;
					yTemp[yPos] = i;
					yPos++;
				}
			}
			// Callers test yCount 0 for the 未上卦 text and 2 for the 两现 text.
			if (1 == yCount[0])
			{
				yIndex[0] = (byte) (yTemp[0]);
				yZhi[0] = F_gua.zYao[0][yIndex[0]];
				return;
			}
			
			// not present: look it up in the palace hexagram's branches
			if (yCount[0] == 0) {
				// The walk matches the hidden-line search in PaiGua: Lqcy[palace] at line index 0,
				// then +2 for palaces 0, 3, 5, 6 and -2 otherwise, mod 12.
				i = F_gua.gua[0].index;
				if (i == 3 || i == 0 || i == 5 || i == 6)
					step = 2;
				else
					step = -2;
				zhi = Lqcy[i];
				for (i = 0; i < 6; i++) {
					x = DiZhiwx[zhi] / 2;
					x -= F_gua.gua[0].wXing;
					if (x < 0)
						x += 5;
					if (yName == x) {
						yIndex[0] = (byte) i;
						yZhi[0] = (byte) zhi;
						return;
					}
					// Adding 12 before % keeps the -2 step non-negative.
					zhi = (zhi + step + 12) % 12;
				}
			}
			
			// several candidates: prefer moving line, then shi, then ying, then nearest to shi
			byte fact[] = new byte[2];
			// yTemp holds the two matching line indices in increasing order; zg is indexed at
			// 5-yTemp because string position 0 is the top line.
			for (x = 0; x < 2; x++) {
				yPos = x;
				if (F_guali.zg[5 - yTemp[yPos]] > '2')
					fact[x] = 1;
				else
					fact[x] = 0;
			}
			
			if (fact[0] != 0 && fact[1] == 0) {
				yIndex[0] = (byte) (yTemp[0]);
				yZhi[0] = F_gua.zYao[0][yIndex[0]];
				return;
			}
			
			if (fact[1] != 0 && fact[0] == 0) {
				yIndex[0] = (byte) (yTemp[1]);
				yZhi[0] = F_gua.zYao[0][yIndex[0]];
				return;
			}
			
			if (yTemp[0] == F_gua.gua[0].shi) {
				yIndex[0] = (byte) (yTemp[0]);
				yZhi[0] = F_gua.zYao[0][yIndex[0]];
				return;
			}

			if (yTemp[1] == F_gua.gua[0].shi) {
				yIndex[0] = (byte) (yTemp[1]);
				yZhi[0] = F_gua.zYao[0][yIndex[0]];
				return;
			}

			if (yTemp[0] == F_gua.gua[0].ying) {
				yIndex[0] = (byte) (yTemp[0]);
				yZhi[0] = F_gua.zYao[0][yIndex[0]];
				return;
			}

			if (yTemp[1] == F_gua.gua[0].ying) {
				yIndex[0] = (byte) (yTemp[1]);
				yZhi[0] = F_gua.zYao[0][yIndex[0]];
				return;
			}

			i = Math.abs(yTemp[0] - F_gua.gua[0].shi);
			x = Math.abs(yTemp[1] - F_gua.gua[0].shi);
			if (i <= x) {
				yIndex[0] = (byte) (yTemp[0]);
				yZhi[0] = F_gua.zYao[0][yIndex[0]];
				return;
			} else {
				yIndex[0] = (byte) (yTemp[1]);
				yZhi[0] = F_gua.zYao[0][yIndex[0]];
				return;
			}
		} else
		{
			// Fixed positions count as present once.
			yCount[0] = 1;

			// yName 7..12 selects line index 0..5 directly.
			if (yName == 5)
				yIndex[0] = F_gua.gua[0].shi;
			else if (yName == 6)
				yIndex[0] = F_gua.gua[0].ying;
			else
				yIndex[0] = (byte) (yName - 7);

			yZhi[0] = F_gua.zYao[0][yIndex[0]];
			return;
		}
	}

	/**
	 * Fills F_gua.yong, yFlag and yZhi from SearchYong on F_guali.yong, then wuShen: row 0 holds
	 * element indices and row 1 relation indices, column 0 for the chosen line and columns 1..4
	 * that value plus 4, 3, 2 and 1 mod 5. JieYao reads column 1 as 原神 and column 2 as 忌神; for
	 * relation 2 those are 1 and 0. PaiGua must run first.
	 */
	private void GetWuShen() {
		byte[] shen = { 4, 3, 2, 1 };
		byte[] yong = new byte[1];
		byte[] yFlag = new byte[1];
		byte[] byt = new byte[1];
		int i;

		SearchYong(F_guali.yong, yong, yFlag, byt);
		F_gua.yong = yong[0];
		F_gua.yFlag = yFlag[0];
		F_gua.yZhi = byt[0];

		// The element comes from yZhi, so for a hidden choice it is the palace branch's element,
		// not the flying line's.
		F_gua.wuShen[0][0] = (byte) (DiZhiwx[byt[0]] / 2);
		i = F_gua.wuShen[0][0];
		// Adding 10 keeps the subtraction non-negative before % 5.
		i = i - F_gua.gua[0].wXing + 10;
		i = i % 5;
		F_gua.wuShen[1][0] = (byte) (i);

		for (i = 0; i < 4; i++) {
			F_gua.wuShen[0][i + 1] = (byte) ((F_gua.wuShen[0][0] + shen[i]) % 5);
			F_gua.wuShen[1][i + 1] = (byte) ((F_gua.wuShen[1][0] + shen[i]) % 5);
		}
	}

	/**
	 * 分析一爻在这个局中的旺衰、冲合、空亡等状态
	 * @param yName 爻名
	 * @param yWei 爻位
	 * @param yZhi 地支
	 * @param yScore 旺衰得分
	 * @param yHua 化情
	 * @param yStr 输出的描述
	 */
	private void YaoState(String yName, int yWei, int yZhi, int[] yScore, byte[] yHua, StringBuffer yStr) {
		// Scores a branch out of 2 and writes its description into yStr: one point for 旺 or 相
		// against Gz[1], one when the Gz[2] offset is 8 or below 5; 化 text against bYao[0][yWei]
		// only when dongCount is above 0; then void, clash, combine and harm with Gz[1] and Gz[2],
		// and three-branch sets. When dongCount is 0, yHua is not written, so callers must not
		// read it then.
		byte[] wang_shuai = {0, 1, 4, 3, 2}; // 旺相休囚死对应的五行顺序
		byte[] score = {1, 1, 0, 0, 0};
		// bie_jiang is indexed by element; P_ZhuZhai uses the same values as ChangSheng, and
		// offset 8 is the case reported here as 化入墓.
		byte[] bie_jiang = { 9, 0, 3, 9, 6 };
		// liuhe lists six branch pairs side by side, (1,2), (3,0), (4,11), (5,10), (6,9), (7,8):
		// an even slot's partner is the next slot and an odd slot's the previous one. These are
		// the pairs of the he table, where he[i] equals (15-i)%12.
		byte[] liuhe = { 1, 2, 3, 0, 4, 11, 5, 10, 6, 9, 7, 8 };
		// liuhai uses the same side-by-side layout: (1,8), (2,7), (3,6), (4,5), (9,0), (10,11).
		byte[] liuhai = { 1, 8, 2, 7, 3, 6, 4, 5, 9, 0, 10, 11};
		byte[] he = { 3, 2, 1, 0, 11, 10, 9, 8, 7, 6, 5, 4};
		short bie;
		String names[] = {
			"世爻",
			"月令",
			"日辰"
		};
		short [] res = new short[3]; //爻、月令、日辰的地支
		short[] res2 = new short[3]; //冲合害
		short temp_buffer;
		short sheng_ke;
		String qin_qi = null;
		yScore[0] = 0;
		// names[0] becomes the caller's label, so the relation text reads, for example, 用神与月令六合.
		names[0] = yName;
		yStr.setLength(0);
		yStr.append(Global.Dizhi[yZhi]).append(Global.WuxingJ[DiZhiwx[yZhi] / 2]);
		res[0] = (short)yZhi;
		res[1] = (short)(F_gua.Gz[1] % 12);
		res[2] = (short)(F_gua.Gz[2] % 12);
		// Element difference of this branch against Gz[1] mod 12, wrapped into 0..4; a difference
		// of 1 reads 相 and scores 1, and 3 reads 囚 and scores 0.
		temp_buffer = (short) ((DiZhiwx[yZhi] / 2) - (DiZhiwx[F_gua.Gz[1] % 12] / 2));
		if (temp_buffer < 0) {
			temp_buffer += 5;
		}
		temp_buffer = wang_shuai[temp_buffer];
		yStr.append(Wang[temp_buffer]).append("于月令,");
		yScore[0] += score[temp_buffer];
		
		// bie is Gz[2] mod 12 minus the element's offset, wrapped into 0..11; it indexes
		// Global.G12 and earns a point when it is 8 or under 5.
		temp_buffer = (short) (DiZhiwx[yZhi] / 2); //星五行
		bie = (short) (F_gua.Gz[2] % 12);
		bie -= bie_jiang[temp_buffer];
		if (bie < 0) {
			bie += 12;
		}
		yStr.append(Global.G12[bie]).append("于日辰");
		if (bie == 8 || bie < 5) {
			yScore[0]++;
		}
		// sheng_ke is the changed branch's element minus this branch's element, mod 5; it is
		// computed for any yWei whenever dongCount is above 0, not only for moving lines.
		sheng_ke = (short) ((short) (DiZhiwx[F_gua.bYao[0][yWei]] / 2) - temp_buffer);
		if (sheng_ke < 0) {
			sheng_ke += 5;
		}
		if (F_gua.dongCount > 0) {
			switch (sheng_ke) {
				case 0:
					// Same element: equal branches give 比和 (0); a step of +1, of +3 for element 3,
					// or of -9 gives 进神 (10); any other difference gives 退神 (20).
					if (F_gua.bYao[0][yWei] == yZhi) {
						qin_qi = "比和";
						yHua[0] = 0;
					} else if (((temp_buffer != 3) && ((F_gua.bYao[0][yWei] - yZhi) == 1))
						|| ((temp_buffer == 3) && ((F_gua.bYao[0][yWei] - yZhi) == 3))
						|| ((F_gua.bYao[0][yWei] - yZhi) == -9)) {
						qin_qi = "进神";
						yHua[0] = 10;
					} else {
						qin_qi = "退神";
						yHua[0] = 20;
					}
					break;
				case 1: {
					qin_qi = "泄气";
					yHua[0] = 1;
				}
				break;
				case 2: {
					qin_qi = "耗气";
					yHua[0] = 2;
				}
				break;
				case 3: {
					qin_qi = "回头克";
					yHua[0] = 3;
				}

				break;
				case 4: {
					qin_qi = "回头生";
					yHua[0] = 4;
				}
				break;
				default: {
				}
				break;
			}
			yStr.append(",化").append(qin_qi).append(",");
			// Later checks override earlier codes, so yHua ends as 7 (化入墓) over 6 (化六合) over 5
			// (化六冲) over the element code.
			temp_buffer = (short) Math.abs(F_gua.bYao[0][yWei] - yZhi);
			if (temp_buffer == 6) { //冲
				yStr.append("化六冲,");
				yHua[0] = 5;
			}
			if (F_gua.bYao[0][yWei] == he[yZhi]) { //六合
				yStr.append("化六合,");
				yHua[0] = 6;
			}
			temp_buffer = (short) (DiZhiwx[yZhi] / 2);
			bie = F_gua.bYao[0][yWei];
			bie -= bie_jiang[temp_buffer];
			if (bie < 0) {
				bie += 12;
			}
			if (bie == 8) { //入墓
				yStr.append("化入墓,");
				yHua[0] = 7;
			}
		} else {
			yStr.append(",");
		}
		// Void pair: with d equal to Gz[2]-1 wrapped into 0..59, the branches are 11-(d/10)*2 and
		// the next one; d=0 gives 11 and 0, d=59 gives 1 and 2. DingYingQi, LyRun, Draw_PaiGua and
		// P_CaiYun use the same formula.
		temp_buffer = (short) (F_gua.Gz[2] - 1);
		if (temp_buffer < 0) {
			temp_buffer += 60;
		}
		bie = (short) (11 - (temp_buffer / 10 * 2)); //空亡地支索引号
		if ((yZhi == bie) || (yZhi == ((bie + 1) % 12))) { //空亡
			yStr.append("逢空亡,");
		}
		qin_qi = "";
		temp_buffer = res[0];
		// res2 holds this branch's clash (+6), liuhe partner and liuhai partner; each of Gz[1]
		// (i=1) and Gz[2] (i=2) is then tested in order: self-punishment for 0, 5, 7 or 10 when
		// equal, clash, combine, harm, and finally the 1 and 4 pair.
		res2[0] = (short) ((temp_buffer + 6) % 12);
		for (short i = 0; i < 12; i++) {
			if (liuhe[i] == temp_buffer) {
				if ((i % 2) == 0) {
					res2[1] = liuhe[i + 1];
				} else {
					res2[1] = liuhe[i - 1];
				}
			}
			if (liuhai[i] == temp_buffer) {
				if ((i % 2) == 0) {
					res2[2] = liuhai[i + 1];
				} else {
					res2[2] = liuhai[i - 1];
				}
			}
		}
		for (short i = 1; i <= 2; i++) {
			bie = res[i];
			if ((bie == temp_buffer)
				&& ((temp_buffer == 5) || (temp_buffer == 7)
				|| (temp_buffer == 10) || (temp_buffer == 0))) {
				qin_qi += String.format("%s%s%s与%s自刑,", Global.Dizhi[temp_buffer], Global.Dizhi[bie], names[0], names[i]);
			} else if (bie == res2[0]) {
				qin_qi += String.format("%s%s%s与%s相冲,", Global.Dizhi[temp_buffer], Global.Dizhi[bie], names[0], names[i]);
			} else if (bie == res2[1]) {
				qin_qi += String.format("%s%s%s与%s六合,", Global.Dizhi[temp_buffer], Global.Dizhi[bie], names[0], names[i]);
			} else if (bie == res2[2]) {
				qin_qi += String.format("%s%s%s与%s相害,", Global.Dizhi[temp_buffer], Global.Dizhi[bie], names[0], names[i]);
			} else {
				if (((temp_buffer == 1) && (bie == 4)) || ((temp_buffer == 4) && (bie == 1))) {
					qin_qi += String.format("%s%s%s与%s无礼之刑,", Global.Dizhi[temp_buffer], Global.Dizhi[bie], names[0], names[i]);
				}
			}
		}
		// Branch 0 is counted as 12 so products and sums identify the sets; 231 with 21 is 3*7*11
		// and 3+7+11, the encoding Calc_Yao_Yao_String spells out, and %12 turns 12 back into 0
		// for the text.
		res[0] = res[0] == 0 ? 12 : res[0];
		res[1] = res[1] == 0 ? 12 : res[1];
		res[2] = res[2] == 0 ? 12 : res[2];
		res2[0] = (short) (res[0] * res[1] * res[2]);
		res2[1] = (short) (res[0] + res[1] + res[2]);
		if ((res2[0] == 231) && (res2[1] == 21)) {
			qin_qi += String.format("%s%s%s%s与%s与%s三合火局，", Global.Dizhi[res[0] % 12], Global.Dizhi[res[1] % 12],
				Global.Dizhi[res[2] % 12],
				names[0], names[1], names[2]);
		} else if ((res2[0] == 384) && (res2[1] == 24)) {
			qin_qi += String.format("%s%s%s%s与%s与%s三合木局,", Global.Dizhi[res[0] % 12], Global.Dizhi[res[1] % 12],
				Global.Dizhi[res[2] % 12],
				names[0], names[1], names[2]);
		} else if ((res2[0] == 120) && (res2[1] == 18)) {
			qin_qi += String.format("%s%s%s%s与%s与%s三合金局,", Global.Dizhi[res[0] % 12], Global.Dizhi[res[1] % 12],
				Global.Dizhi[res[2] % 12],
				names[0], names[1], names[2]);
		} else if ((res2[0] == 45) && (res2[1] == 15)) {
			qin_qi += String.format("%s%s%s%s与%s与%s三合水局,", Global.Dizhi[res[0] % 12], Global.Dizhi[res[1] % 12],
				Global.Dizhi[res[2] % 12],
				names[0], names[1], names[2]);
		} else if ((res2[0] == 24) && (res2[1] == 15)) {
			qin_qi += String.format("%s%s%s%s与%s与%s三会北方水,", Global.Dizhi[res[0] % 12], Global.Dizhi[res[1] % 12],
				Global.Dizhi[res[2] % 12],
				names[0], names[1], names[2]);
		} else if ((res2[0] == 60) && (res2[1] == 12)) {
			qin_qi += String.format("%s%s%s%s与%s与%s三会东方木,", Global.Dizhi[res[0] % 12], Global.Dizhi[res[1] % 12],
				Global.Dizhi[res[2] % 12],
				names[0], names[1], names[2]);
		} else if ((res2[0] == 336) && (res2[1] == 21)) {
			qin_qi += String.format("%s%s%s%s与%s与%s三会南方火,", Global.Dizhi[res[0] % 12], Global.Dizhi[res[1] % 12],
				Global.Dizhi[res[2] % 12],
				names[0], names[1], names[2]);
		} else if ((res2[0] == 990) && (res2[1] == 30)) {
			qin_qi += String.format("%s%s%s%s与%s与%s三会西方金,", Global.Dizhi[res[0] % 12], Global.Dizhi[res[1] % 12],
				Global.Dizhi[res[2] % 12],
				names[0], names[1], names[2]);
		} else if ((res2[0] == 176) && (res2[1] == 21)) {
			qin_qi += String.format("%s%s%s%s与%s与%s恃势之刑,", Global.Dizhi[res[0] % 12], Global.Dizhi[res[1] % 12],
				Global.Dizhi[res[2] % 12],
				names[0], names[1], names[2]);
		} else if ((res2[0] == 162) && (res2[1] == 18)) {
			qin_qi += String.format("%s%s%s%s与%s与%s无恩之刑,", Global.Dizhi[res[0] % 12], Global.Dizhi[res[1] % 12],
				Global.Dizhi[res[2] % 12],
				names[0], names[1], names[2]);
		}
		yStr.append(qin_qi);
		
		// A trailing half-width comma becomes 。; yStr always holds the 于月令 text here, so the
		// substring never runs on an empty buffer.
		temp_buffer = (short) yStr.length();
		if (",".equals(yStr.substring(temp_buffer - 1, temp_buffer))) {
			yStr.delete(temp_buffer - 1, temp_buffer);
			yStr.append("。");
		}
	}

	/**
	 * 分析一爻在这个局中的旺衰、冲合、空亡等状态，精简版
	 * @param yWei 爻位
	 * @param yZhi 地支
	 * @param yScore 旺衰得分
	 * @param yHua 化情
	 */
	private void YaoState(int yWei, int yZhi, int[] yScore, byte[] yHua) {
		// Same scoring and yHua rules as the long YaoState, without text and with the 化 analysis
		// applied whatever dongCount is; yHua is always written because sheng_ke is always 0..4.
		// LyRun uses this form to fill liuQin, shi and ying.
		byte[] wang_shuai = {0, 1, 4, 3, 2}; // 旺相休囚死对应的五行顺序
		byte[] score = {1, 1, 0, 0, 0};
		byte[] bie_jiang = { 9, 0, 3, 9, 6 };
		byte[] he = { 3, 2, 1, 0, 11, 10, 9, 8, 7, 6, 5, 4};
		short bie;
		short temp_buffer;
		short sheng_ke;
		
		yScore[0] = 0; //临时旺衰得分

		temp_buffer = (short) ((DiZhiwx[yZhi] / 2) - (DiZhiwx[F_gua.Gz[1] % 12] / 2));
		if (temp_buffer < 0) {
			temp_buffer += 5;
		}
		temp_buffer = wang_shuai[temp_buffer];
		yScore[0] += score[temp_buffer];
		
		temp_buffer = (short) (DiZhiwx[yZhi] / 2); //星五行
		bie = (short) (F_gua.Gz[2] % 12);
		bie -= bie_jiang[temp_buffer];
		if (bie < 0) {
			bie += 12;
		}
		if (bie == 8 || bie < 5) {
			yScore[0]++;
		}
		sheng_ke = (short) ((DiZhiwx[F_gua.bYao[0][yWei]] / 2) - temp_buffer);
		if (sheng_ke < 0) {
			sheng_ke += 5;
		}
		switch (sheng_ke) {
			case 0:
				if (F_gua.bYao[0][yWei] == yZhi) {
					yHua[0] = 0;
				} else {
					if (((temp_buffer != 3) && ((F_gua.bYao[0][yWei] - yZhi) == 1))
							|| ((temp_buffer == 3) && ((F_gua.bYao[0][yWei] - yZhi) == 3))
							|| ((F_gua.bYao[0][yWei] - yZhi) == -9)) {
						yHua[0] = 10;
					} else {
						yHua[0] = 20;
					}
				}
				break;
			case 1: {
				yHua[0] = 1;
			}
			break;
			case 2: {
				yHua[0] = 2;
			}
			break;
			case 3: {
				yHua[0] = 3;
			}
			break;
			case 4: {
				yHua[0] = 4;
			}
			break;
			default: {
			}
			break;
		}
		temp_buffer = (short) Math.abs(F_gua.bYao[0][yWei] - yZhi);
		if (temp_buffer == 6) { //冲
			yHua[0] = 5;
		}
		if (F_gua.bYao[0][yWei] == he[yZhi]) { //六合
			yHua[0] = 6;
		}
		temp_buffer = (short) (DiZhiwx[yZhi] / 2);
		bie = F_gua.bYao[0][yWei];
		bie -= bie_jiang[temp_buffer];
		if (bie < 0) {
			bie += 12;
		}
		if (bie == 8) { //入墓
			yHua[0] = 7;
		}
	}
	/**
	 * 判断是否形成合局，比如三合局、三会局
	 * @param t1 地支索引
	 * @param t2 地支索引
	 * @param t3 地支索引
	 * @return 合局类型，不成局时为 -1
	 */
	private int IsYaoHeJu(int t1, int t2, int t3) {
		// Matches three raw branch indices by product and sum: 2, 1, 4 and 0 for the 三合 sets
		// (equal to the element indices), 10, 11, 12 and 14 for the 三会 sets (element plus 10), 21
		// and 22 for the two punishment sets, otherwise -1. For 3, 7 and 11 the product is 231 and
		// the sum 21, so the result is 2.
		int res[] = new int[2];
		int iRet = -1;
		res[0] = t1 * t2 * t3;
		res[1] = t1 + t2 + t3;
		if ((res[0] == 231) && (res[1] == 21)) {
			iRet = 2;
		} else if ((res[0] == 384) && (res[1] == 24)) {
			iRet = 1;
		} else if ((res[0] == 120) && (res[1] == 18)) {
			iRet = 4;
		} else if ((res[0] == 45) && (res[1] == 15)) {
			iRet = 0;
		} else if ((res[0] == 24) && (res[1] == 15)) {
			//北方水
			iRet = 10;
		} else if ((res[0] == 60) && (res[1] == 12)) {
			//东方木
			iRet = 11;
		} else if ((res[0] == 336) && (res[1] == 21)) {
			//南方火
			iRet = 12;
		} else if ((res[0] == 990) && (res[1] == 30)) {
			//西方金
			iRet = 14;
		} else if ((res[0] == 176) && (res[1] == 21)) {
			iRet = 21;
		} else if ((res[0] == 162) && (res[1] == 18)) {
			iRet = 22;
		}
		return iRet;
	}
	
	/**
	 * 爻对爻的刑冲合
	 * @param yScr
	 * @param yDest
	 * @return 1 相冲，2 六合，其余按五行关系为 3、4、5
	 */
	private int Yao_Yao(int yScr, int yDest){
		// Returns 1 when the branches are six apart and 2 when they form a he pair; otherwise the
		// element difference yScr minus yDest, mod 5, gives 3 for 0 or 4, 4 for 2 or 3, and 5 for
		// 1. Codes 1 and 2 do not depend on argument order, but 3..5 do: elements 1 then 2 give 3,
		// while 2 then 1 give 5.
		int ret = 1;
		int idx;

		byte he[] = { 3, 2, 1, 0, 11, 10, 9, 8, 7, 6, 5, 4};

		if (6 != Math.abs(yScr - yDest)) {
			if (he[yScr] == yDest) { // 六合
				ret = 2;
			} else { // 其它
				idx = (DiZhiwx[yScr] / 2) - (DiZhiwx[yDest] / 2);
				if (idx < 0) {
					idx += 5;
				}
				ret = (0 != idx) && (4 != idx) ? (2 != idx) && (3 != idx) ? 5 : 4 : 3;
			}
		}
		return ret;
	}
	// Builds the list of auspicious and inauspicious star names for one line of a hexagram.

    private String ShenSha(int yPos)
    {
        // T1 and T2 are indexed by Gz[2] mod 10; the unset slots T1[9] and T2[0] stay 0 from array
        // creation.
        byte[] T1 = new byte[10];
        T1[0] = 1;
        T1[1] = 3;
        T1[2] = 4;
        T1[3] = 6;
        T1[4] = 7;
        T1[5] = 6;
        T1[6] = 7;
        T1[7] = 9;
        T1[8] = 10;

        byte[] T2 = new byte[10];
        T2[1] = 4;
        T2[2] = 3;
        T2[3] = 7;
        T2[4] = 6;
        T2[5] = 7;
        T2[6] = 6;
        T2[7] = 10;
        T2[8] = 9;
        T2[9] = 1;

        int DayGan, DayZhi, Zhi;
        // Zhi is the line's main branch; the %12 leaves values already in 0..11 unchanged.
        Zhi = F_gua.zYao[0][yPos] % 12;
        DayGan = F_gua.Gz[2] % 10;
        DayZhi = F_gua.Gz[2] % 12;

        boolean yue = false;
        String txt = "";

        // Each switch tests fixed branch pairs for the mod-10 value; this first one uses the same
        // pairs as 贵人 in GetShenSha.
        switch (DayGan)
        {
        case 0:
        case 9:
            if (Zhi == 4 || Zhi == 6) yue = true;
            break;

        case 1:
        case 5:
            if (Zhi == 2 || Zhi == 8) yue = true;
            break;

        case 2:
        case 6:
            if (Zhi == 1 || Zhi == 9) yue = true;
            break;

        case 3:
        case 4:
            if (Zhi == 0 || Zhi == 10) yue = true;
            break;

        default:
            if (Zhi == 3 || Zhi == 7) yue = true;
            break;
        }
        if (yue) txt = txt + "天乙 ";

        yue = false;
        switch (DayGan)
        {
        case 1:
        case 2:
            if (Zhi == 1 || Zhi == 7) yue = true;
            break;

        case 3:
        case 4:
            if (Zhi == 10 || Zhi == 4) yue = true;
            break;

        case 5:
        case 6:
            if (Zhi == 2 || Zhi == 5 || Zhi == 8 || Zhi == 11) yue = true;
            break;

        case 7:
        case 8:
            if (Zhi == 3 || Zhi == 0) yue = true;
            break;
        default:
            if (Zhi == 6 || Zhi == 9) yue = true;
            break;
        }
        if (yue) txt = txt + "太极 ";

        // The mod-12 value falls into four groups {0,4,8}, {1,5,9}, {2,6,10} and {3,7,11}, each
        // with its own branch per name; GetShenSha lists the same branches per group, so the two
        // tables must change together.
        switch (DayZhi)
        {
        case 0:
        case 4:
        case 8:
            switch (Zhi)
            {
            case 1:
                txt = txt + "桃花 ";
                break;
            case 4:
                txt = txt + "将星 ";
                break;
            case 6:
                txt = txt + "驿马 ";
                break;
            case 8:
                txt = txt + "华盖 ";
                break;
            case 9:
                txt = txt + "劫煞 ";
                break;
            case 10:
                txt = txt + "灾煞 ";
                break;
            }
            break;
        case 1:
        case 5:
        case 9:
            switch (Zhi)
            {
            case 1:
                txt = txt + "将星 ";
                break;
            case 3:
                txt = txt + "驿马 ";
                break;
            case 5:
                txt = txt + "华盖 ";
                break;
            case 6:
                txt = txt + "劫煞 ";
                break;
            case 7:
                txt = txt + "灾煞 ";
                break;
            case 10:
                txt = txt + "桃花 ";
                break;
            }
            break;

        case 2:
        case 6:
        case 10:
            switch (Zhi)
            {
            case 0:
                txt = txt + "驿马 ";
                break;
            case 2:
                txt = txt + "华盖 ";
                break;
            case 3:
                txt = txt + "劫煞 ";
                break;
            case 4:
                txt = txt + "灾煞 ";
                break;
            case 7:
                txt = txt + "桃花 ";
                break;
            case 10:
                txt = txt + "将星 ";
                break;
            }
            break;

        case 3:
        case 7:
        case 11:
            switch (Zhi)
            {
            case 0:
                txt = txt + "劫煞 ";
                break;
            case 1:
                txt = txt + "灾煞 ";
                break;
            case 4:
                txt = txt + "桃花 ";
                break;
            case 7:
                txt = txt + "将星 ";
                break;
            case 9:
                txt = txt + "驿马 ";
                break;
            case 11:
                txt = txt + "华盖 ";
                break;
            }
            break;
        }

        if (T1[DayGan] == Zhi)
            txt = txt + "禄神 ";

        // 金舆 is two past the 禄神 branch, mod 12.
        if ((((T1[DayGan]+2) % 12)) == Zhi)
            txt = txt + "金舆 ";

        if (T2[DayGan] == Zhi)
            txt = txt + "羊刃 ";

        // Lines with no names get five spaces, and three more are always appended, so JieYao's six
        // entries stay separated.
        if (txt.length() == 0)
            txt = "     ";

        txt = txt + "   ";
        return txt;
    }

	/**
	 * Appends the line analysis to F_msgout: the chosen line's state and strength, its relation to
	 * shi, the single moving line when exactly one moves, the flying line over a hidden choice, 原神
	 * and 忌神, shi and ying, DingYingQi and the ShenSha names per line. PaiGua and GetWuShen must
	 * run first; moving marks are read straight from F_guali.zg.
	 */
	private void JieYao(){
		int[] yao = new int[2];
		byte[] yHua = new byte[1];
		int[] scores = new int[1];
		StringBuffer strBuf = new StringBuffer();
		String strEnc = String.format("爻像解析：　\n");
		strEnc += "【用神】";
		// yFlag 0 means the chosen relation is absent and yong is a hidden position, 1 a single
		// occurrence, anything else the two-occurrence case settled by SearchYong.
		if(F_gua.yFlag == 0){
			strEnc += String.format("未上卦，可借 %d爻%s%s%s伏神为用。" , F_gua.yong+1, Global.LLq[F_gua.wuShen[1][0]], Global.Dizhi[F_gua.yZhi],Global.WuxingJ[F_gua.wuShen[0][0]]);
		}else if(1 == F_gua.yFlag){
			strEnc += String.format("取 %d爻%s%s%s为用。" , F_gua.yong+1, Global.LLq[F_gua.wuShen[1][0]], Global.Dizhi[F_gua.yZhi],Global.WuxingJ[F_gua.wuShen[0][0]]);
		}else
			strEnc += String.format("两现可取 %d爻%s%s%s为用。" , F_gua.yong+1, Global.LLq[F_gua.wuShen[1][0]], Global.Dizhi[F_gua.yZhi],Global.WuxingJ[F_gua.wuShen[0][0]]);
		YaoState("用神",F_gua.yong,F_gua.yZhi,scores,yHua,strBuf);
		int num = scores[0];
		String seg = strBuf.toString().trim();
		seg = "用神"+seg;
		String seg2 = "\n  ◇综合判断：用神";
		// YaoState's score is 0, 1 or 2, so these three cases cover every result.
		switch (num)
		{
		case 0:
			seg2 += "偏弱。不利测事，目的较难达到，可等待时机，不可贸然行事。";
			break;
		case 1:
			seg2 += "平和。主所测事一般，努力争取或能达到目的，否则其事难成。";
			break;
		case 2:
			seg2 += "偏强。此卦吉利，事多顺利，谋望可成。";
			break;
		}
		strEnc += seg+seg2;
		// The relation to shi is skipped when the chosen line is shi itself.
		if(F_gua.yong != F_gua.gua[0].shi){
			seg = "\n  ◇";
			switch (Yao_Yao(F_gua.zYao[0][F_gua.gua[0].shi],F_gua.yZhi))
			{
			case 1:
				seg += "世爻和用神相冲，此卦不利用神，不利之像，意味着办事阻力大。";
				break;
			case 2:
				seg += "世爻和用神相合，卦吉则增吉利，卦凶就有拖累的意思。";
				break;
			case 3:
				seg += "世爻生扶用神，帮助之力强，有利事物的发展。";
				break;
			case 4:
				seg += "世爻克耗用神，此卦阻扰用神，破坏阻力强，干扰事物的发展。";
				break;
			case 5:
				seg += "世爻对用神作用力小，无甚影响，可看动爻而定。";
				break;
			}
			strEnc += seg;
		}
		// String position 5-yong is line yong; the remark is skipped for a hidden choice because
		// that position holds the flying line.
		if(F_guali.zg[5 - F_gua.yong] > '2' ){
			if(F_gua.yFlag > 0)
				strEnc += "\n  ◇用爻为动爻，事情发展快，吉凶易见且应验迅速。";
		}
		num = 0;
		// count the moving yao and remember the last one
		int dongYao = 0;
		// dongYao ends as the lowest moving line index, since a rises while 5-a falls; it is only
		// used when exactly one line moves.
		for (int a = 0; a < 6; a++)
		{
			if (F_guali.zg[a] > '2')
			{
				num++;
				dongYao = 5 - a;
			}
		}
		seg = "\n  ◇";
		if ( num == 0){
			seg += "无动爻，可直接看世爻和用神断卦。";
		}else if(1 < num){
			seg += "动爻过多，可直接看世爻和用神断卦。";
		}else{
			//判断动爻
			if(dongYao != F_gua.yong || F_gua.yFlag==0){
				//分析动爻
				seg += String.format("动爻%s" , Global.LLq[F_gua.zYao[1][dongYao]] );

				// YaoState clears strBuf first, so each call replaces the previous text.
				YaoState("动爻",dongYao,F_gua.zYao[0][dongYao],scores,yHua,strBuf);
				seg2 = strBuf.toString().trim();
				seg += seg2+"\n  ◇";
				switch (Yao_Yao(F_gua.zYao[0][dongYao] ,F_gua.yZhi))
				{
				case 1:
					seg +=  "动爻和用神相冲，不利之像，意味着办事阻力大。";
					break;
				case 2:
					seg += "动爻和用神相合，卦吉则增吉利，卦凶就有拖累的意思。";
					break;
				case 3:
					seg += "动爻生扶用神，帮助之力强，有利事物的发展。";
					break;
				case 4:
					seg += "动爻克耗用神，破坏阻力强，干扰事物的发展。";
					break;
				case 5:
					seg += "动爻对用神作用力小，无甚影响。";
					break;
				}
				seg += "\n  ◇";
			}
				// The id6610 entry is picked by the moving line's relation index and the id6620
				// entry by its spirit; this part runs even when the moving line is the chosen one.
				m_adapter = ArrayAdapter.createFromResource(m_activi, R.array.id6610, android.R.layout.simple_spinner_item);

				seg += Global.LLq[F_gua.zYao[1][dongYao]];
				seg += "发动，";
				seg += (String) m_adapter.getItem(F_gua.zYao[1][dongYao]);

				// six-spirit index 0 maps to the last adapter entry
				num = F_gua.liuShen[dongYao];
				if(num == 0)
					num = 6;
				m_adapter = ArrayAdapter.createFromResource(m_activi, R.array.id6620, android.R.layout.simple_spinner_item);

				seg += String.format("\n  ◇%s发动，",(Ls[F_gua.liuShen[dongYao]]) );
				seg += (String) m_adapter.getItem(num - 1);
			}

			strEnc += seg;
			// For a hidden choice, the flying line's own branch at position yong is described and
			// related to the hidden branch yZhi.
			if(F_gua.yFlag == 0){
				num = F_gua.zYao[0][F_gua.yong];
				seg = String.format("\n  ★飞神：%d爻%s",F_gua.yong + 1,Global.LLq[F_gua.zYao[1][F_gua.yong]]);
				YaoState("飞神",F_gua.yong,num,scores,yHua,strBuf);
				seg2 = strBuf.toString().trim();
				seg += seg2+"\n  ◇";
				switch (Yao_Yao(F_gua.zYao[0][F_gua.yong],F_gua.yZhi))
				{
				case 1:
					seg += "飞神和伏神相冲，伏神无用，办事难成，要再看世爻而定。";
					break;
				case 2:
					seg += "飞神和伏神相合，冲开飞神之日，伏神可用，其事可谋。";
					break;
				case 3:
					seg += "飞神生扶伏神，伏神有用，有利事物的发展，谋事易成。";
					break;
				case 4:
					seg += "飞神克耗伏神，破坏阻力强，伏神不能出，办事难成。";
					break;
				case 5:
					seg += "飞神对伏神作用力小，要看月建、日辰对伏神的影响。";
					break;
				}
				strEnc += seg;
			}

			// Finds main lines whose relation equals wuShen[1][1]; with two found, the summed
			// score is halved with integer division, so scores 1 and 2 give 1.
			num = 0;
			for (int a = 0; a < 6; a++)
			{
				if (F_gua.wuShen[1][1] == F_gua.zYao[1][a])
				{
					yao[num] = a;
					num++;
				}
			}
			seg = "\n\n★原神：";
			if (num != 0){
				int sX = 0;
				for (int a = 0; a < num; a++)
				{
					seg += String.format("%d爻%s" , yao[a]+1, Global.LLq[F_gua.zYao[1][yao[a]]]);
					YaoState(String.format("%d爻" , yao[a]+1), yao[a], F_gua.zYao[0][yao[a]], scores, yHua, strBuf);
					int loopScore = scores[0];
					seg2 = strBuf.toString().trim();
					seg += seg2;
					sX += loopScore;
				}
				if (1 < num)
					sX /= 2;
				seg += "\n  ◇";
				switch (sX)
				{
				case 0:
					seg += "原神偏弱，主所测事物得外力之助甚少。";
					break;
				case 1:
					seg += "原神平和，主所测事物得外力帮助不大，主要靠自身的发展。";
					break;
				case 2:
					seg += "原神偏强，外力之助影响大，能有效地促进事物自身的发展。";
					break;
				}


			}else{
				seg += "原神未上卦，做事少人帮，须靠自己的力量，也表示事物的发展缺乏原动力。";
			}
			strEnc += seg;

			num = 0;
			for (int a = 0; a < 6; a++)
			{
				if (F_gua.wuShen[1][2] == F_gua.zYao[1][a])
				{
					yao[num] = a;
					num++;
				}
			}
			seg = "\n★忌神：";
			if (num != 0){
				int sX = 0;
				for (int a = 0; a < num; a++)
				{
					seg += String.format("%d爻%s" , yao[a]+1, Global.LLq[F_gua.zYao[1][yao[a]]]);
					YaoState(String.format("%d爻" , yao[a]+1), yao[a], F_gua.zYao[0][yao[a]], scores, yHua, strBuf);
					int loopScore = scores[0];
					seg2 = strBuf.toString().trim();
					seg += seg2;
					sX += loopScore;
				}
				if (1 < num)
					sX /= 2;
				seg += "\n  ◇";
				switch (sX)
				{
				case 0:
					seg += "忌神偏弱，主所测事物遇外部阻力甚少，事情进展较为顺利。";
					break;
				case 1:
					seg += "忌神平和，主所测事物遇外部阻力不大，尚不构成对自身的威协。";
					break;
				case 2:
					seg += "忌神偏强，外部阻力影响大，会扼制事物自身的发展，不利。";
					break;
				}


			}else{
				seg += "忌神未上卦，做事没有外力的阻扰，也表示事物在发展中遇到的阻力小。";
			}
			strEnc += seg;


			seg = "\n\n【世爻】";

			seg += String.format("%s" , Global.LLq[F_gua.zYao[1][F_gua.gua[0].shi] ] );
			num = F_gua.zYao[0][F_gua.gua[0].shi];
			YaoState("世爻", F_gua.gua[0].shi, num, scores, yHua, strBuf);
			seg2 = strBuf.toString().trim();
			seg += seg2;
			strEnc += seg+"\n  ◇";

			num = F_gua.zYao[1][(F_gua.gua[0].shi)];
			// The id6605 entry is indexed by shi's relation index 0..4.
			m_adapter = ArrayAdapter.createFromResource(m_activi, R.array.id6605, android.R.layout.simple_spinner_item);

			seg = String.format("%s爻持世：", Global.LLq[num]);
			seg += (String) m_adapter.getItem(num);
			strEnc += seg;
		num = F_gua.gua[0].ying;
		seg = String.format("\n  ◇应爻%s" , Global.LLq[F_gua.zYao[1][num] ]);
		num = F_gua.zYao[0][F_gua.gua[0].ying];
		YaoState("应爻", F_gua.gua[0].ying, num, scores, yHua, strBuf);
		seg2 = strBuf.toString().trim();
		seg += seg2+"\n  ◇";

		// Yao_Yao takes ying first, so codes 3 and 4 describe ying acting on shi.
		switch (Yao_Yao(num,F_gua.zYao[0][F_gua.gua[0].shi]) )
		{
		case 1:
			seg += "应爻和世爻相冲，不得人和之助，与人合作之事不能成。";
			break;
		case 2:
			seg += "应爻和世爻相合，利于与他人合作办事，能促进自身的发展。";
			break;
		case 3:
			seg += "应爻生扶世爻，为他人来助我，得人和。";
			break;
		case 4:
			seg += "应爻克耗世爻，为他人阻扰或不利自身，外部环境不利。";
			break;
		case 5:
			seg += "应爻对世爻作用力小，他人对自身的影响小，主要看世爻而定。";
			break;
		}
		strEnc += seg;
		// The chosen line is scored again because the other YaoState calls overwrote scores; only
		// the score feeds DingYingQi.
		YaoState("用神", F_gua.yong, F_gua.yZhi, scores, yHua, strBuf);
		num = scores[0];
		seg2 = strBuf.toString().trim();

		seg = "\n\n【定应期】";
		// F_gua.yFlag is passed as DingYingQi's yCount, so 0 produces the hidden-line timing text.
		seg += DingYingQi(F_gua.yFlag, num, F_gua.yong, F_gua.yZhi);

		strEnc += seg;
		seg = "\n\n【吉神凶煞】\n  ";

			// A line break after the third entry splits the six ShenSha results into two rows.
			for (num = 0; num < 6; num++)
			{
				seg += String.format("%d爻值：" , num + 1);
				seg += ShenSha(num);
				if (2 == num)
					seg += "\n  ";
			}

			strEnc += seg;

			F_msgout += strEnc;
		}
	
	/**
	 * Appends the trigram's state against Gz[1] to gStr and stores its weight in gScore: 100, 80,
	 * 60, 50 or 35 for 旺, 相, 休, 囚 and 死. It appends without clearing, so callers reset gStr when
	 * they reuse it for text.
	 */
	private void GuaState(int gIndex,int []gScore,StringBuffer gStr)
	{
		gScore[0]=0;
		int st=Xtwx[gIndex]-DiZhiwx[F_gua.Gz[1]%12]/2;
		if(st<0) st+=5;
		
		byte State[] = {0,1,4,3,2};
		byte score[] = {100,80,60,50,35};
		st=State[st];
		gStr.append(Wang[st]).append("于月令。");
		gScore[0]+= score[st];
	}
	
	/*******************************************************
	* @说明: 内外卦反吟、伏吟判定。
	*
	********************************************************/
	private String GuaYin()
	{
		int dong,i;
		int st;
		String sYao = "";
		
		for(i=0;i<2;i++)
		{
			st=Xtwx[F_gua.gua[0].cGua[i]]- Xtwx[F_gua.gua[2].cGua[i]]; 
			if(st<0) st+=5;
			if(2==st||3==st)
			{
				if(0==i) sYao+="\n  ◇外卦反吟，有他人或它物不安之像，不利测事。";
				else	 sYao+="\n  ◇内卦反吟，有求测人不安之像，不利测事。";
			}
			
			
			if(F_gua.zYao[0][4-i*3]==F_gua.bYao[0][4-i*3])
				dong=1;
			else
				dong=0;
			
			st=F_gua.gua[0].cGua[i]; 
			if(dong!=0 && st!=F_gua.gua[2].cGua[i])
			{
				if(0==i)
					sYao+="\n  ◇外卦伏吟，有他人或它物忧虑呻吟之像，不利测事。";
				else
				{
					sYao +="\n  ◇内卦伏吟，有求测人忧虑呻吟之像，不利测事。";
				}
			}
		}
		
		return sYao;
	}
	
	
	/*******************************************************
	* @说：解卦函数，将常规的断卦方案总结并表达。
	********************************************************/
	private void JieGua()
	{
		String sgua;
		int st,st0,st1;
		int min;
		int[] iguastate = new int[1];
		StringBuffer gstate =new StringBuffer();
		String str = "卦像解析：　\n";
		
		/*******************************************************************
		* 互卦。
		*******************************************************************/
		if(F_gua.dongCount>0)
		{
			sgua = "★互卦："+Global.Gua64[F_gua.gua[1].index*8+F_gua.gua[1].gIndex-1];
			sgua+=String.format("(%s宫)。\n",Global.Gx[F_gua.gua[1].index]);
			str +=sgua;
		}
		
		
		/*******************************************************************
		* 体卦用生克判断。
		*******************************************************************/
		for(st=min=st0=0;st<6;st++)
			if(F_guali.zg[st]>'2') {min++;st0=5-st;} // 动爻
		
		if(min==1)
			st0=st0>2?1:0; // 上卦有动爻就以下卦为体，否则以上卦为体。
		else
			st0=F_gua.gua[0].shi>2?0:1; // 依世爻位置定体卦。
		
		sgua  ="  ◇体卦为";
		st1=st0==0?1:0;
		if(st0==0)
			sgua+="上卦";
		else
			sgua+="下卦";
		
		st=F_gua.gua[0].cGua[st0]; // 体卦
		GuaState(st,iguastate,gstate);
		
		min=iguastate[0];
		 sgua+=String.format("%s%s",Global.Gx[st],Global.WuxingJ[Xtwx[st]]);
		 sgua+=gstate.toString().trim();
		 
		sgua +="\n  ◇用卦为";
		if(st0==1)
			sgua +="上卦";
		else
			sgua +="下卦";
		
		st=F_gua.gua[0].cGua[st1]; // 用卦
		gstate.setLength(0);
		GuaState(st,iguastate,gstate);
		
		sgua+=String.format("%s%s",Global.Gx[st],Global.WuxingJ[Xtwx[st]]);
		sgua +=gstate.toString().trim();
		
		st=Xtwx[F_gua.gua[0].cGua[st0]]-Xtwx[F_gua.gua[0].cGua[st1]];
		if(st<0) st+=5;
		switch(st)
		{
		case 0:sgua+="体用比和，百事顺遂，谋事易成。";break;
		case 1:sgua+="用生体，为外力助我，有进益之喜。";break;
		case 2:sgua+="用克体，百事凶，不利办事。";break;
		case 3:sgua+="体克用，局势被我所控，诸事吉。";break;
		case 4:sgua+="体生用，有耗损之患，须花费代价。";break;
		}
		str +=sgua;
		
		/*******************************************************************
		* 以体卦为准，统计用卦、互卦、变卦对体卦的生克及其力量大小，
		* 判断吉凶。
		*******************************************************************/
		int i;
		int total[] = {0,0},	totalPower[] = {0,0};
		for(i=1,total[0]=total[1]=0;i<=5;i++)
		{
			if(1==i)
			{
				st=st0==0?1:0;
				st=F_gua.gua[0].cGua[st]; // 本卦的用卦
			}
			else
				st=F_gua.gua[i/2].cGua[i%2]; // 互卦和（变卦）
			
			GuaState(st,iguastate,gstate);
			min=iguastate[0];
			gstate.toString().trim();
			
			st=Xtwx[st]-Xtwx[F_gua.gua[0].cGua[st0]];// 生合体
			if(st<0) st+=5;
			if(st==0||4==st)
			{
				total[0]++;
				totalPower[0]+=min;
			}
			else // 克泄耗体
			{
				total[1]++;
				totalPower[1]+=min;
			}
		}
		
		if(F_gua.dongCount>0)
		{
			sgua ="\n  ◇查主、互、变三卦，";
			sgua += String.format("生助体卦的卦数有 %d个,力量:%d。",total[0],totalPower[0]);
			sgua +=String.format("克泄耗体卦的卦数有 %d个,力量:%d。",total[1],totalPower[1]);
			min=totalPower[0]-totalPower[1];
			if(min>50)sgua+="体卦得生有力，外来助力大，百事顺利。";
			else if(min<-50)sgua+="体卦被掣制，事物发展中遇到的阻力大，谋事难成。";
			else  sgua+="生克力量均衡，体卦不得生也不得助，要看体卦自身论断。";
			str +=sgua;
		}
		
		/********** 游魂、归魂，判断事物趋势。*******************/
		if(7==F_gua.gua[0].gIndex)
			str +="\n  ◇卦遇游魂，出门多为远行，办事不能持久，心无定向，迁改无常。";
		if(8==F_gua.gua[0].gIndex)
			str +="\n  ◇卦遇归魂，足不出户，论事拘泥不变，易墨守成规。";
		
		
		sgua=GuaYin();
		if(sgua.length()>0)	 str +=sgua; // 内外卦反伏吟。
		
		
		/*** 梅花易数断 ****/
		m_adapter = ArrayAdapter.createFromResource(m_activi,R.array.id7300, android.R.layout.simple_spinner_item);
		sgua = (String)m_adapter.getItem(F_gua.gua[0].cGua[st0]);
		str +="\n★梅花易数断：\n";
		str+=sgua;
		
		
		/*****主卦解析。****/
		m_adapter = ArrayAdapter.createFromResource(m_activi,R.array.id1501, android.R.layout.simple_spinner_item);
		st=F_gua.gua[0].index*8+F_gua.gua[0].gIndex;
		str+="★主卦解说：";
		str +=(String)m_adapter.getItem(st-1);
		
		
		F_msgout2+=str;
	}
	
	/**********************************************************
	* 说明：依卦序pind组出三爻字符，存入sgua，末位置0。
	**********************************************************/
	static void Qg_zugua(short pind,char []sgua)
	{
		short i,m;
		for(m=(short)(7-pind),i=0;i<3;i++)
		{
			if(m%2==1)
				sgua[i]='1';
			else
				sgua[i]='2';
			
			m=(short)(m/2);
		}
		
		sgua[i]=0;
	}
	
	/**********************************************************
	 * 说明:以数起卦。数字串前半各位之和为上卦数，后半各位之和为下卦数，
	 *		据此求出上下卦爻，再按动爻规则得出本卦、变卦的卦爻。
	 * 参数: str1数字串；bDong是否加时辰求动爻；iShi起卦时的时辰；
	 *      pIn返回上下卦数及总数。
	 **********************************************************/
	public void Qg_Num(String str1,boolean bDong,int iShi,TGuaInputInfo pIn)
	{
		int i;
		int up,down,total,m;// 上下卦数。
		int len;
		char trig[] = new char[4];
		
		for(up=down=i=0,len=str1.length();i<len;i++)
		{
			if(i+1<=len/2)
				up+=str1.charAt(i)-'0';
			else
				down+=str1.charAt(i)-'0';
		}
		
		pIn.up=(short)up;
		pIn.down=(short)down;
		pIn.total=(short)(up+down);
		len=up%8-1;
		if(len<0)
			len=7;
		
		Qg_zugua((short)len,trig);
		for(i=0;i<3;i++)
		{
			F_guali.zg[i] = trig[i];
		}
		
		len=down%8-1;
		if(len<0)
			len=7;
		Qg_zugua((short)len,trig);
		for(i=0;i<3;i++)
		{
			F_guali.zg[i+3] = trig[i];
		}
		
		for(i=0;i<6;i++)
			F_guali.bg[i] = F_guali.zg[i];
		
		total=bDong==true?iShi+down+up:down+up; // 动卦用数。
		i=total%6;
		i=i==0?6:i;
		i=7-i; // 动爻。
		m=F_guali.zg[i-1]-'0'; 
		F_guali.zg[i-1]=(char)(m+'2');
		F_guali.bg[i-1]=(char)('3'-m);
		F_guali.zg[6]=0;
		F_guali.bg[6]=0;
	}
	
	
	/**********************************************************
	 * 说明:以数起卦。按gIn的单双数方式求出上下卦数，再依据上下卦数
	 *		求出上下卦爻，最后按起卦方式（可加当前时辰）定动爻，
	 *		得出本卦、变卦的卦爻。
	 * 参数: gIn卦数信息；pIn返回上下卦数及总数。
	 **********************************************************/
	public void Qg_Num(TNumGuaIn gIn,TGuaInputInfo pIn)
	{
		int i;
		int up,down,total,m;// 上下卦数。
		int len;
		int shi;
		char trig[] = new char[4];
		
		Date sTime = new java.util.Date();
		
		if(gIn.iDanShuang==0) // 拆分成两个数字。
		{
			up=down=i=0;
			len=String.valueOf(gIn.cOne).trim().length();
			for(i=1;i<=len;i++) {
				if(i<=len/2) up+=gIn.cOne[i-1]-'0';
				else		down+=gIn.cOne[i-1]-'0';
			}
		}
		else
		{
			len=String.valueOf(gIn.cOne).trim().length();
			for(up=i=0;i<len;i++) up+=gIn.cOne[i]-'0';
			
			len=String.valueOf(gIn.cTwo).trim().length();
			for(down=i=0;i<len;i++) down+=gIn.cTwo[i]-'0';
		}
		
		/*** 起卦时辰 ****/
		shi=sTime.getHours();
		if(shi%2==1)
			shi=(shi+1)%24;
		shi=(shi/2+1)%12;
		shi=shi==0?12:shi;
		
		pIn.up=(short)up;
		pIn.down=(short)down;
		pIn.total=(short)(up+down);
		len=up%8-1;
		if(len<0)
			len=7;
		Qg_zugua((short)len,trig);
		
		for(i=0;i<3;i++)
			F_guali.zg[i] = trig[i];
		
		len=down%8-1;
		if(len<0)
			len=7;
		Qg_zugua((short)len,trig);
		for(i=0;i<3;i++) 
			F_guali.zg[i+3] = trig[i];
		
		for(i=0;i<6;i++) 
			F_guali.bg[i] = F_guali.zg[i];
		
		switch(gIn.iNumGuaStyle)
		{
		case 0:	total=up+down+shi; break;
		case 1:	total=shi; break;
		case 2: total=down+up; break;
		default: total=down; break;
		}
		
		i=total%6;
		i=i==0?6:i;
		i=7-i; // 动爻。
		m=F_guali.zg[i-1]-'0'; 
		F_guali.zg[i-1]=(char)(m+'2');
		F_guali.bg[i-1]=(char)('3'-m);
		F_guali.zg[6]=0;
		F_guali.bg[6]=0;
	}
	/*************************************************************************************************
	* 定应期：依用神伏藏、旺衰、旬空、被合住、化入墓库等情况给出应期提示。
	* 参数 yCount为用神出现次数；yScore为用神的强弱力量；yIndex为用神在卦中爻的位置；yZhi为用神地支.
	************************************************************************************************/
	private String DingYingQi(int yCount,int yScore,int yIndex,int yZhi)
	{
		int i,st;
		byte hapMap[] = {3,2,1,0,11,10,9,8,7,6,5,4};
		byte kuMap[] = {5,8,11,5,2};
		String str ="";
		if(yCount==0)
		{
			i=F_gua.zYao[0][yIndex];
			str +=String.format("\n  ○用神伏藏，要到出现之 %s年月日时或冲飞神之 %s年月日时，所测之事才会发生。",Global.Dizhi[yZhi],Global.Dizhi[(i+6)%12]);
		}
		
		if(yScore<2)
		{
			str +="\n  ○用神不旺，要到生旺之年月日时，所测之事才会发生。";
		}
		
		/***旬空判断。***/
		i=F_gua.Gz[2];
		i--;
		if(i<0)i+=60;
		i/=10;
		st=11-i*2;/***旬空**/
		if(yZhi==st||yZhi==(st+1)%12)
			str +=String.format("\n  ○用神逢空亡，要到出空之期或填实之%s、%s年月日时，所测之事才会应验。",Global.Dizhi[st],Global.Dizhi[(st+1)%12]);
		
		/*****月令合住判断。******/
		i=F_gua.Gz[1]%12;
		if(yZhi==hapMap[i])
		{
			str+=String.format("\n  ○用神被月令合住，应期可发生在冲用神之 %s年月日时。",Global.Dizhi[(yZhi+6)%12]);
		}
		
		/***日辰合住判断****/
		i=F_gua.Gz[2]%12;
		if(yZhi==hapMap[i])
		{
			str+=String.format("\n  ○用神被日辰合住，应期可发生在冲用神之 %s年月日时。",Global.Dizhi[(yZhi+6)%12]);
		}
		
		i=DiZhiwx[yZhi]/2;	
		if(kuMap[i]==F_gua.bYao[0][yIndex])/***化入墓库判断。*****/
		{
			str+=String.format("\n  ○用神化入墓库，要到冲库之 %s年月日时，所测之事才会应验。",Global.Dizhi[(kuMap[i]+6)%12]);
		}
		
		m_adapter = ArrayAdapter.createFromResource(m_activi,R.array.id7210,android.R.layout.simple_spinner_item);
		if(yIndex>2)
			i=0;
		else
			i=1;
		str +="\n  ○";
		str +=(String)m_adapter.getItem(F_gua.gua[0].cGua[i]);
		str +="\n";
		return str;
		
	}

	// 求财运
	public String P_CaiYun() {
		int		index,count,zhi;
		int		t1,t2,t3;
		byte	Ayhua[] = new byte[1];
		int		AyScore[] = new int[1];

		StringBuffer	strBuf  = new StringBuffer();
		String strInfo = "";

		strInfo += String.format("%s预测：（察看妻财、子孙，生旺有情就有财，反之无财）\n",Global.Fenlei[0]);

		byte indx[] = new byte[1];
		byte cnt[] = new byte[1];
		byte zZhi[] = new byte[1];

		SearchYong(lqQcai,indx,cnt,zZhi);
		index = indx[0];		//爻位
		count = cnt[0];			//爻个数
		zhi = zZhi[0];			//地支

		YaoState("财爻",index,zhi,AyScore,Ayhua,strBuf);
		int score = AyScore[0];	//分值
		int hua = Ayhua[0];		//化爻
		String yaoStr = strBuf.toString().trim();
		String tmp = "";
		if(count == 0) {	// 没有
			tmp += "\n◆用神未上卦，求财较难。";
			tmp += String.format("\n◆可看伏神 %d爻妻财", index + 1);
		} else {	// 有
			tmp += String.format("\n◆ %d爻妻财", index + 1);
		}

		tmp += yaoStr;

		//分析财爻
		switch(score) {
		case 0:
			tmp += "财爻偏弱，钱财少或较难得到。";
			break;
		case 1:
			tmp += "财爻不旺也不弱，钱财一般。";
			break;
		case 2:
			tmp += "财爻偏强，钱财多而称意或财物易得。";
			break;
		}

		if(count == 0) {
			t1 = F_gua.zYao[0][index];
			switch(Yao_Yao(t1,zhi)) {
			case 1:
				tmp += "\n◆飞神和伏神相冲，财爻不能出，求财难。";
				break;
			case 2:
				tmp += "\n◆飞神和伏神相合，财爻不能出，须待冲飞神之日。";
				break;
			case 3:
				tmp += "\n◆飞神生扶伏神，财爻有用，财可谋。";
				break;
			case 4:
				tmp += "\n◆飞神克耗伏神，财爻不能出，求财难。。";
				break;
			case 5:
				tmp += "\n◆飞神对伏神作用力小，伏神若生旺就可用。";
				break;
			}
		}

		if(count > 0) {
			if(F_guali.zg[5-index] > '2') {
				tmp += "\n◆财为动爻，钱财来得迅速。";
			}
		}

		t1 = F_gua.Gz[2]-1;	//日旬空亡
		if(t1 < 0) t1 += 60;
		t2 = 11 - t1/10*2;
		if((zhi == t2) || (zhi == (t2+1)%12)) {
			tmp += "\n◆财爻逢空亡，待冲空或出空之时财可得。";
		}

		switch(DiZhiwx[zhi]/2) {
		case 0:
			tmp += "\n◆财爻属水，钱财多与水利、水产、渔业、茶艺、旅馆、新闻业、贸易业、演艺等较具流动变化之行业有关。";
			break;
		case 1:
			tmp += "\n◆财爻属木，钱财多与木材、家俱、纸业、纺织、图书、木竹手工艺等有关。";
			break;
		case 2:
			tmp += "\n◆财爻属火，钱财多与电器、液化气、美容、化妆品、灯饰、百货业、照明、火药等易燃物有关。";
			break;
		case 3:
			tmp += "\n◆财爻属土，钱财多与矿产、房地产、土产、农畜牧业、建筑等较固定行业有关。";
			break;
		case 4:
			tmp += "\n◆财爻属金，钱财多与金属、机械、家电、钟表、车辆运输、金融、证券、科技等有关。";
			break;
		}
		if(zhi % 2 == 1) {
			tmp += "\n◆财爻为阳，多为正当行业、幸勤劳动所得之正财。";
		} else {
			tmp += "\n◆财爻为阴，多为投机性、特殊行业之横财。";
		}

		if(index > 2) t1 = 0;
		else t1 = 1;
		int gua = F_gua.gua[0].cGua[t1];

		tmp += String.format("\n◆财爻入%s宫，寻财之地在%s方。",Global.Gx[gua],Guafang[gua]);

		m_adapter = ArrayAdapter.createFromResource(m_activi,
                R.array.id7200, android.R.layout.simple_spinner_item);
		t1 = F_gua.zYao[1][F_gua.gua[0].shi];
		tmp += "\n◆"+ m_adapter.getItem(t1);
		strInfo += tmp;
		//求解原神、忌神
		tmp ="";
		for(int j=0; j<2; j++) {
			if(j == 0) {
				tmp +="\n★原神：";
			} else {
				tmp +="\n★忌神：";
			}
			int found = 0;
			for(int i=0; i<6; i++) {
				t1 = F_gua.zYao[1][i];
				if((j == 0)&&(1 == t1)) {
					t1 = F_gua.zYao[0][i];
					tmp += String.format("%d爻子孙",i+1);

					YaoState("子孙",i,t1,AyScore,Ayhua,strBuf);
					t2 = AyScore[0];
					hua = Ayhua[0];
					yaoStr = strBuf.toString().trim();
					tmp += yaoStr;
					found++;

					switch(t2) {
					case 0:
						tmp += "原神偏弱，财源较小，难有大财。";
						break;
					case 1:
						tmp += "原神平和，财源正常。";
						break;
					case 2:
						tmp += "原神偏强，财源大且广，钱财不断。";
						break;
					}
				} else if((1 == j)&&(t1 == 0)) {
					t1 = F_gua.zYao[0][i];
					tmp += String.format("%d爻兄弟",i + 1);

					YaoState("兄弟",i,t1,AyScore,Ayhua,strBuf);
					t2 = AyScore[0];
					hua = Ayhua[0];
					yaoStr = strBuf.toString().trim();
					tmp += yaoStr;
					found++;

					switch(t2) {
					case 0:
						tmp += "忌神偏弱，财爻有用，利于求财。";
						break;
					case 1:
						tmp += "忌神平和，需待机发可求财。";
						break;
					case 2:
						tmp += "忌神偏强，财星被制，求财困难。";
						break;
					}
				}
			}
			if(j == 0) {
				if(found == 0) tmp += "原神子孙未上卦，没有财源或求财不得。";
				else if(2 == found) tmp += "\n◆原神两现，财源多。";
			} else {
				if(found == 0) tmp += "忌神兄弟未上卦，求财阻力小，容易得财。";
				else if(2 == found) tmp += "\n◆忌神两现，求财阻力多。";
			}
		}
		strInfo += tmp;

		int jR,jY,sR,sY;
		jR = F_gua.Gz[1] % 12;
		jY = F_gua.Gz[2] % 12;
		//子孙临月建、日辰，动则与财相生相合，财大而求必得
		if(((F_gua.liuQin[lqZsun].zhi == jR) || (F_gua.liuQin[lqZsun].zhi == jY)) && (F_gua.liuQin[lqZsun].yao > 2) && (F_gua.liuQin[lqQcai].count > 0)) {
			strInfo += "\n◆子孙临月建、日辰，动来与财相生相合，财大而求必得。";
		}

		//子孙临青龙发动而生财合财，世旺得地，财运亨通金银来。
		t1 = F_gua.liuQin[lqZsun].index;
		if((F_gua.liuQin[lqZsun].yao > 2) && (F_gua.liuShen[t1] == 1) && (F_gua.liuQin[lqQcai].count > 0) && (F_gua.shi.score > 0)) {
			strInfo += "\n◆子孙临青龙发动而生财合财，世旺得地，财运亨通金银来。";
		}

		//财多财旺，世旺能胜财
		if((F_gua.liuQin[lqQcai].count >= 2) && (F_gua.liuQin[lqQcai].state < 2) && (F_gua.shi.score == 2)) {
			strInfo += "\n◆财多财旺，世在旺地能胜财。";
		}

		t1 = F_gua.liuQin[lqZsun].index;
		t2 = F_gua.liuQin[lqQcai].index;
		if(((F_gua.liuQin[lqZsun].yao > 2) && (F_gua.liuQin[lqZsun].count > 0) && (F_gua.bYao[1][t1] == lqQcai)) ||
		   ((F_gua.liuQin[lqQcai].yao > 2) && (F_gua.liuQin[lqQcai].count > 0) && (F_gua.bYao[1][t2] == lqZsun))) {
			strInfo += "\n◆子孙动而化财，或财动而化子孙，皆主财源丰厚，求易得。";
		}

		//世爻与财爻、子孙是否合局
		t1 = F_gua.shi.zhi;
		sY = F_gua.liuQin[lqQcai].zhi;	//财爻
		sR = F_gua.liuQin[lqZsun].zhi;	//子孙爻
		int wx = IsYaoHeJu(t1,sY,sR);
		if((wx != -1) && (wx != 21) && (wx != 22)) {
			if(wx >= 10) wx = wx - 10;
			t2 = (wx - F_gua.shi.wuXing + 10)%5;
			if((t2 == 0) || (t2 == 4)) {
				strInfo += "\n◆世爻与财爻、子孙合局，生扶世爻，不论公私求财，必得万倍之大利。";
			}
		}

		t1 = F_gua.liuQin[lqGgui].index;
		t2 = (F_gua.liuQin[lqGgui].wuXing - F_gua.shi.wuXing + 10)%5;
		if((F_gua.liuQin[lqGgui].count > 0) && (F_gua.bYao[1][t1] == lqQcai) && ((t2 == 0) || (t2 == 4)) ) {
			strInfo += "\n◆官鬼化财生世爻，最利公家官方求财。";
		}

		t2 = (F_gua.liuQin[lqGgui].wuXing - F_gua.shi.wuXing + 10)%5;
		if((F_gua.liuQin[lqGgui].count > 0) && (F_gua.liuQin[lqGgui].yao > 2) && ((t2 == 0) || (t2 == 4)) ) {
			strInfo += "\n◆九流之士遇官鬼发动，生扶世爻，必然称心满意。";
		}

		if((F_gua.liuQin[lqXdi].yao > 2) && (F_gua.liuQin[lqZsun].yao > 2) && (F_gua.dongCount < 3)) {
			strInfo += "\n◆兄弟发动，子孙也发动，则财愈加根深蒂固。";
		}

		if(F_gua.zYao[1][F_gua.shi.index] == lqXdi) {
			strInfo += "\n◆世爻克财，不讲也是求财，但求财不易。";
		}

		if((F_gua.zYao[1][F_gua.shi.index] == lqFmu) && (F_gua.liuQin[lqQcai].count > 0) && (F_gua.liuQin[lqQcai].yao > 2) ) {
			strInfo += "\n◆测求财，得财来克世，是财寻我，凡谋易成，是易得之象。";
		}

		if((F_gua.liuQin[lqQcai].count >= 2) && (F_gua.liuQin[lqQcai].state < 2)) {
			strInfo += "\n◆财多财旺，求而可得，但必须待财入墓库之日方可到手。";
		}

		if((F_gua.zYao[1][F_gua.shi.index] == lqGgui) && (F_gua.liuQin[lqQcai].count > 0) && (F_gua.liuQin[lqQcai].yao > 2) ) {
			strInfo += "\n◆官爻持世，财动生之，是易得之象。";
		}

		t1 = F_gua.liuQin[lqGgui].index;
		t2 = F_gua.liuQin[lqQcai].index;
		if(((F_gua.liuQin[lqGgui].count > 0) && (F_gua.bYao[1][t1] == lqQcai)) ||
		   ((F_gua.liuQin[lqQcai].count > 0) && (F_gua.bYao[1][t2] == lqGgui))) {
			strInfo += "\n◆鬼化财或财化鬼，有吉有凶。";
		}

		if((F_gua.dongCount == 0 ) && (F_gua.zYao[1][F_gua.shi.index] == lqGgui) && (F_gua.liuQin[lqQcai].count > 0)) {
			strInfo += "\n◆世爻安静，若得财来生之，求而易得。";
		}

		t1 = Yao_Yao(F_gua.zYao[0][0],F_gua.zYao[0][3]);	//六合卦
		t2 = Yao_Yao(F_gua.zYao[0][1],F_gua.zYao[0][4]);
		t3 = Yao_Yao(F_gua.zYao[0][2],F_gua.zYao[0][5]);
		if((t1 == 2) && (t2 == 2) && (t3 == 2) && (F_gua.liuQin[lqQcai].state < 2) &&(F_gua.dongCount > 0)) {
			strInfo += "\n◆测财遇六合卦，财爻旺相，为吉祥之象，求财吉。";
		}

		if((F_gua.zYao[1][F_gua.shi.index] == lqQcai) && F_gua.shi.huaChu == 10) {
			strInfo += "\n◆财爻持世主财荣，化进神，实为锦上添花。";
		}

		if((F_gua.liuQin[lqXdi].yao > 2) && (F_gua.liuQin[lqGgui].yao > 2)) {
			strInfo += "\n◆官兄同动财无伤。";
		}

		//父母动化财爻
		t1 = F_gua.liuQin[lqFmu].index;
		if((F_gua.liuQin[lqFmu].count > 0) && (F_gua.liuQin[lqFmu].yao > 2) && (F_gua.bYao[1][t1] == lqQcai)) {
			strInfo += "\n◆父化财财难得，必得经辛苦奔波方可得。";
		}

		//日辰五行与财爻五行的关系
		t1 = (DiZhiwx[F_gua.Gz[2] % 12]/2 - F_gua.liuQin[lqQcai].wuXing + 10)%5;
		if((F_gua.zYao[1][F_gua.shi.index] == lqGgui) && (F_gua.liuQin[lqQcai].score >= 2) && (t1 == 3)) {
			strInfo += "\n◆财旺生合世爻，但被日辰克制，出此日必得财。";
		}

		if(F_gua.liuQin[lqQcai].count == 0 && F_gua.liuQin[lqZsun].count == 0) {
			strInfo += "\n◆无财爻又无子孙爻，莫劳神费力。";
		}

		if(F_gua.liuQin[lqFmu].yao > 2 && F_gua.liuQin[lqXdi].yao > 2) {
			strInfo += "\n◆父母、兄弟爻同时发动，如水中捞月一场空。";
		}

		if((F_gua.liuQin[lqXdi].yao > 2) && (F_gua.liuQin[lqXdi].count > 0) && (F_gua.liuQin[lqGgui].count == 0)) {
			strInfo += "\n◆兄弟发动，如无官鬼爻，劫财耗财无疑。";
		}

		if((F_gua.zYao[1][F_gua.shi.index] == lqQcai) && ((F_gua.liuQin[lqXdi].yao > 2) && (F_gua.liuQin[lqXdi].count > 0)) && (F_gua.liuQin[lqGgui].yao <= 2)) {
			strInfo += "\n◆财爻持世，兄弟发动，不仅有劫财之患，还防口舌之非。";
		}

		if((F_gua.liuQin[lqXdi].yao > 2) && (F_gua.liuQin[lqXdi].count > 0) && (F_gua.liuQin[lqGgui].yao <= 2) && (F_gua.liuQin[lqXdi].zhi == F_gua.Gz[0]%12)) {
			strInfo += "\n◆遇兄弟爻临岁君而动于卦中，必有一年破耗之灾。";
		}

		t1 = Yao_Yao(F_gua.zYao[0][0],F_gua.zYao[0][3]);	//六冲卦
		t2 = Yao_Yao(F_gua.zYao[0][1],F_gua.zYao[0][4]);
		t3 = Yao_Yao(F_gua.zYao[0][2],F_gua.zYao[0][5]);
		if((t1 == 1) && (t2 == 1) && (t3 == 1) && (F_gua.liuQin[lqQcai].yao <= 2) && (F_gua.liuQin[lqXdi].count > 0) && (F_gua.liuQin[lqXdi].state < 2)) {
			strInfo += "\n◆卦逢六冲，用神受克，不仅无财，还须防凶灾。";
		}

		if(F_gua.liuQin[lqFmu].yao > 2 && F_gua.liuQin[lqFmu].state < 2 && F_gua.liuQin[lqZsun].state >= 2) {
			strInfo += "\n◆子孙受伤，不但无财可求，反而亏本。";
		}

		t1 = Yao_Yao(F_gua.liuQin[lqQcai].zhi,F_gua.Gz[2]%12);	//财爻与日辰相合
		if((F_gua.liuQin[lqQcai].count > 0) && t1 == 2) {
			strInfo += "\n◆财爻被日辰合住，其财必有人把住，不能到手。";
		}
		t1 = F_gua.shi.zhi;
		sY = F_gua.ying.zhi;
		if(((t1 == F_gua.riKong[0]) || (t1 == F_gua.riKong[1])) && ((sY == F_gua.riKong[0]) || (sY == F_gua.riKong[1]))) {
			strInfo += "\n◆世应俱空，求财无得。";
		}

		if((F_gua.liuQin[lqGgui].count > 0) && (F_gua.liuQin[lqGgui].yao > 2) && (F_gua.liuQin[lqGgui].index == 4)) {
			strInfo += "\n◆五爻为道路，若临官鬼发动，不宜出门求财。";
		}

		if((F_gua.liuQin[lqFmu].state < 2) && (F_gua.liuQin[lqXdi].state < 2) && (F_gua.liuQin[lqQcai].score < 2)) {
			strInfo += "\n◆父兄有气，财逢绝地，安守本分为上策。";
		}

		if((F_gua.zYao[1][F_gua.shi.index] == lqXdi) && (F_gua.liuQin[lqGgui].yao > 2) && (F_gua.liuQin[lqGgui].count > 0)) {
			strInfo += "\n◆官鬼克世，公私求财都不利。";
		}
		strInfo += "\n\n●定应期:";
		strInfo += DingYingQi(count,score,index,zhi);
		return strInfo;
	}

    // Builds the reading for a traveller (xing ren): the state of the useful god,
    // where to look for the person and the due period.
    public String P_XingRen()
	{
		int xw;
		int i;
		int score;
		byte yy, yz, yn, hy;
		int[] xx;
		xx = new int[1];
		StringBuffer st = new StringBuffer();
		String Info = String.format("%s预测：\n", Global.Fenlei[1]);
		xw = F_gua.wuShen[1][0];
		String Str = String.format("%s", Global.LLq[xw]);
		byte bt[] = new byte[1];
		byte bt1[] = new byte[1];
		byte bt2[] = new byte[1];
		byte bt3[] = new byte[1];
		int rt[] = new int[1];
		SearchYong(F_guali.yong, bt, bt1, bt2);
		yy = bt[0];
		yn = bt1[0];
		yz = bt2[0];
		YaoState(Str, yy, yz, rt, bt3, st);
		score = rt[0];
		hy = bt3[0];
		String yao = st.toString().trim();
		if(0 == yn)
		{
			Str = "\n◆用神未上卦，要找之人难寻。";
			Str = Str + String.format("\n◆可看伏神 %d爻%s", yy + 1, Global.LLq[xw]);
		}
		else
		{
			Str = String.format("\n◆ %d爻%s", yy + 1, Global.LLq[xw]);
		}
		Str += yao;
		switch(score)
		{
		case 0:
			Str += "用神偏弱，所测行人在外多处境不佳，做事不顺。";
			break;
		case 1:
			Str += "用神平和，所测行人在外一切正常，即无喜事也无灾祸。";
			break;
		case 2:
			Str += "用神偏强，所测行人在外工作顺利，凡事和顺，凶祸不犯。";
			break;
		default:
			break;
		}
		if(yy > 2)
			i=0;
		else
			i=1;
		xx[0] = F_gua.gua[0].cGua[i];
		i = F_gua.gua[2].cGua[i];
		if(xx[0] == i)
			Str += String.format("\n◆行人在%s宫，可到%s方去找。",
				Global.Gx[xx[0]], Guafang[xx[0]]);
		else
			Str += String.format("\n◆行人由%s宫变到%s宫，出门方向为先到%s方再到%s方。",
				Global.Gx[xx[0]], Global.Gx[i], Guafang[xx[0]], Guafang[i]);
		Str += "\n\n●定应期:";
		Str += DingYingQi(yn, score, yy, yz);
		return Info + Str;
	}

    // Builds the house-reading text from the hexagram: the overall house and each of its lines.
    public String P_ZhuZhai()
    {
	String cStr;
	final byte[] ChangSheng = { 9, 0, 3, 9, 6 };
	final String[] sJuWei = { "宅基、井", "宅舍、灶", "门、床", "房间、窗户", "屋旁马路", "栋梁、墙壁" };
	final String[] sRenKou = { "小孩", "妻子", "兄弟", "母亲", "父亲", "祖上" };
	byte[] byShenSha = new byte[1];	//	桃花、玄武
	byte[] yHua = new byte[1];
	byte shi;
	int yWei, yZhi, i, ShengKe1, ShengKe2;
	int[] CaiShu = new int[1];	//	1-平和,2-偏强,0-偏弱
	StringBuffer yStr = new StringBuffer();
	cStr = (String.format("%s预测：\n", Global.Fenlei[2]));
	shi = F_gua.gua[0].shi;
	yZhi = F_gua.zYao[0][shi];
	cStr += String.format("\n◆世爻%s", Global.LLq[F_gua.zYao[1][shi]]);
	YaoState("世爻", shi, yZhi, CaiShu, yHua, yStr);
	cStr += yStr.toString().trim();
	switch (CaiShu[0]) {
	    case 0:
		cStr += ("世爻偏弱，此房较为破旧或主人多有不顺之事。\n");
		break;
	    case 1:
		cStr += ("世爻平和，此房一般或主人为普通人。\n");
		break;
	    case 2:
		cStr += ("世爻偏强，房屋高大而辉煌或宅主事业兴旺发达。\n");
		break;
	}
	if (7 == F_gua.gua[0].gIndex) cStr += ("◆卦遇游魂，住不安稳，多动之像。\n");
	if (8 == F_gua.gua[0].gIndex) cStr += ("◆卦遇归魂，常住之宅，家宅安稳平静。\n");

	for (i = 0; i < 6; i++) {
	    yZhi = F_gua.zYao[0][i];
	    cStr += String.format("◆%d爻", i + 1);
	    YaoState(String.format("%d爻", i + 1), i, yZhi, CaiShu, yHua, yStr);
	    cStr += yStr.toString().trim();
	    switch (CaiShu[0]) {
		case 0:
		    cStr += "偏弱，在房屋上表现为";
		    cStr += String.format("%s较为破旧，在人口上表现为%s身体不好或命运较差。\n",
				sJuWei[i], sRenKou[i]);
		    break;
		case 1:
		    cStr += "平和，在房屋上表现为";
		    cStr += String.format("%s半新半旧，在人口上表现为%s为普通的正常人。\n",
				sJuWei[i], sRenKou[i]);
		    break;
		case 2:
		    cStr += "偏强，在房屋上表现为";
		    cStr += String.format("%s崭新而坚固，在人口上表现为%s体健聪明或福气佳。\n",
				sJuWei[i], sRenKou[i]);
		    break;
	    }
	}
	yWei = (byte)(F_gua.Gz[2] % 12);
	switch (yWei) {
	    case 0: case 4: case 8: byShenSha[0] = 1; break;
	    case 1: case 5: case 9: byShenSha[0] = 10; break;
	    case 2: case 6: case 10: byShenSha[0] = 7; break;
	    case 3: case 7: case 11: byShenSha[0] = 4; break;
	}
	ShengKe1 = (byte)((Xtwx[F_gua.gua[0].cGua[1]] - Xtwx[F_gua.gua[0].cGua[0]] + 10) % 5);
	if (ShengKe1 == 3) cStr += ("◆内卦为宅，外卦为人，宅克人不吉。\n");
	if (ShengKe1 == 2) cStr += ("◆内卦为宅，外卦为人，人克宅吉。\n");

	yZhi = F_gua.zYao[0][0];
	if (lqQcai == F_gua.zYao[1][0] || lqZsun == F_gua.zYao[1][0]) cStr += ("◆初爻为房屋根基，临妻财、子孙吉。\n");
	if (lqGgui == F_gua.zYao[1][0]) cStr += ("◆初爻为房屋根基，临官鬼凶。\n");

	switch (DiZhiwx[yZhi] / 2) {
	    case 0: cStr += ("◆初爻临水，则井水清澈。\n"); break;
	    case 1: cStr += ("◆初爻临木，则井边有树。\n"); break;
	    case 2: cStr += ("◆初爻临火，则井水常干。\n"); break;
	    case 3: cStr += ("◆初爻临土，则井水混浊。\n"); break;
	    case 4: cStr += ("◆初爻临金，则井水清而莹洁。\n"); break;
	}

	if ((yZhi == F_gua.riKong[0] || yZhi == F_gua.riKong[1]) && F_gua.zYao[1][0] == lqGgui) {
	    cStr += ("◆初爻临鬼又空，必是破废之井。\n");

	}
	yZhi = F_gua.zYao[0][0];
	ShengKe1 = (byte)((yZhi - F_gua.Gz[1] % 12 + 12) % 12);
	ShengKe2 = (byte)((yZhi - F_gua.Gz[2] % 12 + 12) % 12);
	if ((yZhi == 2 || yZhi == 5 || yZhi == 8 || yZhi == 11)
		&& (ShengKe1 == 6 || ShengKe2 == 6)) cStr += ("◆初爻临辰戌丑未之土，被日月冲破者，其宅基不是新的，有破缺。\n");

	ShengKe1 = (byte)(DiZhiwx[yZhi] / 2);
	ShengKe2 = (byte)(DiZhiwx[F_gua.bYao[0][0]] / 2);
	if ((ShengKe1 == 3 && ShengKe2 == 4) || (ShengKe1 == 4 && ShengKe2 == 3)) cStr += ("◆初爻土化金、金化土，为新开之基。\n");
	if (ShengKe1 == 3 && ShengKe2 == 3) cStr += ("◆初爻土化土，为坟之基。\n");

	if ((F_gua.zYao[1][0] == lqGgui || F_gua.zYao[1][0] == lqFmu) && F_gua.liuShen[0] == 5) cStr += ("◆初爻临官鬼、父母发动临白虎，伤小口、佣人。\n");
	ShengKe1 = (byte)((ChangSheng[F_gua.liuQin[lqGgui].wuXing] + 8) % 12);
	if (F_gua.zYao[0][0] == ShengKe1) cStr += ("◆初爻临官鬼之墓者，其宅基原有古墓。\n");
	if ((F_gua.zYao[0][0] == 0 || F_gua.zYao[0][0] == 1) && F_gua.liuShen[0] == 5) cStr += ("◆初爻亥子水临白虎，房屋附近有桥梁。\n");

	if (F_gua.zYao[0][0] == 3 && (F_gua.liuShen[0] == 1 || F_gua.liuShen[0] == 2) && F_gua.zYao[1][0] != lqGgui) cStr += ("◆初爻临寅木吉神，其宅有好猫捕鼠。\n");
	if ((byte)(DiZhiwx[F_gua.zYao[0][0]] / 2) == wxMu && F_gua.zYao[1][0] == lqGgui) cStr += ("◆初爻木值官鬼，主其家左方附近有树根穿破屋基。\n");
	ShengKe2 = (byte)((DiZhiwx[F_gua.zYao[0][1]] / 2 - DiZhiwx[F_gua.Gz[1] % 12] / 2 + 10) % 5);
	if (F_gua.shi.index == 1 && F_gua.zYao[1][1] == lqFmu && ShengKe2 != 0 && ShengKe2 != 1) cStr += ("◆二爻临父母持世，休囚，房屋破落不堪。\n");
	if ((byte)(DiZhiwx[F_gua.zYao[0][1]] / 2) == wxMu && F_gua.zYao[1][1] == lqGgui) cStr += ("◆木爻官鬼居二爻，灶上有横梁。\n");
	if ((byte)(DiZhiwx[F_gua.zYao[0][1]] / 2) == wxHuo && F_gua.zYao[1][1] == lqGgui && F_gua.liuShen[1] == 2) cStr += ("◆二爻火鬼并朱雀，主有火灾。\n");
	if (F_gua.shi.index == 1 && F_gua.zYao[1][1] == lqGgui) cStr += ("◆世鬼居二爻，此屋不是祖产。\n");
	ShengKe1 = (byte)(DiZhiwx[F_gua.zYao[0][1]] / 2);
	ShengKe2 = (byte)(DiZhiwx[F_gua.bYao[0][1]] / 2);
	if ((ShengKe1 == 3 && ShengKe2 == 4) || (ShengKe1 == 4 && ShengKe2 == 3)) cStr += ("◆二爻土化金、金化土，乃是新造之屋。\n");
	ShengKe2 = (byte)((DiZhiwx[F_gua.zYao[0][1]] / 2 - DiZhiwx[F_gua.Gz[1] % 12] / 2 + 10) % 5);
	if (F_gua.zYao[1][1] == lqZsun && (ShengKe2 == 0 || ShengKe2 == 1)) cStr += ("◆二爻临子孙，旺相有气，家安丰足。\n");
	ShengKe1 = (byte)((F_gua.Gz[2] % 12 - F_gua.zYao[0][1] + 12) % 12);
	if (DiZhiwx[F_gua.zYao[0][1]] / 2 == wxMu && ShengKe1 == 6) cStr += ("◆二爻临木，被日辰冲破，其锅破碎。\n");
	ShengKe1 = (byte)((F_gua.Gz[2] % 12 - F_gua.zYao[0][1] + 12) % 12);
	ShengKe2 = (byte)((F_gua.Gz[1] % 12 - F_gua.zYao[0][1] + 12) % 12);
	if (DiZhiwx[F_gua.zYao[0][1]] / 2 == wxTu && (ShengKe1 == 6 || ShengKe2 == 6) && F_gua.liuShen[1] == 0) cStr += ("◆二爻临土并玄武，被日月冲克，灶前不洁或是破灶。\n");
	ShengKe2 = (byte)((DiZhiwx[F_gua.zYao[0][1]] / 2 - DiZhiwx[F_gua.Gz[1] % 12] / 2 + 10) % 5);
	if (F_gua.zYao[1][1] == lqGgui && (ShengKe2 == 0 || ShengKe2 == 1) && F_gua.liuShen[1] == 1) cStr += ("◆二爻官旺临青龙，主有官职。\n");
	if (F_gua.ying.index == 1) cStr += ("◆二爻临应爻，主有外人同居，或寄居。\n");
	if (F_gua.zYao[0][1] == byShenSha[0] && F_gua.liuShen[1] == 0) cStr += ("◆桃花玄武居二爻，防男女淫乱。\n");
	if (F_gua.zYao[1][1] == lqGgui && F_gua.liuShen[1] == 5) cStr += ("◆二爻官鬼临白虎，有脓血之灾。\n");
	if ((byte)(DiZhiwx[F_gua.zYao[0][1]] / 2) == wxShui) cStr += ("◆二爻临水，池塘沼泽填土为基。\n");
	if (F_gua.gua[0].yao[4] > '2') {
	    switch ((byte)(DiZhiwx[F_gua.zYao[0][1]] / 2)) {
		case 0: cStr += ("◆二爻临水动，傍水居。\n"); break;
		case 1: cStr += ("◆二爻临木动，风水恶。\n"); break;
		case 2: cStr += ("◆二爻临火动，闹路中，有口舌。\n"); break;
		case 3: cStr += ("◆二爻临土动，生瘟气。\n"); break;
		case 4: cStr += ("◆二爻临金动，公事至。\n"); break;
	    }
	}
	if ((F_gua.shi.index == 1 && F_gua.zYao[0][1] == F_gua.Gz[2] % 12) || F_gua.zYao[1][1] == lqGgui) cStr += ("◆二爻临世并日辰，或官鬼居二爻，主他人之屋，或租借之屋。\n");
	if (F_gua.zYao[1][1] == lqGgui && F_gua.gua[0].yao[4] > '2') cStr += ("◆二爻官鬼宜安静，动则住不久。\n");
	ShengKe1 = (byte)((F_gua.Gz[2] % 12 - F_gua.zYao[0][1] + 12) % 12);
	if (ShengKe1 == 6) cStr += ("◆二爻被冲破，夫妻少恩情，各有主张。\n");

	if (F_gua.zYao[1][2] == lqXdi && F_gua.zYao[0][2] == 4) cStr += ("◆三爻临卯木兄弟，神堂前有床榻。\n");
	if (F_gua.zYao[1][2] == lqGgui && (byte)(DiZhiwx[F_gua.zYao[0][2]] / 2) == wxJin) cStr += ("◆三爻金鬼，香炉破损。\n");
	ShengKe2 = (byte)((DiZhiwx[F_gua.zYao[0][2]] / 2 - DiZhiwx[F_gua.Gz[1] % 12] / 2 + 10) % 5);
	if (F_gua.zYao[1][2] == lqGgui && (byte)(DiZhiwx[F_gua.zYao[0][2]] / 2) == wxMu && (ShengKe2 == 0 || ShengKe2 == 1)) cStr += ("◆三爻木鬼青龙旺相，神牌必然新制。\n");
	if (F_gua.zYao[1][2] == lqXdi && F_gua.zYao[1][3] == lqXdi) cStr += ("◆三爻四爻俱兄弟，主屋少门多，耗费钱财。\n");
	ShengKe1 = (byte)((F_gua.Gz[1] % 12 - F_gua.zYao[0][2] + 12) % 12);
	ShengKe2 = (byte)((F_gua.Gz[2] % 12 - F_gua.zYao[0][2] + 12) % 12);
	if (ShengKe1 == 6 || ShengKe2 == 6) cStr += ("◆日月冲克三爻，其家出入不走正门走旁门。\n");
	ShengKe1 = (byte)((F_gua.zYao[0][3] - F_gua.zYao[0][2] + 12) % 12);
	if (ShengKe1 == 6) cStr += ("◆若四爻冲克三爻，家中门门相对，此为穿心不利。\n");
	if (F_gua.zYao[1][2] == lqZsun && F_gua.zYao[0][2] == 4) {
	    cStr += ("◆三爻临卯木财福，床帐新鲜。\n");
	    if (F_gua.liuShen[2] == 4) cStr += ("◆三爻临卯木财福，会螣蛇，主妇女在床有意外惊虚。\n");
	}
	ShengKe1 = Yao_Yao((byte)(F_gua.Gz[0] % 12), F_gua.zYao[0][2]);
	ShengKe2 = Yao_Yao((byte)(F_gua.Gz[2] % 12), F_gua.zYao[0][2]);
	if (ShengKe1 == 2 || ShengKe2 == 2) cStr += ("◆三爻为大门，与日辰太岁相合，其向大利。\n");
	if (ShengKe1 == 1 || ShengKe2 == 1) cStr += ("◆三爻为大门，与日辰太岁相冲，其向不利。\n");
	if (F_gua.zYao[1][2] == lqGgui && F_gua.liuShen[2] == 5 && F_gua.gua[0].yao[3] > '2') cStr += ("◆三爻官鬼临白虎发动，多招口舌是非等不顺之事。\n");
	if (F_gua.zYao[1][2] == lqXdi && F_gua.liuShen[2] == 5 && F_gua.gua[0].yao[3] > '2') cStr += ("◆三爻临兄弟白虎发动，破耗多端，资财不聚。\n");
	if (F_gua.zYao[1][2] == lqFmu && F_gua.bYao[1][2] == lqFmu) cStr += ("◆三爻父化父，有两扇门。\n");
	ShengKe1 = (byte)((F_gua.Gz[1] % 12 - F_gua.zYao[0][2] + 12) % 12);
	ShengKe2 = (byte)((F_gua.Gz[2] % 12 - F_gua.zYao[0][2] + 12) % 12);
	yWei =  (byte)((F_gua.Gz[0] % 12 - F_gua.zYao[0][2] + 12) % 12);
	if (ShengKe1 == 6 || ShengKe2 == 6 || yWei == 6) {
	    switch (F_gua.zYao[1][2]) {
		case 0: cStr += ("◆三爻为大门，如被年、月、日冲破，临兄弟，破墙败壁。\n"); break;
		case 2: cStr += ("◆三爻为大门，如被年、月、日冲破，临妻财，厨房破。\n"); break;
		case 3: cStr += ("◆三爻为大门，如被年、月、日冲破，临官鬼，厅破。\n"); break;
		case 4: cStr += ("◆三爻为大门，如被年、月、日冲破，临父母，堂屋破。\n"); break;
	    }
	}

	if (F_gua.zYao[1][3] == lqZsun && F_gua.liuShen[3] == 1) cStr += ("◆四爻临财福青龙吉。\n");
	ShengKe1 = Yao_Yao(F_gua.zYao[0][1], F_gua.zYao[0][3]);
	if (ShengKe1 == 2) cStr += ("◆二爻与四爻相合，门楼新。\n");
	if (F_gua.zYao[1][3] == lqGgui && F_gua.liuShen[3] == 2) cStr += ("◆四爻官鬼朱雀临之，有官非讼事临门。\n");
	if (F_gua.zYao[1][3] == lqXdi && (byte)(DiZhiwx[F_gua.zYao[0][3]] / 2) == wxShui && F_gua.liuShen[3] == 0) cStr += ("◆四爻临兄弟亥子水玄武，必有池塘水侵家宅。\n");
	if (F_gua.zYao[1][3] == lqXdi && F_gua.liuShen[3] == 4) cStr += ("◆四爻兄弟临螣蛇，邻居有坑厕妨碍。\n");
	ShengKe2 = (byte)((DiZhiwx[F_gua.zYao[0][3]] / 2 - DiZhiwx[F_gua.Gz[1] % 12] / 2 + 10) % 5);
	ShengKe1 = (byte)((F_gua.zYao[0][3] - F_gua.Gz[2] % 12 + 12) % 12);
	if ((F_gua.zYao[0][3] == F_gua.riKong[0] || F_gua.zYao[0][3] == F_gua.riKong[1]) &&
		ShengKe1 == 6 && ShengKe2 != 0 && ShengKe2 != 1) cStr += ("◆四爻空亡日破之地，当无大门或破门。\n");
	if (F_gua.zYao[1][3] == lqGgui) cStr += ("◆四爻临官鬼，家不宁，有官非口舌之事。\n");
	if (F_gua.zYao[1][3] == lqGgui && F_gua.liuShen[3] == 4 && F_gua.gua[0].yao[2] > '2') cStr += ("◆螣蛇并官鬼动于四爻，有妖怪和梦惊之事。\n");
	if (F_gua.zYao[1][4] == lqGgui) cStr += ("◆五爻临鬼主分离。\n");
	if (F_gua.zYao[1][4] == lqZsun) cStr += ("◆五爻子孙居之，人福口安。\n");
	ShengKe2 = (byte)((DiZhiwx[F_gua.zYao[0][4]] / 2 - DiZhiwx[F_gua.zYao[0][1]] / 2 + 10) % 5);
	if (ShengKe2 == 3) cStr += ("◆五爻为人，克二爻，人口安宁。\n");
	if (F_gua.zYao[1][4] == lqGgui && (F_gua.liuShen[4] == 4 || F_gua.liuShen[4] == 5)) cStr += ("◆五爻临官鬼蛇虎，主长子有悔之事。\n");
	if (F_gua.shi.index == 4 && F_gua.zYao[1][4] == lqQcai && F_gua.shi.yao % 2 == 0) cStr += ("◆五爻临阴财持世，主妇女掌家政。\n");
	if ((byte)(DiZhiwx[F_gua.zYao[0][4]] / 2) == wxShui) cStr += ("◆五爻临水，房屋附近有水或房边有水。\n");

	if (F_gua.shi.index == 5) cStr += ("◆上爻临世，必主离祖成家。\n");
	ShengKe1 = (byte)((F_gua.Gz[1] % 12 - F_gua.zYao[0][5] + 12) % 12);
	ShengKe2 = (byte)((F_gua.Gz[2] % 12 - F_gua.zYao[0][5] + 12) % 12);
	if (ShengKe1 == 6 || ShengKe2 == 6) {
	    if (F_gua.zYao[0][5] == 10) cStr += ("◆上爻临酉金，被日月冲之，其家不安有灾祸。\n");
	}
	ShengKe2 = (byte)((DiZhiwx[F_gua.zYao[0][5]] / 2 - DiZhiwx[F_gua.Gz[1] % 12] / 2 + 10) % 5);
	yWei = F_gua.zYao[0][5];
	if (F_gua.zYao[1][5] == lqQcai && (yWei == F_gua.riKong[0] ||
		yWei == F_gua.riKong[1]) && ShengKe2 != 0 && ShengKe2 != 1) cStr += ("◆上爻临财遇旬空，妻妾无力。\n");

	if (F_gua.liuQin[lqFmu].count > 0 && F_gua.liuQin[lqZsun].count == 0)  cStr += ("◆卦有父母无子孙者，其家虚耗，多烦恼。\n");
	yZhi = F_gua.liuQin[lqFmu].zhi;
	if ((yZhi == F_gua.riKong[0] || yZhi == F_gua.riKong[1]) &&
		F_gua.liuQin[lqFmu].state >= 2 && F_gua.liuQin[lqFmu].yao <= 2) cStr += ("◆父母空亡，宅必危。\n");

	if (F_gua.liuQin[lqFmu].score == 2 && F_gua.liuQin[lqZsun].score == 2 &&
		F_gua.liuQin[lqQcai].score == 2) cStr += ("◆父子财爻都旺相，钱财兴旺之象。\n");
	if (F_gua.liuQin[lqFmu].count > 0 && F_gua.liuQin[lqFmu].yao > 2) cStr += ("◆父母爻宜静，不宜动，动则家中多烦恼之事。\n");

	if (F_gua.zYao[1][F_gua.shi.index] == lqFmu) cStr += ("◆父母持世承祖居。\n");
	if (F_gua.liuQin[lqZsun].count > 0 && F_gua.liuQin[lqFmu].count == 0) cStr += ("◆有子孙无父母爻，其人孤独。\n");
	if (F_gua.liuQin[lqXdi].count > 0 && F_gua.liuQin[lqXdi].yao > 2 && F_gua.liuQin[lqXdi].zhi == 4) cStr += ("◆兄弟临卯木，当以床榻论之，发动多主再娶。\n");
	if (F_gua.liuQin[lqGgui].count > 0 && F_gua.liuQin[lqQcai].count == 0) cStr += ("◆有鬼无财，其家多病因，生灾不已。\n");
	if (F_gua.liuQin[lqQcai].count > 0 && F_gua.liuQin[lqGgui].count == 0) cStr += ("◆有财无鬼多耗散。\n");
	if (F_gua.liuQin[lqGgui].count > 0 && F_gua.liuQin[lqGgui].yao > 2 &&
		F_gua.liuShen[F_gua.liuQin[lqGgui].index] == 5) cStr += ("◆官鬼临白虎发动，此屋人有灾殃。\n");
	if (F_gua.liuQin[lqGgui].count > 0 && F_gua.liuQin[lqGgui].huaChu == 7) cStr += ("◆鬼化入墓，此屋不吉利。\n");
	if (F_gua.zYao[1][F_gua.shi.index] == lqGgui) cStr += ("◆鬼爻持世，女人染疯癫和蒙昧不明之事。\n");
	if (F_gua.liuQin[lqGgui].count > 0 && F_gua.liuQin[lqGgui].state < 2 &&
		F_gua.liuQin[lqGgui].yao > 2 && F_gua.liuQin[lqZsun].count == 0) cStr += ("◆鬼兴无制，屋有怪异。\n");
	if (F_gua.liuQin[lqGgui].index < 3) ShengKe1 = 1; else ShengKe1 = 0;
	if (F_gua.liuQin[lqGgui].count > 0 && F_gua.liuQin[lqGgui].yao > 2 &&
	  (F_gua.gua[0].cGua[ShengKe1] == 6 ||
	  F_gua.gua[0].cGua[ShengKe1] == 7)) cStr += ("◆鬼动坤艮宫中，主家中祖坟不安，兴灾作祸。\n");
	ShengKe1 = (byte)((F_gua.liuQin[lqGgui].zhi - F_gua.liuQin[lqQcai].zhi + 12) % 12);
	if (ShengKe1 == 6) cStr += ("◆财官相冲，夫妻反目。\n");
	ShengKe1 = Yao_Yao(F_gua.liuQin[lqQcai].zhi, F_gua.ying.zhi);
	if (ShengKe1 == 2 && F_gua.liuShen[F_gua.liuQin[lqQcai].index] == 0) cStr += ("◆妻财与应相合，临玄武，主妻有外情。\n");
	if (F_gua.liuQin[lqQcai].index < 3 && F_gua.liuQin[lqQcai].wuXing == wxShui && F_gua.liuQin[lqQcai].score == 2) cStr += ("◆财临水而内旺，宜挖井。\n");
	if (F_gua.liuQin[lqQcai].count > 0 && F_gua.liuQin[lqQcai].yao > 2) cStr += ("◆财宜静不宜动，动则有耗损，而且妻有疾病，有后悔之事。\n");
	if (F_gua.liuQin[lqQcai].state < 2 && F_gua.liuQin[lqQcai].score == 2 && F_gua.liuQin[lqXdi].score == 0 &&
		F_gua.liuQin[lqZsun].count > 0) cStr += ("◆财爻无损，子孙爻出现，其宅荣丰。\n");
	ShengKe1 = (byte)((F_gua.liuQin[lqQcai].zhi - F_gua.Gz[1] % 12 + 12) % 12);
	if (ShengKe1 == 6 && F_gua.liuQin[lqXdi].yao > 2 &&
		F_gua.liuShen[F_gua.liuQin[lqXdi].index] == 5) cStr += ("◆财临月破，兄弟临白虎发动，主破夫家。\n");
	if (F_gua.liuQin[lqQcai].count > 0 && F_gua.liuQin[lqQcai].yao > 2 &&
		F_gua.liuQin[lqQcai].state < 2 && F_gua.liuQin[lqZsun].count > 0) cStr += ("◆财得子孙生助动来克父母，主伤父母，爻临阳克父，爻临阴克母。\n");
	if (F_gua.liuQin[lqZsun].count == 0) cStr += ("◆子孙为福神，卦无子孙财无源，必耗散，鬼无制，官灾是非多，为平常之屋。\n");
	if (F_gua.liuQin[lqZsun].yao > 2 && F_gua.liuQin[lqZsun].count > 0 &&
		 F_gua.liuQin[lqZsun].zhi == F_gua.Gz[2] % 12) cStr += ("◆子孙临日辰动，剥官削职。\n");
	ShengKe1 = F_gua.liuQin[lqQcai].index;
	if (F_gua.liuQin[lqQcai].count > 0 && F_gua.bYao[1][ShengKe1] == lqZsun) cStr += ("◆财化子孙，不利官。\n");
	ShengKe1 = Yao_Yao(F_gua.zYao[0][4], F_gua.liuQin[lqFmu].zhi);
	if ((ShengKe1 == 2 || ShengKe1 == 3 || ShengKe1 == 5) &&
			F_gua.zYao[1][4] == lqZsun) cStr += ("◆子孙爻临五爻与父爻相生合，是子承父业之家。\n");
	if (F_gua.zYao[1][F_gua.shi.index] == lqQcai && F_gua.liuQin[lqZsun].count == 2) cStr += ("◆子孙内外生世，无冲克，多招财物。\n");
	ShengKe1 = Yao_Yao((byte)(F_gua.Gz[2] % 12), F_gua.shi.zhi);
	yWei = Yao_Yao((byte)(F_gua.Gz[2] % 12), F_gua.guaShen);
	if ((ShengKe1 == 2 || ShengKe1 == 3) && (yWei ==
			2 || yWei == 3)) cStr += ("◆日辰与世身相生，主双胎。\n");
	ShengKe1 = (byte)(DiZhiwx[F_gua.guaShen] / 2);
	if (ShengKe1 == F_gua.shi.wuXing && ShengKe1 == F_gua.ying.wuXing) cStr += ("◆身与世应同爻，主有两姓之子。\n");
	if ((F_gua.liuQin[lqQcai].wuXing == wxShui || F_gua.liuQin[lqQcai].wuXing == wxMu) &&
		F_gua.liuShen[F_gua.liuQin[lqQcai].index] == 1) cStr += ("◆青龙临水木财爻，主得妻财。\n");
	ShengKe1 = F_gua.liuQin[lqQcai].index;
	if (F_gua.liuQin[lqQcai].count > 0 &&
		(F_gua.liuShen[ShengKe1] == 0 ||
			 F_gua.liuShen[ShengKe1] == 3)) cStr += ("◆勾陈玄武临财，女多凶祸。\n");
	if (F_gua.liuQin[lqGgui].zhi == F_gua.Gz[1] % 12 &&
		F_gua.liuShen[F_gua.liuQin[lqGgui].index] == 3 &&
		F_gua.liuQin[lqGgui].yao > 2) {
	    if (F_gua.liuQin[lqGgui].index < 3) {
		cStr += ("◆勾陈临月建逢鬼，内动宅神不安。\n");
	    } else {
		cStr += ("◆勾陈临月建逢鬼，外动谋事多迟滞。\n");
	    }
	}
	if (F_gua.liuShen[3] == 4 && F_gua.gua[0].yao[2] > '2') cStr += ("◆螣蛇主怪异之事，动于四爻上，家出怪异梦惊魂。\n");

	if (F_gua.liuQin[lqGgui].yao % 2 == 0 && F_gua.liuShen[F_gua.liuQin[lqGgui].index] == 4) {
	    cStr += ("◆螣蛇临阴鬼，多做怪梦。\n");
	    if (F_gua.liuQin[lqGgui].yao > 2) {
		if (F_gua.liuQin[lqGgui].index < 3) {
		    cStr += ("◆螣蛇临阴鬼，内动奴婢、小儿走失。\n");
		} else {
		    cStr += ("◆螣蛇临阴鬼，外动防锉墙穿壁之贼。\n");
		}
	    }
	}
	for (i = 0; i < 6; i++) {
	    if (F_gua.liuShen[i] == 4) {
		ShengKe1 = Yao_Yao(F_gua.zYao[0][i], F_gua.shi.zhi);
		if (F_gua.zYao[0][i] == F_gua.Gz[1] % 12 &&
		  (ShengKe1 == 1 || ShengKe1 == 4 || F_gua.shi.index == i)) cStr += ("◆螣蛇临月建，主有牵连之事，克世临世，宅主夜梦不安。\n");
		ShengKe1 = Yao_Yao(F_gua.zYao[0][i], F_gua.ying.zhi);
		if (F_gua.zYao[0][i] == F_gua.Gz[1] % 12 &&
		  (ShengKe1 == 1 || ShengKe1 == 4)) cStr += ("◆螣蛇临月建，主有牵连之事，克应，宅母夜梦不宁。\n");
	    }
	    if (F_gua.liuShen[i] == 2) {
		ShengKe1 = F_gua.Gz[1] % 12;
		ShengKe2 = F_gua.Gz[2] % 12;
		if ((ShengKe1 == F_gua.zYao[0][i] ||
			ShengKe2 == F_gua.zYao[0][i]) &&
			F_gua.gua[0].yao[5 - i] > '2') cStr += ("◆朱雀临日月并动爻，须防火灾。\n");
	    }
	    if (F_gua.liuShen[i] == 5) {
		if (F_gua.zYao[1][i] == lqZsun) cStr += ("◆白虎临子孙，长房不安。\n");
		ShengKe2 = (byte)((DiZhiwx[F_gua.zYao[0][i]] / 2 -
			DiZhiwx[F_gua.Gz[1] % 12] / 2 + 10) % 5);
		if ((F_gua.zYao[0][i] == F_gua.riKong[0] ||
			F_gua.zYao[0][i] == F_gua.riKong[1]) &&
			ShengKe2 != 1 && ShengKe2 != 0 &&
			F_gua.gua[0].yao[5 - i] > '2') cStr += ("◆白虎空亡休囚而动，主远年建造破旧之屋。\n");
	    }
	    if (F_gua.liuShen[i] == 0 &&
		  F_gua.zYao[0][i] == byShenSha[0]) cStr += ("◆玄武合咸池，主阴私淫乱之事。\n");

	}

	if (F_gua.liuShen[2] == 5) cStr += ("◆白虎临三爻，其家有人出家为僧、道。\n");
	if (F_gua.dongCount == 0) cStr += ("◆六爻俱静人宅安。\n");

	if (F_gua.gua[0].yao[0] > '2') {
	    switch (F_gua.zYao[1][5]) {
		case 0: cStr += ("◆卦中上爻看动静，兄动夫妻不团圆。\n"); break;
		case 1: cStr += ("◆卦中上爻看动静，子孙动喜事重重。\n"); break;
		case 2: cStr += ("◆卦中上爻看动静，财动克父母，女人不正。\n"); break;
		case 3: cStr += ("◆卦中上爻看动静，官动灾祸难言。\n"); break;
		case 4: cStr += ("◆卦中上爻看动静，父动小儿忧。\n"); break;
	    }
	}
	ShengKe1 = IsYaoHeJu(F_gua.shi.zhi, F_gua.ying.zhi, F_gua.liuQin[lqQcai].zhi);
	if (ShengKe1 != -1 && ShengKe1 != 21 && ShengKe1 != 22 &&
		F_gua.liuQin[lqGgui].count == 2) cStr += ("◆世应财爻三合，逢两鬼，当有偏正之夫。\n");

	ShengKe1 = Yao_Yao(F_gua.shi.zhi, F_gua.ying.zhi);
	if (ShengKe1 == 2 || ShengKe1 == 3 ||
		ShengKe1 == 5) cStr += ("◆世应相生合吉利。\n");
	else cStr += ("◆世应相克害不利。\n");
	ShengKe2 = (byte)(DiZhiwx[(byte)(F_gua.Gz[1] % 12)] / 2);
	for (i = 0; i < 6; i++) {
	    ShengKe1 = (byte)(DiZhiwx[F_gua.zYao[0][i]] / 2);
	    if (ShengKe1 == 1 && (ShengKe2 == 0 || ShengKe2 == 1) &&
		F_gua.gua[0].yao[5 - i] > '2') {
		cStr += ("◆木爻旺相发动，其屋建造宏丽。\n");
		break;
	    }
	}

	for (i = 0; i < 6; i++) {
	    if (F_gua.zYao[0][i] == 4) {
		cStr += ("◆卦中现卯木，必有篱笆，或有铁栏杆、围墙之类。\n");
		break;
	    }
	}
	byte[] riWuhang = new byte[5];

	for (i = 0; i < 6; i++) {
	    ShengKe1 = (byte)(DiZhiwx[F_gua.zYao[0][i]] / 2);
	    riWuhang[ShengKe1]++;
	}

	ShengKe1 = riWuhang[0];
	for (i = 1; i < 5; i++) {
	    if (riWuhang[i] > ShengKe1) ShengKe1 = riWuhang[i];
	}
	ShengKe2 = (byte)(DiZhiwx[F_gua.Gz[1] % 12] / 2);
	for (i = 0; i < 5; i++) {
	    if (riWuhang[i] == 0) {
		switch (i) {
		    case 0: cStr += ("◆测宅，卦中无水，沟流不通。\n"); break;
		    case 1: cStr += ("◆测宅，卦中无木，床榻破而桌椅损。\n"); break;
		    case 2: cStr += ("◆测宅，卦中无火，香火冷而灶失修。\n"); break;
		    case 3: cStr += ("◆测宅，卦中无土，看平地而起高楼。\n"); break;
		    case 4: cStr += ("◆测宅，卦中无金，家资贫而人不居。\n"); break;
		}
	    }
	    if (riWuhang[i] == ShengKe1 && (i == ShengKe2 || (ShengKe2 + 1) % 5 == i)) {
		switch (i) {
		    case 0: cStr += ("◆测宅，卦中水多，则女人旺。\n"); break;
		    case 1: cStr += ("◆测宅，卦中木多，则人清秀。\n"); break;
		    case 2: cStr += ("◆测宅，卦中火多，则人事烦。\n"); break;
		    case 3: cStr += ("◆测宅，卦中土多，则财帛盛。\n"); break;
		    case 4: cStr += ("◆测宅，卦中金多，则妇女多。\n"); break;
		}
	    }
	}

	return cStr;
    }

	/**
	 * Builds the illness reading around the ghost line, liuQin[lqGgui]. The rules are independent, so
	 * several may append text.
	 */
	public String P_JiBing(){
		//各爻所主疾病
		String JiBing_XiaYao[]={
			"初爻为外伤。",
			"二爻双脚患非常。",
			"三爻腰背常轻软。",
			"四爻腹部肚肠有病。",
			"五爻肾弱多气胀。",
			"六爻头上患为殃。"};
		String Ji,Ji2,Info;
		byte yIndex[]=new byte[1],yZhi[]=new byte[1],yCount[]=new byte[1],yHua[]=new byte[1];
		int yState[]=new int[1];
		StringBuffer yYao=new StringBuffer();
		//---------------------------

		Ji="";
		Info=String.format("%s预测：（鬼爻为病患，测病当察此爻）\n",Global.Fenlei[3]);
		SearchYong(lqGgui,yIndex,yCount,yZhi);
		YaoState("鬼爻",yIndex[0],yZhi[0],yState,yHua,yYao);
		Ji2=yYao.toString();
		Ji2=Ji2.trim();
		if(yCount[0]==0)
			Ji +="\n◆可看伏神 "+(yIndex[0]+1)+"爻官鬼";
		else
			Ji =String.format("\n◆ %d爻官鬼",yIndex[0]+1);
		Ji +=Ji2;
		switch(yState[0]){
		case 0:
			Ji +="鬼爻偏弱，疾病较轻，身体康复快。";  //弱
			break;
		case 1:
			Ji +="鬼爻平和，一般小病，服药即好。";  //和
			break;
		case 2:
			Ji +="鬼爻偏强，病情较重或为慢性病，须较长时间方能好。";  //强
			break;
		}
	    //------------------------
		//鬼爻五行所主
		int w=DiZhiwx[yZhi[0]]/2;
		Ji+=String.format("\n◆鬼爻为%s主",Global.WuxingJ[w]);
		switch ( w ){
		case 0:
			//肾 -8
			Ji+="肾、膀胱、足、阴部、泌尿、腰部、耳朵、疝气";
			break;
		case 1:
			//肝-8
			Ji+="胆、肝、头、四肢、关节、筋脉、眼睛、神经";
			break;
		case 2:
			//心-8
			Ji+="小肠、心脏、肩、血液、脸部、牙齿、腹部、舌";
			break;
		case 3:
			//脾-7
			Ji+="胃、脾、肋、腹、背、胸部、肚子";
			break;
		case 4:
			//肺-8
			Ji+="大肠、肺、肚脐、大腿、气管、鼻子、皮肤、痔疮";
			break;
		default:
			break;
	    }
		Ji+="等方面的病。";
		//鬼所在爻位
		Ji+=String.format("\n◆鬼在%s",JiBing_XiaYao[yIndex[0]]);
		if(2==yCount[0])
			Ji +="\n◆鬼爻两现，不是身体多处有病，就是旧病复发。";
		if(lqXdi==F_gua.zYao[1][F_gua.shi.index]&&F_gua.liuQin[lqGgui].count>0&&F_gua.liuQin[lqGgui].state<2&&F_gua.liuQin[lqGgui].wuXing==wxJin){
			Ji +="\n◆凡病遇金鬼旺相而克世，必有刀伤破损之凶灾，轻者为牙痛之症。";
	    }

		//鬼所在宫
		w=(F_gua.liuQin[lqGgui].index<3)?1:0;
		switch(F_gua.gua[0].cGua[w]){
		case 0://乾
			Ji +="\n◆鬼在乾宫，主头痛、头晕。";
			break;
		case 2://离
			Ji +="\n◆鬼在离宫，防眼睛、心脏、高血压之症。";
			if(F_gua.liuQin[lqGgui].count > 0&&F_gua.liuQin[lqGgui].huaChu==3){
				Ji +="\n◆鬼在离宫，又化回头克，不气喘，则有昏迷之危。";
			}
			break;
		case 3://震
			w=F_gua.liuQin[lqGgui].index;
			if(F_gua.liuShen[w]==4||F_gua.liuShen[w]==5){//螣蛇或白虎
				Ji +="\n◆鬼在震宫，临螣蛇或白虎，主病在足，防折伤之苦。";
			}
			break;
		case 4://巽
			Ji+="\n◆鬼在巽宫，肱股之疾。";
			break;
		case 6://艮
			Ji+="\n◆鬼在艮宫，主生毒疮。";
			break;
		case 7://坤
			Ji+="\n◆鬼在坤宫，病在腹部。";
			break;
		}
		//鬼爻所临六神
		w=F_gua.liuQin[lqGgui].index;
		switch( F_gua.liuShen[w] ){
		case 0://玄
			Ji +="\n◆玄武临鬼，色欲过度，忧闷在心，阴虚等症，因玄武主暗昧之故。";
			break;
		case 1://龙
			Ji +="\n◆青龙临鬼，主酒色房事过度而虚弱无力之症。";
			break;
		case 2://雀
			Ji +="\n◆朱雀临鬼，主身热面赤，狂言乱语。";
			break;
		case 3://钩
			Ji +="\n◆勾陈临鬼，腹满肿胀，脾胃不和。";
			break;
		case 4://蛇
			Ji +="\n◆螣蛇临鬼，主心惊，坐卧不安之状。";
			break;
		case 5://虎
			Ji+="\n◆白虎临鬼，跌打损伤，骨折气闷，女人主雪崩、血晕、产后虚症。";
			break;
		}
		//六冲变六冲
		w=Yao_Yao(F_gua.zYao[0][0],F_gua.zYao[0][3]);
		int s1=Yao_Yao(F_gua.zYao[0][1],F_gua.zYao[0][4]),s2=Yao_Yao(F_gua.zYao[0][2],F_gua.zYao[0][5]);
		if(w==1&&s1==1&&s2==1&&F_gua.dongCount>0){
			w=Yao_Yao(F_gua.bYao[0][0],F_gua.bYao[0][3]);
			s1=Yao_Yao(F_gua.bYao[0][1],F_gua.bYao[0][4]);
			s2=Yao_Yao(F_gua.bYao[0][2],F_gua.bYao[0][5]);
			if(w==1&&s1==1&&s2==1){
				//本卦变卦皆六冲
				w=(F_gua.gua[2].wXing-F_gua.gua[0].wXing+5)%5;//wuxing
				if(w==3){
					Ji +="\n◆卦逢六冲变六冲，化回头克，病情加重。";
				}
				if(w==0||w==4){
					Ji +="\n◆卦逢六冲变六冲，化生助，疾病快好，服药而愈。";
				}
			}
		}
		//用神空亡
		w=F_gua.liuQin[F_gua.wuShen[1][0]].index;//用神所在爻
		if(F_gua.zYao[0][w]==F_gua.riKong[0]
		   ||F_gua.zYao[0][w]==F_gua.riKong[1]
		   ||(F_gua.liuQin[F_gua.wuShen[1][0]].yao>2&&
		               (F_gua.bYao[0][w]==F_gua.riKong[0]
		               ||F_gua.bYao[0][w]==F_gua.riKong[1]))){
			Ji +="\n◆用神旬空，或动而化空，疾病快好，服药而愈。";
	    }
		//10
		if(F_gua.zYao[1][F_gua.shi.index]==lqGgui){//鬼爻持世
			Ji +="\n◆测病遇鬼爻持世主不利，多为原有旧疾，主病难安、难愈、危险。";
			if(F_gua.shi.huaChu==7)//化墓
				Ji +="\n◆鬼爻持世，如是化墓，凶上加凶。";
		}
		//-end10
		//11----
		if(2==F_gua.liuQin[lqGgui].count)
			Ji +="\n◆卦有两鬼，定是日轻夜重。";
		else {
			if(F_gua.liuQin[lqGgui].index<3)
				Ji +="\n◆鬼爻在内卦，有病必夜重，在家得病，内伤之症。";
			else
				Ji +="\n◆鬼爻在外卦，夜轻而日重，出外染病。";
	    }
		//End 11
		//12 鬼不现
		if(F_gua.liuQin[lqGgui].count==0){
			switch(F_gua.zYao[1][F_gua.liuQin[lqGgui].index]){
			case 0://伏兄弟下
				Ji +="\n◆鬼不现，看伏神，鬼伏兄下，因色或财而导致口舌，绝食致病。";
				break;
			case 1://伏子孙下
				Ji +="\n◆鬼不现，看伏神，鬼父子下，不是酒醉，便是房事太过而伤风，或服补药过量而引起疾病。";
				break;
			case 2://伏妻财下
				Ji +="\n◆鬼不现，看伏神，鬼伏财下，必是因食伤，或因财而起病，因房事而病。";
				break;
			case 4://伏父母下
				Ji +="\n◆鬼不现，看伏神，鬼伏父下，因劳心辛苦而忧虑伤神得病。";
				break;
			}
		}
		//13
		if(F_gua.liuQin[lqGgui].count>0){//鬼现
			if(F_gua.liuQin[lqGgui].huaChu==10)
				Ji +="\n◆鬼化鬼，新旧两病，鬼化进，病加重。";
			//14
			if(F_gua.liuQin[lqGgui].huaChu==20)
				Ji +="\n◆鬼化鬼，新旧两病，鬼化退，病则减。";
		}
		//15
		if(F_gua.liuQin[lqGgui].count==2){
			for(w=0,s1=-1;w<6;w++)
				if(F_gua.zYao[1][w]==lqGgui&&s1==-1)
					s1=F_gua.zYao[0][w];
				else if(F_gua.zYao[1][w]==lqGgui&&s1!=-1){
					s2=F_gua.zYao[0][w];
					break ;
			}
			s1-=s2;//两鬼地支之差
			if(s1<0) s1+=12;
			if(s1==6)
				Ji +="\n◆卦有两鬼，二鬼自冲，易感而易愈。";
		}
		//16
		if(F_gua.liuQin[lqQcai].count==1){//财现
			if(F_gua.liuQin[lqQcai].yao>2){//财发动
				if(F_gua.liuQin[lqQcai].index<3)
					Ji +="\n◆财临内卦发动，主泻。";
				else
			 		Ji +="\n◆财临外卦发动，主吐。";
			}
	    }
		//17
		if(F_gua.liuQin[lqQcai].count==2)//财两现
			if(F_gua.liuQin[lqQcai].yao>2)//财发动
				Ji +="\n◆财临内外卦又动，主上吐下泻。";
		//18
		if(F_gua.liuQin[lqQcai].count==0)//财不现
			Ji +="\n◆卦中无财，茶饭不思。";
			
		//19 财空
		w=F_gua.liuQin[lqQcai].zhi;//财坐支
		if((w==F_gua.riKong[0]||w==F_gua.riKong[1])
				&&F_gua.liuQin[lqQcai].yao<2 //不动
				&&F_gua.liuQin[lqQcai].state>2)
			Ji +="\n◆财遇空亡，饮食不纳。";
		//20
		if(F_gua.zYao[1][F_gua.shi.index]==lqXdi){  //兄弟持世
			Ji +="\n◆兄弟持世，因多食而生病。";
		}
		//21 应
		w=Yao_Yao(F_gua.ying.zhi,F_gua.liuQin[F_gua.wuShen[1][0]].zhi);
		if(F_gua.zYao[1][F_gua.ying.index] == lqGgui  //应临鬼
		   || w==2){//应合用神
			Ji +="\n◆应爻临鬼，或应爻合用神，他人传染。";
		}
		//22 用神+化
		w=F_gua.liuQin[F_gua.wuShen[1][0]].index;//用神所在爻
		switch(F_gua.bYao[1][w]){
		case 0: //化兄弟
			Ji +="\n◆用神化他爻，得病之因：化兄弟，不因口舌呕气，就是食物导致。";
			break;
		case 1://化子孙
			Ji +="\n◆用神化他爻，得病之因：化子孙，因酒食、玩乐、房事而得病。";
			break;
		case 4://化父母
			Ji +="\n◆用神化他爻，得病之因：化父母，在建筑之处，或劳累而伤。";
			break;
		}

		//23
		if(F_gua.zYao[1][F_gua.shi.index]==lqZsun || (F_gua.liuQin[lqZsun].count>0 && F_gua.liuQin[lqZsun].yao>2))	{//子孙持世或发动
		    	w=F_gua.liuQin[lqZsun].zhi;//子孙坐支
			if(w==F_gua.riKong[0]||w==F_gua.riKong[1])	//空
				Ji +="\n◆子孙持持或发动，临空破者，实破之日病愈。";
			else
				Ji +="\n◆子孙持世或发动，即使病危，也有起死回生之喜，小病快愈。";
		}
		//24
		w=(F_gua.liuQin[lqZsun].wuXing-F_gua.liuQin[F_gua.wuShen[1][0]].wuXing+10)%5;//子孙与用神的五行关系
		if(F_gua.liuQin[lqZsun].zhi==F_gua.Gz[2]%12 && (w==0||w==4)){//子孙临日辰
			Ji +="\n◆子孙爻临日辰，生扶用神，不药而愈。";
		}
		//25
		w=Yao_Yao(F_gua.liuQin[lqGgui].zhi,F_gua.Gz[2]%12);//1 冲，2 合
		if(F_gua.liuQin[lqGgui].count > 0 && w==1)//鬼冲(日辰)
			Ji +="\n◆鬼被日辰冲散，大吉。";
		//26
		if(F_gua.liuQin[lqZsun].count > 0 && F_gua.liuQin[lqZsun].yao>2 && F_gua.liuQin[lqZsun].huaChu==3)//子孙化之回头克(变)
			Ji +="\n◆子孙动而化回头克，病好而反复。";
		//27
		w=F_gua.wuShen[1][0];
		if(F_gua.liuQin[w].state>2 //用神衰绝
		   && F_gua.liuQin[w].huaChu==3)//用神，化克
			Ji +="\n◆用神衰弱，化回头之克，不利之象。";
		//28
		if(F_gua.liuQin[lqZsun].score==2)//子孙极旺
			Ji +="\n◆子孙为医生、药物，旺相，医术高，手到病除，用药立见良效。";
		//29
		if(F_gua.liuQin[lqZsun].score==0)//子孙极衰
			Ji +="\n◆子孙为医生、药物，衰弱，病慢好。";
		//30
		w=F_gua.wuShen[1][0];
		if(F_gua.liuQin[w].count>0 //用神现
		   && F_gua.liuQin[w].yao>2 //用神动
		   && F_gua.liuQin[w].huaChu==7) //用神化墓(变)
			Ji +="\n◆用神动而化墓，不论近病久病，皆主昏迷之象。";
		//31
		if(F_gua.liuQin[w].count > 0 //用神现
		   && F_gua.bYao[1][F_gua.liuQin[w].index]==3 //变爻为鬼
		   && F_gua.liuQin[w].huaChu==3) //用神，化克(变)
			Ji +="\n◆用神变鬼化回头克，其病难愈。";

		Ji +="\n\n●定应期:";
		Ji +=DingYingQi(yCount[0],yState[0],yIndex[0],yZhi[0]);
		return Info+Ji;
	}
	
	//*******************************************************************************
	// 功能描述 ：丢失物品  提示信息
	// 例程名称 ：P_ShiWu
	//*******************************************************************************
	public String P_ShiWu() {
		String strInfo,temp,yState;
		byte[] AyIndex=new byte[1];
		byte[] AyZhi  =new byte[1];
		byte[] AyCount=new byte[1];   
		byte[] Ayhua  =new byte[1];   
		int[] AyScore=new int[1];

	   int tIndex,hIndex;
	   int cIndex,sIndex,cZhi,sZhi;
	   byte Index,Zhi,Count,Huachu;
	   int i;
	   int Score,Tmp;
	   StringBuffer strBuf=new StringBuffer();

	   strInfo=String.format("%s预测：（不同的物品选择不同用神，主要看妻财爻）\n",Global.Fenlei[8]);

	   //取妻财爻为用神
	   SearchYong(lqQcai, AyIndex, AyCount, AyZhi);

	   Index=AyIndex[0];
	   Count=AyCount[0];
	   Zhi=AyZhi[0];

	   YaoState("财爻",Index,Zhi,AyScore,Ayhua,strBuf);	//用神强弱状况信息

	   Score=AyScore[0];
	   Huachu=Ayhua[0];

	   //获取用神一般状况
	   yState=strBuf.toString().trim();
	   if(Count==0){
	      temp="\n◆财爻未上卦，失物寻找比较困难。";
	      temp+=String.format("\n◆可看伏神 %d爻妻财",Index+1);
	   }else{
	      temp=String.format("\n◆ %d爻妻财",Index+1);
	   }
	   temp +=yState;

	   switch(Score){		//用神强弱
	   case 0:
	      temp +="财爻偏弱，丢失财物不多，或者不重要。";
	      break;
	   case 1:
	      temp +="财爻不旺也不弱，失物一般。";
	      break;
	   case 2:
	      temp +="财爻偏强，丢失财物较多，或者对自己比较重要。";
	      break;
	   default:
	      break;
	   }

	   //--------财爻未上卦，分析飞神与伏神关系
	   if(Count==0){
	      Tmp=F_gua.zYao[0][Index];
	      switch(Yao_Yao(Tmp,Zhi)){
	         case 1:
	            temp +="\n◆飞神和伏神相冲，财爻不能出，失物难寻。";
	            break;
	         case 2:
	            temp +="\n◆飞神和伏神相合，财爻不能出，须待冲飞神之日，方能找到。";
	            break;
	         case 3:
	            temp +="\n◆飞神生扶伏神，财爻有用，失物可寻。";
	            break;
	         case 4:
	            temp +="\n◆飞神克耗伏神，财爻不能出，失物找寻较难。";
	            break;
	         case 5:
	            temp +="\n◆飞神对伏神作用力小，伏神若生旺就可用。";
	            break;
	         default:
	            break;
	      }

	   }

	   if(Count>0&&F_guali.zg[5-Index]>'2'){
	      temp +="\n◆财为动爻，失物不在原地，已经移动。";
	   }

	   //===============【用神临空亡情况】===============
	   Tmp=F_gua.Gz[2]-1;
	   if(Tmp<0)Tmp +=60;
	   Tmp=11-(Tmp/10)*2;
	   if((Zhi==Tmp)||(Zhi==(Tmp+1)%12)){
	      temp +="\n◆财爻逢空亡，待冲空或出空之时失物可得。";
	   }
	   //--------------- 五行属性 -----------------
	   switch(DiZhiwx[Zhi]/2){
	      case 0:
	        temp +="\n◆财爻属水，失物具有水的属性。";
	        break;
	      case 1:
	        temp +="\n◆财爻属木，失物具有木的属性。";
	        break;
	      case 2:
	        temp +="\n◆财爻属火，失物具有火的属性。";
	        break;
	      case 3:
	        temp +="\n◆财爻属土，失物具有土的属性。";
	        break;
	      case 4:
	        temp +="\n◆财爻属金，失物具有金的属性。";
	        break;
	      default:
	        break;
	   }

	   //--------------- 阴阳属性 -----------------
	   if((Zhi%2)==1){	//阳
	      temp +="\n◆财爻为阳，失物在公开之地，容易看见，容易找回。";
	   }else{	//阴
	      temp +="\n◆财爻为阴，失物隐蔽难寻，或者被人捡走，难以找回";
	   }

	   //------------- 外卦内卦 ------------------
	   if(Index>2){
	      Tmp=0;
	   }else{
	      Tmp=1;
	   }
	   hIndex=F_gua.gua[0].cGua[Tmp];
	   temp +=String.format("\n◆财爻入%s宫，失物可往%s方寻找。",Global.Gx[hIndex],Guafang[hIndex]);

	   //子孙持世
	   tIndex=F_gua.shi.index;
	   if(F_gua.zYao[1][tIndex]==lqZsun&&F_gua.dongCount<=1){
	      temp +="\n◆子孙持世，卦比较安静，东西不是被偷，是自己丢失。";
	   }

	   //卦无官鬼
	   if(F_gua.liuQin[lqGgui].count==0&&F_gua.shi.yao>2){
	      temp +="\n◆卦无官鬼，世爻发动，是自己丢失，不是被偷。";
	   }

	   for(i=0;i<6;i++){
	      if(F_guali.zg[i]>'2'){//动爻
	         tIndex=5-i;
	         if(F_gua.zYao[1][tIndex]==lqZsun){
	            temp +="\n◆子孙爻动于卦中，财物未失。";
	            break;
	         }
	      }
	   }

	   if(F_gua.liuQin[lqGgui].count==0){
	      temp +="\n◆鬼不出现，多为自己遗忘，财物未丢失。";
	   }
	   if(F_gua.gua[0].gIndex==7){
	      temp +="\n◆卦遇游魂，多为自己忘记。";
	   }

	   tIndex=Yao_Yao(F_gua.ying.zhi,F_gua.shi.zhi);
	   if(tIndex==2||tIndex==3){
	      temp +="\n◆世应相生合，财物不会丢。";
	   }

	   if(F_gua.liuQin[lqQcai].index < 3){
	      temp +="\n◆财爻在内卦，物品丢失在家中。";
	   }else{
	      temp +="\n◆财爻在外卦，物品丢失在外面。";
	   }

	   //财化子孙或子孙化财
	   cIndex=F_gua.liuQin[lqQcai].index;
	   sIndex=F_gua.liuQin[lqZsun].index;
	   cZhi=100;
	   sZhi=100;
	   if((F_gua.liuQin[lqQcai].count>0)&&(F_gua.bYao[1][cIndex]==lqZsun)){
	      cZhi=F_gua.bYao[0][cIndex];
	   }
	   if((F_gua.liuQin[lqZsun].count>0)&&(F_gua.bYao[1][sIndex]==lqQcai)){
	      sZhi=F_gua.liuQin[lqZsun].zhi;
	   }
	   if(cZhi!=100||sZhi!=100){
	      Tmp=(cZhi!=100?cZhi:sZhi);
	      temp +=String.format("\n◆财化子孙或子孙化财，物品丢失可能和属%s的动物有关。",Global.Dizhi[Tmp]);
	   }

	   //官鬼状态
	   if(F_gua.liuQin[lqGgui].count>=2){
	      temp +="\n◆卦中多个鬼爻，多人合盗。";
	   }
	   //--------------- 阴阳属性 -----------------
	   if(F_gua.liuQin[lqGgui].count>0){
	      Tmp=F_gua.liuQin[lqGgui].yao %2;
	      if(Tmp==1){
	         temp +="\n◆鬼爻为阳，盗贼多为男性。";
	      }else{
	         temp +="\n◆鬼爻为阴，盗贼多为女性。";
	      }
	   }

	   tIndex=Yao_Yao(F_gua.liuQin[lqGgui].zhi,F_gua.shi.zhi);
	   if((tIndex==2||tIndex==3)&&F_gua.gua[0].gIndex==8){
	      temp +="\n◆卦遇归魂，又生世合世，贼有自首之意。";
	   }


	   if(F_gua.liuQin[lqQcai].index < 3
	      &&F_gua.liuQin[lqQcai].huaChu==0&&F_gua.gua[0].index==F_gua.gua[2].index){
	      temp +="\n◆财在内卦，又化本宫内卦之财。物品在家里，或是家里人拿了。";
	   }

	   if(F_gua.gua[0].gIndex==8){
	      temp +="\n◆卦遇归魂，许是亲戚，或沾亲带故之人拿了。";
	   }

	   Tmp=(F_gua.shi.zhi-F_gua.liuQin[lqGgui].zhi+12)%12;
	   if(Tmp==6){
	      temp +="\n◆官鬼冲世爻，小偷是仇人。";
	   }

	   for(i=0;i<6;i++){
	      if(F_guali.zg[i]>'2'){//动爻
	         tIndex=5-i;
	         if((F_gua.zYao[1][tIndex]==lqXdi)&&(F_gua.liuQin[lqQcai].score==0)){
	            temp +="\n◆卦逢兄动，又财弱。财物失散难找。";
	            break;
	         }
	      }
	   }
	   if(F_gua.dongCount>2){
	      temp +="\n◆动爻太多，情况复杂，寻找失物要多番折腾。";
	   }

	   if(F_gua.liuQin[lqQcai].huaChu==7){
	      temp +="\n◆财化入墓。财物深藏不可见";
	   }

	   temp +="\n\n●定应期:";
	   temp +=DingYingQi(Count,Score,Index,Zhi);


	   strInfo +=temp;  //数据总汇总

	   return strInfo;
	}
	// Builds the weather forecast text from the moving lines of a hexagram, or from the world line
	// when no line moves.
	// Members used here, declared elsewhere in the class:
	//   private void YaoState(String yName, int yWei, int yZhi, int[] yScore, byte[] yHua, StringBuffer yStr)
	//   private void YaoState(int yWei, int yZhi, int[] yScore, byte[] yHua)
	//天气预测 
	private ArrayAdapter m_adapter = null;

	public String P_TianQi(){
		String[] sizhi1 = new String[5];
		sizhi1[0] = "风起云涌";
		sizhi1[1] ="晴明";
		sizhi1[2] ="晴朗偶有浮云";
		sizhi1[3] ="电闪雷鸣有浓雾";
		sizhi1[4] ="下雨、雪、霜或有冰雹";
		byte[] yHua = new byte[1];
		int[] yScore = new int[1];
		StringBuffer yStr = new StringBuffer();
		
		String all = String.format("%s预测：\n",Global.Fenlei[4]);
		String zhi="";
		byte counts = 0;//动爻个数
		m_adapter = ArrayAdapter.createFromResource(m_activi,R.array.id7100, android.R.layout.simple_spinner_item);
		for (int ii=0;ii<6;ii++){
			if (F_guali.zg[5-ii] > '2'){
				//-------------动爻---------------
				counts ++;
				
				zhi = "";
				int k0 = F_gua.zYao[1][ii];
				zhi += "\n◆"+ (String)m_adapter.getItem(k0);
				byte yZhi = F_gua.zYao[0][ii];
				YaoState(Global.LLq[k0],ii,yZhi,yScore,yHua,yStr);
				int ywei = yScore[0];//力量得分：0-偏弱，1-中平，2-偏强
				
				String ystateStr = yStr.toString() ;
				
				zhi += String.format("\n◆%s",Global.LLq[k0]);
				zhi += ystateStr.trim();
				//-----------动爻力量--------------------------
				switch (ywei){
				case 0:
					zhi += "\n◆力量偏弱，所主像的天气状况不明显或不会发生。";
					break;
				case 1:
					zhi += "\n◆力量中平，所主像的天气状况如实出现。";	
					break;
				case 2:
					zhi += "\n◆力量偏强，所主像的天气状况有较强的表现。";							
				}
				if(k0 !=F_gua.bYao[1][ii]){
					//动爻有变爻时，天气先后不同。
					int g1 =F_gua.bYao[1][ii];
					zhi +=String.format("\n◆%s化%s天气先%s，后%s。",Global.LLq[k0],Global.LLq[g1],sizhi1[k0],sizhi1[g1]);
				}
				
				all += zhi ;
			}
		}
		m_adapter = ArrayAdapter.createFromResource(m_activi,R.array.id7105, android.R.layout.simple_spinner_item);
		if (counts == 0)//主卦无动爻
		{
			zhi = "";
			zhi += "\n◆主卦无动爻，可看世爻论断。";
			byte kk=F_gua.gua[0].shi;//世爻爻位
			zhi += "\n◆"+ (String)m_adapter.getItem(F_gua.zYao[1][kk]);
			byte yZhi = F_gua.zYao[0][kk];
			YaoState("世爻",kk,yZhi,yScore,yHua,yStr);
			int ywei = yScore[0];//力量得分：0-偏弱，1-中平，2-偏强
			
			String ystateStr = yStr.toString() ;
			
			zhi += "\n◆世爻"+ystateStr.trim();
			//-----------世爻力量--------------------------
			switch (ywei){
			case 0:
				zhi += "\n◆力量偏弱，所主像的天气状况不明显或不会发生。";
				break;
			case 1:
				zhi += "\n◆力量中平，所主像的天气状况如实出现。";	
				break;
			case 2:
				zhi += "\n◆力量偏强，所主像的天气状况有较强的表现。";							
			}
			int k0 = F_gua.zYao[1][kk];
			if(k0 !=F_gua.bYao[1][kk]){
				//本爻与变爻不同时，天气先后不同。
				int g1 =F_gua.bYao[1][kk];
				zhi +=String.format("\n◆%s化%s天气先%s，后%s。",Global.LLq[k0],Global.LLq[g1],sizhi1[k0],sizhi1[g1]);
			}										
			all += zhi ;
		}
		return all;
		
	}//end

	public String P_KaoXue() {// 考学
		int mm = 0;
		byte yYaoIndex[] = new byte[1];
		byte yYaoNo[] = new byte[1];
		byte yYaoCount[] = new byte[1];
		byte yYaoState[] = new byte[1];
		int nStateScore[] = new int[1];
		StringBuffer sRemark = new StringBuffer();

		String s = String.format("%s预测：（关键在于父母、官鬼二爻）\n\n", Global.Fenlei[5]);
		String S = "";
		SearchYong(lqFmu, yYaoIndex, yYaoCount, yYaoNo);
		int I = yYaoIndex[0];
		int J = yYaoCount[0];
		int K = yYaoNo[0];
		YaoState("父母", I, K, nStateScore, yYaoState, sRemark);
		int N = nStateScore[0];
		int S1 = yYaoState[0];
		String S2 = sRemark.toString();
		S2 = S2.trim();
		if (J == 0) {
			S += "◆父母不上卦，学习成绩不太出众，或者考试时发挥不理想。";
			S += String.format("◆可看伏神 %d爻父母，", (I + 1));
		} else {
			S += String.format("◆ %d爻父母，", (I + 1));
		}
		S = S + S2;
		switch (N) {
		case 0:
			S = S
					+ "父母爻主学习成绩，今父母爻偏弱，成绩不太好。\n";
			break;
		case 1:
			S = S
					+ "父母爻主学习成绩，今父母爻平和，成绩平时一般。\n";
			break;
		case 2:
			S = S
					+ "父母爻主学习成绩，今父母爻偏强，成绩比较好，有考上的希望。\n";
			break;
		}
		SearchYong(lqGgui, yYaoIndex, yYaoCount, yYaoNo);
		I = yYaoIndex[0];
		J = yYaoCount[0];
		K = yYaoNo[0];
		YaoState("官鬼", I, K, nStateScore, yYaoState, sRemark);
		N = nStateScore[0];
		S1 = yYaoState[0];
		S2 = sRemark.toString();
		S2 = S2.trim();
		if (J == 0) {
			S += "◆官鬼不上卦，难以考上理想学校。";
			S += String.format("◆可看伏神 %d爻官鬼，", (I + 1));
		} else {
			S += String.format("◆ %d爻官鬼，", (I + 1));
		}
		S = S + S2;
		switch (N) {
		case 0:
			S = S + "官鬼爻主功名，今官鬼爻偏弱，成绩就算好，也难有好的学校或专业。\n";
			break;
		case 1:
			S = S
					+ "官鬼爻主功名，今官鬼爻平和，主平时一般。\n";
			break;
		case 2:
			S = S + "官鬼爻主功名，今官鬼爻偏强，成绩就算不太理想，也能考上适合的学校或专业。\n";
			break;
		}
		// five-element index of the official line's earthly branch
		I = DiZhiwx[K] / 2;
		S = S
				+ String.format("◆鬼爻为%s，学习", Global.WuxingJ[I]);
		switch (I) {
		case 0:
			S += "专业是和水有关的，比如：水利、水产、渔业、航海、饮料、游泳、旅馆、自由业、服务业、贸易、新闻业等较具流动变化之行业。"
					+ "\n";
			break;
		case 1:
			S += "专业是和木有关的，比如：园艺、种值、林业、木材、家俱、纺织、纸业、文教、学术、宗教、医疗、公务等。"
					+ "\n";
			break;
		case 2:
			S += "专业是和火有关的，比如：灯饰、炉具、眼镜、电子、爆竹、电焊、煤炭、天然气、美容美发、加工、百货业等。"
					+ "\n";
			break;
		case 3:
			S += "专业是和土有关的，比如：矿产、陶瓷、房地产、水泥、畜牧业、建筑、土产、饲料、仓储、供书等较固定之行业。"
					+ "\n";
			break;
		case 4:
			S += "专业是和金有关的，比如：金属、机械、银行、电器、钟表、刀具、车辆、运输、金融、证券、科技、武术等。"
					+ "\n";
			break;
		}
		if (this.F_gua.zYao[1][4] == lqZsun) {
			S += "◆子孙临岁君（五爻）：必志气远大，文才出众。" + "\n";
		}
		if (this.F_gua.liuQin[lqGgui].state < 2 && this.F_gua.liuQin[lqFmu].state < 2
				&& (this.F_gua.zYao[1][this.F_gua.shi.index] == lqGgui || this.F_gua.zYao[1][this.F_gua.shi.index] == lqFmu)) {
			S += "◆父母、官鬼旺而持世，利于金榜题名。" + "\n";
		}
		int F = -1, F2 = -1;
		if (this.F_gua.liuQin[lqGgui].count == 0) {
			F = this.F_gua.liuQin[lqGgui].index;
		}
		if (this.F_gua.liuQin[lqFmu].count == 0) {
			F2 = this.F_gua.liuQin[lqFmu].index;
		}
		if (this.F_gua.shi.state < 2
				&& ((F > -1 && F2 == -1) || (F == -1 && F2 > -1))) {
			if (F > -1) {
				mm = F;
			}
			if (F2 > -1) {
				mm = F2;
			}
			I = Yao_Yao(this.F_gua.Gz[1] % 12, this.F_gua.zYao[0][mm]);
			K = Yao_Yao(this.F_gua.Gz[2] % 12, this.F_gua.zYao[0][mm]);
			if (I == 1 || K == 1) {
				S += "◆世爻旺相，父爻、官爻有一而伏藏不现，得日月冲飞神，定会金榜题名。"
						+ "\n";
			}
		}
		if (this.F_gua.liuQin[lqGgui].count > 0
				&& this.F_gua.Gz[0] % 12 == this.F_gua.liuQin[lqGgui].zhi
				&& (this.F_gua.liuQin[lqGgui].index == this.F_gua.shi.index || this.F_gua.zYao[1][this.F_gua.shi.index] == lqFmu)) {
			S += "◆太岁入官星，生世或持世，定登黄榜。" + "\n";
		}
		if (this.F_gua.liuQin[lqGgui].count > 0 && this.F_gua.liuQin[lqGgui].state < 2
				&& this.F_gua.liuQin[lqGgui].score >= 2 && (this.F_gua.liuQin[lqGgui].index == this.F_gua.shi.index || this.F_gua.zYao[1][this.F_gua.shi.index] == lqFmu)) {
			S += "◆官旺生世持世，能助衰父，遂登科之志。" + "\n";
		}
		I = Yao_Yao(this.F_gua.Gz[1] % 12, this.F_gua.shi.zhi);
		K = Yao_Yao(this.F_gua.Gz[2] % 12, this.F_gua.shi.zhi);
		int T1 = Yao_Yao(this.F_gua.ying.zhi, this.F_gua.shi.zhi);
		if (this.F_gua.ying.yao > 2 && (T1 == 2 || T1 == 3)
				&& (I == 2 || I == 3 || K == 2 || K == 3)) {
			S += "◆应爻动而生合世爻，日月又生世，必得推荐之力。" + "\n";
		}
		F2 = this.F_gua.liuQin[lqFmu].index;
		if (this.F_gua.liuQin[lqFmu].count > 0 && this.F_gua.liuQin[lqFmu].state < 2
				&& this.F_gua.bYao[1][F2] == lqGgui) {
			S += "◆父母旺相，化官鬼回头生，可登科甲。" + "\n";
		}
		mm = 0;
		while ((mm < 6) && (this.F_gua.liuShen[mm] != 1)) {
			mm++;
		}
		K = (DiZhiwx[this.F_gua.zYao[0][mm]] / 2 - this.F_gua.shi.wuXing + 10) % 5;
		if (K == 4) {
			if (this.F_gua.gua[0].yao[5 - mm] > '2') {
				S += "◆龙动生世，双喜临门。" + "\n";
			}
		}
		mm = this.F_gua.liuQin[lqFmu].zhi;
		if ((mm == this.F_gua.riKong[0] || mm == this.F_gua.riKong[1])
				&& this.F_gua.liuQin[lqQcai].count > 0
				&& this.F_gua.liuQin[lqGgui].count > 0 && this.F_gua.liuQin[lqQcai].yao > 2) {
			S += "◆父爻遇空亡，若财爻动生官，侥幸得名。 " + "\n";
		}
		mm = this.F_gua.liuQin[lqZsun].index;
		K = Yao_Yao(this.F_gua.bYao[0][mm], this.F_gua.shi.zhi);
		if (this.F_gua.liuQin[lqGgui].count == 0 && this.F_gua.liuQin[lqZsun].count > 0
				&& this.F_gua.bYao[1][this.F_gua.liuQin[lqZsun].index] == 3 && this.F_gua.liuQin[lqFmu].score >= 1 && (K == 2 || K == 3)) {
			S += "◆主卦无官，若子孙爻变出官鬼，生合世爻，父母有气。可登科甲。 " + "\n";
		}
		if (Yao_Yao(this.F_gua.shi.zhi, this.F_gua.ying.zhi) == 2) {
			S += "◆世应相合利登科。" + "\n";
		}
		mm = IsYaoHeJu(this.F_gua.liuQin[lqGgui].zhi, this.F_gua.liuQin[lqFmu].zhi,
				this.F_gua.shi.zhi);
		if (mm != -1 && mm != 21 && mm != 22) {
			mm = (mm - this.F_gua.gua[0].wXing + 10) % 5;
			if (mm == 3 || mm == 4) {
				S += "◆父母、官鬼、世爻合成官局、父局，金榜连捷。" + "\n";
			}
			K = (DiZhiwx[this.F_gua.Gz[1] % 12] / 2 - this.F_gua.liuQin[lqGgui].wuXing + 10) % 5;
			T1 = (DiZhiwx[this.F_gua.Gz[2] % 12] / 2 - this.F_gua.liuQin[lqGgui].wuXing + 10) % 5;
			if (mm == 0
					&& (K == 0 || K == 4 || T1 == 0 || T1 == 4)) {
				S += "◆父母、官鬼、世爻合成兄弟局，遇日月生扶官星，定然得意。" + "\n";
			}
		}
		mm = Yao_Yao(this.F_gua.zYao[0][0], this.F_gua.zYao[0][3]);
		F = Yao_Yao(this.F_gua.zYao[0][1], this.F_gua.zYao[0][4]);
		F2 = Yao_Yao(this.F_gua.zYao[0][2], this.F_gua.zYao[0][5]);
		if ((mm == 1) && (F == 1) && (F2 == 1)
				&& this.F_gua.dongCount > 0 || this.F_gua.dongCount >=3) {
			mm = Yao_Yao(this.F_gua.bYao[0][0], this.F_gua.bYao[0][3]);
			F = Yao_Yao(this.F_gua.bYao[0][1], this.F_gua.bYao[0][4]);
			F2 = Yao_Yao(this.F_gua.bYao[0][2], this.F_gua.bYao[0][5]);
			if ((mm == 1) && (F == 1) && (F2 == 1) || this.F_gua.dongCount>=3) {
				if (this.F_gua.shi.state < 2) {
					S += "◆卦逢六冲变六冲，或六爻乱动，世旺考平常。"
							+ "\n";
				} else {
					S += "◆卦逢六冲变六冲，或六爻乱动，世衰定考劣等。"
							+ "\n";
				}
			}
		}
		if (this.F_gua.zYao[1][this.F_gua.shi.index] == lqQcai
				&& this.F_gua.shi.state < 2 && this.F_gua.shi.score >= 2) {
			S += "◆财旺持世，难登科甲。" + "\n";
		}
		if ((this.F_gua.zYao[1][this.F_gua.shi.index] == lqZsun || this.F_gua.zYao[1][this.F_gua.shi.index] == lqQcai)
				&& this.F_gua.shi.yao > 2) {
			S += "◆子孙或财爻动而持世，白费心机。" + "\n";
		}
		mm = this.F_gua.shi.zhi;
		if (( mm == this.F_gua.riKong[0] ||  mm == this.F_gua.riKong[1] ) && this.F_gua.shi.yao <= 2&& this.F_gua.shi.state >= 2) {
			S += "◆世爻空破，难遂青云之志。" + "\n";
		}
		I = Yao_Yao(this.F_gua.Gz[1] % 12, this.F_gua.shi.zhi);
		K = Yao_Yao(this.F_gua.Gz[2] % 12, this.F_gua.shi.zhi);
		if (this.F_gua.shi.state >= 2 && (I == 1 || K == 1)) {
			S += "◆世爻休囚，被日月冲破，难登科甲。" + "\n";
		}
		I = Yao_Yao(this.F_gua.Gz[1] % 12, this.F_gua.liuQin[lqFmu].zhi);
		K = Yao_Yao(this.F_gua.Gz[2] % 12, this.F_gua.liuQin[lqFmu].zhi);
		if (this.F_gua.liuQin[lqFmu].count > 0 && this.F_gua.liuQin[lqFmu].state < 2
				&& (this.F_gua.liuQin[lqFmu].huaChu == 3 || I == 1 || K == 1)) {
			S += "◆父母旺相，化回头克或被冲克，中途必因事放弃考试。" + "\n";
		}
		if (this.F_gua.liuQin[lqZsun].count > 0 && this.F_gua.liuQin[lqQcai].count > 0
				&& this.F_gua.liuQin[lqQcai].yao > 2 && this.F_gua.liuQin[lqZsun].yao > 2) {
			S += "◆子孙、财爻同时发动，名落孙山。" + "\n";
		}
		if (this.F_gua.dongCount >= 3) {
			S += "◆六爻乱动，空费纸墨。" + "\n";
		}
		if (this.F_gua.shi.huaChu == 20) {
			S += "◆世爻化退，临场三阻必无信心。" + "\n";
		}
		if (this.F_gua.liuQin[lqFmu].count > 0
				&& this.F_gua.liuQin[lqFmu].huaChu == 20) {
			S += "◆父母化退，学识渐腐。" + "\n";
		}
		if (this.F_gua.liuQin[lqGgui].count > 0
				&& this.F_gua.liuQin[lqGgui].huaChu == 20) {
			S += "◆官鬼化退，皓首无成。" + "\n";
		}
		if (this.F_gua.liuQin[lqQcai].count > 0
				&& this.F_gua.liuShen[this.F_gua.liuQin[lqQcai].index] == 5
				&& (this.F_gua.liuQin[lqQcai].yao > 2 || this.F_gua.liuQin[lqQcai].index == this.F_gua.shi.index)) {
			S += "◆白虎临财爻持世或发动，难登黄甲。" + "\n";
		}
		if (this.F_gua.liuQin[lqZsun].count > 0 && this.F_gua.liuQin[lqZsun].yao > 2) {
			S += "◆子孙发动，即使技术高也不要去考场。" + "\n";
		}
		mm = this.F_gua.shi.zhi;
		F = this.F_gua.liuQin[lqGgui].zhi;
		if (((mm == this.F_gua.riKong[0] || mm == this.F_gua.riKong[1]) && this.F_gua.shi.state >= 2 && this.F_gua.shi.yao <= 2)
				|| ((F == this.F_gua.riKong[0] || F == this.F_gua.riKong[1])
						&& this.F_gua.liuQin[lqGgui].state >= 2 && this.F_gua.liuQin[lqGgui].yao <= 2)) {
			S += "◆凡世爻与官星有一空破者，考试难有指望。" + "\n";
		}
		S = s + S;
		return(S);
	}
	
	// Builds the business forecast text from the world line, the response line and the wealth line.
	public String P_ShengYi(){
		String strInfo=String.format("%s预测：（世为自己，应为他人，财为货物，当察三者，以断生意成败）\n\n", Global.Fenlei[6]);
		String strSy="";
		int y=Yao_Yao(F_gua.shi.zhi, F_gua.ying.zhi);		//世应关系
			
		if(y==2 || y==3 || y==5){		//世应相生合
			strSy += "◆相应相生合，双方同心。\n";
			if(F_gua.shi.state<2 && F_gua.ying.state<2) strSy += "◆世应旺而相生，同心协力，越干越兴旺。\n";
		}
		else if(y==1) strSy += "◆世应相冲必有变，不同心。\n";
		else strSy += "◆相应克害，双方不同心。\n";
		
		y=F_gua.ying.index;
		if(F_gua.zYao[1][y]==lqXdi && F_gua.liuShen[y]==0) strSy += "◆应爻临玄武兄弟爻，恐遭暗中盗贼。\n";
		y=F_gua.ying.index;
		int ghost=F_gua.shi.index;
		if (F_gua.zYao[1][y]==lqGgui && F_gua.zYao[1][ghost]==lqXdi) strSy += "◆应临官鬼克世，主遭灾。\n";
		y=F_gua.ying.index;
		ghost=F_gua.shi.index;
		if (F_gua.zYao[1][ghost]==lqQcai && (F_gua.zYao[1][y]==lqXdi || F_gua.zYao[1][y]==lqFmu)) strSy += "◆世财爻，应为兄父，必遭劫或受他人之累。\n";
		
		if(Yao_Yao(F_gua.shi.zhi, F_gua.ying.zhi)==2 && (F_gua.shi.zhi==F_gua.riKong[0] || F_gua.shi.zhi==F_gua.riKong[1] || F_gua.ying.zhi==F_gua.riKong[0] || F_gua.ying.zhi==F_gua.riKong[1])) strSy += "◆世应空合，彼此定怀虚诈之心。\n";
		y=F_gua.shi.zhi;
		int y1=F_gua.ying.zhi;
		if( (y==F_gua.riKong[0] || y==F_gua.riKong[1]) &&
				(y1==F_gua.riKong[0] || y1==F_gua.riKong[1])
			) strSy += "◆世应俱空莫开业。\n";
		if(F_gua.zYao[1][F_gua.shi.index] == lqQcai) strSy += "◆财爻持世主财荣。\n";
		if(F_gua.liuQin[lqQcai].score>=2 && F_gua.liuQin[lqQcai].count>0 && F_gua.liuQin[lqZsun].score>=2 && F_gua.liuQin[lqZsun].count>0) strSy += "◆财爻、子孙都生旺，财运兴隆，根据牢固。\n";
		if(F_gua.liuQin[lqQcai].count>0 && F_gua.liuQin[lqQcai].huaChu==10) {
			strSy += "◆进货收购，遇财爻化进神，其价必涨。\n";
			strSy += "◆财化进宜向外发展。\n";
		}

		if(F_gua.liuQin[lqQcai].count>0 && F_gua.liuQin[lqQcai].huaChu==20) strSy += "◆进货收购，遇财爻化退神，其价必落。\n";
		if(F_gua.liuQin[lqQcai].count>0){
			switch (F_gua.liuQin[lqQcai].score){
			case 0:	strSy += "◆财爻衰，宜缓买。\n";break;
			case 2:	strSy += "◆财爻旺，急急卖。\n";break;
			default:break;
			}
		}
		if(F_gua.zYao[1][F_gua.shi.index]==lqQcai && F_gua.shi.state<2) strSy += "◆世爻财旺，近地可出。\n";
		if(F_gua.shi.huaChu==20) strSy += "◆世化退，急回原地出售。\n";
		
		// This is computed even when no wealth line exists, but each following use first requires
		// liuQin[lqQcai].count>0.
		y=Yao_Yao(F_gua.liuQin[lqQcai].zhi, F_gua.shi.zhi);
		if(F_gua.liuQin[lqQcai].count>0 && F_gua.liuQin[lqQcai].index>=3 && F_gua.liuQin[lqQcai].state<2 && (F_gua.liuQin[lqQcai].index==F_gua.shi.index || y==2 || y==3 || y==5)){
			strSy += "◆外卦财旺生合世爻或持世，宜往外地发展。\n";
		}
		if(F_gua.liuQin[lqQcai].count>0 && F_gua.liuQin[lqQcai].index>=3 && (y==1 || y==4) && F_gua.shi.yao>2 && (F_gua.shi.huaChu==20 || F_gua.shi.huaChu==3 || F_gua.shi.huaChu==5)){
			strSy += "◆外卦财不生合世爻，及世动变凶，他乡花似锦，我去不逢春。\n";
		}
		if((F_gua.zYao[1][F_gua.shi.index]==lqXdi && F_gua.shi.yao>2) || (F_gua.zYao[1][F_gua.ying.index]==lqXdi && F_gua.ying.yao>2)) strSy += "◆世应临兄弟发动，不吉。\n";
		// The month and day stem-branch indices are reduced modulo 12 before the table lookup. The
		// table value is then halved with integer division so it can be compared with
		// liuQin[lqQcai].wuXing. y and y1 are reused here and overwritten again below.
		y=DiZhiwx[F_gua.Gz[1]%12] /2;			//月
		y1=DiZhiwx[F_gua.Gz[2]%12] /2;			//日
		if( (F_gua.zYao[1][F_gua.shi.index]==lqXdi || F_gua.zYao[1][F_gua.ying.index]==lqXdi) && (F_gua.liuQin[lqQcai].wuXing==y || F_gua.liuQin[lqQcai].wuXing==y1) ){
			y=Yao_Yao(F_gua.shi.zhi, F_gua.Gz[1]%12);
			y1=Yao_Yao(F_gua.shi.zhi, F_gua.Gz[2]%12);
			if(y==1 || y1==1) strSy += "◆世应临兄弟，日月做财爻冲克世爻，反为吉。\n";
		}
		y=Yao_Yao(F_gua.ying.zhi,F_gua.shi.zhi);
		if(y==2 || y==3) strSy += "◆卖货要应爻生合世爻，必易成。\n";
		if(y==1 || y==4) strSy += "◆应爻冲克耗世爻，货物难卖。\n";
		if(F_gua.liuQin[lqQcai].count>=2) strSy += "◆财太过，货物多。\n";
		if(F_gua.liuQin[lqQcai].count==1 && F_gua.liuQin[lqQcai].state>=2) strSy += "◆财少者，货物少。\n";
		y=F_gua.liuQin[lqQcai].zhi;
		if(F_gua.liuQin[lqQcai].count==0 || (F_gua.liuQin[lqQcai].yao<=2 && (y==F_gua.riKong[0] || y==F_gua.riKong[1]))) strSy += "◆财空伏者，无货。\n";
		if(F_gua.shi.yao>2 && F_gua.liuQin[lqQcai].count>0 && F_gua.liuQin[lqQcai].yao>2) {
			if(F_gua.liuQin[lqQcai].index>=3){
				strSy += "◆财动世动主易卖，财在外动往他处。\n";
			}
			else{
				strSy += "◆财动世动主易卖，财在内动宜本地。\n";
			}
		}
		if(F_gua.zYao[1][F_gua.shi.index]==lqXdi && F_gua.liuQin[lqGgui].count>0 && F_gua.liuQin[lqGgui].yao>2) strSy += "◆鬼动克世，多招是非。\n";
		if(F_gua.liuQin[lqQcai].score==0 && F_gua.liuQin[lqXdi].count>0 && F_gua.liuQin[lqXdi].yao>2) strSy += "◆财衰受克事不成。\n";
		y=F_gua.shi.zhi;
		y1=F_gua.liuQin[lqQcai].zhi;
		if((y==F_gua.riKong[0] || y==F_gua.riKong[1]) && (y1==F_gua.riKong[0] || y1==F_gua.riKong[1])) strSy += "◆世与财空，开业不成。\n";
	if(F_gua.guaYin[0]==1||F_gua.guaYin[1]==1) strSy += "◆反吟之卦，主事反复，开业又关，老店遇此必更迁。\n";
		
		if(F_gua.liuQin[lqXdi].count>0 && F_gua.liuQin[lqXdi].state<2 && F_gua.liuQin[lqXdi].yao>2) strSy += "◆兄弟是阻隔破耗之患，卖货兄动难脱手，求财兄动必遭劫。\n";
		y=F_gua.liuQin[lqXdi].index;
		if(F_gua.liuQin[lqXdi].count>0 && F_gua.liuQin[lqXdi].yao>2){
			if(F_gua.liuShen[y]==2) strSy += "◆兄弟发动，临朱雀防口舌。\n";
			if(F_gua.liuShen[y]==0) strSy += "◆兄弟发动，临玄武防盗贼。\n";
		}

		y=F_gua.ying.zhi;
		if(F_gua.ying.yao<=2 && F_gua.ying.state>=2 && (y==F_gua.riKong[0] || y==F_gua.riKong[1])) strSy += "◆应空开张不吉。\n";
		if(F_gua.liuQin[lqXdi].count>0 && F_gua.liuQin[lqXdi].yao==3 && F_gua.liuQin[lqXdi].state<2) strSy += "◆阳爻临兄，开张不满年。\n";
		y=F_gua.liuQin[lqGgui].index;
		if(F_gua.zYao[1][F_gua.shi.index]==lqXdi && F_gua.liuQin[lqGgui].count>0 && F_gua.liuQin[lqGgui].yao>2 && F_gua.liuShen[y]==0) strSy += "◆凡买卖经商，最怕鬼临玄武来克世，必遭官方勒索及盗贼之祸。\n";
		if(F_gua.dongCount==0) strSy += "◆六爻安静，开业永立。\n";
		else if(F_gua.dongCount>2) strSy += "◆六爻乱动，定不顺。\n";
	strInfo = strInfo + strSy;

		return strInfo;
	}

	// 婚姻运
	public String P_HunYun() {
		String strInfo = String.format("%s预测：（男看妻财，女看官鬼，配合世应）\n\n", Global.Fenlei[7]);

		String result = "";
		// 测婚姻之事
		int n1 = Yao_Yao(F_gua.shi.zhi, F_gua.ying.zhi);
		if (n1 == 2 || n1 == 3 || n1 == 5) {
			result += "★世应相生合，婚姻易成而吉利。\n";
		}

		// 夫妻恩爱。
		n1 = Yao_Yao(F_gua.shi.zhi, F_gua.liuQin[lqGgui].zhi);
		if ((F_gua.zYao[1][F_gua.shi.index] == lqGgui || (F_gua.liuQin[lqGgui].count > 0
				&& n1 == 2))
				&& F_gua.liuQin[lqGgui].state < 2) {
			result += "★官鬼持世、合世且旺相，婚美而白头到老。\n";
		}

		// 财爻旺动生合世爻，且化吉
		n1 = Yao_Yao(F_gua.shi.zhi, F_gua.liuQin[lqQcai].zhi);
		int n2 = F_gua.liuQin[lqQcai].huaChu;
		if (F_gua.liuQin[lqQcai].count > 0 && (n1 == 2 || n1 == 3)
				&& F_gua.liuQin[lqQcai].yao > 2 && F_gua.liuQin[lqQcai].state < 2
				&& (n2 == 0 || n2 == 4 || n2 == 6 || n2 == 10)) {
			result += "★财爻旺动生合世爻，且化吉，夫妻恩爱定白头。\n";
		}

		// 六合卦、六冲卦
		n1 = Yao_Yao(F_gua.zYao[0][0], F_gua.zYao[0][3]);
		n2 = Yao_Yao(F_gua.zYao[0][1], F_gua.zYao[0][4]);
		int n3 = Yao_Yao(F_gua.zYao[0][2], F_gua.zYao[0][5]);
		if (n1 == 2 && n2 == 2 && n3 == 2) {
			result += "★测婚之事，卦逢六合，为大吉之象。\n";
		}

		if (n1 == 1 && n2 == 1 && n3 == 1) {
			result += "★测婚忌逢六冲，冲之婚姻难成。\n";
		}

		// 财官二爻都生旺
		if (F_gua.liuQin[lqQcai].score >= 2 && F_gua.liuQin[lqGgui].score == 2) {
			result += "★财官二爻都生旺，对象身体健康。\n";
		}

		// 世应相生，自己求对方。
		n1 = (F_gua.shi.wuXing - F_gua.ying.wuXing + 10) % 5;
		if (n1 == 4) {
			result += "★世生应，自己求对方。\n";
		}
		if (n1 == 1) {
			result += "★应生世，对方求自己。\n";
		}

		// 世空自己不实，应虚对方不实。
		if ((F_gua.shi.zhi == F_gua.riKong[0] || F_gua.shi.zhi == F_gua.riKong[1])
				&& F_gua.shi.yao <= 2) {
			result += "★世空自己不实。\n";
		}
		if ((F_gua.ying.zhi == F_gua.riKong[0] || F_gua.ying.zhi == F_gua.riKong[1])
				&& F_gua.ying.yao <= 2)
			result += "★应空对方不实。\n";

		// 卦无父母爻
		if (F_gua.liuQin[lqFmu].count == 0) {
			result += "★父母为文书，为主婚之人，卦无父母，定无头绪。\n";
		}

		// 日辰合父母爻或临父母爻
		n1 = Yao_Yao(F_gua.Gz[2] % 12, F_gua.liuQin[lqFmu].zhi);
		if (F_gua.liuQin[lqFmu].count > 0
				&& (n1 == 2 || F_gua.liuQin[lqFmu].zhi == F_gua.Gz[2] % 12)) {
			result += "★日辰与父母爻合，或日辰临父母爻，婚期已定。\n";
		}

		// 测婚应爻静，多宜应。
		if (F_gua.ying.yao <= 2) {
			result += "★测婚应爻宜安静，必定应诺。\n";
		}

		// 世应比和，官鬼妻财同为一宫。
		if (F_gua.liuQin[lqGgui].index < 3) {
			n1 = 1;
		} else {
			n1 = 0;
		}
		if (F_gua.liuQin[lqQcai].index < 3) {
			n2 = 1;
		} else {
			n2 = 0;
		}
		if (F_gua.shi.zhi == F_gua.ying.zhi && n1 == n2
				&& F_gua.liuQin[lqGgui].count > 0 && F_gua.liuQin[lqQcai].count > 0) {
			result += "★世应比和，官鬼妻财又同为一宫，亲上加亲。\n";
		}

		// 世应比和，得日辰合世，得媒人之力。
		n1 = Yao_Yao(F_gua.Gz[2] % 12, F_gua.shi.zhi);
		if (F_gua.shi.zhi == F_gua.ying.zhi && n1 == 2) {
			result += "★世应比和，得日辰合世，得媒人之力。\n";
		}

		// 纯阳卦或纯阴卦，婚姻不顺。
		n2 = 0;
		for (n1 = 0; n1 < 6; n1++) {
			if (F_gua.gua[0].yao[n1] == '1' || F_gua.gua[0].yao[n1] == '3') {
				n2++;
			} else {
				n2--;
			}
		}

		if (n2 == 6 || n2 == -6) {
			result += "★卦遇纯阳纯阴，婚姻不顺。\n";
		}

		// 风天小畜，夫妻难白头。
		if (F_gua.gua[0].index == 4 && F_gua.gua[0].gIndex == 2) {
			result += "★卦遇《风天小畜》，夫妻难白头。\n";
		}

		// 财官休囚空破。
		n1 = F_gua.liuQin[lqGgui].zhi;
		n2 = F_gua.liuQin[lqQcai].zhi;
		if (F_gua.liuQin[lqGgui].state >= 2
				&& F_gua.liuQin[lqQcai].state >= 2
				&& (n1 == F_gua.riKong[0] || n1 == F_gua.riKong[1]
						|| n2 == F_gua.riKong[0] || n2 == F_gua.riKong[1])) {
			result += "★财官休囚空破，破散之婚。\n";
		}

		// 世应俱空，不仅徒劳费力，成而终悔。
		n1 = F_gua.shi.zhi;
		n2 = F_gua.ying.zhi;
		if ((n1 == F_gua.riKong[0] || n1 == F_gua.riKong[1])
				&& F_gua.shi.yao <= 2
				&& (n2 == F_gua.riKong[0] || n2 == F_gua.riKong[1])
				&& F_gua.ying.yao <= 2) {
			result += "★世应俱空，不仅徒劳费力，成而终悔。\n";
		}

		if (F_gua.liuQin[lqXdi].yao > 2 && F_gua.liuQin[lqXdi].count > 0
				&& F_gua.liuShen[F_gua.liuQin[lqXdi].index] == 0) {
			result += "★兄弟临玄武发动，防诈骗。\n";
		}

		// 世应相冲，夫妻反目。
		if ((F_gua.shi.zhi - F_gua.ying.zhi + 12) % 12 == 6) {
			result += "★世应相冲，夫妻反目。\n";
		}

		// 官鬼发动化官鬼，或兄弟发动化兄弟。
		n1 = F_gua.liuQin[lqGgui].index;
		n2 = F_gua.liuQin[lqXdi].index;
		if ((F_gua.liuQin[lqGgui].count > 0 && F_gua.liuQin[lqGgui].yao > 2 && F_gua.bYao[1][n1] == lqGgui)
				|| (F_gua.liuQin[lqXdi].count > 0
						&& F_gua.liuQin[lqXdi].yao > 2 && F_gua.bYao[1][n2] == lqXdi)) {
			result += "★鬼化鬼或兄化兄发动，婚事反复，阻隔难成。\n";
		}

		// 卦无动爻，家和睦。
		if (F_gua.dongCount == 0)
			result += "★六爻安静家和睦。\n";

		// 各动爻所临六亲
		for (n1 = 0; n1 < 6; n1++) {

			if (F_gua.gua[0].yao[5 - n1] > '2') {
				switch (F_gua.zYao[1][n1]) {
				case 0:
					result += "★兄动夫妻不和。\n";
					break;
				case 2:
					result += "★财动公婆不和。\n";
					break;
				case 3:
					result += "★鬼动妯娌不和。\n";
					break;
				case 4:
					result += "★父动子侄不和。\n";
					break;
				}
			}
		}

		// 六冲卦变六合卦。
		n1 = Yao_Yao(F_gua.zYao[0][0], F_gua.zYao[0][3]);
		n2 = Yao_Yao(F_gua.zYao[0][1], F_gua.zYao[0][4]);
		n3 = Yao_Yao(F_gua.zYao[0][2], F_gua.zYao[0][5]);

		if (n1 == 1 && n2 == 1 && n3 == 1 && F_gua.dongCount > 0) {
			// 变卦是否六合
			n1 = Yao_Yao(F_gua.bYao[0][0], F_gua.bYao[0][3]);
			n2 = Yao_Yao(F_gua.bYao[0][1], F_gua.bYao[0][4]);
			n3 = Yao_Yao(F_gua.bYao[0][2], F_gua.bYao[0][5]);
			if (n1 == 2 && n2 == 2 && n3 == 2) {
				result += "★卦逢六冲变六合，散而和，离而复。\n";
			}
		}

		// 官爻、财爻各两现
		if (F_gua.liuQin[lqGgui].count == 2 && F_gua.liuQin[lqQcai].count == 2) {
			result += "★官爻两重，财爻两逢，再娶再嫁之象，或者各有所欢。\n";
		}

		// 世爻化冲或化退。
		if ((F_gua.shi.zhi - F_gua.bYao[0][F_gua.shi.index] + 12) % 12 == 6
				|| F_gua.shi.huaChu == 20) {
			result += "★世爻化退或化冲，婚后夫妻有二心。\n";
		}

		result += "===============男测女==========\n";

		byte[] AyIndex = new byte[1];
		byte[] AyZhi = new byte[1];
		byte[] AyCount = new byte[1];
		byte[] Ayhua = new byte[1];
		int[] AyScore = new int[1];
		StringBuffer strBuf = new StringBuffer();

		SearchYong(lqQcai, AyIndex, AyCount, AyZhi);

		byte yIndex = AyIndex[0];
		byte yCount = AyCount[0];
		byte yZhi = AyZhi[0];

		YaoState("妻财", yIndex, yZhi, AyScore, Ayhua, strBuf);

		int yScore = AyScore[0];

		String info = strBuf.toString().trim();

		if (yCount == 0) {
			result += String.format("可看伏神 %d爻妻财", yIndex + 1);
		} else {
			result += String.format("★ %d爻妻财", yIndex + 1);
		}
		result += info;
		switch (yScore) {
		case 0:
			result += "财爻偏弱，主妻貌不佳，或身体、能力弱。\n";
			break;
		case 1:
			result += "财爻平和，主妻一般。\n";
			break;
		case 2:
			result += "财爻偏强，主妻貌美，或聪明能干。\n";
		}

		if (F_gua.liuQin[lqQcai].state < 2) {
			switch (F_gua.liuQin[lqQcai].wuXing) {
			case 0:
				result += "★男才女貌看用神，水为用神，性情聪慧且多巧。\n";
				break;
			case 1:
				result += "★男才女貌看用神，木为用神，身高秀丽。\n";
				break;
			case 2:
				result += "★男才女貌看用神，火为用神，旺而红润，但发少面黄赤。\n";
				break;
			case 3:
				result += "★男才女貌看用神，土为用神，多为敦厚，肥而不高。\n";
				break;
			case 4:
				result += "★男才女貌看用神，金为用神，必然是男清女秀好仪容。\n";
				break;
			}
		}

		// 财爻不空且旺相
		n1 = F_gua.liuQin[lqQcai].zhi;
		if (n1 != F_gua.riKong[0] && n1 != F_gua.riKong[1]
				&& F_gua.liuQin[lqQcai].state < 2 && F_gua.liuQin[lqQcai].score >= 1) {
			result += "★财爻不空，且旺相，吉利。\n";
		}

		// 财爻衰弱，临凶神。
		n1 = F_gua.liuShen[F_gua.liuQin[lqQcai].index];
		if (F_gua.liuQin[lqQcai].state >= 2 && F_gua.liuQin[lqQcai].score == 0
				&& (n1 == 3 || n1 == 4 || n1 == 5)) {
			result += "★财爻衰弱，临勾陈、螣蛇、白虎，相貌不佳。\n";
		}

		if (F_gua.zYao[1][F_gua.ying.index] == lqQcai && F_gua.ying.state < 2
				&& F_gua.ying.score == 2) {
			result += "★男遇应爻妻财而临旺地，妻貌美而德重。\n";
		}

		if (F_gua.liuShen[F_gua.liuQin[lqQcai].index] == 1 && F_gua.liuQin[lqQcai].count > 0) {
			result += "★财临青龙，女方陪嫁必多。\n";
		}

		// 财化进神
		if (F_gua.liuQin[lqQcai].count > 0 && F_gua.liuQin[lqQcai].huaChu == 10) {
			result += "★财化进神，嫁资多。\n";
		}

		if (F_gua.liuQin[lqQcai].count > 0 && (F_gua.bYao[1][F_gua.liuQin[lqQcai].index] == 1)) {
			result += "★财化子孙，定带儿女来。\n";
		}

		if (F_gua.liuQin[lqQcai].state >= 2 && F_gua.ying.state >= 2) {
			result += "★财爻、应爻休囚，贫家之女。\n";
		}

		if (F_gua.liuQin[lqQcai].state < 2 && F_gua.ying.state < 2) {
			result += "★财爻、应爻旺相，富家贤良发福之女。\n";
		}

		// 应临官鬼，嫁资不多。
		if (F_gua.zYao[1][F_gua.ying.index] == lqGgui) {
			result += "★应临官鬼，女方嫁资不多。\n";
		}

		// 天风姤，夫妻难白头。
		if (F_gua.gua[0].index == 0 && F_gua.gua[0].gIndex == 2) {
			result += "★遇《天风姤》卦，夫妻难白头。\n";
		}

		// 财爻生合世爻且化进神。
		n1 = Yao_Yao(F_gua.liuQin[lqQcai].zhi, F_gua.shi.zhi);
		if (F_gua.liuQin[lqQcai].count > 0 && (n1 == 2 || n1 == 3)
				&& F_gua.liuQin[lqQcai].huaChu == 10) {
			result += "★财爻生合世爻，化进神，忠心实意。\n";
		}

		// 卦中两财。
		if (F_gua.liuQin[lqQcai].count == 2) {
			result += "★卦中两财，是多婚之象。\n";
		}

		// 财爻持世，妻夺夫权。
		if (F_gua.zYao[1][F_gua.shi.index] == lqQcai) {
			result += "★财爻持世，妻夺夫权。\n";
		}

		// 兄爻持世，又临白虎发动，对妻极为不利。
		if ((F_gua.zYao[1][n1 = F_gua.shi.index] == lqXdi) && (F_gua.shi.yao > 2)
				&& (F_gua.liuShen[n1] == 5)) {
			result += "★兄弟爻持世，又临白虎发动，对妻极为不利。\n";
		}

		// 世阳应阴，阴阳得位。
		if ((F_gua.shi.yao % 2 == 1) && (F_gua.ying.yao % 2 == 0)) {
			result += "★男测女，世宜阳，应宜阴，此为阴阳得位，夫妻之道。\n";
		}

		result += "===============女测男==========\n";

		SearchYong(lqGgui, AyIndex, AyCount, AyZhi);

		yIndex = AyIndex[0];
		yCount = AyCount[0];
		yZhi = AyZhi[0];

		YaoState("官鬼", yIndex, yZhi, AyScore, Ayhua, strBuf);

		yScore = AyScore[0];

		info = strBuf.toString().trim();

		if (yCount == 0) {
			result += String.format("可看伏神 %d爻官鬼", yIndex + 1);
		} else {
			result += String.format("★ %d爻官鬼", yIndex + 1);
		}

		result += info;

		switch (yScore) {
		case 0:
			result += "官爻偏弱，主夫貌不佳，或身体、能力弱。\n";
			break;
		case 1:
			result += "官爻平和，主夫一般。\n";
			break;
		case 2:
			result += "官爻偏强，主夫英俊，或聪明能干。\n";
			break;
		}

		if (F_gua.liuQin[lqGgui].state < 2) {
			switch (F_gua.liuQin[lqGgui].wuXing) {
			case 0:
				result += "★男才女貌看用神，水为用神，精明能干。\n";
				break;
			case 1:
				result += "★男才女貌看用神，木为用神，身高健壮。\n";
				break;
			case 2:
				result += "★男才女貌看用神，火为用神，旺而红润，但发少面黄赤。\n";
				break;
			case 3:
				result += "★男才女貌看用神，土为用神，多为敦厚，肥而不高。\n";
				break;
			case 4:
				result += "★男才女貌看用神，金为用神，必然是男清女秀好仪容。\n";
				break;
			}
		}

		// 官爻不空且旺相
		n1 = F_gua.liuQin[lqGgui].zhi;
		if (n1 != F_gua.riKong[0] && n1 != F_gua.riKong[1]
				&& F_gua.liuQin[lqGgui].state < 2 && (F_gua.liuQin[lqGgui].score >= 1)) {
			result += "★官爻不空，且旺相，吉利。\n";
		}

		// 官爻衰弱，临凶神。
		n1 = F_gua.liuShen[F_gua.liuQin[lqGgui].index];
		if (F_gua.liuQin[lqGgui].state >= 2 && F_gua.liuQin[lqGgui].score == 0
				&& (n1 == 3 || n1 == 4 || n1 == 5)) {
			result += "★官爻衰弱，临勾陈、螣蛇、白虎，相貌不佳。\n";
		}

		// 官临青龙，男必贵
		if (F_gua.liuShen[F_gua.liuQin[lqGgui].index] == 1 && F_gua.liuQin[lqGgui].count > 0) {
			result += "★官爻遇龙，男必贵。\n";
		}

		if (F_gua.liuQin[lqGgui].state < 2 && F_gua.ying.state < 2) {
			result += "★官爻、应爻旺相，男方富有。\n";
		}

		if (F_gua.liuQin[lqGgui].state >= 2 && F_gua.ying.state >= 2) {
			result += "★官爻、应爻休囚，男方贫穷。\n";
		}

		// 兄弟持世，世临螣蛇
		if (F_gua.liuShen[F_gua.shi.index] == 4
				&& F_gua.zYao[1][F_gua.shi.index] == lqXdi) {
			result += "★世临兄蛇，男家吝啬，礼不多。\n";
		}

		// 卦中两官。
		if (F_gua.liuQin[lqGgui].count == 2) {
			result += "★卦中两官，多婚之象。\n";
		}

		// 官爻持世，妻夺夫权。
		if (F_gua.zYao[1][F_gua.shi.index] == lqGgui) {
			result += "★官爻持世，妻夺夫权。\n";
		}

		// 子孙持世，夫伤。
		if (F_gua.zYao[1][F_gua.shi.index] == lqZsun) {
			result += "★女忌子孙持世，主伤夫。\n";
		}

		// 世阴应阳，阴阳得位。
		if ((F_gua.shi.yao % 2 == 0) && (F_gua.ying.yao % 2 == 1)) {
			result += "★女测男，世宜阴，应宜阳，此为阴阳得位，夫妻之道。\n";
		}

		return strInfo + result;

	}
	// Builds the date and hexagram text for a reading, fills in the line details,
	// and prepares the drawing surface.
		
		public boolean LyRun(TGlInfo pInput, TGuaInputInfo in) {

			F_guali.CopyData(pInput);// 拷贝一份
			m_in.CopyData(in);
			
			ReadSet();
			if (!DateConvert())
			return false;

     if(m_set.qianGua==0) Lqcy[0]=1; else Lqcy[0]=7;
		GetGz();
		
		F_gua.nianMing=(byte)((F_guali.shengNian+897+6000)%60);
		
		
		F_msgout=String.format("%s(年命：%s%s)，%s",
				String.valueOf(F_guali.name).trim(),Global.Tiangan[F_gua.nianMing%10],Global.Dizhi[F_gua.nianMing%12],String.valueOf(F_guali.diname).trim());
		String strTime="";
		strTime+=String.format("%s年",m_yiConn.NumToHz(Nda[0]));
		String tmpTime=String.format(" %s月 ",m_yiConn.NumToHz(Nda[1]));
		if(Nda[1]==1) tmpTime=" 正月 ";
		if(F_guali.nlrun) tmpTime=" 闰"+tmpTime;
		strTime+=tmpTime;
		tmpTime=String.format("%s日",m_yiConn.NumToHz(Nda[2]));
		if(Nda[2]<=10) tmpTime="初"+tmpTime;
		strTime +=tmpTime;
		int tmpH=Nda[3];
		if(tmpH%2==1) tmpH=(tmpH+1)%24;
		strTime+=String.format(" %s时。",Global.Dizhi[(tmpH/2+1)%12]);
		if(m_set.iDate==0)
		{
			F_msgout+="\n";
			F_msgout+=String.format("%s",String.valueOf(F_guali.strshi).trim());		
			F_msgout+=String.format("   事宜：%s\n",String.valueOf(F_guali.lei).trim());
			if( F_guali .guaIndex==1)
			{
				F_msgout+=String.format("时间：%s",String.valueOf(in.chIn).trim());
				
				switch (in.dateStyle)
				{
				case 0:
					F_msgout+="(年月日时)\n";
					break;
				case 1:
					F_msgout+="(年月日时刻)\n";
					break;
				case 2:
					F_msgout+="(时分)\n";
					break;
				case 3:
					F_msgout+="(分秒)\n";
					break;

				}
				
			}
			
			if(F_guali.guaIndex==3)
			{
				F_msgout+=String.format("数字：%s\n总数：%d，上卦数：%d，下卦数：%d\n",String.valueOf(in .chIn).trim(),in.total,in.up,in.down);
			}
			
			if ( F_guali .guaIndex==4)
			{
				F_msgout+=String.format("汉字：%s\n笔画数：%d，上卦数：%d，下卦数：%d\n",String.valueOf(in .chIn).trim(),in.total,in.up,in.down);
			}

			 tmpTime=String.format("%d年%d月%d日%d时%d分(北京时间)\n",Gda[0],Gda[1],Gda[2],Gda[3],Gda[4]);
			 
		}
		else
		{
			F_msgout+=String.format("经度:%1.1f,纬度:%1.1f\n", F_guali.jingdu,F_guali.weidu);
			F_msgout+=String.format("%s",String.valueOf(F_guali.strshi).trim());	
			F_msgout+=String.format("   事宜：%s\n",String.valueOf(F_guali.lei).trim());
			if( F_guali .guaIndex==1)
			{
				F_msgout+=String.format("时间：%s",String.valueOf(in .chIn).trim());
				
				switch (in.dateStyle)
				{
				case 0:
					F_msgout+="(年月日时)\n";
					break;
				case 1:
					F_msgout+="(年月日时刻)\n";
					break;
				case 2:
					F_msgout+="(时分)\n";
					break;
				case 3:
					F_msgout+="(分秒)\n";
					break;

				}
				
			}
			
			if(F_guali.guaIndex==3)
			{
				F_msgout+=String.format("数字：%s\n总数：%d，上卦数：%d，下卦数：%d\n",String.valueOf(in.chIn).trim(),in.total,in.up,in.down);
			}
			
			if ( F_guali .guaIndex==4)
			{
				F_msgout+=String.format("汉字：%s\n笔画数：%d，上卦数：%d，下卦数：%d\n",String.valueOf(in.chIn).trim(),in.total,in.up,in.down);
			}

			 tmpTime=String.format("%d年%d月%d日%d时%d分(北京时间)\n",Gda2[0],Gda2[1],Gda2[2],Gda2[3],Gda2[4]);
			 tmpTime+=String.format("%d年%d月%d日%d时%d分",Gda[0],Gda[1],Gda[2],Gda[3],Gda[4]);
			 if(m_set.iDate==1)
				 tmpTime+="(真太阳时)\n";
			 else
				 tmpTime+="(地方时)\n";
			

		}
		
		F_msgout+=tmpTime;
		F_msgout+=strTime+"\n";
		PaiGua();
		 GetWuShen();
		     short nTemp[]= new short [5];
	        int tmpjq=((F_gua.Gz[1]%12-2+12)%12)*2;
	        String strJQ=String.format("%s",Global.JieQiName[tmpjq]);
	        
	        //显示最近节气(上一个,下一个)及干支历
	        m_yiConn.Julian2Cal(m_dJieLast,nTemp);
	        // 公元前的年份少算一年
	        if(nTemp[0]<=0) nTemp[0]-=1;
	        strJQ+=String.format(":%d-%d-%d %d:%d，",nTemp[0],nTemp[1],nTemp[2],nTemp[3],nTemp[4]);

	        tmpjq=(tmpjq+2)%24;
	        strJQ +=String.format("%s",Global.JieQiName[tmpjq]);
	        m_yiConn.Julian2Cal(m_dJieNext,nTemp);
	        if(nTemp[0]<=0) nTemp[0]-=1;
	        strJQ+=String.format(":%d-%d-%d %d:%d\n",nTemp[0],nTemp[1],nTemp[2],nTemp[3],nTemp[4]);
	        
	        String tmpstr;
	        tmpstr=strJQ;
		
	        tmpstr+=String.format("%s%s年  ",Global.Tiangan[F_gua.Gz[0]%10],Global.Dizhi[F_gua.Gz[0]%12]);
	        tmpstr+=String.format("%s%s月  ",Global.Tiangan[F_gua.Gz[1]%10] ,Global.Dizhi[F_gua.Gz[1]%12]);
	        tmpstr+=String.format("%s%s日  ",Global.Tiangan[F_gua.Gz[2]%10],Global.Dizhi[F_gua.Gz[2]%12]);
	        tmpstr+=String.format("%s%s时  ",Global.Tiangan[F_gua.Gz[3]%10],Global.Dizhi[F_gua.Gz[3]%12]);
	        
	        if(F_guali.guaIndex==1&&m_in.dateStyle>0)
	        {
	        	tmpstr+=String.format("%s%s刻",Global.Tiangan[F_gua.Gz[4]%10] ,Global.Dizhi[F_gua.Gz[4]%12]);
	        }
	        tmpstr+="\n";
	        
	        int tmpi=F_gua.gua[0].index*8+F_gua.gua[0].gIndex-1;
	        
            tmpstr+= "主卦:"+Global.Gua64[tmpi];
            tmpstr +=String.format("-%s%d",Global.Gx[F_gua.gua[0].index],F_gua.gua[0].gIndex);
            
            if(F_gua.gua[0].gIndex==7) tmpstr+=":游魂";
            else if(F_gua.gua[0].gIndex ==8) tmpstr+=":归魂";
            if(F_gua.dongCount >0)
            {
                tmpi =F_gua.gua[2].index*8+F_gua.gua[2].gIndex-1;
                tmpstr +="，变卦:"+Global.Gua64[tmpi];
                tmpstr +=String.format("-%s%d",Global.Gx[ F_gua.gua[2].index], F_gua.gua[2].gIndex);
            }
            
            // 旬空
            int tmpii=F_gua.Gz[2]-1;
	        if(tmpii<0) tmpii+=60;
	        tmpii=11-(tmpii/10)*2;
	         tmpstr+=String.format(" [%s %s:空]\n",Global.Dizhi[(tmpii)%12],Global.Dizhi[(tmpii+1)%12]);
	        
	        
           String strSerial = "";
           for (int i = 0; i < 3; i++)
           {
               switch (i)
               {
                   case 0://互卦
                       tmpi = 1;
                       strSerial = "互卦:";
                       break;
                   case 1://错卦
                	   tmpi = 3;	
                       strSerial = "错卦:";
                       break;
                   case 2://综卦
                	   tmpi = 4;
                       strSerial = "综卦:";
                       break;
                   default:
                       break;
               }
               
            int  tmpj = F_gua.gua[tmpi].index*8+F_gua.gua[tmpi].gIndex-1;
            
               tmpstr+=String.format("%s%s",strSerial,Global.Gua64[tmpj]);
               
               if (i < 2)
            	   tmpstr+="，";
           }
          
           tmpstr+="\n---------------------------------------------------------\n";
	        
		F_msgout+=tmpstr;
		F_msgout2=F_msgout;
		JieYao();
		JieGua();

		byte t_state[]={0,1,4,3,2};
		 byte cYao, yName;
		    byte []p6qin=new byte[1];
		    byte []pCount = new byte[1];
		    byte []pWs = new byte[1];
		    int []pscore = new int[1];
		    byte []pHua = new byte[1];
				 tmpii=F_gua.Gz[2]-1;
			     if(tmpii<0) tmpii+=60;
			     tmpii=11-(tmpii/10)*2;
		           
		           F_gua.riKong[0] = (byte)(tmpii);
		           F_gua.riKong[1] = (byte)((tmpii + 1) % 12);

		           F_gua.guaYin[0] = 0;
		           F_gua.guaYin[1] = 0;

		           for (int i = 0; i < 2; i++)
		           {

		               int tWx = Xtwx[F_gua.gua[0].cGua[i]] - Xtwx[F_gua.gua[2].cGua[i]];
		               if (tWx<0) tWx+= 5;
		               if (2 == tWx || 3 == tWx)
		               {
		                   if (i == 0)
		                   {
		                       F_gua.guaYin[0] = 1;
		                   }
		                   else
		                   {
		                       F_gua.guaYin[1] = 1;
		                   }
		               }

		               boolean bChuang;
		               if ((F_gua.zYao[0][4 - i * 3] == F_gua.bYao[0][4 - i * 3]))
		                   bChuang = true;
		               else bChuang = false;

		               if (bChuang && F_gua.gua[0].cGua[i] != F_gua.gua[2].cGua[i])
		               {
		                   if (i == 0) F_gua.guaYin[0] = 2;
		                   else F_gua.guaYin[1] = 2;
		               }
		           }
		           for (int i = 0; i < 5; i++)
		           {
		               SearchYong((byte)i, p6qin, pCount, pWs);
		               
		               F_gua.liuQin[i].index = p6qin[0];//六亲
		               F_gua.liuQin[i].count = pCount[0];
		               F_gua.liuQin[i].zhi = pWs[0];//地支
		                
		               YaoState( F_gua.liuQin[i].index, F_gua.liuQin[i].zhi, pscore, pHua);
		               
		               F_gua.liuQin[i].score=pscore[0];
		               F_gua.liuQin[i].huaChu=pHua[0];
		               F_gua.liuQin[i].wuXing =(byte)(DiZhiwx[F_gua.liuQin[i].zhi]/2);
		               yName=F_gua.liuQin[i].index;
		               F_gua.liuQin[i].yao = (byte)(F_gua.gua[0].yao[5-yName]-48);
		               
		               //五行对应

		               int tmpwx=F_gua.liuQin[i].wuXing - DiZhiwx[F_gua.Gz[1]%12]/2;
		               if( tmpwx<0) tmpwx+=5;
		               F_gua.liuQin[i].state =t_state[tmpwx];
		           }

		           //确定世应
		           //世
		           F_gua.shi.index = F_gua.gua[0].shi;

		           cYao = F_gua.shi.index;
		           F_gua.shi.count =1;
		           F_gua.shi.zhi = F_gua.zYao[0][cYao];
		           F_gua.shi.wuXing = (byte)(DiZhiwx[F_gua.shi.zhi]/2 );
		           F_gua.shi.yao = (byte)(F_gua.gua[0].yao[5-cYao]-48);
		           YaoState(  F_gua.shi.index,  F_gua.shi.zhi, pscore, pHua );
		           
		           F_gua.shi.score=pscore[0];
	               F_gua.shi.huaChu=pHua[0];

		            int tmpwx = F_gua.shi.wuXing - DiZhiwx[F_gua.Gz[1] % 12] / 2;
		            if (tmpwx < 0) tmpwx += 5;
		            F_gua.shi.state = t_state[tmpwx];
		           //应
		           F_gua.ying.index = F_gua.gua[0].ying;

		           cYao = F_gua.ying.index;
		           F_gua.ying.count = 1;
		           F_gua.ying.zhi = F_gua.zYao[0][cYao];
		           F_gua.ying.wuXing = (byte)(DiZhiwx[F_gua.ying.zhi]/2);
		           F_gua.ying.yao = (byte)(F_gua.gua[0].yao[5-cYao]-48);
		          YaoState(  F_gua.ying.index,  F_gua.ying.zhi,  pscore,   pHua );
		          F_gua.ying.score = pscore[0];
		          F_gua.ying.huaChu = pHua[0];
		            
 		            tmpwx = F_gua.ying.wuXing - DiZhiwx[F_gua.Gz[1] % 12] / 2;
		            if (tmpwx < 0) tmpwx += 5;
		            F_gua.ying.state = t_state[tmpwx];

		         

		            m_clkYao.MyInit();

		            m_strHint="";

		            m_scRect.left=0;
		            m_scRect.right=m_scrWid;
		            m_scRect.top=0;
		            m_scRect.bottom=m_scrHei;
		            if(m_scBitmap==null||m_scCanvas==null)
		            {
		                m_scBitmap=Bitmap.createBitmap(m_scRect.width(), m_scRect.height(),Bitmap.Config.ARGB_8888);
		                m_scCanvas=new Canvas();
		                m_scCanvas.setBitmap(m_scBitmap);
		            }

			return true;
		}

	public int m_scrWid = 0;

	public int m_scrHei = 0;

	private String Get_YiJing_Gua() {

		int iPos;

		String strLink = "", strText, strDeal, str1, str2;

		String[] strDiName = { "初", "二", "三", "四", "五", "上" };

		m_adapter = ArrayAdapter.createFromResource(m_activi, R.array.id100,
				android.R.layout.simple_spinner_item);

		strLink += "易经卦爻辞(原文)：\n";

		int iIndex = F_gua.gua[0].index * 8 * 7 + (F_gua.gua[0].gIndex - 1)
				* 7;

		strDeal = Global.Gua64[F_gua.gua[0].index * 8 + F_gua.gua[0].gIndex - 1]; // 获取卦名

		strLink += "◆" + strDeal + ":";
		strText = (String) m_adapter.getItem(iIndex); // 获取卦爻辞
		iPos = strText.indexOf("t"); // 获取分隔标识位置
		str2 = strText.substring(iPos + 1, strText.indexOf("x"));
		strLink += strText.substring(0, iPos) + "\n  " + str2 + "\n";
		strText = strText.substring(strText.indexOf("x") + 1,
				strText.length());
		strLink += "  " + strText + "\n";
		for (int i2 = 5; i2 >= 0; i2--) {
			int iKind = F_guali.zg[i2] - '0'; // 得到爻的属性
			if (iKind > 2) {
				iKind -= 2;
			}
			if (iKind == 1) {
				str1 = "九";
			} else {
				str1 = "六";
			}
			if (i2 == 5 || i2 == 0) {
				strDeal = String.format("%s%s", strDiName[5 - i2], str1);
			} else {
				strDeal = String.format("%s%s", str1, strDiName[5 - i2]);
			}
			strText = (String) m_adapter.getItem(iIndex + 6 - i2);
			str2 = strText.substring(0, strText.indexOf("x"));
			strLink += "◇" + strDeal + ":" + str2 + "\n  "
					+ strText.substring(strText.indexOf("x") + 1,
							strText.length()) + "\n";
		}
		strLink += "易经卦爻辞(白话)：\n";
		iIndex = F_gua.gua[0].index * 8 + (F_gua.gua[0].gIndex - 1);
		m_adapter = ArrayAdapter.createFromResource(m_activi, R.array.id1600,
				android.R.layout.simple_spinner_item);
		strText = "【古经】" + (String) m_adapter.getItem(iIndex) + "\n\n";
		strLink += strText;
		m_adapter = ArrayAdapter.createFromResource(m_activi, R.array.id1700,
				android.R.layout.simple_spinner_item);
		strText = "【彖传】" + (String) m_adapter.getItem(iIndex) + "\n\n";
		strLink += strText;
		m_adapter = ArrayAdapter.createFromResource(m_activi, R.array.id1800,
				android.R.layout.simple_spinner_item);
		strText = "【象传】" + (String) m_adapter.getItem(iIndex) + "\n\n";
		strLink += strText;
		m_adapter = ArrayAdapter.createFromResource(m_activi, R.array.id1401,
				android.R.layout.simple_spinner_item);
		iIndex = F_gua.gua[0].index * 8 + F_gua.gua[0].gIndex - 1;
		strLink += "六十四金钱课：\n主卦断：";
		strLink += (String) m_adapter.getItem(iIndex); // 获取六十四卦主卦断
		strLink += "\n---------------------------------------------------------\n卦象解说：\n";

		strDeal = Get_Gua_FullDec(iIndex);
		strLink += strDeal;

		return strLink;
	}

	public String Get_Gua_ZongHe() {
		int iIndex = F_gua.gua[0].index * 8 + F_gua.gua[0].gIndex - 1;
		return Get_Gua_FullDec(iIndex);
	}

	private String Get_Gua_FullDec(int iGua) {
		int iPos;
		String strLink = "", strText;
		m_adapter = ArrayAdapter.createFromResource(m_activi, R.array.id6006,
				android.R.layout.simple_spinner_item);
		int iIndex = iGua * 25;
		for (int i = 0; i < 25; i++) {
			strText = (String) m_adapter.getItem(iIndex);
			iPos = strText.compareTo("空白");
			if (iPos == 0) {
				break;
			}
			strLink += strText + "\n";
			iIndex++;
		}
		return strLink;
	}

	public void Draw_Pan_Shi(Canvas can, Paint paint, int wid, int hei,
			int iStyle) {

		ReadSet();

		switch (iStyle) {
		case 0:
			DrawLiuYaoPan(m_scCanvas, m_sPaint, m_scrWid, m_scrHei);
			if (m_strHint.length() > 0) {
				Draw_Yao_ChongHe(m_scCanvas, m_sPaint, m_scrWid, m_scrHei);
			}
			break;
		case 1:
			DrawMeiHuaPan(m_scCanvas, m_sPaint, m_scrWid, m_scrHei);
			break;
		default:
			break;
		}

		int copyHei, dTop, sTop;
		Rect sRect = new Rect();
		Rect dRect = new Rect();
		dTop = Global.MyMenuHei + 2;
		sTop = 0;
		dRect.left = 0;
		dRect.right = wid;
		dRect.top = dTop;
		sRect.left = 0;
		sRect.right = wid;
		sRect.top = sTop;
		if (m_scRect.bottom - sTop > hei - dRect.top) {
			copyHei = hei - dRect.top;
		} else {
			copyHei = m_scRect.bottom - sTop;
		}
		dRect.bottom = dRect.top + copyHei;
		sRect.bottom = sRect.top + copyHei;

		can.drawBitmap(m_scBitmap, sRect, dRect, paint);

	}

	private void DrawLiuYaoPan(Canvas can, Paint paint, int wid, int hei) {
		int x, y, wHei, wWid;
		String sDate, strLink, sTmp;

		Rect rc = new Rect();

		paint.setColor(Global.BkColor);
		paint.setStyle(Paint.Style.FILL);
		can.drawRect(m_scRect, paint); // 背景

		paint.setAntiAlias(true);
		Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
		paint.setTypeface(font);
		paint.setTextSize(m_fontSize);

		paint.setColor(Color.BLACK);
		sDate = "国";
		paint.getTextBounds(sDate, 0, sDate.length(), rc); // 获取字大小
		wHei = rc.height();
		wWid = rc.width();

		LH = wHei / 3;

		m_lineWid = (float) (wWid / 8.0);

		m_xLeft = 2;

		x = m_xLeft;
		y = 3;

		// 卦名和所占的地点
		sDate = String.format("%s(%s%s),地点:%s", String.valueOf(F_guali.name)
				.trim(), Global.Tiangan[F_gua.nianMing % 10],
				Global.Dizhi[F_gua.nianMing % 12],
				String.valueOf(F_guali.diname).trim());

		if (m_set.iDate > 0) {
			sDate += String.format(",经度:%1.1f", F_guali.jingdu);
		}

		paint.getTextBounds(sDate, 0, sDate.length(), rc); // 获取字大小
		y += rc.height() + LH;
		can.drawText(sDate, x, y, paint);

		// 农历
		sDate = "农历:";

		sDate += String.format("%s年", m_yiConn.NumToHz(Nda[0]));
		sTmp = String.format(" %s月 ", m_yiConn.NumToHz(Nda[1]));
		if (Nda[1] == 1) {
			sTmp = " 正月 ";
		}
		if (F_guali.nlrun) {
			sTmp = " 闰" + sTmp;
		}
		sDate += sTmp;
		sTmp = String.format("%s日", m_yiConn.NumToHz(Nda[2]));

		if (Nda[2] <= 10) {
			sTmp = "初" + sTmp;
		}
		sDate += sTmp;

		if (m_set.iDate == 0) {

			strLink = String.valueOf(F_guali.strshi).trim();
			strLink += "  " + String.valueOf(F_guali.lei).trim();
			paint.getTextBounds(strLink, 0, strLink.length(), rc); // 获取字大小
			y += rc.height() + LH;
			can.drawText(strLink, x, y, paint);

			if (F_guali.guaIndex == 1) { // 时间
				strLink = String.format("时间：%s", String.valueOf(m_in.chIn)
						.trim());
				switch (m_in.dateStyle) {
				case 0:
					strLink += "(年月日时)";
					break;
				case 1:
					strLink += "(年月日时刻)";
					break;
				case 2:
					strLink += "(时分)";
					break;
				case 3:
					strLink += "(分秒)";
					break;
				}
				paint.getTextBounds(strLink, 0, strLink.length(), rc); // 获取字大小
				y += rc.height() + LH;
				can.drawText(strLink, x, y, paint);
			}
			if (F_guali.guaIndex == 3) { // 数字
				strLink = String.format("数字：%s", String.valueOf(m_in.chIn)
						.trim());
				paint.getTextBounds(strLink, 0, strLink.length(), rc); // 获取字大小
				y += rc.height() + LH;
				can.drawText(strLink, x, y, paint);
				strLink = String.format("总数：%d，上卦数：%d，下卦数：%d", m_in.total,
						m_in.up, m_in.down);
				paint.getTextBounds(strLink, 0, strLink.length(), rc); // 获取字大小
				y += rc.height() + LH;
				can.drawText(strLink, x, y, paint);
			}

			if (F_guali.guaIndex == 4) { // 汉字
				strLink = String.format("汉字：%s", String.valueOf(m_in.chIn)
						.trim());
				paint.getTextBounds(strLink, 0, strLink.length(), rc); // 获取字大小
				y += rc.height() + LH;
				can.drawText(strLink, x, y, paint);
				strLink = String.format("笔画数：%d，上卦数：%d，下卦数：%d", m_in.total,
						m_in.up, m_in.down);
				paint.getTextBounds(strLink, 0, strLink.length(), rc); // 获取字大小
				y += rc.height() + LH;
				can.drawText(strLink, x, y, paint);
			}

			sTmp = String.format("公历:%d年%d月%d日%d时%d分(北京时间)",
					Gda[0], Gda[1], Gda[2],
					Gda[3], Gda[4]);
			paint.getTextBounds(sTmp, 0, sTmp.length(), rc); // 获取字大小
			y += rc.height() + LH;
			can.drawText(sTmp, x, y, paint);

		} else {

			strLink = String.valueOf(F_guali.strshi).trim();
			strLink += "  " + String.valueOf(F_guali.lei).trim();
			paint.getTextBounds(strLink, 0, strLink.length(), rc); // 获取字大小
			y += rc.height() + LH;
			can.drawText(strLink, x, y, paint);

			if (F_guali.guaIndex == 1) { // 时间
				strLink = String.format("时间：%s", String.valueOf(m_in.chIn)
						.trim());
				switch (m_in.dateStyle) {
				case 0:
					strLink += "(年月日时)";
					break;
				case 1:
					strLink += "(年月日时刻)";
					break;
				case 2:
					strLink += "(时分)";
					break;
				case 3:
					strLink += "(分秒)";
					break;
				}
				paint.getTextBounds(strLink, 0, strLink.length(), rc); // 获取字大小
				y += rc.height() + LH;
				can.drawText(strLink, x, y, paint);
			}
			if (F_guali.guaIndex == 3) { // 数字
				strLink = String.format("数字：%s", String.valueOf(m_in.chIn)
						.trim());
				paint.getTextBounds(strLink, 0, strLink.length(), rc); // 获取字大小
				y += rc.height() + LH;
				can.drawText(strLink, x, y, paint);
				strLink = String.format("总数：%d，上卦数：%d，下卦数：%d", m_in.total,
						m_in.up, m_in.down);
				paint.getTextBounds(strLink, 0, strLink.length(), rc); // 获取字大小
				y += rc.height() + LH;
				can.drawText(strLink, x, y, paint);
			}

			if (F_guali.guaIndex == 4) { // 汉字
				strLink = String.format("汉字：%s", String.valueOf(m_in.chIn)
						.trim());
				paint.getTextBounds(strLink, 0, strLink.length(), rc); // 获取字大小
				y += rc.height() + LH;
				can.drawText(strLink, x, y, paint);
				strLink = String.format("笔画数：%d，上卦数：%d，下卦数：%d", m_in.total,
						m_in.up, m_in.down);
				paint.getTextBounds(strLink, 0, strLink.length(), rc); // 获取字大小
				y += rc.height() + LH;
				can.drawText(strLink, x, y, paint);
			}

			sTmp = String.format("公历:%d年%d月%d日%d时%d分(北京时间)",
					Gda2[0], Gda2[1],
					Gda2[2], Gda2[3],
					Gda2[4]);
			paint.getTextBounds(sTmp, 0, sTmp.length(), rc); // 获取字大小
			y += rc.height() + LH;
			can.drawText(sTmp, x, y, paint);

			sTmp = String.format("公历:%d年%d月%d日%d时%d分",
					Gda[0], Gda[1], Gda[2],
					Gda[3], Gda[4]);
			if (m_set.iDate == 1) {
				sTmp += "(真太阳时)";
			} else {
				sTmp += "(地方时)";
			}
			paint.getTextBounds(sTmp, 0, sTmp.length(), rc); // 获取字大小
			y += rc.height() + LH;
			can.drawText(sTmp, x, y, paint);

		}

		sTmp = String.format("(卦身:%s)", Global.Dizhi[F_gua.guaShen]);
		sDate += sTmp;
		paint.getTextBounds(sDate, 0, sDate.length(), rc); // 获取字大小
		y += rc.height() + LH;
		can.drawText(sDate, x, y, paint);

		// 画排卦
		Draw_PaiGua(can, paint, y, wid);

	}

	private void Draw_PaiGua (Canvas can, Paint paint, int yTop,
			int scrWid) {
		int x = 0, y = 0, i, j, k, len;
		byte[] wuXingIdx = {0, 1, 4, 3, 2};
		Rect rc, rc2, rcTemp;
		RectF rcF = new RectF ();
		int[] iZhiColor = new int[12];
		String stmp, send, stmptmp;
		int idx, nagan, wxRel, iVal;
		int j1, wxRel4;
		int pos;
		StringBuilder sb;

		float wWid, wHei, guoWid, geHei, yHei;
		int xLeft;
		int iZhi;

		String str4 = "";

		// 伏神
		int[][] fushen = new int[6][2];

		rc = new Rect ();
		rc2 = new Rect ();
		rcTemp = new Rect ();
		
		Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
		paint.setTypeface(font);
		paint.setTextSize(m_fontSize + 2);
		paint.setColor(Color.BLACK);
		stmp = "国";
		paint.getTextBounds(stmp, 0, stmp.length(), rc);
		wWid = rc.width();
		wHei = rc.height();
		geHei = (float)(wHei * 2.5);

		if (m_clkYao.iColor == 0) {
			for (i = 0; i < 12; i++)
				iZhiColor[i] = Color.BLUE;
		}

		// 以月建为旺
		if (m_clkYao.iColor == 1) {
			for (i = 0; i < 12; i++) {
				wxRel = DiZhiwx[i] / 2 - DiZhiwx[F_gua.Gz[1] % 12] / 2;
				if (wxRel < 0)
					wxRel += 5;

				wxRel = wuXingIdx[wxRel];
				iZhiColor[i] = WangShuai_Color[wxRel];
			}
		}

		// 以地支五行为色
		if (m_clkYao.iColor == 2) {
			for (i = 0; i < 12; i++) {
				wxRel = DiZhiwx[i] / 2;
				iZhiColor[i] = WuXing_Color[wxRel];
			}
		}
		
		switch (F_gua.Gz[2] % 10) {
		case 6:
			j = 4;
			break;
		case 5:
			j = 3;
			break;
		default:
			idx = F_gua.Gz[2] % 10;
			if (idx % 2 == 1) {
				idx += 1;
				idx %= 10;
			}
			j = idx / 2;

			if (j == 4)
				j = 5;
			break;
		}
		// 初爻的六神
		int liushen = (j + 5) % 6;

		for (i = 0; i < 6; i++) {
			for (j1 = 0; j1 < 2; j1++) {
				fushen[i][j1] = F_gua.fuShen[i][j1];
			}
		}

		x = m_xLeft;
		y = yTop + 2;
		k = 4;

		// 年 月 日 时
		send = String.format("%s%s年", Global.Tiangan[F_gua.Gz[0] % 10], Global.Dizhi[F_gua.Gz[0] % 12]);
		send += String.format("%s%s月", Global.Tiangan[F_gua.Gz[1] % 10], Global.Dizhi[F_gua.Gz[1] % 12]);
		send += String.format("%s%s日", Global.Tiangan[F_gua.Gz[2] % 10], Global.Dizhi[F_gua.Gz[2] % 12]);
		send += String.format("%s%s时", Global.Tiangan[F_gua.Gz[3] % 10], Global.Dizhi[F_gua.Gz[3] % 12]);

		// 附加刻的干支
		if (F_guali.guaIndex == 1 && m_in.dateStyle > 0) {
			send += String.format("%s%s刻", Global.Tiangan[F_gua.Gz[4] % 10], Global.Dizhi[F_gua.Gz[4] % 12]);
			k++;
		}
		
		// 年 月 日 时
		if (m_clkYao.iColor == 0)
			paint.setColor(Color.RED);
		else
			paint.setColor(Color.BLUE);
		y += rc.height() + LH;
		int x1 = x;
		for (i = 0; i < k; i++) {
			stmp = send.substring(i * 3, i * 3 + 3);
			paint.getTextBounds(stmp, 0, stmp.length(), rc);
			can.drawText(stmp, x1, y, paint);
			
			/**记录月柱、日柱的点击区域 int left, int top, int right, int bottom*/
			if (i == 1) {
				m_clkYao.rcYueZhu.left = x1;
				m_clkYao.rcYueZhu.right = m_clkYao.rcYueZhu.left + rc.width() / 3 * 2;
				m_clkYao.rcYueZhu.top = (int)(y - wHei);
				m_clkYao.rcYueZhu.bottom = (int)(m_clkYao.rcYueZhu.top + wHei);
			}
			if (i == 2) {
				m_clkYao.rcRiZhu.left = x1;
				m_clkYao.rcRiZhu.right = m_clkYao.rcRiZhu.left + rc.width() / 3 * 2;
				m_clkYao.rcRiZhu.top = (int)(y - wHei);
				m_clkYao.rcRiZhu.bottom = (int)(m_clkYao.rcRiZhu.top + wHei);
			}
			x1 += rc.width() + wWid;
		}

		idx = F_gua.gua[0].index * 8 + F_gua.gua[0].gIndex - 1;
		send = Global.Gua64[idx];
		send += String.format("-%s%d", Global.Gx[F_gua.gua[0].index], F_gua.gua[0].gIndex);
		if (F_gua.gua[0].gIndex == 7)
			send += ":游魂";
		else if (F_gua.gua[0].gIndex == 8) {
			send += ":归魂";
		}
		else
			send += "";

		// 有动爻时显示变卦
		if (F_gua.dongCount > 0) {
			idx = F_gua.gua[2].index * 8 + F_gua.gua[2].gIndex - 1;
			send += "  " + Global.Gua64[idx];
			send += String.format("-%s%d", Global.Gx[F_gua.gua[2].index], F_gua.gua[2].gIndex);
		}

		// 日辰旬空
		idx = F_gua.Gz[2] - 1;
		if (idx < 0)
			idx += 60;
		idx = 11 - (idx / 10) * 2;
		stmp = String.format(" [%s-%s 空]", Global.Dizhi[(idx) % 12], Global.Dizhi[(idx + 1) % 12]);
		send += stmp;

		if (m_clkYao.iColor == 0) {
			paint.setColor(Color.rgb(128, 0, 0));
		}
		else
			paint.setColor(Color.BLUE);
		paint.getTextBounds(send, 0, send.length(), rc);
		y += rc.height() + LH;
		can.drawText(send, x, y, paint);

		y+= 2;
		g_yaoRc.left = 1;
		g_yaoRc.right = scrWid;
		g_yaoRc.top = y + LH;
		g_yaoRc.bottom = (int)(g_yaoRc.top + 2.0f * wHei * 6.0f);

		// 六爻显示区域
		m_clkYao.rcYao.left = m_xLeft;
		m_clkYao.rcYao.right = scrWid;

		m_clkYao.rcYao.top = (int)(y + wHei);
		m_clkYao.rcYao.bottom = (int)(m_clkYao.rcYao.top + 6.0f * geHei);
		m_clkYao.iYaoPanWid3 = m_clkYao.rcYao.width() / 3;
		m_clkYao.iYaoHei = geHei;
		m_clkYao.iWordHei = wHei;
		m_clkYao.iWordWid = wWid;

		// 伏神点击位置
		m_clkYao.rcFu_Gua.top = m_clkYao.rcYao.top;
		m_clkYao.rcFu_Gua.bottom = m_clkYao.rcYao.bottom;

		// 主卦点击位置
		m_clkYao.rcZhu_Gua.top = m_clkYao.rcYao.top;
		m_clkYao.rcZhu_Gua.bottom = m_clkYao.rcYao.bottom;

		// 变卦点击位置
		m_clkYao.rcBian_Gua.top = m_clkYao.rcYao.top;
		m_clkYao.rcBian_Gua.bottom = m_clkYao.rcYao.bottom;

		x = m_xLeft;
		paint.setColor(Color.BLUE);
		yHei = geHei / 7;
		
		// 逐爻绘制六神、伏神、主卦与变卦
		for (i = 1; i <= 6; i++) {
			xLeft = x;
			if (m_set.naGan) {
				stmp = String.format("%s", Ls_2[liushen]);
			} else {
				stmp = String.format("%s", Ls[liushen]);
			}
			
			y += geHei;

			paint.setColor(Color.rgb(0, 0, 128));
			can.drawText(stmp, xLeft, y, paint);
			paint.getTextBounds(stmp, 0, stmp.length(), rc2);
			xLeft += rc2.width();

			iVal = 0;

			liushen--;
			if (liushen < 0)
				liushen = 5;

				for (j1 = 0; j1 < 6; j1++) {
					if (fushen[j1][0] == i) {
						break;
					}
				}

				if (j1 >= 6)
					j1 = -1;

				stmp = "";
				iZhi = 0;

				// j1值-1为没伏神
				if (j1 != -1) {
					iZhi = fushen[j1][1];

					wxRel4 = DiZhiwx[fushen[j1][1]] / 2;// 五行除以2
					wxRel4 = wxRel4 - F_gua.gua[0].wXing;
					if (wxRel4 < 0)
						wxRel4 += 5;

					// 伏神纳干
					nagan = NaGan[F_gua.gua[0].index];
					if (F_gua.gua[0].index == 0 || F_gua.gua[0].index == 7) {
						if (i > 3) {
							nagan = (byte) ((nagan + 2) % 10);
						}
					}

					stmp += String.format("%s", Global.LLq2[wxRel4]);
					iVal++;
					if (m_set.naGan) {
						stmp += Global.Tiangan[nagan];
						iVal++;
					}

					stmp += String.format("%s", Global.Dizhi[fushen[j1][1]]);
					iVal++;
				} else if (F_gua.bShowFuShen) {
					if (m_set.naGan) {
						stmp += "　　　";
						iVal += 3;
					} else {
						stmp += "　　";
						iVal += 2;
					}
				} else {
					stmp += "　";
					iVal++;
				}
				paint.setColor(iZhiColor[iZhi]);
				can.drawText(stmp, xLeft, y, paint);
				
				xLeft = (int)(xLeft + (iVal + 1.0) * wWid);
				
				
				/**记录点击位置*/
				if (m_set.naGan) {
					stmp = "伏神";
					paint.getTextBounds(stmp, 0, stmp.length(), rc2);
					m_clkYao.rcFu_Gua.left = rc2.width() + x;
					m_clkYao.rcFu_Gua.right = m_clkYao.rcFu_Gua.left + rc2.width();
				}
				else {
					stmp = "伏神爻";
					paint.getTextBounds(stmp, 0, stmp.length(), rc2);
					m_clkYao.rcFu_Gua.left = rc2.width() + x;
					m_clkYao.rcFu_Gua.right = m_clkYao.rcFu_Gua.left + rc2.width() / 3;
				}

				wxRel = F_guali.zg[i - 1] - '0';
				rc.left = xLeft;
				rc.right = (int)(rc.left + 1.5 * wWid);
				rc.top = (int)(y - wHei);
				rc.bottom = (int)(rc.top + wHei);

				paint.setColor(Color.BLACK);
				if (wxRel == 1 || wxRel == 3) {
					rcTemp.left = rc.left;
					rcTemp.top = (int)(rc.top + (rc.height() - yHei) / 2);
					rcTemp.right = rc.left + rc.width();
					rcTemp.bottom = (int)(rcTemp.top + yHei);
					can.drawRect(rcTemp, paint);
				} else {
					rcTemp.left = rc.left;
					rcTemp.top = (int)(rc.top + (rc.height() - yHei) / 2);
					rcTemp.right = rc.left + rc.width() / 3;
					rcTemp.bottom = (int)(rcTemp.top + yHei);
					can.drawRect(rcTemp, paint);

					rcTemp.left = (int)(rc.left + rc.width() * 0.67);
					rcTemp.right = rcTemp.left + rc.width() / 3;
					can.drawRect(rcTemp, paint);
				}

				xLeft = (int)(xLeft + 1.5 * wWid);

				if (wxRel == 3) {
					stmp = "○";
				} else if (wxRel == 4) {
					stmp = "×";
				} else {
					stmp = " ";
				}

				can.drawText(stmp, xLeft, y, paint);
				xLeft = (int)(xLeft + wWid * 0.8);

				if (m_set.naGan) {
					stmp = "纳干";
					paint.getTextBounds(stmp, 0, stmp.length(), rc2);
					m_clkYao.rcZhu_Gua.left = (int)(xLeft + wWid);
					m_clkYao.rcZhu_Gua.right = m_clkYao.rcZhu_Gua.left + rc2.width();
				}
				else {
					stmp = "纳干";
					paint.getTextBounds(stmp, 0, stmp.length(), rc2);
					m_clkYao.rcZhu_Gua.left = rc2.width() + xLeft;
					m_clkYao.rcZhu_Gua.right = (int)(m_clkYao.rcZhu_Gua.left + wWid);
				}

				// 本卦
				wxRel = DiZhiwx[F_gua.zYao[0][6 - i]] / 2 - F_gua.gua[0].wXing;
				if (wxRel < 0)
					wxRel += 5;

				F_gua.zYao[1][6 - i] = (byte) wxRel;

				iZhi = F_gua.zYao[0][6 - i];
				if (m_set.naGan) {
					stmp = String.format("%s", Global.LLq2[wxRel]);
					iVal = 1;
				} else {
					stmp = String.format("%s", Global.LLq[wxRel]);
					iVal = 2;
				}

				if (m_set.naGan) {
					stmp += Global.Tiangan[F_gua.zYao[2][6 - i]];
					iVal += 1;
				}

				stmp += String.format("%s%s ", Global.Dizhi[F_gua.zYao[0][6 - i]],
						Global.WuxingJ[DiZhiwx[F_gua.zYao[0][6 - i]] / 2]);
				iVal += 2;

				// 世应
				stmptmp = "";
				if (i == (6 - F_gua.gua[0].shi))
					stmptmp = "世";
				else if (i == (6 - F_gua.gua[0].ying))
					stmptmp = "应";

				if (stmptmp.length() > 0)
					stmp += String.format("%s　", stmptmp);
				else
					stmp += "　　";

				iVal += 2;
				paint.setColor(iZhiColor[iZhi]);
				can.drawText(stmp, xLeft, y, paint);
				xLeft = (int)(xLeft + (iVal + 0.8) * wWid);

				if (F_gua.dongCount == 0)
					continue;

				wxRel = F_guali.bg[i - 1] - '0';
				rc.left = xLeft;
				rc.right = (int)(rc.left + 1.5 * wWid);
				rc.top = (int)(y - wHei);
				rc.bottom = (int)(rc.top + wHei);

				paint.setColor(Color.BLACK);
				if (wxRel == 1 || wxRel == 3) {
					rcTemp.left = rc.left;
					rcTemp.top = (int)(rc.top + (rc.height() - yHei) / 2);
					rcTemp.right = rc.left + rc.width();
					rcTemp.bottom = (int)(rcTemp.top + yHei);
					can.drawRect(rcTemp, paint);
				} else {
					rcTemp.left = rc.left;
					rcTemp.top = (int)(rc.top + (rc.height() - yHei) / 2);
					rcTemp.right = rc.left + rc.width() / 3;
					rcTemp.bottom = (int)(rcTemp.top + yHei);
					can.drawRect(rcTemp, paint);

					rcTemp.left = (int)(rc.left + rc.width() * 0.67);
					rcTemp.right = rcTemp.left + rc.width() / 3;
					can.drawRect(rcTemp, paint);
				}

				xLeft = (int)(xLeft + 1.8 * wWid);

				if (m_set.naGan) {
					stmp = "纳干";
					paint.getTextBounds(stmp, 0, stmp.length(), rc2);
					m_clkYao.rcBian_Gua.left = (int)(xLeft + wWid);
					m_clkYao.rcBian_Gua.right = m_clkYao.rcBian_Gua.left + rc2.width();
				}
				else {
					stmp = "纳干";
					paint.getTextBounds(stmp, 0, stmp.length(), rc2);
					m_clkYao.rcBian_Gua.left = rc2.width() + xLeft;
					m_clkYao.rcBian_Gua.right = (int)(m_clkYao.rcBian_Gua.left + wWid);
				}

				// 变卦
				wxRel = DiZhiwx[F_gua.bYao[0][6 - i]] / 2 - F_gua.gua[0].wXing;
				if (wxRel < 0)
					wxRel += 5;

				F_gua.bYao[1][6 - i] = (byte) wxRel;

				iZhi = F_gua.bYao[0][6 - i];
				if (m_set.naGan)
					stmp = String.format("%s", Global.LLq2[wxRel]);
				else
					stmp = String.format("%s", Global.LLq[wxRel]);

				if (m_set.naGan)
					stmp += Global.Tiangan[F_gua.bYao[2][6 - i]];

				stmp += String.format("%s%s ", Global.Dizhi[F_gua.bYao[0][6 - i]],
						Global.WuxingJ[DiZhiwx[F_gua.bYao[0][6 - i]] / 2]);

				stmptmp = "";
				if (i == (6 - F_gua.gua[2].shi))
					stmptmp = "世";
				else if (i == (6 - F_gua.gua[2].ying))
					stmptmp = "应";

				if (stmptmp.length() > 0)
					stmp += String.format("%s　", stmptmp);
				else
					stmp += "　　";

				paint.setColor(iZhiColor[iZhi]);
				can.drawText(stmp, xLeft, y, paint);
		}
		
		y += 2.0f * wHei;

		font = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
		paint.setTypeface(font);
		paint.setTextSize(m_fontSize - 2);
		paint.setColor(Color.BLACK);
		stmp = "国";
		paint.getTextBounds(stmp, 0, stmp.length(), rc);
		guoWid = rc.width();
		wHei = rc.height();

		// 神煞，以“=”分为两行
		stmp = GetShenSha(F_gua.Gz[2]);
		idx = stmp.indexOf("=");
		can.drawText(stmp.substring(0, idx), x, y, paint);

		y += LH + wHei;

		can.drawText(stmp.substring(idx + 1, stmp.length()), x, y, paint);

		stmp = "国国国国";
		paint.getTextBounds(stmp, 0, stmp.length(), rc);
		i = rc.width();
		idx = rc.height();

		wWid = i / 4;
		wHei = idx;
		pos = (int)wWid / 4;
		m_clkYao.rcColor.left = 1;
		m_clkYao.rcColor.right = m_clkYao.rcColor.left + i;
		
		m_clkYao.rcColor.top = (int)(y + wHei);
		m_clkYao.rcColor.bottom = (int)(m_clkYao.rcColor.top + wHei * 1.5);
		paint.setColor(Color.BLACK);
		rcF.left = m_clkYao.rcColor.left;
		rcF.right = m_clkYao.rcColor.right;
		rcF.top = m_clkYao.rcColor.top;
		rcF.bottom = m_clkYao.rcColor.bottom;
		paint.setStyle(Paint.Style.STROKE);
		can.drawRoundRect(rcF, pos, pos, paint);

		paint.setStyle(Paint.Style.FILL);
		switch (m_clkYao.iColor) {
		case 0:
			stmp = "普通色";
			break;
		case 1:
			stmp = "旺衰色";
			str4 = "旺相休囚死";
			break;
		case 2:
			stmp = "五行色";
			str4 = "水木火土金";
			break;
		default:
			break;
		}

		paint.getTextBounds(stmp, 0, stmp.length(), rc);
		x1 = m_clkYao.rcColor.left + (m_clkYao.rcColor.width() - rc.width()) / 2;
		int y1 = m_clkYao.rcColor.top + (m_clkYao.rcColor.height() - rc.height()) / 2;
		can.drawText(stmp, x1, y1 + wHei, paint);

		if (m_clkYao.iColor > 0) {
			x1 = m_clkYao.rcColor.right + 2;
			for (i = 0; i < 5; i++) {
				stmp = str4.substring(i, i + 1);

				if (m_clkYao.iColor == 1)
					paint.setColor(WangShuai_Color[i]);
				if (m_clkYao.iColor == 2) {
					paint.setColor(WuXing_Color[i]);
				}

				can.drawText(stmp, x1, y1 + wHei, paint);
				x1 += wWid * 1.2;
			}
		}
		
		if (m_strHint.length() > 0) {
			str4 = "六冲六合三合三会";
			x1 = m_clkYao.rcYao.width();
			
			rc.right = m_clkYao.rcYao.width() - 3;
			rc.left = (int)(rc.right - 10 * wWid - wWid / 4.0f);
			rc.top = (int)(y1 - wHei / 4.0f);
			rc.bottom = (int)(rc.top + wHei + wHei / 2.0f);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			can.drawRect(rc, paint);
			paint.setStyle(Paint.Style.FILL);

			for (i = 3; i >= 0; i--) {
				x1 -= wWid * 2.5;
				paint.setColor(ChongHe_Color[i]);
				can.drawText(str4.substring(i * 2, i * 2 + 2), x1, y1 + wHei, paint);
			}
		}

		// 提示文字按屏宽折行
		if (m_strHint.length() > 0) {
			y1 += LH * 2 + wHei;
			
			paint.setColor(Color.rgb(0, 128, 0));
			len = (int)(m_scrWid / wWid);
			x1 = 3; stmp = m_strHint;
			while (stmp.length() > 0) {
				pos = stmp.length();
				if (pos < len) {
					sb = new StringBuilder(stmp);
					stmp = "";
				}
				else {
					sb = new StringBuilder(stmp.substring(0, len));
					stmp = stmp.substring(len, stmp.length());
				}
				can.drawText(sb.toString(), x1, y1 + wHei, paint);
				y1 += wHei;
			}
		}
	}
	public String ImgYaoHint(float X,float Y,boolean[] bRet)
	{  
		StringBuffer textBuf=new StringBuffer();
		String strHint=""; 
		int[] score={0};  
		byte[] huaiSheng={0};
		float Y_Off=Y-Global.MyMenuHei;
		bRet[0]=true; 		
		if(X>g_yaoRc.left&&X<g_yaoRc.width()*0.7&&Y_Off>g_yaoRc.top&&Y_Off<g_yaoRc.bottom)
		{  //判断触点在卦上
			int yiHei=(int)(g_yaoRc.height()/6.0);
			// Row 0 is the top of the drawing, which is line index 5. For example, with a height
			// of 600, yiHei is 100, so an offset of 250 gives row 2, line index 3, shown as "4爻".
			// The last few pixels of a height that is not a multiple of six still belong to row 5.
			int ClkYao=Math.min((int)((Y_Off-g_yaoRc.top)*1.0/yiHei),5);
			int dongCount=F_gua.dongCount;
			// fuShen[i][0] holds 6 minus the zero-based line index, so the top line (index 5)
			// matches 1; any of the six slots may hold the tapped line.
			byte index=0;
			while(index<5&&F_gua.fuShen[index][0]!=6-(5-ClkYao))
				index++;
			if(F_gua.fuShen[index][0]==6-(5-ClkYao))
			{  //伏神
				String fzYaoZi=String.format("%d爻",5-(ClkYao)+1);
				int zhiYao=F_gua.fuShen[index][1];
				F_gua.dongCount=0;
				YaoState(fzYaoZi,5-ClkYao,zhiYao,score,huaiSheng,textBuf);
				String fuShenString=textBuf.toString();      
				F_gua.dongCount=(byte) dongCount;
				strHint=strHint+"伏神："; 
				strHint=strHint+fzYaoZi;
				strHint=strHint+fuShenString+"\n\n";
			}
			 String zhuGuaYao=String.format("%d爻",5-(ClkYao)+1);
			 int zhiYao=F_gua.zYao[0][5-ClkYao];
			 YaoState(zhuGuaYao,5-ClkYao,zhiYao,score,huaiSheng,textBuf);
			 String zhuGuaString=textBuf.toString();      
			 strHint=strHint+"主卦：";
			 strHint=strHint+zhuGuaYao;
			 strHint=strHint+zhuGuaString+"\n\n";
			 String bianGuaYao=String.format("%d爻",5-(ClkYao)+1);
			 zhiYao=F_gua.bYao[0][5-ClkYao];
			 F_gua.dongCount=0;
			 YaoState(bianGuaYao,5-ClkYao,zhiYao,score,huaiSheng,textBuf);
			 String bianGuaString=textBuf.toString();    
			 F_gua.dongCount=(byte) dongCount;
			 strHint=strHint+"变卦："; 
			 strHint=strHint+bianGuaYao; 
			 strHint=strHint+bianGuaString+"\n"; 
		}else
		{
			strHint="";			 
			bRet[0]=false;
		}			   
		return strHint;
	}
	private String Click_Yao_StringInfo(int iYaoZhi,int iSelYao)
	{
		 StringBuffer textBuf=new StringBuffer();
		 String strHint="";
		 int[] score={0};
		 byte[] huaiSheng={0};
		 if(iSelYao==0)
		 {
			int dongCount=F_gua.dongCount;
			strHint="";
			int iFz=-1;
			for(int i=0;i<6;i++)
			{
				if(F_gua.fuShen[i][0]==6-iYaoZhi)
				{
					iFz=i;
					break;
				}
			}
			if(iFz!=-1)
			{
				String fzYaoZi=String.format("%d爻",iYaoZhi+1);
				int zhiYao=F_gua.fuShen[iFz][1];
				F_gua.dongCount=0;
				YaoState(fzYaoZi,iYaoZhi,zhiYao,score,huaiSheng,textBuf);
				String fuShenString=textBuf.toString();      
				F_gua.dongCount=(byte) dongCount;
				strHint=strHint+"伏神："; 
				strHint=strHint+fzYaoZi;
				strHint=strHint+fuShenString;	
				Calc_Yao_Yao_String(zhiYao,iYaoZhi);
				this.m_clkYao.rcClk_Yao.left=m_clkYao.rcFu_Gua.left;
				this.m_clkYao.rcClk_Yao.right=m_clkYao.rcFu_Gua.right;
				this.m_clkYao.rcClk_Yao.top=(int) (m_clkYao.rcFu_Gua.top+m_clkYao.iYaoHei*(5-iYaoZhi)+(m_clkYao.iYaoHei-m_clkYao.iWordHei)/2.0f);
				this.m_clkYao.rcClk_Yao.bottom=(int) (m_clkYao.rcClk_Yao.top+m_clkYao.iWordHei);
			}
		 }
		 if(iSelYao==1)
		 {
			String zhuGuaYao=String.format("%d爻",iYaoZhi+1);
			int zhiYao=F_gua.zYao[0][iYaoZhi];
			YaoState(zhuGuaYao,iYaoZhi,zhiYao,score,huaiSheng,textBuf);
			String zhuGuaString=textBuf.toString();      
			strHint=strHint+"主卦：";
			strHint=strHint+zhuGuaYao;
			strHint=strHint+zhuGuaString;
			Calc_Yao_Yao_String(zhiYao,iYaoZhi+6);
			this.m_clkYao.rcClk_Yao.left=m_clkYao.rcZhu_Gua.left;
			this.m_clkYao.rcClk_Yao.right=m_clkYao.rcZhu_Gua.right;
			this.m_clkYao.rcClk_Yao.top=(int) (m_clkYao.rcZhu_Gua.top+m_clkYao.iYaoHei*(5-iYaoZhi)+(m_clkYao.iYaoHei-m_clkYao.iWordHei)/2.0f);
			this.m_clkYao.rcClk_Yao.bottom=(int) (m_clkYao.rcClk_Yao.top+m_clkYao.iWordHei);
		 }
		 if(iSelYao==2)
		 {
			int dongCount=F_gua.dongCount;
			String bianGuaYao=String.format("%d爻",iYaoZhi+1);
			int zhiYao=F_gua.bYao[0][iYaoZhi];
			F_gua.dongCount=0;
			YaoState(bianGuaYao,iYaoZhi,zhiYao,score,huaiSheng,textBuf);
			String bianGuaString=textBuf.toString();    
			F_gua.dongCount=(byte) dongCount;
			strHint=strHint+"变卦：";
			strHint=strHint+bianGuaYao;
			strHint=strHint+bianGuaString;
			Calc_Yao_Yao_String(zhiYao,iYaoZhi+12);
			this.m_clkYao.rcClk_Yao.left=m_clkYao.rcBian_Gua.left;
			this.m_clkYao.rcClk_Yao.right=m_clkYao.rcBian_Gua.right;
			this.m_clkYao.rcClk_Yao.top=(int) (m_clkYao.rcBian_Gua.top+m_clkYao.iYaoHei*(5-iYaoZhi)+(m_clkYao.iYaoHei-m_clkYao.iWordHei)/2.0f);
			this.m_clkYao.rcClk_Yao.bottom=(int) (m_clkYao.rcClk_Yao.top+m_clkYao.iWordHei);
		 }
		 return strHint;
	}
	public int Click_LiuYaoPan(float X,float Y)
	{		
		int iRet=0;
		float Y_Off=Y-Global.MyMenuHei;
		Rect rc=m_clkYao.rcColor;
		if(X>=rc.left&&X<rc.right)
			if(Y_Off>=rc.top&&Y_Off<rc.bottom)
			{
				m_clkYao.iColor=(++m_clkYao.iColor)%3;
			}		
		rc=m_clkYao.rcYao;
		if(X>=rc.left&&X<rc.right)
		{
			if(Y_Off>=rc.top&&Y_Off<rc.bottom)
			{			
				int ClkYao=(int)((Y_Off-rc.top)*1.0/m_clkYao.iYaoHei)%6;//第几爻 
 				int ClkGua=0;//第几个卦
				if(F_gua.bShowFuShen)
					ClkGua=(int)((X-rc.left)/(rc.width()/3))%3;
				else
				{
					ClkGua=(int)((X-rc.left)/(rc.width()/2))%2;
					ClkGua=ClkGua+1;
				} 
				m_clkYao.bShowYao[5-ClkYao]=!m_clkYao.bShowYao[5-ClkYao];
				if(m_clkYao.bShowYao[5-ClkYao])
				{
					m_strHint=Click_Yao_StringInfo(5-ClkYao,ClkGua);
					for(int i=0;i<6;i++)
						if(i!=(5-ClkYao))
							m_clkYao.bShowYao[i]=false;
				}else
					m_strHint="";
			}
		}   
		return iRet;
	}
	private String GetShenSha(int iWhere)
	{
		String shenShaString="";
		int iZhi=0;
		int iZhi2=0;
		switch(iWhere%12)
		{
		case 0://子
		case 4://辰
		case 8://申
			iZhi=6;
			break;
		case 1://丑
		case 5://巳
		case 9://酉
			iZhi=3;
			break;
		case 2://寅
		case 6://午
		case 10://戌
			iZhi=0;
			break;
		case 3://卯
		case 7://未
		case 11://亥
			iZhi=9;
			break;
		}
		shenShaString=shenShaString+"驿马-"+Global.Dizhi[iZhi]+"　";
		switch(iWhere%12)
		{
		case 0://子
		case 4://辰
		case 8://申
			iZhi=1;
			break;
		case 1://丑
		case 5://巳
		case 9://酉
			iZhi=10;
			break;
		case 2://寅
		case 6://午
		case 10://戌
			iZhi=7;
			break;
		case 3://卯
		case 7://未
		case 11://亥
			iZhi=4;
			break;
		}
		shenShaString=shenShaString+"桃花-"+Global.Dizhi[iZhi]+"　";

		byte gangLu[]={1,3,4,6,7,6,7,9,10,0};
		shenShaString=shenShaString+"干禄-"+Global.Dizhi[gangLu[iWhere%10]]+"　";
		switch(iWhere%10)
		{
		case 0://甲
		case 9://癸
			iZhi=4;
			iZhi2=6;
			break;
		case 1://乙
		case 5://己
			iZhi=2;
			iZhi2=8;
			break;
		case 2://丙
		case 6://庚
			iZhi=1;
			iZhi2=9;
			break;
		case 3://丁
		case 4://戊
			iZhi=0;
			iZhi2=10;
			break;
		case 7://辛
		case 8://壬
			iZhi=3;
			iZhi2=7;
			break;
		default:
			break;
		}
		shenShaString=shenShaString+"贵人-"+Global.Dizhi[iZhi]+"、"+Global.Dizhi[iZhi2];
		byte yangRen2[]={ 0x02,0x04,0x05,0x07,0x08,0x07,0x08,0x0a,0x0b,0x01 };
		shenShaString=shenShaString+String.format("=羊刃-%s　", Global.Dizhi[yangRen2[iWhere%10]]);
		switch(iWhere%12)
		{
		case 0://子
		case 4://辰
		case 8://申
			iZhi=8;
			break;
		case 1://丑
		case 5://巳
		case 9://酉
			iZhi=5;
			break;
		case 2://寅
		case 6://午
		case 10://戌
			iZhi=2;
			break;
		case 3://卯
		case 7://未
		case 11://亥
			iZhi=11;
			break;
		}
		shenShaString=shenShaString+String.format("华盖-%s　", Global.Dizhi[iZhi]);
		switch(iWhere%12)
		{
		case 0://子
		case 4://辰
		case 8://申
			iZhi=4;
			break;
		case 1://丑
		case 5://巳
		case 9://酉
			iZhi=1;
			break;
		case 2://寅
		case 6://午
		case 10://戌
			iZhi=10;
			break;
		case 3://卯
		case 7://未
		case 11://亥
			iZhi=7;
			break;
		}

		shenShaString=shenShaString+String.format("将星-%s　", Global.Dizhi[iZhi]);
		switch(iWhere%12)
		{
		case 0://子
		case 4://辰
		case 8://申
			iZhi=9;
			break;
		case 1://丑
		case 5://巳
		case 9://酉
			iZhi=6;
			break;
		case 2://寅
		case 6://午
		case 10://戌
			iZhi=3;
			break;
		case 3://卯
		case 7://未
		case 11://亥
			iZhi=0;
			break;
		}
		shenShaString=shenShaString+String.format("劫煞-%s　", Global.Dizhi[iZhi]);
		switch(iWhere%12)
		{
		case 0://子
		case 4://辰
		case 8://申
			iZhi=10;
			break;
		case 1://丑
		case 5://巳
		case 9://酉
			iZhi=7;
			break;
		case 2://寅
		case 6://午
		case 10://戌
			iZhi=4;
			break;
		case 3://卯
		case 7://未
		case 11://亥
			iZhi=1;
			break;
		}
		shenShaString=shenShaString+String.format("灾煞-%s　", Global.Dizhi[iZhi]);
		return shenShaString;
	}
	/**************************************************************************
		ClassName:		CLiuYaoEx
		Comment:		六爻基类对象
	***************************************************************************/

	
	//////////////////////////////////////////////////////////////
	//函数名称：DrawMeiHuaPan
    //入口参数：can 句柄  paint 画笔  wid 宽度 hei 高度
    //出口参数：无
	//函数功能：画梅花心易盘面
	//////////////////////////////////////////////////////////////
	private void DrawMeiHuaPan(Canvas can,Paint paint,int wid,int hei){
        String stmp;
        final  String[] cGuaClass = {"主卦", "互卦","变卦","错卦","综卦"};
        Rect rcTemp = new Rect();
        Rect rc = new Rect();
        Rect rcMain = new Rect();

        paint.setColor(Global.BkColor);
        paint.setStyle(Paint.Style.FILL);
        can.drawRect(m_scRect, paint);

        paint.setAntiAlias(true);
        Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        paint.setTypeface(font);
        paint.setTextSize(m_fontSize);
        paint.setColor(Color.BLACK);

        String send="国";
        paint.getTextBounds(send, 0, send.length(), rc);
        int wHei = rc.height();
        int wWid = rc.width();
        LH  = wHei / 3;
        m_xLeft = 8;
        int x = m_xLeft;
        int y = 3;
        String str1;
        String strLink = String.format("%s(%s%s),地点:%s", String.valueOf(F_guali.name).trim(),
        		Global.Tiangan[F_gua.nianMing % 10],Global.Dizhi[F_gua.nianMing % 12],
        		String.valueOf(F_guali.diname).trim());
        if(m_set.iDate > 0)
        	strLink += String.format(",经度:%1.1f", F_guali.jingdu);
       
        paint.getTextBounds(strLink, 0, strLink.length(), rc);
        y += rc.height() + LH;
        can.drawText(strLink, x, y, paint);

        //设置农历
       str1 = String.format("农历:");
       str1 += String.format("%s年", m_yiConn.NumToHz(Nda[0]));
       stmp = String.format(" %s月 ", m_yiConn.NumToHz(Nda[1]));
       if(Nda[1] ==1)
           stmp = " 正月 ";
       if(F_guali.nlrun  ==true)
           stmp = " 闰" + stmp;
        str1 += stmp;
       stmp = String.format("%s日", m_yiConn.NumToHz(Nda[2]));
       if(Nda[2] <= 10)
           stmp = "初" + stmp;
       str1 += stmp;

        if (m_set.iDate == 0) {   //北京时间
            strLink = String.format("%s", String.valueOf(F_guali.strshi).trim());
            strLink += "  " + String.valueOf(F_guali.lei).trim();
            paint.getTextBounds(strLink, 0, strLink.length(), rc);
            y += rc.height() + LH;
            can.drawText(strLink, x, y, paint);

            if(F_guali.guaIndex == 1) {
                strLink = String.format("时间：%s", String.valueOf(m_in.chIn).trim());
                switch (m_in.dateStyle) {
                    case 0:
                        strLink += "(年月日时)";

                        break;
                    case 1:
                        strLink += "(年月日时刻)";

                        break;
                    case 2:
                        strLink += "(时分)";

                        break;
                    case 3:
                        strLink += "(分秒)";

                        break;
                    default:
                        break;
                }
                paint.getTextBounds(strLink, 0, strLink.length(), rc);
                y += rc.height() + LH;
                can.drawText(strLink, x, y, paint);
            }
            if (F_guali.guaIndex == 3) {
                strLink = String.format("数字：%s", String.valueOf(m_in.chIn).trim());
                paint.getTextBounds(strLink, 0, strLink.length(), rc);
                y += rc.height() + LH;
                can.drawText(strLink, x, y, paint);

                strLink = String.format("总数：%d，上卦数：%d，下卦数：%d", m_in.total, m_in.up, m_in.down);
                paint.getTextBounds(strLink, 0, strLink.length(), rc);
                y += rc.height() + LH;
                can.drawText(strLink, x, y, paint);
            }
            if (F_guali.guaIndex == 4) {
                strLink = String.format("汉字：%s", String.valueOf(m_in.chIn).trim());
                paint.getTextBounds(strLink, 0, strLink.length(), rc);
                y += rc.height() + LH;
                can.drawText(strLink, x, y, paint);

                strLink = String.format("笔画数：%d，上卦数：%d，下卦数：%d", m_in.total, m_in.up, m_in.down);
                paint.getTextBounds(strLink, 0, strLink.length(), rc);
                y += rc.height() + LH;
                can.drawText(strLink, x, y, paint);
            }
            stmp = String.format("公历:%d年%d月%d日%d时%d分(北京时间)", Gda[0], Gda[1], Gda[2], Gda[3], Gda[4]);
            paint.getTextBounds(stmp, 0, stmp.length(), rc);
            y += rc.height() + LH;
            can.drawText(stmp, x, y, paint);
        } else {   //真太阳时或地方时
            strLink = String.format("%s", String.valueOf(F_guali.strshi).trim());
            strLink += "  :" + String.valueOf(F_guali.lei).trim();
            paint.getTextBounds(strLink, 0, strLink.length(), rc);
            y += rc.height() + LH;
            can.drawText(strLink, x, y, paint);

            if(F_guali.guaIndex == 1) {
                strLink = String.format("时间：%s", String.valueOf(m_in.chIn).trim());
                switch (m_in.dateStyle) {
                    case 0:
                        strLink += "(年月日时)";

                        break;
                    case 1:
                        strLink += "(年月日时刻)";

                        break;
                    case 2:
                        strLink += "(时分)";

                        break;
                    case 3:
                        strLink += "(分秒)";

                        break;
                    default:
                        break;
                }
                paint.getTextBounds(strLink, 0, strLink.length(), rc);
                y += rc.height() + LH;
                can.drawText(strLink, x, y, paint);
            }
            if (F_guali.guaIndex == 3) {
                strLink = String.format("数字：%s", String.valueOf(m_in.chIn).trim());
                paint.getTextBounds(strLink, 0, strLink.length(), rc);
                y += rc.height() + LH;
                can.drawText(strLink, x, y, paint);

                strLink = String.format("总数：%d，上卦数：%d，下卦数：%d", m_in.total, m_in.up, m_in.down);
                paint.getTextBounds(strLink, 0, strLink.length(), rc);
                y += rc.height() + LH;
                can.drawText(strLink, x, y, paint);
            }
            if (F_guali.guaIndex == 4) {
                strLink = String.format("汉字：%s", String.valueOf(m_in.chIn).trim());
                paint.getTextBounds(strLink, 0, strLink.length(), rc);
                y += rc.height() + LH;
                can.drawText(strLink, x, y, paint);

                strLink = String.format("笔画数：%d，上卦数：%d，下卦数：%d", m_in.total, m_in.up, m_in.down);
                paint.getTextBounds(strLink, 0, strLink.length(), rc);
                y += rc.height() + LH;
                can.drawText(strLink, x, y, paint);
            }
            stmp = String.format("公历:%d年%d月%d日%d时%d分(北京时间)", Gda2[0], Gda2[1], Gda2[2], Gda2[3], Gda2[4]);
            paint.getTextBounds(stmp, 0, stmp.length(), rc);
            y += rc.height() + LH;
            can.drawText(stmp, x, y, paint);
            //校正后的时间
            stmp = String.format("公历:%d年%d月%d日%d时%d分", Gda[0], Gda[1], Gda[2], Gda[3], Gda[4]);
            if (m_set.iDate == 1)
                stmp += "(真太阳时)";
            else
                stmp += "(地方时)";
            paint.getTextBounds(stmp, 0, stmp.length(), rc);
            y += rc.height() + LH;
            can.drawText(stmp, x, y, paint);
        }
        paint.getTextBounds(str1, 0, str1.length(), rc);
        y += rc.height() + LH;
        can.drawText(str1, x, y, paint);

        //设置干支
        font = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        paint.setTypeface(font);
        paint.setTextSize(m_fontSize+2);

        send="国";
        paint.getTextBounds(send, 0, send.length(), rc);
        wHei = rc.height();
        wWid = rc.width();
        x = m_xLeft;
        y+=2;
        str1 = String.format("%s%s年  ", Global.Tiangan[F_gua.Gz[0] % 10], Global.Dizhi[F_gua.Gz[0] % 12]);
        str1 += String.format("%s%s月  ", Global.Tiangan[F_gua.Gz[1] % 10], Global.Dizhi[F_gua.Gz[1] % 12]);
        str1 += String.format("%s%s日  ", Global.Tiangan[F_gua.Gz[2] % 10], Global.Dizhi[F_gua.Gz[2] % 12]);
        str1 += String.format("%s%s时  ", Global.Tiangan[F_gua.Gz[3] % 10], Global.Dizhi[F_gua.Gz[3] % 12]);
        if(F_guali.guaIndex == 1  && m_in.dateStyle >0)
            str1 += String.format("%s%s刻",Global.Tiangan[F_gua.Gz[4] % 10], Global.Dizhi[F_gua.Gz[4] % 12]);
        paint.setColor(Color.RED);
        paint.getTextBounds(str1, 0, str1.length(), rc);
        y += rc.height() + LH;
        can.drawText(str1, x, y, paint);

        rcMain.left = 1;
        rcMain.right = wid;
        rcMain.top = (int) (y+wHei*1.2);
        rcMain.bottom = rcMain.top + wHei*2*8;
        //每格宽度
        int geWid = rcMain.width() / 5;
        int geHei = rcMain.height() / 8;
        int t1 ;
        int x1 ;
        
        int yHei;
        
        int[] col = new int[] {Color.BLUE,Color.BLACK,Color.BLUE,Color.rgb(0, 128, 0),Color.rgb(0, 128, 0)  };
         
        int y1 = rcMain.top;

        //写卦名
        for (int i = 0; i < 5; i++) {
            if(i==2 && F_gua.dongCount ==0)
                continue;
            t1 = F_gua.gua[i].index * 8 + F_gua.gua[i].gIndex -1;
            str1 = Global.Gua64[t1];
            paint.getTextBounds(str1, 0, str1.length(), rc);
            x1 = rcMain.left + i*geWid+(geWid-rc.width())/2;
            paint.setColor(col[i]);
            can.drawText(str1, x1,y1+wHei, paint);
        }
        y1= y1+geHei*1;
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        yHei = geHei/3;

        //画爻
        for (int i=0;i<6;i++) {
            for (int j=0;j < 5;j++) {
                if(j==2 && F_gua.dongCount ==0)
                    continue;

                paint.setColor(col[j]);
                t1 = F_gua.gua[j].yao[i]-48;
                //主卦旁标注符号
                if(j==0){
                    stmp = String.format("%s", Fuhao_Old[t1-1]);
                }
                rc.left = rcMain.left+(geWid-wWid*3)/2+geWid*j;
                rc.right = rc.left + wWid*3;
                rc.top = (geHei-yHei)/2+y1;
                rc.bottom = rc.top + yHei;
                
                switch(t1){
                    case 1:
                    case 3:
                        rcTemp.left = rc.left;
                        rcTemp.top = rc.top + (rc.height()-yHei)/2;
                        rcTemp.right = rc.right;
                        rcTemp.bottom = rcTemp.top + yHei;
                        ///填充实心矩形
                        can.drawRect(rcTemp, paint);
                        break;
                    case 2:
                    case 4:
                        rcTemp.left = rc.left;
                        rcTemp.top = rc.top + (rc.height()-yHei)/2;
                        rcTemp.right = rc.left + rc.width()/3;
                        rcTemp.bottom = rcTemp.top + yHei;
                        ///填充实心矩形
                        can.drawRect(rcTemp, paint);
                        //画右边
                        rcTemp.left = (int) (rc.left + rc.width()*0.67);
                        rcTemp.right = rcTemp.left + rc.width()/3;
                        can.drawRect(rcTemp, paint);
                        break;
                }

                if(j ==0){
                    x = rcTemp.right + wWid/4;
                    y = rcTemp.top + rcTemp.height()/2-wHei/2;
                    can.drawText(stmp, x, y+wHei, paint);
                }
                

            }
            y1+=geHei;
        }

        //写卦类说明
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        for(int i =0;i<5;i++){
            if(i==2 && F_gua.dongCount ==0)
                continue;

            str1 = cGuaClass[i];
            paint.getTextBounds(str1, 0, str1.length(), rc);
            x1 = rcMain.left + i*geWid+(geWid-rc.width())/2;
            can.drawText(str1, x1, y1+wHei, paint);
        }
	}

    //////////////////////////////////////////////////////////////
   //函数名称：Draw_Yao_ChongHe
   //入口参数：can 句柄  paint 画笔  wid 宽度 hei 高度
   //出口参数：无
   //函数功能：画六爻冲合
   //////////////////////////////////////////////////////////////
    public void Draw_Yao_ChongHe(Canvas can, Paint paint, int wid, int hei){
        Rect rcRet = new Rect();

        int x1,x2,x3,y1,y2,y3,t1,t2,t3;
        int iRad;
        String stmp;
        float fWid = paint.getStrokeWidth();
        paint.setStrokeWidth(m_lineWid);
        //冲
        x1 = m_clkYao.rcClk_Yao.left+m_clkYao.rcClk_Yao.width()/2;
        y1 = m_clkYao.rcClk_Yao.top+m_clkYao.rcClk_Yao.height()/2;
        iRad = (int) (m_clkYao.iWordWid /6.0F);
        String strVal = m_clkYao.sChong;
        paint.setColor(ChongHe_Color[0]);
        while(strVal.length() > 0){
            t1=strVal.indexOf("*");
            if(t1 >= 0){
                t2 = Integer.parseInt(strVal.substring(0,t1));
                rcRet = this.Find_Gua_Rect(t2);
                x2 = rcRet.left+rcRet.width()/2;
                y2 = rcRet.top+rcRet.height()/2;
                can.drawLine(x1, y1,x2,y2, paint);
                can.drawCircle(x1,y1, iRad, paint);
                can.drawCircle(x2,y2, iRad, paint);

                strVal = strVal.substring(t1+1,strVal.length());
            }
        }
        //合
        strVal = m_clkYao.sHe;
        paint.setColor(ChongHe_Color[1]);
        while(strVal.length() > 0){
            t1 = strVal.indexOf("*");
            if(t1>0){
                t2 = Integer.parseInt(strVal.substring(0,t1));
                rcRet = this.Find_Gua_Rect(t2);
                x2 = rcRet.left+rcRet.width()/2;
                y2 = rcRet.top+rcRet.height()/2;
                can.drawLine(x1, y1,x2,y2, paint);
                can.drawCircle(x1,y1, iRad, paint);
                can.drawCircle(x2,y2, iRad, paint);

                strVal = strVal.substring(t1+1,strVal.length());   
            }
        }

        //画三合
        strVal = m_clkYao.sSanHe;
        paint.setColor(ChongHe_Color[2]);
        while(strVal.length() > 0){
            t1 = strVal.indexOf("*");
            if(t1> 0){
                stmp = strVal.substring(0,t1);
                t3 = stmp.indexOf("_");
                t2 = Integer.parseInt(stmp.substring(0, t3));
                rcRet = this.Find_Gua_Rect(t2);
                x2 = rcRet.left+rcRet.width()/2;
                y2 = rcRet.top+rcRet.height()/2;
                //第二点
                stmp = stmp.substring(t3+1,stmp.length());
                t3 = stmp.indexOf("_");
                t2 = Integer.parseInt(stmp.substring(0, t3));
                rcRet = this.Find_Gua_Rect(t2);
                x3 = rcRet.left+rcRet.width()/2;
                y3 = rcRet.top+rcRet.height()/2;
                strVal = strVal.substring(t1+1,strVal.length());

                can.drawLine(x1, y1, x2, y2, paint);
                can.drawLine(x2, y2, x3, y3, paint);
                can.drawLine(x3, y3, x1, y1, paint);
                can.drawCircle(x1,y1, iRad, paint);
                can.drawCircle(x2,y2, iRad, paint);
                can.drawCircle(x3,y3, iRad, paint);

            }

        }

       //画三会
        strVal = m_clkYao.sHui;
        paint.setColor(ChongHe_Color[3]);
        while(strVal.length() > 0){
            t1 = strVal.indexOf("*");
            if(t1> 0){
                stmp = strVal.substring(0,t1);
                t3 = stmp.indexOf("_");
                t2 = Integer.parseInt(stmp.substring(0, t3));
                rcRet = this.Find_Gua_Rect(t2);
                x2 = rcRet.left+rcRet.width()/2;
                y2 = rcRet.top+rcRet.height()/2;
                //第二点
                stmp = stmp.substring(t3+1,stmp.length());
                t3 = stmp.indexOf("_");
                t2 = Integer.parseInt(stmp.substring(0, t3));
                rcRet = this.Find_Gua_Rect(t2);
                x3 = rcRet.left+rcRet.width()/2;
                y3 = rcRet.top+rcRet.height()/2;
                strVal = strVal.substring(t1+1,strVal.length());

                can.drawLine(x1, y1, x2, y2, paint);
                can.drawLine(x2, y2, x3, y3, paint);
                can.drawLine(x3, y3, x1, y1, paint);
                can.drawCircle(x1,y1, iRad, paint);
                can.drawCircle(x2,y2, iRad, paint);
                can.drawCircle(x3,y3, iRad, paint);
            }

        }
        paint.setStrokeWidth(fWid);


    }

	// 计算冲合的情况
	private void Calc_Yao_Yao_String( int yZhi , int yWei )
	{
		int i, j;
		int yaoTable[][] = new int[20][2];
		int isanhe[] = new int[2];

		// 0-1装入月建日辰
		// 2-7装入附卦
		// 8-13装入主卦
		// 14-19装入变卦
		
		// [i][0]装入地支，[i][1]装入爻在表中的位置索引。
		
		// 月建
		yaoTable[0][1] = 30;
		yaoTable[0][0] = F_gua.Gz[1]%12;

		// 日辰
		yaoTable[1][1] = 31;
		yaoTable[1][0] = F_gua.Gz[2]%12;

		// 附卦
		for( i=6, j=2 ;i>=1 ;i--, j++ )
		{
			int k;
			for( k=0 ;k<6 && F_gua.fuShen[k][0] != i ;k++ )
			{
			}
			if( k < 6 )
				yaoTable[j][0] = F_gua.fuShen[k][1];
			else
				yaoTable[j][0] = -1;
			yaoTable[j][1] = j-2;
		}
		j = 2+6;

		// 装载主卦
		for( i=0 ;i<6 ;i++,j++ )
		{
			yaoTable[j][0] = F_gua.zYao[0][i];
			yaoTable[j][1] = j-2;
		}
		// 装入变卦
		for( i=0 ;i<6 ;i++,j++ )
		{
			if( F_gua.dongCount > 0 )
			{
				yaoTable[j][0] = F_gua.bYao[0][i];
			}
			else
				yaoTable[j][0] = -1;
			yaoTable[j][1] = j-2;
		}
	
		byte he[] = { 3, 2, 1, 0, 11, 10, 9, 8 , 7, 6,5, 4};

		m_clkYao.sChong = "";
		m_clkYao.sHe = "";
		for( i=0 ;i<20 ;i++ )
		{
			if( (yaoTable[i][0] != -1) && (yaoTable[i][1] != yWei) )
			{
				// 冲
				if( ((yZhi-yaoTable[i][0]+12)%12 == 6) )
				{
					m_clkYao.sChong += String.format("%d*", yaoTable[i][1]);
				}
				// 合
				if( (yaoTable[i][0] == he[yZhi]) )
				{
					m_clkYao.sHe +=  String.format("%d*", yaoTable[i][1]);
				}
			}
		}
		
		//------------------------------------------------
		// 处理三合会

		m_clkYao.sSanHe = "";
		m_clkYao.sHui = "";
		for( i=0 ;i<19 ;i++ )
		{
			if( yaoTable[i][1] != yWei && (yaoTable[i][0] != -1) )
			{// 跳过所点击的爻
				for( j=i+1 ;j<20 ;j++ )
				{
					if( yaoTable[j][1] != yWei && yaoTable[j][0] != -1 )
					{
						int zhi1, zhi2, zhi3;
						zhi1 = yZhi;
						zhi2 = yaoTable[i][0];
						zhi3 = yaoTable[j][0];
						if( yZhi == 0 )
							zhi1 = 12;
						if( yaoTable[i][0] == 0 )
							zhi2 = 12;
						if( yaoTable[j][0] == 0 )
							zhi3 = 12;

						// 以三支之积与和判断组合
						isanhe[0] = zhi1*zhi2*zhi3;
						isanhe[1] = zhi1+zhi2+zhi3;

						int iret = -1;

						if( isanhe[0] == 3*7*11 && isanhe[1] == 3+7+11 )
							iret = 2;
						else
						if( isanhe[0] == 4*8*12 && isanhe[1] == 4+8+12 )
							iret = 1;
						else
						if( isanhe[0] == 2*6*10 && isanhe[1] == 2+6+10 )
							iret = 4;
						else
						if( isanhe[0] == 1*5*9 && isanhe[1] == 1+5+9 )
							iret = 0;
						else
						if( isanhe[0] == 12*1*2 && isanhe[1] == 12+1+2 )
							iret = 10;
						else
						if( isanhe[0] == 3*4*5 && isanhe[1] == 3+4+5 )
							iret = 11;
						else
						if( isanhe[0] == 6*7*8 && isanhe[1] == 6+7+8 )
							iret = 12;
						else
						if( isanhe[0] == 9*10*11 && isanhe[1] == 9+10+11 )
							iret = 14;

						// iret小于10为三合，否则为三会
						if( iret != -1 )
						{
							if( iret < 10 )
							{
							m_clkYao.sSanHe += String.format("%d_%d_*", yaoTable[i][1], yaoTable[j][1]);
							}
							else
							{
							m_clkYao.sHui += String.format("%d_%d_*" , yaoTable[i][1], yaoTable[j][1]);
							}
							yaoTable[i][0] = -1;
							yaoTable[j][0] = -1;
						}
					}
				}
			}
		}
	}

	// 依据当前鼠标点击决定卦信息在形中的哪个框里？
	private Rect Find_Gua_Rect( int ind )
	{
		Rect rcRet = new Rect();

		if( ind == 30 )
		{
			rcRet.left = m_clkYao.rcYueZhu.left;
			rcRet.right = m_clkYao.rcYueZhu.right;
			rcRet.top = m_clkYao.rcYueZhu.top;
			rcRet.bottom = m_clkYao.rcYueZhu.bottom;
		}

		if( ind == 31 )
		{
			rcRet.left = m_clkYao.rcRiZhu.left;
			rcRet.right = m_clkYao.rcRiZhu.right;
			rcRet.top = m_clkYao.rcRiZhu.top;
			rcRet.bottom = m_clkYao.rcRiZhu.bottom;
		}

		if( ind < 6 ) // 附卦
		{
			rcRet.left = m_clkYao.rcFu_Gua.left;
			rcRet.right = m_clkYao.rcFu_Gua.right;
			rcRet.top = (int) (m_clkYao.rcFu_Gua.top + m_clkYao.iYaoHei*(5-ind) + (m_clkYao.iYaoHei-m_clkYao.iWordHei)/2.0f);
			rcRet.bottom = (int) (rcRet.top + m_clkYao.iWordHei);
		}
		if( ind >=6 && ind < 12 ) // 主卦
		{
			ind -= 6;
			rcRet.left = m_clkYao.rcZhu_Gua.left;
			rcRet.right = m_clkYao.rcZhu_Gua.right;
			rcRet.top = (int) (m_clkYao.rcZhu_Gua.top + m_clkYao.iYaoHei*(5-ind) + (m_clkYao.iYaoHei-m_clkYao.iWordHei)/2.0f);
			rcRet.bottom = (int) (rcRet.top + m_clkYao.iWordHei);
		}
		if( ind >= 12 && ind < 18 ) // 变卦
		{
			ind -= 12;
			rcRet.left = m_clkYao.rcBian_Gua.left;
			rcRet.right = m_clkYao.rcBian_Gua.right;
			rcRet.top = (int) (m_clkYao.rcBian_Gua.top + m_clkYao.iYaoHei*(5-ind) + (m_clkYao.iYaoHei-m_clkYao.iWordHei)/2.0f);
			rcRet.bottom = (int) (rcRet.top + m_clkYao.iWordHei);
		}
		return rcRet;
	}
	
	public String GetGuaYaoJie()
	{//返回爻解卦解
		return (F_guali.iStyle == 0) ? F_msgout:F_msgout2;
	}
	
	// 取得全部断卦字串
    public String GetDecStr(int iStyle)
    {
        String str;
        if( iStyle == 0 )
        {
        	str=F_msgout;

        	str+= "\n----------------------------------------------------------\n";
            
            // 财运
            str+=P_CaiYun();
            str+= "---------------------------------------------------------\n";

            // 行人
            str+=P_XingRen();
            str+= "---------------------------------------------------------\n";

            // 住宅
            str+=P_ZhuZhai();
            str+= "---------------------------------------------------------\n";

            // 疾病
            str+=P_JiBing();
            str+= "---------------------------------------------------------\n";

            // 天气
            str+=P_TianQi();
            str+= "---------------------------------------------------------\n";

            // 考学
            str+=P_KaoXue();
            str+= "---------------------------------------------------------\n";

            // 生意
            str+=P_ShengYi();
            str+= "---------------------------------------------------------\n";

            // 婚姻
            str+=P_HunYun();
            str+= "---------------------------------------------------------\n";

            str+=P_ShiWu();
            str+= "---------------------------------------------------------\n";
            
            str+= Get_YiJing_Gua();
            str             += "---------------------------------------------------------";

            str += "\n\n";
        }
        else
        {
        	str=F_msgout2;

            str+= Get_YiJing_Gua();
            str += "---------------------------------------------------------";

            str += "\n\n";
        }
        return str;
    }
}
