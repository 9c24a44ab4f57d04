/*
 * Runs the search screen, from the landing page with trending and recent-search chips to a
 * sectioned result feed. Each change of query goes through performSearch, which raises
 * searchGeneration, cancels the previous SearchTask, and then either resets to the landing view
 * for queries shorter than two characters or starts a new SearchTask. buildSearchItems flattens
 * searchResults into typed rows: headers, ad slots, story and topic rows, and "see more" rows.
 * showResults swaps those rows into the adapter. updateViews picks landing, results or empty state
 * from query, resultItems and searchPending. Ad shells are reused across rebuilds through
 * newsCache and cacheIndex.
 */
package com.example.hmo.bns;

import unnamed.ThemedActivity;
import unnamed.BackgroundTask4;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.SearchItem;
import com.example.hmo.bns.models.User;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.AdCacheManager;
import unnamed.AdLoader2;
import unnamed.AppSettings;
import unnamed.BackgroundTask3;
import unnamed.ActionClickListener;
import unnamed.DispatchRunnable3;
import unnamed.NewsFeedAdapter;
import unnamed.RemoteConfig;
import unnamed.SearchHistoryStore;
import unnamed.SearchQueryListener;
import unnamed.SearchResultAdapter;
import unnamed.SearchResults;
import unnamed.SearchRunnable;
import unnamed.SearchTask;
import unnamed.SuggestionClickListener;
import unnamed.DelayedClickListener;

public class MultiSearchACtivity extends ThemedActivity {
    public static final int DEFAULT_STATE = 0;
    /**
     * Set elsewhere. saveRecentSearch stores it only when it equals query, and buildSearchItems
     * uses it as the title of the stories row.
     */
    public String lastSearchQuery;
    public SearchView searchView;
    public RecyclerView resultsList;
    public ProgressBar progressBar;
    public SearchResultAdapter resultsAdapter;
    public SearchTask searchTask;
    public AppCompatImageButton backButton;
    public View suggestedPlaceholder;
    public NewsFeedAdapter suggestionsAdapter;
    public RecyclerView suggestionsList;
    public View overlayView, emptyView;
    public Button retryButton;
    public TextView titleView, messageView;
    public AppCompatImageView iconView;
    public TextView greetingView;
    public View landingView;
    public ChipGroup chipGroup;
    public SearchResults searchResults;
    public final ArrayList<SearchItem> resultItems = new ArrayList<>();
    /**
     * Starts as "" so the length checks in performSearch and updateViews work before any input.
     * onCreate resets it to "" if reading the launch intent fails.
     */
    public String query = "";
    public final ArrayList<News> suggestionItems = new ArrayList<>();
    /** The server's search log (BackgroundTask3 kind 15) and the views of the recent-searches section it fills. */
    public final ArrayList searchHistory = new ArrayList();
    public RecyclerView.Adapter historyAdapter;
    public View historyHeader, clearHistoryButton;
    /**
     * While this is true and no results are held, updateViews keeps the empty state hidden.
     * performSearch sets it false when the query is too short.
     */
    public Boolean searchPending = Boolean.FALSE;
    public final AdLoader2 tracker;
    /**
     * Raised on every performSearch call and passed to the new SearchTask, so each task carries
     * the generation it was started under.
     */
    public int searchGeneration;
    public final Handler mainHandler;
    /**
     * Built once in the constructor. onDestroy removes it from mainHandler.
     */
    public final SearchRunnable pendingRunnable;
    /**
     * Declared volatile so that a write from another thread is visible here. buildSearchItems
     * copies it before storing it in a row tag.
     */
    public volatile ArrayList<News> storyItems;
    /**
     * Holds the section keys "stories", "topics", "towns", "sources" and "people". A key in this
     * set lifts the three-item (or six-topic) limit for that section.
     */
    public final HashSet<String> expandedSections;
    public final ArrayList<News> newsCache; // Reusable News shells
    public int cacheIndex; // Tracks next cache entry to reuse

