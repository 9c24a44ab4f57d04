/*
 * Answers a room invite from its row. The row's buttons are hidden and its progress view is shown.
 * A RoomInviteTask then starts on BackgroundTask4.executor with the invite id, the sender's id as
 * text, the room id and this listener's kind.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.rooms.model.InviteRequest;

/**
 * Buttons of an invite row: kind 0 accepts the invite, kind 1 declines it.
 */
public final class InviteClickListener implements View.OnClickListener {
    public final int kind;
    public final InviteViewHolder holder;
    public final InviteRequest invite;

    public InviteClickListener(InviteViewHolder holder, InviteRequest invite, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.invite = invite;
    }

    @Override
    public final void onClick(View view) {
        InviteRequest invite = this.invite;
        // Both buttons are hidden before the task starts, so a second tap can't send another
        // answer for the same invite.
        ViewUtils.hide(this.holder.acceptButton, this.holder.declineButton);
        ViewUtils.show(this.holder.contentView);
        new RoomInviteTask(this.holder, invite.getId(), String.valueOf(invite.getUserSender().getId()),
                invite.getGroup().getId(), this.kind).executeOnExecutor(BackgroundTask4.executor, new Void[0]);
    }
}
