/*
 * Handles every tap on a news row with one listener class. The adapter creates one per action with
 * a kind code, and onClick switches on that code to run the action. Any exception from an action
 * is caught and dropped, so a failing tap does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.NewsSourceActivityGo;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.pops.NewsCommentsSheet;

/**
 * Taps on a news row of NewsAdapter (the articles a user commented on): 0 the source, 1 the
 * comments, 2 reply (the article opened on its comment box), 3 share, 4 options, 5 title,
 * 6 image, 7 details.
 */
public final class NewsRowClickListener implements View.OnClickListener {
    public final NewsAdapter adapter;
    public final News news;
    public final int kind;

    public NewsRowClickListener(NewsAdapter adapter, News news, int kind) {
        this.adapter = adapter;
        this.news = news;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        NewsAdapter adapter = this.adapter;
        News news = this.news;
        // The activity is read from the adapter on each click, so every screen is started from
        // whatever activity the adapter holds at that moment.
        Activity activity = adapter.activity;
        try {
            switch (this.kind) {
                case 0: {
                    // With no source, the tap is ignored and nothing opens.
                    if (news.getSource() == null) {
                        return;
                    }
                    Intent intent = new Intent(activity, NewsSourceActivityGo.class);
                    intent.putExtra("source", news.getSource());
                    activity.startActivity(intent);
                    break;
                }
                case 1:
                    NewsCommentsSheet.show(activity, news);
                    break;
                case 2: {
                    // The detail screen gets a new News that holds only the id, while its activity
                    // class is still chosen from the full item.
                    News target = new News();
                    target.setId(news.getId());
                    Intent intent = new Intent(activity, LocaleUtils2.getDetailActivityClass(news));
                    intent.putExtra("news", target);
                    intent.putExtra("iwanttocomment", "ok");
                    activity.startActivity(intent);
                    break;
                }
                case 3:
                    adapter.shareNews(news);
                    break;
                case 4:
                    NewsAdapter.showDetailDialog(adapter, news);
                    break;
                // Kinds 5, 6 and 7 and any unknown code all open the detail view.
                case 5:
                case 6:
                case 7:
                default:
                    adapter.openNewsDetail(news);
            }
        } catch (Exception ignored) {
        }
    }
}
