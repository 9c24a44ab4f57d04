/*
 * Submits a text field when the keyboard's Done, Send or Go action arrives or a hardware Enter is
 * pressed, then picks the work by kind; target must be the class that kind casts it to.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.hmo.bns.bnsingup.CommentSignInActivity;
import com.example.hmo.bns.pops.commentSubComsPop;

/**
 * The keyboard's action key in a text field: 0 confirms the name of the comment sign-in, 3 sends
 * the reply being written.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Object target;
    public final int kind;

    public EditorActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the key-down of Enter counts, so the matching key-up, which fails this test, is
        // ignored unless its actionId matches.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        // Returning false leaves any other action to the field's own handling.
        if (!enter && actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_SEND && actionId != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        switch (this.kind) {
            case 0:
                ((CommentSignInActivity) this.target).submitName();
                return true;
            case 3: {
                commentSubComsPop popup = (commentSubComsPop) this.target;
                // The send goes through the button's click so its existing send logic runs; with
                // no button, or a disabled one, nothing is sent but the key is still consumed.
                if (popup.sendButton != null && popup.sendButton.isEnabled()) popup.sendButton.performClick();
                return true;
            }
            default:
                return false;
        }
    }
}
