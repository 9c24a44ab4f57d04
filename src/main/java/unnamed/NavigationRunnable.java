package unnamed;

import com.example.hmo.bns.rooms.presentation.chat.admin.DialogueChatMenuFragment;

/**
 * Close button of the admin chat menu (kind 28): closes the sheet.
 */
public final class NavigationRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public NavigationRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((DialogueChatMenuFragment) this.target).dismiss();
    }
}
