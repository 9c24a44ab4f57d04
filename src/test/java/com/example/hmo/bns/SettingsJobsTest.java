/*
 * Robolectric tests drive the settings list, the Plus screen and its billing callback, the info
 * and ban screens and several dialogs, then check the next started screen, the stored preferences
 * and the rows the test server holds. Helpers sign a seeded reader in by writing account keys into
 * default shared preferences, reach a settings row by scrolling the list, and show a dialog
 * fragment and let it settle. Several tests depend on step order, such as granting Plus on the
 * server before refreshStatus, or clearing a static instance before the screen or manager is
 * built.
 */
package com.example.hmo.bns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import androidx.recyclerview.widget.RecyclerView;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.plus.PlusActivity;
import com.example.hmo.bns.pops.pop_update_app;
import com.example.hmo.bns.pops.privacyPolicy;
import com.example.hmo.bns.pops.shareApp;
import com.example.hmo.bns.pops.smartAppReviewSteps;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import unnamed.AccountHolder;
import unnamed.BillingManager;
import unnamed.FooterHolder;
import unnamed.ItemViewHolder;
import unnamed.PlusStatusManager;
import unnamed.SettingItem;

/** Settings, Plus, about, disclaimer, ban screen, partner page, share / review / update dialogs. */
public class SettingsJobsTest extends JobTest {
    /**
     * Default preferences of the test application; the sign-in helpers write here and the review
     * and update checks read back from the same store.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The first seeded reader of the server (Amina, Morocco), signed in. */
    static void signIn() {
        // commit writes synchronously, unlike apply, so the activity started right after already
        // sees the signed-in reader.
        prefs().edit().putString("subuserid", "1").putString("subusername", "Amina Idrissi")
                .putString("uprivatekey", "seed-priv-1").putString("upublickey", "seed-pub-1")
                .putString("subuseremail", "amina@example.org").putInt("countryid", 1).commit();
    }

    /** Scrolls the settings list to the row of this setting (or the footer, -3) and returns its holder. */
    static RecyclerView.ViewHolder row(SettingsActivity a, int settingId) {
        for (int i = 0; i < a.items.size(); i++) {
            SettingItem item = (SettingItem) a.items.get(i);
            // Negative ids match a row's item type, as -2 for the account row and -3 for the
            // footer; positive ids match settingId but skip rows of negative type, so row(a, 99)
            // returns the first ordinary row with settingId 99.
            if (settingId < 0 ? item.itemType == settingId : item.settingId == settingId && item.itemType >= 0) {
                // Scrolling comes first because findViewHolderForAdapterPosition returns null for
                // a position with no laid-out holder.
                a.recyclerView.scrollToPosition(i);
                settle(100);
                return a.recyclerView.findViewHolderForAdapterPosition(i);
            }
        }
        // A missing row fails here with its id instead of a null or cast error further on.
        throw new AssertionError("no setting " + settingId);
    }

    static String nextScreen() {
        Intent next = nextStarted();
        // Drops the leading dot of a short class name, so ".DashboardActivity" becomes
        // "DashboardActivity"; null means nothing was started.
        return next == null ? null : next.getComponent().getShortClassName().replaceFirst("^\\.", "");
    }

    static Dialog show(Activity host, DialogFragment pop) {
        // An empty tag suffices because callers use the returned dialog; settle lets the show
        // transaction run so getDialog is no longer null.
        pop.show(host.getFragmentManager(), "");
        settle(200);
        return pop.getDialog();
    }

