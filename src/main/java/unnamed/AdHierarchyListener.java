package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Watches a native ad's media view: an image the ad puts into it keeps its aspect ratio (adjusted
 * view bounds, centred crop), as in the feed, the news list, the search results and the ad loader
 * (kinds 2, 3, 1 and 4, one for each screen that registers it).
 */
public final class AdHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final int kind;

    public AdHierarchyListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ImageView imageView = (ImageView) child;
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
    }
}
