/*
 * Looks up the four views of the profile row once, when the holder is built, so binding can fill
 * them without searching the layout again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * The signed-in user's row at the top of the More screen (MultiTypeAdapter mode 6, type 9002).
 */
public final class ProfileViewHolder extends RecyclerView.ViewHolder {
    public final View root;
    public final ImageView accountCircle;
    public final TextView nameText;
    public final TextView subtitleText;

    public ProfileViewHolder(View itemView) {
        super(itemView);
        // root is the container inside the row, not itemView itself. A layout without one of these
        // ids leaves that field null.
        this.root = itemView.findViewById(R.id.more_profile_container);
        this.accountCircle = (ImageView) itemView.findViewById(R.id.more_profile_avatar);
        this.nameText = (TextView) itemView.findViewById(R.id.more_profile_name);
        this.subtitleText = (TextView) itemView.findViewById(R.id.more_profile_subtitle);
    }
}
