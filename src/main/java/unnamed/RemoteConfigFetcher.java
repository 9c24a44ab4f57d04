/*
 * Background task that refreshes one of two JSON configs and records the outcome. Mode 0 downloads
 * the ad blocklist, while any other mode asks ApiClient for the app config and falls back to a
 * static JSON download. A newer accepted config is written to the app's files directory, and the
 * app config is also swapped into AppConfig.cache. Every completed path, whether successful or
 * failed, writes last_ok to the preferences and clears the matching static fetching flag.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class RemoteConfigFetcher implements Runnable {
    /**
     * Chosen at construction: 0 selects the blocklist branch, and every other value selects the
     * app-config branch.
     */
    public final int mode;
    public final Context context;
    public final SharedPreferences prefs;
    public RemoteConfigFetcher(Context context, SharedPreferences sharedPreferences, int n) {
        this.mode = n;
        this.context = context;
        this.prefs = sharedPreferences;
    }
    @Override
    public final void run() {
        // Starts as success and is cleared only on a network failure, an unexpected status or an
        // exception, so a 404 still counts as a success.
        boolean bl = true;
        switch (this.mode) {
            case 0: {
                HttpURLConnection httpURLConnection;
                try {
                    // The connection is wrapped with FirebasePerfUrlConnection.instrument so that
                    // Firebase Performance can monitor it, and the URL goes through
                    // UrlBuilder.serverUrl before opening.
                    httpURLConnection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(new URL(UrlBuilder.serverUrl("https://read.newsapp.example/config/ad_blocklist.json")).openConnection());
                    httpURLConnection.setConnectTimeout(8000);
                    httpURLConnection.setReadTimeout(8000);
                    httpURLConnection.setRequestProperty("Accept", "application/json");
                    int n = httpURLConnection.getResponseCode();
                    if (n == 200) {
                        String string = AdBlocklistConfig.readStream(httpURLConnection.getInputStream()).trim();
                        long l = AdBlocklistConfig.version;
                        // The file is written only when the body's version field, read as 0 if it
                        // is absent, is at least the current AdBlocklistConfig.version and
                        // storeIfValid accepts the text. For example, with a current version of 5,
                        // a body at version 5 or 6 passes, while a body at version 4 is skipped
                        // and still counts as success.
                        if (new JSONObject(string).optLong("version", 0L) >= l && AdBlocklistConfig.storeIfValid(this.context, string)) {
                            try (FileOutputStream fileOutputStream = new FileOutputStream(new File(this.context.getFilesDir(), "ad_blocklist.json"));){
                                fileOutputStream.write(string.getBytes("UTF-8"));
                            }
                        }
                    } else if (n != 404) {
                        // A 404 means nothing to download and leaves bl true, while any status
                        // other than 200 or 404 records a failure.
                        bl = false;
                    }
                }
                catch (Exception exception) {
                    // A failed request or malformed JSON records failure and clears the flag
                    // before returning early.
                    bl = false;
                    this.prefs.edit().putBoolean("last_ok", bl).apply();
                    AdBlocklistConfig.fetching = false;
                    return;
                }
                try {
                    httpURLConnection.disconnect();
                }
                catch (Exception exception) {
                    // ignored
                }
                // The success flag and the fetching flag are written after the connection has been
                // released.
                this.prefs.edit().putBoolean("last_ok", bl).apply();
                AdBlocklistConfig.fetching = false;
                return;
            }
            default: {
                // Fallback body used when the static download returns a status other than 200.
                String string = "";
                String string2;
                int n;
                // try the API first; fall back to the static file when it gives no usable JSON
                try {
                    // The response counts as usable only if it is non-null and starts with an
                    // opening brace after trimming, in which case n is set to 200. Any other
                    // response, or an exception, sets n to 0 and forces the static download.
                    String response = ApiClient.postServerData(AppConfig.configUrl, AppConfig.buildRequestPayload(this.context), Boolean.TRUE, 10);
                    if (response == null || !response.trim().startsWith("{")) {
                        string2 = "";
                        n = 0;
                    } else {
                        string2 = response.trim();
                        n = 200;
                    }
                }
                catch (Exception exception) {
                    string2 = "";
                    n = 0;
                }
                HttpURLConnection httpURLConnection;
                try {
                    // A null connection marks the API path, which tells the cleanup below that
                    // there is nothing to disconnect.
                    if (n != 200) {
                        httpURLConnection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(new URL(UrlBuilder.serverUrl("https://read.newsapp.example/config/app_config.json")).openConnection());
                        httpURLConnection.setConnectTimeout(8000);
                        httpURLConnection.setReadTimeout(8000);
                        httpURLConnection.setRequestProperty("Accept", "application/json");
                        n = httpURLConnection.getResponseCode();
                        // The body is read only for a 200 status and is otherwise empty.
                        string2 = n == 200 ? AppConfig.readStream(httpURLConnection.getInputStream()).trim() : string;
                    } else {
                        httpURLConnection = null;
                    }
                    // A 404, or a 200 with an empty body, skips all processing and leaves bl true,
                    // while a status other than 200 or 404 clears bl.
                    if (n != 404 && (n != 200 || !string2.isEmpty())) {
                        if (n == 200) {
                            // The version and the cache are captured before parsing so that both
                            // can be compared against the parsed result, and the version can be
                            // restored.
                            int n2 = AppConfig.version;
                            Map map = AppConfig.cache;
                            HashMap hashMap = AppConfig.parseConfig(this.context, string2);
                            // reject a config much smaller than the cached one and restore the previous version
                            if (map != null && hashMap.size() < map.size() / 2) {
                                AppConfig.version = n2;
                                // The exception is caught below, which records last_ok as false.
                                throw new IllegalStateException("config too small: " + hashMap.size());
                            }
                            // The file and the cache are replaced only when AppConfig.version
                            // after parsing is not below the value captured before parsing.
                            if (AppConfig.version >= n2) {
                                try (FileOutputStream fileOutputStream = new FileOutputStream(new File(this.context.getFilesDir(), "app_config.json"));){
                                    fileOutputStream.write(string2.getBytes("UTF-8"));
                                }
                                AppConfig.cache = hashMap;
                            } else {
                                // older config: keep the previous version
                                AppConfig.version = n2;
                            }
                        } else {
                            bl = false;
                        }
                    }
                }
                catch (Exception exception) {
                    // Any exception on this path, including the size check above, records failure
                    // and clears the flag.
                    bl = false;
                    this.prefs.edit().putBoolean("last_ok", bl).apply();
                    AppConfig.fetching = false;
                    return;
                }
                if (httpURLConnection != null) {
                    try {
                        httpURLConnection.disconnect();
                    }
                    catch (Exception exception) {
                        // ignored
                    }
                }
                // Reached after a 200 response, a 404 response or an unexpected status, each with
                // its own value of bl.
                this.prefs.edit().putBoolean("last_ok", bl).apply();
                AppConfig.fetching = false;
                return;
            }
        }
    }
}
