/*
 * Shows the favourite items as a vertical list, with the shared toolbar and the right-side
 * navigation drawer. onCreate only prepares the list. onResume builds the drawer and toolbar and
 * swaps in a new adapter, opening the database for the one query and closing it again.
 */
package ir.daldara.liveplayr;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

/**
 * Favourite items, read from the database on every resume so a changed heart shows on return.
 */
public class ActivityFav extends ActionBarActivity {

    /**
     * This is set in onResume, not in onCreate, so it stays null until the screen first resumes;
     * onBackPressed reads it.
     */
    DrawerLayout drawerLayout;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_activity_list);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        drawerLayout = ToolbarManager.initializeNavigation(this);
        ToolbarManager.initializeToolbar(this, drawerLayout);
        DBManager dbManager = new DBManager(this);
        dbManager.open();
        // The adapter is replaced, not updated, so an item unfavourited on another screen drops
        // out here on return.
        recyclerView.setAdapter(new AdapterRecyclerView(this, dbManager.getFav(), this));
        dbManager.close();
    }

    @Override
    public void onBackPressed() {
        // The drawer opens from the right edge, and while it is open, back only closes it.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
            drawerLayout.closeDrawers();
        else
            super.onBackPressed();
    }
}
