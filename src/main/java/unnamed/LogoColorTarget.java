package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.hmo.bns.SourceProfileActivity;

/**
 * Takes the theme colour of a source without one from its logo: the logo's average colour becomes
 * the source's background colour and the profile screen is recoloured with it.
 */
public final class LogoColorTarget extends CustomTarget<Bitmap> {
    public final SourceProfileActivity activity;

    public LogoColorTarget(SourceProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (this.activity.isFinishing()) {
            return;
        }
        int color = Bitmap.createScaledBitmap(resource, 1, 1, true).getPixel(0, 0);
        this.activity.source.setBgcolor(String.format("#%06X", 0xFFFFFF & color));
        this.activity.applyThemeColor();
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
