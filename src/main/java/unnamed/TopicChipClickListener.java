/*
 * Toggles a chip's entry in the shared static TopicsViewHolder.selectedIds set. At once, on the
 * tapping thread, it restyles the chip, shows or hides the card title and logs the change. The
 * follow or interest change then goes to the server on a background pool, and the screen never
 * waits for that call or rolls back after it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.hmo.bns.models.Topic;

/**
 * A chip of the feed's topics card: a tap selects or unselects it. A topic chip follows or
 * unfollows its topic, an interest chip adds or removes the interest from the user's signals.
 */
public final class TopicChipClickListener implements View.OnClickListener {
    /**
     * This key marks the chip in the shared set, so listeners with equal keys share one selected
     * state.
     */
    public final String key;
    public final TextView chip;
    public final Context context;
    public final TopicsViewHolder holder;
    public final String source;
    /**
     * A positive id takes the topic-follow path; zero or a negative id falls through to
     * interestKey.
     */
    public final int topicId;
    public final String interestKey;

    public TopicChipClickListener(String key, TextView chip, Context context, TopicsViewHolder holder, String source, int topicId, String interestKey) {
        this.key = key;
        this.chip = chip;
        this.context = context;
        this.holder = holder;
        this.source = source;
        this.topicId = topicId;
        this.interestKey = interestKey;
    }

    @Override
    public final void onClick(View view) {
        // The new state is the opposite of the key's presence: a missing key gives true and is
        // added, a present key gives false and is removed.
        final boolean selected = !TopicsViewHolder.selectedIds.contains(key);
        if (selected) TopicsViewHolder.selectedIds.add(key);
        else TopicsViewHolder.selectedIds.remove(key);
        TopicsViewHolder.styleChip(chip, selected);
        // Because the set is static, the title stays visible while any key in it remains selected.
        holder.titleView.setVisibility(TopicsViewHolder.selectedIds.isEmpty() ? View.GONE : View.VISIBLE);
        AnalyticsHelper.logEvent(context, "feed_topic_chip", "src", source, "on", selected ? 1 : 0);
        final Context appContext = context.getApplicationContext();
        // The label is read from the chip here, before the work leaves the current thread.
        final String label = chip.getText().toString();
        BackgroundTask4.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Failures are swallowed, so the chip keeps its new look even when the server
                // change did not happen.
                try {
                    if (topicId > 0) {
                        Topic topic = new Topic();
                        topic.setId(topicId);
                        topic.setTitle(label);
                        Topic.followTopic(appContext, topic, selected);
                    } else if (interestKey != null && !interestKey.isEmpty()) {
                        ServerApi.signalsRequest(appContext, selected ? "add" : "remove", interestKey, 0, 0);
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }
}
