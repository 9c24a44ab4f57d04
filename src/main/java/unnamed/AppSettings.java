/*
 * Static helpers for a multi-edition news app, most of them keyed on an edition code that
 * getEditionCode derives from the installed package name, with getPackageBrand first stripping a
 * ".dev" suffix. From that code the per-edition helpers pick ad unit ids, layout and remote-config
 * keys, language, country id and weather page. Other helpers keep flags and timestamps in the
 * default SharedPreferences, open links through chains of fallbacks, format times and counts,
 * paint tagged views behind the system bars, decide whether ads may show, and make small blocking
 * network calls. Shared state is the static OkHttp client, a typeface cache and two volatile flags
 * that initAds and ensureWebViewAvailable set once and never reset.
 */
package unnamed;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import androidx.browser.customtabs.CustomTabsIntent;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.NotifBnFrequency;
import com.example.hmo.bns.PostsActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.SplashActivity;
import com.example.hmo.bns.VideoActivity;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.CountryModel;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Ratio;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.tools.WebPageLoader;
import com.example.hmo.bns.tools.WebPageLoaderWeather;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.internal._UtilJvmKt;

/**
 * Every member is static and the class is abstract, so it is never instantiated. Methods do not
 * depend on each other's call order, except that helpers reading saved values return their
 * defaults until the matching save method has run.
 */
public abstract class AppSettings {

    /**
     * One client for the whole process. postMultipart derives per-call clients from it with
     * newBuilder, which in OkHttp shares this client's connection pool and dispatcher, so only the
     * timeouts differ between calls.
     */
    public static final OkHttpClient httpClient = new OkHttpClient(new OkHttpClient.Builder());
    /**
     * Becomes true only inside initAds, after the WebView initializer has finished, and is never
     * reset. It is volatile so a value written on one thread is seen by later callers on other
     * threads.
     */
    public static volatile boolean adsStarted = false;
    /**
     * Maps an asset path to an already built Typeface so loadAppTypeface reads each font file
     * once. The map is raw, so readers cast the value back to Typeface.
     */
    public static final ConcurrentHashMap fontCache = new ConcurrentHashMap<>();
    /**
     * Set by ensureWebViewAvailable once CookieManager loads without error. While it is true,
     * createStubView and ensureWebViewAvailable skip their checks entirely.
     */
    public static volatile boolean webViewReady = false;

    /**
     * Writes with commit, which blocks until the value is on disk, so a caller reading the flag
     * right after this call sees true. Any failure is swallowed and the flag stays as it was.
     */
    public static void markFirstComment(Activity host) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(host).edit();
            editor.putBoolean("firstComment", true);
            editor.commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * True when setting 3 is on and neither low battery nor a limited network
     * holds it back.
     */
    public static boolean shouldNotify(Context context) {
        try {
            // Setting 3 defaults to on, so with nothing saved only the battery and network rules
            // can block. Any exception, including one from the connectivity or battery lookups,
            // yields true, so notifications go out when their conditions cannot be read.
            return SettingItem.readSetting(3, context, Boolean.TRUE) && !isLowBatteryOrSlowNetwork(context);
        } catch (Exception ignored) {
            return true;
        }
    }

    /**
     * Uses a blocking commit like the other flag writers; errors are swallowed and the previous
     * value stays.
     */
    public static void setFirstLogin(Context context, boolean firstLogin) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean("firstLogin", firstLogin);
            editor.commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * Resolves the ad unit id from remote config, with the per-edition unit as
     * default; returns an empty string unless the value is a valid unit of this app.
     */
    public static String resolveBannerAdId(Context context) {
        // The remote key is the edition's banner key, and the default is the edition's banner
        // unit. The value is trimmed.
        String candidate = RemoteConfig.getValue(context,
                AppSettings.getBannerLayout(context),
                getBannerAdUnit(context)).trim();
        // An "fbads_" placement fails the prefix test here even though isValidAdUnit would accept
        // it, so only ad units of the form ca-app-pub-<publisher>/<unit> belonging to this app's
        // publisher are returned. An empty string tells the caller there is no usable unit.
        if (candidate.startsWith("ca-app-pub-")
                && isValidAdUnit(context, candidate)) {
            return candidate;
        }
        return "";
    }

