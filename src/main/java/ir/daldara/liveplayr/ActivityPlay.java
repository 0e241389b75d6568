/*
 * Plays a single video stream full screen: the launching intent's "Stream" string is parsed into a
 * Uri, handed to a VideoView and started.
 */
package ir.daldara.liveplayr;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the stream passed under the "Stream" extra.
 */
public class ActivityPlay extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_activity_play);
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        // getExtras is null when the launcher sets no extras, so every caller must put "Stream".
        videoView.setVideoURI(Uri.parse(getIntent().getExtras().getString("Stream")));
        videoView.start();
    }
}
