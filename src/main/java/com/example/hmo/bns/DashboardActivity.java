/*
 * Runs the main news feed screen. One list, displayFeedbackup, holds every row that
 * NewsFeedAdapter draws, and the methods here fill it with articles, ad slots, weather, debate,
 * reel and suggestion cards for the selected tab. reloadFeed is the central reset: it cancels
 * running loads, clears ad state and starts FeedLoadTask, while switchTab empties the list, raises
 * the currentIndex generation and then reloads. The static helpers take the activity as a
 * parameter and work on its public fields, so currentTab, lockOvrelayAds, displayFeedbackup and
 * spareFeedItems are state shared with the task and listener classes. The lifecycle methods pair
 * up the network callback, prompt timers and feed-time counters, and onCreate must bind the views
 * and adapter before its reloadFeed call, because reloading touches them.
 */
package com.example.hmo.bns;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.DailyDebate;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.TabsNavigation;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.models.Weather;
import com.example.hmo.bns.pops.Pop_NotificationRequest;
import com.example.hmo.bns.pops.pop_account_suspended;
import com.example.hmo.bns.pops.pop_menu;
import com.example.hmo.bns.tools.NotificationWorker;
import com.example.hmo.bns.tools.PreCachingLayoutManager;
import com.example.hmo.bns.tools.myStaggeredGridLayoutManager;
import com.example.hmo.bns.util.BackgroundTasks;
import com.example.hmo.bns.util.SuperFeedUtils;
import com.facebook.login.LoginManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import unnamed.AccountCleaner;
import unnamed.ActiveActivityTracker;
import unnamed.ActivityGuard;
import unnamed.ActivityRunnable;
import unnamed.AdCacheManager;
import unnamed.AdLoader2;
import unnamed.AnalyticsHelper;
import unnamed.AppDatabase;
import unnamed.AppSettings;
import unnamed.AppInitializer;
import unnamed.AppStartup;
import unnamed.BackgroundTask3;
import unnamed.BackgroundTask4;
import unnamed.BackgroundTaskThread;
import unnamed.BottomBarActivity;
import unnamed.CheckBoxToggle;
import unnamed.Checks;
import unnamed.CityPickCallback;
import unnamed.ConnectivityCallback;
import unnamed.ConsentErrorListener;
import unnamed.ConsentFlags;
import unnamed.ConsentLoadedListener;
import unnamed.ContextRunnable;
import unnamed.ContextTask;
import unnamed.DashboardClickListener;
import unnamed.DashboardClickListener2;
import unnamed.DataLoadTask;
import unnamed.FcmTopicHelper;
import unnamed.IdleRunnable;
import unnamed.DashboardRunnable;
import unnamed.DashboardScrollListener;
import unnamed.FeedHintController;
import unnamed.FeedLoadTask;
import unnamed.FeedRefreshTask;
import unnamed.FollowingState;
import unnamed.LiveBar;
import unnamed.LiveBarGate;
import unnamed.LiveBarState;
import unnamed.LiveRefreshRunnable;
import unnamed.AppSettings;
import unnamed.LocaleUtils2;
import unnamed.LocationHelper;
import unnamed.LoginState;
import unnamed.LoginSyncThread;
import unnamed.MultiTypeAdapter;
import unnamed.NativeAdHolder;
import unnamed.OfflineNewsLoader;
import unnamed.Preconditions;
import unnamed.InAppReview;
import unnamed.NavItemListener;
import unnamed.NewsFeedAdapter;
import unnamed.NewsPreferenceManager;
import unnamed.NotificationDialogClick;
import unnamed.NotificationPermissions;
import unnamed.NotificationPrompts;
import unnamed.PlusStatusManager;
import unnamed.ProfileSyncThread;
import unnamed.RatingPrompt;
import unnamed.ReelRailUnused;
import unnamed.ReelsCallback;
import unnamed.ReelsRepository;
import unnamed.FeedPullListener;
import unnamed.RefreshTask;
import unnamed.RemoteConfig;
import unnamed.ResultCallback;
import unnamed.RunnableWrapper;
import unnamed.SettingItem;
import unnamed.StartupGate;
import unnamed.Toaster;
import unnamed.TownStepPrompt;
import unnamed.UiScheduler;
import unnamed.UpdateHelper;
import unnamed.UpdateListener;
import unnamed.UserActivityHelper;
import unnamed.WidgetUpdater;

public class DashboardActivity extends BottomBarActivity {
    /**
     * Shared across instances through the static field. insertDebateCard does nothing while it is
     * null, and loadDailyDebate reuses it when lastDebateKey matches the current buildDebateKey
     * value.
     */
    public static DailyDebate dailyDebate;
    /**
     * Key of the debate held in dailyDebate. loadDailyDebate compares it with buildDebateKey to
     * choose between reusing the stored card and starting a new fetch.
     */
    public static String lastDebateKey = "";
    public TextView followersText;
    public ImageView headerAction;
    public LinearLayout sign_in_account_stats;
    public ImageButton menuButton;
    public TextView headerTitle;
    public View emptyPromoView;
    public Button emptyActionButton;
    public myStaggeredGridLayoutManager gridLayoutManager;
    /**
     * The registered network callback, or null when none is registered. setNetworkCallback uses
     * the null check to avoid registering twice and to know what to unregister.
     */
    public ConnectivityCallback ioCallback;
    public PreCachingLayoutManager layoutManager;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public NewsFeedAdapter dynamicGridAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View emptyView;
    public View localEmptyView;
    public TextView emptyTitle;
    public TextView emptyMessage;
    public AppCompatImageView emptyIcon;
    public ImageView statusIcon;
    public View statusFallback;
    public View profileEntry;
    public ConsentInformation consentInfo;
    public pop_menu mPopUp;
    public ImageButton headerSideButton;
    public ImageView prof_img;
    public View widgetContainer;
    public DrawerLayout drawer;
    public ActionBarDrawerToggle drawerToggle;
    public NavigationView navigationView;
    public ImageView dro_prof;
    public TextView tex_name;
    public TextView tex_Bio;
    public View sign_in_rel;
    public Button btn_login1;
    public View drawerSection;
    /**
     * Uptime deadline, in milliseconds, up to which maybeShowPermissionPrompt keeps waiting for a
     * quotable article. It is set on the first wait to now plus 8000.
     */
    public long promptDeadline;
    /**
     * True from the POST_NOTIFICATIONS request with code 7714 until its result arrives. While it
     * is set, requestConsentForm defers the consent form.
     */
    public boolean permissionRequestActive;
    public SharedPreferences prefs;
    /**
     * Number of 150 ms reposts spent waiting for window focus in the first-open prompt flow. After
     * 20 of them, about three seconds, the prompt goes ahead without focus.
     */
    public int focusRetries;
    /**
     * In-memory copy of the "onemin" launch counter, which onCreate raises by one per launch and
     * caps at 10. onBackPressed reads it.
     */
    public int oneMin;
    /**
     * Set when the consent form had to wait for the notification permission flow. The permission
     * result or maybeShowPermissionPrompt clears it and calls requestConsentForm.
     */
    public boolean consentPending;
    public RecyclerView tabRe;
    /**
     * Notification-enabled state seen at the last onResume or permission result. It is null until
     * then, so the first onResume does not count as a change.
     */
    public Boolean lastNotificationsEnabled;
    public MultiTypeAdapter tabAdapter;
    /**
     * True when onCreate decided to open FirstRunActivity over the feed on this launch.
     */
    public boolean firstRunPending;
    public RefreshTask rdata_nor;
    /**
     * Refresh task in mode 0 that each reloadFeed call cancels and starts again.
     */
    public RefreshTask reloadand0;
    public Button addCityButton;
    /**
     * Seconds since the epoch at which onCreate ran.
     */
    public Long openedAt;
    /**
     * Tab the feed shows. mergeFetchedNews prepends a header row for it on the first page when it
     * has child tabs.
     */
    public TabsNavigation selectedTab;
    public LinearLayout tabHeaderContainer;
    /**
     * Running first-page load, cancelled and replaced by each reloadFeed.
     */
    public FeedLoadTask rdata;
    /**
     * Running next-page load started by loadMore; reloadFeed cancels it.
     */
    public BackgroundTask3 loadMoreTask;
    public TextView karmaText;
    /**
     * Native ads keyed by the feed position at which mergeFetchedNews inserts them as view type 88
     * rows. reloadFeed clears it.
     */
    public final HashMap<Integer, com.google.android.gms.ads.nativead.NativeAd> nativeAdsByPosition = new HashMap<>();
    public final ArrayList<News> pendingNews = new ArrayList<>();
    /**
     * The list the adapter renders, handed to NewsFeedAdapter in onCreate. Code that changes it
     * while it is on screen must also tell the adapter, and several insert helpers leave that to
     * their caller.
     */
    public final ArrayList<News> displayFeedbackup = new ArrayList<>();
    /**
     * Ad loader whose placement onCreate chooses from the tab. mergeFetchedNews hands it each new
     * ad row to fill.
     */
    public final AdLoader2 paginator;
    /**
     * Companion list that replaceSeenItems keeps in step with the feed. reloadFeed hands its
     * contents to AdCacheManager.postDropNews, and switchTab passes the list to that method too.
     */
    public final ArrayList<News> spareFeedItems;
    /**
     * Starts at 1. Most home-only cards check currentTab == 1 together with !lockOvrelayAds, and
     * reloadFeed may set it to a negative value taken from the launch intent.
     */
    public int currentTab;
    /**
     * Guards loadMore and hideRefreshHint, which act only while it is FALSE. reloadFeed resets it
     * to FALSE after cancelling the loads.
     */
    public Boolean loading;
    /**
     * Time of the last back press, in seconds, used by the double-press exit in onBackPressed.
     */
    public Long lastBackPressSec;
    public User myUser;
    public int scrollOffset;
    /**
     * Number of feed columns from LocaleUtils2. A value of 1 uses PreCachingLayoutManager and more
     * use the staggered grid; markVisibleSeen and canReorderFeed only work with 1.
     */
    public int columnCount;
    /**
     * Header items shared with the adapter. insertHeaderRow adds its row only while this list is
     * non-empty.
     */
    public final ArrayList headerItems;
    public final ArrayList cityItems;
    public final ArrayList<TabsNavigation> tabs;
    public final ArrayList savedItems;
    /**
     * True while a sub-tab is selected through switchTab with subTab true. The weather, debate,
     * reel rail and promo logic all require it to be false.
     */
    public boolean lockOvrelayAds;
    /**
     * Generation counter that switchTab raises. dispatchNewsList stamps each FeedRefreshTask with
     * the value current when the task was posted.
     */
    public int currentIndex;
    /**
     * True between onResume and onPause.
     */
    public boolean resumed;
    /**
     * Rows seen on screen. The IdentityHashMap backing compares them with ==, so two equal but
     * distinct News objects are tracked separately. switchTab clears it.
     */
    public final Set<News> currentSeen;
    public boolean resumeHandled;
    public final pop_account_suspended suspendspopup;
    /**
     * Set when the launch intent carries tab="ok". reloadFeed consumes it once to select the tab
     * with id requestedTabId.
     */
    public boolean openTabFromIntent;
    /**
     * Keeps the footer row from being added to the suggestions card more than once per activity.
     */
    public boolean suggestionsFooterAdded;
    /**
     * Ad configuration string read from RemoteConfig in onCreate and passed to every ad fetch.
     */
    public String adConfig;
    /**
     * Whether a local city is set. On tab 3, showEmptyState uses it to choose between the refresh
     * action and the town-picking action.
     */
    public Boolean localCitySet;
    /**
     * Set by updateOfflineBanner after a refresh. hideRefreshHint clears it and reloads.
     */
    public boolean noResult;
    /**
     * Set by onTabsLoaded when any received child tab is custom; custom tabs are then marked
     * active.
     */
    public boolean hasFollowingTab;
    public int lastFirstVisible;
    public int lastLastVisible;
    public int scrollDistance;
    public boolean scrollHandled;
    /**
     * Page of the feed being loaded. reloadFeed resets it to 1, and loadMore raises it before each
     * next-page load.
     */
    public int pageNumber;
    /**
     * Tab id from the "tabid" intent extra. reloadFeed stores its negation in currentTab when it
     * applies the tab.
     */
    public int requestedTabId;
    /**
     * While true, insertDebateCard and insertReelsRail add nothing. It is volatile so that writes
     * from other threads are seen.
     */
    public volatile boolean insertionsBlocked;
    /**
     * Set before the debate fetch starts, so repeated loadDailyDebate calls queue no further fetch
     * while it is set.
     */
    public volatile boolean debateRequested;
    /**
     * Ad eligibility at the last onResume; a change redraws the whole feed.
     */
    public Boolean lastAdsEnabled;
    public final DashboardRunnable deferredTask;
    /**
     * Listener that onCreate adds to PlusStatusManager.listeners and onDestroy removes.
     */
    public final DashboardRunnable planStatusListener;
    public int retryCount;
    public boolean promoShown;
    /**
     * Visit count for which the notification prompt was last handled; -1 means none yet in this
     * activity.
     */
    public int lastPromptVisit;
    /**
     * True from the middle of onResume until onPause. The permission prompt and the Plus promo are
     * scheduled only while it is set.
     */
    public boolean resumeVisible;
    /**
     * Posted on the decor view by maybeShowPermissionPrompt for its retries and delays; onPause
     * removes it.
     */
    public final DashboardRunnable notifPromptTask;
    /**
     * Posted by schedulePlusPromo; removed by onPause and before each reschedule.
     */
    public final DashboardRunnable reelsPromoTask;
    /**
     * Latest notification refusal or request time seen at onResume. It stays -1 until the first
     * onResume, so no refresh fires then.
     */
    public long lastPermissionTimestamp;
    /** Set while a feed load failed; read by the load's result and the empty state. */
    public boolean debateEnabled;
    /** Load time (seconds) of the running feed load, the cache writer's stamp. */
    public int feedPosition;
    /** Set after a failed load so that the next success is marked once. */
    public boolean scrollPending;
    /** Follow suggestions are inserted once per load. */
    public boolean suggestionsShown;
    /**
     * Follow suggestions that insertSuggestions puts into suggestionsCard.
     */
    public final ArrayList followSuggestions = new ArrayList();
    /**
     * Single card reused across loads for the follow suggestions.
     */
    public final News suggestionsCard = new News();

