/*
 * Edits a free-text note that is kept in the app-private file PingYu.txt and loaded into the
 * editor on start. Save writes the trimmed text to that file. If the activity was started with a
 * "mingId" extra, Save also copies the text into that record's tagText through main.m_openData
 * ReadData and EditData. Return just finishes.
 */
package My.MelteNex.LiuYaoYi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PingYu extends Activity implements OnClickListener {
	private Button BtoRet;
	private Button BtoSave;
	private EditText EdtYu;
	private int m_selId;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pingyu);
		
		Intent iet = this.getIntent();
		// The value -1 means no record was passed, so Save only writes the file.
		m_selId = iet.getIntExtra("mingId", -1);
		
		BtoSave = (Button) findViewById(R.id.BtoSave);
		BtoRet = (Button) findViewById(R.id.BtoRet);
		BtoSave.setOnClickListener(this);
		BtoRet.setOnClickListener(this);
		EdtYu = (EditText) findViewById(R.id.EdtPingYu);
		try {
			// When the file does not exist yet, the exception is caught and the editor stays
			// empty.
			FileInputStream fis=this.openFileInput("PingYu.txt"); 
			// A single read fills at most 1510 bytes. Unused bytes stay zero, and trim strips them
			// after decoding. A 500-character note at three bytes per character needs 1500 bytes.
			byte[] buf=new byte[1510];
			fis.read(buf);
			fis.close();
			String s=new String(buf);
			
			EdtYu.setText(s.trim());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// This call uses the button and editor fields, so it must follow their lookups.
		UiSetTextSize();
	}
	public void onClick(View v) {
		String stmp;
		TDataStruct data=new TDataStruct();
		stmp="";
		if (v == BtoRet) {
			finish();
		}
		if (v == BtoSave) {
			try {
				// Checked before opening, since MODE_PRIVATE clears the file first.
				stmp=EdtYu.getText().toString().trim();
				if(stmp.length()>500){
					Toast.makeText(this,"评语字数过多，最多只允许有500个字",Toast.LENGTH_LONG).show();	
					return;
				}
				FileOutputStream fos=this.openFileOutput("PingYu.txt",Activity.MODE_PRIVATE);
				fos.write(stmp.getBytes());
				fos.flush();
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// This step runs even if writing the file threw an exception, since those exceptions
			// are only logged.
			if(m_selId==-1){
				Toast.makeText(this,"保存编辑完成！",Toast.LENGTH_SHORT).show();
			}else{
				// ReadData returns false when the record no longer exists, and then nothing is
				// written to it.
				if(main.m_openData.ReadData(m_selId,data)){
					//评语500字放入tagText缓冲
					for(int i=0;i<501;i++)
						data.tagText[i]=0;
					// With at most 500 chars copied into 501 cleared slots, at least one zero
					// follows the text. For example, "ok" fills slots 0 and 1 and leaves the rest
					// zero.
					stmp.getChars(0, stmp.length(), data.tagText, 0);
					main.m_openData.EditData(m_selId, data);
					Toast.makeText(this,"历史记录评语 保存完成！",Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(this,"这个卦例记录已经被删除，无法保存！",Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	private void UiSetTextSize(){
		// The default of 5 leaves the layout sizes as they are.
		int size=getSharedPreferences("xa_liuyao", MODE_PRIVATE).getInt("uisize", 5);
		if(size!=5){
			BtoSave.setTextSize(size);
			BtoRet.setTextSize(size);
			EdtYu.setTextSize(size);
		}
	}
}
