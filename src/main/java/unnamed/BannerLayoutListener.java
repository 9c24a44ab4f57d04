package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps the new post screen's banner out of the keyboard's way: while the keyboard covers a good
 * part of the content, the banner and the view next to it are hidden, and shown again once it is
 * gone.
 */
public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View content;
    public final View bannerAd;
    public final View bannerSibling;

    public BannerLayoutListener(View content, View bannerAd, View bannerSibling) {
        this.content = content;
        this.bannerAd = bannerAd;
        this.bannerSibling = bannerSibling;
    }

    @Override
    public final void onGlobalLayout() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int screenHeight = content.getRootView().getHeight();
        // More than a sixth of the screen hidden means the keyboard is up.
        boolean keyboardShown = screenHeight - visible.bottom > screenHeight / 6;
        int visibility = keyboardShown ? View.GONE : View.VISIBLE;
        if (bannerAd != null) {
            bannerAd.setVisibility(visibility);
        }
        if (bannerSibling != null) {
            bannerSibling.setVisibility(visibility);
        }
    }
}
