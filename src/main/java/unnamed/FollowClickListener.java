/*
 * Turns clicks on many screens into actions. The screens include user rows, feed items, room
 * lists, reels, onboarding chips, settings and stance debates. onClick first checks mode. The
 * four-argument constructors set mode to -1, which routes the click to onKindClick. That method
 * switches on kind and casts target, payload and context to the types its case needs, so a wrong
 * pairing throws ClassCastException only when clicked. Modes 0, 1 and 2 share the host adapter,
 * the row's UserProfileHolder and the User. They change the user and the holder's views in place
 * and start tasks on BackgroundTask4's pool.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.User;
import com.google.firebase.messaging.FirebaseMessaging;

import okhttp3.OkHttpClient;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;
import android.widget.Toast;
import com.example.hmo.bns.DebateActivity;
import com.example.hmo.bns.SettingsActivity;
import com.example.hmo.bns.models.DailyDebate;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.plus.PlusActivity;
import com.example.hmo.bns.pops.Pop_InterestStep;
import com.example.hmo.bns.pops.Pop_TopicStep;
import com.example.hmo.bns.pops.WallSuggestSheet;
import com.example.hmo.bns.pops.popOptionMoreWeather;
import com.example.hmo.bns.reels.ReelsActivity;
import com.example.hmo.bns.rooms.model.Group;
import com.example.hmo.bns.rooms.model.GroupJoinRequest;
import com.example.hmo.bns.rooms.model.GroupStatus;
import com.example.hmo.bns.rooms.model.RoomJoinRequest;
import com.example.hmo.bns.rooms.presentation.groups.RoomManage;
import com.example.hmo.bns.rooms.presentation.groups.RoomManageGroup;
import com.example.hmo.bns.util.BackgroundTasks;
import com.example.hmo.bns.util.SuperFeedUtils;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import org.json.JSONObject;

/**
 * Click listener shared by several screens. The three-argument constructors give the follow,
 * notify and friendship buttons of a user row ({@link #mode}); the four-argument ones select the
 * action by {@link #kind}, and {@link #target}, {@link #payload} and {@link #context} carry its arguments.
 */
public final class FollowClickListener implements View.OnClickListener {
   /**
    * Set to 0, 1 or 2 for user-row listeners and to -1 for kind listeners. Only a negative value
    * selects onKindClick.
    */
   public final int mode;
   public final NewsFeedAdapter host;
   public final User user;
   public final UserProfileHolder presenter;
   /**
    * Set to -1 on user-row listeners, where it is never read.
    */
   public final int kind;
   public final Object target;
   public final Object payload;
   public final Object context;

   /**
    * Mode 0 is the notification toggle. The three constructors differ only by argument order, and
    * that order alone picks the mode.
    */
   public FollowClickListener(NewsFeedAdapter host, User user, UserProfileHolder presenter) {
      this.mode = 0;
      this.kind = -1;
      this.target = null;
      this.payload = null;
      this.context = null;
      this.host = host;
      this.user = user;
      this.presenter = presenter;
   }

   /**
    * Mode 2 is the friendship button. It runs the switch's default branch.
    */
   public FollowClickListener(UserProfileHolder presenter, User user, NewsFeedAdapter host) {
      this.mode = 2;
      this.kind = -1;
      this.target = null;
      this.payload = null;
      this.context = null;
      this.presenter = presenter;
      this.user = user;
      this.host = host;
   }

   /**
    * Mode 1 is the follow button.
    */
   public FollowClickListener(NewsFeedAdapter host, UserProfileHolder profileHolder, User user) {
      this.mode = 1;
      this.kind = -1;
      this.target = null;
      this.payload = null;
      this.context = null;
      this.host = host;
      this.presenter = profileHolder;
      this.user = user;
   }

