package My.MelteNex.LiuYaoYi;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**************************************************************************
	ClassName:		CLiuYaoEx
	Comment:		六爻基类对象
***************************************************************************/
public class CLiuYaoEx {

    private static final String[] Fuhao_Old;

    TGuaInfo F_gua;                           //卦信息
    
    public TGlInfo F_guali;                          //卦理信息
    
    private int m_fontSize;
    TGuaInputInfo m_in;                 	 //卦输入信息

    /**
     * Holds year, month, day, hour, minute; in non-Beijing modes this is the corrected time.
     */
    short[] Gda;                    //公历
    /**
     * Same layout as Gda; it holds the Beijing time when a corrected time is shown.
     */
    short[] Gda2;                   //备用时间
    /**
     * Holds lunar year, month, day.
     */
    short[] Nda;                    //农历

    TLiuYaoSet m_set;
    private Rect m_scRect;
    MYiDateEx m_yiConn;                      //阴阳历转换类
    private int m_xLeft;
    /**
     * Line gap in pixels; DrawMeiHuaPan recomputes it from the font size.
     */
    private int LH = 10;


    public TClickLiuYaoRect m_clkYao;
    
    //变化色 冲合三合会合等颜色
    private final int[] ChongHe_Color = new int[] { Color.rgb(255, 0, 0),Color.rgb(0, 160, 0), Color.YELLOW, Color.rgb(146, 0, 159)};
    private float m_lineWid;

	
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
        // Line gap is a third of one CJK glyph height, e.g. a 30px glyph gives a 10px gap. "国" is
        // measured as a typical full-width glyph.
        LH  = wHei / 3;
        m_xLeft = 8;
        int x = m_xLeft;
        int y = 3;
        String str1;
        // The year-of-birth stem and branch repeat every 10 and 12, so nianMing 13 gives
        // Tiangan[3] and Dizhi[1].
        String strLink = String.format("%s(%s%s),地点:%s", String.valueOf(F_guali.name).trim(),
        		Global.Tiangan[F_gua.nianMing % 10],Global.Dizhi[F_gua.nianMing % 12],
        		String.valueOf(F_guali.diname).trim());
        if(m_set.iDate > 0)
        	strLink += String.format(",经度:%1.1f", F_guali.jingdu);
       
        paint.getTextBounds(strLink, 0, strLink.length(), rc);
        // drawText takes the baseline, so y advances by the text height before drawing; otherwise
        // the line would overlap the one above.
        y += rc.height() + LH;
        can.drawText(strLink, x, y, paint);

        //设置农历
       str1 = String.format("农历:");
       str1 += String.format("%s年", m_yiConn.NumToHz(Nda[0]));
       stmp = String.format(" %s月 ", m_yiConn.NumToHz(Nda[1]));
       // Month 1 is shown as 正月. The leap prefix is added afterwards, so a leap first month reads
       // 闰正月.
       if(Nda[1] ==1)
           stmp = " 正月 ";
       if(F_guali.nlrun  ==true)
           stmp = " 闰" + stmp;
        str1 += stmp;
       stmp = String.format("%s日", m_yiConn.NumToHz(Nda[2]));
       // Days 1 to 10 take the 初 prefix, e.g. day 10 reads 初十.
       if(Nda[2] <= 10)
           stmp = "初" + stmp;
       str1 += stmp;

