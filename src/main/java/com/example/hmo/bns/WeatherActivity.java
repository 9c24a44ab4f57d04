/*
 * Shows one town's weather. onCreate reads the City from the intent and finishes at once when
 * there is none. Otherwise it finds the views, sets the listeners and calls fetchWeather.
 * fetchWeather reads the town hub from ServerApi on a plain thread and passes the hub's "weather"
 * object back to the UI thread, or null on any failure. onWeatherLoaded then fills the sky,
 * header, hour chart, day rows and detail rows from it. The loading flag stops a second fetch from
 * starting while one is still running.
 */
package com.example.hmo.bns;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.example.hmo.bns.models.City;
import com.example.weather.WxSkyView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdLoader2;
import unnamed.AnalyticsHelper;
import unnamed.AppSettings;
import unnamed.AppTaskRunnable;
import unnamed.ForecastChartView;
import unnamed.LevelBarView;
import unnamed.MaxLinesToggle;
import unnamed.FeedRowBinders;
import unnamed.ReelsCallback;
import unnamed.ServerApi;
import unnamed.ThemedActivity;
import unnamed.WeatherInsetsListener;
import unnamed.WeatherMapView;
import unnamed.WeatherShareClickListener;

/**
 * The weather of a town (extra "city"): the animated sky, now, the coming hours as a chart, the
 * coming days, details, the radar map and an ad. Opened from the town hub, the inbox, a weather
 * push ("from_push") and the Today widget ("from" = widget, "wtd_size", "wtd_tap").
 */
public class WeatherActivity extends ThemedActivity {
    public static final int NO_FLAGS = 0;

    /**
     * Non-null whenever onCreate goes past its first check. Every bind method reads the town name
     * from it.
     */
    public City city;
    public String from = "";
    /**
     * Holds the last data that loaded. A failed reload returns before assigning, so the previous
     * value stays.
     */
    public JSONObject weatherData;
    /**
     * Set once in onCreate. dp and updateTitleAlpha multiply by it, so neither gives a usable size
     * before onCreate has run.
     */
    public float density;
    public TextView titleView;
    public View scrimView;
    public NestedScrollView scrollView;
    public LinearLayout contentLayout;
    public View headerView;
    public WxSkyView skyView;
    public ProgressBar progressBar;
    public TextView summaryText;
    public TextView alertText;
    public HorizontalScrollView chartScroll;
    public LinearLayout daysLayout;
    public LinearLayout detailsLayout;
    public WeatherMapView mapView;
    public LinearLayout adContainer;
    /**
     * True from the start of fetchWeather until onWeatherLoaded runs. While it is true, further
     * fetchWeather calls return without doing anything.
     */
    public volatile boolean loading;

