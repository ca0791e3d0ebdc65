package My.MelteNex.LiuYaoYi;
import android.graphics.Rect;

public class CLiuYaoEx {

	TGuaInfo F_gua;
	public TGlInfo F_guali;
	public TClickLiuYaoRect m_clkYao;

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
			// Table slots 2..7 take fuShen positions 6 down to 1. A position with no fuShen entry
			// stays -1 and is skipped below.
			for( k=0 ;k<6 && F_gua.fuShen[k][0] != i ;k++ )
			{
			}
			if( k < 6 )
				yaoTable[j][0] = F_gua.fuShen[k][1];
			else
				yaoTable[j][0] = -1;
			// The stored position index runs 0-5 for the fu hexagram, 6-11 for the main one and
			// 12-17 for the changed one. Month is 30 and day is 31. Find_Gua_Rect expects these
			// same values.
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
			// With no moving yao there is no changed hexagram, so its six slots stay -1.
			if( F_gua.dongCount > 0 )
			{
				yaoTable[j][0] = F_gua.bYao[0][i];
			}
			else
				yaoTable[j][0] = -1;
			yaoTable[j][1] = j-2;
		}
	
		// Each entry holds the he partner of its index, so yZhi must be 0..11.
		byte he[] = { 3, 2, 1, 0, 11, 10, 9, 8 , 7, 6,5, 4};

		m_clkYao.sChong = "";
		m_clkYao.sHe = "";
		for( i=0 ;i<20 ;i++ )
		{
			// This skips the clicked yao by its position and skips empty slots marked -1.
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
						int fff1, fff2, fff3;
						fff1 = yZhi;
						fff2 = yaoTable[i][0];
						fff3 = yaoTable[j][0];
						// Mapping branch 0 to 12 keeps the product non-zero, so product and sum
						// together pick out one triple. For example, 0,4,8 gives 12*4*8=384 and a
						// sum of 24, which is the 4*8*12 case.
						if( yZhi == 0 )
							fff1 = 12;
						if( yaoTable[i][0] == 0 )
							fff2 = 12;
						if( yaoTable[j][0] == 0 )
							fff3 = 12;

						// 以三支之积与和判断组合
						isanhe[0] = fff1*fff2*fff3;
						isanhe[1] = fff1+fff2+fff3;

						int iret = -1;

						// iret below 10 marks a san he and 10 or more marks a hui.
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
							// Marking both branches as used keeps them out of any later triple, so
							// each entry counts in at most one san he or hui.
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
		// Any other index returns an empty Rect.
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
			// Row 5-ind counts from the top, so index 0 is the bottom yao. The word is centred in
			// its row: with iYaoHei 40, iWordHei 20 and ind 0, top is the box top plus 210.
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
	
	String F_msgout;
	String F_msgout2;
	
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
