/*
 * Holds the views of one invite row, each looked up once by id from the row's layout. Binding and
 * InviteClickListener use them directly: the listener hides acceptButton and declineButton and
 * shows contentView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * A room invite row of GroupInviteAdapter (layout item_group_invite): who invites to which room,
 * when, accept and decline; the progress bar (contentView) takes the content's place while an
 * answer is sent.
 */
public final class InviteViewHolder extends RecyclerView.ViewHolder {
    public final GroupInviteAdapter adapter;
    public final Context context;
    public final View content;
    public final ImageView avatarView;
    public final TextView messageView;
    public final TextView timeView;
    public final View acceptButton;
    public final View declineButton;
    public final View statusView;
    /**
     * Despite its name, contentView is the progress bar (group_invite_progress), not the row's
     * content; the content block is the field content.
     */
    public final ProgressBar contentView;

    public InviteViewHolder(GroupInviteAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // context comes from the row view, so it is the context the layout was inflated with.
        this.context = view.getContext();
        this.content = view.findViewById(R.id.group_invite_content);
        this.avatarView = view.findViewById(R.id.group_invite_avatar);
        this.messageView = view.findViewById(R.id.group_invite_message);
        this.timeView = view.findViewById(R.id.group_invite_time);
        this.acceptButton = view.findViewById(R.id.group_invite_accept);
        this.declineButton = view.findViewById(R.id.group_invite_decline);
        this.statusView = view.findViewById(R.id.group_invite_status);
        this.contentView = view.findViewById(R.id.group_invite_progress);
    }
}
