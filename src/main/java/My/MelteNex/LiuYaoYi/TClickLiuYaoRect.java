/*
 * Groups sizes, a colour, four strings and eight Rect objects with six per-line show flags. The
 * constructor allocates the flag array and every Rect, so none is null. MyInit clears the six
 * flags and four strings but leaves sizes, colour and rectangles as they are.
 */
package My.MelteNex.LiuYaoYi;

import android.graphics.Rect;

// 记录鼠标点击位置的六爻;
public class TClickLiuYaoRect {

	boolean[] bShowYao;
	float iYaoHei;
	float iYaoPanWid3;// 阳爻的1/3 长度;
	float iWordWid;
	float iWordHei;

	int iColor;// 颜色;
	String sHui;
	String sChong;
	String sHe;
	String sSanHe;

	Rect rcColor;
	Rect rcYao;

	Rect rcYueZhu;
	Rect rcRiZhu;
	Rect rcFu_Gua;

	Rect rcZhu_Gua;
	Rect rcBian_Gua;

	Rect rcClk_Yao;

	public TClickLiuYaoRect() {
		bShowYao = new boolean[6];
		rcColor = new Rect();
		rcYao = new Rect();
		rcYueZhu = new Rect();
		rcRiZhu = new Rect();
		rcFu_Gua = new Rect();
		rcZhu_Gua = new Rect();
		rcBian_Gua = new Rect();
		rcClk_Yao = new Rect();
	}

	public void MyInit() {
		for (int i = 0; i < 6; i++)
			bShowYao[i] = false;
		sChong = "";
		sHe = "";
		sSanHe = "";
		sHui = "";
	}
}
