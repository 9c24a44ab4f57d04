/*
 * Builds a town's hub screen. onCreate reads the town from the intent, wires the follow, hint and
 * weather-chip listeners, stacks a header and a body CityHubAdapter in one ConcatAdapter, and
 * starts loadCity. loadCity fetches the hub JSON through ServerApi.getCityHub on a plain thread
 * and passes the result to onHubLoaded on the UI thread. onHubLoaded stores it in hubData and the
 * weather fields, then tells both adapters to redraw. The loading flag keeps at most one fetch in
 * flight. The static and small helpers turn hub JSON into Weather and News models and build chips,
 * headers and pixel sizes for the views drawn from that data.
 */
package com.example.hmo.bns;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Weather;
import com.example.hmo.bns.models.WeatherAlert;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BackgroundTask3;
import unnamed.BackgroundTask4;
import unnamed.CityHubAdapter;
import unnamed.ClickAction;
import unnamed.ClickListener2;
import unnamed.HubClickListener;
import unnamed.NewsFeedAdapter;
import unnamed.FeedRowBinders;
import unnamed.NewsUtils;
import unnamed.ServerApi;
import unnamed.ThemedActivity;

/**
 * A town's hub (extra "city"): today's count and followers, the local headlines, the weather card,
 * nearby towns, readers' comments, the wall and the town's topics. A topic chip filters the hub;
 * pull to refresh; on return a hint tells of news that arrived since.
 */
public class CityHubActivity extends ThemedActivity {
    public static final int NO_FLAGS = 0;
    public static final int REQUEST_CODE = 1209;

    public City city;
    public Object section = "0";
    public int selectedTab = 0;
    public JSONObject hubData;
    public JSONObject forecast;
    public Weather weather;
    public String heroImage = "";
    public NewsFeedAdapter newsActionsAdapter;
    public View weatherCard;
    public int seenToday;
    public long lastSeenTime;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ImageButton followButton;
    public ImageView heroView;
    public TextView titleView;
    public TextView weatherChip;
    public CityHubAdapter headerAdapter;
    public CityHubAdapter bodyAdapter;
    /**
     * Set by loadCity and cleared by onHubLoaded, both on the main thread. onResume and the
     * refresh path read it to skip work while a fetch runs.
     */
    public volatile boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.city = City.fromIntent(getIntent());
        if (this.city == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_city_hub);
        this.refreshLayout = findViewById(R.id.hub_refresh);
        this.recyclerView = findViewById(R.id.hub_list);
        this.followButton = findViewById(R.id.hub_follow);
        this.heroView = findViewById(R.id.hub_hero);
        this.titleView = findViewById(R.id.hub_title);
        this.weatherChip = findViewById(R.id.hub_weather_chip);
        this.titleView.setText(this.city.getName());
        findViewById(R.id.hub_back).setOnClickListener(v -> onBackPressed());
        boolean followed = false;
        try {
            // A failure reading the follow state counts as not followed.
            followed = City.isFollowed(this, this.city.getId());
        } catch (Exception ignored) {
        }
        this.followButton.setImageResource(followed ? R.drawable.click_follow_button : R.drawable.click2_follow_button);
        this.followButton.setOnClickListener(new ClickListener2(1, this, this.followButton));
        findViewById(R.id.hint_text).setOnClickListener(new ClickListener2(2, this, this.recyclerView));
        this.weatherChip.setOnClickListener(new HubClickListener(this, 3));
        // The boolean alone tells the header adapter from the body adapter. Both share this
        // activity's fields.
        this.headerAdapter = new CityHubAdapter(this, true);
        this.bodyAdapter = new CityHubAdapter(this, false);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(new ConcatAdapter(this.headerAdapter, this.bodyAdapter));
        // A pull while a fetch runs returns at once. onHubLoaded of the running fetch then clears
        // the spinner.
        this.refreshLayout.setOnRefreshListener(() -> loadCity(true));
        // loadCity does not turn the spinner on itself, so the first load shows it here.
        this.refreshLayout.setRefreshing(true);
        loadCity(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back on a loaded hub: the stats task shows how many news arrived meanwhile.
        if (this.hubData != null && !this.loading) {
            new BackgroundTask3(this, 2).executeOnExecutor(BackgroundTask4.executor, new String[0]);
        }
    }

