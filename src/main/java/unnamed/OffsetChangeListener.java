package unnamed;

import android.view.View;

import com.example.hmo.bns.SourceProfileActivity;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Collapsing header of SourceProfileActivity (kind 1): the toolbar title shows only once the
 * header has scrolled fully away, while the header's own name is on screen otherwise.
 */
public final class OffsetChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public final SourceProfileActivity activity;

    public OffsetChangeListener(SourceProfileActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean collapsed = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
        this.activity.titleView.setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);
    }
}
