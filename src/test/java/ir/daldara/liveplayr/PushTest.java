/*
 * Covers push handling and the list of other applications. push starts MyPushListener as a service
 * with JSON text in the "message" extra, and returns the activity it asked to start, or null. A
 * message with a link opens that link with ACTION_VIEW, and one without a link starts nothing. The
 * last test hosts FragmentOtherApplication in a bare FragmentActivity and checks its two bundled
 * rows and the store intent a row opens.
 */
package ir.daldara.liveplayr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    static Intent push(String message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPushListener.class).putExtra("message", message);
        // create and then startCommand run onStartCommand synchronously with flags 0 and startId
        // 1, so any started activity is recorded before the next line reads it.
        Robolectric.buildService(MyPushListener.class, intent).create().startCommand(0, 1);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pushMessageOpensItsLink() {
        Intent opened = push("{\"link\":\"https://example.com/live\"}");
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/live", opened.getDataString());
    }

    @Test
    public void pushMessageWithoutLinkOpensNothing() {
        // A message with only a title starts no activity, so push returns null.
        assertNull(push("{\"title\":\"سلام\"}"));
    }

    @Test
    public void otherApplicationsListTheBundledRowsAndOpenTheStore() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists before the list is looked
        // up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FragmentOtherApplication.instance()).commitNow();
        // Screens.list lays the list out at 320 × 2000, which leaves room to bind both rows.
        RecyclerView list = Screens.list(host.getWindow().getDecorView());
        assertEquals(2, list.getAdapter().getItemCount());
        View first = Screens.row(list, 0);
        assertEquals("هواشناسی", ((TextView) first.findViewById(R.id.txtOtherApplicationTitle)).getText().toString());
        assertEquals("پیش بینی هوای شهرهای ایران", ((TextView) first.findViewById(R.id.txtOtherApplicationDescription)).getText().toString());
        // getCreatedFromResId shows the icon was loaded from R.drawable.app1.
        assertEquals(R.drawable.app1, shadowOf(((ImageView) first.findViewById(R.id.imgOtherApplicationIcon)).getDrawable()).getCreatedFromResId());
        // The divider shows on every row but the last, and with two rows, row 1 is the last.
        assertEquals(View.VISIBLE, first.findViewById(R.id.imgOtherApplicationDivider).getVisibility());
        assertEquals(View.GONE, Screens.row(list, 1).findViewById(R.id.imgOtherApplicationDivider).getVisibility());

        first.findViewById(R.id.lnlOtherApplicationContainer).performClick();
        // Clicking a row opens the store details page for that row's package, pinned to the
        // store's package.
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals("bazaar://details?id=ir.example.weather", store.getDataString());
        assertEquals("com.farsitel.bazaar", store.getPackage());
    }
}
