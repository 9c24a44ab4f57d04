package unnamed;

import android.view.View;

/**
 * Kind 4: fades a one-time tip out and then removes it from the layout.
 */
public final class TipHideRunnable implements Runnable {
    public final View view;
    public final int kind;

    public TipHideRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final View tip = this.view;
        tip.animate().alpha(0f).setDuration(250).withEndAction(new Runnable() {
            @Override
            public void run() {
                tip.setVisibility(View.GONE);
            }
        }).start();
    }
}
