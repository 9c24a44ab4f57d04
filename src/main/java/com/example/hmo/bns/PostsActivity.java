/*
 * Runs a feed screen of posts with a profile header, a side drawer and ad slots mixed into the
 * list. onCreate binds the views, sizes a staggered grid from the screen width, attaches a
 * NewsFeedAdapter over posts and fills the header from the stored user. It also starts an
 * ActionTask2 and a BackgroundTask3, whose handles go into refreshTask and loader. appendNews adds
 * a page to posts after dropping reported items, inserting ad placeholders that newsLoader fills.
 * loadPosts and refreshCurrentTab clear and reload the same list. onPause cancels refreshTask and
 * onDestroy cancels loader.
 */
package com.example.hmo.bns;

import unnamed.BackgroundTask4;
import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.bnsingup.SignUpActivity;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.WallSuggestSheet;
import com.example.hmo.bns.util.BackgroundTasks;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.OkHttpClient;

import unnamed.AccountCleaner;
import unnamed.ActionTask2;
import unnamed.AdLoader2;
import unnamed.AppDatabase;
import unnamed.AppSettings;
import unnamed.BackgroundTask3;
import unnamed.BackgroundTask5;
import unnamed.BottomBarActivity;
import androidx.appcompat.app.ActionBarDrawerToggle;
import unnamed.MenuAdapter;
import unnamed.MultiTask2;
import unnamed.NewsFeedAdapter;
import unnamed.NotificationPrompts;
import unnamed.PostsActionListener;
import unnamed.PostsClickListener;
import unnamed.PostsRefreshListener;
import unnamed.RemoteConfig;

public class PostsActivity extends BottomBarActivity {

    public static final int DEFAULT_STATE = 0;

    public ImageView avatarView;
    public ImageView nameAvatar;
    public TextView nameView;
    public TextView bioView;
    public View profileHeader;
    public View postsContainer;
    public Button signInButton;
    public ImageView coverImage;
    public LinearLayout emptyPanel;
    public NewsFeedAdapter feedAdapter;
    public StaggeredGridLayoutManager layoutManager;
    /**
     * Backing list of feedAdapter; appendNews and loadPosts change it in place, so it must stay
     * this same instance.
     */
    public final ArrayList posts = new ArrayList();
    public final ArrayList cachedItems = new ArrayList();
    public User currentUser = new User();
    public MenuAdapter sheetTask;
    public ImageButton searchButton;
    public TextView headerTitle;
    public RecyclerView feedView;
    public ImageView headerImage;
    public ProgressBar progressBar;
    public LinearLayout loadingPanel;
    public ImageView bannerView;
    public View errorView;
    public TextView errorTitle, errorMessage;
    public AppCompatImageView errorIcon;
    public Button errorRetry;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public RecyclerView suggestionsView;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout profilePanel;
    public TextView karmaView, followersView;
    public ActionTask2 refreshTask;
    public BackgroundTask3 loader;
    public BackgroundTask3 feedLoader;
    public String token;
    public ImageButton menuButton;
    /**
     * Source of the ad placeholders; onCreate sets its default source before the first prefetch.
     */
    public final AdLoader2 newsLoader = new AdLoader2();
    public final ArrayList pendingPosts = new ArrayList();
    public Boolean isSignedIn = false;
    /** True while a page of posts is loading (the list's scroll listener waits for it). */
    public Boolean loading = false;

