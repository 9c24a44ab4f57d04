package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * A room row of the explore / topic lists (layout submenu_item): title, status, member count,
 * picture, the join button and the action button (cancel request / open chat).
 */
public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public final GroupInviteAdapter adapter;
    public final Context context;
    public final TextView titleView;
    public final TextView statusView;
    public final TextView membersView;
    public final ImageView photoView;
    public final Button actionButton;
    public final Button joinButton;
    public final ProgressBar secondaryView;

    public GroupViewHolder(GroupInviteAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.context = itemView.getContext();
        this.titleView = itemView.findViewById(R.id.group_row_title);
        this.statusView = itemView.findViewById(R.id.group_row_status);
        this.membersView = itemView.findViewById(R.id.group_row_members);
        this.photoView = itemView.findViewById(R.id.group_row_photo);
        this.actionButton = itemView.findViewById(R.id.group_row_action_button);
        this.joinButton = itemView.findViewById(R.id.group_row_join_button);
        this.secondaryView = itemView.findViewById(R.id.group_row_progress);
    }
}
