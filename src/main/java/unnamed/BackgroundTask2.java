/*
 * Runs one of many small network jobs for screens across the app. The kind code fixed at
 * construction picks the job: following users, sending direct and group messages, room invites and
 * room updates, sign-up checks by email or phone, topic and city news, city search, new posts and
 * splash start-up. Each job is split over three hooks: onPrepare readies the screen,
 * runInBackground calls ServerApi or RoomApi, and onResult applies the answer to views. The fields
 * target, payload and extra carry a per-kind mix of inputs and outputs between the hooks. Several
 * kinds need onPrepare to run first because it fills a field the later hooks read, and kind 11
 * starts a kind 12 task when the code is accepted.
 */
package unnamed;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.CityActivity;
import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.DeepActivity;
import com.example.hmo.bns.Favorite_locale;
import com.example.hmo.bns.MessagingActivity;
import com.example.hmo.bns.NewPostActivity;
import com.example.hmo.bns.NewsTopicActivity;
import com.example.hmo.bns.ProfileActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.SplashActivity;
import com.example.hmo.bns.adapters.CommentAdapter;
import com.example.hmo.bns.adapters.PostCommentAdapter;
import com.example.hmo.bns.bnsingup.RegisterFragment;
import com.example.hmo.bns.bnsingup.SignUpEmailVerificationActivity;
import com.example.hmo.bns.bnsingup.SignupPhoneVerificationFragment;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.Conversation;
import com.example.hmo.bns.models.Messaging;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.models.UserContent;
import com.example.hmo.bns.pops.Pop_TownStep;
import com.example.hmo.bns.pops.newPostPublishingPop;
import com.example.hmo.bns.rooms.model.FriendInvite;
import com.example.hmo.bns.rooms.model.GroupMessage;
import com.example.hmo.bns.rooms.model.InviteRequest;
import com.example.hmo.bns.rooms.model.RoomFriendInvite;
import com.example.hmo.bns.rooms.model.RoomInviteStatus;
import com.example.hmo.bns.rooms.model.RoomJoinRequest;
import com.example.hmo.bns.rooms.model.RoomJoinResponse;
import com.example.hmo.bns.rooms.model.State;

import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance keeps a single kind for its whole life, since kind is final, and every hook
 * switches on it.
 */
public final class BackgroundTask2 extends BackgroundTask4 {
    /**
     * Chooses the branch in all three hooks. The values 0 to 17 have their own cases in each hook;
     * any other value, such as 18, takes the default branches of runInBackground and onResult.
     */
    public final int kind;
    /**
     * Main object of the job, usually the screen, view holder or adapter whose fields are read and
     * written; its real type depends on kind, and each branch casts it.
     */
    public Object target;
    /**
     * Per-kind slot holding an input such as a user, a query or a draft, or an output. Kind 6
     * fills it in onPrepare, and kinds 2, 5 and 7 overwrite it in runInBackground.
     */
    public Object payload;
    /**
     * Second per-kind slot, used the same way: kind 6 stores the server reply here, kind 7 an
     * offline flag, kind 5 the loaded conversation and kind 0 a snapshot of the shown city news.
     */
    public Object extra;

    /**
     * Builds the phone sign-up account check. The fragment is the target and the user carries the
     * entered details. The progress dialog is created here so that onPrepare can show it and
     * onResult can dismiss it.
     */
    public BackgroundTask2(final SignupPhoneVerificationFragment fragment, final User user) {
        super();
        this.kind = 13;
        this.target = fragment;
        this.extra = user;
        this.payload = new ProgressDialog(fragment.getActivity());
    }

    private void skipFollowSetup() {

    }

    private void skipMessageSetup() {

    }

    private void skipCodeSetup() {

    }

    private void skipSplashSetup() {

    }

    private void skipSendSetup() {

    }

