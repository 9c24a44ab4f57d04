/*
 * Robolectric tests that drive the account screens through their real views and the app's own
 * server calls, then check both what the screen shows and what the test server stored. A test
 * signs in through ServerApi or the UI, lets background work finish with settle, and reads results
 * back through ServerApi lookups, the server's rows or the next started activity. The server keeps
 * its accounts for all tests of the class, so tests use fresh accounts or undo their changes.
 * Credential manager answers are handed straight to the app's callbacks.
 */
package com.example.hmo.bns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.NoCredentialException;
import androidx.recyclerview.widget.RecyclerView;
import com.example.hmo.bns.bnsingup.CommentSignInActivity;
import com.example.hmo.bns.bnsingup.FollowActivity;
import com.example.hmo.bns.bnsingup.GoogleMigrateActivity;
import com.example.hmo.bns.bnsingup.SignUpActivity;
import com.example.hmo.bns.bnsingup.SignUpEmailActivity;
import com.example.hmo.bns.bnsingup.SignUpEmailVerificationActivity;
import com.example.hmo.bns.models.CountryModel;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.popblockedusers;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.firebase.auth.FirebaseAuth;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AppDatabase;
import unnamed.AppSettings;
import unnamed.BackgroundTaskThread;
import unnamed.CredentialCallback;
import unnamed.ItemViewHolder;
import unnamed.ServerApi;
import unnamed.SettingItem;
import unnamed.StructuredWriter;

