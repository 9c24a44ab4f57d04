package unnamed;

import android.view.View;

/**
 * Bottom bar taps set up in code: kind 0 is the notifications pill, kind 1 the centre (Beloud)
 * tab of the reels layout.
 */
public final class ScrollToTopClick implements View.OnClickListener {
    public final BottomBarActivity activity;
    public final int kind;

    public ScrollToTopClick(BottomBarActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            this.activity.notificationsBarClick(view);
        } else {
            this.activity.beloudBarClick(view);
        }
    }
}
