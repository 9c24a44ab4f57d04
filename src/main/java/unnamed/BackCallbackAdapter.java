package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * A back gesture (API 33 and later) runs the given action (kind 3: the back press of a dialog).
 */
public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final Runnable action;
    public final int kind;

    public BackCallbackAdapter(Runnable action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onBackInvoked() {
        this.action.run();
    }
}
