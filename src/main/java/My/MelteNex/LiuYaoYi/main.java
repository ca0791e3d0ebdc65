/*
 * Runs a six-line divination chart screen: it sets up storage, a database and default inputs, then
 * shows a chart view first and keeps the text result in a text view on the inflated layout.
 * Buttons and the options menu start dialogs with startActivityForResult, and onActivityResult
 * branches on the result code to rebuild the chart through m_liuYao.LyRun, load a saved record,
 * export files or reapply settings. The current inputs and flags are public static fields, so any
 * class in the app can reach them, and m_panFlag gates saving, exporting and further analysis. The
 * comment text moves between steps through the private file PingYu.txt: it is reset after a new
 * chart, written when a record loads and read back on save.
 */
package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;

public class main extends Activity implements View.OnClickListener {
	
	/**
	 * Result codes that onActivityResult compares against the resultCode argument, not the request
	 * code, so a child screen selects the branch by the code it returns.
	 */
	public static final int Ret_Pai = 100;
	public static final int Ret_PaiData = 101;
	/**
	 * Base for forwarded menu picks: a result code from 2001 to 2009 calls
	 * MyOptionsMenu(resultCode - 2000), e.g. 2003 toggles the display style.
	 */
	public static final int Ret_Cus_Menu_One = 2000; 
	public static final int Ret_RegOk = 104;
	public static final int Ret_AutoDec = 105;
	public static final int Ret_Set_Ok = 107;
	public static final int Ret_Sel_Export = 200;
	
	public static final int Ret_PassWord_Ok = 801;
	public static final int Ret_PassWord_Error = 802;
	/**
	 * Returning this code closes the activity through finish().
	 */
	public static final int Ret_ClearFile = 810;

	/**
	 * The buttons and text view live in this layout; it is set as content first so findViewById
	 * can find them, and the chart view then replaces it.
	 */
	public static View layoutMain; 
	
	/**
	 * True only after LyRun succeeds; it is cleared before each run and in onDestroy, because a
	 * static survives the activity.
	 */
	public static boolean m_panFlag = false;
	/**
	 * Inputs of the current chart; the Ret_Pai branch replaces this object with the deserialized
	 * copy from the returning screen.
	 */
	public static TGlInfo m_guaLi = new TGlInfo();
	public static TGuaInputInfo m_in = new TGuaInputInfo();
	public static TTimeGua m_timeGua = new TTimeGua();
	public static MDataBase m_openData = new MDataBase();		//数据库操作
	public static TNumGuaIn g_numGua = new TNumGuaIn();
	public static THanZiGuaIn g_hanZiGua = new THanZiGuaIn();
	
	public static int m_iClass = 0;
	public static int m_selMingId = -1;					//当前选择显示的数据
	public static int m_selItem = 0;					//“更多分析”中当前选择项
	
	private Button m_btoPan;
	private Button m_btoExplain;
	private Button m_btoCopy;
	public static TextView m_txtShow;
	private LiuYaoPic m_view;
	/**
	 * isText is 0 for a freshly computed chart and 1 after a saved record is loaded; saving is
	 * refused while it is nonzero, so a loaded record is not stored again as a new one.
	 */
	private TTextEdit m_text = new TTextEdit();			//评语状态
	
	private TDataStruct m_data = new TDataStruct();
	/**
	 * Time of the last back press that showed the exit prompt; 0 means no prompt yet.
	 */
	private long mExitTime = 0;
	private int m_iTextSize = 0;
	/**
	 * Pixel size read from the text view in onCreate, before UiSetTextSize needs it for the
	 * default case.
	 */
	private float m_defTextSize = -1;					//字体缺省大小
	
	public static CSoftReg m_chkSoft;
	public static boolean m_regFlag;					//注册标识
	/**
	 * ExportFile reads bit 0 as "export the text" and bit 1 as "export the chart image"; e.g. 3
	 * exports both.
	 */
	public static int m_iExport;						//导出标识
	/**
	 * External storage root with a trailing slash, or empty; a length under 2 is treated as no
	 * usable card.
	 */
	public static String g_sdPath;						//SD卡路径
	public static CLiuYaoEx m_liuYao;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //先建立主窗口，然后再初始化控件对象
        layoutMain = getLayoutInflater().inflate(R.layout.main, null);
        setContentView(layoutMain); 
        //所有控件对象必须建立在有主窗口的基础上
        m_btoPan = (Button) findViewById(R.id.BtoRetTu);
        m_btoPan.setText("盘式 ");
        m_btoPan.setOnClickListener(this);
        
