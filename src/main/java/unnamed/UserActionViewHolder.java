package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * Row of a user with an avatar, a name and one action view (the action row of MultiTypeAdapter4).
 */
public final class UserActionViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final ImageView avatarView;
    public final TextView nameView;
    public final View actionView;

    public UserActionViewHolder(View view) {
        super(view);
        this.context = view.getContext();
        this.avatarView = (ImageView) view.findViewById(R.id.avatar);
        this.nameView = (TextView) view.findViewById(R.id.name);
        this.actionView = view.findViewById(R.id.user_action);
    }
}
