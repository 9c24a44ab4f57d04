package unnamed;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Keeps the last app bar offset in offset[0]; when the app bar comes back fully expanded, the
 * bottom bar is shown again.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final BottomBarActivity activity;
    public final int[] offset;

    public AppBarOffsetListener(BottomBarActivity activity, int[] offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0 && this.offset[0] != 0) {
            this.activity.showBottomBar();
        }
        this.offset[0] = verticalOffset;
    }
}
