package unnamed;

import android.view.View;

import com.example.hmo.bns.models.News;

/**
 * Vote taps on a feed debate card: modes 0 (yes result bar) and 2 (yes label) vote yes, modes 1
 * (no result bar) and 3 (no label) vote no.
 */
public final class DebateVoteClickListener implements View.OnClickListener {
    public final NewsFeedAdapter adapter;
    public final DebateViewHolder holder;
    public final News source;
    public final int mode;

    public DebateVoteClickListener(NewsFeedAdapter adapter, DebateViewHolder holder, News source, int mode) {
        this.adapter = adapter;
        this.holder = holder;
        this.source = source;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        int vote = (this.mode == 0 || this.mode == 2) ? 1 : 2;
        DebateViewHolder.castVote(this.adapter, this.holder, this.source, vote);
    }
}
