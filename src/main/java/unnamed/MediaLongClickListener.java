package unnamed;

import android.view.View;

import com.example.hmo.bns.rooms.presentation.chat.DialogueUserMediaMessageMenuFragment;

/**
 * Long press on a message of a UserMediaHolder row (kind 0 the text, 1 the bubble): opens the
 * message's menu sheet unless it is already open, and takes the press.
 */
public final class MediaLongClickListener implements View.OnLongClickListener {
    public final UserMediaHolder holder;
    public final DialogueUserMediaMessageMenuFragment fragment;
    public final int kind;

    public MediaLongClickListener(UserMediaHolder holder, DialogueUserMediaMessageMenuFragment fragment, int kind) {
        this.holder = holder;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (!this.fragment.isAdded()) {
            this.fragment.show(this.holder.adapter.activity.getSupportFragmentManager(), "DialogueUserMediaMessageMenuFragment");
        }
        return true;
    }
}
