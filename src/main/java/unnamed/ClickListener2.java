/*
 * Handles a click by running one of many screen actions, chosen by an integer kind, using two
 * untyped objects, target and payload, as that action's inputs. Each case casts target and payload
 * to the types its kind expects, so a listener built with the wrong objects fails with
 * ClassCastException only when clicked, not when constructed. The cases reach into public fields
 * of activities, adapters and view holders. They change shared state such as selection lists,
 * inbox filters and preferences, then start activities, background tasks or dialogs. Kinds 0
 * through 28 each have their own case, and every other value takes the group message path.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.CityHubActivity;
import com.example.hmo.bns.DebateActivity;
import com.example.hmo.bns.DebatesActivity;
import com.example.hmo.bns.ExploreActivity;
import com.example.hmo.bns.Favorite_locale;
import com.example.hmo.bns.LiveRoomActivity;
import com.example.hmo.bns.MoreActivity;
import com.example.hmo.bns.NewsTopicActivity;
import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.NotificationActivity;
import com.example.hmo.bns.ProfileActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.WeatherActivity;
import com.example.hmo.bns.adapters.CommentAdapter;
import com.example.hmo.bns.adapters.PostCommentAdapter;
import com.example.hmo.bns.bnsingup.FollowActivity;
import com.example.hmo.bns.bnsingup.SignUpActivity;
import com.example.hmo.bns.bnsingup.SignUpPhoneFragment;
import com.example.hmo.bns.live.LiveBreakingActivity;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.DailyDebate;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.phones.PhoneCodesDialogFragment;
import com.example.hmo.bns.plus.PlusActivity;
import com.example.hmo.bns.pops.alertAds;
import com.example.hmo.bns.reels.ReelsActivity;
import com.example.hmo.bns.reels.ReelsSavedActivity;
import com.example.hmo.bns.rooms.model.BnEmoji;
import com.example.hmo.bns.rooms.model.Group;
import com.example.hmo.bns.rooms.model.GroupJoinRequest;
import com.example.hmo.bns.rooms.model.GroupMessage;
import com.example.hmo.bns.rooms.model.GroupStatus;
import com.example.hmo.bns.rooms.model.RoomJoinRequest;
import com.example.hmo.bns.rooms.presentation.groups.DialogueSharedRoomFragment;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public final class ClickListener2 implements View.OnClickListener {
    /**
     * Picks the branch in onClick; any value outside 0 to 28, negatives included, runs the default
     * group message branch.
     */
    public final int kind;
    /**
     * Main object the action works on, cast in onClick to the type its kind requires.
     */
    public final Object target;
    /**
     * Second input for the action, cast per kind; depending on kind it is a model, a view, a
     * string or a Runnable.
     */
    public final Object payload;

    public ClickListener2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Stores the holder as target and the Serializable as payload, so the kind given must be one
     * whose case casts those two objects to matching types.
     */
    public ClickListener2(RecyclerView.ViewHolder holder, Serializable dismissAction, CityItem item, int kind) {
        this.kind = kind;
        this.target = holder;
        this.payload = dismissAction;
    }

    @Override
    public final void onClick(View v) {
        // Every case ends in return, so no kind falls through into the next.
        switch (this.kind) {
            case 0:
                // Kind 0 needs a VideoCardHolder as target and an ActivityRef whose host is a
                // NewsVideoActivity as payload.
                VideoCardHolder holder = (VideoCardHolder) this.target;
                ActivityRef payload = (ActivityRef) this.payload;
                holder.moreButton.setVisibility(View.GONE);
                NewsVideoActivity activity = (NewsVideoActivity) payload.host;
                // The more button is hidden either way. The task starts only
                // while isVisible is false, and lastSeenId is copied from loadState first.
                if (!activity.isVisible) {
                    activity.lastSeenId = activity.loadState;
                    // Runs on BackgroundTask4's pool executor with an empty argument array, so it
                    // is not queued behind tasks on a serial executor.
                    new BackgroundTask3((NewsVideoActivity) payload.host, 23).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
                } else {
                    return;
                }
                return;
            case 1:
                // Kind 1 toggles the hub city: if it is already followed it goes to
                // City.selectCity, otherwise LocationHelper.saveCity stores it, and any exception
                // from either is ignored.
                CityHubActivity cityHub = (CityHubActivity) this.target;
                ImageButton followButton = (ImageButton) this.payload;
                int requestCode = CityHubActivity.REQUEST_CODE;
                try {
                    if (City.isFollowed(cityHub, cityHub.city.getId())) {
                        City.selectCity(cityHub, cityHub.city);
                    } else {
                        LocationHelper.saveCity(cityHub, cityHub.city, false, true);
                    }
                } catch (Exception e) {
                }
                // Follow state is read back after the change instead of flipped locally, so the
                // icon shows what was stored; if the read throws, followed stays false and the
                // second drawable is used.
                boolean followed = false;
                try {
                    followed = City.isFollowed(cityHub, cityHub.city.getId());
                } catch (Exception e) {
                }
                followButton.setImageResource(followed ? R.drawable.click_follow_button : R.drawable.click2_follow_button);
                return;
            case 2:
                // Kind 2 hides the clicked view, scrolls the list to the top and shows the refresh
                // spinner before calling loadCity(true), so the reload is visible from the start.
                CityHubActivity cityHub2 = (CityHubActivity) this.target;
                RecyclerView recyclerView = (RecyclerView) this.payload;
                int requestCode2 = CityHubActivity.REQUEST_CODE;
                v.setVisibility(View.GONE);
                recyclerView.smoothScrollToPosition(0);
                cityHub2.refreshLayout.setRefreshing(true);
                cityHub2.loadCity(true);
                return;
            case 3:
                ((CommentAdapter) this.target).showSubComments(0, (Comment) this.payload);
                return;
            case 4:
                // Kind 4 sets needsRefresh before opening the debate screen with the debate and a
                // from_debates_list flag; if starting the activity throws, the error is ignored
                // and needsRefresh stays true.
                DebatesActivity debatesActivity = (DebatesActivity) this.target;
                DailyDebate debate = (DailyDebate) this.payload;
                ArrayList arrayList = DebatesActivity.cachedDebates;
                try {
                    debatesActivity.needsRefresh = true;
                    Intent intent = new Intent(debatesActivity, DebateActivity.class);
                    intent.putExtra("debate", debate);
                    intent.putExtra("from_debates_list", true);
                    debatesActivity.startActivity(intent);
                    return;
                } catch (Exception e2) {
                    return;
                }
            case 5:
                ((AlertDialog) this.target).dismiss();
                ((Runnable) this.payload).run();
                return;
            case 6:
                // Kind 6 builds a join request whose third argument is 0 for a PRIVATE group and 1
                // for any other status; both branches take the user name from the task's
                // DialogueSharedRoomFragment.
                RoomVideoTask videoTask = (RoomVideoTask) this.target;
                Group group = (Group) this.payload;
                RoomJoinRequest requestModel;
                if (group.getGroupStatus() == GroupStatus.PRIVATE) {
                    DialogueSharedRoomFragment fragment = (DialogueSharedRoomFragment) videoTask.target;
                    requestModel = new RoomJoinRequest(group.getId(), group.getAdmin(), 0, fragment.userName);
                } else {
                    DialogueSharedRoomFragment fragment2 = (DialogueSharedRoomFragment) videoTask.target;
                    requestModel = new RoomJoinRequest(group.getId(), group.getAdmin(), 1, fragment2.userName);
                }
                // The request is executed by a BackgroundTask3 of kind 9 that is given the same
                // fragment and group.
                new BackgroundTask3(9, (DialogueSharedRoomFragment) videoTask.target, (Group) this.payload).execute(new RoomJoinRequest[]{requestModel});
                return;
            case 7:
                // Kind 7 requires the adapter's owner to be an ExploreActivity and opens the
                // payload news in the reader.
                MultiTypeAdapter2 multiTypeAdapter2 = (MultiTypeAdapter2) this.target;
                NewsUtils.openNewsReader((ExploreActivity) multiTypeAdapter2.owner, (News) this.payload);
                return;
            case 8:
                // Kind 8 runs a JoinRequestTask in mode 1 for this holder and request, passing the
                // request id as its only argument.
                GroupViewHolder groupViewHolder = (GroupViewHolder) this.target;
                JoinRequestTask task = new JoinRequestTask(groupViewHolder, (GroupJoinRequest) this.payload, 1);
                GroupJoinRequest request = (GroupJoinRequest) this.payload;
                task.execute(new Integer[]{request.getRequestId()});
                return;
            case 9:
                // Kind 9 selects the tapped city on the Favorite_locale screen held by the task,
                // clears that screen's search query, then starts a new BackgroundTask2 on the pool
                // executor so the list reloads without a filter.
                BackgroundTask2 cityTask = (BackgroundTask2) this.target;
                City city = (City) this.payload;
                Favorite_locale favoriteLocale = (Favorite_locale) cityTask.target;
                City.selectCity(favoriteLocale, city);
                favoriteLocale.searchQuery = "";
                new BackgroundTask2(favoriteLocale).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
                return;
            case 10:
                // Kind 10 toggles a city in the adapter's cityList and restyles the row: a city
                // already in the list gets the first background, focused text colours and first
                // icon, then is removed; otherwise the row gets the second style and the city is
                // appended.
                CityViewHolder cityRowHolder = (CityViewHolder) this.target;
                City city2 = (City) this.payload;
                ImageView checkIcon = cityRowHolder.iconView;
                View rowView = cityRowHolder.container;
                TextView subtitle = cityRowHolder.stateView;
                TextView title = cityRowHolder.nameView;
                Context context = cityRowHolder.context;
                CityFollowAdapter adapter = cityRowHolder.adapter;
                ArrayList<City> cityList = adapter.cityList;
                // contains uses City.equals, but removal below matches by getId, so it removes the
                // first entry with the same id.
                if (cityList.contains(city2)) {
                    rowView.setBackground(context.getResources().getDrawable(R.drawable.click2_row_view));
                    title.setTextColor(context.getResources().getColor(R.color.otp_text_focused));
                    subtitle.setTextColor(context.getResources().getColor(R.color.otp_text_focused));
                    checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.click2_check_icon_2));
                    int cityId = city2.getId();
                    // The break stops after one removal, so if several entries share the id only
                    // the first one goes.
                    for (int i = 0; i < cityList.size(); ++i) {
                        if (cityList.get(i).getId() == cityId) {
                            cityList.remove(i);
                            break;
                        }
                    }
                } else {
                    title.setTextColor(context.getResources().getColor(R.color.otp_text_filled));
                    subtitle.setTextColor(context.getResources().getColor(R.color.otp_text_filled));
                    rowView.setBackground(context.getResources().getDrawable(R.drawable.click2_row_view_2));
                    checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.click2_check_icon));
                    cityList.add(city2);
                }
                int selectedCount = FollowActivity.UNSET;
                return;
            case 11:
                // Kind 11 toggles a topic in the adapter's selectedTopics; here removal uses
                // remove(Object), so it depends on Topic.equals, not on the id.
                TopicViewHolder topicRowHolder = (TopicViewHolder) this.target;
                Topic topic = (Topic) this.payload;
                View rowView2 = topicRowHolder.container;
                TextView titleView = topicRowHolder.titleView;
                Context context2 = topicRowHolder.context;
                CityFollowAdapter adapter2 = topicRowHolder.adapter;
                ArrayList<Topic> selected = adapter2.selectedTopics;
                if (!selected.contains(topic)) {
                    titleView.setTextColor(context2.getResources().getColor(R.color.otp_text_filled));
                    rowView2.setBackground(context2.getResources().getDrawable(R.drawable.click2_row_view_2));
                    titleView.setTextColor(context2.getResources().getColor(R.color.city_action_button));
                    selected.add(topic);
                } else {
                    rowView2.setBackground(context2.getResources().getDrawable(R.drawable.click2_row_view));
                    titleView.setTextColor(context2.getResources().getColor(R.color.otp_text_focused));
                    selected.remove(topic);
                }
                int selectedCount2 = FollowActivity.UNSET;
                return;
            case 12:
                // Kind 12 closes a card: it stores the current time and -1 in two default
                // preferences, clears the flag on the current SearchState when there is one, and
                // hides the card. A preference failure is ignored and does not keep the card
                // visible.
                Context context3 = (Context) this.target;
                View card = (View) this.payload;
                try {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context3);
                    // apply saves in the background, so the values may not be on disk yet when the
                    // card hides.
                    prefs.edit().putLong("ap_line_later", System.currentTimeMillis()).putInt("ap_line_visit", -1).apply();
                } catch (Exception e) {
                }
                SearchState state = SearchStateStore.current;
                if (state != null) {
                    state.flag = false;
                }
                card.setVisibility(View.GONE);
                return;
            case 13:
                // Kind 13 switches the live screen to the clicked object's lid, or to an empty
                // string when lid is missing, and clears lastSignature.
                MultiTypeAdapter2 multiTypeAdapter2Liveline = (MultiTypeAdapter2) this.target;
                JSONObject liveObj = (JSONObject) this.payload;
                LiveBreakingActivity liveBreakingActivity = (LiveBreakingActivity) multiTypeAdapter2Liveline.owner;
                liveBreakingActivity.liveId = liveObj.optString("lid", "");
                liveBreakingActivity.lastSignature = "";
                JSONObject cached = liveBreakingActivity.lastResponse;
                // Rebinds the last cached response with false instead of fetching again, and only
                // when one exists; the scroll to the top then runs, and any exception from it is
                // ignored.
                if (cached != null) {
                    liveBreakingActivity.bindData(cached, false);
                }
                try {
                    liveBreakingActivity.recyclerView.smoothScrollToPosition(0);
                    return;
                } catch (Exception e2) {
                    return;
                }
            case 14:
                // Kind 14 opens the reader with deep set to ok for a positive newsId; a newsId of
                // 0 or less does nothing, and the News passed on carries only its id.
                MixedListAdapter liveUpdateAdapter = (MixedListAdapter) this.target;
                LiveUpdate update = (LiveUpdate) this.payload;
                LiveRoomActivity liveRoomActivity = (LiveRoomActivity) ((CryptoProviders) liveUpdateAdapter.extra).host;
                int newsId = update.newsId;
                int requestCode3 = LiveRoomActivity.REQUEST_CODE;
                if (newsId > 0) {
                    News newsModel = new News();
                    newsModel.setId(newsId);
                    Intent newsIntent = new Intent(liveRoomActivity, ReadNewsActivity.class);
                    newsIntent.putExtra("news", newsModel);
                    newsIntent.putExtra("deep", "ok");
                    liveRoomActivity.startActivity(newsIntent);
                    return;
                }
                return;
            case 15:
                // Kind 15 hands the activity and city to CityNavigator.openCity.
                CityNavigator.openCity((Activity) this.target, (City) this.payload);
                return;
            case 16:
                // Kind 16 opens the given user's profile, or starts sign-up with a null second
                // argument when the user is null; an exception from either is ignored.
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.target;
                User user = (User) this.payload;
                MoreActivity moreActivity = (MoreActivity) multiTypeAdapter.context;
                try {
                    if (user != null) {
                        Intent profileIntent = new Intent(moreActivity, ProfileActivity.class);
                        profileIntent.putExtra("user", user);
                        moreActivity.startActivity(profileIntent);
                    } else {
                        SignUpActivity.startGoogleSignUp(moreActivity, null);
                    }
                    return;
                } catch (Exception e3) {
                    return;
                }
            case 17:
                // Kind 17 opens a new NewsTopicActivity for a topic built with id 14 and the
                // payload string as its title.
                Context topicActivity = (NewsTopicActivity) this.target;
                String topicTitle = (String) this.payload;
                int requestCode4 = NewsTopicActivity.REQUEST_CODE;
                Topic topic2 = new Topic();
                topic2.setId(14);
                topic2.setTitle(topicTitle);
                Intent topicIntent = new Intent(topicActivity, NewsTopicActivity.class);
                topicIntent.putExtra("topic", topic2);
                topicActivity.startActivity(topicIntent);
                return;
            case 18:
                ((NotificationActivity) this.target).filter = (String) this.payload;
                NotificationActivity inboxActivity = (NotificationActivity) this.target;
                inboxActivity.buildTabs();
                inboxActivity.updateVisibility();
                return;
            case 19:
                MultiTypeAdapter2 multiTypeAdapter2Inbox = (MultiTypeAdapter2) this.target;
                // Kind 19 routes a notification by its fields in order: a weather item with a
                // positive city id opens weather, a social item with a positive news id opens the
                // social screen, any other positive news id opens the reader, and anything left
                // switches the inbox to the activity filter.
                NotificationItem item = (NotificationItem) this.payload;
                NotificationActivity inboxActivity2 = (NotificationActivity) multiTypeAdapter2Inbox.owner;
                int notificationFlag = NotificationActivity.INITIAL_FLAG;
                try {
                    // The city id check sits inside the weather check, so a weather item with city
                    // id 0 goes on to the news checks; for example weather, cityId 0, newsId 5
                    // opens the reader for news 5.
                    if ("weather".equals(item.type)) {
                        int cityIdValue = item.cityId;
                        if (cityIdValue > 0) {
                            City cityModel = new City();
                            cityModel.setId(cityIdValue);
                            cityModel.setName(item.cityName);
                            cityModel.setShortname(item.cityName);
                            WeatherActivity.launch(inboxActivity2, cityModel, "inbox");
                            return;
                        }
                    }
                    if (item.newsId > 0 && "social".equals(item.type)) {
                        News socialNews = new News();
                        socialNews.setId(item.newsId);
                        // The target class comes from LocaleUtils2.activityFor for this news, and
                        // the id is sent both as id and inside the News extra.
                        Intent socialIntent = new Intent(inboxActivity2, LocaleUtils2.activityFor(socialNews));
                        socialIntent.putExtra("id", socialNews.getId());
                        socialIntent.putExtra("news", socialNews);
                        int commentPingId = item.commentId;
                        // pingComment is sent as a string, and only when the comment id is
                        // positive.
                        if (commentPingId > 0) {
                            socialIntent.putExtra("pingComment", String.valueOf(commentPingId));
                        }
                        socialIntent.putExtra("style", "no");
                        inboxActivity2.startActivity(socialIntent);
                        return;
                    }
                    if (item.newsId > 0) {
                        News clickedNews = new News();
                        clickedNews.setId(item.newsId);
                        clickedNews.setTitle(item.title);
                        NewsUtils.openNewsReader(inboxActivity2, clickedNews);
                        return;
                    }
                    inboxActivity2.filter = "activity";
                    inboxActivity2.buildTabs();
                    inboxActivity2.updateVisibility();
                    return;
                } catch (Exception e4) {
                    return;
                }
            case 20:
                // Kind 20 saves the picked dial code and region code to the country code
                // preferences, then closes the picker held by the pending request and has the
                // sign-up fragment reload its country info.
                PhoneCodeHolder phoneCodeHolder = (PhoneCodeHolder) this.target;
                PhoneCodeItem phoneCodeInfo = (PhoneCodeItem) this.payload;
                PhoneCodesDialogFragment pickerFragment = (PhoneCodesDialogFragment) phoneCodeHolder.adapter.callback.fragment;
                WorkerHolder countryCodes = pickerFragment.countryCodes;
                String code = phoneCodeInfo.dialCode;
                String iso = phoneCodeInfo.regionCode;
                SharedPreferences.Editor editor = ((SharedPreferences) countryCodes.prefs).edit();
                editor.putString("ma.safe.swingo.KEY_APP_USER_PHONE_CODE", code);
                editor.putString("ma.safe.swingo.KEY_APP_USER_PHONE_ISO", iso);
                // commit writes at once, so both values are stored before the picker closes and
                // loadCountryInfo runs.
                editor.commit();
                MultiTask2 pending = pickerFragment.pendingRequest;
                SignUpPhoneFragment signUpFragment = (SignUpPhoneFragment) pending.owner;
                BottomSheetDialogFragment signUpPickerFragment = (PhoneCodesDialogFragment) pending.payload;
                int requestCode5 = SignUpPhoneFragment.DEFAULT;
                signUpPickerFragment.dismiss();
                signUpFragment.loadCountryInfo();
                return;
            case 21:
                // Kind 21 scrolls to the view's height minus 60 dp as returned by dpToPx; if that
                // call gives 180 for a view 1000 pixels tall, the target y is 820.
                PlusActivity plusActivity = (PlusActivity) this.target;
                NestedScrollView scrollView = (NestedScrollView) this.payload;
                int scrollFlag = PlusActivity.STATE_INITIAL;
                scrollView.smoothScrollTo(0, scrollView.getHeight() - plusActivity.dpToPx(60));
                return;
            case 22:
                // Kind 22 always marks the option as chosen, but saves it only while Plus is
                // active: when connected it goes through setDecoration with a DecorationCallback,
                // otherwise it is stored locally and a sync is scheduled.
                PlusActivity plusActivity2 = (PlusActivity) this.target;
                String skinId = (String) this.payload;
                int scrollFlag2 = PlusActivity.STATE_INITIAL;
                plusActivity2.selectOption(skinId);
                if (PlusStatusManager.isPlusActive(plusActivity2)) {
                    if (RemoteConfig.isConnected(plusActivity2)) {
                        PlusStatusManager.setDecoration(plusActivity2, skinId, new DecorationCallback(plusActivity2));
                        return;
                    } else {
                        String pendingDecoration = skinId;
                        // An empty id becomes pending none, while the deco key stores an empty
                        // string for none; so skinId empty gives deco empty and deco_pending none,
                        // and skinId a gives a for both.
                        if (skinId.isEmpty()) {
                            pendingDecoration = "none";
                        }
                        PlusStatusManager.getPrefs(plusActivity2.getApplicationContext()).edit().putString("deco", !"none".equals(pendingDecoration) ? pendingDecoration : "").putBoolean("deco_set", true).putString("deco_pending", pendingDecoration).apply();
                        PlusStatusManager.notifyListeners();
                        // A duration of 1 is Toast.LENGTH_LONG.
                        Toast.makeText(plusActivity2, R.string.plus_decoration_saved, 1).show();
                        RemoteConfig.scheduleSync(plusActivity2);
                        return;
                    }
                }
                return;
            case 23:
                // Kind 23 shows the ad dialog; the native ad is attached only when target is a
                // NativeAd, and if casting the context to Activity or showing the dialog throws,
                // the ad menu is shown instead.
                Object adObject = this.target;
                Context adContext = (Context) this.payload;
                try {
                    alertAds adDialog = new alertAds();
                    if (adObject instanceof NativeAd) {
                        adDialog.nativeAd = (NativeAd) adObject;
                    }
                    // Uses the framework fragment manager and an empty tag.
                    adDialog.show(((Activity) adContext).getFragmentManager(), "");
                    return;
                } catch (Exception e5) {
                    AdViewBinder.showAdMenu(adContext, "ad_menu");
                    return;
                }
            case 24:
                ((PostCommentAdapter) this.target).showSubCommentsPop(0, (PostComment) this.payload);
                return;
            case 25:
                // Kind 25 passes the payload string to openQuery.
                ReadNewsActivity readNewsActivity = (ReadNewsActivity) this.target;
                String query = (String) this.payload;
                int replyFlag = ReadNewsActivity.REPLY_FLAG;
                readNewsActivity.openQuery(query);
                return;
            case 26:
                // Kind 26 opens the saved reels queue at the holder's binding adapter position,
                // which is NO_POSITION (-1) once the holder is unbound; the cursor is passed only
                // while loaded is false, otherwise an empty string.
                MultiTypeAdapter2 multiTypeAdapter2Saved = (MultiTypeAdapter2) this.target;
                RecyclerView.ViewHolder holderSaved = (RecyclerView.ViewHolder) this.payload;
                ReelsSavedActivity savedReelsActivity = (ReelsSavedActivity) multiTypeAdapter2Saved.owner;
                ReelsActivity.openQueue(savedReelsActivity, savedReelsActivity.items, holderSaved.getBindingAdapterPosition(), "saved", "", !savedReelsActivity.loaded ? savedReelsActivity.cursor : "", "saved");
                return;
            case 27:
                // Kind 27 requires the emoji adapter's context to implement EmojiListener and
                // passes the tapped emoji to it.
                EmojiViewHolder emojiViewHolder = (EmojiViewHolder) this.target;
                BnEmoji emoji = (BnEmoji) this.payload;
                ((EmojiListener) emojiViewHolder.adapter.context).onEmojiSelected(emoji);
                return;
            case 28:
                // Kind 28 opens the user's profile through AdIdProvider.openProfile with the
                // holder's context.
                UserViewHolder userActionHolder = (UserViewHolder) this.target;
                User accountUser = (User) this.payload;
                AdIdProvider.openProfile(userActionHolder.context, accountUser);
                return;
            default:
                // Every kind not matched above forwards the message to the adapter's listener as a
                // selection.
                GroupMessageAdapter groupAdapter = (GroupMessageAdapter) this.target;
                GroupMessage groupMessage = (GroupMessage) this.payload;
                groupAdapter.adapterListener.onMessageSelected(groupMessage);
                return;
        }
    }
}
