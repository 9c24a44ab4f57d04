package unnamed;

import android.view.View;

import com.example.hmo.bns.rooms.presentation.chat.admin.RoomChatActivity;

/**
 * Focus of the admin chat's input (kind 4): when the field gets the focus the keyboard comes up,
 * so the attachment menu closes and the message layout is shown again.
 */
public final class EditorFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final RoomChatActivity activity;

    public EditorFocusListener(RoomChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            ViewUtils.hide(this.activity.menuPanel);
            ViewUtils.show(this.activity.containerLayout);
        }
    }
}
