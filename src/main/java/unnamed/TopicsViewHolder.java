/*
 * Feed row that shows a news item's topics and interests as tappable chips in a flex layout. bind
 * clears the layout and reads the topics and interests arrays from the item's tab JSON. It adds
 * one chip per entry through createTopicChip, which sizes the chip from the screen density and
 * styles it by whether its key is in selectedIds. selectedIds is static and shared by every
 * holder, so the selection outlives rebinds, and the title is shown only while the set is
 * non-empty.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.util.SuperFeedUtils;
import com.google.android.flexbox.FlexboxLayout;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TopicsViewHolder extends RecyclerView.ViewHolder {
    public final FlexboxLayout flexLayout;
    public final TextView titleView;
    public static final HashSet selectedIds = new HashSet<>();

    public TopicsViewHolder(View view) {
        super(view);
        this.flexLayout = (FlexboxLayout) view.findViewById(R.id.postTopicsFlex);
        this.titleView = (TextView) view.findViewById(R.id.postTopicsTitle);
    }

    public static void bind(RecyclerView.ViewHolder holder, News news) {
        TopicsViewHolder viewHolder = (TopicsViewHolder) holder;
        Context context = viewHolder.itemView.getContext();
        TextView titleView = viewHolder.titleView;
        SuperFeedUtils.markStep(context, 17);
        FlexboxLayout flex = viewHolder.flexLayout;
        // Holders are recycled, so without this a reused row would keep the previous item's chips.
        flex.removeAllViews();
        try {
            JSONObject obj = news.getTabJsonObject();
            JSONArray topics = obj.optJSONArray("topics");
            for (int i = 0; topics != null && i < topics.length(); i++) {
                JSONObject topic = topics.optJSONObject(i);
                if (topic != null) {
                    flex.addView(createTopicChip(viewHolder, "" + topic.optInt(""), topic.optString("name"), "", topic.optInt(""), null));
                }
            }
            JSONArray interests = obj.optJSONArray("interests");
            for (int i2 = 0; interests != null && i2 < interests.length(); i2++) {
                JSONObject interest = interests.optJSONObject(i2);
                if (interest != null) {
                    // Interest chips use their key string both as the selection key and as
                    // interestKey, with topic id 0.
                    flex.addView(createTopicChip(viewHolder, interest.optString("key"), interest.optString("name"), "", 0, interest.optString("key")));
                }
            }
        } catch (Exception ignored) {
        }
        // 8 is View.GONE and 0 is View.VISIBLE.
        titleView.setVisibility(selectedIds.isEmpty() ? 8 : 0);
        titleView.setOnClickListener(new NoOpClickListener(1));
    }

    public static TextView createTopicChip(TopicsViewHolder holder, String key, String label, String source, int topicId, String interestKey) {
        Context context = holder.itemView.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setText(label);
        // Unit 2 is scaled pixels, style 1 is bold and gravity 17 centers the text.
        textView.setTextSize(2, 14.0f);
        textView.setTypeface(textView.getTypeface(), 1);
        textView.setGravity(17);
        textView.setMaxLines(1);
        // Sizes are given in dp and converted to pixels: at density 2.0 the padding is 28 px, the
        // height 76 px, the right margin 16 px and the bottom margin 20 px.
        int padding = Math.round(density * 14.0f);
        textView.setPadding(padding, 0, padding, 0);
        ChipLayoutParams chipParams = new ChipLayoutParams(Math.round(density * 38.0f));
        chipParams.setMargins(0, 0, Math.round(density * 8.0f), Math.round(density * 10.0f));
        textView.setLayoutParams(chipParams);
        styleChip(textView, selectedIds.contains(key));
        textView.setOnClickListener(new TopicChipClickListener(key, textView, context, holder, source, topicId, interestKey));
        return textView;
    }

    public static void styleChip(TextView textView, boolean selected) {
        Context context = textView.getContext();
        textView.setBackgroundResource(selected ? R.drawable.bg_topic_chip_selected : R.drawable.bg_topic_chip_unselected);
        textView.setTextColor(context.getColor(selected ? R.color.orange_color : R.color.base_color));
    }
}