    /**
     * Does the network part of each kind and returns the value onResult gets as its argument. Most
     * kinds return null and leave their result in a field instead. Most branches catch their own
     * exceptions, so a failed call shows up as a null return or an unchanged field.
     */
    @Override
    public final Object runInBackground(final Object[] params) {
        switch (this.kind) {
            // Follow request from a content list. The server answer is kept on adapter.result so
            // onResult can tell an existing follow (1) from a new one. It is also returned, so a
            // non-null argument in onResult means the call finished without throwing.
            case 17: {
                try {
                    final ContentListAdapter adapter = (ContentListAdapter)this.target;
                    final User user = (User)this.extra;
                    adapter.result = ServerApi.followUser(1, (Context)adapter.context, user);
                    return adapter.result;
                }
                catch (Exception ex) {}
                return null;
            }
            // The join request comes ready-made in extra. The response, or null, goes straight to
            // onResult, which removes the invite row only when it is non-null.
            case 16: {
                return RoomApi.createRoomJoinRequest((RoomJoinRequest)this.extra);
            }
            // Kinds 15 and 9 run the same code in all three hooks: they send the friend invite in
            // payload and hand the InviteRequest, or null, to onResult.
            case 15: {
                return RoomApi.sendFriendInvite((FriendInvite)this.payload);
            }
            // Splash start-up work. The static topicsLoaded flag guards the topic subscription, so
            // later runs skip it while the flag stays true. A confirmedTopic value of 0, which is
            // also the default when the key is missing, starts the server background thread.
            case 14: {
                final SplashActivity splashActivity = (SplashActivity)this.payload;
                try {
                    if (!SplashActivity.topicsLoaded) {
                        SplashActivity.topicsLoaded = true;
                        Topic.subscribeAll(splashActivity);
                    }
                    final OkHttpClient httpClient = AppSettings.httpClient;
                    if (PreferenceManager.getDefaultSharedPreferences(splashActivity).getInt("confirmedTopic", 0) == 0) {
                        ServerApi.startBackgroundThread(splashActivity);
                    }
                    // Records the static launch count as the app_local user property.
                    AnalyticsHelper.setUserProperty(splashActivity, "app_local", String.valueOf(SplashActivity.launchCount));
                }
                catch (Exception ex) {}
                return null;
            }
            // Looks up the account for the entered phone user. The result is left on the
            // fragment's tempUser for onResult, and a failed lookup leaves tempUser as it was.
            case 13: {
                try {
                    ((SignupPhoneVerificationFragment)this.target).tempUser = ServerApi.findAccount((User)this.extra);
                }
                catch (Exception ex) {}
                return null;
            }
            // Same lookup for the email flow, stored on pendingUser. Unlike kind 13, the account
            // is saved to prefs here in the background, and only when its email equals the one
            // entered. If reading pendingUser's email throws, the save is skipped.
            case 12: {
                final User user = (User)this.extra;
                final SignUpEmailVerificationActivity signUpEmailVerificationActivity = (SignUpEmailVerificationActivity)this.target;
                try {
                    signUpEmailVerificationActivity.pendingUser = ServerApi.findAccount(user);
                }
                catch (Exception ex) {}
                try {
                    if (signUpEmailVerificationActivity.pendingUser.getEmail().equals(user.getEmail())) {
                        User.saveUserToPrefs(signUpEmailVerificationActivity, signUpEmailVerificationActivity.pendingUser);
                    }
                }
                catch (Exception ex) {}
                return null;
            }
            // Checks the emailed code. extra is the email address, which onResult also uses, and
            // payload is the other string sent along. The answer lands in pendingCode, which
            // onResult compares with "success".
            case 11: {
                try {
                    final SignUpEmailVerificationActivity signUpEmailVerificationActivity = (SignUpEmailVerificationActivity)this.target;
                    signUpEmailVerificationActivity.pendingCode = ServerApi.verifyLoginCode(signUpEmailVerificationActivity, (String)this.extra, (String)this.payload);
                }
                catch (Exception ex) {}
                return null;
            }
            // Updates a room from the RoomDraft in payload, with extra as the room's current
            // picture URL. The reply string reaches onResult, which reads it as the room id. It
            // stays null if building or posting the request throws.
            case 10: {
                final Application application = ((RoomCreateHolder)this.target).application;
                final RoomDraft roomDraft = (RoomDraft)this.payload;
                final String currentPicUrl = (String)this.extra;
                // An empty token is sent when no current user can be loaded; the request still
                // goes out.
                String privatekey = "";
                String response = null;
                try {
                    privatekey = User.loadCurrentUser(application).getPrivatekey();
                }
                catch (Exception ex) {}
                try {
                    // A non-empty picturePath means a new local image: it is uploaded first and
                    // its URL replaces the current one. An empty path keeps the current URL.
                    final String picUrl = !((String)roomDraft.picturePath).isEmpty() ? RoomApi.uploadRoomImage((String)roomDraft.picturePath) : currentPicUrl;
                    // Builds the update endpoint as an https URL; addPathSegments splits the path
                    // on slashes into separate segments.
                    final HttpUrl.Builder builder = new HttpUrl.Builder();
                    builder.scheme("https");
                    builder.host("api.example");
                    builder.addPathSegments("data/gen03/v13/groups/updateRoom.php");
                    final String url = builder.toString();
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("token", privatekey);
                    jsonObject.put("gid", roomDraft.groupId);
                    jsonObject.put("topicId", roomDraft.topicId);
                    jsonObject.put("groupName", (String)roomDraft.name);
                    jsonObject.put("groupDesc", (String)roomDraft.description);
                    jsonObject.put("groupMode", roomDraft.mode);
                    jsonObject.put("groupPicUrl", picUrl);
                    response = ServerApi.postServerData(url, jsonObject, Boolean.FALSE, 20);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return response;
            }
            case 9: {
                return RoomApi.sendFriendInvite((FriendInvite)this.payload);
            }
            // Follow from a post comment. The answer is stored on the static
            // PostCommentAdapter.followResult and also returned, so a null argument in onResult
            // marks a call that threw.
            case 8: {
                try {
                    final User user = (User)this.payload;
                    PostCommentAdapter.followResult = ServerApi.followUser(1, (Context)this.extra, user);
                    return PostCommentAdapter.followResult;
                }
                catch (Exception ex) {}
                return null;
            }
            // Loads news for the topic key starting from lastNewsId and copies
            // ServerApi.cachedConfig into payload for onResult. Any failure sets extra to TRUE,
            // which onResult shows as no connection.
            case 7: {
                try {
                    final NewsTopicActivity newsTopicActivity = (NewsTopicActivity)this.target;
                    newsTopicActivity.newsList = ServerApi.fetchTopicNews(newsTopicActivity, newsTopicActivity.topicKey, newsTopicActivity.lastNewsId, newsTopicActivity.topic.getType());
                    this.payload = ServerApi.cachedConfig;
                }
                catch (Exception ex) {
                    this.extra = Boolean.TRUE;
                }
                return null;
            }
            // Publishes a new post. The reply string is stored in extra for onResult to parse; if
            // posting throws, "Error" is stored, which onResult treats like any unknown reply, as
            // a failed publish.
            case 6: {
                final NewPostActivity activity = (NewPostActivity)this.target;
                final UserContent draft = activity.content;
                final boolean cacheEnabled = ServerApi.cacheEnabled;
                // The analytics event is logged before the request, so it is counted even when the
                // post then fails.
                AnalyticsHelper.logEvent(activity, "post_create", "screen", AnalyticsHelper.currentScreen);
                String result;
                try {
                    try {
                        LocaleUtils2.logEvent(activity, "addNewPost", "1");
                    }
                    catch (Exception ex) {}
                    // Language, country, text and the author's private key go in first. Each group
                    // of optional fields sits in its own try, so a getter or put that throws, for
                    // example when reading the location's id, drops only that group and the
                    // request is still sent.
                    final JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("langue", LocaleUtils2.getLanguage(activity));
                        jsonObject.put("country", LocaleUtils2.getCountry(activity));
                        jsonObject.put("text", draft.getText());
                        jsonObject.put("user", draft.getUser().getPrivatekey());
                        try {
                            jsonObject.put("linktitle", draft.getLinkTitle());
                            jsonObject.put("linkphoto", draft.getLinkPhoto());
                            jsonObject.put("linkdescription", draft.getLinkDescription());
                        }
                        catch (Exception ex) {}
                        try {
                            jsonObject.put("linkurl", draft.getLinkUrl());
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            jsonObject.put("postphoto", draft.getPhoto());
                        }
                        catch (Exception ex) {}
                        try {
                            jsonObject.put("localCity", draft.getLocation().getId());
                            jsonObject.put("localName", draft.getLocation().getName());
                        }
                        catch (Exception ex) {}
                    }
                    catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    // onResult reads this reply as slash-separated parts, for example "ok/123" for
                    // a published post with id 123.
                    result = ServerApi.postServerData("https://api.example/data/gen03/v08/newPost.php", jsonObject, Boolean.FALSE, 10);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    result = "Error";
                }
                this.extra = result;
                return null;
            }
            // Polls the conversation with the partner. The highest message id already in the list
            // is sent as the starting point, together with the typing flag set by onPrepare.
            case 5: {
                final MessagingActivity activity = (MessagingActivity)this.target;
                boolean firstLoad;
                try {
                    final User partner = activity.peer;
                    // lastId stays 0 when the list is empty or cannot be read. Example: ids 3, 7
                    // and 5 give 7, whatever their order.
                    int lastId = 0;
                    try {
                        final ArrayList messages = activity.messages;
                        final int size = messages.size();
                        int maxId = 0;
                        int index = 0;
                        while (index < size) {
                            final Messaging messaging = (Messaging)messages.get(index);
                            index++;
                            if (maxId < messaging.getIdmessage()) {
                                maxId = messaging.getIdmessage();
                            }
                        }
                        lastId = maxId;
                    }
                    catch (Exception ex) {}
                    final Conversation conversation = ServerApi.loadConversation(partner, lastId, activity.typing, activity);
                    this.extra = conversation;
                    // An empty reply ends the job with payload still FALSE, so onResult neither
                    // merges nor plays a sound. It still clears typing rows, checks the typing
                    // flag and records the poll time.
                    if (conversation.getMessages().size() <= 0) {
                        return null;
                    }
                    // TRUE tells onResult there are messages to merge and that the adapter must
                    // refresh.
                    this.payload = Boolean.TRUE;
                    firstLoad = activity.ready;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                }
                try {
                    // The newest message is the last one in the reply, and getIsme false means the
                    // partner sent it. The player releases itself once the sound ends.
                    final Conversation conversation = (Conversation)this.extra;
                    // play a sound only for a new incoming message after the first load
                    if (!firstLoad && !((Messaging)conversation.getMessages().get(conversation.getMessages().size() - 1)).getIsme()) {
                        final OkHttpClient httpClient = AppSettings.httpClient;
                        final MediaPlayer player = MediaPlayer.create(activity, R.raw.message_received);
                        player.setOnCompletionListener(mp -> mp.release());
                        player.start();
                    }
                }
                catch (Exception ex) {}
                return null;
            }
            // payload is the search query captured when the task was built. An empty query shows
            // the followed cities, or suggestions when there are none; any other query searches
            // the server.
            case 4: {
                try {
                    if (((String)this.payload).isEmpty()) {
                        final Favorite_locale favorite_locale = (Favorite_locale)this.target;
                        // searchInProgress is cleared before the followed list is checked, so
                        // afterwards it is TRUE only if the suggestion path below found cities.
                        this.extra = City.loadFollowedCities(favorite_locale, 0);
                        ((Favorite_locale)this.target).searchInProgress = false;
                        final ArrayList cities = (ArrayList)this.extra;
                        if (cities == null || cities.isEmpty()) {
                            final Context applicationContext = ((Favorite_locale)this.target).getApplicationContext();
                            // Suggestions for the device's country are fetched with zero
                            // coordinates. The "pre" city goes first, then the items, skipping any
                            // with the same id as it. Example: pre id 5 and item ids 5 and 8 give
                            // the list 5, 8.
                            final JSONObject fetchTownSuggestions = ServerApi.fetchTownSuggestions(applicationContext, LocationHelper.getCountryCode(applicationContext), 0.0, 0.0);
                            this.extra = new ArrayList<>();
                            final City city = Pop_TownStep.parseCity(fetchTownSuggestions.optJSONObject("pre"));
                            if (city != null) {
                                ((ArrayList)this.extra).add(city);
                            }
                            // A missing items array adds nothing, and the list may end up empty;
                            // searchInProgress then stays FALSE, and onResult titles an
                            // empty-query list as recent cities.
                            final JSONArray optJSONArray = fetchTownSuggestions.optJSONArray("items");
                            for (int index = 0; optJSONArray != null && index < optJSONArray.length(); index++) {
                                final City parseCity = Pop_TownStep.parseCity(optJSONArray.optJSONObject(index));
                                if (parseCity != null && (city == null || parseCity.getId() != city.getId())) {
                                    ((ArrayList)this.extra).add(parseCity);
                                }
                            }
                            ((Favorite_locale)this.target).searchInProgress = !((ArrayList)this.extra).isEmpty();
                        }
                    }
                    else {
                        this.extra = ServerApi.searchCities((Favorite_locale)this.target, 0, (String)this.payload);
                    }
                }
                catch (Exception ex) {}
                return null;
            }
            // Sends a direct message. payload is the recipient, extra the text and target the
            // context, with no media. onResult does nothing for this kind, so a failure shows no
            // sign.
            case 3: {
                try {
                    final int time = (int)System.currentTimeMillis();
                    ServerApi.sendMessage((User)this.payload, (String)this.extra, (Context)this.target, "", time);
                }
                catch (Exception ex) {}
                return null;
            }
            // Fetches the full user for the one carried in extra. onResult passes payload to the
            // profile screen, and payload stays null if the fetch throws.
            case 2: {
                try {
                    this.payload = ServerApi.fetchUserById((User)this.extra);
                }
                catch (Exception ex) {}
                return null;
            }
            // Follow from a comment, built the same way as kind 8 but with the static
            // CommentAdapter.followResult.
            case 1: {
                try {
                    final User user = (User)this.payload;
                    CommentAdapter.followResult = ServerApi.followUser(1, (Context)this.extra, user);
                    return CommentAdapter.followResult;
                }
                catch (Exception ex) {}
                return null;
            }
            // Loads city news, passing the snapshot of the shown list that onPrepare put in extra,
            // and collects the new items in payload. The live list changes only later, in
            // onResult.
            case 0: {
                final CityActivity cityActivity = (CityActivity)this.target;
                try {
                    ((ArrayList)this.payload).addAll(ServerApi.fetchCityNews(cityActivity, (ArrayList)this.extra, cityActivity.city, Boolean.FALSE, cityActivity.category));
                }
                catch (Exception ex) {}
                return null;
            }
            // Sends the adapter's selected group message, text and media, to the user in extra.
            // The server answer is kept on adapter.result and returned for onResult to check.
            default: {
                final ContentListAdapter adapter = (ContentListAdapter)this.target;
                final GroupMessage message = (GroupMessage)adapter.selectedItem;
                try {
                    final int time = (int)System.currentTimeMillis();
                    adapter.result = ServerApi.sendMessage((User)this.extra, message.getTextMessage(), (Context)adapter.context, message.getMediaMessage(), time);
                    return adapter.result;
                }
                catch (Exception ex) {}
                return null;
            }
        }
    }

