package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/** A topic chip of the sign-up follow list; a tap on the chip follows or unfollows the topic. */
public final class TopicViewHolder extends RecyclerView.ViewHolder {
    public final CityFollowAdapter adapter;
    public final Context context;
    public final View container;
    public final View clickView;
    public final TextView titleView;

    public TopicViewHolder(CityFollowAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.context = view.getContext();
        this.container = view.findViewById(R.id.follow_topic_container);
        this.clickView = view;
        this.titleView = view.findViewById(R.id.follow_topic_title);
    }
}
