/*
 * Static helpers for the notification code. Each one wraps a single platform call and takes a
 * Context as a parameter rather than holding one.
 */
package ir.daldara.liveplayr.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * Helpers of the notification screens. Settings live in the default shared preferences, whose
 * defaults R.xml.internal gives.
 */
public class sf {

	public static String SettingManager_ReadString(Context context, String key) {
		// A missing key reads as an empty string, never null, so callers cannot tell an unset key
		// from one set to empty.
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
	}

	public static void SettingManager_WriteString(Context context, String key, String value) {
		// commit writes synchronously and blocks until the preferences are stored, and its boolean
		// result is dropped.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}

	public static void OpenUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as a receiver, start
		// the viewer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void cancelNotification(Context context, int id) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
	}

	/** Seconds since 1970. */
	public static long getUnixTime() {
		// Integer division truncates, so 1700000000999 ms gives 1700000000.
		return System.currentTimeMillis() / 1000;
	}

	public static boolean hasConnection(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// A null active network counts as offline, and so does a network that exists but is not
		// yet connected.
		return info != null && info.isConnected();
	}
}