        // iDate 0 shows only Gda as Beijing time. Any other value shows Gda2 as the Beijing time
        // and Gda as the corrected time: 1 is true solar time, anything else is local time.
        if (m_set.iDate == 0) {   //北京时间
            strLink = String.format("%s", String.valueOf(F_guali.strshi).trim());
            strLink += "  " + String.valueOf(F_guali.lei).trim();
            paint.getTextBounds(strLink, 0, strLink.length(), rc);
            y += rc.height() + LH;
            can.drawText(strLink, x, y, paint);

            // guaIndex 1 casts from a time, 3 from numbers, 4 from Chinese characters. Each adds
            // its own input lines before the Gregorian date.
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

        // The font was changed to bold and 2 larger, so the glyph size is measured again. The grid
        // below is sized from the new wHei and wWid.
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
        // The 刻 pillar Gz[4] appears only for time-based casting (guaIndex 1) when the input style
        // includes 刻 or finer.
        if(F_guali.guaIndex == 1  && m_in.dateStyle >0)
            str1 += String.format("%s%s刻",Global.Tiangan[F_gua.Gz[4] % 10], Global.Dizhi[F_gua.Gz[4] % 12]);
        paint.setColor(Color.RED);
        paint.getTextBounds(str1, 0, str1.length(), rc);
        y += rc.height() + LH;
        can.drawText(str1, x, y, paint);

        rcMain.left = 1;
        rcMain.right = wid;
        rcMain.top = (int) (y+wHei*1.2);
        // The pan is 8 rows of two glyph heights each: gua names, six yao rows, then class labels.
        // The width is split into 5 columns, one per entry of cGuaClass.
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
            // With no moving yao there is no 变卦, so column 2 stays empty. The yao and label loops
            // below skip the same column and must stay in step with this one.
            if(i==2 && F_gua.dongCount ==0)
                continue;
            // gIndex is 1-based, hence the -1. Each index covers 8 entries of Gua64, so index 2
            // with gIndex 3 gives 2*8+3-1 = 18.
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
        // Each bar is a third of the row height, centred vertically in its row.
        yHei = geHei/3;

        //画爻
        for (int i=0;i<6;i++) {
            for (int j=0;j < 5;j++) {
                if(j==2 && F_gua.dongCount ==0)
                    continue;

                paint.setColor(col[j]);
                // yao[i] holds a character code; subtracting 48 maps '1'..'4' to 1..4. 1 and 3
                // draw a solid bar, 2 and 4 a broken bar. Fuhao_Old is indexed from 0, hence t1-1.
                t1 = F_gua.gua[j].yao[i]-48;
                //主卦旁标注符号
                if(j==0){
                    stmp = String.format("%s", Fuhao_Old[t1-1]);
                }
                // Each yao is three glyph widths wide, centred in column j.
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
                    // The Fuhao_Old symbol goes just right of the main-gua yao, vertically centred
                    // on the bar. This runs only for column 0, where stmp was set.
                    x = rcTemp.right + wWid/4;
                    y = rcTemp.top + rcTemp.height()/2-wHei/2;
                    can.drawText(stmp, x, y+wHei, paint);
                }
                

            }
            // After six yao rows, y1 sits on the last row, which holds the class labels.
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
            x1 = (int) (rcMain.left + i*geWid+(geWid-rc.width())/2);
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
        Rect rcTemp = new Rect();
        Rect rcRet = new Rect();

        int x1,x2,x3,y1,y2,y3,t1,t2,t3;
        int iRad;
        String stmp;
        // The caller's stroke width is saved here and restored at the end, so the thicker
        // connection lines do not leak into later drawing.
        float fWid = paint.getStrokeWidth();
        paint.setStrokeWidth(m_lineWid);
        //冲
        x1 = m_clkYao.rcClk_Yao.left+m_clkYao.rcClk_Yao.width()/2;
        y1 = m_clkYao.rcClk_Yao.top+m_clkYao.rcClk_Yao.height()/2;
        iRad = (int) (m_clkYao.iWordWid /6.0F);
        String strVal = m_clkYao.sChong;
        paint.setColor(ChongHe_Color[0]);
        // Each entry in sChong is an integer rectangle id followed by '*', e.g. "3*5*" links the
        // clicked yao to rectangles 3 and 5. strVal only shrinks when a '*' is found, so the
        // string must be empty or end with '*'.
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
        // Same "id*" format as 冲. The first character is not accepted as '*' here, so an entry
        // needs at least one digit before it.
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
                // A 三合 entry holds two ids, each followed by '_', then '*', e.g. "2_5_*". That
                // entry draws a triangle through the clicked yao and rectangles 2 and 5.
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
        // Same "a_b_*" entry format as 三合, drawn as a triangle in the 三会 colour.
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



 
}