    /**
     * The ad loader is tagged with placement "search". The handler is bound to the main looper, so
     * anything posted to it runs on the UI thread.
     */
    public MultiSearchACtivity() {
        AdLoader2 loader = new AdLoader2();
        loader.placement = "search";
        tracker = loader;
        searchGeneration = 0;
        mainHandler = new Handler(Looper.getMainLooper());
        pendingRunnable = new SearchRunnable(this, 22);
        storyItems = new ArrayList<>();
        expandedSections = new HashSet<>();
        newsCache = new ArrayList<>();
        cacheIndex = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_search);
        historyHeader = findViewById(R.id.recentSearchesSection);
        clearHistoryButton = findViewById(R.id.btnClearRecent);

        // Show keyboard immediately when the activity opens
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        Intent launchIntent = getIntent();

        resultsList = findViewById(R.id.lst_search_feed);
        progressBar = findViewById(R.id.progressBar);
        backButton = findViewById(R.id.btn_back);
        suggestedPlaceholder = findViewById(R.id.placeholder);
        suggestionsList = findViewById(R.id.lst_search_results);
        overlayView = findViewById(R.id.overlay);
        emptyView = findViewById(R.id.emptyView);
        titleView = findViewById(R.id.emptyTitle);
        messageView = findViewById(R.id.emptyMessage);
        iconView = findViewById(R.id.emptyIcon);
        retryButton = findViewById(R.id.btn_retry);
        greetingView = findViewById(R.id.greetingText);
        landingView = findViewById(R.id.searchLandingContainer);
        chipGroup = findViewById(R.id.chipGroupTrending);

        // Show user name if available
        String userName = "";
        // If no user can be loaded or the name lookup throws, the name stays "" and the greeting
        // is hidden below.
        try { userName = User.loadCurrentUser(MultiSearchACtivity.this).getName(); } catch (Exception e) {}
        try {
            if (userName.isEmpty()) {
                greetingView.setVisibility(View.GONE);
            } else {
                greetingView.setVisibility(View.VISIBLE);
                greetingView.setText(getResources().getString(R.string.search_hi) + " " + userName);
            }
        } catch (Exception e) {}

        // Set up the search results list
        try {
            // One span with orientation 1 (vertical) gives a plain single-column list.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);
            resultsList.setLayoutManager(layoutManager);
            resultsAdapter = new SearchResultAdapter(resultItems, MultiSearchACtivity.this);
            resultsList.setAdapter(resultsAdapter);
        } catch (Exception e) {}

