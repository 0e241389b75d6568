/*
 * Shows an about screen whose buttons hand off to other apps. Every click listener set up in
 * onCreate, except the back button, builds an Intent and passes it to startActivity, so the screen
 * keeps no state between clicks. The header, developer and description texts get fonts loaded from
 * the app's assets before any listener is attached. The back button calls finish(), which has the
 * same effect as the system back key.
 */
package ir.daldara.liveplayr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class AboutMa extends Activity {
    TextView _txt_marquee;

    private WebView _txt_ticker;

    /**
     * Only delegates to the default behaviour, which finishes this activity.
     */
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.aboutma);

        final View about_other = findViewById(R.id.about_other);

        View rotate = findViewById(R.id.rotate);
        View other_app = findViewById(R.id.other_app);
        ImageView img_teleg = (ImageView) findViewById(R.id.img_teleg);
        ImageView img_line = (ImageView) findViewById(R.id.img_line);
        ImageView img_sms = (ImageView) findViewById(R.id.img_sms);
        ImageView img_email = (ImageView) findViewById(R.id.img_email);
        ImageView img_insta = (ImageView) findViewById(R.id.img_insta);
        ImageView img_site = (ImageView) findViewById(R.id.img_site);

        ImageButton backPage = (ImageButton) findViewById(R.id.backPage);

        TextView txt_header = (TextView) findViewById(R.id.txt_header);
        // createFromAsset builds a new Typeface on each call, so the same font file is loaded
        // twice for the header and developer lines; it throws a RuntimeException if the asset name
        // does not exist.
        txt_header.setTypeface(Typeface.createFromAsset(this.getAssets(), "adastnevis3.ttf"));

        TextView txt_doloper = (TextView) findViewById(R.id.txt_doloper);
        txt_doloper.setTypeface(Typeface.createFromAsset(this.getAssets(), "adastnevis3.ttf"));

        TextView txt_tozih_aboutma = (TextView) findViewById(R.id.txt_tozih_aboutma);
        txt_tozih_aboutma.setTypeface(Typeface.createFromAsset(this.getAssets(), "bkamranb.TTF"));


        // Closes this screen and returns to whichever activity started it.
        backPage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        about_other.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A plain-text send lets any sharing-capable app receive the message taken from
                // the R.string.call resource; the chooser shows the app picker each time instead
                // of using a default.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "   ");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.call));
                // The chooser title is passed through PersianReshape.fa with the application
                // context before it is shown.
                startActivity(Intent.createChooser(sharingIntent, PersianReshape.fa("معرفی به دوستان از طریق", getApplicationContext())));

            }
        });


        rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme with getPackageName() opens the store listing of this very
                // app; if no installed app handles the scheme, startActivity throws
                // ActivityNotFoundException.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            }
        });

        other_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bazaar scheme to open a collection filtered by author rather than a
                // single app page.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("bazaar://collection?slug=by_author&aid=example_author")));
            }
        });

        img_teleg.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                // A plain http link, so the browser or the matching app picks it up through
                // ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://telegram.me/example_user")));
            }
        });


        img_line.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // %40 is the percent-encoded @, which keeps the id as one path segment when
                // Uri.parse reads it.
                String url = "http://line.me/ti/p/%40example_id";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);

            }
        });

        img_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with an smsto URI opens a messaging app already addressed to that
                // number, with an empty body.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:09120000000")));
            }
        });

        img_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI limits the choice to email apps and fills in
                // only the recipient.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:developer@example.com")));
            }
        });

        img_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile as a web link; the installed app can claim it if it handles
                // that host.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/example.user")));
            }
        });

        img_site.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's website in whatever app handles http links.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://author-site.example")));
            }
        });

    }
}
