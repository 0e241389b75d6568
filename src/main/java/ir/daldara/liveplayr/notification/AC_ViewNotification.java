/*
 * Full-screen view of the saved notification. onCreate builds the layout and a refresh button that
 * fetches a new notification and then recreates the activity. onResume reads title, message, link
 * and link text from settings each time the screen comes forward, so freshly stored values appear
 * after a recreate or a return from the background. Each resume also cancels the posted
 * notification.
 */
package ir.daldara.liveplayr.notification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import ir.daldara.liveplayr.R;

public class AC_ViewNotification extends Activity {
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.ac_viewnotification);
		Log.d("new id is===", this.getIntent().getExtras().getString("id"));
		WebView myWebView = (WebView) findViewById(R.id.webView1);
		myWebView.getSettings().setJavaScriptEnabled(true);
		Button refresh = (Button) findViewById(R.id.button1);
		refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the newly stored notification once the fetch has stored it.
				AndroidAppRequestManager.GetNewNotification(AC_ViewNotification.this, new Runnable() {
					@Override
					public void run() {
						// recreate runs onCreate and onResume again, and onResume is where the
						// stored values are read.
						recreate();
					}
				});
			}
		});

	}

	/**
	 * Values are read here rather than in onCreate so that they are refreshed on every return to
	 * the screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		this.getIntent().getExtras().getString("id");
		String title = sf.SettingManager_ReadString(this, "ntitle");
		String description = sf.SettingManager_ReadString(this, "nmessage");
		final String link = sf.SettingManager_ReadString(this, "nlink");
		String linktext = sf.SettingManager_ReadString(this, "nlinktext");
		((TextView) findViewById(R.id.acViewNotification_txt_Title)).setText(title);
		((TextView) findViewById(R.id.acViewNotification_txt_Description)).setText(Html.fromHtml(description));
		// Same rule as the dialog screen: a non-empty link and link text other than null, ignoring
		// case and outer spaces.
		if((link.length() > 0) && (!linktext.toLowerCase().trim().equals("null")))
		{
			// Set visible explicitly because an earlier resume on the same views may have set it
			// to GONE.
			findViewById(R.id.acViewNotification_btn_ViewButton).setVisibility(View.VISIBLE);
			((Button) findViewById(R.id.acViewNotification_btn_ViewButton)).setText(linktext);
			// The listener is replaced on each resume, so it always opens the link read most
			// recently.
			findViewById(R.id.acViewNotification_btn_ViewButton).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sf.OpenUrl(AC_ViewNotification.this, link);
				}
			});
		}
		else
		{
			findViewById(R.id.acViewNotification_btn_ViewButton).setVisibility(View.GONE);
		}
		sf.cancelNotification(this, config.NOTIFICATIONID_WEBSITENOTIFICATION);//This clears the notification
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Returns true without adding any items, so the menu stays empty.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
