package unnamed;

import android.view.View;

/**
 * Run when the tracked view is about to draw its first frame (kind 5): the first frame is marked
 * done.
 */
public final class PreDrawAction implements Runnable {
    public final View view;
    public final int kind;

    public PreDrawAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LaunchTracker.firstFrameDone = true;
    }
}
