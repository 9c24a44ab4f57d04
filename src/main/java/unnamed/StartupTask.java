/*
 * Runs one background job, chosen by the action code fixed at construction, from an executor,
 * handler or thread. Several actions chain: 0 posts 3 after a delay, 3 submits 4, 8 submits 2, 25
 * submits 26, 27 submits 28, and 22 starts a thread. Actions 0 to 4 share AdFunnelStats state,
 * with counters as the lock for its batch and timestamp fields. Jobs 25 and 26 share
 * TopicPhotoSync.running, and job 10 releases GuestCommentHelper.busy. Any code without its own
 * case, 28 included, falls into the analytics user-property refresh.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.example.hmo.bns.Globals;
import com.example.hmo.bns.R;
import com.example.hmo.bns.bnsingup.GoogleMigrateActivity;
import com.example.hmo.bns.bnsingup.SignUpActivity;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.util.SuperFeedUtils;
import com.google.android.gms.ads.MobileAds;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs one of several background startup actions, selected by {@code action}. The library start-up
 * jobs that R8 merged in (action 5, the AppCompat locale sync, and 17-18, the profile installer) are
 * in StartupTaskLib, out of the build.
 */
public final class StartupTask implements Runnable {
    /**
     * Selects the branch of run. Codes with no case go to the default branch.
     */
    public final int action;

    public final Context context;

    /**
     * The long argument is ignored, and the task is always the Mobile Ads initialisation, action
     * 23.
     */
    public StartupTask(Context context, long j) {
        this.action = 23;
        this.context = context;
    }

