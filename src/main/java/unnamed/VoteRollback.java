package unnamed;

import com.example.hmo.bns.R;

/**
 * Result of a duel vote on the social card: the server's tallies replace the optimistic ones; a
 * failed vote restores the previous vote and counts and says so.
 */
public final class VoteRollback implements BitmapCallback2 {
    public final VideoCardHolder holder;
    public final DuelInfo duel;
    public final int oldVote;
    public final int oldA;
    public final int oldB;
    public final UserStateCounters counters;

    public VoteRollback(VideoCardHolder holder, DuelInfo duel, int oldVote, int oldA, int oldB, UserStateCounters counters) {
        this.holder = holder;
        this.duel = duel;
        this.oldVote = oldVote;
        this.oldA = oldA;
        this.oldB = oldB;
        this.counters = counters;
    }

    @Override
    public final void onComplete(Object result) {
        VideoCardHolder holder = this.holder;
        holder.pollVotePending = false;
        if (result == null) {
            this.duel.userVote = this.oldVote;
            this.duel.votesA = this.oldA;
            this.duel.votesB = this.oldB;
            Toaster.show(holder.activity, R.string.offline_toast, false);
        }
        if (!holder.activity.isFinishing()) {
            holder.bind(this.counters);
        }
    }
}
