/*
 * Sets the visibility of the thumbnail container on the ReadPostActivity held as listener.target.
 * Mode 0 always hides it. Any other mode hides it for video news and for text whose first iframe
 * source is a YouTube or Dailymotion link, and shows it otherwise, including when no iframe source
 * is found.
 */
package unnamed;

import android.view.View;
import com.example.hmo.bns.ReadPostActivity;

public final class ReadPostVisibilityRunnable implements Runnable {
    public final ThumbnailLoadListener listener;
    public final int mode;

    public ReadPostVisibilityRunnable(ThumbnailLoadListener thumbnailLoadListener, int i) {
        this.mode = i;
        this.listener = thumbnailLoadListener;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((ReadPostActivity) this.listener.target).thumbnailContainer.setVisibility(View.GONE);
                return;
            default:
                ReadPostActivity context = (ReadPostActivity) this.listener.target;
                if (!context.news.isVideo()) {
                    String first = "";
                    try {
                        // An extraction failure or an empty list leaves first empty, which leads
                        // to the container being shown.
                        first = (String) context.extractIframeSources(context.news.getText()).get(0);
                    } catch (Exception e) {
                    }
                    // Every occurrence of "m." is removed, not only a host prefix, before the
                    // YouTube test; the Dailymotion test uses the unmodified string.
                    String iframe = first.replace("m.", "");
                    if (!(!iframe.isEmpty() && iframe.matches("^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+")) || iframe.isEmpty()) {
                        if (!first.isEmpty() && first.matches("^.+dailymotion.com\\/(video|hub)\\/([^_]+)[^#]*(#video=([^_&]+))?")) {
                            context.thumbnailContainer.setVisibility(View.GONE);
                        } else {
                            context.thumbnailContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        context.thumbnailContainer.setVisibility(View.GONE);
                    }
                    return;
                }
                context.thumbnailContainer.setVisibility(View.GONE);
                return;
        }
    }
}
