/*
 * Lists the saved chart records read from main.m_openData, either all of them or only the ids of
 * the last search. Each row is mapped back to its record number, so tapping a row selects a
 * record. The buttons return the selection to the caller for loading, delete it and rebuild the
 * list, open SearchDlg, or delete every record. The last search criteria and class index are
 * static, so they outlive this screen within the process; the search result ids belong to the
 * instance.
 */
package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Saved-charts screen: lists the records that are not deleted, and loads (result Ret_PaiData with
 * "selId"), deletes, searches (SearchDlg) or removes them all (result Ret_ClearFile).
 */
public class DataRecordDlg extends Activity implements View.OnClickListener {
	private Button BtoDelAll;
	private Button BtoDel;
	private Button BtoPai;
	private Button BtoSearch;
	private Button BtoRet;
	private ListView ListData;

	/**
	 * -1 means that no row is picked; ShowList resets it because row positions change whenever the
	 * list is rebuilt.
	 */
	private int m_selId = -1; // 选中的记录号
	private int[] m_showId = null; // 查找结果，以-2结束；null为全部
	private ArrayList<Integer> m_listId = new ArrayList<Integer>(); // 列表各行的记录号
	// 上次的查找条件
	private static TSearchData m_search = null;
	/**
	 * Class index that is handed to SearchDlg and read back from it, kept alongside m_search.
	 */
	private static int m_iClass = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datarecord);
		BtoDelAll = (Button) findViewById(R.id.BtoDelAll);
		BtoDel = (Button) findViewById(R.id.BtoDel);
		BtoPai = (Button) findViewById(R.id.BtoPaiData);
		BtoSearch = (Button) findViewById(R.id.BtoSearch);
		BtoRet = (Button) findViewById(R.id.BtoRet);
		ListData = (ListView) findViewById(R.id.list);
		BtoDelAll.setOnClickListener(this);
		BtoDel.setOnClickListener(this);
		BtoPai.setOnClickListener(this);
		BtoSearch.setOnClickListener(this);
		BtoRet.setOnClickListener(this);
		ListData.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		ListData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows skip records that BatchReadData rejects, so a row's position is not its
				// record number; m_listId holds the mapping.
				m_selId = m_listId.get(position);
			}
		});
		UiSetTextSize();
		ShowList();
	}

	// 批量读取记录并显示
	private void ShowList() {
		// One record object is refilled for each row; only the formatted strings are kept in
		// items.
		TDataStruct data = new TDataStruct();
		ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		// total bounds the loop in both modes. With a search result, reading stops at the -2
		// marker, so {4, 7, -2} shows records 4 and 7. Such an array must therefore hold -2 within
		// its first total entries, or be at least total long.
		int total = main.m_openData.GetRecordCount();
		m_listId.clear();
		m_selId = -1;
		// Every exit from the loop, whether by break or after the last record, reaches
		// BatchRead_End, so the batch is always closed.
		main.m_openData.BatchRead_Start();
		for (int i = 0; i < total; i++) {
			int id = i;
			if (m_showId != null) {
				if (m_showId[i] == -2)
					break;
				id = m_showId[i];
			}
			// A record that cannot be read is left out of both items and m_listId, which keeps the
			// two lists aligned.
			if (!main.m_openData.BatchReadData(id, data))
				continue;
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("image", R.drawable.anli);
			// trim() also strips the '\0' padding left in the fixed-size char arrays, not just
			// spaces.
			map.put("ItemTitle", String.format("%s  %s", String.valueOf(data.name).trim(),
					String.valueOf(data.className).trim()));
			// The date is written as year-month-day hour:minute with the minute padded, so June 2,
			// 1999 at 9:00 shows as 1999-6-2 9:00.
			map.put("ItemText", String.format("%s\n%d-%d-%d %d:%02d  %s", String.valueOf(data.event).trim(),
					data.date[0], data.date[1], data.date[2], data.date[3], data.date[4],
					String.valueOf(data.diname).trim()));
			items.add(map);
			m_listId.add(id);
		}
		main.m_openData.BatchRead_End();
		ListData.setAdapter(new SimpleAdapter(this, items, R.layout.list_item,
				new String[] {"image", "ItemTitle", "ItemText"},
				new int[] {R.id.image, R.id.ItemTitle, R.id.ItemText}));
	}

	@Override
	public void onClick(View v) {
		// finish() does not return, but v can match no other branch, so nothing else runs.
		if (v == BtoRet) {
			finish();
		}
		if (v == BtoSearch) {
			// The first search starts from zeroed criteria; later searches pass the previous ones
			// back, so SearchDlg reopens with the same fields filled.
			if (m_search == null) {
				m_search = new TSearchData();
				m_search.ZeroData();
			}
			Intent iet = new Intent(this, SearchDlg.class);
			Bundle bud = new Bundle();
			bud.putSerializable("TSearchData", m_search);
			bud.putInt("classInd", m_iClass);
			iet.putExtras(bud);
			// onActivityResult checks the result code 1000, not this request code.
			startActivityForResult(iet, 1000);
		}
		if (v == BtoDelAll) {
			main.m_openData.DelAllFile();
			setResult(main.Ret_ClearFile);
			finish();
		}
		if (v == BtoPai || v == BtoDel) {
			if (m_selId < 0) {
				Toast.makeText(this, "请先选择一个卦例！", Toast.LENGTH_SHORT).show();
				return;
			}
			if (v == BtoDel) {
				main.m_openData.DelData(m_selId);
				// ShowList keeps any search filter and clears m_selId, so a further delete needs a
				// new selection.
				ShowList();
			} else {
				// The launching intent is reused to carry "selId" back as the result data.
				Intent iet = getIntent();
				iet.putExtra("selId", m_selId);
				setResult(main.Ret_PaiData, iet);
				finish();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result leaves the list unchanged. If "getId" is absent, getIntArrayExtra gives
		// null, and the list then shows all records.
		if (resultCode == 1000) {
			m_search = (TSearchData) data.getSerializableExtra("TSearchData");
			m_iClass = data.getIntExtra("classInd", 0);
			m_showId = data.getIntArrayExtra("getId");
			ShowList();
		}
	}

	private void UiSetTextSize() {
		SharedPreferences set = getSharedPreferences("xa_liuyao", MODE_PRIVATE);
		int size = set.getInt("uisize", 5);
		// 5 is the default marker from SetDlg, so no size is applied.
		if (size != 5) {
			BtoDelAll.setTextSize(size);
			BtoDel.setTextSize(size);
			BtoPai.setTextSize(size);
			BtoSearch.setTextSize(size);
			BtoRet.setTextSize(size);
		}
	}
}