    /** Opens the weather of the town, telling where it was opened from. */
    public static void launch(Context context, City city, String from) {
        Intent intent = new Intent(context, WeatherActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("from", from);
        // A context that is not an Activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no town, the activity finishes before setContentView, so no view field is ever set
        // and nothing below runs.
        this.city = City.fromIntent(getIntent());
        if (this.city == null) {
            finish();
            return;
        }
        String extraFrom = getIntent().getStringExtra("from");
        // Defaults to an empty string, so the analytics event never gets a null "from".
        this.from = extraFrom == null ? "" : extraFrom;
        this.density = getResources().getDisplayMetrics().density;
        setContentView(R.layout.activity_weather);
        this.titleView = findViewById(R.id.wx_title);
        this.scrimView = findViewById(R.id.wx_scrim);
        this.scrollView = findViewById(R.id.wx_scroll);
        this.contentLayout = findViewById(R.id.wx_content);
        this.headerView = findViewById(R.id.wx_header);
        this.skyView = findViewById(R.id.wx_sky);
        this.progressBar = findViewById(R.id.wx_progress);
        this.summaryText = findViewById(R.id.wx_summary);
        this.alertText = findViewById(R.id.wx_alert);
        this.chartScroll = findViewById(R.id.wx_chart_scroll);
        this.daysLayout = findViewById(R.id.wx_days);
        this.detailsLayout = findViewById(R.id.wx_details);
        this.mapView = findViewById(R.id.wx_map);
        this.adContainer = findViewById(R.id.wx_ads);
        this.titleView.setText(this.city.getName());
        ((TextView) this.headerView.findViewById(R.id.wx_head_place)).setText(this.city.getName());

        findViewById(R.id.wx_back).setOnClickListener(new WeatherShareClickListener(this, 0));
        findViewById(R.id.wx_share).setOnClickListener(new WeatherShareClickListener(this, 1));
        findViewById(R.id.wx_refresh).setOnClickListener(new WeatherShareClickListener(this, 2));
        findViewById(R.id.wx_open_hub).setOnClickListener(new WeatherShareClickListener(this, 3));
        this.summaryText.setOnClickListener(new MaxLinesToggle(this.summaryText, 1));
        // One listener object serves both as the scroll-change listener and as the window-insets
        // listener of the root view.
        WeatherInsetsListener insetsListener = new WeatherInsetsListener(this);
        this.scrollView.setOnScrollChangeListener(insetsListener);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.wx_root), insetsListener);
        // The coordinates are strings. A null or non-numeric value throws, and the catch leaves
        // the map's coordinates as they were.
        try {
            this.mapView.latitude = Double.parseDouble(this.city.getLatitude());
            this.mapView.longitude = Double.parseDouble(this.city.getLongitude());
        } catch (Exception ignored) {
        }
        // "widget_size" is 0 whenever the "wtd_size" extra is absent.
        AnalyticsHelper.logEvent(this, "weather_open", "from", this.from, "widget_size", getIntent().getIntExtra("wtd_size", 0));
        // Called last, after every view is found, because onWeatherLoaded writes to all of them.
        fetchWeather();
    }

    /**
     * Converts dp to pixels, rounding half up. With density 2.75, dp(8) is 22 and dp(6) is 16.5,
     * which rounds to 17.
     */
    public final int dp(float value) {
        return Math.round(value * this.density);
    }

    /** Loads the town's weather off the main thread; onWeatherLoaded gets it. */
    public final void fetchWeather() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        // Hidden again by onWeatherLoaded on both success and failure.
        this.progressBar.setVisibility(View.VISIBLE);
        // The town and application context are taken into final locals before the thread starts.
        final City place = this.city;
        final Context context = getApplicationContext();
        new Thread(() -> {
            JSONObject data = null;
            // Any exception leaves data null. That includes a null hub, which fails on
            // optJSONObject. onWeatherLoaded shows a null as the unavailable message.
            try {
                JSONObject hub = ServerApi.getCityHub(context, place.getId(), "weather", null, new ArrayList<>());
                data = hub.optJSONObject("weather");
            } catch (Exception ignored) {
            }
            // Views may only be changed on the main thread, so the result is posted there.
            runOnUiThread(new AppTaskRunnable(1, WeatherActivity.this, data));
        }).start();
    }

    public final void onWeatherLoaded(JSONObject data) {
        this.loading = false;
        this.progressBar.setVisibility(View.GONE);
        // On failure only the summary text changes. weatherData and the other views keep what they
        // showed before.
        if (data == null) {
            this.summaryText.setText(R.string.weather_unavailable);
            return;
        }
        this.weatherData = data;
        JSONObject now = data.optJSONObject("now");
        // A missing "now" becomes an empty object, so each opt call below gets its default: "" for
        // strings and 0 for ints. An empty "now" therefore means daytime.
        if (now == null) {
            now = new JSONObject();
        }
        // Only a "night" value of 1 selects the night sky. Any other value, or none, gives day.
        this.skyView.setWeather(now.optString("cond"), now.optInt("night") == 1);
        bindHeader(this.headerView, data);
        // "sum" is preferred. The current "text" is used only when "sum" is absent or null.
        String summary = data.optString("sum", now.optString("text"));
        this.summaryText.setText(summary);
        String alert = now.optString("alert");
        this.alertText.setText(alert);
        // The alert row is shown only when the alert string is non-empty.
        this.alertText.setVisibility(alert.isEmpty() ? View.GONE : View.VISIBLE);
        bindHours(data.optJSONArray("hours"));
        bindDays(data.optJSONArray("days"), now);
        bindDetails(now, data);
        // Queued until after the scroll view's pending layout, so the callback sees the rows just
        // added.
        this.scrollView.post(new ReelsCallback(this, 25));
    }

    /** Fills a weather_share_header view from the weather data. */
    public final void bindHeader(View header, JSONObject data) {
        // Unlike onWeatherLoaded, this tolerates null data. The header then shows the town name,
        // "0°", an empty condition and a high and low of 0.
        JSONObject now = data == null ? null : data.optJSONObject("now");
        if (now == null) {
            now = new JSONObject();
        }
        // Only the unit "f" adds an F to the temperature. For example, t 70 with unit "f" shows
        // "70°F", while t 21 with unit "c" shows "21°".
        boolean fahrenheit = "f".equals(data == null ? "" : data.optString("unit"));
        ((TextView) header.findViewById(R.id.wx_head_place)).setText(this.city.getName());
        ((TextView) header.findViewById(R.id.wx_head_temp)).setText(now.optInt("t") + (fahrenheit ? "°F" : "°"));
        ((TextView) header.findViewById(R.id.wx_head_cond)).setText(now.optString("text"));
        ((TextView) header.findViewById(R.id.wx_head_hilo)).setText("↑ " + now.optInt("tmax") + "°  ↓ " + now.optInt("tmin") + "°");
        ((ImageView) header.findViewById(R.id.wx_head_icon)).setImageResource(FeedRowBinders.weatherIconRes(now.optString("cond"), now.optInt("night") == 1));
    }

    /**
     * setTextSize(float) takes sp. The color is a full ARGB int, so 0xCCFFFFFF is a slightly
     * transparent white.
     */
    public final TextView createText(String text, float sizeSp, boolean bold, int color) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }

    /** The coming hours as a chart: "Now", then each hour. */
    public final void bindHours(JSONArray hours) {
        // Cleared first, so a refresh replaces the chart rather than adding a second one.
        this.chartScroll.removeAllViews();
        if (hours == null || hours.length() == 0) {
            this.chartScroll.setVisibility(View.GONE);
            return;
        }
        ForecastChartView chart = new ForecastChartView(this);
        chart.forecast = hours;
        chart.labels = new String[hours.length()];
        for (int i = 0; i < hours.length(); i++) {
            JSONObject hour = hours.optJSONObject(i);
            // The first entry is always labelled "Now" whatever its "hr". A missing hour object is
            // formatted as hour 0.
            chart.labels[i] = i == 0 ? getString(R.string.weather_now) : AppSettings.formatHour(hour == null ? 0 : hour.optInt("hr"));
        }
        this.chartScroll.addView(chart);
        this.chartScroll.setVisibility(View.VISIBLE);
    }

    /** One row per coming day: weekday, icon, low and high with a bar placing them in the week's range. */
    public final void bindDays(JSONArray days, JSONObject now) {
        // Cleared first so a refresh does not stack rows. Null days leaves the section empty but
        // still visible.
        this.daysLayout.removeAllViews();
        if (days == null) {
            return;
        }
        // The range starts from today's low and high, so the bar scale always covers today too.
        int low = now.optInt("tmin");
        int high = now.optInt("tmax");
        for (int i = 0; i < days.length(); i++) {
            JSONObject day = days.optJSONObject(i);
            if (day != null) {
                low = Math.min(low, day.optInt("tmin"));
                high = Math.max(high, day.optInt("tmax"));
            }
        }
        // At least 1, so equal temperatures do not divide by zero. For example, low 10 and high 20
        // give span 10, and a day with tmax 15 fills the bar to 0.5.
        float span = Math.max(1, high - low);
        SimpleDateFormat weekday = new SimpleDateFormat("EEEE", Locale.getDefault());
        for (int i = 0; i < days.length(); i++) {
            JSONObject day = days.optJSONObject(i);
            if (day == null) {
                continue;
            }
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            row.setPadding(dp(8f), dp(6f), dp(8f), dp(6f));
            // "day" is in Unix seconds, so it is multiplied by 1000 for Date. The weekday name
            // follows the device locale.
            TextView name = createText(weekday.format(new Date(day.optLong("day") * 1000L)), 15f, false, 0xFFFFFFFF);
            // -2 is WRAP_CONTENT. Width 0 with weight 1 makes the name and the bar share the space
            // left over.
            row.addView(name, new LinearLayout.LayoutParams(0, -2, 1f));
            ImageView icon = new ImageView(this);
            icon.setImageResource(FeedRowBinders.weatherIconRes(day.optString("cond"), false));
            row.addView(icon, new LinearLayout.LayoutParams(dp(28f), dp(28f)));
            row.addView(createText(day.optInt("tmin") + "°", 15f, false, 0xCCFFFFFF), new LinearLayout.LayoutParams(dp(44f), -2));
            LevelBarView bar = new LevelBarView(this, false);
            bar.setValue((day.optInt("tmax") - low) / span);
            row.addView(bar, new LinearLayout.LayoutParams(0, -2, 1f));
            row.addView(createText(" " + day.optInt("tmax") + "°", 15f, true, 0xFFFFFFFF), new LinearLayout.LayoutParams(dp(44f), -2));
            this.daysLayout.addView(row);
        }
    }

    /** Feels like, wind, humidity (with its level) and rain. */
    public final void bindDetails(JSONObject now, JSONObject data) {
        this.detailsLayout.removeAllViews();
        // labels and values are paired by index and must stay the same length and order.
        String[] labels = {getString(R.string.feels_like), getString(R.string.wk_wind), getString(R.string.label_humidity), getString(R.string.rainfall)};
        String[] values = {now.optInt("fl") + "°",
                now.optInt("wind") + ("mph".equals(data.optString("wu")) ? " mph" : " km/h"),
                now.optInt("hum") + " %",
                data.optDouble("rain", 0.0d) + ("in".equals(data.optString("ru")) ? " in" : " mm") + " · " + data.optInt("pop", now.optInt("pop")) + " %"};
        for (int i = 0; i < labels.length; i++) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(dp(8f), dp(6f), dp(8f), dp(6f));
            row.addView(createText(labels[i], 15f, false, 0xCCFFFFFF), new LinearLayout.LayoutParams(0, -2, 1f));
            row.addView(createText(values[i], 15f, true, 0xFFFFFFFF));
            this.detailsLayout.addView(row);
            // Index 2 is the humidity row. Reordering labels means moving this check too.
            if (i == 2) {
                LevelBarView humidity = new LevelBarView(this, true);
                // Humidity as a fraction: a "hum" of 65 gives 0.65.
                humidity.setValue(now.optInt("hum") / 100f);
                this.detailsLayout.addView(humidity);
            }
        }
    }

    /** Title and top bar fade in as the header scrolls away. */
    public final void updateTitleAlpha(int scrollY) {
        // Reaches 1 after 120 dp of scrolling. With density 2 that is 240 px, so a scrollY of 120
        // gives 0.5.
        float alpha = Math.max(0f, Math.min(1f, scrollY / (120f * this.density)));
        this.titleView.setAlpha(alpha);
        // The scrim's alpha byte runs from 0 to 0xE6 over a fixed RGB color. At alpha 0.5 it is
        // 115.
        this.scrimView.setBackgroundColor(((int) (alpha * 0xE6) << 24) | 0x1E3A5F);
    }

    public final void bindNativeAds() {
        // Shows the native ad in adContainer under the "weather" placement, using the row tag from
        // AppSettings.
        AdLoader2.showNativeAdOnUiThread(this, this.adContainer, AppSettings.getNativeRowTag(this), null, "weather", false);
    }
}
