/*
 * An activity with a navigation drawer whose content layout is chosen at runtime and whose menu
 * titles come from string resources. onCreate only calls super, so the layout and texts are
 * applied in onResume, and again on every later resume. Back closes the drawer when it is open on
 * the end edge, and otherwise finishes with RESULT_CANCELED. Menu selections are not acted on.
 */
package de.dallavex.allinone.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import de.dallavex.allinone.R;

public class StartVideoActivity extends androidx.appcompat.app.AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private void init() {
        // getIdentifier returns 0 when no layout with this name exists in the app package, and the
        // built-in screen is then used instead.
        int id = getResources().getIdentifier("activity_start_video_custom", "layout", getPackageName()); //activity start video custom
        if (id <= 0){
            setContentView(R.layout.aio_screen_start_video);
        } else {
            setContentView(id);
        }
    }

    private void setText() {
        TextView titleView; //menu
        NavigationView navigationView; //menu
        titleView = findViewById(R.id.menuText);
        titleView.setText(R.string.aio_title_portraits);

        navigationView = findViewById(R.id.nav_view);
        // Menu positions are fixed: position 1 keeps its own title, and the menu needs at least
        // six items for getItem(5) to succeed.
        navigationView.getMenu().getItem(0).setTitle(getString(R.string.aio_menu_contact));
        navigationView.getMenu().getItem(2).setTitle(getString(R.string.aio_menu_agb));
        navigationView.getMenu().getItem(3).setTitle(getString(R.string.aio_menu_privacy));
        navigationView.getMenu().getItem(4).setTitle(getString(R.string.aio_menu_imprint));
        navigationView.getMenu().getItem(5).setTitle(getString(R.string.aio_menu_close));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return false;

    }

    @Override
    public void onBackPressed() {
        // Set before the branch, so even a back press that only closes the drawer leaves the
        // result as canceled.
        setResult(RESULT_CANCELED);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.END)) {
            drawer.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setContentView replaces the view hierarchy, so setText and onBackPressed look up views
        // in the layout inflated here.
        init();
        setText();
    }
}
