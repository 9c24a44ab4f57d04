/*
 * Turns server JSON for rooms (groups, messages, typing users, invites, join requests, manage
 * entries) and users into model objects, builds small styled TextViews, finds an installed
 * OpenSSL-style security provider, and keeps debug counters for ad requests and slots. The parsers
 * nest: message and reply parsing call parseUser, and parseRoomManage calls parseInviteRequest,
 * which also calls parseUser. The super feed config is cached in two static fields under the class
 * lock, and getAdLeanInt reads ad settings through that cache.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.model.Group;
import com.example.hmo.bns.rooms.model.GroupChatTyper;
import com.example.hmo.bns.rooms.model.GroupMessage;
import com.example.hmo.bns.rooms.model.GroupStatus;
import com.example.hmo.bns.rooms.model.GroupUserRequest;
import com.example.hmo.bns.rooms.model.InviteRequest;
import com.example.hmo.bns.rooms.model.MessageType;
import com.example.hmo.bns.rooms.model.RoomInviteStatus;
import com.example.hmo.bns.rooms.model.RoomJoinRequestStatus;
import com.example.hmo.bns.rooms.model.RoomJoinResponse;
import com.example.hmo.bns.rooms.presentation.groups.RoomManage;
import com.example.hmo.bns.rooms.presentation.groups.RoomManageGroup;
import com.example.hmo.bns.rooms.presentation.groups.RoomManageRequest;
import com.example.hmo.bns.rooms.presentation.groups.RoomManageType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** Provides response parsing plus a few CSI and size-table helpers. */
public abstract class BnAdUtils {
  /**
   * Tag used by logRequest and logSlot; BN_AD_STAT_LOG below is used only by logStat.
   */
  private static final String BN_AD_REQ_LOG = "BNAdReq";
  private static final String BN_AD_STAT_LOG = "BNAdStat";
  public static final int NONE = 0;

  /**
   * Fourteen entries, descending except for the final one, with 800 and 400 each listed twice;
   * order and duplicates are kept as written.
   */
  public static final int[] sizeTable = {
      2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048
  };
  /**
   * Array order sets preference: getOpenSslProvider returns the first of these that Security
   * knows.
   */
  public static final String[] providerNames =
      new String[]{"AndroidOpenSSL", "GmsCore_OpenSSL", "Conscrypt"};

  /**
   * Both counters are only incremented inside the synchronized logRequest and logSlot, and every
   * log line from either method prints both values.
   */
  public static int requestCount = 0;
  public static int slotCount = 0;
  /**
   * Starts as null, so the first getSuperFeedConfig call always parses, because a non-null string
   * never equals null.
   */
  public static String lastConfigJson;
  /**
   * Null when the stored string is empty or is not valid JSON.
   */
  public static JSONObject cachedConfig;

  // Returns the first installed provider from providerNames, or null if none is present.
  public static Provider getOpenSslProvider() {
    // The bound of 3 matches the length of providerNames.
    for (int i = 0; i < 3; i++) {
      Provider provider = Security.getProvider(providerNames[i]);
      if (provider != null) {
        return provider;
      }
    }
    return null;
  }

  /**
   * Returns silently for any non-null value and hands only the null case to
   * NullCheckHelper.reportNull.
   */
  public static void checkNotNull(Object o) {
    if (o != null) {
      return;
    }
    NullCheckHelper.reportNull("Cannot return null from a non-@Nullable @Provides method");
  }

  public static TextView createTextView(Context context, String teName, int appearance,
      int textColor, float tbm, String tag) {
    TextView te = new TextView(context);
    te.setTag(tag);
    // This installs LinearLayout params, so getLayoutParams below returns them and the TableRow
    // fallback applies only if none are set.
    setLayoutSize(te, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    ViewGroup.LayoutParams lp;
    ViewGroup.LayoutParams params = te.getLayoutParams();
    if (params == null) {
      lp = new TableRow.LayoutParams();
    } else {
      lp = params;
    }
    // Copies width and height into margin-capable params so a bottom margin can be set; these
    // replace the LinearLayout params.
    ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(lp);

    // Converts dp to pixels: 8 dp at density 2.0 gives 16.0, and the cast below truncates, so 10.5
    // becomes 10.
    tbm = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tbm,
        te.getResources().getDisplayMetrics());
    mp.bottomMargin = (int) tbm;
    te.setLayoutParams(mp);
    te.setTextAppearance(context, appearance);
    te.setTextColor(textColor);

    te.setText(teName);
    return te;
  }

