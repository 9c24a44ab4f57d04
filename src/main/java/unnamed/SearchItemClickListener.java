/*
 * Turns a tap on a search result into an Intent. Code 0 sends the story's title and link through a
 * share chooser, codes 1 and 2 open the story in ReadNewsActivity, and any other code opens the
 * row's item by its type through open. Each screen opened this way, but not the share chooser,
 * gets its extras from SearchResultAdapter.putSearchExtras. Any exception, such as a missing
 * story, is caught and the tap does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.CityHubActivity;
import com.example.hmo.bns.NewsSourceActivityGo;
import com.example.hmo.bns.NewsTopicActivity;
import com.example.hmo.bns.ProfileActivity;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.SearchItem;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.models.Topic;

/**
 * Taps on search results. Codes 0 to 2 belong to a story row: 0 shares the story, 1 (the row) and
 * 2 (the title) open it. Code 3 is a town, source, topic or person row, opened by its type.
 */
public final class SearchItemClickListener implements View.OnClickListener {
    public final SearchResultAdapter adapter;
    public final SearchItem item;
    public final int code;

    public SearchItemClickListener(SearchResultAdapter adapter, SearchItem item, int code) {
        this.adapter = adapter;
        this.item = item;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.adapter.activity;
        SearchItem item = this.item;
        try {
            switch (this.code) {
                case 0: {
                    News news = item.getNews();
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    // The shared text is the title, one space, then the link; a null link appears
                    // as the word null.
                    share.putExtra(Intent.EXTRA_TEXT, news.getTitle() + " " + news.getUrl());
                    // The story's title also becomes the chooser's heading.
                    activity.startActivity(Intent.createChooser(share, news.getTitle()));
                    return;
                }
                case 1:
                case 2: {
                    Intent intent = new Intent(activity, ReadNewsActivity.class);
                    intent.putExtra("news", item.getNews());
                    SearchResultAdapter.putSearchExtras(this.adapter, intent);
                    activity.startActivity(intent);
                    return;
                }
                default:
                    open(activity, item);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Type 1 opens a city hub with the item's City, type 2 a source page and type 5 a profile with
     * the item's User. Every other type is treated as a topic.
     */
    private void open(Activity activity, SearchItem item) {
        Intent intent;
        switch (item.getType()) {
            case 1:
                intent = new Intent(activity, CityHubActivity.class);
                intent.putExtra("city", item.getCity());
                break;
            case 2: {
                // The Source and Topic passed on are new objects holding only the item's id, title
                // and icon, not full records.
                Source source = new Source();
                source.setId(item.getId());
                source.setName(item.getTitle());
                source.setIconsource(item.getIcon());
                intent = new Intent(activity, NewsSourceActivityGo.class);
                intent.putExtra("source", source);
                break;
            }
            case 5:
                intent = new Intent(activity, ProfileActivity.class);
                intent.putExtra("user", item.getUser());
                break;
            default: {
                Topic topic = new Topic();
                topic.setId(item.getId());
                topic.setTitle(item.getTitle());
                topic.setPhoto(item.getIcon());
                intent = new Intent(activity, NewsTopicActivity.class);
                intent.putExtra("topic", topic);
                break;
            }
        }
        // Called after the switch, so every type carries the same search extras.
        SearchResultAdapter.putSearchExtras(this.adapter, intent);
        activity.startActivity(intent);
    }
}
