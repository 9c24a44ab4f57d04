package unnamed;

import android.content.Context;
import android.location.Location;

import com.example.hmo.bns.models.City;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Start-up prefetches run off the main thread, by kind: 1 resolves the town of the device's last
 * known location (the result of LocationHelper.locationTask; null without a fix), 5 loads the first
 * page of the home feed (the result that OfflineNewsLoader.consumePrefetch hands to the dashboard).
 */
public final class AppContextJob implements Callable {
    public final Context context;
    public final int kind;

    public AppContextJob(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 1: {
                Location location = LocationHelper.getLastLocation(this.context);
                if (location == null) {
                    return null;
                }
                City located = new City();
                located.setLatitude(String.valueOf(location.getLatitude()));
                located.setLongitude(String.valueOf(location.getLongitude()));
                return ServerApi.fetchCityByLocation(this.context, located);
            }
            default:
                return ServerApi.loadNewsList(this.context, 1, new ArrayList(), null, null);
        }
    }
}
