package unnamed;

import android.view.View;
import android.widget.TextView;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.R;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The dashboard's live bar: the live story running now (first entry of LiveCache's "live" list),
 * tapped to open it. Hidden when live is off or nothing is live.
 */
public final class LiveBar {
    public static final String TAG = "LiveBar";
    /** Elapsed realtime of the last refresh request; 0 before the first. */
    public static long lastCheck = 0L;
    public static WeakReference<DashboardActivity> activityRef = new WeakReference<>(null);
    /** Redraws the bar of the dashboard in front. */
    public static final Runnable listener = new Runnable() {
        @Override
        public void run() {
            DashboardActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                bind(activity);
            }
        }
    };

    private LiveBar() {
    }

    public static void bind(DashboardActivity activity) {
        View bar = activity.findViewById(R.id.live_bar);
        if (bar == null) {
            return;
        }
        JSONObject live = null;
        try {
            if (LiveBarGate.isEnabled(activity)) {
                JSONObject root = LiveCache.load(activity);
                JSONArray list = root == null ? null : root.optJSONArray("live");
                live = list == null ? null : list.optJSONObject(0);
            }
        } catch (Exception ignored) {
        }
        if (live == null || live.optString("title", "").isEmpty()) {
            bar.setVisibility(View.GONE);
            return;
        }
        String title = live.optString("title");
        ((TextView) bar.findViewById(R.id.live_bar_title)).setText(title);
        bar.setOnClickListener(new ClickActionListener(activity, live.optString("lid"), live.optInt("nid"),
                title, live.optString("src", "")));
        if (bar.getVisibility() != View.VISIBLE) {
            bar.setVisibility(View.VISIBLE);
            LiveBarState.markShown(activity);
        }
    }
}
