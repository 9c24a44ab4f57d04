package unnamed;

import android.view.View;

/**
 * A click that runs a Runnable: 0 a signal chip's action, 1 a navigation view of a sheet, 2 an
 * option of the reel comments' menu, 18 a news card and 19 a compact news card (NewsUtils).
 */
public final class RunnableClickListener implements View.OnClickListener {
    public final int kind;
    public final Runnable action;

    public RunnableClickListener(int kind, Runnable action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (this.action != null) {
            this.action.run();
        }
    }
}
