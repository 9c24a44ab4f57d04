package unnamed;

import android.view.View;

import com.example.hmo.bns.ExploreActivity;

/** "See all" of Explore's town section: opens the town's hub. */
public final class CityHeaderClickListener implements View.OnClickListener {
    public final ExploreActivity activity;
    public final String cityName;
    public final int kind;

    public CityHeaderClickListener(ExploreActivity activity, String cityName, int kind) {
        this.activity = activity;
        this.cityName = cityName;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ExploreActivity activity = this.activity;
        activity.openCityHub(activity.cityId, this.cityName);
    }
}
