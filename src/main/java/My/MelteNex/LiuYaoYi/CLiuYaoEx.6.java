package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.widget.ArrayAdapter;
import java.util.Date;

public class CLiuYaoEx
{
	public TGlInfo 		F_guali;															// 装卦后的结果，既有阳这有阴爻。
	private ArrayAdapter        m_adapter; 
	private Activity	m_activi;															// 主活动界面activity。
	private static final byte[] Xtwx;		// 八卦的五行序号。
	private static final byte[] DiZhiwx;	// 十二地支的五行值（除以2得五行序号）。
	private static final String		Wang[]			= {"旺","相","休","囚","死"};
	TGuaInfo F_gua;
	String F_msgout2;
	
	/**
	 * gScore[0] is overwritten, but text is appended to gStr, so callers clear gStr between uses.
	 */
	private void GuaState(int gIndex,int []gScore,StringBuffer gStr)
	{
		gScore[0]=0;
		int st=Xtwx[gIndex]-DiZhiwx[F_gua.Gz[1]%12]/2;
		if(st<0) st+=5;
		
		// The mod-5 element difference picks the state: 0 is 旺 scoring 100, 1 is 相 80, 4 is 休 60,
		// 3 is 囚 50, 2 is 死 35.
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
			// cGua[0] is the outer trigram and cGua[1] the inner. A mod-5 difference of 2 or 3
			// between the main and changed trigram counts as 反吟.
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
			// gIndex runs 1 to 8 within each palace, hence the -1; 7 and 8 are read below as 游魂
			// and 归魂.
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
		// i=1 is the main 用 trigram, 2 and 3 are the 互 trigrams, 4 and 5 are the 变 trigrams. A
		// difference of 0 or 4 counts as support, matching the 比和 and 用生体 cases above.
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
			// The tally is built even without moving lines but printed only with them; only a net
			// power beyond ±50 tips the verdict.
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
	private void Qg_zugua(short pind,char []sgua)
	{
		short i,m;
		// The bits of 7-pind are read low bit first, odd giving '1': pind 0 yields "111" and pind
		// 7 yields "222". sgua needs room for four chars, since index 3 gets the terminator.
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
			// With an odd length the middle digit goes to the lower number: "123" gives up 1 and
			// down 5. Each char is read as a digit by subtracting '0'.
			if(i+1<=len/2)
				up+=str1.charAt(i)-48;
			else
				down+=str1.charAt(i)-48;
		}
		
		pIn.up=(short)up;
		pIn.down=(short)down;
		pIn.total=(short)(up+down);
		// A sum divisible by 8 maps to index 7, so 8 and 16 give the same trigram as 0.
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
		// A remainder of 0 counts as 6, then 7-i turns it into a string index. Total 13 gives
		// remainder 1 and marks zg[5]; total 12 marks zg[0].
		i=7-i; // 动爻。
		m=F_guali.zg[i-1]-48; 
		// The moving line is written as '3' for a yang digit '1' and '4' for a yin '2', which
		// JieGua detects with >'2'. bg flips the same line, '1' to '2' and '2' to '1'.
		F_guali.zg[i-1]=(char)(m+50);
		F_guali.bg[i-1]=(char)(51-m);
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
			// trim drops the trailing NUL padding of the char array, so only the entered digits
			// are counted.
			len=String.valueOf(gIn.cOne).trim().length();
			for(i=1;i<=len;i++) {
				if(i<=len/2) up+=gIn.cOne[i-1]-48;
				else		down+=gIn.cOne[i-1]-48;
			}
		}
		else
		{
			len=String.valueOf(gIn.cOne).trim().length();
			for(up=i=0;i<len;i++) up+=gIn.cOne[i]-48;
			
			len=String.valueOf(gIn.cTwo).trim().length();
			for(down=i=0;i<len;i++) down+=gIn.cTwo[i]-48;
		}
		
		/*** 起卦时辰 ****/
		shi=sTime.getHours();
		// Odd hours round up to the next even hour, and the result runs 1 to 12: hours 23 and 0
		// both give 1, hour 22 gives 12.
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
		m=F_guali.zg[i-1]-48; 
		F_guali.zg[i-1]=(char)(m+50);
		F_guali.bg[i-1]=(char)(51-m);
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
		// Each entry and its index sum to 3 mod 12, for example 0 with 3 and 4 with 11, so the
		// table is its own inverse.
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
		// The day ganzhi is taken as 1 to 60. Stepping back one and dividing by 10 gives the
		// decade 0 to 5, whose empty branches are 11-2i and the next one: 1 gives 11 and 0, 60
		// gives 1 and 2.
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
		// yIndex above 2 reads the outer trigram cGua[0], otherwise the inner cGua[1].
		if(yIndex>2)
			i=0;
		else
			i=1;
		str +="\n  ○";
		str +=(String)m_adapter.getItem(F_gua.gua[0].cGua[i]);
		str +="\n";
		return str;
		
	}

}
