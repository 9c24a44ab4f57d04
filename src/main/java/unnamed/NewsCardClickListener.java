/*
 * Turns a click on a news feed card into one action on the owning NewsFeedAdapter, picked by the
 * action code fixed at construction. Each code either calls an adapter method with the news (read
 * post, share, three-dot menu, detail, comments, report, remove) or builds an intent from the
 * adapter's context and starts an activity. That intent carries the news, its topic, its source or
 * its content link. Many codes map to the same behavior, and any code not listed, including
 * negatives and values above 28, opens the detail view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.DetailsMatch;
import com.example.hmo.bns.NewsTopicActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.SourceProfileActivity;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.UserContent;
import com.example.hmo.bns.tools.WebPageLoader;

public final class NewsCardClickListener implements View.OnClickListener {
    public final News news;
    public final NewsFeedAdapter adapter;
    public final int action;

    public NewsCardClickListener(NewsFeedAdapter newsFeedAdapter, News news, int i) {
        this.action = i;
        this.adapter = newsFeedAdapter;
        this.news = news;
    }

    /**
     * The view holder and the first int are accepted but not stored; only the second int becomes
     * the action code.
     */
    public NewsCardClickListener(NewsFeedAdapter newsFeedAdapter, News news, NewsViewHolder2 newsViewHolder2, int i, int i2) {
        this.action = i2;
        this.adapter = newsFeedAdapter;
        this.news = news;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        final NewsFeedAdapter newsFeedAdapter = this.adapter;
        final News news = this.news;
        // Grouped by effect: 7, 8, 17 to 20 and default call openNewsDetail with FALSE; 9 and 21
        // remove the card; 10, 15, 16, 22, 27 and 28 open the source profile; 11, 12, 23 and 24
        // open comments; 13, 14, 25 and 26 report.
        switch (i) {
            case 0:
                try {
                    // Codes 0 and 1 differ only in the boolean passed to openReadPost, false here
                    // and true for 1; any exception from it is swallowed.
                    newsFeedAdapter.openReadPost(news, false);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                try {
                    newsFeedAdapter.openReadPost(news, true);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 2:
                // This branch, like 4, 6 to 9, 11 to 14, 17 to 21, 23 to 26 and default, has no
                // try block, so an exception from the adapter or the intent start reaches whoever
                // called onClick.
                newsFeedAdapter.shareContent(news.getContent());
                return;
            case 3: {
                UserContent content = news.getContent();
                Context context = newsFeedAdapter.context;
                try {
                    // The content's link goes in the url extra for WebPageLoader; if getContent
                    // returned null, getLinkUrl throws inside the try and the click does nothing.
                    Intent intent = new Intent(context, WebPageLoader.class);
                    intent.putExtra("url", content.getLinkUrl());
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            case 4:
                newsFeedAdapter.showThreeDots(news);
                return;
            case 5: {
                Context context = newsFeedAdapter.context;
                try {
                    Intent intent = new Intent(context, DetailsMatch.class);
                    // The whole News object goes in the news extra, so News must be a type
                    // putExtra accepts, such as Serializable or Parcelable, for this to compile.
                    intent.putExtra("news", news);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.to_top, R.anim.too_bottom);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            case 6: {
                Context context = newsFeedAdapter.context;
                Intent intent = new Intent(context, NewsTopicActivity.class);
                intent.putExtra("topic", news.getTopic());
                context.startActivity(intent);
                return;
            }
            case 7:
                newsFeedAdapter.openNewsDetail(news, Boolean.FALSE);
                return;
            case 8:
                newsFeedAdapter.openNewsDetail(news, Boolean.FALSE);
                return;
            case 9:
                // indexOf compares with equals and returns -1 when the news is no longer in items;
                // that -1 is passed to removeItem unchanged.
                newsFeedAdapter.removeItem(newsFeedAdapter.items.indexOf(news));
                return;
            case 10: {
                Context context = newsFeedAdapter.context;
                try {
                    Intent intent = new Intent(context, SourceProfileActivity.class);
                    // The source travels in the source extra; a failure to start
                    // SourceProfileActivity is swallowed here, unlike the topic screen in code 6.
                    intent.putExtra("source", news.getSource());
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            case 11:
                newsFeedAdapter.openComments(news);
                return;
            case 12:
                newsFeedAdapter.openComments(news);
                return;
            case 13:
                newsFeedAdapter.reportNews(news);
                return;
            case 14:
                newsFeedAdapter.reportNews(news);
                return;
            case 15: {
                Context context = newsFeedAdapter.context;
                try {
                    Intent intent = new Intent(context, SourceProfileActivity.class);
                    intent.putExtra("source", news.getSource());
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            case 16: {
                Context context = newsFeedAdapter.context;
                try {
                    Intent intent = new Intent(context, SourceProfileActivity.class);
                    intent.putExtra("source", news.getSource());
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            case 17:
                newsFeedAdapter.openNewsDetail(news, Boolean.FALSE);
                return;
            case 18:
                newsFeedAdapter.openNewsDetail(news, Boolean.FALSE);
                return;
            case 19:
                newsFeedAdapter.openNewsDetail(news, Boolean.FALSE);
                return;
            case 20:
                newsFeedAdapter.openNewsDetail(news, Boolean.FALSE);
                return;
            case 21:
                newsFeedAdapter.removeItem(newsFeedAdapter.items.indexOf(news));
                return;
            case 22: {
                Context context = newsFeedAdapter.context;
                try {
                    Intent intent = new Intent(context, SourceProfileActivity.class);
                    intent.putExtra("source", news.getSource());
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            case 23:
                newsFeedAdapter.openComments(news);
                return;
            case 24:
                newsFeedAdapter.openComments(news);
                return;
            case 25:
                newsFeedAdapter.reportNews(news);
                return;
            case 26:
                newsFeedAdapter.reportNews(news);
                return;
            case 27: {
                Context context = newsFeedAdapter.context;
                try {
                    Intent intent = new Intent(context, SourceProfileActivity.class);
                    intent.putExtra("source", news.getSource());
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            case 28: {
                Context context = newsFeedAdapter.context;
                try {
                    Intent intent = new Intent(context, SourceProfileActivity.class);
                    intent.putExtra("source", news.getSource());
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            default:
                newsFeedAdapter.openNewsDetail(news, Boolean.FALSE);
                return;
        }
    }
}
