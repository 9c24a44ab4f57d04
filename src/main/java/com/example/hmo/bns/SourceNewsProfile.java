/*
 * Shows one news source's profile: its name and logo, follow and unfollow buttons, a search box
 * and a list of its news in a staggered grid whose column count follows screen width. onCreate
 * reads the Source and a deep-link flag from the intent, binds views and builds a NewsFeedAdapter
 * over newsItems. It ends with reloadWithQuery(""), which clears the list, cancels running tasks,
 * prefetches an ad and starts a new AddCommentPopHolder. insertPlaceholders appends a batch of
 * News to newsItems and puts ad placeholder rows in at set positions. When opened from a deep
 * link, back goes home instead of to the previous screen.
 */
package com.example.hmo.bns;

import unnamed.AddCommentPopHolder;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Source;

import java.util.ArrayList;

import unnamed.SearchQueryListener;
import unnamed.RemoteConfig;
import unnamed.AdLoader2;
import unnamed.BackgroundTask4;
import unnamed.ActivityLaunchTracker;
import unnamed.SourceNewsProfileClickListener;
import unnamed.ThemedActivity;
import unnamed.ActionTask2;
import unnamed.NewsFeedAdapter;
import unnamed.LocaleUtils2;

public class SourceNewsProfile extends ThemedActivity {
    public static final int NONE = 0;
    /**
     * The same loader serves prefetchAd in reloadWithQuery and fetchAd for every placeholder
     * inserted on this screen.
     */
    public final AdLoader2 newsLoader = new AdLoader2();
    public RecyclerView newsList;
    /**
     * Shared with newsAdapter, so insertPlaceholders and reloadWithQuery change exactly what the
     * list displays.
     */
    public final ArrayList newsItems = new ArrayList<>();
    public ArrayList otherItems = new ArrayList<>();
    public NewsFeedAdapter newsAdapter;
    public Source source = new Source();
    public ProgressBar loadingBar;
    public View emptyView;
    public TextView emptyTitle;
    public TextView emptyMessage;
    public AppCompatImageView emptyImage;
    public Button retryButton;
    public AppCompatImageButton followButton;
    public AppCompatImageButton unfollowButton;
    public AppCompatImageButton backButton;
    public SearchView searchView;

    public TextView titleView;
    public ImageView sourceLogo;
    public ActionTask2 sourceTask;
    public String query = "";
    public View footerView;
    public Boolean isFollowing = false;
    /**
     * Set only when the deep extra equals ok; switches onBackPressed to opening home.
     */
    public boolean deepLink = false;
    public StaggeredGridLayoutManager layoutManager;
    /**
     * Kept so reloadWithQuery can cancel it before starting the next one.
     */
    public AddCommentPopHolder loadTask;
    /** The next page of the source's news that ActionTask2 kind 24 asks for. */
    public int page;

    public static void insertPlaceholders(SourceNewsProfile activity, ArrayList items) {

        final ArrayList oldItems = activity.newsItems;
        // loadedSoFar counts positions for the ad rule. It starts at the current list size and
        // advances for each placeholder and each item whose view type is not 2023. Items of type
        // 2023 raise injectedAds instead.
        int loadedSoFar = oldItems.size();
        final int newItemsCount = items.size();

        int injectedAds = 0;
        for (int firstAdInsertionPoint = 0; firstAdInsertionPoint < newItemsCount; firstAdInsertionPoint++) {
            final News item = (News) items.get(firstAdInsertionPoint);
            final News placeholder;

            // Insert an ad placeholder at fixed positions of the list
            if ((loadedSoFar == 2 && item.getViewType() != 2023)
                    || injectedAds == 2
                    || loadedSoFar == 5
                    || (loadedSoFar > 9 && loadedSoFar % 7 == 0)) {
                // A placeholder goes before the current item in four cases: at position 2 unless
                // the item has type 2023, at position 5, at any position above 9 that is a
                // multiple of 7, or when two type-2023 items were added since the last reset.
                // Example, eight plain items into an empty list: placeholders land at 2 and 5,
                // giving item, item, ad, item, item, ad, and so on up to position 10. The next
                // batch then gets its next placeholder at 14.
                placeholder = new News();
                if (injectedAds == 2) {
                    // Type 103 marks the placeholder that follows two type-2023 items and resets
                    // that count; every other placeholder gets 102.
                    placeholder.setViewType(103);
                    injectedAds = 0;
                } else placeholder.setViewType(102);

                String tookLocation = "";
                try {
                    // The URL of the entry at loadedSoFar - 1 goes to fetchAd; it stays empty when
                    // that lookup throws, as for index -1.
                    tookLocation = ((News) oldItems.get(loadedSoFar - 1)).getUrl();
                } catch (Exception ignored) {
                }

                oldItems.size();
                // fetchAd receives the placeholder and the adapter; the placeholder is appended
                // right after the call, ahead of the item it precedes.
                activity.newsLoader.fetchAd(tookLocation,
                        RemoteConfig.getString(activity, LocaleUtils2.getLanguage(activity, ""), ""),
                        placeholder, activity, activity.newsAdapter);
                oldItems.add(placeholder);
                loadedSoFar++;
            }


            try {
                oldItems.add(item);
                if (item.getViewType() != 2023) loadedSoFar++;
                else injectedAds++;
            } catch (Exception ignored) {
            }

        }
    }