  /**
   * Arguments come as height then width, the reverse of the LayoutParams constructor order.
   */
  public static void setLayoutSize(View view, int height, int width) {
    LinearLayout.LayoutParams mp;
    ViewGroup.LayoutParams params = view.getLayoutParams();
    // Copies any existing width and height before they are overwritten.
    mp = new LinearLayout.LayoutParams(params == null ? new TableRow.LayoutParams() : params);
    mp.height = height;
    mp.width = width;
    view.setLayoutParams(mp);
  }

  // Parses the "super_feed_v16" JSON config, re-parsing only when the stored string changes.
  public static synchronized JSONObject getSuperFeedConfig(Context ctx) {
    String raw = RemoteConfig.getString(ctx, "super_feed_v16", "");
    // Re-parses only when the string differs from the last one seen; raw must be non-null for this
    // comparison.
    if (!raw.equals(lastConfigJson)) {
      lastConfigJson = raw;
      try {
        cachedConfig = raw.isEmpty() ? null : new JSONObject(raw);
      } catch (Exception e) {
        cachedConfig = null;
      }
    }
    return cachedConfig;
  }

  // Takes a pair of interleaved strings (must be equal length, or differ by one)
  // and returns a String created by merging (interleaving) their characters.
  // E.g., ("acegi", "bdfh") returns "abcdefghi"
  public static String interleaveStrings(String res, String pub) {
    int res_len = res.length();
    int pub_len = pub.length();
    // res must be as long as pub or exactly one char longer; ("ab", "abc") gives -1 and returns
    // null.
    if (res_len - pub_len < 0 || res_len - pub_len > 1) {
      Logger2.warn("Invalid input received");
      return null;
    }
    StringBuilder sb = new StringBuilder(res_len + pub_len);
    // Trace ("ace", "bd"): i=0 adds a,b; i=1 adds c,d; i=2 adds only e, since pub has no index 2,
    // giving "abcde".
    for (int i = 0; i < res_len; i++) {
      sb.append(res.charAt(i));
      if (pub.length() > i) {
        sb.append(pub.charAt(i));
      }
    }
    return sb.toString();
  }

  /**
   * Numeric fields arrive as strings and go through Integer.parseInt, so a non-numeric value
   * throws NumberFormatException, while a missing key throws JSONException.
   */
  public static Group parseGroup(JSONObject object) throws JSONException {
    Group group = new Group();
    group.setId(Integer.parseInt(
            object.getString("id_group")));
    group.setAdmin(Integer.parseInt(object.getString("admin_group")));
    group.setIdRoomTopic(Integer.parseInt(object.getString("id_rt")));
    group.setTitle(object.getString("title_group"));
    group.setGroupStatusCode(object.getInt("status_group"));
    group.setPhoto(AppUtils2.toHttps(object.getString("photo_group")));
    group.setMembersNumber(Integer.parseInt(object.getString("members_total")));
    return group;
  }

  /**
   * Both the "typer" and "user" objects are required; getJSONObject throws JSONException if either
   * is absent.
   */
  public static GroupChatTyper parseGroupChatTyper(JSONObject response) throws JSONException {
    JSONObject type = response.getJSONObject("typer");
    JSONObject user = response.getJSONObject("user");
    GroupChatTyper typer = new GroupChatTyper();
    typer.setUser(parseUser(user));
    typer.setId(Integer.parseInt(type.getString("id_msgtyping")));
    typer.setGroupId(Integer.parseInt(type.getString("id_group")));
    typer.setUserId(type.getString("id_user"));
    typer.setText(type.getString("text"));
    typer.setTiming(Long.parseLong(
            type.getString("timing")));
    return typer;
  }

