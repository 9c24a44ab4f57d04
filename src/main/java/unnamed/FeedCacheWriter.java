package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.News;

import java.util.ArrayList;

/**
 * Keeps a page of the dashboard feed in NewsCacheGo, for the offline feed of that tab
 * (AppDatabase.getCachedNewsForTab). Kind 0, the first page of a fresh load, replaces what the tab
 * had; kind 1, a further page, is added to it. Rows are stored in the list's order under the page
 * budget left when the page was loaded (dashcall), so that a cache read gives pages in load order.
 * Rows that are not news (ads, cards without an id) are not kept.
 */
public final class FeedCacheWriter implements Runnable {
    public final Context context;
    public final ArrayList items;
    public final int tab;
    public final int dashcall;
    public final int kind;

    public FeedCacheWriter(Context context, ArrayList items, int tab, int dashcall, int kind) {
        this.context = context;
        this.items = items;
        this.tab = tab;
        this.dashcall = dashcall;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            AppDatabase.getInstance(this.context);
            if (this.kind == 0) {
                AppDatabase.database.delete("NewsCacheGo", "tab = ?", new String[]{String.valueOf(this.tab)});
            }
        } catch (Exception e) {
            return;
        }
        int ordre = 0;
        for (Object item : this.items) {
            if (item instanceof News && ((News) item).getId() > 0) {
                AppDatabase.cacheNews((News) item, this.tab, ordre, this.dashcall);
                ordre++;
            }
        }
    }
}
