/*
 * Runnable built around a ThumbnailLoadListener that sets the visibility of the video thumbnail in
 * the listener's target. The target must be a NewsViewHolder, or the cast fails.
 */
package unnamed;

import android.view.View;

public final class VisibilityRunnable implements Runnable {
    public final int kind;
    public final ThumbnailLoadListener listener;

    public VisibilityRunnable(ThumbnailLoadListener thumbnailLoadListener, int kind) {
        this.kind = kind;
        this.listener = thumbnailLoadListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        ThumbnailLoadListener thumbnailLoadListener = this.listener;
        // kind 0 hides the view, any other kind shows it
        switch (kind) {
            // GONE also takes the thumbnail out of the layout, unlike INVISIBLE, which keeps its
            // space.
            case 0:
                ((NewsViewHolder) thumbnailLoadListener.target).videoThumb.setVisibility(View.GONE);
                return;
            default:
                ((NewsViewHolder) thumbnailLoadListener.target).videoThumb.setVisibility(View.VISIBLE);
                return;
        }
    }
}
