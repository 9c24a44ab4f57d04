/*
 * Runs one of many screen-specific loads or actions in three steps, with the integer kind choosing
 * the branch in each step and target holding the screen or component that branch casts to.
 * onPreExecute prepares views and, for some kinds, captures input into result. doInBackground does
 * the network, geocoding or file work and leaves its output in result, in fields of the target, or
 * in its return value. onPostExecute then applies that output to the screen, so each step depends
 * on what the one before it stored in result or in the target's fields. Many failures are caught
 * on the spot, so the last step sees either a seeded value or a TRUE error flag and picks an
 * empty, error or filled state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.CityActivity;
import com.example.hmo.bns.CityHubActivity;
import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.DeepActivity;
import com.example.hmo.bns.DetailsTicketActivity;
import com.example.hmo.bns.Favorite_locale;
import com.example.hmo.bns.LocationCalltoActionActivity;
import com.example.hmo.bns.MessagingActivity;
import com.example.hmo.bns.MultiSearchACtivity;
import com.example.hmo.bns.MyCommentsActivity;
import com.example.hmo.bns.MyPostsActivity;
import com.example.hmo.bns.NewPostActivity;
import com.example.hmo.bns.NewsSourceActivityGo;
import com.example.hmo.bns.NewsTopicActivity;
import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.NotificationActivity;
import com.example.hmo.bns.PolicyCenterActivity;
import com.example.hmo.bns.PostsActivity;
import com.example.hmo.bns.ProfileActivity;
import com.example.hmo.bns.Profile_Details_Activity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.bnsingup.RegisterFragment;
import com.example.hmo.bns.bnsingup.SignUpEmailVerificationActivity;
import com.example.hmo.bns.fragments.DetailsMatchFragment;
import com.example.hmo.bns.fragments.LiveTextMatchFragment;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.pop_menu;
import com.example.hmo.bns.rooms.model.Group;
import com.example.hmo.bns.rooms.model.GroupStatus;
import com.example.hmo.bns.rooms.model.RoomJoinRequest;
import com.example.hmo.bns.rooms.model.RoomJoinResponse;
import com.example.hmo.bns.rooms.presentation.chat.member.DialogueChatMemberMenuFragment;
import com.example.hmo.bns.rooms.presentation.chat.member.RoomChatMemberActivity;
import com.example.hmo.bns.rooms.presentation.groups.DialogueSharedRoomFragment;
import com.example.hmo.bns.tools.DisableNotifPostReceiver;
import com.example.hmo.bns.util.BackgroundTasks;
import com.example.hmo.bns.util.NewsTownResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One background task class shared by many screens; {@code kind} selects the screen and the work.
 */
public final class BackgroundTask3 extends BackgroundTask4 {

    /**
     * Picks the branch in all three steps. It must match the target's real type, because each
     * branch casts target without checking; kinds with no case of their own fall to the default
     * branches.
     */
    public final int kind;
    /**
     * The screen, fragment or receiver the chosen branch works on; branches read its views and
     * fields and write results back into them.
     */
    public final Object target;
    /**
     * Shared between the steps: for some kinds it carries input (a Uri, City, News, Context,
     * activity or the typed text), for others the fetched output, and for several an error flag
     * that starts FALSE.
     */
    public Object result;

    /**
     * Seeds an empty list so the search-history load can add into it and the post step can copy it
     * even when the fetch fails.
     */
    public BackgroundTask3(MultiSearchACtivity activity) {
        this.kind = 15;
        this.target = activity;
        this.result = new ArrayList<>();
    }

    /**
     * General form for kinds whose result must carry an input value, such as a City, News, Uri,
     * Context or activity, into the later steps.
     */
    public BackgroundTask3(int kind, Object target, Object result) {
        this.kind = kind;
        this.target = target;
        this.result = result;
    }

    /**
     * Leaves result null, so the chosen kind must fill it before anything reads it or treat null
     * as "nothing fetched".
     */
    public BackgroundTask3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Starts result as an empty string for the kinds created through this form.
     */
    public BackgroundTask3(int kind, ThemedActivity target) {
        this.kind = kind;
        this.target = target;
        this.result = "";
    }

    /**
     * Feed load: the pre step flags loading, the background step replaces result with the fetched
     * list, and the post step merges it into the dashboard.
     */
    public BackgroundTask3(DashboardActivity activity) {
        this.kind = 3;
        this.target = activity;
        this.result = new ArrayList<News>();
    }

    /**
     * The seeded list is what the background step adds the fetched city news into and what the
     * post step appends to the screen's list.
     */
    public BackgroundTask3(CityActivity activity) {
        this.kind = 1;
        this.target = activity;
        this.result = new ArrayList<News>();
    }

    /**
     * The FALSE seeded here, and by the next four constructors, is the error flag: the background
     * step sets TRUE when its fetch throws, and the post step casts result to Boolean to choose
     * between the error and the empty state.
     */
    public BackgroundTask3(NewsSourceActivityGo activity) {
        this.kind = 21;
        this.target = activity;
        this.result = Boolean.FALSE;
    }

    public BackgroundTask3(PolicyCenterActivity activity) {
        this.kind = 24;
        this.target = activity;
        this.result = Boolean.FALSE;
    }

    public BackgroundTask3(MyCommentsActivity activity) {
        this.kind = 17;
        this.target = activity;
        this.result = Boolean.FALSE;
    }

    public BackgroundTask3(MyPostsActivity activity) {
        this.kind = 18;
        this.target = activity;
        this.result = Boolean.FALSE;
    }

    public BackgroundTask3(PostsActivity activity) {
        this.kind = 26;
        this.target = activity;
        this.result = Boolean.FALSE;
    }