    /** Loads the hub for the selected topic (0 = all) off the main thread. */
    public final void loadCity(boolean refresh) {
        if (this.loading) {
            return;
        }
        this.loading = true;
        // selectedTab 3 gives section "3". The value is copied into filter, so a tab change during
        // the fetch does not alter the request already sent.
        this.section = String.valueOf(this.selectedTab);
        final int cityId = this.city.getId();
        final Object filter = this.section;
        new Thread(() -> {
            JSONObject data = null;
            try {
                // Any exception leaves data null, which onHubLoaded handles like a refused answer.
                data = ServerApi.getCityHub(CityHubActivity.this, cityId, filter, null, new ArrayList<News>());
            } catch (Exception ignored) {
            }
            final JSONObject loaded = data;
            // View changes must run on the main thread, so the result is posted back rather than
            // applied here.
            runOnUiThread(() -> onHubLoaded(loaded));
        }).start();
    }

    public final void onHubLoaded(JSONObject data) {
        // The flag is cleared before the finishing check, so a closing screen never stays marked
        // as loading.
        this.loading = false;
        if (isFinishing()) {
            return;
        }
        this.refreshLayout.setRefreshing(false);
        View empty = findViewById(R.id.hub_empty);
        // A missing "ok" counts as success through the default 1; only an explicit 0 fails. The
        // empty view shows only when no earlier hub exists, so a failed refresh keeps the old
        // content on screen.
        if (data == null || data.optInt("ok", 1) == 0) {
            empty.setVisibility(this.hubData == null ? View.VISIBLE : View.GONE);
            return;
        }
        empty.setVisibility(View.GONE);
        findViewById(R.id.hint_text).setVisibility(View.GONE);
        this.hubData = data;
        this.seenToday = data.optInt("today");
        this.lastSeenTime = data.optLong("latest");
        this.heroImage = data.optString("hero");
        // optString gives "" for a missing "hero", which hides the image instead of loading
        // nothing.
        if (this.heroImage.isEmpty()) {
            this.heroView.setVisibility(View.GONE);
        } else {
            this.heroView.setVisibility(View.VISIBLE);
            Glide.with(this).load(this.heroImage).centerCrop().into(this.heroView);
        }
        this.forecast = data.optJSONObject("weather");
        this.weather = weatherFrom(this.forecast, this.city);
        // With no "now" block, weatherFrom has already returned null, and the chip is hidden to
        // match.
        JSONObject now = this.forecast == null ? null : this.forecast.optJSONObject("now");
        if (now == null) {
            this.weatherChip.setVisibility(View.GONE);
        } else {
            this.weatherChip.setText(now.optInt("t") + "°");
            // "night" equal to 1 picks the night variant of the icon. The icon goes in the start
            // drawable slot, beside the text.
            this.weatherChip.setCompoundDrawablesRelativeWithIntrinsicBounds(FeedRowBinders.weatherIconRes(now.optString("cond"), now.optInt("night") == 1), 0, 0, 0);
            this.weatherChip.setVisibility(View.VISIBLE);
        }
        // Both sections are redrawn from the fields just replaced.
        this.headerAdapter.notifyDataSetChanged();
        this.bodyAdapter.notifyDataSetChanged();
    }

