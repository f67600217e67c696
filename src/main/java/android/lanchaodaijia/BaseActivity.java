/*
 * Gives every screen the same helpers: values from the default shared preferences, server and
 * agent settings from string resources, the app's version name, short toasts and a dialog that
 * asks before dialling.
 */
package android.lanchaodaijia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

/** What the screens share: stored values, the server's settings, toasts and calls. */
public class BaseActivity extends Activity {

	/**
	 * Reads the default preferences again on every call, so a value stored elsewhere is seen at
	 * once; a key never stored gives defValue.
	 */
	public boolean getBooleanFromShared(String key, boolean defValue) {
		return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(key, defValue);
	}

	public String getStringFromShared(String key, String defValue) {
		return PreferenceManager.getDefaultSharedPreferences(this).getString(key, defValue);
	}

	public String getIP() { return getString(R.string.server_ip); }
	public String getPort() { return getString(R.string.server_port); }

	/**
	 * A failure to read the package info gives "" rather than an exception.
	 */
	public String getVer() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** The logged-in client's phone, "" when none. */
	public String getClientTel() {
		return getStringFromShared("client_tel", "");
	}

	public String getAgentId() { return getString(R.string.agent_id); }
	public String getProtocol() { return getString(R.string.protocol); }

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * ACTION_DIAL only opens the dialer with the number filled in, so the user still places the
	 * call; the negative button just closes the dialog.
	 */
	public void call_up(String title, String phone) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(phone).setNegativeButton("取消", null)
				.setPositiveButton("拨打", (dialog, which) -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))))
				.show();
	}
}
