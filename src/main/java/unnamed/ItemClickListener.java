package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.ProfileActivity;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.ShareItem;

/**
 * Feed and share-row taps, picked by kind. Feed (adapter, news): 0 and 7 open the article, 1 and
 * 4 open the post, 3 opens the post at its comments, 2 opens the author's profile, 5 and 6 open
 * the card's options. Share row of the video screen: 10 shares through the tapped target; 11 is a row
 * of a sheet menu (ShareHeader), run by the adapter's MenuActionHandler.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object item;

    public ItemClickListener(NewsFeedAdapter adapter, News news, int kind) {
        this.kind = kind;
        this.host = adapter;
        this.item = news;
    }

    public ItemClickListener(NewsFeedAdapter adapter, News news, Object holder, int charsPerLine, int kind) {
        this(adapter, news, kind);
    }

    public ItemClickListener(int kind, Object holder, Object item) {
        this.kind = kind;
        this.host = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 10: {
                NewsVideoActivity activity = (NewsVideoActivity) view.getContext();
                ShareItem target = (ShareItem) this.item;
                activity.shareToTarget(target.getId(), activity.news.getShareUrl(activity));
                return;
            }
            case 11: {
                // a row of a sheet menu (MultiTypeAdapter mode 15): the adapter's MenuActionHandler runs it
                ((MenuActionHandler) ((HeaderViewHolder3) this.host).adapter.context).handleMenuAction((ShareHeader) this.item);
                return;
            }
            default:
                break;
        }
        NewsFeedAdapter adapter = (NewsFeedAdapter) this.host;
        News news = (News) this.item;
        switch (this.kind) {
            case 0:
            case 7:
                adapter.openNewsDetail(news, false);
                return;
            case 2:
                try {
                    Context context = adapter.context;
                    Intent intent = new Intent(context, ProfileActivity.class);
                    intent.putExtra("user", news.getContent().getUser());
                    context.startActivity(intent);
                } catch (Exception ignored) {
                }
                return;
            case 3:
                adapter.openReadPost(news, true);
                return;
            case 5:
            case 6:
                adapter.showThreeDots(news);
                return;
            default:
                adapter.openReadPost(news, false);
                return;
        }
    }
}