    @Override
    public void onPreExecute() {
        // Only prepares views and captures input; kinds with no case here, such as 2, 4, 5 and 8,
        // reach the default and do nothing.
        switch (this.kind) {
            case 0:
                BottomBarActivity activity = (BottomBarActivity) this.target;
                // Looks up the badge views and bars now so that the post step can write the counts
                // into them.
                activity.menuBadgeView = (TextView) activity.findViewById(R.id.badge_menu);
                activity.notificationBadgeView = (TextView) activity.findViewById(R.id.badge_messages);
                ImageButton explorebutton = activity.findViewById(R.id.explorebutton);
                activity.feedBar = activity.findViewById(R.id.delims);
                activity.wallBar = activity.findViewById(R.id.wallBar);
                return;
            case 1:
                CityActivity cityActivity = (CityActivity) this.target;
                // Clearing the list before the fetch makes the post step's addAll start from
                // empty: a reload with 15 old items and 10 new ones shows 10, not 25.
                cityActivity.loading = true;
                cityActivity.newsList.clear();
                cityActivity.newsAdapter.notifyDataSetChanged();
                cityActivity.emptyView.setVisibility(View.GONE);
                cityActivity.progressView.setVisibility(View.VISIBLE);
                return;
            case 3:
                ((DashboardActivity) this.target).loading = Boolean.TRUE;
                return;
            case 6: {
                DetailsMatchFragment frag = (DetailsMatchFragment) this.target;
                // Clearing here means the post step's list holds only the events from this fetch.
                frag.items.clear();
                return;
            }
            case 7:
                ((DetailsTicketActivity) this.target).progressBar.setVisibility(View.VISIBLE);
                return;
            case 9:
            case 10:
            case 11:
                return;
            case 12: {
                LiveTextMatchFragment frag = (LiveTextMatchFragment) this.target;
                frag.progressBar.setVisibility(View.VISIBLE);
                return;
            }
            case 14: { // takes the typed message and clears the input
                MessagingActivity msgActivity = (MessagingActivity) this.target;
                // The trimmed message is kept in result because the background step sends exactly
                // this string; the field is emptied straight away so the same text is not sent
                // twice.
                this.result = msgActivity.inputField.getText().toString().trim();
                msgActivity.inputField.setText("");
                msgActivity.inputField.getText().clear();
            } // fallthrough
            case 13:
                return;
            case 16:
                ((MyCommentsActivity) this.target).loading = Boolean.TRUE;
                return;
            case 17: {
                // Refresh variant of the comments screen: it shows progress, hides the empty view
                // and empties drafts, which the background step then refills.
                MyCommentsActivity refresh = (MyCommentsActivity) this.target;
                refresh.progressBar.setVisibility(View.VISIBLE);
                refresh.emptyView.setVisibility(View.GONE);
                refresh.loading = Boolean.TRUE;
                refresh.drafts.clear();
                return;
            }
            case 18: {
                MyPostsActivity activity2 = (MyPostsActivity) this.target;
                // The loading flag stays true until the post step resets it, and the empty view
                // stays hidden until that step decides whether it is needed.
                activity2.loading = true;
                activity2.progressView.setVisibility(View.VISIBLE);
                activity2.emptyView.setVisibility(View.GONE);
                return;
            }
            case 19: {
                NewPostActivity np = (NewPostActivity) this.target;
                try {
                    // The button shows a recovering label and stops taking clicks while the picked
                    // video is made readable; the post step restores both.
                    np.postButton.setText(np.getResources().getString(R.string.generic_recovering_media_step));
                    np.postButton.setClickable(false);
                } catch (Exception ignored) {
                }
                return;
            }
            case 20:
                ((NewsSourceActivityGo) this.target).loading = Boolean.TRUE;
                return;
            case 21: {
                NewsSourceActivityGo refresh = (NewsSourceActivityGo) this.target;
                // The same preparation as a paging load, plus progress and a hidden empty view,
                // because this refresh decides afresh which state to show.
                refresh.progressView.setVisibility(View.VISIBLE);
                refresh.emptyView.setVisibility(View.GONE);
                refresh.loading = Boolean.TRUE;
                return;
            }
            case 22:
                ((NewsTopicActivity) this.target).isLoading = Boolean.TRUE;
                return;
            case 23: {
                // Decides here whether the background step fetches comments at all, through
                // shouldLoadComments.
                NewsVideoActivity activity3 = (NewsVideoActivity) this.target;
                activity3.progressView.setVisibility(View.VISIBLE);
                activity3.loadingComments = true;
                try {
                    // The news time is read as seconds since the epoch, since it is compared with
                    // currentTimeMillis divided by 1000.
                    long t = Long.parseLong(activity3.news.getTemps());
                    long now = System.currentTimeMillis() / 1000;
                    long diff = now - t;
                    // A live news item published 30 seconds ago gives diff 30, so comments are
                    // skipped; one 90 seconds old, or any non-live item, loads them. A time that
                    // can't be parsed also loads them.
                    if (activity3.liveMode && diff < 60 && diff > 0) {
                        activity3.shouldLoadComments = Boolean.FALSE;
                    } else {
                        activity3.shouldLoadComments = Boolean.TRUE;
                    }
                } catch (Exception e) {
                    activity3.shouldLoadComments = Boolean.TRUE;
                }
                // This connectivity check runs last and can only turn loading off, keeping the age
                // check's decision when online.
                if (!LocaleUtils2.isConnected(activity3.getActivityContext())) {
                    activity3.shouldLoadComments = Boolean.FALSE;
                }
                return;
            }
            case 24: {
                PolicyCenterActivity refresh = (PolicyCenterActivity) this.target;
                // lastNotified stays TRUE while the ticket load runs and is reset to FALSE by the
                // post step.
                refresh.progressBar.setVisibility(View.VISIBLE);
                refresh.emptyView.setVisibility(View.GONE);
                refresh.lastNotified = Boolean.TRUE;
                refresh.swipeRefresh.setRefreshing(true);
                return;
            }
            case 26: {
                PostsActivity refresh = (PostsActivity) this.target;
                // Hides both the error and the empty panel up front, since the post step shows at
                // most one of them.
                refresh.progressBar.setVisibility(View.VISIBLE);
                refresh.errorView.setVisibility(View.GONE);
                refresh.emptyPanel.setVisibility(View.GONE);
                // Emptying the cache lets the background step's addAll build a fresh list, which
                // the post step then appends to the screen.
                refresh.cachedItems.clear();
            } // fallthrough
            case 25:
                return;
            case 27:
                ((ProfileActivity) this.target).loading = Boolean.TRUE;
                return;
            case 28: // the username is read on the UI thread before the check runs
                this.result = ((Profile_Details_Activity) this.target).usernameInput.getText().toString();
                return;
            case 29:
                // The progress bar is shown inside a try, so a fragment without that view still
                // goes on to sign in.
                try {
                    ((RegisterFragment) this.target).progressBar.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Each branch stores its output for the post step; the value returned here is the post
        // step's parameter, which only kinds 8, 9 and 19 set.
        switch (this.kind) {
            case 0: {
                BottomBarActivity activity4 = (BottomBarActivity) this.target;
                try {
                    // The dashboard answer is a map of extras; each count below sits in its own
                    // try, so a missing or non-Integer key keeps that count's previous value and
                    // the others are still read.
                    activity4.extras = ServerApi.getDashboard(activity4);
                } catch (Exception ignored) {
                }
                try {
                    // The server keys map onto the counts as notifications to wall, messages to
                    // feed, friends to reels and tickets to explore.
                    activity4.pendingWallCount = (Integer) activity4.extras.get("notifications");
                } catch (Exception ignored) {
                }
                try {
                    activity4.pendingFeedCount = (Integer) activity4.extras.get("messages");
                } catch (Exception ignored) {
                }
                try {
                    activity4.pendingReelsCount = (Integer) activity4.extras.get("friends");
                } catch (Exception ignored) {
                }
                try {
                    activity4.pendingExploreCount = (Integer) activity4.extras.get("tickets");
                } catch (Exception ignored) {
                }
                try {
                    Integer mu = (Integer) activity4.extras.get("unreadroommsg");
                    mu.intValue();
                } catch (Exception ignored) {
                }
                return null;
            }
            case 1: {
                CityActivity c = (CityActivity) this.target;
                try {
                    ((ArrayList) this.result).addAll(ServerApi.fetchCityNews(
                            c, new ArrayList<News>(), c.city, Boolean.TRUE, c.pageKey));
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                return null;
            }
            case 2: {
                CityHubActivity c2 = (CityHubActivity) this.target;
                try {
                    // Stores the hub stats object, which the post step reads for the latest time
                    // and today's count; it stays null when the call throws.
                    this.result = ServerApi.getCityHub(c2, c2.city.getId(), c2.section, null, new ArrayList<News>());
                } catch (Exception ignored) {
                }
                return null;
            }
            case 3: {
                DashboardActivity d = (DashboardActivity) this.target;
                try {
                    // The fetch uses the current tab, the spare items already loaded and the ad
                    // lock, and the post step merges the returned list.
                    ArrayList loaded = ServerApi.loadNewsList(d, d.currentTab, d.spareFeedItems, d.lockOvrelayAds, d.selectedTab);
                    this.result = loaded;
                    // feedPosition is lowered before its value is taken, so the cache writer
                    // receives the decremented number as its remaining count.
                    d.feedPosition--;
                    int feedMode = d.getFeedType();
                    int remaining = d.feedPosition;
                    // The writer gets its own copy of the loaded list, so the post step's later
                    // merging can't change the list it saves.
                    ArrayList persistSnapshot = new ArrayList(loaded);
                    Context applicationContext = d.getApplicationContext();
                    // The cache write runs on the shared background executor, outside this task,
                    // so saving to the cache never holds up the post step.
                    BackgroundTasks.backgroundExecutor.execute(new FeedCacheWriter(
                            applicationContext, persistSnapshot, feedMode, remaining, 1));
                } catch (Exception ignored) {
                }
                return null;
            }
            case 4: {
                DeepActivity dp = (DeepActivity) this.target;
                try {
                    // result carries the City from the deep link in; the city the server returns
                    // replaces dp.city, which the post step saves and opens.
                    dp.city = ServerApi.fetchCityById((City) this.result);
                } catch (Exception ignored) {
                }
                return null;
            }
            case 5: {
                DeepActivity dp2 = (DeepActivity) this.target;
                try {
                    // Same as kind 4, but the city id comes from the local city of the News item
                    // held in result, which the post step still needs for the intent.
                    dp2.city = ServerApi.fetchCityById(((News) this.result).getLocal());
                } catch (Exception ignored) {
                }
                return null;
            }
            case 6: {
                DetailsMatchFragment frag = (DetailsMatchFragment) this.target;
                try {
                    // Replaces result with the match events for the game; if the fetch throws,
                    // result keeps the value it had from construction.
                    this.result = ServerApi.fetchMatchEvents(frag.getActivity(), frag.news.getGame());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            case 7: {
                DetailsTicketActivity tkt = (DetailsTicketActivity) this.target;
                try {
                    this.result = ServerApi.fetchTicketMessages(tkt, tkt.ticket.getId());
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                return null;
            }
            case 8: { // leaves the chat room
                DialogueChatMemberMenuFragment f = (DialogueChatMemberMenuFragment) this.target;
                boolean finished = false;
                // The room id and the user's private key both go into the JSON body as strings.
                int i = f.roomId;
                String token = User.loadCurrentUser(f.getContext()).getPrivatekey();
                HttpUrl.Builder urlBuilder2 = new HttpUrl.Builder();
                urlBuilder2.scheme("https");
                urlBuilder2.addPathSegments("data/gen03/v13/members/leaveRoom.php");
                urlBuilder2.host("read.newsapp.example");
                String authr2 = urlBuilder2.toString();
                JSONObject ht2 = new JSONObject();
                try {
                    ht2.put("token", String.valueOf(token));
                    ht2.put("groupId", String.valueOf(i));
                } catch (JSONException jsonException3) {
                }
                try {
                    // The server answer must parse to exactly 1 to count as left; any other
                    // number, or a non-numeric answer that throws, leaves finished false.
                    if (Integer.parseInt(ServerApi.postServerData(authr2, ht2, Boolean.FALSE, 20)) == 1) {
                        finished = true;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // The boxed Boolean returned here becomes the post step's parameter, which decides
                // whether the screen is closed.
                return finished;
            }
            case 9: {
                // The varargs params are cast to join requests, and only the first one is sent;
                // its response becomes the post step's parameter.
                RoomJoinRequest[] requests = (RoomJoinRequest[]) params;
                return RoomApi.createRoomJoinRequest(requests[0]);
            }
            case 10: {
                DisableNotifPostReceiver r = (DisableNotifPostReceiver) this.target;
                try {
                    User u = r.user;
                    // The Context this call needs comes from result, so this kind must be built
                    // with a Context as its result.
                    ServerApi.followUser(0, (Context) this.result, u);
                } catch (Exception ignored) {
                }
                return null;
            }
            case 11: { // turns the current location into a city
                Favorite_locale f2 = (Favorite_locale) this.target;
                Location l3 = f2.currentLocation;
                // Reverse geocoding asks for at most one address near the current location, in the
                // device's default locale.
                Geocoder coder = new Geocoder(f2, Locale.getDefault());
                List<Address> locationResults = null;
                boolean loaded = false;
                try {
                    locationResults = coder.getFromLocation(l3.getLatitude(), l3.getLongitude(), 1);
                    // Loaded is set only for a non-null, non-empty result list; an IOException or
                    // an empty answer leaves result null below.
                    if (locationResults != null && locationResults.size() > 0) {
                        loaded = true;
                    }
                } catch (IOException e3) {
                }
                if (loaded) {
                    Address userAddress = locationResults.get(0);
                    City c5 = new City();
                    // Locality, admin area, country name and code, and sub-admin area become the
                    // City fields; the coordinates are kept as strings.
                    c5.setName(userAddress.getLocality());
                    c5.setState(userAddress.getAdminArea());
                    c5.setCountryLongName(userAddress.getCountryName());
                    c5.setCountryShortName(userAddress.getCountryCode());
                    c5.setRegion(userAddress.getSubAdminArea());
                    try {
                        c5.setLatitude(String.valueOf(l3.getLatitude()));
                        c5.setLongitude(String.valueOf(l3.getLongitude()));
                    } catch (Exception e6) {
                    }
                    this.result = c5;
                } else {
                    this.result = null;
                }
                try {
                    // If result is null, the getCountryShortName call throws and the catch keeps
                    // null. Otherwise the server's city replaces the geocoded one only when
                    // isCityChanged says the country differs from the saved city.
                    City resolved = (City) this.result;
                    String country = resolved.getCountryShortName();
                    if (LocaleUtils2.isCityChanged(f2, LocaleUtils2.getSavedCity(f2), country)) {
                        this.result = ServerApi.fetchCityByLocation(f2, (City) this.result);
                    }
                } catch (Exception ignored) {
                }
                return null;
            }
            case 12: {
                LiveTextMatchFragment frag = (LiveTextMatchFragment) this.target;
                try {
                    this.result = ServerApi.loadLiveText(frag.getActivity(), frag.news.getGame());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            case 13: {
                LocationCalltoActionActivity act = (LocationCalltoActionActivity) this.target;
                Location l3 = act.currentLocation;
                Geocoder coder = new Geocoder(act, Locale.getDefault());
                List<Address> locationResults = null;
                boolean loaded = false;
                try {
                    // The same reverse geocoding as kind 11, but the geocoded City is kept as it
                    // is, with no server lookup.
                    locationResults = coder.getFromLocation(l3.getLatitude(), l3.getLongitude(), 1);
                    if (locationResults != null && locationResults.size() > 0) {
                        loaded = true;
                    }
                } catch (IOException e3) {
                }
                if (loaded) {
                    Address userAddress2 = locationResults.get(0);
                    City hereCity = new City();
                    hereCity.setName(userAddress2.getLocality());
                    hereCity.setState(userAddress2.getAdminArea());
                    hereCity.setCountryLongName(userAddress2.getCountryName());
                    hereCity.setCountryShortName(userAddress2.getCountryCode());
                    hereCity.setRegion(userAddress2.getSubAdminArea());
                    try {
                        hereCity.setLatitude(String.valueOf(l3.getLatitude()));
                        hereCity.setLongitude(String.valueOf(l3.getLongitude()));
                    } catch (Exception e7) {
                    }
                    this.result = hereCity;
                } else {
                    this.result = null;
                }
                return null;
            }
            case 14: {
                MessagingActivity m = (MessagingActivity) this.target;
                try {
                    // The send returns a code that is handed to AppDispatchRunnable on the UI
                    // thread; the post step for this kind does nothing, so that runnable is where
                    // the outcome shows.
                    int code = ServerApi.sendMessage(m.peer, (String) this.result, m, m.imageUrl,
                            m.microTime);
                    m.runOnUiThread(new Thread(new AppDispatchRunnable(this, code, 3)));
                } catch (Exception e11) {
                }
                return null;
            }
            case 15: {
                try {
                    ((ArrayList) this.result).addAll(
                            ServerApi.getSearchLog((MultiSearchACtivity) this.target));
                } catch (Exception ignored) {
                }
                return null;
            }
            case 16: {
                MyCommentsActivity c5 = (MyCommentsActivity) this.target;
                try {
                    // A further page of commented news goes into result, and the post step merges
                    // it when it is non-null.
                    this.result = ServerApi.fetchCommentedNews(c5, c5.currentUser);
                } catch (Exception ignored) {
                }
                return null;
            }
            case 17: {
                MyCommentsActivity c6 = (MyCommentsActivity) this.target;
                try {
                    // The refresh replaces drafts outright; on failure drafts keep what the pre
                    // step left, an empty list, and the TRUE flag makes the post step show the
                    // error state.
                    c6.drafts = ServerApi.fetchCommentedNews(c6, c6.currentUser);
                } catch (Exception e2) {
                    this.result = Boolean.TRUE;
                    e2.printStackTrace();
                }
                return null;
            }
            case 18: {
                MyPostsActivity mp = (MyPostsActivity) this.target;
                try {
                    // Posts are appended to the screen's list here, so the post step only has to
                    // notify the adapter and choose the empty or error message.
                    mp.posts.addAll(ServerApi.loadMyPosts(mp, mp.posts));
                } catch (Exception e3) {
                    this.result = Boolean.TRUE;
                }
                return null;
            }
            case 19: { // makes the picked video readable as a file, copying it into the cache if needed
                Context np = (NewPostActivity) this.target;
                Uri uri = (Uri) this.result;
                File outFile = null;
                if (uri != null) {
                    // Copies always go to the same cache file, opened without append, so each pick
                    // overwrites the previous copy.
                    File destFile = new File(np.getCacheDir(), "picked_video.mp4");
                    InputStream in = null;
                    OutputStream outputStreamOpen = null;
                    try {
                        File sourceFile;
                        // A readable file-scheme Uri is used in place; any other scheme, or an
                        // unreadable file, is streamed through the content resolver.
                        if ("file".equals(uri.getScheme()) && (sourceFile = new File(uri.getPath())).canRead()) {
                            outFile = sourceFile;
                        } else {
                            in = np.getContentResolver().openInputStream(uri);
                            if (in != null) {
                                outputStreamOpen = new FileOutputStream(destFile, false);
                                // The stream is copied in 64 KiB chunks until read returns -1 at
                                // end of stream.
                                byte[] buffer = new byte[64 * 1024];
                                while (true) {
                                    int read = in.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    outputStreamOpen.write(buffer, 0, read);
                                }
                                outputStreamOpen.flush();
                                // A copy of zero bytes is not accepted, so outFile stays null and
                                // the step returns an empty path.
                                if (destFile.length() > 0) {
                                    outFile = destFile;
                                }
                            }
                        }
                    } catch (Exception e5) {
                        // On any failure the partial copy is deleted, so a later pick never finds
                        // half a file under that name.
                        try {
                            destFile.delete();
                        } catch (Exception ignored) {
                        }
                    } finally {
                        // Both streams are closed whether the copy succeeded or failed.
                        FileUtils.closeQuietly(in);
                        FileUtils.closeQuietly(outputStreamOpen);
                    }
                }
                // Returns the absolute path, or an empty string when nothing usable was produced;
                // the post step treats empty as an unsupported format.
                return outFile != null ? outFile.getAbsolutePath() : "";
            }
            case 20: {
                NewsSourceActivityGo s = (NewsSourceActivityGo) this.target;
                try {
                    // Fetches the current page of the source's news for the screen's city into
                    // result; the post step appends it when non-null.
                    this.result = ServerApi.fetchSourceNews(s, s.source, s.page, s.city.getId());
                } catch (Exception ignored) {
                }
                return null;
            }
            case 21: {
                NewsSourceActivityGo s3 = (NewsSourceActivityGo) this.target;
                try {
                    // The refresh stores its list in refreshedNews rather than result, because
                    // result holds the error flag the post step checks.
                    s3.refreshedNews = ServerApi.fetchSourceNews(s3, s3.source, s3.page, s3.city.getId());
                } catch (Exception e) {
                    this.result = Boolean.TRUE;
                }
                return null;
            }
            case 22: {
                NewsTopicActivity np2 = (NewsTopicActivity) this.target;
                try {
                    // Topic news is fetched for the current page and the country code of the
                    // screen's city.
                    this.result = ServerApi.fetchTopicNews(np2, np2.topic, np2.page, np2.city.getCountryShortName());
                } catch (Exception ignored) {
                }
                return null;
            }
            case 23: {
                NewsVideoActivity v = (NewsVideoActivity) this.target;
                try {
                    // Follows the pre step's decision; when loading is off, an empty list takes
                    // the place of comments so the post step still runs its display path.
                    if (v.shouldLoadComments) {
                        this.result = ServerApi.loadNewsComments(
                                v.news.getId(), v.getActivityContext(), v.liveMode, v.commentSort);
                    } else {
                        this.result = new ArrayList<Comment>();
                    }
                } catch (Exception ignored) {
                }
                return null;
            }
            case 24: {
                PolicyCenterActivity pact2 = (PolicyCenterActivity) this.target;
                try {
                    // Tickets are appended straight to the screen's items; a failure sets the
                    // error flag instead.
                    pact2.items.addAll(ServerApi.getTickets(pact2, pact2.items));
                } catch (Exception e4) {
                    this.result = Boolean.TRUE;
                    e4.printStackTrace();
                }
                return null;
            }
            case 25: {
                PostsActivity ps2 = (PostsActivity) this.target;
                try {
                    // The paging load passes the cached items so the server can continue after
                    // them; the post step adds the page to the cache and to the screen.
                    this.result = ServerApi.getPostNewsList(ps2, ps2.cachedItems);
                } catch (Exception ignored) {
                }
                return null;
            }
            case 26: {
                PostsActivity ps = (PostsActivity) this.target;
                try {
                    // The refresh rebuilds cachedItems, which the pre step emptied; if the fetch
                    // throws, the flag is set and the cache stays empty.
                    ps.cachedItems.addAll(ServerApi.getPostNewsList(ps, ps.cachedItems));
                } catch (Exception e7) {
                    e7.printStackTrace();
                    this.result = Boolean.TRUE;
                }
                return null;
            }
            case 27: {
                ProfileActivity p2 = (ProfileActivity) this.target;
                try {
                    ArrayList loaded = p2.posts;
                    // Fetches the profile's news by user name, passing the posts already shown so
                    // the server can continue after them.
                    this.result = ServerApi.fetchProfileNews(p2, p2.user.getName(), loaded);
                } catch (Exception ignored) {
                }
                return null;
            }
            case 28: {
                try {
                    Profile_Details_Activity pd = (Profile_Details_Activity) this.target;
                    String username2 = (String) this.result;
                    // usernameStatus keeps the server's answer as text; the post step blocks
                    // saving when it is "1" or "bad".
                    pd.usernameStatus = String.valueOf(ServerApi.checkUsernameExists(username2,
                            User.loadCurrentUser(pd).getPrivatekey()));
                } catch (Exception ignored) {
                }
                return null;
            }
            default: {
                // Any kind without its own case, 29 among them, signs the fragment's current user
                // in.
                RegisterFragment reg = (RegisterFragment) this.target;
                try {
                    ServerApi.logUserIn(reg.getActivity(), reg.currentUser);
                } catch (Exception ignored) {
                }
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // pendingCount stays 0 if the sum below throws, which also keeps the badges unchanged and
        // lets the stale-badge reset run.
        int pendingCount = 0;
        switch (this.kind) {
            case 0: {
                BottomBarActivity activity = (BottomBarActivity) this.target;
                activity.setLoadingState(true);
                ArrayList newArray = activity.pendingItems;
                activity.refreshCurrentTab();
                try {
                    newArray.clear();
                    // The video list replaces pendingItems only if the extras hold a News under
                    // "videos"; otherwise the old items are already cleared or kept, depending on
                    // where it threw.
                    newArray.addAll(((News) activity.extras.get("videos")).getVideos());
                } catch (Exception ignored) {
                }
                boolean countsReady = false;
                try {
                    // The menu badge counts feed, wall and explore only; the reels count is left
                    // out.
                    pendingCount = activity.pendingFeedCount + activity.pendingWallCount + activity.pendingExploreCount;
                    countsReady = true;
                } catch (Exception e2) {
                }
                if (countsReady) {
                    int totalBadge = pendingCount;
                    // Counts of 60, 50 and 10 give 120, shown as 99; visibility below still tests
                    // the unclamped total.
                    if (totalBadge > 99) {
                        totalBadge = 99;
                    }
                    try {
                        activity.menuBadgeView.setText(String.valueOf(totalBadge));
                    } catch (Exception ignored) {
                    }
                    try {
                        // The shared unread count is forced to 0 while the notification screen
                        // itself is open, and holds the wall count everywhere else.
                        BottomBarActivity.unreadCount = activity instanceof NotificationActivity ? 0 : activity.pendingWallCount;
                        activity.updateUnreadBadge();
                        activity.notificationBadgeView.setText(String.valueOf(activity.pendingWallCount));
                        if (activity.pendingWallCount > 0) {
                            activity.notificationBadgeView.setVisibility(View.VISIBLE);
                        } else {
                            activity.notificationBadgeView.setVisibility(View.GONE);
                        }
                        try {
                            if (pendingCount > 0) {
                                activity.menuBadgeView.setVisibility(View.VISIBLE);
                            } else {
                                activity.menuBadgeView.setVisibility(View.GONE);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            ((Integer) activity.extras.get("unreadroommsg")).intValue();
                        } catch (Exception ignored) {
                        }
                    } catch (Exception ignored) {
                    }
                }
                try {
                    RecyclerView drawerRecycler = activity.findViewById(R.id.drawerList);
                    // The drawer is rebuilt with a one-column vertical layout and a new adapter
                    // that gets the three counts.
                    drawerRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                    MenuAdapter adapter = new MenuAdapter(activity,
                            activity.pendingFeedCount, activity.pendingWallCount, activity.pendingExploreCount);
                    drawerRecycler.setAdapter(adapter);
                } catch (Exception e6) {
                }
                try {
                    // When result holds a pop_menu, the menu takes the counts and refreshes; for
                    // any other result the cast throws and this step is skipped.
                    pop_menu premium = (pop_menu) this.result;
                    premium.sortOrder = activity.pendingWallCount;
                    premium.filterType = activity.pendingFeedCount;
                    premium.viewMode = activity.pendingExploreCount;
                    premium.adapter.notifyDataSetChanged();
                } catch (Exception e8) {
                }
                // With nothing pending, the badge reset helper runs; a total above zero leaves the
                // badge as set above.
                if (pendingCount <= 0) {
                    CompatHelper.resetBadgeIfStale(activity);
                }
                // The extras reach the activity last, after every badge and list above has been
                // updated.
                activity.onExtrasReceived(activity.extras);
                return;
            }
            case 1: {
                CityActivity c = (CityActivity) this.target;
                ArrayList dataL = c.newsList;
                // The new page is appended to the list the pre step cleared, and the adapter is
                // told before the empty check.
                dataL.addAll((ArrayList) this.result);
                c.newsAdapter.notifyDataSetChanged();
                c.swipeRefresh.setRefreshing(false);
                // Grids of more than one column get a grid-based scroll listener; a single column
                // gets the linear one.
                if (c.columnCount > 1) {
                    c.recyclerView.addOnScrollListener(new ActivityCallbackTask(this, c.gridLayoutManager, 0));
                } else {
                    c.recyclerView.addOnScrollListener(new RecyclerScrollListener2(this, c.linearLayoutManager, 0));
                }
                // The empty view is only ever shown here; the pre step already hid it, so a
                // non-empty result leaves it hidden.
                if (dataL.size() == 0) {
                    c.emptyView.setVisibility(View.VISIBLE);
                }
                c.loading = false;
                c.progressView.setVisibility(View.GONE);
                return;
            }
            case 2: { // shows how many news arrived since the last visit
                CityHubActivity c2 = (CityHubActivity) this.target;
                if (!c2.isFinishing()) {
                    // stats is null when the hub fetch failed, and then no hint is shown.
                    JSONObject stats = (JSONObject) this.result;
                    if (stats != null) {
                        long latest = stats.optLong("latest");
                        int totalCount = stats.optInt("today");
                        // Today's count minus the items already seen, never below 1: 12 today with
                        // 9 seen gives 3; 12 with 15 seen gives 1.
                        int newCount = Math.max(1, totalCount - c2.seenToday);
                        // The hint appears only when the newest item is later than the last
                        // recorded visit.
                        if (latest > c2.lastSeenTime) {
                            TextView hint = c2.findViewById(R.id.hint_text);
                            hint.setText(c2.getResources().getQuantityString(R.plurals.hub_new_news_hint, newCount, newCount));
                            hint.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
            case 3: {
                DashboardActivity d2 = (DashboardActivity) this.target;
                ArrayList liList = d2.displayFeedbackup;
                // A copy of the display list made before merging is the old side of the diff and
                // gives the position of the debate card.
                ArrayList oldList = new ArrayList(liList);
                boolean isAllList = true;
                try {
                    // Fetched items join the spare list and are merged into the display list,
                    // which liList refers to.
                    d2.spareFeedItems.addAll((ArrayList) this.result);
                    DashboardActivity.mergeFetchedNews(d2, (ArrayList) this.result, false);
                } catch (Exception ignored) {
                }
                if (d2.pageNumber == 1) {
                    // on the first page the matches row goes at position 9, unless one is there already
                    try {
                        // With fewer than 10 rows, get(9) throws and nothing is inserted; a row of
                        // view type 2025 at index 9 marks the slot as taken.
                        News newstm = (News) liList.get(9);
                        if (newstm.getViewType() == 2025) {
                            isAllList = false;
                        }
                        if (isAllList) {
                            News game = (News) d2.extras.get("matchs");
                            // Requires more than 9 rows and at least one match before the matches
                            // row goes in at index 9.
                            if (liList.size() > 9 && game.getMatchs().size() > 0 && isAllList) {
                                liList.add(9, News.ofMatches(game));
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                try {
                    if (DashboardActivity.dailyDebate != null
                            && DashboardActivity.lastDebateKey.equals(d2.buildDebateKey())) {
                        // The debate card goes two rows past the old end: with 20 rows before the
                        // merge it is placed at 22. It appears only when the saved debate key
                        // equals the current one.
                        d2.insertDebateCard(oldList.size() + 2, false);
                    }
                } catch (Exception ignored) {
                }
                d2.progressBar.setVisibility(View.GONE);
                try {
                    // A diff between the old snapshot and the merged list drives the adapter
                    // updates; if that throws, a full refresh is the fallback.
                    FeedRowBinders.dispatchDiff(d2.dynamicGridAdapter, oldList, liList);
                } catch (Exception e9) {
                    try {
                        d2.dynamicGridAdapter.notifyDataSetChanged();
                    } catch (Exception ignored) {
                    }
                }
                d2.loading = Boolean.FALSE;
                return;
            }
            case 4: {
                DeepActivity dp = (DeepActivity) this.target;
                // The fetched city is saved and refreshed before the city screen opens, so that
                // screen finds it stored.
                AppDatabase.saveCity(dp, dp.city);
                try {
                    ServerApi.refreshCity(dp, dp.city);
                } catch (Exception ignored) {
                }
                try {
                    Intent intent = new Intent(dp, CityActivity.class);
                    intent.putExtra("city", dp.city);
                    intent.putExtra("deep", "ok");
                    dp.startActivity(intent);
                    // If opening the city screen throws, the dashboard opens instead, so the deep
                    // link still lands somewhere.
                    dp.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } catch (Exception e6) {
                    dp.openDashboard();
                }
                return;
            }
            case 5: {
                DeepActivity dp2 = (DeepActivity) this.target;
                AppDatabase.saveCity(dp2, dp2.city);
                try {
                    ServerApi.refreshCity(dp2, dp2.city);
                } catch (Exception ignored) {
                }
                try {
                    // The news item from result and the fetched city both go into the reader
                    // intent; deferred deep links add their own flag.
                    Intent intent2 = new Intent(dp2.getApplicationContext(), ReadNewsActivity.class);
                    intent2.putExtra("news", (News) this.result);
                    intent2.putExtra("city", dp2.city);
                    intent2.putExtra("deep", "ok");
                    if (dp2.deferredDeepLink != null) {
                        intent2.putExtra("deferredDeepLink", "ok");
                    }
                    dp2.startActivity(intent2);
                    dp2.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } catch (Exception ignored) {
                }
                return;
            }
            case 6: {
                DetailsMatchFragment frag = (DetailsMatchFragment) this.target;
                ArrayList array2 = frag.items;
                ArrayList inputResult = (ArrayList) this.result;
                // A null result, from a failed fetch, adds nothing, and the empty view then
                // depends on whether the list is empty.
                if (inputResult != null) {
                    array2.addAll(inputResult);
                }
                if (array2.size() == 0) {
                    frag.emptyView.setVisibility(View.VISIBLE);
                } else {
                    frag.emptyView.setVisibility(View.GONE);
                }
                try {
                    frag.adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                return;
            }
            case 7: {
                DetailsTicketActivity tkt = (DetailsTicketActivity) this.target;
                ArrayList inpT = (ArrayList) this.result;
                // Messages are appended only when the fetch returned a list; the progress bar is
                // hidden either way.
                if (inpT != null) {
                    tkt.messages.addAll(inpT);
                }
                try {
                    tkt.messageAdapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                tkt.progressBar.setVisibility(View.GONE);
                // A new scroll listener is attached after each load.
                tkt.messageList.addOnScrollListener(new StaggeredSpanHelper(tkt.layoutManager, 7));
                return;
            }
            case 8:
                // The parameter is the Boolean the background step returned, while result holds
                // the activity whose back action closes the screen.
                if ((Boolean) result) {
                    ((androidx.fragment.app.FragmentActivity) this.result).onBackPressed();
                }
                return;
            case 9: {
                RoomJoinResponse receivedRoom = (RoomJoinResponse) result;
                DialogueSharedRoomFragment f = (DialogueSharedRoomFragment) this.target;
                // A null response leaves the sheet open; otherwise a public group opens its chat
                // with the joined room's id, and any other status just dismisses.
                if (receivedRoom != null) {
                    if (((Group) this.result).getGroupStatus() == GroupStatus.PUBLIC) {
                        Intent i5 = new Intent(f.getContext(), RoomChatMemberActivity.class);
                        i5.putExtra("Room ID", receivedRoom.getGroupId());
                        f.requireActivity().startActivity(i5);
                        f.requireActivity().getIntent().removeExtra("com.example.hmo.KEY_ISROOMSHARE"); // joined: My rooms shows the sheet no more
                        f.dismiss();
                    } else {
                        f.dismiss();
                    }
                }
                return;
            }
            case 10: {
                DisableNotifPostReceiver r2 = (DisableNotifPostReceiver) this.target;
                try {
                    // After the server call, the user is unfollowed locally and the status sync
                    // runs with the Context held in result.
                    AppDatabase.unfollowUser(r2.user);
                    Comment.syncUserStatus(-10, (Context) this.result, r2.user);
                } catch (Exception ignored) {
                }
                return;
            }
            case 11: {
                Favorite_locale f6 = (Favorite_locale) this.target;
                try {
                    City newCity = (City) this.result;
                    // A null City throws here and the query is skipped; focus is still requested,
                    // and the null then selects the location error below.
                    f6.searchView.setQuery(newCity.getName(), false);
                } catch (Exception ignored) {
                }
                try {
                    f6.searchView.requestFocus();
                } catch (Exception ignored) {
                }
                if (this.result == null) {
                    f6.showLocationError();
                } else {
                    f6.showIdle("");
                }
                return;
            }
            case 12: {
                LiveTextMatchFragment frag = (LiveTextMatchFragment) this.target;
                ArrayList array = frag.items;
                ArrayList inputResult = (ArrayList) this.result;
                if (inputResult != null) {
                    array.addAll(inputResult);
                }
                if (array.size() == 0) {
                    frag.emptyView.setVisibility(View.VISIBLE);
                }
                try {
                    frag.adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                frag.progressBar.setVisibility(View.GONE);
                return;
            }
            case 13: {
                LocationCalltoActionActivity act = (LocationCalltoActionActivity) this.target;
                try {
                    City userCity = (City) this.result;
                    // commit writes the name and coordinates synchronously; a null city throws
                    // before anything is written.
                    SharedPreferences.Editor hereCity = PreferenceManager.getDefaultSharedPreferences(act).edit();
                    hereCity.putString("here_cityName", userCity.getName());
                    hereCity.putString("here_latitude", userCity.getLatitude());
                    hereCity.putString("here_longitude", userCity.getLongitude());
                    hereCity.commit();
                } catch (Exception e3) {
                }
                // Both the city and the search view must be present before the query is filled in.
                if (((City) this.result) != null && act.searchView != null) {
                    act.searchView.setQuery(((City) this.result).getName(), false);
                    act.searchView.requestFocus();
                }
                try {
                    act.progressDialog.dismiss();
                } catch (Exception ignored) {
                }
                return;
            }
            case 14:
                // Nothing to do: the send's outcome was already posted to the UI thread during the
                // background step.
                return;
            case 15: {
                MultiSearchACtivity mul = (MultiSearchACtivity) this.target;
                ArrayList initList = mul.searchHistory;
                // History is replaced wholesale with the list the background step filled, which is
                // empty when the fetch failed.
                initList.clear();
                initList.addAll((ArrayList) this.result);
                try {
                    mul.historyAdapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                // The history header and the clear button are shown together and hidden together,
                // based only on whether any entry exists.
                if (initList.size() == 0) {
                    mul.historyHeader.setVisibility(View.GONE);
                    mul.clearHistoryButton.setVisibility(View.GONE);
                } else {
                    mul.historyHeader.setVisibility(View.VISIBLE);
                    mul.clearHistoryButton.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 16: {
                MyCommentsActivity c3 = (MyCommentsActivity) this.target;
                ArrayList innC = (ArrayList) this.result;
                if (innC != null) {
                    // Merging happens only for a fetched page; the loading flag is reset either
                    // way, so paging can be tried again.
                    MyCommentsActivity.mergeComments(c3, innC);
                }
                try {
                    c3.commentsAdapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                c3.loading = Boolean.FALSE;
                return;
            }
            case 17: {
                MyCommentsActivity c4 = (MyCommentsActivity) this.target;
                // Drafts are merged before the state is chosen, so a refresh that returned items
                // shows them even in the empty and error checks.
                MyCommentsActivity.mergeComments(c4, c4.drafts);
                try {
                    // The error flag takes priority over an empty result; only a successful,
                    // non-empty refresh reveals the list.
                    if ((Boolean) this.result) {
                        MyCommentsActivity.showEmpty(c4,
                                c4.getResources().getString(R.string.alert_problem_occured_title),
                                c4.getResources().getString(R.string.alert_problem_occured_text),
                                R.drawable.ic_tab_no_answer);
                    } else if (c4.drafts.size() == 0) {
                        MyCommentsActivity.showEmpty(c4,
                                c4.getResources().getString(R.string.alert_no_comment_yet),
                                c4.getResources().getString(R.string.alert_no_comment_yet_text),
                                R.drawable.ic_tab_no_comment);
                    } else {
                        c4.emptyView.setVisibility(View.GONE);
                        c4.commentsList.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e13) {
                }
                try {
                    c4.commentsAdapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                c4.progressBar.setVisibility(View.GONE);
                c4.loading = Boolean.FALSE;
                // A scroll listener is attached after the refresh, with mode 3, for loading more
                // pages.
                c4.commentsList.addOnScrollListener(new ActivityCallbackTask(this, c4.layoutManager, 3));
                return;
            }
            case 18: {
                MyPostsActivity mp = (MyPostsActivity) this.target;
                mp.postsAdapter.notifyDataSetChanged();
                mp.progressView.setVisibility(View.GONE);
                // On failure the error texts fill the empty view; otherwise an empty list gets the
                // write icon and the no-posts texts.
                if ((Boolean) this.result) {
                    mp.emptyTitle.setText(mp.getResources().getString(R.string.alert_no_posts_fetched));
                    mp.emptyText.setText(mp.getResources().getString(R.string.menu_compose));
                    mp.emptyView.setVisibility(View.VISIBLE);
                } else if (mp.posts.size() == 0) {
                    mp.emptyImage.setImageResource(R.drawable.ic_tab_write);
                    mp.emptyTitle.setText(mp.getResources().getString(R.string.alert_no_posts));
                    mp.emptyText.setText(mp.getResources().getString(R.string.alert_no_posts_text));
                    mp.emptyView.setVisibility(View.VISIBLE);
                }
                // The compose button and the scroll listener are attached only now that the first
                // load has ended.
                mp.composeButton.setOnClickListener(new ActionClickListener(this, 11));
                mp.postsList.addOnScrollListener(new ActivityCallbackTask(this, mp.layoutManager, 4));
                mp.loading = false;
                return;
            }
            case 19: {
                NewPostActivity np = (NewPostActivity) this.target;
                // The button is restored before the stale-pick check, so it works again even when
                // the result below is discarded.
                try {
                    np.postButton.setText(np.getResources().getString(R.string.generic_send));
                    np.postButton.setClickable(true);
                } catch (Exception e) {
                }
                String pathInfo = (String) result;
                // a newer pick replaced this one in the meantime
                if (!((Uri) this.result).equals(np.videoUri)) {
                    return;
                }
                // A usable path is kept for posting; an empty one clears the picked media and
                // shows the unsupported-format toast.
                if (pathInfo != null && !pathInfo.isEmpty()) {
                    np.videoPath = pathInfo;
                } else {
                    np.clearMedia();
                    LocaleUtils2.showToast(np, np.getResources().getString(R.string.generic_unsupported_format));
                }
                return;
            }
            case 20: {
                NewsSourceActivityGo s2 = (NewsSourceActivityGo) this.target;
                ArrayList inputList = (ArrayList) this.result;
                if (inputList != null) {
                    // A failed page, a null result, appends nothing, but loading is still reset so
                    // the next scroll can retry.
                    NewsSourceActivityGo.appendNews(s2, inputList);
                }
                try {
                    s2.newsAdapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                s2.loading = Boolean.FALSE;
                return;
            }
            case 21: {
                NewsSourceActivityGo s3 = (NewsSourceActivityGo) this.target;
                // The refreshed list is appended before the state is chosen, as in the comments
                // refresh.
                NewsSourceActivityGo.appendNews(s3, s3.refreshedNews);
                try {
                    if ((Boolean) this.result) {
                        NewsSourceActivityGo.showEmpty(s3,
                                s3.getResources().getString(R.string.alert_problem_occured_title),
                                s3.getResources().getString(R.string.alert_problem_occured_text),
                                R.drawable.ic_tab_no_answer);
                    } else if (s3.refreshedNews.size() == 0) {
                        NewsSourceActivityGo.showEmpty(s3,
                                s3.getResources().getString(R.string.news_source_no_entry),
                                s3.getResources().getString(R.string.news_source_no_entry_text),
                                R.drawable.ic_tab_no_write);
                    } else {
                        s3.emptyView.setVisibility(View.GONE);
                        s3.newsList.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e14) {
                }
                try {
                    s3.newsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                s3.progressView.setVisibility(View.GONE);
                s3.loading = Boolean.FALSE;
                s3.newsList.addOnScrollListener(new ActivityCallbackTask(this, s3.layoutManager, 5));
                return;
            }
            case 22: {
                NewsTopicActivity np2 = (NewsTopicActivity) this.target;
                ArrayList inputList2 = (ArrayList) this.result;
                if (inputList2 != null) {
                    NewsTopicActivity.appendNews(np2, inputList2);
                }
                try {
                    np2.newsAdapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                np2.isLoading = Boolean.FALSE;
                return;
            }
            case 23:
                // The comment display has its own method, which reads result rather than the
                // parameter.
                applyVideos(result);
                return;
            case 24: {
                PolicyCenterActivity pact = (PolicyCenterActivity) this.target;
                try {
                    // Error first, then an empty ticket list, otherwise the list is revealed; then
                    // the refresh spinner stops and lastNotified drops.
                    if ((Boolean) this.result) {
                        pact.showEmptyState(pact.getResources().getString(R.string.alert_problem_occured_title),
                                R.drawable.ic_wd_no_ticket,
                                pact.getResources().getString(R.string.alert_problem_occured_text));
                    } else if (pact.items.size() == 0) {
                        pact.showEmptyState(pact.getResources().getString(R.string.alert_no_policy_saved),
                                R.drawable.ic_wd_policy,
                                pact.getResources().getString(R.string.alert_no_policy_text));
                    } else {
                        pact.emptyView.setVisibility(View.GONE);
                        pact.recyclerView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
                try {
                    pact.adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                pact.progressBar.setVisibility(View.GONE);
                pact.lastNotified = Boolean.FALSE;
                pact.recyclerView.addOnScrollListener(new ActivityCallbackTask(this, pact.layoutManager, 8));
                pact.swipeRefresh.setRefreshing(false);
                return;
            }
            case 25: {
                PostsActivity ps2 = (PostsActivity) this.target;
                ArrayList lis4 = (ArrayList) this.result;
                if (lis4 != null) {
                    // The page joins the cache and is appended to the screen's list, and nothing
                    // happens when it is null.
                    ps2.cachedItems.addAll(lis4);
                    PostsActivity.appendNews(ps2, (ArrayList) this.result);
                }
                try {
                    // The recycled view pool is cleared before the adapter refresh, so rows are
                    // inflated anew instead of reused.
                    ps2.feedView.getRecycledViewPool().clear();
                } catch (Exception ignored) {
                }
                try {
                    ps2.feedAdapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                ps2.loading = Boolean.FALSE;
                return;
            }
            case 26: {
                PostsActivity ps = (PostsActivity) this.target;
                // The refresh's cache is appended to the screen before the error and empty checks.
                PostsActivity.appendNews(ps, ps.cachedItems);
                try {
                    ps.feedView.getRecycledViewPool().clear();
                } catch (Exception ignored) {
                }
                try {
                    ps.feedAdapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                // The error panel replaces both the posts and the empty panel; otherwise the empty
                // panel shows only when the screen has no posts.
                if ((Boolean) this.result) {
                    ps.emptyPanel.setVisibility(View.GONE);
                    ps.postsContainer.setVisibility(View.GONE);
                    String mes = ps.getResources().getString(R.string.alert_problem_occured_title);
                    String tit = ps.getResources().getString(R.string.alert_problem_occured_text);
                    ps.errorView.setVisibility(View.VISIBLE);
                    ps.errorMessage.setText(tit);
                    ps.errorTitle.setText(mes);
                    ps.errorIcon.setImageResource(R.drawable.ic_tab_no_answer);
                } else if (ps.posts.size() == 0) {
                    ps.errorView.setVisibility(View.GONE);
                    ps.postsContainer.setVisibility(View.GONE);
                    ps.emptyPanel.setVisibility(View.VISIBLE);
                }
                ps.progressBar.setVisibility(View.GONE);
                ps.swipeRefresh.setRefreshing(false);
                ps.loading = Boolean.FALSE;
                ps.feedView.addOnScrollListener(new ActivityCallbackTask(this, ps.layoutManager, 9));
                return;
            }
            case 27: {
                ProfileActivity p2 = (ProfileActivity) this.target;
                ArrayList list5 = (ArrayList) this.result;
                if (list5 != null) {
                    try {
                        // New items are appended only for a non-null page, and the adapter is
                        // refreshed either way.
                        ProfileActivity.appendNewsItems(p2, list5);
                    } catch (Exception ignored) {
                    }
                }
                try {
                    p2.feedAdapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                p2.loading = Boolean.FALSE;
                return;
            }
            case 28: { // validates the form and saves the profile
                Profile_Details_Activity pd = (Profile_Details_Activity) this.target;
                try {
                    // A checked box sets gender to 1; unchecked leaves whatever value gender
                    // already held.
                    if (pd.genderCheck.isChecked()) {
                        pd.gender = 1;
                    }
                    // Email is optional, but a non-empty one must match the platform's email
                    // pattern, or saving stops with an error on that field.
                    if (!(pd.emailInput.getText().toString().isEmpty())) {
                        String emAdress = pd.emailInput.getText().toString();
                        if (!Patterns.EMAIL_ADDRESS.matcher(emAdress).matches()) {
                            pd.emailInput.setError(pd.getResources().getString(R.string.profile_valid_email_required));
                            return;
                        }
                    }
                    // The bio may have at most 100 characters: 100 passes, 101 is rejected.
                    if (pd.bioInput.getText().length() > 100) {
                        pd.bioInput.setError(pd.getResources().getString(R.string.profile_bio_limit));
                        return;
                    }
                    // The username must be longer than two characters: "ab" is rejected, "abc"
                    // moves on.
                    if (pd.usernameInput.getText().toString().length() <= 2) {
                        pd.usernameInput.setError(pd.getResources().getString(R.string.generic_name_restrict));
                        return;
                    }
                    String userNmText = pd.usernameInput.getText().toString();
                    // Every character must lie outside the bracketed set, which includes digits,
                    // underscore and plus among its symbols: "anna" passes, "anna1" and "an_na"
                    // fail.
                    if (!Pattern.compile("^[^<>{}\"/|;:.,~!?@#$%^=&*\\]\\\\()\\[\u00bf\u00a7\u00ab\u00bb\u03c9\u2299\u00a4\u00b0\u2103\u2109\u20ac\u00a5\u00a3\u00a2\u00a1\u00ae\u00a90-9_+]*$",
                            Pattern.CASE_INSENSITIVE).matcher(userNmText).matches()) {
                        pd.usernameInput.setError(pd.getResources().getString(R.string.profile_invalid));
                        return;
                    }
                    // The status the background step stored decides the last two checks: "1" means
                    // the name is taken, "bad" means the check failed.
                    if (pd.usernameStatus.equals("1")) {
                        pd.usernameInput.setError(pd.getResources().getString(R.string.profile_username_exists));
                        return;
                    }
                    if (pd.usernameStatus.equals("bad")) {
                        pd.usernameInput.setError(pd.getResources().getString(R.string.profile_error_check_username));
                        return;
                    }
                    String city = pd.cityInput.getText().toString();
                    String userNm = pd.usernameInput.getText().toString();
                    int gender = pd.gender;
                    String bio = pd.bioInput.getText().toString();
                    String emailor = pd.emailInput.getText().toString();
                    String bio2 = pd.descriptionInput.getText().toString();
                    String phone = pd.phoneInput.getText().toString();
                    String web2 = pd.websiteInput.getText().toString();
                    String fName = pd.firstNameInput.getText().toString();
                    String job = pd.jobInput.getText().toString();
                    String lName = pd.lastNameInput.getText().toString();
                    String jobC = pd.companyInput.getText().toString();
                    String usernameKey = pd.userKey;
                    String token222 = pd.sessionToken;
                    // The update runs on its own thread with every form value; the code below does
                    // not wait for it.
                    ProfileUpdateThread updA2 = new ProfileUpdateThread(pd, city, userNm, bio, emailor, bio2, phone,
                            web2, fName, job, lName, jobC, usernameKey, token222, gender);
                    updA2.start();
                    User u221 = User.loadCurrentUser(pd);
                    // The stored user takes the new name at once and a sync starts, so the rest of
                    // the app sees the name before the server confirms it.
                    u221.setName(pd.usernameInput.getText().toString());
                    User.saveUserToPrefs(pd, u221);
                    ServerApi.startUserSync(pd, u221);
                    LocaleUtils2.showToast(pd, pd.getResources().getString(R.string.profile_updated));
                    try {
                        ((InputMethodManager) pd.getSystemService("input_method"))
                                .hideSoftInputFromWindow(pd.getWindow().getDecorView().getWindowToken(), 0);
                    } catch (Exception inpErr) {
                    }
                    // After the toast and hiding the keyboard, the dashboard opens and this screen
                    // finishes.
                    Intent i221 = new Intent((Context) pd, (Class<?>) DashboardActivity.class);
                    pd.startActivity(i221);
                    pd.finish();
                    return;
                } catch (Exception ep22) {
                    return;
                }
            }
            default: {
                // result holds the activity the fragment signs in from; the casts below each work
                // only for one kind of activity.
                Activity sa22 = (Activity) this.result;
                RegisterFragment reg = (RegisterFragment) this.target;
                // The signed-in state is set before the progress bar is hidden and the activity is
                // told.
                LocaleUtils2.setSignInState(reg.getActivity(), true);
                try {
                    reg.progressBar.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
                try {
                    ((SignInActivity) sa22).onSignedIn(reg.currentUser);
                } catch (Exception ignored) {
                }
                // The sign-up event is recorded only while no sign-up tracking entry exists for
                // 10.
                if (!AppDatabase.hasTrackingSignUp(10)) {
                    String pf22 = LocaleUtils2.getEventPrefix(reg.getActivity());
                    LocaleUtils2.recordEvent(10, pf22 + "_success_sign_up_register");
                }
                try {
                    // Only an email-verification activity opens the dashboard here; any other
                    // activity makes the cast throw and skips this step.
                    SignUpEmailVerificationActivity su22 = (SignUpEmailVerificationActivity) sa22;
                    Intent nt22 = new Intent((Context) su22, (Class<?>) DashboardActivity.class);
                    su22.startActivity(nt22);
                } catch (Exception ignored) {
                }
                try {
                    reg.dismiss();
                } catch (Exception ignored) {
                }
                return;
            }
        }
    }

    /** Shows the loaded comments of a video news and refreshes everything that depends on them. */
    private void applyVideos(Object result) {
        // Reads the comment list from result; a null result skips the rebuild but still runs the
        // display steps below.
        NewsVideoActivity activity = (NewsVideoActivity) this.target;
        ArrayList comments = (ArrayList) this.result;
        if (comments != null) {
            try {
                // Every derived collection is emptied before the loop, so repeated loads never add
                // the same comment twice.
                activity.loadedComments = comments;
                activity.totalComments = comments.size();
                activity.targetComment = null;
                activity.filteredComments.clear();
                activity.relevantComments.clear();
                activity.extraComments.clear();
                activity.news.getComments().clear();
                activity.commenters.clear();
                ArrayList loaded = activity.loadedComments;
                int size = loaded.size();
                int commentersAdded = 0;
                for (int index = 0; index < size; index++) {
                    Comment comment = (Comment) loaded.get(index);
                    // up to five distinct commenters with a picture and a name
                    if (commentersAdded < 5) {
                        try {
                            if (!activity.commenters.contains(comment.getUser())
                                    && comment.getUser().getPhoto() != null
                                    && !comment.getUser().getName().isEmpty()) {
                                activity.commenters.add(comment.getUser());
                                commentersAdded++;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // Top-level comments, with subcomment 0, go into the news's own list; replies
                    // are attached to their parent through addReply.
                    if (comment.getSubcomment() == 0) {
                        try {
                            // The targeted comment is held apart and skips the filter, but is
                            // still added to the news's comments below.
                            if (comment.getId() == activity.targetCommentId) {
                                activity.targetComment = comment;
                            } else if (!activity.commentFilter.getEntries().isEmpty()) {
                                boolean matches = NewsVideoActivity.matchesFilter(activity.commentFilter, comment);
                                try {
                                    if (matches) {
                                        activity.filteredComments.add(comment);
                                    } else if (activity.isRelevant(comment)) {
                                        activity.relevantComments.add(comment);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        activity.news.getComments().add(comment);
                    } else {
                        NewsVideoActivity.addReply(activity, comment);
                    }
                }
                // After sorting, the highest top-level id is kept: top-level ids 5, 12 and 9 give
                // lastCommentId 12, whatever their order.
                NewsVideoActivity.sortComments(activity);
                ArrayList sorted = activity.loadedComments;
                int sortedSize = sorted.size();
                int lastId = 0;
                for (int index = 0; index < sortedSize; index++) {
                    Comment comment = (Comment) sorted.get(index);
                    if (comment.getSubcomment() == 0 && comment.getId() > lastId) {
                        lastId = comment.getId();
                    }
                }
                activity.lastCommentId = lastId;
            } catch (Exception ignored) {
            }
        }
        try {
            activity.commentersList.setVisibility(View.VISIBLE);
            // The commenters row scrolls horizontally and gets a new adapter over the collected
            // users.
            LinearLayoutManager manager = new LinearLayoutManager(activity.getActivityContext(), LinearLayoutManager.HORIZONTAL, false);
            activity.commentersList.setLayoutManager(manager);
            activity.commentersAdapter = new ContentListAdapter(activity.commenters, activity.getActivityContext(),
                    null, 1, null, null, null, null, null, null);
            activity.commentersList.setAdapter(activity.commentersAdapter);
        } catch (Exception ignored) {
        }
        // The comment input is anchored under the header, or under the empty view when there are
        // no comments.
        View anchor = activity.commentsHeader;
        try {
            activity.showCommentCount(activity.news.getComments().size());
        } catch (Exception ignored) {
        }
        try {
            // The total shown is the larger of the loaded count and the top-level count.
            activity.updateCommentTotal(Math.max(activity.totalComments, activity.news.getComments().size()));
        } catch (Exception ignored) {
        }
        try {
            if (activity.news.getComments().size() > 0) {
                activity.commentCountText.setText(LocaleUtils2.formatCount(Integer.valueOf(activity.totalComments)));
                activity.commentCountBadge.setText(LocaleUtils2.formatCount(Integer.valueOf(activity.totalComments)));
                activity.commentCountText.setVisibility(View.VISIBLE);
                activity.commentsHeader.setVisibility(View.VISIBLE);
                activity.emptyCommentsView.setVisibility(View.GONE);
                // The more label and the badge appear only above 99 top-level comments: 100 shows
                // them, 99 does not.
                if (activity.news.getComments().size() > 99) {
                    activity.moreCommentsLabel.setVisibility(View.VISIBLE);
                    activity.commentCountBadge.setVisibility(View.VISIBLE);
                }
            } else {
                activity.commentCountText.setVisibility(View.GONE);
                activity.commentCountBadge.setVisibility(View.GONE);
                activity.moreCommentsLabel.setVisibility(View.GONE);
                activity.commentsHeader.setVisibility(View.GONE);
                activity.emptyCommentsView.setVisibility(View.VISIBLE);
                anchor = activity.emptyCommentsView;
            }
            // The input is shown when commenting isn't marked as true in the news's state, or when
            // the screen was asked to open comments.
            if (!LocaleUtils2.isTrue(activity.news.getCommentsState()) || activity.openComments.equals("true")) {
                NewsVideoActivity.showCommentInput(activity, anchor);
            }
        } catch (Exception ignored) {
        }
        try {
            // The snapshot is rebuilt from the news's comments before rendering.
            activity.commentsSnapshot.clear();
            activity.commentsSnapshot.addAll(activity.news.getComments());
            NewsVideoActivity.renderComments(activity, false);
        } catch (Exception ignored) {
        }
        // A pending scroll request is taken and reset here, so it is served once, at the end of
        // this method.
        boolean scrollRequested = activity.scrollRequests > 0;
        activity.scrollRequests = 0;
        News news = activity.news;
        if (news != null && news.getId() > 0) {
            Context context = activity.getActivityContext();
            News current = activity.news;
            TownNameHandler townHandler = new TownNameHandler(11, context, current);
            // the town comes from memory, then from the shared cache, else it is looked up
            if (current != null && current.getId() > 0) {
                // The town comes from the resolver first, then from the shared cache, and is
                // fetched only when neither has it.
                String cached = NewsTownResolver.resolveTown(current);
                if (cached != null) {
                    townHandler.onTownName(cached);
                } else {
                    boolean handled = false;
                    Map cache = NewsTownResolver.townCache;
                    // The shared cache is read under its own lock; a key holding null or an empty
                    // string still counts as handled, and the handler gets null.
                    synchronized (cache) {
                        if (cache.containsKey(current.getId())) {
                            String town = (String) cache.get(current.getId());
                            townHandler.onTownName(town == null || town.isEmpty() ? null : town);
                            handled = true;
                        }
                    }
                    if (!handled) {
                        boolean stale = false;
                        try {
                            long published = Long.parseLong(current.getTemps().trim());
                            // a plausible timestamp in seconds that is at least two days old
                            stale = published > 1000000000L && published < 100000000000L
                                    && System.currentTimeMillis() / 1000L - published >= 172800L;
                        } catch (Exception ignored) {
                        }
                        if (stale) {
                            townHandler.onTownName(null);
                        } else {
                            Context applicationContext = context.getApplicationContext();
                            int newsId = current.getId();
                            // A fresh item's town is looked up in the background for this news id,
                            // and the callback hands it to the town handler.
                            BackgroundTasks.run(new ContextTask(newsId, applicationContext, 7),
                                    new ResultCallback(newsId, townHandler, 6));
                        }
                    }
                }
            } else {
                townHandler.onTownName(null);
            }
            if (activity.newsPanel == null) {
                Activity panelActivity = activity.getActivityContext();
                View panelView = activity.findViewById(R.id.read_news_comments_panel);
                int newsId = activity.news.getId();
                PanelListener listener = new PanelListener(activity, 13);
                // The panel is built once per screen; without the view or a positive id it stays
                // null, and the build is tried again on the next load.
                activity.newsPanel = panelView != null && newsId > 0
                        ? new NewsPanel(panelActivity, panelView, newsId, listener) : null;
            }
            NewsPanel panel = activity.newsPanel;
            if (panel != null) {
                Context panelContext = panel.context;
                int panelNewsId = panel.newsId;
                PanelRefresh refresh = new PanelRefresh(panel, 0);
                Context applicationContext = panelContext.getApplicationContext();
                // A background call for the panel's news id is started, and its result reaches the
                // panel's refresh through the callback.
                BackgroundTasks.run(new ContextTask(applicationContext, panelNewsId, 6),
                        new ResultCallback(panelNewsId, refresh, 5));
            }
        }
        try {
            // With a player present, the activity's own ready callback runs; otherwise the
            // container shows, progress hides and the adapter refreshes.
            if (activity.player != null) {
                activity.onCommentsReady();
            } else {
                activity.commentsContainer.setVisibility(View.VISIBLE);
                activity.commentsProgress.setVisibility(View.GONE);
                activity.runOnUiThread(new ViewToggleRunnable(activity, 7, true, 0));
                activity.commentAdapter.notifyDataSetChanged();
            }
            activity.loadingComments = false;
            // A reload asked for while loading is served now with a second render, and its flag is
            // cleared first.
            if (activity.reloadPending) {
                activity.reloadPending = false;
                NewsVideoActivity.renderComments(activity, true);
            }
            if (activity.news.getComments().size() > 0) {
                // With comments shown, online hides the player controls and the offline notice;
                // offline shows the controls, or the placeholder.
                if (LocaleUtils2.isConnected(activity.getActivityContext())) {
                    try {
                        if (activity.player != null) {
                            activity.player.hideController();
                        } else if (activity.playerPlaceholder != null) {
                            activity.playerPlaceholder.setVisibility(View.GONE);
                        }
                        activity.offlineNotice.setVisibility(View.GONE);
                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        if (activity.player != null) {
                            activity.player.showController();
                        } else if (activity.playerPlaceholder != null) {
                            activity.playerPlaceholder.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception ignored) {
        }
        if (scrollRequested) {
            try {
                activity.scrollTo(activity.commentsAnchor, activity.scrollView);
            } catch (Exception ignored) {
            }
        }
        try {
            // The targeted comment is scrolled to when it sorted first; an empty list makes get(0)
            // throw, and the catch skips the step.
            if (activity.targetCommentId == ((Comment) activity.news.getComments().get(0)).getId()
                    && activity.news.getComments().size() > 0) {
                activity.scrollTo(activity.commentsAnchor, activity.scrollView);
                // With a reply also targeted, the first comment's replies are expanded.
                if (activity.targetReplyId > 0) {
                    Comment first = (Comment) activity.news.getComments().get(0);
                    activity.commentAdapter.showSubComments(0, first);
                }
            }
        } catch (Exception ignored) {
        }
        try {
            if (activity.scrollToComments && activity.news.getComments().size() > 0) {
                activity.scrollTo(activity.commentsAnchor, activity.scrollView);
            }
        } catch (Exception ignored) {
        }
        // The follow-up task starts only on the first comment load of this screen, because the
        // flag is set before it runs.
        if (!activity.extraTaskStarted) {
            activity.extraTaskStarted = true;
            try {
                new NewsVideoTask(activity, 1).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
            } catch (Exception ignored) {
            }
        }
        // Progress is hidden last, after every display step above has been tried.
        activity.progressView.setVisibility(View.GONE);
    }

}
