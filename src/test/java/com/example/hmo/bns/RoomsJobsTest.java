package com.example.hmo.bns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.example.hmo.bns.bnsingup.SignUpActivity;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.PleaseSignupActivity;
import com.example.hmo.bns.rooms.presentation.chat.admin.RoomChatActivity;
import com.example.hmo.bns.rooms.presentation.chat.member.RoomChatMemberActivity;
import com.example.hmo.bns.rooms.presentation.explore.ExploreRoomsActivity;
import com.example.hmo.bns.rooms.presentation.groups.ManageGroupsActivity;
import com.example.hmo.bns.rooms.presentation.groups.RoomsSearchActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.AppDatabase;
import unnamed.ServerApi;

/** P8 rooms (group chat) jobs, driven through the app's own screens against the replacement server. */
public class RoomsJobsTest extends JobTest {
    private static int accounts;

    /** Signs a user in the way the app's sign-up does (ServerApi.logUserIn), a fresh account unless email names a seeded one. */
    private static User signIn(String email) throws Exception {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        User u = new User();
        u.setEmail(email != null ? email : "rooms" + (++accounts) + "." + System.nanoTime() + "@example.org");
        u.setName(email != null ? email : "Room Tester " + accounts);
        ServerApi.logUserIn(RuntimeEnvironment.getApplication(), u);
        return User.loadCurrentUser(RuntimeEnvironment.getApplication());
    }

    /** A call to a room route as RoomApi makes it (POST JSON), answering its body. */
    private static String api(String route, Object... kv) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/data/gen03/v14/" + route + ".php").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(o.toString().getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** Starts a screen as Android does; a screen that finishes in onCreate goes no further (null). */
    private static <T extends Activity> T open(Class<T> cls, Intent intent, long settleMs) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent == null ? new Intent() : intent).create();
        if (c.get().isFinishing()) return null;
        c.start().postCreate(null).resume().visible();
        settle(settleMs);
        return c.get();
    }

    private static Intent room(Class<?> cls, int roomId) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("Room ID", roomId);
    }

    private static View view(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    /** The list row (of a RecyclerView under v) that shows text. */
    private static View row(View v, String text) {
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The shown TextView (button) with exactly this text under v. */
    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = withText(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** 8.17: without an account a room opens the sign-up wall, whose button opens sign-up marked as coming from rooms. */
    @Test
    public void roomWithoutAccountShowsTheSignUpWall() {
        User.saveUserToPrefs(RuntimeEnvironment.getApplication(), new User());
        assertNull(open(RoomChatActivity.class, room(RoomChatActivity.class, 2), 0));
        Intent wall = nextStarted();
        assertEquals(PleaseSignupActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals(2, wall.getIntExtra("Room ID", 0));
        PleaseSignupActivity a = open(PleaseSignupActivity.class, wall, 300);
        view(a, "btnSignup").performClick();
        Intent signUp = nextStarted();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("ok", signUp.getStringExtra("fromrooms"));
        assertTrue(a.isFinishing());
    }

    /** 8.1: My rooms lists the user's rooms; a room the user runs opens the admin chat, another one the member chat. */
    @Test
    public void myRoomsListsTheRoomsAndOpensTheirChats() throws Exception {
        signIn("tom@example.org");
        ManageGroupsActivity a = open(ManageGroupsActivity.class, null, 2500);
        String t = screen(a);
        assertTrue(t, t.contains("Morning headlines") && t.contains("Match day"));
        row(view(a, "common_main_recycler"), "Match day").performClick();
        Intent chat = nextStarted();
        assertEquals(RoomChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("Room ID", 0));
        row(view(a, "common_main_recycler"), "Morning headlines").performClick();
        chat = nextStarted();
        assertEquals(RoomChatMemberActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(1, chat.getIntExtra("Room ID", 0));
        view(a, "common_header_filter_button").performClick();
        assertEquals(ExploreRoomsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** 8.2: a new user explores the rooms and asks to join one; the server holds the join request. */
    @Test
    public void exploreRoomsSendsAJoinRequest() throws Exception {
        User me = signIn(null);
        ExploreRoomsActivity a = open(ExploreRoomsActivity.class, null, 2500);
        String t = screen(a);
        assertTrue(t, t.contains("Morning headlines") && t.contains("Match day"));
        View r = row(view(a, "group_list"), "Match day");
        withText(r, a.getString(R.string.rooms_join)).performClick();
        settle(1500);
        System.out.println("JOIN " + texts(r));
        assertEquals("member", api("members/getUserRole", "room", 2, "token", me.getPrivatekey()));
    }

    /** 8.5: the room search lists the rooms whose name matches what is typed. */
    @Test
    public void searchFindsRoomsByName() throws Exception {
        signIn("tom@example.org");
        RoomsSearchActivity a = open(RoomsSearchActivity.class, null, 2000);
        a.searchInputLayout.getEditText().setText("match");
        settle(2000);
        String t = texts(view(a, "common_main_recycler"));
        assertTrue(t, t.contains("Match day") && !t.contains("Morning headlines"));
    }
}
