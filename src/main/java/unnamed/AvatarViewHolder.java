/*
 * Looks up the avatar ImageView by id once, when the holder is created, and keeps it with the
 * item's context. Binding code can then load the image without searching the view again.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * Row showing a member's avatar (MultiTypeAdapter4 type 1).
 */
public final class AvatarViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final ImageView avatarView;

    public AvatarViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.avatarView = itemView.findViewById(R.id.multi_type4_avatar_image);
    }
}
