/*
 * Runs one of many small jobs, picked by the integer mode, through three hooks: onPreExecute
 * prepares the screen, doInBackground does the work that calls servers, the geocoder or local
 * storage, and onPostExecute applies the outcome to views. The object being served is held in
 * target and cast per mode to an activity, fragment, dialog or list holder. payload carries
 * mode-specific input (a room draft, token, email, URL, callback, user) or output (an error flag,
 * list, city, country code). The hooks must run in that order, because later ones read fields the
 * earlier ones set. Most branches return null from doInBackground and pass their data through
 * payload or fields of target instead.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.SearchActivity;
import com.example.hmo.bns.SelectLocalActivity;
import com.example.hmo.bns.SettingsActivity;
import com.example.hmo.bns.SourceNewsProfile;
import com.example.hmo.bns.SplashActivity;
import com.example.hmo.bns.bnsingup.SignUpEmailVerificationActivity;
import com.example.hmo.bns.fragments.SourceTopicFeedFragment;
import com.example.hmo.bns.fragments.StatsMatchFragment;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.LinkMetaData;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.pop_addComment;
import com.example.hmo.bns.pops.pop_msg_after_comment;
import com.example.hmo.bns.pops.pop_share_content_addComment;
import com.example.hmo.bns.rooms.model.Group;
import com.example.hmo.bns.rooms.model.GroupStatus;
import com.example.hmo.bns.rooms.model.RoomFriendInvite;
import com.example.hmo.bns.rooms.model.RoomInviteRequest;
import com.example.hmo.bns.rooms.model.State;
import com.example.hmo.bns.rooms.model.Topic;
import com.example.hmo.bns.rooms.presentation.form.update.RoomUpdateActivity;
import com.example.hmo.bns.util.SuperFeedUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background task that runs one of several jobs; {@code mode} selects which one.
 */
public final class AddCommentPopHolder extends BackgroundTask4 {

    /**
     * Picks the branch in all three hooks and is fixed at construction. Values 0 to 17 each have a
     * case in doInBackground; any other value, such as 18, takes the default branches, which fetch
     * and show a link preview for the share pop. In onPreExecute, modes 2, 4, 6 and 12 have no
     * case and do nothing.
     */
    public final int mode;
    /**
     * The object the job works on. Each branch casts it to the type its mode expects, so a target
     * of the wrong type ends in a ClassCastException, which is swallowed only where the cast sits
     * inside a catch-all block.
     */
    public final Object target;
    /**
     * Mutable slot shared by the hooks. Depending on mode it is read as input (RoomDraft for 1,
     * member token for 3, User for 0 and 14, email for 8, URL for 16 and 18, Runnable for 2,
     * RoomUpdateActivity for 4) or written as output (error flag, list, City, country code,
     * stats).
     */
    public Object payload;

    /**
     * Mode 11 loads a page of the source/topic feed. payload starts as Boolean false and is set to
     * true only when the fetch throws; onPostExecute reads that flag to choose between the
     * no-connection and the normal state.
     */
    public AddCommentPopHolder(SourceTopicFeedFragment sourceTopicFeedFragmentHolder) {
        super();
        mode = 11;
        target = sourceTopicFeedFragmentHolder;
        payload = false;
    }

    /**
     * Mode 9 loads the source profile's news. payload is the same false-until-failure flag as in
     * mode 11, read by onPostExecute to pick the no-connection message.
     */
    public AddCommentPopHolder(SourceNewsProfile sourceNewsProfileHolder) {
        super();
        mode = 9;
        target = sourceNewsProfileHolder;
        payload = false;
    }

    /**
     * Mode 5 runs a search page load, with payload as the Boolean error flag that a failed fetch
     * sets to true.
     */
    public AddCommentPopHolder(SearchActivity searchActivityHolder) {
        super();
        mode = 5;
        target = searchActivityHolder;
        payload = false;
    }

    /**
     * Mode 7 builds the settings rows. payload starts as an empty list that doInBackground fills
     * and onPostExecute decorates with extra rows before copying it into the activity.
     */
    public AddCommentPopHolder(SettingsActivity settingsActivityHolder) {
        super();
        mode = 7;
        target = settingsActivityHolder;
        payload = new ArrayList<>();
    }

    /**
     * Mode 12 looks up the country code. The initial payload is overwritten in doInBackground by
     * the server reply, or by null when the call fails.
     */
    public AddCommentPopHolder(SplashActivity splashActivityHolder) {
        super();
        mode = 12;
        target = splashActivityHolder;
        payload = "";
    }

