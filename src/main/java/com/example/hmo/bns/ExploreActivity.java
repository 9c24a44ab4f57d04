/*
 * Hosts a tabbed news feed with explore, trends, local and wall tabs, where the local tab exists
 * only once a city is selected. switchTab is the central step: it updates the tab strip, releases
 * the current items, installs the adapter layout for the tab and starts a reset load. loadFeed
 * starts ExploreLoadTask in the background with a request id and the tab captured at call time,
 * and can prefetch an ad first. onCreate must create the adapters and refresh layout before its
 * final switchTab call, because that call uses them.
 */
package com.example.hmo.bns;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.models.City;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import unnamed.AdCacheManager;
import unnamed.AdLoader2;
import unnamed.BackgroundTask4;
import unnamed.BottomBarActivity;
import unnamed.CallbackDispatcher2;
import unnamed.ExploreClickListener;
import unnamed.ExploreLoadTask;
import unnamed.ExploreAdapter;
import unnamed.FeedScrollListener;
import unnamed.LocaleUtils2;
import unnamed.MultiTypeAdapter2;
import unnamed.NewsFeedAdapter;
import unnamed.Preconditions;
import unnamed.RemoteConfig;
import unnamed.TabClickListener;

public class ExploreActivity extends BottomBarActivity {

    /**
     * Tab order on screen follows this array; populateTabs skips "local" when cityId is not
     * positive.
     */
    public static final String[] TAB_KEYS = {"explore", "trends", "local", "wall"};
    public String currentTab = "explore";
    public int cityId = 0;
    public String cityName = "";
    public JSONObject cityJson;

    public RecyclerView feedList;
    public LinearLayoutManager layoutManager;
    public NewsFeedAdapter feedAdapter;
    public NewsFeedAdapter headerAdapter;
    public NewsFeedAdapter footerAdapter;
    public NewsFeedAdapter wallAdapter;
    /**
     * Trend, local and wall items back their own adapters inside the explore layout, while
     * feedItems backs the single adapter used by every other tab.
     */
    public final ArrayList exploreItems = new ArrayList();
    public final ArrayList trendItems = new ArrayList();
    public final ArrayList localItems = new ArrayList();
    public final ArrayList wallItems = new ArrayList();
    public final ArrayList feedItems = new ArrayList();
    public boolean loading = false;
    public boolean endReached = false;
    /**
     * Incremented on every loadFeed call, so each load is tagged with a number higher than any
     * earlier one.
     */
    public int requestCounter = 0;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Five topic sections are interleaved with the three feed adapters when the explore tab is
     * built.
     */
    public final ExploreAdapter[] topicAdapters = new ExploreAdapter[5];
    public final AdLoader2 feedTracker = new AdLoader2();
    public String cityKey = "";
    public String lastCityKey = "";
    public int pageOffset = 0;

    @Override
    public final void refreshCurrentTab() {
        if (isRapidClick()) return;
        if (!currentTab.equals("explore")) {
            switchTab("explore");
        } else {
            try {
                scrollToTop(feedList);
            } catch (Exception ignored) {}
            refreshLayout.setRefreshing(true);
            loadFeed(true);
        }
    }

