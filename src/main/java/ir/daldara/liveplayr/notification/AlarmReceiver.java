/*
 * On each alarm broadcast it stores the current Unix time under "lastalarm" and, only when sf
 * reports a connection, fetches a new notification.
 */
package ir.daldara.liveplayr.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.d("DEBUG", "Alarm Received : " + sf.getUnixTime());
		sf.SettingManager_WriteString(context, "lastalarm", "" + sf.getUnixTime());
		if(sf.hasConnection(context))
		{
			AndroidAppRequestManager.GetNewNotification(context);
		}
	}

}