    /**
     * Returns the number of whole years since the given {@code dd/MM/yyyy} date,
     * or 0 when it cannot be parsed.
     */
    public static int daysSince(String date) {
        // SimpleDateFormat is lenient by default, so an out-of-range day such as 31/02 rolls
        // forward into the next month instead of failing to parse.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date dateObj = null;

        try {
            dateObj = sdf.parse(date);
        } catch (ParseException | java.text.ParseException e) {
            e.printStackTrace();
        }

        // An unparseable string gives 0, the same value a date less than a year ago gives, so
        // callers cannot tell the two cases apart.
        if (dateObj == null) {
            return 0;
        }

        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();

        start.setTime(dateObj);
        start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));

        int yearDiff = end.get(Calendar.YEAR) - start.get(Calendar.YEAR);
        // Drops one year when this year's anniversary has not yet been reached. Example: a date of
        // 15/06/2000 read on 10 March 2024 gives 2024 - 2000 = 24, and day 70 is before day 167,
        // so the result is 23.
        if (end.get(Calendar.DAY_OF_YEAR) < start.get(Calendar.DAY_OF_YEAR)) {
            yearDiff--;
        }
        return yearDiff;
    }

    /**
     * Returns a hidden placeholder view for WebView and YouTube player tags while
     * no WebView is available, otherwise null.
     */
    public static View createStubView(String name, Context context, AttributeSet attrs) {
        // Only layout tags whose class name ends in "WebView" or "YouTubePlayerView" are
        // considered; for every other tag, or once the WebView is known to work, null tells the
        // caller that no view was supplied here.
        if (!webViewReady && name != null && (name.endsWith("WebView") || name.endsWith("YouTubePlayerView"))) {
            if (!ensureWebViewAvailable()) {
                // The View constructor reads the standard attributes such as the id from attrs, so
                // lookups by id still find this hidden placeholder instead of returning null,
                // while no WebView class is touched during inflation.
                View stubView = new View(context, attrs);
                stubView.setVisibility(View.GONE);
                return stubView;
            }
        }
        return null;
    }

    /**
     * Returns the second value as a percentage: parsed directly when it already
     * carries a percent sign, otherwise computed from both counts.
     */
    public static int percentOf(android.util.Pair<String, String> ratio) {
        // Example: ("3", "25%") returns 25 straight from the second value. ("30", "10") strips no
        // signs and returns 10 * 100 / (30 + 10) = 25. The division is integer, so ("2", "1")
        // gives 33, not 33.3.
        if (ratio.second.contains("%")) {
            return Integer.parseInt(ratio.second.replace("%", ""));
        } else {
            int positives = Integer.parseInt(ratio.first.replace("%", ""));
            int negatives = Integer.parseInt(ratio.second.replace("%", ""));
            return (negatives * 100) / (positives + negatives);
        }
    }

    /**
     * Opens the URL with the preferred browser type (the larger of the saved
     * setting and the given one), falling back in turn through the in-app page,
     * the Custom Tab and the external browser.
     */
    public static void openUrlWithBrowser(Context context, int fallbackBrowserType, String url) {
        // The saved setting defaults to 0. A caller's value wins when it is at least the saved
        // one: saved 0 with fallback 1 opens a Custom Tab first, saved 3 with fallback 1 opens the
        // external browser first.
        int type = getDefaultBrowser(context);
        if (type <= fallbackBrowserType) {
            type = fallbackBrowserType;
        }

        // Type 1 tries the Custom Tab, then the in-app WebPageLoader screen, then an external
        // browser; each step runs only if the previous one threw.
        if (type == 1) {
            try {
                openCustomTab(context, url);
            } catch (Exception e) {
                try {
                    Intent intent = new Intent(context, WebPageLoader.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                } catch (Exception e2) {
                    try {
                        openInBrowserIntent(context, url);
                    } catch (Exception ex) {
                    }
                }
            }
        } else if (type == 3) {
            // Type 3 tries the external browser first, then the Custom Tab, then the in-app page.
            try {
                openInBrowserIntent(context, url);
            } catch (Exception e) {
                try {
                    openCustomTab(context, url);
                } catch (Exception e2) {
                    try {
                        Intent intent = new Intent(context, WebPageLoader.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    } catch (Exception ex) {
                    }
                }
            }
        } else {
            // Every other type, including the default 0 and 2, starts with the in-app page, then
            // the Custom Tab, then the external browser. If all three throw, nothing is shown and
            // no error reaches the caller.
            try {
                Intent intent = new Intent(context, WebPageLoader.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
            } catch (Exception e2) {
                try {
                    openCustomTab(context, url);
                } catch (Exception e3) {
                    try {
                        openInBrowserIntent(context, url);
                    } catch (Exception ex) {
                    }
                }
            }
        }
    }

    /**
     * Formats a timestamp as the standard "EEE, d MMM yyyy, HH:mm" date line,
     * switching to 12-hour time for the editions that need it.
     */
    public static String formatDateTime(Context context, Long timestamp) {
        // Values below 10^12 are treated as seconds and scaled to milliseconds. Example:
        // 1700000000 becomes 1700000000000, while a value already in milliseconds passes through
        // unchanged.
        if (timestamp < 1000000000000L) {
            timestamp = timestamp * 1000L;
        }

        // Edition codes 21 and 31 get a 12-hour clock with an AM/PM marker; all others get 24-hour
        // time. Day and month names follow the device's default locale.
        if (getEditionCode(context) == 21 || getEditionCode(context) == 31) {
            return new SimpleDateFormat("EEE, d MMM yyyy, hh:mm a").format(new Date(timestamp));
        }

        return new SimpleDateFormat("EEE, d MMM yyyy, HH:mm").format(new Date(timestamp));
    }

    /**
     * Opens the URL in a Custom Tab tinted with the app color, with custom
     * enter and exit animations.
     */
    public static void openCustomTab(Context context, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        // OR-ing with 0xff000000 forces full alpha on the color read from resources, so a
        // translucent resource value still gives an opaque toolbar.
        int color = context.getColor(R.color.surface_background) | 0xff000000;
        int color2 = context.getColor(R.color.surface_background) | 0xff000000;
        builder.setToolbarColor(color);
        builder.addDefaultShareMenuItem();
        builder.enableUrlBarHiding();
        // The animations are optional: if setting them throws, the tab still opens with the
        // default transitions.
        try {
            builder.setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left);
            builder.setExitAnimations(context, R.anim.custom_tab_exit_enter, R.anim.custom_tab_exit_exit);
        } catch (Exception ex) {
        }
        CustomTabsIntent customTabsIntent = builder.build();
        // The navigation bar color is passed as a raw extra under the Custom Tabs key, using the
        // same opaque color as the toolbar.
        customTabsIntent.intent.putExtra("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", color2);
        ((Intent) customTabsIntent.intent).putExtra("android.intent.extra.REFERRER",
                Uri.parse("https://m.news.example"));

        // Throws when no app on the device can handle the tab intent; openUrlWithBrowser and
        // openLinkSafely rely on that exception to move to their next fallback.
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }

    /**
     * Builds the day label of a game, using the "today" string instead of the
     * weekday/date when the game falls on today.
     */
    public static String formatDayLabel(Context context, News row) {
        // The match time is stored in seconds and multiplied by 1000. The English locale fixes the
        // calendar, and the weekday and month text is built even when the "today" string is
        // returned.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(row.getGame().getMatchTime() * 1000L);
        CharSequence dateSpacer = android.text.format.DateFormat.format("EEE, d MMM", calendar);
        if (DateUtils.isToday(row.getGame().getMatchTime() * 1000L)) {
            return context.getResources().getString(R.string.today_label);
        } else {
            return dateSpacer.toString();
        }
    }

    /**
     * Throws ActivityNotFoundException when no app handles a VIEW intent for the URI; callers
     * catch it to try their next option.
     */
    public static void openInBrowserIntent(Context context, String url){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(browserIntent);
    }

    /**
     * Returns false only on the first call on an install, when the flag is still unset and is then
     * stored with apply; every later call, and any preference error, returns true.
     */
    public static boolean isFirstDeepLink(ThemedActivity activity) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            boolean alreadyHandled = prefs.getBoolean("DeepLinkDeferred", false);
            if (!alreadyHandled) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("DeepLinkDeferred", true);
                editor.apply();
            }
            return alreadyHandled;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Only http and https URLs are opened, first in a Custom Tab and then with a plain VIEW
     * intent. A null activity returns at once; a null or other-scheme URL, or both openers
     * failing, shows the generic error toast instead. Throwable is caught so errors as well as
     * exceptions lead to the toast.
     */
    public static void openLinkSafely(Activity activity, String url) {
        if (activity == null) return;
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            try {
                openCustomTab(activity, url);
                return;
            } catch (Throwable customTabError) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(browserIntent);
                    return;
                } catch (Throwable browserError) {}
            }
        }
        try {
            Toast.makeText(activity, R.string.msg_something_wrong, Toast.LENGTH_SHORT).show();
        } catch (Throwable toastError) {}
    }

    public static String extractHost(String host) {
        String domain = host;
        try {
            domain = domain.trim();
            if (domain.contains("newsdesk"))
                return "news.example";
            URI uri = new URI(domain);
            String domain1 = uri.getHost();
            return domain1.startsWith("www.") ? domain1.substring(4) : domain1;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the short app code of the installed package, "bn" by default.
     */
    public static String appLanguageCode(Context context) {
        // getPackageBrand removes a ".dev" suffix first, so debug builds map like their release
        // package. Both "ma.safe.bnpremium" and "ma.safe.bn", as well as any unknown package or
        // failure, give "bn".
        try {
            switch (AppSettings.getPackageBrand(context)) {
                case "ma.safe.bnbefr":    return "be";
                case "ma.safe.bnpremium": return "bn";
                case "news.noox":         return "noox";
                case "ma.safe.bnflash":   return "fl";
                case "ma.hmo.news":       return "hm";
                case "ma.safe.bn":        return "bn";
                case "ma.safe.bnae":      return "ae";
                case "ma.safe.bnau":      return "au";
                case "ma.safe.bnca":      return "ca";
                case "ma.safe.bnde":      return "de";
                case "ma.safe.bneg":      return "eg";
                case "ma.safe.bnes":      return "es";
                case "ma.safe.bnfr":      return "fr";
                case "ma.safe.bnjp":      return "jp";
                case "ma.safe.bnke":      return "ke";
                case "ma.safe.bnkr":      return "kr";
                case "ma.safe.bnma":      return "ma";
                case "ma.safe.bnsa":      return "sa";
                case "ma.safe.bnuk":      return "uk";
                case "ma.safe.bnus":      return "us";
                case "ma.safe.bnza":      return "za";
                case "ma.safe.bnnigeria": return "ng";
                default: return "bn";
            }
        } catch (Exception e) {
            return "bn";
        }
    }

    /**
     * getFcmToken already catches its own exceptions, so this wrapper returns a string in every
     * case, "" when no token is stored yet.
     */
    public static String getFcmTokenSafe(Context context) {
        try {
            return getFcmToken(context);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The exponent decides the suffix. Example: 1234 has floor(log10) = 3, series 1, so 1.234 is
     * formatted "1.2k"; 1500000 has exponent 6, series 2, giving "1.5M". Values under 1000 are
     * printed whole, "999". For 0, log10 is negative infinity and the cast gives
     * Integer.MIN_VALUE, which is below 3, so "0" is returned; the series index never exceeds 3
     * for any Integer.
     */
    public static String formatCompactCount(Integer score) {
        char[] suffixes = {' ', 'k', 'M', 'B', 'T', 'P', 'E'};
        long num = score.longValue();
        double v = num;
        int offset = (int) Math.floor(Math.log10(v));
        int series = offset / 3;
        if (offset < 3 || series >= suffixes.length) return new DecimalFormat("#,##0").format(num);
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        return decimalFormat.format(v / Math.pow(10, series * 3)) + suffixes[series];
    }

    /**
     * Returns the stored token as it is when the call starts. When it is empty, a token fetch is
     * started whose listener runs later, so this call still returns "" and only later calls can
     * see a new value.
     */
    public static String getFcmToken(Context context) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String token = prefs.getString("fcmtoken", "");
            if (token.isEmpty()) {
                refreshFcmToken(context);
            }
            return token;
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Stores the chosen id with a blocking commit, then toggles the first default setting item:
     * any id above 0 switches that item off, while 0 or a negative id switches it back on.
     */
    public static void saveBreakingState(NotifBnFrequency host, int id) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(host);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("breakingState", id);
            editor.commit();
            if (id > 0) {
                SettingItem _item = (SettingItem) SettingItem.buildDefaultItems(host).get(0);
                _item.saveEnabled(host, false);
            } else {
                SettingItem _item = (SettingItem) SettingItem.buildDefaultItems(host).get(0);
                _item.saveEnabled(host, true);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Read back as a count of seconds by getInterstitialRemainingSec. 0 when never written or on
     * any failure.
     */
    public static Long getFirstInstallTime(Context context) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getLong("firstinstallapp", 0);
        } catch (Exception ignored) {
            return 0L;
        }
    }

    /**
     * Unsubscribes each followed city's "c_<id>" topic, then subscribes each one again. A failure
     * in the unsubscribe loop does not stop the subscribe loop, and the topic sync below runs even
     * when the city list could not be loaded.
     */
    public static void resubscribeCityTopics(Activity host) {
        try {
            ArrayList _cities = City.loadFollowedCities(host, 0);
            try {
                for (int i = 0; i < _cities.size(); i++) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("c_" + ((City) _cities.get(i)).getId());
                }
            } catch (Exception ignored) {
            }
            for (int i = 0; i < _cities.size(); i++) {
                FirebaseMessaging.getInstance().subscribeToTopic("c_" + ((City) _cities.get(i)).getId());
            }
        } catch (Exception ignored) {
        }
        try {
            ApiClient.syncTopics(host);
        } catch (Exception ignored) {
        }
    }

    /**
     * Edition id 3 uses a different font file. The cache is filled on first use; if two threads
     * miss at once, both create the typeface and the later put wins, which only costs an extra
     * read. Any failure, such as a missing asset, returns Typeface.DEFAULT.
     */
    public static Typeface loadAppTypeface(Context context) {
        try {
            String fontName = "fonts/SourceSansPro-SemiBold.ttf";
            if (AppSettings.getEditionId(context) == 3) {
                fontName = "fonts/sky.ttf";
            }
            Typeface cached = (Typeface) fontCache.get(fontName);
            if (cached == null) {
                cached = Typeface.createFromAsset(context.getAssets(), fontName);
                fontCache.put(fontName, cached);
            }
            return cached;
        } catch (Exception ignored) {
            return Typeface.DEFAULT;
        }
    }

    /**
     * Stores the current time in whole seconds as an int under "clickupdate", using a blocking
     * commit.
     */
    public static void saveClickUpdateTime(Activity host) {
        try {
            Date date = Calendar.getInstance().getTime();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(host).edit();
            editor.putInt("clickupdate", (int) (date.getTime() / 1000));
            editor.commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * Status 1 shows whole minutes since the half started, status 3 adds 45. Example: 600 seconds
     * after the half start gives "10'" for status 1 and "55'" for status 3; any other status shows
     * the game's status text. The int division already truncates, so Math.round changes nothing.
     */
    public static String formatAge(News _news) {
        long now = System.currentTimeMillis() / 1000;
        if (_news.getGame().getStatus() == 1) {
            return "" + Math.round((int) ((now - _news.getGame().getHalfStartTime()) / 60)) + "'";
        } else if (_news.getGame().getStatus() == 3) {
            return "" + Math.round((int) (((now - _news.getGame().getHalfStartTime()) / 60) + 45)) + "'";
        } else {
            return _news.getGame().getStatusText();
        }
    }

    /**
     * Loads the URL with Glide into the view with an 8-pixel corner radius; any error during setup
     * is swallowed and the view keeps its current image.
     */
    public static void loadImage(Context context, String imageUrl, ImageView target) {
        try {
            RequestBuilder _requestBuilder = com.bumptech.glide.Glide.with(context).load(imageUrl);
            com.bumptech.glide.load.resource.bitmap.RoundedCorners _multi = new com.bumptech.glide.load.resource.bitmap.RoundedCorners(8);
            _requestBuilder.apply((RequestOptions) new RequestOptions().transform(_multi)).into(target);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns a User holding only the install source and time saved by saveInstallSource, with ""
     * and 0 when they were never saved.
     */
    public static User loadInstallInfo(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        User info = new User();
        info.setUserInstallSource(prefs.getString("install_source", ""));
        info.setUserInstallTime(prefs.getLong("install_time", 0));
        return info;
    }

    /**
     * Only attaches a completion listener to the token task; the token is handled later by that
     * listener. A failure to reach the messaging instance is ignored, so no refresh happens.
     */
    public static void refreshFcmToken(Context context) {
        try {
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            Task task = messaging.getToken();
            task.addOnCompleteListener(new AppInitializer(context, 3));
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the id last stored by saveLocalNotif, 0 when none or on error.
     */
    public static int getNewsNotifId(Context context) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getInt("idnewsnotif", 0);
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * Unlike the other writers this one has no try block, so a failure reaches the caller. The
     * time is stored in seconds next to the source.
     */
    public static void saveInstallSource(Context context, String source) {
        Date date = Calendar.getInstance().getTime();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("install_source", source);
        editor.putLong("install_time", date.getTime() / 1000);
        editor.commit();
    }

    /**
     * Reads back the four keys written by saveWebNews. Missing keys give 0 or null fields rather
     * than a null result; null is returned only when reading throws.
     */
    public static News loadWebNews(Activity host) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(host);
            int ttComments = prefs.getInt("ttnewscomment", 0);
            String url = prefs.getString("urlwebpage", null);
            int id = prefs.getInt("webnewsid", 0);
            String title = prefs.getString("webnewstitle", null);
            News n = new News();
            n.setId(id);
            n.setTtComments(ttComments);
            n.setUrl(url);
            n.setTitle(title);
            return n;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Sets the "popNotification" flag with a blocking commit; errors leave it unchanged.
     */
    public static void markNotificationPopped(Activity host) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(host).edit();
            editor.putBoolean("popNotification", true);
            editor.commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns "informed" when nothing was saved but "", not the default, when reading fails.
     */
    public static String getNotifFrequency(Context context) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getString("notif_frequency", "informed");
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * The old edition is read before the new one is written, so the change event carries both
     * values. The event and the scheduled refresh happen only when the edition actually changes;
     * UserSync.refresh runs on every call, even for the same edition.
     */
    public static void saveEdition(Context context, int edition) {
        ExecutorService analyticsExecutor = AnalyticsHelper.executor;
        int from = 0;
        try {
            try {
                from = PreferenceManager.getDefaultSharedPreferences(context).getInt("edition", 0);
            } catch (Exception ignored) {
            }
            if (from != edition) {
                AnalyticsHelper.logEvent(context, "edition_change", "from", from,
                        "to", edition, "screen", AnalyticsHelper.currentScreen);
                AnalyticsHelper.scheduleRefresh(context, true);
            }
        } catch (Throwable ignored) {
        }
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt("edition", edition);
            editor.commit();
        } catch (Exception ignored) {
        }
        UserSync.refresh(context);
    }

    /**
     * The stored id is checked against the followed-city records and the record's own id is
     * returned; any failure in that lookup gives 0.
     */
    public static int getPrimaryCityId(Context context) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            int cityId = prefs.getInt("primaryCity", 0);
            City _selected = AppDatabase.getFollowedCity(context, cityId);
            return _selected.getId();
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * Stores false under "FirstTimeAskingNotification", so later reads of that flag see that the
     * question was already asked.
     */
    public static void markNotificationAsked(Activity host) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(host).edit();
            editor.putBoolean("FirstTimeAskingNotification", false);
            editor.commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns "" both when nothing is stored and when reading fails.
     */
    public static String getRandomSignup(Context context) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getString("randomSignup", "");
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Edition ids 2 to 22 map to fixed codes, and 23 to 40 index into the array below: 23 gives
     * "tw", 40 gives "tl". Id 1 and any id above 40 keep "en". With no edition at all (0), the
     * language of the application context's current locale is applied instead.
     */
    public static void applyLanguage(Context context) {
        try {
            if (AppSettings.getEditionId(context) > 0) {
                String lang = "en";
                try {
                    if (AppSettings.getEditionId(context) == 2) lang = "fr";
                    if (AppSettings.getEditionId(context) == 3) lang = "ar";
                    if (AppSettings.getEditionId(context) == 4) lang = "de";
                    if (AppSettings.getEditionId(context) == 5) lang = "es";
                    if (AppSettings.getEditionId(context) == 6) lang = "kr";
                    if (AppSettings.getEditionId(context) == 7) lang = "jp";
                    if (AppSettings.getEditionId(context) == 8) lang = "it";
                    if (AppSettings.getEditionId(context) == 9) lang = "pl";
                    if (AppSettings.getEditionId(context) == 10) lang = "pt";
                    if (AppSettings.getEditionId(context) == 11) lang = "ne";
                    if (AppSettings.getEditionId(context) == 12) lang = "in";
                    if (AppSettings.getEditionId(context) == 13) lang = "ur";
                    if (AppSettings.getEditionId(context) == 14) lang = "bd";
                    if (AppSettings.getEditionId(context) == 15) lang = "cn";
                    if (AppSettings.getEditionId(context) == 16) lang = "ru";
                    if (AppSettings.getEditionId(context) == 17) lang = "th";
                    if (AppSettings.getEditionId(context) == 18) lang = "tr";
                    if (AppSettings.getEditionId(context) == 19) lang = "uk";
                    if (AppSettings.getEditionId(context) == 20) lang = "ro";
                    if (AppSettings.getEditionId(context) == 21) lang = "se";
                    if (AppSettings.getEditionId(context) == 22) lang = "nl";
                    String[] _choices = {"tw", "da", "nb", "fi", "el", "cs", "hu", "sk", "bg", "sr",
                            "hr", "sl", "lt", "lv", "et", "ms", "vi", "tl"};
                    if (AppSettings.getEditionId(context) >= 23 && AppSettings.getEditionId(context) < 41)
                        lang = _choices[AppSettings.getEditionId(context) - 23];
                } catch (Exception ignored) {
                }
                FlexAlgorithm.applyLocale(context, lang);
            } else {
                FlexAlgorithm.applyLocale(context, com.facebook.FacebookSdk.getApplicationContext().getResources().getConfiguration().locale.getLanguage());
            }
        } catch (Exception ignored) {
        }
        try {
            // touches these classes so their static state gets initialized
            int _color = androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode();
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns how many 320-dp columns fit across the screen, at least 1. Example: 1080 px at
     * density 3 is 360 dp, 360 / 320 = 1.125, truncated to 1; an 800-dp wide screen gives 2. Any
     * failure returns 1.
     */
    public static int getScreenWidthDp(ThemedActivity host) {
        try {
            Display display = host.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = host.getResources().getDisplayMetrics().density;
            float dpWidth = outMetrics.widthPixels / density;
            int screenWidthLimit = 320;
            double widthdp = dpWidth / screenWidthLimit;
            if (widthdp < 1) {
                widthdp = 1;
            }
            return (int) widthdp;
        } catch (Exception ignored) {
        }
        return 1;
    }

    /**
     * Passing true asks for dark status-bar icons, suited to a light background.
     */
    public static void setSystemBarsLight(Window window, boolean light) {
        try {
            View decorView = window.getDecorView();
            // The compat controller picks the appearance API by level: 35 and up, 30 to 34, 26 to
            // 29, and older.
            new androidx.core.view.WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(light);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns 7 when nothing is stored or on error; getTimeRangeLabel uses it as the second hour
     * of the label.
     */
    public static int getMinSleepingTime(Context context) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getInt("minSleepingTime", 7);
        } catch (Exception ignored) {
            return 7;
        }
    }

    /**
     * Paints the bottom bar view that getOrCreateBar keeps in the decor. Only a color with nonzero
     * alpha also switches the navigation icons to dark or light; a fully transparent color leaves
     * their appearance unchanged.
     */
    public static void setNavBarColor(Window window, int color) {
        try {
            View navBarSpace = getOrCreateBar(window, "bn_nav_bar_bg", Gravity.BOTTOM);
            navBarSpace.setBackgroundColor(color);
            if (Color.alpha(color) > 0) {
                View decorView = window.getDecorView();
                new androidx.core.view.WindowInsetsControllerCompat(window, decorView).setAppearanceLightNavigationBars(isLightColor(color));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the caller's fallback both when no size is stored and when reading fails.
     */
    public static int getFontSize(Context context, int fallback) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getInt("fontSize", fallback);
        } catch (Exception ignored) {
        }
        return fallback;
    }

    /**
     * Stores the time in seconds and the news id together; apply writes in the background, so the
     * values reach disk after the method returns.
     */
    public static void saveLocalNotif(Context context, int newsId) {
        try {
            Date date = Calendar.getInstance().getTime();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt("timelocalnotif", (int) (date.getTime() / 1000));
            editor.putInt("idnewsnotif", newsId);
            editor.apply();
        } catch (Exception ignored) {
        }
    }

    /**
     * Formats the start time of the news item's game as "HH:mm".
     */
    public static String formatTime(News _in) {
        // Always 24-hour time with English digits, unlike formatDateTime, which switches to
        // 12-hour time for two editions.
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(_in.getGame().getMatchTime() * 1000L);
        String _time = android.text.format.DateFormat.format("HH:mm", cal).toString();
        return _time;
    }

    /**
     * Saves the fields that loadWebNews reads back, then starts the API background thread; if the
     * save throws, the thread is not started.
     */
    public static void saveWebNews(Activity host, News wn) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(host).edit();
            editor.putInt("webnewsid", wn.getId());
            editor.putString("webnewstitle", wn.getTitle());
            editor.putString("urlwebpage", wn.getUrl());
            editor.putInt("ttnewscomment", wn.getTtComments());
            editor.commit();
            ApiClient.startBackgroundThread(host);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null unless a positive country id is stored; the title may still be null.
     */
    public static CountryModel loadCountry(Context context) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            int countryId = prefs.getInt("countryid", 0);
            if (countryId > 0) {
                CountryModel city = new CountryModel();
                city.setId(countryId);
                city.setTitle(prefs.getString("countryname", null));
                city.setEdition(prefs.getInt("countryedition", 0));
                return city;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Stores the frequency that getNotifFrequency reads, with a blocking commit.
     */
    public static void saveNotifFrequency(Activity host, String freq) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(host).edit();
            editor.putString("notif_frequency", freq);
            editor.commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null unless a positive city id is stored. Name and short name both come from the
     * "cityName" key.
     */
    public static City loadCity(Context context) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            int cityID = prefs.getInt("cityId", 0);
            if (cityID > 0) {
                City city = new City();
                city.setId(cityID);
                city.setName(prefs.getString("cityName", null));
                city.setShortname(prefs.getString("cityName", null));
                city.setCountry(prefs.getInt("cityCountry", 0));
                return city;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Sets the flag read by isOkEdition.
     */
    public static void markEditionOk(Context context) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean("okedition", true);
            editor.commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * 0 when unset or on error, which makes openUrlWithBrowser open the in-app page first unless a
     * caller asks for more.
     */
    public static int getDefaultBrowser(Context context) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getInt("defaultbrowser", 0);
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Three independent steps, each with its own catch: store the city id, start a refresh thread
     * for the city, and clear the WeatherDash table. AppDatabase.getInstance runs before the
     * static database field is used, and a failure in one step does not stop the next.
     */
    public static void savePrimaryCity(Context context, City city) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt("primaryCity", city.getId());
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            boolean apiReady = ApiClient.ready;
            CityRefreshThread refreshThread = new CityRefreshThread(1, context, city);
            refreshThread.start();
        } catch (Exception ignored) {
        }
        try {
            ExecutorService _threadPoolExecutor = BackgroundTask4.executor;
            AppDatabase.getInstance(context);
            AppDatabase.database.execSQL("DELETE FROM WeatherDash ");
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns setting 20 as 1 or 0, off by default.
     */
    public static int isTwentyEnabled(Context context) {
        if (SettingItem.readSetting(20, context, Boolean.FALSE)) return 1;
        return 0;
    }

    /**
     * Returns 23 when nothing is stored or on error.
     */
    public static int getMaxSleepingTime(Context context) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getInt("maxSleepingTime", 23);
        } catch (Exception ignored) {
        }
        return 23;
    }

    /**
     * Paints the top bar view and, for any color with nonzero alpha, picks dark or light status
     * icons from the color's luminance through isLightColor.
     */
    public static void setStatusBarColor(Window window, int color) {
        try {
            View statusBarSpace = getOrCreateBar(window, "bn_status_bar_bg", Gravity.TOP);
            statusBarSpace.setBackgroundColor(color);
            if (Color.alpha(color) > 0) {
                setSystemBarsLight(window, isLightColor(color));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * full must not be null, since it is unboxed. True always targets the premium package. The
     * market scheme is tried first; when no store app handles it, the store's web page is opened,
     * and a failure there reaches the caller.
     */
    public static void openStoreListing(Activity locater, Boolean full) {
        String packageName = AppSettings.getPackageBrand(locater);
        if (full) {
            packageName = "ma.safe.bnpremium";
        }

        try {
            locater.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            locater.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Codes without a case of their own, such as 7, 51 and 111, keep the default page.
     */
    public static String getWeatherUrl(WebPageLoaderWeather host) {
        int editionWebsite = AppSettings.getEditionCode(host);
        String url = "https://m.accuweather.com/fr/fr/france-weather";
        switch (editionWebsite) {
            case 121:
                url = "https://m.accuweather.com/en/ng/nigeria-weather";
                break;
            case 131:
                url = "https://m.accuweather.com/en/za/south-africa-weather";
                break;
            case 11:
                url = "https://m.accuweather.com/gb/gb/united-kingdom-weather";
                break;
            case 151:
            case 161:
                url = "https://www.accuweather.com/en/de/germany-weather";
                break;
            case 181:
                url = "https://www.accuweather.com/en/jp/japan-weather";
                break;
            case 81:
            case 1991:
                url = "https://m.accuweather.com/ar/ma/morocco-weather";
                break;
            case 61:
                url = "https://m.accuweather.com/ar/eg/egypt-weather";
                break;
            case 71:
                url = "https://m.accuweather.com/ar/sa/saudi-arabia-weather";
                break;
            case 21:
                url = "https://m.accuweather.com/en/us/america-weather";
                break;
            case 101:
                url = "https://m.accuweather.com/ar/ae/united-arab-emirates-weather";
                break;
            case 31:
                url = "https://m.accuweather.com/ca/ca/canada-weather";
                break;
            case 41:
                url = "https://m.accuweather.com/au/au/australia-weather";
                break;
            case 141:
                url = "https://m.accuweather.com/en/ke/Kenya-weather";
                break;
            case 8:
            case 9:
                url = "https://m.accuweather.com";
                break;
            case 171:
                url = "https://www.accuweather.com/en/in/korea-weather";
                break;
            case 91:
                url = "https://m.accuweather.com/fr/fr/belgique-mo/63775/weather-forecast/2088576";
                break;
            default:
                break;

        }
        return url;
    }

    /**
     * Stores the three fields that loadCountry reads back.
     */
    public static void saveCountry(Context context, CountryModel country) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt("countryid", country.getId());
            editor.putString("countryname", country.getTitle());
            editor.putInt("countryedition", country.getEdition());
            editor.commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets the "Consent" flag with a blocking commit.
     */
    public static void setConsentGiven(Context ctx) {
        try {
            SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
            e.putBoolean("Consent", true);
            e.commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * The loaded list holds entries prefixed "a:" for advertisers and "h:" for headlines. Keys
     * shorter than two characters are skipped so that an empty or one-letter normalized value
     * cannot match. When the list is empty, nothing matches or reading fails, the decision goes to
     * AdFilter.matchesFilter with all four ad fields.
     */
    public static boolean isAdBlocked(Context context, NativeAd ad) {
        ArrayList filterCache = AdFilter.filters;
        try {
            List filterList = AdFilter.loadFilterList(context.getApplicationContext());
            if (!filterList.isEmpty()) {
                String byAdvertiser = AdFilter.normalizeAdKey(ad.getAdvertiser());
                String byHeadline = AdFilter.normalizeAdKey(ad.getHeadline());
                if (byAdvertiser.length() >= 2
                        && filterList.contains("a:" + byAdvertiser)) {
                    return true;
                }
                if (byHeadline.length() >= 2
                        && filterList.contains("h:" + byHeadline)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return AdFilter.matchesFilter(context, ad.getAdvertiser(), ad.getHeadline(), ad.getBody(), ad.getStore());
    }

    /**
     * False for the premium package (edition code 7) and when Plus is active; true otherwise.
     */
    public static boolean needsPlusPrompt(Context context) {
        return getEditionCode(context) != 7 && !PlusStatusManager.isPlusActive(context);

    }

    /**
     * Strips whichever of the two row suffixes the native row name ends with; the counts 25 and 18
     * equal the lengths of "_native_advanced_list_row" and "_advanced_list_row". Names with
     * neither suffix give "".
     */
    public static String getNativeRowTag(Context context) {
        String name = getNativeListRow(context, "");
        if (name.endsWith("_native_advanced_list_row")) {
            return DialogUtils2.dropSuffix(25, 0, name);
        } else if (name.endsWith("_advanced_list_row")) {
            return DialogUtils2.dropSuffix(18, 0, name);
        }
        return "";
    }

    /**
     * Locale.US keeps ASCII digits: 7 gives "07:00", 23 gives "23:00".
     */
    public static String formatHour(int hour) {
        return String.format(Locale.US, "%02d:00", hour);
    }

    /**
     * Shows only when the activity is alive and the fragment is not already added, visible or
     * being removed. The isStateSaved check avoids committing after state was saved, which would
     * throw. executePendingTransactions makes the fragment count as added at once, so a second
     * call right after sees isAdded and does nothing.
     */
    public static void showFragmentSafely(Activity host, DialogFragment fragment) {
        try {
            if (fragment != null && host != null && !host.isFinishing() && !host.isDestroyed() && !fragment.isAdded() && !fragment.isVisible() && !fragment.isRemoving()) {
                FragmentManager fm = host.getFragmentManager();
                if (!fm.isStateSaved()) {
                    fragment.show(fm, "");
                    fm.executePendingTransactions();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Codes not listed, such as 7, 51 and 1991, get the default row layout.
     */
    public static String getPostRowLayout(PostsActivity host) {
        int edition = AppSettings.getEditionCode(host);
        String _layout = "bnfr_native_list_row_post";
        if (edition == 91) {
            _layout = "bngbe_native_list_row_post";
        } else if (edition == 121) {
            _layout = "bnng_native_list_row_post";
        } else if (edition == 131) {
            _layout = "bnza_native_list_row_post";
        } else if (edition == 21) {
            _layout = "bngus_native_list_row_post";
        } else if (edition == 61) {
            _layout = "bngeg_native_list_row_post";
        } else if (edition == 31) {
            _layout = "bngca_native_list_row_post";
        } else if (edition == 81) {
            _layout = "bngma_native_list_row_post";
        } else if (edition == 41) {
            _layout = "bngau_native_list_row_post";
        } else if (edition == 111) {
            _layout = "bngflash_native_list_row_post";
        } else if (edition == 71) {
            _layout = "bngsa_native_list_row_post";
        } else if (edition == 101) {
            _layout = "bngae_native_list_row_post";
        } else if (edition == 181) {
            _layout = "bnjp_native_list_row_post";
        } else if (edition == 171) {
            _layout = "bnkr_native_list_row_post";
        } else if (edition == 161) {
            _layout = "bnes_native_list_row_post";
        } else if (edition == 11) {
            _layout = "bnguk_native_list_row_post";
        } else if (edition == 151) {
            _layout = "bnde_native_list_row_post";
        } else if (edition == 8) {
            _layout = "noox_native_list_row_post";
        } else if (edition == 9) {
            _layout = "bnglobal_native_list_row_post";
        } else if (edition == 141) {
            _layout = "bnke_native_list_row_post";
        }

        return _layout;
    }

    /**
     * Settings state and language are applied before the first-install check. The flag is read and
     * then set to false before the referrer connection starts, so the install referrer is queried
     * once per install, even if that connection later fails.
     */
    public static void initStartupPrefs(Context context) {
        try {
            SettingItem.updateState(context);
        } catch (Exception ignored) {
        }
        try {
            applyLanguage(context);
        } catch (Exception ignored) {
        }
        try {
            boolean isFirstInstall = true;
            try {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                isFirstInstall = sp.getBoolean("app_first_install", true);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("app_first_install", false);
                editor.apply();
            } catch (Exception e) {
            }
            if (isFirstInstall) {
                com.android.installreferrer.api.InstallReferrerClient consentManager = com.android.installreferrer.api.InstallReferrerClient.newBuilder(context).build();
                consentManager.startConnection(new FrameHolder(8, consentManager, context));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Passes false where showPersistentDialog passes true; both go through Toaster.show with no
     * extra arguments.
     */
    public static void showDialogMessage(Context context, String message) {
        Toaster.show(context, message, false, null, null);
    }

    /**
     * Unlisted codes, including 7, 51 and 1991, keep the default unit.
     */
    public static String getReadNewsAd1(Activity host) {
        int _editionId = AppSettings.getEditionCode(host);
        String _unitId = "bnfr_readnews_v2_ad1";
        if (_editionId == 91) {
            _unitId = "bngbe_readnews_v2_ad1";
        } else if (_editionId == 121) {
            _unitId = "bnng_readnews_v2_ad1";
        } else if (_editionId == 131) {
            _unitId = "bnza_readnews_v2_ad1";
        } else if (_editionId == 21) {
            _unitId = "bngus_readnews_v2_ad1";
        } else if (_editionId == 61) {
            _unitId = "bngeg_readnews_v2_ad1";
        } else if (_editionId == 31) {
            _unitId = "bngca_readnews_v2_ad1";
        } else if (_editionId == 81) {
            _unitId = "bngma_readnews_v2_ad1";
        } else if (_editionId == 41) {
            _unitId = "bngau_readnews_v2_ad1";
        } else if (_editionId == 111) {
            _unitId = "bngflash_readnews_v2_ad1";
        } else if (_editionId == 71) {
            _unitId = "bngsa_readnews_v2_ad1";
        } else if (_editionId == 101) {
            _unitId = "bngae_readnews_v2_ad1";
        } else if (_editionId == 181) {
            _unitId = "bnjp_readnews_v2_ad1";
        } else if (_editionId == 171) {
            _unitId = "bnkr_readnews_v2_ad1";
        } else if (_editionId == 161) {
            _unitId = "bnes_readnews_v2_ad1";
        } else if (_editionId == 11) {
            _unitId = "bnguk_readnews_v2_ad1";
        } else if (_editionId == 151) {
            _unitId = "bnde_readnews_v2_ad1";
        } else if (_editionId == 8) {
            _unitId = "noox_readnews_v2_ad1";
        } else if (_editionId == 9) {
            _unitId = "bnglobal_readnews_v2_ad1";
        } else if (_editionId == 141) {
            _unitId = "bnke_readnews_v2_ad1";
        }

        return _unitId;
    }

    /**
     * Works on the application context. Once ads have started, a call only preloads a spare
     * interstitial. While the WebView initializer has not finished, the call returns without
     * setting the flag, so a later call can still start the SDK.
     */
    public static void initAds(Context context) {
        Context appContext = context.getApplicationContext();

        if (adsStarted) {
            InterstitialAdManager.preloadSpare(appContext);
            return;
        }

        if (!WebViewInitializer.initialized) {
            return;
        }

        // Set before the SDK starts so that every later call takes the preload branch above.
        adsStarted = true;

        AdLoader2.initAdSdk();

        AdGate.initRunning = true;
        // Schedules InitTask 6 to run 20 seconds later, while the startup thread runs; initStartMs
        // lets that thread measure how long initialization took.
        AdGate.handler.postDelayed(new InitTask(6), 20_000L);
        long initStartMs = SystemClock.uptimeMillis();
        try {
            new Thread(new StartupTask(appContext, initStartMs), "ads-init").start();
        } catch (Throwable t) {
            // When the startup thread cannot be created, InitTask 5 is posted to the handler at
            // once instead.
            AdGate.handler.post(new InitTask(5));
        }
    }

    /**
     * Both heights are in pixels. requestLayout applies them, since changing the layout params
     * alone does not trigger a new layout pass.
     */
    public static void resizeBars(Window window, int statusBarHeightPx, int navBarHeightPx) {
        try {
            View statusBarSpace = getOrCreateBar(window, "bn_status_bar_bg", Gravity.TOP);
            statusBarSpace.getLayoutParams().height = statusBarHeightPx;
            View navBarSpace = getOrCreateBar(window, "bn_nav_bar_bg", Gravity.BOTTOM);
            navBarSpace.getLayoutParams().height = navBarHeightPx;
            ((FrameLayout) window.getDecorView()).findViewWithTag("bn_status_bar_bg").requestLayout();
            ((FrameLayout) window.getDecorView()).findViewWithTag("bn_nav_bar_bg").requestLayout();
        } catch (Exception ignored) {
        }
    }

    /**
     * Same edition table as getReadNewsAd1, with the second unit's names.
     */
    public static String getReadNewsAd2(Activity host) {
        int _editionId = AppSettings.getEditionCode(host);
        String _unitId = "bnfr_readnews_v2_ad2";
        if (_editionId == 91) {
            _unitId = "bngbe_readnews_v2_ad2";
        } else if (_editionId == 121) {
            _unitId = "bnng_readnews_v2_ad2";
        } else if (_editionId == 131) {
            _unitId = "bnza_readnews_v2_ad2";
        } else if (_editionId == 21) {
            _unitId = "bngus_readnews_v2_ad2";
        } else if (_editionId == 61) {
            _unitId = "bngeg_readnews_v2_ad2";
        } else if (_editionId == 31) {
            _unitId = "bngca_readnews_v2_ad2";
        } else if (_editionId == 81) {
            _unitId = "bngma_readnews_v2_ad2";
        } else if (_editionId == 41) {
            _unitId = "bngau_readnews_v2_ad2";
        } else if (_editionId == 111) {
            _unitId = "bngflash_readnews_v2_ad2";
        } else if (_editionId == 71) {
            _unitId = "bngsa_readnews_v2_ad2";
        } else if (_editionId == 101) {
            _unitId = "bngae_readnews_v2_ad2";
        } else if (_editionId == 181) {
            _unitId = "bnjp_readnews_v2_ad2";
        } else if (_editionId == 171) {
            _unitId = "bnkr_readnews_v2_ad2";
        } else if (_editionId == 161) {
            _unitId = "bnes_readnews_v2_ad2";
        } else if (_editionId == 11) {
            _unitId = "bnguk_readnews_v2_ad2";
        } else if (_editionId == 151) {
            _unitId = "bnde_readnews_v2_ad2";
        } else if (_editionId == 8) {
            _unitId = "noox_readnews_v2_ad2";
        } else if (_editionId == 9) {
            _unitId = "bnglobal_readnews_v2_ad2";
        } else if (_editionId == 141) {
            _unitId = "bnke_readnews_v2_ad2";
        }

        return _unitId;
    }

    /**
     * Returns the per-edition default ad unit id.
     */
    public static String getBannerAdUnit(Context context) {
        // Codes without a branch, such as 7, 8 and 1991, get the default unit.
        int _editionId = AppSettings.getEditionCode(context);
        String _unitId = "ca-app-pub-0000000000000000/1000000015";
        if (_editionId == 91) {
            _unitId = "ca-app-pub-0000000000000000/1000000007";
        } else if (_editionId == 121) {
            _unitId = "ca-app-pub-0000000000000000/1000000009";
        } else if (_editionId == 131) {
            _unitId = "ca-app-pub-0000000000000000/1000000010";
        } else if (_editionId == 21) {
            _unitId = "ca-app-pub-0000000000000000/1000000003";
        } else if (_editionId == 61) {
            _unitId = "ca-app-pub-1111111111111111/2000000001";
        } else if (_editionId == 31) {
            _unitId = "ca-app-pub-0000000000000000/1000000004";
        } else if (_editionId == 81) {
            _unitId = "ca-app-pub-1111111111111111/2000000003";
        } else if (_editionId == 41) {
            _unitId = "ca-app-pub-0000000000000000/1000000005";
        } else if (_editionId == 111) {
            _unitId = "ca-app-pub-0000000000000000/1000000008";
        } else if (_editionId == 71) {
            _unitId = "ca-app-pub-1111111111111111/2000000002";
        } else if (_editionId == 101) {
            _unitId = "ca-app-pub-1111111111111111/2000000004";
        } else if (_editionId == 181) {
            _unitId = "ca-app-pub-0000000000000000/1000000014";
        } else if (_editionId == 171) {
            _unitId = "ca-app-pub-0000000000000000/1000000013";
        } else if (_editionId == 161) {
            _unitId = "ca-app-pub-0000000000000000/1000000013";
        } else if (_editionId == 11) {
            _unitId = "ca-app-pub-0000000000000000/1000000002";
        } else if (_editionId == 151) {
            _unitId = "ca-app-pub-0000000000000000/1000000012";
        } else if (_editionId == 9) {
            _unitId = "ca-app-pub-0000000000000000/1000000001";
        } else if (_editionId == 51) {
            _unitId = "ca-app-pub-0000000000000000/1000000006";
        } else if (_editionId == 141) {
            _unitId = "ca-app-pub-0000000000000000/1000000011";
        }

        return _unitId;
    }

    /**
     * The first hour comes from the maximum sleeping time and the second from the minimum; with
     * nothing stored this gives "23:00 – 07:00".
     */
    public static String getTimeRangeLabel(Context context) {
        int min = getMaxSleepingTime(context);
        int max = getMinSleepingTime(context);
        return formatHour(min) + " – " + formatHour(max);
    }

    /**
     * Unlisted codes, including 7, 51 and 1991, keep the default layout name.
     */
    public static String getRelatedLayout(Activity host) {
        int _editionId = AppSettings.getEditionCode(host);
        String _unitId = "bnfr_readnews_v2_realted";
        if (_editionId == 91) {
            _unitId = "bngbe_readnews_v2_realted";
        } else if (_editionId == 121) {
            _unitId = "bnng_readnews_v2_related";
        } else if (_editionId == 131) {
            _unitId = "bnza_readnews_v2_related";
        } else if (_editionId == 21) {
            _unitId = "bngus_readnews_v2_related";
        } else if (_editionId == 61) {
            _unitId = "bngeg_readnews_v2_realted";
        } else if (_editionId == 31) {
            _unitId = "bngca_readnews_v2_realted";
        } else if (_editionId == 81) {
            _unitId = "bngma_readnews_v2_realted";
        } else if (_editionId == 41) {
            _unitId = "bngau_readnews_v2_realted";
        } else if (_editionId == 111) {
            _unitId = "bngflash_readnews_v2_realted";
        } else if (_editionId == 71) {
            _unitId = "bngsa_readnews_v2_realted";
        } else if (_editionId == 101) {
            _unitId = "bngae_readnews_v2_realted";
        } else if (_editionId == 181) {
            _unitId = "bnjp_readnews_v2_related";
        } else if (_editionId == 171) {
            _unitId = "bnkr_readnews_v2_related";
        } else if (_editionId == 161) {
            _unitId = "bnes_readnews_v2_related";
        } else if (_editionId == 11) {
            _unitId = "bnguk_readnews_v2_related";
        } else if (_editionId == 151) {
            _unitId = "bnde_readnews_v2_related";
        } else if (_editionId == 8) {
            _unitId = "noox_readnews_v2_realted";
        } else if (_editionId == 9) {
            _unitId = "bnglobal_readnews_v2_realted";
        } else if (_editionId == 141) {
            _unitId = "bnke_readnews_v2_realted";
        }

        return _unitId;
    }

    /**
     * The wait ends at the later of the first-install time and the last interstitial plus 10800
     * seconds (3 hours). Example: the last interstitial one hour ago and an install time in the
     * past leave 7200 seconds; the result is never negative.
     */
    public static long getInterstitialRemainingSec(Context context) {
        long now = System.currentTimeMillis() / 1000;
        long installEnd = getFirstInstallTime(context);
        long cooldownEnd = PreferenceManager.getDefaultSharedPreferences(context)
                .getLong("interstitial", 0) + 10800L;
        long end = Math.max(installEnd, cooldownEnd);
        return Math.max(0L, end - now);
    }

    /**
     * Only drawables whose resource name starts with "ob_ic_" get 7 dp of padding, the round
     * background and the accent tint. Every other icon gets zero padding, no background and no
     * tint, so a reused ImageView loses the styling of a previous icon. If the name lookup throws,
     * only the image is set.
     */
    public static void setIconSafely(ImageView imageView, int iconResId) {
        try {
            imageView.setImageResource(iconResId);
            String entryName = imageView.getResources().getResourceEntryName(iconResId);
            boolean _isPlain = entryName.startsWith("ob_ic_");
            int _padding = 0;
            if (_isPlain) {
                float density = imageView.getResources().getDisplayMetrics().density;
                _padding = (int) (density * 7);
            }
            imageView.setPadding(_padding, _padding, _padding, _padding);
            imageView.setBackgroundResource(_isPlain ? R.drawable.ob_icon_background : 0);
            imageView.setImageTintList(_isPlain
                    ? ColorStateList.valueOf(imageView.getContext().getColor(R.color.brand_accent))
                    : null);
        } catch (Exception ignored) {
            try {
                imageView.setImageResource(iconResId);
            } catch (Exception ignored2) {
            }
        }
    }

    /**
     * Unlisted codes, including 7, 51 and 1991, keep the default name.
     */
    public static String getTopicsLayout(Context context) {
        int _editionId = AppSettings.getEditionCode(context);
        String _unitId = "bnfr_topics_list_native_advanced";

        if (_editionId == 91) {
            _unitId = "bngbe_topics_list_native_advanced";
        } else if (_editionId == 121) {
            _unitId = "bnng_topics_list_native_advanced";
        } else if (_editionId == 131) {
            _unitId = "bnza_topics_list_native_advanced";
        } else if (_editionId == 21) {
            _unitId = "bngus_topics_list_native_advanced";
        } else if (_editionId == 61) {
            _unitId = "bngeg_topics_list_native_advanced";
        } else if (_editionId == 31) {
            _unitId = "bngca_topics_list_native_advanced";
        } else if (_editionId == 81) {
            _unitId = "bngma_topics_list_native_advanced";
        } else if (_editionId == 41) {
            _unitId = "bngau_topics_list_native_advanced";
        } else if (_editionId == 111) {
            _unitId = "bngflash_topics_list_native_advanced";
        } else if (_editionId == 71) {
            _unitId = "bngsa_topics_list_native_advanced";
        } else if (_editionId == 101) {
            _unitId = "bngae_topics_list_native_advanced";
        } else if (_editionId == 181) {
            _unitId = "bnjp_topics_list_native_advanced";
        } else if (_editionId == 171) {
            _unitId = "bnkr_topics_list_native_advanced";
        } else if (_editionId == 161) {
            _unitId = "bnes_topics_list_native_advanced";
        } else if (_editionId == 11) {
            _unitId = "bnguk_topics_list_native_advanced";
        } else if (_editionId == 151) {
            _unitId = "bnde_topics_list_native_advanced";
        } else if (_editionId == 8) {
            _unitId = "noox_topics_list_native_advanced";
        } else if (_editionId == 9) {
            _unitId = "bnglobal_topics_list_native_advanced";
        } else if (_editionId == 141) {
            _unitId = "bnke_topics_list_native_advanced";
        }

        return _unitId;
    }

    /**
     * Unlike most layout helpers this table has its own key for code 1991; unlisted codes such as
     * 7 and 51 keep the default key.
     */
    public static String getInterstitialCappingKey(Context context) {
        String cappingKey = "bngfr_interstitial_prog_capping";
        int edition = getEditionCode(context);
        if (edition == 91) {
            cappingKey = "bngbe_interstitial_prog_capping";
        } else if (edition == 121) {
            cappingKey = "bnng_interstitial_prog_capping";
        } else if (edition == 131) {
            cappingKey = "bnza_interstitial_prog_capping";
        } else if (edition == 21) {
            cappingKey = "bngus_interstitial_prog_capping";
        } else if (edition == 61) {
            cappingKey = "bngeg_interstitial_prog_capping";
        } else if (edition == 31) {
            cappingKey = "bngca_interstitial_prog_capping";
        } else if (edition == 81) {
            cappingKey = "bngma_interstitial_prog_capping";
        } else if (edition == 41) {
            cappingKey = "bngau_interstitial_prog_capping";
        } else if (edition == 111) {
            cappingKey = "bngflash_interstitial_prog_capping";
        } else if (edition == 71) {
            cappingKey = "bngsa_interstitial_prog_capping";
        } else if (edition == 101) {
            cappingKey = "bngae_interstitial_prog_capping";
        } else if (edition == 181) {
            cappingKey = "bnjp_interstitial_prog_capping";
        } else if (edition == 171) {
            cappingKey = "bnkr_interstitial_prog_capping";
        } else if (edition == 161) {
            cappingKey = "bnes_interstitial_prog_capping";
        } else if (edition == 11) {
            cappingKey = "bnguk_interstitial_prog_capping";
        } else if (edition == 151) {
            cappingKey = "bnde_interstitial_prog_capping";
        } else if (edition == 8) {
            cappingKey = "noox_interstitial_prog_capping";
        } else if (edition == 1991) {
            cappingKey = "hmonews_interstitial_prog_capping";
        } else if (edition == 9) {
            cappingKey = "bnglobal_interstitial_prog_capping";
        } else if (edition == 141) {
            cappingKey = "bnke_interstitial_prog_capping";
        }
        return cappingKey;
    }

    /**
     * The decor view must be a FrameLayout or the cast throws. The bar is found by tag, so
     * repeated calls reuse one view; a new one spans the width with height 0 at the given edge,
     * and resizeBars sets its real height later. Added last, it draws over content at that edge.
     */
    public static View getOrCreateBar(Window window, String tag, int gravity) {
        FrameLayout decor = (FrameLayout) window.getDecorView();
        View bar = decor.findViewWithTag(tag);
        if (bar == null) {
            bar = new View(window.getContext());
            bar.setTag(tag);
            decor.addView(bar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, gravity));
        }
        return bar;
    }

    /**
     * Plays the enter animation on a view.
     */
    public static void animateIn(Context context, View view) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.view_enter);
        view.startAnimation(anim);
    }

    /**
     * Same table as getInterstitialCappingKey, with "_backup" added to each key.
     */
    public static String getInterstitialBackupKey(Activity host) {
        String cappingKey = "bngfr_interstitial_prog_capping_backup";
        int edition = getEditionCode(host);
        if (edition == 91) {
            cappingKey = "bngbe_interstitial_prog_capping_backup";
        } else if (edition == 121) {
            cappingKey = "bnng_interstitial_prog_capping_backup";
        } else if (edition == 131) {
            cappingKey = "bnza_interstitial_prog_capping_backup";
        } else if (edition == 21) {
            cappingKey = "bngus_interstitial_prog_capping_backup";
        } else if (edition == 61) {
            cappingKey = "bngeg_interstitial_prog_capping_backup";
        } else if (edition == 31) {
            cappingKey = "bngca_interstitial_prog_capping_backup";
        } else if (edition == 81) {
            cappingKey = "bngma_interstitial_prog_capping_backup";
        } else if (edition == 41) {
            cappingKey = "bngau_interstitial_prog_capping_backup";
        } else if (edition == 111) {
            cappingKey = "bngflash_interstitial_prog_capping_backup";
        } else if (edition == 71) {
            cappingKey = "bngsa_interstitial_prog_capping_backup";
        } else if (edition == 101) {
            cappingKey = "bngae_interstitial_prog_capping_backup";
        } else if (edition == 181) {
            cappingKey = "bnjp_interstitial_prog_capping_backup";
        } else if (edition == 171) {
            cappingKey = "bnkr_interstitial_prog_capping_backup";
        } else if (edition == 161) {
            cappingKey = "bnes_interstitial_prog_capping_backup";
        } else if (edition == 11) {
            cappingKey = "bnguk_interstitial_prog_capping_backup";
        } else if (edition == 151) {
            cappingKey = "bnde_interstitial_prog_capping_backup";
        } else if (edition == 8) {
            cappingKey = "noox_interstitial_prog_capping_backup";
        } else if (edition == 1991) {
            cappingKey = "hmonews_interstitial_prog_capping_backup";
        } else if (edition == 9) {
            cappingKey = "bnglobal_interstitial_prog_capping_backup";
        } else if (edition == 141) {
            cappingKey = "bnke_interstitial_prog_capping_backup";
        }
        return cappingKey;
    }

    /**
     * Passes true where showDialogMessage passes false.
     */
    public static void showPersistentDialog(Context context, String message) {
        Toaster.show(context, message, true, null, null);
    }

    /**
     * Plays the exit animation on a view.
     */
    public static void animateOut(Context context, View view) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.view_exit);
        view.startAnimation(anim);
    }

    /**
     * True only when the country's edition list has more than one entry; an error gives false.
     */
    public static Boolean hasMultipleEditions(Context context) {
        int countryId = AppSettings.getCountryId(context);
        try {
            if (AppDatabase.getCountryEditions(countryId).size() > 1) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row clashing on a unique key
     * is replaced instead of failing. The tracking thread is started even when the insert failed.
     */
    public static void trackSignUp(int firstId, String secondId) {
        try {
            SQLiteDatabase database = AppDatabase.database;
            try {
                ContentValues values = new ContentValues();
                values.put("id", firstId);
                values.put("title", secondId);
                database.insertWithOnConflict("TrackingSignUp", null, values, 5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            boolean apiReady = ApiClient.ready;
            TrackingThread trackingThread = new TrackingThread(secondId, 1, 0);
            trackingThread.start();
        } catch (Exception ignored) {
        }
    }

    /** The signed-in user's id as a number, 0 while nobody is signed in. */
    public static int getUserId(Context context) {
        try {
            // A user id that is missing or not a number also ends in the catch and gives 0.
            return Integer.parseInt(User.loadCurrentUser(context).getId());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Maps the running build's package name to its "*_app_package" key, or null. */
    public static String getAppPackageKey(ThemedActivity host) {
        try {
            switch (AppSettings.getPackageBrand(host)) {
                case "ma.safe.bnbefr":
                    return "befr_app_package";
                case "ma.safe.bnpremium":
                    return null;
                case "news.noox":
                    return "noox_app_package";
                case "ma.safe.bnflash":
                    return "flash_app_package";
                case "ma.hmo.news":
                    return "hmonews_app_package";
                case "ma.safe.bn":
                    return "bn_app_package";
                case "ma.safe.bnae":
                    return "ae_app_package";
                case "ma.safe.bnau":
                    return "au_app_package";
                case "ma.safe.bnca":
                    return "ca_app_package";
                case "ma.safe.bnde":
                    return "de_app_package";
                case "ma.safe.bneg":
                    return "eg_app_package";
                case "ma.safe.bnes":
                    return "es_app_package";
                case "ma.safe.bnfr":
                    return "fr_app_package";
                case "ma.safe.bnjp":
                    return "jp_app_package";
                case "ma.safe.bnke":
                    return "ke_app_package";
                case "ma.safe.bnkr":
                    return "kr_app_package";
                case "ma.safe.bnma":
                    return "ma_app_package";
                case "ma.safe.bnsa":
                    return "sa_app_package";
                case "ma.safe.bnuk":
                    return "uk_app_package";
                case "ma.safe.bnus":
                    return "us_app_package";
                case "ma.safe.bnza":
                    return "za_app_package";
                case "ma.safe.bnnigeria":
                    return "ng_app_package";
                default:
                    return null;
            }
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Only the prefix is checked; a null id throws.
     */
    public static boolean isFbAdsPlacement(String placementId) {
        return placementId.startsWith("fbads_");
    }

    /**
     * Each call builds a new logger. Once a logger is in the disabled set the event is dropped; an
     * error while logging is handed to DisabledClasses.report instead of reaching the caller.
     */
    public static void logFacebookEvent(Context context, String event) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(context);
        if (DisabledClasses.disabled.contains(logger)) {
            return;
        }
        try {
            logger.logEvent(event, null);
        } catch (Throwable t) {
            DisabledClasses.report(logger, t);
        }
    }

    /**
     * The 4 equals the length of ".dev", so a debug package maps to the same edition as its
     * release package in every helper that switches on the package name.
     */
    public static String getPackageBrand(Context context) {
        String pkg = context.getPackageName();
        return pkg.endsWith(".dev") ? DialogUtils2.dropSuffix(4, 0, pkg) : pkg;
    }

    /**
     * True when the SIM country code belongs to the edition, either through the
     * remote "gps_countries" list or through the edition's own countries.
     */
    public static boolean isGpsCountry(Context context, int edition, String simCode) {
        if (simCode == null) return false;
        // Codes are compared in upper case with "UK" treated as "GB", both here and for the remote
        // list, so " uk " matches an edition listing "GB".
        String code = simCode.trim().toUpperCase(Locale.ROOT);
        if (code.equals("UK")) code = "GB";
        try {
            // A match in the remote list returns true for any edition, before the edition's own
            // list is checked.
            String extra = AppConfig.get(context, "gps_countries");
            if (!extra.isEmpty()) {
                for (String c : extra.split(",")) {
                    String t = c.trim().toUpperCase(Locale.ROOT);
                    if (t.equals("UK")) t = "GB";
                    if (!t.isEmpty() && t.equals(code)) return true;
                }
            }
        } catch (Exception ignored) {
        }
        String[] onlyMe = {};
        switch (edition) {
            case 7:
            case 9:
                onlyMe = new String[]{"FR", "US", "GB", "BE", "CA", "AU",
                        "AE", "SA", "EG", "MA", "NG", "ZA", "KE",
                        "IT", "ES", "BR", "PL", "RO", "RU", "UA", "SE", "NL"}; break;
            case 11:  onlyMe = new String[]{"GB"}; break;
            case 21:  onlyMe = new String[]{"US"}; break;
            case 31:  onlyMe = new String[]{"CA"}; break;
            case 41:  onlyMe = new String[]{"AU"}; break;
            case 51:  onlyMe = new String[]{"FR"}; break;
            case 61:  onlyMe = new String[]{"SA"}; break;
            case 71:  onlyMe = new String[]{"EG"}; break;
            case 81:  onlyMe = new String[]{"MA"}; break;
            case 91:  onlyMe = new String[]{"BE"}; break;
            case 101: onlyMe = new String[]{"AE"}; break;
            case 111: onlyMe = new String[]{"FR"}; break;
            case 121: onlyMe = new String[]{"NG"}; break;
            case 131: onlyMe = new String[]{"ZA"}; break;
            case 141: onlyMe = new String[]{"KE"}; break;
            case 151: onlyMe = new String[]{"DE"}; break;
            case 161: onlyMe = new String[]{"ES"}; break;
            case 171: onlyMe = new String[]{"KR"}; break;
            case 181: onlyMe = new String[]{"JP"}; break;
            // Codes with no list, such as 8 and 1991, return false unless the remote list matched.
            default:                         return false;
        }
        return Arrays.asList(onlyMe).contains(code);
    }

    public static void trackRetentionEvent(Context context, String event, String suffix) {
        // Does nothing without analytics consent; otherwise the event is sent on a new
        // FeedbackSender thread.
        if (!AnalyticsHelper.isConsentGranted()) return;
        try {
            new FeedbackSender(3, context, event, suffix).start();
        } catch (Exception ignored) {
        }
    }

    /**
     * Maps the running build's package name to its edition code, 0 for an
     * unknown package.
     */
    public static int getEditionCode(Context context) {
        int editionId;
        try {
            // Premium maps to 7, the two global packages to 8 and 9, and each country package to a
            // code ending in 1; 0 for an unknown package or on error.
            switch (getPackageBrand(context)) {
                case "ma.safe.bnbefr":    editionId = 91;   break;
                case "ma.safe.bnpremium": editionId = 7;    break;
                case "news.noox":         editionId = 8;    break;
                case "ma.safe.bnflash":   editionId = 111;  break;
                case "ma.hmo.news":       editionId = 1991; break;
                case "ma.safe.bn":        editionId = 9;    break;
                case "ma.safe.bnae":      editionId = 101;  break;
                case "ma.safe.bnau":      editionId = 41;   break;
                case "ma.safe.bnca":      editionId = 31;   break;
                case "ma.safe.bnde":      editionId = 151;  break;
                case "ma.safe.bneg":      editionId = 71;   break;
                case "ma.safe.bnes":      editionId = 161;  break;
                case "ma.safe.bnfr":      editionId = 51;   break;
                case "ma.safe.bnjp":      editionId = 181;  break;
                case "ma.safe.bnke":      editionId = 141;  break;
                case "ma.safe.bnkr":      editionId = 171;  break;
                case "ma.safe.bnma":      editionId = 81;   break;
                case "ma.safe.bnsa":      editionId = 61;   break;
                case "ma.safe.bnuk":      editionId = 11;   break;
                case "ma.safe.bnus":      editionId = 21;   break;
                case "ma.safe.bnza":      editionId = 131;  break;
                case "ma.safe.bnnigeria": editionId = 121;  break;
                default:                  editionId = 0;    break;
            }
        } catch (Exception ignored) {
            editionId = 0;
        }
        return editionId;
    }

    public static boolean isCommentsHidden(Context context) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            // False when unset or on error.
            return sp.getBoolean("hidecomment", false);
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Counts app opens in "open_app". On the first run the count becomes 1 and the first-install
     * event is logged; since the stored timestamp is still 0, the day check also passes, the count
     * becomes 2 and the retention event is logged too. Each later run more than a day after the
     * stored time adds one and logs, up to 3; from 4 on nothing changes.
     */
    public static void trackAppOpen(SplashActivity host) {
        try {
            long now = Calendar.getInstance().getTime().getTime() / 1000;
            Long firstInstall = 0L;
            try {
                firstInstall = PreferenceManager.getDefaultSharedPreferences(host).getLong("trackfirstinstallapp", 0);
            } catch (Exception ignored) {
            }
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(host);
            SharedPreferences.Editor editor = sp.edit();
            int openCount = sp.getInt("open_app", 0);
            if (openCount == 0) {
                openCount = 1;
                logFacebookEvent(host, "open_app_retention");
                trackRetentionEvent(host, "open_app_retention", "first_install");
            }
            if (now - firstInstall > 86400 && openCount > 0 && openCount < 4) {
                try {
                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(host).edit();
                    editor2.putLong("trackfirstinstallapp", now);
                    editor2.commit();
                } catch (Exception ignored) {
                }
                openCount += 1;
            }
            editor.putInt("open_app", openCount);
            editor.commit();
            if (openCount > 1 && openCount < 4) {
                logFacebookEvent(host, "open_app_retention");
                trackRetentionEvent(host, "open_app_retention", "install_retention");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * With the flag off, only availability matters. With it on, a non-featured item gives false.
     * Any exception gives false.
     */
    public static boolean isPaidOrAdAllowed(News _new, boolean _param) {
        try {
            if (!_param) {
                return _new.isAvailable();
            } else if (_new.isFeatured()) {
                return _new.isAvailable();
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * The 0.5 threshold splits colors into light and dark for choosing dark or light bar icons.
     */
    public static boolean isLightColor(int color) {
        return ColorUtil.luminance(color) > 0.5;
    }

    /**
     * Each counter update has its own catch, so one failing tracker does not stop the others.
     */
    public static void recordNewsStats(Context context, News n) {
        try {
            AppDatabase.trackCityNews(true, n.getLocal().getId(), n.getId(), AppSettings.getCountryId(context), AppSettings.getEditionId(context));
        } catch (Exception ignored) {
        }
        try {
            AppDatabase.trackTopicRatio(n.getTopic().getId(), n.getId(), true);
        } catch (Exception ignored) {
        }
        // Keywords are split on commas and empty pieces are skipped; a keyword repeated in the
        // list is counted once per occurrence.
        for (String key : n.getKeywords().split(",")) {
            if (!key.isEmpty()) {
                try {
                    AppDatabase.trackKeyword(n, key);
                } catch (Exception ignored) {
                }
            }
        }
        // Only breaking state 2 counts toward the breaking ratio.
        if (n.getBreakingState() == 2) {
            try {
                AppDatabase.trackRatio(Ratio.BREAKING, n.getId(), true);
            } catch (Exception ignored) {
            }
        }
        if (n.isVideo()) {
            try {
                AppDatabase.trackRatio(Ratio.VIDEOS, n.getId(), true);
            } catch (Exception ignored) {
            }
        }
        String dateStr = n.getTemps();
        long remaining = -1;
        if (dateStr != null) {
            String t = dateStr.trim();
            if (!t.isEmpty()) {
                // Numeric strings below 10^11 are read as seconds and scaled: "1700000000" becomes
                // 1700000000000 ms; larger numbers are taken as milliseconds. Text in "yyyy-MM-dd
                // HH:mm:ss" form is parsed in the device's time zone.
                if (t.matches("\\d{1,15}")) {
                    long v = Long.parseLong(t);
                    if (v > 0) remaining = v < 100000000000L ? v * 1000L : v;
                } else {
                    try {
                        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                        Date d = f.parse(t);
                        if (d != null) remaining = d.getTime();
                    } catch (java.text.ParseException | RuntimeException ignored) {
                    }
                }
            }
        }
        // When the time could not be read, remaining stays -1 and the age is far above 60 seconds,
        // so nothing is counted. A time in the future gives a negative age and is counted as
        // latest.
        long secondsAgo = (new Date().getTime() - remaining) / 1000;
        if (secondsAgo <= 60) {
            try {
                AppDatabase.incrementNewsRatio(Ratio.LATEST, n.getId());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Code 9 gets a name of a different shape; unlisted codes such as 7 and 51 keep the default.
     */
    public static String getBannerLayout(Context context) {
        int _editionId = AppSettings.getEditionCode(context);
        String _layout = "bng_fr_list_row_banner";
        if (_editionId == 91) {
            _layout = "bng_befr_list_row_banner";
        } else if (_editionId == 1991) {
            _layout = "hmonews_list_row_banner";
        } else if (_editionId == 121) {
            _layout = "bnng_list_row_banner";
        } else if (_editionId == 131) {
            _layout = "bnza_list_row_banner";
        } else if (_editionId == 21) {
            _layout = "bng_us_list_row_banner";
        } else if (_editionId == 61) {
            _layout = "bng_eg_list_row_banner";
        } else if (_editionId == 31) {
            _layout = "bng_ca_list_row_banner";
        } else if (_editionId == 81) {
            _layout = "bng_ma_list_row_banner";
        } else if (_editionId == 41) {
            _layout = "bng_au_list_row_banner";
        } else if (_editionId == 111) {
            _layout = "bng_flash_list_row_banner";
        } else if (_editionId == 71) {
            _layout = "bng_sa_list_row_banner";
        } else if (_editionId == 101) {
            _layout = "bng_ae_list_row_banner";
        } else if (_editionId == 181) {
            _layout = "bnjp_list_row_banner";
        } else if (_editionId == 171) {
            _layout = "bnkr_list_row_banner";
        } else if (_editionId == 161) {
            _layout = "bnes_list_row_banner";
        } else if (_editionId == 11) {
            _layout = "bng_uk_list_row_banner";
        } else if (_editionId == 151) {
            _layout = "bnde_list_row_banner";
        } else if (_editionId == 8) {
            _layout = "noox_list_row_banner";
        } else if (_editionId == 9) {
            _layout = "bnglobal_banner_news_row";
        } else if (_editionId == 141) {
            _layout = "bnke_list_row_banner";
        }
        return _layout;
    }

    /**
     * True when setting 19 is on, when on mobile data with setting 17 on, or
     * when the battery is under 16% with setting 18 on.
     */
    public static boolean isLowBatteryOrSlowNetwork(Context context) {
        // Setting 19 blocks on its own; the other two rules each need their own setting turned on.
        if (SettingItem.readSetting(19,
                context, Boolean.FALSE)) {
            return true;
        }

        ConnectivityManager connManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getActiveNetworkInfo();
        if (mWifi != null && mWifi.isConnected()) {
            // Only an active, connected mobile-data network counts; Wi-Fi and no connection fall
            // through to the battery rule.
            if (mWifi.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (SettingItem.readSetting(17,
                        context, Boolean.FALSE)) {
                    return true;
                }
            }
        }

        int batteryLevel = 100;
        try {
            // Registering a null receiver for the sticky battery broadcast returns the last
            // battery intent without subscribing to it.
            Intent batteryIntent = context.registerReceiver(null, new
                    IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int level = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
            int scale = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;
            // Example: level 15 of scale 100 gives 15, which is low. Without an intent both values
            // are -1 and the result is 100; a scale of 0 gives an infinite float that the cast
            // turns into Integer.MAX_VALUE, so neither case counts as low.
            batteryLevel = (int) (((float) level / (float) scale) * 100.0f);

        } catch (Exception er) {
        }

        return batteryLevel < 16 && SettingItem.readSetting(18,
                context, Boolean.FALSE);

    }

    /**
     * Records when an interstitial was shown; the "interstitial" timestamp
     * starts the gap before the next one.
     */
    public static void markInterstitialShown(Context context) {
        // The first write has its own catch; the "interstitial" write below is not guarded, so a
        // failure there reaches the caller and skips the spare cleanup.
        try {
            long now = System.currentTimeMillis() / 1000;
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putLong("theLastInterstitalImpression", now);
            editor.commit();
        } catch (Exception ignored) {
        }
        long now = System.currentTimeMillis() / 1000;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong("interstitial", now);
        editor.commit();
        // A new gap has just started, so the spare ad is dropped and preloading stops; each call
        // gives the same reason text.
        InterstitialAdManager.dropSpare("interstitial shown, gap starts");
        InterstitialAdManager.stopPreload("interstitial shown, gap starts");
    }

    /**
     * Returns true when no interstitial wait time remains.
     */
    public static boolean isInterstitialCooldownOver(Context context) {
        return getInterstitialRemainingSec(context) <= 0;
    }

    /**
     * Accepts "fbads_" placements, and AdMob units whose publisher matches this
     * app's AdMob app id.
     */
    public static boolean isValidAdUnit(Context context, String adUnit) {
        if (adUnit == null) return false;
        String trimmed = adUnit.trim();
        if (trimmed.startsWith("fbads_")) return true;
        // Example: "ca-app-pub-123/456" captures "123", and the unit is accepted only when the
        // app's AdMob app id starts with "ca-app-pub-123~". Surrounding spaces are trimmed first.
        Matcher m = Pattern.compile("^ca-app-pub-(\\d+)/\\d+$").matcher(trimmed);
        if (!m.matches()) return false;
        String appId = context.getString(R.string.admob_app_id);
        return appId.startsWith("ca-app-pub-" + m.group(1) + "~");
    }

    public static boolean ensureWebViewAvailable() {
        // Only success is remembered; a false result is not stored, so every later call checks
        // again.
        if (webViewReady) return true;
        try {
            // no usable WebView provider installed
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && WebView.getCurrentWebViewPackage() == null) {
                return false;
            }
            CookieManager.getInstance(); // fails when the WebView cannot be loaded
            webViewReady = true;
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Video items open VideoActivity and all others ReadNewsActivity.
     */
    public static Class getReaderClass(News _news) {
        Class _class = ReadNewsActivity.class;
        if (_news.isVideo()) {
            _class = VideoActivity.class;
        }
        return _class;
    }

    public static boolean isMediaUrl(String url) {
        String _dailyMotionRegex = "^.+dailymotion.com\\/(video|hub)\\/([^_]+)[^#]*(#video=([^_&]+))?";
        String _type = "";
        // replace removes every "m." in the URL, not only a leading mobile host, before the
        // YouTube check.
        if (isYoutubeUrl(url.replace("m.", ""))) {
            _type = "video";
        } else if (!url.isEmpty() && url.matches(_dailyMotionRegex)) {
            _type = "video";
        } else {
            // The extension is the text after the last dot, compared exactly, so "clip.mp4?x=1"
            // gives "mp4?x=1" and is not treated as video. An empty URL gives an empty extension
            // and false.
            String[] splits = url.split("\\.");
            String _ext = splits[splits.length - 1];

            if (_ext.equals("mp4") || _ext.equals("flv") || _ext.equals("m4a")
                    || _ext.equals("3gp") || _ext.equals("mkv")) {
                _type = "video";
            } else if (_ext.equals("mp3") || _ext.equals("ogg")) {
                _type = "audio";
            } else if (_ext.equals("jpg") || _ext.equals("png") || _ext.equals("gif")) {
                _type = "photo";
            }
        }
        // Audio and photo types are detected, but only video yields true.
        if (_type.equals("video")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Walks down to the deepest visible, opaque child under the given point and
     * returns the first fully opaque background color found from there upwards,
     * or the default color when none qualifies.
     */
    public static int findBackgroundColor(int i, int j, int defaultColor, View mainRoot) {
        // The stack records the path from the root down to the deepest child under the point.
        // Children are tried from last to first, the order in which they are drawn on top. Scroll
        // offsets are added and the point is moved into the child's coordinates before descending.
        ArrayList<View> stack = new ArrayList<>();
        stack.add(mainRoot);
        while (mainRoot instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) mainRoot;
            mainRoot = null;
            for (int a = vg.getChildCount() - 1; a >= 0; a--) {
                View child = vg.getChildAt(a);
                int x = i + vg.getScrollX();
                int y = j + vg.getScrollY();
                // A child qualifies only when visible, with alpha above 0.9, and containing the
                // point; for each parent the first qualifying child ends that level's search.
                if (child.getVisibility() == View.VISIBLE && child.getAlpha() > 0.9f
                        && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()) {
                    mainRoot = child;
                    i = x - child.getLeft();
                    j = y - child.getTop();
                    break;
                }
            }
            if (mainRoot == null) break;
            stack.add(mainRoot);
        }
        Integer found = null;
        // Walks from the deepest view up to the root. A translucent background such as 0x80FFFFFF
        // is skipped and its parent is tried next, so only a fully opaque color is returned.
        for (int k = stack.size() - 1; k >= 0; k--) {
            Drawable bg = stack.get(k).getBackground();
            found = null;
            try {
                if (bg instanceof ColorDrawable) {
                    found = ((ColorDrawable) bg).getColor();
                } else if (bg instanceof com.google.android.material.shape.MaterialShapeDrawable) {
                    ColorStateList csl = ((com.google.android.material.shape.MaterialShapeDrawable) bg).getFillColor();
                    if (csl != null) found = csl.getDefaultColor();
                } else if (bg instanceof GradientDrawable) {
                    ColorStateList csl = ((GradientDrawable) bg).getColor();
                    if (csl != null) found = csl.getDefaultColor();
                }
            } catch (Exception ignored) {
            }
            if (found != null && Color.alpha(found) == 255) return found;
            found = null;
        }
        return found != null ? found : defaultColor;
    }

    public static boolean isYoutubeUrl(String _url) {
        boolean isYoutubeUrl = false;
        String _URLRegex = "^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+";
        if (!_url.isEmpty() && _url.matches(_URLRegex)) {
            isYoutubeUrl = true;
        }
        return (isYoutubeUrl && !_url.isEmpty());
    }

    /**
     * Returns the saved edition id, or the one derived from the package's
     * edition code when none is saved.
     */
    public static int getEditionId(Context context) {
        int _editionId = 0;
        try {
            _editionId = PreferenceManager.getDefaultSharedPreferences(context).getInt("edition", 0);
        } catch (Exception er) {
        }
        // A saved edition above 0 is returned as is.
        if (_editionId > 0) {
            try {
                _editionId = PreferenceManager.getDefaultSharedPreferences(context).getInt("edition", 0);
            } catch (Exception er) {
            }
            return _editionId;
        }

        _editionId = 0;
        int packageEditionId = AppSettings.getEditionCode(context);
        // Package codes 0, 7, 8 and 9 take the edition of the saved country, or 0 when no country
        // is saved, since the null result then throws into the catch.
        if (packageEditionId < 10) {
            try {
                CountryModel country = AppSettings.loadCountry(context);
                _editionId = country.getEdition();
            } catch (Exception er) {
            }

        } else if (packageEditionId == 51 || packageEditionId == 91 ||
                packageEditionId == 111) {
            return 2;
        } else if (packageEditionId == 61 || packageEditionId == 71 ||
                packageEditionId == 81 || packageEditionId == 101
                || packageEditionId == 1991) {
            return 3;
        } else if (packageEditionId == 151) {
            return 4;
        } else if (packageEditionId == 161) {
            return 5;
        } else if (packageEditionId == 171) {
            return 6;
        } else if (packageEditionId == 181) {
            return 7;
        } else {
            // Remaining country packages, such as 11, 21, 31, 41, 121, 131 and 141, get edition 1.
            return 1;
        }
        return _editionId;
    }

    /**
     * False when unset or on error.
     */
    public static boolean isOkEdition(Context context) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getBoolean("okedition", false);
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Package codes below 10 use the saved country's id, 0 when none. Country packages have fixed
     * ids; 51 and 111 share 6, and 81 and 1991 share 1. Any other code gives 0.
     */
    public static int getCountryId(Context context) {
        int packageEditionId = AppSettings.getEditionCode(context);
        if (packageEditionId < 10) {
            try {
                CountryModel country = AppSettings.loadCountry(context);
                return country.getId();
            } catch (Exception er) {
                return 0;
            }
        } else if (packageEditionId == 11) {
            return 4;
        } else if (packageEditionId == 21) {
            return 5;
        } else if (packageEditionId == 31) {
            return 43;
        } else if (packageEditionId == 41) {
            return 64;
        } else if (packageEditionId == 51) {
            return 6;
        } else if (packageEditionId == 61) {
            return 3;
        } else if (packageEditionId == 71) {
            return 2;
        } else if (packageEditionId == 81) {
            return 1;
        } else if (packageEditionId == 91) {
            return 93;
        } else if (packageEditionId == 101) {
            return 34;
        } else if (packageEditionId == 111) {
            return 6;
        } else if (packageEditionId == 121) {
            return 26;
        } else if (packageEditionId == 131) {
            return 61;
        } else if (packageEditionId == 141) {
            return 71;
        } else if (packageEditionId == 151) {
            return 10;
        } else if (packageEditionId == 161) {
            return 30;
        } else if (packageEditionId == 171) {
            return 112;
        } else if (packageEditionId == 181) {
            return 11;
        } else if (packageEditionId == 1991) {
            return 1;
        }
        return 0;

    }

    /**
     * Stores the given join time as it is, with no unit conversion.
     */
    public static void saveJoinTime(Context context, Long joinTime) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putLong("timejoinedtheapp_friend", joinTime);
            editor.commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * Children are deleted before their directory because File.delete fails on a non-empty
     * directory. listFiles returns null for plain files and unreadable directories, so those are
     * just deleted. Each delete result is ignored, so a partial failure leaves files behind
     * without notice.
     */
    public static void deleteRecursively(File f) {
        if (f == null) return;
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) deleteRecursively(c);
        }
        //noinspection ResultOfMethodCallIgnored
        f.delete();
    }

    /**
     * Codes without a branch, such as 7, 51 and 1991 here, keep the default name.
     */
    public static String getNativeListRow(Context context, String _suffix) {
        int _editionId = AppSettings.getEditionCode(context);
        String _native = "bngfr_native_advanced_list_row";
        if (_editionId == 91) {
            _native = "bngbefr_native_advanced_list_row";
        } else if (_editionId == 121) {
            _native = "bnng_native_advanced_list_row";
        } else if (_editionId == 131) {
            _native = "bnza_native_advanced_list_row";
        } else if (_editionId == 21) {
            _native = "bngus_native_advanced_list_row";
        } else if (_editionId == 61) {
            _native = "bngeg_native_advanced_list_row";
        } else if (_editionId == 31) {
            _native = "bngca_native_advanced_list_row";
        } else if (_editionId == 81) {
            _native = "bngma_native_advanced_list_row";
        } else if (_editionId == 41) {
            _native = "bngau_native_advanced_list_row";
        } else if (_editionId == 111) {
            _native = "bnflash_native_advanced_list_row";
        } else if (_editionId == 71) {
            _native = "bngsa_native_advanced_list_row";
        } else if (_editionId == 101) {
            _native = "bngae_native_advanced_list_row";
        } else if (_editionId == 181) {
            _native = "bnjp_native_advanced_list_row";
        } else if (_editionId == 171) {
            _native = "bnkr_native_advanced_list_row";
        } else if (_editionId == 161) {
            _native = "bnes_native_advanced_list_row";
        } else if (_editionId == 11) {
            _native = "bnguk_native_advanced_list_row";
        } else if (_editionId == 151) {
            _native = "bnde_native_advanced_list_row";
        } else if (_editionId == 1991) {
            _native = "hmonews_native_advanced_list_row";
        } else if (_editionId == 8) {
            _native = "noox_native_advanced_list_row";
        } else if (_editionId == 9) {
            _native = "bnglobal_advanced_list_row";
        } else if (_editionId == 141) {
            _native = "bnke_native_advanced_list_row";
        }

        // Only "backup" changes the result. Codes missing from this list, such as 61, 71, 81, 101,
        // 1991 and 8, keep their normal row name even when asked for the backup.
        if (_suffix.equals("backup")) {
            if (_editionId == 91) {
                _native = "bngbefr_newslist_backup";
            } else if (_editionId == 121) {
                _native = "bnng_newslist_backup";
            } else if (_editionId == 131) {
                _native = "bnza_newslist_backup";
            } else if (_editionId == 21) {
                _native = "bnus_newslist_backup";
            } else if (_editionId == 31) {
                _native = "bnca_newslist_backup";
            } else if (_editionId == 41) {
                _native = "bnau_newslist_backup";
            } else if (_editionId == 111) {
                _native = "bnflash_newslist_backup";
            } else if (_editionId == 181) {
                _native = "bnjp_newslist_backup";
            } else if (_editionId == 171) {
                _native = "bnkr_newslist_backup";
            } else if (_editionId == 161) {
                _native = "bnes_newslist_backup";
            } else if (_editionId == 11) {
                _native = "bnuk_newslist_backup";
            } else if (_editionId == 151) {
                _native = "bnde_newslist_backup";
            } else if (_editionId == 9) {
                _native = "bnglobal_newslist_backup";
            } else if (_editionId == 51) {
                _native = "bnfr_newslist_backup";
            } else if (_editionId == 141) {
                _native = "bnke_newslist_backup";
            }
        }

        return _native;

    }

    /**
     * Sets the "warningblock" flag with a blocking commit.
     */
    public static void setWarningBlock(Context context) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean("warningblock", true);
            editor.commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * Posts the multipart body to the URL with the given timeout in seconds and
     * returns the response body as a string.
     */
    public static String postMultipart(String url, MultipartBody body, int timeoutSec) {
        try {
            // permitAll lifts the calling thread's StrictMode policy, so this blocking call is not
            // flagged even on the main thread; the relaxed policy stays on that thread after the
            // method returns.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // builder carrying over every setting of the shared client
            OkHttpClient base = httpClient;
            OkHttpClient.Builder builder = base.newBuilder();
            long timeout = timeoutSec;
            // The same limit applies to connecting, writing and reading, each counted separately;
            // a value of 0 means no limit in OkHttp.
            builder.connectTimeout(timeout, java.util.concurrent.TimeUnit.SECONDS);
            builder.writeTimeout(timeout, java.util.concurrent.TimeUnit.SECONDS);
            builder.readTimeout(timeout, java.util.concurrent.TimeUnit.SECONDS);
            OkHttpClient client = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(UrlBuilder.serverUrl(url));
            requestBuilder.post(body);
            Request request = requestBuilder.build();
            // The call is synchronous and wrapped by Firebase Performance for timing. The status
            // code is not checked, so an error response also returns its body text.
            ResponseBody responseBody = FirebasePerfOkHttpClient.execute(client.newCall(request)).body();
            okio.BufferedSource source = responseBody.source();
            String result;
            try {
                MediaType contentType = responseBody.contentType();
                Charset charset = null;
                if (contentType != null) {
                    // The first "charset" parameter, the name compared without case.
                    String charsetName = contentType.parameter("charset");
                    if (charsetName != null) {
                        try {
                            charset = Charset.forName(charsetName);
                        } catch (IllegalArgumentException e) {
                            charset = null;
                        }
                    }
                }
                // UTF-8 is used when the content type has no charset or names an unknown one; a
                // byte-order mark in the body takes precedence over both.
                if (charset == null) {
                    charset = kotlin.text.Charsets.UTF_8;
                }
                result = source.readString(_UtilJvmKt.readBomAsCharset(source, charset));
            } catch (Throwable t) {
                if (source != null) {
                    try {
                        source.close();
                    } catch (Throwable closeError) {
                        kotlin.ExceptionsKt.addSuppressed(t, closeError);
                    }
                }
                // The source is closed on the failure path too, with a close error attached as
                // suppressed, before the original error is rethrown.
                throw t;
            }
            source.close();
            return result;
        } catch (Throwable t) {
            // sneakyThrow rethrows checked exceptions such as IOException without a throws clause,
            // so callers receive them unwrapped.
            throw sneakyThrow(t);
        }
    }

    /**
     * Blocking download with a 2-second connect and 3-second read limit. Returns null when the
     * connection or decoding fails, or when the data is not an image BitmapFactory can read; the
     * close in finally also runs when no stream was opened and its error is swallowed.
     */
    public static Bitmap downloadBitmap(String path) {
        Bitmap bitmap = null;
        InputStream istream = null;
        try {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        } catch (Exception ignored) {
        }
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(path).openConnection());
            urlConnection.setConnectTimeout(2000);
            urlConnection.setReadTimeout(3000);
            urlConnection.connect();
            istream = urlConnection.getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(istream);
            } catch (Exception ignored) {
            }
        } catch (Exception e) {
        } finally {
            try {
                istream.close();
            } catch (Exception e) {
            }
        }

        return bitmap;
    }

    /**
     * Clearing the login flag and clearing the WeatherDash table are independent; a failure in the
     * first does not stop the second.
     */
    public static void clearLoginState(Context context) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean("loggedin", false);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ExecutorService _threadPoolExecutor = BackgroundTask4.executor;
            AppDatabase.getInstance(context);
            AppDatabase.database.execSQL("DELETE FROM WeatherDash ");
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs the token through the cipher with the fixed key and IV and discards
     * the result.
     */
    @SuppressWarnings("unused")
    public static void verifyCipher(String token) throws Exception {
        WidgetConfig scrambler = new WidgetConfig("REPLACE_WITH_KEY", "REPLACE_WITH_IV_");
        new String(scrambler.encrypt(token));
    }

    /**
     * Clears stored login state and user data before signing out of Firebase and Facebook, then
     * opens the dashboard, adding isSpammer=yes when asked. No new-task flag is set, so callers
     * pass an Activity context.
     */
    public static void logOut(Context context, boolean spammer) {

        AppSettings.clearLoginState(context);
        User.clearUserData(context);
        try {
            FirebaseAuth.getInstance().signOut();
        } catch (Exception ignored) {
        }
        try {
            com.facebook.login.LoginManager.getInstance().logOut();
        } catch (Exception ignored) {
        }
        Intent intent = new Intent(context, DashboardActivity.class);
        if (spammer)
            intent.putExtra("isSpammer", "yes");
        context.startActivity(intent);


    }

    /**
     * Sets a user property named by the first string to the second value rather than logging an
     * event, and does so only with analytics consent.
     */
    public static void logFirebaseEvent(Context context, String event, String screen) {
        if (!AnalyticsHelper.isConsentGranted()) return;
        try {
            FirebaseAnalytics.getInstance(context).setUserProperty(event, screen);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the per-edition ad unit id.
     */
    public static String getInterstitialAdUnit(Context context) {
        // Codes without a branch, such as 7 and 1991, get the last unit.
        int editionCode = AppSettings.getEditionCode(context);
        if (editionCode == 91)
            return "ca-app-pub-0000000000000000/1000000022";
        else if (editionCode == 21)
            return "ca-app-pub-0000000000000000/1000000019";
        else if (editionCode == 121)
            return "ca-app-pub-0000000000000000/1000000024";
        else if (editionCode == 111)
            return "ca-app-pub-0000000000000000/1000000023";
        else if (editionCode == 131)
            return "ca-app-pub-0000000000000000/1000000025";
        else if (editionCode == 61)
            return "ca-app-pub-1111111111111111/2000000005";
        else if (editionCode == 31)
            return "ca-app-pub-0000000000000000/1000000020";
        else if (editionCode == 81)
            return "ca-app-pub-1111111111111111/2000000007";
        else if (editionCode == 71)
            return "ca-app-pub-1111111111111111/2000000006";
        else if (editionCode == 101)
            return "ca-app-pub-1111111111111111/2000000008";
        else if (editionCode == 181)
            return "ca-app-pub-0000000000000000/1000000030";
        else if (editionCode == 171)
            return "ca-app-pub-0000000000000000/1000000029";
        else if (editionCode == 161)
            return "ca-app-pub-0000000000000000/1000000028";
        else if (editionCode == 11)
            return "ca-app-pub-0000000000000000/1000000018";
        else if (editionCode == 151)
            return "ca-app-pub-0000000000000000/1000000027";
        else if (editionCode == 8)
            return "ca-app-pub-0000000000000000/1000000016";
        else if (editionCode == 9)
            return "ca-app-pub-0000000000000000/1000000017";
        else if (editionCode == 51)
            return "ca-app-pub-0000000000000000/1000000021";
        else if (editionCode == 141)
            return "ca-app-pub-0000000000000000/1000000026";
        else
            return "ca-app-pub-0000000000000000/1000000031";
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts throwing any
     * Throwable without a throws clause. The method never returns normally; its return type only
     * lets callers write "throw sneakyThrow(t)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
