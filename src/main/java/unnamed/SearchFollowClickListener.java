/*
 * Follows or unfollows the item behind a search result row, then swaps the row's follow and
 * unfollow buttons. It builds a new City, Source or Topic from the SearchItem's id and title, plus
 * the icon for topics. That object goes, with the adapter's activity as the context, to the
 * model's own static follow call.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.SearchItem;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.models.Topic;

/**
 * The unfollow (kind 0) and follow (kind 1) buttons of a search result row (SearchResultAdapter):
 * the row's city (type 1), news source (type 2) or topic (types 3 and 4) is followed or unfollowed
 * as the app does it elsewhere, and the two buttons swap.
 */
public final class SearchFollowClickListener implements View.OnClickListener {
    public final SearchResultAdapter adapter;
    public final SearchItem item;
    public final SearchItemViewHolder holder;
    public final int kind;

    public SearchFollowClickListener(SearchResultAdapter adapter, SearchItem item, SearchItemViewHolder holder, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.adapter.activity;
        SearchItem item = this.item;
        // Kind 1 follows; any other kind, including 0, unfollows.
        boolean follow = this.kind == 1;
        try {
            // Every type other than 1 and 2 lands in the topic branch, not only 3 and 4.
            if (item.getType() == 1) {
                City city = new City();
                city.setId(item.getId());
                city.setShortname(item.getTitle());
                if (follow) {
                    // Following a city saves it, while unfollowing goes through selectCity, so the
                    // two directions use different City calls.
                    City.saveCity(context, city, true);
                } else {
                    City.selectCity(context, city);
                }
            } else if (item.getType() == 2) {
                Source source = new Source();
                source.setId(item.getId());
                source.setName(item.getTitle());
                Source.updateSource(context, source, follow);
            } else {
                Topic topic = new Topic();
                topic.setId(item.getId());
                topic.setTitle(item.getTitle());
                topic.setPhoto(item.getIcon());
                Topic.followTopic(context, topic, follow);
            }
        } catch (Exception ignored) {
        }
        // The buttons swap even when the call above threw, because the exception is swallowed.
        // After a follow the unfollow button shows; after an unfollow the follow button shows.
        this.holder.followButton.setVisibility(follow ? View.GONE : View.VISIBLE);
        this.holder.unfollowButton.setVisibility(follow ? View.VISIBLE : View.GONE);
    }
}
