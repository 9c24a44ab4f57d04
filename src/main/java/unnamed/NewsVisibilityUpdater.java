package unnamed;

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
                newsViewHolder2.thumbnailImage.setVisibility(8);
                if (LocaleUtils2.isNullOrEmpty(((News) imageLoadCallback.target).getContent().getLinkUrl())) {
                    newsViewHolder2.playOverlay.setVisibility(8);
                }
                if (newsViewHolder2.playOverlay.getVisibility() == 0 || newsViewHolder2.mediaImage.getVisibility() == 0) {
                    return;
                }
                newsViewHolder2.badgeView.setVisibility(8);
                return;
            default:
                if (((News) imageLoadCallback.target).getContent().getPhoto().isEmpty()) {
                    ((NewsViewHolder2) imageLoadCallback.view).thumbnailImage.setVisibility(0);
                    return;
                } else {
                    ((NewsViewHolder2) imageLoadCallback.view).thumbnailImage.setVisibility(8);
                    return;
                }
        }
    }
}
