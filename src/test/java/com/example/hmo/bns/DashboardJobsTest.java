package com.example.hmo.bns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.example.hmo.bns.bnsingup.SignUpActivity;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.CountryModel;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.models.TabsNavigation;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.Pop_TownStep;
import com.example.hmo.bns.pops.popOptionMoreWeather;
import com.example.hmo.bns.pops.popbottomweather;
import com.example.hmo.bns.pops.selectTopicsGo;
import com.example.hmo.bns.reels.ReelsActivity;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AppDatabase;
import unnamed.AppSettings;
import unnamed.FeedPullListener;
import unnamed.ReelItem;
import unnamed.ReelsGate;
import unnamed.ReelsRepository;
import unnamed.SearchHistoryStore;
import unnamed.ServerApi;
import unnamed.TabsReorderCallback;

/** The dashboard, its bottom bar, explore, search, topics, tabs, the More menu, saved and followed items. */
@Config(qualifiers = "w360dp-h2400dp")
public class DashboardJobsTest extends JobTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** The launch (SplashActivity) opens the app's database before any of these screens (this test's own). */
    @Before
    public void openDatabase() {
        AppDatabase.instance = null;
        AppDatabase.database = null;
        AppDatabase.getInstance(app);
    }

    /** What the server answers on a v16 route, as the app's helpers post it (JSON body). */
    private static String post(String route, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/data/gen03/v16/" + route).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Signs the reader in with a seed account, stored as the app stores a signed-in account. */
    private void signIn(String email) throws Exception {
        JSONObject account = new JSONObject(post("syncAccount.php", "{\"email\":\"" + email + "\"}"));
        User user = new User();
        user.setId(account.optString("id"));
        user.setName(account.optString("name"));
        user.setEmail(email);
        user.setPrivatekey(account.getString("u_private"));
        User.saveUserToPrefs(app, user);
    }

    /** Lets time pass until the condition holds (at most 10 s), then lets the screen draw. */
    private static void until(java.util.function.BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) settle(100);
        settle(300);
    }

    /** The started activities so far are dropped; the click's is returned. */
    private static Intent startedBy(View view) {
        while (nextStarted() != null) { }
        view.performClick();
        settle(300);
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (i.getComponent() != null) return i;
        }
        return null;
    }

    /** The list's row that shows the text. */
    private static View rowWith(RecyclerView list, String text) {
        View v = withText(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    private static String started(Intent intent) {
        assertNotNull("nothing started", intent);
        return intent.getComponent().getClassName();
    }

    /** The row at the position, laid out. */
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle(200);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static View row(RecyclerView list, int position) {
        return holder(list, position).itemView;
    }

    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no view shows " + text, found.isEmpty());
        return found.get(0);
    }

    private static ArrayList<News> stories(DashboardActivity a) {
        ArrayList<News> out = new ArrayList<>();
        for (Object o : a.dynamicGridAdapter.items) if (((News) o).getId() > 0 && ((News) o).isNewsItem()) out.add((News) o);
        return out;
    }

    // The main feed shows the reader's edition's news from the server, and the next page at its end.
    @Test
    public void dashboardShowsTheEditionsNewsFromTheServer() throws Exception {
        CountryModel france = new CountryModel();
        france.setId(6);
        france.setTitle("France");
        france.setEdition(2);
        AppSettings.saveCountry(app, france);
        AppSettings.saveEdition(app, 2);
        DashboardActivity a = start(DashboardActivity.class, null, 4000);
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS); // a fresh install's first feed offers no Plus yet (24 h on)
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing() && texts(d.getWindow().getDecorView()).contains(a.getString(R.string.core_plus_lock_title)));

        JSONArray edition = new JSONArray(post("loadNewsList.php", "{\"langue\":2,\"country\":6,\"count\":100}"));
        assertTrue(texts(a.recyclerView).contains(edition.getJSONObject(0).getString("title")));
        ArrayList<News> shown = stories(a);
        assertEquals(20, shown.size());
        for (int i = 0; i < shown.size(); i++) assertEquals(edition.getJSONObject(i).getString("title"), shown.get(i).getTitle());

        a.recyclerView.scrollToPosition(a.dynamicGridAdapter.getItemCount() - 1);
        until(() -> stories(a).size() > 20);
        shown = stories(a);
        assertEquals(Math.min(40, edition.length()), shown.size());
        for (int i = 0; i < shown.size(); i++) assertEquals(edition.getJSONObject(i).getString("title"), shown.get(i).getTitle());

        // each tab shows its own news, under its name: the most read first, the followed town's, the breaking ones
        City town = null;
        for (News n : shown) if (town == null && n.getLocal() != null) town = n.getLocal();
        City.saveCity(app, town, true);
        String[] names = {"Home", "Trending", "Local", "Alerts", "Latest"};
        for (int t = 0; t < names.length; t++) assertEquals(names[t], ((android.widget.TextView) row(a.tabRe, t).findViewById(R.id.section_tab_text)).getText().toString());
        for (int t = 1; t < 4; t++) {
            row(a.tabRe, t).findViewById(R.id.section_tab_text).performClick();
            until(() -> !stories(a).isEmpty() && !a.loading);
            ArrayList<News> tab = stories(a);
            assertFalse(names[t], tab.isEmpty());
            for (int i = 0; i < tab.size(); i++) {
                News n = tab.get(i);
                if (t == 1) assertTrue(n.getTitle(), i == 0 ? n.getTtVues() > shown.get(0).getTtVues() : n.getTtVues() <= tab.get(i - 1).getTtVues());
                if (t == 2) assertNotNull(n.getTitle(), n.getLocal());
                if (t == 3) assertTrue(n.getTitle(), n.getBreakingState() > 0);
            }
            int mine = 0; // local: the town's own news first, then the other towns' of its country (a town of one story fills the tab)
            while (t == 2 && mine < tab.size() && tab.get(mine).getLocal().getId() == town.getId()) mine++;
            for (int i = mine; t == 2 && i < tab.size(); i++) assertNotEquals(tab.get(i).getTitle(), town.getId(), tab.get(i).getLocal().getId());
            assertTrue(names[t], t != 2 || mine > 0 && mine < tab.size());
        }

        // the home feed opens with the weather card of the reader's town; a tap shows the coming days, its menu hides it
        DashboardActivity w = pulledHomeFeed();
        JSONObject hub = new JSONObject(post("getCityHub.php", "{\"city\":" + town.getId() + "}"));
        JSONObject now = hub.getJSONObject("weather").getJSONObject("now");
        View card = row(w.recyclerView, 0);
        assertEquals(hub.getJSONObject("city").getString("namecity") + "\n" + (now.getString("alert").isEmpty() ? "" : now.getString("alert") + "\n")
                + now.getInt("t") + "°\n", texts(card));
        card.performClick();
        settle(1500);
        assertEquals(6, ((popbottomweather) w.getFragmentManager().findFragmentByTag("")).items.size());
        card.findViewById(R.id.feed_weather_menu).performClick();
        settle(500);
        row(((popOptionMoreWeather) w.getFragmentManager().findFragmentByTag("")).recyclerView, 0).performClick();
        settle(500);
        assertEquals("", texts(row(w.recyclerView, 0)));
    }

    // The weather card's sheet shows each coming day's high and low apart, as the server gives them.
    @Test
    public void weatherSheetShowsEachDaysHighAndLowApart() throws Exception {
        City town = new City();
        town.setId(101);
        town.setName("Casablanca");
        City.saveCity(app, town, true);
        DashboardActivity w = pulledHomeFeed();
        row(w.recyclerView, 0).performClick();
        settle(1500);
        JSONObject day = new JSONArray(post("fetchWeatherNews.php", "{\"location\":\"101\"}")).getJSONObject(0);
        RecyclerView days = ((popbottomweather) w.getFragmentManager().findFragmentByTag("")).recyclerView;
        assertEquals(day.getInt("temperature_max") + "°/" + day.getInt("temperature_min") + "°",
                ((TextView) row(days, 0).findViewById(R.id.news_card_weather_temp)).getText().toString());
    }

    // A town picked in the feed's town sheet puts its weather card at the top of the feed at once.
    @Test
    public void townPickedInTheFeedsSheetShowsItsWeatherAtOnce() {
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("countryid", 1).commit(); // its towns are the sheet's
        DashboardActivity a = start(DashboardActivity.class, null, 4000);
        Pop_TownStep step = (Pop_TownStep) a.getFragmentManager().findFragmentByTag("");
        String town = texts(step.cityListContainer).split("\n")[0];
        StartJobsTest.tapText(step.cityListContainer, town);
        settle(3000);
        assertTrue(texts(row(a.recyclerView, 0)).startsWith(town + "\n"));
    }

    // Once the reels are fetched, the next visit's feed holds the rail of the server's reels; a reel opens the player.
    @Test
    public void dashboardRailShowsTheServersReelsAndOpensOne() throws Exception {
        ReelsGate.cachedEnabled = null; // the gate and the rail are fetched afresh, as on a first launch
        ReelsRepository.lastLoadTime = 0;
        start(DashboardActivity.class, null, 4000);
        DashboardActivity a = start(DashboardActivity.class, null, 4000);
        int at = 0;
        while (at < a.dynamicGridAdapter.items.size() && ((News) a.dynamicGridAdapter.items.get(at)).getViewType() != 2049) at++;
        assertTrue("no rail", at < a.dynamicGridAdapter.items.size());
        ReelItem first = (ReelItem) ReelItem.parseList(new JSONObject(post("reels.php", "{\"mode\":\"rail\",\"limit\":10}")).getJSONArray("reels")).get(0);
        RecyclerView rail = holder(a.recyclerView, at).itemView.findViewById(R.id.reels_rail_list);
        assertTrue(texts(rail).contains(first.title));
        Intent open = startedBy(row(rail, 0));
        assertEquals(ReelsActivity.class.getName(), started(open));
        assertEquals(first.id, open.getIntExtra("reels_start_id", 0));
    }

    // After ten articles read, the home feed holds the day's debate; a vote on it reaches the server and shows the results.
    @Test
    public void dailyDebateCardAfterTenReadsTakesAVote() {
        DashboardActivity a = feedAfterTenReads();
        int at = debateCardAt(a);
        unnamed.DebateViewHolder card = (unnamed.DebateViewHolder) holder(a.recyclerView, at);
        String question = ((News) a.dynamicGridAdapter.items.get(at)).getDailyDebate().question;
        assertTrue(texts(card.itemView).contains(question));
        card.yesLabelView.performClick();
        until(() -> !server.rows("debate_votes").isEmpty());
        assertEquals(1, server.rows("debate_votes").get(0).get("choice"));
        assertEquals(View.VISIBLE, ((unnamed.DebateViewHolder) holder(a.recyclerView, at)).resultsContainer.getVisibility());
    }

    /** The home feed pulled once: in full runs a first start has come up without the town's weather card, and a pull places it. */
    private static DashboardActivity pulledHomeFeed() {
        DashboardActivity a = start(DashboardActivity.class, null, 4000);
        new FeedPullListener(a, 7).onRefresh();
        settle(3000);
        return a;
    }

    /** The home feed after ten articles read, so that it holds the day's debate. */
    private DashboardActivity feedAfterTenReads() {
        for (int i = 1; i <= 10; i++) AppDatabase.database.execSQL("INSERT INTO VisitedNews (idnews) VALUES (?)", new Object[]{i});
        return start(DashboardActivity.class, null, 4000);
    }

    private static int debateCardAt(DashboardActivity a) {
        int at = 0;
        while (at < a.dynamicGridAdapter.items.size() && ((News) a.dynamicGridAdapter.items.get(at)).getViewType() != 2032) at++;
        assertTrue("no debate card", at < a.dynamicGridAdapter.items.size());
        return at;
    }

    // The debate card's share button shares the debate (its question as the subject).
    @Test
    public void dailyDebateCardSharesItsQuestion() {
        DashboardActivity a = feedAfterTenReads();
        int at = debateCardAt(a);
        String question = ((News) a.dynamicGridAdapter.items.get(at)).getDailyDebate().question;
        while (nextStarted() != null) { }
        ((unnamed.DebateViewHolder) holder(a.recyclerView, at)).shareView.performClick();
        Intent[] chooser = new Intent[1];
        until(() -> (chooser[0] = nextStarted()) != null);
        assertNotNull("nothing shared", chooser[0]);
        assertEquals(question, ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));
    }

    // The bottom bar opens each section; with the reels gate off the avatar opens the side menu, whose rows open theirs.
    @Test
    public void bottomBarOpensTheSections() throws Exception {
        DashboardActivity a = start(DashboardActivity.class, null, 2000);
        assertEquals(ExploreActivity.class.getName(), started(startedBy(a.findViewById(R.id.nav_search))));
        assertEquals(MoreActivity.class.getName(), started(startedBy(a.findViewById(R.id.nav_more))));
        assertEquals(MultiSearchACtivity.class.getName(), started(startedBy(a.findViewById(R.id.header_action))));

        signIn("tom@example.org");
        SocialJobsTest.Ui.api(server, 1, "followUser", "u_public_key", "seed-pub-2");
        SocialJobsTest.Ui.api(server, 2, "followUser", "u_public_key", "seed-pub-1");
        server.reels(false); // as started with --reels-off: the gate is fetched afresh and answered off
        ReelsGate.cachedEnabled = null;
        ReelsGate.getPreferences(app).edit().clear().commit();
        a = start(DashboardActivity.class, null, 3000);
        server.reels(true);
        a.prof_img.performClick(); // the avatar in the feed's header
        settle(700);
        a.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(360, 640, android.graphics.Bitmap.Config.ARGB_8888))); // a frame: the drawer slides in
        String menu = texts(a.navigationView);
        assertTrue(menu, menu.contains("Messages\n") && menu.contains("My comments\n") && menu.contains("Settings\n") && menu.contains("Log out\n"));
        assertEquals(MyCommentsActivity.class.getName(), started(startedBy((View) withText(a.findViewById(R.id.drawerList), "My comments").getParent())));
        assertEquals(Profile_Details_Activity.class.getName(), started(startedBy((View) withText(a.findViewById(R.id.drawerList), "Profile details").getParent())));
        ((View) withText(a.findViewById(R.id.drawerList), "Friends").getParent()).performClick();
        settle(2500);
        assertTrue(texts(SocialJobsTest.Ui.dialog()), SocialJobsTest.Ui.find(SocialJobsTest.Ui.dialog(), "Amina Idrissi") != null); // all friends, not page 2
    }

    // Explore shows the town's stories, the top stories and the trends; "See all" opens the town's hub.
    @Test
    public void exploreShowsItsSectionsAndOpensTheTownHub() throws Exception {
        ExploreActivity a = start(ExploreActivity.class, null, 3000);
        JSONObject answer = new JSONObject(post("explore.php", "{\"tab\":\"explore\"}"));
        String shown = texts(a.feedList);
        JSONObject town = answer.getJSONObject("town");
        assertTrue(shown, shown.contains("News from " + town.getString("name")));
        assertTrue(shown, shown.contains(answer.getJSONArray("town_stories").getJSONObject(0).getString("title")));
        assertTrue(shown, shown.contains("Top stories"));
        assertTrue(shown, shown.contains(answer.getJSONArray("trends").getJSONObject(0).getString("name")));

        Intent hub = startedBy(withText(a.feedList, "See all"));
        assertEquals(CityHubActivity.class.getName(), started(hub));
        assertEquals(town.getInt("id"), ((City) hub.getSerializableExtra("city")).getId());
    }

    // Search: a submitted query shows the matching news and goes into the history.
    @Test
    public void searchShowsMatchingNewsAndKeepsTheQuery() {
        MultiSearchACtivity a = start(MultiSearchACtivity.class, null, 1000);
        a.searchView.setQuery("budget", true);
        settle(3000);
        String shown = texts(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Officials announce a fresh budget"));
        assertTrue(shown, shown.contains(app.getString(R.string.sbns_section_tagged))); // the section's header row
        assertFalse(shown, shown.contains("Talks continue"));
        assertTrue(SearchHistoryStore.load(app).contains("budget"));

        a.searchView.setQuery("b", false); // under two letters: no results, the landing with the recent searches
        settle(500);
        assertTrue(a.resultItems.isEmpty());
        assertEquals(View.VISIBLE, a.landingView.getVisibility());
        assertTrue(texts(a.landingView).contains("budget"));

        a.searchView.setQuery("Houston", true); // the town's row counts its followers
        settle(3000);
        assertTrue(texts(a.resultsList), texts(a.resultsList).matches("(?s).*\nCity - \\d+ followers\n.*"));
    }

    // Search: the topics found show as chips under "Topics", each by its name; a chip opens its topic.
    @Test
    public void searchTopicChipOpensTheTopic() {
        MultiSearchACtivity a = start(MultiSearchACtivity.class, null, 1000);
        a.searchView.setQuery("Sports", true);
        settle(3000);
        int at = 0;
        while (a.resultItems.get(at).getType() != 47) at++; // the chips' row, after the "Topics" header
        JSONObject found = (JSONObject) ((java.util.List) a.resultItems.get(at).tag).get(0);
        TextView chip = (TextView) ((android.view.ViewGroup) row(a.resultsList, at)).getChildAt(0);
        assertNotNull("no chip", chip);
        assertEquals("Sports", chip.getText().toString());
        Intent topic = startedBy(chip);
        assertEquals(NewsTopicActivity.class.getName(), started(topic));
        assertEquals(found.optInt("id"), ((Topic) topic.getSerializableExtra("topic")).getId());
        assertTrue(found.optInt("id") > 0);
    }

    // The old search screen, opened with a query, lists the news the server finds.
    @Test
    public void oldSearchListsTheFoundNews() throws Exception {
        SearchActivity a = start(SearchActivity.class, new Intent().putExtra("search", "budget"), 500);
        until(() -> !a.isLoading && !a.loadedNews.isEmpty());
        a.recyclerView.scrollBy(0, 300); // near the list's end the next page is asked for: there is none, the found news stay
        settle(1000);
        String shown = texts(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Officials announce a fresh budget"));
        assertFalse(shown, shown.contains("Talks continue"));

        a.searchInput.setQuery("Festival", true); // a submitted search goes into the server's log, once
        until(() -> !a.isLoading && texts(a.getWindow().getDecorView()).contains("Festival returns"));
        settle(500);
        assertEquals("festival", ServerApi.getSearchLog(app).get(0).optString("q"));
        assertEquals(1, ServerApi.getSearchLog(app).stream().filter(l -> l.optString("q").equals("festival")).count());
    }

    // Topics: the edition's topics are listed; the row's button follows one.
    @Test
    public void topicsListFollowsATopic() {
        TopicsActivity a = start(TopicsActivity.class, null, 3000);
        assertTrue(a.topics.size() > 1);
        Topic first = a.topics.get(0);
        assertTrue(texts(a.topicsList).contains(first.getTitle()));
        for (int i = 0; i < a.topicsList.getChildCount(); i++) { // no empty row (an ad row without an ad)
            View row = a.topicsList.getChildAt(i);
            assertTrue(row.getHeight() == 0 || !((TextView) row.findViewById(R.id.core_topic_title)).getText().toString().isEmpty());
        }
        row(a.topicsList, 0).findViewById(R.id.core_topic_follow).performClick();
        assertTrue(AppDatabase.isTopicFollowed(first.getId(), true));
    }

    // My topics lists the followed topics; with none, its button opens the search.
    @Test
    public void favoriteTopicsListsTheFollowedOnes() {
        FavoriteTopicsActivity empty = start(FavoriteTopicsActivity.class, null, 500);
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
        assertEquals(MultiSearchACtivity.class.getName(), started(startedBy(empty.searchButton)));

        Topic topic = new Topic();
        topic.setId(102);
        topic.setTitle("Politics");
        Topic.updateTopicFollow(app, topic, true);
        FavoriteTopicsActivity a = start(FavoriteTopicsActivity.class, null, 500);
        assertEquals(View.GONE, a.emptyView.getVisibility());
        assertTrue(texts(a.topicList).contains("Politics"));
    }

    // A followed topic becomes a tab; dragged to the front it keeps its place, and on the dashboard it shows its news.
    @Test
    public void aTopicTabPlacedInFrontShowsItsNewsOnTheDashboard() throws Exception {
        signIn("tom@example.org");
        Topic economy = new Topic();
        economy.setId(103);
        economy.setTitle("Economy");
        Topic.updateTopicFollow(app, economy, true);
        settle(500);
        TabPreferencesActvity a = start(TabPreferencesActvity.class, null, 2000);
        int at = 0;
        while (at < a.enabledTabs.size() && a.enabledTabs.get(at).getId() != 103) at++;
        assertTrue("the followed topic is a tab", at > 0 && at < a.enabledTabs.size());
        TabsReorderCallback drag = new TabsReorderCallback(a.tabAdapter, a.enabledTabs);
        RecyclerView.ViewHolder moved = holder(a.tabList, at);
        drag.onMove(a.tabList, moved, holder(a.tabList, 0)); // the first place after the home tab
        drag.clearView(a.tabList, moved);
        while (nextStarted() != null) { }
        a.onBackPressed();
        assertEquals(DashboardActivity.class.getName(), started(nextStarted()));

        DashboardActivity d = start(DashboardActivity.class, null, 3000);
        assertEquals(103, d.tabs.get(1).getId());
        row(d.tabRe, 1).findViewById(R.id.section_tab_text).performClick();
        until(() -> !stories(d).isEmpty() && !d.loading);
        for (News n : stories(d)) assertTrue(n.getTitle(), n.getTitle().startsWith("Economy: "));
    }

    // A topic followed after the tabs were placed, switched on, shows at the list's place for it, not after every tab.
    @Test
    public void aTopicTabSwitchedOnKeepsItsPlaceAmongPlacedTabs() throws Exception {
        signIn("lea@example.org"); // a reader of her own, as her followed topics stay on the server
        for (int id = 101; id <= 108; id++) {
            if (id == 108) {
                TabPreferencesActvity placed = start(TabPreferencesActvity.class, null, 2000);
                new TabsReorderCallback(placed.tabAdapter, placed.enabledTabs).clearView(placed.tabList, holder(placed.tabList, 0)); // a tab dropped in place
            }
            Topic topic = new Topic();
            topic.setId(id);
            topic.setTitle("Topic " + id);
            Topic.updateTopicFollow(app, topic, true);
            settle(300);
        }
        TabPreferencesActvity a = start(TabPreferencesActvity.class, null, 2000);
        int at = 0;
        while (a.enabledTabs.get(at).getId() != 108) at++;
        ((unnamed.ToggleViewHolder) holder(a.tabList, at)).toggleSwitch.performClick();

        DashboardActivity d = start(DashboardActivity.class, null, 3000);
        ArrayList<Integer> ids = new ArrayList<>();
        for (TabsNavigation t : d.tabs) ids.add(t.getId());
        assertTrue(ids.toString(), ids.contains(108) && ids.indexOf(108) < ids.indexOf(107));
    }

    // The More menu opens the saved stories and the topic picker ("App privacy").
    @Test
    public void moreMenuOpensTheSavedStories() throws Exception {
        MoreActivity a = start(MoreActivity.class, null, 1000);
        assertEquals(SavedNewsActivity.class.getName(), started(startedBy(rowWith(a.optionsList, "Saved").findViewById(R.id.settings_row))));
        assertEquals(SettingsActivity.class.getName(), started(startedBy(rowWith(a.optionsList, "Settings").findViewById(R.id.settings_row))));
        // the profile row, tapped on the guest's name, asks the guest to sign in
        assertEquals(SignUpActivity.class.getName(), started(startedBy(rowWith(a.optionsList, "Guest"))));

        rowWith(a.optionsList, "App privacy").findViewById(R.id.settings_row).performClick(); // the topic picker loads
        settle(1500);
        assertNull(a.getFragmentManager().findFragmentByTag("")); // and closes: no topic followed yet

        signIn("tom@example.org"); // a reader's followed topic is listed, its name readable in the picker's narrow column
        Topic economy = new Topic();
        economy.setId(103);
        economy.setTitle("Economy");
        Topic.updateTopicFollow(app, economy, true);
        settle(1000);
        rowWith(a.optionsList, "App privacy").findViewById(R.id.settings_row).performClick();
        settle(1500);
        TextView name = ((selectTopicsGo) a.getFragmentManager().findFragmentByTag("")).topicsList.getChildAt(0).findViewById(R.id.core_topic_title);
        assertEquals("Economy", name.getText().toString());
        assertTrue(name.getWidth() >= name.getPaint().measureText("Economy")); // room for the whole name
    }

    // A topic's page shows its news, the next page when scrolled to the end, and follows the topic.
    @Test
    public void topicPageShowsItsNewsPagesOnAndFollows() throws Exception {
        Topic world = new Topic();
        world.setId(101);
        world.setTitle("World");
        NewsTopicActivity a = start(NewsTopicActivity.class, new Intent().putExtra("topic", world), 3000);
        JSONArray all = new JSONArray(post("fetchTopicNews.php", "{\"topic\":101,\"count\":100}"));
        a.newsRecycler.scrollToPosition(a.items.size() - 1); // the next page is asked for at the end
        settle(2000);
        ArrayList<Integer> shown = new ArrayList<>();
        for (News n : a.items) if (n.getId() > 0) shown.add(n.getId());
        Set<Integer> topicNews = new HashSet<>();
        for (int i = 0; i < all.length(); i++) topicNews.add(all.getJSONObject(i).getInt("id"));
        assertEquals(topicNews, new HashSet<>(shown));
        assertEquals("each story once", topicNews.size(), shown.size());

        a.followButton.performClick();
        assertTrue(AppDatabase.isTopicFollowed(101, true));
        assertEquals(app.getString(R.string.topic_following), a.followButton.getText().toString());
        a.followButton.performClick(); // a second tap unfollows
        assertFalse(AppDatabase.isTopicFollowed(101, true));
        assertEquals(app.getString(R.string.topic_follow), a.followButton.getText().toString());
    }

    // A saved story is listed in Saved, newest first.
    @Test
    public void savedStoriesAreListed() throws Exception {
        start(DashboardActivity.class, null, 3000); // downloads the topics the saved list joins with
        ArrayList<News> news = ServerApi.loadNewsList(app, 1, null, false, null);
        News.saveNews(app, news.get(3));
        settle(1100);
        News.saveNews(app, news.get(5));
        SavedNewsActivity a = start(SavedNewsActivity.class, null, 500);
        assertEquals(View.GONE, a.emptyView.getVisibility());
        assertEquals(news.get(5).getTitle(), a.savedNews.get(0).getTitle());
        assertTrue(texts(a.newsList).contains(news.get(3).getTitle()));
    }

    // Following lists the followed sources and topics; a source opens its page.
    @Test
    public void followingListsWhatIsFollowed() throws Exception {
        Source source = ServerApi.loadNewsList(app, 1, null, false, null).get(0).getSource();
        Source.updateSource(app, source, true);
        Topic topic = new Topic();
        topic.setId(103);
        topic.setTitle("Economy");
        Topic.updateTopicFollow(app, topic, true);
        FollowingActivity a = start(FollowingActivity.class, null, 500);
        String shown = texts(a.followingList);
        assertTrue(shown, shown.contains(source.getName()));
        assertTrue(shown, shown.contains("Economy"));
        Intent open = startedBy(rowWith(a.followingList, source.getName()));
        assertEquals(((Source) open.getSerializableExtra("source")).getId(), source.getId());
    }
}
