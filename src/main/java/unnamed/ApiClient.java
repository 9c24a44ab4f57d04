/*
 * Builds requests to the backend for follows, likes, people lists, edit histories, source
 * contacts, cities, topics, weather and emoji groups, and turns the answers into model objects.
 * Most request methods start from ServerApi.baseRequest, add their own fields, and pass the body
 * with a script name to ServerApi.call. The answer string is then read with ServerApi.object or
 * ServerApi.array and opt getters, so a missing field becomes 0 or "" instead of throwing. Writes
 * that need no answer go through inBackground and return at once. The other calls block the
 * calling thread until ServerApi.call returns. Several methods only forward to ServerApi or
 * NewsApi.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.GroupeEmoji;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Notification;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.models.UserContent;
import com.example.hmo.bns.models.Weather;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The social side of the backend: follows, likes and likers, people lists, edit histories, source
 * contacts, weather and emojis. Requests go through ServerApi's transport.
 */
public abstract class ApiClient {

    public static volatile boolean cacheEnabled = true;
    public static volatile boolean enabled = true;
    public static volatile boolean initialized = true;
    public static volatile boolean ready = true;

    /**
     * Hands all four arguments unchanged to ServerApi.postServerData. postJson and post below make
     * the same call, so all three return the same result for the same input.
     */
    public static String postServerData(String url, JSONObject body, Boolean useCache, int timeoutSec) throws IOException {
        return ServerApi.postServerData(url, body, useCache, timeoutSec);
    }

    public static String postJson(String url, JSONObject body, Boolean useCache, int timeoutSec) throws IOException {
        return ServerApi.postServerData(url, body, useCache, timeoutSec);
    }

    public static String post(String url, JSONObject body, Boolean useCache, int timeoutSec) throws IOException {
        return ServerApi.postServerData(url, body, useCache, timeoutSec);
    }

    /**
     * Forwards to ServerApi.requestApi with the same context, script name, body and cache flag.
     */
    public static JSONObject requestApi(Context context, String script, JSONObject body, boolean useCache) {
        return ServerApi.requestApi(context, script, body, useCache);
    }

    /**
     * Each call starts its own thread and sends with the cache flag false and 15 as the last
     * argument. Any exception from the request is swallowed, so the caller learns nothing of a
     * failure. Two requests started one after the other run on separate threads with no set order
     * between them.
     */
    private static void inBackground(String name, JSONObject body) {
        new Thread(() -> {
            try {
                ServerApi.call(name, body, false, 15);
            } catch (Exception ignored) {
            }
        }).start();
    }

    // ---- follows and likes ------------------------------------------------------------------

