package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.example.hmo.bns.R;

/**
 * Delayed work on a native ad row. Kind 7: the ad's media may show its image only after the row
 * was bound, so the backdrop behind the media is sampled again from the image the media view shows
 * (NewsFeedAdapter.buildGradientBackground). The first sample that works is kept: it marks the
 * backdrop (tag R.id.native_ad_media_frame), and later runs of the same row leave it as it is.
 */
public final class AdLoadTask implements Runnable {
    public final int kind;
    public final View backdrop;
    public final View media;

    public AdLoadTask(int kind, View backdrop, View media) {
        this.kind = kind;
        this.backdrop = backdrop;
        this.media = media;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7:
            default: {
                View backdrop = this.backdrop;
                if (backdrop.getTag(R.id.native_ad_media_frame) != null) {
                    return;
                }
                GradientDrawable background = NewsFeedAdapter.buildGradientBackground(shownImage(this.media));
                if (background != null) {
                    backdrop.setBackground(background);
                    backdrop.setTag(R.id.native_ad_media_frame, Boolean.TRUE);
                }
            }
        }
    }

    /** The drawable of the first image view under view that shows one, or null. */
    public static Drawable shownImage(View view) {
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Drawable drawable = shownImage(group.getChildAt(i));
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return null;
    }
}
