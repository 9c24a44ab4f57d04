package unnamed;

import android.view.View;

/**
 * Close button of the player controller bar of the reader (kind 1) and the video screen (kind 3):
 * hides the bar it sits in.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final int kind;

    public CloseClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (view.getParent() instanceof View) {
            ((View) view.getParent()).setVisibility(View.GONE);
        }
    }
}
