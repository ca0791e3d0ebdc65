package My.MelteNex.LiuYaoYi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

// Builds the date and hexagram text for a reading, fills in the line details,
// and prepares the drawing surface.
public class CLiuYaoEx {
	private static final byte DiZhiwx[];
	private static final byte Xtwx[];
	String F_msgout,F_msgout2;
	private double m_dJieLast, m_dJieNext;
	public int m_scrHei;
	public int m_scrWid;
	private String m_strHint;
	short Gda[];
	short Nda[];
	short Gda2[];
	TGuaInfo F_gua;
	public TGlInfo F_guali;
	TGuaInputInfo m_in;
	TLiuYaoSet m_set;
	byte Lqcy[];
	MYiDateEx m_yiConn;
		public Bitmap m_scBitmap;
		private Canvas m_scCanvas;
		private Rect m_scRect;
		public TClickLiuYaoRect m_clkYao;
		
		public boolean LyRun(TGlInfo pInput, TGuaInputInfo in) {

			F_guali.CopyData(pInput);// 拷贝一份
			m_in.CopyData(in);
			
			ReadSet();
			// On failure, F_guali and m_in have already been overwritten, but no message text has
			// been built.
			if (!DateConvert())
			return false;

     if(m_set.qianGua==0) Lqcy[0]=1; else Lqcy[0]=7;
		GetGz();
		
		// Adding 6000, a multiple of 60, keeps the sum non-negative for years down to -6897
		// without changing the remainder. For example, shengNian 2000 gives 8897 % 60 = 17, so
		// Tiangan[7] and Dizhi[5].
		F_gua.nianMing=(byte)((F_guali.shengNian+897+6000)%60);
		
		
		F_msgout=String.format("%s(年命：%s%s)，%s",
				String.valueOf(F_guali.name).trim(),Global.Tiangan[F_gua.nianMing%10],Global.Dizhi[F_gua.nianMing%12],String.valueOf(F_guali.diname).trim());
		String strTime="";
		strTime+=String.format("%s年",m_yiConn.NumToHz(Nda[0]));
		String tmpTime=String.format(" %s月 ",m_yiConn.NumToHz(Nda[1]));
		if(Nda[1]==1) tmpTime=" 正月 ";
		// Applied after the month 1 substitution, so the prefix wraps either form.
		if(F_guali.nlrun) tmpTime=" 闰"+tmpTime;
		strTime+=tmpTime;
		tmpTime=String.format("%s日",m_yiConn.NumToHz(Nda[2]));
		// Days 1 to 10 get the prefix.
		if(Nda[2]<=10) tmpTime="初"+tmpTime;
		strTime +=tmpTime;
		int tmpH=Nda[3];
		// Odd hours are rounded up to the next even hour, so each name covers two hours. Hours 23
		// and 0 both give Dizhi[1], and hours 1 and 2 give Dizhi[2].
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

			 // tmpTime is reused here; its earlier value has already been added to strTime.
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
	        // Adding 12 keeps the result non-negative before the modulo. Doubling gives an even
	        // index from 0 to 22: Gz[1]%12=2 gives 0, and 1 gives 22.
	        int tmpjq=((F_gua.Gz[1]%12-2+12)%12)*2;
	        String strJQ=String.format("%s",Global.JieQiName[tmpjq]);
	        
	        //显示最近节气(上一个,下一个)及干支历
	        m_yiConn.Julian2Cal(m_dJieLast,nTemp);
	        // 公元前的年份少算一年
	        if(nTemp[0]<=0) nTemp[0]-=1;
	        strJQ+=String.format(":%d-%d-%d %d:%d，",nTemp[0],nTemp[1],nTemp[2],nTemp[3],nTemp[4]);

	        // The next name is two steps on, wrapping 22 to 0.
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
	        
	        // Assumes gIndex is 1..8, which gives eight entries per index. gIndex 7 and 8 get the
	        // extra labels below.
	        int tmpi=F_gua.gua[0].index*8+F_gua.gua[0].gIndex-1;
	        
            tmpstr+= "主卦:"+Global.Gua64[tmpi];
            tmpstr +=String.format("-%s%d",Global.Gx[F_gua.gua[0].index],F_gua.gua[0].gIndex);
            
            if(F_gua.gua[0].gIndex==7) tmpstr+=":游魂";
            else if(F_gua.gua[0].gIndex ==8) tmpstr+=":归魂";
            // The changed hexagram is printed only when at least one line moves.
            if(F_gua.dongCount >0)
            {
                tmpi =F_gua.gua[2].index*8+F_gua.gua[2].gIndex-1;
                tmpstr +="，变卦:"+Global.Gua64[tmpi];
                tmpstr +=String.format("-%s%d",Global.Gx[ F_gua.gua[2].index], F_gua.gua[2].gIndex);
            }
            
            // 旬空
            int tmpii=F_gua.Gz[2]-1;
	        // Gz[2]-1 wraps into 0..59, and each block of ten gives a pair two places lower.
	        // Gz[2]=1 gives pair 11,0; Gz[2]=0 gives 59, so pair 1,2. This must stay identical to
	        // the riKong calculation below.
	        if(tmpii<0) tmpii+=60;
	        tmpii=11-(tmpii/10)*2;
	         tmpstr+=String.format(" [%s %s:空]\n",Global.Dizhi[(tmpii)%12],Global.Dizhi[(tmpii+1)%12]);
	        
	        
           String strSerial = "";
           // Maps i to gua slots 1, 3 and 4; the default branch is never reached.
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
		// Strings are immutable, so F_msgout2 keeps the text built so far even if JieYao or JieGua
		// reassign F_msgout.
		F_msgout2=F_msgout;
		JieYao();
		JieGua();

		// Maps a five-element difference of 0..4 to a state code.
		byte t_state[]={0,1,4,3,2};
		 byte cYao, yName;
		    byte []p6qin=new byte[1];
		    byte []pCount = new byte[1];
		    byte []pWs = new byte[1];
		    int []pscore = new int[1];
		    byte []pHua = new byte[1];
				 // Repeats the pair calculation used for the printed text above, so riKong matches
				 // what was shown.
				 tmpii=F_gua.Gz[2]-1;
			     if(tmpii<0) tmpii+=60;
			     tmpii=11-(tmpii/10)*2;
		           
		           F_gua.riKong[0] = (byte)(tmpii);
		           F_gua.riKong[1] = (byte)((tmpii + 1) % 12);

		           F_gua.guaYin[0] = 0;
		           F_gua.guaYin[1] = 0;

		           for (int i = 0; i < 2; i++)
		           {

		               // Five-element difference taken modulo 5; 2 or 3 marks that side with 1.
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
		               // Uses index 4 when i is 0 and index 1 when i is 1.
		               if ((F_gua.zYao[0][4 - i * 3] == F_gua.bYao[0][4 - i * 3]))
		                   bChuang = true;
		               else bChuang = false;

		               if (bChuang && F_gua.gua[0].cGua[i] != F_gua.gua[2].cGua[i])
		               {
		                   // This check runs after the five-element check, so the value 2
		                   // overrides 1 for the same side.
		                   if (i == 0) F_gua.guaYin[0] = 2;
		                   else F_gua.guaYin[1] = 2;
		               }
		           }
		           for (int i = 0; i < 5; i++)
		           {
		               // One-element arrays act as out-parameters for SearchYong and YaoState.
		               SearchYong((byte)i, p6qin, pCount, pWs);
		               
		               F_gua.liuQin[i].index = p6qin[0];//六亲
		               F_gua.liuQin[i].count = pCount[0];
		               F_gua.liuQin[i].zhi = pWs[0];//地支
		                
		               YaoState( F_gua.liuQin[i].index, F_gua.liuQin[i].zhi, pscore, pHua);
		               
		               F_gua.liuQin[i].score=pscore[0];
		               F_gua.liuQin[i].huaChu=pHua[0];
		               F_gua.liuQin[i].wuXing =(byte)(DiZhiwx[F_gua.liuQin[i].zhi]/2);
		               yName=F_gua.liuQin[i].index;
		               // yao holds digit characters, so subtracting 48 gives the digit; the string
		               // is read in reverse of yName.
		               F_gua.liuQin[i].yao = (byte)(F_gua.gua[0].yao[5-yName]-48);
		               
		               //五行对应

		               int tmpwx=F_gua.liuQin[i].wuXing - DiZhiwx[F_gua.Gz[1]%12]/2;
		               if( tmpwx<0) tmpwx+=5;
		               F_gua.liuQin[i].state =(byte) t_state[tmpwx];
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
		            F_gua.shi.state = (byte)t_state[tmpwx];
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
		            F_gua.ying.state = (byte)t_state[tmpwx];

		         

		            m_clkYao.MyInit();

		            m_strHint="";

		            m_scRect.left=0;
		            m_scRect.right=(int) m_scrWid;
		            m_scRect.top=0;
		            m_scRect.bottom=(int)m_scrHei;
		            // The bitmap is created only on the first run, so later changes to m_scrWid or
		            // m_scrHei do not resize it. createBitmap throws if either size is zero.
		            if(m_scBitmap==null||m_scCanvas==null)
		            {
		                m_scBitmap=Bitmap.createBitmap(m_scRect.width(), m_scRect.height(),Bitmap.Config.ARGB_8888);
		                m_scCanvas=new Canvas();
		                m_scCanvas.setBitmap(m_scBitmap);
		            }

			return true;
		}

}
