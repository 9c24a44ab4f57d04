/*
 * Applies the outcome of a stance request to a video card. It clears the card's pending flag and
 * updates the card's counters object in place. It then redraws the card and the activity's pending
 * comments, but only while the activity is not finishing.
 */
package unnamed;

import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.R;

/**
 * Result of a stance tap on the social card: the server's counters replace the optimistic ones;
 * a failed request puts the previous stance back and says so.
 */
public final class ReactionRollback implements BitmapCallback2 {
    public final VideoCardHolder holder;
    public final UserStateCounters counters;
    public final int oldState;

    public ReactionRollback(VideoCardHolder holder, UserStateCounters counters, int oldState, int kind) {
        this.holder = holder;
        this.counters = counters;
        this.oldState = oldState;
    }

    @Override
    public final void onComplete(Object result) {
        VideoCardHolder holder = this.holder;
        // Cleared on both outcomes, before the result is looked at.
        holder.reactionPending = false;
        UserStateCounters server = (UserStateCounters) result;
        if (server == null) {
            this.counters.setState(this.oldState);
            Toaster.show(holder.activity, R.string.offline_toast, false);
        } else {
            // The values are copied into the existing object rather than replacing it, so any
            // other holder of this counters object sees the server's numbers.
            this.counters.stateOneCount = server.stateOneCount;
            this.counters.stateTwoCount = server.stateTwoCount;
            this.counters.stateThreeCount = server.stateThreeCount;
            this.counters.total = server.total;
            this.counters.state = server.state;
        }
        // The counters are updated even when the activity is finishing; only the redraw is
        // skipped.
        if (!holder.activity.isFinishing()) {
            holder.bind(this.counters);
            // The second argument tells whether the request succeeded.
            NewsVideoActivity.applyPendingComments((NewsVideoActivity) holder.owner.host, server != null);
        }
    }
}