    @Test
    public void settingsRowsOpenTheirScreenOrFlipTheirSetting() throws Exception {
        signIn(2);
        SettingsActivity a = start(SettingsActivity.class, null, 1500);
        String account = texts(row(a, -2).itemView); // the account row of a signed-in reader
        // The row must show the name signIn(2) stored and not the login button label.
        assertTrue(account, account.contains("Reader") && !account.contains(a.getString(R.string.settings_login_button)));
        assertNotNull(((AccountHolder) row(a, -2)).avatar); // the row has the view its picture loads into
        ((ItemViewHolder) row(a, 99)).container.performClick(); // the country row
        Intent next = nextStarted();
        assertEquals(SelectCountryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Setting", next.getStringExtra("sourceActivity"));

        // The value is read before the click so the test works whichever way setting 1 starts.
        boolean dark = SettingItem.readSetting(1, a, false);
        ((ItemViewHolder) row(a, 1)).container.performClick();
        assertEquals(!dark, SettingItem.readSetting(1, a, false));
        Thread.sleep(1000); // kept with the reader's account (no settle: leftover screens of other tests would restart)
        // Account row 1 belongs to the reader of signIn(2); the saved settings text must hold
        // setting 1 with the flipped value.
        assertTrue(server.rows("accounts").get(1).get("settings").toString().contains("id=1, value=" + !dark));
    }

    @Test
    public void logoutFromSettingsForgetsTheReader() {
        signIn();
        SettingsActivity a = start(SettingsActivity.class, null, 1500);
        ((FooterHolder) row(a, -3)).button.performClick();
        // The footer button clears the stored user and then opens the dashboard.
        assertNull(User.loadCurrentUser(a));
        assertEquals("DashboardActivity", nextScreen());
    }

    @Test
    public void plusStaysLockedWhenThePlansCannotBeLoaded() {
        // With no reader signed in and a 6000 ms wait, the plan load has time to fail; the button
        // stays disabled and Plus stays off.
        PlusActivity a = start(PlusActivity.class, new Intent().putExtra("from", "settings"), 6000);
        assertEquals(a.getString(R.string.plus_load_failed), a.statusText.getText().toString());
        assertFalse(a.actionButton.isEnabled());
        assertFalse(PlusStatusManager.isPlusActive(a));
    }

    @Test
    public void plusShowsTheMembershipTheServerGrants() {
        signIn();
        // The grant ends 30 days from now in epoch seconds, and the status is refreshed before the
        // screen starts so it opens already active.
        server.grantPlus("seed-priv-1", System.currentTimeMillis() / 1000 + 30 * 86400);
        PlusStatusManager.refreshStatus(RuntimeEnvironment.getApplication(), true);
        PlusActivity a = start(PlusActivity.class, null, 500);
        assertTrue(PlusStatusManager.isPlusActive(a));
        assertEquals(a.getString(R.string.plus_modal_manage), a.actionButton.getText().toString());
        a.actionButton.performClick();
        // Once active, the action button leads to the store's subscription page for the plus
        // product instead of a purchase.
        assertTrue(nextStarted().getDataString().startsWith("https://play.google.com/store/account/subscriptions?sku=plus"));
    }

    @Test
    public void aDecorationPickIsStoredOnTheServerOnlyWhilePlusIsActive() {
        signIn(3);
        PlusActivity a = start(PlusActivity.class, new Intent().putExtra("from", "profile_deco"), 500);
        // The first crown pick happens while the reader has no grant.
        a.optionsContainer.findViewWithTag("crown").performClick();
        settle(1000);
        assertNull(server.rows("accounts").get(2).get("deco")); // locked: nothing sent

        // After a one-day grant and a refresh, the same pick must reach the server; accounts index
        // 2 is the reader of signIn(3).
        server.grantPlus("seed-priv-3", System.currentTimeMillis() / 1000 + 86400);
        PlusStatusManager.refreshStatus(RuntimeEnvironment.getApplication(), true);
        settle(1000);
        a.optionsContainer.findViewWithTag("crown").performClick();
        settle(1000);
        assertEquals("crown", server.rows("accounts").get(2).get("deco"));
    }

    /** Another seeded reader (n = 2, 3 ...), signed in by their keys. */
    static void signIn(int n) {
        // No country id is written here, unlike signIn(), so tests using it don't depend on a
        // country.
        prefs().edit().putString("subuserid", "" + n).putString("subusername", "Reader").putString("subuseremail", n + "@example.org")
                .putString("uprivatekey", "seed-priv-" + n).putString("upublickey", "seed-pub-" + n).commit();
    }

    @Test
    public void aPurchasePlayReportsIsSentForCheckingAndUncheckedGivesOnlyGraceDays() throws Exception {
        signIn(2);
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // The manager is held in a static field; clearing it by reflection makes getInstance build
        // one bound to this test's application instead of reusing one made earlier.
        java.lang.reflect.Field one = BillingManager.class.getDeclaredField("instance");
        one.setAccessible(true);
        one.set(null, null); // a fresh app process: the manager of this test's app
        BillingManager billing = BillingManager.getInstance(RuntimeEnvironment.getApplication());
        SharedPreferences plus = PlusStatusManager.getPrefs(billing.context);
        // This purchase has a state value and no token, so it is only marked pending and grants
        // nothing.
        billing.onPurchasesUpdated(ok, Collections.singletonList(new Purchase("{\"orderId\":\"GPA.7\",\"purchaseState\":4}", "")));
        settle(500);
        assertTrue(plus.getBoolean("pending", false));
        assertFalse(PlusStatusManager.isPlusActive(billing.context));

        // The same order now carries a token, so it is sent to the server, where the token is
        // stored under "base".
        billing.onPurchasesUpdated(ok, Collections.singletonList(new Purchase("{\"orderId\":\"GPA.7\",\"purchaseToken\":\"t7\"}", "")));
        settle(1500);
        assertTrue(server.rows("purchases").stream().anyMatch(p -> "GPA.7".equals(p.get("order")) && "t7".equals(p.get("base"))));
        assertTrue(plus.getBoolean("unsent", false));
        // While unchecked, the grant ends at most 259200 seconds, three days, from now.
        assertTrue(plus.getLong("until", 0) <= System.currentTimeMillis() / 1000 + 259200);
    }

    @Test
    public void infoScreensShowTheirTextAndClose() {
        AboutusActivity about = start(AboutusActivity.class, null, 100);
        // The version line is built from the build's version name.
        assertEquals("Version " + BuildConfig.VERSION_NAME, ((TextView) about.findViewById(R.id.aboutus_version)).getText().toString());
        about.findViewById(R.id.aboutus_back).performClick();
        assertTrue(about.isFinishing());

        Disclaimer disclaimer = start(Disclaimer.class, null, 100);
        assertTrue(disclaimer.firstText.getText().toString().contains(disclaimer.getString(R.string.disclaimer_text_first)));
        disclaimer.findViewById(R.id.activity_disclaimer_close).performClick();
        assertTrue(disclaimer.isFinishing());

        BeloudAdsActivity beloud = start(BeloudAdsActivity.class, null, 100);
        assertTrue(texts(beloud.getWindow().getDecorView()).contains("Beloud"));
        beloud.findViewById(R.id.beloud_back).performClick();
        assertTrue(beloud.isFinishing());
    }

    @Test
    public void banScreenOnlyClosesTheApp() {
        Bannedapp a = start(Bannedapp.class, null, 100);
        a.findViewById(R.id.bannedapp_close).performClick();
        assertTrue(a.isFinishing());
        // Closing starts no other screen, and a back press also just finishes.
        assertNull(nextStarted());
        a = start(Bannedapp.class, null, 100);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void shareAppSharesTheCountryDownloadLinkWithTheReadersName() {
        signIn();
        SettingsActivity host = start(SettingsActivity.class, null, 200);
        Dialog d = show(host, new shareApp());
        d.findViewById(R.id.btnMarkCompleted).performClick();
        Intent chooser = nextStarted();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text carries the download link made from the signed-in reader's country and
        // first name, and sharing closes the dialog.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.newsapp.example/Download/ar/MA/share_with_friends_Amina"));
        assertFalse(d.isShowing());
    }

    @Test
    public void privacyRowOpensThePageOfTheReadersCountry() {
        signIn(); // Morocco, country 1
        // Clearing the static instance keeps the check from reading a dialog left by an earlier
        // test.
        privacyPolicy.instance = null; // a fresh app process
        SettingsActivity a = start(SettingsActivity.class, null, 1500);
        ((ItemViewHolder) row(a, 5)).container.performClick();
        settle(300);
        String url = shadowOf(privacyPolicy.instance.webView).getLastLoadedUrl();
        // The page is asked for with country=1, the id signIn() stored.
        assertTrue(url, url.startsWith("https://news.example/privacy/?country=1&"));
    }

    @Test
    public void reviewAndUpdateDialogsRememberTheAnswer() {
        SettingsActivity host = start(SettingsActivity.class, null, 200);
        Dialog review = show(host, new smartAppReviewSteps());
        review.findViewById(R.id.btnOpenAppReview1).performClick();
        // The key defaults to true here, so the check fails unless answering the prompt actually
        // wrote false.
        assertFalse(prefs().getBoolean("app_review_prompt", true));
        assertFalse(review.isShowing());

        Dialog update = show(host, new pop_update_app());
        update.findViewById(R.id.btn_update_now).performClick();
        // The update button opens the market page of this package and turns update_prompt off.
        assertEquals("market://details?id=" + host.getPackageName(), nextStarted().getDataString());
        assertFalse(prefs().getBoolean("update_prompt", true));
    }
}