   @Override
   public final void onClick(View view) {
      if (this.mode < 0) {
         onKindClick(view);
         return;
      }
      int mode = this.mode;
      NewsFeedAdapter host = this.host;
      User user = this.user;
      UserProfileHolder presenter = this.presenter;
      switch(mode) {
      case 0: {
         ImageView verifyButton = presenter.verifyButton;
         // The on/off state lives in the adapter's initialized field, not in the User. Every row
         // that shares the adapter therefore reads and flips the same value.
         boolean initialized = host.initialized;
         Context context = host.context;
         // toggles the notification topic subscription for this user
         if (initialized) {
            boolean cacheEnabled = UserApi.cacheEnabled;
            // The off path starts Entity with 0 and the on path with 1. Both pass 2 as the last
            // argument.
            new Entity(context, user, 0, 2).start();
            // The topic name is "user_" plus the id, so id 42 gives "user_42". Subscribe and
            // unsubscribe must build the same name.
            FirebaseMessaging.getInstance().unsubscribeFromTopic("user_" + user.getId());
            verifyButton.setImageResource(R.drawable.ic_stroke_user_verified);
            LocaleUtils2.showMessage(context, context.getResources().getString(R.string.unverified_user));
            LocaleUtils2.playOffAnimation(context, verifyButton);
            host.initialized = false;
         } else {
            boolean cacheEnabled = UserApi.cacheEnabled;
            new Entity(context, user, 1, 2).start();
            FirebaseMessaging.getInstance().subscribeToTopic("user_" + user.getId());
            verifyButton.setImageResource(R.drawable.ic_stroke_user_verified_gold);
            LocaleUtils2.showMessage(context, context.getResources().getString(R.string.verified_user));
            LocaleUtils2.playOnAnimation(context, verifyButton);
            host.initialized = true;
         }

         return;
      }
      case 1: {
         Context context = host.context;
         // Offline clicks do nothing at all: no state change and no message.
         if (RemoteConfig.isConnected(context)) {
            Button followButton = presenter.followButton;
            // Already followed: follow with 0 remotely, drop the local record, sync status with
            // -10, then restore the button's follow text, background and no icons.
            if (AppDatabase.isUserFollowed(user)) {
               UserApi.followUser(0, context, user);
               AppDatabase.unfollowUser(user);
               Comment.syncUserStatus(-10, context, user);
               followButton.setTextColor(Color.parseColor(""));
               followButton.setText(context.getResources().getString(R.string.follow_btn));
               followButton.setBackgroundResource(R.drawable.btn_rounded_green);
               followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
               // The toast reads the user's name, a space, then the pending-unfollow text.
               String message = UrlBuilder.joinStrings(user.getName(), " ", context.getString(R.string.unfollowing_pend_msg));
               OkHttpClient client = LocaleUtils2.httpClient;
               Toaster.show(context, message, false, null, null);

               try {
                  // The id is parsed to an int for the row key. A non-numeric id throws, and only
                  // this delete is skipped.
                  AppDatabase.deleteRowById(Integer.parseInt(user.getId()), "TrackFollowersActions");
               } catch (Exception e) {
               }
            } else {
               try {
                  // Not followed yet. Each of the first two steps is wrapped, so a failure in one
                  // still lets the next run. UserActionTask kind 0 is started last.
                  AppDatabase.trackFollower(user.getId());
               } catch (Exception e) {
               }

               try {
                  InitTask task = new InitTask(20);
                  BackgroundTask4.THREAD_POOL_EXECUTOR.execute(task);
               } catch (Exception e) {
               }

               new UserActionTask(host, user, presenter, 0).executeOn(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
            }
         }

         return;
      }
      default:
         // The friendship state machine. usersender 1 with friendship 0 or 1 resets the relation.
         // usersender 1 with any other friendship value sends a new request. Example: usersender 1
         // with friendship 2 becomes sender 1, friendship 0, and UserActionTask kind 1 runs.
         if (user.getUsersender() == 1) {
            if (user.getFriendship() == 0) {
               UserProfileHolder.resetRelation(host, presenter, user);
               UserProfileHolder.updateRelationLabel(host, presenter, user);
            } else if (user.getFriendship() == 1) {
               UserProfileHolder.resetRelation(host, presenter, user);
               UserProfileHolder.updateRelationLabel(host, presenter, user);
            } else {
               // The fields are set before the task starts, so the refreshed row shows the request
               // as sent right away.
               user.setUsersender(1);
               user.setFriendship(0);
               new UserActionTask(host, user, presenter, 1).executeOn(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);

               try {
                  // A failed refresh is ignored, so the label below is still updated.
                  host.notifyDataSetChanged();
               } catch (Exception e) {
               }

               UserProfileHolder.updateRelationLabel(host, presenter, user);
            }
         } else if (user.getUsersender() == 0) {
            // With usersender 0, friendship 1 resets and friendship 0 sends a request. Any other
            // friendship value leaves the click without effect.
            if (user.getFriendship() == 1) {
               UserProfileHolder.resetRelation(host, presenter, user);
               UserProfileHolder.updateRelationLabel(host, presenter, user);
            } else if (user.getFriendship() == 0) {
               user.setUsersender(1);
               user.setFriendship(0);
               new UserActionTask(host, user, presenter, 1).executeOn(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);

               try {
                  host.notifyDataSetChanged();
               } catch (Exception e) {
               }

               UserProfileHolder.updateRelationLabel(host, presenter, user);
            }
         } else if (user.getUsersender() == -1) {
            // usersender -1 always sends a request. usersender values other than -1, 0 and 1 do
            // nothing.
            user.setUsersender(1);
            user.setFriendship(0);
            new UserActionTask(host, user, presenter, 1).executeOn(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);

            try {
               host.notifyDataSetChanged();
            } catch (Exception e) {
            }

            UserProfileHolder.updateRelationLabel(host, presenter, user);
         }

         return;
      }
   }

    /**
     * Builds a kind 1 listener for the weather options sheet: adapter as target, news as payload,
     * ctx as context.
     */
    public FollowClickListener(NewsFeedAdapter host, News news, ArrayList newsList, Context ctx) {
        this.mode=-1; this.host=null; this.user=null; this.presenter=null;
        this.kind=1; this.target=host; this.payload=news;         this.context=ctx;      }

    /**
     * Builds a general kind listener. tag picks the onKindClick case, and host, payload and
     * context must match the types that case casts to.
     */
    public FollowClickListener(Object host, Object payload, Object context, int tag) {
        this.mode=-1; this.host=null; this.user=null; this.presenter=null;
        this.kind=tag; this.target=host; this.payload=payload;    this.context=context;  }

    /** Clicks of the listeners built with a kind (the four-argument constructors). */
    private void onKindClick(View view) {
        switch (kind) {
            case 0: {
                GroupViewHolder host = (GroupViewHolder) this.target;
                Group          group     = (Group)          this.payload;
                GroupJoinRequest joinRequest = (GroupJoinRequest)  this.context;

                RoomJoinRequest req;
                String userKey = host.adapter.currentUserName;
                // Private groups send request type 0 and every other status sends type 1. Each
                // request carries the group id, the admin and the adapter's current user name.
                if (group.getGroupStatus() == GroupStatus.PRIVATE) {
                    req = new RoomJoinRequest(group.getId(), group.getAdmin(), 0, userKey);
                } else {
                    req = new RoomJoinRequest(group.getId(), group.getAdmin(), 1, userKey);
                }
                new JoinRequestTask(host, joinRequest, 0).execute(new RoomJoinRequest[]{req});
                break;
            }
            case 1: {
                NewsFeedAdapter host = (NewsFeedAdapter) this.target;
                News          news     = (News)           this.payload;
                Context       ctx      = (Context)        this.context;
                try {
                    popOptionMoreWeather sheet = new popOptionMoreWeather();
                    sheet.listener = host;
                    sheet.news = news;
                    // The sheet is not shown while the activity is finishing. Any exception is
                    // swallowed, including a ctx that is not an Activity.
                    if (!((Activity) ctx).isFinishing()) {
                        sheet.show(((Activity) ctx).getFragmentManager(), "");
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            case 2: {
                PlusActivity host = (PlusActivity) this.target;
                PlusPage          product = (PlusPage)          this.payload;
                ArrayList<View> chips   = (ArrayList<View>)  this.context;

                host.selectedProduct = product;
                // Every chip is restyled on each click. It is selected only when it is the clicked
                // view by reference, so at most one chip stays highlighted.
                for (int i = 0; i < chips.size(); i++) {
                    View chip = chips.get(i);
                    host.applyCardSelection(chip, chip == view);
                }
                // The action button and link text are refreshed for the newly chosen product.
                host.updateActionButton(host.describeProduct(product), true);
                host.setupLinkText();
                break;
            }
            case 3: {
                Pop_InterestStep host = (Pop_InterestStep) this.target;
                String  topic    = (String)   this.payload;
                TextView chip     = (TextView)  this.context;

                // A click flips membership. A topic not in the set is added and styled selected;
                // the next click removes it and styles it off.
                boolean selected = !host.selectedInterests.contains(topic);
                if (selected) {
                    host.selectedInterests.add(topic);
                } else {
                    host.selectedInterests.remove(topic);
                }
                host.styleChip(chip, selected);
                // Feedback type 4 plays on the clicked view after the state change.
                ViewHelper.performFeedback(view, 4);
                break;
            }
            case 4: {
                Pop_TopicStep host = (Pop_TopicStep) this.target;
                Topic  topic    = (Topic)    this.payload;
                TextView chip     = (TextView)  this.context;

                // The same toggle as kind 3, but the set holds topic ids rather than strings from
                // the payload.
                boolean selected = !host.selectedTopics.contains(topic.getId());
                if (selected) {
                    host.selectedTopics.add(topic.getId());
                } else {
                    host.selectedTopics.remove(topic.getId());
                }
                host.styleChip(chip, selected);
                ViewHelper.performFeedback(view, 4);
                break;
            }
            case 5: {
                ReelsActivity host = (ReelsActivity) this.target;
                BottomSheetDialog   dialog = (BottomSheetDialog)    this.payload;
                String[]         params  = (String[])     this.context;

                // The sheet closes before the option runs. params needs at least two entries
                // because index 1 is read.
                dialog.dismiss();
                LocaleUtils2.handleOption(host, 0, params[1]);
                break;
            }
            case 6: {
                ReelsActivity host = (ReelsActivity) this.target;
                BottomSheetDialog   dialog = (BottomSheetDialog)    this.payload;
                ReelItem         item    = (ReelItem)     this.context;

                dialog.dismiss();
                ReelTracker.track(host, item.id, "not_interested", null);
                AnalyticsHelper.logEvent(host, "reels_not_interested", new Object[]{"reel", item.id});
                // Advances only when a next reel exists. With 5 items and currentIndex 4, the
                // check 5 < 5 fails and the pager stays put.
                if (host.currentIndex + 1 < host.items.size()) {
                    host.pager.setCurrentItem(host.currentIndex + 1, true);
                }
                break;
            }
            case 7: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) this.target;
                RailSlot        slot    = (RailSlot)    this.payload;
                ReelItem        fallback = (ReelItem)     this.context;
                ReelsRailViewHolder bindCtx = (ReelsRailViewHolder) adapter.context;
                // A rail whose holder has a non-empty sourceTag opens the whole item list as a
                // queue at the slot's position. With no holder or an empty tag, only the fallback
                // reel opens, with source "rail".
                if (bindCtx != null && !bindCtx.sourceTag.isEmpty()) {
                    Context ctx      = view.getContext();
                    ArrayList     items    = adapter.items;
                    int           position = slot.getPosition();
                    ReelsRailViewHolder bc  = (ReelsRailViewHolder) adapter.context;
                    ReelsActivity.openQueue(ctx, items, position,
                            bc.sourceTag, bc.searchQuery, "",
                            bc.sourceTag);
                } else {
                    ReelsActivity.open(view.getContext(), fallback, "rail");
                }
                break;
            }
            case 8: {
                // Kind 0's join flow for a room of the rooms list (RoomManage), sent by RoomJoinTask.
                GroupViewHolder host = (GroupViewHolder) this.target;
                RoomManageGroup   group    = (RoomManageGroup)   this.payload;
                RoomManage  manage   = (RoomManage)  this.context;

                RoomJoinRequest req;
                String userKey = host.adapter.currentUserName;
                if (group.getStatusGroup() == GroupStatus.PRIVATE) {
                    req = new RoomJoinRequest(group.getIdGroup(), group.getAdminGroup(), 0, userKey);
                } else {
                    req = new RoomJoinRequest(group.getIdGroup(), group.getAdminGroup(), 1, userKey);
                }
                new RoomJoinTask(host, manage, 0).execute(new RoomJoinRequest[]{req});
                break;
            }
            case 9: {
                // Kind 0's join flow under its other names (the row holder, its adapter's user key).
                GroupViewHolder host = (GroupViewHolder) this.target;
                Group           group    = (Group)           this.payload;
                GroupJoinRequest joinRequest = (GroupJoinRequest)    this.context;

                RoomJoinRequest req;
                String room = host.adapter.currentUserName;
                if (group.getGroupStatus() == GroupStatus.PRIVATE) {
                    req = new RoomJoinRequest(group.getId(), group.getAdmin(), 0, room);
                } else {
                    req = new RoomJoinRequest(group.getId(), group.getAdmin(), 1, room);
                }
                new JoinRequestTask(host, joinRequest, 0).execute(new RoomJoinRequest[]{req});
                break;
            }
            case 10: {
                TextView host = (TextView)      this.target;
                String  topic    = (String)   this.payload;
                JSONObject      entry   = (JSONObject) this.context;

                // The current state comes from the view's tag. Only Boolean.TRUE means following,
                // so a null or any other tag counts as not following.
                boolean isFollowing = Boolean.TRUE.equals(host.getTag());
                boolean nowFollowing = !isFollowing;

                AdIdProvider.applyFollowState(host, topic, nowFollowing);
                try {
                    entry.put("", nowFollowing ? 1 : 0);
                } catch (Exception ignored) {
                }

                ViewHelper.performFeedback(view, 4);

                Context context            = view.getContext();
                Context applicationContext = context.getApplicationContext();
                // A toast is shown only when the topic becomes followed.
                if (!isFollowing) {
                    Toaster.show(context, R.string.topic_followed_toast, false);
                }
                // The event name follows the new state. Edition is sent as country, underscore,
                // language.
                AnalyticsHelper.logEvent(applicationContext, nowFollowing ? "search_topic_follow" : "search_topic_unfollow",
                        "topic_kind", entry.optString("kind"),
                        "edition", LocaleUtils2.getEditionCountry(applicationContext) + "_" + LocaleUtils2.getEditionLanguage(applicationContext));
                final String fTopicNow   = topic;
                final boolean fFollowNow = nowFollowing;
                final JSONObject fEntry  = entry;
                // The callable and the callback are both handed to BackgroundTasks.runInSerial.
                // CallbackTask gets the view, the topic, the new state, the entry and the click
                // context.
                BackgroundTasks.runInSerial(
                        new ActionCallable(applicationContext, fEntry, fFollowNow, 3),
                        new CallbackTask(host, fTopicNow, fFollowNow, fEntry, context));
                break;
            }
            case 11: {
                SettingsActivity host = (SettingsActivity) this.target;
                int[]            counter = (int[])      this.payload;
                // One-element arrays hold the tap count and the last tap time. The fields are
                // final, so the arrays are what lets the values change between clicks.
                long[]           holder  = (long[])     this.context;

                long     now  = System.currentTimeMillis();
                // A tap within 800 ms of the previous one adds to the count, and a longer gap
                // restarts at 1. Taps at 0, 500, 900, 1300 and 1700 ms count 1 to 5. A gap of
                // exactly 800 ms restarts.
                int newCount  = (now - holder[0] < 800L) ? counter[0] + 1 : 1;
                counter[0]    = newCount;
                holder[0]     = now;
                if (newCount >= 5) {
                    // The count goes back to 0, so a new run of five quick taps is needed to fire
                    // again.
                    counter[0] = 0;
                    ExecutorService exec   = SuperFeedUtils.executor;
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(host);
                    String forced = prefs.getString("bn_ab_force", "");
                    String next = "";
                    if (forced.equals(""))      next = "";
                    else if (forced.equals("")) next = "";
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("bn_ab_force", next).apply();
                    // The interstitial long preference is set to 0 alongside the forced-group
                    // change.
                    prefs.edit().putLong("interstitial", 0L).apply();
                    String label = next.equals("")
                            ? "A (old rules: interstitials allowed)"
                            : (next.equals("") ? "B (new rules)" : "automatic, group " + (SuperFeedUtils.isInBucketB(host) ? "" : ""));
                    Toast.makeText(host, "Interstitial test: " + label, Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 12: {
                Context host = (Context) this.target;
                News      news = (News)     this.payload;
                News post = (News) this.context;
                // The stance claim and the vote counts come from post. The id, title and image
                // come from news.
                Object[]   claimArgs = new Object[]{post.getStanceClaim()};
                int        agree   = post.getStanceAgree();
                int        against = post.getStanceDisagree();
                int        voted   = post.getStanceMine();
                try {
                    DailyDebate debate = new DailyDebate();
                    debate.question = host.getString(R.string.stance_claim_question, claimArgs);
                    debate.yesLabel = host.getString(R.string.stance_agree);
                    debate.noLabel  = host.getString(R.string.stance_disagree);
                    debate.yes      = agree;
                    debate.no       = against;
                    // total is agree plus against. For example, 12 agree and 8 against give 20.
                    debate.total    = agree + against;
                    debate.mine     = voted;
                    debate.newsId    = news.getId();
                    // A null title or image is replaced by an empty string before the debate is
                    // passed to DebateActivity.
                    debate.newsTitle = news.getTitle() != null ? news.getTitle() : "";
                    debate.newsImage = news.getImage() != null ? news.getImage() : "";
                    Intent intent = new Intent(host, DebateActivity.class);
                    intent.putExtra("debate", debate);
                    intent.putExtra("stance", true);
                    // Any failure in building the debate or starting the activity is swallowed.
                    host.startActivity(intent);
                } catch (Exception ignored) { }
                break;
            }
            case 13: {
                // Kind 13 and the default case both call VoteAnimator.launch. 13 casts target to
                // Context and the default casts it to Activity.
                VoteAnimator.launch((Context) this.target, (News) this.payload, (String) this.context);
                break;
            }
            // This default label sits before case 14, but switch matching ignores label order.
            // Kind 14 still reaches its case, and default catches only kinds outside 0 to 14.
            default:
                VoteAnimator.launch((Activity) this.target, (News) this.payload, (String) this.context);
                break;
            case 14: {
                MultiTypeAdapter2 host = (MultiTypeAdapter2) this.target;
                User user = (User) this.payload;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.context;
                WallSuggestSheet fragment = (WallSuggestSheet) host.owner;
                Activity activity = fragment.getActivity();
                HashSet followedIds = fragment.followedIds;
                // Offline clicks change nothing.
                if (!LocaleUtils2.isOnline(activity)) {
                    break;
                }
                // The fragment's followedIds set decides the direction. A followed user is
                // removed, unfollowed locally and sent 0. Otherwise the user is added, sent 1,
                // stored locally, and feedback type 4 plays.
                if (followedIds.contains(user.getId())) {
                    followedIds.remove(user.getId());
                    AppDatabase.unfollowUser(user);
                    FollowApi.followUser(0, fragment.getActivity(), user);
                } else {
                    followedIds.add(user.getId());
                    FollowApi.followUser(1, fragment.getActivity(), user);
                    AppDatabase.followUser(user);
                    ViewHelper.performFeedback(view, 4);
                }
                // Only the clicked row is rebound, at the holder's position when the click
                // happens.
                host.notifyItemChanged(holder.getPosition());
                break;
            }
        }
    }
}