    public static void followTopic(Context context, Topic topic, boolean followed) {
        // The catch covers only building the body. A failed send is swallowed inside
        // inBackground's thread instead.
        try {
            JSONObject body = ServerApi.baseRequest(context);
            body.put("topic", topic.getId());
            // The boolean is sent as 1 for follow and 0 for unfollow.
            body.put("follow", followed ? 1 : 0);
            inBackground("followTopic", body);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Always sends follow 1. No unfollow request is built here.
     */
    public static void followCity(Context context, City city) {
        try {
            JSONObject body = ServerApi.baseRequest(context);
            body.put("city", city.getId());
            body.put("follow", 1);
            inBackground("followCity", body);
        } catch (JSONException ignored) {
        }
    }

    /** Follows (true) or unfollows a story; answers whether the backend took it. */
    public static Boolean setStoryFollow(Context context, int storyId, boolean followed) throws JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("story", storyId);
        body.put("follow", followed ? 1 : 0);
        // An answer with "ok" equal to 1 gives true. Any other value, or no "ok" field (optInt
        // gives 0), gives false. A JSONException while building the body is not caught and reaches
        // the caller.
        try {
            return ServerApi.object(ServerApi.call("setStoryFollow", body, false, 15)).optInt("ok") == 1;
        } catch (IOException e) {
            // The server was not reached: the story is not followed.
            return Boolean.FALSE;
        }
    }

    /** Sends a friend request (1) or cancels it (0); answers the backend's code. */
    public static int sendFollowRequest(int follow, Context context, Object target) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("follow", follow);
        // A User sends its public key. Any other target is turned into text with String.valueOf,
        // so a String key passes through as it is and null becomes "null".
        body.put("u_public_key", target instanceof User ? ((User) target).getPublickey() : String.valueOf(target));
        try {
            // The answer is trimmed before parsing, so "1\n" gives 1. A non-numeric answer gives 0
            // through the catch below, and an IOException reaches the caller.
            return Integer.parseInt(ServerApi.call("sendFollowRequest", body, false, 15).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void likeNews(int like, Context context, int newsId) {
        try {
            JSONObject body = ServerApi.baseRequest(context);
            body.put("like", like);
            body.put("news", newsId);
            inBackground("likeNews", body);
        } catch (JSONException ignored) {
        }
    }

    /** The users who reacted (reactionType) to a comment, after the ones already listed. */
    public static ArrayList<User> getCommentLikers(Context context, Comment comment, int reactionType, ArrayList shown) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("comment", comment.getId());
        body.put("type", reactionType);
        // Only the count of users already listed is sent, as an offset. For example, 20 shown
        // users sends 20, and a null list sends 0.
        body.put("shown", shown == null ? 0 : shown.size());
        return ServerApi.parseUsers(ServerApi.call("getCommentLikers", body, false, 15));
    }

    public static ArrayList<User> getPostCommentLikers(PostComment comment, int reactionType, ArrayList shown) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(null);
        body.put("comment", comment.getId());
        body.put("type", reactionType);
        // The same offset rule as getCommentLikers, but for comments on a user post and without a
        // context.
        body.put("shown", shown == null ? 0 : shown.size());
        return ServerApi.parseUsers(ServerApi.call("getPostCommentLikers", body, false, 15));
    }

    public static ArrayList<User> fetchUsersWhoLikedPost(UserContent post, int page) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(null);
        body.put("post", post.getId());
        // Paging here uses a page number rather than a count of users already shown.
        body.put("page", page);
        return ServerApi.parseUsers(ServerApi.call("fetchUsersWhoLikedPost", body, false, 15));
    }

    // ---- people -----------------------------------------------------------------------------

    public static ArrayList<User> searchTagUsers(Context context, String query) throws IOException, JSONException {
        // Forwards to NewsApi.searchTagUsers with the same arguments.
        return NewsApi.searchTagUsers(context, query);
    }