  public static GroupMessage parseGroupMessage(JSONObject object) throws JSONException {
    // The message object is expected to be present; user may be absent, in which case parseUser
    // catches the failure and returns an empty User.
    JSONObject message = object.optJSONObject("message");
    JSONObject user = object.optJSONObject("user");
    GroupMessage msg = new GroupMessage();
    msg.setUser(parseUser(user));
    msg.setId(Integer.parseInt(message.getString("id_msg")));
    msg.setIdGroup(Integer.parseInt(message.getString("id_group")));
    msg.setIdUser(Integer.parseInt(message.getString("id_user")));
    msg.setTextMessage(message.getString("text_message"));
    msg.setLinkImage(message.getString("link_img"));
    msg.setLinkTitle(message.getString("link_title"));
    msg.setLinkFavicon(message.getString("link_favicon"));
    msg.setLinkDomain(message.getString("link_domain"));
    msg.setCreatedAt(Long.parseLong(message.getString("time_message")));
    msg.setCreatedAtStr(message.getString("time_message_str"));
    msg.setMediaMessage(AppUtils2.toHttps(message.getString("media_msg")));
    msg.resetLocalId();
    // Codes 0 to 2 are plain messages; 3 to 5 are replies that may carry a replay_msg object; any
    // other code leaves the type unset by this method.
    int code = Integer.parseInt(message.getString("message_type"));
    if (code == 0){
      msg.setMessageType(MessageType.MESSAGE);
    }else if (code == 1){
      msg.setMessageType(MessageType.PHOTO);
    }else if (code == 2){
      msg.setMessageType(MessageType.LINK);
    }else if (code == 3){
      msg.setMessageType(MessageType.REPLAY_MESSAGE);
      // replay_msg is optional; when it is absent the reply target stays unset but the REPLAY_
      // type is still recorded.
      JSONObject replayMessage = message.optJSONObject("replay_msg");
      if (replayMessage != null) {
        msg.setReplay(parseReplayMessage(replayMessage));
      }
    }else if (code == 4){
      msg.setMessageType(MessageType.REPLAY_PHOTO);
      JSONObject replayMessage = message.optJSONObject("replay_msg");
      if (replayMessage != null) {
        msg.setReplay(parseReplayMessage(replayMessage));
      }
    }else if (code == 5){
      msg.setMessageType(MessageType.REPLAY_LINK);
      JSONObject replayMessage = message.optJSONObject("replay_msg");
      if (replayMessage != null) {
        msg.setReplay(parseReplayMessage(replayMessage));
      }
    }
    return msg;
  }

  /**
   * Unlike parseGroupMessage, both sub-objects are required here through getJSONObject.
   */
  public static GroupMessage parseReplayMessage(JSONObject object) throws JSONException {
    JSONObject message = object.getJSONObject(
            "message");
    JSONObject user = object.getJSONObject("user");
    GroupMessage replay = new GroupMessage();
    replay.setUser(parseUser(user));
    replay.setId(Integer.parseInt(message.getString("id_msg")));
    replay.setIdGroup(Integer.parseInt(message.getString("id_group")));
    replay.setIdUser(Integer.parseInt(message.getString("id_user")));
    replay.setTextMessage(message.getString("text_message"));
    replay.setLinkImage(message.getString("link_img"));
    replay.setLinkTitle(message.getString("link_title"));
    replay.setLinkFavicon(message.getString("link_favicon"));
    replay.setLinkDomain(message.getString("link_domain"));
    replay.setCreatedAt(Long.parseLong(message.getString("time_message")));
    replay.setCreatedAtStr(message.getString("time_message_str"));
    replay.setMediaMessage(AppUtils2.toHttps(message.getString("media_msg")));
    replay.resetLocalId();
    // Codes 4 and 5 map to plain PHOTO and LINK, and no nested replay_msg is read, so a reply
    // chain stops at one level.
    int typeCode = Integer.parseInt(message.getString("message_type"));
    if (typeCode == 0){
      replay.setMessageType(MessageType.MESSAGE);
    }else if (typeCode == 1){
      replay.setMessageType(MessageType.PHOTO);
    }else if (typeCode == 2){
      replay.setMessageType(MessageType.LINK);
    }else if (typeCode == 4){
      replay.setMessageType(MessageType.PHOTO);
    }else if (typeCode == 5){
      replay.setMessageType(MessageType.LINK);
    }
    return replay;
  }

  /**
   * id_gi, createdAt and invite_status are required; receiver, sender and room ids use optInt and
   * become 0 when absent.
   */
  public static InviteRequest parseInviteRequest(JSONObject object) throws JSONException {
    InviteRequest req = new InviteRequest();
    req.setId(object.getInt("id_gi"));
    req.setUserReceiverId(object.optInt("id_receiver"));
    req.setUserSenderId(object.optInt("id_sender"));
    req.setGroupId(object.optInt("id_room"));
    JSONObject roomObject = object.optJSONObject("sender");
    // sender is optional; when it is null parseUser returns a User with no fields set.
    req.setUserSender(parseUser(roomObject));
    // Scales seconds to milliseconds, e.g. 1500 becomes 1500000.
    req.setTimeReq(object.getLong("createdAt") * 1000);
    // The room group is built inline and, unlike parseGroup, without members_total, so an optional
    // room may omit it.
    JSONObject group = object.optJSONObject("room");
    Group gr = null;
    if (group != null) {
      gr = new Group();
      gr.setId(Integer.parseInt(
              group.getString("id_group")));
      gr.setAdmin(Integer.parseInt(group.getString("admin_group")));
      gr.setIdRoomTopic(Integer.parseInt(group.getString("id_rt")));
      gr.setTitle(group.getString("title_group"));
      gr.setGroupStatusCode(group.getInt("status_group"));
      gr.setPhoto(AppUtils2.toHttps(group.getString("photo_group")));
    }
    req.setGroup(gr);
    int status = Integer.parseInt(object.getString("invite_status"));
    // Maps 0 to PENDING, 1 to ACCEPTED, 2 to REFUSED and anything else to NON; for 2, both the
    // sent and accepted flags below are false.
    req.setStatus(status == 0 ? RoomInviteStatus.PENDING : (status == 1 ? RoomInviteStatus.ACCEPTED : (status == 2 ? RoomInviteStatus.REFUSED : RoomInviteStatus.NON)));
    req.setSent(status == 0);
    req.setAccepted(status == 1);
    return req;
  }

