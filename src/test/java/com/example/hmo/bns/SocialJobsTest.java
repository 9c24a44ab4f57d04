/*
 * Drives the app's social screens under Robolectric against a local stub backend, and checks both
 * what the screens show and the rows the stub stored. Ui holds the shared plumbing: signIn writes
 * a seed account into the default shared preferences, api posts JSON straight to the stub to seed
 * data as other accounts, and rows reads the stub's tables by reflection. The find and tap helpers
 * walk view trees the way a user would. A typical test seeds through api, signs in a reader,
 * starts an activity, taps, waits with settle, then asserts on rows and on shown texts.
 */
package com.example.hmo.bns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.UserContent;
import com.example.hmo.bns.pops.NewsCommentsSheet;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import stubserver.BackendServer;
import unnamed.AppDatabase;
import unnamed.ServerApi;

/** Posts and the wall, comments on news and posts, my comments, signals, notes, edits, likers. */
public class SocialJobsTest extends JobTest {

    /** Helpers shared with MessagesJobsTest: sign-in as a seed account, calls to the server, taps by id or text. */
    static final class Ui {
        /**
         * Indexed by seed account number, so account n's name sits at NAMES[n]; valid accounts are
         * 1 to 3, and index 0 only keeps that alignment.
         */
        static final String[] NAMES = {"", "Amina Idrissi", "Tom Walker", "Lea Martin"};
        /**
         * Same indexing as NAMES: MAILS[n] is the address stored for account n.
         */
        static final String[] MAILS = {"", "amina@example.org", "tom@example.org", "lea@example.org"};

        /** Stores seed account n (1..3) as the signed-in user, as the sign-up flow does. */
        static void signIn(int n) {
            // commit rather than apply writes synchronously, so the keys are in place before the
            // caller starts an activity. Values derive from n: n = 3 gives id "3", private key
            // "seed-priv-3" and public key "seed-pub-3", the very token api sends for account 3.
            // An n above 3 or below 0 throws ArrayIndexOutOfBoundsException on the arrays.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("subuserid", "" + n).putString("subusername", NAMES[n]).putString("uprivatekey", "seed-priv-" + n)
                    .putString("upublickey", "seed-pub-" + n).putString("subuseremail", MAILS[n]).commit();
        }

        /** POSTs a JSON call to the server as seed account n (0: nobody) and returns the answer. */
        static String api(BackendServer s, int n, String route, Object... kv) {
            try {
                // kv alternates key and value: api(s, 3, "sendPostComment", "post", 7, "comment",
                // "Hi") posts {"token":"seed-priv-3","post":7,"comment":"Hi"} to the route's .php
                // file on the stub's port. With n = 0 no token is sent. An odd-length kv throws on
                // kv[i + 1], and a non-String key throws ClassCastException.
                JSONObject o = new JSONObject();
                if (n > 0) o.put("token", "seed-priv-" + n);
                for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
                HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + s.port() + "/data/gen03/v16/" + route + ".php").openConnection();
                // setDoOutput makes this a POST once the body is written; the status code is not
                // read, so an error status surfaces as an IOException from getInputStream, wrapped
                // below.
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                c.getOutputStream().write(o.toString().getBytes(StandardCharsets.UTF_8));
                return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            } catch (Exception e) {
                // Checked failures become unchecked, so callers need no throws clause and the test
                // fails with the cause attached.
                throw new RuntimeException(e);
            }
        }

