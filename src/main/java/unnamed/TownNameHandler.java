package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.News;
import com.example.hmo.bns.util.NewsTownResolver;

/**
 * Receives the town of a news item for the reader (kind 11): the answer is kept in the shared town
 * cache under the news id, where the feed rows and the share text read it. No town is kept as ""
 * so that the news is not looked up again.
 */
public final class TownNameHandler {
    public final int kind;
    public final Context context;
    public final News news;
    public String town;

    public TownNameHandler(int kind, Context context, News news) {
        this.kind = kind;
        this.context = context;
        this.news = news;
    }

    public final void onTownName(String town) {
        this.town = town;
        if (this.news == null || this.news.getId() <= 0) {
            return;
        }
        synchronized (NewsTownResolver.townCache) {
            NewsTownResolver.townCache.put(this.news.getId(), town == null ? "" : town);
        }
    }
}
