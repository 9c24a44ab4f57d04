package com.example.hmo.bns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.example.hmo.bns.bnsingup.SignUpActivity;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.PleaseSignupActivity;
import com.example.hmo.bns.rooms.presentation.chat.admin.DialogueChatMenuFragment;
import com.example.hmo.bns.rooms.presentation.chat.admin.RoomChatActivity;
import com.example.hmo.bns.rooms.presentation.chat.DialogueMemberTextMessageMenuFragment;
import com.example.hmo.bns.rooms.presentation.chat.DialogueUserTextMessageMenuFragment;
import com.example.hmo.bns.rooms.presentation.chat.member.RoomChatMemberActivity;
import com.example.hmo.bns.rooms.presentation.chat.member.DialogueChatMemberMenuFragment;
import com.example.hmo.bns.rooms.presentation.manager.invites.InviteFriendsActivity;
import com.example.hmo.bns.rooms.presentation.invites.UserJoinInviteActivity;
import com.example.hmo.bns.rooms.presentation.manager.group.DialogueDeleteRoomFragment;
import com.example.hmo.bns.rooms.presentation.manager.group.ManageRoomActivity;
import com.example.hmo.bns.rooms.presentation.manager.requests.RoomRequestsActivity;
import com.example.hmo.bns.rooms.presentation.members.RoomMembersActivity;
import com.example.hmo.bns.rooms.presentation.explore.ExploreRoomsActivity;
import com.example.hmo.bns.rooms.presentation.groups.DialogueSharedRoomFragment;
import com.example.hmo.bns.rooms.presentation.groups.ManageGroupsActivity;
import com.example.hmo.bns.rooms.presentation.groups.RoomsSearchActivity;
import com.example.hmo.bns.rooms.model.Topic;
import com.example.hmo.bns.rooms.presentation.form.create.RoomCreateActivity;
import com.example.hmo.bns.rooms.presentation.form.create.RoomCreateInvitesActivity;
import com.example.hmo.bns.rooms.presentation.form.update.RoomUpdateActivity;
import com.example.hmo.bns.rooms.presentation.section.SheetMenuTopicsFragment;
import com.example.hmo.bns.rooms.presentation.section.TopicRoomsActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import unnamed.AppDatabase;
import unnamed.ServerApi;

/** Rooms (group chat) jobs, driven through the app's own screens against the replacement server (a phone-sized screen). */
@Config(qualifiers = "w411dp-h891dp")
public class RoomsJobsTest extends JobTest {
    private static int accounts;

    /** androidx keeps its first Application in a static view-model factory; each test has its own Application. */
    @org.junit.Before
    public void forgetTheLastTestsApplication() throws Exception {
        java.lang.reflect.Field f = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
        AppDatabase.instance = null;
        AppDatabase.database = null;
    }

