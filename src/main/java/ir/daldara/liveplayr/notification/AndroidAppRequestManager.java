package ir.daldara.liveplayr.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import ir.daldara.liveplayr.Application;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches the newest notification from the server named by the "notificationserver" setting. It
 * is a JSON object: id, title, text, message (HTML), link, linktext, picture (relative to the
 * notification's address), smallicon, image, backcolor, textcolor, action and cancelable, as
 * Application.showNotification takes them.
 */
public class AndroidAppRequestManager {
	public static Bitmap myBitmap0;

	public static void GetNewNotification(Context context) {
		GetNewNotification(context, null);
	}

	/**
	 * The request runs on its own thread; storing and posting run on the main thread. onStored,
	 * if given, runs there after a new notification is stored. Without a connection, or when the
	 * request fails, nothing changes.
	 */
	public static void GetNewNotification(final Context context, final Runnable onStored) {
		if (!sf.hasConnection(context))
			return;
		final String address = sf.SettingManager_ReadString(context, "notificationserver");
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					URL url = new URL(address);
					final JSONObject n = new JSONObject(new String(read(url), "UTF-8"));
					byte[] bytes = read(new URL(url, n.getString("picture")));
					final Bitmap picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					Application.handler.post(new Runnable() {
						@Override
						public void run() {
							String id = n.optString("id");
							// Keys are loaded in Application.onCreate, which has finished by now.
							if (Application.keys.contains(id))
								return;
							Application.insertKey(id);
							sf.SettingManager_WriteString(context, "ntitle", n.optString("title"));
							sf.SettingManager_WriteString(context, "nmessage", n.optString("message"));
							sf.SettingManager_WriteString(context, "nlink", n.optString("link"));
							sf.SettingManager_WriteString(context, "nlinktext", n.optString("linktext"));
							myBitmap0 = picture;
							Application.showNotification(n.optString("title"), n.optString("text"), n.optString("smallicon"),
									n.optString("image"), n.optString("backcolor", "ffffff"), n.optString("textcolor", "000000"),
									n.optString("link", null), n.optString("action"), n.optString("cancelable"));
							if (onStored != null)
								onStored.run();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** Checks for a new notification every hour, through AlarmReceiver. */
	public static void SetAlarmManager(Context context) {
		PendingIntent alarm = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR, alarm);
	}

	static byte[] read(URL url) throws Exception {
		InputStream in = url.openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int length;
		while ((length = in.read(buffer)) > 0)
			out.write(buffer, 0, length);
		in.close();
		return out.toByteArray();
	}
}
