package unnamed;

import android.view.View;

import com.example.hmo.bns.rooms.presentation.chat.DialogueMemberTextMessageMenuFragment;

/**
 * Shows a message menu dialog fragment on a long press, using the support fragment manager of the
 * activity reached through the holder's adapter. Every type value takes the same path, and each
 * press is reported as consumed.
 */
public final class MenuLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final MemberTextWithAvatarHolder owner;
    public final DialogueMemberTextMessageMenuFragment fragment;

    public MenuLongClickListener(MemberTextWithAvatarHolder message, DialogueMemberTextMessageMenuFragment dialogueMemberTextMessageMenuFragment, int i) {
        this.type = i;
        this.owner= message;
        this.fragment= dialogueMemberTextMessageMenuFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        int type = this.type;
        DialogueMemberTextMessageMenuFragment fragment = this.fragment;
        MemberTextWithAvatarHolder owner = this.owner;
        switch (type) {
            case 0:
                // Showing a fragment instance that is already added is rejected by the fragment
                // manager, so repeated long presses while the menu is open do nothing.
                if (!fragment.isAdded()) {
                    fragment.show(owner.adapter.activity.getSupportFragmentManager(), "DialogueMemberTextMessageMenuFragment");
                }
                // Returning true consumes the long press, so no ordinary click is delivered after
                // it.
                return true;
            default:
                if (!fragment.isAdded()) {
                    fragment.show(owner.adapter.activity.getSupportFragmentManager(), "DialogueMemberTextMessageMenuFragment");
                }
                return true;
        }
    }
}
