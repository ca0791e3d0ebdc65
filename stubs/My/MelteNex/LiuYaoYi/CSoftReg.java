package My.MelteNex.LiuYaoYi;

import android.content.Context;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Stand-in for the registration check, whose scheme is not in this project. It refuses every
 * code: ChkNumA, ChkNumB and ChkNumC always answer false, so the app runs unregistered.
 * Fsoftsn is the device's ANDROID_ID (empty when the device gives none); Fregcode is the code
 * last stored with WriteRegCode, read back by Create.
 */
class CSoftReg {
	public String Fsoftsn = "";
	public String Fregcode = "";
	private String m_path;

	public CSoftReg(Context context) {
		String sn = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (sn != null)
			Fsoftsn = sn;
	}

	// 读取已保存的注册码
	public void Create(String path) {
		m_path = path;
		File f = new File(path);
		if (!f.exists())
			return;
		try {
			FileInputStream in = new FileInputStream(f);
			byte[] buf = new byte[(int) f.length()];
			in.read(buf);
			in.close();
			Fregcode = new String(buf).trim();
		} catch (Exception e) {
		}
	}

	public boolean ChkNumA() {
		return false;
	}

	public boolean ChkNumB() {
		return false;
	}

	public boolean ChkNumC() {
		return false;
	}

	// 保存注册码
	public void WriteRegCode(String code) {
		try {
			FileOutputStream out = new FileOutputStream(m_path);
			out.write(code.getBytes());
			out.close();
		} catch (Exception e) {
		}
		Fregcode = code;
	}
}