  /**
   * All fields are read with getInt/getLong, which in org.json also accept numeric strings.
   */
  public static GroupUserRequest parseGroupUserRequest(JSONObject object) throws JSONException {
    GroupUserRequest gur = new GroupUserRequest();
    gur.setIdReq(object.getInt("id_req"));
    gur.setIdAdmin(object.getInt("id_admin"));
    gur.setIdGroup(object.getInt("id_group"));
    gur.setUserSender(object.getInt("user_sender"));
    gur.setUserReceiver(object.getInt("user_receiver"));
    gur.setReqStatus(object.getInt("req_status"));
    gur.setTimeReq(object.getLong("time_req"));
    return gur;
  }

  public static RoomJoinResponse parseRoomJoinResponse(JSONObject object) throws JSONException {
    RoomJoinResponse response = new RoomJoinResponse();
    response.setReqId(Integer.parseInt(object.getString("id_req")));
    response.setAdminId(Integer.parseInt(object.getString("id_admin")));
    response.setGroupId(Integer.parseInt(object.getString("id_group")));
    response.setSenderId(Integer.parseInt(object.getString("user_sender")));
    response.setReceiverId(Integer.parseInt(object.getString("user_receiver")));
    // Only 0 and 1 have their own states; 2 or any other value becomes NON.
    int status = Integer.parseInt(object.getString("req_status"));
    response.setReqStatus(
            status == 0 ? RoomJoinRequestStatus.PENDING : (status == 1 ? RoomJoinRequestStatus.ACCEPTED : RoomJoinRequestStatus.NON));
    return response;
  }

  public static RoomManage parseRoomManage(JSONObject response) throws JSONException {
    // The "group" object is required for every type, including INVITES, because it is read before
    // the type code is checked.
    JSONObject object = response.getJSONObject("group");
    JSONObject request = response.optJSONObject("request");
    JSONObject invite = response.optJSONObject("invite");
    int code = response.getInt("type");
    RoomManageType type;
    // Codes 1 to 4 map to MY, JOIN, EXPLORE and INVITES; any other code leaves type null.
    switch (code) {
      case 1:
        type = RoomManageType.MY;
        break;
      case 2:
        type = RoomManageType.JOIN;
        break;

      case 3:
        type = RoomManageType.EXPLORE;
        break;

      case 4:
        type = RoomManageType.INVITES;
        break;

      default:
        type = null;
        break;
    }
    RoomManageGroup roomManageGroup = new RoomManageGroup();
    RoomManageRequest roomManageRequest = new RoomManageRequest();
    InviteRequest inviteRequest = new InviteRequest();
    // For INVITES the group and request stay default-constructed; a null type still parses the
    // group, since null is not INVITES.
    if (RoomManageType.INVITES != type) {
      roomManageGroup.setIdGroup(Integer.parseInt(
              object.getString("id_group")));
      roomManageGroup.setAdminGroup(Integer.parseInt(object.getString("admin_group")));
      roomManageGroup.setIdRt(Integer.parseInt(object.getString("id_rt")));
      roomManageGroup.setTitleGroup(object.getString("title_group"));
      // Only 1 means PRIVATE; every other value, including 0, becomes PUBLIC.
      roomManageGroup.setStatusGroup(object.getInt("status_group") == 1 ? GroupStatus.PRIVATE : GroupStatus.PUBLIC);
      roomManageGroup.setPhotoGroup(AppUtils2.toHttps(object.getString("photo_group")));
      roomManageGroup.setMembersTotal(Integer.parseInt(object.getString("members_total")));
      roomManageGroup.setMessagesNum(Integer.parseInt(object.getString("messages_num")));
      if (request != null) {
        roomManageRequest.setIdReq(Integer.parseInt(request.getString("id_req")));
        roomManageRequest.setIdAdmin(Integer.parseInt(request.getString("id_admin")));
        roomManageRequest.setIdGroup(Integer.parseInt(request.getString("id_group")));
        roomManageRequest.setUserSender(Integer.parseInt(request.getString("user_sender")));
        roomManageRequest.setUserReceiver(Integer.parseInt(request.getString("user_receiver")));
        int status = Integer.parseInt(request.getString("req_status"));
        roomManageRequest.setReqStatus(
                status == 0 ? RoomJoinRequestStatus.PENDING : (status == 1 ? RoomJoinRequestStatus.ACCEPTED : RoomJoinRequestStatus.NON));
      }
    }
    // The invite is parsed for any type when present; otherwise the empty InviteRequest is passed,
    // so RoomManage never receives null here.
    if (invite != null) {
      inviteRequest = parseInviteRequest(invite);
    }
    return new RoomManage(roomManageGroup, roomManageRequest, inviteRequest, type);
  }

