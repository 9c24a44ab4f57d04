/*
 * Robolectric tests of the app's start flow: the splash routing, deep links, first-run onboarding,
 * and the country, edition, language and town pickers. Each test seeds the default shared
 * preferences through prefs(), starts a screen, drives it with tapText/find or direct calls, and
 * then checks the saved preferences and the screen it opened through nextScreen. Tests that launch
 * more than once drain every started intent first, so the next check sees only the newest launch.
 * Some tests also reset static detector and database fields by hand, so that a launch behaves like
 * one in a fresh process.
 */
package com.example.hmo.bns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.SearchView;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.pops.Pop_TownStep;
import com.google.android.gms.location.LocationResult;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.AppDatabase;

/** Start jobs: launch, deep links, onboarding, and the country / edition / language / town pickers. */
public class StartJobsTest extends JobTest {
    /**
     * Every test seeds and checks the app's default preferences through this, so the keys written
     * here are the same ones the screens read back.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Clicks the shown view with this text (or its nearest clickable parent). */
    static void tapText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    static View find(View v, String text) {
        // A view that is not visible hides its whole subtree, so text inside a gone or invisible
        // container is never matched.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the characters of any CharSequence, so styled text matches as
        // well; the match is exact, not a substring.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // The search is depth-first in child order, so the first visible match in layout order
        // wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The next screen of the app the app started (permission requests skipped), or null. */
    static String nextScreen() {
        // Intents with no component, such as a permission request's, are consumed and passed over;
        // the first explicit intent is taken as the screen.
        Intent next = nextStarted();
        while (next != null && next.getComponent() == null) next = nextStarted();
        // For a class in the app's package the short name is ".DashboardActivity" and becomes
        // "DashboardActivity"; a class in a subpackage gives "reels.ReelsActivity".
        return next == null ? null : next.getComponent().getShortClassName().replaceFirst("^\\.", "");
    }

    @Test
    public void launchRoutesAFreshInstallToOnboarding() {
        unnamed.CountryDetector.applying.set(false); // a fresh process
        unnamed.InterstitialAdManager.appStarted = false; // (its first screen asks for the consent state)
        start(SplashActivity.class, new Intent(Intent.ACTION_MAIN), 3000);
        // With no consent and no saved country, the first launch must route to onboarding.
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(FirstRunActivity.class.getName(), next.getComponent().getClassName());

        // onboarding done and consent given on the feed: the next launch opens the feed
        FirstRunActivity onboarding = start(FirstRunActivity.class, null, 500);
        // The first "Next" leaves the opening page; after the settle, the town list holds the row
        // tapped next.
        tapText(onboarding.getWindow().getDecorView(), "Next");
        settle(2000);
        tapText(onboarding.cityContainer, "Houston");
        DashboardActivity feed = start(DashboardActivity.class, null, 4000);
        // A result of 0 is PERMISSION_GRANTED for the notification request made with code 7714;
        // the dialog that follows is answered with its positive button, which is the consent.
        feed.onRequestPermissionsResult(7714, new String[] {Manifest.permission.POST_NOTIFICATIONS}, new int[] {0});
        settle(500);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(100);
        // Drains everything started so far, so the nextScreen after the relaunch sees only what
        // that launch started.
        while (nextStarted() != null) { }
        start(SplashActivity.class, new Intent(Intent.ACTION_MAIN), 3000);
        assertEquals("DashboardActivity", nextScreen());
    }

    @Test
    public void launchWithConsentGoesToTheFeedOnlyWithACountryAndEdition() {
        // With consent, country 4 and edition 1 all saved, the splash goes straight to the feed.
        prefs().edit().putBoolean("Consent", true).putInt("countryid", 4).putInt("edition", 1).commit();
        start(SplashActivity.class, new Intent(Intent.ACTION_MAIN), 2000);
        assertEquals("DashboardActivity", nextScreen());

        // An edition of 0 counts as none picked, so the splash sends the user to the country
        // picker instead.
        prefs().edit().putInt("edition", 0).commit();
        start(SplashActivity.class, new Intent(Intent.ACTION_MAIN), 2000);
        assertEquals("SelectCountryActivity", nextScreen());

        prefs().edit().remove("countryid").commit(); // none yet: the device's country is taken
        unnamed.CountryDetector.applying.set(false); // (applied once a process)
        start(SplashActivity.class, new Intent(Intent.ACTION_MAIN), 4000);
        // The detected country is stored by name under countryname, and the launch then reaches
        // the feed.
        assertEquals("United States", prefs().getString("countryname", ""));
        assertEquals("DashboardActivity", nextScreen());
    }

    @Test
    public void deepLinksOpenTheLinkedItem() {
        // Each pair is a link and the short name of the screen it must open; the last link has a
        // non-numeric id and must fall back to the feed.
        String[][] links = {
                {"https://www.newsportal.example/news/42/a-title", "ReadNewsActivity"},
                {"https://www.socialnews.example/post/7/a-post", "ReadPostActivity"},
                {"https://www.reels-news.example/reel/3/a-reel?by=seed-pub-2", "reels.ReelsActivity"},
                {"https://www.newsportal.example/city/2/rabat", "CityActivity"},
                {"https://www.news-site.example/user/seed-pub-1/amina", "ProfileActivity"},
                {"https://www.newsportal.example/debate/2/a-debate", "DebateActivity"},
                {"https://www.newsportal.example/news/notanid/a-title", "DashboardActivity"},
        };
        for (String[] link : links) {
            start(DeepActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link[0])), 1500);
            Intent next = nextStarted();
            // Drains every intent the link started, and swaps next for the following one only
            // while next is still the dashboard. For [Dashboard, ReadNews] next ends as ReadNews;
            // for a lone Dashboard the loop body never runs.
            for (Intent i = nextStarted(); i != null; i = nextStarted()) { // a stack: the screen over the dashboard
                if (next.getComponent().getClassName().equals(DashboardActivity.class.getName())) next = i;
            }
            // The link itself is the assertion message, so a failure names the link that broke.
            assertEquals(link[0], link[1], next.getComponent().getShortClassName().replaceFirst("^\\.", ""));
            if (link[1].equals("ReadNewsActivity")) {
                // The id 42 from the link's path must arrive inside the serialized News extra.
                assertEquals(42, ((News) next.getSerializableExtra("news")).getId());
                assertEquals("ok", next.getStringExtra("deep"));
            }
        }
        settle(500); // the sharer named by "by" is credited with the open
        // Reads the first row the test server stored in its share_opens table after the reel link
        // carrying a by parameter was opened.
        assertEquals(2, server.rows("share_opens").get(0).get("by"));
    }

    @Test
    public void onboardingSavesTheTownPickedFromTheServerListAndOpensTheFeed() {
        // Country 1 gives the town steps their country.
        prefs().edit().putInt("countryid", 1).commit(); // notifications are on already: no prompt
        // no town picked: the feed asks for it, and its search lists the towns found
        AppDatabase.instance = null; // a fresh install's database, without the towns of the tests before
        AppDatabase.database = null;
        // Tapping "Next" twice passes the town step without picking a town, so nothing is saved
        // for the feed to use.
        FirstRunActivity skipped = start(FirstRunActivity.class, null, 500);
        tapText(skipped.getWindow().getDecorView(), "Next");
        settle(2000);
        tapText(skipped.getWindow().getDecorView(), "Next");
        // Because no town is saved, the feed shows the town step as a fragment, and its search is
        // driven directly.
        Pop_TownStep step = (Pop_TownStep) start(DashboardActivity.class, null, 3000).getFragmentManager().findFragmentByTag("");
        step.searchInput.setText("R"); // one letter: the towns near you again, under their title
        assertEquals("Towns near you", step.subtitleText.getText().toString());
        step.searchInput.setText("Rab");
        settle(1500);
        // A three-letter query, given time for the reply, puts Rabat in the first row.
        assertEquals("Rabat", texts(step.cityListContainer).split("\n")[0]);
        // Drains the screens started by the skipped onboarding and the feed, so the final
        // nextScreen sees only the second onboarding's result.
        while (nextStarted() != null) { }

        FirstRunActivity a = start(FirstRunActivity.class, null, 500);
        tapText(a.getWindow().getDecorView(), "Next"); // no location: the towns come from the server
        settle(2000);
        a.searchInput.setText("R"); // one letter keeps the list, two or more search the towns
        assertEquals("Towns near you", a.hintText.getText().toString());
        a.searchInput.setText("Rab");
        settle(1500);
        // Once the three-letter search replaces the list, towns that do not match, such as
        // Casablanca, are gone.
        assertFalse(texts(a.cityContainer).contains("Casablanca"));
        tapText(a.cityContainer, "Rabat");
        settle(500);
        // The pick is stored as the primaryCity id, and the local database must hold a followed
        // town under that same id.
        int saved = prefs().getInt("primaryCity", 0);
        assertTrue(saved > 0);
        assertEquals("Rabat", AppDatabase.getFollowedCity(a, saved).getShortname());
        assertEquals("DashboardActivity", nextScreen());
    }

    @Test
    public void onboardingExplainsNotificationsOnceWhenTheyAreRefused() {
        prefs().edit().putInt("countryid", 1).commit();
        // Turning system notifications off makes onboarding ask for them after the town is picked.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        FirstRunActivity a = start(FirstRunActivity.class, null, 500);
        // A "no" to the location question makes onboarding load its town list without a location.
        a.onLocationAnswer(false);
        settle(2000);
        tapText(a.cityContainer, "Agadir");
        // -1 is PERMISSION_DENIED, the answer to onboarding's own request code 7422.
        a.onRequestPermissionsResult(7422, new String[] {Manifest.permission.POST_NOTIFICATIONS}, new int[] {-1});
        // The explanation must name the picked town through the formatted string.
        String value = ((TextView) a.findViewById(R.id.fr_notif_value)).getText().toString();
        assertEquals(a.getString(R.string.onboard_notif_value_named, "Agadir"), value);
        assertEquals(7422, shadowOf(a).getLastRequestedPermission().requestCode);
        // A refusal keeps the user on onboarding, so no screen has been started yet.
        assertNull(nextScreen());
        a.findViewById(R.id.fr_notif_later).performClick();
        // Choosing "later" records when the permission was last requested, which keeps the
        // explanation to a single showing, and only then moves on to the feed.
        assertTrue(prefs().getLong("Notification_LastPermissionRequestTime", 0) > 0);
        assertEquals("DashboardActivity", nextScreen());
    }

    @Test
    public void welcomeNextAsksForTheCountryWhenNoneIsSaved() {
        WelcomePageActivity a = start(WelcomePageActivity.class, null, 200);
        // With no country saved, Next leads to the country picker and also sets the okedition
        // flag.
        a.findViewById(R.id.btnNext).performClick();
        assertEquals("SelectCountryActivity", nextScreen());
        assertTrue(prefs().getBoolean("okedition", false));
    }

    @Test
    public void callToActionSavesTheSearchedCityAndGoesOn() {
        prefs().edit().putInt("countryid", 1).commit();
        LocationCalltoActionActivity a = start(LocationCalltoActionActivity.class, null, 200);
        ((SearchView) a.findViewById(R.id.searchView)).setQuery("Casa", false);
        settle(2000);
        tapText(a.resultsList, "Casablanca");
        a.findViewById(R.id.btn_done).performClick();
        settle(1000);
        // Done must save the tapped town as the first followed city before the feed opens.
        assertEquals("Casablanca", ((City) AppDatabase.getFollowedCities(a, 10).get(0)).getShortname());
        assertEquals("DashboardActivity", nextScreen());
    }

    @Test
    public void callToActionShowsNoOldTownsWhenTheSearchFails() {
        prefs().edit().putInt("countryid", 1).commit();
        LocationCalltoActionActivity a = start(LocationCalltoActionActivity.class, null, 200);
        ((SearchView) a.findViewById(R.id.searchView)).setQuery("Casa", false);
        settle(2000);
        assertTrue(texts(a.resultsList).contains("Casablanca"));
        // Nothing listens on loopback port 1, so the next search fails with a refused connection.
        prefs().edit().putString("server", "http://127.0.0.1:1").commit(); // the network is gone
        ((SearchView) a.findViewById(R.id.searchView)).setQuery("Rab", false);
        settle(2000);
        // The whole window is searched, not only the list, so the earlier results may not linger
        // anywhere on screen.
        assertFalse(texts(a.getWindow().getDecorView()).contains("Casablanca"));
    }

    @Test
    public void selectLocalFollowsThePickedSuggestion() {
        prefs().edit().putInt("countryid", 1).commit();
        SelectLocalActivity a = start(SelectLocalActivity.class, null, 200);
        // The field gets focus first, as when a user types, before text is entered.
        a.locationInput.requestFocus();
        a.locationInput.setText("Rab");
        settle(2000);
        // A throwaway ListView carries the field's adapter so the suggestion listener can be
        // called directly for position 0, the first suggestion.
        ListView list = new ListView(a);
        list.setAdapter(a.locationInput.getAdapter());
        a.locationInput.getOnItemClickListener().onItemClick(list, null, 0, 0);
        settle(1000);
        assertEquals("Rabat", ((City) AppDatabase.getFollowedCities(a, 10).get(0)).getShortname());
        // After the pick, submitting leads to the feed.
        a.submitButton.performClick();
        assertEquals("DashboardActivity", nextScreen());
    }

    @Test
    public void selectLocalAsksForTheLocationAgainAfterARestartWithTheQuestionUp() {
        // e.g. the theme changes while the permission question shows: the new screen must not ask in a loop
        SelectLocalActivity a = Robolectric.buildActivity(SelectLocalActivity.class).setup().recreate().get();
        // After setup and a recreate, the newest screen still made the location request with code
        // 1234.
        assertEquals(1234, shadowOf(a).getLastRequestedPermission().requestCode);
    }

    @Test
    public void countryPickStoresTheCountryAndGoesToItsLanguagesOrTheFeed() {
        SelectCountryActivity a = start(SelectCountryActivity.class, null, 1500);
        // The country is tapped by the name the list shows; id 2 is stored, and this country goes
        // straight to the feed.
        tapText(a.countriesList, "مصر");
        assertEquals(2, prefs().getInt("countryid", 0));
        assertEquals("DashboardActivity", nextScreen());

        // The list binds only the rows near the scroll position, so find sees only rows that are
        // on screen; scrolling is needed to reach a row.
        a.countriesList.scrollToPosition(a.countries.size() - 1);
        settle(200);
        // Canada has several languages
        for (int i = 0; find(a.countriesList, "Canada") == null && i < a.countries.size(); i += 5) {
            a.countriesList.scrollToPosition(i);
            settle(100);
        }
        tapText(a.countriesList, "Canada");
        // Canada is stored as id 43, and because it has more than one language the language picker
        // opens instead of the feed.
        assertEquals(43, prefs().getInt("countryid", 0));
        assertEquals("SelectLangue", nextScreen());
    }

    @Test
    public void editionAndLanguagePicksStoreTheEditionAndOpenTheFeed() {
        // a phone in Canada (two editions): past ten launches the edition pick opens and Settings has its row
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso("ca");
        // Consent is saved so that the splash goes on to the detection and routing checked next.
        prefs().edit().putBoolean("Consent", true).commit();
        unnamed.CountryDetector.applying.set(false);
        unnamed.CountryDetector.prefetchFuture = null; // (a fresh process: the detection runs again)
        start(SplashActivity.class, new Intent(Intent.ACTION_MAIN), 4000);
        unnamed.CountryDetector.prefetchFuture = null;
        // The SIM country "ca" must be detected and saved as Canada.
        assertEquals("Canada", prefs().getString("countryname", ""));
        while (nextStarted() != null) { }
        prefs().edit().putInt("launch_count", 11).commit();
        start(SplashActivity.class, new Intent(Intent.ACTION_MAIN), 2000);
        assertEquals("SelectEditionActivity", nextScreen());
        SettingsActivity s = start(SettingsActivity.class, null, 500);
        // For a country with two editions, Settings shows the edition row under its title string.
        assertNotNull(find(s.getWindow().getDecorView(), s.getString(R.string.settings_edition_title)));

        SelectEditionActivity e = start(SelectEditionActivity.class, null, 1500);
        tapText(e.getWindow().getDecorView(), "Français");
        // Français is stored as edition 2.
        assertEquals(2, prefs().getInt("edition", 0));
        assertEquals("DashboardActivity", nextScreen());
        // With the edition picked, a relaunch past ten launches opens the feed instead of the
        // edition picker.
        start(SplashActivity.class, new Intent(Intent.ACTION_MAIN), 2000); // the pick holds: no edition pick again
        assertEquals("DashboardActivity", nextScreen());

        SelectLangue l = start(SelectLangue.class, new Intent().putExtra("sourceActivity", "CA"), 1500);
        tapText(l.getWindow().getDecorView(), "English");
        // In the language picker English is edition 1, so this pick overwrites the 2 saved just
        // before.
        assertEquals(1, prefs().getInt("edition", 0));
        assertEquals("DashboardActivity", nextScreen());
    }

    @Test
    public void pickersFallBackToTheAppsOwnListsWhenTheServerIsDown() {
        // An unreachable server forces both pickers to use the lists built into the app.
        prefs().edit().putString("server", "http://127.0.0.1:1").commit();
        SelectCountryActivity c = start(SelectCountryActivity.class, null, 1500);
        tapText(c.countriesList, "Argentina"); // the built-in list, sorted by name
        // The built-in list gives Argentina the id 139.
        assertEquals(139, prefs().getInt("countryid", 0));

        SelectLangue l = start(SelectLangue.class, new Intent().putExtra("sourceActivity", "CA"), 1500);
        tapText(l.getWindow().getDecorView(), "Français");
        // Offline, Français maps to edition 2 just as the server's list does.
        assertEquals(2, prefs().getInt("edition", 0));
    }

    @Test
    public void locationScreenGoesOnAfterAFixOrToTheCountryList() {
        // Robolectric's geocoder names no place, so the fix gives no country here: the screen goes on.
        LocationActivity a = start(LocationActivity.class, null, 200);
        // The fix goes straight to the screen's location callback instead of through a location
        // provider.
        Location fix = new Location("gps");
        fix.setLatitude(53.8);
        fix.setLongitude(-1.55);
        a.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        settle(1000);
        // The loading view stays visible while the screen moves on to the feed.
        assertEquals(View.VISIBLE, a.loadingView.getVisibility());
        assertEquals("DashboardActivity", nextScreen());

        a = start(LocationActivity.class, null, 200);
        // The manual choice skips location entirely and opens the country list.
        a.manualButton.performClick();
        assertEquals("SelectCountryActivity", nextScreen());
    }
}
