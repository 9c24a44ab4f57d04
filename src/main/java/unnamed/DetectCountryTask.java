package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.CountryModel;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The country detection of a fresh start: waits up to delayMillis for the prefetched detection,
 * else detects with its own deadline, then applies the country on the main thread and tells the
 * callback.
 */
public final class DetectCountryTask implements Runnable {
    public final Future prefetch;
    public final long delayMillis;
    public final Context context;
    public final CountryCallback callback;

    public DetectCountryTask(Future prefetch, long delayMillis, Context context, CountryCallback callback) {
        this.prefetch = prefetch;
        this.delayMillis = delayMillis;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CountryModel country = null;
        try {
            if (this.prefetch != null) {
                country = (CountryModel) this.prefetch.get(Math.max(1L, this.delayMillis), TimeUnit.MILLISECONDS);
            }
        } catch (Exception ignored) {
        }
        if (country == null) {
            country = CountryDetector.detectCountryWithTimeout(this.context);
        }
        final CountryModel detected = country;
        CountryDetector.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    CountryDetector.applyCountry(context, detected);
                } catch (Exception ignored) {
                }
                callback.onApplied();
            }
        });
    }
}
