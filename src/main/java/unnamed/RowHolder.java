/*
 * Adapter that shows a list of Topic rows: onCreateViewHolder inflates core_row_topic and stores
 * its root, title, photo and follow button in a UserViewHolder2, and onBindViewHolder fills those
 * views for one topic. The follow icon is read from AppDatabase on every bind. The follow button
 * hands this adapter, the topic and the holder to ClickListener kind 3, which can call refresh to
 * redraw every row. Tapping the row itself opens NewsTopicActivity with the topic as its "topic"
 * extra.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.Topic;

import java.util.List;

/** A list of topics, each with its picture, name and a follow toggle (ClickListener kind 3). */
public final class RowHolder extends RecyclerView.Adapter {
    public final Context context;
    /**
     * May be null; getItemCount then reports zero rows, so no bind ever reads it.
     */
    public final List topics;

    public RowHolder(Context context, List topics) {
        this.context = context;
        this.topics = topics;
    }

    /** Redraws the rows after a follow changed. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.core_row_topic, parent, false);
        UserViewHolder2 holder = new UserViewHolder2(view);
        holder.rootView = view;
        holder.titleView = view.findViewById(R.id.core_topic_title);
        holder.photoView = view.findViewById(R.id.core_topic_photo);
        holder.menuButton = view.findViewById(R.id.core_topic_follow);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UserViewHolder2 holder = (UserViewHolder2) viewHolder;
        Topic topic = (Topic) topics.get(position);
        // an ad row (Topic.adPlaceholder) takes no room: the ads stand-in fills none
        boolean ad = topic.getViewType() == Topic.AD_VIEW_TYPE;
        holder.rootView.setVisibility(ad ? View.GONE : View.VISIBLE);
        // Both visibility and height are set on every bind because holders are recycled: a normal
        // row resets to VISIBLE and WRAP_CONTENT, so an ad row's height of 0 does not stick to the
        // next topic shown in that holder.
        holder.rootView.getLayoutParams().height = ad ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.titleView.setText(topic.getTitle());
        String photo = topic.getPhoto();
        if (photo != null && !photo.isEmpty()) {
            Glide.with(context).load(photo).centerCrop().into(holder.photoView);
        } else {
            holder.photoView.setImageDrawable(null);
        }
        boolean followed = AppDatabase.isTopicFollowed(topic.getId(), true);
        holder.menuButton.setImageResource(followed ? R.drawable.click_follow_button : R.drawable.ic_follow_add);
        // Both listeners are set again on each bind so they capture this position's topic and
        // holder rather than those of an earlier bind.
        holder.menuButton.setOnClickListener(new ClickListener(this, topic, holder, 3));
        holder.rootView.setOnClickListener(v -> context.startActivity(
                new android.content.Intent(context, com.example.hmo.bns.NewsTopicActivity.class).putExtra("topic", topic)));
    }
}
