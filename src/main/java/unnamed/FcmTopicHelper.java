/*
 * Manages the Firebase Cloud Messaging topic the app is subscribed to, with behaviour chosen by a
 * mode of mix, new or old. The mode comes from preferences, then AppConfig. currentTopic yields a
 * server-assigned topic bound to the values from LocaleUtils2.getEdition and
 * AppSettings.getCountryId, or builds one locally, and applyServerTopic stores that server value.
 * syncTopic and refreshSubscriptions react to topic changes and unsubscribe requests, while
 * subscribeIfDue and subscribeOldOrMixed subscribe on routine calls. State lives in default
 * SharedPreferences as a flag, a saved topic, a call counter and the next rejoin time. Most
 * methods catch and discard exceptions, so a failure leaves subscriptions as they were.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * FCM topic subscription management.
 * Handles subscribe/unsubscribe logic based on FCM mode (mix/new/old).
 */
public abstract class FcmTopicHelper {

    /**
     * applyServerTopic stores a non-empty server topic only when it matches this pattern.
     */
    public static final Pattern topicPattern =
            Pattern.compile("");

    /** Hard call-count ceiling for FCM subscription attempts. */
    private static final int SUB_FCM_MAX_COUNT = 3;

    /** Periodic rejoin interval: random 12–24 hours. */
    private static final long SUB_REJOIN_MIN = 12 * 60 * 60 * 1000L;
    /**
     * Together with SUB_REJOIN_MIN this gives a rejoin delay drawn from [12 h, 24 h).
     */
    private static final long SUB_REJOIN_RANDOM_RANGE = 12 * 60 * 60 * 1000L;
    /** A scheduled rejoin further ahead than this is treated as due. */
    private static final long SUB_REJOIN_MAX_AHEAD = 24 * 60 * 60 * 1000L;

    /**
     * Unsubscribes from newTopic when it is non-empty and differs from the current topic, then
     * applies the mode. Mix may subscribe, then delegates to refreshSubscriptions. New leaves the
     * current topic. Old subscribes to it.
     */
    public static void syncTopic(Context context, String newTopic, boolean unsubscribe) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            String topic = currentTopic(context);
            String fcmMode = getMode(context);

            // 1. Update the topic subscription
            if (!newTopic.isEmpty() && !newTopic.equals(topic)) {
                // Given topic differs from the current one → drop it
                messaging.unsubscribeFromTopic(newTopic);

                // If the saved topic preference holds the topic just dropped, it is overwritten
                // with the current topic.
                if (newTopic.equals(prefs.getString("", ""))) {
                    prefs.edit().putString("", topic).apply();
                }
            }

            // 2. Handle based on FCM mode
            if ("mix".equals(fcmMode)) {
                boolean subFlag = prefs.getBoolean("", false);
                // Subscribes directly only when not unsubscribing, the flag is clear and the
                // marker exists. refreshSubscriptions below handles the case where the flag is
                // set.
                if (!unsubscribe && !subFlag && hasMarker(context)) {
                    messaging.subscribeToTopic(topic);
                }
                refreshSubscriptions(context, unsubscribe);
                if (!unsubscribe) {
                    // A new rejoin time is drawn only on non-unsubscribe calls, so subscribeIfDue
                    // waits 12 to 24 hours before resubscribing in mix mode.
                    scheduleRejoin(prefs);
                }
            } else if ("new".equals(fcmMode)) {
                // New mode keeps the device off the current topic and records the flag along with
                // the topic that was left.
                messaging.unsubscribeFromTopic(topic);
                prefs.edit()
                        .putBoolean("", true)
                        .putString("", topic)
                        .apply();
            } else {
                // getMode only returns mix, new or old, so this branch is old mode: subscribe,
                // then clear the flag and the saved topic.
                messaging.subscribeToTopic(topic);
                prefs.edit()
                        .putBoolean("", false)
                        .remove("")
                        .apply();
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Applies the unsubscribe request, or reverses an earlier one while its flag is still set.
     */
    public static void refreshSubscriptions(Context context, boolean unsubscribe) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String topic = currentTopic(context);

        // Unsubscribe path: leaves the current topic and saves it with the flag set, so a later
        // non-unsubscribe call can restore it.
        if (unsubscribe) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
            prefs.edit()
                    .putBoolean("", true)
                    .putString("", topic)
                    .apply();
            return;
        }

