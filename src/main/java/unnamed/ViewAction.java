package unnamed;

import com.example.hmo.bns.rooms.presentation.chat.DialogueMemberMediaMessageMenuFragment;

/**
 * Close button of the member media message menu (kind 29): closes the sheet.
 */
public final class ViewAction implements Runnable {
    public final Object target;
    public final int kind;

    public ViewAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((DialogueMemberMediaMessageMenuFragment) this.target).dismiss();
    }
}