    /**
     * Loads the stored user once for the three small avatars and the text, and again for the
     * profile photo in R.id.avt. A throw while loading leaves currentUser null, which the header
     * then treats as signed out.
     */
    public final void refreshProfileHeader() {
        try {
            User user = User.loadCurrentUser(this);
            currentUser = user;
        } catch (Exception e) {
            currentUser = null;
        }
        AccountCleaner.bindUser(this, avatarView, currentUser);
        AccountCleaner.bindUser(this, nameAvatar, currentUser);
        AccountCleaner.bindUser(this, bannerView, currentUser);
        try {
            User user = User.loadCurrentUser(this);
            ImageView imageView = (ImageView) findViewById(R.id.avt);
            if (user != null) {
                user.loadProfilePhoto(this, imageView, false);
            } else if (imageView != null) {
                AccountCleaner.bindUser(this, imageView, null);
            }
        } catch (Exception e) {
        }
        // Signed in: shows the header, puts the name and email into nameView and bioView, and
        // swaps the sign-in button for the stats panel. Signed out: shows the sign-in button and
        // hides the panel and name, while profileHeader keeps its previous visibility.
        try {
            if (currentUser != null) {
                profileHeader.setVisibility(View.VISIBLE);
                nameView.setText(currentUser.getName());
                bioView.setText(currentUser.getEmail());
                signInButton.setVisibility(View.GONE);
                profilePanel.setVisibility(View.VISIBLE);
                nameView.setVisibility(View.VISIBLE);
            } else {
                signInButton.setVisibility(View.VISIBLE);
                profilePanel.setVisibility(View.GONE);
                nameView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onThemeChanged() {
        // Rebinds the header images and text, then redraws every row of the feed.
        refreshProfileHeader();
        try {
            feedAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onExtrasReceived(HashMap data) {
        try {
            // Both values must be Integer objects. A missing key makes intValue throw, so if karma
            // is present but followers is not, only karma updates.
            karmaView.setText("" + ((Integer) data.get("karma")).intValue());
            followersView.setText("" + ((Integer) data.get("followers")).intValue());
        } catch (Exception e) {
        }
    }

    public final void openNewPost() {
        // When offline the method returns without any feedback; addnewpost opens the same screen
        // without this check.
        boolean connected = RemoteConfig.isOnline(this);
        if (!connected) return;
        Intent intent = new Intent(this, NewPostActivity.class);
        startActivity(intent);
    }

    /**
     * Clears and refreshes before loading so old posts vanish at once. The new task replaces the
     * one in loader, so the next load or onDestroy cancels it.
     */
    public final void loadPosts() {
        try {
            // loader is null if nothing was loaded before, so cancel throws and the catch absorbs
            // it.
            loader.cancel(true);
        } catch (Exception e) {
        }
        posts.clear();
        try {
            feedAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }

        // The ad prefetch uses the current token and runs before the new page task starts.
        newsLoader.prefetchAd(this, token);
        BackgroundTask3 task = new BackgroundTask3(this);
        loader = task;
        task.execute(BackgroundTask4.executor, new String[0]);
    }

    /**
     * Takes a View so it can serve as a layout onClick handler; unlike openNewPost it does not
     * check connectivity.
     */
    public void addnewpost(View view) {
        startActivity(new Intent(this, NewPostActivity.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posts);
        avatarView = (ImageView) findViewById(R.id.menu_avt);
        nameAvatar = (ImageView) findViewById(R.id.social_logo);
        nameView = (TextView) findViewById(R.id.name);
        bioView = (TextView) findViewById(R.id.bio);
        profileHeader = findViewById(R.id.profile_section);
        postsContainer = findViewById(R.id.posts_section);
        signInButton = (Button) findViewById(R.id.profile_sign_in_btn);
        coverImage = (ImageView) findViewById(R.id.profile_cover);
        emptyPanel = (LinearLayout) findViewById(R.id.no_support);
        searchButton = (ImageButton) findViewById(R.id.search_btn);
        headerTitle = (TextView) findViewById(R.id.activity_title_text_view);
        feedView = (RecyclerView) findViewById(R.id.activity_recyclerview);
        headerImage = (ImageView) findViewById(R.id.head_image);
        ImageButton actionButton = (ImageButton) findViewById(R.id.add_new_post);
        TextView actionText = (TextView) findViewById(R.id.post_text);
        menuButton = (ImageButton) findViewById(R.id.menu_btn);
        searchButton.setColorFilter(getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        headerTitle.setTextColor(getResources().getColor(R.color.white));
        try {
            headerTitle.setTypeface(headerTitle.getTypeface(), Typeface.BOLD);
        } catch (Exception e) {
        }
        progressBar = (ProgressBar) findViewById(R.id.pb);
        loadingPanel = (LinearLayout) findViewById(R.id.SwipeRefreshLoadingPanel);
        bannerView = (ImageView) findViewById(R.id.banner);
        errorView = findViewById(R.id.empty_view);
        errorTitle = (TextView) findViewById(R.id.mesg);
        errorMessage = (TextView) findViewById(R.id.empty_hdr);
        errorIcon = (AppCompatImageView) findViewById(R.id.img);
        errorRetry = (Button) findViewById(R.id.btn);
        suggestionsView = (RecyclerView) findViewById(R.id.guest_rv);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        profilePanel = (LinearLayout) findViewById(R.id.profile_tags);
        karmaView = (TextView) findViewById(R.id.score_num);
        followersView = (TextView) findViewById(R.id.follower_num);
        try {
            // Token passed to every ad request; it stays null if reading the config throws.
            token = RemoteConfig.readString(this, AppSettings.getPostRowLayout(this), "");
        } catch (Exception e) {
        }
        try {
            // Glide loads the built-in wall image into the header with center crop.
            Glide.with(getApplicationContext())
                    .as(Drawable.class)
                    .load(Integer.valueOf(R.drawable.wall_default_image3))
                    .apply(new RequestOptions()
                            .centerCrop())
                    .into(headerImage);
        } catch (Exception e) {
        }
        OkHttpClient httpClient = AppSettings.httpClient;
        try {
            // Example: 1080 px at density 2.625 is about 411 dp, giving 1 column; 1440 px at
            // density 2.0 is 720 dp, giving 2; under 320 dp the division yields 0 and is raised to
            // 1. Any failure falls back to one column.
            int maxSpan = 0;
            try {
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = getResources().getDisplayMetrics().density;
                float dpWidth = outMetrics.widthPixels / density;
                int cellWidth = 320;
                // One column per 320dp of screen width, at least one
                maxSpan = (int) (dpWidth / cellWidth);
                if (maxSpan < 1) maxSpan = 1;
            } catch (Exception e) {
                maxSpan = 1;
            }
            layoutManager = new StaggeredGridLayoutManager(maxSpan, StaggeredGridLayoutManager.VERTICAL);
            feedView.setLayoutManager(layoutManager);
            // The adapter wraps posts itself, so later adds to posts show up after a notify.
            feedAdapter = new NewsFeedAdapter(this, posts, 0, null);
            feedView.setAdapter(feedAdapter);
        } catch (Exception e) {
        }
        // Runs after the views are bound, since it writes into them.
        refreshProfileHeader();
        try {
            drawerLayout = (DrawerLayout) findViewById(R.id.container);
            // syncState aligns the toggle with the drawer's current open or closed state.
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.posts_drawer_open, R.string.posts_drawer_close);
            drawerLayout.addDrawerListener(drawerToggle);
            drawerToggle.syncState();
        } catch (Exception e) {
        }
        // The number picks which action the shared listener class runs: menu, sign-in, cover,
        // avatar and retry use 0 to 4.
        menuButton.setOnClickListener(new PostsActionListener(this, 0));
        try {
            // Each optional view has its own try, so a view missing from this layout (null from
            // findViewById) does not stop the listeners after it.
            findViewById(R.id.ann).setOnClickListener(new PostsClickListener(this, 0));
        } catch (Exception e) {
        }
        try {
            findViewById(R.id.new_s).setOnClickListener(new PostsClickListener(this, 1));
            findViewById(R.id.hot_s).setOnClickListener(new PostsClickListener(this, 2));
            findViewById(R.id.pop_s).setOnClickListener(new PostsClickListener(this, 3));
        } catch (Exception e) {
        }
        try {
            signInButton.setOnClickListener(new PostsActionListener(this, 1));
        } catch (Exception e) {
        }
        try {
            coverImage.setOnClickListener(new PostsActionListener(this, 2));
        } catch (Exception e) {
        }
        try {
            avatarView.setOnClickListener(new PostsActionListener(this, 3));
        } catch (Exception e) {
        }
        try {
            errorRetry.setOnClickListener(new PostsActionListener(this, 4));
        } catch (Exception e) {
        }
        swipeRefresh.setOnRefreshListener(new PostsRefreshListener(this, 14));
        // Stored so onPause can cancel it.
        ActionTask2 task = new ActionTask2(this, 13);
        refreshTask = task;
        task.execute(BackgroundTask4.executor, new String[0]);
        // Set before the prefetch below so that request already uses it.
        newsLoader.defaultSource = "wall";
        newsLoader.prefetchAd(this, token);
        BackgroundTask3 task2 = new BackgroundTask3(this);
        // Kept in loader so onDestroy can cancel it.
        loader = task2;
        task2.execute(BackgroundTask4.executor, new String[0]);
        int sheetState = WallSuggestSheet.DEFAULT_STATE;
        try {
            // Both checks must pass: the bn_wall_suggest_shown preference is still false and
            // NotificationPrompts.canShowForOwner allows owner 4. The work then runs through
            // BackgroundTasks with the application context, and MultiTask2 is given the
            // preferences.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // Offer the wall suggestion sheet once
            if (!preferences.getBoolean("bn_wall_suggest_shown", false) && NotificationPrompts.canShowForOwner(this, 4)) {
                Context applicationContext = getApplicationContext();
                BackgroundTasks.runInBackground(new BackgroundTask5(applicationContext, 13),
                        new MultiTask2(10, this, preferences));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // onResume here does not start it again, so after a pause it stays cancelled unless
            // something else assigns a new task.
            refreshTask.cancel(true);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // Cancelled before super.onDestroy so the page task stops along with the activity.
            loader.cancel(true);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // The inherited showPopupMenu is called with null on each resume; any throw is
            // ignored.
            showPopupMenu(null);
        } catch (Exception e) {
        }
    }

    public void signinFromPosts(View view) {
        // Layout click handler that passes straight to SignUpActivity's Google sign-up with a null
        // second argument.
        SignUpActivity.startGoogleSignUp(this, null);
    }

    /**
     * Appends one page to activity.posts and does not notify feedAdapter. A first pass drops items
     * whose content id AppDatabase reports under 3, while items without content are kept. A second
     * pass adds the posts and ad placeholders, with pos tracking the list size.
     */
    public static void appendNews(PostsActivity activity, ArrayList saved) {
        int pos = activity.posts.size();
        ArrayList filtered = new ArrayList();
        for (Object obj : saved) {
            News news = (News) obj;
            if (news.getContent() != null && AppDatabase.hasReportedContent(news.getContent().getId(), 3)) continue;
            filtered.add(news);
        }
        for (Object o : filtered) {
            News news = (News) o;
            try {
                // Insert an ad slot at fixed feed positions
                boolean injectAd = pos == 1 || (pos > 5 && pos % 7 == 0);
                if (injectAd) {
                    News ad = new News();
                    ad.setViewType(104);
                    String prevUrl = "";
                    try {
                        // pos is at least 1 at any ad slot, so pos - 1 is a real index; the URL
                        // stays empty if that read fails.
                        prevUrl = ((News) activity.posts.get(pos - 1)).getUrl();
                    } catch (Exception e) {
                    }
                    // The placeholder (view type 104) goes into the list at once and is handed to
                    // fetchAd together with the adapter.
                    activity.newsLoader.fetchAd(prevUrl, activity.token, ad, activity, activity.feedAdapter);
                    activity.posts.add(ad);
                    pos++;
                }
                activity.posts.add(news);
                pos++;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void refreshCurrentTab() {
        // Repeated taps within the inherited rapid-click window do nothing.
        if (isRapidClick()) return;
        try {
            feedView.stopScroll();
            // Not a jump: a pending jump outlives the emptied list, and the staggered grid then lays out no reloaded post.
            feedView.smoothScrollToPosition(0);
            AppBarLayout appBar = (AppBarLayout) findViewById(R.id.appbar);
            // Expands the app bar without animation so the header is back in view for the reload.
            if (appBar != null) appBar.setExpanded(true, false);
        } catch (Exception e) {
        }
        try {
            // The spinner is shown before loadPosts clears the list; nothing in this method turns
            // it off.
            swipeRefresh.setRefreshing(true);
            loadPosts();
        } catch (Exception e) {
        }
    }
}