    /**
     * Sets the starting state: tab 1, one column, page 1, loading FALSE, and -1 markers meaning
     * not yet recorded for the visible range, the prompt visit and the permission time. The
     * runnables are built once here, so onPause and removeCallbacks can match the same instances
     * later.
     */
    public DashboardActivity() {
        new ArrayList<>();
        paginator = new AdLoader2();
        spareFeedItems = new ArrayList<>();
        new ArrayList<>();
        currentTab = 1;
        // loading and localCitySet both start as Boolean.FALSE.
        Boolean no = loading = Boolean.FALSE;
        lastBackPressSec = 0L;
        myUser = new User();
        new City();
        new ArrayList<>();
        scrollOffset = 0;
        columnCount = 1;
        headerItems = new ArrayList<>();
        cityItems = new ArrayList<>();
        tabs = new ArrayList<>();
        savedItems = new ArrayList<>();
        new ArrayList<>();
        lockOvrelayAds = false;
        currentIndex = 0;
        resumed = false;
        // Membership uses == rather than News.equals, because the set is backed by an
        // IdentityHashMap.
        currentSeen = Collections.newSetFromMap(new IdentityHashMap<>());
        resumeHandled = false;
        new Weather();
        suspendspopup = new pop_account_suspended();
        openTabFromIntent = false;
        suggestionsFooterAdded = false;
        adConfig = "";
        localCitySet = no;
        noResult = false;
        hasFollowingTab = false;
        lastFirstVisible = -1;
        lastLastVisible = -1;
        scrollDistance = 0;
        scrollHandled = false;
        pageNumber = 1;
        requestedTabId = 0;
        insertionsBlocked = false;
        debateRequested = false;
        lastAdsEnabled = null;
        deferredTask = new DashboardRunnable(this, 1);
        planStatusListener = new DashboardRunnable(this, 6);
        retryCount = 0;
        promoShown = false;
        lastPromptVisit = -1;
        resumeVisible = false;
        notifPromptTask = new DashboardRunnable(this, 8);
        reelsPromoTask = new DashboardRunnable(this, 9);
        lastPermissionTimestamp = -1L;
    }

