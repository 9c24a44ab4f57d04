/*
 * Builds JSON request bodies for the news backend and turns its text answers into model objects.
 * Most request methods start from ServerApi.baseRequest, add their own keys, and send them through
 * ServerApi.call under a named action with a cache flag and a timeout. The answer is then parsed
 * by a ServerApi parser or a private helper here. Reactions and shares are sent on a new thread
 * and return at once. The other request methods run on the caller's thread, and their IOException
 * or JSONException reaches the caller.
 */
package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.AddComment;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.CountryModel;
import com.example.hmo.bns.models.DailyDebate;
import com.example.hmo.bns.models.Edition;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Schedule;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.models.UserContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The news side of the backend: feeds, article details, sources, topics, editions and countries,
 * reactions, comments and the daily debate. Requests go through ServerApi's transport.
 */
public abstract class NewsApi {

    /** Callers set and read it around their requests; the backend answers every call afresh. */
    public static volatile boolean cacheEnabled = true;

    /**
     * postServerData, postJson and post are identical passthroughs to ServerApi.postServerData;
     * callers may use any of the three names.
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
     * Takes a script name rather than an action name; fetchDebateDetails uses it and reads the ok
     * flag of the answer.
     */
    public static JSONObject requestApi(Context context, String script, JSONObject body, boolean useCache) {
        return ServerApi.requestApi(context, script, body, useCache);
    }

    // ---- news -------------------------------------------------------------------------------

    public static ArrayList<News> fetchNews(Context context, int count, ArrayList<News> shown, boolean refresh, Object filter) throws IOException, JSONException {
        // Only the count of already shown items is sent, not their ids: a list of 12 shown news
        // sends shown = 12, and a null list sends 0.
        JSONObject body = ServerApi.baseRequest(context);
        body.put("count", count);
        body.put("shown", shown == null ? 0 : shown.size());
        body.put("refresh", refresh ? 1 : 0);
        // String.valueOf turns a null filter into the text "null", so the backend receives that
        // word rather than an empty value.
        body.put("filter", String.valueOf(filter));
        // Feed lists pass the cache flag true and a 20 second timeout; single-article and action
        // calls below pass false.
        return ServerApi.parseNewsList(ServerApi.call("fetchNews", body, true, 20));
    }

