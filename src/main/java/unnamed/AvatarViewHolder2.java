package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * Row showing the avatar of a member who is typing, in the chat's typing row (MultiTypeAdapter4 type 2).
 */
public final class AvatarViewHolder2 extends RecyclerView.ViewHolder {
    public final Context context;
    public final ImageView avatarView;

    public AvatarViewHolder2(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.avatarView = itemView.findViewById(R.id.multi_type4_avatar_image2);
    }
}
