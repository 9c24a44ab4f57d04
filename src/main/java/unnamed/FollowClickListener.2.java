package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.hmo.bns.DebateActivity;
import com.example.hmo.bns.SettingsActivity;
import com.example.hmo.bns.models.DailyDebate;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.models.User;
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
 * Click listener shared by several screens. {@link #kind} selects the action;
 * {@link #target}, {@link #payload} and {@link #context} carry its arguments.
 */
public final class FollowClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object context;

    public FollowClickListener(NewsFeedAdapter host, News news, ArrayList newsList, Context ctx) {
        this.kind=1; this.target=host; this.payload=news;         this.context=ctx;      }

    public FollowClickListener(Object host, Object payload, Object context, int tag) {
        this.kind=tag; this.target=host; this.payload=payload;    this.context=context;  }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                GroupViewHolder host = (GroupViewHolder) this.target;
                Group          group     = (Group)          this.payload;
                GroupJoinRequest joinRequest = (GroupJoinRequest)  this.context;

                RoomJoinRequest req;
                String userKey = host.session.userId;
                if (group.getStatus() == GroupStatus.PRIVATE) {
                    req = new RoomJoinRequest(group.getId(), group.getUserId(), 0, userKey);
                } else {
                    req = new RoomJoinRequest(group.getId(), group.getUserId(), 1, userKey);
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
                for (int i = 0; i < chips.size(); i++) {
                    View chip = chips.get(i);
                    host.setChipSelected(chip, chip == view);
                }
                host.updateActionButton(host.describeProduct(product), true);
                host.setupLinkText();
                break;
            }
            case 3: {
                Pop_InterestStep host = (Pop_InterestStep) this.target;
                String  topic    = (String)   this.payload;
                TextView chip     = (TextView)  this.context;

                boolean selected = !host.selectedInterests.contains(topic);
                if (selected) {
                    host.selectedInterests.add(topic);
                } else {
                    host.selectedInterests.remove(topic);
                }
                host.styleChip(chip, selected);
                ViewHelper.performFeedback(view, 4);
                break;
            }
            case 4: {
                Pop_TopicStep host = (Pop_TopicStep) this.target;
                Topic  topic    = (Topic)    this.payload;
                TextView chip     = (TextView)  this.context;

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
                Dialog3   dialog = (Dialog3)    this.payload;
                String[]         params  = (String[])     this.context;

                dialog.dismiss();
                LocaleUtils2.handleOption(host, 0, params[1]);
                break;
            }
            case 6: {
                ReelsActivity host = (ReelsActivity) this.target;
                Dialog3   dialog = (Dialog3)    this.payload;
                ReelItem         item    = (ReelItem)     this.context;

                dialog.dismiss();
                ReelFeedback.send(host, item.id, "not_interested", null);
                AnalyticsHelper.logEvent(host, "reels_not_interested", new Object[]{"reel", item.id});
                if (host.currentIndex + 1 < host.reels.size()) {
                    host.pager.moveTo(host.currentIndex + 1, true);
                }
                break;
            }
            case 7: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) this.target;
                RailSlot        slot    = (RailSlot)    this.payload;
                ReelItem        fallback = (ReelItem)     this.context;
                ReelsRailViewHolder bindCtx = (ReelsRailViewHolder) adapter.railHolder;
                if (bindCtx != null && !bindCtx.sourceTag.isEmpty()) {
                    Context ctx      = view.getContext();
                    ArrayList     items    = adapter.items;
                    int           position = slot.getPosition();
                    ReelsRailViewHolder bc  = (ReelsRailViewHolder) adapter.railHolder;
                    ReelsActivity.startWithQueue(ctx, items, position,
                            bc.sourceTag, bc.searchQuery, "",
                            bc.sourceTag);
                } else {
                    ReelsActivity.startReels(view.getContext(), fallback, "rail");
                }
                break;
            }
            case 8: {
                RoomManageOwner host = (RoomManageOwner) this.target;
                RoomManageGroup   group    = (RoomManageGroup)   this.payload;
                RoomManage  manage   = (RoomManage)  this.context;

                RoomJoinRequest req;
                String userKey = host.session.memberId;
                if (group.getStatus() == GroupStatus.PRIVATE) {
                    req = new RoomJoinRequest(group.getId(), group.getUserId(), 0, userKey);
                } else {
                    req = new RoomJoinRequest(group.getId(), group.getUserId(), 1, userKey);
                }
                new RoomJoinTask(host, manage, 0).execute(new RoomJoinRequest[]{req});
                break;
            }
            case 9: {
                GroupOwnerHolder host = (GroupOwnerHolder) this.target;
                Group           group    = (Group)           this.payload;
                GroupJoinRequest joinRequest = (GroupJoinRequest)    this.context;

                RoomJoinRequest req;
                String room = (String) host.session.requesterId;
                if (group.getStatus() == GroupStatus.PRIVATE) {
                    req = new RoomJoinRequest(group.getId(), group.getUserId(), 0, room);
                } else {
                    req = new RoomJoinRequest(group.getId(), group.getUserId(), 1, room);
                }
                new GroupJoinTask(host, joinRequest, 0).execute(new RoomJoinRequest[]{req});
                break;
            }
            case 10: {
                TextView host = (TextView)      this.target;
                String  topic    = (String)   this.payload;
                JSONObject      entry   = (JSONObject) this.context;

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
                if (!isFollowing) {
                    Toaster.show(context, 2131951902, false);
                }
                AnalyticsHelper.logEvent(applicationContext, nowFollowing ? "search_topic_follow" : "search_topic_unfollow",
                        "topic_kind", entry.optString("kind"),
                        "edition", LocaleUtils2.getEditionCountry(applicationContext) + "_" + LocaleUtils2.getEditionLanguage(applicationContext));
                final String fTopicNow   = topic;
                final boolean fFollowNow = nowFollowing;
                final JSONObject fEntry  = entry;
                BackgroundTasks.runInSerial(
                        new ActionCallable(applicationContext, fEntry, fFollowNow, 3),
                        new CallbackTask(host, fTopicNow, fFollowNow, fEntry, context));
                break;
            }
            case 11: {
                SettingsActivity host = (SettingsActivity) this.target;
                int[]            counter = (int[])      this.payload;
                long[]           holder  = (long[])     this.context;

                long     now  = System.currentTimeMillis();
                int newCount  = (now - holder[0] < 800L) ? counter[0] + 1 : 1;
                counter[0]    = newCount;
                holder[0]     = now;
                if (newCount >= 5) {
                    counter[0] = 0;
                    ExecutorService exec   = SuperFeedUtils.executor;
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(host);
                    String forced = prefs.getString("bn_ab_force", "");
                    String next = "";
                    if (forced.equals(""))      next = "";
                    else if (forced.equals("")) next = "";
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("bn_ab_force", next).apply();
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
                Object[]   claimArgs = new Object[]{post.getStanceClaim()};
                int        agree   = post.getStanceAgree();
                int        against = post.getStanceDisagree();
                int        voted   = post.getStanceMine();
                try {
                    DailyDebate debate = new DailyDebate();
                    debate.question = host.getString(2131952526, claimArgs);
                    debate.yesLabel = host.getString(2131953666);
                    debate.noLabel  = host.getString(2131953680);
                    debate.yes      = agree;
                    debate.no       = against;
                    debate.total    = agree + against;
                    debate.mine     = voted;
                    debate.newsId    = news.getId();
                    debate.newsTitle = news.getTitle() != null ? news.getTitle() : "";
                    debate.newsImage = news.getImage() != null ? news.getImage() : "";
                    Intent intent = new Intent(host, DebateActivity.class);
                    intent.putExtra("debate", debate);
                    intent.putExtra("stance", true);
                    host.startActivity(intent);
                } catch (Exception ignored) { }
                break;
            }
            case 13: {
                VoteAnimator.launch((Context) this.target, (News) this.payload, (String) this.context);
                break;
            }
            default:
                VoteAnimator.launch((Activity) this.target, (News) this.payload, (String) this.context);
                break;
            case 14: {
                MultiTypeAdapter2 host = (MultiTypeAdapter2) this.target;
                User user = (User) this.payload;
                BaseViewHolder holder = (BaseViewHolder) this.context;
                WallSuggestSheet fragment = (WallSuggestSheet) host.target;
                Activity activity = fragment.getActivity();
                HashSet followedIds = fragment.followedIds;
                if (!NetworkChecker.isConnected(activity)) {
                    break;
                }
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
                host.refreshItem(holder.getPosition());
                break;
            }
        }
    }
}
