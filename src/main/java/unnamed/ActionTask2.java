/*
 * Runs one of many screen jobs, chosen by the integer kind, against the object held in target, in
 * three steps. onPreExecute shows a spinner or dialog or seeds a list, doInBackground does the
 * network, upload or parsing work, and onPostExecute binds the outcome into views and adapters.
 * Most kinds hand data over by writing fields of the target in the background step and reading
 * them back afterwards. The room, phone-code, chat, message, topic and request kinds return it as
 * the result instead. Branches cast target to one concrete screen, fragment, adapter or holder
 * type per kind, so a kind must be paired with that type or the cast throws; kind 29, and any
 * number without a case of its own, uses the default branches.
 */
package unnamed;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.DetailsMatch;
import com.example.hmo.bns.DetailsTicketActivity;
import com.example.hmo.bns.LocationActivity;
import com.example.hmo.bns.MyPostsActivity;
import com.example.hmo.bns.NewTicket;
import com.example.hmo.bns.NewsTopicActivity;
import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.PolicyCenterActivity;
import com.example.hmo.bns.PostsActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.ReadPostActivity;
import com.example.hmo.bns.SelectCountryActivity;
import com.example.hmo.bns.SelectEditionActivity;
import com.example.hmo.bns.SelectLangue;
import com.example.hmo.bns.SourceNewsProfile;
import com.example.hmo.bns.SourceProfileActivity;
import com.example.hmo.bns.TabPreferencesActvity;
import com.example.hmo.bns.TopicsActivity;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.CountryModel;
import com.example.hmo.bns.models.Edition;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.models.TabsNavigation;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.phones.PhoneCodesDialogFragment;
import com.example.hmo.bns.pops.Pop_ReportadsReasons;
import com.example.hmo.bns.pops.PostcommentSubComsPop;
import com.example.hmo.bns.pops.commentSubComsPop;
import com.example.hmo.bns.pops.pop_TicketsLimit;
import com.example.hmo.bns.rooms.model.Group;
import com.example.hmo.bns.rooms.model.GroupChatRealTime;
import com.example.hmo.bns.rooms.model.GroupMessage;
import com.example.hmo.bns.rooms.model.GroupPendingJoinRequest;
import com.example.hmo.bns.rooms.model.MessageRequestBody;
import com.example.hmo.bns.rooms.model.MessageType;
import com.example.hmo.bns.rooms.model.UrlOpenGraph;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import androidx.media3.common.MediaItem;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.hmo.bns.rooms.presentation.chat.admin.RoomChatActivity;
import com.example.hmo.bns.rooms.presentation.chat.member.RoomChatMemberActivity;
import com.example.hmo.bns.rooms.presentation.groups.ManageGroupsActivity;
import com.example.hmo.bns.rooms.presentation.invites.UserJoinInviteActivity;
import com.example.hmo.bns.rooms.presentation.manager.group.DialogueDeleteRoomFragment;
import com.example.hmo.bns.rooms.presentation.manager.group.ManageRoomActivity;
import com.example.hmo.bns.rooms.presentation.manager.invites.InviteFriendsActivity;
import com.example.hmo.bns.rooms.presentation.manager.requests.RoomRequestsActivity;
import com.example.hmo.bns.rooms.presentation.members.RoomMembersActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background task that runs one of several screen jobs, picked by {@code kind},
 * against the screen or holder kept in {@code target}.
 */
public final class ActionTask2 extends BackgroundTask4 {
    /**
     * Holds the screen, fragment, adapter or holder that each branch casts to the type its kind
     * expects. For kind 17 the post step treats it as a GroupMessageAdapter. Its fields also carry
     * data between the three steps.
     */
    public final Object target;
    /**
     * Selects the branch in all three step methods, so one number must mean the same job in each.
     * For example, kind 1 creates loadingDialog in onPreExecute and dismisses it in onPostExecute.
     */
    public final int kind;

