package unnamed;

import com.example.hmo.bns.DebateActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.DailyDebate;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.pops.pop_addComment;

/**
 * DebateActivity's callbacks, picked by kind: 0 gives the comment composer the debate's news, 1
 * hands a new comment dialog the screen's comment list, 2 applies a reloaded debate, 3 applies the
 * stance counters of the news in stance mode, 5 applies the debate loaded by id, 11 applies the
 * result of the user's vote.
 */
public final class DebateActivityCallback implements NewsProvider, CommentListener, BitmapCallback2 {
    public final DebateActivity activity;
    public final int kind;

    public DebateActivityCallback(DebateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final News get() {
        return this.activity.news;
    }

    @Override
    public final void onCommentAdded(pop_addComment dialog) {
        // The dialog adds the posted comment to this screen's list and refreshes its adapter.
        dialog.existingComments = this.activity.comments;
        dialog.listAdapter = this.activity.adapter;
    }

    @Override
    public final void onComplete(Object result) {
        DebateActivity activity = this.activity;
        switch (this.kind) {
            case 3: {
                UserStateCounters counters = (UserStateCounters) result;
                if (counters == null || activity.debate == null || activity.isFinishing()) {
                    return;
                }
                DailyDebate debate = activity.debate;
                debate.yes = counters.stateOneCount;
                debate.no = counters.stateTwoCount;
                debate.total = debate.yes + debate.no;
                debate.mine = counters.state;
                activity.bindDebate();
                return;
            }
            case 5: {
                DailyDebate debate = (DailyDebate) result;
                if (activity.isFinishing()) {
                    return;
                }
                if (debate == null) {
                    // Nothing to show when the id-only start cannot load its debate.
                    if (activity.debate == null) {
                        activity.finish();
                    }
                    return;
                }
                activity.debate = debate;
                activity.bindDebate();
                activity.loadNews();
                return;
            }
            case 11: {
                DailyDebate debate = (DailyDebate) result;
                activity.voting = false;
                if (debate == null) {
                    LocaleUtils2.showToast(activity, activity.getString(R.string.offline_toast));
                    return;
                }
                activity.debate = debate;
                if (!activity.isFinishing()) {
                    activity.bindDebate();
                    activity.refreshCommentCount();
                }
                return;
            }
            default: {
                DailyDebate debate = (DailyDebate) result;
                if (debate == null || activity.isFinishing()) {
                    return;
                }
                activity.debate = debate;
                activity.bindDebate();
                return;
            }
        }
    }
}