        m_btoExplain = (Button) findViewById(R.id.BtoOtherExplain);	
        m_btoExplain.setText("更多分析 ");
        m_btoExplain.setOnClickListener(this);
        
        m_btoCopy = (Button) findViewById(R.id.BtoCopy);	
        m_btoCopy.setOnClickListener(this);
        
        m_txtShow = (TextView) findViewById(R.id.TxtShowDecText);		//显示文本直接在主面上
        m_txtShow.setText("");
        // Must come before UiSetTextSize, which converts this pixel size to sp when the saved size
        // is the default.
        m_defTextSize = m_txtShow.getTextSize();
        UiSetTextSize();
        //先显示卦图
        m_view = new LiuYaoPic(this);
        // The chart view replaces the layout as content; the control references found above stay
        // valid.
        setContentView(m_view);
        MyInit();
    }
    private void MyInit()
    {
    	boolean bResult;
    	Date now = new Date();
    	// Same preferences file that UiSetTextSize reads and onDestroy writes.
    	SharedPreferences set = getSharedPreferences("xa_liuyao", MODE_PRIVATE);
    	String spath;
    	
    	m_liuYao = new CLiuYaoEx(this);
    	
    	m_text.isText = 0;
    	// istore 0 puts data under MelteNex on external storage. Any other value, an unmounted card
    	// or a failed mkdirs falls back to the internal files directory.
    	int iStore = set.getInt("istore",0);
    	g_sdPath = "";
    	bResult = false;
    	if (iStore == 0) {
    		if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
    			g_sdPath = Environment.getExternalStorageDirectory().getPath()+"/";
    			spath = Environment.getExternalStorageDirectory().getPath() + "/MelteNex/";
    			File destDir = new File(spath);
    				if (destDir.exists() == false) {
    					if(destDir.mkdirs())
    						bResult = true;
    				}
    				else 
    					bResult = true;
    		}
    	}
    	
    	if (bResult == false)
    		spath = getFilesDir().getAbsolutePath()+"/";
    	else
    		spath = Environment.getExternalStorageDirectory().getPath() + "/MelteNex/";
		// The database opens in whichever directory the storage checks above settled on.
		m_openData.Create(spath,(byte)0);
		
		// g_sdPath is only filled when istore is 0 and the card is mounted, so choosing internal
		// storage also produces this warning.
		if (g_sdPath.length() < 2) {
			Toast.makeText(this, "没有sd卡，无法导出断语、盘式！", Toast.LENGTH_LONG).show();
		} else {
			//看看有没有“MelteNex_Export”，没有就生成一个MelteNex_Export目录
            spath = g_sdPath+"MelteNex_Export";
            File destDir = new File(spath);
            bResult = true;
            if (!destDir.exists()) {
            	if(!destDir.mkdirs())
            		bResult = false;
            }
            if (!bResult) {
            	Toast.makeText(this,"导出文件夹不存在或建立失败，请检查 sd卡!", Toast.LENGTH_LONG).show();
            }
		}
        
        // getYear counts years from 1900 and getMonth is zero-based, hence the +1900 and +1 below.
        m_guaLi.iStyle = 0;
		m_guaLi.date[0] = (short) (now.getYear()+1900);
		m_guaLi.date[1] = (short) (now.getMonth()+1);
		m_guaLi.date[2] = (short) (now.getDate());	
		m_guaLi.date[3] = (short) (now.getHours());
		m_guaLi.date[4] = (short) (now.getMinutes());
		m_guaLi.nlorgl = false;
		m_guaLi.nlrun = false;
		m_guaLi.sex = true;
		m_guaLi.sheng = (short) set.getInt("sheng",0);
		m_guaLi.shi = (short) set.getInt("shi",0);
		m_guaLi.jingdu = 120.0f;
		m_guaLi.weidu = 30.0f;
		
		// getChars copies into the existing char arrays and throws if a target is shorter than the
		// copied range.
		String sTmp = "222131";
		sTmp.getChars(0, 6, m_guaLi.zg, 0);
		sTmp = "222121";
		sTmp.getChars(0, 6, m_guaLi.bg, 0);
		m_guaLi.guaIndex = 0;
		m_guaLi.shengNian = 1978;
		sTmp = "某人";
		sTmp.getChars(0, sTmp.length(), m_guaLi.name, 0);
		sTmp = "未知地";
		sTmp.getChars(0, sTmp.length(), m_guaLi.diname, 0);
		sTmp = "关心的事情";
		sTmp.getChars(0, sTmp.length(), m_guaLi.lei, 0);
		// The time-based input takes the first five date fields from the chart and adds seconds at
		// index 5.
		for (int i = 0; i < 5; i++)
			m_timeGua.date[i] = m_guaLi.date[i];
		m_timeGua.date[5] = (short) (now.getSeconds());
		m_timeGua.nlorgl = false;
		m_timeGua.nlrun = false;
		m_timeGua.tagIndex = 0;
		m_timeGua.chTag[0] = '\0';
		m_timeGua.zongIndex = 0;
		m_timeGua.dateStyle = 0;
		
		sTmp = "2017";
		sTmp.getChars(0, sTmp.length(), g_numGua.cOne, 0);
		sTmp = "6688";
		sTmp.getChars(0, sTmp.length(), g_numGua.cTwo, 0);
		g_numGua.iDanShuang = 0;
		g_numGua.iNumGuaStyle = 0;
		
		sTmp = "运气";
		sTmp.getChars(0, sTmp.length(), g_hanZiGua.cOne, 0);
		sTmp = "吉祥";
		sTmp.getChars(0, sTmp.length(), g_hanZiGua.cTwo, 0);
		g_hanZiGua.iDanShuang = 0;
		g_hanZiGua.iNumGuaStyle = 0;
		g_hanZiGua.iFanJian = 0;
		
        m_regFlag = false;
		m_chkSoft = new CSoftReg(this);
		// The registration data file sits in the internal files directory whatever storage was
		// chosen above.
		spath = getFilesDir().getAbsolutePath()+"/";
		spath += "reg.dat";
		m_chkSoft.Create(spath);
		if (m_chkSoft.Fsoftsn.length() == 0) {
			Toast.makeText(this, "无法取得软件系列号,软件无法使用!", Toast.LENGTH_LONG).show();
		}

        // All three checks must pass for m_regFlag to become true; any single failure leaves the
        // app marked unregistered.
        if (!m_chkSoft.ChkNumA() || !m_chkSoft.ChkNumB() || !m_chkSoft.ChkNumC()) {
        	//提示未注册
        	setTitle("玄奥六爻3.7未注册！");
        	Toast.makeText(this, this.getResources().getString(R.string.Id_StartInfo), Toast.LENGTH_LONG).show();
        } else {
        	setTitle("玄奥六爻3.7");
        	m_regFlag = true;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         // Only codes with a case here act inside the switch; the range test after it handles
         // forwarded menu picks.
         switch (resultCode) {
         	case Ret_PaiData:
         		// Loads record selId (0 if absent) into m_data, remembers it as the shown record,
         		// then rebuilds the chart from it.
         		int val = data.getIntExtra("selId", 0);
         		m_openData.ReadData(val, m_data);
         		m_selMingId = val;
         		PaiData(m_data);
         		break;
         	case Ret_Sel_Export:
         		ExportFile();
        		break;
         	case Ret_Pai:
         		// Replaces the shared inputs with the serialized copies sent back by the input
         		// screen.
         		m_guaLi = (TGlInfo) data.getSerializableExtra("TGlInfo");
         		m_in = (TGuaInputInfo) data.getSerializableExtra("TGuaInputInfo");
         		m_timeGua = (TTimeGua) data.getSerializableExtra("TTimeGua");
         		m_iClass = data.getExtras().getInt("className");
         		
         		//未注册时只能用随机起卦法
         		if (!m_chkSoft.ChkNumA() || !m_chkSoft.ChkNumB() || !m_chkSoft.ChkNumC()) {
         			m_guaLi.date[0] = 1999;
         			if (m_guaLi.guaIndex != 6) {
         				Toast.makeText(this, "未注册，只能用“随机起卦法”起卦！", Toast.LENGTH_LONG).show();
         				return;
         			}
         		}
         		
         		// Cleared first so a failed run leaves no chart marked valid.
         		m_panFlag = false;
         		if (m_liuYao.LyRun(m_guaLi, m_in) == false) {
         			Toast.makeText(this, m_liuYao.F_errmsg, Toast.LENGTH_LONG).show();
         			break;
         		}
         		
         		m_panFlag = true;
         		// Shown text depends on iStyle, the same value the style toggle flips.
         		m_txtShow.setText(m_liuYao.GetDecStr(m_guaLi.iStyle));
         		m_view.invalidate();
         		//回到空评语
         		m_text.isText = 0;
         		m_selMingId = -1;	
         		try {
	            	FileOutputStream outStream = openFileOutput("PingYu.txt", MODE_PRIVATE);
					outStream.write("写上你的评语：".getBytes());
					outStream.flush();
					outStream.close();
				} catch (Exception e) { }
         		break;
         	case Ret_AutoDec:
         		m_selItem = data.getIntExtra("selItem", 0);
         		break;
         	case Ret_Set_Ok:		//设置返回，这里修改字体大小
         		// Font size comes back from preferences, so the settings screen's changes take
         		// effect here.
         		UiSetTextSize();
         		m_view.invalidate();
         		break;
        	case Ret_RegOk://注册返回
        		m_regFlag = data.getBooleanExtra("reg", false);
        		if (m_regFlag) {
        			setTitle("玄奥六爻3.7");
        		}
        		break;
        	case Ret_ClearFile:
				finish();
				break;
         }	//end switch

        // Runs after every result code, including the handled ones; only 2001 to 2009 fall in
        // range.
        if (resultCode-Ret_Cus_Menu_One >= 1 && resultCode-Ret_Cus_Menu_One <= 9)
        	MyOptionsMenu(resultCode-Ret_Cus_Menu_One);
	}			
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
	  	//group: 后面表示group,itemid ：children(menu)的id,itemOrder :在group里的顺序，这里和child id一样
        menu.add(0, 1, 1, "退出");
        menu.add(0, 2, 2, "设置");
		menu.add(0, 3, 3, "保存卦例");    	
		menu.add(0, 4, 4, "切换爻梅");	
		menu.add(0, 5, 5, "导出");	
		menu.add(0, 6, 6, "卦爻辞");
		menu.add(0, 7, 7, "诸葛数");	
		menu.add(0, 8, 8, "注册");
		menu.add(0, 9, 9, "帮助");
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
 	   Intent iet; 
 	   super.onOptionsItemSelected(item);
	   switch (item.getItemId()) {    
	   	   case 1://退出
	   		   finish();
	   		   break;	   	
	   	   case 2://设置
	   		   iet = new Intent(this,SetDlg.class);
	   		   this.startActivityForResult(iet, Ret_Set_Ok);	
	   		   break;
	   	   case 3://保存卦例(断语)
	   		   	// Saving needs a successfully computed chart that was not loaded from a record.
	   		   	if (m_panFlag == false || m_text.isText != 0) {
	   		   		Toast.makeText(this, "请先点“新建卦例”排一个正确的六爻盘才能保存！", Toast.LENGTH_LONG).show();
	   		   		break;
	   		   	}
	   		   	
		   		//先复制信息
	   		   	m_data.nlorgl = m_guaLi.nlorgl;
	   		   	m_data.nlrun = m_guaLi.nlrun;
	   		   	m_data.sex = m_guaLi.sex;
	   		   	// Fixed copy lengths must fit both source and target arrays or arraycopy throws.
	   		   	System.arraycopy(m_guaLi.date, 0, m_data.date, 0, 5);
	   		   	System.arraycopy(m_guaLi.name, 0, m_data.name, 0, 6);
	   		   	System.arraycopy(m_guaLi.className, 0, m_data.className, 0, 7);
	   		   	System.arraycopy(m_guaLi.diname, 0, m_data.diname, 0, 31);
        		//评语
        		for (int i = 0; i < 501; i++) m_data.tagText[i] = 0;
            	try {
	            	FileInputStream inputStream = openFileInput("PingYu.txt");
	            	// One read of up to 1510 bytes, decoded with the default charset; trim removes
	            	// leftover zero bytes. Any exception here is caught and logged, and the save
	            	// goes on with whatever tagText holds.
	            	byte[] buffer = new byte[1510];
	            	inputStream.read(buffer);
	            	inputStream.close();
	            	String stmp = new String(buffer).trim();
	            	stmp.getChars(0, stmp.length(), m_data.tagText, 0);
	            } catch (Exception e) {
				  e.printStackTrace();
	            }
	   		  	m_data.sheng = m_guaLi.sheng;
	   		  	m_data.shi = m_guaLi.shi;
	   		  	m_data.jingdu = m_guaLi.jingdu;
	   		  	m_data.weidu = m_guaLi.weidu;
	   		  	System.arraycopy(m_guaLi.lei, 0, m_data.event, 0, 21);
	   		  	m_data.liuYao.shengNian = m_guaLi.shengNian;
	   		  	m_data.liuYao.guaIndex = m_guaLi.guaIndex;
	   		  	System.arraycopy(m_guaLi.zg, 0, m_data.liuYao.zg, 0, 7);
	   		   	System.arraycopy(m_guaLi.bg, 0, m_data.liuYao.bg, 0, 7);
	   		  	System.arraycopy(m_guaLi.strshi, 0, m_data.liuYao.guaStyle, 0, 5);		
	   		  	System.arraycopy(m_in.chIn, 0, m_data.in.chIn, 0, 61);
	   		  	m_data.in.up = m_in.up;
	   		  	m_data.in.down = m_in.down;
	   		  	m_data.in.total = m_in.total;
	   		  	m_data.in.dateStyle = m_in.dateStyle;
	   		  	// Packs iStyle into bits 0 to 7, guaIndex into bits 8 to 15 and yong from bit 16;
	   		  	// e.g. iStyle 1, guaIndex 6, yong 2 gives 1 | 0x600 | 0x20000 = 0x20601.
	   		  	int t1 = m_guaLi.iStyle;
	   		  	t1 |= (m_guaLi.guaIndex << 8);
	   		  	t1 |= (m_guaLi.yong << 16);
	   		  	m_data.tagL2 = t1;
	   		  
	   		  	m_openData.AddData(m_data);
	   		  	Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
	   		  	break;
	   	   case 4://切换玄奥爻梅
	   		   	if (m_panFlag) {
	   		   		// 1 - iStyle flips between 0 and 1, and the text and chart are redrawn in the
	   		   		// new style.
	   		   		m_guaLi.iStyle = (byte) (1-m_guaLi.iStyle);
	   		   		m_txtShow.setText(m_liuYao.GetDecStr(m_guaLi.iStyle));
	   		   		m_view.invalidate();
	   		   	}	   		   	
	   		   break;
	   	   case 5://导出盘式/断语
	   		   if (m_panFlag && (m_liuYao != null)) {
	   			   // The selection dialog answers with Ret_Sel_Export, which leads to ExportFile.
	   			   iet = new Intent(this,SelExportDlg.class);		//开窗口SelExportDlg选择导出类型
	   			   this.startActivityForResult(iet, Ret_Sel_Export);	
	   		   } else {
	   			   Toast.makeText(this, "请先排一个正确的盘，才能导出！", Toast.LENGTH_LONG).show();
	   		   }	   		   
	   		   break;	   	   
	   	   case 6://卦爻辞
	   		   iet = new Intent(this,GuaYaoCiDlg.class);
	   		   this.startActivity(iet);	
	   		   break;
		   case 7://诸葛数
			   iet = new Intent(this,ZhuGeDlg.class);		   
			   this.startActivity(iet);	
			   break;	
	   	   case 8://注册
	   		   iet = new Intent(this,SoftRegDlg.class);
	   		   // The current flag goes to the registration screen; Ret_RegOk brings back the new
	   		   // one.
	   		   iet.putExtra("reg", m_regFlag);
	   		   this.startActivityForResult(iet, Ret_RegOk);	
	   		   break;
	   	   case 9://帮助
	   		   iet = new Intent(this,SoftHelpDlg.class);
	   		   this.startActivity(iet);	
	   		   break;
       }
       return true;
    }
    /**
     * Same actions as the options menu, renumbered 1 = settings to 9 = exit, reached through
     * result codes 2001 to 2009.
     */
    public void MyOptionsMenu(int iMenuId) {
 	   Intent iet; 
	   switch (iMenuId) {    
	   	   case 1://设置
	   		   iet = new Intent(this,SetDlg.class);
	   		   this.startActivityForResult(iet, Ret_Set_Ok);	
	   		   break;
	   	   case 2://保存卦例(断语)
	   		   	// Same save path as the options menu, with the same precondition and field
	   		   	// lengths.
	   		   	if (m_panFlag == false || m_text.isText != 0) {
	   		   		Toast.makeText(this, "请先点“新建卦例”排一个正确的六爻盘才能保存！", Toast.LENGTH_LONG).show();
	   		   		break;
	   		   	}
	   		   	
		   		//先复制信息
	   		   	m_data.nlorgl = m_guaLi.nlorgl;
	   		   	m_data.nlrun = m_guaLi.nlrun;
	   		   	m_data.sex = m_guaLi.sex;
	   		   	System.arraycopy(m_guaLi.date, 0, m_data.date, 0, 5);
	   		   	System.arraycopy(m_guaLi.name, 0, m_data.name, 0, 6);
	   		   	System.arraycopy(m_guaLi.className, 0, m_data.className, 0, 7);
	   		   	System.arraycopy(m_guaLi.diname, 0, m_data.diname, 0, 31);
        		//评语
        		for (int i = 0; i < 501; i++) m_data.tagText[i] = 0;
            	try {
	            	FileInputStream inputStream = openFileInput("PingYu.txt");
	            	byte[] buffer = new byte[1510];
	            	inputStream.read(buffer);
	            	inputStream.close();
	            	String stmp = new String(buffer).trim();
	            	stmp.getChars(0, stmp.length(), m_data.tagText, 0);
	            } catch (Exception e) {
				  e.printStackTrace();
	            }
	            
	   		  	m_data.sheng = m_guaLi.sheng;
	   		  	m_data.shi = m_guaLi.shi;
	   		  	m_data.jingdu = m_guaLi.jingdu;
	   		  	m_data.weidu = m_guaLi.weidu;
	   		  	System.arraycopy(m_guaLi.lei, 0, m_data.event, 0, 21);		
	   		  	m_data.liuYao.shengNian = m_guaLi.shengNian;
	   		  	m_data.liuYao.guaIndex = m_guaLi.guaIndex;
	   		  	System.arraycopy(m_guaLi.zg, 0, m_data.liuYao.zg, 0, 7);
	   		   	System.arraycopy(m_guaLi.bg, 0, m_data.liuYao.bg, 0, 7);
	   		  	System.arraycopy(m_guaLi.strshi, 0, m_data.liuYao.guaStyle, 0, 5);		
	   		  	System.arraycopy(m_in.chIn, 0, m_data.in.chIn, 0, 61);
	   		  	m_data.in.up = m_in.up;
	   		  	m_data.in.down = m_in.down;
	   		  	m_data.in.total = m_in.total;
	   		  	m_data.in.dateStyle = m_in.dateStyle;
	   		  	int t1 = m_guaLi.iStyle;
	   		  	t1 |= (m_guaLi.guaIndex << 8);
	   		  	t1 |= (m_guaLi.yong << 16);
	   		  	m_data.tagL2 = t1;
	   		  
	   		  	m_openData.AddData(m_data);
	   		  	Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
	   		  	break;
	   	   case 3://切换玄奥爻梅
	   		   	if (m_panFlag) {
	   		   		m_guaLi.iStyle = (byte) (1-m_guaLi.iStyle);
	   		   		m_txtShow.setText(m_liuYao.GetDecStr(m_guaLi.iStyle));
	   		   		m_view.invalidate();
	   		   	}	   		   	
	   		   break;
	   	   case 4://导出盘式/断语
	   		   if (m_panFlag && (m_liuYao != null)) {
	   			   iet = new Intent(this,SelExportDlg.class);		//开窗口SelExportDlg选择导出类型
	   			   this.startActivityForResult(iet, Ret_Sel_Export);	
	   		   } else {
	   			   Toast.makeText(this, "请先排一个正确的盘，才能导出！", Toast.LENGTH_LONG).show();
	   		   }	   		   
	   		   break;
	   	   case 5://卦爻辞
	   		   iet = new Intent(this,GuaYaoCiDlg.class);
	   		   this.startActivity(iet);	
	   		   break;
		   case 6://诸葛数
			   iet = new Intent(this,ZhuGeDlg.class);		   
			   this.startActivity(iet);	
			   break;	
	   	   case 7://注册
	   		   iet = new Intent(this,SoftRegDlg.class);
	   		   iet.putExtra("reg", m_regFlag);
	   		   this.startActivityForResult(iet, Ret_RegOk);	
	   		   break;
	   	   case 8://帮助
	   		   iet = new Intent(this,SoftHelpDlg.class);
	   		   this.startActivity(iet);	
	   		   break;
	   	   case 9://退出
	   		   finish();
	   		   break;
       }
    }

	/**
	 * Copies a stored record into the shared inputs and reruns the chart with them.
	 */
	private void PaiData(TDataStruct data)
    {
	   	m_guaLi.nlorgl = data.nlorgl;
	   	m_guaLi.nlrun = data.nlrun;
	   	// One loop fills arrays of different lengths, with each guard matching the length used
	   	// when saving (61, 31, 21, 7, 6, 5).
	   	for (int i = 0; i < 61; i++) {
	   		m_in.chIn[i] = data.in.chIn[i];
	   		if (i < 31) m_guaLi.diname[i] = data.diname[i];
	   		if (i < 21) m_guaLi.lei[i] = data.event[i];
	   		if (i < 7) 
	   		{
	   			m_guaLi.className[i] = data.className[i];
	   			m_guaLi.zg[i] = data.liuYao.zg[i];
	   			m_guaLi.bg[i] = data.liuYao.bg[i]; 		   			
	   		}
	   		if (i < 6) m_guaLi.name[i] = data.name[i];
	   		if (i < 5) {
	   			m_guaLi.date[i] = data.date[i];
	   			m_guaLi.strshi[i] = data.liuYao.guaStyle[i];
	   		}
	   	}
	   	m_guaLi.sex = data.sex;
	   	m_guaLi.sheng = data.sheng;
	   	m_guaLi.shi = data.shi;
	   	m_guaLi.jingdu = data.jingdu;
	   	m_guaLi.weidu = data.weidu;
	   	m_guaLi.shengNian = data.liuYao.shengNian;
	   	m_guaLi.guaIndex = data.liuYao.guaIndex;
	   	// Unpacks the saved style word: the low byte is iStyle and bits 16 to 23 are yong, e.g.
	   	// 0x20601 gives iStyle 1 and yong 2; guaIndex comes from liuYao instead.
	   	int i = data.tagL2;
	   	m_guaLi.iStyle = (byte)(i&0xff);
	   	m_guaLi.yong = (byte)((i>>16)&0xff);
    	//先存入
	   	String stmp = String.valueOf(data.tagText).trim();
    	// Marks the chart as loaded, which blocks saving it again.
    	m_text.isText = 1;
    	//保存评语
    	try {
    		// The comment file now holds this record's text.
    		FileOutputStream outStream = openFileOutput("PingYu.txt", MODE_PRIVATE);
			outStream.write(stmp.getBytes());
			outStream.flush();
			outStream.close();
		} catch (Exception e) { }
  		m_in.up = data.in.up;
  		m_in.down = data.in.down;
  		m_in.total = data.in.total;
  		m_in.dateStyle = data.in.dateStyle;
   		//未注册时只能用随机起卦法
 		if (!m_chkSoft.ChkNumA() || !m_chkSoft.ChkNumB() || !m_chkSoft.ChkNumC()) {
 			m_guaLi.date[0] = 1999;
 			if (m_guaLi.guaIndex != 6) {
 				Toast.makeText(this, "未注册，只能用“随机起卦法”起卦！", Toast.LENGTH_LONG).show();
 				return;
 			}
 		}
 		// Cleared before the run so a failure leaves no chart marked valid.
 		m_panFlag = false;
 		if (m_liuYao.LyRun(m_guaLi, m_in) == false) {
 			Toast.makeText(this, m_liuYao.F_errmsg, Toast.LENGTH_LONG).show();
 		} else {
 			m_panFlag = true;
 			m_txtShow.setText(m_liuYao.GetDecStr(m_guaLi.iStyle));
         	m_view.invalidate();
 		}
    }
	/**
	 * Writes the chosen exports into the export folder under g_sdPath with names built from the
	 * chart's name field.
	 */
	private void ExportFile() {
	   	boolean bResult;
	   	boolean bOne = false;
	   	boolean bTwo = false;
	   	String stmp;
	   	
	   	stmp = ""; 			//断语文字
	   	if ((m_iExport&1) == 1) 
	   		bOne = true;
	   	if (((m_iExport>>1)&1) == 1)
	   		bTwo = true;
	   	String spath = g_sdPath+"MelteNex_Export"+"/"; 	//路径
	   	
   		String sOne;
   		String sTwo;
   		int iNo;
   		File fm;
   		
   		//断语文件和图文件各自从1开始逐一增1，直到文件不存在为准
	   	iNo = 1;
	   	while (true) {
	   		//文件格式：姓名_1.txt，依次为姓名_2,3,4.....
	   		stmp = new String(m_guaLi.name);
			stmp = stmp.trim();
			sOne = stmp + String.format("_%d.txt", iNo++);
			sOne = spath+sOne;
			fm = new File(sOne);
			if (fm.exists() == false)
				break;
	   	}
	   	
	   	// The image counter starts separately, so the text and image numbers can differ.
	   	iNo = 1;
	   	while (true) {
	   		//文件格式：姓名_1.png，依次为姓名_2,3,4.....
	   		stmp = new String(m_guaLi.name);
			stmp = stmp.trim();
			sTwo = stmp + String.format("_%d.png", iNo++);
			sTwo = spath+sTwo;
			fm = new File(sTwo);
			if (fm.exists() == false)
				break;
	   	}
		
		// Success only when every chosen file was saved.
		bResult = true;
		if (bOne == true) {		//断语
			stmp = m_txtShow.getText().toString();
			// Newlines become CRLF in the exported text.
			stmp = stmp.replace("\n","\r\n");
			if (!saveFile(stmp, sOne))
				bResult = false;
		} else
			sOne = "";
		
		if (bTwo == true) {		//图文件	        	
			// Exports the bitmap that m_liuYao holds.
			if (!saveMyBitmap(m_liuYao.m_scBitmap,sTwo))
				bResult = false;
		} else
			sTwo = "";
		
		//显示保存状态
		if (bResult) {
			// Only the chosen paths appear; an unchosen one was set to an empty string above.
			stmp = sTwo+"\n"+sOne+"\n"+"以上文件已经成功保存";
		} else
			stmp = "文本或图片文件保存失败！";
		Toast.makeText(this, stmp, Toast.LENGTH_LONG).show();
	}
	/**
	 * Writes the string in the default charset; any exception gives false.
	 */
	public boolean saveFile(String toSaveString, String filePath) {
		boolean bReturn = false;
		try {
			FileOutputStream outStream = new FileOutputStream(filePath);
			outStream.write(toSaveString.getBytes());
			outStream.close();
			bReturn = true;
		} catch (Exception e) {
			bReturn = false;
		}
		return bReturn;
	}
	//保存图象文件主要卦图,返回真的为保存成功
	public boolean saveMyBitmap(Bitmap bmp, String bitName){
		// Returns false when the file cannot be opened; a flush or close failure also gives false.
		File f = new File(bitName);
		FileOutputStream fOut = null;
		boolean bReturn = true;
		try {
			fOut = new FileOutputStream(f);
		} catch (Exception e) {
			bReturn = false;
		}
		if (fOut == null)
			return false;
		// PNG is lossless, so the quality value 70 has no effect on the output.
		bmp.compress(Bitmap.CompressFormat.PNG, 70, fOut);
		try {
			fOut.flush();
		} catch (Exception e) {
			bReturn = false;
		}
		try {
			fOut.close();
		} catch (Exception e) {
			bReturn = false;
		}
		return bReturn;
	}
	@Override 
	protected void onDestroy() { 
	    super.onDestroy(); 
	    // Cleared because the static outlives the activity.
	    m_panFlag = false;
	    
	    // Keeps sheng and shi so MyInit restores them on the next start.
	    SharedPreferences prefs = getSharedPreferences("xa_liuyao", MODE_PRIVATE);  
	    SharedPreferences.Editor editor = prefs.edit();  
	    editor.putInt("sheng", m_guaLi.sheng);  
	    editor.putInt("shi", m_guaLi.shi);  
	    editor.commit();
	}
	private void UiSetTextSize()
	{
    	SharedPreferences set;
		DisplayMetrics dMetrics;
		float fontScale;
		int size;
		
		set = getSharedPreferences("xa_liuyao", MODE_PRIVATE);
		dMetrics = getResources().getDisplayMetrics();
		fontScale = dMetrics.scaledDensity;
		m_iTextSize = 0;
		// Size 5 is the default marker: the stored pixel size is converted to sp with rounding,
		// e.g. 40 px at scaledDensity 3.0 gives 13.33 + 0.5 = 13.83, truncated to 13.
		size = set.getInt("uisize",5);
		if (size == 5) {
			//缺省大小按像素换算回sp
			size = (int) ((m_defTextSize/fontScale)+0.5f);
		}
		m_iTextSize = size;
		// setTextSize with one argument uses sp units, matching the conversion above.
		m_btoPan.setTextSize(size);
		m_btoExplain.setTextSize(size);
		m_btoCopy.setTextSize(size);
		m_txtShow.setTextSize(size);
	}

	@Override
	public void onClick(View v) {
		if (v == m_btoPan) {
			// Brings the chart view back as content.
			setContentView(m_view);
		}
		if (v == m_btoExplain) {
			// The analysis screen gets the last chosen item and reports a new one through
			// Ret_AutoDec.
			if (m_panFlag) {
				Intent iet3 = new Intent(main.this,ShowDecDlg.class);
				iet3.putExtra("selItem", m_selItem);
				this.startActivityForResult(iet3, Ret_AutoDec);		
			} else {
				Toast.makeText(main.this,"请先排一个正确的六爻盘！",
						Toast.LENGTH_SHORT).show();
			}
		}
		if (v == m_btoCopy) {
			// Copies only when the text is longer than 2 characters.
			if (m_txtShow.getText().toString().length() > 2) {
				ClipboardManager cmb = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
				cmb.setText(m_txtShow.getText().toString());
				Toast toast = Toast.makeText(this, "复制完成！", Toast.LENGTH_LONG);
				toast.show();
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean result = false;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back must be pressed twice within 3000 ms to exit; since mExitTime starts at 0, the
			// first press always shows the prompt and records the time.
			if((System.currentTimeMillis() - mExitTime) > 3000){  
			    Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
			    mExitTime = System.currentTimeMillis();  
			} else {
			    finish();
			}
		
			result = true;	
		} else
			result = super.onKeyDown(keyCode, event);
		return result;

	}
}
