package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Waits for the view's next frame: at its first pre-draw it removes itself, runs the pre-draw
 * action and posts the follow-up so that it runs once the frame is drawn. count guards against a
 * second pass.
 */
public final class PreDrawCallback implements ViewTreeObserver.OnPreDrawListener {
    public final PreDrawAction onPreDraw;
    public final int[] count;
    public final View view;
    public final ViewTreeObserver.OnPreDrawListener[] holder;
    public final Runnable andThen;

    public PreDrawCallback(PreDrawAction onPreDraw, int[] count, View view, ViewTreeObserver.OnPreDrawListener[] holder, Runnable andThen) {
        this.onPreDraw = onPreDraw;
        this.count = count;
        this.view = view;
        this.holder = holder;
        this.andThen = andThen;
    }

    @Override
    public final boolean onPreDraw() {
        if (count[0]++ > 0) {
            return true;
        }
        ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(holder[0]);
        }
        onPreDraw.run();
        view.post(andThen);
        return true;
    }
}
