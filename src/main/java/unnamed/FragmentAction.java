package unnamed;

import com.example.hmo.bns.pops.pop_RateManagers;
import com.example.hmo.bns.rooms.presentation.chat.member.DialogueChatMemberMenuFragment;

/**
 * Closes a sheet or dialog, by kind: 3 the managers' rating dialog, 27 the member chat menu sheet
 * (its close buttons run this through SharedHelpers.setViewNavigationListeners).
 */
public final class FragmentAction implements Runnable {
    public final Object fragment;
    public final int kind;

    public FragmentAction(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 3) {
            ((pop_RateManagers) this.fragment).dismiss();
        } else {
            ((DialogueChatMemberMenuFragment) this.fragment).dismiss();
        }
    }
}
