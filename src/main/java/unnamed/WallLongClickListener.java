package unnamed;

import android.view.View;

import com.example.hmo.bns.rooms.presentation.chat.DialogueMemberTextMessageMenuFragment;

/**
 * Long press on a message of a MemberTextQuoteAvatarHolder row (kind 0 the text, 1 the bubble): opens the
 * message's menu sheet unless it is already open, and takes the press.
 */
public final class WallLongClickListener implements View.OnLongClickListener {
    public final MemberTextQuoteAvatarHolder holder;
    public final DialogueMemberTextMessageMenuFragment fragment;
    public final int kind;

    public WallLongClickListener(MemberTextQuoteAvatarHolder holder, DialogueMemberTextMessageMenuFragment fragment, int kind) {
        this.holder = holder;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (!this.fragment.isAdded()) {
            this.fragment.show(this.holder.adapter.activity.getSupportFragmentManager(), "DialogueMemberTextMessageMenuFragment");
        }
        return true;
    }
}
