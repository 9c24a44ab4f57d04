package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

/**
 * Connection callback of the Play install referrer client, kind 8: asked once, on the first start
 * after install (AppSettings.initStartupPrefs). The referrer is kept in the preferences under the
 * key CityLocator reads ("bn_install_referrer"), so the town and reels links of the install
 * campaign need no second request; the connection is closed either way.
 */
public final class FrameHolder implements InstallReferrerStateListener {
    public final int kind;
    public final InstallReferrerClient client;
    public final Context context;

    public FrameHolder(int kind, InstallReferrerClient client, Context context) {
        this.kind = kind;
        this.client = client;
        this.context = context;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                String referrer = this.client.getInstallReferrer().getInstallReferrer();
                if (referrer != null) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
                    prefs.edit().putString("bn_install_referrer", referrer).apply();
                }
            }
        } catch (Exception ignored) {
        }
        try {
            this.client.endConnection();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // Nothing is retried: CityLocator asks the Play Store itself when no referrer was kept.
    }
}