    /** The full article (text, counts, source, topic). */
    public static News fetchNewsDetails(int newsId, Context context, boolean fromNotification, boolean fromDeepLink) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("news", newsId);
        // Booleans travel as 1 or 0: opening from a notification sends notif = 1 and deeplink = 0.
        body.put("notif", fromNotification ? 1 : 0);
        body.put("deeplink", fromDeepLink ? 1 : 0);
        // ServerApi.object parses the answer text into one JSONObject before parseNews maps it to
        // a News.
        return ServerApi.parseNews(ServerApi.object(ServerApi.call("fetchNewsDetails", body, false, 20)));
    }

    public static ArrayList<News> loadRelatedNews(Context context, ArrayList shown, Object offset, Object count, Object sort, Object flag, Object query, Object title) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("shown", shown == null ? 0 : shown.size());
        // All six loose arguments are stringified, so an Integer offset of 20 is sent as "20" and
        // any null is sent as "null".
        body.put("offset", String.valueOf(offset));
        body.put("count", String.valueOf(count));
        body.put("sort", String.valueOf(sort));
        body.put("flag", String.valueOf(flag));
        body.put("q", String.valueOf(query));
        body.put("title", String.valueOf(title));
        return ServerApi.parseNewsList(ServerApi.call("loadRelatedNews", body, true, 20));
    }

    public static ArrayList<News> fetchSearchNews(Context context, String query, ArrayList shown) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("q", query);
        body.put("shown", shown == null ? 0 : shown.size());
        return ServerApi.parseNewsList(ServerApi.call("fetchSearchNews", body, true, 20));
    }

    public static ArrayList<News> loadSourceNews(Context context, ArrayList shown, String query, Source source) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        // source must be non-null because its id is read directly, while a null query is sent as
        // an empty string.
        body.put("source", source.getId());
        body.put("q", query == null ? "" : query);
        body.put("shown", shown == null ? 0 : shown.size());
        return ServerApi.parseNewsList(ServerApi.call("loadSourceNews", body, true, 20));
    }

    /**
     * Unlike loadSourceNews, this takes the source by id and sends an explicit page number next to
     * the shown count.
     */
    public static ArrayList<News> fetchSourceNews(Context context, int sourceId, ArrayList shown, int page) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("source", sourceId);
        body.put("page", page);
        body.put("shown", shown == null ? 0 : shown.size());
        return ServerApi.parseNewsList(ServerApi.call("fetchSourceNews", body, true, 20));
    }

    public static ArrayList<News> fetchSourceNewsByType(Context context, ArrayList shown, int sourceId, int topicId) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("source", sourceId);
        // Narrows a source's news to one topic by sending both ids.
        body.put("topic", topicId);
        body.put("shown", shown == null ? 0 : shown.size());
        return ServerApi.parseNewsList(ServerApi.call("fetchSourceNewsByType", body, true, 20));
    }

    /** A post with its text, shown as a news item. */
    public static News fetchPost(Context context, int postId) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("post", postId);
        return ServerApi.parseNews(ServerApi.object(ServerApi.call("fetchPost", body, false, 20)));
    }

    public static ArrayList<News> loadMyPosts(Context context, ArrayList shown) throws IOException, JSONException {
        // Delegates fully to ServerApi; no body is built here.
        return ServerApi.loadMyPosts(context, shown);
    }

    /** Posts of the people the user follows and who follow the user. */
    public static ArrayList<News> getFollowersAndFollowing(Context context) throws IOException {
        // Sends only the base request, with no extra keys.
        return ServerApi.parseNewsList(ServerApi.call("getFollowersAndFollowing", ServerApi.baseRequest(context), true, 20));
    }

    // ---- sources, topics, editions ------------------------------------------------------------

    public static Source fetchSource(int sourceId) throws IOException, JSONException {
        // Needs no Context: baseRequest is called with null, as in the two upload methods below.
        JSONObject body = ServerApi.baseRequest(null);
        body.put("source", sourceId);
        return ServerApi.parseSource(ServerApi.object(ServerApi.call("fetchSource", body, true, 15)));
    }

    public static Topic fetchTopic(Context context, int topicId) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("topic", topicId);
        return ServerApi.parseTopic(ServerApi.object(ServerApi.call("fetchTopic", body, true, 15)));
    }

    /**
     * Shared by the three topic calls. Entries of the answer array that are not JSON objects are
     * skipped, so an array [{...}, 5] yields one Topic.
     */
    private static ArrayList<Topic> topics(String answer) {
        ArrayList<Topic> topics = new ArrayList<>();
        JSONArray items = ServerApi.array(answer);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null) topics.add(ServerApi.parseTopic(item));
        }
        return topics;
    }

    /** The topics under a topic (0: the edition's), after the ones already loaded. */
    public static ArrayList<Topic> fetchTopics(Context context, int parentId, int loaded, int type) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("topic", parentId);
        body.put("loaded", loaded);
        body.put("type", type);
        // parentId, loaded and type go out as JSON numbers under the keys topic, loaded and type.
        return topics(ServerApi.call("fetchTopics", body, true, 15));
    }

    public static ArrayList<Topic> loadTopics(Context context) throws IOException {
        return topics(ServerApi.call("loadTopics", ServerApi.baseRequest(context), true, 15));
    }

    public static ArrayList<Topic> fetchFollowedTopics(Context context) throws IOException {
        // Passes the cache flag false, while loadTopics and fetchTopics pass true.
        return topics(ServerApi.call("fetchFollowedTopics", ServerApi.baseRequest(context), false, 15));
    }

    /** id, name, icon, description. */
    private static ArrayList<Edition> editions(String answer) {
        // Missing fields fall back to id 0 and empty strings, so an entry {"id":3} still yields an
        // Edition whose name is "".
        ArrayList<Edition> editions = new ArrayList<>();
        JSONArray items = ServerApi.array(answer);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) continue;
            Edition edition = new Edition();
            edition.setId(item.optInt("id"));
            edition.setName(item.optString("name", ""));
            edition.setIcon(item.optString("icon", ""));
            edition.setDescription(item.optString("description", ""));
            editions.add(edition);
        }
        return editions;
    }

    /** The editions (languages) of a country. */
    public static ArrayList<Edition> fetchEditions(Context context, String countryCode) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        // fetchEditions and fetchLanguages share the editions parser; only this one filters by
        // country code.
        body.put("countrycode", countryCode);
        return editions(ServerApi.call("fetchEditions", body, true, 15));
    }

    public static ArrayList<Edition> fetchLanguages(Context context) throws IOException {
        return editions(ServerApi.call("fetchLanguages", ServerApi.baseRequest(context), true, 15));
    }

    /** The countries as rows of CountryModel.countryData: id, edition, code, many, title, flag, languages. */
    public static ArrayList<CountryModel> fetchCountries(String languageCode) throws IOException, JSONException {
        // Built from a fresh JSONObject rather than baseRequest, so only the language code is
        // sent.
        JSONObject body = new JSONObject();
        body.put("lang", languageCode);
        ArrayList<CountryModel> countries = new ArrayList<>();
        JSONArray items = ServerApi.array(ServerApi.call("fetchCountries", body, true, 15));
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) continue;
            // The fields are packed into a String array in the fixed order parseCountry reads.
            // many defaults to "0" and languages to empty; other missing fields come back from
            // optString as empty strings.
            CountryModel country = CountryModel.parseCountry(new String[]{item.optString("id"), item.optString("edition"),
                    item.optString("code"), item.optString("many", "0"), item.optString("title"), item.optString("flag"),
                    item.optString("languages", "")});
            // A null from parseCountry drops that row instead of adding a null to the list.
            if (country != null) countries.add(country);
        }
        return countries;
    }

    /** The city of an IP address. */
    public static City getCity(String ip) throws IOException, JSONException {
        // Like fetchCountries, sends only the ip key and no base request fields.
        JSONObject body = new JSONObject();
        body.put("ip", ip);
        return ServerApi.parseCity(ServerApi.object(ServerApi.call("getCity", body, true, 15)));
    }

    public static City fetchCityByLocation(Context context, City located) throws IOException, JSONException {
        return ServerApi.fetchCityByLocation(context, located);
    }

    // ---- sport ------------------------------------------------------------------------------

    /** The game with its current score and state. */
    public static Schedule fetchMatchDetails(Context context, Schedule game) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        // game must be non-null: its match id selects the game, and the same object is updated and
        // returned.
        body.put("match", game.getMatchId());
        JSONObject answer = ServerApi.object(ServerApi.call("fetchMatchDetails", body, false, 15));
        // Each field is overwritten only when the answer carries it, so keys absent from a reply
        // keep the game's earlier values. The three flags count as true only when equal to 1.
        if (answer.has("home_score")) game.setHomeScore(answer.optInt("home_score"));
        if (answer.has("away_score")) game.setAwayScore(answer.optInt("away_score"));
        if (answer.has("has_stats")) game.setHasStats(answer.optInt("has_stats") == 1);
        if (answer.has("has_lineup")) game.setHasLineup(answer.optInt("has_lineup") == 1);
        if (answer.has("has_livetext")) game.setHasLiveText(answer.optInt("has_livetext") == 1);
        return game;
    }

    public static JSONObject getMatchStats(Context context, Schedule game) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("match", game.getMatchId());
        // Returns the raw stats object for the caller to read.
        return ServerApi.object(ServerApi.call("getMatchStats", body, true, 15));
    }

    // ---- reactions and comments ---------------------------------------------------------------

    private static void react(String name, int kind, Context context, int newsId) {
        // The body is built on the calling thread, where the Context is used; the thread only adds
        // the two keys and sends them.
        final JSONObject body = ServerApi.baseRequest(context);
        // A new thread is started for each reaction and never joined. The method returns at once,
        // and any network or JSON error is dropped silently, so the caller never learns whether
        // the call succeeded.
        new Thread(() -> {
            try {
                body.put("kind", kind);
                body.put("news", newsId);
                ServerApi.call(name, body, false, 15);
            } catch (Exception ignored) {
            }
        }).start();
    }

    /** Likes (1) or dislikes (0) an article. */
    public static void sendReaction(int kind, Context context, int newsId) {
        react("sendReaction", kind, context, newsId);
    }

    public static void removeReaction(int kind, Context context, int newsId) {
        // Sends the same two keys under a different action, so kind selects which reaction is
        // taken back.
        react("removeReaction", kind, context, newsId);
    }

    public static void sendShare(Context context, int newsId) {
        // Shares reuse react with kind fixed at 0; only the action name sets them apart from a
        // dislike.
        react("sendShare", 0, context, newsId);
    }

    private static AddComment addComment(JSONObject answer) {
        // Missing ints become 0 and missing strings become empty. The four boolean flags are true
        // only when the value is exactly 1.
        AddComment result = new AddComment();
        result.setIdcomment(answer.optInt("idcomment"));
        result.setBadword(answer.optInt("badword"));
        result.setStop(answer.optInt("stop"));
        result.setLockedaccount(answer.optInt("lockedaccount"));
        result.setIsbanneduser(answer.optInt("isbanneduser") == 1);
        result.setIsspamuser(answer.optInt("isspamuser") == 1);
        result.setTokeninCorrect(answer.optInt("tokenincorrect") == 1);
        result.setMessage(answer.optString("message", ""));
        result.setDuration(answer.optString("duration", ""));
        // guest is set only when the key is present, leaving the AddComment's own default
        // otherwise. guest_why, by contrast, always becomes at least an empty string.
        if (answer.has("guest")) result.setGuest(answer.optString("guest", ""));
        result.setGuestWhy(answer.optString("guest_why", ""));
        result.setGuestPid(answer.optInt("guest_pid"));
        return result;
    }

    /** Sends a comment (or a reply) on an article; answers the backend's verdict. */
    public static AddComment sendComment(String text, News news, Context context, int mentionIndex, int replyTo, Object image, Object attached, int pending) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("news", news.getId());
        body.put("comment", text);
        body.put("mention", mentionIndex);
        body.put("reply_to", replyTo);
        body.put("image", image == null ? "" : String.valueOf(image));
        body.put("attached", attached == null ? "" : String.valueOf(attached));
        body.put("pending", pending);
        // With no stored token the request goes out as a guest: every key of the guest credentials
        // is copied in, replacing any earlier key of the same name.
        if (ServerApi.token(context).isEmpty()) {
            JSONObject guest = GuestCommentHelper.guestCredentials(context);
            java.util.Iterator<String> keys = guest.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                body.put(key, guest.get(key));
            }
        }
        JSONObject answer = ServerApi.object(ServerApi.call("sendComment", body, false, 20));
        // The answer is passed to GuestCommentHelper.storeCredentials before being parsed, for
        // signed-in senders too.
        GuestCommentHelper.storeCredentials(context, answer);
        return addComment(answer);
    }

    /**
     * The post comment variant adds no guest credentials and no image, attached or pending fields;
     * a null quoted becomes an empty string.
     */
    public static AddComment sendPostComment(String text, UserContent post, Context context, int mentionStart, int replyTo, Object quoted) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("post", post.getId());
        body.put("comment", text);
        body.put("mention", mentionStart);
        body.put("reply_to", replyTo);
        body.put("quoted", quoted == null ? "" : String.valueOf(quoted));
        return addComment(ServerApi.object(ServerApi.call("sendPostComment", body, false, 20)));
    }

    public static ArrayList<User> searchTagUsers(Context context, String query) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(context);
        body.put("q", query);
        // The raw answer text goes straight to ServerApi.parseUsers.
        return ServerApi.parseUsers(ServerApi.call("searchTagUsers", body, true, 15));
    }

    /** Uploads a base64 image; answers its URL. */
    public static String uploadCommentImage(String base64) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(null);
        body.put("image", base64);
        // Uploads use a 60 second timeout, three times the 20 given to feeds, and the trimmed
        // answer text is returned as the URL.
        return ServerApi.call("uploadCommentImage", body, false, 60).trim();
    }

    public static String uploadTicketImage(String base64, String email) throws IOException, JSONException {
        JSONObject body = ServerApi.baseRequest(null);
        body.put("image", base64);
        // The same upload as uploadCommentImage, with the email added to the body.
        body.put("email", email);
        return ServerApi.call("uploadTicketImage", body, false, 60).trim();
    }

    // ---- daily debate -----------------------------------------------------------------------

    /** id, news_id, question, yes_label, no_label, news_title, news_image, day, yes, no, total, closed, mine. */
    public static DailyDebate parseDailyDebate(JSONObject json) {
        DailyDebate debate = new DailyDebate();
        // A null json yields a DailyDebate with default fields rather than null.
        if (json == null) return debate;
        debate.id = json.optInt("id");
        debate.newsId = json.optInt("news_id");
        debate.question = json.optString("question", "");
        debate.yesLabel = json.optString("yes_label", "");
        debate.noLabel = json.optString("no_label", "");
        debate.newsTitle = json.optString("news_title", "");
        debate.newsImage = json.optString("news_image", "");
        debate.day = json.optString("day", "");
        debate.yes = json.optInt("yes");
        debate.no = json.optInt("no");
        // total falls back to yes + no when the key is absent: yes 7, no 5 and no total key give
        // 12.
        debate.total = json.optInt("total", debate.yes + debate.no);
        // closed is true only for 1, while mine is kept as the raw int.
        debate.closed = json.optInt("closed") == 1;
        debate.mine = json.optInt("mine");
        return debate;
    }

    public static DailyDebate fetchDebateDetails(Context context, int debateId) throws JSONException {
        JSONObject json = requestApi(context, "dailyDebate.php", new JSONObject().put("action", "get").put("id", debateId), false);
        // Returns null unless the answer's ok field is exactly 1; if ok is 1 but the debate object
        // is missing, parseDailyDebate returns an empty DailyDebate.
        return json.optInt("ok") == 1 ? parseDailyDebate(json.optJSONObject("debate")) : null;
    }

    /** agree / disagree / unsure counts, the total and the user's own stance (1..3). */
    public static void fillVoteCounts(UserStateCounters counters, JSONObject stance) {
        // A null stance leaves every counter untouched.
        if (stance == null) return;
        counters.stateOneCount = stance.optInt("agree");
        counters.stateTwoCount = stance.optInt("disagree");
        counters.stateThreeCount = stance.optInt("unsure");
        // total defaults to the sum of the three counts: agree 3, disagree 2, unsure 1 and no
        // total key give 6.
        counters.total = stance.optInt("total", counters.stateOneCount + counters.stateTwoCount + counters.stateThreeCount);
        counters.state = stance.optInt("mine");
    }

    public static Review parseReview(JSONObject json) {
        // json must be non-null here, because it is read without a check.
        Review review = new Review();
        review.id = json.optInt("id");
        // A JSON null error and a missing one both become "", so an empty string means no error
        // was reported.
        review.error = json.isNull("error") ? "" : json.optString("error", "");
        return review;
    }

    public static void fillCommentDraft(DebateSide side, JSONObject json) {
        // Null leaves side unchanged. Otherwise id, title and subtitle are all overwritten, and
        // missing ones become 0 or an empty string.
        if (json == null) return;
        side.id = json.optInt("id");
        side.title = json.optString("title", "");
        side.subtitle = json.optString("subtitle", "");
    }
}