        /** The server's stored rows of a table that match. */
        @SuppressWarnings("unchecked")
        static List<Map<String, Object>> rows(BackendServer s, String table, java.util.function.Predicate<Map<String, Object>> p) {
            try {
                // Reaches the stub's data through its private field "d" and that object's private
                // rows(String) method; a renamed field or method fails here as
                // NoSuchFieldException or NoSuchMethodException wrapped in RuntimeException. The
                // predicate filters into a new list, and p -> true returns every row. Values are
                // raw objects, which is why callers cast with (int) and (boolean).
                Field f = BackendServer.class.getDeclaredField("d");
                f.setAccessible(true);
                Object store = f.get(s);
                Method m = store.getClass().getDeclaredMethod("rows", String.class);
                m.setAccessible(true);
                return ((List<Map<String, Object>>) m.invoke(store, table)).stream().filter(p).collect(Collectors.toList());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Builds an explicit intent for cls from key/value pairs: String values use the String
         * overload and any other value is cast to Serializable, so a value that is neither throws
         * ClassCastException. intent(ReadPostActivity.class, "post", post) puts the UserContent
         * under "post".
         */
        static Intent intent(Class<?> cls, Object... extras) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
            for (int k = 0; k < extras.length; k += 2) {
                if (extras[k + 1] instanceof String) i.putExtra((String) extras[k], (String) extras[k + 1]);
                else i.putExtra((String) extras[k], (Serializable) extras[k + 1]);
            }
            return i;
        }

        /**
         * Resolves the id name at runtime in the app package, so views are named as in the
         * layouts; an unknown name or a view outside this tree ends in the assertion, with the id
         * in its message, instead of a null.
         */
        static View view(View root, String id) {
            View v = root.findViewById(root.getResources().getIdentifier(id, "id", "com.example.hmo.bns"));
            assertNotNull("no view " + id, v);
            return v;
        }

        /**
         * Searches the whole window from the decor view, not just the content view.
         */
        static View view(Activity a, String id) {
            return view(a.getWindow().getDecorView(), id);
        }

        /**
         * Replaces the field's text; a view under that id that is not an EditText throws
         * ClassCastException.
         */
        static void type(View root, String id, String text) {
            ((EditText) view(root, id)).setText(text);
        }

        /**
         * Depth-first, pre-order search returning the first visible TextView whose whole text
         * equals text; partial matches never count, buttons count as TextViews, and visibility is
         * checked on the matching view itself only. Null means no match, which tapRow uses as its
         * loop condition.
         */
        static View find(View root, String text) {
            if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    View f = find(((ViewGroup) root).getChildAt(i), text);
                    if (f != null) return f;
                }
            }
            return null;
        }

        /** Clicks the shown view with that text, or its nearest clickable parent, as a finger would. */
        static void tapText(View root, String text) {
            // Climbing stops at the first clickable ancestor, so tapping a row's label clicks the
            // row; with none clickable, the loop ends at the top view, whose parent is not a View,
            // and clicks that. The failure message lists the tree's texts, and the 2500 ms settle
            // gives what the click started time to run before the next check.
            View f = find(root, text);
            assertNotNull("no text " + text + " in\n" + texts(root), f);
            while (!f.isClickable() && f.getParent() instanceof View) f = (View) f.getParent();
            f.performClick();
            settle(2500);
        }

        /** Long-presses the view with that text or the first parent that takes a long press. */
        static void longPressText(View root, String text) {
            // Stops at the first view whose performLongClick returns true, meaning the press was
            // handled; if none handles it, the top view's parent is not a View and the cast throws
            // ClassCastException.
            View f = find(root, text);
            assertNotNull("no text " + text, f);
            while (!f.performLongClick()) f = (View) f.getParent();
            settle(1500);
        }

        /** Scrolls a list until a row shows that text, then taps it. */
        static void tapRow(RecyclerView list, String text) {
            // Scrolls to positions 0, 1, 2 and on, rechecking after each short settle, and stops
            // once the text is found or the adapter's count is reached; with a count of 5 it tries
            // at most positions 0 to 4. A text never found then fails in tapText's assertion.
            for (int i = 0; find(list, text) == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                settle(50);
            }
            tapText(list, text);
        }

        /**
         * Always the most recently shown dialog, so after a click opens a new one, later calls
         * address the new one even while an older one still shows.
         */
        static View dialog() {
            Dialog d = ShadowDialog.getLatestDialog();
            assertNotNull("no dialog", d);
            return d.getWindow().getDecorView();
        }

        /**
         * Takes the next intent the app started, checks its target class by name, then starts that
         * activity with the same intent so its extras arrive as the app built them.
         */
        static <T extends Activity> T startNext(Class<T> expected, long ms) {
            Intent next = nextStarted();
            assertNotNull("nothing started", next);
            assertEquals(expected.getName(), next.getComponent().getClassName());
            return start(expected, next, ms);
        }
    }

    /** Lea's comment on the post, seen by reader 1 on the post's page: the comment's row. */
    private View leasCommentRow(int postId, String comment) {
        // Lea's comment is posted through the API before reader 1 signs in and opens the page with
        // a UserContent carrying only the id. findContainingItemView turns the matched text view
        // into its whole list row, so the row's own buttons can be looked up inside it.
        Ui.api(server, 3, "sendPostComment", "post", postId, "comment", comment);
        Ui.signIn(1);
        UserContent post = new UserContent();
        post.setId(postId);
        ReadPostActivity read = start(ReadPostActivity.class, Ui.intent(ReadPostActivity.class, "post", post), 3000);
        return read.commentsList.findContainingItemView(Ui.find(read.commentsList, comment));
    }

    /**
     * Parses the answer after its first three characters as the new id: an answer of three leading
     * characters followed by 42 yields 42; any other shape throws NumberFormatException.
     */
    private int newPost(int user, String text) {
        return Integer.parseInt(Ui.api(server, user, "newPost", "text", text).substring(3));
    }

    /**
     * Calls route as account 1 with key set to id and parses the answer with the app's own parser,
     * so a test gets the News the app would build.
     */
    private News fetch(String route, String key, int id) throws Exception {
        return ServerApi.parseNews(new JSONObject(Ui.api(server, 1, route, key, id)));
    }

    // ---- write a post, the wall, my posts -------------------------------------------

    @Test
    public void writeAPostPublishesItInMyPosts() {
        // Follows the user's path: the wall's button, the composer the wall started (checked by
        // startNext), the post button, then the confirmation dialog. After OK the composer must be
        // finishing, and exactly one row with that text by user 1 must exist, so a double submit
        // would count 2. MyPostsActivity is then started fresh to see the post listed.
        Ui.signIn(1);
        Ui.view(start(PostsActivity.class, null, 3000), "add_new_post").performClick(); // the wall's "Write a post" button
        NewPostActivity composer = Ui.startNext(NewPostActivity.class, 1500);
        Ui.type(composer.getWindow().getDecorView(), "newpost_text", "Road works on the main avenue all week long");
        Ui.view(composer, "newpost_btnpost").performClick();
        settle(3000);
        assertTrue(texts(Ui.dialog()).contains("Your post is online"));
        Ui.tapText(Ui.dialog(), "OK");
        assertTrue(composer.isFinishing());
        assertEquals(1, Ui.rows(server, "posts", p -> "Road works on the main avenue all week long".equals(p.get("text")) && (int) p.get("user") == 1).size());

        MyPostsActivity mine = start(MyPostsActivity.class, null, 3000);
        assertTrue(texts(mine.getWindow().getDecorView()).contains("Road works on the main avenue all week long"));
    }

    /**
     * The manifest must route a plain-text ACTION_SEND to NewPostActivity, checked through
     * queryIntentActivities, and the composer started with that intent must prefill the shared
     * text. setClass only lets start launch it directly; action and extra stay as shared.
     */
    @Test
    public void textSharedFromAnotherAppBecomesANewPost() {
        Ui.signIn(2);
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Look at the new bridge over the river");
        List<ResolveInfo> targets = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(share, 0);
        assertTrue(targets.stream().anyMatch(r -> NewPostActivity.class.getName().equals(r.activityInfo.name)));
        NewPostActivity composer = start(NewPostActivity.class, share.setClass(RuntimeEnvironment.getApplication(), NewPostActivity.class), 1500);
        assertEquals("Look at the new bridge over the river", ((TextView) Ui.view(composer, "newpost_text")).getText().toString());
        Ui.view(composer, "newpost_btnpost").performClick();
        settle(3000);
        assertEquals(1, Ui.rows(server, "posts", p -> "Look at the new bridge over the river".equals(p.get("text")) && (int) p.get("user") == 2).size());
    }

    /**
     * First half: a short text sets the field's error and stores nothing. Clearing the preferences
     * then signs the user out and also drops the server address kept there under "server", so
     * pointAppAtServer is called again to keep the app aimed at the stub; the empty result then
     * shows that a signed-out writer publishes nothing.
     */
    @Test
    public void aShortPostOrASignedOutWriterPublishesNothing() {
        Ui.signIn(1);
        NewPostActivity composer = start(NewPostActivity.class, null, 1500);
        EditText text = (EditText) Ui.view(composer, "newpost_text");
        text.setText("Too short");
        Ui.view(composer, "newpost_btnpost").performClick();
        settle(1500);
        assertEquals("Your post is too short.", text.getError().toString());
        assertTrue(Ui.rows(server, "posts", p -> "Too short".equals(p.get("text"))).isEmpty());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        pointAppAtServer();
        composer = start(NewPostActivity.class, null, 1500);
        Ui.type(composer.getWindow().getDecorView(), "newpost_text", "A long enough post from nobody at all here");
        Ui.view(composer, "newpost_btnpost").performClick();
        settle(1500);
        assertTrue(Ui.rows(server, "posts", p -> "A long enough post from nobody at all here".equals(p.get("text"))).isEmpty());
    }

    /**
     * Posts by Tom and Lea are seeded, Lea signs in, and only hers may show, so the list must be
     * filtered by the signed-in account.
     */
    @Test
    public void myPostsListsOnlyTheSignedInUsersPosts() {
        newPost(2, "Tom's market stall opens at nine tomorrow");
        newPost(3, "Lea's lost cat was found near the station");
        Ui.signIn(3);
        MyPostsActivity mine = start(MyPostsActivity.class, null, 3000);
        String shown = texts(mine.getWindow().getDecorView());
        assertTrue(shown.contains("Lea's lost cat was found near the station"));
        assertFalse(shown.contains("Tom's market stall"));
    }

    /**
     * The text starts with <, > and &, then a sentence repeated 30 times; the preview must show
     * those characters as typed and run on into "The forum", so escaping, tag stripping or a cut
     * before that point fails the check, whose message is the whole shown text.
     */
    @Test
    public void aLongPostIsShortenedWithItsTextAsTyped() {
        newPost(2, "Tip: press <Enter> to send & <Shift+Enter> for a new line. " + "The forum got a new editor this week. ".repeat(30));
        Ui.signIn(2);
        MyPostsActivity mine = start(MyPostsActivity.class, null, 3000);
        String shown = texts(mine.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Tip: press <Enter> to send & <Shift+Enter> for a new line. The forum"));
    }

    /**
     * The long press opens a menu dialog listing actions in "three_dots_post_list"; the edit
     * dialog it opens is then the latest dialog. Both the stored row for this id and the list on
     * screen must carry the new text.
     */
    @Test
    public void myPostIsEditedFromItsMenu() {
        int id = newPost(1, "Bakery on Oak street closes early today");
        Ui.signIn(1);
        MyPostsActivity mine = start(MyPostsActivity.class, null, 3000);
        Ui.longPressText(mine.getWindow().getDecorView(), "Bakery on Oak street closes early today");
        Ui.tapRow((RecyclerView) Ui.view(Ui.dialog(), "three_dots_post_list"), "Edit the post");
        View edit = Ui.dialog();
        Ui.type(edit, "dialog_add_post_element_box", "Bakery on Oak street closes at noon today");
        Ui.view(edit, "dialog_add_element_submit").performClick();
        settle(2000);
        assertEquals("Bakery on Oak street closes at noon today", Ui.rows(server, "posts", p -> (int) p.get("id") == id).get(0).get("text"));
        assertTrue(texts(mine.getWindow().getDecorView()).contains("Bakery on Oak street closes at noon today"));
    }

    // ---- read a post and its comments -----------------------------------------------------

    @Test
    public void aWallPostOpensWithItsCommentsAndTakesACommentAndALike() throws Exception {
        // this reader reported the posts already there, so the wall starts empty; a refresh then brings the new post
        Ui.rows(server, "posts", p -> true).forEach(p -> AppDatabase.insertReportedContent((int) p.get("id"), 3));
        // After the reports, reader 1's wall starts empty; Tom's post and Lea's comment are then
        // seeded and refreshCurrentTab must fetch them. Tapping the row must open ReadPostActivity
        // showing the author and the existing comment.
        Ui.signIn(1);
        PostsActivity wall = start(PostsActivity.class, null, 3000);
        assertTrue(texts(wall.getWindow().getDecorView()).contains("No posts yet"));
        int id = newPost(2, "Concert tonight in the park at eight");
        Ui.api(server, 3, "sendPostComment", "post", id, "comment", "See you there");
        wall.refreshCurrentTab();
        settle(3000);
        assertFalse(texts(wall.getWindow().getDecorView()).contains("No posts yet"));
        Ui.tapRow(wall.feedView, "Concert tonight in the park at eight");
        ReadPostActivity read = Ui.startNext(ReadPostActivity.class, 3000);
        String shown = texts(read.getWindow().getDecorView());
        assertTrue(shown.contains("Tom Walker"));
        assertTrue(shown, shown.contains("Lea Martin") && shown.contains("See you there"));

        Ui.view(read, "read_post_comment_input").performClick();
        settle(1000);
        View composer = Ui.dialog();
        Ui.type(composer, "share_comment_input", "I will bring friends");
        // The stub's data object, reached through the same private field rows uses, serves as a
        // lock below.
        Field data = BackendServer.class.getDeclaredField("d");
        data.setAccessible(true);
        // The send and the first check happen while the test holds this monitor, so the check runs
        // before the lock is released; no error dialog may show in that time.
        synchronized (data.get(server)) { // a slow answer: the message waits for it
            Ui.view(composer, "share_comment_post_text").performClick();
            settle(1500);
            assertFalse(texts(Ui.dialog()).contains("Something went wrong"));
        }
        // Once released, the answer arrives: one stored comment with target "post", this id, user
        // 1 and the text. The count reads "2 comments": Lea's seeded one plus this one.
        settle(3000);
        assertEquals(1, Ui.rows(server, "comments", c -> "post".equals(c.get("target")) && (int) c.get("targetId") == id
                && (int) c.get("user") == 1 && "I will bring friends".equals(c.get("text"))).size());
        assertTrue(texts(read.commentsList).contains("I will bring friends"));
        assertTrue(texts(Ui.dialog()).contains("Your comment is online"));
        assertEquals("2 comments", ((TextView) Ui.view(read, "read_post_comments_count")).getText().toString());

        // The like must be stored once for user 1, and the shown count become "1".
        Ui.view(read, "read_post_like").performClick();
        settle(1500);
        assertEquals(1, Ui.rows(server, "post_likes", l -> (int) l.get("post") == id && (int) l.get("user") == 1).size());
        assertEquals("1", ((TextView) Ui.view(read, "read_post_likes")).getText().toString());

        // a second wall in the session: its resume reloads the posts (scrolled to the top), and they stay listed
        PostsActivity again = start(PostsActivity.class, null, 3000);
        // feedView is searched rather than the window, so the match must be a listed post.
        assertTrue(texts(again.feedView).contains("Concert tonight in the park at eight"));
    }

    @Test
    public void eachUpvoteOnAPostsCommentsCountsForTheTappedComment() throws Exception {
        // Two comments on Tom's post, the older by Lea and the newer by Tom; ids come from each
        // answer's idcomment, where optInt gives 0 if it is missing.
        int id = newPost(2, "The library reopens on Monday morning");
        int older = new JSONObject(Ui.api(server, 3, "sendPostComment", "post", id, "comment", "Finally some good news")).optInt("idcomment");
        int newer = new JSONObject(Ui.api(server, 2, "sendPostComment", "post", id, "comment", "Opening hours change too")).optInt("idcomment");
        Ui.signIn(1);
        UserContent post = new UserContent();
        post.setId(id);
        ReadPostActivity read = start(ReadPostActivity.class, Ui.intent(ReadPostActivity.class, "post", post), 3000);
        // The newer comment is tapped first, then the older, so a vote sent for a position or the
        // last-bound row would land on the wrong id; each button is found inside the row holding
        // its text.
        for (String text : new String[]{"Opening hours change too", "Finally some good news"}) {
            Ui.view(read.commentsList.findContainingItemView(Ui.find(read.commentsList, text)), "post_comment_upvote_button").performClick();
            settle(1500);
        }
        // Each id must have exactly one like vote by user 1; both votes landing on one comment
        // would give 2 and 0.
        for (int c : new int[]{older, newer}) {
            assertEquals(1, Ui.rows(server, "comment_votes", v -> (int) v.get("comment") == c && (int) v.get("user") == 1 && (boolean) v.get("like")).size());
        }
    }

    @Test
    public void aFollowFromAPostCommentThatFailsLeavesTheUserUnfollowed() throws Exception {
        // After the page loads, the app's server address is rewritten to port 1 on the loopback
        // host, where the stub does not listen, so the follow request fails.
        View row = leasCommentRow(newPost(2, "The market moves to the square on Sunday"), "A good spot for it");
        PreferenceManager.getDefaultSharedPreferences(row.getContext()).edit().putString("server", "http://127.0.0.1:1").commit(); // the network drops
        Ui.view(row, "post_comment_follow").performClick();
        settle(1500);
        // The check is local: a User carrying only Lea's public key, the same seed-pub-3 that
        // signIn writes for account 3, must not be recorded as followed.
        com.example.hmo.bns.models.User lea = new com.example.hmo.bns.models.User();
        lea.setPublickey("seed-pub-3");
        assertFalse(AppDatabase.isUserFollowed(lea));
    }

    @Test
    public void aReplyToAPostCommentLinksTheMentionToItsAuthor() throws Exception {
        int id = newPost(2, "The bakery on the corner opens again");
        View row = leasCommentRow(id, "Their bread is the best");
        Ui.view(row, "post_comment_reply_button").performClick();
        settle(1000);
        ((EditText) Ui.view(Ui.dialog(), "share_comment_input")).append("I agree");
        Ui.view(Ui.dialog(), "share_comment_post_text").performClick();
        settle(3000);
        assertEquals(1, Ui.rows(server, "comments", c -> (int) c.get("targetId") == id && (int) c.get("user") == 1
                && "<a href='seed-pub-3'>@LeaMartin:</a> I agree".equals(c.get("text"))).size());
    }

    @Test
    public void anEditedReplyToMyCommentIsHiddenFromItsMenu() throws Exception {
        // Builds my comment, Lea's reply with parent set to it, then an edit of that reply through
        // editmycomment, so the reply shows its edited text. Reader 1 reaches it from the wall
        // through "Lea Martin replied", which opens the replies dialog.
        int post = newPost(2, "Road works on Main street all week");
        int mine = new JSONObject(Ui.api(server, 1, "sendPostComment", "post", post, "comment", "Detours are signposted")).getInt("idcomment");
        int reply = new JSONObject(Ui.api(server, 3, "sendPostComment", "post", post, "parent", mine, "comment", "They start at seven")).getInt("idcomment");
        Ui.api(server, 3, "editmycomment", "idcomment", reply, "texte", "They start at six"); // the reply has an edit history now
        Ui.signIn(1);
        PostsActivity wall = start(PostsActivity.class, null, 3000);
        Ui.tapRow(wall.feedView, "Road works on Main street all week");
        ReadPostActivity read = Ui.startNext(ReadPostActivity.class, 3000);
        Ui.tapText(read.commentsList, "Lea Martin replied");
        ((RecyclerView) Ui.view(Ui.dialog(), "post_replies_list")).scrollToPosition(1); // below the comment it answers
        settle(300);
        Ui.longPressText(Ui.dialog(), "They start at six");
        Ui.tapRow((RecyclerView) Ui.view(Ui.dialog(), "action_items_pops"), "Hide comment");
        // Hiding must set the stored row's hidden value to the int 1, and show the toast.
        assertEquals(1, Ui.rows(server, "comments", c -> (int) c.get("id") == reply).get(0).get("hidden"));
        assertEquals("Comment hidden", ShadowToast.getTextOfLatestToast());
    }

    // ---- comment on a news, edit it, add a note, my comments --------------------

    /** The reader of a news as account n, with the news' comments sheet open. */
    private View commentsSheet(int n, int newsId) {
        // The sheet is shown for reader.news, the object the reader holds after loading, not the
        // bare News passed in with only an id. It is returned as the latest dialog, so no other
        // dialog may open between show and return.
        Ui.signIn(n);
        News news = new News();
        news.setId(newsId);
        ReadNewsActivity reader = start(ReadNewsActivity.class, Ui.intent(ReadNewsActivity.class, "news", news), 4000);
        NewsCommentsSheet.show(reader, reader.news);
        settle(3000);
        return Ui.dialog();
    }

    @Test
    public void aCommentSentFromTheNewsSheetIsStoredShownAndConfirmed() {
        // Tom's sheet on news 1001 must list the seeded comment; the sent one must be stored once
        // for user 2, added to the sheet's list and confirmed.
        View sheet = commentsSheet(2, 1001);
        assertTrue(texts(sheet).contains("Thanks for the update."));
        Ui.type(sheet, "pop_addcomment_edit_r", "A fair summary of the talks");
        Ui.view(sheet, "pop_addcomment_send").performClick();
        settle(4000);
        assertEquals(1, Ui.rows(server, "comments", c -> (int) c.get("targetId") == 1001 && (int) c.get("user") == 2 && "A fair summary of the talks".equals(c.get("text"))).size());
        assertTrue(texts(Ui.view(sheet, "comments_list")).contains("A fair summary of the talks"));
        assertTrue(texts(Ui.dialog()).contains("Your comment is online"));

        // the reader's own "Write a comment…" puts the sent comment in the reader's list
        News news = new News();
        // A fresh reader on the same news posts through its own composer; "Comments (3)" and "3"
        // must both rise from the 2 counted at load.
        news.setId(1001);
        ReadNewsActivity reader = start(ReadNewsActivity.class, Ui.intent(ReadNewsActivity.class, "news", news), 4000);
        Ui.view(reader, "comments_write").performClick();
        settle(1000);
        View composer = Ui.dialog();
        Ui.type(composer, "captionInput", "The second round starts on Friday");
        Ui.view(composer, "button_post").performClick();
        settle(3000);
        assertTrue(texts(Ui.view(reader, "comment_list")).contains("The second round starts on Friday"));
        assertEquals("Comments (3)", ((TextView) Ui.view(reader, "comments_title")).getText().toString()); // was 2 at load
        assertEquals("3", ((TextView) Ui.view(reader, "comments_count")).getText().toString()); // the panel's count follows

        // a news that the server doesn't hold (a link to news 1): the comment fails, and says so, not "the limit for today"
        news.setId(1);
        // The same News object with id 1 points the reader at a news the stub lacks; the dialog
        // must show the generic failure and no text about a limit.
        reader = start(ReadNewsActivity.class, Ui.intent(ReadNewsActivity.class, "news", news), 4000);
        Ui.view(reader, "comments_write").performClick();
        settle(1000);
        Ui.type(Ui.dialog(), "captionInput", "Is this story still developing");
        Ui.view(Ui.dialog(), "button_post").performClick();
        settle(3000);
        String shown = texts(Ui.dialog());
        assertTrue(shown, shown.contains("Something went wrong") && !shown.contains("limit"));
    }

    @Test
    public void aHashtagWrittenTwiceIsStoredAsTwoLinks() {
        // The same text with #storm twice goes through both composers, news and post; each stored
        // text must hold two identical wrappers, so handling only the first hashtag, or wrapping
        // one twice, fails. link is the exact expected markup, double space included.
        Ui.signIn(2);
        News news = new News();
        news.setId(1003);
        ReadNewsActivity reader = start(ReadNewsActivity.class, Ui.intent(ReadNewsActivity.class, "news", news), 4000);
        Ui.view(reader, "comments_write").performClick();
        settle(1000);
        Ui.type(Ui.dialog(), "captionInput", "Rain again #storm and more #storm");
        Ui.view(Ui.dialog(), "button_post").performClick();
        settle(3000);
        String link = "<font color:'#0474be'><a  href='#storm'>#storm</a></font>";
        assertEquals(1, Ui.rows(server, "comments", c -> (int) c.get("targetId") == 1003 && ("Rain again " + link + " and more " + link).equals(c.get("text"))).size());

        // the same on a post's comment
        UserContent post = new UserContent();
        // Still signed in as Tom from the news part; the post is Lea's, and rows are matched by
        // its id and the text.
        post.setId(newPost(3, "Wind and rain all weekend on the coast"));
        ReadPostActivity read = start(ReadPostActivity.class, Ui.intent(ReadPostActivity.class, "post", post), 3000);
        Ui.view(read, "read_post_comment_input").performClick();
        settle(1000);
        Ui.type(Ui.dialog(), "share_comment_input", "Rain again #storm and more #storm");
        Ui.view(Ui.dialog(), "share_comment_post_text").performClick();
        settle(3000);
        assertEquals(1, Ui.rows(server, "comments", c -> (int) c.get("targetId") == post.getId() && ("Rain again " + link + " and more " + link).equals(c.get("text"))).size());
    }

    @Test
    public void myCommentIsEditedFromItsMenuAndListedInMyComments() throws Exception {
        // Lea's comment is seeded through the API, then edited from her long-press menu in the
        // sheet; the row with that id must take the new text. MyCommentsActivity must then show
        // the news title with "(1)" and the edited text.
        int id = new JSONObject(Ui.api(server, 3, "sendComment", "news", 1001, "comment", "Traffic is blocked downtown")).optInt("idcomment");
        View sheet = commentsSheet(3, 1001);
        Ui.longPressText(sheet, "Traffic is blocked downtown");
        Ui.tapRow((RecyclerView) Ui.view(Ui.dialog(), "action_items_pops"), "Edit");
        View edit = Ui.dialog();
        Ui.type(edit, "dialog_add_element_box", "Traffic is blocked downtown until noon");
        Ui.view(edit, "dialog_add_element_submit").performClick();
        settle(2000);
        assertEquals("Traffic is blocked downtown until noon", Ui.rows(server, "comments", c -> (int) c.get("id") == id).get(0).get("text"));

        MyCommentsActivity mine = start(MyCommentsActivity.class, null, 3000);
        String shown = texts(mine.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Talks continue after a long night (1)") && shown.contains("Traffic is blocked downtown until noon"));
    }

    @Test
    public void aReplyInMyCommentsIsListedOnceUnderItsComment() throws Exception {
        // Tom's reply is sent with parent set to Lea's comment id.
        int id = new JSONObject(Ui.api(server, 3, "sendComment", "news", 1001, "comment", "The bridge reopens next week")).optInt("idcomment");
        Ui.api(server, 2, "sendComment", "news", 1001, "comment", "Only for cars at first", "parent", id);
        Ui.signIn(3);
        String shown = texts(start(MyCommentsActivity.class, null, 3000).getWindow().getDecorView());
        // the card lists the comment once, with "Tom Walker replied" under it, and not the reply itself
        assertTrue(shown, shown.contains("Tom Walker replied") && !shown.contains("Only for cars at first"));
        // Equal first and last positions mean the comment text appears at most once on the card.
        assertEquals(shown, shown.indexOf("The bridge reopens next week"), shown.lastIndexOf("The bridge reopens next week"));
    }

    @Test
    public void aNoteOnACommentIsPosted() throws Exception {
        // Lea's comment on news 1002 is seeded, Tom adds a note from the long-press menu; the
        // notes row must link the news, the comment id and the text, and the toast confirms.
        int id = new JSONObject(Ui.api(server, 3, "sendComment", "news", 1002, "comment", "The talks ended on Monday")).optInt("idcomment");
        View sheet = commentsSheet(2, 1002);
        Ui.longPressText(sheet, "The talks ended on Monday");
        Ui.tapRow((RecyclerView) Ui.view(Ui.dialog(), "action_items_pops"), "Add a note");
        View note = Ui.dialog();
        Ui.type(note, "note_title_input", "The talks ended on Tuesday, not Monday");
        Ui.view(note, "sub_note").performClick();
        settle(2000);
        assertEquals(1, Ui.rows(server, "notes", n -> (int) n.get("news") == 1002 && (int) n.get("comment") == id
                && "The talks ended on Tuesday, not Monday".equals(n.get("text"))).size());
        assertEquals("Your note was posted.", ShadowToast.getTextOfLatestToast());
    }

    // ---- who liked ----------------------------------------------------------------------------

    @Test
    public void theCommentsVotesOpenTheListOfWhoLikedIt() throws Exception {
        // Tom's comment, Lea signed in; both buttons are looked up inside that comment's row. The
        // like tap must store one like vote by user 3, and the count tap must open a dialog naming
        // Lea.
        int id = new JSONObject(Ui.api(server, 2, "sendComment", "news", 1005, "comment", "Good news for the harbour")).optInt("idcomment");
        View sheet = commentsSheet(3, 1005);
        View row = ((RecyclerView) Ui.view(sheet, "comments_list")).findContainingItemView(Ui.find(sheet, "Good news for the harbour"));
        Ui.view(row, "desc_dialog_title").performClick(); // the row's like button
        settle(1500);
        assertEquals(1, Ui.rows(server, "comment_votes", v -> (int) v.get("comment") == id && (int) v.get("user") == 3 && (boolean) v.get("like")).size());
        Ui.view(row, "desc_divider_adab").performClick(); // its count
        settle(2500);
        assertTrue(texts(Ui.dialog()).contains("Lea Martin"));

        // the menu's row of action 15 shares the comment, and says so
        Ui.longPressText(sheet, "Good news for the harbour");
        // The chooser's wrapped EXTRA_INTENT must carry the comment text in its EXTRA_TEXT.
        Ui.tapRow((RecyclerView) Ui.view(Ui.dialog(), "action_items_pops"), "Share");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("Good news for the harbour"));
    }

    // ---- my signals ----------------------------------------------------------------------------

    @Test
    public void mySignalsListWhatIReadAndTakeAVote() {
        // Opening news 1001 as account 1 gives the signals screen one story read. The chip check
        // needs "+ Politics" present with its first index equal to its last. The "World" chip
        // opens a popup menu, and the item with id 11 is chosen by calling the menu's listener
        // through its shadow; the stub must then hold one pins row with the values shown, and the
        // summary read 1 hidden.
        Ui.signIn(1);
        News news = new News();
        news.setId(1001);
        start(ReadNewsActivity.class, Ui.intent(ReadNewsActivity.class, "news", news), 4000);
        MySignalsActivity signals = start(MySignalsActivity.class, null, 3000);
        String shown = texts(signals.getWindow().getDecorView());
        assertTrue(shown, shown.contains("1 stories read, 0 hidden"));
        assertTrue(shown, shown.indexOf("+ Politics") >= 0 && shown.indexOf("+ Politics") == shown.lastIndexOf("+ Politics")); // each topic chip once
        Ui.tapText(signals.topicsLayout, "World");
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(11));
        settle(1500);
        assertEquals(1, Ui.rows(server, "pins", p -> "u1".equals(p.get("who")) && "t101".equals(p.get("key")) && (int) p.get("pin") == -1).size());
        assertTrue(texts(signals.getWindow().getDecorView()).contains("1 stories read, 1 hidden"));
    }
}
