/*
 * Shows nine menu buttons and a return button, and every tap finishes the screen. The nine menu
 * buttons also set a result code that tells the caller which entry was picked. Text size comes
 * from the shared preferences.
 */
package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Menu bar screen: each button returns main.Ret_Cus_Menu_One + its MyOptionsMenu number (1
 * settings … 9 exit); btoMenuRet closes with no action.
 */
public class CusMenuDlg extends Activity implements View.OnClickListener {
	/**
	 * The index in this array fixes each button's result code, so reordering it renumbers the
	 * entries. Index i gives Ret_Cus_Menu_One + i + 1; for example, btoMenuSave at index 1 gives
	 * Ret_Cus_Menu_One + 2.
	 */
	private static final int[] BtoIds = {R.id.btoMenuSet, R.id.btoMenuSave, R.id.btoMenuYaoMei,
			R.id.btoMenuExport, R.id.btoMenuYaoCi, R.id.btoMenuZhuGe, R.id.btoMenuReg,
			R.id.btoMenuHelp, R.id.btoMenuExit};
	private Button[] BtoMenu = new Button[BtoIds.length];
	private Button BtoRet;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cusmenu);
		for (int i = 0; i < BtoIds.length; i++) {
			BtoMenu[i] = (Button) findViewById(BtoIds[i]);
			BtoMenu[i].setOnClickListener(this);
		}
		BtoRet = (Button) findViewById(R.id.btoMenuRet);
		BtoRet.setOnClickListener(this);
		// This must run after both lookups above, since it sets the text size on every button
		// found there.
		UiSetTextSize();
	}

	@Override
	public void onClick(View v) {
		// BtoRet matches no index, so no result is set and the activity's default result code
		// reaches the caller.
		for (int i = 0; i < BtoIds.length; i++) {
			if (v == BtoMenu[i])
				setResult(main.Ret_Cus_Menu_One + i + 1);
		}
		finish();
	}

	private void UiSetTextSize() {
		SharedPreferences set = getSharedPreferences("xa_liuyao", MODE_PRIVATE);
		int size = set.getInt("uisize", 5);
		// 5 is the default marker from SetDlg, so no size is applied.
		if (size != 5) {
			for (Button bto : BtoMenu)
				bto.setTextSize(size);
			BtoRet.setTextSize(size);
		}
	}
}
