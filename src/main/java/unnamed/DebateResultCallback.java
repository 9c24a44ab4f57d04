package unnamed;

import com.example.hmo.bns.DebatesActivity;
import com.example.hmo.bns.models.DailyDebate;
import com.example.hmo.bns.util.BackgroundTasks;

/**
 * Results of debate loads, picked by kind: 0 puts a refetched debate (first = DebatesActivity,
 * second = the debate id) in place in the list; 5 caches the social counters of a news item
 * (first = the news id) and hands them on to the callback in second.
 */
public final class DebateResultCallback implements BitmapCallback2 {
    public final Object first;
    public final Object second;
    public final int kind;

    public DebateResultCallback(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Object result) {
        switch (this.kind) {
            case 5: {
                int newsId = (Integer) this.first;
                if (result != null) {
                    BackgroundTasks.socialCache.put(newsId, (UserStateCounters) result);
                }
                ((BitmapCallback2) this.second).onComplete(result);
                return;
            }
            default: {
                DebatesActivity activity = (DebatesActivity) this.first;
                int debateId = (Integer) this.second;
                DailyDebate debate = (DailyDebate) result;
                if (debate == null || activity.isFinishing()) {
                    return;
                }
                for (int i = 0; i < activity.debates.size(); i++) {
                    if (activity.debates.get(i).id == debateId) {
                        activity.debates.set(i, debate);
                        activity.debateAdapter.notifyItemChanged(i);
                    }
                }
                for (int i = 0; i < DebatesActivity.cachedDebates.size(); i++) {
                    if (DebatesActivity.cachedDebates.get(i).id == debateId) {
                        DebatesActivity.cachedDebates.set(i, debate);
                    }
                }
                return;
            }
        }
    }
}
