/*
 * A custom view that paints a five-slot menu bar, a centred picture and slogan until a chart is
 * shown, the chart itself through main.m_liuYao, and a small blue marker in a toggle zone at the
 * right. onDraw reads the view size on every pass. On the first pass it scales the defaults
 * against a 480 by 725 reference, then fits the fonts once. onTouchEvent turns a touch into
 * m_menuId from its x position and opens dialogs through the host, so the Context must be an
 * Activity. State is shared through static fields of main and Global.
 */
package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

public class LiuYaoPic extends View 
{	
	private Context m_context;
	float m_x, m_y;
	
	/**
	 * Labels are drawn left to right, and each index is the m_menuId value that the switch in
	 * onTouchEvent handles.
	 */
	private static final String[] MyMenuName = {"分析", "新建", "评语", "卦例", "菜单"};
	/**
	 * This is static, so once it is cleared, later instances also skip the rescaling and the
	 * preference read.
	 */
	public static boolean m_calSize = true;
	private int m_wid;
	private int m_hei;
	public int m_menuId = -1;
	
	private Rect m_rect = new Rect();
	
	private int m_iFont;
	private int m_iFontBk;
	
	private Bitmap m_bkBmp;
	private Rect m_bkRect = new Rect();
	
	private boolean m_bBack;
	
	private boolean m_bFont;
	
	public LiuYaoPic(Context context)
	{
		super(context);
		
		m_context =  context;
		
		m_bFont = false;
		
		m_iFont = 18;
		
		BitmapDrawable bmpDraw = (BitmapDrawable)context.getResources().getDrawable(R.drawable.yi);
		m_bkBmp = bmpDraw.getBitmap();
		// The source rectangle starts at 1, so the bitmap's first row and column are not drawn.
		m_bkRect.left = 1;
		m_bkRect.right = m_bkBmp.getWidth();
		
		m_bkRect.top = 1;
		m_bkRect.bottom = m_bkBmp.getHeight();
		
		m_bBack = true;
				
		setFocusable(true);
		setFocusableInTouchMode(true);
	}
	
	/**
	 * Needs m_wid and Global.MyMenuHei set first, which onDraw does. The fonts are cached through
	 * m_bFont, so a later size change does not refit them.
	 */
	private void GetMyMenuFont(Canvas canvas, Paint paint)
	{
		Rect rc = new Rect();
		String stmp = "中国家";
		//检测菜单的字号
		int wid = m_wid / 5;
		m_iFont = 1;
		do {
			paint.setTextSize(m_iFont);
			paint.getTextBounds(stmp, 0, stmp.length(), rc);
			
			if(rc.width() < wid && rc.height() + 6 < Global.MyMenuHei)
			{
				m_iFont++;
			}
			else break;
		} while(true);
		// The loop stops at the first size that fails, so stepping back one gives the largest size
		// that fit.
		m_iFont -= 1;
		
		// This sample is longer than the slogan drawn in onDraw, so the slogan ends up narrower
		// than the view at this size.
		stmp = "国家探索人生命运　弘扬易学文化国家";
		//检测提示语句的长度
		wid  = m_wid;
		m_iFontBk = 1;
		
		do {
			paint.setTextSize(m_iFontBk);
			paint.getTextBounds(stmp, 0, stmp.length(), rc);
			
			if(rc.width() < wid)
			{
				m_iFontBk++;
			}
			else break;
		} while(true);
		
		m_bFont = true;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		Paint paint = new Paint();
		Rect rc = new Rect();
		RectF rcF = new RectF();
		String stmp;
		
		//无论如何重新计算
		m_wid = this.getWidth();
		m_hei = this.getHeight();
		
		main.m_liuYao.m_scrWid = m_wid;
		main.m_liuYao.m_scrHei = m_hei;
		
		if(m_calSize)
		{
			SharedPreferences set = m_context.getSharedPreferences("xa_liuyao", Context.MODE_PRIVATE);
			
			// For example, a 960 by 1450 view gives 2.0 for both factors, a default font of 46 and
			// a menu height of 100.
			float fWid = (float) (m_wid * 1.0 / 480);
			float fHei = (float) (m_hei * 1.0 / 725);
			
			Global.G_DefFontSize = (int) (23 * fWid);

			Global.G_DefMenuHei = (int) (50 * fHei);
			
			// A saved "menuHei" value overrides the scaled default.
			Global.MyMenuHei = set.getInt("menuHei", Global.G_DefMenuHei);
			
			Global.BkColor = Color.rgb(192, 192, 192);
			
			m_calSize = false;
		}
			
		//填充背景
		paint.setAntiAlias(true);
		paint.setColor(Global.BkColor);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(new Rect(0, 0, this.getWidth(), this.getHeight()), paint);
		
		int x1, y1, y2;
		
		//菜单栏填充背景
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.rgb(128, 128, 128));
		canvas.drawRect(0, 0, m_wid, Global.MyMenuHei, paint);
		
