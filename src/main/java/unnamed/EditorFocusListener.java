package unnamed;

import android.view.View;

import com.example.hmo.bns.rooms.presentation.chat.admin.RoomChatActivity;
import com.example.hmo.bns.rooms.presentation.chat.member.RoomChatMemberActivity;

/**
 * Focus of the admin chat's input (kind 4): when the field gets the focus the keyboard comes up,
 * so the attachment menu closes and the message layout is shown again. Kind 5 does the same in the
 * member chat.
 */
public final class EditorFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object activity;

    public EditorFocusListener(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        if (this.kind == 5) {
            RoomChatMemberActivity activity = (RoomChatMemberActivity) this.activity;
            ViewUtils.hide(activity.drawerView);
            ViewUtils.show(activity.searchPanel);
            return;
        }
        RoomChatActivity activity = (RoomChatActivity) this.activity;
        ViewUtils.hide(activity.menuPanel);
        ViewUtils.show(activity.containerLayout);
    }
}
