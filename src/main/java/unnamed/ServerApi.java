/*
 * Wraps the app's HTTP backend: each request is a JSON object POSTed by postServerData, which
 * copies the shared OkHttp client with one timeout, runs the call synchronously on the calling
 * thread and returns the answer body as text. Most typed calls start from baseRequest (the user's
 * key, edition and country), add their own fields, post through call to API_BASE plus the name and
 * ".php", then turn the text into JSON with array or object, both of which fall back to empty JSON
 * when the text does not parse. The parse methods map that JSON onto the app's models, reading
 * every key with a default, so a missing key leaves a zero, false or empty value instead of
 * throwing. The background senders build their body on the caller's thread, post it from a new
 * Thread and drop any failure. requestApi is the only method here that writes shared state,
 * keeping config answers in cachedConfig.
 */
package unnamed;

import android.content.Context;
import android.os.StrictMode;

import com.example.hmo.bns.CityHubActivity;
import com.example.hmo.bns.Globals;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.Conversation;
import com.example.hmo.bns.models.LinkMetaData;
import com.example.hmo.bns.models.MessageAttachment;
import com.example.hmo.bns.models.MessageTicket;
import com.example.hmo.bns.models.Messaging;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.models.Schedule;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.models.Ticket;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.models.UserContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's backend: every call POSTs its JSON object (application/json; charset=utf-8) to a
 * data/gen03 URL, after UrlBuilder.serverUrl applied the server setting, and hands back the answer
 * body as text. The typed calls below build their request, post it and read the answer into the
 * app's models (news, sources, topics, cities, users, comments, tickets, messages). Calls whose
 * URL the app never spelled out go to {@link #API_BASE} plus the call's name.
 */
public abstract class ServerApi {

    /**
     * Content type of every request body; the JSON text is sent as UTF-8.
     */
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /** Base of the calls named only by their method: API_BASE + name + ".php". */
    public static final String API_BASE = "https://api.newsapp.example/data/gen03/v16/";

    /** Read by callers before a request (a static-initialisation touch of this class). */
    public static volatile boolean cacheEnabled = true;
    public static volatile boolean enabled = true;
    public static volatile boolean initialized = true;
    /** The last config answer of requestApi("config...") callers read. */
    public static volatile JSONObject cachedConfig = new JSONObject();

    // ---- transport --------------------------------------------------------------------------

    /**
     * POSTs {@code body} to {@code url} and returns the answer body. {@code useCache} is the
     * callers' hint that the answer may be reused; the backend answers every call afresh.
     */
    public static String postServerData(String url, JSONObject body, Boolean useCache, int timeoutSec) throws IOException {
        // Network calls may come from the main thread, as with postMultipart.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        // A zero or negative timeout means 20 seconds: 0 gives 20, 15 stays 15.
        int timeout = timeoutSec > 0 ? timeoutSec : 20;
        // newBuilder keeps the shared client's setup and sets connect, read and write timeouts to
        // the same number of seconds for this one call only.
        OkHttpClient client = AppSettings.httpClient.newBuilder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .build();
        // The address passes through UrlBuilder.serverUrl first, and a null body goes out as the
        // empty object "{}".
        Request request = new Request.Builder()
                .url(UrlBuilder.serverUrl(url))
                .post(RequestBody.create(body == null ? "{}" : body.toString(), JSON))
                .build();
        // execute blocks until the answer arrives; network failures and timeouts leave as
        // IOException, and try-with-resources closes the response so its connection is released.
        // The HTTP status is not read here, so callers get whatever body the server sends.
        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            // A response without a body gives "" rather than null.
            return responseBody == null ? "" : responseBody.string();
        }
    }

    /**
     * Callers passing a primitive boolean, call among them, reach this overload and are boxed into
     * the Boolean one; useCache is never read on the way, so it does not change the request.
     */
    public static String postServerData(String url, JSONObject body, boolean useCache, int timeoutSec) throws IOException {
        return postServerData(url, body, Boolean.valueOf(useCache), timeoutSec);
    }

    /**
     * post, postJson and postRequest are plain aliases of postServerData with the same arguments,
     * result and exceptions.
     */
    public static String post(String url, JSONObject body, Boolean useCache, int timeoutSec) throws IOException {
        return postServerData(url, body, useCache, timeoutSec);
    }

    public static String postJson(String url, JSONObject body, Boolean useCache, int timeoutSec) throws IOException {
        return postServerData(url, body, useCache, timeoutSec);
    }

    public static String postRequest(String url, JSONObject body, Boolean useCache, int timeoutSec) throws IOException {
        return postServerData(url, body, useCache, timeoutSec);
    }

    /**
     * Posts to a call named by its script ("localPing.php") under API_BASE, with the signed-in user's
     * key, and returns the answer as an object; never null (an empty object when the answer is not one).
     */
    public static JSONObject requestApi(Context context, String script, JSONObject body, boolean useCache) {
        // Every failure below, from reading the user to posting or parsing, is caught, and the
        // method then returns an empty object.
        try {
            // The callers send only the call's own fields: the signed-in user's key goes with each.
            String key = body != null && !body.has("token") ? token(context) : "";
            // An anonymous user's empty key is left out, so the body gets no "token" field at all.
            if (!key.isEmpty()) {
                body.put("token", key);
            }
            // Unlike call, nothing is appended here: the script name must carry its own ".php".
            String answer = postServerData(API_BASE + script, body, useCache, 15);
            // Only an object answer is accepted: a JSON array, plain text or "" falls through to
            // the empty object.
            if (answer != null && answer.trim().startsWith("{")) {
                JSONObject result = new JSONObject(answer.trim());
                // A script whose name starts with "config" replaces cachedConfig; the field is
                // volatile, so other threads see the new object on their next read.
                if (script.startsWith("config")) cachedConfig = result;
                return result;
            }
        } catch (Exception ignored) {
        }
        // Example: an answer "[1,2]" or a timeout both give {}, so callers read fields with opt
        // methods and get defaults.
        return new JSONObject();
    }

    // ---- request helpers --------------------------------------------------------------------

    static Context appContext(Context context) {
        // A null context falls back to Globals.instance; otherwise the application context is
        // used, so nothing down the line holds on to an activity.
        return context != null ? context.getApplicationContext() : Globals.instance;
    }

    /** The signed-in user's private key, "" without one. */
    public static String token(Context context) {
        // Any exception while loading the stored user is swallowed, so building a request never
        // fails for want of an account.
        try {
            User user = User.loadCurrentUser(appContext(context));
            if (user != null && user.getPrivatekey() != null) return user.getPrivatekey();
        } catch (Exception ignored) {
        }
        return "";
    }

    /** A request with the user's key, edition and country. */
    public static JSONObject baseRequest(Context context) {
        // "token" is always put, "" for an anonymous user, because the backend reads it on every
        // call built from here.
        JSONObject body = new JSONObject();
        Context app = appContext(context);
        try {
            body.put("token", token(app));
            // Without any context (a null argument and no Globals.instance) the body carries only
            // the token.
            if (app != null) {
                body.put("langue", AppSettings.getEditionId(app));
                body.put("country", AppSettings.getCountryId(app));
            }
        } catch (JSONException ignored) {
        }
        // If a put throws, the fields already added are kept and the partial body is returned.
        return body;
    }

    /** Posts to API_BASE + name + ".php". */
    static String call(String name, JSONObject body, boolean useCache, int timeoutSec) throws IOException {
        // Typed calls pass a bare name: "fetchCityById" posts to API_BASE + "fetchCityById.php".
        return postServerData(API_BASE + name + ".php", body, useCache, timeoutSec);
    }

    /**
     * Accepts either a bare array or an object holding it under "items": "[{...}]" and
     * "{"items":[{...}]}" give the same array, while "{"error":1}", "" and null give an empty one.
     */
    static JSONArray array(String answer) {
        try {
            String text = answer == null ? "" : answer.trim();
            if (text.startsWith("[")) return new JSONArray(text);
            if (text.startsWith("{")) {
                JSONObject object = new JSONObject(text);
                JSONArray items = object.optJSONArray("items");
                return items != null ? items : new JSONArray();
            }
        } catch (JSONException ignored) {
        }
        return new JSONArray();
    }

    /**
     * Only text starting with "{" is parsed; an array answer, plain text or a parse error gives an
     * empty object, so callers can use opt readers without null checks.
     */
    static JSONObject object(String answer) {
        try {
            String text = answer == null ? "" : answer.trim();
            if (text.startsWith("{")) return new JSONObject(text);
        } catch (JSONException ignored) {
        }
        return new JSONObject();
    }

    // ---- models -----------------------------------------------------------------------------

    /** A news item: idnews, titlenews, imagenews, textnews, urlnews, temsnews, counts, source{}, topic{}, city{}. */
    public static News parseNews(JSONObject json) {
        // Each field is read under the backend's news name first, then a short name:
        // {"id":7,"title":"x"} gives id 7 and title "x", and an object with neither gives id 0.
        News news = new News();
        news.setId(json.optInt("idnews", json.optInt("id")));
        news.setTitle(json.optString("titlenews", json.optString("title", "")));
        news.setImage(json.optString("imagenews", json.optString("image", "")));
        news.setText(json.optString("textnews", ""));
        news.setUrl(json.optString("urlnews", json.optString("url", "")));
        news.setTemps(json.optString("temsnews", ""));
        news.setLikes(json.optInt("likes"));
        news.setDislikes(json.optInt("dislikes"));
        news.setTtComments(json.optInt("comments"));
        news.setTtPartages(json.optInt("shares"));
        news.setTtVues(json.optInt("views"));
        news.setBreakingState(json.optInt("breakingstate"));
        news.setCommentsState(json.optString("commentsstate", ""));
        // A story counts as video only when "video" is exactly 1; absent, 0 or 2 all give false.
        news.setVideo(json.optInt("video") == 1);
        // A missing viewType keeps the value the new News already holds instead of setting 0.
        news.setViewType(json.optInt("viewType", news.getViewType()));
        news.setCountryGo(json.optInt("country"));
        news.setLanguego(json.optInt("langue"));
        news.setKeywords(json.optString("keywords", ""));
        // Source, topic, city and user are parsed only when their nested object is present;
        // otherwise the News keeps its defaults for them.
        JSONObject source = json.optJSONObject("source");
        if (source != null) news.setSource(parseSource(source));
        JSONObject topic = json.optJSONObject("topic");
        if (topic != null) news.setTopic(parseTopic(topic));
        JSONObject city = json.optJSONObject("city");
        if (city != null) news.setLocal(parseCity(city));
        JSONObject user = json.optJSONObject("user");
        if (user != null) news.setUser(BnAdUtils.parseUser(user));
        // A wall post (the post lists and fetchPost answer posts under the news names too).
        if (json.has("userContent")) news.setContent(parsePost(json));
        return news;
    }

    /**
     * A wall post: id, userContent/text, photo, link*, time (epoch seconds), likes, shares,
     * totalComments, typeContent, location{}, user{}, flags, and with fetchPost its comments, the
     * replies (subcomment = the parent's id) under their parent.
     */
    public static UserContent parsePost(JSONObject json) {
        // Keys use the post names first, with shorter fallbacks for text and photo.
        UserContent post = new UserContent();
        post.setId(json.optInt("id"));
        post.setText(json.optString("userContent", json.optString("text", "")));
        post.setPhoto(json.optString("PhotouserContent", json.optString("photo", "")));
        post.setLinkUrl(json.optString("linkUrl", ""));
        post.setLinkTitle(json.optString("linkTitle", ""));
        post.setLinkPhoto(json.optString("linkPhoto", ""));
        post.setLinkDescription(json.optString("linkDescription", ""));
        // The time is stored as the decimal string of the epoch seconds, not as a formatted date;
        // a missing "time" gives "0".
        post.setTime(String.valueOf(json.optLong("time")));
        post.setLikes(json.optInt("likes"));
        post.setShares(json.optInt("shares"));
        post.setTotalComments(json.optInt("totalComments"));
        post.setTypeContent(json.optInt("typeContent"));
        post.setContentToPing(json.optInt("contentToPing"));
        post.setHasHistory(json.optBoolean("hasHistory"));
        post.setApproveFirst(json.optBoolean("approveFirst"));
        post.setInReview(json.optBoolean("inReview"));
        post.setSubscribed(json.optBoolean("subscribed"));
        JSONObject user = json.optJSONObject("user");
        if (user != null) post.setUser(BnAdUtils.parseUser(user));
        // The post cards read the location's name; a post without a town gets an empty one.
        JSONObject location = json.optJSONObject("location");
        // A post without "location" still gets a City (id 0, empty name), so getLocation is not
        // null after this parser.
        post.setLocation(parseCity(location != null ? location : new JSONObject()));
        // Comments are nested in two passes: first every comment is parsed flat in answer order,
        // then each one is placed under the comment its subcomment points to.
        JSONArray comments = json.optJSONArray("comments");
        if (comments != null) {
            ArrayList<PostComment> all = new ArrayList<>();
            for (int i = 0; i < comments.length(); i++) {
                JSONObject item = comments.optJSONObject(i);
                if (item != null) all.add(parsePostComment(item));
            }
            // Example: ids 5 (subcomment 0), 6 (subcomment 5) and 7 (subcomment 9, not in the
            // answer) give top-level comments 5 and 7, with 6 under 5. A reply whose parent is
            // missing is kept at the top rather than dropped.
            for (PostComment comment : all) {
                PostComment parent = null;
                // The scan never breaks early, so with duplicate ids the last match wins; each
                // reply costs one pass over all comments.
                for (PostComment other : all) {
                    if (comment.getSubcomment() != 0 && other.getId() == comment.getSubcomment()) parent = other;
                }
                // A reply to a reply is attached to that reply, which is itself attached to its
                // parent, so deeper threads keep their shape through the shared objects.
                if (parent != null) parent.addSubComment(comment);
                else post.getComments().add(comment);
            }
        }
        return post;
    }

    /** A comment of a post: PostComment's names, time in epoch seconds, user{}. */
    public static PostComment parsePostComment(JSONObject json) {
        PostComment comment = new PostComment();
        // The id falls back to "idcomment" when "id" is absent, and to 0 when both are.
        comment.setId(json.optInt("id", json.optInt("idcomment")));
        comment.setComment(json.optString("comment", ""));
        // ago receives the raw epoch seconds as text; turning them into a time-since label is left
        // to whoever displays it.
        comment.setAgo(String.valueOf(json.optLong("time")));
        comment.setSubcomment(json.optInt("subcomment"));
        comment.setLikecomment(json.optInt("likecomment"));
        comment.setDislikecomment(json.optInt("dislikecomment"));
        comment.setScore(json.optInt("score"));
        comment.setPhotoComment(json.optString("photoComment", ""));
        comment.setLinkUrl(json.optString("linkUrl", ""));
        comment.setLinkTitle(json.optString("linkTitle", ""));
        comment.setLinkPhoto(json.optString("linkPhoto", ""));
        comment.setAudioLink(json.optString("audioLink", ""));
        comment.setTypeMedia(json.optInt("typeMedia"));
        comment.setHideComment(json.optBoolean("hideComment"));
        // A comment counts as approved unless "isApproved" is present and false; parseComment
        // instead requires "approved" to be 1.
        comment.setApproved(json.optBoolean("isApproved", true));
        comment.setClickApprove(json.optBoolean("clickApprove"));
        comment.setDisablesubcomments(json.optBoolean("disablesubcomments"));
        comment.setApproveSubcomments(json.optBoolean("approveSubcomments"));
        comment.setHasHistory(json.optBoolean("hasHistory"));
        JSONObject user = json.optJSONObject("user");
        if (user != null) comment.setUser(BnAdUtils.parseUser(user));
        return comment;
    }

    /**
     * Items that are not objects are skipped, and an empty or unparseable answer gives an empty
     * list rather than an error.
     */
    public static ArrayList<News> parseNewsList(String answer) {
        ArrayList<News> list = new ArrayList<>();
        JSONArray items = array(answer);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null) list.add(parseNews(item));
        }
        return list;
    }

    /** idsource, namesource, urlsource, iconsource, isverified, followers. */
    public static Source parseSource(JSONObject json) {
        Source source = new Source();
        // Source ids fall back from "idsource" to "id", then to 0.
        source.setId(json.optInt("idsource", json.optInt("id")));
        source.setName(json.optString("namesource", json.optString("name", "")));
        source.setUrl(json.optString("urlsource", ""));
        source.setIconsource(json.optString("iconsource", json.optString("icon", "")));
        source.setIsverified(json.optInt("isverified"));
        source.setFollowers(json.optInt("followers"));
        source.setTotalnews(json.optInt("totalnews"));
        source.setViews(json.optInt("views"));
        source.setDescription(json.optString("description", ""));
        // restricted is true only when the value is exactly 1.
        source.setRestricted(json.optInt("restricted") == 1);
        return source;
    }

    /** idtopic, nomtopic, phototopic, isinterest, followers. */
    public static Topic parseTopic(JSONObject json) {
        Topic topic = new Topic();
        topic.setId(json.optInt("idtopic", json.optInt("id")));
        topic.setTitle(json.optString("nomtopic", json.optString("name", "")));
        topic.setPhoto(json.optString("phototopic", ""));
        // Interest holds for 1, "1", true or "true"; 0, "0", false or a missing key give false.
        topic.setInterest("1".equals(json.optString("isinterest")) || json.optBoolean("isinterest", false));
        topic.setFollowers(json.optInt("followers"));
        topic.setType(json.optInt("type"));
        return topic;
    }

    /** idcity, namecity, state, region, countrycity, countrycode, followerscity, lat, lon. */
    public static City parseCity(JSONObject json) {
        City city = new City();
        // Three names are tried in turn: "idcity", then "city", then "id", then 0. {"city":12}
        // gives 12.
        city.setId(json.optInt("idcity", json.optInt("city", json.optInt("id"))));
        city.setName(json.optString("namecity", json.optString("name", "")));
        // The short name is a copy of the full name, since the answer carries only one.
        city.setShortname(city.getName());
        city.setState(json.optString("state", ""));
        city.setRegion(json.optString("region", ""));
        // Country and followers fall back to their short names "country" and "followers".
        city.setCountry(json.optInt("countrycity", json.optInt("country")));
        city.setCountryShortName(json.optString("countrycode", ""));
        city.setFollowers(json.optInt("followerscity", json.optInt("followers")));
        city.setLatitude(json.optString("lat", ""));
        city.setLongitude(json.optString("lon", ""));
        return city;
    }

    /** id, comment, ago, likecomment, dislikecomment, subcomment, newsid, photo, link*, audio*, user{}. */
    public static Comment parseComment(JSONObject json) {
        // Comment answers use their own key names, different from parsePostComment's.
        Comment comment = new Comment();
        comment.setId(json.optInt("id"));
        comment.setComment(json.optString("comment", ""));
        // The comment lists show the time since (epoch seconds).
        comment.setAgo(json.has("time") ? String.valueOf(json.optLong("time")) : json.optString("ago", ""));
        comment.setLikecomment(json.optInt("likecomment"));
        comment.setDislikecomment(json.optInt("dislikecomment"));
        comment.setSubcomment(json.optInt("subcomment"));
        comment.setNewsId(json.optInt("newsid"));
        comment.setScore(json.optInt("score"));
        // Media fields use snake_case keys (link_url, voice_ms, type_media), so a post comment's
        // camelCase JSON leaves these empty here.
        comment.setPhotoComment(json.optString("photo", ""));
        comment.setLinkUrl(json.optString("link_url", ""));
        comment.setLinkTitle(json.optString("link_title", ""));
        comment.setLinkPhoto(json.optString("link_photo", ""));
        comment.setAudioLink(json.optString("audio", ""));
        comment.setVoiceMs(json.optInt("voice_ms"));
        comment.setVoiceWave(json.optString("voice_wave", ""));
        comment.setTypeMedia(json.optInt("type_media"));
        // Lock, approval and hiding each need exactly 1; any other value or a missing key gives
        // false.
        comment.setLock(json.optInt("locked") == 1);
        comment.setApproved(json.optInt("approved") == 1);
        comment.setHideComment(json.optInt("hidden") == 1);
        JSONObject user = json.optJSONObject("user");
        if (user != null) comment.setUser(BnAdUtils.parseUser(user));
        return comment;
    }

    /**
     * Non-object items are skipped; each user comes from BnAdUtils.parseUser.
     */
    public static ArrayList<User> parseUsers(String answer) {
        ArrayList<User> users = new ArrayList<>();
        JSONArray items = array(answer);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null) users.add(BnAdUtils.parseUser(item));
        }
        return users;
    }

    // ---- news -------------------------------------------------------------------------------

    /** The home feed page: the news after the ones already shown, in the chosen categories. */
    /**
     * The next page of a dashboard tab (1 home): after the `shown` stories the feed holds. A topic tab
     * (subTab, the selected tab a topic) asks for its topic's news, a custom tab for its keywords.
     */
    public static ArrayList<News> loadNewsList(Context context, int tab, ArrayList shown, Object subTab, Object selectedTab) throws IOException, JSONException {
        // Builds on baseRequest, so the token, edition and country go with every page.
        JSONObject body = baseRequest(context);
        body.put("tab", tab);
        // Only the size of the shown list is sent, not its ids: 40 stories shown sends 40, and
        // null sends 0.
        body.put("shown", shown == null ? 0 : shown.size());
        // The reader's followed towns go as one joined id string for the local tab.
        body.put("cities", City.joinCityIds(City.loadFollowedCities(context, 0))); // the reader's towns, for the local tab
        // A selected tab that is not a TabsNavigation adds no filter.
        if (selectedTab instanceof com.example.hmo.bns.models.TabsNavigation) {
            com.example.hmo.bns.models.TabsNavigation selected = (com.example.hmo.bns.models.TabsNavigation) selectedTab;
            // The topic filter needs subTab to be exactly Boolean.TRUE and the tab to be a topic;
            // null or false sends no categories.
            if (Boolean.TRUE.equals(subTab) && selected.isTopic()) body.put("categories", String.valueOf(selected.getId()));
            // A custom tab's keywords are sent whether or not subTab is set.
            if (selected.isCustomTab()) body.put("q", selected.getKeywords());
        }
        // Pages are fetched with a 20-second timeout; useCache is passed as true but does not
        // change the request.
        return parseNewsList(call("loadNewsList", body, true, 20));
    }

    public static ArrayList<News> fetchCityNews(Context context, ArrayList<News> shown, City city, Boolean first, Object pageKey) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        // city must not be null, since its id is read directly.
        body.put("city", city.getId());
        body.put("shown", shown == null ? 0 : shown.size());
        // Only Boolean.TRUE counts as first; null and false both send 0.
        body.put("first", Boolean.TRUE.equals(first) ? 1 : 0);
        // String.valueOf turns a null page key into the text "null".
        body.put("page", String.valueOf(pageKey));
        return parseNewsList(call("fetchCityNews", body, true, 20));
    }

    /** A city's hub: its sections as the backend groups them. */
    public static JSONObject getCityHub(Context context, int cityId, Object section, Object filter, ArrayList<News> shown) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        body.put("city", cityId);
        // section and filter are sent as text, so a null value becomes "null".
        body.put("section", String.valueOf(section));
        body.put("filter", String.valueOf(filter));
        body.put("shown", shown == null ? 0 : shown.size());
        // The hub comes back as the raw object, and an unparseable answer gives an empty one.
        return object(call("getCityHub", body, true, 20));
    }

    /** The next page after the `shownPages` pages the caller holds. */
    public static ArrayList<News> fetchTopicNews(Context context, Object topic, int shownPages, Object countryCode) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        // A Topic is sent as its id; any other key, such as an Integer or String, is put as given.
        body.put("topic", topic instanceof Topic ? ((Topic) topic).getId() : topic);
        // The page asked for follows those held: 2 pages shown asks for page 3.
        body.put("page", shownPages + 1);
        body.put("countrycode", String.valueOf(countryCode));
        return parseNewsList(call("fetchTopicNews", body, true, 20));
    }

    /**
     * The two fetchTopicNews overloads differ by the fourth argument: a primitive int selects this
     * one, while a String, or even a boxed Integer, selects the country-code one.
     */
    public static ArrayList<News> fetchTopicNews(Context context, Object topicKey, int lastNewsId, int type) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        body.put("topic", topicKey instanceof Topic ? ((Topic) topicKey).getId() : topicKey);
        // Paging here goes by the last story id held instead of a page number.
        body.put("last", lastNewsId);
        body.put("type", type);
        return parseNewsList(call("fetchTopicNews", body, true, 20));
    }

    public static ArrayList<News> fetchSourceNews(Context context, Source source, int page, int cityId) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        // source must not be null.
        body.put("source", source.getId());
        body.put("page", page);
        body.put("city", cityId);
        return parseNewsList(call("fetchSourceNews", body, true, 20));
    }

    public static ArrayList<News> fetchProfileNews(Context context, String userName, ArrayList shown) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        body.put("username", userName);
        // The shown list's size is sent, 0 for null.
        body.put("shown", shown == null ? 0 : shown.size());
        return parseNewsList(call("fetchProfileNews", body, true, 20));
    }

    /** The news the user commented on. */
    public static ArrayList<News> fetchCommentedNews(Context context, User user) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        // Without a user only baseRequest's fields go out; with one its private key is also sent
        // as "user".
        if (user != null) body.put("user", user.getPrivatekey());
        String answer = call("fetchCommentedNews", body, true, 20);
        ArrayList<News> list = parseNewsList(answer);
        // Each story comes with its comments ("commentList"), replies included.
        JSONArray items = array(answer);
        // Index i pairs the i-th raw item with the i-th parsed story, and the loop stops at the
        // shorter of the two.
        for (int i = 0; i < items.length() && i < list.size(); i++) {
            JSONArray comments = items.optJSONObject(i) == null ? null : items.optJSONObject(i).optJSONArray("commentList");
            for (int k = 0; comments != null && k < comments.length(); k++) {
                // Comments are appended flat in answer order; replies are not nested under their
                // parents here.
                if (comments.optJSONObject(k) != null) list.get(i).getComments().add(parseComment(comments.optJSONObject(k)));
            }
        }
        return list;
    }

    public static ArrayList<News> getPostNewsList(Context context, ArrayList shown) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        // Post feed paging sends only the count already held.
        body.put("shown", shown == null ? 0 : shown.size());
        return parseNewsList(call("getPostNewsList", body, true, 20));
    }

    public static ArrayList<News> loadMyPosts(Context context, ArrayList shown) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        // Same paging rule: the size of the shown list, 0 for null.
        body.put("shown", shown == null ? 0 : shown.size());
        return parseNewsList(call("loadMyPosts", body, true, 20));
    }

    /** Widget and first-run items. */
    public static ArrayList<News> loadItems(Context context, int page, ArrayList shown, boolean refresh, Object filter) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        body.put("page", page);
        body.put("shown", shown == null ? 0 : shown.size());
        // refresh goes as 1 or 0; filter is sent as text, so null becomes "null".
        body.put("refresh", refresh ? 1 : 0);
        body.put("filter", String.valueOf(filter));
        return parseNewsList(call("loadItems", body, true, 20));
    }

    public static ArrayList<JSONObject> getSearchLog(Context context) throws IOException {
        ArrayList<JSONObject> list = new ArrayList<>();
        // Entries come back as raw JSON objects; non-object items are skipped.
        JSONArray items = array(call("getSearchLog", baseRequest(context), true, 15));
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null) list.add(item);
        }
        return list;
    }

    /** Counts of the bottom bar, the dashboard's video row and the weather of the reader's town. */
    public static HashMap getDashboard(Context context) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        body.put("cities", City.joinCityIds(City.loadFollowedCities(context, 0)));
        // The dashboard is never posted with useCache set.
        JSONObject answer = object(call("getDashboard", body, false, 15));
        HashMap extras = new HashMap();
        // Each of the five counters is stored as an Integer, 0 when the answer lacks it.
        for (String key : new String[]{"notifications", "messages", "friends", "tickets", "unreadroommsg"}) {
            extras.put(key, answer.optInt(key));
        }
        JSONObject weather = answer.optJSONObject("weather");
        // The "weather" entry exists only when the answer carries one; its town is parsed from the
        // weather's own city object.
        if (weather != null) extras.put("weather", CityHubActivity.weatherFrom(weather, parseCity(weather.optJSONObject("city"))));
        // The video row is carried by one placeholder News whose video list holds the parsed
        // stories; "videos" is always put, even when the list is empty.
        News videos = new News();
        ArrayList<News> list = new ArrayList<>();
        JSONArray items = answer.optJSONArray("videos");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item != null) list.add(parseNews(item));
            }
        }
        videos.setVideos(list);
        extras.put("videos", videos);
        return extras;
    }

    // ---- comments ---------------------------------------------------------------------------

    public static ArrayList<Comment> loadNewsComments(int newsId, Context context, boolean live, Object sort) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        body.put("news", newsId);
        // live goes as 1 or 0, and sort as text ("null" when null).
        body.put("live", live ? 1 : 0);
        body.put("sort", String.valueOf(sort));
        ArrayList<Comment> comments = new ArrayList<>();
        // Comments stay flat in server order, each built with parseComment.
        JSONArray items = array(call("loadNewsComments", body, false, 20));
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null) comments.add(parseComment(item));
        }
        return comments;
    }

    /** Likes (1) or removes the like (0) of a comment, on a background thread. */
    public static void sendCommentInBackground(Context context, Comment comment, int action) {
        // The body is built on the caller's thread; the comment id, the action and the post happen
        // on a new thread, and any failure, including a null comment, is dropped. Two quick
        // actions run on separate threads, so they may reach the server in either order.
        final JSONObject body = baseRequest(context);
        new Thread(() -> {
            try {
                body.put("comment", comment.getId());
                body.put("action", action);
                call("sendCommentAction", body, false, 15);
            } catch (Exception ignored) {
            }
        }).start();
    }

    public static void sendPostCommentInBackground(PostComment comment, int action, Context context) {
        // Same pattern as sendCommentInBackground, for comments on wall posts.
        final JSONObject body = baseRequest(context);
        new Thread(() -> {
            try {
                body.put("comment", comment.getId());
                body.put("action", action);
                call("sendPostCommentAction", body, false, 15);
            } catch (Exception ignored) {
            }
        }).start();
    }

    // ---- users ------------------------------------------------------------------------------

    /** Registers or updates the account; answers {"u_private","u_public","isSpammer"} as text. */
    public static String syncAccount(User user, JSONObject account) throws IOException {
        // The account object is sent unchanged, without baseRequest's fields, and the raw text
        // comes back untrimmed for the caller to parse.
        return call("syncAccount", account, false, 20);
    }

    /** Signs the user in on the backend and stores the account the backend answers. */
    public static void logUserIn(Context context, User user) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        body.put("email", user.getEmail());
        body.put("name", user.getName());
        body.put("photo", user.getPhoto());
        // "woman" is sent only when true; otherwise the key is left out.
        if (user.isWoman()) body.put("woman", 1);
        body.put("id", user.getId());
        JSONObject answer = object(call("logUserIn", body, false, 20));
        // Nothing is saved unless the answer has "uid"; without it the method returns quietly,
        // without an error.
        if (answer.has("uid")) {
            User account = BnAdUtils.parseUser(answer);
            account.setPrivatekey(answer.optString("u_private", ""));
            // The public key falls back to whatever parseUser already set when "u_public" is
            // missing.
            account.setPublickey(answer.optString("u_public", account.getPublickey()));
            User.saveUserToPrefs(context, account);
        }
    }

    /** The account registered for this phone or e-mail, or null. */
    public static User findAccount(User user) throws IOException, JSONException {
        // A null context makes baseRequest use Globals.instance for the token, edition and
        // country.
        JSONObject body = baseRequest(null);
        body.put("email", user.getEmail());
        body.put("id", user.getId());
        JSONObject answer = object(call("findAccount", body, false, 20));
        // Without "uid" the result is an empty new User rather than null.
        if (!answer.has("uid")) return new User();
        User account = BnAdUtils.parseUser(answer);
        account.setPrivatekey(answer.optString("u_private", ""));
        return account;
    }

    /** Checks the code sent to the e-mail; answers the backend's status text. */
    public static String verifyLoginCode(Context context, String email, String code) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        body.put("email", email);
        body.put("code", code);
        // The status text is trimmed, so a trailing newline from the server does not change
        // comparisons.
        return call("verifyLoginCode", body, false, 20).trim();
    }

    /** 1 when another account has the name. */
    public static int checkUsernameExists(String name, String privateKey) throws IOException, JSONException {
        // Built without baseRequest: only the name and the key passed in are sent.
        JSONObject body = new JSONObject();
        body.put("name", name);
        body.put("token", privateKey);
        // The trimmed answer must be a number: "1" gives 1, and any other text throws
        // NumberFormatException to the caller.
        return Integer.parseInt(call("checkUsernameExists", body, false, 15).trim());
    }

    public static User fetchUserById(User user) throws IOException, JSONException {
        JSONObject body = baseRequest(null);
        body.put("uid", user.getId());
        body.put("u_public_key", user.getPublickey());
        // An answer that is not an object becomes an empty object before parseUser reads it.
        return BnAdUtils.parseUser(object(call("fetchUserById", body, true, 15)));
    }

    public static User fetchUserInfo(String userId) throws IOException, JSONException {
        JSONObject body = baseRequest(null);
        body.put("uid", userId);
        JSONObject json = object(call("fetchUserInfo", body, true, 15));
        User user = BnAdUtils.parseUser(json);
        // the profile's own fields, under the model's names
        user.setBio(json.optString("bio", user.getBio()));
        user.setCity(json.optString("city", user.getCity()));
        user.setPhone(json.optString("phone", user.getPhone()));
        user.setWork(json.optString("work", user.getWork()));
        user.setTotalfollowers(json.optInt("totalfollowers", user.getTotalfollowers()));
        user.setTotalfollowing(json.optInt("totalfollowing", user.getTotalfollowing()));
        // allowfollowyou is always overwritten: it is true only for 1, so a missing key sets
        // false.
        user.setAllowfollowyou(json.optInt("allowfollowyou") == 1);
        user.setFriendship(json.optInt("friendship", user.getFriendship()));
        user.setUsersender(json.optInt("usersender", user.getUsersender()));
        user.setActivenotif(json.optInt("activenotif", user.getActivenotif()));
        return user;
    }

    /** The signed-in reader vouches for another member (the "Recommend" entry of a profile's menu). */
    public static void recommendUser(Context context, User user) {
        // The body is built now; the public key is read and the call made on the background
        // thread, with failures dropped.
        final JSONObject body = baseRequest(context);
        new Thread(() -> {
            try {
                body.put("u_public_key", user.getPublickey());
                call("recommendUser", body, false, 15);
            } catch (Exception ignored) {
            }
        }).start();
    }

    /** Uploads a base64 image and returns its URL. */
    public static String uploadUserImage(String base64) throws IOException, JSONException {
        // The 60-second timeout, the longest in this class, leaves room for the base64 payload;
        // the returned URL text is trimmed.
        JSONObject body = baseRequest(null);
        body.put("image", base64);
        return call("uploadUserImage", body, false, 60).trim();
    }

    /** Sends the edited profile in the background. */
    public static void startUserSync(Context context, User user) {
        // The body is built on the caller's thread; the fields are added and posted on a new
        // thread, and failures are dropped.
        final JSONObject body = baseRequest(context);
        new Thread(() -> {
            try {
                // only what the user object carries: an empty field (never loaded) keeps the account's value
                if (user.getName() != null && !user.getName().isEmpty()) body.put("name", user.getName());
                if (user.getPhoto() != null && !user.getPhoto().isEmpty()) body.put("photo", user.getPhoto());
                if (user.getBio() != null && !user.getBio().isEmpty()) body.put("bio", user.getBio());
                // A user with all three fields empty still posts, carrying only baseRequest's
                // fields.
                call("updateUser", body, false, 20);
            } catch (Exception ignored) {
            }
        }).start();
    }

    /** Sends the device's push token with the user's key. */
    public static void sendToken(Context context, User user) {
        final JSONObject body = baseRequest(context);
        new Thread(() -> {
            try {
                // The push token is read on the background thread, not on the caller's.
                body.put("fcm", AppSettings.getFcmTokenSafe(context));
                // A given user's private key replaces baseRequest's stored-user token; with a null
                // user the stored one stays.
                if (user != null) body.put("token", user.getPrivatekey());
                call("sendToken", body, false, 15);
            } catch (Exception ignored) {
            }
        }).start();
    }

    /** Follows (1) or unfollows (0) a user; answers the backend's code (1: following). */
    public static int followUser(int follow, Context context, User user) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        body.put("follow", follow);
        body.put("u_public_key", user.getPublickey());
        // The answer is trimmed before parsing, so "1\n" still gives 1.
        String answer = call("followUser", body, false, 15).trim();
        try {
            return Integer.parseInt(answer);
        } catch (NumberFormatException e) {
            // Text that is not a number gives 0, so "ok" reads as not following; an IOException
            // still reaches the caller.
            return 0;
        }
    }

    /** Sends the user's settings and follows in the background. */
    public static void startBackgroundThread(Context context) {
        final JSONObject body = baseRequest(context);
        new Thread(() -> {
            try {
                // The push token is read and the call made on the background thread; failures are
                // dropped.
                body.put("fcm", AppSettings.getFcmTokenSafe(context));
                call("startBackgroundThread", body, false, 20);
            } catch (Exception ignored) {
            }
        }).start();
    }

    public static void refresh(Context context) throws IOException {
        // The answer is read and discarded; only an IOException reaches the caller.
        call("refresh", baseRequest(context), false, 15);
    }

    // ---- cities -----------------------------------------------------------------------------

    public static City fetchCityById(City city) throws IOException, JSONException {
        JSONObject body = new JSONObject();
        // Only the id is sent, without baseRequest's fields.
        body.put("idcity", city.getId());
        return parseCity(object(call("fetchCityById", body, true, 15)));
    }

    /** The backend's city for a located place (name, country, coordinates). */
    public static City fetchCityByLocation(Context context, City located) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        body.put("name", located.getName());
        body.put("countrycode", located.getCountryShortName());
        body.put("lat", located.getLatitude());
        body.put("lon", located.getLongitude());
        JSONObject answer = object(call("fetchCityByLocation", body, false, 15));
        // Without "idcity" in the answer the caller's own located City object is returned
        // unchanged.
        return answer.has("idcity") ? parseCity(answer) : located;
    }

    /** Sends the chosen city. */
    public static void refreshCity(Context context, City city) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        // A null city is sent as id 0.
        body.put("city", city == null ? 0 : city.getId());
        call("refreshCity", body, false, 15);
    }

    public static ArrayList<City> searchCities(Context context, int page, String query) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        body.put("page", page);
        // The query goes under "keyword", with the page number beside it.
        body.put("keyword", query);
        ArrayList<City> cities = new ArrayList<>();
        // Cities come in answer order; non-object items are skipped.
        JSONArray items = array(call("searchCities", body, true, 15));
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null) cities.add(parseCity(item));
        }
        return cities;
    }

    public static JSONObject cityLookup(Context context, String referrer, double lat, double lon) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        body.put("referrer", referrer);
        // Coordinates are sent as JSON numbers here, while fetchCityByLocation sends the City's
        // own values.
        body.put("lat", lat);
        body.put("lon", lon);
        return object(call("cityLookup", body, false, 15));
    }

    public static JSONObject fetchTownSuggestions(Context context, String countryCode, double lat, double lon) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        body.put("countrycode", countryCode);
        body.put("lat", lat);
        body.put("lon", lon);
        // The suggestions come back as the raw object, {} when unparseable.
        return object(call("fetchTownSuggestions", body, true, 15));
    }

    // ---- messages and tickets ---------------------------------------------------------------

    /**
     * Sends a private message with its attachment or conversation and its time or type; answers
     * the backend's code.
     */
    public static int sendMessage(User to, String text, Context context, Object attachment, long time) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        body.put("u_public_key", to.getPublickey());
        body.put("text", text);
        // A null attachment is sent as ""; anything else is sent as its String.valueOf text.
        body.put("attachment", attachment == null ? "" : String.valueOf(attachment));
        body.put("time", time);
        try {
            // A non-numeric answer gives 0 instead of throwing.
            return Integer.parseInt(call("sendMessage", body, false, 20).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The messages with a user after {@code lastId}, and whether the user is typing. */
    public static Conversation loadConversation(User partner, int lastId, boolean typing, Context context) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        body.put("u_public_key", partner.getPublickey());
        body.put("last", lastId);
        body.put("typing", typing ? 1 : 0);
        JSONObject answer = object(call("loadConversation", body, false, 15));
        Conversation conversation = new Conversation();
        // typing is true only for exactly 1.
        conversation.setTyping(answer.optInt("typing") == 1);
        JSONArray items = answer.optJSONArray("messages");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                // Non-object entries are skipped, so the message list may be shorter than the
                // answer array.
                if (item == null) continue;
                Messaging message = new Messaging();
                message.setIdmessage(item.optInt("id"));
                message.setMessage(item.optString("text", ""));
                // The message time is kept as the epoch number's text.
                message.setAgo(String.valueOf(item.optLong("time")));
                message.setImageChat(item.optString("attachment", ""));
                message.setIsme(item.optInt("isme") == 1);
                message.setSeen(item.optInt("seen") == 1);
                message.setMicroTime(item.optInt("microTime")); // the sender's key: the copy takes the place of its echo
                // Each of the user's own messages reloads the stored current user; the partner's
                // messages share the partner object passed in.
                message.setUser(message.getIsme() ? User.loadCurrentUser(context) : partner);
                conversation.getMessages().add(message);
            }
        }
        return conversation;
    }

    public static ArrayList<Ticket> getTickets(Context context, ArrayList shown) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        body.put("shown", shown == null ? 0 : shown.size());
        ArrayList<Ticket> tickets = new ArrayList<>();
        // Tickets are read with useCache false and a 20-second timeout.
        JSONArray items = array(call("getTickets", body, false, 20));
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) continue;
            Ticket ticket = new Ticket();
            ticket.setId(item.optInt("id"));
            ticket.setState(item.optInt("status"));
            ticket.setType(item.optInt("type"));
            // The ticket time is kept as the server's text, unlike the epoch numbers used for
            // messages.
            ticket.setTemps(item.optString("time", ""));
            ticket.setTextticket(item.optString("text", ""));
            // can_rate needs exactly 1, while clicked is read as a JSON boolean.
            ticket.setCanRate(item.optInt("can_rate") == 1);
            ticket.setClicked(item.optBoolean("clicked"));
            JSONObject user = item.optJSONObject("user");
            if (user != null) ticket.setUser(BnAdUtils.parseUser(user));
            tickets.add(ticket);
        }
        return tickets;
    }

    /** The messages of a ticket: id, textmessage, temps, user{}, attachmentsmessage[{id, attachmentcontent}]. */
    public static ArrayList<MessageTicket> fetchTicketMessages(Context context, int ticketId) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        body.put("ticket", ticketId);
        ArrayList<MessageTicket> messages = new ArrayList<>();
        // Each message's attachments are added in answer order; a message without
        // "attachmentsmessage" simply gets none.
        JSONArray items = array(call("fetchTicketMessages", body, false, 20));
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) continue;
            MessageTicket message = new MessageTicket();
            message.setId(item.optInt("id"));
            message.setTextmessage(item.optString("textmessage", ""));
            message.setTemps(item.optString("temps", ""));
            JSONObject user = item.optJSONObject("user");
            if (user != null) message.setUser(BnAdUtils.parseUser(user));
            JSONArray attachments = item.optJSONArray("attachmentsmessage");
            for (int k = 0; attachments != null && k < attachments.length(); k++) {
                JSONObject a = attachments.optJSONObject(k);
                // Attachment entries that are not objects are skipped without stopping the loop.
                if (a == null) continue;
                MessageAttachment attachment = new MessageAttachment();
                attachment.setId(a.optInt("id"));
                attachment.setAttachmentcontent(a.optString("attachmentcontent", ""));
                message.getAttachmentsmessage().add(attachment);
            }
            messages.add(message);
        }
        return messages;
    }

    // ---- sport, live, social ----------------------------------------------------------------

    public static ArrayList<JSONObject> fetchMatchEvents(Context context, Schedule game) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        body.put("match", game.getMatchId());
        ArrayList<JSONObject> events = new ArrayList<>();
        // Events are kept as raw JSON objects in answer order.
        JSONArray items = array(call("fetchMatchEvents", body, true, 15));
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null) events.add(item);
        }
        return events;
    }

    public static ArrayList<JSONObject> loadLiveText(Context context, Schedule game) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        body.put("match", game.getMatchId());
        ArrayList<JSONObject> lines = new ArrayList<>();
        // Commentary lines are returned raw, one object each, in answer order.
        JSONArray items = array(call("loadLiveText", body, true, 15));
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null) lines.add(item);
        }
        return lines;
    }

    /** A live room's messages after {@code since}. */
    public static JSONObject pollLiveRoom(Context context, String cluster, int limit, long before, long since) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        body.put("cluster", cluster);
        body.put("limit", limit);
        // Both bounds are always sent; this method puts no meaning of its own on zero values.
        body.put("before", before);
        body.put("since", since);
        return object(call("pollLiveRoom", body, false, 15));
    }

    public static JSONObject sendLiveRoomMessage(Context context, String room, String text) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        // The room name goes under "cluster", the same key pollLiveRoom uses.
        body.put("cluster", room);
        body.put("text", text);
        return object(call("sendLiveRoomMessage", body, false, 15));
    }

    /** The user's signals: action "get" or "clear". */
    public static JSONObject signalsRequest(Context context, String action, Object key, int first, int second) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        body.put("action", action);
        // The key is sent as text, so null becomes "null".
        body.put("key", String.valueOf(key));
        body.put("a", first);
        body.put("b", second);
        return object(call("signalsRequest", body, false, 15));
    }

    /** Social features: action "explore" answers {"people":[...]}. */
    public static JSONObject socialRequest(Context context, String action, int page, Object a, Object b, Object c, Object d, Object e, Object f) throws IOException, JSONException {
        JSONObject body = baseRequest(context);
        body.put("action", action);
        body.put("page", page);
        // Optional arguments map to p0 to p5 by position; nulls are skipped but later ones keep
        // their index: a="x", b=null, c=3 gives p0 "x" and p2 "3".
        Object[] extra = {a, b, c, d, e, f};
        for (int i = 0; i < extra.length; i++) {
            if (extra[i] != null) body.put("p" + i, String.valueOf(extra[i]));
        }
        return object(call("socialRequest", body, true, 15));
    }

    /** The backend's preview of a link (title, image, description). */
    public static LinkMetaData fetchLinkPreview(String url) throws IOException, JSONException {
        // Only the URL is sent, without baseRequest's fields.
        JSONObject body = new JSONObject();
        body.put("url", url);
        JSONObject answer = object(call("fetchLinkPreview", body, true, 15));
        LinkMetaData meta = new LinkMetaData();
        // Missing title, image or description stay "", so an unparseable answer gives an empty
        // preview instead of an error.
        meta.setTitle(answer.optString("title", ""));
        meta.setImage(answer.optString("image", ""));
        meta.setDescription(answer.optString("description", ""));
        return meta;
    }
}
