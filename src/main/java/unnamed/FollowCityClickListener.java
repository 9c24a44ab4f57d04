/*
 * Click handler for a prompt to follow a city. It records that the prompt was answered, hides it
 * and shows a confirmation with the city name. It then saves the city, clears AccountInfo.cache,
 * queues ActivityCallable and ActivityCallback on BackgroundTasks.runInSerial and logs an
 * analytics event. Finally it schedules an animation on the container view.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.example.hmo.bns.models.City;
import com.example.hmo.bns.util.BackgroundTasks;

public final class FollowCityClickListener implements View.OnClickListener {
    public final SharedPreferences preferences;
    public final View followPrompt;
    public final TextView statusText;
    public final Activity activity;
    public final String cityName;
    public final City city;
    public final View container;

    public FollowCityClickListener(SharedPreferences sharedPreferences, View view, TextView textView, Activity activity, String string, City city, View view2) {
        this.preferences = sharedPreferences;
        this.followPrompt = view;
        this.statusText = textView;
        this.activity = activity;
        this.cityName = string;
        this.city = city;
        this.container = view2;
    }

    @Override
    public final void onClick(View view) {
        City city = this.city;
        SharedPreferences sharedPreferences = this.preferences;
        // Stores bn_pulse_follow_done as true, written asynchronously by apply.
        sharedPreferences.edit().putBoolean("bn_pulse_follow_done", true).apply();
        // 8 is View.GONE, so the prompt stops taking layout space.
        this.followPrompt.setVisibility(8);
        Activity activity = this.activity;
        this.statusText.setText(activity.getString(2131952703, new Object[]{this.cityName}));
        try {
            // A failed save is ignored, and the cache reset and background refresh still run.
            City.saveCity(activity, city, true);
        }
        catch (Exception exception) {}
        AccountInfo.cache = null;
        BackgroundTasks.runInSerial(new ActivityCallable(activity, city, 2), new ActivityCallback(activity, 2));
        try {
            AppSettings.logEvent(activity, "LocalPulse", "follow_city");
        }
        catch (Exception exception) {
            // analytics failures are ignored
        }
        View target = this.container;
        // After 2500 ms, ViewAnimationTask with mode 3 runs on the container.
        target.postDelayed(new ViewAnimationTask(target, 3), 2500L);
    }
}
