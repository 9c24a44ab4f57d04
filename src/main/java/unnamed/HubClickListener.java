package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.CityHubActivity;
import com.example.hmo.bns.PostsActivity;
import com.example.hmo.bns.WeatherActivity;

/**
 * Clicks of the town hub's cards: kind 2 opens the wall, kind 3 (the weather card) the town's
 * weather.
 */
public final class HubClickListener implements View.OnClickListener {
    public final CityHubActivity activity;
    public final int kind;

    public HubClickListener(CityHubActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (this.kind == 3) {
                WeatherActivity.launch(this.activity, this.activity.city, "hub");
            } else {
                this.activity.startActivity(new Intent(this.activity, PostsActivity.class));
            }
        } catch (Exception ignored) {
        }
    }
}
