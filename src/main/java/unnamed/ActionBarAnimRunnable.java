/*
 * Runnable that calls g() on the given ActionBarOverlayLayout, then starts a translationY
 * animation on its d and stores the animator in W with a0 as listener; mode picks the target
 * offset.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class ActionBarAnimRunnable implements Runnable {
    public final int mode;

    public final ActionBarOverlayLayout layout;

    public ActionBarAnimRunnable(ActionBarOverlayLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void run() {
        int mode = this.mode;

        switch (mode) {
            case 0: {
                ActionBarOverlayLayout layout = this.layout;
                layout.g();
                layout.W = layout.d.animate().translationY(0.0F).setListener(layout.a0);
                break;
            }
            // Any mode other than 0 moves d up by its full height, so a 56 px tall d ends at -56;
            // mode 0 returns it to 0.
            default: {
                ActionBarOverlayLayout layout = this.layout;
                layout.g();
                layout.W = layout.d.animate().translationY(-layout.d.getHeight()).setListener(layout.a0);
                break;
            }
        }
    }
}