    /**
     * Rebuilds the whole strip on every call, so the highlight always matches currentTab. The
     * local tab is labelled with cityName, or a generic string when the name is empty.
     */
    public final void populateTabs() {
        LinearLayout tabsContainer = findViewById(R.id.explore_tabs);
        tabsContainer.removeAllViews();

        for (int i = 0; i < TAB_KEYS.length; i++) {
            final String tabKey = TAB_KEYS[i];
            if (tabKey.equals("local") && cityId <= 0) continue;

            View tabView = LayoutInflater.from(this).inflate(R.layout.row_explore_tab, tabsContainer, false);
            TextView label = tabView.findViewById(R.id.row_explore_tab_label);

            String labelText;
            switch (tabKey) {
                case "trends":
                    labelText = getString(R.string.explore_tab_trends);
                    break;
                case "local":
                    labelText = cityName.isEmpty() ? getString(R.string.explore_tab_local) : cityName;
                    break;
                case "wall":
                    labelText = getString(R.string.social_social_network_text);
                    break;
                default:
                    labelText = getString(R.string.explore_tab_general);
                    break;
            }
            label.setText(labelText);

            boolean isSelected = tabKey.equals(currentTab);
            label.setBackgroundResource(isSelected ? R.drawable.tag_bg : 0);
            label.setTextColor(getColor(isSelected ? R.color.theme_accent : R.color.theme_secondary_text));
            tabView.setOnClickListener(new TabClickListener(this, tabKey, 0));
            tabsContainer.addView(tabView);
        }
    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel. At density 2.75, 16 dp gives 44 px
     * and 18 dp gives 49.5, which rounds to 50.
     */
    public final int toPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public final void loadFeed(boolean reset) {
        // A paging load is dropped while another is running, but a reset always goes ahead and
        // starts a new request.
        if (loading && !reset) return;
        loading = true;

        final int requestId = ++requestCounter;
        final String tabKey = currentTab;

        // An ad is prefetched only on reset and only when an ads key exists; the wall tab uses
        // source "wall" and every other tab uses "other".
        if (reset && cityKey != null && !cityKey.isEmpty()) {
            String source = "wall".equals(tabKey) ? "wall" : "other";
            feedTracker.defaultSource = source;
            feedTracker.prefetchAd(this, cityKey);
        }

        // A reset starts from an empty list, while paging works on a copy of feedItems so the
        // background task never changes the list the adapter is drawing.
        final ArrayList items = reset ? new ArrayList() : new ArrayList(feedItems);

        new ExploreLoadTask(this, tabKey, items, requestId, reset).executeOn(BackgroundTask4.executor, new String[0]);
    }

    /**
     * Non-positive ids are ignored. The single name fills both the name and the short name of the
     * City passed to the hub.
     */
    public final void openCityHub(int cityId, String cityName) {
        if (cityId <= 0) return;
        try {
            City city = new City();
            city.setId(cityId);
            city.setName(cityName);
            city.setShortname(cityName);
            Intent intent = new Intent(this, com.example.hmo.bns.CityHubActivity.class);
            intent.putExtra("city", city);
            startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public final void switchTab(String tabKey) {
        // currentTab is set before populateTabs so the strip highlights the new tab.
        currentTab = tabKey;
        populateTabs();

        // A copy is handed to AdCacheManager so that clearing feedItems on the next line does not
        // empty what was passed.
        AdCacheManager.postDropNews(null, new ArrayList(feedItems));
        feedItems.clear();
        endReached = false;
        pageOffset = 0;

        // Explore gets fresh topic adapters on every switch, joined in a ConcatAdapter in this
        // order: topic 0, topic 1, trends, topic 2, topic 3, local, topic 4, wall. Other tabs
        // reuse feedAdapter over the now-empty feedItems.
        if (tabKey.equals("explore")) {
            for (int i = 0; i < topicAdapters.length; i++) {
                topicAdapters[i] = new ExploreAdapter(this, i);
            }
            RecyclerView.Adapter adapters[] = {
                    topicAdapters[0], topicAdapters[1], headerAdapter,
                    topicAdapters[2], topicAdapters[3], footerAdapter,
                    topicAdapters[4], wallAdapter
            };
            feedList.setAdapter(new androidx.recyclerview.widget.ConcatAdapter(adapters));
        } else {
            feedList.setAdapter(feedAdapter);
            feedAdapter.notifyDataSetChanged();
        }

        refreshLayout.setRefreshing(true);
        loadFeed(true);
    }

    /**
     * The title has width 0 and weight 1, so it takes the space left after the optional "see all"
     * link and is cut with an ellipsis to one line. The link is added only when a listener is
     * given.
     */
    public final LinearLayout createSectionHeader(String title, View.OnClickListener seeAllListener) {
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(toPx(16), toPx(18), toPx(12), toPx(10));

        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextColor(getColor(R.color.theme_text));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        header.addView(titleView, titleParams);

        if (seeAllListener != null) {
            TextView seeAll = new TextView(this);
            seeAll.setText(R.string.explore_see_all);
            seeAll.setTextColor(getColor(R.color.theme_accent));
            seeAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            seeAll.setTypeface(Typeface.DEFAULT_BOLD);
            seeAll.setPadding(toPx(8), toPx(6), toPx(4), toPx(6));
            seeAll.setOnClickListener(seeAllListener);
            header.addView(seeAll);
        }

        return header;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore);
        LocaleUtils2.setLightStatusBar(getWindow(), true);

        try {
            ImageButton shareBtn = findViewById(R.id.share_btn);
            TextView titleView = findViewById(R.id.title_ctv);
            shareBtn.setColorFilter(getColor(R.color.theme_icon_tint), PorterDuff.Mode.SRC_IN);
            titleView.setTextColor(getColor(R.color.theme_icon_tint));
            titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        } catch (Exception ignored) {
        }

        OkHttpClient httpClient = LocaleUtils2.httpClient;

        try {
            // A name such as "Springfield - North" is cut at the first " - " to "Springfield"; a
            // separator at index 0 leaves the name unchanged.
            City city = Preconditions.loadSelectedCity(this);
            if (city != null) {
                cityId = city.getId();
                cityName = Preconditions.getCityName(city);
                int dashIdx = cityName.indexOf(" - ");
                if (dashIdx > 0) cityName = cityName.substring(0, dashIdx).trim();
            }
        } catch (Exception ignored) {
        }

        findViewById(R.id.explore_search).setOnClickListener(new ExploreClickListener(this, 4));

        // The city is read first so that this first build of the tab strip can already include the
        // local tab.
        populateTabs();

        feedList = findViewById(R.id.explore_list);
        layoutManager = new LinearLayoutManager(this, 1, false);
        feedList.setLayoutManager(layoutManager);
        feedList.setItemAnimator(null);

        // All four adapters must exist before switchTab runs, because the explore layout and the
        // other tabs refer to them.
        headerAdapter = new NewsFeedAdapter(this, trendItems, 0, null);
        footerAdapter = new NewsFeedAdapter(this, localItems, 0, null);
        wallAdapter = new NewsFeedAdapter(this, wallItems, 0, null);
        feedAdapter = new NewsFeedAdapter(this, feedItems, 0, null);

        feedList.addOnScrollListener(new FeedScrollListener(this, 3));

        refreshLayout = findViewById(R.id.explore_refresh);
        refreshLayout.setOnRefreshListener(new CallbackDispatcher2(this, 4));

        try {
            // The ads key is built from the country and language codes, and lastCityKey keeps a
            // copy so later code can tell when the key changes.
            if (LocaleUtils2.isAdsEnabled(this)) {
                cityKey = RemoteConfig.buildKey(this,
                        LocaleUtils2.getCountryCode(this, ""),
                        LocaleUtils2.getLanguageCode(this));
                lastCityKey = cityKey;
                feedTracker.prefetchAd(this, cityKey);
            }
        } catch (Exception ignored) {
        }

        switchTab("explore");
    }
}
