/*
 * Turns app activity into named analytics events for Firebase Analytics, gated by the user's
 * consent state. Callers pass an event name and alternating key/value pairs to logEvent. It
 * normalizes the names, builds a Bundle and then does one of three things: hands the event to a
 * single background thread, queues it while consent is pending, or drops it when consent is
 * denied. updateConsent works out that state from stored TCF preferences or the app settings and
 * pushes it to Firebase only when it changes. It then releases or discards the queue. The tracking
 * helpers share static state across activities, such as the current screen, buffered card counts
 * and weakly held per-activity maps, several of them guarded by locks.
 */
package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.TabsNavigation;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AnalyticsHelper {
    /**
     * A single worker thread sends queued and live events to Firebase off the main thread, in the
     * order they were submitted.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory3(12));

    /**
     * Main-thread handler that scheduleRefresh uses to post delayed refresh tasks.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 1 = events are sent, 2 = events are dropped, 3 = events are queued until consent is known
    public static volatile int consentState = 1;

    /**
     * Last consent combination pushed to Firebase, such as "1:truefalsefalse". It starts empty, so
     * the first updateConsent call always pushes consent. It is only written inside the
     * pendingEvents lock.
     */
    public static String consentKey = "";

    /**
     * Events held as {name, Bundle} pairs while consentState is 3, capped at 100. Its monitor also
     * serializes consent changes against logEvent's queue check.
     */
    public static final ArrayList<Object[]> pendingEvents = new ArrayList<>();

    /**
     * Fallback application context for logEvent calls made with a null context; the first
     * updateConsent call sets it.
     */
    public static volatile Context appContext;

    /**
     * Whether consent is needed when no TCF decision is stored. It is kept between calls, so
     * updateConsent with checkGeo false reuses the last settings result.
     */
    public static volatile boolean consentRequired = false;

    /**
     * Keys already logged by logOnce. Weak keys let an entry vanish once its key object is no
     * longer referenced, after which a new key can fire the event again.
     */
    public static final WeakHashMap<Object, Boolean> shownOnceKeys = new WeakHashMap<>();

    /**
     * Screen key attached to follow, card and interstitial events; trackScreenOverride leaves it
     * unchanged.
     */
    public static volatile String currentScreen = "";

    public static volatile String defaultTab = "for_you";

    /**
     * Screen each activity was opened from, read by trackArticleOpen as its "from" value. Weak
     * keys avoid holding finished activities, and its monitor also guards pushActivities.
     */
    public static final WeakHashMap<Activity, String> activitySources = new WeakHashMap<>();

    /**
     * Activities marked as push launches; isPushLaunch checks this map before looking at intent
     * extras.
     */
    public static final WeakHashMap<Activity, Boolean> pushActivities = new WeakHashMap<>();

    /**
     * Per-article reading timer. Index 0 is the uptime when reading resumed (0 while paused), 1
     * the accumulated milliseconds, 2 the reported depth, and 3 is set to 1 once the end event has
     * been logged.
     */
    public static final WeakHashMap<NewsVideoActivity, long[]> readTimers = new WeakHashMap<>();

    /**
     * Non-empty after trackScreenOverride, which tells flushPendingScreen to log the real screen
     * again.
     */
    public static volatile String pendingScreen = "";
    /** How the next share is made ("sheet" when none was set); used once by the share event, then cleared. */
    public static volatile String shareMethod = "";

    /**
     * Maps an activity's simple class name to the screen key returned by screenName; unmapped
     * classes fall back to a name derived from the class.
     */
    public static final HashMap<String, String> screenNames = new HashMap<>();

    static {
        String[] src = {"DashboardActivity", "feed", "ReadNewsActivity", "article", "VideoActivity", "video", "NewsVideoActivity", "article", "SplashActivity", "splash", "WelcomePageActivity", "welcome", "SettingsActivity", "settings", "NotificationActivity", "inbox", "ProfileActivity", "my_profile", "Profile_Details_Activity", "user_profile", "SourceProfileActivity", "source_profile", "SourceNewsProfile", "source_news", "NewsSourceActivityGo", "sources_manage", "NewsTopicActivity", "topic_page", "TopicsActivity", "topics", "FavoriteTopicsActivity", "my_topics", "MySignalsActivity", "my_signals", "Favorite_locale", "town_picker", "CityActivity", "town_page_old", "CityHubActivity", "town_page", "DebateActivity", "debate", "SearchActivity", "search_old", "MultiSearchACtivity", "search", "SearchV2Activity", "search_v2", "ExploreActivity", "explore", "MessagingActivity", "chat", "MessagesACtivity", "messages", "MoreActivity", "more", "PostsActivity", "wall", "ReadPostActivity", "post", "NewPostActivity", "post_new", "MyPostsActivity", "my_posts", "MyCommentsActivity", "my_comments", "SavedNewsActivity", "saved", "FollowingActivity", "following", "LiveRoomActivity", "live_room", "SelectEditionActivity", "edition_picker", "SelectCountryActivity", "country_picker", "SelectLangue", "language_picker", "SelectLocalActivity", "local_picker", "LocationActivity", "location", "LocationCalltoActionActivity", "location_ask", "NotifBnFrequency", "notif_frequency", "NotifconfigureActivity", "notif_settings", "TabPreferencesActvity", "tabs_settings", "DetailsMatch", "match", "DetailsTicketActivity", "ticket", "NewTicket", "ticket_new", "PolicyCenterActivity", "policy", "AboutusActivity", "about", "Disclaimer", "disclaimer", "ConsentActivity", "consent", "VerifyProfileACtivity", "verify_profile", "DeepActivity", "deep_link", "Bannedapp", "banned", "BeloudAdsActivity", "beloud_ads", "WebPageLoader", "web", "WebOageLoaderFAQ", "faq", "WebOageLoaderPublicAlert", "public_alert", "WebPageLoaderWeather", "weather", "SignUpActivity", "signup", "SignUpEmailActivity", "signup_email", "SignUpEmailVerificationActivity", "signup_email_code", "CommentSignInActivity", "comment_signin", "FollowActivity", "signup_follow", "ExploreRoomsActivity", "rooms_explore", "TopicRoomsActivity", "rooms_topic", "RoomChatActivity", "room_chat_admin", "RoomChatMemberActivity", "room_chat", "RoomCreateActivity", "room_create", "RoomCreateInvitesActivity", "room_create_invites", "RoomUpdateActivity", "room_update", "ManageRoomActivity", "room_manage", "RoomMembersActivity", "room_members", "RoomRequestsActivity", "room_requests", "ManageGroupsActivity", "rooms_groups", "UserJoinInviteActivity", "room_invite", "InviteFriendsActivity", "room_invite_friends", "RoomsSearchActivity", "rooms_search", "PleaseSignupActivity", "rooms_signup"};
        // Reads the array as name/key pairs; the i + 1 bound drops a trailing unpaired entry
        // instead of throwing.
        for (int i = 0; i + 1 < src.length; i += 2) screenNames.put(src[i], src[i + 1]);
    }

    /**
     * Last value sent for each user property, so setUserProperty can skip repeats.
     */
    public static final HashMap<String, String> lastUserProperties = new HashMap<>();

    public static final HashMap<Integer, String> countryCodes = new HashMap<>();

    static {
        Object[] src = {10, "DE", 1, "MA", 2, "EG", 3, "SA", 34, "AE", 4, "GB", 5, "US", 64, "AU", 43, "CA", 26, "NG", 61, "ZA", 71, "KE", 6, "FR", 93, "BE", 30, "ES", 112, "KR", 11, "JP", 47, "IT", 25, "BR", 46, "PL", 18, "IN", 58, "ID", 132, "PK", 67, "RU", 125, "UA", 53, "RO", 16, "NL", 24, "TR", 102, "TW"};
        for (int i = 0; i + 1 < src.length; i += 2) countryCodes.put((Integer) src[i], (String) src[i + 1]);
    }

    /**
     * Guards the card counters below and lastCardScreen.
     */
    public static final Object lock = new Object();

    /**
     * Cards counted since the last card_impression flush. newsCardCount and adCardCount are
     * subsets of it, and the remainder is reported as "other".
     */
    public static int cardCount;

    public static int newsCardCount;

    public static int adCardCount;

    /**
     * Per-type counts for the pending flush, keyed by cardTypeName.
     */
    public static final HashMap<String, Integer> cardTypeCounts = new HashMap<>();

    /**
     * Screen the pending card counts belong to.
     */
    public static String lastCardScreen = "";

    public static volatile String lastSessionKey = "";

    public static volatile String lastSessionNote = "";

    public static ConsentSettings consentSettings;

    /**
     * Uptime at which a feed load started; trackFeedLoad reports -1 ms while this is 0.
     */
    public static long feedStartUptime;

    /**
     * Uptime of the last scheduleRefresh call. It stays 0 until one is scheduled, which keeps
     * updateConsent from scheduling one on its own.
     */
    public static long lastRefreshUptime;

    /**
     * True only for state 1; the queued state 3 counts as not granted.
     */
    public static boolean isConsentGranted() {
        return consentState == 1;
    }

    /**
     * Records the name as the current screen before logging, so events logged afterwards are
     * attributed to it.
     */
    public static void trackScreenView(Context context, String name) {
        currentScreen = name;
        logEvent(context, "screen_view", "screen_name", name, "screen_class", name);
    }

    /**
     * Logs a screen view under a temporary name but restores currentScreen, so later events still
     * carry the real screen. pendingScreen marks that the real screen must be logged again.
     */
    public static void trackScreenOverride(Context context, String name) {
        try {
            String saved = currentScreen;
            trackScreenView(context, name);
            currentScreen = saved;
            pendingScreen = name;
        } catch (Throwable t) {
        }
    }

    /**
     * Re-logs the real screen after an override. It does nothing unless an override is pending and
     * a current screen is known, and it clears the flag first so it fires once.
     */
    public static void flushPendingScreen(Context context) {
        try {
            if (!pendingScreen.isEmpty() && !currentScreen.isEmpty()) {
                pendingScreen = "";
                trackScreenView(context, currentScreen);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Builds the article_open event, choosing the entry source by the first match in this order:
     * push, widget, deep link, the "next" extra, then prefixes of the stored from-screen. For
     * example, from "feed_trending" gives src "feed" and tab "trending". An unknown from such as
     * "saved" is reported as itself, and an empty one as "other".
     */
    public static void trackArticleOpen(NewsVideoActivity activity, String source) {
        try {
            News news = activity.news;
            Intent intent = activity.getIntent();
            String from;
            synchronized (activitySources) {
                String stored = activitySources.get(activity);
                from = stored == null ? "" : stored;
            }
            String src;
            if (isPushLaunch(activity)) {
                src = "push";
            } else if ("ok".equals(intentExtra(intent, "widget")) || intent.getIntExtra("lp_news_id", 0) > 0) {
                src = "widget";
            } else if ("ok".equals(intentExtra(intent, "deep")) || "ok".equals(intentExtra(intent, "deferredDeepLink"))) {
                src = "deep_link";
            } else if (intent.getBooleanExtra("sf_from_next", false)) {
                src = "next";
            } else if (from.startsWith("feed_")) {
                src = "feed";
            } else if (from.equals("article") || from.equals("video")) {
                src = "related";
            } else if (from.startsWith("search") || from.equals("explore")) {
                src = "search";
            } else if (from.startsWith("topic") || from.equals("my_topics") || from.equals("my_signals")) {
                src = "topic";
            } else if (from.startsWith("town_page")) {
                src = "town";
            } else if (from.equals("inbox")) {
                src = "inbox";
            } else {
                src = from.isEmpty() ? "other" : from;
            }
            // substring(5) drops the five-character "feed_" prefix.
            String tab = from.startsWith("feed_") ? from.substring(5) : "";
            Integer newsId = news == null ? 0 : news.getId();
            String edition = LocaleUtils2.getCountry(activity) + "_" + LocaleUtils2.getLanguage(activity);
            Integer sourceId = news != null && news.getSource() != null ? news.getSource().getId() : 0;
            // Local means the story carries a locale with a positive id.
            Boolean local = news != null && news.getLocal() != null && news.getLocal().getId() > 0;
            Boolean hasPhoto = news != null && news.getImage() != null && !news.getImage().trim().isEmpty();
            Boolean toComments = "ok".equals(intentExtra(intent, "iwanttocomment"));
            logEvent(activity, "article_open", "news_id", newsId, "src", src, "tab", tab, "from", from, "kind", source, "edition", edition, "source_id", sourceId, "local", local, "has_photo", hasPhoto, "to_comments", toComments);
        } catch (Throwable t) {
        }
    }

    /**
     * Lowercases the input and keeps only a-z, 0-9 and '_'. Space, '-' and '.' become '_', and
     * everything else is dropped. It stops at 40 characters, then strips leading characters until
     * a letter. "Screen View-2.0" gives "screen_view_2_0" and "2nd Tab" gives "nd_tab". Null, or
     * input with no letters, gives "", which logEvent rejects.
     */
    public static String normalizeKey(String raw) {
        if (raw == null) return "";
        StringBuilder builder = new StringBuilder();
        for (char c : raw.toLowerCase(Locale.ROOT).toCharArray()) {
            if (c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_') {
                builder.append(c);
            } else if (c == ' ' || c == '-' || c == '.') {
                builder.append('_');
            }
            if (builder.length() >= 40) break;
        }
        while (builder.length() > 0 && (builder.charAt(0) < 'a' || builder.charAt(0) > 'z')) {
            builder.deleteCharAt(0);
        }
        return builder.toString();
    }

    /**
     * Uses the screenNames entry when present. Otherwise it removes "Activity" or "ACtivity",
     * splits camel case and normalizes, so "UserListActivity" becomes "user_list".
     */
    public static String screenName(Activity activity) {
        String cls = activity.getClass().getSimpleName();
        String mapped = screenNames.get(cls);
        if (mapped != null) return mapped;
        String stripped = cls.replace("Activity", "").replace("ACtivity", "");
        return normalizeKey(stripped.replaceAll("([a-z])([A-Z])", "$1_$2"));
    }

    public static void trackFunnelStep(Context context, int step) {
        // The array index equals the step. Steps 1 to 29 have names; any other value, including 0
        // or a negative, falls back to a name built from the number.
        String[] names = {"", "welcome", "welcome_go", "notif", "notif_yes", "notif_no", "town", "town_chosen", "town_later", "topics", "topics_go", "topics_later", "interests", "interests_go", "interests_later", "first_feed", "first_article", "chips", "chips_tap", "stance", "stance_vote", "review_ask", "update_prompt", "update_ok", "rate_sheet", "rate_store", "feed_fail", "feed_fail_blocked", "feed_fail_online", "feed_recovered"};
        logEvent(context, "funnel_step", "step", step, "step_name", step > 0 && step < names.length ? names[step] : NumberUtils.concat(step, "s"), "install_day", NotificationPrompts.getDaysSinceInstall(context));
    }

    /**
     * Logs article_read_end at most once per timer, and nothing when the activity has no timer. A
     * running segment is added to the total before reporting. For example, 125400 accumulated ms
     * reports 125 secs, and the value is capped at 3600.
     */
    public static void trackArticleRead(NewsVideoActivity activity) {
        try {
            long[] timer;
            synchronized (readTimers) {
                timer = readTimers.get(activity);
                // The check and the flag set happen under the same lock, so two concurrent calls
                // cannot both log.
                if (timer == null || timer[3] == 1) return;
                timer[3] = 1;
                if (timer[0] > 0) {
                    timer[1] += SystemClock.uptimeMillis() - timer[0];
                    timer[0] = 0;
                }
            }
            News news = activity.news;
            logEvent(activity, "article_read_end", "news_id", news != null ? news.getId() : 0, "secs", Math.min(3600L, timer[1] / 1000L), "depth", timer[2], "kind", screenName(activity));
        } catch (Throwable t) {
        }
    }

    /**
     * Maps a string to a bucket from 0 to 99 using the first four hex digits of its SHA-1. For
     * "abc" the digest starts "a999", which is 43417, giving bucket 17. Any failure, including a
     * null value or an empty digest string, yields 99.
     */
    public static int hashBucket(String value) {
        try {
            return Integer.parseInt(sha1Hex(value).substring(0, 4), 16) % 100;
        } catch (Exception e) {
            return 99;
        }
    }

    /**
     * Returns the 40-character lowercase hex digest, or "" if hashing fails.
     */
    public static String sha1Hex(String value) {
        try {
            byte[] bytes = MessageDigest.getInstance("SHA-1").digest(value.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) builder.append(String.format(Locale.ROOT, "%02x", b));
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The event name reflects the direction, and the current screen is attached as context.
     */
    public static void trackFollow(Context context, String type, boolean followed, int id) {
        logEvent(context, followed ? "follow" : "unfollow", "kind", type, "id", id, "screen", currentScreen);
    }

    /**
     * A push launch is recognized either by an explicit mark in pushActivities or by push extras
     * on the launch intent.
     */
    public static boolean isPushLaunch(Activity activity) {
        synchronized (activitySources) {
            if (pushActivities.containsKey(activity)) return true;
        }
        return isPushIntent(activity.getIntent());
    }

    public static boolean isPushIntent(Intent intent) {
        try {
            // Any one of the three push markers is enough; an exception while reading extras
            // counts as not a push.
            return intent != null && ("ok".equals(intent.getStringExtra("notification")) || "1".equals(intent.getStringExtra("from_push")) || intent.hasExtra("bn_pt"));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null for a null intent or when reading the extra throws, so callers can compare with
     * "ok".equals(...) without null checks.
     */
    public static String intentExtra(Intent intent, String key) {
        if (intent == null) return null;
        try {
            return intent.getStringExtra(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Counts one rendered card toward the card_impression batch. If the screen changed while cards
     * were buffered, those cards are flushed under the old screen first. The batch also flushes
     * once it reaches 10 cards. Ads and news-like types (names starting "news", plus top, trend,
     * alert, latest, live and video) are tallied separately.
     */
    public static void trackCard(Context context, int type) {
        String name = cardTypeName(type);
        synchronized (lock) {
            if (!lastCardScreen.equals(currentScreen) && cardCount > 0) flushCardImpressions(context);
            lastCardScreen = currentScreen;
            cardCount++;
            if (name.equals("ad")) {
                adCardCount++;
            } else if (name.startsWith("news") || name.equals("top") || name.equals("trend") || name.equals("alert") || name.equals("latest") || name.equals("live") || name.equals("video")) {
                newsCardCount++;
            }
            Integer current = cardTypeCounts.get(name);
            cardTypeCounts.put(name, (current == null ? 0 : current) + 1);
            if (cardCount >= 10) flushCardImpressions(context);
        }
    }

    /**
     * Logs the batch and resets every counter. It does no locking itself; trackCard calls it while
     * holding lock. The types value lists name:count pairs such as "news:6,ad:2,top:2" in HashMap
     * iteration order.
     */
    public static void flushCardImpressions(Context context) {
        StringBuilder types = new StringBuilder();
        for (Map.Entry<String, Integer> entry : cardTypeCounts.entrySet()) {
            if (types.length() > 0) types.append(',');
            types.append(entry.getKey()).append(':').append(entry.getValue());
        }
        logEvent(context, "card_impression", "screen", lastCardScreen, "cards", cardCount, "news", newsCardCount, "ads", adCardCount, "other", cardCount - newsCardCount - adCardCount, "types", types.toString());
        cardCount = 0;
        newsCardCount = 0;
        adCardCount = 0;
        cardTypeCounts.clear();
    }

    /**
     * Several numeric types share one name, and unknown types fall back to a name built from the
     * number, so new card types still appear in reports.
     */
    public static String cardTypeName(int type) {
        switch (type) {
            case 1: return "top";
            case 2: return "news";
            case 3: return "news";
            case 4: return "news";
            case 6: return "news_small";
            case 7: return "live";
            case 5: return "news_profile";
            case 13: return "weather";
            case 14: return "weather";
            case 21: return "weather";
            case 20: return "post";
            case 11: return "post";
            case 12: return "post";
            case 16: return "post";
            case 2022: return "weather";
            case 22: return "follow_towns";
            case 15: return "follow_people";
            case 55: return "video";
            case 66: return "video";
            case 2027: return "video";
            case 2020: return "warning";
            case 2021: return "sections";
            case 2031: return "rooms";
            case 2046: return "latest";
            case 2045: return "alert";
            case 2044: return "trend";
            case 2050: return "reel_card";
            case 88: return "ad";
            case 101: return "ad";
            case 102: return "ad";
            case 103: return "ad";
            case 104: return "ad";
            case 2051: return "reel_acard";
            case 2040: return "away";
            case 2041: return "stance";
            case 2042: return "chips";
            case 2043: return "tab_head";
            case 2029: return "poll";
            case 2032: return "debate";
            case 2028: return "locale_head";
            case 2023: return "sport";
            case 2024: return "sport";
            case 2025: return "sport";
            default: return NumberUtils.concat(type, "t");
        }
    }

    /**
     * Logs the follow change and schedules a refresh soon; a null city reports id 0.
     */
    public static void trackTownFollow(Context context, City city, boolean followed) {
        try {
            logEvent(context, followed ? "town_follow" : "town_unfollow", "town_id", city == null ? 0 : city.getId(), "screen", currentScreen);
            scheduleRefresh(context, true);
        } catch (Throwable t) {
        }
    }

    /**
     * Custom tabs take precedence over topic tabs, which take precedence over the index. Indexes 1
     * to 7 are named, negative ones count as custom, and any other index falls back to a name
     * built from it.
     */
    public static String tabKey(int tabIndex, boolean isTopic, TabsNavigation tab) {
        boolean custom = false;
        try {
            custom = tab != null && tab.isCustomTab();
        } catch (Exception ignored) {
        }
        if (custom) return "custom";
        if (isTopic) return "topic";
        switch (tabIndex) {
            case 1: return "for_you";
            case 2: return "trending";
            case 3: return "local";
            case 4: return "alerts";
            case 5: return "latest";
            case 6: return "videos";
            case 7: return "following";
            default:
                if (tabIndex < 0) return "custom";
                return NumberUtils.concat(tabIndex, "tab");
        }
    }

    /**
     * Works out consent from stored preferences and applies it. When the TCF gdprApplies value is
     * 1 and a purpose string exists, purpose 1 sets analytics and the state. Purposes 1 and 7
     * together give ads, and purposes 3 and 4 together give personalization. Otherwise everything
     * is granted (state 1), unless consent is required, in which case everything is denied and
     * events queue (state 3).
     */
    public static void updateConsent(Context context, boolean checkGeo) {
        try {
            Context app = context.getApplicationContext();
            if (appContext == null) appContext = app;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
            int gdpr;
            // The value may be stored as an int or as a string. A ClassCastException triggers the
            // string read, and any other failure gives -1, which is treated as no decision.
            try {
                gdpr = prefs.getInt("IABTCF_gdprApplies", -1);
            } catch (ClassCastException e) {
                try {
                    gdpr = Integer.parseInt(prefs.getString("IABTCF_gdprApplies", "-1").trim());
                } catch (Exception ignored) {
                    gdpr = -1;
                }
            } catch (Exception ignored) {
                gdpr = -1;
            }
            String purposes;
            try {
                purposes = prefs.getString("IABTCF_PurposeConsents", "");
                if (purposes == null) purposes = "";
            } catch (Exception ignored) {
                purposes = "";
            }
            boolean analytics;
            boolean ads;
            boolean personalization;
            int state;
            // Example: purposes "1101" gives analytics true, ads false because purpose 7 is past
            // the end, personalization false because purpose 3 is '0', and state 1.
            if (gdpr == 1 && purposes.length() > 0) {
                boolean p1 = hasConsentFlag(1, purposes);
                analytics = p1;
                ads = p1 && hasConsentFlag(7, purposes);
                personalization = hasConsentFlag(3, purposes) && hasConsentFlag(4, purposes);
                state = p1 ? 1 : 2;
            } else {
                // Only when checkGeo is true is the requirement read again from the settings.
                if (checkGeo) {
                    boolean required;
                    try {
                        // Consent is required when the settings' consent status equals 2; any
                        // failure leaves it not required.
                        required = AppActivityUtils.getSettings(app).getConsentStatus() == 2;
                    } catch (Throwable ignored) {
                        required = false;
                    }
                    consentRequired = required;
                }
                state = consentRequired ? 3 : 1;
                analytics = !consentRequired;
                ads = !consentRequired;
                personalization = !consentRequired;
            }
            // Concatenating the booleans gives keys such as "1:truefalsefalse", so Firebase
            // consent is set only when the state or a flag changes.
            String key = state + ":" + analytics + ads + personalization;
            // Updating the state and draining the queue under the monitor that logEvent uses for
            // queuing ensures no event lands in the queue after the drain.
            synchronized (pendingEvents) {
                consentState = state;
                if (!key.equals(consentKey)) {
                    consentKey = key;
                    EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> map = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
                    map.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, analytics ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
                    map.put(FirebaseAnalytics.ConsentType.AD_STORAGE, analytics ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
                    map.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, ads ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
                    map.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, personalization ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
                    FirebaseAnalytics.getInstance(app).setConsent(map);
                }
                // Leaving state 3 empties the queue. The events are sent in order on the executor
                // when the state is 1, and discarded when it is 2.
                if (state != 3 && !pendingEvents.isEmpty()) {
                    final ArrayList<Object[]> pending = new ArrayList<>(pendingEvents);
                    pendingEvents.clear();
                    if (state == 1) executor.execute(() -> {
                        for (Object[] entry : pending) sendToFirebase(app, (String) entry[0], (Bundle) entry[1]);
                    });
                }
            }
            // A refresh is rescheduled here only if one was scheduled before.
            if (state == 1 && appContext != null && lastRefreshUptime > 0) scheduleRefresh(app, true);
        } catch (Throwable t) {
        }
    }

    /**
     * Purpose n is the character at index n - 1 and must be '1'; a string too short for n counts
     * as no consent.
     */
    public static boolean hasConsentFlag(int purpose, String purposes) {
        return purposes.length() >= purpose && purposes.charAt(purpose - 1) == '1';
    }

    /**
     * Logs visit_start once per visit number and stores the number and time in the "bn_track"
     * preferences. The gap is in whole hours since the previous visit, so 90 minutes gives 1, and
     * the first visit gives -1. The launch source is checked in this order: push, widget extra,
     * deep link extra or deep_link screen, then launcher.
     */
    public static void trackVisitStart(Activity activity) {
        try {
            int visit = NotificationPrompts.getVisitCount(activity);
            SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("bn_track", 0);
            // This visit was already recorded, so further calls during it log nothing.
            if (visit == prefs.getInt("visit", 0)) return;
            long gapHours = -1;
            long previousAt = prefs.getLong("visit_at", 0);
            long now = System.currentTimeMillis();
            if (previousAt > 0) gapHours = (now - previousAt) / (3600 * 1000);
            prefs.edit().putInt("visit", visit).putLong("visit_at", now).apply();
            Intent intent = activity.getIntent();
            String from = isPushLaunch(activity) ? "push" : "ok".equals(intentExtra(intent, "widget")) ? "widget" : "ok".equals(intentExtra(intent, "deep")) || screenName(activity).equals("deep_link") ? "deep_link" : "launcher";
            logEvent(activity, "visit_start", "visit", visit, "from", from, "away_h", gapHours, "install_day", NotificationPrompts.getDaysSinceInstall(activity));
            scheduleRefresh(activity, true);
        } catch (Throwable t) {
        }
    }

    // Compares installed widget counts with the last stored counts and logs additions and removals
    public static void trackWidgetCounts(Context context) {
        // On the first run for a widget kind the stored count is -1, so the count is only
        // recorded. Later, a count of 1 after a stored 0 logs widget_add with count 1. Logging a
        // removal needs a stored count above 0.
        try {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            String[][] widgets = {{"top", "com.example.hmo.bns.NewsWidgetProvider"}, {"headlines", "com.example.hmo.bns.CollectionWidget"}, {"local", "com.example.hmo.bns.widget.LocalNewsWidget"}};
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("bn_track", 0);
            SharedPreferences.Editor editor = prefs.edit();
            int total = 0;
            for (String[] widget : widgets) {
                int count = manager.getAppWidgetIds(new ComponentName(context, widget[1])).length;
                total += count;
                int previous = prefs.getInt("w_" + widget[0], -1);
                if (previous >= 0 && count > previous) {
                    logEvent(context, "widget_add", "kind", widget[0], "count", count);
                }
                if (previous > 0 && count < previous) {
                    logEvent(context, "widget_remove", "kind", widget[0], "count", count);
                }
                editor.putInt("w_" + widget[0], count);
            }
            editor.apply();
            // has_widget reflects the total across all three widget kinds.
            setUserProperty(context, "has_widget", total > 0 ? "yes" : "no");
        } catch (Throwable t) {
        }
    }

    /**
     * Reports the time since feedStartUptime; the src value is always "cache".
     */
    public static void trackFeedLoad(Context context, int count, String from) {
        try {
            long ms = feedStartUptime > 0 ? SystemClock.uptimeMillis() - feedStartUptime : -1;
            logEvent(context, "feed_load", "tab", from, "src", "cache", "stories", count, "ms", ms, "cache_first", true);
        } catch (Throwable t) {
        }
    }

    /**
     * Values longer than 36 characters are cut to 36 and null becomes "". A value equal to the
     * last one sent for that name is not sent again.
     */
    public static void setUserProperty(Context context, String name, String value) {
        try {
            String safe = value == null ? "" : value.length() <= 36 ? value : value.substring(0, 36);
            synchronized (lastUserProperties) {
                if (safe.equals(lastUserProperties.get(name))) return;
                lastUserProperties.put(name, safe);
            }
            FirebaseAnalytics.getInstance(context).setUserProperty(name, safe);
        } catch (Throwable t) {
        }
    }

    /**
     * Failures inside Firebase are swallowed, so a send never breaks the caller or the worker
     * thread.
     */
    private static void sendToFirebase(Context context, String name, Bundle params) {
        try {
            FirebaseAnalytics.getInstance(context).logEvent(name, params);
        } catch (Throwable t) {
        }
    }

    /**
     * Packs the interstitial's placement, screen, visit values from NotificationPrompts, delay and
     * reason into one event.
     */
    public static void trackInterstitial(long delayMs, Context context, String trigger, String reason) {
        logEvent(context, "interstitial_shown", "placement", trigger, "network", "admob", "screen", currentScreen, "push_visit", NotificationPrompts.hasPushedThisVisit(context), "visit", NotificationPrompts.getVisitCount(context), "age_s", delayMs, "src", reason);
    }

    /**
     * Records the scheduling time, which updateConsent checks, then posts a refresh task on the
     * main thread after 1.5 s when soon is true, otherwise after 3 s. Using the application
     * context avoids holding an activity.
     */
    public static void scheduleRefresh(Context context, boolean soon) {
        try {
            Context app = context.getApplicationContext();
            lastRefreshUptime = SystemClock.uptimeMillis();
            mainHandler.postDelayed(new ContextRunnable(app, 27), soon ? 1500L : 3000L);
        } catch (Throwable t) {
        }
    }

    /**
     * Logs the event only the first time this key is seen. put returns the old value, so a
     * non-null result means the key was already logged. Keys are compared with equals.
     */
    public static void logOnce(Object key, Context context, String event, Object... params) {
        try {
            synchronized (shownOnceKeys) {
                if (shownOnceKeys.put(key, Boolean.TRUE) != null) return;
            }
            logEvent(context, event, params);
        } catch (Throwable t) {
        }
    }

    /**
     * Central sender that reads params as key/value pairs. Keys are normalized, entries with null
     * values or empty keys are skipped, an odd last key is ignored, and at most 25 entries are
     * kept. Integer, Long and Short become longs, Double and Float become doubles, and Boolean
     * becomes 1 or 0. Anything else becomes a string cut to 100 characters. For example, ("Article
     * Open", "news_id", 42, "local", true) sends article_open with news_id 42 and local 1.
     */
    public static void logEvent(Context context, String event, Object... params) {
        try {
            Context app = context != null ? context.getApplicationContext() : appContext;
            // With denied consent (state 2), or with no context at all, the event is dropped
            // before any work is done.
            if (app == null || consentState == 2) return;
            String name = normalizeKey(event);
            if (name.isEmpty()) return;
            Bundle bundle = new Bundle();
            for (int i = 0; i + 1 < params.length && bundle.size() < 25; i += 2) {
                String key = normalizeKey(String.valueOf(params[i]));
                Object value = params[i + 1];
                if (key.isEmpty() || value == null) continue;
                if (value instanceof Integer || value instanceof Long || value instanceof Short) {
                    bundle.putLong(key, ((Number) value).longValue());
                } else if (value instanceof Double || value instanceof Float) {
                    bundle.putDouble(key, ((Number) value).doubleValue());
                } else if (value instanceof Boolean) {
                    bundle.putLong(key, (Boolean) value ? 1 : 0);
                } else {
                    String text = String.valueOf(value);
                    bundle.putString(key, text.length() > 100 ? text.substring(0, 100) : text);
                }
            }
            // The state is checked again here because updateConsent may change it between the
            // early check and this point.
            synchronized (pendingEvents) {
                if (consentState == 3) {
                    // Once 100 events are queued, new ones are dropped.
                    if (pendingEvents.size() < 100) pendingEvents.add(new Object[]{name, bundle});
                    return;
                }
            }
            executor.execute(() -> sendToFirebase(app, name, bundle));
        } catch (Throwable t) {
        }
    }
}
