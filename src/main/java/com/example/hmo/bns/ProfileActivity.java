/*
 * Shows one user's profile feed in a one-column list that also carries ad placeholders. onCreate
 * reads the user, the ad token and the notification and deep-link flags from the intent. It then
 * attaches a NewsFeedAdapter over posts and a ProfileScrollListener, clears the list and starts
 * three ProfileFeedTasks. appendNewsItems is the static path that adds a loaded page to posts and
 * inserts ads at fixed indexes. Back goes home when a notification or deep link opened the screen.
 */
package com.example.hmo.bns;

import unnamed.ThemedActivity;
import unnamed.BackgroundTask4;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;

import unnamed.ActivityLaunchTracker;
import unnamed.AdLoader2;
import unnamed.AppSettings;
import unnamed.BackgroundTask3;
import unnamed.NewsFeedAdapter;
import unnamed.ProfileScrollListener;
import unnamed.LocaleUtils2;
import unnamed.ProfileFeedTask;
import unnamed.RemoteConfig;

public class ProfileActivity extends ThemedActivity {

    public RecyclerView feedView;
    public LinearLayout emptyPanel;
    public NewsFeedAdapter feedAdapter;
    public StaggeredGridLayoutManager layoutManager;
    public final ArrayList posts = new ArrayList();
    public final ArrayList cachedPosts = new ArrayList();
    public User user = new User();
    public String token;
    public Boolean followState = false;
    public ProfileFeedTask profileTask;
    public BackgroundTask3 feedLoader;
    public boolean fromNotification = false;
    public boolean fromDeepLink = false;
    public final AdLoader2 newsLoader = new AdLoader2();
    public final ArrayList pendingItems = new ArrayList();
    public final ArrayList queuedItems = new ArrayList();
    public boolean loading = false;

    /**
     * Unlike the posts feed, nothing is filtered out here, and feedAdapter is not notified.
     */
    public static void appendNewsItems(ProfileActivity activity, ArrayList saved) {
        int pos = activity.posts.size();
        for (Object obj : saved) {
            News news = (News) obj;
            // Insert an ad slot at fixed feed positions
            boolean injectAd = pos == 2 || pos == 5 || (pos > 9 && pos % 7 == 0);
            if (injectAd) {
                News ad = new News();
                ad.setViewType(102);
                String prevUrl = "";
                try {
                    // pos is 2 or more at any ad slot, so pos - 1 is a real index; view type 102
                    // marks the placeholder.
                    prevUrl = ((News) activity.posts.get(pos - 1)).getUrl();
                } catch (Exception e) {
                }
                activity.newsLoader.fetchAd(prevUrl, activity.token, ad, activity, activity.feedAdapter);
                activity.posts.add(ad);
                pos++;
            }
            try {
                activity.posts.add(news);
                pos++;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Either entry flag sends the user to the home screen through ActivityLaunchTracker
        // instead of the previous screen.
        if (fromNotification || fromDeepLink) {
            ActivityLaunchTracker.openHome(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        Intent intent = getIntent();
        try {
            // getSerializableExtra returns null when the extra is absent, which replaces the
            // default User with null.
            user = (User) intent.getSerializableExtra("user");
        } catch (Exception e) {
        }
        try {
            token = RemoteConfig.readString(this, LocaleUtils2.getConfigKey(this, ""), "");
        } catch (Exception e) {
        }
        try {
            // A missing extra is null, so equals throws and the catch absorbs it; each flag is set
            // only by the exact value ok.
            String value = intent.getStringExtra("notification");
            if (value.equals("ok")) {
                fromNotification = true;
            }
        } catch (Exception e) {
        }
        try {
            String value = intent.getStringExtra("deep");
            if (value.equals("ok")) {
                fromDeepLink = true;
            }
        } catch (Exception e) {
        }
        feedView = (RecyclerView) findViewById(R.id.activity_recyclerview);
        emptyPanel = (LinearLayout) findViewById(R.id.pb);
        try {
            layoutManager = new StaggeredGridLayoutManager(1, 1);
            feedView.setLayoutManager(layoutManager);
            try {
                // The listener gets this activity and 10. Its own try lets the adapter still be
                // set if this step fails.
                feedView.addOnScrollListener(new ProfileScrollListener(this, 10));
            } catch (Exception e) {
            }
            feedAdapter = new NewsFeedAdapter(this, posts, 0, null);
            feedView.setAdapter(feedAdapter);
            feedView.setAnimation(null);
        } catch (Exception e) {
        }
        LocaleUtils2.logEvent(this, "User profile", "open page");
        posts.clear();
        feedAdapter.notifyDataSetChanged();
        try {
            // On a new activity both handles are still null, so these cancels throw and the
            // catches absorb them.
            profileTask.cancel(true);
            profileTask = null;
        } catch (Exception e) {
        }
        try {
            feedLoader.cancel(true);
            feedLoader = null;
        } catch (Exception e) {
        }
        newsLoader.prefetchAd(this, token);
        // Three ProfileFeedTasks run in parallel on the shared executor. None is stored in
        // profileTask, so nothing here cancels them later.
        ProfileFeedTask userLoader = new ProfileFeedTask(this, 0);
        userLoader.execute(BackgroundTask4.executor, new String[0]);
        ProfileFeedTask statsLoader = new ProfileFeedTask(this, 3);
        statsLoader.execute(BackgroundTask4.executor, new String[0]);
        ProfileFeedTask countLoader = new ProfileFeedTask(this, 1);
        countLoader.execute(BackgroundTask4.executor, new String[0]);
    }
}