        // Set up the suggestions list
        try {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);
            suggestionsList.setLayoutManager(layoutManager);
            suggestionsAdapter = new NewsFeedAdapter(MultiSearchACtivity.this, suggestionItems, 0, null);
            suggestionsList.setAdapter(suggestionsAdapter);
        } catch (Exception e) {}

        searchView = (SearchView) findViewById(R.id.search_view);
        try {
            // Expanding the view and clearing its iconified state opens the text field at once,
            // without the user tapping the search icon.
            searchView.onActionViewExpanded();
            searchView.setIconified(false);
        } catch (Exception e) {}

        // Coloring the search text and hint text
        int searchTextResId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchText = (TextView) searchView.findViewById(searchTextResId);
        searchText.setTextColor(getResources().getColor(R.color.colorAccentLightDimm));
        searchText.setHintTextColor(getResources().getColor(R.color.colorHintText));
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // Populate trending chips from string array
        try {
            chipGroup.removeAllViews();
            // Converts dp to pixels. At density 2.0, 14dp becomes 28px and 8dp becomes 16px; the
            // cast truncates fractional results.
            int chipPaddingH = (int) (14 * getResources().getDisplayMetrics().density);
            int chipPaddingV = (int) (8 * getResources().getDisplayMetrics().density);
            for (String trending : getResources().getStringArray(R.array.search_trending)) {
                TextView chip = new TextView(this);
                chip.setText(trending);
                chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                chip.setTextColor(getResources().getColor(R.color.colorAccentLightDimm));
                chip.setBackgroundResource(R.drawable.search_chip_background);
                chip.setPadding(chipPaddingH, chipPaddingV, chipPaddingH, chipPaddingV);
                // Trending chips use listener kind 0 with their own text. Recent-search chips in
                // showRecentSearches use kind 1.
                chip.setOnClickListener(new SuggestionClickListener(0, this, trending));
                chipGroup.addView(chip);
            }
        } catch (Exception e) {}

        // Update query variable from launch intent
        try {
            // With no "search" extra, getStringExtra returns null and isEmpty throws. The catch
            // then restores query to "" so later length checks do not fail.
            query = launchIntent.getStringExtra("search");
            if(query.isEmpty() == false) {
                searchView.setQuery(query, true); // Display the query in the search view and submit it
                performSearch();
                // Counteracts the forced keyboard shown earlier, because a query passed in at
                // launch has already been submitted.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);  // Keep the keyboard hidden
            }
        } catch (Exception e) { query = ""; }

        // Set listener on query input stream
        searchView.setOnQueryTextListener(new SearchQueryListener(this, 4));

        // Set listener for click Back button
        backButton.setOnClickListener(new ActionClickListener(this, 9));

        // Show recent searches when empty
        showRecentSearches();
        // Runs after the intent query is applied, so a launch with a query opens on the results
        // view instead of the landing view.
        updateViews();

        // Started last, after every view and adapter above has been bound.
        new BackgroundTask3(this).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
    }

    @Override
    public final void onBackPressed()
    {
        super.onBackPressed();
        // Applied right after super.onBackPressed so the closing screen slides out to the right.
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }

    /**
     * Reads query rather than taking an argument, so callers must update query before calling
     * this.
     */
    public final void performSearch() {
        searchGeneration++;
        try { searchTask.cancel(true); } catch (Exception e) {}  // Cancel any in-flight search task from a previous query

        // Clear results for short queries
        if(query.length() < 2) {
            // A copy is handed over because newsCache is cleared on the next line. After this
            // reset, buildSearchItems will create new ad shells.
            AdCacheManager.postDropNews(null, new ArrayList<>(newsCache)); // Release the cached ad items before emptying the list
            newsCache.clear();
            resultItems.clear();
            searchResults = null;
            try { resultsAdapter.notifyDataSetChanged(); } catch (Exception e) {}
            showRecentSearches();
            progressBar.setVisibility(View.GONE);
            searchPending = false;
            updateViews();
            return;
        }

        // Prefetch an ad for the search results
        String fullAdUnit = RemoteConfig.getString(this, AppSettings.getNativeListRow(this, ""), "");
        // The ad unit comes from remote config and is prefetched so that ad rows built later for
        // this query can be filled.
        this.tracker.prefetchAd(this, fullAdUnit);

        // Start the search task
        (searchTask = new SearchTask(searchGeneration, this, query)).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
        // Switches to the results layout for a query of two or more characters. The search task's
        // outcome reaches the list later through showResults.
        updateViews();
    }

    /**
     * Replaces resultItems in place because the adapter was built on this same list object.
     */
    public final void showResults(ArrayList<SearchItem> items) {
        // Replace local search result list
        resultItems.clear();
        resultItems.addAll(items);

        // Drops ViewHolders kept from the previous row set, since row types can change between
        // result sets.
        try{resultsList.getRecycledViewPool().clear();}catch(Exception e){}  // Clear the list of reusable ViewHolder objects
        try{resultsAdapter.notifyDataSetChanged();}catch(Exception e){}

        // An empty result leaves the progress bar as it is; only a non-empty result hides it here.
        if(resultItems.isEmpty() == false)
            progressBar.setVisibility(View.GONE);

        updateViews();
    }

    // Show or hide search landing/results based on query length and result count
    public final void updateViews() {
        // Checks run in order: short query shows the landing view, held results hide the empty
        // state, and a pending search hides it too. Only a finished search with no rows reaches
        // the empty state below.
        if(query.length() < 2) {
            landingView.setVisibility(View.VISIBLE);
            suggestedPlaceholder.setVisibility(View.VISIBLE);
            resultsList.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            return;
        }

        landingView.setVisibility(View.GONE);
        suggestedPlaceholder.setVisibility(View.GONE);
        resultsList.setVisibility(View.VISIBLE);

        // Hide empty view when there are results
        if(resultItems.size() > 0) {
            emptyView.setVisibility(View.GONE);
            return;
        }

        // Search still running
        if(searchPending) {
            emptyView.setVisibility(View.GONE);
            return;
        }

        // The title and message come from fixed resources, so every no-result search shows the
        // same text and illustration. Retry is hidden because a new query is the only way forward.
        String message = getResources().getString(R.string.empty_search_message);
        String title = getResources().getString(R.string.empty_search_detail);
        int drawable = R.drawable.search_empty1;
        emptyView.setVisibility(View.VISIBLE);
        suggestedPlaceholder.setVisibility(View.GONE);
        titleView.setText(title);
        messageView.setText(message);
        iconView.setImageResource(drawable);
        retryButton.setVisibility(View.GONE);
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // Saved on pause so that a query that produced results is recorded even when the user
        // leaves without pressing back.
        saveRecentSearch();

        // Hide the keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive() && this.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    // Save the last searched query to the search history
    public final void saveRecentSearch() {
        // Saves only when results are non-empty and lastSearchQuery matches the text still in
        // query. A query edited after its search, or one with no hits, is not saved.
        SearchResults results = this.searchResults;
        if(results != null && results.isEmpty() == false)
        {
            String searchedQuery = lastSearchQuery;
            if(searchedQuery != null && searchedQuery.equals(query)) {
                SearchHistoryStore.save(this, lastSearchQuery);
            }
        }
    }

    // Show recent searches
    public final void showRecentSearches() {
        // Rebuilds the recent-search chips from SearchHistoryStore on every call. Any failure,
        // such as a missing view, is silently dropped.
        try {
            SuggestionClickListener itemListener;
            DelayedClickListener deleteListener;
            TextView chip;
            LinearLayout recentChipGroup = findViewById(R.id.chipGroupRecentSearches);
            View recentSection = findViewById(R.id.recentSearchesSection);
            // Emptying the container first keeps repeated calls from stacking duplicate chips.
            recentChipGroup.removeAllViews();
            ArrayList<String> history = SearchHistoryStore.load(this);
            for(String search : history) {
                // Inflate chip layout and display item search query
                chip = (TextView) getLayoutInflater().inflate(R.layout.search_landing_chip_item, recentChipGroup, false);
                chip.setText(search);
                chip.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.clock2, 0, 0, 0);  // history clock icon
                itemListener = new SuggestionClickListener(1, this, search);
                chip.setOnClickListener(itemListener);

                // Add chip to chip container
                recentChipGroup.addView(chip);
            }
            // The whole section is hidden when there is no history.
            recentSection.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
            // The clear-history listener is reattached on each rebuild with kind 16.
            deleteListener = new DelayedClickListener(this, 16);
            findViewById(R.id.btnClearRecent).setOnClickListener(deleteListener);
        } catch (Exception e) {}
    }

    /**
     * Appends a header (type 45) and up to three rows from list, or all rows when key is in
     * expandedSections. An empty list adds nothing, not even the header.
     */
    public final void addSection(ArrayList<SearchItem> items, String key, int headerRes, ArrayList<SearchItem> list, boolean withAds) {
        if(list.isEmpty()) {
            return;
        }

        // Add section header item
        SearchItem header = new SearchItem();
        header.setType(45);
        header.setTitle(getString(headerRes));
        items.add(header);

        // Ad positions below are counted on the whole items list, not per section, so earlier
        // sections shift where ads fall.
        boolean expanded = expandedSections.contains(key);
        for (int i = 0; i < list.size() && (expanded || i < 3); i++) {
            // Ads go in before a row when the list size is 2, 5, or a multiple of 7 above 9 (14,
            // 21, …), and only if withAds is set and Plus is not active. Trace on an empty list:
            // header makes size 1; row 0 makes size 2; at size 2 an ad is added, then row 1.
            int itemSize = items.size();
            // Ad slots at positions 2 and 5, then every 7th position after 9
            if(withAds && !unnamed.PlusStatusManager.isPlusActive(this) && (itemSize == 2 || itemSize == 5 || itemSize > 9 && itemSize % 7 == 0)) { // Insert Ad before this item
                try {
                    String url = "";
                    // Steps back to the index of the last added row, whose news URL seeds the ad.
                    // If that row has no news, url stays "".
                    itemSize--;
                    try {
                        url = items.get(itemSize).getNews().getUrl(); // Use the previous item's URL for the ad
                    } catch (Exception e) {}
                    // Reuses the next cached ad shell when one exists; otherwise it creates one
                    // and starts fetching.
                    News news = getOrCreateNews(url);
                    SearchItem spaceItem = new SearchItem();
                    // Type 102 marks an ad row, matching the view type set on the shell in
                    // getOrCreateNews.
                    spaceItem.setType(102);
                    spaceItem.setNews(news);
                    items.add(spaceItem);
                }catch(Exception e) {}
            }
            items.add(list.get(i));
        }
        // A "see more" row (type 46) appears only when rows were cut off: not expanded and more
        // than three items. Its runnable carries the section key.
        if (expanded == false && list.size() > 3) {
            // Add "See more" item
            SearchItem more = new SearchItem();
            more.setType(46);
            more.tag = new DispatchRunnable3(12, this, key);
            items.add(more);
        }
    }

    /**
     * Build the unified search feed from categorized SearchResults.
     * Top 3 items per section; rest behind "See more" tap.
     */
    public final ArrayList<SearchItem> buildSearchItems() {
        cacheIndex = 0; // Reset cache pointer for reuse
        // Returns an empty list when no results are held yet, so callers can still pass the result
        // to showResults.
        ArrayList<SearchItem> items = new ArrayList<>();
        SearchResults results = this.searchResults;
        if (results == null) return items;

        // Stories come first and form the only section with ads, so the ad positions counted in
        // addSection start from this section.
        addSection(items, "stories", R.string.sbns_section_tagged, results.stories, true);

        // Stories
        if (storyItems != null && storyItems.isEmpty() == false) {
            // Type 48 carries a snapshot of storyItems in its tag, titled with the last searched
            // query or "" when none.
            SearchItem storiesItem = new SearchItem();
            storiesItem.setType(48);
            String title = lastSearchQuery;
            storiesItem.setTitle(title == null ? "" : title);
            storiesItem.tag = new ArrayList<>(storyItems);

            // Add story items to the list items
            items.add(storiesItem);
        }

        // Topics (chips)
        if (!results.topics.isEmpty()) {
            SearchItem header = new SearchItem();
            header.setType(45);
            header.setTitle(getString(R.string.sbns_section_topics));
            items.add(header);

            boolean expanded = expandedSections.contains("topics");
            SearchItem chips = new SearchItem();
            chips.setType(47);
            // Six topic chips are shown unless expanded. With 10 topics, endIndex is 6 and chips 0
            // to 5 are shown, followed by a "see more" row.
            int endIndex = expanded ? results.topics.size() : Math.min(6, results.topics.size());
            // Copies the subList so the tag does not stay a view backed by results.topics.
            chips.tag = new ArrayList<>(results.topics.subList(0, endIndex));
            items.add(chips);

            if (!expanded && results.topics.size() > 6) {
                SearchItem more = new SearchItem();
                more.setType(46);
                more.tag = new DispatchRunnable3(12, this, "topics");
                items.add(more);
            }
        }

        // The remaining sections carry no ads.
        addSection(items, "towns", R.string.sbns_section_towns, results.towns, false);
        addSection(items, "sources", R.string.sbns_section_bns_discover, results.sources, false);
        addSection(items, "people", R.string.sbns_section_reporters, results.people, false);

        return items;
    }

    /**
     * Serves shells in order from newsCache using cacheIndex. With two cached shells, the third
     * call creates a new one. A reused shell ignores url and keeps the ad it already fetched.
     */
    public final News getOrCreateNews(String url) {
        if(cacheIndex < newsCache.size()) {
            return newsCache.get(cacheIndex++);
        }

        // Create a new shell when the cache is exhausted
        News news = new News();
        news.setViewType(102);

        String fullAdUnit = RemoteConfig.getString(this, AppSettings.getNativeListRow(this, ""), "");
        // The ad is fetched into the shell, and the results adapter is passed along with it.
        tracker.fetchAd(url, fullAdUnit, news, this, resultsAdapter);

        // Growing the cache and cacheIndex together keeps cacheIndex equal to the number of shells
        // handed out in this build.
        newsCache.add(news);
        cacheIndex++;

        return news;
    }

    @Override
    public final void onDestroy() {
        // Removes any pending post of pendingRunnable so it cannot run after the activity is
        // destroyed.
        mainHandler.removeCallbacks(pendingRunnable);
        super.onDestroy();
    }
}