    public StartupTask(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // Coalesces persist requests. The first call sets paused and posts action 3 three
            // seconds later, and further calls in that window do nothing until 3 clears the flag.
            case 0:
                Context context = this.context;
                if (!AdFunnelStats.paused) {
                    AdFunnelStats.paused = true;
                    AdFunnelStats.mainHandler.postDelayed(new StartupTask(context, 3), 3000L);
                }
                return;
            case 1:
                Context context2 = this.context;
                // restore is done while holding counters, so it cannot interleave with the upload
                // in action 2.
                synchronized (AdFunnelStats.counters) {
                    AdFunnelStats.restore(context2);
                }
                return;
            // Uploads aggregated ad funnel counters as one batch and keeps the batch pending until
            // the server confirms it.
            case 2:
                Context context3 = this.context;
                long now = System.currentTimeMillis();
                String batchId;
                String rowsJson;
                synchronized (AdFunnelStats.counters) {
                    // active means another upload is in flight, so only one runs at a time.
                    if (AdFunnelStats.active)
                        return;
                    AdFunnelStats.restore(context3);
                    // totalEvents is the time of the last confirmed upload and totalLatency the
                    // time of the last attempt. Uploads need 12 hours (43200000 ms) since success
                    // and 30 minutes since any attempt.
                    if (now - AdFunnelStats.totalEvents < 43200000L)
                        return;
                    if (now - AdFunnelStats.totalLatency < 1800000L)
                        return;
                    // A non-empty batch is one that was left over from a failed attempt. It is
                    // resent with the same id and rows instead of being rebuilt.
                    if (AdFunnelStats.batch.isEmpty()) {
                        JSONArray rows = new JSONArray();
                        Iterator<Map.Entry<String, long[]>> it = AdFunnelStats.counters.entrySet().iterator();
                        // At most 200 rows go into one batch. Entries beyond that stay in counters
                        // for a later batch.
                        while (it.hasNext() && rows.length() < 200) {
                            Map.Entry<String, long[]> entry = it.next();
                            long[] values = entry.getValue();
                            // Keys are pipe-separated with at most 5 parts. Each consumed entry is
                            // removed from counters, and so is each invalid one (count at most 0
                            // or fewer than 3 parts).
                            String[] key = entry.getKey().split("\\|", 5);
                            if (values[0] <= 0 || key.length < 3) {
                                it.remove();
                                continue;
                            }
                            JSONArray row = new JSONArray();
                            row.put(key[0]);
                            row.put(key[1]);
                            row.put(key[2]);
                            row.put(values[0]);
                            // Example: key "a|b|loaded|x" with values [4, 900] gives
                            // ["a","b","loaded",4,900,"x"]. For any third part other than "loaded"
                            // the fifth cell is 0.
                            row.put("loaded".equals(key[2]) ? values[1] : 0L);
                            row.put(key.length > 3 ? key[3] : "");
                            if (key.length > 4 && !key[4].isEmpty()) {
                                row.put(key[4]);
                            }
                            rows.put(row);
                            it.remove();
                        }
                        // If every entry was invalid, nothing is sent and no batch id is created.
                        if (rows.length() == 0)
                            return;
                        AdFunnelStats.batch = UUID.randomUUID().toString();
                        AdFunnelStats.batchRows = rows.toString();
                    }
                    batchId = AdFunnelStats.batch;
                    rowsJson = AdFunnelStats.batchRows;
                    // The attempt time and active flag are set before leaving the lock, so a
                    // concurrent run stops at the checks above.
                    AdFunnelStats.totalLatency = now;
                    AdFunnelStats.dirty = true;
                    AdFunnelStats.active = true;
                }
                // Persisting before the network call stores the pending batch and attempt time,
                // because counters have already been drained into the batch.
                AdFunnelStats.persist(context3);
                boolean ok = false;
                try {
                    JSONObject body = new JSONObject();
                    body.put("pkg", context3.getPackageName());
                    body.put("", 130083);
                    body.put("device", DeviceInfo2.getDeviceId(context3));
                    body.put("langue", AppSettings.getEditionId(context3));
                    body.put("country", AppSettings.getCountryId(context3));
                    body.put("batch", batchId);
                    body.put("rows", rowsJson);
                    body.put("", CryptoKeys.getKey(context3));
                    // Any failure while building, posting or parsing leaves ok false, and the
                    // batch then stays pending for the next attempt.
                    String response = ServerApi.postServerData("https://data.newsapp.example/data/gen03/".concat(""), body, true, 15);
                    if (response != null && !response.trim().isEmpty())
                        ok = new JSONObject(response.trim()).optInt("") == 1;
                } catch (Throwable ignored) {
                }
                synchronized (AdFunnelStats.counters) {
                    // The batch is cleared, and the success time set, only when the server
                    // confirmed and the pending batch is still the one that was sent.
                    if (ok && batchId.equals(AdFunnelStats.batch)) {
                        AdFunnelStats.batch = "";
                        AdFunnelStats.batchRows = "";
                        AdFunnelStats.totalEvents = System.currentTimeMillis();
                    }
                    AdFunnelStats.dirty = true;
                    // active is cleared on every outcome, so a failed upload does not block later
                    // ones.
                    AdFunnelStats.active = false;
                }
                AdFunnelStats.persist(context3);
                return;
            case 3:
                Context context4 = this.context;
                // Clears the debounce flag from action 0 before the persist runs on
                // BackgroundTask4's executor, so changes after this point schedule a new persist.
                AdFunnelStats.paused = false;
                BackgroundTask4.executor.execute(new StartupTask(context4, 4));
                return;
            case 4:
                AdFunnelStats.persist(this.context);
                return;
            case 6:
                Context context6 = this.context;
                try {
                    // Showing the toast can throw outside a UI-ready state. Such failures are
                    // ignored.
                    Toast.makeText(context6, R.string.startup_notice, Toast.LENGTH_LONG).show();
                } catch (Exception ignored) {
                }
                return;
            case 7:
                Context context7 = this.context;
                int i = Globals.status;
                try {
                    // Unlike actions 12 and 24, failures from preloadSpare are swallowed here.
                    InterstitialAdManager.preloadSpare(context7);
                } catch (Throwable ignored) {
                }
                return;
            case 8:
                Context context8 = this.context;
                int i2 = Globals.status;
                try {
                    if (context8 != null) {
                        // The application context is stored globally and used for the upload,
                        // which avoids holding an activity context. A null context skips both
                        // steps.
                        AdFunnelStats.appContext = context8.getApplicationContext();
                        BackgroundTask4.executor.execute(new StartupTask(AdFunnelStats.appContext, 2));
                    }
                } catch (Throwable ignored) {
                }
                return;
            case 9:
                Context context9 = this.context;
                int i3 = GoogleMigrateActivity.UNSET;
                AnalyticsHelper.logEvent(context9, "phone_migrate_move_cancel");
                return;
            case 10:
                Context context10 = this.context;
                try {
                    // Pre-warms guest commenting: a nonce, a fetched token and a request body are
                    // sent, and the current time is saved only if the server replies with 1.
                    String rand = GuestCommentHelper.createNonce(context10, 0, "prewarm");
                    JSONObject body = GuestCommentHelper.newRequest(context10, "");
                    body.put("itok", TokenFetcher.fetch(5000L, rand, context10));
                    body.put("inonce", rand);
                    if (GuestCommentHelper.post(body, 10).optInt("", 0) == 1) {
                        context10.getApplicationContext()
                                .getSharedPreferences("", Context.MODE_PRIVATE)
                                .edit()
                                .putLong("", System.currentTimeMillis())
                                .apply();
                    }
                } catch (Exception ignored) {
                } finally {
                    // busy is released in finally, whatever the outcome, including exceptions.
                    GuestCommentHelper.busy = false;
                }
                return;
            case 11:
                Context context11 = this.context;
                try {
                    User u = User.loadCurrentUser(context11);
                    // Linking only runs for a user with a non-empty private key.
                    if (u != null && u.getPrivatekey() != null && !u.getPrivatekey().isEmpty()) {
                        JSONObject b = GuestCommentHelper.newRequest(context11, "link");
                        b.put("token", u.getPrivatekey());
                        JSONObject resp = GuestCommentHelper.post(b, 15);
                        if ("".equals(resp.optString("guest"))) {
                            // After a matching response the linked count is logged, and the guest
                            // preferences are wiped and reset to a single reads value of 3.
                            AnalyticsHelper.logEvent(context11, "guest_linked", "", resp.optInt("linked", 0));
                            context11.getApplicationContext()
                                    .getSharedPreferences("", Context.MODE_PRIVATE)
                                    .edit()
                                    .clear()
                                    .putInt("reads", 3)
                                    .apply();
                        }
                    }
                } catch (Exception ignored) {
                }
                return;
            case 12:
                InterstitialAdManager.preloadSpare(this.context);
                return;
            case 13:
                Context context12 = this.context;
                try {
                    SharedPreferences livePrefs = LiveNotifier.getPrefs(context12);
                    // One-time migration guarded by a stored boolean. It re-enables live
                    // notifications, clears pause, swipe and mute state, and resets sub_at to 0.
                    if (!livePrefs.getBoolean("", false)) {
                        boolean wasOn = livePrefs.getBoolean("", true);
                        livePrefs.edit()
                                .putBoolean("", true)
                                .remove("pause_until")
                                .remove("swipes")
                                .remove("muted")
                                .putLong("sub_at", 0L)
                                .putBoolean("", true)
                                .apply();
                        // The re-enable event is logged only when live notifications had been off
                        // before the migration.
                        if (!wasOn)
                            AnalyticsHelper.logEvent(context12, "live_reon", "from", "migrate");
                        LiveNotifier.syncSubscriptions(context12, true);
                    }
                } catch (Throwable ignored) {
                }
                return;
            case 14:
                SignUpActivity.startGoogleSignUp(this.context, null);
                return;
            case 15:
                PlusStatusManager.refreshStatus(this.context, false);
                return;
            case 16:
                BillingManager.getInstance(this.context).refresh(false, null);
                return;
            case 19:
                Context context14 = this.context;
                try {
                    // Fetches remote reels config. It is stored with its fetch time only when the
                    // reply says enabled.
                    JSONObject rp = NativeAdHelper.fetchJson(context14, "", "", "", 8, null, 0, false);
                    if (rp != null && rp.optBoolean("enabled", false)) {
                        NewsSyncState.config = rp;
                        NewsSyncState.configTime = System.currentTimeMillis();
                        // Mode 1 is passed when NewsSyncState is not active, and 2 when it is.
                        NewsSyncState.updateReels(context14, ReelItem.parseList(rp.optJSONArray("reels")), !NewsSyncState.isActive(context14) ? 1 : 2);
                    }
                } catch (Exception ignored) {
                }
                // loadDone runs on every path: success, disabled config or exception.
                ReelsRepository.loadDone();
                return;
            case 20:
                WebViewInitializer.initWebView(this.context);
                return;
            case 21:
                LaunchTracker.sendOpenEvent(this.context);
                return;
            case 22:
                Context context15 = this.context;
                try {
                    new BackgroundTaskThread(context15, 9).start();
                } catch (Exception ignored) {
                }
                return;
            case 23:
                Context context16 = this.context;
                try {
                    // Any failure to start Mobile Ads, including errors, posts InitTask(5) on
                    // AdGate's handler instead.
                    MobileAds.initialize(context16, new AdsInitListener(context16));
                } catch (Throwable t) {
                    AdGate.handler.post(new InitTask(5));
                }
                return;
            case 24:
                InterstitialAdManager.preloadSpare(this.context);
                return;
            case 25:
                Context context17 = this.context;
                // Single-flight guard: running is set before action 26 is queued and cleared in
                // 26's finally block, so only one sync is queued while one is pending.
                if (!TopicPhotoSync.running) {
                    TopicPhotoSync.running = true;
                    TopicPhotoSync.executor.execute(new StartupTask(context17, 26));
                }
                return;
            case 26:
                Context context18 = this.context;
                try {
                    TopicPhotoSync.syncTopicPhotos(context18);
                } catch (Throwable t) {
                    Log.w("BNTOPIC", "refresh failed", t);
                } finally {
                    TopicPhotoSync.running = false;
                }
                return;
            case 27:
                Context context19 = this.context;
                // Moves the property refresh onto AnalyticsHelper's executor. Code 28 has no case,
                // so it lands in the default branch.
                AnalyticsHelper.executor.execute(new StartupTask(context19, 28));
                return;
            default:
                Context context20 = this.context;
                try {
                    // User properties are only set when consentState is 1. Any exception skips
                    // every property after the failing one.
                    if (AnalyticsHelper.consentState == 1) {
                        int edition = AppSettings.getEditionId(context20);
                        int country = AppSettings.getCountryId(context20);
                        // Example: edition 3 and country 12 give "3_12". When the country code has
                        // no entry in countryCodes, "edition_country" falls back to "12".
                        AnalyticsHelper.setUserProperty(context20, "edition", edition + "_" + country);
                        String cc = (String)AnalyticsHelper.countryCodes.get(country);
                        AnalyticsHelper.setUserProperty(context20, "edition_country", cc != null ? cc : "" + country);
                        AnalyticsHelper.setUserProperty(context20, "app_vc", String.valueOf(130083));
                        String ex = SuperFeedUtils.getAbVariant(context20);
                        AnalyticsHelper.setUserProperty(context20, "inter_ab", ex.isEmpty() ? "none" : ex);
                        String pex = PreferenceManager.getDefaultSharedPreferences(context20).getString("", "");
                        AnalyticsHelper.setUserProperty(context20, "push_ab", pex != null && !pex.isEmpty() ? pex : "none");
                        AnalyticsHelper.setUserProperty(context20, "super_push", PushHelper.isNewsPushEnabled(context20) ? "yes" : "");
                        // The device id is hashed with a fixed prefix. Its bucket, compared
                        // against 50, splits users into two groups that stay stable per device.
                        String device = AnalyticsHelper.sha1Hex("bn-install:" + DeviceInfo2.getDeviceId(context20));
                        AnalyticsHelper.setUserProperty(context20, "push_mix", AnalyticsHelper.hashBucket("pmix:".concat(device)) < 50 ? "" : "");
                        AnalyticsHelper.setUserProperty(context20, "", AnalyticsHelper.hashBucket("".concat(device)) < 50 ? "" : "");
                        AnalyticsHelper.setUserProperty(context20, "super_feed", SuperFeedUtils.isEditionEnabled(context20) ? "yes" : "");
                        AnalyticsHelper.setUserProperty(context20, "has_town", City.loadFollowedCities(context20, 1).isEmpty() ? "" : "yes");
                        String notif = "unknown";
                        try {
                            // "yes" when notifications are enabled. On API 33 and above, a
                            // permission that has not been refused maps differently from
                            // "blocked". A throw leaves "unknown".
                            notif = DialogUtils.areNotificationsEnabled(context20) ? "yes" : (Build.VERSION.SDK_INT >= 33 && !NotificationPrompts.hasRefusedPermission(context20)) ? "" : "blocked";
                        } catch (Throwable ignored) {
                        }
                        AnalyticsHelper.setUserProperty(context20, "notif_state", notif);
                        String accountValue = User.hasLoggedInUser(context20) ? "yes" : "";
                        SharedPreferences trackPrefs = context20.getApplicationContext().getSharedPreferences("bn_track", Context.MODE_PRIVATE);
                        String lastAccount = trackPrefs.getString("account", "");
                        AnalyticsHelper.setUserProperty(context20, "has_account", accountValue);
                        // The login or logout event fires only when a previous value was stored
                        // and differs. The first run just records the current state.
                        if (!lastAccount.isEmpty() && !lastAccount.equals(accountValue))
                            AnalyticsHelper.logEvent(context20, accountValue.equals("yes") ? "login" : "logout", "screen", AnalyticsHelper.currentScreen);
                        trackPrefs.edit().putString("account", accountValue).apply();
                        long days = NotificationPrompts.getDaysSinceInstall(context20);
                        String cohort;
                        // Negative day counts map to "unknown". The rest fall into 0, 1, up to 7,
                        // up to 30 and older bands.
                        if (days < 0L)
                            cohort = "unknown";
                        else if (days == 0L)
                            cohort = "";
                        else if (days == 1L)
                            cohort = "";
                        else if (days <= 7L)
                            cohort = "";
                        else if (days <= 30L)
                            cohort = "";
                        else
                            cohort = "";
                        AnalyticsHelper.setUserProperty(context20, "install_age", cohort);
                        float fontScale = context20.getResources().getConfiguration().fontScale;
                        String fontBucket;
                        // Buckets snap to the nearest preset scale. For example 0.9 gives "0.85"
                        // and 1.1 gives "1.15", because 1.1 is not below 1.08 but is below 1.23.
                        if (fontScale < 0.93f)
                            fontBucket = "0.85";
                        else if (fontScale < 1.08f)
                            fontBucket = "1.0";
                        else if (fontScale < 1.23f)
                            fontBucket = "1.15";
                        else if (fontScale < 1.4f)
                            fontBucket = "1.3";
                        else
                            fontBucket = "";
                        AnalyticsHelper.setUserProperty(context20, "font_scale", fontBucket);
                        String lang = FlexAlgorithm.getUiLanguage(context20);
                        String lastLang = trackPrefs.getString("lang", "");
                        AnalyticsHelper.setUserProperty(context20, "ui_lang", lang);
                        // As with has_account, the language change is logged only against a stored
                        // previous value. The new language is then saved for the next comparison.
                        if (!lastLang.isEmpty() && !lastLang.equals(lang))
                            AnalyticsHelper.logEvent(context20, "language_change", "from", lastLang, "", lang);
                        trackPrefs.edit().putString("lang", lang).apply();
                        AnalyticsHelper.trackWidgetCounts(context20);
                    }
                } catch (Throwable ignored) {
                }
                return;
        }
    }
}
