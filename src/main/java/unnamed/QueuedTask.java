package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.example.hmo.bns.FirstRunActivity;

import java.util.ArrayList;

/**
 * Town search of the onboarding screen, posted once typing pauses (kind 8): the progress view
 * shows while ServerApi searches the query, then the towns found replace the list. An answer for a
 * query that is no longer the pending search is dropped.
 */
public final class QueuedTask implements Runnable {
    public final FirstRunActivity activity;
    public final View progressView;
    public final String query;
    public final int kind;

    public QueuedTask(FirstRunActivity activity, View progressView, String query, int kind) {
        this.activity = activity;
        this.progressView = progressView;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public final void run() {
        progressView.setVisibility(View.VISIBLE);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList results;
            try {
                results = ServerApi.searchCities(activity, 0, query);
            } catch (Exception e) {
                results = new ArrayList();
            }
            final ArrayList found = results;
            main.post(() -> {
                if (activity.isFinishing() || activity.searchTask != this) {
                    return;
                }
                progressView.setVisibility(View.GONE);
                activity.renderCities(found);
            });
        }).start();
    }
}
