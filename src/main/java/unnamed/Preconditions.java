package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.News;

import org.json.JSONObject;

/**
 * Argument and state checks, and the chosen home city with the local news cached for it (the
 * local news widget reads them), the device account, and small bindings of news and comments.
 */
public abstract class Preconditions {

    private static final String CITY_NEWS_PREFS = "bn_local_news";

    // ---- checks -------------------------------------------------------------------------------

    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }

    public static void checkState(boolean state) {
        if (!state) throw new IllegalStateException();
    }

    // ---- the home city ----------------------------------------------------------------------

    /** The primary followed city, else the city chosen on the local screen, or null. */
    public static City loadSelectedCity(Context context) {
        try {
            int primary = AppSettings.getPrimaryCityId(context);
            if (primary > 0) {
                City city = AppDatabase.getFollowedCity(context, primary);
                if (city != null) return city;
            }
        } catch (Exception ignored) {
        }
        return AppSettings.loadCity(context);
    }

    public static City getSavedCity(Context context) {
        return loadSelectedCity(context);
    }

    public static City getSelectedCity(Context context) {
        return loadSelectedCity(context);
    }

    public static City getCurrentCity(Context context) {
        return loadSelectedCity(context);
    }

    /** The short name of a city, else its name, "" without a city. */
    public static String getCityName(City city) {
        if (city == null) return "";
        String shortName = city.getShortname();
        if (shortName != null && !shortName.trim().isEmpty()) return shortName.trim();
        return city.getName() == null ? "" : city.getName().trim();
    }

    public static String getCityDisplayName(City city) {
        return getCityName(city);
    }

    public static String cityDisplayName(City city) {
        return getCityName(city);
    }

    /** Fetches the city's latest local news and keeps them ({"latest":unix,"items":[news]}). */
    public static void fetchLocalNews(Context context, int cityId) throws Exception {
        if (cityId <= 0) return;
        JSONObject body = ServerApi.baseRequest(context);
        body.put("city", cityId);
        String answer = ServerApi.postServerData("https://read.newsapp.example/data/gen03/v16/local_widget.php", body, Boolean.FALSE, 15);
        JSONObject json = ServerApi.object(answer);
        if (json.optJSONArray("items") == null) return;
        if (!json.has("latest")) json.put("latest", System.currentTimeMillis() / 1000L);
        context.getSharedPreferences(CITY_NEWS_PREFS, Context.MODE_PRIVATE).edit()
                .putString("city_" + cityId, json.toString()).apply();
    }

    /** The local news kept for a city, fetched first when none are kept; null without any. */
    public static JSONObject getCityNews(Context context, int cityId) {
        SharedPreferences prefs = context.getSharedPreferences(CITY_NEWS_PREFS, Context.MODE_PRIVATE);
        String kept = prefs.getString("city_" + cityId, null);
        if (kept == null) {
            try {
                fetchLocalNews(context, cityId);
            } catch (Exception ignored) {
            }
            kept = prefs.getString("city_" + cityId, null);
        }
        try {
            return kept == null ? null : new JSONObject(kept);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- the device account -----------------------------------------------------------------

    /** The device's first Google account, or null. */
    public static Account getAccount(Context context) {
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            return accounts.length > 0 ? accounts[0] : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The account's name before any "@", "" without an account. */
    public static String getAccountName(Account account) {
        if (account == null || account.name == null) return "";
        int at = account.name.indexOf('@');
        return at > 0 ? account.name.substring(0, at) : account.name;
    }

    // ---- bindings ---------------------------------------------------------------------------

    /** Shows the news text under a card's title, or hides its row when there is none. */
    public static void bindDescription(Context context, News news, View row, TextView descriptionView) {
        String text = news.getText();
        if (text == null || text.trim().isEmpty() || "null".equals(text)) {
            row.setVisibility(View.GONE);
            return;
        }
        descriptionView.setText(android.text.Html.fromHtml(text.trim()));
        row.setVisibility(View.VISIBLE);
    }

    /** Dims a hidden or removed comment row; an empty comment keeps only its header. */
    public static void applyCommentState(View row, Comment comment, boolean empty) {
        boolean hidden = Boolean.TRUE.equals(comment.getHideComment()) || comment.isBanned();
        row.setAlpha(hidden ? 0.5f : 1.0f);
        row.setEnabled(!empty);
    }
}
