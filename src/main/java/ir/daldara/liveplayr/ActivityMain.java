/*
 * Hosts the main tabbed screen: a ViewPager filled by AdapterViewPager and bound to a
 * PagerSlidingTabStrip, with the navigation drawer and toolbar rebuilt on every resume. Back
 * closes the right-side drawer when it is open, and otherwise asks for exit confirmation through
 * CustomDialog.
 */
package ir.daldara.liveplayr;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import co.ronash.pushe.Pushe;

import com.astuetz.PagerSlidingTabStrip;

public class ActivityMain extends ActionBarActivity {


    /**
     * Static, so it belongs to the class and points to the pager of the most recently created
     * ActivityMain.
     */
    static public ViewPager viewPager;
    DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_activity_main);

        // Starts the Pushe push service when the main screen is created.
        Pushe.initialize(this, false);

        viewPager = (ViewPager) findViewById(R.id.ViewPager);
        viewPager.setAdapter(new AdapterViewPager(getSupportFragmentManager()));
        // Opens on the page index stored in Application.viewPagerCurrentItem instead of always on
        // the first tab.
        viewPager.setCurrentItem(Application.viewPagerCurrentItem);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // Spreads the tabs evenly across the full strip width.
        tabs.setShouldExpand(true);
        tabs.setIndicatorColor(Color.WHITE);
        tabs.setIndicatorHeight(15);
        tabs.setTextColor(Color.WHITE);
        tabs.setDividerColor(Color.parseColor("#3f51b5"));
        // Must come after setAdapter: the strip reads tab titles from the pager's adapter and
        // throws IllegalStateException if there is none.
        tabs.setViewPager(viewPager);
        tabs.setTypeface(Application.BTitrBold,Typeface.NORMAL);



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
            drawerLayout.closeDrawers();
        else
            CustomDialog.showExitDialog(ActivityMain.this, ActivityMain.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        drawerLayout = ToolbarManager.initializeNavigation(this);
        ToolbarManager.initializeToolbar(this, drawerLayout);
    }
}
