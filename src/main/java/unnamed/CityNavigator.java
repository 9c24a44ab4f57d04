package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.example.hmo.bns.CityHubActivity;
import com.example.hmo.bns.models.City;

/**
 * Opens the hub page of a city (its news, weather and sports).
 */
public final class CityNavigator {

    public static void openCity(Activity activity, City city) {
        Intent intent = new Intent(activity, CityHubActivity.class);
        intent.putExtra("city", city);
        activity.startActivity(intent);
    }
}
