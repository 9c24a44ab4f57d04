package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.SearchItem;

import java.util.List;

/**
 * Upkeep a feed or search adapter runs after its list scrolled (ScrollListenerHelper), kind 15:
 * the rows more than 14 positions (compact ad pool) or 40 positions away from the rows on screen
 * drop the ad they hold, so a long scroll does not keep every loaded ad alive. A search row's ad
 * is held by the news item in it.
 */
public final class AdapterAction implements Runnable {
    public final RecyclerView.Adapter adapter;
    public final int kind;

    public AdapterAction(RecyclerView.Adapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RecyclerView list;
        List items;
        if (this.adapter instanceof NewsFeedAdapter) {
            NewsFeedAdapter feed = (NewsFeedAdapter) this.adapter;
            list = feed.scrollListener.attachedRecycler;
            items = feed.items;
        } else {
            SearchResultAdapter search = (SearchResultAdapter) this.adapter;
            list = ((ScrollListenerHelper) search.helper).recyclerView;
            items = search.items;
        }
        if (list == null || items == null) {
            return;
        }
        int first;
        int last;
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            int[] firsts = ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null);
            int[] lasts = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            first = firsts[0];
            last = lasts[0];
            for (int i = 1; i < firsts.length; i++) {
                first = Math.min(first, firsts[i]);
                last = Math.max(last, lasts[i]);
            }
        } else {
            return;
        }
        if (first < 0 || last < 0) {
            return;
        }
        int limit = AdCacheManager.cacheEnabled ? 14 : 40;
        try {
            for (int j = 0; j < items.size(); j++) {
                if (j >= first - limit && j <= last + limit) {
                    continue;
                }
                Object item = items.get(j);
                News news = item instanceof SearchItem ? ((SearchItem) item).getNews() : (News) item;
                if (news != null && AdCacheManager.isAdObject(news.currentObject)) {
                    AdCacheManager.dropNews(news, "drop_other");
                }
            }
        } catch (Exception ignored) {
        }
    }
}
