/*
 * Builds the toolbar behaviour for each screen: one click listener reads the id of the tapped icon
 * and opens settings, search or favourites, shares, or toggles the drawer. Icons are hidden or
 * swapped according to the exact class of the activity. The search toolbar variant passes the
 * whole text on every edit to a TextChangeListener. initializeNavigation fills the drawer list and
 * returns the DrawerLayout, which can be passed as the drawer argument of the other two methods.
 */
package ir.daldara.liveplayr;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Static helpers that wire the toolbar, the search toolbar and the navigation drawer into an
 * activity. The drawer is also kept in a static field, but each navigation icon toggles the drawer
 * of the activity it was wired for.
 */
public class ToolbarManager {
    /**
     * Overwritten by each initialize call, so it holds the drawer passed most recently, possibly
     * null.
     */
    public static DrawerLayout drawerLayout;
    /**
     * The activity's layout must contain R.id.toolbar and all four icon ids, or the cast or
     * setOnClickListener calls fail.
     */
    public static void initializeToolbar(final ActionBarActivity activity, final DrawerLayout drawer)  {
        final Toolbar toolbar=(Toolbar)activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        drawerLayout=drawer;

        // A single listener serves all four icons, and the switch on the view id picks the action.
        View.OnClickListener toolbarActionListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.imgToolbarSetting:
                        // Classes are compared exactly, so a subclass of ActivityMain would take
                        // the else branch.
                        if (activity.getClass().equals(ActivityMain.class))
                            ActivityMain.viewPager.setCurrentItem(0);
                        else {
                            Intent i = new Intent(Application.c, ActivityMain.class);
                            // The intent is started from Application.c rather than from an
                            // activity, and Android requires FLAG_ACTIVITY_NEW_TASK for that.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The page index is handed over through a static field, not as an
                            // intent extra.
                            Application.viewPagerCurrentItem=0;
                            Application.c.startActivity(i);
                        }
                        break;
                    case R.id.imgToolbarSearch:
                        // On the book screen this icon shares instead of searching, matching the
                        // image swap below.
                        if (activity.getClass().equals(ActivityBook.class))
                            ActivityBook.share();
                        else {
                            Intent i2 = new Intent(Application.c, ActivitySearch.class);
                            i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Application.c.startActivity(i2);
                        }
                        break;
                    case R.id.imgToolbarFavourite:
                        Intent i3 = new Intent(Application.c, ActivityFav.class);
                        i3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Application.c.startActivity(i3);
                        break;
                    case R.id.imgToolbarNavigation:
                        // With a null drawer, taps on the navigation icon do nothing; the drawer
                        // slides from the right edge.
                        if (drawer!=null){
                            if (drawer.isDrawerOpen(Gravity.RIGHT))
                                drawer.closeDrawers();
                            else
                                drawer.openDrawer(Gravity.RIGHT);
                        }
                        break;
                }
            }
        };

        toolbar.findViewById(R.id.imgToolbarSearch).setOnClickListener(toolbarActionListener);
        toolbar.findViewById(R.id.imgToolbarFavourite).setOnClickListener(toolbarActionListener);
        toolbar.findViewById(R.id.imgToolbarSetting).setOnClickListener(toolbarActionListener);
        toolbar.findViewById(R.id.imgToolbarNavigation).setOnClickListener(toolbarActionListener);

        // Hides the icon that would lead back to the current screen: settings on ActivityMain,
        // favourites on ActivityFav.
        if (activity.getClass().equals(ActivityMain.class))
            toolbar.findViewById(R.id.imgToolbarSetting).setVisibility(View.GONE);
        else if (activity.getClass().equals(ActivityFav.class))
            toolbar.findViewById(R.id.imgToolbarFavourite).setVisibility(View.GONE);


        if (activity.getClass().equals(ActivityBook.class))
            ((ImageView)toolbar.findViewById(R.id.imgToolbarSearch)).setImageResource(R.drawable.share);
    }



    /**
     * Only the search field and the navigation icon of R.id.toolbarSearch are wired; listener must
     * be non-null or the first edit throws.
     */
    public static void initializeSearchToolbar(final ActionBarActivity activity, final TextChangeListener listener, final DrawerLayout drawer) {
        Toolbar toolbar=(Toolbar)activity.findViewById(R.id.toolbarSearch);
        activity.setSupportActionBar(toolbar);
        drawerLayout=drawer;

        final EditText edtSearch=(EditText)toolbar.findViewById(R.id.edtSearch);
        edtSearch.setTypeface(Application.BTitrBold);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including one that empties the field, and sends the full
                // text, not the changed range.
                listener.onTextChange(edtSearch.getText().toString());
            }
        });

        toolbar.findViewById(R.id.imgToolbarNavigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer!=null){
                    if (drawer.isDrawerOpen(Gravity.RIGHT))
                        drawer.closeDrawers();
                    else
                        drawer.openDrawer(Gravity.RIGHT);
                }
            }
        });
    }

    /**
     * The local drawerLayout hides the static field, so this method leaves the static field
     * unchanged.
     */
    public static DrawerLayout initializeNavigation(ActionBarActivity activity) {
        DrawerLayout drawerLayout=(DrawerLayout) activity.findViewById(R.id.drawer_layout);
        RecyclerView navigationRecyclerView=(RecyclerView) activity.findViewById(R.id.navigationRecycler);
        // Tells RecyclerView that adapter changes won't change its own size, so it can skip a full
        // relayout.
        navigationRecyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        navigationRecyclerView.setLayoutManager(layoutManager);

        RecyclerView.Adapter<AdapterNavigationDrawer.ViewHolder> adapter = new AdapterNavigationDrawer(activity,drawerLayout,activity);
        navigationRecyclerView.setAdapter(adapter);


        return drawerLayout;
    }

    /**
     * Receives the whole current content of the search field after each change.
     */
    public interface TextChangeListener{
        void onTextChange(String newText);
    }
}
