package unnamed;

import android.content.Context;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.util.BackgroundTasks;

/**
 * Result of a stance vote from a feed card (NewsViewHolder4): the claim's new counters go into the
 * feed item and the card is redrawn; a failed vote leaves the card as it was and says so.
 */
public final class StanceVoteCallback implements BitmapCallback2 {
    public final Context context;
    public final News news;
    public final int vote;
    public final int newsId;
    public final NewsViewHolder4 holder;
    public final NewsFeedAdapter adapter;

    public StanceVoteCallback(Context context, News news, int vote, int newsId, NewsViewHolder4 holder, NewsFeedAdapter adapter) {
        this.context = context;
        this.news = news;
        this.vote = vote;
        this.newsId = newsId;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onComplete(Object result) {
        NewsViewHolder4.voteInProgress = false;
        UserStateCounters counters = (UserStateCounters) result;
        if (counters == null) {
            LocaleUtils2.showToast(this.context, this.context.getString(R.string.offline_toast));
            return;
        }
        this.news.setStanceCounts(counters.stateOneCount, counters.stateTwoCount, counters.stateThreeCount, this.vote);
        UserStateCounters cached = BackgroundTasks.getSocial(this.newsId);
        if (cached != null) {
            cached.stateOneCount = counters.stateOneCount;
            cached.stateTwoCount = counters.stateTwoCount;
            cached.stateThreeCount = counters.stateThreeCount;
            cached.total = counters.total;
            cached.state = this.vote;
        }
        int position = this.holder.getAdapterPosition();
        if (position != -1) {
            this.adapter.notifyItemChanged(position);
        }
    }
}