/** Account jobs: sign-up (phone, e-mail, Google), registration, profile, edit, verify, follow. */
public class AccountJobsTest extends JobTest {
    /**
     * The Robolectric application stands in as the context for every app and system call below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The app process is up (the launcher opened the database) and the SIM's network is French. */
    @Before
    public void appRunning() {
        AppDatabase.getInstance(app);
        // The network country fr makes the phone dialog propose the +33 code checked in
        // phoneSignUp.
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("fr");
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    /** The account the server keeps for this e-mail (or phone number), looked up as the app does. */
    private static User account(String email) throws Exception {
        // Only the e-mail is set, since findAccount is asked by that key; phone accounts keep
        // their number in the same field.
        User u = new User();
        u.setEmail(email);
        return ServerApi.findAccount(u);
    }

    /** Phone sign-up: number, SMS code (any code is accepted here), then name and gender register the account. */
    private void phoneSignUp(String localNumber) {
        // Pressing the phone button opens the dialog for the number, which dialog() then reads as
        // the most recently shown dialog.
        start(SignUpActivity.class, null, 500).findViewById(R.id.signUpPhoneButton).performClick();
        settle(300);
        Dialog phone = dialog();
        // The code comes from the SIM country set in appRunning; trim drops padding around it.
        assertEquals("+33", texts(phone.findViewById(R.id.signUpPhoneCodeText)).trim());
        type(phone, R.id.signUpPhoneEdit, localNumber);
        // The next button sends the number and brings up the six-field code dialog.
        phone.findViewById(R.id.nextButton).performClick();
        settle(500);
        Dialog code = dialog();
        int[] digits = {R.id.codeDigitOneEdit, R.id.codeDigitTwoEdit, R.id.codeDigitThreeEdit,
                R.id.codeDigitFourEdit, R.id.codeDigitFiveEdit, R.id.codeDigitSixEdit};
        // The fields get the digits 1 to 6 in order, so the entered code reads 123456.
        for (int i = 0; i < 6; i++) type(code, digits[i], String.valueOf(i + 1)); // the sixth digit submits
        settle(2500);
    }

    @Test
    public void phoneSignUpRegistersTheNamedAccount() throws Exception {
        // The local form with its leading zero and spaces must come out as the +33 international
        // number asserted below.
        phoneSignUp("06 12 34 56 78");
        Dialog register = dialog();
        type(register, R.id.register_edit_text_name, "Nadia Phone");
        register.findViewById(R.id.register_image_edit_camera).performClick(); // woman
        // Clicking the fields layout submits the name and gender to register the account.
        register.findViewById(R.id.register_fragment_layout_fields_material_signup).performClick();
        settle(2500);
        // The account is looked up by the international number, since a phone account stores it as
        // its e-mail.
        User onServer = account("+33612345678");
        assertEquals("Nadia Phone", onServer.getName());
        assertTrue(onServer.isWoman());
        User me = User.loadCurrentUser(app);
        // The stored current user must be the very account the server created, matched by id.
        assertEquals(onServer.getId(), me.getId());
        assertEquals("+33612345678", FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
        assertNotNull(nextStarted());
    }

    @Test
    public void phoneSignInOfAKnownNumberSkipsRegistration() throws Exception {
        User known = new User();
        known.setEmail("+33611111111");
        known.setName("Karim Known");
        ServerApi.logUserIn(app, known);
        // The account stays on the server while the device forgets it, so the phone sign-in below
        // finds it.
        User.clearUserData(app); // a new device: nobody is signed in
        phoneSignUp("0611111111");
        // The latest dialog has no name field, which shows the registration dialog never opened
        // for a known number.
        assertNull(dialog().findViewById(R.id.register_edit_text_name));
        assertEquals("Karim Known", User.loadCurrentUser(app).getName());
        assertNotNull(nextStarted());
    }

    @Test
    public void emailSignInChecksTheMailedCode() throws Exception {
        SignUpEmailActivity form = start(SignUpEmailActivity.class, null, 200);
        // An address without an at sign must leave an error on the field and start no activity.
        form.emailInput.setText("not-an-address");
        form.nextButton.performClick();
        assertNotNull(form.emailInput.getError());
        assertNull(nextStarted());
        form.emailInput.setText("amina@example.org");
        form.nextButton.performClick();
        Intent next = nextStarted();
        // The address travels to the verification screen as the KEY_AUTH_EMAIL extra.
        assertEquals("amina@example.org", next.getStringExtra("com.example.hmo.bns.KEY_AUTH_EMAIL"));

        SignUpEmailVerificationActivity check = start(SignUpEmailVerificationActivity.class, next, 1500);
        // The code the test server mailed to this address, read back so the right and the wrong
        // entry can both be typed.
        String code = server.mailedCode("amina@example.org");
        // Picks a code that surely differs from the mailed one: if the mailed code is 000000,
        // 111111 is typed instead.
        enterCode(check, "000000".equals(code) ? "111111" : "000000");
        // A wrong code shows a dialog with the email_code_wrong text and signs nobody in.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(app.getString(R.string.email_code_wrong)));
        assertFalse(User.hasLoggedInUser(app));
        // The error dialog is closed before the second attempt so the next dialog() reads a new
        // one.
        dialog().dismiss();
        enterCode(check, code);
        assertEquals(DashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
        User me = User.loadCurrentUser(app);
        assertEquals("amina@example.org", me.getEmail());
        assertFalse(ServerApi.fetchUserInfo(me.getId()).getBio().isEmpty()); // signing in keeps the profile
    }

    private static void enterCode(SignUpEmailVerificationActivity a, String code) {
        // One character goes into each of the six fields, so the code must have at least six
        // characters or substring throws.
        for (int i = 0; i < 6; i++) a.codeLayouts[i].getEditText().setText(code.substring(i, i + 1));
        settle(2000);
    }

    /** A Google ID token (a JWT) naming the account, as the credential manager hands it over. */
    static GetCredentialResponse googleAccount(String email, String name) {
        // The claims carry the subject, e-mail and name the app reads from the token.
        String claims = "{\"sub\":\"g-" + email + "\",\"email\":\"" + email + "\",\"name\":\"" + name + "\"}";
        // URL-safe Base64 with no padding and no line breaks is how JWT segments are encoded.
        int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
        // Header, claims and signature joined by dots give the three-part JWT layout.
        String jwt = Base64.encodeToString("{\"alg\":\"RS256\"}".getBytes(), flags) + "."
                + Base64.encodeToString(claims.getBytes(), flags) + ".sig";
        return new GetCredentialResponse(new GoogleIdTokenCredential.Builder().setId(email).setIdToken(jwt).setDisplayName(name).build());
    }

    /**
     * Google sign-up asks the credential manager for an account. Under Robolectric the system credential service
     * never answers, so the test hands the app's callback the answer the system would give.
     */
    @Test
    public void googleSignUpRegistersTheAccountTheCredentialNames() throws Exception {
        SignUpActivity.startGoogleSignUp(app, null);
        Intent direct = nextStarted();
        // The google_direct extra marks the activity that startGoogleSignUp launches.
        assertTrue(direct.getBooleanExtra("google_direct", false));
        SignUpActivity a = start(SignUpActivity.class, direct, 300);
        // A credential manager on the activity shows the account request was made.
        assertNotNull(a.credentialManager); // the request went out
        CredentialCallback answer = new CredentialCallback();
        answer.activity = a;
        answer.firstFlag = answer.secondFlag = true;
        // The callback gets the response exactly as the system would deliver it, with both flags
        // set as the app's request sets them.
        answer.onResult(googleAccount("sam.reader@gmail.example", "Sam Reader"));
        settle(2500);
        assertEquals("Sam Reader", account("sam.reader@gmail.example").getName());
        assertEquals("sam.reader@gmail.example", User.loadCurrentUser(app).getEmail());
        // Google sign-up moves on to picking a country, where e-mail sign-in goes straight to the
        // dashboard.
        assertEquals(SelectCountryActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** With no Google account to offer, the credential manager answers "no credential": the hidden direct screen closes. */
    @Test
    public void googleSignUpWithNoAccountClosesTheHiddenScreen() throws Exception {
        SignUpActivity.startGoogleSignUp(app, null);
        SignUpActivity a = start(SignUpActivity.class, nextStarted(), 300);
        CredentialCallback answer = new CredentialCallback();
        answer.activity = a;
        answer.firstFlag = answer.secondFlag = true;
        // The no-credential error is the system's answer when no account can be offered.
        answer.onError(new NoCredentialException());
        assertTrue(a.isFinishing());
    }

    /** Signs in as a seed account through the app's own server call. */
    private User signIn(String email) throws Exception {
        User u = new User();
        u.setEmail(email);
        ServerApi.logUserIn(app, u);
        return User.loadCurrentUser(app);
    }

    /** Taps the view showing this text (or the row around it). */
    static boolean tapText(View v, String text) {
        // contentEquals compares the shown characters with the wanted text exactly.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            // Climbs from the matching text to the first ancestor with a click listener and clicks
            // that one, so a row whose label has no listener is still tapped.
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
                if (p.hasOnClickListeners()) return p.performClick();
        }
        // Depth-first over the children; a matching text with no clickable ancestor does not end
        // the search.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tapText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Amina opens another reader's profile, handed over as a comment or a list does. */
    private ProfileActivity profileOf(String email) throws Exception {
        // The account is looked up before Amina signs in and handed over in the user extra, as a
        // comment or a list does.
        User other = account(email);
        signIn("amina@example.org");
        return start(ProfileActivity.class, new Intent(app, ProfileActivity.class).putExtra("user", other), 2500);
    }

    @Test
    public void profileShowsTheReaderAndFollowsThem() throws Exception {
        ProfileActivity p = profileOf("tom@example.org");
        String shown = texts(p.feedView);
        // The first argument is the failure message, so a failing run prints the whole shown text.
        assertTrue(shown, shown.contains("Tom Walker") && shown.contains("Football and tech."));
        Button follow = p.findViewById(R.id.subscribe_button);
        follow.performClick();
        settle(1500);
        // After a follow the button shows the fr0le string.
        assertEquals(app.getString(R.string.fr0le), follow.getText().toString());
        // The server's follower count must be exactly one, the follow just made.
        assertEquals(1, ServerApi.fetchUserInfo(p.user.getId()).getTotalfollowers());
        assertEquals("1", ((TextView) p.findViewById(R.id.followers_view)).getText().toString()); // the page counts the new follower
        p.findViewById(R.id.followers_layout).performClick(); // the list of Tom's followers
        settle(1500);
        // row builds the first entry of the followers dialog, which must be the reader who just
        // followed.
        assertTrue(texts(row(dialog(), 0)), texts(row(dialog(), 0)).contains("Amina Idrissi"));
        ProfileActivity mine = start(ProfileActivity.class, new Intent(app, ProfileActivity.class).putExtra("user", User.loadCurrentUser(app)), 2500);
        assertEquals(View.GONE, mine.findViewById(R.id.buttons_layout).getVisibility()); // no follow on one's own page
    }

    @Test
    public void profileMenuBlocksAndReportsTheReader() throws Exception {
        ProfileActivity p = profileOf("lea@example.org");
        String lea = p.user.getId();
        // The button with id follow_button opens the menu dialog from which blocking and reporting
        // are picked.
        p.findViewById(R.id.follow_button).performClick();
        settle(300);
        assertTrue(tapText(dialog().getWindow().getDecorView(), app.getString(R.string.menu_block_user)));
        settle(1000);
        // String.valueOf lets the check match whatever type the row stores as the target.
        assertTrue(server.rows("blocks").stream().anyMatch(b -> lea.equals(String.valueOf(b.get("target")))));
        p.findViewById(R.id.follow_button).performClick();
        settle(300);
        assertTrue(tapText(dialog().getWindow().getDecorView(), app.getString(R.string.report_user)));
        settle(300);
        Dialog why = dialog();
        ((EditText) why.findViewById(R.id.reasonpeopleinput)).setText("Spam in every comment");
        // The reasontodisolve view sends the typed reason with the report.
        why.findViewById(R.id.reasontodisolve).performClick();
        settle(1000);
        assertTrue(server.rows("reports").stream().anyMatch(r -> "user".equals(r.get("kind"))
                && lea.equals(String.valueOf(r.get("target"))) && "Spam in every comment".equals(r.get("reason"))));
        popblockedusers.instance = null; // a fresh process builds its settings list anew
        openSetting(start(SettingsActivity.class, null, 1500), 17); // blocked users
        settle(2000);
        View lea1 = row(dialog(), 0);
        assertTrue(texts(lea1), texts(lea1).contains("Lea Martin"));
        // Unblocking from the settings list must remove the block row on the server.
        lea1.findViewById(R.id.btn_unblock).performClick();
        settle(1500);
        assertFalse(server.rows("blocks").stream().anyMatch(b -> lea.equals(String.valueOf(b.get("target")))));
    }

    /** The launch reloads who blocked the reader: a reload while the network is down keeps the list the app has. */
    @Test
    public void whoBlockedTheReaderIsKeptWhenTheReloadFails() {
        SocialJobsTest.Ui.signIn(3);
        SocialJobsTest.Ui.api(server, 2, "blockUser", "id", 3); // Tom blocks Lea
        User tom = new User();
        tom.setPublickey("seed-pub-2");
        // The reload reads the list of who blocked the reader, so Tom's key counts as banned
        // afterwards.
        new BackgroundTaskThread(app, 2).run();
        assertTrue(AppDatabase.isUserBanned(tom));
        // commit writes at once, so the next run already reads a server address at port 1 of the
        // local machine, where the request fails.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server", "http://127.0.0.1:1").commit();
        new BackgroundTaskThread(app, 2).run();
        SocialJobsTest.Ui.api(server, 2, "blockUser", "id", 3, "block", 0); // the server is the class's: undo the block for its other tests
        // No reload ran after the server-side undo, so a true result shows the failed reload left
        // the local list as it was.
        assertTrue(AppDatabase.isUserBanned(tom));
    }

    /** Settings, "Delete my account", confirmed: the server deletes the account and the app forgets the reader. */
    @Test
    public void deleteAccountFromSettingsDeletesItOnTheServer() throws Exception {
        User leaving = new User(); // a new account: the server keeps its accounts for all tests of the class
        leaving.setEmail("leaving@example.org");
        leaving.setName("Leaving Reader");
        ServerApi.logUserIn(app, leaving);
        openSetting(start(SettingsActivity.class, null, 1500), 20);
        settle(300);
        // Confirming in the dialog sends the delete request and signs the reader out.
        dialog().findViewById(R.id.confirm_delete_account).performClick();
        settle(2000);
        assertFalse(User.hasLoggedInUser(app));
        assertEquals(DashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The account row stays on the server, marked deleted rather than removed.
        assertTrue(server.rows("accounts").stream().anyMatch(a -> "leaving@example.org".equals(a.get("email")) && Boolean.TRUE.equals(a.get("deleted"))));
    }

    /** Taps the settings row that opens this setting's dialog. */
    private static void openSetting(SettingsActivity a, int settingId) {
        for (int i = 0; i < a.items.size(); i++) {
            SettingItem item = (SettingItem) a.items.get(i);
            // Only an entry of item type 1 opens the setting, so other entries with the same id
            // are passed over.
            if (item.settingId == settingId && item.itemType == 1) {
                // Scrolling first makes the row's view holder exist; without it the lookup below
                // returns null.
                a.recyclerView.scrollToPosition(i);
                settle(100);
                ((ItemViewHolder) a.recyclerView.findViewHolderForAdapterPosition(i)).container.performClick();
                return;
            }
        }
        // No matching row means the settings list lacks that setting, which fails the test.
        throw new AssertionError("no setting " + settingId);
    }

    /** Row i of the dialog's user list, bound by its adapter (a dialog's list lays out no rows here). */
    private static View row(Dialog d, int i) {
        RecyclerView.Adapter a = ((RecyclerView) d.findViewById(R.id.list_pop_users)).getAdapter();
        // The holder is created and bound by hand from the list's adapter, so the row exists even
        // though nothing is laid out.
        RecyclerView.ViewHolder h = a.createViewHolder(d.findViewById(R.id.list_pop_users), a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    @Test
    public void profileDetailsSavesTheFormAndRefusesATakenName() throws Exception {
        User phone = new User(); // signed up by phone: the app keeps the number as the account's e-mail
        phone.setEmail("+33655555555");
        phone.setName("Nadia Phone");
        ServerApi.logUserIn(app, phone);
        User me = User.loadCurrentUser(app);
        Profile_Details_Activity form = start(Profile_Details_Activity.class, null, 2000);
        // The phone field is filled from the server, and the e-mail field stays empty because the
        // stored e-mail is a phone number.
        assertEquals("+33655555555", form.phoneInput.getText().toString()); // filled from the server
        assertEquals("", form.emailInput.getText().toString());
        form.usernameInput.setText("Tom Walker");
        form.findViewById(R.id.profile_details_save).performClick();
        settle(1500);
        // A name another account holds gets the profile_username_exists error and starts no
        // activity.
        assertEquals(app.getString(R.string.profile_username_exists), form.usernameInput.getError().toString());
        assertNull(nextStarted());
        form.usernameInput.setText("Amina Reads");
        form.bioInput.setText("Morning reader");
        form.cityInput.setText("Rabat");
        form.findViewById(R.id.profile_details_save).performClick();
        settle(1500);
        // A successful save goes on to the dashboard.
        assertEquals(DashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
        User saved = ServerApi.fetchUserInfo(me.getId());
        assertEquals("Amina Reads", saved.getName());
        assertEquals("Morning reader", saved.getBio());
        assertEquals("Rabat", saved.getCity());
        assertEquals("Amina Reads", User.loadCurrentUser(app).getName()); // kept on the phone as well
    }

    @Test
    public void verifyProfileSendsTheFilledForm() throws Exception {
        User me = signIn("tom@example.org");
        VerifyProfileACtivity v = start(VerifyProfileACtivity.class, null, 1000);
        v.nameInput.setText("Tom Walker");
        v.phoneInput.setText("+447700900123");
        v.submitButton.performClick(); // no ID number yet
        settle(800);
        // Sending without an ID number leaves an error on that field and keeps the done layout
        // hidden.
        assertNotNull(v.idNumberInput.getError());
        assertEquals(View.GONE, v.doneLayout.getVisibility());
        v.idNumberInput.setText("GB1234567");
        v.submitButton.performClick();
        settle(1500);
        assertEquals(View.VISIBLE, v.doneLayout.getVisibility());
        // After sending, the title shows that the request awaits review.
        assertEquals(app.getString(R.string.verify_profile_waiting), v.titleText.getText().toString());
        assertTrue(server.rows("verifications").stream().anyMatch(r -> me.getId().equals(String.valueOf(r.get("user")))
                && "GB1234567".equals(r.get("idnumber"))));
        VerifyProfileACtivity again = start(VerifyProfileACtivity.class, null, 1000); // the request is remembered
        assertEquals(View.VISIBLE, again.doneLayout.getVisibility());
    }

    /** After sign-up: location refused, so the top towns of the edition's country come after the topics. */
    @Test
    public void followAfterSignUpSavesTheChosenTopicAndTown() throws Exception {
        User me = signIn("lea@example.org");
        // Every country whose code is US is saved as the edition, so the town search works on that
        // country.
        for (CountryModel c : CountryModel.loadCountries(app)) if ("US".equals(c.getCode())) AppSettings.saveCountry(app, c);
        FollowActivity f = start(FollowActivity.class, null, 2000);
        // A result of -1 is PERMISSION_DENIED, so the screen falls back to the edition's towns.
        f.onRequestPermissionsResult(1, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{-1});
        settle(1500);
        assertTrue(tapText(f.resultList, "Sports"));
        // Typing a prefix in the name field runs the town search whose result is tapped next.
        f.nameLayout.getEditText().setText("Chic"); // town search
        settle(1500);
        assertTrue(tapText(f.resultList, "Chicago"));
        f.continueButton.performClick();
        settle(2000);
        assertEquals(DashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Collects the kinds of this reader's follows and sorts them, so one city and one topic
        // follow must be stored, with no duplicates.
        List<String> mine = server.rows("follows").stream().filter(r -> me.getId().equals(String.valueOf(r.get("user"))))
                .map(r -> String.valueOf(r.get("kind"))).sorted().collect(Collectors.toList());
        assertEquals(Arrays.asList("city", "topic"), mine);
    }

    /** Comment sign-in: the Google account's name is taken, so a free variant is offered and kept. */
    @Test
    public void commentSignInOffersAFreeNameAndRegisters() throws Exception {
        CommentSignInActivity a = start(CommentSignInActivity.class,
                new Intent(app, CommentSignInActivity.class).putExtra("csi_text", "<b>Sign in</b> to comment"), 300);
        // The header shows the extra's HTML as plain text, without its tags.
        assertEquals("Sign in to comment", ((TextView) a.findViewById(R.id.comment_signin_activity_header_text)).getText().toString());
        assertNotNull(a.credentialManager);
        CredentialCallback answer = new CredentialCallback();
        answer.activity = a;
        answer.firstFlag = answer.secondFlag = true;
        answer.onResult(googleAccount("tom.w@gmail.example", "Tom Walker"));
        settle(2000);
        // The Google name is held by another account, so the error text shows and a variant is put
        // in the name field.
        assertEquals(app.getString(R.string.comment_name_taken), a.errorText.getText().toString());
        String offered = a.nameField.getText().toString();
        // The offered variant must begin with the taken name followed by a space.
        assertTrue(offered, offered.startsWith("Tom Walker "));
        // Clicking the form container registers the offered name and closes the screen.
        a.findViewById(R.id.comment_signin_activity_form_container).performClick();
        settle(2000);
        assertEquals(offered, account("tom.w@gmail.example").getName());
        assertTrue(a.isFinishing());
    }

    /** A phone account moves to a Google address. The credential manager's answer is handed over as in the Google sign-up test. */
    @Test
    public void googleMigrationMovesThePhoneAccountToTheAddress() throws Exception {
        User phone = new User();
        phone.setEmail("+33622222222");
        phone.setName("Karim Phone");
        ServerApi.logUserIn(app, phone);
        GoogleMigrateActivity m = start(GoogleMigrateActivity.class, null, 300);
        m.actionButton.performClick();
        assertNotNull(m.signInClient); // the request went out
        // The answer reaches the screen through a StructuredWriter built on the activity, and the
        // chosen address then shows on the screen.
        new StructuredWriter(m, true, 2).onResult(googleAccount("karim.m@gmail.example", "Karim M"));
        assertEquals("karim.m@gmail.example", ((TextView) m.findViewById(R.id.phone_migrate_selected_email)).getText().toString());
        // The primary button confirms moving the phone account to the chosen address.
        m.primaryButton.performClick();
        settle(2000);
        assertEquals(app.getString(R.string.migrate_success_title), m.titleView.getText().toString());
        assertEquals("karim.m@gmail.example", User.loadCurrentUser(app).getEmail());
        // Looking the account up by the new address shows the server moved it, not only the
        // phone's stored user.
        assertEquals("karim.m@gmail.example", account("karim.m@gmail.example").getEmail());
    }
}
