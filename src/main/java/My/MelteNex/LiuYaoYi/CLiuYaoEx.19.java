package My.MelteNex.LiuYaoYi;
import android.graphics.Rect;

/**
 * Builds the tap hints for a six-line hexagram: the hidden-spirit line, the main hexagram and the
 * changed hexagram.
 */
public class CLiuYaoEx {
	private String m_strHint;
	public Rect g_yaoRc;
	TGuaInfo F_gua;
	public TClickLiuYaoRect m_clkYao;
	public String ImgYaoHint(float X,float Y,boolean[] bRet)
	{  
		StringBuffer textBuf=new StringBuffer();
		String strHint=""; 
		// Single-element arrays act as out-parameters for YaoState.
		int[] score={0};  
		byte[] huaiSheng={0};
		// Shifts the touch Y below the menu bar so it matches g_yaoRc coordinates.
		float Y_Off=Y-Global.MyMenuHei;
		// bRet[0] reports whether the tap hit the hexagram; on a miss the hint is empty.
		bRet[0]=true; 		
		if(X>g_yaoRc.left&&X<g_yaoRc.width()*0.7&&Y_Off>g_yaoRc.top&&Y_Off<g_yaoRc.bottom)
		{  //判断触点在卦上
			int yiHei=(int)(g_yaoRc.height()/6.0);
			// Row 0 is the top of the drawing, which is line index 5. For example, with a height
			// of 600, yiHei is 100, so an offset of 250 gives row 2, line index 3, shown as "4爻".
			int ClkYao=(int)((Y_Off-g_yaoRc.top)*1.0/yiHei)%6;
			int dongCount=F_gua.dongCount;
			// fuShen[i][0] holds 6 minus the zero-based line index, so the top line (index 5)
			// matches 1.
			if(F_gua.fuShen[0][0]==6-(5-ClkYao)||F_gua.fuShen[1][0]==6-(5-ClkYao))
			{  //伏神
				byte index=0;
				if(6-(5-ClkYao)==F_gua.fuShen[0][0])
					index=0;
				else index=1;
				String fzYaoZi=String.format("%d爻",5-(ClkYao)+1);
				int zhiYao=F_gua.fuShen[index][1];
				// dongCount is zeroed only for this YaoState call. It must be restored before the
				// main-hexagram call, which uses the real count.
				F_gua.dongCount=0;
				YaoState(fzYaoZi,5-ClkYao,zhiYao,score,huaiSheng,textBuf);
				int huaHeY=score[0];
				int huaiSeSheng=huaiSheng[0];
				String fuShenString=textBuf.toString();      
				F_gua.dongCount=(byte) dongCount;
				strHint=strHint+"伏神："; 
				strHint=strHint+fzYaoZi;
				strHint=strHint+fuShenString+"\n\n";
			}
			 String zhuGuaYao=String.format("%d爻",5-(ClkYao)+1);
			 int zhiYao=F_gua.zYao[0][5-ClkYao];
			 YaoState(zhuGuaYao,5-ClkYao,zhiYao,score,huaiSheng,textBuf);
			 int huaHeY=score[0];
			 int huaiSeSheng=huaiSheng[0];
			 String zhuGuaString=textBuf.toString();      
			 strHint=strHint+"主卦：";
			 strHint=strHint+zhuGuaYao;
			 strHint=strHint+zhuGuaString+"\n\n";
			 String bianGuaYao=String.format("%d爻",5-(ClkYao)+1);
			 zhiYao=F_gua.bYao[0][5-ClkYao];
			 F_gua.dongCount=0;
			 YaoState(bianGuaYao,5-ClkYao,zhiYao,score,huaiSheng,textBuf);
			 int huaQianY=score[0];
			 int huaiSeBian=huaiSheng[0];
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
	private String Clikc_Yao_StringInfo(int iYaoZhi,int iSelYao)
	{
		 StringBuffer textBuf=new StringBuffer();
		 String strHint="";
		 int[] score={0};
		 byte[] huaiSheng={0};
		 // iSelYao picks the column: 0 is the hidden spirit, 1 is the main hexagram and 2 is the
		 // changed hexagram.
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
			// With no matching hidden spirit, the hint stays empty and rcClk_Yao is left
			// unchanged.
			if(iFz!=-1)
			{
				String fzYaoZi=String.format("%d爻",iYaoZhi+1);
				int zhiYao=F_gua.fuShen[iFz][1];
				F_gua.dongCount=0;
				YaoState(fzYaoZi,iYaoZhi,zhiYao,score,huaiSheng,textBuf);
				int huaHeY=score[0];
				int huaiSeSheng=huaiSheng[0];
				String fuShenString=textBuf.toString();      
				F_gua.dongCount=(byte) dongCount;
				strHint=strHint+"伏神："; 
				strHint=strHint+fzYaoZi;
				strHint=strHint+fuShenString;	
				// The second argument encodes the column as an offset: 0, 6 or 12 plus the line
				// index.
				Calc_Yao_Yao_String(zhiYao,iYaoZhi);
				this.m_clkYao.rcClk_Yao.left=m_clkYao.rcFu_Gua.left;
				this.m_clkYao.rcClk_Yao.right=m_clkYao.rcFu_Gua.right;
				// Centres the word in its row. For example, with top 100, iYaoHei 40, iWordHei 20
				// and iYaoZhi 5, top is 110 and bottom is 130.
				this.m_clkYao.rcClk_Yao.top=(int) (m_clkYao.rcFu_Gua.top+m_clkYao.iYaoHei*(5-iYaoZhi)+(m_clkYao.iYaoHei-m_clkYao.iWordHei)/2.0f);
				this.m_clkYao.rcClk_Yao.bottom=(int) (m_clkYao.rcClk_Yao.top+m_clkYao.iWordHei);
			}
		 }
		 if(iSelYao==1)
		 {
			String zhuGuaYao=String.format("%d爻",iYaoZhi+1);
			int zhiYao=F_gua.zYao[0][iYaoZhi];
			YaoState(zhuGuaYao,iYaoZhi,zhiYao,score,huaiSheng,textBuf);
			int huaHeY=score[0];
			int huaiSeSheng=huaiSheng[0];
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
			int huaQianY=score[0];
			int huaiSeBian=huaiSheng[0];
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
		Rect xyRc=new Rect();  
		int iRet=0;
		float Y_Off=Y-Global.MyMenuHei;
		Rect rc=m_clkYao.rcColor;
		if(X>=rc.left&&X<rc.right)
			if(Y_Off>=rc.top&&Y_Off<rc.bottom)
			{
				// Cycles iColor through 0, 1 and 2.
				m_clkYao.iColor=(++m_clkYao.iColor)%3;
			}		
		rc=m_clkYao.rcYao;
		if(X>=rc.left&&X<rc.right)
		{
			if(Y_Off>=rc.top&&Y_Off<rc.bottom)
			{			
				int ClkYao=(int)((Y_Off-rc.top)*1.0/m_clkYao.iYaoHei)%6;//第几爻 
 				int ClkGua=0;//第几个卦
				// With two columns the result is shifted to 1 or 2, so iSelYao keeps meaning main
				// or changed. For example, with width 300 and an offset of 150, two columns give
				// 1+1=2.
				if(F_gua.bShowFuShen)
					ClkGua=(int)((X-rc.left)/(rc.width()/3))%3;
				else
				{
					ClkGua=(int)((X-rc.left)/(rc.width()/2))%2;
					ClkGua=ClkGua+1;
				} 
				// Tapping a line toggles it. Selecting a line clears all the others, so at most
				// one stays shown.
				m_clkYao.bShowYao[5-ClkYao]=!m_clkYao.bShowYao[5-ClkYao];
				if(m_clkYao.bShowYao[5-ClkYao])
				{
					m_strHint=Clikc_Yao_StringInfo(5-ClkYao,ClkGua);
					for(int i=0;i<6;i++)
						if(i!=(5-ClkYao))
							m_clkYao.bShowYao[i]=false;
				}else
					m_strHint="";
			}
		}   
		// Always returns 0.
		return iRet;
	}
	/**
	 * iWhere%12 picks the branch group and iWhere%10 picks the stem. For example, 14 gives the 寅
	 * group and 戊. iWhere must be non-negative, or the remainders would index outside the tables.
	 */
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
}
