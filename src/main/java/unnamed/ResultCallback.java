package unnamed;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.models.DailyDebate;

/**
 * Takes a background task's result on the main thread (BackgroundTasks), by kind: 5 the panel data
 * of a news item (ContextTask 6) goes to its panel, 6 the town of a news item (ContextTask 7) goes to
 * its town handler, 10 the daily debate (DataLoadTask 1) is kept for the dashboard under the key it
 * was requested for and its card is inserted in the feed.
 */
public final class ResultCallback implements BitmapCallback2 {
    public final int kind;
    public final Object target;
    public final String key;

    public ResultCallback(int kind, DashboardActivity activity, String key) {
        this.kind = kind;
        this.target = activity;
        this.key = key;
    }

    /** id is the news item the result belongs to; the target already holds it. */
    public ResultCallback(int id, Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.key = null;
    }

    @Override
    public final void onComplete(Object result) {
        switch (this.kind) {
            case 5:
                ((PanelRefresh) this.target).onResult(result);
                return;
            case 6:
                ((TownNameHandler) this.target).onTownName((String) result);
                return;
            default: {
                DashboardActivity activity = (DashboardActivity) this.target;
                if (result == null || !activity.isResumedAndAlive()) {
                    return;
                }
                DashboardActivity.dailyDebate = (DailyDebate) result;
                DashboardActivity.lastDebateKey = this.key;
                activity.insertDebateCard(0, true);
                return;
            }
        }
    }
}