    /** The weather card's model: now, the alert and the coming days, from the hub's weather. */
    public static Weather weatherFrom(JSONObject data, City city) {
        // A null forecast or one without "now" yields null, so callers must accept a null Weather.
        JSONObject now = data == null ? null : data.optJSONObject("now");
        if (now == null) {
            return null;
        }
        Weather result = new Weather();
        result.setCity(city);
        result.setTemperature(String.valueOf(now.optInt("t")));
        result.setTemperatureLike(String.valueOf(now.optInt("fl")));
        result.setTemperatureMax(String.valueOf(now.optInt("tmax")));
        result.setTemperatureMin(String.valueOf(now.optInt("tmin")));
        result.setSummary(now.optString("text"));
        result.setIcon(now.optString("cond"));
        // The one alert text fills both event and description. hasAlert turns true only when that
        // text is non-empty.
        String alertText = now.optString("alert");
        if (!alertText.isEmpty()) {
            WeatherAlert alert = new WeatherAlert();
            alert.setEvent(alertText);
            alert.setDescription(alertText);
            result.setWeatherAlert(alert);
            result.setHasAlert(true);
        }
        ArrayList<Weather> days = new ArrayList<>();
        JSONArray list = data.optJSONArray("days");
        // A missing "days" array leaves an empty daily list. Entries that are not objects are
        // skipped, so the day count can be smaller than the array length.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item == null) {
                continue;
            }
            Weather day = new Weather();
            day.setCity(city);
            day.setTime(String.valueOf(item.optLong("day")));
            day.setTemperature(String.valueOf(item.optInt("t")));
            day.setTemperatureMax(String.valueOf(item.optInt("tmax")));
            day.setTemperatureMin(String.valueOf(item.optInt("tmin")));
            day.setSummary(item.optString("text"));
            day.setIcon(item.optString("cond"));
            days.add(day);
        }
        result.setDaily(days);
        return result;
    }

    /**
     * Parsing is left entirely to ServerApi.parseNews.
     */
    public static News toNews(JSONObject json) {
        return ServerApi.parseNews(json);
    }

    /** A weather_chip view: its label and value. */
    public static void bindWeatherChip(View chip, String label, String value) {
        ((TextView) chip.findViewById(R.id.chip_label)).setText(label);
        ((TextView) chip.findViewById(R.id.chip_value)).setText(value);
    }

    /** A likes count stands out in the accent colour once it has likes. */
    public static void setLikeHighlight(TextView view, boolean liked) {
        view.setTextColor(liked ? 0xFF1E88E5 : 0xFF757575);
        view.setTypeface(liked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * "21.6" gives "22°" and "n/a" gives "n/a°". A null value also lands in the catch and gives
     * "null°".
     */
    public final String formatTemperature(String value) {
        try {
            return Math.round(Double.parseDouble(value)) + "°";
        } catch (Exception e) {
            return value + "°";
        }
    }

    public final int dp(int value) {
        // At density 2.75, dp(16) rounds 44.0 to 44 pixels.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public final View sectionHeader(String title) {
        TextView header = new TextView(this);
        header.setText(title);
        header.setTextSize(17f);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setTextColor(getResources().getColor(R.color.default_text));
        header.setPadding(dp(16), dp(18), dp(16), dp(8));
        return header;
    }

    public final View chip(String text) {
        TextView chip = new TextView(this);
        chip.setText(text);
        chip.setTextSize(14f);
        chip.setTextColor(getResources().getColor(R.color.default_text));
        chip.setBackgroundResource(R.drawable.hub_chip_bg);
        chip.setPadding(dp(14), dp(8), dp(14), dp(8));
        // The end margin spaces chips laid side by side in a horizontal LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(dp(8));
        chip.setLayoutParams(params);
        return chip;
    }

    /** A topic filter chip; the selected one is highlighted. */
    public final View topicChip(int topicId, String name) {
        View chip = chip(name);
        // The chip whose id equals selectedTab is drawn as selected. Id 0 is the "all" chip.
        if (topicId == this.selectedTab) {
            chip.setBackgroundResource(R.drawable.hub_chip_selected_bg);
        }
        chip.setOnClickListener(new ClickAction(this, topicId, 0));
        return chip;
    }

    /** Opens an article; with a comment id, at that comment. */
    public final void openNews(int newsId, int commentId, String title) {
        // Ids of zero or below open nothing.
        if (newsId <= 0) {
            return;
        }
        News news = new News();
        news.setId(newsId);
        news.setTitle(title);
        // Only a positive comment id opens the comment view. Zero or below opens the plain reader.
        if (commentId > 0) {
            NewsUtils.openNewsComments(this, news, commentId);
        } else {
            NewsUtils.openNewsReader(this, news);
        }
    }
}
