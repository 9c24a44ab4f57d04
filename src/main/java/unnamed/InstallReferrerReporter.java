/*
 * Thread that sends one install report. It builds a JSON object from the referrer URL, install
 * time and package name, then posts it through NewsApi.postServerData. Call start so the network
 * call runs off the caller's thread. Run swallows every exception, so failures leave no trace.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstallReferrerReporter extends Thread {
    public final Context context;
    public final String referrerUrl;
    public final long installTime;

    public InstallReferrerReporter(long timestamp, String url, Context ctx) {
        super();
        this.context = ctx;
        this.referrerUrl = url;
        this.installTime = timestamp;
    }

    @Override
    public final void run() {
        try {
            // Get app package name
            final String appPackage = LocaleUtils2.getPackageName(context);

            boolean cacheEnabled = NewsApi.cacheEnabled;
            // A failed put is ignored, and whatever keys were added are still posted.
            final JSONObject payload = new JSONObject();
            try {
                payload.put("referrerUrl", referrerUrl);
                payload.put("appInstallTime", installTime);
                payload.put("appPackage", appPackage);
            } catch (JSONException ignored) {
            }

            // Report the new installation
            NewsApi.postServerData(
                    "https://api.example/data/gen03/v01/new_install.php",
                    payload,
                    Boolean.FALSE,
                    10
            );
        } catch (Exception ignored) {
        }
    }
}
