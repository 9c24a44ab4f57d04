/*
 * Drives the town, weather and sports screens under Robolectric against the in-process server from
 * the base class, each test building the Intent extras a caller would pass and then checking the
 * result in shown text, in the activity's public fields, in the next started Intent or in the
 * app's database. The helpers town and withTown build the City extra, row and find walk the view
 * tree to pick a target, and screen gathers a whole window's shown text. The tests rely on the
 * server's seeded data: town 101 has news, town 102 is found by "Rab", town 999 has none.
 */
package com.example.hmo.bns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Schedule;
import com.example.hmo.bns.models.Team;
import com.example.hmo.bns.tools.WebPageLoaderWeather;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppDatabase;

/** Towns, weather and sports screens, started the way their callers start them. */
public class LocalJobsTest extends JobTest {

    /** Each test runs in a fresh app: open its database again (the first test left the static one closed). */
    @Before
    public void freshDatabase() {
        AppDatabase.instance = null;
        AppDatabase.database = null;
        // Called here, before any activity is built, so the screens under test open against a
        // database that is already set up for this test.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Only id and name are set; fields such as the country stay at their defaults unless a test
     * sets them, as the first test does.
     */
    static City town(int id, String name) {
        City c = new City();
        c.setId(id);
        c.setName(name);
        return c;
    }

    /**
     * The tests read this extra back with getSerializableExtra, so it must stay under the key
     * "city" that the started screens expect.
     */
    static Intent withTown(City c) {
        return new Intent().putExtra("city", c);
    }

    /** The first shown view under root whose own texts contain the text. */
    static View row(View root, String text) {
        // Inside a RecyclerView only its direct children, the item rows, are matched, so the whole
        // row comes back rather than the inner TextView; other groups are searched depth-first.
        // Since texts skips views that are not VISIBLE, hidden rows never match, and null comes
        // back when nothing matches.
        if (root instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) root;
            for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View r = row(((ViewGroup) root).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    @Test
    public void myTownsSearchFollowsOpensAndUnfollowsATown() {
        // Saving a country and a home town as onboarding would makes Casablanca "Your town", which
        // the assertions below check against the followed Rabat.
        com.example.hmo.bns.models.CountryModel morocco = new com.example.hmo.bns.models.CountryModel();
        morocco.setId(1);
        morocco.setEdition(3);
        unnamed.AppSettings.saveCountry(RuntimeEnvironment.getApplication(), morocco);
        City home = town(101, "Casablanca"); // the town picked at onboarding
        home.setCountry(1);
        unnamed.LocationHelper.saveCity(RuntimeEnvironment.getApplication(), home, false, true);
        Favorite_locale a = start(Favorite_locale.class, null, 3000);
        ((SearchView) a.findViewById(R.id.multisearch)).setQuery("Rab", false);
        settle(3000);
        View list = a.findViewById(R.id.searchresultlist_multi);
        // The first tap on an unfollowed result follows it, and the assertion below shows the
        // server's Rabat has id 102.
        row(list, "Rabat").performClick();
        settle(2000);
        assertTrue(AppDatabase.isCityFollowed(102));
        assertTrue(texts(row(list, "Rabat")).contains("Followed")); // the onboarding town stays "Your town"
        assertTrue(texts(row(list, "Casablanca")).contains("Your town"));
        assertTrue(screen(a), screen(a).contains("Rabat was added to your towns"));
        // A second tap on the same row, now followed, opens the town page instead of following
        // again.
        row(list, "Rabat").performClick();
        Intent next = nextStarted();
        assertEquals(CityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102, ((City) next.getSerializableExtra("city")).getId());
        // The row's primary control is the unfollow path; tapping it clears the follow set by the
        // first tap.
        row(list, "Rabat").findViewById(R.id.city_row_primary).performClick();
        settle(1000);
        assertFalse(AppDatabase.isCityFollowed(102));
    }

    @Test
    public void townPageListsTheTownsNewsAndSearchesInThem() {
        CityActivity a = start(CityActivity.class, withTown(town(101, "Casablanca")), 3000);
        assertFalse(a.newsList.isEmpty());
        // Every loaded item must name the town, which shows the list was filtered to town 101 and
        // not filled with general news.
        for (Object n : a.newsList) assertTrue(((News) n).getTitle().contains("Casablanca"));
        ((SearchView) a.findViewById(R.id.city_search)).setQuery("budget", true);
        Intent next = nextStarted();
        assertEquals(MultiSearchACtivity.class.getName(), next.getComponent().getClassName());
        assertEquals("budget", next.getStringExtra("search"));
    }

    @Test
    public void townPageWithoutNewsShowsItsEmptyState() {
        CityActivity a = start(CityActivity.class, withTown(town(999, "Nowhere")), 3000);
        assertTrue(a.newsList.isEmpty());
        // With no news the empty view is shown and the progress view is hidden, so loading must
        // have finished and not just stalled.
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
        assertEquals(View.GONE, a.progressView.getVisibility());
    }

    @Test
    public void townHubShowsWeatherAndNewsFollowsAndOpensTheWeather() {
        CityHubActivity a = start(CityHubActivity.class, withTown(town(101, "Casablanca")), 3000);
        String s = screen(a);
        // The degree sign only appears once a weather value has been filled in, so this shows the
        // forecast loaded.
        assertTrue(s, s.contains("°"));
        assertTrue(s, s.contains("Teams prepare for the big weekend in Casablanca"));
        // Each tap toggles the follow state; the settle lets the background save finish before the
        // database is read.
        a.followButton.performClick();
        settle(1500);
        assertTrue(AppDatabase.isCityFollowed(101));
        a.followButton.performClick();
        settle(1500);
        assertFalse(AppDatabase.isCityFollowed(101));
        a.weatherChip.performClick();
        Intent next = nextStarted();
        assertEquals(WeatherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, ((City) next.getSerializableExtra("city")).getId());
    }

    @Test
    public void weatherScreenShowsTheTownsForecast() {
        WeatherActivity a = start(WeatherActivity.class, withTown(town(101, "Casablanca")).putExtra("from", "widget"), 3000);
        String s = screen(a);
        assertTrue(s, s.startsWith("Casablanca\n"));
        // Under (?s) the dot also matches newlines, so this looks anywhere for a line holding only
        // an optional minus, digits and a degree sign, such as "\n-3°\n".
        assertTrue(s, s.matches("(?s).*\\n-?\\d+°\\n.*"));
        assertNull("its own top bar, no action bar above it", a.getSupportActionBar());
        View details = a.detailsLayout; // the humidity bar's gradient track is drawn with the details
        // Bitmap.createBitmap rejects a zero width or height, so this also requires the details to
        // have been laid out; the test passes when drawing throws nothing.
        details.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(details.getWidth(), details.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void weatherWebPageLoadsTheWeatherSite() {
        WebPageLoaderWeather a = start(WebPageLoaderWeather.class, null, 1000);
        // The first WebView found depth-first in the window.
        WebView web = find(a.getWindow().getDecorView(), WebView.class);
        // This package is none of the editions' packages: the default (France) page.
        assertEquals("https://m.accuweather.com/fr/fr/france-weather", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void matchDetailsShowsTheScoreAndFollowsATeam() {
        Schedule g = new Schedule();
        g.setMatchId(1);
        // Match times are in seconds, so dividing by 1000 and subtracting 7200 puts kick-off two
        // hours in the past.
        g.setMatchTime(System.currentTimeMillis() / 1000 - 7200);
        g.setStatus(2);
        Team home = new Team();
        home.setTeamId(1);
        home.setTeamName("Northbridge FC");
        Team away = new Team();
        away.setTeamId(2);
        away.setTeamName("Riverside United");
        g.setHometeam(home);
        g.setAwayteam(away);
        News n = new News();
        n.setGame(g);
        DetailsMatch a = start(DetailsMatch.class, new Intent().putExtra("news", n), 3000);
        String s = screen(a);
        // The home team, its follow label, the two scores and the away team must appear in this
        // order as separate lines, since texts joins each shown text with a newline.
        assertTrue(s, s.contains("Northbridge FC\nFollow\n2\n - \n1\nRiverside United"));
        assertTrue(s, s.contains("12'\nA. Reed (goal)"));
        assertTrue(s, s.contains("A. Ward (GK)"));
        // The label tap follows the home team and its text then turns to the starred string; a
        // second tap unfollows.
        a.primaryLabel.performClick();
        settle(1000);
        assertTrue(AppDatabase.isTeamFollowed(home));
        assertEquals(a.getString(R.string.starred), a.primaryLabel.getText().toString());
        a.primaryLabel.performClick();
        settle(1000);
        assertFalse(AppDatabase.isTeamFollowed(home));
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T r = find(((ViewGroup) v).getChildAt(i), cls);
                if (r != null) return r;
            }
        }
        return null;
    }
}
