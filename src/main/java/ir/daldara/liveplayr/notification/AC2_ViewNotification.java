/*
 * Shows the saved notification in a dialog layout. Title, message, link and link text come from
 * settings read through sf, and the image comes from the bitmap held in AndroidAppRequestManager.
 * The message is rendered as HTML, and the action button appears only when there is a link to
 * open. Opening the screen also cancels the posted notification.
 */
package ir.daldara.liveplayr.notification;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ir.daldara.liveplayr.R;

public class AC2_ViewNotification extends Activity{
	SharedPreferences prefs;
	Typeface typeface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.notifi_dialog);
        final ImageView img_close = (ImageView) findViewById(R.id.close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                finish();
            }
        });
		this.getIntent().getExtras().getString("id");
		String title = sf.SettingManager_ReadString(this, "ntitle");
		String description = sf.SettingManager_ReadString(this, "nmessage");
		final String link = sf.SettingManager_ReadString(this, "nlink");
		String linktext = sf.SettingManager_ReadString(this, "nlinktext");
		this.getIntent().getExtras().getString("ColorFont");
		this.getIntent().getExtras().getString("ColorBk");
        TextView textView3 = (TextView) findViewById(R.id.textView3);
        textView3.setText(title);
		TextView acViewNotification_txt_Description = (TextView) findViewById(R.id.acViewNotification_txt_Description);
		acViewNotification_txt_Description.setText(Html.fromHtml(description));
		final ImageView notif_img = (ImageView) findViewById(R.id.imageView2);
		notif_img.setImageBitmap(AndroidAppRequestManager.myBitmap0);
		// The button is kept only when the link is non-empty and the link text isn't the word
		// null; case and outer spaces are ignored, so " NULL " hides it.
		if((link.length() > 0) && (!linktext.toLowerCase().trim().equals("null")))
		{
			Button acViewNotification_btn_ViewButton = (Button) findViewById(R.id.action);
			acViewNotification_btn_ViewButton.setText(linktext);
			acViewNotification_btn_ViewButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The link is read once in onCreate, so the button opens the value stored when
					// the screen was built.
					sf.OpenUrl(AC2_ViewNotification.this, link);
				}
			});
		}
		else
		{
			// The else branch removes the button from the layout, so it takes no space.
			Button acViewNotification_btn_ViewButton = (Button) findViewById(R.id.action);
			acViewNotification_btn_ViewButton.setVisibility(View.GONE);
		}
		sf.cancelNotification(this, config.NOTIFICATIONID_WEBSITENOTIFICATION);//This clears the notification

	}

}