        // Acts only while the flag is set. It resubscribes to the saved topic, and to the current
        // one if they differ, but only when the marker exists. The flag and saved topic are
        // cleared even without the marker.
        if (prefs.getBoolean("", false)) {
            String oldTopic = prefs.getString("", topic);
            if (hasMarker(context)) {
                FirebaseMessaging.getInstance().subscribeToTopic(oldTopic);
                if (!oldTopic.equals(topic)) {
                    FirebaseMessaging.getInstance().subscribeToTopic(topic);
                }
            }
            prefs.edit()
                    .putBoolean("", false)
                    .remove("")
                    .apply();
        }
    }

    /**
     * Get the current effective FCM topic.
     * Returns server-assigned topic if valid for this version, otherwise generates a local one.
     */
    public static String currentTopic(Context context) {
        // Example: with edition 5 and country 12, a stored server topic is used only if
        // bn_srv_topic_for equals "5_12". Otherwise StringUtils.join builds the topic from
        // "topic_", 5, 12 and "_".
        int av = LocaleUtils2.getEdition(context);
        int aid = AppSettings.getCountryId(context);

        // Server-assigned topic takes priority
        try {
            // A preference error falls through to the generated topic instead of failing.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            String srvTopic = prefs.getString("", "");
            if (!srvTopic.isEmpty()
                    && (av + "_" + aid).equals(prefs.getString("bn_srv_topic_for", ""))) {
                return srvTopic;
            }
        } catch (Exception ignored) {}

        // Fallback: auto-generated from version
        return StringUtils.join("topic_", av, aid, "_");
    }

    /**
     * Get the current FCM mode: stored pref → AppConfig value → "mix".
     */
    public static String getMode(Context context) {
        // Lookup order is the stored preference, then AppConfig, then "mix". Invalid or empty
        // values at either step are skipped, and an exception also yields mix.
        try {
            String configured = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                    .getString("", "");
            if (isValidMode(configured)) {
                return configured;
            }
            String serverMode = AppConfig.get(context, "");
            if (isValidMode(serverMode)) {
                return serverMode;
            }
        } catch (Exception ignored) {}
        return "mix";
    }

    /**
     * Check whether the marker preference is present.
     */
    public static boolean hasMarker(Context context) {
        // Only the key's presence matters, not its value. Any failure counts as absent.
        try {
            return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                    .contains("");
        } catch (Exception e) {
            return false;
        }
    }

    /** Schedule next rejoin at now + 12–24h random interval. */
    public static void scheduleRejoin(SharedPreferences prefs) {
        // Example: Math.random() of 0.5 adds 6 h to the 12 h minimum, so the next rejoin lands 18
        // h from now.
        long delay = (long) (Math.random() * SUB_REJOIN_RANDOM_RANGE) + SUB_REJOIN_MIN;
        prefs.edit().putLong("bn_pm_rejoin_next",
                System.currentTimeMillis() + delay).apply();
    }

    public static boolean isValidMode(String mode) {
        // Exact, case-sensitive match. Null is rejected because equals is called on the literals.
        return "mix".equals(mode) || "new".equals(mode) || "old".equals(mode);
    }

    public static boolean isFlagSet(Context context) {
        try {
            // Returns false when the flag is unset or the read fails.
            return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                    .getBoolean("", false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Decide whether to (re)subscribe based on FCM mode and current state.
     * Increments call count; respects SUB_FCM_MAX_COUNT ceiling and rejoin schedule.
     */
    public static void subscribeIfDue(Context context) {
        try {
            context.getApplicationContext();
            OkHttpClient httpClient = AppSettings.httpClient;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            long now = System.currentTimeMillis();

            // Increment and check call-count ceiling
            int count = prefs.getInt("fcmSubscribeTopics", 0) + 1;
            boolean underLimit = count <= SUB_FCM_MAX_COUNT;
            if (underLimit) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("fcmSubscribeTopics", count);
                // commit writes synchronously, so the new count is stored before any subscribe
                // happens.
                editor.commit();
            }

            String fcmMode = getMode(context.getApplicationContext());

            // New mode never subscribes here, though the counter was already advanced.
            if ("new".equals(fcmMode)) {
                return;
            }

            String topic = currentTopic(context.getApplicationContext());

            if ("old".equals(fcmMode)) {
                // Old mode subscribes only on the first three calls ever, since nothing in this
                // method resets the counter.
                if (underLimit) {
                    FirebaseMessaging.getInstance().subscribeToTopic(topic);
                }
                return;
            }

            // mix mode (default)
            if (isFlagSet(context.getApplicationContext())) {
                return;
            }

            // Only rejoin once bn_lp_last_sent has been recorded
            SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            long rejoinNext = p.getLong("bn_pm_rejoin_next", 0);
            boolean hasConsent = false;
            try {
                hasConsent = PreferenceManager.getDefaultSharedPreferences(
                        context.getApplicationContext()).getLong("bn_lp_last_sent", 0) > 0;
            } catch (Exception ignored) {}
            // Subscribes only when bn_lp_last_sent is positive, the rejoin time has passed or lies
            // more than 24 h ahead, and the marker exists. Example: a first run reads rejoinNext
            // 0, so now >= 0 holds and it subscribes and schedules the next rejoin.
            if (hasConsent
                    && (now >= rejoinNext
                    || rejoinNext - now > SUB_REJOIN_MAX_AHEAD)
                    && hasMarker(context.getApplicationContext())) {
                FirebaseMessaging.getInstance().subscribeToTopic(topic);
                scheduleRejoin(p);
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Subscribe to FCM topic for "old"/"mix" mode.
     */
    public static void subscribeOldOrMixed(Context context) {
        try {
            String fcmMode = getMode(context);
            // Old always subscribes, mix needs the marker and a clear flag, and new never
            // subscribes. No counter or rejoin time is consulted, unlike subscribeIfDue.
            if ("old".equals(fcmMode)
                    || ("mix".equals(fcmMode) && hasMarker(context)
                    && !isFlagSet(context))) {
                FirebaseMessaging.getInstance().subscribeToTopic(currentTopic(context));
            }
        } catch (Exception ignored) {}
    }

    /**
     * Apply a server-assigned FCM topic from a JSON response if provided.
     */
    public static void applyServerTopic(Context context, JSONObject response, int av, int aid) {
        // A response without a topic key leaves the stored server topic untouched.
        if (!response.has("topic")) {
            return;
        }

        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // A JSON null or a blank topic becomes empty. This clears both the server topic and
            // its edition_country binding, so currentTopic falls back to the generated name.
            String t = response.isNull("topic")
                    ? ""
                    : response.optString("topic", "").trim();
            if (t.isEmpty()) {
                prefs.edit()
                        .remove("")
                        .remove("bn_srv_topic_for")
                        .apply();
            } else if (topicPattern.matcher(t).matches() && av > 0 && aid > 0) {
                // Stores the trimmed topic with "av_aid" only if it matches topicPattern and both
                // ids are positive. Otherwise stored state stays unchanged.
                prefs.edit()
                        .putString("", t)
                        .putString("bn_srv_topic_for", av + "_" + aid)
                        .apply();
            }
        } catch (Exception ignored) {}
    }

}
