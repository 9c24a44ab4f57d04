/*
 * Opens a text-message menu dialog on long click by showing the stored fragment through the
 * support fragment manager of the owner's adapter activity.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.rooms.presentation.chat.DialogueUserTextMessageMenuFragment;

public final class DialogueMenuLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final DialogueMenuOwner owner;
    public final DialogueUserTextMessageMenuFragment fragment;

    public DialogueMenuLongClickListener(DialogueMenuOwner dialogueMenuOwner, DialogueUserTextMessageMenuFragment dialogueUserTextMessageMenuFragment, int i) {
        this.type = i;
        this.owner = dialogueMenuOwner;
        this.fragment = dialogueUserTextMessageMenuFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = this.type;
        DialogueUserTextMessageMenuFragment dialogueUserTextMessageMenuFragment = this.fragment;
        DialogueMenuOwner dialogueMenuOwner = this.owner;
        // Both branches run the same steps, so every type value gives the same result.
        switch (i) {
            case 0:
                // Skipping show when the fragment is already added means a repeated long press
                // while the menu is open does nothing.
                if (!dialogueUserTextMessageMenuFragment.isAdded()) {
                    dialogueUserTextMessageMenuFragment.show(dialogueMenuOwner.adapter.activity.getSupportFragmentManager(), "DialogueUserTextMessageMenuFragment");
                }
                // Returning true marks the long press as consumed, so no plain click follows it.
                return true;
            default:
                if (!dialogueUserTextMessageMenuFragment.isAdded()) {
                    dialogueUserTextMessageMenuFragment.show(dialogueMenuOwner.adapter.activity.getSupportFragmentManager(), "DialogueUserTextMessageMenuFragment");
                }
                return true;
        }
    }
}
