package unnamed;

import android.preference.PreferenceManager;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.models.News;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The dashboard's side loads. Kind 0 (with every feed reload) reads the dashboard extras (tabs,
 * counters, matches) and hands them to the screen. Kind 1 (after a feed load) collects topics the
 * reader does not follow yet, offered as follow suggestions in the feed. Kind 2 (at start) tells
 * the server the reader is back and saves the town a link brought in.
 */
public final class RefreshTask extends BackgroundTask4 {
    public final DashboardActivity activity;
    public final int kind;
    private HashMap extrasLoaded;
    private final ArrayList suggestions = new ArrayList();

    public RefreshTask(DashboardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        DashboardActivity activity = this.activity;
        try {
            switch (this.kind) {
                case 0:
                    this.extrasLoaded = ServerApi.getDashboard(activity);
                    break;
                case 1:
                    AppDatabase.getInstance(activity);
                    this.suggestions.addAll(AppDatabase.getFollowedTopics(6, Boolean.FALSE));
                    break;
                default:
                    new BackgroundWorker(0, activity).run();
                    if (PreferenceManager.getDefaultSharedPreferences(activity).getInt("cityId", 0) > 0) {
                        new BackgroundWorker(1, activity).run();
                    }
                    break;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        DashboardActivity activity = this.activity;
        if (activity.isFinishing() || isCancelled()) {
            return;
        }
        switch (this.kind) {
            case 0:
                if (this.extrasLoaded != null) {
                    activity.extras = this.extrasLoaded;
                    activity.onTabsLoaded();
                    activity.onExtrasReceived(activity.extras);
                }
                return;
            case 1:
                activity.followSuggestions.clear();
                activity.followSuggestions.addAll(this.suggestions);
                if (!activity.suggestionsShown && activity.displayFeedbackup.size() > 7) {
                    activity.insertSuggestions();
                    activity.dynamicGridAdapter.notifyDataSetChanged();
                }
                return;
            default:
        }
    }
}
