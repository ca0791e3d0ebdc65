package My.MelteNex.LiuYaoYi;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * Draws the divination chart onto a Canvas and records tap areas in m_clkYao.
 */
public class CLiuYaoEx {

	private static final String[] Ls = {"玄武", "青龙", "朱雀", "勾陈", "螣蛇", "白虎"};
	private static final String[] Ls_2 = {"玄", "龙", "雀", "勾", "蛇", "虎"};
	private static final byte[] DiZhiwx;// 地支五行
	private static final byte[] NaGan;
	
	public int m_scrWid;
	private int m_fontSize;

	/* 显示颜色 */
	private final int[] WuXing_Color = { Color.rgb (0, 0, 160), Color.rgb (0, 128, 0), Color.rgb (255, 0, 0),
			Color.YELLOW, Color.rgb (255, 255, 255) };
	private final int[] WangShuai_Color = { Color.rgb (255, 0, 0), Color.rgb (146, 0, 159), Color.rgb (0, 128, 0),
			Color.rgb (128, 0, 0), Color.rgb (0, 0, 128) };
	private final int[] ChongHe_Color = { Color.rgb (255, 0, 0), Color.rgb (0, 160, 0), Color.YELLOW,
			Color.rgb (146, 0, 159) };

	private String m_strHint;
	private int m_xLeft;
	private int LH = 10;
	
	TGuaInfo F_gua;
	public TGlInfo F_guali;
	TGuaInputInfo m_in;
	TLiuYaoSet m_set;
	public Rect g_yaoRc;
	public TClickLiuYaoRect m_clkYao;

	/**
	 * Layout runs top to bottom: pillars, hexagram names with empty branches, six rows, spirit-sha
	 * lines, colour key, then hint. y only grows, so each block's position depends on the heights
	 * of the blocks above it.
	 */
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
		// The row pitch is 2.5 glyph heights, and the yao area below is six of these.
		geHei = (float)(wHei * 2.5);

		// iColor selects branch colouring: 0 makes all branches blue, 1 colours by strength
		// against the month branch, 2 by the branch's own element.
		if (m_clkYao.iColor == 0) {
			for (i = 0; i < 12; i++)
				iZhiColor[i] = Color.BLUE;
		}

		// 以月建为旺
		if (m_clkYao.iColor == 1) {
			for (i = 0; i < 12; i++) {
				// Both sides are halved to element indices 0..4, so the difference mod 5 is the
				// branch's element relative to the month branch. wuXingIdx reorders it into the
				// 旺相休囚死 colour order, e.g. a difference of 2 maps to colour 4 and a difference of
				// 4 maps to colour 2.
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
		
		// Maps the day stem to the spirit of the first row drawn. After the (j + 5) % 6 below,
		// stems 9/0 give 5, 1/2 give 0, 3/4 give 1, 5 gives 2, 6 gives 3 and 7/8 give 4.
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
			// Each pillar is exactly three characters (stem, branch, suffix), so this relies on
			// every Tiangan and Dizhi entry being one character. k is 4, or 5 when the 刻 pillar is
			// appended.
			stmp = send.substring(i * 3, i * 3 + 3);
			paint.getTextBounds(stmp, 0, stmp.length(), rc);
			can.drawText(stmp, x1, y, paint);
			
			/**记录月柱、日柱的点击区域 int left, int top, int right, int bottom*/
			if (i == 1) {
				m_clkYao.rcYueZhu.left = x1;
				// In integer math, width / 3 * 2 covers only the stem and branch, not the 月/日
				// suffix.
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

		// Gua64 is laid out eight per palace with gIndex 1..8, so palace 2 with gIndex 7 reads
		// entry 22. gIndex 7 and 8 get the 游魂/归魂 tag.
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
		// Bar thickness is one seventh of the row pitch.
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

			// Each following row steps back one spirit, wrapping from 0 to 5, so the six rows use
			// every entry once.
			liushen--;
			if (liushen < 0)
				liushen = 5;

				// Finds the hidden spirit whose row number equals i; the first match wins, and -1
				// means this row has none.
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
					// For palace index 0 and 7, rows after the third use a stem two steps further
					// on, wrapping within ten.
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
						// Full-width spaces keep the main-hexagram column aligned with rows that
						// do show a hidden spirit. iVal counts the characters for the advance
						// below.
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
				// With no hidden spirit iZhi stays 0, so the padding takes branch 0's colour.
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

				// zg holds one digit per row. 1 and 3 draw a solid bar and any other digit a bar
				// broken into two thirds; 3 is marked ○ and 4 ×.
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

				// The relative index is written back into zYao[1] (and into bYao[1] below), so
				// those rows hold it only after this method has drawn.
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
				// Row i is marked when shi (or ying) equals 6 - i, so the two count from opposite
				// ends.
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

				// Without moving lines the changed-hexagram column is skipped; the spirit index
				// has already advanced, so later rows stay correct.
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
		// GetShenSha's result must contain "="; without it idx is -1 and substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		idx = stmp.indexOf("=");
		can.drawText(stmp.substring(0, idx), x, y, paint);

		y += LH + wHei;

		can.drawText(stmp.substring(idx + 1, stmp.length()), x, y, paint);

		stmp = "国国国国";
		paint.getTextBounds(stmp, 0, stmp.length(), rc);
		i = rc.width();
		idx = rc.height();

		// i is an int, so i / 4 truncates before it becomes the float width.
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

			// The four two-character labels are laid right to left, each 2.5 character widths left
			// of the previous one, starting from the yao area's width, inside a box 10 widths
			// wide.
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
			// Lines break by character count, not by word; len is how many averaged characters fit
			// in m_scrWid.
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
}
