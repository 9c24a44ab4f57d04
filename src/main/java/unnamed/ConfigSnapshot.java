/*
 * One object serves as four kinds of callback, and the kind number picks which branch runs. Each
 * callback method acts only for its own kinds and does nothing for the rest. Because first and
 * second are cast to a different type for each kind, a constructor call must pass values that fit
 * its kind or the callback throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.NotificationActivity;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.pops.Pop_TopicStep;
import com.example.hmo.bns.pops.Pop_TownStep;
import com.example.hmo.bns.rooms.model.GroupMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Listeners with two captured values: 22 pulls the notification inbox again, 24 shows the topic
 * step once its topics are loaded, 25 lists the towns a name search found, 26 keeps the reels'
 * back button below the status bar, 28 and 29 make a room message the one the user answers.
 */
public final class ConfigSnapshot implements Runnable, BitmapCallback2, SwipeRefreshLayout.OnRefreshListener, OnApplyWindowInsetsListener {
    /**
     * No callback method handles a kind outside 22, 24, 25, 26, 28 and 29, so such an object
     * reacts to nothing.
     */
    public final int kind;
    /**
     * Kind 22 casts this to the notification activity, 24 to an Activity, 25 to the town step, and
     * 28 and 29 to a message holder.
     */
    public final Object first;
    /**
     * Kind 22 casts this to the swipe layout, 24 to preferences, 25 to the query string, 26 to the
     * back view, and 28 and 29 to the message.
     */
    public final Object second;

    public ConfigSnapshot(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onRefresh() {
        // The spinner is cleared right after loadInbox is called rather than from a completion
        // callback.
        if (this.kind == 22) {
            ((NotificationActivity) this.first).loadInbox();
            ((SwipeRefreshLayout) this.second).setRefreshing(false);
        }
    }

    @Override
    public final void onComplete(Object result) {
        switch (this.kind) {
            case 24: {
                Activity activity = (Activity) this.first;
                SharedPreferences prefs = (SharedPreferences) this.second;
                ArrayList topics = (ArrayList) result;
                // These checks come before the preference write, so a closing screen or an empty
                // topic list leaves the step free to be offered later.
                if (activity.isFinishing() || topics == null || topics.isEmpty()) return;
                // The step is offered once: it counts as shown from now on.
                prefs.edit().putBoolean("bn_topic_step_shown", true).apply();
                Pop_TopicStep step = new Pop_TopicStep();
                for (Object topic : topics) step.topics.add((Topic) topic);
                step.show(activity.getFragmentManager(), "");
                return;
            }
            case 25: {
                Pop_TownStep step = (Pop_TownStep) this.first;
                String query = (String) this.second;
                // A dismissed or detached step must not touch its views.
                if (step.dismissed || step.getActivity() == null) return;
                step.loadingView.setVisibility(View.GONE);
                // An answer to an older search is dropped.
                if (!query.equals(step.searchInput.getText().toString().trim())) return;
                ArrayList<City> found = new ArrayList<>();
                // A result that is not a JSONObject, such as null, gives an empty list, so the
                // empty-state view shows; with items holding two entries of which one fails to
                // parse, one city is listed.
                JSONArray items = result instanceof JSONObject ? ((JSONObject) result).optJSONArray("items") : null;
                for (int i = 0; items != null && i < items.length(); i++) {
                    City city = Pop_TownStep.parseCity(items.optJSONObject(i));
                    if (city != null) found.add(city);
                }
                step.emptyStateView.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
                step.showCities(found);
                return;
            }
            default:
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View root, WindowInsetsCompat insets) {
        if (this.kind == 26) {
            View back = (View) this.second;
            // With a status bar inset top of 63 px, the back button's top margin becomes 63.
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            // The margin is changed only when the parent gives margin layout params.
            if (back.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) back.getLayoutParams();
                params.topMargin = bars.top;
                back.setLayoutParams(params);
            }
        }
        // The insets are returned unconsumed, so the rest of the hierarchy still receives them.
        return insets;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kinds 28 and 29 do the same thing for two different holder types.
            case 28:
                ((MemberLinkWithAvatarHolder) this.first).adapter.adapterListener.onMessageSelected((GroupMessage) this.second);
                return;
            case 29:
                ((MemberMediaHolder) this.first).adapter.adapterListener.onMessageSelected((GroupMessage) this.second);
                return;
            default:
        }
    }
}
