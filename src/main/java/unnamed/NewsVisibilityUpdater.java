/*
 * Runnable that adjusts a news row's image views after an image load. Kind 0 collapses the
 * thumbnail and related overlays; any other kind shows the thumbnail only when the news item has
 * no photo.
 */
package unnamed;

import android.view.View;
import com.example.hmo.bns.models.News;

public final class NewsVisibilityUpdater implements Runnable {
    public final int kind;
    public final ImageLoadCallback callback;

    public NewsVisibilityUpdater(ImageLoadCallback imageLoadCallback, int i) {
        this.kind = i;
        this.callback = imageLoadCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        ImageLoadCallback imageLoadCallback = this.callback;
        switch (i) {
            case 0:
                NewsViewHolder2 newsViewHolder2 = (NewsViewHolder2) imageLoadCallback.view;
                newsViewHolder2.thumbnailImage.setVisibility(View.GONE);
                if (LocaleUtils2.isNullOrEmpty(((News) imageLoadCallback.target).getContent().getLinkUrl())) {
                    newsViewHolder2.playOverlay.setVisibility(View.GONE);
                }
                // 0 is View.VISIBLE, so the badge stays unless both playOverlay and mediaImage are
                // hidden. Example: with no link URL and mediaImage GONE, the overlay is hidden and
                // then the badge.
                if (newsViewHolder2.playOverlay.getVisibility() == 0 || newsViewHolder2.mediaImage.getVisibility() == 0) {
                    return;
                }
                newsViewHolder2.badgeView.setVisibility(View.GONE);
                return;
            default:
                // getPhoto must return non-null here, because isEmpty is called on it directly.
                if (((News) imageLoadCallback.target).getContent().getPhoto().isEmpty()) {
                    ((NewsViewHolder2) imageLoadCallback.view).thumbnailImage.setVisibility(View.VISIBLE);
                    return;
                } else {
                    ((NewsViewHolder2) imageLoadCallback.view).thumbnailImage.setVisibility(View.GONE);
                    return;
                }
        }
    }
}
