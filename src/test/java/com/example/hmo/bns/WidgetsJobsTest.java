/*
 * Robolectric tests of the home-screen widgets and the WorkManager workers that fill them. work()
 * runs a worker synchronously through its own constructor. place() adds a widget through the
 * shadow AppWidgetManager, and shown() returns the view last pushed to it. rows() and
 * tapFirstRow() act as the launcher does for list widgets: they fill a RemoteViewsFactory and
 * build the intent a row tap would send. State is shared through the default preferences, the
 * caches the workers write (WidgetFeed, LiveCache), and the static AppDatabase, which is reopened
 * before each test.
 */
package com.example.hmo.bns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;
import androidx.work.Data;
import androidx.work.ForegroundUpdater;
import androidx.work.ListenableWorker;
import androidx.work.ProgressUpdater;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import com.example.hmo.bns.util.PrayerAlarm$Job;
import com.example.hmo.bns.widget.HeadlinesWidgetService;
import com.example.hmo.bns.widget.HeadlinesWorker;
import com.example.hmo.bns.widget.LiveWidget;
import com.example.hmo.bns.widget.LiveWidgetService;
import com.example.hmo.bns.widget.LiveWorker;
import com.example.hmo.bns.widget.LocalNewsWidget;
import com.example.hmo.bns.widget.LocalNewsWidgetService;
import com.example.hmo.bns.widget.LocalNewsWorker;
import com.example.hmo.bns.widget.TodayWidget;
import com.example.hmo.bns.widget.TodayWorker;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import unnamed.WidgetFeed;

/** Home-screen widgets and their workers, updated the way the launcher and WorkManager do. */
public class WidgetsJobsTest extends JobTest {
    /** Each test runs in a fresh app: open its database again (an earlier test left the static one closed). */
    @org.junit.Before
    public void freshDatabase() {
        // Both static fields are cleared so that getInstance opens a new database for this test's
        // application.
        unnamed.AppDatabase.instance = null;
        unnamed.AppDatabase.database = null;
        unnamed.AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * JUnit creates a new instance for each test, so these are taken from that test's application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager awm = AppWidgetManager.getInstance(app);

    /** Runs a worker through its class with the given input, as WorkManager does; returns its result. */
    static ListenableWorker.Result work(Class<? extends ListenableWorker> cls, Data input) throws Exception {
        // The synchronous executor runs background work on the calling thread, so the worker
        // finishes inside this call.
        SynchronousExecutor ex = new SynchronousExecutor();
        // Parameters for a first attempt: a random id, the given input, no tags, run attempt 1 and
        // generation 0.
        WorkerParameters p = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, ex, kotlinx.coroutines.Dispatchers.getDefault(),
                new WorkManagerTaskExecutor(ex), new WorkerFactory() {
                    @Override
                    public ListenableWorker createWorker(Context c, String n, WorkerParameters w) {
                        // The factory is never used to make workers; they are built by reflection
                        // below.
                        return null;
                    }
                }, (ProgressUpdater) (c, id, d) -> null, (ForegroundUpdater) (c, id, i) -> null);
        // Needs the worker's public (Context, WorkerParameters) constructor; get() blocks until
        // startWork's future completes and returns its Result.
        return cls.getConstructor(Context.class, WorkerParameters.class)
                .newInstance(RuntimeEnvironment.getApplication(), p).startWork().get();
    }

    private int place(Class<? extends AppWidgetProvider> cls, int layout) {
        int id = shadowOf(awm).createWidget(cls, layout);
        // Gives the provider's update time to finish before the view is read.
        settle(500);
        return id;
    }

