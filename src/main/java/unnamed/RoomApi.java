/*
 * Wraps the room features' HTTP calls as static methods with no shared state and no required call
 * order. Most methods build an HTTPS endpoint URL, fill a JSONObject (often with the current
 * user's private key as "token"), post it through ServerApi.postServerData with 20 as the last
 * argument, and turn the reply into model objects, either inline or through BnAdUtils. Failures
 * are caught and become -1, false, null, an empty string, or a list holding whatever was parsed
 * before the error. fetchUrlOpenGraph instead downloads a web page with Jsoup to build a link
 * preview. uploadRoomImage instead sends a multipart form.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.model.BnEmoji;
import com.example.hmo.bns.rooms.model.FriendInvite;
import com.example.hmo.bns.rooms.model.Group;
import com.example.hmo.bns.rooms.model.GroupChatRealTime;
import com.example.hmo.bns.rooms.model.GroupJoinRequest;
import com.example.hmo.bns.rooms.model.GroupMessage;
import com.example.hmo.bns.rooms.model.InviteRequest;
import com.example.hmo.bns.rooms.model.RoomFriendInvite;
import com.example.hmo.bns.rooms.model.RoomInviteRequest;
import com.example.hmo.bns.rooms.model.RoomInviteStatus;
import com.example.hmo.bns.rooms.model.RoomJoinRequest;
import com.example.hmo.bns.rooms.model.RoomJoinResponse;
import com.example.hmo.bns.rooms.model.UrlOpenGraph;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.internal.url._UrlKt;

import org.json.JSONArray;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RoomApi {
    /**
     * Posts the group id and the typed text with the user's token and returns the reply as an int.
     * Example: a reply of " 7\n" is trimmed and gives 7. The result is -1 when building or sending
     * the request throws, when the reply is null or empty, or when the trimmed text is not an
     * integer.
     */
    public static int createRoomMessageTyping(Context context, int id_group, String text) {
        String token = "";
        try {
            // If the current user can't be loaded, including a null user whose getPrivatekey call
            // throws, the exception is swallowed and token stays empty, so the request is still
            // sent.
            User user = User.loadCurrentUser(context);
            token = user.getPrivatekey();
        } catch (Exception e) {}
        String postResult;
        try {
            HttpUrl.Builder builder = new HttpUrl.Builder();
            builder.scheme("https");
            builder.host("api.rooms.example");
            builder.addPathSegments("data/gen03/v13/messages/createUserRoomMessageTyping.php");
            String url = builder.toString();
            JSONObject data = new JSONObject();
            data.put("token", token);
            data.put("id_group", id_group);
            data.put("text", text);
            // Passes false as the third argument, as do the other methods here that read a bare
            // number reply, while the list-returning calls pass true; what the flag changes is
            // decided inside ServerApi.
            postResult = ServerApi.postServerData(url, data, false, 20);
        } catch (Exception e) {
            e.printStackTrace();
            postResult = null;
        }
        // A null or empty reply skips parsing. A whitespace-only reply still reaches parseInt,
        // fails there, and ends at -1 through the catch.
        if (postResult != null && !postResult.isEmpty()) {
            try {
                return Integer.parseInt(postResult.trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Sends the room, admin, sender token and request status, each converted to a string, and
     * returns the parsed RoomJoinResponse. Any exception from posting, from building the
     * JSONObject from the reply, or from BnAdUtils parsing gives null, so callers must check for
     * null.
     */
    public static RoomJoinResponse createRoomJoinRequest(RoomJoinRequest request) {
        String url = UrlBuilder.buildUrl("https", "api.rooms.example", "data/gen03/v13/invites/createRoomJoinRequest.php");
        JSONObject data = new JSONObject();
        try {
            data.put("room", String.valueOf(request.getRoomId()));
            data.put("admin", String.valueOf(request.getAdminId()));
            data.put("sender", String.valueOf(request.getSenderToken()));
            data.put("status", String.valueOf(request.getRequestStats()));
        } catch (JSONException e) {}

        RoomJoinResponse result = null;
        try {
            String response = ServerApi.postServerData(url, data, true, 20);
            result = BnAdUtils.parseRoomJoinResponse(new JSONObject(response));
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Returns a raw ArrayList of InviteRequest for the current user. Each array element is parsed
     * in order, so an error on element 3 leaves elements 0 to 2 in the returned list. A failed
     * request returns it empty.
     */
    public static ArrayList getUserInvites(Context context) {
        ArrayList<InviteRequest> invites = new ArrayList<>();
        String token = "";
        try {
            User user = User.loadCurrentUser(context);
            token = user.getPrivatekey();
        } catch (Exception e) {}
        String url = UrlBuilder.buildUrl("https", "api.rooms.example", "data/gen03/v14/invites/getUserInvites.php");
        JSONObject data = new JSONObject();
        try {
            data.put("token", token);
        } catch (JSONException e) {}
        try {
            String response = ServerApi.postServerData(url, data, true, 20);
            // The reply must be a JSON array. A JSON object or plain text throws here, and the
            // list is returned empty.
            JSONArray jsonArray = new JSONArray(response);
            int i = 0;
            while (i < jsonArray.length()) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                InviteRequest invite = BnAdUtils.parseInviteRequest(jsonObject);
                invites.add(invite);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return invites;
    }

    /**
     * Loads every emoji of one type as BnEmoji objects. The numeric fields are read with getString
     * and then Integer.parseInt, so a non-integer id, type_emoji, groupe or deleted value stops
     * the loop and keeps only the emojis built before it.
     */
    public static ArrayList getRoomChatEmojisByType(int type) {
        ArrayList<BnEmoji> emojis = new ArrayList<>();
        String url = UrlBuilder.buildUrl("https", "api.rooms.example", "data/gen03/v13/messages/getRoomChatEmojisByType.php");
        JSONObject data = new JSONObject();
        try {
            data.put("type", String.valueOf(type));
        } catch (JSONException e) {}
        try {
            String response = ServerApi.postServerData(url, data, true, 20);
            JSONArray jsonArray = new JSONArray(response);
            int i = 0;
            while (i < jsonArray.length()) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                BnEmoji emoji = new BnEmoji();
                emoji.setId(Integer.parseInt(jsonObject.getString("id")));
                emoji.setType(Integer.parseInt(jsonObject.getString("type_emoji")));
                emoji.setGroup(Integer.parseInt(jsonObject.getString("groupe")));
                emoji.setDeleted(Integer.parseInt(jsonObject.getString("deleted")));
                // The stored URL is the server's url_emoji passed through
                // SearchHistoryStore.toHttps, not the raw value.
                emoji.setUrl(SearchHistoryStore.toHttps(jsonObject.getString("url_emoji")));
                emoji.setName(jsonObject.getString("name_emoji"));
                emojis.add(emoji);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emojis;
    }

    /**
     * Builds a link preview for url by downloading the page with a GET request and reading it with
     * Jsoup. The image comes from a chain of meta tags, then from image links in the page text.
     * The title comes from <title>, then from meta tags. The description comes only from
     * og:description. The favicon comes from a link tag or an itemprop image. The result is null
     * when connecting or parsing throws an IOException, the only exception caught here.
     */
    public static UrlOpenGraph fetchUrlOpenGraph(String url) {
        UrlOpenGraph graph = null;
        // Extensions are compared exactly against these lowercase names, so a link ending in
        // ".PNG" or ".jpg?v=2" is not treated as an image.
        ArrayList<String> imageExts = AppUtils2.listOf(new String[]{"png", "jpeg", "jpg", "svg", "webp"});
        try {
            Connection con = Jsoup.connect(url);
            con.header("User-Agent", "Mozilla");
            con.header("Accept", "text/html");
            con.header("Accept-Encoding", "gzip,deflate");
            con.header("Accept-Language", "it-IT,en;q=0.8,en-US;q=0.6,de;q=0.4,it;q=0.2,es;q=0.2");
            con.header("Connection", "keep-alive");
            // With HTTP errors ignored, a 404 or 500 response is still parsed as a page instead of
            // ending in an exception, so error pages can yield a preview.
            con.ignoreHttpErrors(true);
            // Ignoring the content type lets Jsoup parse non-HTML bodies too, rather than
            // rejecting them.
            con.ignoreContentType(true);
            con.method(Connection.Method.GET);
            Document document = con.execute().parse();
            // Serialize the whole document into text, using its output settings
            String content = document.html();
            String titleText = "";
            // Elements.attr gives the attribute of the first matching element, or an empty string
            // when nothing matches, which is what drives each fallback below. The order is
            // og:image as property, og:image as name, twitter:image as name, then twitter:image as
            // property.
            String imageUrl = document.select("head").select("meta[property=og:image]").attr("content");
            if (imageUrl.isEmpty()) {
                imageUrl = document.select("head").select("meta[name=og:image]").attr("content");
                if (imageUrl.isEmpty()) {
                    imageUrl = document.select("head").select("meta[name=twitter:image]").attr("content");
                    if (imageUrl.isEmpty()) {
                        imageUrl = document.select("head").select("meta[property=twitter:image]").attr("content");
                        if (imageUrl.isEmpty()) {
                            // No meta image: take an image link from the page text, preferring a logo
                            ArrayList<String> urls = UrlExtractor.extractUrls(content);
                            Iterator<String> iterator = urls.iterator();
                            while (iterator.hasNext()) {
                                String item = iterator.next();
                                String ext = item.substring(item.lastIndexOf(".") + 1);
                                // The first pass only accepts an image link whose text contains
                                // "logo". Example: given ".../banner.jpg" then ".../logo.svg",
                                // this pass picks the svg.
                                if (imageExts.contains(ext) && item.contains("logo")) {
                                    imageUrl = item;
                                    break;
                                }
                            }
                            // If no logo image was found, the second pass takes the first link
                            // with any accepted extension, so ".../banner.jpg" would be chosen in
                            // the example above. If that also fails, imageUrl stays empty.
                            if (imageUrl.isEmpty()) {
                                iterator = urls.iterator();
                                while (iterator.hasNext()) {
                                    String item = iterator.next();
                                    String ext = item.substring(item.lastIndexOf(".") + 1);
                                    if (imageExts.contains(ext)) {
                                        imageUrl = item;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The page's <title> wins. The meta titles are tried only when it is empty, in the
            // order og:title as property, og:title as name, twitter:title as name, twitter:title
            // as property.
            titleText = document.title();
            if (titleText.isEmpty()) {
                titleText = document.select("head").select("meta[property=og:title]").attr("content");
                if (titleText.isEmpty()) {
                    titleText = document.select("head").select("meta[name=og:title]").attr("content");
                    if (titleText.isEmpty()) {
                        titleText = document.select("head").select("meta[name=twitter:title]").attr("content");
                        if (titleText.isEmpty()) {
                            titleText = document.select("head").select("meta[property=twitter:title]").attr("content");
                        }
                    }
                }
            }
            // Has no fallback, so the description is empty when the page has no og:description
            // meta tag in its head.
            String description = document.select("head").select("meta[property=og:description]").attr("content");
            // host is stored as the preview's domain. baseUrl is the first link UrlExtractor finds
            // in that host string and is used below to resolve the image and favicon links.
            String host = AppSettings.extractHost(url);
            ArrayList<String> retryUrls = UrlExtractor.extractUrls(AppSettings.extractHost(url));
            String baseUrl = retryUrls.get(0);
            graph = new UrlOpenGraph();
            graph.setUrl(url);
            // The chosen image link, possibly empty, is passed with baseUrl to
            // SearchHistoryStore.resolveUrl, so a relative path from a meta tag or the page text
            // is combined with the site base.
            graph.setImage(SearchHistoryStore.resolveUrl(baseUrl, imageUrl));
            graph.setTitle(titleText);
            graph.setDescription(description);
            graph.setDomain(host);
            // Jsoup's ~= runs a regex find on href, so any link whose href contains ".ico" or
            // ".png" matches, such as "icon.png?v=2". Only the first match in the head, in
            // document order, is used.
            Element query = document.head().select("link[href~=.*\\.(ico|png)]").first();
            if (query != null) {
                graph.setFavicon(SearchHistoryStore.resolveUrl(baseUrl, query.attr("href")));
            } else {
                // Falls back to a meta itemprop=image content value. When neither tag exists, no
                // favicon is set on the preview.
                query = document.head().select("meta[itemprop=image]").first();
                if (query != null) {
                    graph.setFavicon(SearchHistoryStore.resolveUrl(baseUrl, query.attr("content")));
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return graph;
    }

    /**
     * Fetches one room by id and parses the reply object with BnAdUtils.parseGroup. Any failure in
     * posting or parsing returns null.
     */
    public static Group getRoomById(int room) {
        String url = UrlBuilder.buildUrl("https", "api.rooms.example", "data/gen03/v13/groups/getRoomById.php");
        JSONObject data = new JSONObject();
        try {
            data.put("room", String.valueOf(room));
        } catch (JSONException e) {}
        Group result = null;
        try {
            String response = ServerApi.postServerData(url, data, true, 20);
            result = BnAdUtils.parseGroup(new JSONObject(response));
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Loads a page of room messages after the ids the caller already has. An empty lastLoadedIds
     * is sent as "0", so "" becomes lastLoadedIds="0" in the body. Messages are parsed in array
     * order, and a parse error keeps the ones already added.
     */
    public static ArrayList getRoomChatMessages(int room, String lastLoadedIds) {
        String lastIds = lastLoadedIds.isEmpty() ? "0" : lastLoadedIds;
        ArrayList<GroupMessage> messages = new ArrayList<>();
        String url = UrlBuilder.buildUrl("https", "api.rooms.example", "data/gen03/v14/messages/getRoomChatMessages.php");
        JSONObject data = new JSONObject();
        try {
            data.put("room", String.valueOf(room));
            data.put("lastLoadedIds", lastIds);
        } catch (JSONException e) {}
        try {
            String response = ServerApi.postServerData(url, data, true, 20);
            JSONArray jsonArray = new JSONArray(response);
            int i = 0;
            while (i < jsonArray.length()) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                GroupMessage msg = BnAdUtils.parseGroupMessage(jsonObject);
                messages.add(msg);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messages;
    }

    /**
     * Sends the same fields to the same endpoint as getRoomChatMessages and parses the reply the
     * same way, so both methods return the same kind of list for the same arguments.
     */
    public static ArrayList getRoomChatMessagesAgain(int room, String lastLoadedIds) {
        String lastIds = lastLoadedIds.isEmpty() ? "0" : lastLoadedIds;
        ArrayList<GroupMessage> messages = new ArrayList<>();
        String url = UrlBuilder.buildUrl("https", "api.rooms.example", "data/gen03/v14/messages/getRoomChatMessages.php");
        JSONObject data = new JSONObject();
        try {
            data.put("room", String.valueOf(room));
            data.put("lastLoadedIds", lastIds);
        } catch (JSONException e) {}
        try {
            String response = ServerApi.postServerData(url, data, true, 20);
            JSONArray jsonArray = new JSONArray(response);
            int i = 0;
            while (i < jsonArray.length()) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                GroupMessage msg = BnAdUtils.parseGroupMessage(jsonObject);
                messages.add(msg);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messages;
    }

    /**
     * Polls one room in a single request and returns new messages, deleted message ids, current
     * typers and the pending join-request count together. The setters run only after all three
     * arrays and the count have been read, so any failure returns a GroupChatRealTime on which
     * none of the setters were called, holding only what its constructor sets.
     */
    public static GroupChatRealTime getRoomChatMessagesRealTime(Context context,
            int room, GroupMessage lastLoadedMessage) {
        GroupChatRealTime chatRealTime = new GroupChatRealTime();
        ArrayList<GroupMessage> newMessages = new ArrayList<>();
        ArrayList<Integer> deletedMessages = new ArrayList<>();
        ArrayList typers = new ArrayList<>();
        String token = "";
        try {
            User user = User.loadCurrentUser(context);
            token = user.getPrivatekey();
        } catch (Exception e) {}
        JSONObject data = new JSONObject();
        try {
            data.put("token", String.valueOf(token));
            data.put("room", String.valueOf(room));
            // With no last message, lastMsgId and lastMsgCreatedAt are left out of the body
            // entirely rather than sent as placeholder values.
            if (lastLoadedMessage != null) {
                data.put("lastMsgId", String.valueOf(lastLoadedMessage.getId()));
                data.put("lastMsgCreatedAt", String.valueOf(lastLoadedMessage.getCreatedAt()));
            }
        } catch (JSONException e) {}
        String url = UrlBuilder.buildUrl("https", "api.rooms.example",
                "data/gen03/v14/messages/getRoomChatMessagesRealTime.php");
        try {
            String response = ServerApi.postServerData(url, data, true, 20);
            JSONObject jSONObject = new JSONObject(response);
            // All four keys must be present. getJSONArray and getLong throw on a missing key, and
            // that abandons the whole update, not only the missing part.
            JSONArray messagesArray = jSONObject.getJSONArray("newMessages");
            JSONArray deletedArray = jSONObject.getJSONArray("deletedMessages");
            JSONArray typersArray = jSONObject.getJSONArray("typers");
            long joinRequests = jSONObject.getLong("number_join_requests");
            int i = 0;
            for (i = 0; i < messagesArray.length(); i++) {
                JSONObject jsonObject = messagesArray.getJSONObject(i);
                GroupMessage msg = BnAdUtils.parseGroupMessage(jsonObject);
                newMessages.add(msg);
            }
            for (i = 0; i < deletedArray.length(); i++) {
                JSONObject jsonObject = deletedArray.getJSONObject(i);
                // Deleted entries arrive as objects, and only their integer id_msg is kept.
                deletedMessages.add(jsonObject.getInt("id_msg"));
            }
            for (i = 0; i < typersArray.length(); i++) {
                JSONObject jsonObject = typersArray.getJSONObject(i);
                // typers is a raw ArrayList filled with whatever BnAdUtils.parseGroupChatTyper
                // returns for each entry.
                typers.add(BnAdUtils.parseGroupChatTyper(jsonObject));
            }
            chatRealTime.setNewMessages(newMessages);
            chatRealTime.setDeletedMessages(deletedMessages);
            chatRealTime.setTypers(typers);
            chatRealTime.setNumberOfJoinRequests(joinRequests);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatRealTime;
    }

    /**
     * Loads members of a room as User objects for the current user's token. Unlike
     * searchRoomMembers, oldIds is sent exactly as given, with no "0" replacement for an empty
     * string.
     */
    public static ArrayList getRoomMembers(Context context, int room, String oldIds) {
        ArrayList<User> result = new ArrayList<>();
        String url = UrlBuilder.buildUrl("https", "api.rooms.example", "data/gen03/v13/members/getRoomMembers.php");
        String token = "";
        try {
            User user = User.loadCurrentUser(context);
            token = user.getPrivatekey();
        } catch (Exception e) {}
        JSONObject data = new JSONObject();
        try {
            data.put("token", String.valueOf(token));
            data.put("room", String.valueOf(room));
            data.put("oldIds", oldIds);
        } catch (JSONException e) {}
        try {
            String response = ServerApi.postServerData(url, data, true, 20);
            JSONArray jsonArray = new JSONArray(response);
            int i = 0;
            while (i < jsonArray.length()) {
                User item = BnAdUtils.parseUser(jsonArray.getJSONObject(i));
                result.add(item);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Lists rooms for the user's language and country. An empty lastIds is sent as ids "0". The
     * list is returned from inside the try, so any failure returns null rather than an empty or
     * partly filled list, and callers must handle null.
     */
    public static ArrayList getRooms(Activity activity, String lastIds) {
        String limit = lastIds.isEmpty() ? "0" : lastIds;
        ArrayList rooms = new ArrayList<>();
        JSONObject data = new JSONObject();
        String token = "";
        try {
            User user = User.loadCurrentUser(activity);
            token = user.getPrivatekey();
        } catch (Exception e) {}
        try {
            data.put("token", token);
            // Language and country come from LocaleUtils2 for the given activity, so the same user
            // can get different rooms on a device with different settings.
            data.put("langue", LocaleUtils2.getLanguage(activity));
            data.put("country", LocaleUtils2.getCountry(activity));
            data.put("ids", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = UrlBuilder.buildUrl("https", "api.rooms.example", "data/gen03/v14/groups/getRooms.php");
        try {
            String response = ServerApi.postServerData(url, data, true, 20);
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                rooms.add(BnAdUtils.parseRoomManage(jsonObject));
            }
            return rooms;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lists explorable rooms, each wrapped in a GroupJoinRequest that carries the user's own
     * request state. The token sent here is the user's public key, not the private key that the
     * other methods send.
     */
    public static ArrayList getRoomsExploreByPage(Context context, String oldIds) {
        ArrayList<GroupJoinRequest> requests = new ArrayList<>();
        String lastIds = oldIds.isEmpty() ? "0" : oldIds;
        String key = "";
        try {
            User user = User.loadCurrentUser(context);
            key = user.getPublickey();
        } catch (Exception e) {}
        String url = UrlBuilder.buildUrl("https", "api.rooms.example", "data/gen03/v13/groups/getRoomsExploreByPage.php");
        JSONObject data = new JSONObject();
        try {
            data.put("token", String.valueOf(key));
            data.put("ids", lastIds);
            data.put("langue", LocaleUtils2.getLanguage(context));
            data.put("country", LocaleUtils2.getCountry(context));
        } catch (JSONException e) {}
        try {
            String response = ServerApi.postServerData(url, data, true, 20);
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                GroupJoinRequest item = new GroupJoinRequest();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // optJSONObject yields null when "request" is absent or is not an object, which
                // leaves the defaults: request id -1, not sent, not accepted.
                JSONObject reqObj = jsonObject.optJSONObject("request");
                boolean isPending = false;
                boolean isAccepted = false;
                int reqId = -1;
                if (reqObj != null) {
                    // Mapping of req_status: 0 gives sent and not accepted, and 1 gives sent and
                    // accepted. Any other value, for example 2, gives not sent and not accepted,
                    // but the id_req is still stored as the request id.
                    int status = Integer.parseInt(reqObj.getString("req_status"));
                    isPending = (status == 0);
                    isAccepted = (status == 1);
                    reqId = Integer.parseInt(reqObj.getString("id_req"));
                }
                // Every entry must have a "group" object. Without one, getJSONObject throws and
                // the list keeps only the earlier entries.
                Group group = BnAdUtils.parseGroup(jsonObject.getJSONObject("group"));
                item.setGroup(group);
                item.setRequestId(reqId);
                item.setSent(isPending || isAccepted);
                item.setAccepted(isAccepted);
                requests.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requests;
    }

    /**
     * Lists rooms for one topic with the same request-state mapping as getRoomsByTopic's sibling
     * getRoomsExploreByPage. oldIds is sent under the key "uid", unchanged, and no user token is
     * included.
     */
    public static ArrayList getRoomsByTopic(Context context, int topicId, String oldIds) {
        ArrayList<GroupJoinRequest> requests = new ArrayList<>();
        String url = UrlBuilder.buildUrl("https", "api.rooms.example", "data/gen03/v13/groups/getRoomsByTopic.php");
        JSONObject data = new JSONObject();
        try {
            data.put("uid", String.valueOf(oldIds));
            data.put("topic", String.valueOf(topicId));
            data.put("langue", LocaleUtils2.getLanguage(context));
            data.put("country", LocaleUtils2.getCountry(context));
        } catch (JSONException e) {}
        try {
            String response = ServerApi.postServerData(url, data, true, 20);
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                GroupJoinRequest item = new GroupJoinRequest();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JSONObject reqObj = jsonObject.optJSONObject("request");
                boolean isPending = false;
                boolean isAccepted = false;
                int reqId = -1;
                if (reqObj != null) {
                    int status = Integer.parseInt(reqObj.getString("req_status"));
                    isPending = (status == 0);
                    isAccepted = (status == 1);
                    reqId = Integer.parseInt(reqObj.getString("id_req"));
                }
                Group group = BnAdUtils.parseGroup(jsonObject.getJSONObject("group"));
                item.setGroup(group);
                item.setRequestId(reqId);
                item.setSent(isPending || isAccepted);
                item.setAccepted(isAccepted);
                requests.add(item);
            }
        } catch (Exception e) {}
        return requests;
    }

    /**
     * Deletes a join request. The id goes both into the URL query and into the JSON body. The
     * result is true only when the reply parses to exactly 1. The reply is not trimmed, so "1\n"
     * makes parseInt throw and returns false, as does any other number.
     */
    public static boolean deleteRoomJoinRequest(int requestId) {
        boolean success = false;
        HttpUrl.Builder builder = new HttpUrl.Builder();
        builder.scheme("https");
        builder.host("api.rooms.example");
        builder.addPathSegments("data/gen03/v13/invites/deleteRoomJoinRequest.php");
        String encodedQueryParamId = String.valueOf(requestId);
        // Appends "requestId=<id>" as an encoded query parameter
        builder.addQueryParameter("requestId", encodedQueryParamId);
        String url = builder.toString();
        JSONObject data = new JSONObject();
        try {
            data.put("requestId", String.valueOf(requestId));
        } catch (JSONException e) {}
        try {
            String response = ServerApi.postServerData(url, data, false, 20);
            success = (Integer.parseInt(response) == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Clears the user's typing state in a room and returns the trimmed reply as an int. The result
     * is -1 when the request throws or the reply is null. An empty reply fails parseInt and also
     * ends at -1 through the catch.
     */
    public static int deleteUserRoomMessageTyping(Context context, int room) {
        String response;
        try {
            HttpUrl.Builder builder = new HttpUrl.Builder();
            builder.scheme("https");
            builder.host("api.rooms.example");
            builder.addPathSegments("data/gen03/v13/messages/deleteUserRoomMessageTyping.php");
            String url = builder.toString();
            String token = "";
            try {
                User user = User.loadCurrentUser(context);
                token = user.getPrivatekey();
            } catch (Exception e) {}
            JSONObject data = new JSONObject();
            try {
                data.put("token", String.valueOf(token));
                data.put("room", String.valueOf(room));
            } catch (JSONException e) {}
            response = ServerApi.postServerData(url, data, false, 20);
        } catch (Exception e) {
            e.printStackTrace();
            response = null;
        }
        if (response != null) {
            try {
                return Integer.parseInt(response.trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Records the last message the user has seen in a room. The result is true for any integer
     * reply other than -1: "0" and "1" both give true, while "-1", a non-number or a failed
     * request give false.
     */
    public static boolean saveLastSeenMessage(int room, Context context, int msgId) {
        int res = -1;
        String url = UrlBuilder.buildUrl("https", "api.rooms.example", "data/gen03/v13/messages/saveLastSeenMessage.php");
        String privatekey = "";
        try {
            User user = User.loadCurrentUser(context);
            privatekey = user.getPrivatekey();
        } catch (Exception e) {}
        JSONObject data = new JSONObject();
        try {
            data.put("token", String.valueOf(privatekey));
            data.put("room", String.valueOf(room));
            data.put("lastSeenMsgId", String.valueOf(msgId));
        } catch (JSONException e) {}
        try {
            String response = ServerApi.postServerData(url, data, false, 20);
            res = Integer.parseInt(response);
        } catch (Exception e) {
            e.printStackTrace();
            res = -1;
        }
        return res != -1;
    }

    /**
     * Searches emojis of one type by keyword q and parses each entry the same way as
     * getRoomChatEmojisByType. A bad numeric field stops the loop and keeps the emojis parsed
     * before it.
     */
    public static ArrayList searchEmojisTypeByKeyword(int type, String query) {
        ArrayList<BnEmoji> emojis = new ArrayList<>();
        String url = UrlBuilder.buildUrl("https", "api.rooms.example",
                "data/gen03/v13/messages/searchEmojisTypeByKeyword.php");
        JSONObject data = new JSONObject();
        try {
            data.put("type", String.valueOf(type));
            data.put("q", query);
        } catch (JSONException e) {}
        try {
            String response = ServerApi.postServerData(url, data, true, 20);
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                BnEmoji emoji = new BnEmoji();
                emoji.setId(Integer.parseInt(jsonObject.getString("id")));
                emoji.setType(Integer.parseInt(jsonObject.getString("type_emoji")));
                emoji.setGroup(Integer.parseInt(jsonObject.getString("groupe")));
                emoji.setDeleted(Integer.parseInt(jsonObject.getString("deleted")));
                emoji.setUrl(SearchHistoryStore.toHttps(jsonObject.getString("url_emoji")));
                emoji.setName(jsonObject.getString("name_emoji"));
                emojis.add(emoji);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emojis;
    }

    /**
     * Searches a room's members by keyword with the user's token. An empty oldIds is sent as "0".
     * Parse errors keep the users already added.
     */
    public static ArrayList searchRoomMembers(int room, Context context, String query, String oldIds) {
        String lastIds = oldIds.isEmpty() ? "0" : oldIds;
        ArrayList<User> result = new ArrayList<>();
        String url = UrlBuilder.buildUrl("https", "api.rooms.example",
                "data/gen03/v14/members/searchRoomMembers.php");
        String key = "";
        try {
            User user = User.loadCurrentUser(context);
            key = user.getPrivatekey();
        } catch (Exception e) {}
        JSONObject data = new JSONObject();
        try {
            data.put("token", String.valueOf(key));
            data.put("room", String.valueOf(room));
            data.put("oldIds", lastIds);
            data.put("keyword", query);
        } catch (JSONException e) {}
        try {
            String response = ServerApi.postServerData(url, data, true, 20);
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                User item = BnAdUtils.parseUser(jsonObject);
                result.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Searches rooms by keyword with the same locale fields and id paging as getRooms. Like
     * getRooms, it returns null on any failure instead of a partial list.
     */
    public static ArrayList searchRooms(Activity activity, String query, String lastIds) {
        String limit = lastIds.isEmpty() ? "0" : lastIds;
        ArrayList rooms = new ArrayList<>();
        JSONObject data = new JSONObject();
        String privatekey = "";
        try {
            User user = User.loadCurrentUser(activity);
            privatekey = user.getPrivatekey();
        } catch (Exception e) {}
        try {
            data.put("token", privatekey);
            data.put("keyword", query);
            data.put("ids", limit);
            data.put("langue", LocaleUtils2.getLanguage(activity));
            data.put("country", LocaleUtils2.getCountry(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = UrlBuilder.buildUrl("https", "api.rooms.example", "data/gen03/v14/groups/searchRooms.php");
        try {
            String response = ServerApi.postServerData(url, data, true, 20);
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                rooms.add(BnAdUtils.parseRoomManage(jsonObject));
            }
            return rooms;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lists the user's friends matching a keyword, each with the state of a room invite sent to
     * them. An empty oldIds is sent as "0".
     */
    public static ArrayList searchUserFriendsInvites(int room, Context context, String query, String oldIds) {
        String lastIds = oldIds.isEmpty() ? "0" : oldIds;
        ArrayList<RoomFriendInvite> invites = new ArrayList<>();
        String token = "";
        try {
            User user = User.loadCurrentUser(context);
            token = user.getPrivatekey();
        } catch (Exception e) {}
        String url = UrlBuilder.buildUrl("https", "api.rooms.example",
                "data/gen03/v14/invites/searchUserFriendsInvites.php");
        JSONObject data = new JSONObject();
        try {
            data.put("token", String.valueOf(token));
            data.put("room", String.valueOf(room));
            data.put("keyword", query);
            data.put("oldIds", lastIds);
        } catch (JSONException e) {}
        try {
            String response = ServerApi.postServerData(url, data, true, 20);
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                RoomFriendInvite invite = new RoomFriendInvite();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JSONObject userObj = jsonObject.getJSONObject("user");
                User user = BnAdUtils.parseUser(userObj);
                invite.setUser(user);
                // The owner id is read from senderid inside the nested user object, not from the
                // top-level entry.
                invite.setOwnerId(userObj.getInt("senderid"));
                JSONObject reqObj = jsonObject.optJSONObject("request");
                // Here "sent" depends only on whether a request exists. A refused invite still has
                // sent true and accepted false, unlike the explore list, where status 2 counts as
                // not sent.
                if (reqObj != null) {
                    InviteRequest request = BnAdUtils.parseInviteRequest(reqObj);
                    invite.setIsSent(true);
                    boolean isAccepted = (request.getStatus() == RoomInviteStatus.ACCEPTED);
                    invite.setIsAccepted(isAccepted);
                } else {
                    invite.setIsSent(false);
                    invite.setIsAccepted(false);
                }
                invites.add(invite);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return invites;
    }

    /**
     * Sends a room invite and returns the created InviteRequest, or null when posting or parsing
     * fails. invite_status maps 0 to PENDING, 1 to ACCEPTED, 2 to REFUSED and anything else to
     * NON.
     */
    public static InviteRequest sendFriendInvite(FriendInvite invite) {
        InviteRequest result = null;
        String url = UrlBuilder.buildUrl("https", "api.rooms.example", "data/gen03/v14/invites/sendFriendInvite.php");
        JSONObject data = new JSONObject();
        try {
            data.put("room", String.valueOf(invite.getRoomId()));
            data.put("sender", String.valueOf(invite.getSenderPrivateKey()));
            data.put("receiver", String.valueOf(invite.getReceiverPublicKey()));
        } catch (JSONException e) {}
        try {
            String response = ServerApi.postServerData(url, data, true, 20);
            JSONObject jsonObject = new JSONObject(response);
            result = new InviteRequest();
            // id_gi is read with getInt, while invite_status is read as a string and parsed, so
            // the two fields may arrive in different JSON types.
            result.setId(jsonObject.getInt("id_gi"));
            int status = Integer.parseInt(jsonObject.getString("invite_status"));
            RoomInviteStatus inviteStatus = (status == 0)
                    ? RoomInviteStatus.PENDING
                    : ((status == 1)
                            ? RoomInviteStatus.ACCEPTED
                            : ((status == 2)
                                    ? RoomInviteStatus.REFUSED
                                    : RoomInviteStatus.NON));
            result.setStatus(inviteStatus);
            // Example: status 2 gives REFUSED with sent and accepted both false, and status 0
            // gives PENDING with sent true and accepted false.
            boolean isAccepted = (status == 1);
            result.setSent(status == 0 || isAccepted);
            result.setAccepted(isAccepted);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Withdraws an invite identified by room, receiver public key and sender private key. The
     * result is true only when the untrimmed reply parses to exactly 1. Any other reply, or any
     * exception, gives false.
     */
    public static boolean unSendFriendInvite(RoomInviteRequest invite) {
        boolean success = false;
        String url = UrlBuilder.buildUrl("https", "api.rooms.example",
                "data/gen03/v14/invites/unSendFriendInvite.php");
        JSONObject data = new JSONObject();
        try {
            data.put("room", String.valueOf(invite.getRoomId()));
            data.put("receiver", String.valueOf(invite.getReceiverPublicKey()));
            data.put("sender", String.valueOf(invite.getSenderPrivateKey()));
        } catch (JSONException e) {}
        try {
            String response = ServerApi.postServerData(url, data, false, 20);
            success = (Integer.parseInt(response) == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Uploads a room image as a multipart form field named "image", whose value is what
     * ImageResizer.resize returns for the file. The method returns the server's reply text.
     * ImageResizer.resize runs before the try, so anything it throws reaches the caller.
     */
    public static String uploadRoomImage(String filePath) {
        String response = "";
        MultipartBody.Builder requestBuilder = new MultipartBody.Builder();
        requestBuilder.setType(MultipartBody.FORM);
        requestBuilder.addFormDataPart("image", ImageResizer.resize(1080, filePath));
        MultipartBody requestBody = requestBuilder.build();
        try {
            String url = "https://cdn.rooms.example/uploadimageroom.php";
            // The upload goes to a separate fixed URL through AppSettings.postMultipart, not
            // through ServerApi.
            response = AppSettings.postMultipart(url, requestBody, 20);
        } catch (Exception ex) {}
        return response;
    }
}
