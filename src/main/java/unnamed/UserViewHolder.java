package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * A user row: avatar, name, online mark and follow button (layout multi_type4_item_view_user);
 * the block list's rows (MultiTypeAdapter3) set their own name, photo and two buttons.
 */
public final class UserViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final ImageView avatarView;
    public final TextView nameView;
    public final View onlineIndicator;
    public final View actionView;
    public final Button followButton;
    public TextView nameText;
    public ImageView photoView;
    public Button firstButton;
    public Button secondButton;

    public UserViewHolder(View view) {
        super(view);
        this.context = view.getContext();
        this.avatarView = view.findViewById(R.id.user_row_avatar);
        this.nameView = view.findViewById(R.id.user_row_name);
        this.onlineIndicator = view.findViewById(R.id.user_row_online);
        this.actionView = view.findViewById(R.id.user_row_action);
        this.followButton = view.findViewById(R.id.user_row_follow);
    }
}
