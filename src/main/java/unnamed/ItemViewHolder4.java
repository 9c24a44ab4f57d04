/*
 * Holds one list row for GroupMessageAdapter: the constructor looks up the avatar, name, content,
 * trust-badge and reply views once, so binding code can fill a recycled row without repeated
 * findViewById calls.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.R;

public final class ItemViewHolder4 extends RecyclerView.ViewHolder {
    public final GroupMessageAdapter adapter;
    public final Context context;
    public final ImageView badgeView;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View replyContainer;

    public ItemViewHolder4(GroupMessageAdapter groupMessageAdapter, View view) {
        super(view);
        this.adapter = groupMessageAdapter;
        // Taken from the row view itself rather than passed in by the adapter.
        Context context = view.getContext();
        this.context = context;
        this.imageView = (ImageView) view.findViewById(R.id.avatar);
        this.titleView = (TextView) view.findViewById(R.id.name);
        this.subtitleView = (TextView) view.findViewById(R.id.content);
        this.badgeView = (ImageView) view.findViewById(R.id.trust_badge);
        this.replyContainer = view.findViewById(R.id.room_msg_reply);
    }
}
