package unnamed;

import android.content.Context;

import com.example.hmo.bns.pops.Pop_TownStep;

import java.util.concurrent.Callable;

/**
 * Asks the server for the towns to offer in the town step around a position (0,0 when no position
 * is known yet): {"pre": the town in use, "items": [towns]}.
 */
public final class CitySearchTask implements Callable {
    public final Pop_TownStep step;
    public final Context context;
    public final double latitude;
    public final double longitude;

    public CitySearchTask(Pop_TownStep step, Context context, double latitude, double longitude) {
        this.step = step;
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final Object call() throws Exception {
        return ServerApi.fetchTownSuggestions(this.context, LocationHelper.getCountryCode(this.context), this.latitude, this.longitude);
    }
}
