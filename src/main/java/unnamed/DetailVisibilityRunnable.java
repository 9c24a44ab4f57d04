/*
 * Runnable built around a ThumbnailLoadListener that sets the visibility of the media image in the
 * listener's target. The target must be a NewsViewHolder2, or the cast fails.
 */
package unnamed;

import android.view.View;

public final class DetailVisibilityRunnable implements Runnable {
    public final int kind;
    public final ThumbnailLoadListener listener;

    public DetailVisibilityRunnable(ThumbnailLoadListener thumbnailLoadListener, int kind) {
        this.kind = kind;
        this.listener = thumbnailLoadListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        ThumbnailLoadListener thumbnailLoadListener = this.listener;
        // kind 0 hides the view, any other kind shows it
        switch (kind) {
            // GONE also takes the image out of the layout, so the views around it close the gap.
            case 0:
                ((NewsViewHolder2) thumbnailLoadListener.target).mediaImage.setVisibility(View.GONE);
                return;
            default:
                ((NewsViewHolder2) thumbnailLoadListener.target).mediaImage.setVisibility(View.VISIBLE);
                return;
        }
    }
}
