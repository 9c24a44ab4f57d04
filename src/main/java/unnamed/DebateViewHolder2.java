/*
 * Row holder that keeps references to a debate list item's images, texts and buttons. They are
 * looked up once when the holder is created, so binding code can reuse them without searching the
 * view tree again.
 */
package unnamed;

import com.example.hmo.bns.R;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class DebateViewHolder2 extends RecyclerView.ViewHolder {
    public final ImageView thumbnailImage;
    public final TextView  titleText;
    public final TextView  subtitleText;
    public final TextView  dateText;
    public final ImageView badgeImage;
    public final ImageView avatarImage;
    public final TextView  voteCountText;
    public final TextView  commentCountText;
    public final View upvoteButton;
    public final View downvoteButton;
    public final View shareButton;
    public final View deleteButton;
    public final View menuButton;

    /**
     * Each field takes the view with the resource id beside it; the ids, not the field names,
     * decide which view a field holds. findViewById returns null for an id missing from the
     * layout.
     */
    public DebateViewHolder2(View view) {
        super(view);
        thumbnailImage    = view.findViewById(R.id.label);
        titleText  = view.findViewById(R.id.itemTitle);
        subtitleText   = view.findViewById(R.id.dateitemstandard);
        dateText = view.findViewById(R.id.dateitem);
        badgeImage = view.findViewById(R.id.Panda);
        avatarImage = view.findViewById(R.id.discord_playsyncviicon);
        voteCountText   = view.findViewById(R.id.textviewofgos);
        commentCountText  = view.findViewById(R.id.statustext);
        upvoteButton = view.findViewById(R.id.btnappbarmaintodg);
        downvoteButton = view.findViewById(R.id.cooldownconfirm);
        shareButton   = view.findViewById(R.id.cost);
        deleteButton = view.findViewById(R.id.unlimited1);
        menuButton = view.findViewById(R.id.fixedtitle);
    }
}
