/*
 * Immutable snapshot of a platform BackEvent: the constructor reads touch position, progress and
 * swipe edge once through BackEventApi into final fields, which toString then prints.
 */
package unnamed;

import android.window.BackEvent;

public final class BackEventCompat {
    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    public BackEventCompat(BackEvent backEvent) {
        // Forces a NullPointerException on a null event before BackEventApi reads anything from
        // it.
        backEvent.getClass();
        BackEventApi api = BackEventApi.INSTANCE;
        float c = api.getTouchX(backEvent);
        float d = api.getTouchY(backEvent);
        float a = api.getProgress(backEvent);
        int b = api.getSwipeEdge(backEvent);
        this.touchX = c;
        this.touchY = d;
        this.progress = a;
        this.swipeEdge = b;
    }

    @Override
    public final String toString() {
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + "}";
    }
}
