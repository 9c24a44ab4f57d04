package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.example.hmo.bns.models.City;
import com.example.hmo.bns.pops.Pop_TownStep;

import java.util.ArrayList;

/**
 * Town search of the town step, posted once typing pauses (kind 24): ServerApi searches the query
 * and the towns found are listed by the step. An answer for a query that is no longer the pending
 * search, or after the step closed, is dropped.
 */
public final class TypedRunnable implements Runnable {
    public final int kind;
    public final Pop_TownStep step;
    public final String query;

    public TypedRunnable(int kind, Pop_TownStep step, String query) {
        this.kind = kind;
        this.step = step;
        this.query = query;
    }

    @Override
    public final void run() {
        if (step.getActivity() == null) {
            return;
        }
        step.updateVisibility(true);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<City> results = new ArrayList<>();
            try {
                for (Object o : ServerApi.searchCities(step.getActivity(), 0, query)) {
                    results.add((City) o);
                }
            } catch (Exception ignored) {
            }
            main.post(() -> {
                if (step.dismissed || step.getActivity() == null || step.searchTask != this) {
                    return;
                }
                step.updateVisibility(false);
                step.showCities(results);
            });
        }).start();
    }
}
