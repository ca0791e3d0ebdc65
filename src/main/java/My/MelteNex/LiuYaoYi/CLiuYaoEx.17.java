package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.widget.ArrayAdapter;

public class CLiuYaoEx {

	private Activity m_activi;

	private ArrayAdapter m_adapter;

	public int m_scrWid = 0;

	public int m_scrHei = 0;

	public Bitmap m_scBitmap;

	private Canvas m_scCanvas;

	private Rect m_scRect;

	private Paint m_sPaint;

	private int m_fontSize;

	private float m_lineWid;

	private int m_xLeft;

	private int LH = 10;

	TGuaInfo F_gua;

	public TGlInfo F_guali;

	short[] Gda;

	short[] Gda2;

	short[] Nda;

	MYiDateEx m_yiConn;

	private String m_strHint;

	TLiuYaoSet m_set;

	TGuaInputInfo m_in;

	private String Get_YiJing_Gua() {

		int iPos;

		String strLink = "", strText, strDeal, str1, str2;

		String[] strDiName = { "初", "二", "三", "四", "五", "上" };

		m_adapter = ArrayAdapter.createFromResource(m_activi, R.array.id100,
				android.R.layout.simple_spinner_item);

		strLink += "易经卦爻辞(原文)：\n";

		// Each hexagram takes 7 entries in id100: its own text, then one per line. For example,
		// index 1 and gIndex 3 give 1*56 + 2*7 = 70.
		int iIndex = F_gua.gua[0].index * 8 * 7 + (F_gua.gua[0].gIndex - 1)
				* 7;

		// gIndex is 1-based. For example, index 2 and gIndex 1 give 2*8 + 0 = 16, and the
		// plain-text arrays below use the same index.
		strDeal = Global.Gua64[F_gua.gua[0].index * 8 + F_gua.gua[0].gIndex - 1]; // 获取卦名

		strLink += "◆" + strDeal + ":";
		strText = (String) m_adapter.getItem(iIndex); // 获取卦爻辞
		// The first entry must have a 't' before an 'x'. The name comes before 't', the judgement
		// sits between them, and the rest follows 'x'.
		iPos = strText.indexOf("t"); // 获取分隔标识位置
		str2 = strText.substring(iPos + 1, strText.indexOf("x"));
		strLink += strText.substring(0, iPos) + "\n  " + str2 + "\n";
		strText = strText.substring(strText.indexOf("x") + 1,
				strText.length());
		strLink += "  " + strText + "\n";
		// Goes from i2 = 5 down to 0, so zg[5] is the bottom line (初). Its text is entry iIndex+1,
		// and zg[0] uses iIndex+6.
		for (int i2 = 5; i2 >= 0; i2--) {
			// zg holds digit characters. 3 and 4 fold onto 1 and 2, so 1 or 3 reads as 九 and
			// anything else as 六.
			int iKind = (int) (F_guali.zg[i2]) - '0'; // 得到爻的属性
			if (iKind > 2) {
				iKind -= 2;
			}
			if (iKind == 1) {
				str1 = "九";
			} else {
				str1 = "六";
			}
			// The bottom and top lines put the position first (初九, 上六). The middle lines put the
			// number first (九二).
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
		String strRet = Get_Gua_FullDec(iIndex);
		return strRet;
	}

	/**
	 * Replaces m_adapter with id6006, so callers must not rely on the previous adapter after this
	 * call.
	 */
	private String Get_Gua_FullDec(int iGua) {
		int iPos;
		String strLink = "", strText;
		m_adapter = ArrayAdapter.createFromResource(m_activi, R.array.id6006,
				android.R.layout.simple_spinner_item);
		// id6006 reserves 25 entries per hexagram. The "空白" entry marks the end of a shorter text
		// and is not printed.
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
			// Draws into the offscreen bitmap, not into can. Only the blit at the end touches the
			// screen.
			DrawLiuYaoPan(m_scCanvas, m_sPaint, m_scrWid, m_scrHei);
			// Chong/He marks are drawn only when there is hint text, and m_strHint must not be
			// null.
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

		int iVar, dTop, sTop;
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
		// Copies min(bitmap height, space below the menu). For example, hei 800 and MyMenuHei 60
		// give dTop 62, so at most 738 rows are copied.
		if (m_scRect.bottom - sTop > hei - dRect.top) {
			iVar = hei - dRect.top;
		} else {
			iVar = m_scRect.bottom - sTop;
		}
		dRect.bottom = dRect.top + iVar;
		sRect.bottom = sRect.top + iVar;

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

		// The line gap is a third of one glyph's height. For example, a 30 px glyph gives 10 px.
		LH = wHei / 3;

		// For example, a glyph 24 px wide gives a line width of 3.0.
		m_lineWid = (float) (wWid / 8.0);

		m_xLeft = 2;

		x = m_xLeft;
		y = 3;

		// 卦名和所占的地点
		sDate = String.format("%s(%s%s),地点:%s", String.valueOf(F_guali.name)
				.trim(), Global.Tiangan[F_gua.nianMing % 10],
				Global.Dizhi[F_gua.nianMing % 12],
				String.valueOf(F_guali.diname).trim());

		// The longitude is shown only when iDate is not 0.
		if (m_set.iDate > 0) {
			sDate += String.format(",经度:%1.1f", F_guali.jingdu);
		}

		paint.getTextBounds(sDate, 0, sDate.length(), rc); // 获取字大小
		// drawText takes y as the baseline, so y is advanced before each line is drawn.
		y += rc.height() + LH;
		can.drawText(sDate, x, y, paint);

		// 农历
		sDate = "农历:";

		sDate += String.format("%s年", m_yiConn.NumToHz(Nda[0]));
		sTmp = String.format(" %s月 ", m_yiConn.NumToHz(Nda[1]));
		// Month 1 is shown as 正月, not as a numeral.
		if (Nda[1] == 1) {
			sTmp = " 正月 ";
		}
		if (F_guali.nlrun) {
			sTmp = " 闰" + sTmp;
		}
		sDate += sTmp;
		sTmp = String.format("%s日", m_yiConn.NumToHz(Nda[2]));

		// Days 1 to 10 get the 初 prefix.
		if (Nda[2] <= 10) {
			sTmp = "初" + sTmp;
		}
		sDate += sTmp;

		// With iDate 0, only Gda is shown, labelled Beijing time. Otherwise Gda2 is shown as
		// Beijing time and Gda as true solar time (iDate 1) or local time.
		if (m_set.iDate == 0) {

			strLink = String.valueOf(F_guali.strshi).trim();
			strLink += "  " + String.valueOf(F_guali.lei).trim();
			paint.getTextBounds(strLink, 0, strLink.length(), rc); // 获取字大小
			y += rc.height() + LH;
			can.drawText(strLink, x, y, paint);

			// guaIndex 1 is time, 3 is numbers and 4 is characters. Other values add no input
			// line.
			if (F_guali.guaIndex == 1) { // 时间
				strLink = String.format("时间：%s", String.valueOf(m_in.chIn)
						.trim());
				// A dateStyle outside 0 to 3 adds no suffix.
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

		// The lunar date built above is drawn last, after the Gregorian lines, with 卦身 appended.
		sTmp = String.format("(卦身:%s)", Global.Dizhi[F_gua.guaShen]);
		sDate += sTmp;
		paint.getTextBounds(sDate, 0, sDate.length(), rc); // 获取字大小
		y += rc.height() + LH;
		can.drawText(sDate, x, y, paint);

		// 画排卦
		Draw_PaiGua(can, paint, y, wid);

	}

}