    /**
     * Leaves payload null. Modes whose branches read payload need it assigned afterwards, which
     * its public field allows, or must use the three-argument constructor.
     */
    public AddCommentPopHolder(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    /**
     * Sets all three fields directly, for modes whose input arrives in payload, such as the room
     * draft of mode 1 or the Runnable of mode 2.
     */
    public AddCommentPopHolder(int mode, Object target, Object payload) {
        super();
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Mode 17 posts a comment from the share pop. payload is a fresh result dialog that
     * onPreExecute shows and onPostExecute fills with an outcome type.
     */
    public AddCommentPopHolder(pop_share_content_addComment pop_share_content_addCommentHolder) {
        super();
        mode = 17;
        target = pop_share_content_addCommentHolder;
        payload = new pop_msg_after_comment();
    }

    /**
     * Mode 15 posts a comment from the add-comment pop, with a fresh result dialog in payload that
     * onPreExecute shows and onPostExecute sets up with an outcome type.
     */
    public AddCommentPopHolder(pop_addComment pop_addCommentHolder) {
        super();
        mode = 15;
        target = pop_addCommentHolder;
        payload = new pop_msg_after_comment();
    }

    private final void clearCallbacks() {
    }

    private final void resetState() {
    }

    private final void notifyChanged() {
    }

    private final void recycle() {
    }

    /**
     * Does the slow part of the job. Branches that end in break return null; only modes 0, 1, 2,
     * 3, 4 and 14 return a value, which reaches onPostExecute as paramObject.
     */
    @Override
    public final Object doInBackground(Object[] paramArrayOfParams) {
        switch (mode) {
            // Mode 12: asks the server for the caller's country code and stores the reply in
            // payload for onPostExecute to save.
            case 12:
                try {
                    boolean dummy1 = NewsApi.cacheEnabled;
                    String countryDbName = "";
                    try {
                        countryDbName = NewsApi.postServerData("https://api.newsfeed.example/data/gen03/v06/getMyCountryCode.php", new JSONObject(), Boolean.valueOf(false), 10);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On failure payload becomes null, which onPostExecute treats as "nothing
                        // to save", so any country code saved earlier stays in the preferences.
                        countryDbName = null;
                    }
                    payload = countryDbName;
                } catch (Exception ignored) {
                }
                break;
            // Mode 1: creates a room from the RoomDraft in payload, using the Application held by
            // the RoomCreateHolder target.
            case 1:
                Void[] arrayOfVoid = (Void[]) paramArrayOfParams;
                Application application = ((RoomCreateHolder) target).application;
                RoomDraft roomDraft = (RoomDraft) payload;
                String token = "";
                String createResponse = null;
                try {
                    // The token is the current user's private key. If loading the user throws, the
                    // token keeps its initial value and the request is still sent.
                    token = User.loadCurrentUser(application).getPrivatekey();
                } catch (Exception ignored) {
                }
                try {
                    // The room picture is uploaded first, and only when the draft has a non-empty
                    // picture path; the returned URL goes into groupPicUrl, otherwise an empty
                    // string is sent.
                    String pictureUrl = !((String) roomDraft.picturePath).isEmpty() ? RoomApi.uploadRoomImage((String) roomDraft.picturePath) : "";
                    HttpUrl.Builder createUrlBuilder = new HttpUrl.Builder();
                    createUrlBuilder.scheme("https");
                    createUrlBuilder.host("api.newsfeed.example");
                    createUrlBuilder.addPathSegments("data/gen03/v13/groups/createRoom.php");
                    String createUrl = createUrlBuilder.toString();
                    // The request carries the token, the topic, name, description, mode and
                    // picture of the draft, plus the language and country taken from the app's
                    // locale settings.
                    JSONObject roomParams = new JSONObject();
                    roomParams.put("token", token);
                    roomParams.put("topicId", roomDraft.topicId);
                    roomParams.put("groupName", (String) roomDraft.name);
                    roomParams.put("groupDesc", (String) roomDraft.description);
                    roomParams.put("groupMode", roomDraft.mode);
                    roomParams.put("groupPicUrl", pictureUrl);
                    roomParams.put("groupLanguage", LocaleUtils2.getLanguage(application));
                    roomParams.put("groupCountry", LocaleUtils2.getCountry(application));
                    createResponse = NewsApi.postServerData(createUrl, roomParams, Boolean.FALSE, 20);
                } catch (Exception e) {
                    // Any failure in the upload, JSON building or post leaves createResponse null,
                    // which onPostExecute turns into an ERROR state.
                    e.printStackTrace();
                }
                return createResponse;
            // Mode 2: checks a room name, passed as the first String parameter, against the
            // server.
            case 2:
                String RoomName = ((String[]) paramArrayOfParams)[0];
                String validationUrl = UrlBuilder.buildUrl("https", "api.newsfeed.example", "data/gen03/v14/groups/roomNameValidation.php");
                JSONObject nameParams = new JSONObject();
                try {
                    nameParams.put("name", RoomName);
                } catch (JSONException ignored) {
                }
                boolean isValid = false;
                try {
                    // The name counts as valid only when the reply is exactly the text "false";
                    // any other reply, or an exception, leaves isValid false.
                    isValid = NewsApi.postServerData(validationUrl, nameParams, Boolean.FALSE, 20).equals("false");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return isValid;
            // Mode 3: removes a member from a room. The group id comes from the holder's adapter
            // section field and the token from payload.
            case 3:
                Void[] arrayOfVoid3 = (Void[]) paramArrayOfParams;
                int groupId = ((MemberRemoveHolder) target).adapter.section;
                String memberToken = (String) payload;
                HttpUrl.Builder deleteUrlBuilder = new HttpUrl.Builder();
                deleteUrlBuilder.scheme("https");
                deleteUrlBuilder.addPathSegments("data/gen03/v13/members/deleteRoomMember.php");
                deleteUrlBuilder.host("api.newsfeed.example");
                String deleteUrl = deleteUrlBuilder.toString();
                JSONObject memberParams = new JSONObject();
                try {
                    memberParams.put("token", String.valueOf(memberToken));
                    memberParams.put("groupId", String.valueOf(groupId));
                } catch (JSONException ignored) {
                }
                boolean removed = false;
                try {
                    // Succeeds only when the reply parses to the integer 1. A reply of "0" gives
                    // false, and a non-numeric reply throws NumberFormatException, which is caught
                    // and also leaves false.
                    removed = Integer.parseInt(NewsApi.postServerData(deleteUrl, memberParams, Boolean.FALSE, 20)) == 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return removed;
            // Mode 4: loads a room by the id in the first Integer parameter and returns it
            // directly, so onPostExecute gets it as paramObject.
            case 4:
                int id = ((Integer[]) paramArrayOfParams)[0];
                return RoomApi.getRoomById(id);
            // Mode 5: fetches the next search page for the activity's query, passing the already
            // loaded news so the API can continue from it.
            case 5:
                String[] arrayOfString3 = (String[]) paramArrayOfParams;
                SearchActivity SearchActivityHolder = (SearchActivity) target;
                try {
                    SearchActivityHolder.results = NewsApi.fetchSearchNews(SearchActivityHolder, SearchActivityHolder.query, SearchActivityHolder.loadedNews);
                } catch (Exception e) {
                    // Marks the failure for onPostExecute, which then shows the no-connection
                    // message.
                    payload = true;
                }
                // The results are appended whether or not the fetch threw, using whatever the
                // activity's results field holds at that point.
                SearchActivity.appendResults(SearchActivityHolder, SearchActivityHolder.results);
                break;
            // Mode 6: turns the activity's last known location into a City through the platform
            // Geocoder, using the device's default locale.
            case 6:
                String[] arrayOfString2 = (String[]) paramArrayOfParams;
                SelectLocalActivity selectLocalActivityHolder = (SelectLocalActivity) target;
                Location lastLocation = selectLocalActivityHolder.lastLocation;
                Geocoder geocoder = new Geocoder(selectLocalActivityHolder, Locale.getDefault());
                City city = null;
                try {
                    // Asks for at most one address. An IOException from the geocoder leaves city
                    // null.
                    List<Address> addresses = geocoder.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);
                    if (addresses != null && addresses.size() > 0) {
                        Address address = addresses.get(0);
                        // Only the first address is used; its locality, admin area, country name,
                        // country code and sub-admin area fill the City's name, state, long and
                        // short country names and region.
                        city = new City();
                        city.setName(address.getLocality());
                        city.setState(address.getAdminArea());
                        city.setCountryLongName(address.getCountryName());
                        city.setCountryShortName(address.getCountryCode());
                        city.setRegion(address.getSubAdminArea());
                        try {
                            // Coordinates are stored as strings, taken from the location rather
                            // than from the address.
                            city.setLatitude(String.valueOf(lastLocation.getLatitude()));
                            city.setLongitude(String.valueOf(lastLocation.getLongitude()));
                        } catch (Exception ignored) {
                        }
                    }
                } catch (IOException ignored) {
                }
                // payload may be null here. The next block then throws on the cast-and-call, the
                // catch-all swallows it, and payload stays null.
                payload = city;
                try {
                    String uri = ((City) payload).getCountryShortName();
                    String language = LocaleUtils2.getEditionLanguage(selectLocalActivityHolder);
                    // For a country that counts as a local edition for the current edition
                    // language, the geocoded City is replaced by the one the server finds for that
                    // location; otherwise the geocoder's City is kept.
                    if (LocaleUtils2.isLocalEdition(selectLocalActivityHolder, language, uri)) {
                        payload = NewsApi.fetchCityByLocation(selectLocalActivityHolder, (City) payload);
                    }
                } catch (Exception ignored) {
                }
                break;
            // Mode 7: appends the built settings items to the list placed in payload by the
            // constructor. A failure leaves that list as it was.
            case 7:
                String[] arrayOfString1 = (String[]) paramArrayOfParams;
                try {
                    ((ArrayList) payload).addAll(SettingItem.buildItems((SettingsActivity) target));
                } catch (Exception ignored) {
                }
                break;
            // Mode 8: asks the server to send a verification code to the email held in payload,
            // along with the app's language and country.
            case 8:
                String[] arrayOfString = (String[]) paramArrayOfParams;
                try {
                    SignUpEmailVerificationActivity email = (SignUpEmailVerificationActivity) target;
                    String str = (String) payload;
                    boolean dummy = NewsApi.cacheEnabled;
                    JSONObject params = new JSONObject();
                    try {
                        params.put("langue", LocaleUtils2.getLanguage(email));
                        params.put("country", LocaleUtils2.getCountry(email));
                        params.put("email", str);
                    } catch (JSONException ignored) {
                    }
                    String response = NewsApi.postServerData("https://api.newsfeed.example/data/gen03/v09/email_verification_send_code.php", params, Boolean.FALSE, 20);
                    // The raw reply is stored on the activity, where onPostExecute compares it
                    // with "success". If the request throws, lastCode keeps its previous value.
                    email.lastCode = response;
                } catch (Exception ignored) {
                }
                break;
            // Mode 9: loads more news for the source profile, giving the API the current items,
            // query and source.
            case 9:
                String[] dummy4 = (String[]) paramArrayOfParams;
                SourceNewsProfile SourceNewsProfileHolder = (SourceNewsProfile) target;
                try {
                    SourceNewsProfileHolder.otherItems = NewsApi.loadSourceNews(SourceNewsProfileHolder, SourceNewsProfileHolder.newsItems, SourceNewsProfileHolder.query, SourceNewsProfileHolder.source);
                } catch (Exception e) {
                    payload = true;
                }
                // Placeholders are inserted into otherItems after every attempt, successful or
                // not.
                SourceNewsProfile.insertPlaceholders(SourceNewsProfileHolder, SourceNewsProfileHolder.otherItems);
                break;
            // Mode 11: loads a page of news for the fragment's source and topic into its newsList
            // field; a failure only sets the error flag.
            case 11:
                String[] arrayOfString4 = (String[]) paramArrayOfParams;
                SourceTopicFeedFragment SourceTopicFeedFragmentHolder = (SourceTopicFeedFragment) target;
                try {
                    SourceTopicFeedFragmentHolder.newsList = NewsApi.fetchSourceNewsByType(SourceTopicFeedFragmentHolder.getActivity(), SourceTopicFeedFragmentHolder.items, SourceTopicFeedFragmentHolder.sourceId, SourceTopicFeedFragmentHolder.topicId);
                } catch (Exception e) {
                    payload = true;
                }
                break;
            // Mode 10: the same fetch as mode 11, but the page goes into payload and a failure
            // leaves payload as it was, with no error flag.
            case 10:
                String[] arrayOfString5 = (String[]) paramArrayOfParams;
                SourceTopicFeedFragment SourceTopicFeedFragmentHolder2 = (SourceTopicFeedFragment) target;
                try {
                    payload = NewsApi.fetchSourceNewsByType(SourceTopicFeedFragmentHolder2.getActivity(), SourceTopicFeedFragmentHolder2.items, SourceTopicFeedFragmentHolder2.sourceId, SourceTopicFeedFragmentHolder2.topicId);
                } catch (Exception ignored) {
                }
                break;
            // Mode 13: loads the statistics for the game of the fragment's news into payload; on
            // failure payload keeps its prior value.
            case 13:
                String[] arrayOfString6 = (String[]) paramArrayOfParams;
                StatsMatchFragment statsMatchFragmentHolder = (StatsMatchFragment) target;
                try {
                    payload = NewsApi.getMatchStats(statsMatchFragmentHolder.getActivity(), statsMatchFragmentHolder.news.getGame());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Mode 15: sends the comment built in onPreExecute. It relies on editedText, which
            // onPreExecute must already have set.
            case 15:
                String[] argument = (String[]) paramArrayOfParams;
                pop_addComment popComment = (pop_addComment) target;
                try {
                    // Loads the signed-in user first; a failure is ignored and leaves currentUser
                    // unchanged.
                    popComment.currentUser = User.loadCurrentUser(popComment.getActivity());
                } catch (Exception ignored) {
                }
                try {
                    // The server response object is kept in addComment for onPostExecute. If
                    // sending throws, addComment keeps its previous value and the local
                    // bookkeeping below is skipped.
                    popComment.addComment = NewsApi.sendComment(popComment.editedText, popComment.news, popComment.getActivity(), popComment.mentionIndex, popComment.selectedCommentId, null, popComment.attachedComment, popComment.pendingCount);
                    News news = popComment.news;
                    // The news is saved locally with flag 5 whether or not an image is attached.
                    News.saveNewsWithFlag(popComment.getActivity(), news, 5);
                    // Without an attached image, three local records are updated, each in its own
                    // try so that one failure does not stop the others: the news is saved as
                    // commented, its keywords are tracked with the values 5 and 2, and its row in
                    // VisitedNews is deleted.
                    if (!popComment.isImageAttached) {
                        try {
                            LocaleUtils2.saveCommentedNews(popComment.getActivity(), popComment.news);
                        } catch (Exception ignored) {
                        }
                        try {
                            AppDatabase.trackNewsKeywords(popComment.getActivity(), popComment.news, 5, 2);
                        } catch (Exception ignored) {
                        }
                        try {
                            int newsId = popComment.news.getId();
                            // The id is an int, so the concatenated statement contains only a
                            // number literal.
                            AppDatabase.database.execSQL("DELETE FROM VisitedNews WHERE idnews=" + newsId);
                        } catch (Exception ignored) {
                        }
                    }
                    // A positive selectedCommentId means the comment replies to another one; its
                    // author is looked up among the existing comments, synced with status value 3
                    // and recorded as followed.
                    int commentId = popComment.selectedCommentId;
                    if (commentId > 0) {
                        popComment.other = Comment.findCommentUser(commentId, popComment.existingComments);
                        Comment.syncUserStatus(3, popComment.getActivity(), popComment.other);
                        try {
                            AppDatabase.trackFollower(popComment.other.getId());
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Mode 16: fetches link metadata for the URL held in payload and stores it on the
            // add-comment pop for onPostExecute.
            case 16:
                String[] argument2 = (String[]) paramArrayOfParams;
                try {
                    pop_addComment linkPop = (pop_addComment) target;
                    String image = (String) payload;
                    int num = pop_addComment.NONE;
                    linkPop.getActivity();
                    linkPop.linkMeta = LinkMetaFetcher.fetchLinkMetaData(image);
                } catch (Exception E) {
                    E.printStackTrace();
                }
                break;
            // Mode 0 and mode 14 run the same call: withdraw the friend invite given as the first
            // parameter and return its Boolean result.
            case 0:
                return RoomApi.unSendFriendInvite(((RoomInviteRequest[]) paramArrayOfParams)[0]);
            // Mode 17: sends the share pop's comment text, stored by onPreExecute in storedText,
            // and keeps the server response in newComment.
            case 17:
                String[] dummy3 = (String[]) paramArrayOfParams;
                pop_share_content_addComment popShare = (pop_share_content_addComment) target;
                try {
                    popShare.currentUser = User.loadCurrentUser(popShare.getActivity());
                } catch (Exception ignored) {
                }
                try {
                    popShare.newComment = NewsApi.sendPostComment(popShare.storedText, popShare.content, popShare.getActivity(), popShare.mentionStart, popShare.mentionCursor, popShare.quotedComment);
                    // A positive mentionCursor is used as a comment id to find the user among
                    // selectedUsers, who is then synced with status value 3.
                    if (popShare.mentionCursor > 0) {
                        popShare.mentionedUser = PostComment.findUserByCommentId(popShare.mentionCursor, popShare.selectedUsers);
                        Comment.syncUserStatus(3, popShare.getActivity(), popShare.mentionedUser);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Any mode without its own case, such as 18, lands here: link metadata for the URL in
            // payload is fetched onto the share pop.
            default:
                String[] dummy2 = (String[]) paramArrayOfParams;
                try {
                    pop_share_content_addComment sharePop = (pop_share_content_addComment) target;
                    String url = (String) payload;
                    int num = pop_share_content_addComment.DEFAULT_MODE;
                    sharePop.getActivity();
                    sharePop.linkMetaData = LinkMetaFetcher.fetchLinkMetaData(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 14:
                return RoomApi.unSendFriendInvite(((RoomInviteRequest[]) paramArrayOfParams)[0]);
        }
        return null;
    }

    /**
     * Applies each job's outcome to its target, reading either paramObject or the fields that
     * doInBackground filled. For modes whose background branch breaks, paramObject is null, and
     * casting it to String is harmless.
     */
    @Override
    public final void onPostExecute(Object paramObject) {
        switch (mode) {
            // Link preview for the share pop (mode 18 and other unlisted modes). The fetched
            // metadata fills the quoted comment's link fields when it has a usable title;
            // otherwise the preview is hidden.
            default:
                String response = (String) paramObject;
                pop_share_content_addComment popShare = (pop_share_content_addComment) target;
                LinkMetaData linkMeta = popShare.linkMetaData;
                PostComment comment = popShare.quotedComment;
                View linkLayout = popShare.linkPreviewLayout;
                try {
                    if (linkMeta != null) {
                        linkLayout.setVisibility(View.VISIBLE);
                        // A title counts as usable when it is non-empty and not the literal text
                        // "null". Each setter below has its own try so that one failure does not
                        // skip the others.
                        if (!popShare.linkMetaData.getTitle().isEmpty() && !popShare.linkMetaData.getTitle().equals("null")) {
                            try {
                                comment.setLinkTitle(popShare.linkMetaData.getTitle());
                            } catch (Exception ignored) {
                            }
                            try {
                                comment.setLinkPhoto(popShare.linkMetaData.getImage());
                            } catch (Exception ignored) {
                            }
                            try {
                                comment.setLinkUrl((String) payload);
                            } catch (Exception ignored) {
                            }
                            try {
                                // A link without a usable image gets its URL cleared. For example,
                                // title "Match report" with image "null" keeps the title and photo
                                // fields but leaves an empty link URL.
                                if (popShare.linkMetaData.getImage().isEmpty() || popShare.linkMetaData.getImage().equals("null")) {
                                    comment.setLinkUrl("");
                                }

                            } catch (Exception ignored) {
                            }
                            popShare.showReplyPreview();
                        } else {
                            popShare.linkPreviewLayout.setVisibility(View.GONE);
                            // Without a usable title, or after any failure, the preview is hidden
                            // and the pop's enabled flag is turned off.
                            popShare.enabled = false;
                        }
                    } else {
                        linkLayout.setVisibility(View.GONE);
                    }
                } catch (Exception oops) {
                    oops.printStackTrace();
                    popShare.linkPreviewLayout.setVisibility(View.GONE);
                    popShare.enabled = false;
                }
                // The progress indicator shown in onPreExecute is hidden on every path.
                popShare.addCommentProgress.setVisibility(View.GONE);
                break;
            // Mode 6: puts the found city's name into the location field and prepares it for
            // editing. Each step has its own try so that a null City does not stop the rest.
            case 6:
                String str = (String) paramObject;
                SelectLocalActivity activity = (SelectLocalActivity) target;
                try {
                    activity.locationInput.setText(((City) payload).getName());
                } catch (Exception ignored) {
                }
                try {
                    activity.locationInput.requestFocus();
                } catch (Exception ignored) {
                }
                try {
                    activity.locationInput.setFocusable(true);
                    // Focuses the field and asks the input method manager to show the soft
                    // keyboard for it.
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
                    imm.showSoftInput(activity.locationInput, 2);
                } catch (Exception ignored) {
                }
                try {
                    // Moves the cursor to the end of the filled-in name before opening the
                    // suggestion dropdown.
                    int length = activity.locationInput.getText().length();
                    activity.locationInput.setSelection(length);
                } catch (Exception ignored) {
                }
                try {
                    activity.locationInput.showDropDown();
                } catch (Exception ignored) {
                }
                int temp = SelectLocalActivity.NONE;
                // The loading indicator is dismissed even when no city was found.
                activity.dismissLoading();
                break;
            // Mode 4: fills the room edit form from the loaded Group. The progress bar is hidden
            // and the form shown before the null check, so a missing group leaves only the form
            // hidden.
            case 4:
                Group group = (Group) paramObject;
                RoomUpdateActivity RoomUpdateActivityHolder = (RoomUpdateActivity) target;
                ViewUtils.hide(RoomUpdateActivityHolder.progressBar);
                ViewUtils.show(RoomUpdateActivityHolder.formContainer);
                if (group != null) {
                    // languageId becomes 1 for a private room and 0 otherwise; the photo URL is
                    // kept in roomCode.
                    RoomUpdateActivityHolder.languageId = (group.getGroupStatus() == GroupStatus.PRIVATE) ? 1 : 0;
                    RoomUpdateActivityHolder.categoryId = group.getIdRoomTopic();
                    RoomUpdateActivityHolder.roomCode = group.getPhoto();
                    List<Topic> topics = (List<Topic>) RoomUpdateActivityHolder.viewModel.topics.getValue();
                    RoomUpdateActivityHolder.titleInput.setText(group.getTitle());
                    TextView typeText = RoomUpdateActivityHolder.typeDropdown;
                    // Finds the list position of the room's topic to label the type dropdown. With
                    // no match idx stays 0, so the first topic's name is shown.
                    int idx = 0;
                    for (int i = 0; i < topics.size(); i++) {
                        if (topics.get(i).getTopicId() == group.getIdRoomTopic()) {
                            idx = i;
                            break;
                        }
                    }
                    typeText.setText(topics.get(idx).getTopicName());
                    // A non-empty photo URL swaps the placeholder thumbnail for the photo view and
                    // loads the image, center-cropped, into it.
                    if (group.getPhoto() != null && !group.getPhoto().isEmpty()) {
                        ViewUtils.hide(RoomUpdateActivityHolder.thumbnailImage);
                        ViewUtils.show(RoomUpdateActivityHolder.photoImage);
                        try {
                            // The image loader is bound to payload cast to RoomUpdateActivity, so
                            // mode 4 needs the activity in payload; any failure is swallowed and
                            // leaves the view empty.
                            com.bumptech.glide.Glide.with((RoomUpdateActivity) payload)
                                    .load(group.getPhoto())
                                    .centerCrop()
                                    .into(RoomUpdateActivityHolder.photoImage);
                        } catch (Exception ignored) {
                        }
                    } else {
                        ViewUtils.hide(RoomUpdateActivityHolder.photoImage);
                        ViewUtils.show(RoomUpdateActivityHolder.thumbnailImage);
                    }
                    // Private rooms style the close button and show the publish state; any other
                    // status styles the publish button and shows the saving state.
                    if (group.getGroupStatus() == GroupStatus.PRIVATE) {
                        RoomUpdateActivityHolder.styleButton(RoomUpdateActivityHolder.closeButton);
                        RoomUpdateActivityHolder.showPublishState();
                    } else {
                        RoomUpdateActivityHolder.styleButton(RoomUpdateActivityHolder.publishButton);
                        RoomUpdateActivityHolder.showSavingState();
                    }
                } else {
                    ViewUtils.hide(RoomUpdateActivityHolder.formContainer);
                }
                break;
            // Mode 5: picks the screen state after a search load. The error flag in payload wins;
            // otherwise an empty loadedNews list hides the filters and header and shows the
            // nothing-found message, and a non-empty one shows the results list.
            case 5:
                String str2 = (String) paramObject;
                SearchActivity SearchActivityHolder = (SearchActivity) target;
                try {
                    if ((Boolean) payload) {
                        SearchActivity.showMessage(SearchActivityHolder, SearchActivityHolder.getResources().getString(R.string.no_connection_title), SearchActivityHolder.getResources().getString(R.string.no_connection_body), R.drawable.core_ic_offline);
                    } else {
                        try {
                            if (SearchActivityHolder.loadedNews.size() == 0) {
                                SearchActivityHolder.filtersView.setVisibility(View.GONE);
                                SearchActivityHolder.headerView.setVisibility(View.GONE);
                                SearchActivity.showMessage(SearchActivityHolder, SearchActivityHolder.getResources().getString(R.string.nothing_found_title), SearchActivityHolder.getResources().getString(R.string.nothing_found_body), R.drawable.core_ic_no_results);
                            } else {
                                SearchActivityHolder.messageView.setVisibility(View.GONE);
                                SearchActivityHolder.recyclerView.setVisibility(View.VISIBLE);

                            }
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception ignored) {
                }

                try {
                    // The adapter is refreshed even after an error, so rows that were appended
                    // earlier stay on screen.
                    SearchActivityHolder.adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                SearchActivityHolder.progressBar.setVisibility(View.GONE);
                SearchActivityHolder.isLoading = false;
                // A new scroll listener with code 11 is attached after each load and holds a
                // reference to this task.
                SearchActivityHolder.recyclerView.addOnScrollListener(new ActivityCallbackTask(this, SearchActivityHolder.layoutManager, 11));
                break;
            // Mode 7: adds the fixed rows around the loaded settings and copies the result into
            // the activity's list.
            case 7:
                String str3 = (String) paramObject;
                ArrayList<SettingItem> loadedItems = (ArrayList<SettingItem>) payload;
                SettingsActivity SettingsActivityHolder = (SettingsActivity) target;
                ArrayList<SettingItem> list = SettingsActivityHolder.items;
                SettingItem item1 = null;
                SettingItem item2 = null;
                try {
                    // Two header rows are inserted at positions 0 and 1, with item types -2 and
                    // -4, so the loaded items shift down by two.
                    item1 = new SettingItem();
                    item1.itemType = -2;
                    loadedItems.add(0, item1);
                    item2 = new SettingItem();
                    item2.itemType = -4;
                    item2.settingId = -4;
                    loadedItems.add(1, item2);
                    // A signed-in reader gets the log-out footer (view type -3) under the rows.
                    if (User.loadCurrentUser(SettingsActivityHolder) != null) {
                        SettingItem footer = new SettingItem();
                        footer.itemType = -3;
                        loadedItems.add(footer);
                    }
                } catch (Exception ignored) {
                }
                // The activity's list is cleared and refilled in place rather than replaced, so an
                // adapter holding that same list sees the new rows after notifyDataSetChanged.
                list.clear();
                list.addAll(loadedItems);
                SettingsActivityHolder.progressBar.setVisibility(View.GONE);
                try {
                    SettingsActivityHolder.adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                break;
            // Mode 8: a success message is shown only when the stored reply equals "success"; any
            // other reply shows nothing.
            case 8:
                String str4 = (String) paramObject;
                SignUpEmailVerificationActivity SignUpEmailVerificationActivityHolder = (SignUpEmailVerificationActivity) target;
                if (SignUpEmailVerificationActivityHolder.lastCode.equals("success")) {
                    ViewUtils.showMessage(SignUpEmailVerificationActivityHolder, SignUpEmailVerificationActivityHolder.getString(R.string.email_code_sent));
                }
                break;
            // Mode 9: shows the no-connection state when the fetch failed, the nothing-found state
            // when otherItems is empty, and the news list otherwise.
            case 9:
                String str6 = (String) paramObject;
                SourceNewsProfile SourceNewsProfileHolder = (SourceNewsProfile) target;
                try {
                    if ((Boolean) payload) {
                        SourceNewsProfile.showEmptyState(SourceNewsProfileHolder, SourceNewsProfileHolder.getResources().getString(R.string.no_connection_title), SourceNewsProfileHolder.getResources().getString(R.string.no_connection_body), R.drawable.core_ic_offline);
                    } else {
                        try {
                            if (SourceNewsProfileHolder.otherItems.size() == 0) {
                                SourceNewsProfile.showEmptyState(SourceNewsProfileHolder, SourceNewsProfileHolder.getResources().getString(R.string.nothing_found_title), SourceNewsProfileHolder.getResources().getString(R.string.nothing_found_body), R.drawable.core_ic_no_results);
                            } else {
                                SourceNewsProfileHolder.emptyView.setVisibility(View.GONE);
                                SourceNewsProfileHolder.newsList.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception ignored) {
                }

                try {
                    SourceNewsProfileHolder.newsAdapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                SourceNewsProfileHolder.loadingBar.setVisibility(View.GONE);
                // isFollowing was set to true in onPreExecute and is cleared here after every
                // load.
                SourceNewsProfileHolder.isFollowing = false;
                // As in mode 5, a further scroll listener with code 12 is added after each load.
                SourceNewsProfileHolder.newsList.addOnScrollListener(new ActivityCallbackTask(this, SourceNewsProfileHolder.layoutManager, 12));
                break;
            // Mode 11: appends the fetched page to the fragment, then picks between the
            // no-connection, nothing-found and list states in the same way as mode 9.
            case 11:
                String str7 = (String) paramObject;
                SourceTopicFeedFragment SourceTopicFeedFragmentHolder = (SourceTopicFeedFragment) target;
                ArrayList<News> newsList = SourceTopicFeedFragmentHolder.newsList;
                // Appending happens before the state checks, so the emptiness test looks at the
                // same newsList that was just appended.
                SourceTopicFeedFragment.appendNews(SourceTopicFeedFragmentHolder, newsList);
                try {
                    boolean hasError = ((Boolean) payload).booleanValue();
                    if (hasError) {
                        SourceTopicFeedFragmentHolder.emptyView.setVisibility(View.VISIBLE);
                        SourceTopicFeedFragment.showEmptyState(SourceTopicFeedFragmentHolder, SourceTopicFeedFragmentHolder.requireContext().getString(R.string.no_connection_title), SourceTopicFeedFragmentHolder.requireContext().getString(R.string.no_connection_body), R.drawable.core_ic_offline);
                    } else {
                        try {
                            if (SourceTopicFeedFragmentHolder.newsList.size() == 0) {
                                SourceTopicFeedFragmentHolder.emptyView.setVisibility(View.VISIBLE);
                                SourceTopicFeedFragment.showEmptyState(SourceTopicFeedFragmentHolder, SourceTopicFeedFragmentHolder.requireContext().getString(R.string.nothing_found_title), SourceTopicFeedFragmentHolder.requireContext().getString(R.string.nothing_found_body), R.drawable.core_ic_no_results);
                            } else {
                                SourceTopicFeedFragmentHolder.emptyView.setVisibility(View.GONE);
                                SourceTopicFeedFragmentHolder.recyclerView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception ignored) {
                }

                try {
                    SourceTopicFeedFragmentHolder.adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                SourceTopicFeedFragmentHolder.progressBar.setVisibility(View.GONE);
                SourceTopicFeedFragmentHolder.isLoading = false;
                // After each load a new scroll listener with code 13 is attached.
                SourceTopicFeedFragmentHolder.recyclerView.addOnScrollListener(new ActivityCallbackTask(this, SourceTopicFeedFragmentHolder.layoutManager, 13));
                break;
            // Mode 10: silently appends the next page when one arrived and clears isLoading. No
            // empty state, message or progress bar is touched.
            case 10:
                String dummy = (String) paramObject;
                SourceTopicFeedFragment SourceTopicFeedFragmentHolder3 = (SourceTopicFeedFragment) target;
                ArrayList<News> newsList3 = (ArrayList<News>) payload;
                if (newsList3 != null) {
                    SourceTopicFeedFragment.appendNews(SourceTopicFeedFragmentHolder3, newsList3);
                }
                try {
                    SourceTopicFeedFragmentHolder3.adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                SourceTopicFeedFragmentHolder3.isLoading = false;
                break;
            // Mode 12: saves the fetched country code under "countrycode" in the default shared
            // preferences; commit writes it synchronously.
            case 12:
                String str8 = (String) paramObject;
                try {
                    SplashActivity splashActivity = (SplashActivity) target;
                    String countryCode = (String) payload;
                    OkHttpClient client = LocaleUtils2.httpClient;
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(splashActivity).edit();
                    // A null code, meaning the request failed, writes nothing, so an earlier saved
                    // value stays.
                    if (countryCode != null) {
                        editor.putString("countrycode", countryCode);
                        editor.commit();
                    }
                } catch (Exception ignored) {
                }
                break;
            // Mode 13: appends the statistics to the fragment's items and shows the empty view
            // only if the list is still empty afterwards; this branch never hides it.
            case 13:
                String str9 = (String) paramObject;
                StatsMatchFragment statsMatchFragmentHolder = (StatsMatchFragment) target;
                ArrayList<Object> items9 = statsMatchFragmentHolder.items;
                ArrayList<Object> statsItems = (ArrayList<Object>) payload;
                if (statsItems != null) {
                    items9.addAll(statsItems);
                }
                if (items9.size() == 0) {
                    statsMatchFragmentHolder.emptyView.setVisibility(View.VISIBLE);
                }
                try {
                    statsMatchFragmentHolder.adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                break;
            // Mode 15: turns the server's response to the posted comment into the result dialog's
            // type and updates the pop.
            case 15:
                String str10 = (String) paramObject;
                pop_msg_after_comment dialog = (pop_msg_after_comment) payload;
                pop_addComment popComment = (pop_addComment) target;
                // The loading flag is cleared first, so it is reset even when a later step throws.
                popComment.isLoadingComments = false;
                try {
                    // A guest response takes its own path: the result dialog is dismissed, a guest
                    // dialog is shown with the current text and a fresh AddCommentTask for
                    // retrying, and the method returns early, skipping the comment-count update
                    // below.
                    if (popComment.addComment.hasGuest()) {
                        try {
                            dialog.dismissAllowingStateLoss();
                        } catch (Exception ignored) {
                        }
                        String body = popComment.commentEditText.getText().toString();
                        GuestCommentHelper.showGuestDialog(popComment.getActivity(), popComment.addComment, new AppTaskRunnable(12, body, new AddCommentTask(popComment, 0)));
                        // The text field is emptied only when the guest status is "pending" or
                        // "rejected"; any other status keeps the text.
                        if ("pending".equals(popComment.addComment.getGuest()) || "rejected".equals(popComment.addComment.getGuest())) {
                            popComment.commentEditText.setText("");
                        }
                        if (popComment.displayMode == 2
                                && popComment.isAdded()) {
                            popComment.dismissAllowingStateLoss();
                        }
                        return;
                    } else if (popComment.addComment.isTokeninCorrect()) {
                        dialog.type = 8;
                    } else {
                        // Success needs a positive comment id and a ban flag that is not TRUE; a
                        // null ban flag counts as not banned. For example, id 42 with a null flag
                        // posts, while id 42 with a TRUE flag falls into the rejection chain.
                        if (popComment.addComment.getIdcomment() <= 0 || Boolean.TRUE.equals(popComment.addComment.getIsbanneduser())) {
                            // Rejection flags are tested in a fixed order, and the first match
                            // sets the type: bad word 5, stop 9, spam 7, locked 6, banned 1,
                            // otherwise 0. A comment with both the bad-word and ban flags gets 5,
                            // and its text is not cleared, since only the banned branch clears it.
                            if (popComment.addComment.getBadword() == 1) {
                                dialog.type = 5;
                            } else if (popComment.addComment.getStop() == 1) {
                                dialog.type = 9;
                            } else if (Boolean.TRUE.equals(popComment.addComment.getIsspamuser())) {
                                dialog.type = 7;
                            } else if (popComment.addComment.getLockedaccount() == 1) {
                                dialog.type = 6;
                            } else if (Boolean.TRUE.equals(popComment.addComment.getIsbanneduser())) {
                                dialog.type = 1;
                                popComment.commentEditText.setText("");
                                popComment.mentionedUsers.clear();
                            } else {
                                dialog.type = 0;
                            }
                        } else {
                            // On success the keyboard is hidden, the dialog type is set to 3, the
                            // new comment is added to the pop, and a user action with code 10 is
                            // tracked for the news id.
                            try {
                                pop_addComment.hideKeyboard(popComment.getDialog().getWindow().getDecorView());
                            } catch (Exception ignored) {
                            }
                            dialog.type = 3;
                            popComment.addNewComment(popComment.addComment.getIdcomment(), popComment.attachedComment);
                            SuperFeedUtils.trackUserAction(10, popComment.getActivity(), popComment.news.getId());
                            popComment.commentEditText.setText("");
                            // mentionHelper is run only when set, and any failure it raises is
                            // ignored.
                            if (popComment.mentionHelper != null) {
                                try {
                                    popComment.mentionHelper.run();
                                } catch (Exception ignored) {
                                }
                            }
                            // In display mode 2 the pop closes after a successful post. Setting
                            // displayMode to -1 first keeps the later display-mode check from
                            // dismissing it a second time.
                            if (popComment.displayMode == 2) {
                                popComment.displayMode = -1;
                                try {
                                    popComment.dismissAllowingStateLoss();
                                } catch (Exception ignored) {
                                }
                            }

                            try {
                                // First Comment
                                boolean firstComment = false;
                                try {
                                    Activity commentActivity = popComment.getActivity();
                                    OkHttpClient client = LocaleUtils2.httpClient;
                                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(commentActivity);
                                    // Reads the "firstComment" preference, which defaults to
                                    // false. If reading throws, the value stays false and the
                                    // first-comment events are sent.
                                    firstComment = settings.getBoolean("firstComment", false);
                                } catch (Exception ignored) {
                                }
                                // The first successful comment marks the preference and logs two
                                // events; later comments find the flag set and log nothing.
                                if (!firstComment) {
                                    AppSettings.markFirstComment(popComment.getActivity());
                                    LocaleUtils2.logEvent(popComment.getActivity(), "first_comment", "comment");
                                    LocaleUtils2.logSimpleEvent(popComment.getActivity(), "first_comment");
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached after all non-guest outcomes; a pop still in display mode 2 that is
                // attached gets dismissed here, even when the post was rejected.
                if (popComment.displayMode == 2
                        && popComment.isAdded()) {
                    popComment.dismissAllowingStateLoss();
                }
                try {
                    // Updates the comment count shown by the hosting activity; when the host is
                    // not a NewsVideoActivity the cast throws and the update is skipped.
                    int commentsCount = popComment.news.getComments().size();
                    ((NewsVideoActivity) popComment.getActivity()).updateCommentCount(commentsCount);
                } catch (Exception ignored) {
                }
                break;
            // Mode 16: the same link-preview handling as the default branch, but on the
            // add-comment pop, its attached comment and its keepOpen flag.
            case 16:
                String str11 = (String) paramObject;
                pop_addComment popCommentRef = (pop_addComment) target;
                LinkMetaData linkMetaData = popCommentRef.linkMeta;
                Comment commentBean = popCommentRef.attachedComment;
                View view = popCommentRef.linkPreviewView;
                try {
                    if (linkMetaData != null) {
                        view.setVisibility(View.VISIBLE);
                        if (!popCommentRef.linkMeta.getTitle().isEmpty() && !popCommentRef.linkMeta.getTitle().equals("null")) {
                            try {
                                commentBean.setLinkTitle(popCommentRef.linkMeta.getTitle());
                            } catch (Exception ignored) {
                            }
                            try {
                                commentBean.setLinkPhoto(popCommentRef.linkMeta.getImage());
                            } catch (Exception ignored) {
                            }
                            try {
                                commentBean.setLinkUrl((String) payload);
                            } catch (Exception ignored) {
                            }
                            try {
                                // A missing or "null" image clears the link URL while the title
                                // and photo fields stay set.
                                if (popCommentRef.linkMeta.getImage().isEmpty() || popCommentRef.linkMeta.getImage().equals("null")) {
                                    commentBean.setLinkUrl("");
                                }
                            } catch (Exception ignored) {
                            }
                            popCommentRef.showLinkPreview();
                        } else {
                            popCommentRef.linkPreviewView.setVisibility(View.GONE);
                            // Without a usable title, or after an exception, the preview hides and
                            // keepOpen is turned off.
                            popCommentRef.keepOpen = false;
                        }
                    } else {
                        view.setVisibility(View.GONE);
                    }
                } catch (Exception oops) {
                    oops.printStackTrace();
                    popCommentRef.linkPreviewView.setVisibility(View.GONE);
                    popCommentRef.keepOpen = false;
                }
                // The upload progress shown in onPreExecute is hidden on every path.
                popCommentRef.uploadProgress.setVisibility(View.GONE);
                break;
            // Mode 17: maps the share pop's comment response to a dialog type, following the same
            // rules as mode 15 but with no guest branch and no dismissal of the pop.
            case 17:
                String str12 = (String) paramObject;
                pop_msg_after_comment dialog12 = (pop_msg_after_comment) payload;
                pop_share_content_addComment popShare12 = (pop_share_content_addComment) target;
                // Clears the sending flag that onPreExecute set on the dialog, before any check
                // that could throw.
                dialog12.sending = false;

                try {
                    if (popShare12.newComment.isTokeninCorrect()) {
                        dialog12.type = 8;
                    } else {
                        // Success, as in mode 15, needs a positive id and a ban flag that is not
                        // TRUE; it sets type 3, submits the comment to the pop and empties the
                        // text field.
                        if (popShare12.newComment.getIdcomment() > 0 && !Boolean.TRUE.equals(popShare12.newComment.getIsbanneduser())) {
                            dialog12.type = 3;
                            popShare12.submitComment(popShare12.newComment.getIdcomment(), popShare12.quotedComment);
                            popShare12.comeTextEt.setText("");
                            try {
                                // First Comment
                                boolean firstComment = false;
                                try {
                                    Activity shareActivity = popShare12.getActivity();
                                    OkHttpClient client = LocaleUtils2.httpClient;
                                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(shareActivity);
                                    firstComment = settings.getBoolean("firstComment", false);
                                } catch (Exception ignored) {
                                }
                                // The first successful post comment marks the shared
                                // "firstComment" preference and logs events under post-comment
                                // names; a first comment made earlier through mode 15 already sets
                                // that preference, and the reverse is also true.
                                if (!firstComment) {
                                    AppSettings.markFirstComment(popShare12.getActivity());
                                    LocaleUtils2.logEvent(popShare12.getActivity(), "first_comment", "Postcomment");
                                    LocaleUtils2.logSimpleEvent(popShare12.getActivity(), "first_post_comment");
                                }
                            } catch (Exception ignored) {
                            }
                        } else {
                            // Same ordering of rejection flags as mode 15: bad word 5, stop 9,
                            // spam 7, locked 6, banned 1 (which also clears the text and
                            // mentions), otherwise 0.
                            if (popShare12.newComment.getBadword() == 1) {
                                dialog12.type = 5;
                            } else if (popShare12.newComment.getStop() == 1) {
                                dialog12.type = 9;
                            } else if (Boolean.TRUE.equals(popShare12.newComment.getIsspamuser())) {
                                dialog12.type = 7;
                            } else if (popShare12.newComment.getLockedaccount() == 1) {
                                dialog12.type = 6;
                            } else if (Boolean.TRUE.equals(popShare12.newComment.getIsbanneduser())) {
                                dialog12.type = 1;
                                popShare12.comeTextEt.setText("");
                                popShare12.mentionedUsers.clear();
                            } else {
                                dialog12.type = 0;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }

                break;
            // Mode 0: after an invite is withdrawn, hides the progress bar and finds the invited
            // user's row by id in the invite list.
            case 0:
                Boolean isReachable0 = (Boolean) paramObject;
                FriendInviteHolder holder0 = (FriendInviteHolder) target;
                ArrayList<RoomFriendInvite> list0 = null;
                ViewUtils.hide(holder0.progressBar);
                FriendInviteList FriendInviteListHolder0 = holder0.inviteList;
                list0 = FriendInviteListHolder0.items;
                User invite0 = (User) payload;
                int index0 = FriendInviteList.indexOfUser(FriendInviteListHolder0, list0, invite0.getId());
                // A TRUE result with the user found marks that row as not sent and refreshes only
                // that item. A false result, or a user missing from the list (index -1), shows the
                // invite button again.
                if (isReachable0 && index0 != -1) {
                    RoomFriendInvite item0 = list0.get(index0);
                    item0.setIsSent(false);
                    list0.set(index0, item0);
                    FriendInviteListHolder0.notifyItemChanged(index0);
                } else {
                    ViewUtils.show(holder0.inviteButton);
                }
                break;
            // Mode 14 repeats mode 0 step for step, with the same holder and list types.
            case 14:
                // FriendInviteHolderB onPostExecute
                Boolean isReachable14 = (Boolean) paramObject;
                FriendInviteHolder holderB = (FriendInviteHolder) target;
                ArrayList<RoomFriendInvite> list14 = null;
                ViewUtils.hide(holderB.progressBar);
                FriendInviteList FriendInviteListHolder14 = holderB.inviteList;
                list14 = FriendInviteListHolder14.items;
                User invite14 = (User) payload;
                int index14 = FriendInviteList.indexOfUser(FriendInviteListHolder14, list14, invite14.getId());
                if (isReachable14 && index14 != -1) {
                    RoomFriendInvite item14 = list14.get(index14);
                    item14.setIsSent(false);
                    list14.set(index14, item14);
                    FriendInviteListHolder14.notifyItemChanged(index14);
                } else {
                    ViewUtils.show(holderB.inviteButton);
                }
                break;
            // Mode 3: on success removes the member's row from the adapter data and notifies the
            // removal at the holder's current position; on failure the remove button is shown
            // again.
            case 3:
                Boolean isReachable3 = (Boolean) paramObject;
                MemberRemoveHolder holder3 = (MemberRemoveHolder) target;
                ProgressBar progress3 = holder3.progressBar;
                ExploreAdapter adapter3 = holder3.adapter;
                ArrayList members3 = null;
                ViewUtils.hide(progress3);
                if (isReachable3) {
                    members3 = (ArrayList) adapter3.data;
                    members3.remove(holder3.getBindingAdapterPosition());
                    adapter3.notifyItemRemoved(holder3.getBindingAdapterPosition());
                } else {
                    ViewUtils.show(holder3.removeButton);
                }
                break;
            // Mode 1: turns the create reply into a room id. For example "57" gives 57 and a
            // SUCCESS state; null, an empty string, non-numeric text (caught
            // NumberFormatException), "0" or "-1" all leave 0 or -1 and post an ERROR state.
            case 1:
                String roomId1 = (String) paramObject;
                RoomCreateHolder holder1 = (RoomCreateHolder) target;
                int createdId = 0;
                try {
                    if (roomId1 != null && !roomId1.isEmpty()) {
                        createdId = Integer.parseInt(roomId1);
                    }
                } catch (NumberFormatException ignored) {
                }
                if (createdId != -1 && createdId != 0) {
                    // The new id is stored before SUCCESS is posted, so observers of the state
                    // find the id already set.
                    holder1.createdRoomId.setValue(createdId);
                    holder1.createState.postValue(new LoadState(State.SUCCESS));
                } else {
                    holder1.createState.postValue(new LoadState(State.ERROR));
                }
                break;
            // Mode 2: a rejected name sets the name-taken error; an accepted one runs the Runnable
            // held in payload, which is how the next step of the caller's flow continues.
            case 2:
                boolean result2 = ((Boolean) paramObject).booleanValue();
                RoomCreateHolder RoomCreateHolderHandler2 = (RoomCreateHolder) target;
                if (!result2) {
                    RoomCreateHolderHandler2.nameError.setValue(new LoadState(R.string.room_name_taken));
                } else {
                    Runnable checkNext = (Runnable) payload;
                    checkNext.run();
                }
                break;
        }
    }

    /**
     * Prepares the target's views before the background work. Modes 15 and 17 also build the HTML
     * text that doInBackground sends, so this hook must run before it.
     */
    @Override
    public void onPreExecute() {
        switch (mode) {
            default:
                break;
            // Modes 0 and 14 hide both the invited label and the invite button and show a progress
            // bar; onPostExecute later shows only the button again on failure.
            case 0:
                FriendInviteHolder holder0 = (FriendInviteHolder) target;
                ViewUtils.hide(holder0.invitedLabel, holder0.inviteButton);
                ViewUtils.show(holder0.progressBar);
                break;
            // Mode 1 publishes a LOADING state before the create request starts.
            case 1:
                ((RoomCreateHolder) target).createState.setValue(new LoadState(State.LOADING));
                break;
            // Mode 3 swaps the remove button for a progress bar; onPostExecute brings the button
            // back only on failure.
            case 3:
                MemberRemoveHolder holder3 = (MemberRemoveHolder) target;
                ViewUtils.hide(holder3.removeButton);
                ViewUtils.show(holder3.progressBar);
                break;
            // Mode 5 shows the progress bar, hides any old message and sets isLoading, which
            // onPostExecute clears.
            case 5:
                SearchActivity SearchActivityHolder1 = (SearchActivity) target;
                SearchActivityHolder1.progressBar.setVisibility(View.VISIBLE);
                SearchActivityHolder1.messageView.setVisibility(View.GONE);
                SearchActivityHolder1.isLoading = true;
                break;
            case 7:
                SettingsActivity SettingsActivityHolder = (SettingsActivity) target;
                SettingsActivityHolder.progressBar.setVisibility(View.VISIBLE);
                break;
            // Mode 9 shows the loading bar, hides the empty view and sets isFollowing to true
            // until onPostExecute resets it.
            case 9:
                SourceNewsProfile SourceNewsProfileHolder = (SourceNewsProfile) target;
                SourceNewsProfileHolder.loadingBar.setVisibility(View.VISIBLE);
                SourceNewsProfileHolder.emptyView.setVisibility(View.GONE);
                SourceNewsProfileHolder.isFollowing = true;
                break;
            // Mode 10 only sets isLoading; it loads silently with no progress bar.
            case 10:
                SourceTopicFeedFragment SourceTopicFeedFragmentHolder2 = (SourceTopicFeedFragment) target;
                SourceTopicFeedFragmentHolder2.isLoading = true;
                break;
            case 11:
                SourceTopicFeedFragment SourceTopicFeedFragmentHolder = (SourceTopicFeedFragment) target;
                SourceTopicFeedFragmentHolder.progressBar.setVisibility(View.VISIBLE);
                SourceTopicFeedFragmentHolder.isLoading = true;
                SourceTopicFeedFragmentHolder.emptyView.setVisibility(View.GONE);
                break;
            case 14:
                // FriendInviteHolderB onPreExecute
                FriendInviteHolder holderB14 = (FriendInviteHolder) target;
                ViewUtils.hide(holderB14.invitedLabel, holderB14.inviteButton);
                ViewUtils.show(holderB14.progressBar);
            // Case 14 has no break, so it runs into case 13, whose break ends both; mode 13 itself
            // does no preparation.
            case 13:
                break;
            // Mode 15: shows the result dialog, then rewrites the typed comment into HTML, turning
            // known mentions and all hashtags into links and storing the markup in editedText for
            // doInBackground.
            case 15:
                pop_addComment popComment = (pop_addComment) target;
                popComment.commentEditText.getText().toString();
                ArrayList<Mention> mentionList = popComment.mentionedUsers;
                pop_msg_after_comment dialog = (pop_msg_after_comment) payload;
                dialog.addCommentPop = popComment;
                dialog.editCommentPop = popComment;
                // The dialog is shown only while the pop's activity exists and is not finishing;
                // the text conversion below still runs without it.
                if (popComment.getActivity() != null && !popComment.getActivity().isFinishing()) {
                    dialog.show(popComment.getFragmentManager(), "");
                }
                // The current text is first passed through Html.fromHtml, so any markup already in
                // it is interpreted and the plain text read back below is what gets matched.
                popComment.commentEditText.setText(Html.fromHtml(popComment.commentEditText.getText().toString()));
                try {
                    // Mention rewriting runs only when the pop holds mentioned users; each @word
                    // is compared with every mentioned name after removing that name's spaces.
                    if (mentionList.size() > 0) {
                        String mentionPattern = "@(\\S+)";
                        Pattern mentionP = Pattern.compile(mentionPattern);
                        Matcher mentionM = mentionP.matcher(popComment.commentEditText.getText().toString());
                        ArrayList<String> mentionArrayList = new ArrayList<>();
                        // Collects each @word that matches a mentioned name, once for every
                        // matching entry. For a user named "Ana Li", the text "hi @AnaLi" yields
                        // "AnaLi".
                        while (mentionM.find()) {
                            for (int j = 0; j < mentionList.size(); j++) {
                                String name = mentionList.get(j).name.replace(" ", "");
                                if (name.equals(mentionM.group(1))) {
                                    mentionArrayList.add(mentionM.group(1));
                                }
                            }
                        }
                        for (int j = 0; j < mentionList.size(); j++) {
                            String name = mentionList.get(j).name.replace(" ", "");
                            // removeAll returns true only when the name was still in the list, and
                            // it removes every copy, so a name is rewritten once per call even if
                            // it was found several times. A duplicate entry for the same name
                            // finds nothing left and makes no second rewrite.
                            if (mentionArrayList.removeAll(Collections.singletonList(name))) {
                                // String.replace swaps every literal "@AnaLi" for a link whose
                                // href is the mention's url and whose text is the spaceless name.
                                popComment.commentEditText.setText(popComment.commentEditText.getText().toString()
                                        .replace("@" + name, "<a href='" + mentionList.get(j).url + "'>" + "@" + mentionList.get(j).name.replace(" ", "") + "</a>"));
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                // Hashtags are collected from the text after the mention rewrite, including
                // repeats, and each is then wrapped in a link to "#tag" inside a font tag.
                try {
                    String hashtagP = "#(\\S+)";
                    Pattern hashtagPattern = Pattern.compile(hashtagP);
                    Matcher hashtagMatcher = hashtagPattern.matcher(popComment.commentEditText.getText().toString());
                    ArrayList<String> hashtagArraylist = new ArrayList<String>();
                    while (hashtagMatcher.find()) {
                        hashtagArraylist.add(hashtagMatcher.group(1));
                    }
                    for (int i = 0; i < hashtagArraylist.size(); i++) {
                        // Pattern.quote makes the tag match literally, and the lookahead requires
                        // whitespace or the end of text after it. With "#news is #news" both
                        // matches are replaced by the first pass; the second pass finds "#news"
                        // followed only by a quote or "<", so nothing is wrapped twice.
                        popComment.commentEditText.setText(popComment.commentEditText.getText().toString()
                                .replaceAll("#" + Pattern.quote(hashtagArraylist.get(i)) + "(?!\\S)", Matcher.quoteReplacement("<font color:'#0474be'>" + "<a  href='#" + hashtagArraylist.get(i) + "'>" + "#" + hashtagArraylist.get(i) + "</a>" + "</font>")));
                    }
                } catch (Exception ignored) {

                }
                // editedText keeps the HTML markup that doInBackground sends, while the field
                // shows its rendered form.
                popComment.editedText = popComment.commentEditText.getText().toString();
                popComment.commentEditText.setText(Html.fromHtml(popComment.editedText));
                break;
            // Mode 16 shows the link preview area and its upload progress while the metadata is
            // fetched.
            case 16:
                pop_addComment popCommentRef = (pop_addComment) target;
                popCommentRef.linkPreviewView.setVisibility(View.VISIBLE);
                popCommentRef.uploadProgress.setVisibility(View.VISIBLE);
                break;
            // Mode 17: the same conversion as mode 15 for the share pop, with the dialog's sending
            // flag set to true and only its editCommentPop link set.
            case 17:
                pop_share_content_addComment popShare = (pop_share_content_addComment) target;
                ArrayList<Mention> shareMentionList = popShare.mentionedUsers;
                popShare.comeTextEt.getText().toString();
                pop_msg_after_comment dialog17 = (pop_msg_after_comment) payload;
                dialog17.editCommentPop = popShare;
                dialog17.sending = true;
                if (popShare.getActivity() != null && !popShare.getActivity().isFinishing()) {
                    dialog17.show(popShare.getFragmentManager(), "");
                }
                popShare.comeTextEt.setText(Html.fromHtml(popShare.comeTextEt.getText().toString()));

                try {
                    // Mention matching follows mode 15: @words are compared with spaceless
                    // mentioned names, and each matched name is rewritten once.
                    if (shareMentionList.size() > 0) {
                        String mentionP = "@(\\S+)";
                        Pattern mentionPattern = Pattern.compile(mentionP);
                        Matcher mentionMatcher = mentionPattern.matcher(popShare.comeTextEt.getText().toString());
                        ArrayList<String> mentionArrayList = new ArrayList<String>();
                        while (mentionMatcher.find()) {
                            for (int j = 0; j < shareMentionList.size(); j++) {
                                if (shareMentionList.get(j).name.replace(" ", "").equals(mentionMatcher.group(1))) {
                                    mentionArrayList.add(mentionMatcher.group(1));
                                }
                            }
                        }

                        for (int j = 0; j < shareMentionList.size(); j++) {
                            String shareName = shareMentionList.get(j).name.replace(" ", "");
                            if (mentionArrayList.removeAll(Collections.singletonList(shareName))) {
                                // The mention link here uses the mentioned entry's id as its href,
                                // where mode 15 uses its url.
                                popShare.comeTextEt.setText(popShare.comeTextEt.getText().toString().replace("@" + shareName,
                                        "<a href='" + shareMentionList.get(j).id + "'>" + "@" + shareMentionList.get(j).name.replace(" ", "") + "</a>"));
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                try {

                    String hashtagP = "#(\\S+)";
                    Pattern hashtagPattern = Pattern.compile(hashtagP);
                    Matcher hashtagMatcher = hashtagPattern.matcher(popShare.comeTextEt.getText().toString());
                    ArrayList<String> hashtagArraylist = new ArrayList<String>();
                    while (hashtagMatcher.find()) {
                        hashtagArraylist.add(hashtagMatcher.group(1));
                    }

                    // Each collected hashtag is wrapped as in mode 15; the whitespace-or-end
                    // lookahead stops tags that are already wrapped from being matched again.
                    for (int i = 0; i < hashtagArraylist.size(); i++) {
                        popShare.comeTextEt.setText(popShare.comeTextEt.getText().toString().
                                replaceAll("#" + Pattern.quote(hashtagArraylist.get(i)) + "(?!\\S)", Matcher.quoteReplacement("<font color:'#0474be'>" + "<a  href='#" + hashtagArraylist.get(i) + "'>"
                                        + "#" + hashtagArraylist.get(i) + "</a>" + "</font>")));
                    }
                } catch (Exception ignored) {
                }
                // storedText holds the markup that doInBackground sends in mode 17; the field is
                // then reset to its rendered form.
                popShare.storedText = popShare.comeTextEt.getText().toString();
                popShare.comeTextEt.setText(Html.fromHtml(popShare.storedText));
                break;
            // Mode 18 shows the share pop's preview area and progress; the default branch of
            // onPostExecute hides the progress again.
            case 18:
                pop_share_content_addComment popShare2 = (pop_share_content_addComment) target;
                popShare2.linkPreviewLayout.setVisibility(View.VISIBLE);
                popShare2.addCommentProgress.setVisibility(View.VISIBLE);
                break;
            case 8:
                break;
        }

    }
}