    // Inserts the header row at position 5 of the main feed when there are header items to show.
    public static void insertHeaderRow(DashboardActivity activity) {
        // Works on fixed index 5 and does not notify the adapter. Each step is wrapped so that
        // short lists fail quietly. With 3 rows, get(5) and add(5) both throw and nothing changes.
        // With exactly 5 rows, get(5) throws but add(5) appends the placeholder at the end.
        ArrayList<News> feed = activity.displayFeedbackup;
        boolean insert;
        try {
            insert = activity.headerItems.size() != 0 && activity.currentTab == 1;
        } catch (Exception e) {
            // If the check itself fails, insertion still goes ahead and the later steps decide.
            insert = true;
        }
        try {
            // A view type 2021 row already at index 5 means the header is in place, so a second
            // one is not added.
            if (feed.get(5).getViewType() == 2021) {
                insert = false;
            }
        } catch (Exception ignored) {
        }
        try {
            if (activity.currentTab == 1 && insert) {
                feed.add(5, News.createPlaceholder());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * On tab 3 with no local city and no followed cities, the local empty view replaces the
     * generic one and the texts are left untouched.
     */
    public static void showEmptyState(DashboardActivity activity, String message, String title, int iconRes) {
        if (activity.currentTab == 3 && !activity.localCitySet && activity.localEmptyView != null
                && City.loadFollowedCities(activity, 1).isEmpty()) {
            activity.emptyView.setVisibility(View.GONE);
            activity.localEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        // The local view is hidden first so that only one empty view shows.
        View localView = activity.localEmptyView;
        if (localView != null) {
            localView.setVisibility(View.GONE);
        }
        activity.emptyView.setVisibility(View.VISIBLE);
        try {
            activity.emptyTitle.setText(title);
            activity.emptyMessage.setText(message);
        } catch (Exception ignored) {
        }
        try {
            activity.emptyIcon.setImageResource(iconRes);
        } catch (Exception ignored) {
        }
        try {
            // Outside tab 3 the button reads refresh, and the add-city button is left as it is.
            if (activity.currentTab != 3) {
                activity.emptyActionButton.setText(activity.getResources().getString(R.string.refresh));
                return;
            }
            // On tab 3, the button text and the add-city button depend on whether a local city is
            // set.
            if (activity.localCitySet) {
                activity.emptyActionButton.setText(activity.getResources().getString(R.string.refresh));
                activity.addCityButton.setVisibility(View.GONE);
            } else {
                activity.emptyActionButton.setText(activity.getResources().getString(R.string.choose_my_town));
                activity.addCityButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Does nothing while a load is running. The page number is raised before logging, so the
     * logged "page" is the page about to be requested; after the first page it logs 2. The task is
     * kept in loadMoreTask so that reloadFeed can cancel it.
     */
    public static void loadMore(DashboardActivity activity) {
        if (!activity.loading) {
            activity.pageNumber++;
            AnalyticsHelper.logEvent(activity, "load_more", "tab",
                    AnalyticsHelper.tabKey(activity.currentTab, activity.lockOvrelayAds, activity.selectedTab),
                    "page", activity.pageNumber);
            (activity.loadMoreTask = new BackgroundTask3(activity)).executeOnExecutor(BackgroundTask4.executor, new String[0]);
        }
    }

    // Moves the given items (matched by identity) to their target positions; returns how many moved.
    public static int reorderFeedItems(DashboardActivity activity, IdentityHashMap<News, Integer> orderMap) {
        // Collects the affected rows in their current feed order first, then moves them one at a
        // time.
        ArrayList<News> feed = activity.displayFeedbackup;
        int moved = 0;
        try {
            ArrayList<News> relevant = new ArrayList<>();
            for (int i = 0, sz = feed.size(); i < sz; i++) {
                News news = feed.get(i);
                if (news != null && orderMap.containsKey(news)) {
                    relevant.add(news);
                }
            }
            moved = 0;
            for (int i = 0, sz = relevant.size(); i < sz; i++) {
                News targetNews = relevant.get(i);
                int currentPosition = -1;
                // Each move shifts later indices, so the row's position is searched again by
                // identity before it is moved.
                for (int j = 0; j < feed.size(); j++) {
                    if (feed.get(j) == targetNews) {
                        currentPosition = j;
                        break;
                    }
                }
                Integer targetPos = orderMap.get(targetNews);
                if (currentPosition >= 0 && targetPos != null) {
                    // Targets past the end are clamped to the last index. Example: feed [A, B, C,
                    // D] with {D→0} removes D from 3 and inserts it at 0, giving [D, A, B, C]; it
                    // notifies a move from 3 to 0 and returns 1. A target of 10 would become 3 and
                    // leave D in place.
                    int target = Math.min(targetPos.intValue(), feed.size() - 1);
                    if (target == currentPosition) {
                        continue;
                    }
                    feed.remove(currentPosition);
                    feed.add(target, targetNews);
                    activity.dynamicGridAdapter.notifyItemMoved(currentPosition, target);
                    moved++;
                }
            }
            return moved;
        } catch (Exception e) {
            return moved;
        }
    }

    /**
     * Appends one fetched batch to the feed and weaves ad rows in by position. It sends no adapter
     * notifications, so the caller must refresh the list afterwards.
     */
    public static void mergeFetchedNews(DashboardActivity activity, ArrayList<News> fetchedNews, boolean firstPage) {
        // When ads may not be shown, no ad rows are added, including cached native ads.
        boolean canMonetise = LocaleUtils2.canShowAds(activity);
        ArrayList<News> feed = activity.displayFeedbackup;
        // size counts the rows that take part in ad spacing. Starting from the current feed size
        // lets later pages continue the same pattern.
        int size = feed.size();
        // First ad slot: index 2 on tab 1, otherwise 1. It moves to 2 when the first fetched item
        // carries weather.
        int firstAdPosition = activity.currentTab == 1 ? 2 : 1;
        try {
            if (fetchedNews.get(0).getLocal().getWeather() != null) {
                firstAdPosition = 2;
            }
        } catch (Exception ignored) {
        }
        // Any item of view type 2044 to 2046 in the batch switches slot selection from the fixed
        // pattern to AdLoader2.shouldShowAd.
        boolean hasCityScore = false;
        try {
            for (int i = 0, sz = fetchedNews.size(); i < sz; i++) {
                News news = fetchedNews.get(i);
                if (news.getViewType() == 2044 || news.getViewType() == 2045 || news.getViewType() == 2046) {
                    hasCityScore = true;
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        // Only the first page of tab 1 adjusts breaking articles and tries the weather card here.
        // The card is tried again after the loop, because insertWeatherCard adds nothing to an
        // empty feed.
        if (activity.currentTab == 1 && firstPage) {
            // A breaking article at the top of the first page is shown as a regular article.
            try {
                if (fetchedNews.get(0).getLocal().getWeather() != null) {
                    if (fetchedNews.get(1).isBreaking() && hasNonBlankText(fetchedNews.get(1))) {
                        fetchedNews.get(1).setViewType(1);
                    }
                } else if (fetchedNews.get(0).isBreaking() && hasNonBlankText(fetchedNews.get(0))) {
                    fetchedNews.get(0).setViewType(1);
                }
            } catch (Exception e) {
                try {
                    if (fetchedNews.get(0).isBreaking() && hasNonBlankText(fetchedNews.get(0))) {
                        fetchedNews.get(0).setViewType(1);
                    }
                } catch (Exception ignored) {
                }
            }
            activity.insertWeatherCard(false);
        }
        // Ad rows use view type 101 unless an article on tab 3 or 5 appears in this batch; after
        // that, 102 is used for the rest of the batch.
        int adViewType = 101;
        boolean adPending = false;
        int count;
        try {
            count = fetchedNews.size();
        } catch (Exception e) {
            count = 0;
        }
        // Each item goes one of three ways: special rows are appended directly, view type 2050
        // rows are deduplicated, and articles go through the ad-slot logic. Other items are not
        // appended, and only the native-ad check runs for them.
        for (int index = 0; index < count; index++) {
            News news;
            try {
                news = fetchedNews.get(index);
            } catch (Exception e) {
                break;
            }
            boolean article;
            try {
                if (news.getViewType() == 2040 || news.getViewType() == 2041 || news.getViewType() == 2042
                        || news.getViewType() == 2043 || news.getViewType() == 2047 || news.getViewType() == 2048) {
                    feed.add(news);
                    // Types 2043, 2047 and 2048 are appended but not counted, so they do not shift
                    // the ad slots.
                    if (news.getViewType() != 2043 && news.getViewType() != 2048 && news.getViewType() != 2047) {
                        size++;
                    }
                    continue;
                }
                if (news.getViewType() == 2050) {
                    // A 2050 row needs a positive ad value. It is dropped when any row already in
                    // the feed has the same value.
                    if (news.getAdValue() > 0) {
                        int adValue = news.getAdValue();
                        boolean duplicate = false;
                        try {
                            for (int i = 0; i < feed.size(); i++) {
                                if (feed.get(i).getAdValue() == adValue) {
                                    duplicate = true;
                                    break;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        if (duplicate) {
                            continue;
                        }
                        feed.add(news);
                        size++;
                    }
                    continue;
                }
                article = news.isNewsItem();
                if (article) {
                    int tab = activity.currentTab;
                    if (tab == 3 || tab == 5) {
                        adViewType = 102;
                    }
                }
            } catch (Exception e) {
                break;
            }
            if (article) {
                addArticle:
                {
                    boolean adSlot;
                    try {
                        if (hasCityScore) {
                            adSlot = AdLoader2.shouldShowAd(size);
                        } else {
                            // Fixed pattern, for example with an empty feed on tab 1 and only
                            // articles: slots come up at size 2, 5, 10, 15 and so on, giving the
                            // rows A A ad A A ad A A A A ad.
                            adSlot = size == firstAdPosition || (size > 3 && size % 5 == 0);
                        }
                    } catch (Exception e) {
                        // If the slot check fails, leaving addArticle also skips appending this
                        // article.
                        break addArticle;
                    }
                    insertAd:
                    {
                        try {
                            // Never put two ads next to each other: keep the slot pending instead.
                            if (canMonetise && (adSlot || adPending) && !feed.isEmpty()
                                    && feed.get(feed.size() - 1).getViewType() == 2050) {
                                // The pending flag carries the ad over to the next article, even
                                // if that position is not a slot.
                                adPending = true;
                                break insertAd;
                            }
                        } catch (Exception ignored) {
                        }
                        // Without a slot or a carried-over ad, the article is appended with no ad
                        // before it.
                        if (!canMonetise || !adSlot && !adPending) {
                            break insertAd;
                        }
                        try {
                            News adItem = new News();
                            adItem.setViewType(adViewType);
                            // The ad gets the url of the item it follows; with an empty
                            // feed it gets an empty string.
                            String lastPublished = "";
                            try {
                                lastPublished = feed.get(feed.size() - 1).getUrl();
                            } catch (Exception ignored) {
                            }
                            // The ad row is appended at once. fetchAd receives the row, the
                            // adapter and the url of the preceding row.
                            activity.paginator.fetchAd(lastPublished, activity.adConfig, adItem, activity,
                                    activity.dynamicGridAdapter);
                            feed.size();
                            feed.add(adItem);
                            size++;
                            adPending = false;
                        } catch (Exception e) {
                            // Leaving addArticle here also skips the append below, so this article
                            // is not added.
                            adPending = false;
                            break addArticle;
                        }
                    }
                    try {
                        feed.add(news);
                        size++;
                    } catch (Exception ignored) {
                    }
                }
                try {
                    // Suggestions are tried once the counted size passes 7 and none have been
                    // inserted during this load.
                    if (size > 7 && !activity.suggestionsShown) {
                        activity.insertSuggestions();
                    }
                    if (size > 5) {
                        long openedAtSeconds = activity.openedAt;
                        Long joinedAt;
                        try {
                            joinedAt = PreferenceManager.getDefaultSharedPreferences(activity)
                                    .getLong("timejoinedtheapp_friend", 0L);
                        } catch (Exception e) {
                            joinedAt = 0L;
                        }
                        if (openedAtSeconds > joinedAt) {
                            try {
                                PreferenceManager.getDefaultSharedPreferences(activity).getInt("clickinvitefriend", 0);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception here ends the whole merge loop.
                    break;
                }
            }
            try {
                // After each item, a native ad cached for the position now at the end of the feed
                // is inserted there as a view type 88 row. That row is not counted in size.
                int position = feed.size();
                com.google.android.gms.ads.nativead.NativeAd nativeAd = activity.nativeAdsByPosition.get(position);
                if (nativeAd != null && canMonetise) {
                    News adItem = new News();
                    adItem.setNativeAd(nativeAd);
                    adItem.setViewType(88);
                    feed.add(position, adItem);
                }
            } catch (Exception ignored) {
            }
        }
        try {
            TabsNavigation tab = activity.selectedTab;
            // On the first page, a selected tab with child tabs gets a header row at index 0.
            if (tab != null && !tab.getTabs().isEmpty() && firstPage) {
                try {
                    feed.add(0, News.ofTab(activity.selectedTab));
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Final weather check, now that the feed holds the batch.
            activity.insertWeatherCard(false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Counts non-null news rows with a positive id, so rows with an id of 0 or below are left out.
     */
    public static int countAvailableNews(DashboardActivity activity) {
        ArrayList<News> items = activity.displayFeedbackup;
        int count = 0;
        for (int i = 0, sz = items.size(); i < sz; i++) {
            News item = items.get(i);
            if (item != null && item.getId() > 0 && item.isNewsItem()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Acts only after updateOfflineBanner has set noResult and while nothing is loading. The flag
     * is cleared before the reload, so a second call does not reload again.
     */
    public static void hideRefreshHint(DashboardActivity activity) {
        if (activity.noResult && !activity.loading && !activity.isFinishing()) {
            activity.noResult = false;
            try {
                activity.emptyPromoView.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
            activity.reloadFeed();
        }
    }

    // Swaps articles the user has not seen after the given position for fresh ones; returns how many slots changed.
    public static int replaceSeenItems(DashboardActivity activity, ArrayList<News> freshNews, HashSet<Integer> excludedIds,
                                       int afterPosition) {
        // Rows after afterPosition that are standard news, unseen and not excluded become
        // replaceable slots. The ids of all other rows go into knownIds, together with the
        // excluded ones.
        ArrayList<News> feed = activity.displayFeedbackup;
        ArrayList<News> spare = activity.spareFeedItems;
        HashSet<Integer> knownIds = new HashSet<>(excludedIds);
        ArrayList<Integer> positions = new ArrayList<>();
        ArrayList<News> replaced = new ArrayList<>();
        for (int i = 0; i < feed.size(); i++) {
            News news = feed.get(i);
            if (i > afterPosition && isStandardNews(news) && !activity.isSeen(news) && !excludedIds.contains(news.getId())) {
                positions.add(Integer.valueOf(i));
                replaced.add(news);
            } else if (news != null && news.getId() > 0) {
                knownIds.add(news.getId());
            }
        }
        if (!positions.isEmpty()) {
            ArrayList<News> candidates = new ArrayList<>();
            for (int i = 0, sz = freshNews.size(); i < sz; i++) {
                News news = freshNews.get(i);
                // Fresh candidates must be standard, not dismissed and not yet known. knownIds.add
                // also drops duplicates within freshNews.
                if (isStandardNews(news) && !SuperFeedUtils.isDismissed(news.getId()) && knownIds.add(news.getId())) {
                    candidates.add(news);
                }
            }
            if (!candidates.isEmpty()) {
                // The displaced rows follow the fresh ones as fallbacks, so extra slots keep an
                // original article. Example: slots [4, 6] holding X and Y, with fresh [F], give
                // candidates [F, X, Y]. Slot 4 gets F and slot 6 gets X; both count as changed, Y
                // leaves the feed, and 2 is returned.
                for (int i = 0, sz = replaced.size(); i < sz; i++) {
                    News news = replaced.get(i);
                    if (knownIds.add(news.getId())) {
                        candidates.add(news);
                    }
                }
                IdentityHashMap<News, Boolean> placed = new IdentityHashMap<>();
                int changed = 0;
                for (int i = 0; i < positions.size() && i < candidates.size(); i++) {
                    int position = positions.get(i);
                    News news = candidates.get(i);
                    placed.put(news, Boolean.TRUE);
                    if (feed.get(position) != news) {
                        feed.set(position, news);
                        activity.dynamicGridAdapter.notifyItemChanged(position);
                        changed++;
                    }
                }
                // Placed rows that were not displaced are the newly shown ones; in the example
                // above, that is F.
                ArrayList<News> newlyPlaced = new ArrayList<>();
                nextPlaced:
                for (News news : placed.keySet()) {
                    for (int i = 0, sz = replaced.size(); i < sz; i++) {
                        if (replaced.get(i) == news) {
                            continue nextPlaced;
                        }
                    }
                    newlyPlaced.add(news);
                }
                // Keep the spare list in step: displaced articles take the place of the ones now shown.
                int next = 0;
                for (int i = 0, sz = replaced.size(); i < sz; i++) {
                    News news = replaced.get(i);
                    if (placed.containsKey(news)) {
                        continue;
                    }
                    int spareIndex = -1;
                    for (int j = 0; j < spare.size(); j++) {
                        if (spare.get(j) == news) {
                            spareIndex = j;
                            break;
                        }
                    }
                    // In the example, Y's entry in spareFeedItems is given to F, or F is appended
                    // when Y is not there. Displaced rows left without a substitute are removed
                    // from the spare list.
                    if (next < newlyPlaced.size()) {
                        News substitute = newlyPlaced.get(next);
                        if (spareIndex >= 0) {
                            spare.set(spareIndex, substitute);
                        } else {
                            spare.add(substitute);
                        }
                        next++;
                    } else if (spareIndex >= 0) {
                        spare.remove(spareIndex);
                    }
                }
                // Any remaining newly shown rows are appended to the spare list.
                for (; next < newlyPlaced.size(); next++) {
                    spare.add(newlyPlaced.get(next));
                }
                return changed;
            }
        }
        // With no replaceable slot or no usable fresh article, the feed is left untouched.
        return 0;
    }

    /**
     * Null counts as view type 0 and so is not an ad. View types 101 to 104 and 88 count as ad
     * rows.
     */
    public static boolean isAdItem(News news) {
        int viewType;
        if (news == null) {
            viewType = 0;
        } else {
            viewType = news.getViewType();
        }
        return viewType == 101 || viewType == 102 || viewType == 103 || viewType == 104 || viewType == 88;
    }

    /**
     * True only when the item has an image string containing something other than whitespace.
     */
    public static boolean hasNonBlankText(News news) {
        return news != null && news.getImage() != null && !news.getImage().trim().isEmpty();
    }

    /**
     * Blocks the calling thread on get() until WorkManager returns the infos of the unique work
     * "my_worker". Each loop pass overwrites running, so the result reflects the last WorkInfo in
     * the list. An empty list or any error gives false.
     */
    public static boolean isWorkRunning() {
        try {
            WorkManagerImpl workManager = WorkManagerImpl.getInstance();
            if (workManager == null) {
                throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
            }
            Iterator iterator = ((List) workManager.getWorkInfosForUniqueWork("my_worker").get()).iterator();
            boolean running = false;
            while (iterator.hasNext()) {
                WorkInfo.State state = ((WorkInfo) iterator.next()).getState();
                running = state == WorkInfo.State.RUNNING | state == WorkInfo.State.ENQUEUED;
            }
            return running;
        } catch (ExecutionException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * A standard article has a positive id and view type 1 to 4; replaceSeenItems swaps only rows
     * of this kind.
     */
    public static boolean isStandardNews(News news) {
        return news != null && news.getId() > 0 && news.getViewType() >= 1 && news.getViewType() <= 4;
    }

    /**
     * Picks the last tab in the list that is not type 1, not custom and has id -1, then switches
     * to it as tab 1 with no sub-tab lock. With skipSwitch true, or when no tab matches, nothing
     * changes.
     */
    public final void selectFallbackTab(boolean skipSwitch) {
        ArrayList<TabsNavigation> tabs = this.tabs;
        try {
            TabsNavigation fallback = null;
            for (int i = 0, n = tabs.size(); i < n; i++) {
                TabsNavigation tab = tabs.get(i);
                if (tab.getType() != 1 && !tab.isCustomTab() && tab.getId() == -1) {
                    fallback = tab;
                }
            }
            if (fallback == null || skipSwitch) {
                return;
            }
            switchTab(1, tabAdapter, fallback, tabs, false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Posts the same runnable to the tab strip twice, once right away and again 400 ms later. It
     * does nothing before the strip is bound.
     */
    public final void postRecyclerRefresh() {
        View tabsView = this.tabRe;
        if (tabsView == null) {
            return;
        }
        DashboardRunnable refresh = new DashboardRunnable(this, 10);
        tabsView.post(refresh);
        this.tabRe.postDelayed(refresh, 400L);
    }

    /**
     * Handles a repeat press on the bottom bar, logged with the trigger "bottom_bar".
     */
    @Override
    public final void refreshCurrentTab() {
        refreshOnReselect("bottom_bar");
    }

    /**
     * Cancels any pending promo before deciding, so repeated calls leave at most one scheduled.
     * The delay is "plus_promo_feed_s" seconds with a floor of one: 8 gives 8000 ms, and 0 gives
     * 1000 ms.
     */
    public final void schedulePlusPromo() {
        DashboardRunnable task = this.reelsPromoTask;
        try {
            View decor = getWindow().getDecorView();
            decor.removeCallbacks(task);
            if (resumeVisible && currentTab == 1 && !lockOvrelayAds && NewsPreferenceManager.canShowPlusPromo(this)) {
                decor.postDelayed(task,
                        Math.max(1, NotificationPrompts.getIntConfig(this, 8, "plus_promo_feed_s")) * 1000L);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * new Handler() binds to the calling thread's looper. On a thread without one it throws, and
     * the post is skipped.
     */
    public final void scheduleFeedInit() {
        try {
            new Handler().post(new ActivityRunnable(this, 6));
        } catch (Exception ignored) {
        }
    }

    /**
     * Ignored for rapid repeat clicks. Otherwise it scrolls to the top, shows the spinner and
     * clears the OfflineNewsLoader prefetch under that class's lock before reloading.
     */
    public final void refreshOnReselect(String trigger) {
        if (!isRapidClick()) {
            try {
                scrollToTop(recyclerView);
            } catch (Exception ignored) {
            }
            try {
                AnalyticsHelper.logEvent(this, "tab_reselect", "tab",
                        AnalyticsHelper.tabKey(currentTab, lockOvrelayAds, selectedTab), "from", trigger);
                swipeRefreshLayout.setRefreshing(true);
                ExecutorService executor = OfflineNewsLoader.executor;
                synchronized (OfflineNewsLoader.class) {
                    OfflineNewsLoader.prefetchTask = null;
                }
                reloadFeed();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * noResult mirrors the argument so that hideRefreshHint can act later. The offline banner
     * shows only after a refresh with no validated internet and the list visible. The toast then
     * says offline, and otherwise says that the feed was updated.
     */
    public final void updateOfflineBanner(boolean refreshedOnline) {
        noResult = refreshedOnline;
        boolean offline = refreshedOnline && !hasInternetConnection();
        try {
            emptyPromoView.setVisibility(offline && recyclerView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        } catch (Exception ignored) {
        }
        if (refreshedOnline) {
            Toaster.showRes(this, offline ? R.string.offline_toast : R.string.feed_updated, false);
        }
    }

    /**
     * Counts news rows whatever their id. Unlike countAvailableNews, it has no null or id check.
     */
    public final int countFlaggedNews() {
        ArrayList<News> feed = this.displayFeedbackup;
        int count = 0;
        for (int i = 0, sz = feed.size(); i < sz; i++) {
            if (feed.get(i).isNewsItem()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Reads the parent tab from extras under "tabs" and replaces the stored custom tabs with its
     * children. When no city is followed, it also inserts those children into the tab strip.
     */
    @Override
    public final void onTabsLoaded() {
        ArrayList<TabsNavigation> tabs = this.tabs;
        int localCount = 0;
        try {
            localCount = AppDatabase.getFollowedCities(this, 0).size();
        } catch (Exception ignored) {
        }
        boolean changed = false;
        try {
            // Custom tabs in the database are deleted before the children are saved again one by
            // one.
            TabsNavigation home = (TabsNavigation) extras.get("tabs");
            try {
                AppDatabase.deleteCustomTabs(this);
            } catch (Exception ignored) {
            }
            ArrayList<TabsNavigation> children = home.getTabs();
            for (int i = 0, sz = children.size(); i < sz; i++) {
                try {
                    TabsNavigation tab = children.get(i);
                    if (tab.isCustomTab()) {
                        hasFollowingTab = true;
                    }
                    // A child is inserted only when no city is followed and the tab now at the
                    // child's order index is not type 3. An order index past the end throws and
                    // ends the loop, so later children are not saved.
                    if (localCount == 0 && tabs.get(tab.getOrdertab()).getType() != 3) {
                        // Order 0 goes to index 1, or to index 2 when index 1 holds a non-custom
                        // tab with id -7; for example, [home, id -7 tab, …] puts it at 2.
                        if (tab.getOrdertab() == 0) {
                            tabs.add(tabs.size() > 1 && !tabs.get(1).isCustomTab()
                                    && tabs.get(1).getId() == -7 ? 2 : 1, tab);
                        } else {
                            tabs.add(tab.getOrdertab(), tab);
                        }
                        changed = true;
                    }
                    try {
                        AppDatabase.saveCustomTab(tab);
                    } catch (Exception ignored) {
                    }
                } catch (Exception e) {
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        try {
            // Rebuilds the list in the same order and marks every custom tab active when
            // hasFollowingTab is set.
            ArrayList<TabsNavigation> rearranged = new ArrayList<>();
            for (int i = 0, sz = tabs.size(); i < sz; i++) {
                TabsNavigation tab = tabs.get(i);
                if (tab.isCustomTab() && hasFollowingTab) {
                    tab.setActive(true);
                    changed = true;
                }
                rearranged.add(tab);
            }
            tabs.clear();
            tabs.addAll(rearranged);
        } catch (Exception ignored) {
        }
        if (changed) {
            try {
                tabAdapter.notifyDataSetChanged();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Order matters: lockOvrelayAds and currentTab are set before schedulePlusPromo and the
     * analytics key, which both read them.
     */
    public final void switchTab(int tabType, MultiTypeAdapter adapter, TabsNavigation tab, ArrayList<TabsNavigation> tabList,
                                boolean subTab) {
        ArrayList<News> feed = this.displayFeedbackup;
        int position = tab.getOrdertab();
        tabRe.scrollToPosition(position);
        postRecyclerRefresh();
        if (subTab) {
            lockOvrelayAds = true;
        } else {
            lockOvrelayAds = false;
        }
        this.selectedTab = tab;
        // Clearing the reel source makes getFeedType return 1007 for tab 7 until a new source is
        // chosen.
        ReelRailUnused.sourceId = "";
        ReelRailUnused.sourceName = "";
        ReelRailUnused.page = 0;
        this.currentTab = tabType;
        schedulePlusPromo();
        String tabKey = AnalyticsHelper.tabKey(tabType, subTab, tab);
        try {
            String previousTab = AnalyticsHelper.defaultTab;
            // Analytics fire only when the tab key differs from AnalyticsHelper.defaultTab, so
            // reselecting the same tab logs nothing.
            if (!tabKey.equals(previousTab)) {
                AnalyticsHelper.defaultTab = tabKey;
                AnalyticsHelper.logEvent(this, "tab_switch", "from", previousTab, "to", tabKey);
                AnalyticsHelper.trackScreenView(this, "feed_".concat(tabKey));
                if (tabKey.equals("local")) {
                    AnalyticsHelper.logEvent(this, "local_tab_open", "from", previousTab);
                }
            }
        } catch (Throwable ignored) {
        }
        if ("local".equals(AnalyticsHelper.tabKey(tabType, subTab, tab))) {
            Checks.onLocalTabOpened(this);
        }
        FeedHintController.update(this, isAlertsTab());
        try {
            // The old rows are copied out, the list is cleared, and the adapter is told at once so
            // that it does not read stale positions. The copy goes to the paginator and to
            // AdCacheManager.
            ArrayList<News> toRecycle = new ArrayList<>(feed);
            feed.clear();
            // Raising currentIndex leaves FeedRefreshTask instances posted before the switch with
            // an older generation than the current one.
            currentIndex++;
            currentSeen.clear();
            dynamicGridAdapter.notifyDataSetChanged();
            paginator.clearPendingNews(toRecycle);
            AdCacheManager.postDropNews(recyclerView, toRecycle, feed, spareFeedItems);
        } catch (Exception ignored) {
        }
        try {
            recyclerView.stopScroll();
            recyclerView.scrollToPosition(0);
            AppBarLayout appBar = (AppBarLayout) findViewById(R.id.bn_appbar);
            if (appBar != null) {
                // Expands the app bar without animation, so the new tab starts at the top.
                appBar.setExpanded(true, false);
            }
        } catch (Exception ignored) {
        }
        try {
            // Every tab in tabList is deactivated before the chosen one is activated.
            for (int i = 0, sz = tabList.size(); i < sz; i++) {
                tabList.get(i).setActive(false);
            }
        } catch (Exception ignored) {
        }
        try {
            tab.setActive(true);
            adapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
        try {
            tabHeaderContainer.removeAllViews();
        } catch (Exception ignored) {
        }
        // The reload runs last, once the state above describes the new tab.
        reloadFeed();
    }

    /**
     * Expects Integer values under "karma" and "followers"; a missing or non-Integer value throws
     * and leaves the rest undone. Karma is stored as "mykarma" with commit, which writes
     * synchronously.
     */
    @Override
    public final void onExtrasReceived(HashMap stats) {
        try {
            karmaText.setText("" + ((Integer) stats.get("karma")).intValue());
            followersText.setText("" + ((Integer) stats.get("followers")).intValue());
            int karma = (Integer) stats.get("karma");
            OkHttpClient httpClient = LocaleUtils2.httpClient;
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putInt("mykarma", karma);
            editor.commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * Called with true in onStart and with false in onStop. Enabling registers a default-network
     * callback only when none is held, and disabling unregisters the held one. Any failure drops
     * the reference.
     */
    public final void setNetworkCallback(boolean enable) {
        ConnectivityManager cm;
        try {
            cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            ioCallback = null;
            return;
        }
        ConnectivityCallback callback = ioCallback;
        try {
            if (!enable) {
                if (callback != null) {
                    cm.unregisterNetworkCallback(callback);
                }
                ioCallback = null;
                return;
            }
            if (callback != null) {
                return;
            }
            cm.registerDefaultNetworkCallback(ioCallback = new ConnectivityCallback(this, 0));
            return;
        } catch (Exception ignored) {
        }
        ioCallback = null;
    }

    /**
     * Applies only to tab 1 without the sub-tab lock. It skips the card when index 0 or 1 already
     * holds view type 2022 or 2030.
     */
    public final void insertWeatherCard(boolean notify) {
        ArrayList<News> feed = this.displayFeedbackup;
        if (currentTab == 1 && !lockOvrelayAds) {
            boolean insert;
            try {
                insert = !(feed.get(0).getViewType() == 2022 || feed.get(0).getViewType() == 2030);
            } catch (Exception e) {
                insert = true;
            }
            try {
                if (feed.get(1).getViewType() == 2022 || feed.get(1).getViewType() == 2030) {
                    insert = false;
                }
            } catch (Exception ignored) {
            }
            Weather weather = null;
            try {
                weather = (Weather) extras.get("weather");
                UserActivityHelper.cacheWeather(this, weather);
                // By operator precedence this reads (setting 888 on && home cities > 0 && weather
                // == null) ? false : insert. So with the setting on, a home city and no weather,
                // the card is left out; otherwise insert decides.
                boolean add = SettingItem.readSetting(888, this, Boolean.FALSE) && LocaleUtils2.getHomeCityCount(this) > 0
                        && weather == null ? false : insert;
                // The card is added only to a non-empty feed.
                if (feed.size() > 0 && add) {
                    feed.add(0, News.ofWeather(weather));
                }
            } catch (Exception ignored) {
            }
            try {
                // Whatever row comes first afterwards gets the weather attached to its local data;
                // failures are ignored.
                feed.get(0).getLocal().setWeather(weather);
            } catch (Exception ignored) {
            }
            if (notify) {
                try {
                    dynamicGridAdapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Tab 4 outside a sub-tab. onCreate uses it to choose the "alerts" ad placement, and it is
     * passed to FeedHintController.
     */
    public final boolean isAlertsTab() {
        return currentTab == 4 && !lockOvrelayAds;
    }

    /**
     * Posts to the list's message queue, so the update runs on the main thread, and stamps it with
     * the generation current at posting time. A null view or null list sends nothing.
     */
    public final void dispatchNewsList(int source, List list) {
        View view = recyclerView;
        if (view != null && list != null) {
            int generation = this.currentIndex;
            view.post(new FeedRefreshTask(this, source, generation, list));
        }
    }

    /**
     * A failed load is treated as signed out. Both avatars are loaded even for a null user. The
     * signed-in branch shows the name, bio and stats and hides the login button.
     */
    public final void refreshUserHeader() {
        try {
            myUser = User.loadCurrentUser(this);
        } catch (Exception e) {
            myUser = null;
        }
        AccountCleaner.loadAvatar(this, prof_img, myUser);
        AccountCleaner.loadAvatar(this, dro_prof, myUser);
        try {
            if (myUser != null) {
                sign_in_rel.setVisibility(View.VISIBLE);
                tex_name.setText(myUser.getName());
                tex_Bio.setText(myUser.getBio());
                btn_login1.setVisibility(View.GONE);
                sign_in_account_stats.setVisibility(View.VISIBLE);
                tex_name.setVisibility(View.VISIBLE);
            } else {
                btn_login1.setVisibility(View.VISIBLE);
                sign_in_account_stats.setVisibility(View.GONE);
                tex_name.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * When the layout has no invite_banner, the early return also skips binding the Plus container
     * below.
     */
    public final void bindInviteBanner() {
        try {
            View banner = findViewById(R.id.invite_banner);
            if (banner == null) {
                return;
            }
            banner.setVisibility(PlusStatusManager.isPlusActive(this) ? View.GONE : View.VISIBLE);
            banner.setContentDescription(PlusStatusManager.getPlusTitle(this));
            banner.setOnClickListener(new DashboardClickListener(this, 0));
        } catch (Exception ignored) {
        }
        try {
            View inviteContainer = findViewById(R.id.invite_container);
            if (inviteContainer != null) {
                // Paddings of 6 dp and 8 dp are converted to pixels; for example, density 3 gives
                // 18 px and 24 px.
                float density = getResources().getDisplayMetrics().density;
                inviteContainer.setPaddingRelative(inviteContainer.getPaddingStart(), Math.round(6.0F * density),
                        inviteContainer.getPaddingEnd(), Math.round(density * 8.0F));
                View chip = inviteContainer.findViewById(R.id.plus_chip);
                // The texts switch between member and non-member wording. For members the manage
                // link shows and the badge is hidden.
                boolean plusActive = PlusStatusManager.isPlusActive(this);
                String brand = PlusStatusManager.getPlusTitle(this);
                ((TextView) inviteContainer.findViewById(R.id.plus_title_text))
                        .setText(plusActive ? getString(R.string.plus_member_title, brand) : brand);
                ((TextView) inviteContainer.findViewById(R.id.plus_desc_text)).setText(plusActive ? R.string.plus_desc_active : R.string.plus_desc_inactive);
                TextView secondaryText = (TextView) inviteContainer.findViewById(R.id.plus_action_text);
                secondaryText.setText(R.string.plus_manage);
                secondaryText.setVisibility(plusActive ? View.VISIBLE : View.GONE);
                inviteContainer.findViewById(R.id.plus_badge).setVisibility(plusActive ? View.GONE : View.VISIBLE);
                chip.setOnClickListener(new DashboardClickListener(this, 1));
                secondaryText.setOnClickListener(new DashboardClickListener(this, 2));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Tab 7 outside a sub-tab maps to 1007 when no reel source is set and to 1008 when one is.
     * Every other case returns the tab number itself, so feed types and tab numbers share one
     * range.
     */
    public final int getFeedType() {
        int tab = this.currentTab;
        if (tab == 7 && !lockOvrelayAds) {
            if (ReelRailUnused.sourceId.isEmpty()) {
                return 1007;
            }
            return 1008;
        }
        return tab;
    }

    /**
     * Clamps a numeric config value into [min, max]: "50" with 1..30 gives 30, and "-4" gives 1. A
     * blank, missing or non-numeric value returns defaultValue, which is not clamped.
     */
    public final int readBoundedConfig(int defaultValue, int min, int max, String key) {
        try {
            String value = RemoteConfig.getString(getApplicationContext(), key, "").trim();
            if (!value.isEmpty()) {
                return Math.max(min, Math.min(max, Integer.parseInt(value)));
            }
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

    // Key of the daily debate: date, country, language and user.
    public final String buildDebateKey() {
        // Locale.US keeps the date digits ASCII. A signed-out user adds an empty last part, so the
        // key changes with the day, country, language and account.
        User user = User.loadCurrentUser(this);
        return new StringBuilder().append(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())).append(":")
                .append(AppSettings.getCountryId(this)).append(":").append(LocaleUtils2.getLanguageId(this)).append(":")
                .append(user != null && user.getPrivatekey() != null ? user.getPrivatekey() : "").toString();
    }

    /**
     * An item counts as seen when it was shown on screen in this tab, matched by identity, or when
     * its id was dismissed. Null is never seen.
     */
    public final boolean isSeen(News news) {
        return news != null && (currentSeen.contains(news) || news.getId() > 0 && SuperFeedUtils.isDismissed(news.getId()));
    }

    /**
     * Unlike insertWeatherCard, this also checks the first two spare rows and reads the weather
     * from the database on the calling thread. It adds the card even to an empty feed or with null
     * weather, and it does not notify the adapter.
     */
    public final void insertWeatherIfMissing() {
        ArrayList<News> spare = this.spareFeedItems;
        ArrayList<News> feed = this.displayFeedbackup;
        boolean insert;
        try {
            insert = !(feed.get(0).getViewType() == 2022 || feed.get(0).getViewType() == 2030);
        } catch (Exception e) {
            e.printStackTrace();
            insert = true;
        }
        try {
            try {
                if (feed.get(1).getViewType() == 2022 || feed.get(1).getViewType() == 2030) {
                    insert = false;
                }
            } catch (Exception ignored) {
            }
            try {
                if (spare.get(0).getViewType() == 2022 || spare.get(0).getViewType() == 2030) {
                    insert = false;
                }
            } catch (Exception ignored) {
            }
            try {
                if (spare.get(1).getViewType() == 2022 || spare.get(1).getViewType() == 2030) {
                    insert = false;
                }
            } catch (Exception ignored) {
            }
            if (!lockOvrelayAds && currentTab == 1 && insert) {
                ExecutorService executor = News.EXECUTOR;
                Weather weather = null;
                try {
                    weather = AppDatabase.getInstance(this).getWeather();
                } catch (Exception ignored) {
                }
                feed.add(0, News.ofWeather(weather));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Feed type 1008 has no cache and returns an empty list, as do database failures.
     */
    public final ArrayList loadCachedNews(int feedType) {
        if (feedType == 1008) {
            return new ArrayList<>();
        }
        ExecutorService executor = News.EXECUTOR;
        try {
            AppDatabase.getInstance(this);
            return AppDatabase.getCachedNewsForTab(feedType);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * The active network must report both INTERNET and VALIDATED, so a connected network that has
     * not passed validation counts as offline.
     */
    public final boolean hasInternetConnection() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            Network activeNetwork = cm.getActiveNetwork();
            NetworkCapabilities capabilities;
            if (activeNetwork == null) {
                capabilities = null;
            } else {
                capabilities = cm.getNetworkCapabilities(activeNetwork);
            }
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Runs only on tab 1 without the sub-tab lock, and only once the user has read at least
     * "debate_min_reads" articles (10 when unset, clamped to 0..1000).
     */
    public final void loadDailyDebate() {
        if (!lockOvrelayAds && currentTab == 1) {
            int minReads = readBoundedConfig(10, 0, 1000, "debate_min_reads");
            if (UserActivityHelper.getArticlesRead(this) >= minReads) {
                String key = buildDebateKey();
                // Same day, country, language and user as the stored card: the card is inserted
                // without notifying, and the fetch is skipped.
                if (key.equals(lastDebateKey)) {
                    insertDebateCard(0, false);
                    return;
                }
                if (!debateRequested) {
                    debateRequested = true;
                    Context appContext = getApplicationContext();
                    // Fetches the debate on the serial background queue, and ResultCallback
                    // receives the result together with the key.
                    BackgroundTasks.runInSerial(new DataLoadTask(appContext, minReads, 1), new ResultCallback(10, this, key));
                }
            }
        }
    }

    public final boolean isResumedAndAlive() {
        return resumed && !isFinishing();
    }

    /**
     * Reordering needs the single-column linear layout on tab 1 outside sub-tabs, a bound adapter
     * and the edition setting turned on.
     */
    public final boolean canReorderFeed() {
        return currentTab == 1 && !lockOvrelayAds && columnCount <= 1 && layoutManager != null
                && dynamicGridAdapter != null && SuperFeedUtils.isEditionEnabled(this);
    }

    /**
     * True for a view type 2050 row. Negative or out-of-range positions give false, which lets
     * insertReelsRail test target - 1 when target is 0.
     */
    public final boolean isCarouselAt(int position) {
        ArrayList<News> feed = this.displayFeedbackup;
        if (position >= 0) {
            try {
                if (position < feed.size() && feed.get(position).getViewType() == 2050) {
                    return true;
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * 1991 is the request code used for FirstRunActivity. A 1991 result reloads the feed before
     * the base class handles it.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1991 && resultCode == 1991) {
            try {
                reloadFeed();
            } catch (Exception ignored) {
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * With a launch count of 6 to 9, the press only moves the counter to 10, saved, and does
     * nothing else.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START, true);
            }
        } catch (Exception ignored) {
        }
        int launches = this.oneMin;
        if (launches > 5 && launches < 10) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("onemin", 10);
            editor.commit();
            this.oneMin = 10;
        } else if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START, true);
        } else {
            // now stays 0 if reading the clock fails.
            Long now = 0L;
            try {
                now = System.currentTimeMillis() / 1000L;
            } catch (Exception ignored) {
            }
            try {
                // A second back press within five seconds sends the app to the home screen.
                if (now - lastBackPressSec > 5L) {
                    if (!isFinishing()) {
                        String message = getString(R.string.press_back_again);
                        OkHttpClient httpClient = LocaleUtils2.httpClient;
                        Toaster.show(this, message, false, null, null);
                    }
                    lastBackPressSec = now;
                } else {
                    // Example: presses at 100 s and 103 s go home on the second one. Presses at
                    // 100 s and 106 s show the toast again and restart the window. Going home
                    // leaves this activity in place rather than finishing it.
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.addCategory(Intent.CATEGORY_HOME);
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(home);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Setup runs only when ActivityGuard sets the layout. Otherwise onCreate returns after super,
     * and onDestroy skips its cleanup.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        Integer zero = 0;
        super.onCreate(bundle);
        if (ActivityGuard.setContent(this, R.layout.activity_dashboard, R.id.all_posts_list)) {
            boolean showFirstRun = false;
            // The first-run screen is considered only on a fresh start, not a restore. It needs a
            // new install whose first run has not started, and remote config "onboard_1313" must
            // not say "old".
            if (bundle == null) {
                try {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
                    if (sp.getBoolean("bn_fr_new_install", false) && !sp.getBoolean("bn_fr_started", false)) {
                        boolean newOnboarding = true;
                        try {
                            newOnboarding = !"old".equalsIgnoreCase(RemoteConfig.getString(this, "onboard_1313", "new").trim());
                        } catch (Exception ignored) {
                        }
                        showFirstRun = newOnboarding;
                    }
                } catch (Exception ignored) {
                }
            }
            firstRunPending = showFirstRun;
            // On first run, auto city detection and the notification ask are marked as done up
            // front. FirstRunActivity is opened near the end of onCreate.
            if (showFirstRun) {
                Future pendingTask = LocationHelper.locationTask;
                try {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("bn_auto_city_done", true)
                            .apply();
                } catch (Exception ignored) {
                }
                NotificationPermissions.markAsked(this);
            }
            Handler uiHandler = UiScheduler.handler;
            try {
                // Runs once the UI is idle. If that cannot be arranged, startup is postponed by
                // 500 ms instead.
                UiScheduler.runWhenIdle(getWindow().getDecorView(), null, new DashboardRunnable(this, 16));
            } catch (Throwable e) {
                UiScheduler.postponeStartup(500L);
            }
            String startupTag = AppStartup.tag;
            Context appContext = getApplicationContext();
            UiScheduler.post(new ContextRunnable(appContext, 25));
            Intent intent = getIntent();
            openedAt = System.currentTimeMillis() / 1000L;
            try {
                // With no topics stored, a BackgroundTaskThread in mode 1 is started.
                if (AppDatabase.getAllTopics().size() == 0) {
                    new BackgroundTaskThread(this, 1).start();
                }
            } catch (Exception ignored) {
            }
            // Marks tracking flag 19 once, tagged with the device tag.
            if (!AppDatabase.hasTrackingSignUp(19)) {
                LocaleUtils2.markFlag(19, LocaleUtils2.getDeviceTag(this) + "_open_DashboardACtivity");
            }
            try {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor.remove("deeplink");
                editor.commit();
            } catch (Exception ignored) {
            }
            boolean firstLogin;
            try {
                firstLogin = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("firstLogin", false);
            } catch (Exception e) {
                firstLogin = false;
            }
            // On the first dashboard open after login, the flag is cleared and a LoginSyncThread
            // runs with the profile's private key.
            if (firstLogin) {
                try {
                    AppSettings.setFirstLogin(this, false);
                    String token = LocaleUtils2.getProfile(this).getPrivatekey();
                    boolean loginActive = LoginState.active;
                    new LoginSyncThread(this, token, 1).start();
                } catch (Exception ignored) {
                }
            }
            try {
                if (currentTab == 1) {
                    Date time = Calendar.getInstance().getTime();
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                    editor.putInt("trackforyou", (int) (time.getTime() / 1000L));
                    editor.commit();
                }
            } catch (Exception ignored) {
            }
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                PreferenceManager.getDefaultSharedPreferences(this).getLong("Location_LastPermissionRequestTime", 0L);
                System.currentTimeMillis();
            }
            // resumeVisible is still false here, so this call returns at once; the prompt itself
            // runs from onResume.
            maybeShowPermissionPrompt();
            try {
                // Language id 0 sends the user to SplashActivity on top of this screen.
                if (LocaleUtils2.getLanguageId(this) == 0) {
                    startActivity(new Intent(this, SplashActivity.class));
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            } catch (Exception ignored) {
            }
            try {
                try {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                    editor.remove("here_cityId");
                    editor.remove("here_cityName");
                    editor.remove("here_latitude");
                    editor.remove("here_longitude");
                    editor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception ignored) {
            }
            try {
                requestedTabId = intent.getIntExtra("tabid", 0);
            } catch (Exception ignored) {
            }
            try {
                // getStringExtra returns null when the extra is missing. The equals call then
                // throws and is ignored, leaving the flag false.
                if (intent.getStringExtra("tab").equals("ok")) {
                    openTabFromIntent = true;
                }
            } catch (Exception ignored) {
            }
            try {
                suspendspopup.dismiss();
            } catch (Exception ignored) {
            }
            try {
                // A "yes" isSpammer extra clears the session and local user data, signs out of
                // Firebase and Facebook, and shows the suspension popup.
                if (intent.getStringExtra("isSpammer").equals("yes")) {
                    LocaleUtils2.clearSession(this);
                    User.clearUserData(this);
                    try {
                        FirebaseAuth.getInstance().signOut();
                    } catch (Exception ignored) {
                    }
                    try {
                        LoginManager.getInstance().logOut();
                    } catch (Exception ignored) {
                    }
                    if (!isFinishing()) {
                        suspendspopup.show(getFragmentManager(), "");
                    }
                }
            } catch (Exception ignored) {
            }
            Context applicationContext = getApplicationContext();
            Context context = applicationContext == null ? this : applicationContext;
            new AppInitializer(context);
            Looper mainLooper = Looper.getMainLooper();
            new Handler(mainLooper);
            tabRe = (RecyclerView) findViewById(R.id.tabs_list);
            View tabsMore = findViewById(R.id.tabs_more);
            if (tabsMore != null) {
                tabsMore.setOnClickListener(new DashboardClickListener(this, 3));
            }
            try {
                savedItems.addAll(News.getSavedNews(this));
            } catch (Exception ignored) {
            }
            try {
                this.tabs.addAll(TabsNavigation.getTabs(this));
            } catch (Exception ignored) {
            }
            try {
                // Sets up a horizontal tab strip. The adapter holds the tabs list itself, so later
                // changes to tabs show after a notify.
                LinearLayoutManager tabsLayoutManager = new LinearLayoutManager(this, 0, false);
                tabRe.setLayoutManager(tabsLayoutManager);
                MultiTypeAdapter adapter = new MultiTypeAdapter(17);
                adapter.items = this.tabs;
                adapter.context = this;
                tabAdapter = adapter;
                tabRe.setAdapter(adapter);
                postRecyclerRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
            BackgroundTask4 startupTask = new RefreshTask(this, 2);
            Executor executor = BackgroundTask4.executor;
            startupTask.executeOnExecutor(executor, new String[0]);
            try {
                Context app = getApplicationContext();
                SharedPreferences reelsLinks = app.getSharedPreferences("bn_reels_links", 0);
                // Runs LiveRefreshRunnable in mode 1 once per install; the flag is written before
                // the task starts.
                if (!reelsLinks.getBoolean("ref_checked", false)) {
                    reelsLinks.edit().putBoolean("ref_checked", true).apply();
                    executor.execute(new LiveRefreshRunnable(app, this, 1));
                }
            } catch (Exception ignored) {
            }
            try {
                ReelsRepository.refresh(this, null);
            } catch (Exception ignored) {
            }
            // The config key and its default come from locale helpers. The placement is "local"
            // for tab 3, "alerts" for tab 4 and "feed" otherwise.
            adConfig = RemoteConfig.getString(this, LocaleUtils2.getConfigKey(this, ""), LocaleUtils2.getDefaultConfig(this));
            paginator.placement = !lockOvrelayAds && currentTab == 3 ? "local" : isAlertsTab() ? "alerts" : "feed";
            paginator.prefetchAd(this, adConfig);
            BackgroundTask4.executor.execute(new DashboardRunnable(this, 11));
            // Launch counter: a stored 3 becomes 4 and is saved, and a stored 7 jumps to 10 and is
            // saved. A stored 9 becomes 10 in memory but is not saved, so the next launch reads 9
            // again.
            int launches = (prefs = PreferenceManager.getDefaultSharedPreferences(this)).getInt("onemin", 0);
            oneMin = launches;
            if (launches == 7) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("onemin", 10);
                editor.commit();
                oneMin = 10;
            } else {
                int next = launches + 1;
                oneMin = next;
                if (next < 10) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("onemin", next);
                    editor.commit();
                    oneMin = next;
                }
            }
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.dashboard_header);
            recyclerView = (RecyclerView) findViewById(R.id.all_posts_list);
            swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
            headerAction = (ImageView) findViewById(R.id.header_action);
            menuButton = (ImageButton) findViewById(R.id.menu_button);
            headerTitle = (TextView) findViewById(R.id.header_title);
            ImageButton headerButton = (ImageButton) findViewById(R.id.header_button);
            TextView headerSubtitle = (TextView) findViewById(R.id.header_subtitle);
            emptyView = findViewById(R.id.list_empty_view);
            View localView = localEmptyView = findViewById(R.id.local_empty_view);
            try {
                localView.findViewById(R.id.local_auto_locate).setOnClickListener(new DashboardClickListener(this, 4));
                localEmptyView.findViewById(R.id.local_choose_town).setOnClickListener(new DashboardClickListener(this, 5));
            } catch (Exception ignored) {
            }
            emptyPromoView = findViewById(R.id.empty_promo_view);
            emptyTitle = (TextView) findViewById(R.id.list_empty_title);
            emptyMessage = (TextView) findViewById(R.id.list_empty_message);
            emptyIcon = (AppCompatImageView) findViewById(R.id.list_empty_icon);
            emptyActionButton = (Button) findViewById(R.id.empty_action_button);
            profileEntry = findViewById(R.id.profile_entry);
            prof_img = (ImageView) findViewById(R.id.user_avatar);
            dro_prof = (ImageView) findViewById(R.id.dro_prof);
            this.tex_name = (TextView) findViewById(R.id.user_name);
            tex_Bio = (TextView) findViewById(R.id.tex_bio);
            sign_in_rel = findViewById(R.id.sign_in_rel);
            this.btn_login1 = (Button) findViewById(R.id.btn_account_action);
            this.drawerSection = findViewById(R.id.drawer_section);
            ImageView drawerImage = (ImageView) findViewById(R.id.drawer_image);
            progressBar = (ProgressBar) findViewById(R.id.loading_progress);
            TextView drawerText = (TextView) findViewById(R.id.drawer_text);
            bindInviteBanner();
            DashboardRunnable statusListener = planStatusListener;
            if (statusListener != null) {
                CopyOnWriteArrayList listeners = PlusStatusManager.listeners;
                // The contains check keeps a single registration of this listener.
                if (!listeners.contains(statusListener)) {
                    listeners.add(statusListener);
                }
            } else {
                String[] keys = PlusStatusManager.badgeNames;
            }
            widgetContainer = findViewById(R.id.widget_container);
            TextView widgetTitle = (TextView) findViewById(R.id.widget_title);
            ImageView widgetIcon = (ImageView) findViewById(R.id.widget_icon);
            TextView widgetValue = (TextView) findViewById(R.id.widget_value);
            TextView widgetDescription = (TextView) findViewById(R.id.widget_description);
            addCityButton = (Button) findViewById(R.id.add_city_button);
            tabHeaderContainer = (LinearLayout) findViewById(R.id.tab_header_container);
            this.karmaText = (TextView) findViewById(R.id.karma_text);
            followersText = (TextView) findViewById(R.id.followers_text);
            sign_in_account_stats = (LinearLayout) findViewById(R.id.sign_in_account_stats);
            statusIcon = (ImageView) findViewById(R.id.status_icon);
            statusFallback = findViewById(R.id.status_fallback);
            headerSideButton = (ImageButton) findViewById(R.id.header_side_button);
            try {
                // Below API 26 the fallback view replaces the status icon.
                if (Build.VERSION.SDK_INT < 26) {
                    statusFallback.setVisibility(View.VISIBLE);
                    statusIcon.setVisibility(View.GONE);
                } else {
                    statusFallback.setVisibility(View.GONE);
                    statusIcon.setVisibility(View.VISIBLE);
                }
            } catch (Exception ignored) {
            }
            refreshUserHeader();
            try {
                // Counters show 0 until onExtrasReceived fills them.
                this.karmaText.setText(String.format("%d", zero));
                followersText.setText(String.format("%d", zero));
            } catch (Exception ignored) {
            }
            try {
                menuButton.setColorFilter(getColor(R.color.header_icon_tint), PorterDuff.Mode.SRC_IN);
            } catch (Exception ignored) {
            }
            try {
                headerTitle.setTextColor(getResources().getColor(R.color.header_icon_tint));
            } catch (Exception ignored) {
            }
            try {
                TextView title = headerTitle;
                title.setTypeface(title.getTypeface(), 1);
            } catch (Exception ignored) {
            }
            int columns = LocaleUtils2.getColumnCount(this);
            columnCount = columns;
            // More than one column uses the staggered grid. Otherwise a vertical layout manager
            // prepares one extra screen and is warmed up when idle, falling back to a plain post.
            if (columns > 1) {
                myStaggeredGridLayoutManager manager = gridLayoutManager = new myStaggeredGridLayoutManager(columns);
                recyclerView.setLayoutManager(manager);
            } else {
                (layoutManager = new PreCachingLayoutManager(this)).setOrientation(1);
                layoutManager.extraScreens = 1;
                DashboardRunnable warmup = new DashboardRunnable(this, 2);
                try {
                    UiScheduler.runWhenIdle(getWindow().getDecorView(), null, new IdleRunnable(this, warmup, 0));
                } catch (Throwable e) {
                    UiScheduler.post(warmup);
                }
                recyclerView.setLayoutManager(layoutManager);
            }
            // The adapter reads displayFeedbackup directly, which is why the merge and insert
            // helpers change that list and then notify.
            NewsFeedAdapter adapter = dynamicGridAdapter = new NewsFeedAdapter(this, displayFeedbackup, 0, headerItems);
            recyclerView.setAdapter(adapter);
            try {
                recyclerView.addOnScrollListener(new DashboardScrollListener(this, 0));
            } catch (Exception ignored) {
            }
            try {
                recyclerView.addOnScrollListener(new DashboardScrollListener(this, 1));
            } catch (Exception ignored) {
            }
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            // Change animations were turned off just above; removing the animator as well makes
            // row updates draw without any animation.
            recyclerView.setItemAnimator(null);
            OkHttpClient httpClient = LocaleUtils2.httpClient;
            // With skipSwitch true, this only scans the tabs and does not switch.
            selectFallbackTab(true);
            // First load, run after the adapter and the refresh layout exist.
            reloadFeed();
            try {
                recyclerView.addOnScrollListener(new DashboardScrollListener(this, 2));
            } catch (Exception ignored) {
            }
            DrawerLayout drawerLayout = drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
            boolean topicSubscribed = false;
            try {
                topicSubscribed = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("topicgofirebase", false);
            } catch (Exception ignored) {
            }
            // Subscribes to the current topic once, unless the topic mode is "new". The flag is
            // written only after a subscribe call that did not throw.
            if (!topicSubscribed && !"new".equals(FcmTopicHelper.getMode(this))) {
                try {
                    FirebaseMessaging.getInstance().subscribeToTopic(FcmTopicHelper.currentTopic(this));
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                    editor.putBoolean("topicgofirebase", true);
                    editor.commit();
                } catch (Exception ignored) {
                }
            }
            addCityButton.setOnClickListener(new DashboardClickListener2(this, 3));
            drawer.addDrawerListener(drawerToggle);
            drawerToggle.syncState();
            swipeRefreshLayout.setOnRefreshListener(new FeedPullListener(this, 7));
            try {
                headerAction.setOnClickListener(new DashboardClickListener2(this, 4));
            } catch (Exception ignored) {
            }
            emptyActionButton.setOnClickListener(new DashboardClickListener2(this, 5));
            navigationView = (NavigationView) findViewById(R.id.navigation_view);
            try {
                DisplayMetrics drawerMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(drawerMetrics);
                ViewGroup.MarginLayoutParams layoutParams = (DrawerLayout.LayoutParams) navigationView.getLayoutParams();
                // Widens the navigation drawer to the full screen width.
                layoutParams.width = drawerMetrics.widthPixels;
                navigationView.setLayoutParams(layoutParams);
            } catch (Exception ignored) {
            }
            navigationView.setNavigationItemSelectedListener(new NavItemListener(9));
            prof_img.setOnClickListener(new DashboardClickListener2(this, 6));
            headerSideButton.setOnClickListener(new DashboardClickListener2(this, 0));
            this.btn_login1.setOnClickListener(new DashboardClickListener2(this, 1));
            try {
                if (LocaleUtils2.getPendingProfile(this) != null) {
                    new ProfileSyncThread(1, this).start();
                }
            } catch (Exception ignored) {
            }
            profileEntry.setOnClickListener(new DashboardClickListener2(this, 2));
            try {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
                sp.getBoolean("firstDeppLinkInstall", true);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("firstDeppLinkInstall", false);
                editor.apply();
            } catch (Exception ignored) {
            }
            // The town step is registered as pending only if it was not shown before and is
            // allowed; requestTown is called either way.
            DashboardRunnable townStep = new DashboardRunnable(this, 3);
            try {
                if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("bn_town_step_shown", false)
                        && LocationHelper.canAskTownStep(this)) {
                    TownStepPrompt.pendingAction = townStep;
                }
            } catch (Exception ignored) {
            }
            LocationHelper.requestTown(this, new RunnableWrapper(townStep, 15));
            // Opens first run with request code 1991, which onActivityResult answers with a
            // reload.
            if (firstRunPending) {
                try {
                    startActivityForResult(new Intent(this, FirstRunActivity.class).putExtra("bn_fr_over_feed", true),
                            1991);
                } catch (Exception ignored) {
                }
            }
            // Counts distinct days on which the app was opened.
            try {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
                Calendar calendar = Calendar.getInstance();
                int yearPart = calendar.get(Calendar.YEAR) * 10000;
                // year*10000 + month*100 + day gives a yyyymmdd integer, and a new value adds one
                // active day.
                int today = (calendar.get(Calendar.MONTH) + 1) * 100 + yearPart + calendar.get(Calendar.DAY_OF_MONTH);
                if (sp.getInt("rv_last_day", 0) != today) {
                    sp.edit().putInt("rv_last_day", today)
                            .putInt("rv_active_days", sp.getInt("rv_active_days", 0) + 1).apply();
                }
            } catch (Exception ignored) {
            }
            DashboardRunnable afterStartup = new DashboardRunnable(this, 4);
            // Runs now if startup has finished; otherwise it is queued under the pending list's
            // lock.
            if (StartupGate.ready) {
                afterStartup.run();
            } else {
                ArrayList pending = StartupGate.pending;
                synchronized (pending) {
                    pending.add(afterStartup);
                }
            }
        }
    }

    /**
     * When setup was skipped nothing was registered, so only the base class runs; otherwise the
     * Plus status listener is removed.
     */
    @Override
    public final void onDestroy() {
        if (ActivityGuard.wasSetupSkipped(this)) {
            super.onDestroy();
            return;
        }
        DashboardRunnable statusListener = planStatusListener;
        PlusStatusManager.listeners.remove(statusListener);
        super.onDestroy();
    }

    /**
     * The home button toggles the drawer and respects its lock modes: a drawer locked open (2) is
     * not closed, and one locked closed (1) is not opened.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        ActionBarDrawerToggle toggle = drawerToggle;
        if (item != null && item.getItemId() == android.R.id.home) {
            DrawerLayout drawerLayout = drawer;
            int lockMode = drawerLayout.getDrawerLockMode(GravityCompat.START);
            if (drawerLayout.isDrawerVisible(GravityCompat.START) && lockMode != 2) {
                drawerLayout.closeDrawer(GravityCompat.START, true);
            } else if (lockMode != 1) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes the prompt and promo callbacks and marks the screen as not visible, so nothing
     * scheduled for the feed runs while paused.
     */
    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
        resumeVisible = false;
        FeedHintController.visible = false;
        try {
            getWindow().getDecorView().removeCallbacks(notifPromptTask);
            getWindow().getDecorView().removeCallbacks(reelsPromoTask);
        } catch (Exception ignored) {
        }
        // Accumulates the time spent on the feed.
        try {
            // Adds the uptime since feedStartTime to "ap_feed_ms"; for example, 12 s stored plus
            // 30 s on screen gives 42000. The start is then reset so that onResume begins a new
            // span.
            if (NotificationPrompts.feedStartTime > 0L) {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
                sp.edit()
                        .putLong("ap_feed_ms",
                        sp.getLong("ap_feed_ms", 0L) + SystemClock.uptimeMillis() - NotificationPrompts.feedStartTime).apply();
            }
        } catch (Exception ignored) {
        }
        NotificationPrompts.feedStartTime = 0L;
        // Clears the live bar listener only when this activity owns it, so another screen's
        // listener is not removed.
        if (LiveBar.activityRef.get() == this && LiveBarState.listener == LiveBar.listener) {
            LiveBarState.listener = null;
        }
    }

    /**
     * Any POST_NOTIFICATIONS answer, whatever the request code, marks step 4 when granted and step
     * 5 when denied.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if ("android.permission.POST_NOTIFICATIONS".equals(permissions[i])) {
                SuperFeedUtils.markStep(this, grantResults[i] == 0 ? 4 : 5);
            }
        }
        // 7714 is the first-open request made by maybeShowPermissionPrompt.
        if (requestCode == 7714) {
            permissionRequestActive = false;
            boolean granted;
            if (grantResults.length > 0 && grantResults[0] == 0) {
                granted = true;
            } else {
                granted = false;
            }
            NotificationPrompts.recordNotifAnswer(this, "first_open", granted ? "yes" : "no");
            try {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putBoolean("Notification_PermissionGranted", granted);
                // Only a denial stores the request time, which onResume reads when deciding
                // whether to redraw the weather card.
                if (!granted) {
                    editor.putLong("Notification_LastPermissionRequestTime", System.currentTimeMillis());
                }
                editor.apply();
                LocaleUtils2.syncNotificationSettings(this);
                LocaleUtils2.setUserProperty(this,
                        granted ? "allow_received_notifications" : "deny_received_notifications", "yes");
            } catch (Exception ignored) {
            }
            // A consent form held back during the permission request is requested now.
            if (consentPending) {
                consentPending = false;
                requestConsentForm();
            }
        }
        updateBadges();
        refreshWeatherCard();
        FeedHintController.update(this, isAlertsTab());
        // Storing the state here keeps the next onResume from treating this answer as a change.
        lastNotificationsEnabled = NotificationPermissions.areEnabled(this);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        resumeHandled = false;
        Handler trackerHandler = ActiveActivityTracker.handler;
        // Registers this activity as the active one through a weak reference, so the tracker does
        // not keep it alive.
        ActiveActivityTracker.activityRef = new WeakReference<>(this);
        ActiveActivityTracker.refresh();
        NotificationPrompts.recordVisit(this);
        try {
            if (consentInfo != null) {
                // The retry flag is read and cleared together, so one retry leads to one consent
                // request.
                boolean retry = ConsentFlags.retryPending;
                ConsentFlags.retryPending = false;
                if (retry) {
                    requestConsentForm();
                }
            }
        } catch (Exception ignored) {
        }
        try {
            boolean adsEnabled = LocaleUtils2.canShowAds(this);
            Boolean previous = lastAdsEnabled;
            // Redraws the whole feed when ad eligibility has changed since the last resume; the
            // first resume only records it.
            if (previous != null && previous.booleanValue() != adsEnabled) {
                NewsFeedAdapter adapter = dynamicGridAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            lastAdsEnabled = adsEnabled;
        } catch (Exception ignored) {
        }
        try {
            ReelsRepository.refresh(this, new ReelsCallback(this, 1));
        } catch (Exception ignored) {
        }
        boolean followingChanged = FollowingState.changed;
        FollowingState.changed = false;
        // A follow change reloads only while tab 7 shows outside a sub-tab, and the flag is
        // cleared either way.
        if (followingChanged && currentTab == 7 && !lockOvrelayAds) {
            reloadFeed();
        }
        // Set before the prompt and promo calls below, which both require it.
        resumeVisible = true;
        if (NotificationPrompts.feedStartTime == 0L) {
            NotificationPrompts.feedStartTime = SystemClock.uptimeMillis();
        }
        maybeShowPermissionPrompt();
        schedulePlusPromo();
        FeedHintController.visible = true;
        try {
            FeedHintController.refresh(this);
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            int reads = UserActivityHelper.getArticlesRead(this);
            // The first resume records a baseline of articles read. Later, a higher count updates
            // the baseline and flags a hint, posted 700 ms later.
            if (!sp.contains("bn_soft_reads_seen")) {
                sp.edit().putInt("bn_soft_reads_seen", reads).apply();
            } else {
                if (reads > sp.getInt("bn_soft_reads_seen", 0)) {
                    sp.edit().putInt("bn_soft_reads_seen", reads).apply();
                    FeedHintController.pendingShow = true;
                }
                if (FeedHintController.pendingShow) {
                    getWindow().getDecorView().postDelayed(new DashboardRunnable(this, 14), 700L);
                }
            }
        } catch (Exception ignored) {
        }
        FeedHintController.update(this, isAlertsTab());
        WidgetUpdater.refresh(getApplicationContext());
        String liveBarTag = LiveBar.TAG;
        try {
            LiveBar.activityRef = new WeakReference<>(this);
            LiveBarState.listener = LiveBar.listener;
            LiveBar.bind(this);
            // Refreshes the live bar at most once every two minutes.
            if (LiveBarGate.isEnabled(this) && "1".equals(RemoteConfig.getString(this, "live_bar", "0"))) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long sinceShown = System.currentTimeMillis() - LiveBarState.lastShownAt(this);
                // Besides the two-minute gap, a check also runs when elapsedRealtime is below the
                // last check, as after a reboot, and when the last shown time lies in the future.
                if ((LiveBar.lastCheck == 0L || elapsedRealtime - LiveBar.lastCheck >= 120000L
                        || elapsedRealtime < LiveBar.lastCheck) && (sinceShown < 0L || sinceShown >= 120000L)) {
                    LiveBar.lastCheck = elapsedRealtime;
                    Context appContext = getApplicationContext();
                    BackgroundTask4.executor.execute(new LiveRefreshRunnable(appContext, this, 0));
                }
            }
        } catch (Throwable ignored) {
        }
        try {
            if (LocationHelper.consumeCityChanged(this)) {
                reloadFeed();
            }
        } catch (Exception ignored) {
        }
        try {
            UserActivityHelper.trackSession(this);
            // Returning users get the mode-13 task after 900 ms, provided no ad cooldown is
            // running and the owner may show it.
            if (!isFinishing() && UserActivityHelper.isReturningUser(this) && NotificationPrompts.getAdCooldownMs(this) <= 0L
                    && NotificationPrompts.canShowForOwner(this, 2)) {
                Checks.postDelayedIfActive(this, 900L, new DashboardRunnable(this, 13));
            }
        } catch (Exception ignored) {
        }
        NotificationPermissions.sync(this);
        boolean notificationsEnabled = NotificationPermissions.areEnabled(this);
        long lastRequest = 0L;
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            lastRequest = Math.max(sp.getLong("ap_refused_at", 0L),
                    sp.getLong("Notification_LastPermissionRequestTime", 0L));
        } catch (Exception ignored) {
        }
        Boolean previousEnabled = this.lastNotificationsEnabled;
        // The weather card is redrawn when notification permission changed since the last record,
        // or when the latest refusal or request time moved, for example from 1000 to 5000. On the
        // first resume both records are unset, and nothing is redrawn.
        if (previousEnabled == null || previousEnabled.booleanValue() == notificationsEnabled) {
            long previousRequest = this.lastPermissionTimestamp;
            if (previousRequest >= 0L && previousRequest != lastRequest) {
                refreshWeatherCard();
            }
        } else {
            refreshWeatherCard();
        }
        this.lastNotificationsEnabled = notificationsEnabled;
        this.lastPermissionTimestamp = lastRequest;
        try {
            showPopupMenu(mPopUp);
        } catch (Exception ignored) {
        }
        try {
            // Hides a keyboard left open, but only when the window has a token.
            if (getWindow().getDecorView().getWindowToken() != null) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
        AppUpdateManager updateManager = UpdateHelper.updateManager;
        UpdateHelper.activityRef = new WeakReference<>(this);
        // Update checks run unless "upd_on" is "off". If starting the check throws, checkForUpdate
        // is used instead.
        if (!"off".equals(RemoteConfig.getString(this, "upd_on", ""))) {
            try {
                UpdateHelper.getUpdateManager(this).getAppUpdateInfo().addOnSuccessListener(new UpdateListener(this, 0))
                        .addOnFailureListener(new UpdateListener(this, 1));
            } catch (Exception e) {
                UpdateHelper.checkForUpdate(this);
            }
        }
        try {
            // A review is offered once, after the read count reaches the "rv_reads" threshold or
            // any action has been counted, and only if InAppReview allows it; it is posted 700 ms
            // later.
            if (!InAppReview.requested && (InAppReview.readCount >= InAppReview.readIntPref(this, 2, "rv_reads") || InAppReview.actionCount > 0) && InAppReview.shouldShowReview(this)) {
                Checks.postDelayedIfActive(this, 700L, new DashboardRunnable(this, 15));
            }
        } catch (Exception ignored) {
        }
        try {
            hasWindowFocus();
            if (!RatingPrompt.shown && RatingPrompt.shouldShow(this)) {
                RatingPrompt.show(this, 0);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        setNetworkCallback(true);
        // After a long enough time in the background, fall back to the default tab.
        try {
            long backgroundedAt = Globals.lastBackgroundTime;
            long elapsed = backgroundedAt > 0L ? System.currentTimeMillis() - backgroundedAt : 0L;
            // The background stamp is consumed once, so only the first onStart after going to the
            // background measures it.
            if (backgroundedAt > 0L) {
                Globals.lastBackgroundTime = 0L;
            }
            int reopenMinutes = 15;
            try {
                JSONObject config = SuperFeedUtils.loadConfig(this);
                if (config != null) {
                    reopenMinutes = Math.max(1, config.optInt("tab_reopen_min", 15));
                }
            } catch (Exception ignored) {
            }
            // Example: 20 minutes away with the default of 15 gives 1,200,000 ≥ 900,000 ms, so the
            // fallback tab is selected. A config value of 0 is raised to 1 minute.
            if (elapsed >= reopenMinutes * 60000L) {
                selectFallbackTab(false);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Flushes the queue, releases the network callback registered in onStart, and records under
     * "tab_last_following" whether tab 7 was showing outside a sub-tab.
     */
    @Override
    public final void onStop() {
        try {
            SuperFeedUtils.flushQueue(this, true);
        } catch (Exception ignored) {
        }
        setNetworkCallback(false);
        System.currentTimeMillis();
        try {
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                    .putBoolean("tab_last_following", currentTab == 7 && !lockOvrelayAds).apply();
        } catch (Exception ignored) {
        }
        super.onStop();
    }

    /**
     * Marks the rows on screen first, so articles visible right now count as seen. Only rows with
     * a positive id are returned.
     */
    public final ArrayList<News> collectSeenNews() {
        ArrayList<News> seen = new ArrayList<>();
        try {
            markVisibleSeen();
            ArrayList<News> feed = this.displayFeedbackup;
            for (int i = 0, sz = feed.size(); i < sz; i++) {
                News news = feed.get(i);
                if (news != null && news.getId() > 0 && isSeen(news)) {
                    seen.add(news);
                }
            }
        } catch (Exception ignored) {
        }
        return seen;
    }

    /**
     * Loads the consent form now unless the notification request is in flight, or unless this is
     * the first-open flow and the prompt has not been handled for the current visit. In those
     * cases consentPending makes maybeShowPermissionPrompt or the permission result request it
     * later.
     */
    public final void requestConsentForm() {
        if (!permissionRequestActive && (!NotificationPrompts.isFirstOpenFlow(this)
                || this.lastPromptVisit == NotificationPrompts.getVisitCount(this))) {
            ConsentLoadedListener onLoaded = new ConsentLoadedListener(this, 8);
            ConsentErrorListener onError = new ConsentErrorListener(9);
            // Loads the form on the main thread and hands it to onLoaded, or the error to onError.
            UserMessagingPlatform.loadConsentForm(this, onLoaded, onError);
            return;
        }
        consentPending = true;
    }

    /**
     * Redraws the user header and every feed row after a theme change.
     */
    @Override
    public final void onThemeChanged() {
        refreshUserHeader();
        try {
            dynamicGridAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    /**
     * Only the single-column linear layout reports visible positions, so with the grid nothing is
     * marked. Positions past the end of the feed are ignored.
     */
    public final void markVisibleSeen() {
        ArrayList<News> feed = this.displayFeedbackup;
        try {
            LinearLayoutManager manager = layoutManager;
            if (manager != null && columnCount <= 1) {
                int first = manager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                if (first >= 0 && last >= 0) {
                    for (; first <= last && first < feed.size(); first++) {
                        News news = feed.get(first);
                        if (news != null) {
                            currentSeen.add(news);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Enqueues a one-time NotificationWorker. If WorkManager is not initialised, the exception is
     * swallowed.
     */
    public void startWorker(View view) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NotificationWorker.class).build();
        try {
            WorkManagerImpl workManager = WorkManagerImpl.getInstance();
            if (workManager == null) {
                throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
            }
            workManager.enqueue(request);
        } catch (Throwable ignored) {
        }
    }

    // Shows the notification permission request (system dialog or in-app sheet) once per visit.
    public final void maybeShowPermissionPrompt() {
        // Handles each visit at most once and only while the screen is visible. The pending retry
        // is removed first, so only one stays queued.
        if (lastPromptVisit != NotificationPrompts.getVisitCount(this) && !isFinishing() && resumeVisible) {
            View decor = getWindow().getDecorView();
            DashboardRunnable task = this.notifPromptTask;
            decor.removeCallbacks(task);
            if (NotificationPrompts.isFirstOpenFlow(this)) {
                // The first-open flow waits for window focus with up to 20 reposts 150 ms apart,
                // then asks anyway.
                if (!hasWindowFocus()) {
                    int retries = this.focusRetries;
                    if (retries < 20) {
                        this.focusRetries = retries + 1;
                        decor.postDelayed(task, 150L);
                        return;
                    }
                }
                // The visit is recorded before asking, so later calls during this visit return at
                // once.
                lastPromptVisit = NotificationPrompts.getVisitCount(this);
                if (NotificationPrompts.markOwnerVisit(this, 1)) {
                    try {
                        NotificationPermissions.markAsked(this);
                        AppSettings.markNotificationAsked(this);
                        SuperFeedUtils.markStep(this, 3);
                        NotificationPrompts.recordNotifAsk(this, "first_open");
                        permissionRequestActive = true;
                        // The answer arrives in onRequestPermissionsResult with code 7714, which
                        // also releases any pending consent form.
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 7714);
                        return;
                    } catch (Exception e) {
                        // If the request throws, the consent form waits no longer.
                        permissionRequestActive = false;
                        if (consentPending) {
                            consentPending = false;
                            requestConsentForm();
                        }
                        return;
                    }
                }
                if (consentPending) {
                    consentPending = false;
                    requestConsentForm();
                    return;
                }
            } else if (NotificationPrompts.getIntConfig(this, 1, "notif_soft_on") != 1) {
                long delay = -1L;
                try {
                    boolean systemDialog = NotificationPrompts.isFirstSystemAsk(this);
                    if ((systemDialog || NotificationPermissions.shouldReask(this)) && NotificationPrompts.canShowForOwner(this, 1)) {
                        long remaining;
                        // Example for the first system ask, with no article read and fewer than
                        // two visits: with "ask_feed_s" at 60, 45 s stored and 10 s on screen,
                        // 5000 ms remain and delay becomes 5250. Otherwise an ad cooldown of w ms
                        // gives w + 500, missing focus gives 1500, and anything else gives 0.
                        if (systemDialog && UserActivityHelper.getArticlesRead(this) < 1
                                && NotificationPrompts.getVisitCount(this) < 2
                                && (remaining = NotificationPrompts.getIntConfig(this, 60, "ask_feed_s") * 1000L
                                - (PreferenceManager.getDefaultSharedPreferences(this).getLong("ap_feed_ms", 0L)
                                + (NotificationPrompts.feedStartTime > 0L
                                ? SystemClock.uptimeMillis() - NotificationPrompts.feedStartTime : 0L))) > 0L) {
                            delay = remaining + 250L;
                        } else {
                            long wait = NotificationPrompts.getAdCooldownMs(this);
                            if (wait > 0L) {
                                delay = 500L + wait;
                            } else if (!hasWindowFocus()) {
                                delay = 1500L;
                            } else {
                                delay = 0L;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                if (delay >= 0L) {
                    if (delay == 0L) {
                        RecyclerView list = recyclerView;
                        // An immediate prompt is put off by one second while the list is
                        // scrolling.
                        if (list != null && list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                            delay = 1000L;
                        }
                    }
                    boolean systemDialog = NotificationPrompts.isFirstSystemAsk(this);
                    News article = null;
                    // The in-app sheet quotes the first of the top 20 rows that is an article with
                    // a non-blank title and no local id above 0.
                    if (!systemDialog) {
                        ArrayList<News> feed = this.displayFeedbackup;
                        try {
                            for (int i = 0; i < Math.min(20, feed.size()); i++) {
                                News news = feed.get(i);
                                if (news != null && news.getViewType() >= 1 && news.getViewType() <= 4 && news.getId() > 0
                                        && news.getTitle() != null && !news.getTitle().trim().isEmpty()
                                        && (news.getLocal() == null || news.getLocal().getId() <= 0)) {
                                    article = news;
                                    break;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // Give the feed up to eight seconds to show an article worth quoting.
                    if (delay == 0L && !systemDialog && article == null) {
                        // The deadline is set only once, so after it has passed, later calls do
                        // not wait for an article again.
                        if (promptDeadline == 0L) {
                            promptDeadline = SystemClock.uptimeMillis() + 8000L;
                        }
                        if (SystemClock.uptimeMillis() < promptDeadline) {
                            delay = 1000L;
                        }
                    }
                    if (delay > 0L) {
                        decor.postDelayed(task, delay);
                        return;
                    }
                    // The visit is recorded here, once the prompt is no longer being put off.
                    lastPromptVisit = NotificationPrompts.getVisitCount(this);
                    String articleTitle = "";
                    if (systemDialog) {
                        if (NotificationPrompts.markOwnerVisit(this, 1)) {
                            // The source is "later_ask" after an earlier request. With no article
                            // read it is "visit2" or "feed_time", depending on the visit count;
                            // otherwise it stays "first_article".
                            String source = "first_article";
                            try {
                                if (PreferenceManager.getDefaultSharedPreferences(this)
                                        .getLong("Notification_LastPermissionRequestTime", 0L) > 0L) {
                                    source = "later_ask";
                                } else if (UserActivityHelper.getArticlesRead(this) < 1) {
                                    source = NotificationPrompts.getVisitCount(this) >= 2 ? "visit2" : "feed_time";
                                }
                            } catch (Exception ignored) {
                            }
                            Pop_NotificationRequest request = new Pop_NotificationRequest();
                            request.source = source;
                            if (!isFinishing()) {
                                request.show(getFragmentManager(), "");
                            }
                        }
                    } else {
                        DashboardRunnable onDone = new DashboardRunnable(this, 5);
                        // The sheet shows only while notifications are off, and it sets
                        // "bn_notif_reask_done".
                        if (!isFinishing() && !NotificationPermissions.areEnabled(this) && NotificationPrompts.markOwnerVisit(this, 1)) {
                            PreferenceManager.getDefaultSharedPreferences(this).edit()
                                    .putBoolean("bn_notif_reask_done", true).apply();
                            try {
                                Dialog dialog = new Dialog(this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.notif_sheet);
                                Window window = dialog.getWindow();
                                if (window != null) {
                                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    window.setBackgroundDrawable(new ColorDrawable(0));
                                    // 80 is Gravity.BOTTOM, which docks the sheet at the bottom of
                                    // the screen.
                                    window.setGravity(80);
                                }
                                // An empty city name switches the texts to the generic wording and
                                // adds a town-picker row.
                                String city = Preconditions.getCityName(Preconditions.loadSelectedCity(this));
                                ((TextView) dialog.findViewById(R.id.notif_sheet_title))
                                        .setText(city.isEmpty() ? getString(R.string.local_alerts_title) : getString(R.string.notif_sheet_title_city, city));
                                ((TextView) dialog.findViewById(R.id.notif_sheet_days)).setText(NotificationPrompts.getNotifDaysText(this));
                                if (article != null && article.getTitle() != null) {
                                    articleTitle = article.getTitle().trim();
                                }
                                if (!articleTitle.isEmpty()) {
                                    ((TextView) dialog.findViewById(R.id.notif_sheet_article_title)).setText(articleTitle);
                                    dialog.findViewById(R.id.notif_sheet_article_row).setVisibility(View.VISIBLE);
                                    ((TextView) dialog.findViewById(R.id.notif_sheet_subtitle)).setText(R.string.notif_sheet_article_hint);
                                } else {
                                    ((TextView) dialog.findViewById(R.id.notif_sheet_subtitle))
                                            .setText(city.isEmpty() ? getString(R.string.local_alerts_body) : getString(R.string.local_alerts_body_town, city));
                                }
                                // The one-slot array lets the city callback and both buttons share
                                // the chosen city.
                                City[] selectedCity = new City[1];
                                if (city.isEmpty()) {
                                    View cityRow = dialog.findViewById(R.id.notif_sheet_city_row);
                                    CheckBox cityBox = (CheckBox) dialog.findViewById(R.id.notif_sheet_city_check);
                                    TextView cityLabel = (TextView) dialog.findViewById(R.id.notif_sheet_city_label);
                                    cityRow.setOnClickListener(new CheckBoxToggle(cityBox, 17));
                                    cityLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_location_pin, 0, 0, 0);
                                    cityLabel.setOnClickListener(new DashboardClickListener(this, 6));
                                    Context appContext = getApplicationContext();
                                    // Runs a ContextTask on the serial background queue, and
                                    // CityPickCallback fills the city row with its result.
                                    BackgroundTasks.runInSerial(new ContextTask(appContext, 9),
                                            new CityPickCallback(dialog, cityLabel, selectedCity, this, cityRow));
                                }
                                dialog.findViewById(R.id.notif_sheet_allow)
                                        .setOnClickListener(new NotificationDialogClick(this, dialog, selectedCity, onDone, 0));
                                dialog.findViewById(R.id.notif_sheet_later)
                                        .setOnClickListener(new NotificationDialogClick(this, dialog, selectedCity, onDone, 1));
                                dialog.show();
                                // Logged after the sheet is shown, with the source "next_day".
                                NotificationPrompts.recordNotifAsk(this, "next_day");
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs a loaded debate, tab 1 outside sub-tabs, a non-empty feed and insertions allowed. At
     * most one view type 2032 row is kept.
     */
    public final void insertDebateCard(int minPosition, boolean notify) {
        if (dailyDebate != null && !lockOvrelayAds && currentTab == 1 && !displayFeedbackup.isEmpty() && !insertionsBlocked) {
            for (int i = 0; i < displayFeedbackup.size(); i++) {
                if (displayFeedbackup.get(i).getViewType() == 2032) {
                    return;
                }
            }
            // Places the card after the N-th counted row, with N from "debate_after_articles" (2
            // when unset, clamped to 1..30). Counted rows have a positive id and a view type below
            // 1000, and are not 101, 102 or 104.
            int afterArticles = readBoundedConfig(2, 1, 30, "debate_after_articles");
            int position = displayFeedbackup.size();
            int articles = 0;
            for (int i = 0; i < displayFeedbackup.size(); i++) {
                News news = displayFeedbackup.get(i);
                int viewType = news.getViewType();
                if (news.getId() > 0 && viewType < 1000) {
                    try {
                        int type = displayFeedbackup.get(i).getViewType();
                        if (type == 101 || type == 102) {
                            continue;
                        }
                    } catch (Exception ignored) {
                    }
                    if (viewType != 104 && ++articles == afterArticles) {
                        position = i + 1;
                        break;
                    }
                }
            }
            // Example: rows [weather with id 0, A, B, C] with N = 2 give position 3, after B. A
            // minPosition of 4 would equal the size, and then nothing is inserted, because the
            // card is not appended at the very end.
            int target = Math.max(minPosition, position);
            if (target >= displayFeedbackup.size()) {
                return;
            }
            displayFeedbackup.add(target, News.ofDailyDebate(dailyDebate));
            if (notify) {
                try {
                    dynamicGridAdapter.notifyItemInserted(target);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Same placement rule as the debate card, using "reels_rail_after" (4 when unset). It needs
     * reels in the repository and keeps at most one view type 2049 row.
     */
    public final void insertReelsRail(boolean notify) {
        try {
            if (!lockOvrelayAds && currentTab == 1 && !displayFeedbackup.isEmpty() && !insertionsBlocked
                    && !ReelsRepository.getReels(this).isEmpty()) {
                for (int i = 0; i < displayFeedbackup.size(); i++) {
                    if (displayFeedbackup.get(i).getViewType() == 2049) {
                        return;
                    }
                }
                int afterArticles = readBoundedConfig(4, 1, 30, "reels_rail_after");
                int position = displayFeedbackup.size();
                int articles = 0;
                for (int i = 0; i < displayFeedbackup.size(); i++) {
                    News news = displayFeedbackup.get(i);
                    int viewType = news.getViewType();
                    if (news.getId() > 0 && viewType < 1000) {
                        boolean adItem;
                        try {
                            int type = displayFeedbackup.get(i).getViewType();
                            adItem = type == 101 || type == 102;
                        } catch (Exception e) {
                            adItem = false;
                        }
                        if (!adItem && viewType != 104 && ++articles == afterArticles) {
                            position = i + 1;
                            break;
                        }
                    }
                }
                // Never place the rail right before or after an ad.
                int target;
                // Example: a target of 5 with a 2050 row at index 4 moves to 6, as long as indices
                // 5 and 6 hold no 2050 row.
                for (target = Math.max(0, position); target < displayFeedbackup.size()
                        && (isCarouselAt(target - 1) || isCarouselAt(target)); target++) {
                }
                if (target >= displayFeedbackup.size()) {
                    return;
                }
                displayFeedbackup.add(target, News.createEmpty());
                if (notify) {
                    NewsFeedAdapter adapter = dynamicGridAdapter;
                    if (adapter != null) {
                        adapter.notifyItemInserted(target);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Works on tab 1 only. suggestionsShown is set even when setting 666 keeps the card out, so
     * mergeFetchedNews tries at most once per load. The footer row, type 66, is added once per
     * activity, and the card is appended at the end without notifying.
     */
    public final void insertSuggestions() {
        ArrayList suggestions = this.followSuggestions;
        News card = this.suggestionsCard;
        if (currentTab == 1) {
            try {
                if (suggestions.size() > 0) {
                    suggestionsShown = true;
                    card.setVideos(suggestions);
                    card.setViewType(2027);
                    if (!suggestionsFooterAdded) {
                        News footer = new News();
                        footer.setViewType(66);
                        card.getVideos().add(footer);
                        suggestionsFooterAdded = true;
                    }
                    if (SettingItem.readSetting(666, this, Boolean.FALSE)) {
                        displayFeedbackup.add(News.ofVideos(card));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets paging and restarts the loads. The feed rows stay, apart from native ad rows, until
     * new data arrives.
     */
    public final void reloadFeed() {
        ArrayList<TabsNavigation> tabs = this.tabs;
        pageNumber = 1;
        try {
            swipeRefreshLayout.setRefreshing(true);
        } catch (Exception ignored) {
        }
        try {
            // With no previous task, the cancel call throws on null and the catch skips it.
            reloadand0.cancel(true);
            reloadand0 = null;
        } catch (Exception ignored) {
        }
        try {
            (reloadand0 = new RefreshTask(this, 0)).executeOnExecutor(BackgroundTask4.executor, new String[0]);
        } catch (Exception ignored) {
        }
        try {
            rdata.cancel(true);
            rdata = null;
        } catch (Exception ignored) {
        }
        try {
            loadMoreTask.cancel(true);
            loadMoreTask = null;
        } catch (Exception ignored) {
        }
        // The loads are cancelled before loading is reset, so loadMore can start again.
        loading = Boolean.FALSE;
        nativeAdsByPosition.clear();
        ArrayList<News> spare = this.spareFeedItems;
        // The spare rows are handed over with references to both lists for
        // AdCacheManager.postDropNews, and the spare list then starts empty.
        ArrayList<News> toRecycle = new ArrayList<>(spare);
        spare.clear();
        RecyclerView list = recyclerView;
        List[] lists = new List[2];
        ArrayList<News> feed = this.displayFeedbackup;
        lists[0] = feed;
        lists[1] = spare;
        AdCacheManager.postDropNews(list, toRecycle, lists);
        try {
            Iterator<News> iterator = feed.iterator();
            while (iterator.hasNext()) {
                // Native ad rows (type 88) leave the feed, because their position map was just
                // cleared.
                if (iterator.next().getViewType() == 88) {
                    iterator.remove();
                }
            }
        } catch (Exception ignored) {
        }
        try {
            dynamicGridAdapter.adViewCache.clear();
        } catch (Exception ignored) {
        }
        // Applies the launch intent's tab once: the tab whose id matches becomes active, and
        // currentTab becomes its negation; for example, tabid 5 gives -5.
        if (openTabFromIntent) {
            try {
                for (int i = 0, sz = tabs.size(); i < sz; i++) {
                    tabs.get(i).setActive(false);
                }
                for (int i = 0, sz = tabs.size(); i < sz; i++) {
                    TabsNavigation tab = tabs.get(i);
                    if (tab.getId() == requestedTabId) {
                        tab.setActive(true);
                        currentTab = requestedTabId * -1;
                    }
                }
            } catch (Exception ignored) {
            }
            try {
                tabAdapter.notifyDataSetChanged();
            } catch (Exception ignored) {
            }
            openTabFromIntent = false;
        }
        // Allows follow suggestions again for this load.
        suggestionsShown = false;
        insertWeatherIfMissing();
        try {
            loadDailyDebate();
        } catch (Exception ignored) {
        }
        // The page load starts last, after the weather card and debate checks, so it starts from
        // the reset state.
        try {
            (rdata = new FeedLoadTask(this)).executeOnExecutor(BackgroundTask4.executor, new String[0]);
        } catch (Exception ignored) {
        }
    }

    /**
     * Redraws only the first view type 2022 row found among the first three positions.
     */
    public final void refreshWeatherCard() {
        ArrayList<News> feed = this.displayFeedbackup;
        int i = 0;
        try {
            for (; i < Math.min(3, feed.size()); i++) {
                if (feed.get(i).getViewType() == 2022) {
                    dynamicGridAdapter.notifyItemChanged(i);
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }
}
