/*
 * Click handler for one trend row of ExploreActivity. The town flag set at construction picks the
 * path, and the trend's JSON gives the name and, for towns, the id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.ExploreActivity;
import com.example.hmo.bns.MultiSearchACtivity;

import org.json.JSONObject;

/** A trend of Explore's trends section: a town opens its hub, anything else is searched. */
public final class TrendClickListener implements View.OnClickListener {
    public final ExploreActivity activity;
    public final boolean town;
    public final JSONObject trend;
    public final int kind;

    public TrendClickListener(ExploreActivity activity, boolean town, JSONObject trend, int kind) {
        this.activity = activity;
        this.town = town;
        this.trend = trend;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ExploreActivity activity = this.activity;
        // optString gives "" for a missing name, so the hub or the search then receives an empty
        // name rather than null.
        String name = this.trend.optString("name");
        if (this.town) {
            // optInt gives 0 when the trend has no id.
            activity.openCityHub(this.trend.optInt("id"), name);
            return;
        }
        // Any trend that is not a town opens MultiSearchACtivity with its name as the "search"
        // extra.
        Intent intent = new Intent(activity, MultiSearchACtivity.class);
        intent.putExtra("search", name);
        activity.startActivity(intent);
    }
}
