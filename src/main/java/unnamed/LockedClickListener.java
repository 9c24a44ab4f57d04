package unnamed;

import android.view.View;

/**
 * A tap on a locked settings row (kind 3) or on the notifications-off prompt (kind 28): both run
 * the lock's action.
 */
public final class LockedClickListener implements View.OnClickListener {
    public final int kind;
    public final AdDisableInterface lock;

    public LockedClickListener(int kind, AdDisableInterface lock) {
        this.kind = kind;
        this.lock = lock;
    }

    @Override
    public final void onClick(View view) {
        lock.onLockedClick();
    }
}
