/*
 * Long-click handler for a chat member's text message that opens a
 * DialogueMemberTextMessageMenuFragment through the holder's adapter activity.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.rooms.presentation.chat.DialogueMemberTextMessageMenuFragment;

public final class MessageMenuLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final MemberTextHolder holder;
    public final DialogueMemberTextMessageMenuFragment fragment;

    public MessageMenuLongClickListener(MemberTextHolder holder, DialogueMemberTextMessageMenuFragment fragment, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Both kinds take the same steps: show the fragment with the support fragment manager
        // under a fixed tag unless it is already added, then return true so the long click is
        // consumed.
        if (this.kind != 0) {
            DialogueMemberTextMessageMenuFragment fragment = this.fragment;
            MemberTextHolder holder = this.holder;
            // The isAdded check keeps a second long press from adding the same fragment instance
            // again while it is shown.
            if (!fragment.isAdded()) {
                fragment.show(holder.adapter.activity.getSupportFragmentManager(), "DialogueMemberTextMessageMenuFragment");
            }
            return true;
        }
        DialogueMemberTextMessageMenuFragment fragment = this.fragment;
        MemberTextHolder holder = this.holder;
        if (!fragment.isAdded()) {
            fragment.show(holder.adapter.activity.getSupportFragmentManager(), "DialogueMemberTextMessageMenuFragment");
        }
        return true;
    }
}