    /**
     * Applies each kind's result to the screen. It reads the fields runInBackground filled, and
     * for several kinds values set by onPrepare, so it needs both hooks to have run first.
     */
    @Override
    public final void onResult(final Object o) {
        // o is the runInBackground return value. Only kinds 1, 8, 9, 10, 15, 16, 17 and the message
        // send read it.
        switch (this.kind) {
            case 17: {
                final User user = (User)this.extra;
                final ContentListAdapter adapter = (ContentListAdapter)this.target;
                final int result = adapter.result;
                final Context context = (Context)adapter.context;
                // A result of 1 only shows a toast. Any other value marks the user followed
                // locally and swaps the follow button for the unfollow one. If followUser throws,
                // o is null and nothing changes.
                if (o == null) {
                    break;
                }
                if (result == 1) {
                    final String string = context.getResources().getString(R.string.already_following_user);
                    final OkHttpClient httpClient = AppSettings.httpClient;
                    Toaster.show(context, string, false, null, null);
                }
                else {
                    // payload is the row's ItemHolder, set by whoever built the task. Its follow
                    // and unfollow buttons are swapped, and the follow is recorded through
                    // AppDatabase.followUser.
                    final ItemHolder itemHolder = (ItemHolder)this.payload;
                    itemHolder.followButton.setVisibility(View.GONE);
                    itemHolder.unfollowButton.setVisibility(View.VISIBLE);
                    AppDatabase.followUser(user);
                    final String message = user.getName() + " " + context.getResources().getString(R.string.user_now_followed);
                    final OkHttpClient httpClient = AppSettings.httpClient;
                    Toaster.show(context, message, false, null, null);
                }
                break;
            }
            // On a non-null response the toast names the room from payload, and the row at the
            // holder's current adapter position is removed, so later rows move up by one. A null
            // response leaves the row and shows nothing.
            case 16: {
                final RoomJoinResponse response = (RoomJoinResponse)o;
                final InviteViewHolder inviteViewHolder = (InviteViewHolder)this.target;
                if (response != null) {
                    final GroupInviteAdapter adapter = inviteViewHolder.adapter;
                    final Context context = adapter.activity;
                    Toaster.show(context, context.getString(R.string.room_invite_accepted, (String)this.payload), false, null, null);
                    final int position = inviteViewHolder.getAdapterPosition();
                    adapter.requests.remove(position);
                    adapter.notifyItemRemoved(position);
                }
                break;
            }
            case 15: {
                final InviteRequest inviteRequest = (InviteRequest)o;
                final FriendInviteHolder friendInviteHolderB = (FriendInviteHolder)this.target;
                ViewUtils.hide(friendInviteHolderB.progressBar);
                final FriendInviteList adapter = friendInviteHolderB.inviteList;
                final ArrayList items = adapter.items;
                // Kinds 15 and 9 find the row with indexOfUser by the invited user's id; -1 means
                // no row.
                final int position = FriendInviteList.indexOfUser(adapter, items, ((User)this.extra).getId());
                // A non-null request whose status is not PENDING leaves the button hidden and the
                // row unchanged. The button comes back only when the request is null or the row is
                // gone.
                if (inviteRequest != null && position != -1) {
                    if (inviteRequest.getStatus() == RoomInviteStatus.PENDING) {
                        // The row object is changed in place and set back at the same index, and
                        // only that row is redrawn.
                        final RoomFriendInvite roomFriendInvite = (RoomFriendInvite)items.get(position);
                        roomFriendInvite.setIsSent(true);
                        items.set(position, roomFriendInvite);
                        adapter.notifyItemChanged(position);
                    }
                }
                else {
                    ViewUtils.show(friendInviteHolderB.inviteButton);
                }
                break;
            }
            case 14: {
                // extra is TRUE when the task comes from the splash constructor, so routing to the
                // start screen follows the start-up work; payload is passed to routeToStartScreen.
                if ((Boolean)this.extra) {
                    final SplashActivity splashActivity = (SplashActivity)this.target;
                    final SplashActivity splashActivity2 = (SplashActivity)this.payload;
                    final int launchCount = SplashActivity.launchCount;
                    splashActivity.routeToStartScreen(splashActivity2);
                }
                break;
            }
            case 13: {
                final ProgressDialog progressDialog = (ProgressDialog)this.payload;
                final User user = (User)this.extra;
                final SignupPhoneVerificationFragment signupPhoneVerificationFragment = (SignupPhoneVerificationFragment)this.target;
                // startUserSync gets tempUser before the check that decides between login and
                // registration.
                ServerApi.startUserSync(signupPhoneVerificationFragment.getActivity(), signupPhoneVerificationFragment.tempUser);
                // tempUser is saved only when it has an email. The email match below decides
                // between login and registration.
                if (!signupPhoneVerificationFragment.tempUser.getEmail().isEmpty()) {
                    User.saveUserToPrefs(signupPhoneVerificationFragment.getActivity(), signupPhoneVerificationFragment.tempUser);
                }
                try {
                    // A matching email means the account already exists. It is marked so, a login
                    // sync thread starts with the stored profile's private key, tracking event 17
                    // is sent, and the host activity is told about the sign-in. A host that is not
                    // a SignInActivity makes the cast throw, and the throw is ignored.
                    if (signupPhoneVerificationFragment.tempUser.getEmail().equals(user.getEmail())) {
                        signupPhoneVerificationFragment.tempUser.markHasAccount();
                        try {
                            LocaleUtils2.getProfile(signupPhoneVerificationFragment.getActivity());
                            new LoginSyncThread(signupPhoneVerificationFragment.getActivity(), LocaleUtils2.getProfile(signupPhoneVerificationFragment.getActivity()).getPrivatekey(), 0).start();
                        }
                        catch (Exception ex) {}
                        // Each numbered event is sent only while hasTrackingSignUp reports it
                        // absent. Event 17 belongs to the login path, and event 18 below is sent
                        // on both paths.
                        if (!AppDatabase.hasTrackingSignUp(17)) {
                            AppSettings.trackSignUp(17, AppSettings.appLanguageCode(signupPhoneVerificationFragment.getActivity()) + "_login_success_already_has_account_phone");
                        }
                        try {
                            ((SignInActivity)signupPhoneVerificationFragment.getActivity()).onSignedIn(signupPhoneVerificationFragment.tempUser);
                        }
                        catch (Exception ex) {}
                    }
                    else {
                        // No match means a new account: the sign_up event is logged and the
                        // registration dialog opens for the entered user.
                        LocaleUtils2.logEvent(signupPhoneVerificationFragment.getActivity(), "sign_up", "phone");
                        final RegisterFragment dialogFragment = new RegisterFragment();
                        dialogFragment.currentUser = user;
                        dialogFragment.show(signupPhoneVerificationFragment.getFragmentManager(), "");
                    }
                    try {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    catch (Exception ex) {}
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Event 18 and the dismissals below run on both paths, and also after an exception
                // in the block above.
                if (!AppDatabase.hasTrackingSignUp(18)) {
                    AppSettings.trackSignUp(18, AppSettings.appLanguageCode(signupPhoneVerificationFragment.getActivity()) + "_success_sign_up_phone");
                }
                // Both the verification fragment and the phone fragment are closed, each in its
                // own try, so a failure closing one still closes the other.
                try {
                    signupPhoneVerificationFragment.dismiss();
                }
                catch (Exception ex) {}
                try {
                    signupPhoneVerificationFragment.phoneFragment.dismiss();
                }
                catch (Exception ex) {}
                break;
            }
            // Email counterpart of kind 13. A match opens the dashboard and sends tracking event
            // 1; no match logs sign_up by login method and opens the registration dialog unless
            // the activity is finishing.
            case 12: {
                final ProgressDialog progressDialog = (ProgressDialog)this.payload;
                final User user = (User)this.extra;
                final SignUpEmailVerificationActivity signUpEmailVerificationActivity = (SignUpEmailVerificationActivity)this.target;
                ServerApi.startUserSync(signUpEmailVerificationActivity, signUpEmailVerificationActivity.pendingUser);
                try {
                    if (signUpEmailVerificationActivity.pendingUser.getEmail().equals(user.getEmail())) {
                        signUpEmailVerificationActivity.pendingUser.markHasAccount();
                        try {
                            LocaleUtils2.getProfile(signUpEmailVerificationActivity);
                            new LoginSyncThread(signUpEmailVerificationActivity, LocaleUtils2.getProfile(signUpEmailVerificationActivity).getPrivatekey(), 0).start();
                        }
                        catch (Exception ex) {}
                        signUpEmailVerificationActivity.startActivity(new Intent(signUpEmailVerificationActivity, DashboardActivity.class));
                        if (!AppDatabase.hasTrackingSignUp(1)) {
                            AppSettings.trackSignUp(1, AppSettings.appLanguageCode(signUpEmailVerificationActivity) + "_login_success_already_has_account");
                        }
                    }
                    else {
                        try {
                            // Only google and facebook logins log a sign_up event, each through a
                            // different helper. Other values log nothing, and a null login method
                            // throws and is ignored.
                            if (user.getLoginwith().equals("google")) {
                                LocaleUtils2.logEvent(signUpEmailVerificationActivity, "sign_up", "google");
                            }
                            else if (user.getLoginwith().equals("facebook")) {
                                AnalyticsHelper.logEvent(signUpEmailVerificationActivity, "sign_up");
                            }
                        }
                        catch (Exception ex) {}
                        final RegisterFragment dialogFragment = new RegisterFragment();
                        dialogFragment.currentUser = user;
                        if (!signUpEmailVerificationActivity.isFinishing()) {
                            dialogFragment.show(signUpEmailVerificationActivity.getFragmentManager(), "");
                        }
                    }
                    // The dismissal sits inside the try, so an exception earlier in this block
                    // leaves the progress dialog showing.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                catch (Exception ex) {}
                break;
            }
            case 11: {
                // The loading dialog is closed first in both outcomes. On success a new kind 12
                // task checks the account for a user with only the email set; otherwise the same
                // field is reused for a wrong-code dialog.
                final SignUpEmailVerificationActivity signUpEmailVerificationActivity = (SignUpEmailVerificationActivity)this.target;
                DialogUtils.dismiss(signUpEmailVerificationActivity.loadingDialog);
                if (signUpEmailVerificationActivity.pendingCode.equals("success")) {
                    final User user = new User();
                    user.setEmail((String)this.extra);
                    new BackgroundTask2(signUpEmailVerificationActivity, user).execute(new String[0]);
                    break;
                }
                signUpEmailVerificationActivity.loadingDialog = DialogUtils.create(signUpEmailVerificationActivity, signUpEmailVerificationActivity.getString(R.string.email_code_wrong), new DispatchRunnable5(this, 15));
                DialogUtils.show(signUpEmailVerificationActivity.loadingDialog);
                break;
            }
            case 10: {
                final String response = (String)o;
                final RoomCreateHolder roomCreateHolder = (RoomCreateHolder)this.target;
                // The reply is the room id as text. For example "42" sets roomId to 42 and state
                // to SUCCESS, while null, an empty reply or "-1" set ERROR.
                if (response != null && !response.isEmpty() && Integer.parseInt(response) != -1) {
                    roomCreateHolder.roomId.setValue(Integer.parseInt(response));
                    roomCreateHolder.state.setValue(new LoadState(State.SUCCESS));
                    break;
                }
                roomCreateHolder.state.setValue(new LoadState(State.ERROR));
                break;
            }
            case 9: {
                final InviteRequest inviteRequest = (InviteRequest)o;
                final FriendInviteHolder friendInviteHolder = (FriendInviteHolder)this.target;
                ViewUtils.hide(friendInviteHolder.progressBar);
                final FriendInviteList adapter = friendInviteHolder.inviteList;
                final ArrayList items = adapter.items;
                final int position = FriendInviteList.indexOfUser(adapter, items, ((User)this.extra).getId());
                if (inviteRequest != null && position != -1) {
                    if (inviteRequest.getStatus() == RoomInviteStatus.PENDING) {
                        final RoomFriendInvite roomFriendInvite = (RoomFriendInvite)items.get(position);
                        roomFriendInvite.setIsSent(true);
                        items.set(position, roomFriendInvite);
                        adapter.notifyItemChanged(position);
                    }
                }
                else {
                    ViewUtils.show(friendInviteHolder.inviteButton);
                }
                break;
            }
            case 8: {
                final User user = (User)this.payload;
                final Context context = (Context)this.extra;
                // followResult is static on PostCommentAdapter and shared by all kind 8 tasks. If
                // followUser throws, o is null and nothing changes.
                if (o == null) {
                    break;
                }
                if (PostCommentAdapter.followResult == 1) {
                    final String string = context.getResources().getString(R.string.already_following_user);
                    final OkHttpClient httpClient = AppSettings.httpClient;
                    Toaster.show(context, string, false, null, null);
                }
                else {
                    // A new follow is stored locally and passed to Comment.syncUserStatus, and the
                    // follow view on the comment holder is hidden.
                    AppDatabase.followUser(user);
                    Comment.syncUserStatus(10, context, user);
                    ((PostCommentViewHolder)this.target).followView.setVisibility(View.GONE);
                    final String message = user.getName() + " " + context.getResources().getString(R.string.user_now_followed);
                    final OkHttpClient httpClient = AppSettings.httpClient;
                    Toaster.show(context, message, false, null, null);
                }
                break;
            }
            case 7: {
                // extra FALSE means the load worked, and payload then holds the config copied in
                // runInBackground.
                final NewsTopicActivity newsTopicActivity = (NewsTopicActivity)this.target;
                NewsTopicActivity.displayNews(newsTopicActivity, newsTopicActivity.newsList);
                try {
                    // Leaving the labeled block lets the setup request skip the message choices,
                    // while applyTopicConfig after the block still runs. Example: a type 14 topic
                    // with need set to 1 shows the setup request and then applies the config.
                    display: {
                        if (!(Boolean)this.extra) {
                            final JSONObject config = (JSONObject)this.payload;
                            final Topic topic = newsTopicActivity.topic;
                            int type;
                            // A missing topic counts as type 0, which never triggers the setup
                            // request.
                            if (topic != null) {
                                type = topic.getType();
                            }
                            else {
                                type = 0;
                            }
                            if ((type == 1 || type == 14) && config != null && config.optInt("need", 0) == 1) {
                                NewsTopicActivity.showSetupRequest(newsTopicActivity);
                                break display;
                            }
                        }
                        // Message order: no connection first, then local suggestions for an empty
                        // type 1 topic with a config, then the generic nothing-found message, else
                        // the list is shown.
                        if ((Boolean)this.extra) {
                            newsTopicActivity.showMessage(newsTopicActivity.getResources().getString(R.string.no_connection_title), R.drawable.core_ic_offline, newsTopicActivity.getResources().getString(R.string.no_connection_body));
                        }
                        else if (newsTopicActivity.newsList.size() == 0 && newsTopicActivity.topic != null && newsTopicActivity.topic.getType() == 1 && this.payload != null) {
                            NewsTopicActivity.showLocalSuggestions(newsTopicActivity, (JSONObject)this.payload);
                        }
                        else if (newsTopicActivity.newsList.size() == 0) {
                            newsTopicActivity.showMessage(newsTopicActivity.getResources().getString(R.string.nothing_found_title), R.drawable.core_ic_no_results, newsTopicActivity.getResources().getString(R.string.nothing_found_body));
                        }
                        else {
                            newsTopicActivity.messageView.setVisibility(View.GONE);
                            newsTopicActivity.newsRecycler.setVisibility(View.VISIBLE);
                        }
                    }
                    if (!(Boolean)this.extra) {
                        NewsTopicActivity.applyTopicConfig(newsTopicActivity, (JSONObject)this.payload);
                    }
                }
                catch (Exception ex) {}
                // The adapter refresh, hiding the progress bar and clearing isLoading run on every
                // path, the offline one included.
                try {
                    newsTopicActivity.newsAdapter.notifyDataSetChanged();
                }
                catch (Exception ex) {}
                newsTopicActivity.progressBar.setVisibility(View.GONE);
                newsTopicActivity.isLoading = Boolean.FALSE;
                break;
            }
            case 6: {
                final NewPostActivity activity = (NewPostActivity)this.target;
                // The first part of the reply sets how the publishing pop reads, and bindViews at
                // the end applies it. Example: "ok/123" clears the editor, hides the post button,
                // flags the pop and stores post id 123.
                final String[] split = ((String)this.extra).split("/");
                if (split[0].equals("ok")) {
                    activity.contentEditText.setText("");
                    ((newPostPublishingPop)this.payload).title = activity.getResources().getString(R.string.post_published);
                    ((newPostPublishingPop)this.payload).subtitle = activity.getResources().getString(R.string.dialog_ok);
                    ((newPostPublishingPop)this.payload).iconRes = R.drawable.ic_msg_success;
                    ViewHelper.hide(activity.postButton);
                    final newPostPublishingPop newPostPublishingPop = (newPostPublishingPop)this.payload;
                    newPostPublishingPop.flagged = true;
                    newPostPublishingPop.postId = Integer.parseInt(split[1]);
                }
                else if (split[0].equals("ban")) {
                    try {
                        activity.getString(R.string.duration_days_and);
                        activity.getString(R.string.duration_hours);
                        final String[] split2 = split[2].split(":");
                        final String s12 = split2[0];
                        final String s13 = split2[1];
                        Integer.parseInt(s12);
                    }
                    catch (Exception ex) {}
                    activity.contentEditText.setText("");
                    ((newPostPublishingPop)this.payload).title = activity.getResources().getString(R.string.post_publish_banned);
                    ((newPostPublishingPop)this.payload).subtitle = activity.getResources().getString(R.string.dialog_ok);
                    ((newPostPublishingPop)this.payload).iconRes = R.drawable.ic_msg_blocked;
                    ((newPostPublishingPop)this.payload).flagged = true;
                }
                else if (split[0].equals("locked")) {
                    activity.contentEditText.setText("");
                    ((newPostPublishingPop)this.payload).title = activity.getResources().getString(R.string.msg_discussion_locked);
                    ((newPostPublishingPop)this.payload).htmlBody = "";
                    ((newPostPublishingPop)this.payload).subtitle = activity.getResources().getString(R.string.dialog_ok);
                    ((newPostPublishingPop)this.payload).iconRes = R.drawable.ic_msg_blocked;
                    ((newPostPublishingPop)this.payload).flagged = true;
                }
                else if (split[0].equals("incorrect")) {
                    ((newPostPublishingPop)this.payload).accountState = 2;
                }
                else if (split[0].equals("suspend")) {
                    ((newPostPublishingPop)this.payload).accountState = 1;
                }
                else if (split[0].equals("stop")) {
                    ((newPostPublishingPop)this.payload).title = activity.getResources().getString(R.string.msg_cannot_publish);
                    ((newPostPublishingPop)this.payload).htmlBody = activity.getResources().getString(R.string.post_publish_stopped);
                    ((newPostPublishingPop)this.payload).subtitle = activity.getResources().getString(R.string.dialog_ok);
                    ((newPostPublishingPop)this.payload).iconRes = R.drawable.ic_msg_error;
                    ((newPostPublishingPop)this.payload).flagged = false;
                }
                else {
                    ((newPostPublishingPop)this.payload).title = activity.getResources().getString(R.string.post_publish_failed);
                    ((newPostPublishingPop)this.payload).subtitle = activity.getResources().getString(R.string.post_publish_retry);
                    ((newPostPublishingPop)this.payload).iconRes = R.drawable.ic_msg_error;
                    ((newPostPublishingPop)this.payload).flagged = false;
                }
                ((newPostPublishingPop)this.payload).bindViews();
                break;
            }
            case 5: {
                // Merges newly loaded messages into the shown list, then rebuilds the typing row.
                // payload TRUE means the list changed and the adapter must refresh.
                final MessagingActivity activity = (MessagingActivity)this.target;
                final ArrayList list = activity.messages;
                if ((Boolean)this.payload) {
                    final Conversation conversation = (Conversation)this.extra;
                    if (conversation != null) {
                        try {
                            final ArrayList received = conversation.getMessages();
                            final int size = received.size();
                            int index = 0;
                            while (index < size) {
                                final Messaging messaging = (Messaging)received.get(index);
                                index++;
                                // A message already in the list, by Messaging's equals, is
                                // replaced at its own index; a new one is appended at the end.
                                if (!list.contains(messaging)) {
                                    list.add(messaging);
                                    continue;
                                }
                                final int position = list.indexOf(messaging);
                                list.remove(position);
                                list.add(position, messaging);
                            }
                        }
                        catch (Exception ex) {}
                    }
                }
                // Any typing placeholder left from the last poll is removed, and a removal is
                // enough to refresh the adapter.
                try {
                    final int size = list.size();
                    int index = 0;
                    while (index < size) {
                        final Messaging messaging = (Messaging)list.get(index);
                        index++;
                        if (messaging.isTypin()) {
                            list.remove(messaging);
                            this.payload = Boolean.TRUE;
                        }
                    }
                }
                catch (Exception ex) {}
                // While the partner is typing, the status text says so and a placeholder row goes
                // at the end, with id 0, empty text and the partner as sender. Otherwise the
                // online status is refreshed.
                if (this.extra != null && ((Conversation)this.extra).getTyping()) {
                    activity.statusView.setText(activity.getString(R.string.chat_typing));
                    final Messaging messaging2 = new Messaging();
                    messaging2.setIdmessage(0);
                    messaging2.setSeen(Boolean.FALSE);
                    messaging2.setIsme(Boolean.FALSE);
                    messaging2.setAgo("0");
                    messaging2.setMessage("");
                    messaging2.markTyping();
                    messaging2.setUser(activity.peer);
                    list.add(messaging2);
                    this.payload = Boolean.TRUE;
                }
                else {
                    final int messageCode = MessagingActivity.defaultValue;
                    activity.updateOnlineStatus();
                }
                // After a refresh the list scrolls to its last row, which is the newest message or
                // the typing row.
                if ((Boolean)this.payload) {
                    activity.adapter.notifyDataSetChanged();
                    try {
                        activity.messageList.scrollToPosition(list.size() - 1);
                    }
                    catch (Exception ex) {}
                }
                final User partner = activity.peer;
                // The poll time is stored in seconds together with the partner's id. A non-numeric
                // id throws before commit, so neither value is saved.
                try {
                    final long currentTime = System.currentTimeMillis() / 1000L;
                    final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                    edit.putLong("lastMsgTime", currentTime);
                    edit.putInt("lastMsgUser", Integer.parseInt(partner.getId()));
                    edit.commit();
                }
                catch (Exception ex) {}
                // ready is cleared after every poll, so the sound check in runInBackground sees it
                // as false on the next one.
                activity.ready = Boolean.FALSE;
                break;
            }
            case 4: {
                // Results apply only if the query used is still the screen's current query, so
                // replies to older queries are dropped. A null result becomes an empty list.
                if (((String)this.payload).equals(((Favorite_locale)this.target).searchQuery)) {
                    if (this.extra == null) {
                        this.extra = new ArrayList<>();
                    }
                    final Favorite_locale favorite_locale = (Favorite_locale)this.target;
                    favorite_locale.searchHistory = (ArrayList)this.extra;
                    try {
                        favorite_locale.progressBar.setVisibility(View.GONE);
                    }
                    catch (Exception ex) {}
                    final boolean empty = favorite_locale.searchQuery.isEmpty();
                    // The title reads results for a typed query, the onboarding hint for
                    // suggestions, and recent cities otherwise. An empty result hides the title
                    // and shows the empty view (8 is GONE, 0 is VISIBLE).
                    favorite_locale.titleText.setText(!empty ? R.string.locale_search_results : (favorite_locale.searchInProgress ? R.string.onboard_hint : R.string.locale_search_recent));
                    final ArrayList results = favorite_locale.searchHistory;
                    final boolean noResults = results == null || results.isEmpty();
                    favorite_locale.titleText.setVisibility(noResults ? 8 : 0);
                    favorite_locale.emptyView.setVisibility(noResults ? 0 : 8);
                    final View subtitleText = favorite_locale.subtitleText;
                    // A typed query hides the subtitle and sets the clear label on the action
                    // text; an empty query shows the subtitle and sets the all label.
                    if (!empty) {
                        subtitleText.setVisibility(View.GONE);
                        favorite_locale.actionText.setText(R.string.locale_search_action_clear);
                    }
                    else {
                        subtitleText.setVisibility(View.VISIBLE);
                        favorite_locale.actionText.setText(R.string.locale_search_action_all);
                    }
                    try {
                        // Every result gets a new single-column vertical layout and a new
                        // CityAdapter, with a CallbackDispatcher2 of kind 6 as its host.
                        favorite_locale.gridLayout = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                        favorite_locale.resultList.setLayoutManager(favorite_locale.gridLayout);
                        favorite_locale.resultAdapter = new CityAdapter(favorite_locale, favorite_locale.searchHistory);
                        final CityAdapter resultAdapter = favorite_locale.resultAdapter;
                        final CallbackDispatcher2 callback = new CallbackDispatcher2(this, 6);
                        resultAdapter.active = true;
                        resultAdapter.host = callback;
                        favorite_locale.resultList.setAdapter(resultAdapter);
                    }
                    catch (Exception ex) {}
                }
                break;
            }
            case 3: {
                break;
            }
            case 2: {
                // Opens the profile with the fetched user and the deep flag, adds deferredDeepLink
                // when one is pending, and fades between the screens.
                final DeepActivity deepActivity = (DeepActivity)this.target;
                final Intent intent = new Intent(deepActivity.getApplicationContext(), ProfileActivity.class);
                intent.putExtra("user", (User)this.payload);
                intent.putExtra("deep", "ok");
                if (deepActivity.deferredDeepLink != null) {
                    intent.putExtra("deferredDeepLink", "ok");
                }
                deepActivity.startActivity(intent);
                deepActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            }
            case 1: {
                final User user = (User)this.payload;
                final Context context = (Context)this.extra;
                if (o == null) {
                    break;
                }
                if (CommentAdapter.followResult == 1) {
                    final String string = context.getResources().getString(R.string.already_following_user);
                    final OkHttpClient httpClient = AppSettings.httpClient;
                    Toaster.show(context, string, false, null, null);
                }
                else {
                    AppDatabase.followUser(user);
                    Comment.syncUserStatus(10, context, user);
                    ((CommentViewHolder)this.target).moreLayout.setVisibility(View.GONE);
                    final String message = user.getName() + " " + context.getResources().getString(R.string.user_now_followed);
                    final OkHttpClient httpClient = AppSettings.httpClient;
                    Toaster.show(context, message, false, null, null);
                }
                break;
            }
            case 0: {
                // Appends the loaded items and notifies only the inserted range. Example: 20 items
                // shown and 10 loaded notify positions 20 to 29.
                final CityActivity cityActivity = (CityActivity)this.target;
                final ArrayList newsList = cityActivity.newsList;
                final int size = newsList.size();
                final ArrayList loaded = (ArrayList)this.payload;
                newsList.addAll(loaded);
                cityActivity.newsAdapter.notifyItemRangeInserted(size, loaded.size());
                cityActivity.isLoading = false;
                break;
            }
            default: {
                // The progress bar is hidden whatever the answer. On success -16777216 sets the
                // status text to opaque black as an ARGB int.
                final ResultCallback13 holder = (ResultCallback13)this.payload;
                holder.progressBar.setVisibility(View.GONE);
                // Only the answer 0 means sent. A refused, failed or unanswered send leaves the
                // button as it was, for another try.
                if (!Integer.valueOf(0).equals(o)) {
                    break;
                }
                final TextView statusText = holder.statusText;
                statusText.setText("SENT");
                final View sendButton = holder.sendButton;
                sendButton.setBackgroundResource(R.drawable.invite_sent_button_bg);
                sendButton.setClickable(false);
                sendButton.setEnabled(false);
                statusText.setTextColor(-16777216);
                break;
            }
        }
    }

    /**
     * Readies the screen before the background work. For kinds 0 and 6 it also fills fields that
     * the later hooks read. Several kinds have empty cases, and values above 18 match no case.
     */
    @Override
    public void onPrepare() {
        // Kind 0 is handled after the switch; every other kind returns once its case is done.
        if (this.kind != 0) {
            switch (this.kind) {
                case 17: {
                    break;
                }
                case 16: {
                    ViewUtils.show(((InviteViewHolder)this.target).contentView);
                    break;
                }
                case 15: {
                    final FriendInviteHolder friendInviteHolderB = (FriendInviteHolder)this.target;
                    // The invite button is hidden and the progress bar shown while the invite is
                    // sent; onResult hides the bar and brings the button back when the send fails.
                    ViewUtils.hide(friendInviteHolderB.inviteButton);
                    ViewUtils.show(friendInviteHolderB.progressBar);
                    break;
                }
                case 14: {
                    break;
                }
                case 13: {
                    // The dialog made in the constructor is shown here and dismissed in onResult.
                    final ProgressDialog progressDialog = (ProgressDialog)this.payload;
                    progressDialog.setMessage(((SignupPhoneVerificationFragment)this.target).getString(R.string.verify_code_sending));
                    progressDialog.show();
                    break;
                }
                case 12: {
                    final ProgressDialog progressDialog = (ProgressDialog)this.payload;
                    progressDialog.setMessage(((SignUpEmailVerificationActivity)this.target).getResources().getString(R.string.verify_code_sending));
                    progressDialog.show();
                    break;
                }
                case 11: {
                    break;
                }
                // LOADING is posted before the update; onResult replaces it with SUCCESS or ERROR.
                case 10: {
                    ((RoomCreateHolder)this.target).state.setValue(new LoadState(State.LOADING));
                    break;
                }
                case 9: {
                    final FriendInviteHolder friendInviteHolder = (FriendInviteHolder)this.target;
                    ViewUtils.hide(friendInviteHolder.inviteButton);
                    ViewUtils.show(friendInviteHolder.progressBar);
                    break;
                }
                case 8: {
                    break;
                }
                case 7: {
                    // isLoading is set here and cleared at the end of onResult.
                    final NewsTopicActivity newsTopicActivity = (NewsTopicActivity)this.target;
                    newsTopicActivity.progressBar.setVisibility(View.VISIBLE);
                    newsTopicActivity.messageView.setVisibility(View.GONE);
                    newsTopicActivity.isLoading = Boolean.TRUE;
                    break;
                }
                case 6: {
                    // The pop is created here and stored in payload, so onResult depends on this
                    // hook having run. Its cancel action is the activity's uploadTask. It is shown
                    // only while the activity is not finishing, though onResult still updates it.
                    final NewPostActivity activity = (NewPostActivity)this.target;
                    try {
                        activity.hideKeyboard(activity.contentEditText);
                    }
                    catch (Exception ex) {}
                    final newPostPublishingPop pop = new newPostPublishingPop();
                    this.payload = pop;
                    pop.publishingCallback = activity.uploadTask;
                    pop.title = activity.getResources().getString(R.string.post_publishing);
                    ((newPostPublishingPop)this.payload).iconRes = R.drawable.ic_msg_pending;
                    ((newPostPublishingPop)this.payload).subtitle = activity.getResources().getString(R.string.action_cancel);
                    ((newPostPublishingPop)this.payload).flagged = false;
                    ((newPostPublishingPop)this.payload).bindViews();
                    if (!activity.isFinishing()) {
                        ((newPostPublishingPop)this.payload).show(activity.getFragmentManager(), "");
                        break;
                    }
                    break;
                }
                case 5: {
                    // The typing flag follows whether the input field holds text, and
                    // runInBackground sends it with the poll.
                    final MessagingActivity activity = (MessagingActivity)this.target;
                    if (activity.inputField.getText().toString().isEmpty()) {
                        activity.typing = Boolean.FALSE;
                        break;
                    }
                    activity.typing = Boolean.TRUE;
                    break;
                }
                case 4: {
                    // The spinner replaces the empty view until onResult sets both again.
                    final Favorite_locale favorite_locale = (Favorite_locale)this.target;
                    favorite_locale.progressBar.setVisibility(View.VISIBLE);
                    favorite_locale.emptyView.setVisibility(View.GONE);
                    break;
                }
                case 3: {
                    break;
                }
                case 1:
                case 2: {
                    break;
                }
                // Kind 18 takes the default branches in the other hooks; here it only shows the
                // holder's progress bar.
                case 18: {
                    ((ResultCallback13)this.payload).progressBar.setVisibility(View.VISIBLE);
                    break;
                }
            }
            return;
        }
        // The shown list is copied into extra, and runInBackground passes that copy to the server
        // call, so the fetch does not read the list that onResult appends to.
        final CityActivity cityActivity = (CityActivity)this.target;
        cityActivity.isLoading = true;
        this.extra = new ArrayList<>(cityActivity.newsList);
    }

    /**
     * General constructor for kinds without a dedicated one. The caller must put in each slot the
     * type that the branch for that kind casts it to.
     */
    public BackgroundTask2(final Object target, final Serializable extra, final Object payload, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * Captures the current query in payload; onResult compares it with the screen's query at that
     * later time.
     */
    public BackgroundTask2(final Favorite_locale favorite_locale) {
        super();
        this.kind = 4;
        this.target = favorite_locale;
        this.payload = favorite_locale.searchQuery;
        this.extra = new ArrayList<>();
    }

    /**
     * extra starts FALSE, meaning the load worked, and runInBackground sets it TRUE on failure.
     */
    public BackgroundTask2(final NewsTopicActivity activity) {
        super();
        this.kind = 7;
        this.target = activity;
        this.extra = Boolean.FALSE;
    }

    /**
     * The user in extra is sent to fetchUserById in runInBackground.
     */
    public BackgroundTask2(final DeepActivity activity, final User user) {
        super();
        this.kind = 2;
        this.target = activity;
        this.extra = user;
    }

    /**
     * payload starts as an empty list that runInBackground fills and onResult appends.
     */
    public BackgroundTask2(final CityActivity activity) {
        super();
        this.kind = 0;
        this.target = activity;
        this.payload = new ArrayList<>();
    }

    /**
     * payload starts FALSE and becomes TRUE only when the poll brings messages or a typing row
     * changes.
     */
    public BackgroundTask2(final MessagingActivity activity) {
        super();
        this.kind = 5;
        this.target = activity;
        this.payload = Boolean.FALSE;
    }

    /**
     * Same layout as the phone constructor: the activity is the target, the user carries the
     * entered email, and the progress dialog is created for onPrepare and onResult.
     */
    public BackgroundTask2(final SignUpEmailVerificationActivity activity, final User user) {
        super();
        this.kind = 12;
        this.target = activity;
        this.extra = user;
        this.payload = new ProgressDialog(activity);
    }

    /**
     * extra TRUE makes onResult route to the start screen. payload is the activity used in the
     * background and then passed to routeToStartScreen.
     */
    public BackgroundTask2(final SplashActivity activity, final SplashActivity splashContext) {
        super();
        this.kind = 14;
        this.target = activity;
        this.extra = Boolean.TRUE;
        this.payload = splashContext;
    }

    /**
     * Leaves target, payload and extra null, so the caller must set these public fields before the
     * task runs.
     */
    public BackgroundTask2(final int kind) {
        super();
        this.kind = kind;
    }

    /**
     * payload stays null until onPrepare creates the publishing pop, and extra until
     * runInBackground stores the reply.
     */
    public BackgroundTask2(final NewPostActivity activity) {
        super();
        this.kind = 6;
        this.target = activity;
    }
}
