/*
 * Robolectric tests of the right-side navigation drawer, the exit question on back, the settings
 * icon, the About screen's contact buttons and Persian shaping. clickRow opens the drawer from the
 * toolbar, waits for it to finish sliding, taps one row and waits for it to close. It then returns
 * the latest dialog, so a row's effect is read from that dialog or from the next started activity.
 */
package ir.daldara.liveplayr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    static Intent next() {
        // The application's shadow records activities started from any context, and each call
        // takes the next one from that queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets the drawer slide: it moves as it is drawn, frame by frame. */
    static void settle(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        // Twenty frames of 50 ms advance the main looper by one second in all. Drawing after each
        // step lets the slide progress, and the 320×480 bitmap only gives the draw a target.
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(canvas);
        }
    }

    static Dialog clickRow(Activity main, int position) {
        main.findViewById(R.id.imgToolbarNavigation).performClick();
        settle(main);
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        RecyclerView rows = Screens.laidOut((RecyclerView) main.findViewById(R.id.navigationRecycler));
        Screens.row(rows, position).performClick();
        settle(main);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void everyDrawerRowDoesItsJob() throws Exception {
        Activity main = Screens.launch();
        // This second adapter is built only to read items, the row titles, which each notice
        // dialog must show as its title.
        AdapterNavigationDrawer adapter = new AdapterNavigationDrawer(main, null, main);
        main.findViewById(R.id.imgToolbarNavigation).performClick();
        settle(main);
        // Back with the drawer open must only close it: no exit dialog is shown yet.
        main.onBackPressed();
        settle(main);
        assertFalse(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.RIGHT));
        assertEquals(null, ShadowDialog.getLatestDialog());

        // Rows 0, 5 and 6 are text-only notices. Each shows its row title and a body longer than
        // 20 characters, keeps the action button gone, and is dismissed by its close button.
        for (int row : new int[]{0, 5, 6}) {
            Dialog dialog = clickRow(main, row);
            assertEquals(adapter.items[row], text(dialog, R.id.txtDialogTitle));
            assertTrue(text(dialog, R.id.txtDialogText).length() > 20);
            assertEquals(View.GONE, dialog.findViewById(R.id.btnDialogAction).getVisibility());
            dialog.findViewById(R.id.btnDialogClose).performClick();
            assertFalse(dialog.isShowing());
        }
        // Row 1's action button starts a mail intent. Rows 2 and 4 open the favourites and About
        // screens, row 3 hands off to the store app's package, and row 7 asks whether to exit.
        clickRow(main, 1).findViewById(R.id.btnDialogAction).performClick();
        assertEquals("mailto:developer@example.com", next().getDataString());
        clickRow(main, 2);
        assertEquals(ActivityFav.class.getName(), next().getComponent().getClassName());
        clickRow(main, 3);
        assertEquals("com.farsitel.bazaar", next().getPackage());
        clickRow(main, 4);
        assertEquals(AboutMa.class.getName(), next().getComponent().getClassName());
        assertEquals("خروج", text(clickRow(main, 7), R.id.txtDialogTitle));
    }

    /** Both screens resumed, as side by side in split screen. */
    @Test
    public void eachScreensMenuOpensItsOwnDrawer() throws Exception {
        Activity main = Screens.launch();
        main.findViewById(R.id.imgToolbarFavourite).performClick();
        Activity fav = Screens.startNext();
        // The favourites screen resumed after the main screen, yet the main screen's icon must
        // open the main drawer and leave the favourites screen's drawer shut.
        main.findViewById(R.id.imgToolbarNavigation).performClick();
        settle(main);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.RIGHT));
        assertFalse(((DrawerLayout) fav.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.RIGHT));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        Activity main = Screens.launch();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Closing the exit dialog keeps the screen open, while its action button finishes it.
        dialog.findViewById(R.id.btnDialogClose).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogAction).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsIconOpensTheSettingsTabFromOtherScreens() throws Exception {
        Activity main = Screens.launch();
        // The main screen hides its settings icon. Tapped on another screen, the icon starts the
        // main screen on page 0.
        assertEquals(View.GONE, main.findViewById(R.id.imgToolbarSetting).getVisibility());
        main.findViewById(R.id.imgToolbarFavourite).performClick();
        Activity fav = Screens.startNext();
        fav.findViewById(R.id.imgToolbarSetting).performClick();
        Screens.startNext();
        assertEquals(0, ActivityMain.viewPager.getCurrentItem());
    }

    @Test
    public void aboutScreenOpensEachContact() throws Exception {
        clickRow(Screens.launch(), 4);
        Activity about = Screens.startNext();
        about.findViewById(R.id.about_other).performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        // The share title is compared after the same shaping the screen applies to it.
        assertEquals(PersianReshape.fa("معرفی به دوستان از طریق", about), chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(about.getString(R.string.call), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        int[] ids = {R.id.rotate, R.id.other_app, R.id.img_teleg, R.id.img_line, R.id.img_sms, R.id.img_email, R.id.img_insta, R.id.img_site};
        // ids and schemes are parallel arrays: tapping the i-th button must start an intent whose
        // data uses the i-th scheme, such as img_sms with smsto.
        String[] schemes = {"market", "bazaar", "http", "http", "smsto", "mailto", "http", "http"};
        for (int i = 0; i < ids.length; i++) {
            about.findViewById(ids[i]).performClick();
            assertEquals(schemes[i], shadowOf(about).getNextStartedActivity().getData().getScheme());
        }
        about.findViewById(R.id.backPage).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void persianWordsComeBackInJoinedForms() {
        String shaped = PersianReshape.fa("دوستان معرفی کیک پای", RuntimeEnvironment.getApplication());
        // Each letter takes a form set by its neighbours. پ starts پای and joins only the next
        // letter, so it gets FB56 + 2 = FB58. The final ی follows ا, which does not join forward,
        // so it stays isolated at FBFC.
        assertEquals("\uFEA9\uFEED\uFEB3\uFE98\uFE8E\uFEE5 \uFEE3\uFECC\uFEAE\uFED3\uFBFD \uFB90\uFBFF\uFB8F \uFB58\uFE8E\uFBFC", shaped);
    }
}
