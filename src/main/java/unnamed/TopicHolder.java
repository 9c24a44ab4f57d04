/*
 * Looks up the name and picture views of one topic row once, when the holder is built. It also
 * keeps the adapter passed in and the row view so later code can reach them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/** One room topic of MixedListAdapter's topic mode: its name and picture. */
public final class TopicHolder extends RecyclerView.ViewHolder {
    public final MixedListAdapter adapter;
    public final View container;
    public final TextView nameText;
    public final ImageView imageView;

    public TopicHolder(MixedListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.container = view;
        // findViewById returns null when the inflated layout lacks these ids, and the final fields
        // then stay null.
        this.nameText = view.findViewById(R.id.room_topic_name);
        this.imageView = view.findViewById(R.id.room_topic_image);
    }
}