    private View shown(int widgetId) {
        // This is the view last pushed for this widget id, so it must be read again after each
        // update rather than kept.
        return shadowOf(awm).getViewFor(widgetId);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The widget's list service's factory, filled. */
    private static RemoteViewsService.RemoteViewsFactory factory(Class<? extends RemoteViewsService> service, int widgetId) {
        // onCreate and then onDataSetChanged, in that order, so the factory holds its rows before
        // getCount and getViewAt are called.
        RemoteViewsService.RemoteViewsFactory f = Robolectric.buildService(service).create().get()
                .onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        f.onCreate();
        f.onDataSetChanged();
        return f;
    }

    /** The texts of every row the widget's list service gives. */
    private List<String> rows(Class<? extends RemoteViewsService> service, int widgetId) {
        RemoteViewsService.RemoteViewsFactory f = factory(service, widgetId);
        List<String> out = new ArrayList<>();
        // Each row's RemoteViews is inflated into a FrameLayout parent and its texts are read, in
        // row order.
        for (int i = 0; i < f.getCount(); i++) out.add(texts(f.getViewAt(i).apply(app, new FrameLayout(app))));
        return out;
    }

    /** A tap on the list's first row, as the launcher makes it: the list's template intent filled in with the row's fill-in. */
    private Intent tapFirstRow(Class<? extends RemoteViewsService> service, int widgetId, int listId) throws Exception {
        // The list view's tag holds the PendingIntent template set on it; its saved intent is
        // copied so that fillIn leaves the shadow's copy unchanged.
        Intent tap = new Intent(shadowOf((PendingIntent) shown(widgetId).findViewById(listId).getTag()).getSavedIntent());
        // Reads the first row's private action list by reflection; a SetOnClickResponse action
        // holds the row's fill-in intent at mResponse.mFillIntent.
        for (Object a : (List<?>) field(factory(service, widgetId).getViewAt(0), RemoteViews.class, "mActions")) {
            // With flags 0, fillIn copies only the fields the template leaves empty and merges in
            // the extras, as the launcher does when a row is tapped.
            if (a.getClass().getSimpleName().equals("SetOnClickResponse")) tap.fillIn((Intent) field(field(a, a.getClass(), "mResponse"), RemoteViews.RemoteResponse.class, "mFillIntent"), 0);
        }
        return tap;
    }

    private static Object field(Object o, Class<?> cls, String name) throws Exception {
        // getDeclaredField sees only fields declared by that exact class, which is why the caller
        // names the class.
        java.lang.reflect.Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The headline the reader shows when a widget's tap opens it. */
    private static String reads(Intent tap) {
        // Opens the reader with the tap's intent and returns the title it shows.
        return start(ReadNewsActivity.class, tap, 2500).titleView.getText().toString();
    }

    private void chooseTown(int id, String name) {
        // Saves the town under the cityId and cityName keys that the local and today widgets read.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("cityId", id).putString("cityName", name).commit();
    }

    @Test
    public void headlinesWorkerFillsTheTopStoryWidgetWhoseArrowsWrap() throws Exception {
        assertEquals(ListenableWorker.Result.success(), work(HeadlinesWorker.class, Data.EMPTY));
        // The worker's stored headlines, read back so the widget's texts can be checked against
        // them.
        JSONArray feed = WidgetFeed.loadItems(app);
        int n = feed.length();
        assertTrue(n > 1);
        int id = place(NewsWidgetProvider.class, R.layout.widget_headlines);
        place(CollectionWidget.class, R.layout.widget_local);
        unnamed.WidgetUpdater.refresh(app); // the feed's update on coming back: this widget's provider only
        settle(500);
        assertTrue(shown(id).findViewById(R.id.widget_title) != null);
        assertEquals(feed.getJSONObject(0).getString("title"), text(shown(id), R.id.widget_title));
        // The counter is one-based: the first story reads "1/n".
        assertEquals("1/" + n, text(shown(id), R.id.widget_counter));
        // Going back from the first story wraps to the last; with n = 5 the counter reads "5/5".
        shown(id).findViewById(R.id.widget_prev).performClick();
        settle(500);
        assertEquals(n + "/" + n, text(shown(id), R.id.widget_counter));
        assertEquals(feed.getJSONObject(n - 1).getString("title"), text(shown(id), R.id.widget_title));
        // Going forward from the last story wraps back to "1/n".
        shown(id).findViewById(R.id.widget_next).performClick();
        settle(500);
        assertEquals("1/" + n, text(shown(id), R.id.widget_counter));
        shown(id).findViewById(R.id.widget_content).performClick();
        Intent read = nextStarted();
        assertEquals(ReadNewsActivity.class.getName(), read.getComponent().getClassName());
        // The tap carries the story's id as lp_news_id.
        assertEquals(feed.getJSONObject(0).getInt("id"), read.getIntExtra("lp_news_id", 0));
        assertEquals(feed.getJSONObject(0).getString("title"), reads(read));
    }

    @Test
    public void headlinesCollectionWidgetListsTheCachedHeadlines() throws Exception {
        int id = place(CollectionWidget.class, R.layout.widget_local);
        // Before any worker run, the widget shows its title and its list has no rows.
        assertEquals(app.getString(R.string.headlines_widget_title), text(shown(id), R.id.localTitle));
        assertTrue(rows(HeadlinesWidgetService.class, id).isEmpty());
        work(HeadlinesWorker.class, Data.EMPTY);
        JSONArray feed = WidgetFeed.loadItems(app);
        List<String> rows = rows(HeadlinesWidgetService.class, id);
        // The list is capped at six rows: a feed of 10 gives 6, and a feed of 3 gives 3.
        assertEquals(Math.min(6, feed.length()), rows.size());
        // The row holds more text after the title, so only its start is compared.
        assertTrue(rows.get(0), rows.get(0).startsWith(feed.getJSONObject(0).getString("title")));
        assertFalse(text(shown(id), R.id.localTime).isEmpty());
        assertEquals(feed.getJSONObject(0).getString("title"), reads(tapFirstRow(HeadlinesWidgetService.class, id, R.id.localList)));
    }

    @Test
    public void localNewsWorkerFillsTheLocalWidgetOfTheChosenTown() throws Exception {
        chooseTown(101, "Casablanca");
        int id = place(LocalNewsWidget.class, R.layout.widget_local);
        assertEquals(ListenableWorker.Result.success(), work(LocalNewsWorker.class, Data.EMPTY));
        assertEquals("Casablanca", text(shown(id), R.id.localTitle));
        List<String> rows = rows(LocalNewsWidgetService.class, id);
        assertFalse(rows.isEmpty());
        // Each row names the chosen town.
        assertTrue(rows.get(0), rows.get(0).contains("Casablanca"));
        String read = reads(tapFirstRow(LocalNewsWidgetService.class, id, R.id.localList));
        // The reader's title must be non-empty and must begin the first row's text.
        assertTrue(read, !read.isEmpty() && rows.get(0).startsWith(read));
    }

    @Test
    public void todayWorkerBringsTheTownsWeatherAndBestNews() throws Exception {
        int id = place(TodayWidget.class, R.layout.widget_today);
        // With no town chosen, the city field asks the user to pick one.
        assertEquals(app.getString(R.string.best_news_set_city), text(shown(id), R.id.wtd_city_name));
        chooseTown(101, "Casablanca");
        // The run is tagged as a tap through its why input.
        assertEquals(ListenableWorker.Result.success(), work(TodayWorker.class, new Data.Builder().putString("why", "tap").build()));
        View v = shown(id);
        assertEquals("Casablanca", text(v, R.id.wtd_city_name));
        // Only the degree sign is checked, since the number itself comes from the server.
        assertTrue(text(v, R.id.wtd_temp).endsWith("°"));
        assertTrue(texts(v), text(v, TodayWidget.itemTitleIds[0]).contains("Casablanca"));
        v.findViewById(TodayWidget.itemContainerIds[0]).performClick();
        // Tapping the first item opens the reader on the same headline.
        assertEquals(text(v, TodayWidget.itemTitleIds[0]), reads(nextStarted()));
        v.findViewById(R.id.wtd_suntime).performClick();
        Intent weather = nextStarted();
        assertEquals(WeatherActivity.class.getName(), weather.getComponent().getClassName());
        // The weather screen gets the chosen town 101 and is marked as opened from the widget.
        assertEquals(101, ((com.example.hmo.bns.models.City) weather.getSerializableExtra("city")).getId());
        assertEquals("widget", weather.getStringExtra("from"));
    }

    @Test
    public void todayPeriodicRunFetchesOnlyWhenStaleOrTheTownChanged() throws Exception {
        int id = place(TodayWidget.class, R.layout.widget_today);
        chooseTown(101, "Casablanca");
        // Empty input stands for a scheduled run, which has no why.
        Data periodic = Data.EMPTY;
        work(TodayWorker.class, periodic);
        // The first run stamps the time of its fetch under bn_wtd_tried.
        long tried = PreferenceManager.getDefaultSharedPreferences(app).getLong("bn_wtd_tried", 0);
        assertTrue(tried > 0);
        work(TodayWorker.class, periodic);
        // A second run straight after finds the data fresh and the town unchanged, so the stamp
        // stays the same.
        assertEquals(tried, PreferenceManager.getDefaultSharedPreferences(app).getLong("bn_wtd_tried", 0));
        // Changing the town makes the next scheduled run fetch again, even though the data is
        // fresh.
        chooseTown(102, "Rabat");
        work(TodayWorker.class, periodic);
        assertEquals("Rabat", text(shown(id), R.id.wtd_city_name));
        assertTrue(text(shown(id), R.id.wtd_temp).endsWith("°"));
    }

    @Test
    public void liveWorkerFillsTheLiveWidget() throws Exception {
        int id = place(LiveWidget.class, R.layout.widget_live);
        // Before the worker has run, the widget shows its loading text.
        assertEquals(app.getString(R.string.live_widget_empty_loading), text(shown(id), R.id.liveEmpty));
        assertEquals(ListenableWorker.Result.success(), work(LiveWorker.class, Data.EMPTY));
        assertEquals(View.VISIBLE, shown(id).findViewById(R.id.liveTag).getVisibility());
        List<String> rows = rows(LiveWidgetService.class, id);
        // The title of the first live entry in the cache the worker wrote.
        String firstLive = unnamed.LiveCache.read(app).getJSONArray("live").getJSONObject(0).getString("title");
        assertTrue(rows.toString(), rows.get(0).contains(firstLive));
        assertEquals(firstLive, reads(tapFirstRow(LiveWidgetService.class, id, R.id.liveList)));
        shown(id).findViewById(R.id.liveHead).performClick();
        Intent page = nextStarted();
        assertEquals(com.example.hmo.bns.live.LiveBreakingActivity.class.getName(), page.getComponent().getClassName());
        // Tapping the header opens the live page, marked as opened from the widget.
        assertEquals("widget", page.getStringExtra("live_from"));
    }

    @Test
    public void liveTrackingEventReachesTheServer() throws Exception {
        place(LiveWidget.class, R.layout.widget_live);
        work(LiveWorker.class, Data.EMPTY);
        org.json.JSONObject live = unnamed.LiveCache.read(app).getJSONArray("live").getJSONObject(0);
        // A tracking run carries the action and the entry's lid and nid.
        Data track = new Data.Builder().putString("why", "track").putString("act", "open")
                .putString("lid", live.getString("lid")).putInt("nid", live.getInt("nid")).build();
        assertEquals(ListenableWorker.Result.success(), work(LiveWorker.class, track));
        // A plain run afterwards refreshes the cache; taps must be one higher than before, with a
        // missing count read as 0.
        work(LiveWorker.class, Data.EMPTY);
        assertEquals(live.optInt("taps") + 1, unnamed.LiveCache.read(app).getJSONArray("live").getJSONObject(0).getInt("taps"));
    }

    @Test
    public void headlinesWorkerKeepsTheLastGoodHeadlinesWhenTheServerIsDown() throws Exception {
        // The last good headlines are saved as JSON, and nothing listens on loopback port 9, so
        // the fetch fails.
        String kept = "[{\"id\":7,\"title\":\"Kept headline\"}]";
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("bn_widget_headlines", kept)
                .putString("server", "http://127.0.0.1:9").commit();
        // A failed fetch still reports success and leaves the kept JSON exactly as it was.
        assertEquals(ListenableWorker.Result.success(), work(HeadlinesWorker.class, Data.EMPTY));
        assertEquals(kept, WidgetFeed.loadItems(app).toString());
    }

    @Test
    public void prayerAlarmJobFiresNothingOutsideThePrayerEdition() throws Exception {
        long now = System.currentTimeMillis();
        // The job runs with at set to now but no prayer edition picked, so it must record no due
        // time and post no notification.
        assertEquals(ListenableWorker.Result.success(), work(PrayerAlarm$Job.class, new Data.Builder().putLong("at", now).build()));
        assertEquals(0, app.getSharedPreferences("bn_prayer", Context.MODE_PRIVATE).getLong("last_due", 0));
        assertTrue(shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }
}