    /**
     * Stores the pair without checking it; a target of the wrong type for kind surfaces only as a
     * ClassCastException when a step first casts it.
     */
    public ActionTask2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Does the per-kind work and returns the value the matching onPostExecute branch casts:
     * Boolean for 2, Group for 3, 5 and 19, a phone-code list for 9, GroupChatRealTime for 15 and
     * 16, GroupMessage for 17, and lists for 18, 20 and 28. Other kinds return null and leave
     * their output in target's fields. Branches that swallow exceptions leave those fields as they
     * were, so the post step binds old or partial data rather than failing.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        switch (kind) {
            default: {
                // Kinds without background work, such as 29, finish here with a null result.
                return null;
            }
            case 1: {
                try {
                    // The upload runs only while pendingImagePath is empty, so a path stored by an
                    // earlier run is reused instead of uploading the picture again. A null
                    // pendingImagePath throws on isEmpty, and the catch below skips the upload.
                    if (((DetailsTicketActivity) target).pendingImagePath.isEmpty()) {

                        Bitmap fileUri = ((DetailsTicketActivity) target).selectedBitmap;
                        ByteArrayOutputStream bas = new ByteArrayOutputStream();
                        // The bitmap is encoded as JPEG at quality 100, then as Base64 with
                        // DEFAULT flags, which wraps lines, and sent with the user's email. A null
                        // selectedBitmap throws here and the path stays empty; the post step may
                        // still send the message with that empty path.
                        fileUri.compress(Bitmap.CompressFormat.JPEG, 100, bas);
                        String sendImg = Base64.encodeToString(bas.toByteArray(), Base64.DEFAULT);
                        ((DetailsTicketActivity) target).pendingImagePath = NewsApi.uploadTicketImage(sendImg, ((DetailsTicketActivity) target).currentUser.getEmail());

                    }
                } catch (Exception e) {
                }
                // The result is null; onPostExecute reads pendingImagePath from the activity
                // rather than this return value.
                return null;
            }
            case 7: {
                try {
                    // Same once-only upload as kind 1, but for a new ticket: the returned path
                    // lands in imagePath, which onPostExecute passes to FeedbackSender.
                    if (((NewTicket) target).imagePath.isEmpty()) {

                        Bitmap fileUri = ((NewTicket) target).selectedBitmap;
                        ByteArrayOutputStream bas = new ByteArrayOutputStream();
                        fileUri.compress(Bitmap.CompressFormat.JPEG, 100, bas);
                        String sendImg = Base64.encodeToString(bas.toByteArray(), Base64.DEFAULT);
                        ((NewTicket) target).imagePath = NewsApi.uploadTicketImage(sendImg, ((NewTicket) target).currentUser.getEmail());

                    }
                } catch (Exception e) {
                }
                return null;
            }
            case 14: {
                ReadPostActivity target_ = ((ReadPostActivity) ActionTask2.this.target);
                try {
                    // The full post is fetched by id only when its text is null or empty, so a
                    // post that arrived with text skips the network call. On failure the shallow
                    // post stays, and the post step renders it as is.
                    if (target_.post.getText() == null || target_.post.getText().isEmpty())
                        target_.post = NewsApi.fetchPost(target_, target_.post.getId()).getContent();
                } catch (Exception e) {
                }
                return null;
            }
            case 13: {
                // Appends to pendingPosts, the list onPostExecute wraps in a MenuAdapter; entries
                // already there are kept.
                try {
                    (((PostsActivity) target)).pendingPosts.addAll(NewsApi.getFollowersAndFollowing((PostsActivity) target));
                } catch (Exception e) {
                }
                return null;
            }
            case 24: {
                SourceNewsProfile target_ = ((SourceNewsProfile) target);
                try {
                    // page++ passes the current page to the fetch and advances the field before
                    // the call runs: page 0 is requested and the field becomes 1. The increment
                    // therefore stands even if the fetch throws. The fetched items go to
                    // SourceNewsProfile.insertPlaceholders with the screen, and the post step then
                    // refreshes newsAdapter.
                    SourceNewsProfile.insertPlaceholders(target_, NewsApi.fetchSourceNews(target_, target_.source.getId(), target_.newsItems, target_.page++));
                } catch (Exception e) {
                }
                return null;
            }
            case 25: {
                SourceProfileActivity target_ = ((SourceProfileActivity) target);
                try {
                    // The fetched source replaces the held one only on success; bindSourceInfo in
                    // the post step shows whichever source is present.
                    target_.source = NewsApi.fetchSource(target_.source.getId());
                } catch (Exception e) {
                }
                return null;
            }
            case 3: {
                // params[0] must be an Integer, which is unboxed here. The Group found is
                // returned, and the post step starts InviteFriendsTask only when it is not null.
                int roomId = (int) params[0];
                return RoomApi.getRoomById(roomId);
            }
            case 0: {
                String[] target_ = (String[]) params;
                // The match's game is replaced by the detailed one fetched for it. If the fetch
                // throws, the earlier game stays, and the post step fills logos, names and scores
                // from whichever game is present.
                try {
                    ((DetailsMatch) target).news.setGame(NewsApi.fetchMatchDetails(((DetailsMatch) target), ((DetailsMatch) target).news.getGame()));
                } catch (Exception e) {
                }
                return null;
            }
            case 5: {
                // Same room lookup as kind 3; here a non-null Group drives the manage-room title
                // and ManageRoomTask.
                int roomId = (int) params[0];
                return RoomApi.getRoomById(roomId);
            }
            case 11: {
                Pop_ReportadsReasons target_ = ((Pop_ReportadsReasons) target);
                // reasons is cleared first, so a rerun rebuilds the list instead of adding to it;
                // entries whose id is 0 are left out.
                target_.reasons.clear();
                try {
                    ArrayList<ListEntry> lis = ListEntry.loadAll(target_.getActivity());
                    int j = lis.size();
                    for (int i = 0; i < j; i++) {
                        ListEntry beanClassForTest = lis.get(i);
                        if (beanClassForTest.id != 0)
                            target_.reasons.add(beanClassForTest);
                    }
                } catch (Exception localException) {
                }
                try {
                    // Captures the whole window by drawing the root view into a new ARGB_8888
                    // bitmap of its current size. A view with width or height 0 makes createBitmap
                    // throw; the outer catch then skips the upload and leaves reasonText
                    // unchanged.
                    View v1 = target_.getActivity().getWindow().getDecorView().getRootView();

                    Bitmap bitmap = Bitmap.createBitmap(v1.getWidth(), v1.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas tempCanvas = new Canvas(bitmap);
                    v1.draw(tempCanvas);
                    int newWidth = -1, newHeight = -1;
                    Bitmap scaledBitmap;

                    // The longer side is scaled to cacheSize and the other side keeps the aspect
                    // ratio. Example: a 1080x2340 portrait capture with cacheSize 500 gives
                    // newHeight 500 and newWidth (int)(500 * 1080/2340) = (int)230.7 = 230. A
                    // 2340x1080 capture gives 500x230, and a square one 500x500. A cacheSize of 0
                    // or less makes createScaledBitmap throw into the outer catch.
                    int TARGET_IMAGE_WIDTH = target_.cacheSize;
                    int OriginalWidth = bitmap.getWidth();
                    int OriginalHeight = bitmap.getHeight();

                    //If Portrait
                    if (OriginalHeight > OriginalWidth) {
                        newHeight = TARGET_IMAGE_WIDTH;
                        float _b = OriginalWidth / (float) OriginalHeight;
                        newWidth = (int) (TARGET_IMAGE_WIDTH * (_b));

                    } else if (OriginalWidth > OriginalHeight) {  //If Landscape
                        float _b = OriginalHeight / (float) OriginalWidth;
                        newWidth = TARGET_IMAGE_WIDTH;
                        newHeight = (int) (TARGET_IMAGE_WIDTH * (_b));

                    } else if (OriginalHeight == OriginalWidth) { //If Square
                        newHeight = TARGET_IMAGE_WIDTH;
                        newWidth = TARGET_IMAGE_WIDTH;

                    }

                    //Finally scaling the image
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);

                    // The scaled capture goes through the same JPEG quality 100 and Base64
                    // encoding as the ticket uploads. ImageResizer.resize is then applied to that
                    // text, with 1080 as its first argument.
                    ByteArrayOutputStream bas = new ByteArrayOutputStream();
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bas);
                    String sendImg = Base64.encodeToString(bas.toByteArray(), Base64.DEFAULT);

                    // Upload the screenshot as a multipart form
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    builder.addFormDataPart("image", ImageResizer.resize(1080, sendImg));
                    MultipartBody body = builder.build();
                    String uploadedUrl;
                    try {
                        // Upload failures are caught here, so reasonText becomes null rather than
                        // keeping an old value. The returned string is what onPostExecute later
                        // hands to SearchResultAdapter as helper.
                        uploadedUrl = AppSettings.postMultipart("https://cdn1.service.example/uploadscreenshot.php", body, 20);
                    } catch (Exception e) {
                        e.printStackTrace();
                        uploadedUrl = null;
                    }
                    target_.reasonText = uploadedUrl;

                } catch (Exception e) {

                }
                return null;
            }
            case 22:
                // Editions fetched for countryCode are appended to editions; applyEditionLocales
                // then reads the whole list, including any entries already there.
                try {
                    (((SelectEditionActivity) target).editions).addAll(NewsApi.fetchEditions((SelectEditionActivity) target, ((SelectEditionActivity) target).countryCode));
                } catch (Exception e) {
                }
                return null;
            case 10: {
                try {
                    PolicyCenterActivity activity = (PolicyCenterActivity) target;
                    // canAdd starts true and becomes false only when the server replies exactly
                    // "ko". Any other reply or a failed request leaves it true. With no current
                    // user, the request still goes out with an empty token.
                    boolean canAdd = true;
                    try {
                        String token = "";
                        try {
                            token = User.loadCurrentUser(activity).getPrivatekey();
                        } catch (Exception e) {
                        }
                        JSONObject jsonBody = new JSONObject();
                        jsonBody.put("token", token);
                        String newsStrResP = NewsApi.postServerData("https://read.service.example/data/gen03/v08/canAddNewTicket.php", jsonBody, Boolean.FALSE, 10);
                        if (newsStrResP.equals("ko")) {
                            canAdd = false;
                        }
                    } catch (Exception e) {
                    }
                    // isActive is the hand-off to the post step, which opens NewTicket when it is
                    // true and shows pop_TicketsLimit otherwise.
                    activity.isActive = canAdd;
                } catch (Exception e) {
                }
                return null;
            }
            case 2: {
                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                DialogueDeleteRoomFragment fragment = (DialogueDeleteRoomFragment) target;
                // The topic unsubscribe is issued before the delete request and regardless of its
                // outcome, so a failed delete still leaves the device unsubscribed from that
                // room's topic.
                messaging.unsubscribeFromTopic("groups_" + fragment.roomId);
                Context context = fragment.getActivity();
                int roomId = fragment.roomId;
                String token = "";
                try {
                    token = User.loadCurrentUser(context).getPrivatekey();
                } catch (Exception ignored) {
                }
                String url = UrlBuilder.buildUrl("https", "read.service.example", "data/gen03/v13/groups/deleteRoom.php");
                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody.put("token", token);
                    jsonBody.put("gid", String.valueOf(roomId));
                } catch (JSONException ignored) {
                }
                boolean state = false;
                try {
                    // The room counts as deleted only when the reply parses to the integer 1. Any
                    // other number, a non-numeric reply or a failed request leaves state false,
                    // and the post step stays on the current screen.
                    state = Integer.parseInt(NewsApi.postServerData(url, jsonBody, Boolean.FALSE, 20)) == 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return state;
            }
            case 9: {
                ArrayList<PhoneCodeItem> phoneCodes = new ArrayList<>();
                PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                // One entry is built per region that libphonenumber supports. Each holds the
                // region code, its numeric calling code as text, a flag image address joined from
                // the code, and a country name from Locale.getDisplayCountry.
                Set<String> regionCodes = Collections.unmodifiableSet(PhoneNumberUtil.getInstance().getSupportedRegions());
                String[] regions = regionCodes.toArray(new String[0]);
                for (String regionCode : regions) {
                    Locale obj = new Locale(((PhoneCodesDialogFragment) target).countryCodes
                            .getLocale().toString(), regionCode);
                    PhoneCodeItem phoneCodeModel = new PhoneCodeItem();
                    phoneCodeModel.countryName = obj.getDisplayCountry();
                    phoneCodeModel.regionCode = regionCode;
                    phoneCodeModel.dialCode = String.valueOf(phoneNumberUtil.getCountryCodeForRegion(regionCode));
                    phoneCodeModel.flagUrl = UrlBuilder.join("https://raw.githubusercontent.com/example-user/flag-icons/master/png/", regionCode, ".png");
                    phoneCodes.add(phoneCodeModel);
                }
                // The list is sorted with ComparatorWrapper over CommentComparator(13) before
                // being returned, so it is non-null whenever this branch completes.
                Collections.sort(phoneCodes, new ComparatorWrapper(new CommentComparator(13), 3));
                return phoneCodes;
            }
            case 15: {
                // Asks for chat changes after the adapter's lastMessage, so the reply covers only
                // what came after it; the post step treats a null result as nothing to apply.
                return RoomApi.getRoomChatMessagesRealTime((RoomChatActivity) target, ((RoomChatActivity) target).roomId, ((RoomChatActivity) target).messageAdapter.lastMessage);
            }
            case 17: {
                // params[0] must be a MessageRequestBody. Message types map to the server codes
                // MESSAGE 0, PHOTO 1, LINK 2, REPLAY_MESSAGE 3, REPLAY_PHOTO 4 and REPLAY_LINK 5;
                // any other type is sent as -1 with empty content.
                MessageRequestBody body = (MessageRequestBody) params[0];
                GroupMessage groupMessage = null;
                String content = "";
                int messageType = -1;

                // Read outside the try, so a failure on this line is not swallowed like the ones
                // below.
                int idLocalMsg = body.getMessage().getLocalId();

                try {
                    if (body.getMessage().getMessageType().equals(MessageType.MESSAGE)) {
                        messageType = 0;
                        content = body.getMessage().getTextMessage();
                    } else if (body.getMessage().getMessageType().equals(MessageType.PHOTO)) {
                        messageType = 1;
                        content = body.getMessage().getMediaMessage();
                    } else if (body.getMessage().getMessageType().equals(MessageType.LINK)) {
                        messageType = 2;
                        content = body.getMessage().getTextMessage();
                        // For link messages, the first URL in the text is looked up for Open Graph
                        // data. Image, title, favicon and domain are copied onto the message only
                        // when a graph comes back; otherwise the message keeps whatever link
                        // fields it had. A throw during extraction or lookup lands in the outer
                        // catch and the branch returns null.
                        String url = (String) UrlExtractor.extract(content).get(0);
                        UrlOpenGraph graph = RoomApi.fetchUrlOpenGraph(url);
                        GroupMessage message = body.getMessage();
                        if (graph != null) {
                            message.setLinkImage(graph.getImage());
                            message.setLinkTitle(graph.getTitle());
                            message.setLinkFavicon(graph.getFavicon());
                            message.setLinkDomain(graph.getDomain());
                        }
                    } else if (body.getMessage().getMessageType().equals(MessageType.REPLAY_MESSAGE)) {
                        messageType = 3;
                        content = body.getMessage().getTextMessage();
                    } else if (body.getMessage().getMessageType().equals(MessageType.REPLAY_PHOTO)) {
                        messageType = 4;
                        content = body.getMessage().getMediaMessage();
                    } else if (body.getMessage().getMessageType().equals(MessageType.REPLAY_LINK)) {
                        messageType = 5;
                        content = body.getMessage().getTextMessage();
                        String url = (String) UrlExtractor.extract(content).get(0);
                        UrlOpenGraph graph = RoomApi.fetchUrlOpenGraph(url);
                        GroupMessage message = body.getMessage();
                        if (graph != null) {
                            message.setLinkImage(graph.getImage());
                            message.setLinkTitle(graph.getTitle());
                            message.setLinkFavicon(graph.getFavicon());
                            message.setLinkDomain(graph.getDomain());
                        }
                    }

                    // The endpoint address is assembled with okhttp's HttpUrl.Builder and turned
                    // into text with toString.
                    String url = new HttpUrl.Builder()
                            .scheme("https")
                            .host("read.service.example")
                            .addPathSegments("data/gen03/v14/messages/createRoomChatMessage.php")
                            .toString();

                    JSONObject jsonBody = new JSONObject();
                    try {
                        jsonBody.put("token", String.valueOf(body.getToken()));
                        jsonBody.put("id_group", String.valueOf(body.getRoomId()));
                        jsonBody.put("message_type", String.valueOf(messageType));
                        jsonBody.put("message_type", String.valueOf(messageType));
                        jsonBody.put("link_img", body.getMessage().getLinkImage());
                        jsonBody.put("link_title", body.getMessage().getLinkTitle());
                        jsonBody.put("link_favicon", body.getMessage().getLinkFavicon());
                        jsonBody.put("link_domain", body.getMessage().getLinkDomain());
                        jsonBody.put("id_local_msg", String.valueOf(idLocalMsg));
                        jsonBody.put("text_message", content);
                        // is_replay is 1 when the message has a reply target and 0 otherwise;
                        // id_replay_msg is added only in the first case.
                        jsonBody.put("is_replay", String.valueOf(body.getMessage().getReplay() == null ? 0 : 1));
                        if (body.getMessage().getReplay() != null)
                            jsonBody.put("id_replay_msg", String.valueOf(body.getMessage().getReplay().getId()));
                    } catch (JSONException ignored) {

                    }

                    String resp = NewsApi.postServerData(url, jsonBody, true, 20);
                    // A reply of exactly "-1" becomes a GroupMessage with id -1, which the post
                    // step treats as a rejection. Any other reply yields an empty GroupMessage,
                    // and an exception yields null; the post step ignores both.
                    if ("-1".equals(resp)) {
                        groupMessage = new GroupMessage();
                        groupMessage.setId(-1);
                        return groupMessage;
                    }

                    groupMessage = new GroupMessage();
                    return groupMessage;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return groupMessage;
            }

            case 28: {
                // Returns the user's pending invites; the post step expects a List and shows the
                // empty state when it has no items.
                return RoomApi.getUserInvites((UserJoinInviteActivity) target);
            }
            case 18: {
                Application application = ((RoomCreateHolder) target).application;
                ArrayList<com.example.hmo.bns.rooms.model.Topic> topics = new ArrayList<>();
                String url = UrlBuilder.buildUrl("https", "read.service.example", "data/gen03/v13/groups/getTopics.php");
                JSONObject jsonBody = new JSONObject();
                try {
                    // Topics are requested for the app's language and country; a JSON error here
                    // only leaves those keys out of the body.
                    jsonBody.put("langue", LocaleUtils2.getLanguage(application));
                    jsonBody.put("country", LocaleUtils2.getCountry(application));
                } catch (JSONException ignored) {
                }
                try {
                    String response = NewsApi.postServerData(url, jsonBody, Boolean.TRUE, 20);
                    JSONArray items = new JSONArray(response);
                    // Each array item yields a Topic from id_rt, name_rt and photo_rt, with the
                    // photo address passed through AppUtils2.toHttps. A parse error stops the loop
                    // but keeps the topics added before it, and a reply that is not an array
                    // returns an empty list.
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        int topicId = item.getInt("id_rt");
                        String photo = AppUtils2.toHttps(item.getString("photo_rt"));
                        String name = item.getString("name_rt");
                        topics.add(new com.example.hmo.bns.rooms.model.Topic(photo, topicId, name));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return topics;
            }
            case 21: {
                ArrayList<CountryModel> restaurantBeans = null;
                try {
                    restaurantBeans = NewsApi.fetchCountries(((SelectCountryActivity) target).languageCode);

                } catch (Exception e) {
                }
                // When the fetch throws or gives null or an empty list, the sorted local list from
                // CountryModel.loadSortedCountries is used instead. Either list is appended to
                // countries behind the two header rows added in onPreExecute.
                if (restaurantBeans == null || restaurantBeans.isEmpty()) {
                    restaurantBeans = CountryModel.loadSortedCountries((SelectCountryActivity) target);
                }
                (((SelectCountryActivity) target).countries).addAll(restaurantBeans);
                return null;
            }
            case 16: {
                // Same incremental chat poll as kind 15, against the member screen's adapter and
                // its lastMessage.
                return RoomApi.getRoomChatMessagesRealTime((RoomChatMemberActivity) target, ((RoomChatMemberActivity) target).roomId, ((RoomChatMemberActivity) target).memberAdapter.lastMessage);
            }
            case 19: {
                int roomID = (int) params[0];
                // Same room lookup as kind 3; a non-null Group starts RoomMembersTask in the post
                // step.
                return RoomApi.getRoomById(roomID);
            }
            case 20: {
                int roomId = ((RoomRequestsActivity) target).roomId;
                ArrayList<GroupPendingJoinRequest> requests = new ArrayList<>();
                String bearerToken = "";
                try {
                    // An empty token is sent when no current user can be loaded.
                    bearerToken = User.loadCurrentUser((RoomRequestsActivity) target).getPrivatekey();
                } catch (Exception ignored) {

                }
                String url = UrlBuilder.buildUrl("https", "read.service.example", "data/gen03/v13/invites/getRoomJoinRequests.php");

                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody.put("token", bearerToken);
                    jsonBody.put("room", String.valueOf(roomId));

                } catch (JSONException ignored) {

                }

                try {
                    String response = NewsApi.postServerData(url, jsonBody, true, 20);
                    JSONArray items = new JSONArray(response);
                    for (int i = 0; i < items.length(); i++) {
                        GroupPendingJoinRequest request = new GroupPendingJoinRequest();
                        JSONObject item = items.getJSONObject(i);
                        boolean isDiscarded = false;
                        boolean isApproved = false;
                        // An item without a request object keeps both flags false and gets no
                        // request attached. When it has one, req_status 0 sets the sent flag, 1
                        // sets the accepted flag, and any other number leaves both false. A
                        // non-numeric status throws and ends the loop, keeping the requests parsed
                        // so far.
                        JSONObject invite = item.optJSONObject("request");

                        if (invite != null) {
                            int statusCode = Integer.parseInt(invite.getString("req_status"));
                            isDiscarded = (statusCode == 0);
                            isApproved = (statusCode == 1);
                            request.setRequest(BnAdUtils.parseGroupUserRequest(invite));
                        }
                        request.setSent(isDiscarded);
                        request.setAccepted(isApproved);
                        request.setUser(BnAdUtils.parseUser(item.getJSONObject("user")));
                        requests.add(request);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return requests;
            }
            case 27: {
                TopicsActivity topicsActivityObj = ((TopicsActivity) ActionTask2.this.target);
                ArrayList<Topic> todayedTopics = topicsActivityObj.topics;
                try {


                    // Finds the smallest topic id in the current list, treating 0 as not yet set.
                    // Example: ids 12, 5 and 9 give 5; an empty list leaves 0.
                    int i = 0;
                    int j = todayedTopics.size();
                    int topicId = 0;
                    for (; i < j; i++) {
                        Topic todayedTopic = todayedTopics.get(i);

                        try {
                            // Keep the smallest topic id seen so far
                            if (topicId > todayedTopic.getId() || topicId == 0)
                                topicId = todayedTopic.getId();
                        } catch (Exception e) {

                        }
                    }
                    // Passes the smallest id, loadedCount (reset to 0 in onPreExecute) and a final
                    // 0 to the fetch.
                    ArrayList<Topic> itopics = NewsApi.fetchTopics(
                            topicsActivityObj,
                            topicId,
                            topicsActivityObj.loadedCount, 0
                    );

                    for (i = 0; i < itopics.size(); i++) {
                        // An ad placeholder goes in before a fetched topic when loadedCount is 1
                        // or a nonzero multiple of 7 and ads are allowed. Starting from 0, the
                        // count before each topic is 0, 1, 2 and so on, so placeholders precede
                        // the 2nd, 8th and 15th fetched topics. loadedCount counts topics only,
                        // not placeholders.
                        if ((topicsActivityObj.loadedCount % 7 == 0 && topicsActivityObj.loadedCount != 0 || topicsActivityObj.loadedCount == 1) && LocaleUtils2.shouldShowAds(topicsActivityObj)) {
                            Topic publisher = Topic.adPlaceholder();
                            todayedTopics.add(publisher);
                        }

                        Topic cp = itopics.get(i);
                        todayedTopics.add(cp);
                        topicsActivityObj.loadedCount++;
                    }
                } catch (Exception e) {
                    // Any failure here, including a fetch error, hands control to StartGoToTopics
                    // with a null view.
                    topicsActivityObj.StartGoToTopics((View) null);
                }
                return null;
            }
            case 4: {
                LocationActivity t = ((LocationActivity) target);
                // Nothing is saved when there is no location or no city is resolved from it.
                // Otherwise the city's short country name is stored together with the current
                // edition. This branch has no try, so a failure inside the helpers propagates out
                // of doInBackground.
                if (t.location != null) {
                    City c = LocationActivity.getCityFromLocation(t, t.location);

                    if (c != null) {
                        String newCountryCode = c.getCountryShortName();
                        LocaleUtils2.saveSelectedCity(t, LocaleUtils2.getSelectedEdition(t), newCountryCode);
                    }
                }
                return null;
            }
            case 12: {
                try {
                    // A fixed half-second pause and nothing else; this kind's sub-comment list is
                    // built in the post step from data the popup already holds.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                return null;
            }
            case 6: {
                // posts is passed to the loader and the result is appended to that same list; the
                // post step clears the loading flag set in onPreExecute.
                try {
                    ((MyPostsActivity) target).posts.addAll(NewsApi.loadMyPosts(((MyPostsActivity) target), ((MyPostsActivity) target).posts));
                } catch (Exception e) {
                }
                return null;
            }
            case 8: {
                NewsTopicActivity Target_ = ((NewsTopicActivity) ActionTask2.this.target);
                try {
                    try {
                        // The topic is reloaded by id; a failure keeps the old topic, which
                        // showTopic then displays.
                        Target_.topic = NewsApi.fetchTopic(Target_, Target_.topic.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                }
                return null;
            }
            case 23:
                // If the language fetch throws, the local list from Edition.loadEditions is
                // appended instead, behind the header entry added in onPreExecute.
                try {
                    ((SelectLangue) target).languages.addAll(NewsApi.fetchLanguages((SelectLangue) target));
                } catch (Exception e) {
                    e.printStackTrace();
                    ((SelectLangue) target).languages.addAll(Edition.loadEditions());
                }
                return null;
            case 26: {
                // followedTopics is replaced only on success. The post step iterates it without a
                // catch, so it throws if the field is null at that point.
                try {
                    ((TabPreferencesActvity) target).followedTopics = NewsApi.fetchFollowedTopics((TabPreferencesActvity) target);
                } catch (Exception e) {
                }
                return null;
            }
        }
    }

    /**
     * Binds each kind's outcome on the screen, reading either the result, cast to what
     * doInBackground returned for that kind, or the fields that step filled. Many branches wrap
     * each view update in its own catch, so one missing view or null value does not stop the rest.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch (kind) {
            case 1: {
                String newsStrRes = (String) result;
                try {
                    ((DetailsTicketActivity) target).pendingImagePath.startsWith("http:");
                } catch (Exception e) {
                }
                // An empty message shows a toast and sends nothing. Otherwise RateTask gets the
                // ticket id, the text and pendingImagePath (empty if no upload succeeded), and
                // sendMessage runs after RateTask is started. The dialog created in onPreExecute
                // is dismissed in both cases.
                try {
                    if (((DetailsTicketActivity) target).messageInput.getText().toString().isEmpty()) {
                        Toaster.show(((DetailsTicketActivity) target), ((DetailsTicketActivity) target).getString(R.string.write_something_first), false, null, null);
                    } else {
                        new RateTask(((DetailsTicketActivity) target).ticket.getId(), ((DetailsTicketActivity) target), ((DetailsTicketActivity) target).messageInput.getText().toString(), ((DetailsTicketActivity) target).pendingImagePath).start();
                        ((DetailsTicketActivity) target).sendMessage();
                    }
                } catch (Exception e) {

                }

                if (((DetailsTicketActivity) target).loadingDialog.isShowing()) {
                    ((DetailsTicketActivity) target).loadingDialog.dismiss();
                }
            }
            return;

            case 7: {
                String newsStrRes = (String) result;
                try {
                    ((NewTicket) target).imagePath.startsWith("http:");
                } catch (Exception e) {
                }
                try {
                    // The feedback goes out with imagePath, then the policy screen opens and this
                    // screen finishes; the dialog from onPreExecute is still dismissed after
                    // finish.
                    new FeedbackSender((Context) ((NewTicket) target), ((NewTicket) target).messageInput.getText().toString(), ((NewTicket) target).imagePath).start();
                    ((NewTicket) target).startActivity(new Intent(((NewTicket) target), PolicyCenterActivity.class));
                    ((NewTicket) target).finish();
                } catch (Exception e) {

                }

                if (((NewTicket) target).loadingDialog.isShowing()) {
                    ((NewTicket) target).loadingDialog.dismiss();
                }
                break;
            }
            case 14: {
                String newsStrRes = (String) result;
                ReadPostActivity readPostActivityObj = ((ReadPostActivity) target);
                try {
                    // Two follow-up ReadPostTask runs, modes 0 and 1, start on EXECUTOR, each in
                    // its own catch, before the views are refreshed with the loaded post.
                    new ReadPostTask(readPostActivityObj, 0).executeOnExecutor(EXECUTOR, new String[0]);
                } catch (Exception e) {
                }
                try {
                    new ReadPostTask(readPostActivityObj, 1).executeOnExecutor(EXECUTOR, new String[0]);
                } catch (Exception e) {
                }
                try {
                    ReadPostActivity.refreshPostViews(readPostActivityObj);
                } catch (Exception e) {
                }
                try {
                    // A post whose photo is a video is played in the media3 player, and the break
                    // leaves the whole switch, so none of the embed handling below runs.
                    if (ReadPostActivity.getMediaType(readPostActivityObj.post.getPhoto())
                            .equals("video")) {

                        MediaItem m = MediaItem.fromUri(Uri.parse(readPostActivityObj.post.getPhoto()));
                        readPostActivityObj.player.setMediaItem(m);
                        readPostActivityObj.player.prepare();

                        readPostActivityObj.playerView.getClass();
                        break;
                    }
                    if (readPostActivityObj.youtubePlayerView != null) readPostActivityObj.youtubePlayerView.setVisibility(View.GONE);

                    boolean isDailyMotion = false;
                    boolean isYoutube = false;
                    String youtubeLink = "";
                    String postLink = "";

                    try {
                        postLink = (String) readPostActivityObj.extractUrls(readPostActivityObj.post.getText()).get(
                                0
                        );
                        youtubeLink = postLink.replace("m.", "");
                        isYoutube = !youtubeLink.isEmpty() &&
                                youtubeLink.matches(
                                        "^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+"
                                );

                        isYoutube = isYoutube && !youtubeLink.isEmpty();

                        // The Dailymotion pattern is tried only when the link is not YouTube or
                        // there is no YouTube view. If it does not match, or there is no
                        // Dailymotion view, the YouTube view is hidden and the switch is left.
                        if (!(isYoutube && readPostActivityObj.youtubePlayerView != null)) {
                            if (postLink.isEmpty())
                                isDailyMotion = false;
                            else {
                                isDailyMotion = postLink.matches(
                                        "^.+dailymotion.com\\/(video|hub)\\/([^_]+)[^#]*(#video=([^_&]+))?"
                                );
                            }

                            if (!isDailyMotion || readPostActivityObj.dailymotionView == null) {
                                if (readPostActivityObj.youtubePlayerView != null)
                                    readPostActivityObj.youtubePlayerView.setVisibility(View.GONE);
                                break;
                            }
                        }

                    } catch (Exception ignored) {
                        if (readPostActivityObj.youtubePlayerView != null)
                            readPostActivityObj.youtubePlayerView.setVisibility(View.GONE);
                        break;
                    }

                    // A Dailymotion link shows only the Dailymotion view, hiding the YouTube view,
                    // the photo and the image container. It then plays postLink unchanged, without
                    // the "m." removal.
                    if (isDailyMotion) {
                        if (readPostActivityObj.dailymotionView != null)
                            readPostActivityObj.dailymotionView.setVisibility(View.VISIBLE);

                        if (readPostActivityObj.youtubePlayerView != null)
                            readPostActivityObj.youtubePlayerView.setVisibility(View.GONE);

                        readPostActivityObj.postImage.setVisibility(View.GONE);
                        readPostActivityObj.imageContainer.setVisibility(View.GONE);
                        ReadPostActivity.playDailymotion(readPostActivityObj, postLink);
                        break;
                    }

                    if (readPostActivityObj.dailymotionView != null)
                        readPostActivityObj.dailymotionView.setVisibility(View.GONE);
                    readPostActivityObj.postImage.setVisibility(View.GONE);
                    readPostActivityObj.imageContainer.setVisibility(View.GONE);

                    // The id comes from NewsViewHolder2.extractYoutubeId first. When that gives
                    // null, the lookbehind pattern takes the text after a known prefix such as
                    // watch?v= or youtu.be/, up to the first #, &, ? or newline. Example:
                    // youtube.com/watch?v=abc&t=3 yields abc.
                    youtubeLink = postLink.replace("m.", "");
                    String video_id = NewsViewHolder2.extractYoutubeId(youtubeLink);
                    if (video_id != null) {
                        readPostActivityObj.videoId = video_id;
                    } else {
                        readPostActivityObj.videoId = null;
                        Pattern patternY = Pattern.compile(
                                "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200c\u200b2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*");
                        Matcher matcher = patternY.matcher(youtubeLink);
                        if (matcher.find()) readPostActivityObj.videoId = matcher.group();
                    }

                    // The embedded player is shown and initialised only when the post has no
                    // direct video URL. The options set controls to 1 and a fixed origin, and
                    // ImageListener, built on this task with mode 0, is passed to initialize.
                    if (readPostActivityObj.post.getVideoUrl().isEmpty()) {
                        if (readPostActivityObj.youtubePlayerView != null)
                            readPostActivityObj.youtubePlayerView.setVisibility(View.VISIBLE);
                        if (readPostActivityObj.youtubePlayerView != null) {
                            ImageListener listener = new ImageListener(ActionTask2.this, 0);
                            IFramePlayerOptions.Builder playerOptions = new IFramePlayerOptions.Builder();
                            playerOptions.controls(1);
                            playerOptions.origin("https://www.newsapp.example");
                            readPostActivityObj.youtubePlayerView.initialize(listener, playerOptions.build());
                        }
                    }
                } catch (Exception e) {

                }
                break;
            }
            case 13: {
                String newsStrRes = (String) result;
                PostsActivity postsActivityObj = ((PostsActivity) target);
                try {
                    // A horizontal list shows pendingPosts through a new MenuAdapter kept in
                    // sheetTask. The later notifyDataSetChanged has its own catch, so if building
                    // the adapter failed it acts on whatever sheetTask already held.
                    LinearLayoutManager layoutManager1 = new LinearLayoutManager(postsActivityObj, LinearLayoutManager.HORIZONTAL, false);
                    postsActivityObj.suggestionsView.setLayoutManager(layoutManager1);
                    postsActivityObj.sheetTask =
                            new MenuAdapter(
                                    0,
                                    postsActivityObj, postsActivityObj.pendingPosts
                            );
                    postsActivityObj.suggestionsView.setAdapter(postsActivityObj.sheetTask);
                } catch (Exception er) {
                    er.printStackTrace();
                }
                try {
                    postsActivityObj.sheetTask.notifyDataSetChanged();
                } catch (Exception er) {
                }
                break;
            }
            case 24: {
                String newsStrRes = (String) result;
                SourceNewsProfile sourceNewsProfileObj = ((SourceNewsProfile) target);
                try {
                    sourceNewsProfileObj.newsAdapter.notifyDataSetChanged();
                } catch (Exception er) {
                }
                // isFollowing was set TRUE in onPreExecute and is reset here after the refresh, so
                // it stays TRUE exactly while a page is loading.
                sourceNewsProfileObj.isFollowing = Boolean.FALSE;
                break;
            }
            case 18: {
                // The list returned by the background step is published through the holder's
                // topics; a failed request still publishes an empty list.
                List<com.example.hmo.bns.rooms.model.Topic> topics = (List<com.example.hmo.bns.rooms.model.Topic>) result;
                ((RoomCreateHolder) target).topics.setValue(topics);
                break;
            }
            case 9: {
                List<PhoneCodeItem> phoneCodesDatas = (List<PhoneCodeItem>) result;
                PhoneCodesDialogFragment phoneCodesDialogFragmentObj = ((PhoneCodesDialogFragment) target);
                // A null result leaves the spinner up and the list hidden. Otherwise the spinner
                // hides, the list shows, and the codes go into the adapter's items and allItems
                // before a full refresh.
                if (phoneCodesDatas != null) {

                    ViewUtils.hide(phoneCodesDialogFragmentObj.progressBar);
                    ViewUtils.show(
                            phoneCodesDialogFragmentObj.
                                    codesList
                    );

                    PhoneCodesAdapter codesAdapter = phoneCodesDialogFragmentObj.codesAdapter;
                    codesAdapter.items.clear();
                    codesAdapter.allItems.addAll(phoneCodesDatas);
                    codesAdapter.items.addAll(phoneCodesDatas);
                    codesAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 19: {
                Group group = (Group) result;
                if (group != null) {
                    // Member loading starts only after the room was found, using the screen's
                    // query and mode 0.
                    new RoomMembersTask(
                            ((RoomMembersActivity) target),
                            (((RoomMembersActivity) target)).query, 0
                    ).executeOnExecutor(EXECUTOR, new Void[0]);
                }
                break;
            }
            case 22:
                applyEditionLocales(result);
                break;
            case 23: {
                String newsStrRes = (String) result;
                SelectLangue target_ = ((SelectLangue) target);
                try {
                    target_.languagesAdapter.notifyDataSetChanged();
                } catch (Exception er) {
                }
                target_.progressBar.setVisibility(View.GONE);
                break;
            }
            case 11: {
                String jsonResponse = (String) result;
                Pop_ReportadsReasons target_ = ((Pop_ReportadsReasons) target);
                try {
                    // A single-column staggered grid shows the reasons loaded in the background.
                    // The adapter also gets the native ad, and reasonText as helper; helper is
                    // null after a failed screenshot upload.
                    StaggeredGridLayoutManager gridLayoutManager2 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    target_.reasonsList.setLayoutManager(gridLayoutManager2);
                    ArrayList<ListEntry> reasonsData = target_.reasons;
                    Activity activityObject = target_.getActivity();
                    NativeAd dataList_ = target_.nativeAd;
                    String reasonT = target_.reasonText;
                    SearchResultAdapter adapter1 = new SearchResultAdapter();
                    adapter1.items = reasonsData;
                    adapter1.activity = activityObject;
                    adapter1.dialogFragment = target_;
                    adapter1.nativeAd = dataList_;
                    adapter1.helper = reasonT;
                    target_.reasonsList.setAdapter(adapter1);
                } catch (Exception er) {
                }

                (target_.progressBar).setVisibility(View.GONE);
                break;
            }
            case 17:
                GroupMessage newGroupmessage = (GroupMessage) result;
                GroupMessageAdapter messageAdapterObj = ((GroupMessageAdapter) target);
                // Only the id -1 marker from a rejected send acts here: it shows a toast and calls
                // onBackPressed on the adapter's activity. A null result or any other id is
                // ignored.
                if (newGroupmessage != null && newGroupmessage.getId() == -1) {
                    Toaster.show(messageAdapterObj.activity, messageAdapterObj.activity.getString(R.string.room_message_rejected), true, null, null);
                    messageAdapterObj.activity.onBackPressed();
                }
                return;
            case 5: {
                Group group = (Group) result;
                // A found room titles the toolbar with its name and then starts ManageRoomTask; a
                // null room leaves the screen untouched.
                if (group != null) {
                    ((ManageRoomActivity) target).toolbar.setTitle(((ManageRoomActivity) target).getString(R.string.manage_room_title, group.getTitle()));
                    new ManageRoomTask(
                            ((ManageRoomActivity) target),
                            (((ManageRoomActivity) target)).query, 0
                    ).executeOnExecutor(EXECUTOR, new Void[0]);
                }
                break;
            }
            case 3: {
                // Same as kind 5 for the invite screen: the toolbar title uses the room name, then
                // InviteFriendsTask starts with the query and mode 0.
                Group group = (Group) result;
                if (group != null) {
                    ((InviteFriendsActivity) target).toolbar.setTitle(((InviteFriendsActivity) target).getString(R.string.invite_friends_to_room, group.getTitle()));
                    new InviteFriendsTask(
                            ((InviteFriendsActivity) target),
                            (((InviteFriendsActivity) target)).query, 0
                    ).executeOnExecutor(EXECUTOR, new Void[0]);
                }
                break;
            }
            case 16: {
                GroupChatRealTime data = (GroupChatRealTime) result;
                View loadn = ((RoomChatMemberActivity) target).syncBar;
                // The sync bar is hidden even when the poll failed. isActive is set back to true
                // only when data arrived, so a null result leaves it as it was.
                ViewUtils.hide(loadn);
                if (data != null) {
                    List<GroupMessage> newMessages = data.getNewMessages();
                    List<Integer> deletedMsgIds = data.getDeletedMessages();
                    List<String> userTypers = data.getTypers();

                    // New messages are appended and loadExtras runs. If the list can no longer
                    // scroll down, it moves to the last message; otherwise a preview of the newest
                    // message is shown and the scroll position is left alone.
                    if (newMessages != null && !newMessages.isEmpty()) {
                        (((RoomChatMemberActivity) target).memberAdapter).appendMessages(newMessages);
                        (((RoomChatMemberActivity) target)).loadExtras();
                        if (!(((RoomChatMemberActivity) target).memberList).canScrollVertically(1)) {
                            (((RoomChatMemberActivity) target).memberList).scrollToPosition((((RoomChatMemberActivity) target).memberAdapter).messages.size() - 1);
                        } else {

                            int lastIndex = newMessages.size() - 1;
                            GroupMessage lastMsg = newMessages.get(lastIndex);

                            // The preview is shown only for another user's message with a known
                            // sender. It shows the backdrop, hides the scrim, puts the text (or
                            // "GIF" for any non-text type) into the subtitle, and loads the sender
                            // photo into closeButton with Glide, center-cropped over a
                            // placeholder.
                            if (lastMsg.getIdUser() != ((RoomChatMemberActivity) target).userId) {
                                User userM = lastMsg.getUser();
                                if (userM != null) {
                                    ViewUtils.show(((RoomChatMemberActivity) target).backdropView);
                                    ViewUtils.hide(((RoomChatMemberActivity) target).scrimView);


                                    if (lastMsg.getMessageType().equals(MessageType.MESSAGE)) {
                                        (((RoomChatMemberActivity) target).subtitleView).setText(lastMsg.getTextMessage());
                                    } else {
                                        (((RoomChatMemberActivity) target).subtitleView).setText("GIF");
                                    }

                                    try {
                                        String profile_url = userM.getPhoto();
                                        Context context = (((RoomChatMemberActivity) target).closeButton).getContext();
                                        RequestBuilder bitmapRequest = (RequestBuilder) com.bumptech.glide.Glide.with(context).load(profile_url).placeholder(R.drawable.core_avatar_placeholder);
                                        ((RequestBuilder) bitmapRequest.centerCrop()).into(((RoomChatMemberActivity) target).closeButton);
                                    } catch (Exception ignored) {

                                    }
                                }
                                ViewUtils.show(((RoomChatMemberActivity) target).backdropView);

                            }
                        }
                    }

                    // Deleted ids are removed one at a time from the adapter.
                    if (deletedMsgIds != null && !deletedMsgIds.isEmpty()) {
                        for (Integer msgId : deletedMsgIds) {
                            (((RoomChatMemberActivity) target).memberAdapter).removeMessageById(msgId);
                        }
                    }

                    // A non-empty typer list updates the existing typing indicator or shows a new
                    // one; an empty or null list removes it.
                    if (userTypers != null && !userTypers.isEmpty()) {
                        if (((RoomChatMemberActivity) target).memberAdapter.hasTypingIndicator()) {
                            (((RoomChatMemberActivity) target).memberAdapter).updateTypers(userTypers);
                        } else {
                            (((RoomChatMemberActivity) target).memberAdapter).showTypers(userTypers);
                        }
                    } else {
                        (((RoomChatMemberActivity) target).memberAdapter).removeTypingIndicator();
                    }

                    (((RoomChatMemberActivity) target)).isActive = true;
                }
                break;
            }
            case 15: {
                GroupChatRealTime data = (GroupChatRealTime) result;
                View loadn = ((RoomChatActivity) target).loadingProgress;
                // Same flow as kind 16 for the admin chat screen, plus the join-request counter
                // below.
                ViewUtils.hide(loadn);
                if (data != null) {
                    List<GroupMessage> newMessages = data.getNewMessages();
                    List<Integer> deletedMsgIds = data.getDeletedMessages();
                    List<String> userTypers = data.getTypers();

                    // The counter and sendButton are hidden for 0 or fewer requests. Otherwise
                    // both show, and the number is written as is, with a plus added above 99.
                    // Example: 42 shows "42" and 150 shows "150+".
                    long notifNumber = data.getNumberOfJoinRequests();

                    TextView dateView = ((RoomChatActivity) target).counterText;
                    View sendField = ((RoomChatActivity) target).sendButton;
                    if (notifNumber <= 0) {

                        ViewUtils.hide(dateView, sendField);


                    } else {
                        ViewUtils.show(dateView, sendField);


                        if (notifNumber > 99)
                            dateView.setText(notifNumber + "+");
                        else dateView.setText(String.valueOf(notifNumber));
                    }


                    if (newMessages != null && !newMessages.isEmpty()) {
                        (((RoomChatActivity) target).messageAdapter).appendMessages(newMessages);
                        (((RoomChatActivity) target)).loadMoreIfAvailable();
                        if (!(((RoomChatActivity) target).messageRecycler).canScrollVertically(1)) {
                            // Scroll down only if it can't scroll further
                            (((RoomChatActivity) target).messageRecycler).scrollToPosition((((RoomChatActivity) target).messageAdapter).messages.size() - 1);
                        } else {
                            // Otherwise show a preview of the newest message
                            int lastIndex = newMessages.size() - 1;
                            GroupMessage lastMsg = newMessages.get(lastIndex);

                            // Only another user's message with a known sender gets the preview.
                            // closeButton is shown and backButton hidden, replyText gets the text
                            // (or a fixed symbol for other types), and Glide loads the sender
                            // photo into closeButton.
                            if (lastMsg.getIdUser() != ((RoomChatActivity) target).currentUserId) {
                                User userM = lastMsg.getUser();
                                if (userM != null) {
                                    ViewUtils.show(((RoomChatActivity) target).closeButton);
                                    ViewUtils.hide(((RoomChatActivity) target).backButton);


                                    if (lastMsg.getMessageType().equals(MessageType.MESSAGE)) {
                                        (((RoomChatActivity) target).replyText).setText(lastMsg.getTextMessage());
                                    } else {
                                        (((RoomChatActivity) target).replyText).setText("\ud83d\udc7d");
                                    }

                                    try {
                                        String profile_url = userM.getPhoto();
                                        Context context = (((RoomChatActivity) target).closeButton).getContext();
                                        RequestBuilder bitmapRequest = (RequestBuilder) com.bumptech.glide.Glide.with(context).load(profile_url).placeholder(R.drawable.core_avatar_placeholder);
                                        ((RequestBuilder) bitmapRequest.centerCrop()).into(((RoomChatActivity) target).closeButton);
                                    } catch (Exception ignored) {

                                    }
                                }
                                ViewUtils.show(((RoomChatActivity) target).closeButton);
                            }
                        }
                    }

                    if (deletedMsgIds != null && !deletedMsgIds.isEmpty()) {
                        for (Integer msgId : deletedMsgIds) {
                            (((RoomChatActivity) target).messageAdapter).removeMessageById(msgId);
                        }
                    }

                    if (userTypers != null && !userTypers.isEmpty()) {
                        if (((RoomChatActivity) target).messageAdapter.hasTypingIndicator()) {
                            (((RoomChatActivity) target).messageAdapter).updateTypers(userTypers);
                        } else {
                            (((RoomChatActivity) target).messageAdapter).showTypers(userTypers);
                        }
                    } else {
                        (((RoomChatActivity) target).messageAdapter).removeTypingIndicator();
                    }

                    (((RoomChatActivity) target)).isActive = true;
                }
                break;
            }
            case 10: {
                String newsStrRes = (String) result;
                PolicyCenterActivity t = (((PolicyCenterActivity) target));
                t.progressBar.setVisibility(View.GONE);
                // isActive comes from the server check in the background step. True opens
                // NewTicket with a slide transition; false shows pop_TicketsLimit unless the
                // activity is finishing, so no dialog goes onto a closing screen.
                boolean active = (t).isActive;
                try {
                    if (active) {
                        Intent myFavoriteAuthors = new Intent(t, NewTicket.class);
                        t.startActivity(myFavoriteAuthors);
                        t.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        DialogFragment dialogFragment = new pop_TicketsLimit();
                        if (!t.isFinishing()) {
                            dialogFragment.show((t).getFragmentManager(), "");
                        }
                    }
                } catch (Exception e) {

                }
            }
            return;

            case 6: {
                String newsStrRes = (String) result;
                MyPostsActivity sActivity = ((MyPostsActivity) target);
                // Clears the loading flag set in onPreExecute and refreshes the list that now
                // holds the appended posts.
                sActivity.loading = false;
                sActivity.postsAdapter.notifyDataSetChanged();
                break;
            }
            case 8: {
                String newsStrRes = (String) result;
                NewsTopicActivity sActivity = ((NewsTopicActivity) ActionTask2.this.target);
                sActivity.showTopic();
                break;
            }
            case 4: {
                String newsStrRes = (String) result;
                LocationActivity target_ = ((LocationActivity) target);
                try {
                    // The city is looked up again to build the label "name : suffix". A null city
                    // throws inside the try and leaves the label unchanged, and goToNext runs
                    // either way.
                    if (target_.location != null) {
                        TextView locationBig = (TextView) target_.findViewById(R.id.action2_location_big);
                        String newCountryName = LocationActivity.getCityFromLocation(target_, target_.location)
                                .getName() + " : " +
                                target_.getResources().getString(R.string.location_detected_suffix);
                        locationBig.setText(newCountryName);
                    }
                } catch (Exception e) {
                }
                target_.goToNext();
                break;
            }
            case 21: {
                String newsStrRes = (String) result;
                SelectCountryActivity target_ = ((SelectCountryActivity) target);

                try {
                    StaggeredGridLayoutManager gridLayoutManager2 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    target_.countriesList.setLayoutManager(gridLayoutManager2);
                    ArrayList<CountryModel> countriesData = target_.countries;
                    SelectCountryActivity activityObject = target_;
                    String appCode = target_.selectedCode;
                    // allItems is the activity's own countries list while items is a copy of it,
                    // so changes to items leave countries intact.
                    CountryListHolder adapter1 = new CountryListHolder(0);

                    adapter1.allItems = countriesData;
                    adapter1.activity = activityObject;
                    adapter1.selectedCode = appCode;
                    adapter1.items = new ArrayList<>(countriesData);


                    target_.countriesList.setAdapter(adapter1);

                } catch (Exception er) {

                }
                target_.progressBar.setVisibility(View.GONE);
            }
            return;

            case 26: {
                String newsStrRes = (String) result;
                TabPreferencesActvity target_ = ((TabPreferencesActvity) target);
                ArrayList<Topic> favoritePlaylists1 = target_.followedTopics;
                ArrayList<TabsNavigation> allItems1 = (ArrayList) target_.allTabs;
                ArrayList<TabsNavigation> topItems1 = target_.enabledTabs;

                // Each followed topic becomes a visible topic tab, with order 10, appended to
                // enabledTabs.
                Iterator<Topic> tagIterator = favoritePlaylists1.iterator();
                int xi = 0;
                while (tagIterator.hasNext()) {
                    Topic tag1 = tagIterator.next();
                    TabsNavigation tabData = new TabsNavigation();
                    tabData.setId(tag1.getId());
                    tabData.setTitle(tag1.getTitle());
                    tabData.setHide(false);
                    tabData.setOrdertab(10);
                    tabData.setTopic(true);
                    topItems1.add(tabData);
                }

                // For each enabled tab, the order of the allTabs entry with the same id is copied
                // over, with the last match winning; tabs without a match keep their order, which
                // is 10 for the topic tabs added above.
                for (; xi < topItems1.size(); xi++) {
                    for (int id = 0; id < allItems1.size(); id++) {
                        if (allItems1.get(id).getId() ==
                                topItems1.get(xi).getId())
                            topItems1.get(xi).setOrdertab((allItems1.get(id).getOrdertab()));
                    }
                }

                // After sorting with CommentComparator(22), entries with id -1 are dropped. i--
                // keeps the loop on the same index after a removal, so with ids 5, -1, -1, 8 both
                // -1 entries are removed.
                Collections.sort(topItems1, new CommentComparator(22));
                for (int i = 0; i < topItems1.size(); i++) {

                    if (topItems1.get(i).getId() == -1) {
                        topItems1.remove(topItems1.get(i));
                        i--;
                    }
                }

                try {
                    target_.tabAdapter.notifyDataSetChanged();
                } catch (Exception er) {
                }

                break;
            }
            case 2: {
                boolean newsStrRes = (boolean) result;
                // Only a confirmed delete leaves the dialog. ManageGroupsActivity opens with
                // FLAG_ACTIVITY_CLEAR_TOP, so if an instance already exists in the task, the
                // screens above it are closed.
                if (newsStrRes) {
                    Context context = ((DialogueDeleteRoomFragment) target).requireActivity();
                    Intent intent = new Intent(context, ManageGroupsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ((DialogueDeleteRoomFragment) target).startActivity(intent);

                }
                break;
            }
            case 20: {
                List<GroupPendingJoinRequest> requests = (List<GroupPendingJoinRequest>) result;
                ProgressBar progress = ((RoomRequestsActivity) target).progressBar;

                // An empty result shows the empty view with its text and stops. Otherwise the
                // adapter is cleared and refreshed, then filled and told of an insertion from
                // position 0 with a count equal to its size. Example: 4 requests give
                // notifyItemRangeInserted(0, 4).
                if (requests.isEmpty()) {
                    ViewUtils.hide(progress, ((RoomRequestsActivity) target).recyclerView);
                    ViewUtils.show(((RoomRequestsActivity) target).emptyView);
                    ((RoomRequestsActivity) target).emptyView.setText(R.string.no_pending_requests);

                    return;
                }

                ViewUtils.hide(progress, ((RoomRequestsActivity) target).emptyView);
                ViewUtils.show(((RoomRequestsActivity) target).recyclerView);
                MultiTypeAdapter adapter = ((RoomRequestsActivity) target).adapter;
                adapter.items.clear();
                adapter.notifyDataSetChanged();
                adapter.items.addAll(requests);
                int startIndex = 0;
                int endIndex = adapter.items.size();
                adapter.notifyItemRangeInserted(startIndex, endIndex);

                break;
            }
            case 27: {
                String newsStrRes = (String) result;
                TopicsActivity sActivity = ((TopicsActivity) ActionTask2.this.target);
                // The adapter refresh goes through topicsList, while the loading flags are cleared
                // right away.
                sActivity.topicsList.addOnScrollListener(new ActivityCallbackTask(this, sActivity.layoutManager, 14));
                try {
                    sActivity.topicsList.getAdapter().notifyDataSetChanged();
                } catch (Exception er) {
                }
                // isLoading returns to FALSE and the progress view hides, undoing what
                // onPreExecute set for this kind.
                sActivity.isLoading = Boolean.FALSE;
                sActivity.progressView.setVisibility(View.GONE);
                break;
            }
            case 28: {
                List requests = (List) result;
                ProgressBar progress = ((UserJoinInviteActivity) target).progressBar;

                // Same empty-or-fill handling as kind 20, using statusText as the empty message
                // and the invite adapter's requests list.
                if (requests.isEmpty()) {
                    ViewUtils.hide(progress, ((UserJoinInviteActivity) target).recyclerView);
                    ViewUtils.show(((UserJoinInviteActivity) target).statusText);
                    ((UserJoinInviteActivity) target).statusText.setText(R.string.no_pending_requests);
                    return;
                }

                ViewUtils.hide(progress, ((UserJoinInviteActivity) target).statusText);
                ViewUtils.show(((UserJoinInviteActivity) target).recyclerView);
                GroupInviteAdapter adapter = ((UserJoinInviteActivity) target).adapter;
                adapter.requests.clear();
                adapter.notifyDataSetChanged();
                adapter.requests.addAll(requests);
                int startIndex = 0;
                int endIndex = adapter.requests.size();
                adapter.notifyItemRangeInserted(startIndex, endIndex);
                break;
            }
            case 0: {
                String newsStrRes = (String) result;
                DetailsMatch target_ = ((DetailsMatch) target);
                // One RequestOptions with full disk caching, no animation and center crop is
                // shared by both logo loads. Each load and each text set has its own catch, so a
                // missing team leaves only that view blank.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                requestOptions.dontAnimate();
                requestOptions.centerCrop();
                try {
                    com.bumptech.glide.Glide.with(target_.getApplicationContext()).load(target_.news.getGame().getHometeam().getTeamLogo()).apply(requestOptions).
                            into(target_.homeLogo);
                } catch (Exception ex) {

                }
                try {
                    com.bumptech.glide.Glide.with(target_.getApplicationContext()).load(target_.news.getGame().getAwayteam().getTeamLogo()).apply(requestOptions).
                            into(target_.awayLogo);
                } catch (Exception ex) {

                }
                try {
                    target_.homeName.setText(target_.news.getGame().getHometeam().getTeamName());
                } catch (Exception ex) {

                }
                try {
                    target_.awayName.setText(target_.news.getGame().getAwayteam().getTeamName());
                } catch (Exception ex) {

                }
                try {
                    target_.homeScore.setText("" + target_.news.getGame().getHomeScore());
                } catch (Exception ex) {

                }
                try {
                    target_.awayScore.setText("" + target_.news.getGame().getAwayScore());
                } catch (Exception ex) {

                }
                target_.venueText.setText(
                        LocaleUtils2.getMatchInfo(target_, target_.news)
                );
                // Status 0 shows the match date and the venue line and hides infoLayout; any other
                // status shows the current minute and infoLayout and hides the venue.
                if (target_.news.getGame().getStatus() == 0) {
                    target_.matchTime.setText(LocaleUtils2.getMatchDate(target_.news));
                    target_.infoLayout.setVisibility(View.GONE);
                    target_.venueText.setVisibility(View.VISIBLE);

                } else {
                    target_.matchTime.setText(LocaleUtils2.getMatchMinute(target_.news));
                    target_.infoLayout.setVisibility(View.VISIBLE);
                    target_.venueText.setVisibility(View.GONE);
                }

                try {
                    // The pager is limited to one offscreen page on each side before setupPager is
                    // called.
                    target_.pager.setOffscreenPageLimit(1);
                    target_.setupPager(target_.pager);
                } catch (Exception er) {
                }
                target_.progressBar.setVisibility(View.GONE);
                break;
            }
            // Kind 29, and any unlisted kind, lands here and rebuilds a commentSubComsPop's
            // sub-comment list, which onPreExecute for kind 29 cleared before showing the progress
            // bar.
            default: {
                String newsStrRes = (String) result;
                commentSubComsPop target_ = ((commentSubComsPop) target);

                List<Comment> comments = target_.commentList;

                // myEmail stays empty when there is no current user or reading its email fails.
                String myEmail = "";

                try {
                    myEmail = target_.currentUser.getEmail();
                } catch (Exception ex) {

                }

                try {
                    List<Comment> subComments_ = target_.parentComment.getSubComments();
                    int j = subComments_.size();
                    for (int i = 0; i < j; i++) {
                        Comment comment = subComments_.get(i);
                        // A sub-comment is dropped only when all of these hold: it is not
                        // temporary, isOwnComment says it is not the user's, its original
                        // comment's author email differs from myEmail, the parent requires
                        // approval, and it is not approved. A failure inside the loop stops it and
                        // keeps the comments added so far.
                        if (!comment.isTmpComment() &&
                                !commentSubComsPop.isOwnComment(target_.currentUser, comment)) {
                            if (!comment.getOriginalComment().getUser()
                                    .getEmail().equals(myEmail)) {
                                if (target_.parentComment.isApproveSubcomments() && !comment.isApproved()) {
                                    continue;
                                }
                            }
                        }
                        comments.add(comment);
                    }
                } catch (Exception e) {

                }

                try {
                    // The sort with SubCommentComparator(3) and the adapter refresh each have
                    // their own catch, so a failing sort still lets the list refresh.
                    Collections.sort(comments, new SubCommentComparator(3));
                } catch (Exception e) {

                }

                try {
                    target_.commentListAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }

                View loading = target_.progressBar;
                loading.setVisibility(View.GONE);
                // An empty list shows the empty state; any comment hides it.
                target_.emptyState.setVisibility(
                        comments.isEmpty() ? View.VISIBLE :
                                View.GONE
                );
                View subCommentsView = target_.recyclerView;
                // loadT is the index of targetCommentId, or -1 when no positive target id is set.
                // MainHandlerCallback mode 12 receives it through a runnable queued on
                // recyclerView, which runs on the UI thread after this method returns.
                int loadT = -1;
                if (target_.targetCommentId > 0)
                    loadT = target_.findCommentIndexById(target_.targetCommentId);
                subCommentsView.post(
                        new MainHandlerCallback(this, loadT, 12));

                try {
                    ((NewsVideoActivity) target_.getActivity()).getClass();
                } catch (Exception ex) {

                }

                try {
                    ((NewsVideoActivity) target_.getActivity()).getClass();
                } catch (Exception ex) {

                }
                break;

            }
            case 25: {
                String newsStrRes = (String) result;
                SourceProfileActivity target_ = ((SourceProfileActivity) target);
                // Shows the source held after the background step: the fetched one, or the
                // previous one if the fetch failed.
                target_.bindSourceInfo();
            }
            return;
            case 12: {
                String newsStrRes = (String) result;
                PostcommentSubComsPop target_ = ((PostcommentSubComsPop) target);
                List<PostComment> comments = target_.comments;
                try {
                    List<PostComment> subComments_ = target_.parentComment.getSubComments();
                    int j = subComments_.size();
                    for (int i = 0; i < j; i++) {
                        PostComment comment = subComments_.get(i);
                        // When the current user wrote the parent comment, every sub-comment is
                        // kept. Otherwise one is kept if its original comment's author is the
                        // current user, or if it is approved, or if the parent does not require
                        // approval. A null current user makes the second test throw, ending the
                        // loop with the comments added so far.
                        boolean isAuthor = false;
                        try {
                            isAuthor = target_.currentUser.getEmail().equals(target_.parentComment.getUser().getEmail());
                        } catch (Exception ex) {
                        }
                        if (isAuthor
                                ||
                                comment.getOriginalComment().getUser().getEmail().equals(target_.currentUser.getEmail()))
                            comments.add(comment);
                        else {
                            if (target_.parentComment.isApproveSubcomments() && !comment.isApproved()) {
                                continue;
                            }
                            comments.add(comment);
                        }
                    }
                } catch (Exception ex) {
                }

                try {
                    Collections.sort(comments, new CommentComparator(17));
                } catch (Exception e) {

                }

                try {
                    target_.commentsAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
                try {
                    if (target_.targetCommentId > 0) {
                        if (comments.size() > 0) {
                            // vPosition starts at 1 and grows by one for each sub-comment before
                            // the one with targetCommentId, counted over the parent's sub-comment
                            // list: a target at index 2 gives 3, and a missing target gives the
                            // list size plus 1. It never drops below 1, so the mode 5 scroll
                            // callback is posted whenever a positive target id is set and comments
                            // is not empty.
                            int vPosition = 1;
                            try {
                                List<PostComment> listPosts = target_.parentComment.getSubComments();
                                for (PostComment postI : listPosts
                                ) {

                                    if (postI.getId() != target_.targetCommentId) {
                                        vPosition++;
                                        continue;
                                    }
                                    break;
                                }
                            } catch (Exception er) {
                            }


                            if (vPosition > 0) {
                                target_.commentsView.post(new MainHandlerCallback(this, vPosition, 5));
                            }

                        }
                    }
                } catch (Exception ex) {
                }
                // The loading view from onPreExecute is hidden whatever happened above.
                target_.loadingView.setVisibility(View.GONE);
            }
            return;
        }
    }

    /**
     * Prepares the target before the background step by showing spinners or dialogs, setting
     * loading flags, and inserting header rows that later steps keep in front. Kinds without a
     * case do nothing here.
     */
    @Override
    public void onPreExecute() {
        switch (kind) {
            case 0:
                ((DetailsMatch) target).progressBar.setVisibility(View.VISIBLE);
                return;
            case 1: {
                DetailsTicketActivity activity = (DetailsTicketActivity) target;
                // The dialog is stored on the activity so the post step can dismiss it; each run
                // makes a new one.
                activity.loadingDialog = new ProgressDialog(activity);
                activity.loadingDialog.setMessage(activity.getResources().getString(R.string.loading_please_wait));
                activity.loadingDialog.show();
                return;
            }
            case 4: {
                LocationActivity activity = (LocationActivity) target;
                // Both choice buttons hide while the location is resolved; the post step's
                // goToNext moves on afterwards.
                activity.detectButton.setVisibility(View.GONE);
                activity.manualButton.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.VISIBLE);
                return;
            }
            case 6:
                ((MyPostsActivity) target).loading = true;
                return;
            case 7: {
                NewTicket ticket = (NewTicket) target;
                ticket.loadingDialog = new ProgressDialog(ticket);
                ticket.loadingDialog.setMessage(ticket.getResources().getString(R.string.loading_please_wait));
                ticket.loadingDialog.show();
                return;
            }
            case 9: {
                PhoneCodesDialogFragment fragment = (PhoneCodesDialogFragment) target;
                ViewUtils.hide(fragment.codesList);
                ViewUtils.show(fragment.progressBar);
                return;
            }
            case 10:
                ((PolicyCenterActivity) target).progressBar.setVisibility(View.VISIBLE);
                return;
            case 11:
                ((Pop_ReportadsReasons) target).progressBar.setVisibility(View.VISIBLE);
                return;
            case 12:
                ((PostcommentSubComsPop) target).loadingView.setVisibility(View.VISIBLE);
                return;
            case 14:
                // The views are refreshed with the post as it stands before the fetch, and again
                // in the post step.
                ReadPostActivity.refreshPostViews((ReadPostActivity) target);
                return;
            case 20: {
                RoomRequestsActivity activity = (RoomRequestsActivity) target;
                ViewUtils.hide(activity.emptyView, activity.recyclerView);
                ViewUtils.show(activity.progressBar);
                return;
            }
            case 21: {
                SelectCountryActivity activity = (SelectCountryActivity) target;
                ArrayList<CountryModel> countries = activity.countries;
                try {
                    // Two header rows, view types 1 and 2, go in at positions 0 and 1 before any
                    // country is added. Fetched or local countries follow them, and the adapter's
                    // copy in the post step includes them.
                    CountryModel model = new CountryModel();
                    model.setViewType(1);
                    countries.add(0, model);
                    CountryModel model1 = new CountryModel();
                    model1.setViewType(2);
                    countries.add(1, model1);
                } catch (Exception e) {
                }
                activity.progressBar.setVisibility(View.VISIBLE);
                return;
            }
            case 22:
                ((SelectEditionActivity) target).progressBar.setVisibility(View.VISIBLE);
                return;
            case 23: {
                SelectLangue langue = (SelectLangue) target;
                try {
                    // A header Edition, marked viewed, goes in front of the language list before
                    // the fetched or local editions are appended.
                    Edition edition = new Edition();
                    edition.markViewed();
                    langue.languages.add(0, edition);
                } catch (Exception e) {
                }
                langue.progressBar.setVisibility(View.VISIBLE);
                return;
            }
            case 24:
                ((SourceNewsProfile) target).isFollowing = Boolean.TRUE;
                return;
            case 27: {
                TopicsActivity activity = (TopicsActivity) target;
                activity.progressView.setVisibility(View.VISIBLE);
                // isLoading stays TRUE until the post step resets it. loadedCount restarts at 0,
                // so the ad-placement count in the background step starts fresh.
                activity.isLoading = Boolean.TRUE;
                activity.loadedCount = 0;
                return;
            }
            case 28: {
                UserJoinInviteActivity activity = (UserJoinInviteActivity) target;
                ViewUtils.hide(activity.statusText, activity.recyclerView);
                ViewUtils.show(activity.progressBar);
                return;
            }
            case 29: {
                commentSubComsPop pop = (commentSubComsPop) target;
                pop.progressBar.setVisibility(View.VISIBLE);
                // commentList is cleared so the default post branch rebuilds it from the parent's
                // sub-comments rather than adding to old entries.
                pop.commentList.clear();
                return;
            }
            default:
                return;
        }
    }

    /**
     * Refreshes the edition list, then builds a banner from the edition-title string as it reads
     * in each edition's language, and hides the progress bar.
     */
    private void applyEditionLocales(Object result) {
        String newsStrRes = (String) result;
        SelectEditionActivity target_ = ((SelectEditionActivity) target);
        ArrayList<Edition> editionsDataList1 = target_.editions;
        try {
            target_.editionsAdapter.notifyDataSetChanged();
        } catch (Exception er) {
        }
        try {
            Configuration config;
            String appLanguage;
            String lang;
            String newCountryName;
            StringBuilder bc = new StringBuilder();

            for (Edition beanClassForRecyclerView : editionsDataList1) {
                int rowID = beanClassForRecyclerView.getId();
                // Map the edition's language id to a language code, if known
                if (rowID > 0 && rowID < EditionLanguages.CODES.length) {
                    lang = EditionLanguages.CODES[rowID];
                } else {
                    lang = null;
                }
                // Ids of 0 or less, ids at or past the end of CODES, and null entries in CODES are
                // skipped.
                if (lang == null) continue;
                // A copy of the current configuration with the edition's locale yields a context
                // whose resources return strings in that language, without changing the activity's
                // own locale.
                config = new Configuration(target_.getResources().getConfiguration());
                config.setLocale(new Locale(lang));
                Context context = target_.createConfigurationContext(config);
                Resources locale = context.getResources();
                newCountryName = locale.getString(R.string.settings_edition_title);
                // indexOf makes this a substring test, so a title already contained in the banner
                // is not added again; distinct titles are joined with newlines. Example: two
                // editions in one language and a third in another give two lines.
                if (bc.indexOf(newCountryName) < 0) {
                    if (!(bc.length() <= 0)) {
                        bc.append("\n");
                    }
                    bc.append(newCountryName);
                    appLanguage = locale.getString(R.string.app_language_label);
                }
            }
            // The banner text replaces the view with id action2_id only when there are at least
            // two editions and at least one title was found.
            if (target_.editions.size() > 1 && bc.length() > 0) {
                TextView banTxt = (TextView) target_.findViewById(R.id.action2_ban_txt);
                banTxt.setText(bc.toString());
                (target_.findViewById(R.id.action2_id)).setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        // Sits outside the try, so the progress bar is hidden even when building the banner fails.
        target_.progressBar.setVisibility(View.GONE);
    }


}
