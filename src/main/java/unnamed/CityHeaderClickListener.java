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
        // The section shows the town explore.php answered for (the reader's, or where the reader is).
        org.json.JSONObject town = activity.cityJson == null ? null : activity.cityJson.optJSONObject("town");
        activity.openCityHub(town != null && town.optInt("id") > 0 ? town.optInt("id") : activity.cityId, this.cityName);
    }
}
