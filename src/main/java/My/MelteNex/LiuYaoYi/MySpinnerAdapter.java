/*
 * Applies an optional text size and colour to both the closed spinner view and each drop-down row,
 * on every view that is handed out. Values set after construction affect the views made from then
 * on.
 */
package My.MelteNex.LiuYaoYi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

// 下拉框适配器：按界面字号和颜色显示各项
class MySpinnerAdapter extends ArrayAdapter<String> {
	public int g_iTextSize = 0; // 0为布局的字号
	/**
	 * Because 0 means no change, the colour int 0 (fully transparent black) cannot be chosen.
	 */
	public int g_iColor = 0; // 0为不改颜色

	public MySpinnerAdapter(Context context, int resource, String[] objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return SetItem(super.getView(position, convertView, parent));
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return SetItem(super.getDropDownView(position, convertView, parent));
	}

	private View SetItem(View v) {
		// The resource passed to the constructor must be a layout whose root is a TextView, or
		// this cast fails.
		TextView txt = (TextView) v;
		if (g_iTextSize != 0)
			txt.setTextSize(g_iTextSize);
		if (g_iColor != 0)
			txt.setTextColor(g_iColor);
		return v;
	}
}
