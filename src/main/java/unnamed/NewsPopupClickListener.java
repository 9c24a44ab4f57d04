/*
 * A click listener that opens an options dialog for one news item: kind 0 opens the sport options
 * dialog, and every other kind opens the video options dialog. The dialog receives the feed
 * adapter, the news item and the list it belongs to.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.example.hmo.bns.models.News;
import com.example.hmo.bns.pops.popOptionSport;
import com.example.hmo.bns.pops.popOptionsVideos;

import java.util.ArrayList;

public final class NewsPopupClickListener implements View.OnClickListener {
    public final int kind;
    public final News news;
    public final ArrayList items;
    public final NewsFeedAdapter host;

    public NewsPopupClickListener(NewsFeedAdapter newsFeedAdapter, News news, ArrayList arrayList, int kind) {
        this.kind = kind;
        this.host = newsFeedAdapter;
        this.news = news;
        this.items = arrayList;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        NewsFeedAdapter newsFeedAdapter = this.host;
        ArrayList items = this.items;
        News news = this.news;
        switch (kind) {
            case 0: {
                Context context = newsFeedAdapter.context;
                try {
                    popOptionSport sport = new popOptionSport();
                    sport.adapter = newsFeedAdapter;
                    sport.news = news;
                    sport.newsList = items;
                    // The adapter's context is treated as an Activity, and the dialog is shown
                    // only while that activity is not finishing, with an empty fragment tag. A
                    // non-Activity context or a failed show throws inside the try, and the click
                    // then does nothing.
                    if (!((Activity) context).isFinishing()) {
                        sport.show(((Activity) context).getFragmentManager(), "");
                    }
                } catch (Exception e) {
                }
                return;
            }
            default: {
                Context context = newsFeedAdapter.context;
                try {
                    popOptionsVideos videos = new popOptionsVideos();
                    videos.adapter = newsFeedAdapter;
                    videos.news = news;
                    videos.newsList = items;
                    if (!((Activity) context).isFinishing()) {
                        videos.show(((Activity) context).getFragmentManager(), "");
                    }
                } catch (Exception e) {
                }
                return;
            }
        }
    }
}
