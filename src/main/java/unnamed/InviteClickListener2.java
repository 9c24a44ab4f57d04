package unnamed;

import android.app.DialogFragment;
import android.view.View;

/** The close and back buttons of the list popups: a tap dismisses the popup's fragment. */
public final class InviteClickListener2 implements View.OnClickListener {
    public final DialogFragment fragment;
    public final int kind;

    public InviteClickListener2(DialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        try {
            fragment.dismissAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }
}
