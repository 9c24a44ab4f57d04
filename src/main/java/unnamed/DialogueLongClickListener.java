package unnamed;

import android.view.View;

import com.example.hmo.bns.rooms.presentation.chat.DialogueUserTextMessageMenuFragment;

/**
 * Long press on a message of a UserTextQuoteHolder row (kind 0 the text, 1 the bubble): opens the
 * message's menu sheet unless it is already open, and takes the press.
 */
public final class DialogueLongClickListener implements View.OnLongClickListener {
    public final UserTextQuoteHolder holder;
    public final DialogueUserTextMessageMenuFragment fragment;
    public final int kind;

    public DialogueLongClickListener(UserTextQuoteHolder holder, DialogueUserTextMessageMenuFragment fragment, int kind) {
        this.holder = holder;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (!this.fragment.isAdded()) {
            this.fragment.show(this.holder.adapter.activity.getSupportFragmentManager(), "DialogueUserTextMessageMenuFragment");
        }
        return true;
    }
}
