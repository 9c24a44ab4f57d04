/*
 * Adapts a BaseDialog to KeyEventListener: each key event goes to the dialog's handleKeyEvent, and
 * its boolean result is returned unchanged.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventForwarder implements KeyEventListener {

    public final BaseDialog target;

    public KeyEventForwarder(BaseDialog dialog) {
        this.target = dialog;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        return target.handleKeyEvent(keyEvent);
    }
}
