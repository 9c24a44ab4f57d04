package unnamed;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

/** The drawer's navigation menu: the tapped entry is shown as the current one. */
public final class NavItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final int kind;

    public NavItemListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        item.setChecked(true);
        return true;
    }
}