    /** Signs a user in the way the app's sign-up does (ServerApi.logUserIn), a fresh account unless email names a seeded one. */
    private static User signIn(String email) throws Exception {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        User.saveUserToPrefs(RuntimeEnvironment.getApplication(), new User()); // signed out first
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

    /** Without an account a room opens the sign-up wall, whose button opens sign-up marked as coming from rooms. */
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

    /** My rooms lists the user's rooms; a room the user runs opens the admin chat, another one the member chat;
     *  its buttons open explore, search and the user's invites. */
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
        view(a, "common_search_button").performClick();
        assertEquals(RoomsSearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        view(a, "common_invite_button").performClick();
        assertEquals(UserJoinInviteActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A shared room: a room link (DeepActivity, RoomVideoTask) takes a non-member to My rooms with the room's sheet,
     *  whose button joins the room and opens its chat; back on My rooms the sheet is gone. (The link's TaskStackBuilder
     *  start is not recorded under Robolectric.) */
    @Test
    public void sharedRoomSheetJoinsTheRoom() throws Exception {
        User me = signIn(null);
        Intent shared = room(ManageGroupsActivity.class, 2).putExtra("com.example.hmo.KEY_ISROOMSHARE", true);
        ActivityController<ManageGroupsActivity> c = Robolectric.buildActivity(ManageGroupsActivity.class, shared).setup();
        settle(2500);
        ManageGroupsActivity a = c.get();
        DialogueSharedRoomFragment sheet = (DialogueSharedRoomFragment) a.getSupportFragmentManager().findFragmentByTag("DialogueSharedRoomFragment");
        assertEquals("Match day", sheet.titleText.getText().toString());
        assertEquals(a.getString(R.string.rooms_join), sheet.actionButton.getText().toString());
        sheet.actionButton.performClick();
        settle(1500);
        assertEquals("member", api("members/getUserRole", "room", 2, "token", me.getPrivatekey()));
        Intent chat = nextStarted();
        assertEquals(RoomChatMemberActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("Room ID", 0));
        c.pause().stop().restart().start().resume(); // back from the chat: the joined room's sheet is gone
        settle(500);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("DialogueSharedRoomFragment"));
    }

    /** A new user explores the rooms and asks to join one; the server holds the join request. */
    @Test
    public void exploreRoomsSendsAJoinRequest() throws Exception {
        User me = signIn(null);
        ExploreRoomsActivity a = open(ExploreRoomsActivity.class, null, 2500);
        String t = screen(a);
        assertTrue(t, t.contains("Morning headlines") && t.contains("Match day"));
        View r = row(view(a, "group_list"), "Match day");
        withText(r, a.getString(R.string.rooms_join)).performClick();
        settle(1500);
        assertEquals("member", api("members/getUserRole", "room", 2, "token", me.getPrivatekey()));
    }

    /** A room joined from explore lets the user in at once: its row then offers its messages, not to cancel a request. */
    @Test
    public void exploreRowOfAJoinedRoomOffersItsMessages() throws Exception {
        signIn(null);
        ExploreRoomsActivity a = open(ExploreRoomsActivity.class, null, 2500);
        withText(row(view(a, "group_list"), "Match day"), a.getString(R.string.rooms_join)).performClick();
        settle(1500);
        assertEquals(a.getString(R.string.message), ((TextView) row(view(a, "group_list"), "Match day").findViewById(R.id.group_row_action_button)).getText().toString());
    }

    /** The join rule: asking to join a private room only files a request for its admin; the row can take it back. */
    @Test
    public void joinOfAPrivateRoomWaitsForTheAdminAndCanBeTakenBack() throws Exception {
        User admin = signIn(null);
        String title = "Lab notes " + System.nanoTime() % 100000;
        int id = Integer.parseInt(api("groups/createRoom", "token", admin.getPrivatekey(), "groupName", title, "topicId", 6, "groupMode", 1));
        User me = signIn(null);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TopicRoomsActivity.class).putExtra("Topic ID", new Topic("", 6, "Science"));
        TopicRoomsActivity a = open(TopicRoomsActivity.class, i, 2500);
        withText(row(a.recyclerView, title), a.getString(R.string.rooms_join)).performClick();
        settle(1500);
        assertEquals("", api("members/getUserRole", "room", id, "token", me.getPrivatekey()));
        assertTrue(api("invites/getRoomJoinRequests", "room", id, "token", admin.getPrivatekey()).contains(me.getName()));
        row(a.recyclerView, title).findViewById(R.id.group_row_action_button).performClick();
        settle(1500);
        assertEquals("[]", api("invites/getRoomJoinRequests", "room", id, "token", admin.getPrivatekey()));
        assertNotNull(withText(row(a.recyclerView, title), a.getString(R.string.rooms_join)));
    }

    /** The room search lists the rooms whose name matches what is typed. */
    @Test
    public void searchFindsRoomsByName() throws Exception {
        signIn("tom@example.org");
        RoomsSearchActivity a = open(RoomsSearchActivity.class, null, 2000);
        a.searchInputLayout.getEditText().setText("match");
        settle(2000);
        String t = texts(view(a, "common_main_recycler"));
        assertTrue(t, t.contains("Match day") && !t.contains("Morning headlines"));
    }

    /** A found private room the user is not in opens its sheet, not the member chat; its button asks the admin. */
    @Test
    public void searchOpensTheJoinSheetOfARoomTheUserIsNotIn() throws Exception {
        User admin = signIn(null);
        String title = "Quiet corner " + System.nanoTime() % 100000;
        int id = Integer.parseInt(api("groups/createRoom", "token", admin.getPrivatekey(), "groupName", title, "topicId", 6, "groupMode", 1));
        User me = signIn(null);
        RoomsSearchActivity a = open(RoomsSearchActivity.class, null, 500);
        a.searchInputLayout.getEditText().setText(title.toLowerCase());
        settle(2000);
        row(view(a, "common_main_recycler"), title).performClick();
        settle(1500);
        assertNull(nextStarted());
        DialogueSharedRoomFragment sheet = (DialogueSharedRoomFragment) a.getSupportFragmentManager().findFragmentByTag("DialogueSharedRoomFragment");
        sheet.actionButton.performClick();
        settle(1500);
        assertTrue(api("invites/getRoomJoinRequests", "room", id, "token", admin.getPrivatekey()).contains(me.getName()));
    }

    /** A topic's screen lists its rooms; its button opens the topic sheet, whose first row opens the room form. */
    @Test
    public void topicRoomsListsTheTopicsRoomsAndOpensTheSheet() throws Exception {
        signIn(null);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TopicRoomsActivity.class).putExtra("Topic ID", new Topic("", 2, "Sports"));
        TopicRoomsActivity a = open(TopicRoomsActivity.class, i, 2500);
        String t = screen(a);
        assertTrue(t, t.contains("Sports") && t.contains("Match day") && !t.contains("Morning headlines"));
        view(a, "join_topic_button").performClick();
        settle(500);
        SheetMenuTopicsFragment sheet = (SheetMenuTopicsFragment) a.getSupportFragmentManager().findFragmentByTag("SheetMenuTopicsFragment");
        RecyclerView rows = sheet.recyclerView;
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        assertEquals(RoomCreateActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The room form creates the room on the server under the topic it was opened with, then opens the invites step. */
    @Test
    public void createRoomStoresItAndOpensInvites() throws Exception {
        User me = signIn(null);
        String name = "Chess club " + System.nanoTime() % 100000;
        RoomCreateActivity a = open(RoomCreateActivity.class, new Intent().putExtra("Topic ID", 3), 2500);
        a.titleInput.setText(name);
        a.descriptionInput.setText("Openings and endgames");
        view(a, "btnSubmit").performClick();
        settle(3000);
        Intent next = nextStarted();
        assertEquals(RoomCreateInvitesActivity.class.getName(), next.getComponent().getClassName());
        int id = next.getIntExtra("Room ID", 0);
        JSONObject room = new JSONObject(api("groups/getRoomById", "room", id));
        assertEquals(name, room.getString("title_group"));
        assertEquals("3", room.getString("id_rt"));
        assertEquals(me.getId(), room.getString("admin_group"));
        String invites = screen(open(RoomCreateInvitesActivity.class, next, 2000)); // no friend to invite yet: not the form's name prompt
        assertTrue(invites, !invites.contains(a.getString(R.string.invites_creation_description_prompt)));
    }

    /** The room form's rule: a name another room has is refused on the form; nothing is created and the form stays. */
    @Test
    public void createRoomRefusesATakenName() throws Exception {
        signIn(null);
        RoomCreateActivity a = open(RoomCreateActivity.class, new Intent().putExtra("Topic ID", 2), 2500);
        a.titleInput.setText("Match day");
        view(a, "btnSubmit").performClick();
        settle(2000);
        assertEquals(a.getString(R.string.room_name_taken), String.valueOf(a.titleInput.getError()));
        assertNull(nextStarted());
        assertTrue(!a.isFinishing());
    }

    /** The admin edits the room's name and the server keeps it, with the room's privacy and topic. */
    @Test
    public void editRoomSavesTheNewName() throws Exception {
        User me = signIn(null);
        String id = api("groups/createRoom", "token", me.getPrivatekey(), "groupName", "Old name " + System.nanoTime() % 100000, "topicId", 1, "groupMode", 0);
        RoomUpdateActivity a = open(RoomUpdateActivity.class, room(RoomUpdateActivity.class, Integer.parseInt(id)), 3000);
        assertTrue(a.titleInput.getText().toString().startsWith("Old name"));
        String newName = "New name " + System.nanoTime() % 100000;
        a.titleInput.setText(newName);
        view(a, "fragment_room_update_save").performClick();
        settle(2500);
        JSONObject room = new JSONObject(api("groups/getRoomById", "room", id));
        assertEquals(newName, room.getString("title_group"));
        assertEquals("0 1", room.getString("status_group") + " " + room.getString("id_rt")); // still public, same topic
    }

    /** A room made on the server by its admin (key), answering its id. */
    private static int newRoom(User admin, int mode) throws Exception {
        return Integer.parseInt(api("groups/createRoom", "token", admin.getPrivatekey(), "groupName", "Room " + System.nanoTime(), "topicId", 1, "groupMode", mode));
    }

    /** The texts of a room's messages on the server. */
    private static String messages(int roomId) throws Exception {
        StringBuilder sb = new StringBuilder();
        JSONArray a = new JSONArray(api("messages/getRoomChatMessages", "room", roomId, "lastLoadedIds", "0"));
        for (int i = 0; i < a.length(); i++) sb.append(a.getJSONObject(i).getJSONObject("message").getString("text_message")).append('\n');
        return sb.toString();
    }

    /** The admin's chat sends a message to the server, shows another member's message as it arrives, and opens invites. */
    @Test
    public void adminChatSendsAndReceivesMessages() throws Exception {
        User other = signIn(null);
        User admin = signIn(null);
        int id = newRoom(admin, 0);
        api("invites/createRoomJoinRequest", "room", id, "sender", other.getPrivatekey(), "status", 0);
        RoomChatActivity a = open(RoomChatActivity.class, room(RoomChatActivity.class, id), 2500);
        assertTrue(screen(a), screen(a).contains("Room "));
        a.inputField.setText("Hello room");
        view(a, "stickerButton").performClick();
        settle(1500);
        for (int wait = 0; wait < 40 && !messages(id).contains("Hello room"); wait++) settle(200); // the send can take longer under load
        assertTrue(messages(id).contains("Hello room"));
        api("messages/createRoomChatMessage", "token", other.getPrivatekey(), "id_group", id, "text_message", "Hi admin", "message_type", 0);
        settle(4000);
        assertTrue(texts(a.messageRecycler), texts(a.messageRecycler).contains("Hi admin"));
        // an emoji sent from its tab, then a text typed and sent: the field and the send control stay in reach
        view(a, "micButton").performClick();
        settle(1500);
        ((RecyclerView) view(a, "files_rv")).getChildAt(0).performClick();
        settle(1500);
        assertTrue(a.inputField.isShown());
        a.inputField.requestFocus();
        a.inputField.setText("After the emoji");
        assertTrue(view(a, "stickerButton").isShown());
        view(a, "stickerButton").performClick();
        settle(1500);
        for (int wait = 0; wait < 40 && !messages(id).contains("After the emoji"); wait++) settle(200); // the send can take longer under load
        assertTrue(messages(id).contains("After the emoji"));
        view(a, "photoButton").performClick();
        view(a, "room_chat_reply_button").performClick();
        Intent invite = nextStarted();
        assertEquals(InviteFriendsActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(id, invite.getIntExtra("Room ID", 0));
    }

    /** On the host's 320 dp screen, a member's chat shows the room's messages once and sends to the server; after an
     *  emoji is sent the message list keeps its height; leaving the room from its menu takes the member out. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void memberChatSendsAndLeavesTheRoom() throws Exception {
        User admin = signIn(null);
        int id = newRoom(admin, 0);
        User me = signIn(null);
        api("invites/createRoomJoinRequest", "room", id, "sender", me.getPrivatekey(), "status", 0);
        api("messages/createRoomChatMessage", "token", admin.getPrivatekey(), "id_group", id, "text_message", "Thanks for joining", "message_type", 0);
        // the first poll goes out while the history's answer waits on the main thread: each message still shows once
        ActivityController<RoomChatMemberActivity> c = Robolectric.buildActivity(RoomChatMemberActivity.class, room(RoomChatMemberActivity.class, id)).create();
        for (int i = 0; i < 200 && c.get().memberList.getVisibility() != View.GONE; i++) { // until the room is loaded and the history load goes out
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        Thread.sleep(1000);
        new unnamed.IndexingTask(c.get(), 2).run();
        Thread.sleep(1000);
        c.start().postCreate(null).resume().visible();
        settle(2500);
        RoomChatMemberActivity a = c.get();
        assertEquals(texts(a.memberList), 2, texts(a.memberList).split("Thanks for joining", -1).length);
        a.messageInput.setText("Hello from a member");
        view(a, "search_button").performClick();
        settle(1500);
        assertTrue(messages(id).contains("Hello from a member"));
        view(a, "discard_button").performClick();
        settle(1500);
        a.secondList.getChildAt(0).performClick();
        settle(1500);
        assertTrue(a.memberList.getHeight() + " px", a.memberList.getHeight() > 0);
        a.onBackPressed(); // closes the menu that the emoji left open
        view(a, "thumb_favorite").performClick();
        settle(500);
        DialogueChatMemberMenuFragment menu = (DialogueChatMemberMenuFragment) a.getSupportFragmentManager().findFragmentByTag("DialogueChatMemberMenuFragment");
        String leave = a.getString(R.string.leave_group_action_button_title);
        row(menu.getView(), leave).performClick();
        settle(2000);
        assertEquals("", api("members/getUserRole", "room", id, "token", me.getPrivatekey()));
        assertTrue(a.isFinishing());
    }

    /** On a dense screen a member's chat shows another member's link message at the chat's 14 sp. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void memberChatLinkTextKeepsItsSizeOnADenseScreen() throws Exception {
        User admin = signIn(null);
        int id = newRoom(admin, 0);
        api("messages/createRoomChatMessage", "token", admin.getPrivatekey(), "id_group", id, "text_message", "Read this https://news.example/a",
                "message_type", 2, "link_favicon", "http://127.0.0.1:" + server.port() + "/img/fav.png");
        User me = signIn(null);
        api("invites/createRoomJoinRequest", "room", id, "sender", me.getPrivatekey(), "status", 0);
        RoomChatMemberActivity a = open(RoomChatMemberActivity.class, room(RoomChatMemberActivity.class, id), 2500);
        TextView text = (TextView) withText(a.memberList, "Read this https://news.example/a");
        assertEquals(14 * a.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.5f);
    }

    /** A long press on the user's own message opens its menu, whose delete (confirmed) removes it on the server;
     *  on another member's message the menu's reply shows that message above the composer. */
    @Test
    public void messageMenusDeleteOwnAndReplyToOthers() throws Exception {
        User other = signIn(null);
        User admin = signIn(null);
        int id = newRoom(admin, 0);
        api("invites/createRoomJoinRequest", "room", id, "sender", other.getPrivatekey(), "status", 0);
        api("messages/createRoomChatMessage", "token", admin.getPrivatekey(), "id_group", id, "text_message", "Delete me", "message_type", 0);
        api("messages/createRoomChatMessage", "token", other.getPrivatekey(), "id_group", id, "text_message", "Answer me", "message_type", 0);
        RoomChatActivity a = open(RoomChatActivity.class, room(RoomChatActivity.class, id), 3000);
        withText(a.messageRecycler, "Delete me").performLongClick();
        settle(500);
        DialogueUserTextMessageMenuFragment own = (DialogueUserTextMessageMenuFragment) a.getSupportFragmentManager().getFragments().get(0);
        row(own.getView(), a.getString(R.string.room_message_delete)).performClick();
        settle(300);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(1500);
        assertTrue(!messages(id).contains("Delete me") && messages(id).contains("Answer me"));
        withText(a.messageRecycler, "Answer me").performLongClick();
        settle(500);
        DialogueMemberTextMessageMenuFragment others = (DialogueMemberTextMessageMenuFragment) a.getSupportFragmentManager().getFragments().get(0);
        row(others.getView(), a.getString(R.string.room_message_reply)).performClick();
        settle(300);
        assertTrue(texts(a.selectionPanel), texts(a.selectionPanel).contains("Answer me"));
    }

    /** The admin chat's menu opens the room management, which removes a member and deletes the room (menu, then
     *  the confirm sheet). */
    @Test
    public void manageRoomRemovesAMemberAndDeletesTheRoom() throws Exception {
        User member = signIn(null);
        User admin = signIn(null);
        int id = newRoom(admin, 0);
        api("invites/createRoomJoinRequest", "room", id, "sender", member.getPrivatekey(), "status", 0);
        RoomChatActivity chat = open(RoomChatActivity.class, room(RoomChatActivity.class, id), 2000);
        view(chat, "optionMenuSub").performClick();
        settle(500);
        DialogueChatMenuFragment menu = (DialogueChatMenuFragment) chat.getSupportFragmentManager().findFragmentByTag("DialogueChatMenuFragment");
        row(menu.getView(), chat.getString(R.string.room_option_restrict)).performClick();
        Intent manage = nextStarted();
        assertEquals(ManageRoomActivity.class.getName(), manage.getComponent().getClassName());
        ManageRoomActivity a = open(ManageRoomActivity.class, manage, 2500);
        assertEquals("Search members", a.searchInput.getHint().toString()); // the list is the room's members
        row(a.recyclerView, member.getName()).findViewById(R.id.member_remove).performClick();
        settle(1500);
        assertEquals("", api("members/getUserRole", "room", id, "token", member.getPrivatekey()));
        a.toolbar.getMenu().performIdentifierAction(R.id.action_delete_room, 0);
        settle(500);
        DialogueDeleteRoomFragment confirm = (DialogueDeleteRoomFragment) a.getSupportFragmentManager().findFragmentByTag("DialogueDeleteRoomFragment");
        confirm.getView().findViewById(R.id.confirm_room_delete).performClick();
        settle(1500);
        assertEquals("{}", api("groups/getRoomById", "room", id));
    }

    /** The admin chat's menu offers the opposite of the room's mute state: unmute while muted (as every room
     *  starts), mute once it has been unmuted from there. */
    @Test
    public void adminMenuOffersTheOppositeOfTheMuteState() throws Exception {
        int id = newRoom(signIn(null), 0);
        RoomChatActivity chat = open(RoomChatActivity.class, room(RoomChatActivity.class, id), 2000);
        view(chat, "optionMenuSub").performClick();
        settle(500);
        DialogueChatMenuFragment menu = (DialogueChatMenuFragment) chat.getSupportFragmentManager().findFragmentByTag("DialogueChatMenuFragment");
        row(menu.getView(), chat.getString(R.string.un_backlist)).performClick();
        settle(500);
        view(chat, "optionMenuSub").performClick();
        settle(500);
        menu = (DialogueChatMenuFragment) chat.getSupportFragmentManager().findFragmentByTag("DialogueChatMenuFragment");
        assertNotNull(row(menu.getView(), chat.getString(R.string.blacklist)));
    }

    /** The member chat's menu opens the members screen, which lists the room's members and narrows them by name. */
    @Test
    public void membersScreenSearchesMembers() throws Exception {
        signIn("tom@example.org");
        RoomChatMemberActivity chat = open(RoomChatMemberActivity.class, room(RoomChatMemberActivity.class, 1), 2000);
        view(chat, "thumb_favorite").performClick();
        settle(500);
        DialogueChatMemberMenuFragment menu = (DialogueChatMemberMenuFragment) chat.getSupportFragmentManager().findFragmentByTag("DialogueChatMemberMenuFragment");
        row(menu.getView(), chat.getString(R.string.list_option_title)).performClick();
        Intent members = nextStarted();
        assertEquals(RoomMembersActivity.class.getName(), members.getComponent().getClassName());
        RoomMembersActivity a = open(RoomMembersActivity.class, members, 2500);
        assertTrue(texts(a.recyclerView).contains("Amina Idrissi") && texts(a.recyclerView).contains("Lea Martin"));
        a.searchInput.setText("lea");
        settle(2000);
        assertTrue(texts(a.recyclerView), texts(a.recyclerView).contains("Lea Martin") && !texts(a.recyclerView).contains("Amina Idrissi"));
        a.searchInput.setText("zz"); // no member found: the empty text is not about rooms
        settle(2000);
        assertEquals("Nothing to show here.", a.emptyView.getText().toString());
    }

    /** On a 320 dp screen, the admin's chat of a private room shows its requests button; there the
     *  admin accepts a join request and the asker becomes a member. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void joinRequestAcceptedMakesAMember() throws Exception {
        User asker = signIn(null);
        User admin = signIn(null);
        int id = newRoom(admin, 1);
        api("invites/createRoomJoinRequest", "room", id, "sender", asker.getPrivatekey(), "status", 0);
        assertEquals("", api("members/getUserRole", "room", id, "token", asker.getPrivatekey()));
        RoomChatActivity chat = open(RoomChatActivity.class, room(RoomChatActivity.class, id), 2500);
        assertEquals(View.VISIBLE, view(chat, "sendButton").getVisibility());
        TextView title = chat.subtitleText; // on the 320 dp screen the requests button leaves the title whole words and the list its height
        assertTrue(title.getLineCount() + " lines", title.getLineCount() <= title.getText().toString().split(" ").length && chat.messageRecycler.getHeight() > 0);
        view(chat, "sendButton").performClick();
        Intent requests = nextStarted();
        assertEquals(RoomRequestsActivity.class.getName(), requests.getComponent().getClassName());
        RoomRequestsActivity a = open(RoomRequestsActivity.class, requests, 2500);
        View r = row(a.recyclerView, asker.getName());
        r.findViewById(R.id.join_request_accept).performClick();
        settle(1500);
        assertEquals("member", api("members/getUserRole", "room", id, "token", asker.getPrivatekey()));
    }

    /** The admin invites a friend to the room; the friend sees the invite and accepts it. */
    @Test
    public void inviteFriendThenTheFriendAccepts() throws Exception {
        User friend = signIn(null);
        User admin = signIn(null);
        int id = newRoom(admin, 1);
        api("followUser", "token", admin.getPrivatekey(), "u_public_key", friend.getPublickey(), "follow", 1);
        InviteFriendsActivity a = open(InviteFriendsActivity.class, room(InviteFriendsActivity.class, id), 2500);
        row(a.recyclerView, friend.getName()).findViewById(R.id.friend_invite_button).performClick();
        settle(1500);
        User.saveUserToPrefs(RuntimeEnvironment.getApplication(), friend);
        UserJoinInviteActivity invites = open(UserJoinInviteActivity.class, null, 2500);
        View r = row(invites.recyclerView, admin.getName());
        assertNotNull(screen(invites), r);
        assertTrue(screen(invites), screen(invites).contains(admin.getName()));
        r.findViewById(R.id.group_invite_accept).performClick();
        settle(1500);
        assertEquals("member", api("members/getUserRole", "room", id, "token", friend.getPrivatekey()));
    }

    /** The other answers: a declined join request and a declined invite leave nobody in the room, and both leave the lists. */
    @Test
    public void declinedRequestAndInviteMakeNoMember() throws Exception {
        User asker = signIn(null);
        User friend = signIn(null);
        User admin = signIn(null);
        int id = newRoom(admin, 1);
        api("invites/createRoomJoinRequest", "room", id, "sender", asker.getPrivatekey(), "status", 0);
        RoomRequestsActivity a = open(RoomRequestsActivity.class, room(RoomRequestsActivity.class, id), 2500);
        row(a.recyclerView, asker.getName()).findViewById(R.id.join_request_decline).performClick();
        settle(1500);
        assertEquals("[]", api("invites/getRoomJoinRequests", "room", id, "token", admin.getPrivatekey()));
        api("invites/sendFriendInvite", "room", id, "sender", admin.getPrivatekey(), "receiver", friend.getPublickey());
        User.saveUserToPrefs(RuntimeEnvironment.getApplication(), friend);
        UserJoinInviteActivity invites = open(UserJoinInviteActivity.class, null, 2500);
        row(invites.recyclerView, admin.getName()).findViewById(R.id.group_invite_decline).performClick();
        settle(1500);
        assertEquals("[]", api("invites/getUserInvites", "token", friend.getPrivatekey()));
        assertEquals("", api("members/getUserRole", "room", id, "token", asker.getPrivatekey()) + api("members/getUserRole", "room", id, "token", friend.getPrivatekey()));
    }

    /** The admin takes an invite back while the friend's list shows it: the friend's accept fails and the invite's row
     *  shows again, for another try. */
    @Test
    public void aFailedAcceptShowsTheInviteAgain() throws Exception {
        User friend = signIn(null);
        User admin = signIn(null);
        int id = newRoom(admin, 1);
        api("invites/sendFriendInvite", "room", id, "sender", admin.getPrivatekey(), "receiver", friend.getPublickey());
        User.saveUserToPrefs(RuntimeEnvironment.getApplication(), friend);
        UserJoinInviteActivity invites = open(UserJoinInviteActivity.class, null, 2500);
        api("invites/unSendFriendInvite", "room", id, "sender", admin.getPrivatekey(), "receiver", friend.getPublickey());
        View r = row(invites.recyclerView, admin.getName());
        r.findViewById(R.id.group_invite_accept).performClick();
        settle(1500);
        assertEquals("", api("members/getUserRole", "room", id, "token", friend.getPrivatekey()));
        assertEquals(View.VISIBLE, r.findViewById(R.id.group_invite_content).getVisibility());
    }

    /** Right after creating a room the admin invites a friend from the creation step; Done leads to My rooms. */
    @Test
    public void creationInvitesSendsAnInviteAndEndsInMyRooms() throws Exception {
        User friend = signIn(null);
        User admin = signIn(null);
        int id = newRoom(admin, 0);
        api("followUser", "token", admin.getPrivatekey(), "u_public_key", friend.getPublickey(), "follow", 1);
        RoomCreateInvitesActivity a = open(RoomCreateInvitesActivity.class, room(RoomCreateInvitesActivity.class, id), 2500);
        row(a.invitesList, friend.getName()).findViewById(R.id.friend_invite_button).performClick();
        settle(1500);
        assertTrue(api("invites/getUserInvites", "token", friend.getPrivatekey()).contains("\"id_group\":\"" + id + "\""));
        view(a, "txtDone").performClick();
        assertEquals(ManageGroupsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** Room pushes: a room message (pushType 7) posts nothing while the room is muted (as every room starts); once the
     *  member unmutes it from the chat's menu it is posted once per room and opens the member chat;
     *  dismissing it (the delete intent, its receiver) drops the room's grouped conversation. */
    @Test
    public void roomMessagePushPostsOnceUnmutedAndItsDismissDropsTheConversation() throws Exception {
        User admin = signIn(null);
        int id = newRoom(admin, 0);
        User me = signIn(null);
        api("invites/createRoomJoinRequest", "room", id, "sender", me.getPrivatekey(), "status", 0);
        com.google.firebase.messaging.RemoteMessage.Builder b = new com.google.firebase.messaging.RemoteMessage.Builder("rooms@fcm.googleapis.com");
        String[] kv = {"pushType", "7", "sender_id", admin.getId(), "group_id", String.valueOf(id), "admin_id", admin.getId(), "group_name", "Night owls",
                "sender_name", "Amina", "sender_picture", "", "msg", "Anyone awake?", "msg_type", "0", "notif_id", "7001"};
        for (int i = 0; i < kv.length; i += 2) b.addData(kv[i], kv[i + 1]);
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        fcm.onMessageReceived(b.build());
        android.app.NotificationManager nm = (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService("notification");
        assertNull(org.robolectric.Shadows.shadowOf(nm).getNotification(id));
        RoomChatMemberActivity a = open(RoomChatMemberActivity.class, room(RoomChatMemberActivity.class, id), 2000);
        view(a, "thumb_favorite").performClick();
        settle(500);
        DialogueChatMemberMenuFragment menu = (DialogueChatMemberMenuFragment) a.getSupportFragmentManager().findFragmentByTag("DialogueChatMemberMenuFragment");
        row(menu.getView(), a.getString(R.string.mute_group_again_action)).performClick();
        a.finish();
        fcm.onMessageReceived(b.build());
        android.app.Notification n = org.robolectric.Shadows.shadowOf(nm).getNotification(id);
        Intent[] opened = org.robolectric.Shadows.shadowOf(n.contentIntent).getSavedIntents();
        assertEquals(RoomChatMemberActivity.class.getName(), opened[opened.length - 1].getComponent().getClassName());
        assertTrue(MyFirebaseMessagingService.groupNotifications.containsKey(id));
        RuntimeEnvironment.getApplication().sendBroadcast(org.robolectric.Shadows.shadowOf(n.deleteIntent).getSavedIntent());
        settle(200);
        assertTrue(!MyFirebaseMessagingService.groupNotifications.containsKey(id));
    }

    /** Live rooms: an article's room (news-<id>) shows the article's title from the server; a room that names no
     *  article keeps the title it was opened with. */
    @Test
    public void liveRoomTakesItsArticlesTitle() {
        java.util.Map<String, Object> news = server.rows("news").get(0);
        LiveRoomActivity a = open(LiveRoomActivity.class, new Intent().putExtra("cluster", "news-" + news.get("id")), 2000);
        assertEquals(news.get("title"), a.titleView.getText().toString());
        a = open(LiveRoomActivity.class, new Intent().putExtra("cluster", "news-1").putExtra("title", "Night desk"), 2000);
        assertEquals("Night desk", a.titleView.getText().toString());
    }
}