    @Override
    public final void onBackPressed() {
        if (deepLink) ActivityLaunchTracker.openHome(SourceNewsProfile.this);
        else super.onBackPressed();

    }

    /**
     * Shows the empty panel with its title, message and image, as SourceTopicFeedFragment does.
     */
    public static void showEmptyState(SourceNewsProfile activity, String title, String message, int resourceId) {
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.newsList.setVisibility(View.GONE);
        activity.emptyTitle.setText(title);
        activity.emptyMessage.setText(message);
        activity.emptyImage.setImageResource(resourceId);
    }

    public final void reloadWithQuery(String query2) {
        // Drop previous news & reset adapter
        newsItems.clear();
        // The adapter is notified right after the clear, so the RecyclerView does not keep rows
        // past the emptied list.
        newsAdapter.notifyDataSetChanged();

        // Cancel old requests if any
        try {
            // On the first call both tasks are null: cancel throws, the catch skips the null
            // assignment, and the field is already null.
            loadTask.cancel(true);
            loadTask = null;
        } catch (Exception ignored) {
        }
        try {
            sourceTask.cancel(true);
            sourceTask = null;
        } catch (Exception ignored) {
        }

        // Assign new query
        query = query2;

        // Prepare ads for new search
        final String adKey2 = RemoteConfig.getString(this, LocaleUtils2.getLanguage(this, ""), "");
        // An ad is prefetched for every new query, using the key RemoteConfig returns for the
        // current language.
        newsLoader.prefetchAd(this, adKey2);
        // Replaced on each call, so a later reload always cancels the most recent task.
        loadTask = new AddCommentPopHolder(this);
        loadTask.executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);

    }

    public static void updateFollowState(SourceNewsProfile activity, Source source, Boolean state) {
        // The new state is saved through Source.updateSource before the buttons change; 8 is
        // View.GONE and 0 is View.VISIBLE, so true hides follow and shows unfollow.
        Source.updateSource(activity, source, state);
        if (state) {
            final int followVisibility = 8;
            activity.followButton.setVisibility(followVisibility);
            final AppCompatImageButton unfollow = activity.unfollowButton;
            final int unfollowVisibility = 0;
            unfollow.setVisibility(unfollowVisibility);
        } else {
            final int followVisibility = 0;
            activity.followButton.setVisibility(followVisibility);
            final AppCompatImageButton unfollow = activity.unfollowButton;
            final int unfollowVisibility = 8;
            unfollow.setVisibility(unfollowVisibility);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_feed_source_profile);

        // Read the source and the deep-link flag from the intent
        final Intent intent = getIntent();
        try {
            // getSerializableExtra returns null when the extra is missing, which replaces the
            // default new Source() with null; a wrong type throws ClassCastException and keeps the
            // default.
            source = (Source) intent.getSerializableExtra("source");
        } catch (Exception ignored) {
        }
        try {
            final Intent intent1 = getIntent();
            String key = intent1.getStringExtra("deep");
            // A missing deep extra makes key null, so equals throws and deepLink stays false.
            if (key.equals("ok")) {
                deepLink = true;
            }
        } catch (Exception ignored) {
        }

        // Init basic elements
        // Main header views
        backButton = findViewById(R.id.imageButtonProfileSearchBack);

        // Empty view views
        emptyView = findViewById(R.id.emptyViewProfile);
        emptyTitle = findViewById(R.id.emptyTitleProfile);
        emptyMessage = findViewById(R.id.emptyMessageProfile);
        emptyImage = findViewById(R.id.emptyImageProfile);
        retryButton = findViewById(R.id.networkButtonProfile);
        searchView = findViewById(R.id.searchProfile);
        newsList = findViewById(R.id.recyclerViewSourceProfile);
        titleView = findViewById(R.id.soltitle);
        loadingBar = findViewById(R.id.pbfeed);
        sourceLogo = findViewById(R.id.soleicon);
        followButton = findViewById(R.id.buttonFollowProfile);
        unfollowButton = findViewById(R.id.buttonUnFollowProfile);
        footerView = findViewById(R.id.footerSourcePageContainer);

        // Init news list
        // The number of columns depends on the screen width.
        try {
            int spnColumns = 1;
            try {
                final Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = getResources().getDisplayMetrics().density;
                float dpWidth = outMetrics.widthPixels / density;
                // Columns are the width in dp divided by 320, rounded down, with at least 1.
                // Example: 1080 px at density 2.625 is about 411 dp, giving 1 column; 1600 px at
                // density 2 is 800 dp, giving 2.
                spnColumns = (int) (dpWidth / 320);
                if (spnColumns < 1) spnColumns = 1;

            } catch (Exception ignored) {
                spnColumns = 1;
            }
            layoutManager = new StaggeredGridLayoutManager(spnColumns, StaggeredGridLayoutManager.VERTICAL);
            newsList.setLayoutManager(layoutManager);
            newsAdapter = new NewsFeedAdapter(this, newsItems, 0, null);
            newsList.setAdapter(newsAdapter);
        } catch (Exception ignored) {
        }

        // Fill up the head of the source profile

        try {
            titleView.setText(source.getName());
            sourceLogo.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load(source.getIconsource()).into(sourceLogo);
        } catch (Exception ignored) {
        }

        try {
            // Sets the first button pair from source.isFollowed with the same GONE and VISIBLE
            // pattern as updateFollowState, but saves nothing.
            final boolean isFollowing = source.isFollowed(this);
            if (isFollowing) {
                final int followVisibility = 8;
                followButton.setVisibility(followVisibility);
                final AppCompatImageButton unfollow = unfollowButton;
                final int unfollowVisibility = 0;
                unfollow.setVisibility(unfollowVisibility);
            } else {
                final int followVisibility = 0;
                followButton.setVisibility(followVisibility);
                final AppCompatImageButton unfollow = unfollowButton;
                final int unfollowVisibility = 8;
                unfollow.setVisibility(unfollowVisibility);
            }
        } catch (Exception ignored) {
        }

        // Page main actions
        followButton.setOnClickListener(new SourceNewsProfileClickListener(this, 0));
        unfollowButton.setOnClickListener(new SourceNewsProfileClickListener(this, 1));
        retryButton.setOnClickListener(new SourceNewsProfileClickListener(this, 2));

        // Footer view
        footerView.setOnClickListener(new SourceNewsProfileClickListener(this, 3));

        // Set search view styling
        final int id2 = searchView.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        // search_src_text is the platform id of the SearchView's inner text field, looked up by
        // name at runtime rather than through a public R constant.
        final TextView textView1 = searchView.findViewById(id2);
        textView1.setTextColor(getResources().getColor(R.color.store));
        textView1.setHintTextColor(getResources().getColor(R.color.search));
        final Resources resources = getResources();
        final int textSize = resources.getDimensionPixelSize(R.dimen.search_source_height);
        // getDimensionPixelSize already returns pixels, so the size is applied with
        // COMPLEX_UNIT_PX so that it is not scaled a second time.
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Restore the current query in the search view
        try {
            if (!query.isEmpty()) {
                searchView.setQuery(query, false);
            }
        } catch (Exception ignored) {
        }

        searchView.setOnQueryTextListener(new SearchQueryListener(this, 7));

        // Init search back button
        backButton.setOnClickListener(new SourceNewsProfileClickListener(this, 4));

        // The first load runs with an empty query, which also clears the list and prefetches an
        // ad.
        reloadWithQuery("");
    }
}
