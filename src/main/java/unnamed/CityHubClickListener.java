/*
 * Click handler whose action is chosen by the owner code given at construction. It reads its
 * values from the JSON object captured with the listener. Code 0 opens a news item in the hub
 * activity. Code 1 starts another CityHubActivity for a city built from the JSON. Any other code
 * opens news using the news and news_title keys.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.CityHubActivity;
import com.example.hmo.bns.models.City;

import org.json.JSONObject;

public final class CityHubClickListener implements View.OnClickListener {
    public final int owner;
    public final CityHubActivity activity;
    public final JSONObject data;

    public CityHubClickListener(CityHubActivity activity, JSONObject data, int owner) {
        this.owner = owner;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.owner) {
            case 0:
                this.activity.openNews(this.data.optInt("idnews"), 0, this.data.optString("titlenews"));
                break;
            case 1: {
                City content = new City();
                content.setId(this.data.optInt(""));
                // The JSON name fills both the full name and the short name of the city.
                content.setName(this.data.optString("name"));
                content.setShortname(this.data.optString("name"));
                Intent intent = new Intent(this.activity, (Class<?>) CityHubActivity.class);
                // putExtra only accepts the City here if it is Serializable or Parcelable, so the
                // receiving activity reads it back under the key city.
                intent.putExtra("city", content);
                this.activity.startActivity(intent);
                break;
            }
            default: {
                int newsId = this.data.optInt("news");
                String title = this.data.optString("news_title");
                this.activity.openNews(newsId, this.data.optInt(""), title);
                break;
            }
        }
    }
}