		//draw the menu
		Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
		
		paint.setStyle(Paint.Style.FILL);
		paint.setTypeface(font);
		paint.setColor(Color.WHITE);
		//字号
		if(!m_bFont)
		{
			GetMyMenuFont(canvas, paint);
		}
		paint.setTextSize(m_iFont);
		
		for(int i = 0; i < 5; i++)
		{
			//x1 = 左对齐
			x1 = (m_wid / 5) * i;
			y1 = 0;
			y2 = Global.MyMenuHei;
			
			rcF.left = x1;
			rcF.top = y1;
			rcF.right = x1 + (m_wid / 5);
			rcF.bottom = y2;
			
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			// The corner radius is a sixth of the slot width, so 16 for a 96-wide slot.
			int t1 = m_wid / 5 / 6;
			canvas.drawRoundRect(rcF, t1, t1, paint);
			
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.WHITE);
			
			stmp = MyMenuName[i];
			paint.getTextBounds(stmp, 0, stmp.length(), rc);
			
			x1 = (m_wid / 5 - rc.width()) / 2 + (m_wid / 5) * i;
			// Adding the text height to the top gap places the baseline so the text sits
			// vertically centred.
			y1 = (Global.MyMenuHei - rc.height()) / 2 + rc.height();
			
			canvas.drawText(MyMenuName[i], x1, y1, paint);
		}
		
		//输入区域
		int t1 = m_hei / 8;
		// The toggle zone is the rightmost sixth of the width and an eighth of the height tall. At
		// a height of 800, t1 is 100, the bottom is 250 and the top is 150.
		m_rect.bottom = m_hei / 4 + t1 / 2;
		m_rect.top = m_rect.bottom - t1;
		m_rect.right = m_wid;
		m_rect.left = m_rect.right - m_wid / 6;
		
		if(m_bBack)
		{
			//draw title
			Rect rcTmp = new Rect();
			
			paint.setTextSize(m_iFontBk);
			paint.setColor(Color.RED);
			
			font = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
			paint.setTypeface(font);
			
			stmp = "探索人生命运　弘扬易学文化";
			paint.getTextBounds(stmp, 0, stmp.length(), rc);
			
			//绘制背景图案
			t1 = m_wid / 4;
			rcTmp.left = (m_wid - t1) / 2;
			rcTmp.right = rcTmp.left + t1;
			rcTmp.top = (m_hei - t1) / 2;
			rcTmp.bottom = rcTmp.top + t1;
			
			canvas.drawBitmap(m_bkBmp, m_bkRect, rcTmp, paint);
			
			x1 = (m_wid - rc.width()) / 2;
			y1 = rcTmp.bottom + 10;
			canvas.drawText(stmp, x1, y1 + rc.height(), paint);
		}
		
		//绘制内容
		if(main.m_liuYao != null)
		{
			if(main.m_panFlag)
			{
				//画盘！
				main.m_liuYao.Draw_Pan_Shi(canvas, paint, m_wid, m_hei, main.m_guaLi.iStyle);
				// After the chart is drawn, the picture and slogan stop being painted, and
				// invalidate keeps redrawing while m_panFlag holds.
				m_bBack = false;
				invalidate();
			}
		}
		
		t1 = m_rect.width(); //显示大小
		int t2 = m_rect.height();
		
		rc.right = m_rect.right;
		// The marker covers the right tenth of the zone and a quarter of its height, centred
		// vertically.
		rc.left = (int) (rc.right - t1 * 0.1);
		rc.top = m_rect.top + t2 / 2 - t2 / 8;
		rc.bottom = rc.top + t2 / 8 * 2;
		
		paint.setColor(Color.BLUE);
		paint.setStyle(Paint.Style.FILL);
		//绘制标识
		canvas.drawRect(rc, paint);
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float x = event.getX();
		float y = event.getY();
		
		m_x = x;
		m_y = y;
		
		//选择32/64卦象
		if(x > m_rect.left && x < m_rect.right
		   && y > m_rect.top && y < m_rect.bottom)
		{
			// A touch inside the zone flips iStyle between 0 and 1 and refreshes the description
			// text.
			if(main.m_panFlag)
			{
				main.m_guaLi.iStyle = (byte) (1 - main.m_guaLi.iStyle); //切换
				main.m_txtShow.setText(main.m_liuYao.GetDecStr(main.m_guaLi.iStyle));
				invalidate();
			}
		}
		
		//judge the menu id!
		//动作判断
		if(y < 0 || y > Global.MyMenuHei) m_menuId = -1;
		else
		{
			// With a width of 480, x=200 gives 200/96=2, which is the third slot.
			m_menuId = (int) (x / (m_wid / 5));
		}
		
		//盘上处理
		if(main.m_panFlag && main.m_guaLi.iStyle == 0)
		{
			// Chart clicks are forwarded only in style 0.
			main.m_liuYao.Click_LiuYaoPan(x, y);
		}
		
		//菜单动作
		switch (m_menuId) 
		{
			case 1:
			{
				//弹出输入
				Intent iet = new Intent(m_context, InputDlg.class);
				Bundle bud = new Bundle();
				
				// The dialog receives the current chart, input and time data, and its result
				// returns under Ret_Pai.
				bud.putSerializable("TGlInfo", main.m_guaLi);
				bud.putSerializable("TGuaInputInfo", main.m_in);
				bud.putSerializable("TTimeGua", main.m_timeGua);
				bud.putInt("className", main.m_iClass);
				
				iet.putExtras(bud);
				((Activity) m_context).startActivityForResult(iet, main.Ret_Pai); //new input
			}
			break;
			case 3:
			{
				//提出记录
				Intent iet = new Intent(m_context, DataRecordDlg.class);
				((Activity)m_context).startActivityForResult(iet, main.Ret_PaiData);
			}
			break;
			
			case 4:
			{
				//提出菜单！
				Intent iet = new Intent(m_context, CusMenuDlg.class);
				((Activity) m_context).startActivityForResult(iet, main.Ret_Cus_Menu_One);
			}
			break;
			case 0:
			{
				//只显示画面
				((Activity)m_context).setContentView(main.layoutMain);
			}
			break;
			case 2:
			{
				// A comment screen opens only when a chart exists; otherwise a toast asks for one
				// first.
				if(main.m_panFlag)
				{
					Intent iet = new Intent(m_context, PingYu.class);
					iet.putExtra("mingId", main.m_selMingId);
					m_context.startActivity(iet);
				}
				else Toast.makeText(m_context, "请先排一个正确的六爻盘！", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		//刷新
		invalidate();
		
		return super.onTouchEvent(event);
	}
}