    /**
     * user must be non-null, since its public key is read before any request is made.
     */
    public static ArrayList<User> fetchFollowersOrFollowing(User user, int page) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(null);
        body.put("u_public_key", user.getPublickey());
        body.put("page", page);
        ArrayList<User> users = ServerApi.parseUsers(ServerApi.call("fetchFollowersOrFollowing", body, false, 15));
        // a row with name and follow button each (the parser's type 7 is a face in a photo pile)
        for (User u : users) u.setType(0);
        return users;
    }

    public static ArrayList<User> fetchFriends(Context context, User user, int page) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        // A null user sends an empty public key instead of throwing.
        body.put("u_public_key", user == null ? "" : user.getPublickey());
        body.put("page", page);
        ArrayList<User> users = ServerApi.parseUsers(ServerApi.call("fetchFriends", body, false, 15));
        // a status row with name that opens the chat (the parser's type 7 is a face in a photo pile)
        for (User u : users) u.setType(4);
        return users;
    }

    public static ArrayList<User> searchFriends(Context context, String query) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("q", query);
        ArrayList<User> users = ServerApi.parseUsers(ServerApi.call("searchFriends", body, false, 15));
        // Every result gets view type 4, the same row type that fetchFriends sets.
        for (User u : users) u.setType(4);
        return users;
    }

    public static User fetchUserById(User user) throws IOException, JSONException {
        // Forwards to ServerApi.fetchUserById.
        return ServerApi.fetchUserById(user);
    }

    /** The friend request behind a notification, with the requesting user. */
    public static Notification fetchNotificationProfile(Context context, User user) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("u_public_key", user.getPublickey());
        // Each field below falls back to 0, "" or false when the answer lacks it. seen is true
        // only for the value 1.
        JSONObject answer = ServerApi.object(ServerApi.call("fetchNotificationProfile", body, false, 15));
        Notification notification = new Notification();
        notification.setId(answer.optInt("id"));
        notification.setType(answer.optInt("type"));
        notification.setText(answer.optString("text", ""));
        notification.setTime(answer.optString("time", ""));
        notification.setSeen(answer.optInt("seen") == 1);
        JSONObject from = answer.optJSONObject("user");
        // When the answer carries no "user" object, the user passed in is attached to the
        // notification instead.
        notification.setUser(from != null ? BnAdUtils.parseUser(from) : user);
        return notification;
    }

    // ---- edit histories ---------------------------------------------------------------------

    private static ArrayList<CommentHistoryEntry> commentHistory(String name, JSONObject body) throws IOException {
        // Shared by both comment history calls. Entries keep the answer's order. Array items that
        // are not objects are skipped, and a missing text or time becomes "".
        ArrayList<CommentHistoryEntry> entries = new ArrayList<>();
        JSONArray items = ServerApi.array(ServerApi.call(name, body, false, 15));
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) continue;
            CommentHistoryEntry entry = new CommentHistoryEntry();
            entry.text = item.optString("text", "");
            entry.timestamp = item.optString("time", "");
            entries.add(entry);
        }
        return entries;
    }

    public static ArrayList<CommentHistoryEntry> fetchCommentHistory(Context context, Comment comment) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("comment", comment.getId());
        return commentHistory("fetchCommentHistory", body);
    }

    public static ArrayList<CommentHistoryEntry> fetchPostCommentHistory(Context context, PostComment comment) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("comment", comment.getId());
        return commentHistory("fetchPostCommentHistory", body);
    }

    public static ArrayList<PostHistoryItem> getPostHistory(Context context, News news) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        // Uses the id of the news item's attached content when there is one, and the news id
        // otherwise.
        body.put("post", news.getContent() != null ? news.getContent().getId() : news.getId());
        ArrayList<PostHistoryItem> entries = new ArrayList<>();
        // Parsed the same way as commentHistory, but into PostHistoryItem entries.
        JSONArray items = ServerApi.array(ServerApi.call("getPostHistory", body, false, 15));
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) continue;
            PostHistoryItem entry = new PostHistoryItem();
            entry.text = item.optString("text", "");
            entry.timestamp = item.optString("time", "");
            entries.add(entry);
        }
        return entries;
    }

    // ---- sources, cities, topics, weather, emojis ---------------------------------------------

    /** name, icon, type (1: link), value. */
    public static ArrayList<SourceContact> getSourceContacts(Context context, Source source) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("source", source.getId());
        ArrayList<SourceContact> contacts = new ArrayList<>();
        // One of the few calls here sent with the cache flag true.
        JSONArray items = ServerApi.array(ServerApi.call("getSourceContacts", body, true, 15));
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) continue;
            SourceContact contact = new SourceContact();
            contact.name = item.optString("name", "");
            // The answer's "icon" field is kept in contact.url.
            contact.url = item.optString("icon", "");
            contact.type = item.optInt("type");
            contact.value = item.optString("value", "");
            contacts.add(contact);
        }
        return contacts;
    }

    public static ArrayList<City> getCities(Context context, int page, String query) throws IOException, JSONException {
        // Forwards to ServerApi.searchCities with the given page and query.
        return ServerApi.searchCities(context, page, query);
    }

    /** The towns matching the query, each shown as a row of the given view type (2: a row to select). */
    public static ArrayList<City> searchCities(Context context, int viewType, String query) throws IOException, JSONException {
        // Always asks for page 0, so only the first page of matches is returned. The view type is
        // then set on every city.
        ArrayList<City> cities = ServerApi.searchCities(context, 0, query);
        for (City city : cities) city.setViewType(viewType);
        return cities;
    }

    public static ArrayList<Topic> fetchFollowedTopics(Context context, int page, int loaded, int type) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("page", page);
        body.put("loaded", loaded);
        body.put("type", type);
        ArrayList<Topic> topics = new ArrayList<>();
        // page, loaded and type are sent as given. Items that are not objects are skipped, and
        // each object is parsed by ServerApi.parseTopic.
        JSONArray items = ServerApi.array(ServerApi.call("fetchFollowedTopics", body, false, 15));
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null) topics.add(ServerApi.parseTopic(item));
        }
        return topics;
    }

    /** Sends the confirmed topic choice in the background. */
    public static void confirmTopic(Activity activity) {
        // The body holds only what baseRequest puts in. No put is called, so there is no
        // JSONException to catch.
        inBackground("confirmTopic", ServerApi.baseRequest(activity));
    }

    /** Sends the followed topics in the background. */
    public static void syncTopics(Context context) {
        try {
            JSONObject body = ServerApi.baseRequest(context);
            // Reads up to 1000 followed topics from the local database. Each element is cast to
            // Topic, and a ClassCastException is not caught here.
            ArrayList topics = AppDatabase.getFollowedTopics(1000, Boolean.TRUE);
            StringBuilder ids = new StringBuilder();
            for (Object topic : topics) {
                // A comma goes before every id except the first. For example, ids 3, 7 and 12 give
                // "3,7,12", and an empty list sends "".
                if (ids.length() > 0) ids.append(',');
                ids.append(((Topic) topic).getId());
            }
            body.put("topics", ids.toString());
            inBackground("syncTopics", body);
        } catch (JSONException ignored) {
        }
    }

    public static void startBackgroundThread(Context context) {
        // Forwards to ServerApi.startBackgroundThread.
        ServerApi.startBackgroundThread(context);
    }

    /** The forecast days of a place (time, icon, summary, temperatures), each a weather cell (News type 21). */
    public static ArrayList<News> fetchWeatherNews(Context context, String location) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("location", location);
        ArrayList<News> days = new ArrayList<>();
        // Sent with the cache flag true. Missing values become "".
        JSONArray items = ServerApi.array(ServerApi.call("fetchWeatherNews", body, true, 15));
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) continue;
            Weather day = new Weather();
            day.setTime(item.optString("time", ""));
            day.setIcon(item.optString("icon", ""));
            day.setSummary(item.optString("summary", ""));
            day.setTemperature(item.optString("temperature", ""));
            day.setTemperatureMax(item.optString("temperature_max", ""));
            day.setTemperatureMin(item.optString("temperature_min", ""));
            // Each day's Weather is wrapped in a new City, which is set as the local city of a
            // News cell of view type 21. So a three-day answer gives three cells.
            City city = new City();
            city.setWeather(day);
            News cell = new News();
            cell.setViewType(21);
            cell.setLocal(city);
            days.add(cell);
        }
        return days;
    }

    /** id, name, icon, color. */
    public static ArrayList<GroupeEmoji> loadGroupeEmojis(Context context) throws IOException {
        ArrayList<GroupeEmoji> groups = new ArrayList<>();
        // Sent with the cache flag true. Items that are not objects are skipped, and missing
        // fields become 0 or "".
        JSONArray items = ServerApi.array(ServerApi.call("loadGroupeEmojis", ServerApi.baseRequest(context), true, 15));
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) continue;
            GroupeEmoji group = new GroupeEmoji();
            group.setId(item.optInt("id"));
            group.setNamegroupe(item.optString("name", ""));
            group.setIcongroupe(item.optString("icon", ""));
            group.setColorgroupe(item.optString("color", ""));
            groups.add(group);
        }
        return groups;
    }

    public static String uploadCommentImage(String base64) throws IOException, JSONException {
        // Forwards the base64 text to NewsApi.uploadCommentImage and returns its answer.
        return NewsApi.uploadCommentImage(base64);
    }

    public static Review parseReview(JSONObject json) {
        // Forwards to NewsApi.parseReview.
        return NewsApi.parseReview(json);
    }
}
