package unnamed;

import android.content.Context;

/**
 * Looks up the device's country code on the server (getMyCountryCode) and stores it under
 * "countrycode", where the country detection reads it.
 */
public final class CountryTask extends BackgroundTask4 {
    public final Context context;

    public CountryTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            return new BackgroundTask5(this.context, 3).call();
        } catch (Exception e) {
            return null;
        }
    }
}
