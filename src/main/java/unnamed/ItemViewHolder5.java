/*
 * RecyclerView holder for a conversation-suggestion row. It looks up the row's icon, title,
 * subtitle, duration and status views once and keeps a reference to the owning AudioHelper.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.R;

public final class ItemViewHolder5 extends RecyclerView.ViewHolder {
    public final AudioHelper owner;

    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    public final TextView duration;
    public final TextView status;

    public ItemViewHolder5(AudioHelper owner, View itemView) {
        super(itemView);
        this.owner = owner;

        // The lookups happen once per holder, so binding code reuses these fields instead of
        // searching the row each time.
        this.icon = itemView.findViewById(R.id.layout_conversation_suggestions_icon);
        this.title = itemView.findViewById(R.id.layout_conversation_suggestions_title);
        this.subtitle = itemView.findViewById(R.id.layout_conversation_suggestions_subtitle);

        this.duration = itemView.findViewById(R.id.layout_conversation_suggestions_duration);
        this.status = itemView.findViewById(R.id.layout_conversation_suggestions_status);
    }
}