  /**
   * Never throws: it returns the User filled up to the first missing required field; uid,
   * userphoto, username, lastconnect, totalcomment, totallikes and ucountry are required, while
   * the rest sit in their own try blocks.
   */
  public static User parseUser(JSONObject object) {
    User user = new User();
    try {
      user.setId(object.getString("uid"));
      user.setPhoto(object.getString("userphoto"));
      user.setName(object.getString("username"));

      // One failure skips the rest of this group, e.g. a missing totallikes leaves the public key
      // unset even if it is present.
      try {
        user.setEmail(object.getString("uemail"));
        user.setTotallike(object.getInt("totallikes"));
        user.setTotaldislike(object.getInt("totaldislikes"));
        user.setTotalcomment(object.getInt("totalcomment"));
        user.setPublickey(object.getString("u_public_key"));
      } catch (Exception e) {
      }
      try {
        user.setPopularitySign(object.getInt("u_popularity"));
      } catch (Exception e) {

      }
      try {
        // The type is set to 7 whatever the input holds.
        user.setType(7);
      } catch (Exception e) {
      }
      try {
        // A missing or non-numeric karma falls back to 0.
        user.setKarma(object.getInt("user_karma"));
      } catch (Exception e) {
        user.setKarma(0);
      }
      // Outside any inner try, so a missing lastconnect ends parsing and leaves trust level, woman
      // flag and country unset.
      user.setLastconnect(object.getInt("lastconnect"));
      try {
        user.setTrustLevel(object.getInt("trusteduser"));
      } catch (Exception e) {

      }
      try {
        user.setWoman(Integer.parseInt(object.getString("uwoman")) == 1);
      } catch (Exception e) {
      }
      // Re-read outside the optional block, so if either count is missing, parsing stops before
      // the country is set.
      user.setTotalcomment(object.getInt("totalcomment"));
      user.setTotallike(object.getInt("totallikes"));
      user.setCountry(object.getString("ucountry"));
      return user;
    } catch (Exception e) {
    }
    return user;
  }

  /**
   * The counter increment and log line happen under the class lock, so numbers are not skipped or
   * repeated; logRequest("c", "ok", "x") as the third request with 2 slots logs "req ok #3 (slots
   * 2) x", then logs "req c ok" to the stat tag.
   */
  public static synchronized void logRequest(String ctx, String result, String detail) {
    requestCount++;
    Log.d(BN_AD_REQ_LOG, ("req " + result) + " " + ("#" + requestCount) + " (slots " + slotCount + ") " + detail);
    logStat("req", ctx, result);
  }

  public static synchronized void logSlot(String detail) {
    slotCount++;
    // The first slot after three requests logs "slot <detail> #1 (req 3)".
    Log.d(BN_AD_REQ_LOG, ("slot " + detail) + " " + ("#" + slotCount) + " (req " + requestCount + ")");
  }

  /**
   * Not synchronized; it touches no shared state and only writes one log line.
   */
  public static void logStat(String event, String ctx, String result) {
    Log.d(BN_AD_STAT_LOG, event + " " + ctx + " " + result);
  }

  // Reads an int from the super feed config; a non-negative "bn_ad_lean_force" preference
  // overrides the "ad_lean" key.
  public static int getAdLeanInt(Context ctx, int fallback, String key) {
    try {
      if ("ad_lean".equals(key)) {
        int dbg = PreferenceManager.getDefaultSharedPreferences(ctx)
            .getInt("bn_ad_lean_force", -1);
        if (dbg >= 0) return dbg;
      }
      JSONObject cfg = getSuperFeedConfig(ctx);
      // optInt returns fallback when the key is absent or not numeric; with no parsed config,
      // fallback is returned below.
      if (cfg != null) return cfg.optInt(key, fallback);
    } catch (Exception ignored) {}
    return fallback;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
