/*
 * Handles taps on list rows by switching on the integer kind fixed at construction. Each branch
 * casts the three stored objects to the types it expects and reads the current follow, selection
 * or like state. It then restyles the tapped view to the opposite state, records the change
 * through model or database helpers, and refreshes the owning adapter or row. The same fields
 * carry different roles for each kind, so every caller must pair a kind with objects of the
 * matching types, or the casts in onClick throw ClassCastException.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.example.hmo.bns.FollowingActivity;
import com.example.hmo.bns.LocationCalltoActionActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.models.UserContent;

import java.io.Serializable;

import okhttp3.OkHttpClient;

public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 to 8 each have their own case, and any other value falls to
     * the default branch.
     */
    public final int kind;
    /**
     * Cast per kind: MultiTypeAdapter for 0, RowHolder for 1 to 3, CityAdapter for 4 and 5,
     * ContentListAdapter for 6, UserListAdapter for 7, NewsViewHolder for 8 and UserRowHolder for
     * the default.
     */
    public final Object holder;
    /**
     * Cast per kind: the row's view holder for 0 to 4 and 7, the row's City for 5, a
     * ResultCallback13 for 6, a News for 8 and a User for the default.
     */
    public final Object view;
    /**
     * Cast per kind: Source for 0, Topic for 1 to 3, City for 4, the ViewHolderWithText for 5,
     * User for 6 and 7, and the NewsFeedAdapter for kind 8 and the default.
     */
    public final Object item;

    /**
     * Used by kind 8 and the default branch, which read the adapter from item rather than holder
     * and the News or User from view.
     */
    public ClickListener(NewsFeedAdapter item, Serializable serializable, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.item = item;
        this.view = serializable;
        this.holder = holder;
    }

    /**
     * General form used by the other kinds, with the adapter or row holder stored in holder.
     */
    public ClickListener(RecyclerView.Adapter holder, Object item, Object view, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.holder;
                FollowingActivity followingActivity = (FollowingActivity) multiTypeAdapter.context;
                Source source = (Source) this.item;
                // The state is read before the change, so false means this tap follows the source:
                // it shows the followed icon and saves true, while true reverts the icon and saves
                // false.
                boolean isSourceFollowed = AppDatabase.isSourceFollowed(source.getId(), true);
                SourceViewHolder sourceViewHolder = (SourceViewHolder) this.view;
                if (!isSourceFollowed) {
                    sourceViewHolder.followButton.setImageResource(R.drawable.click_follow_button);
                    Source.updateSource(followingActivity, source, true);
                } else {
                    sourceViewHolder.followButton.setImageResource(R.drawable.ic_follow_add);
                    Source.updateSource(followingActivity, source, false);
                }
                // Rebinds every row after the follow state has been written.
                multiTypeAdapter.notifyDataSetChanged();
                return;
            case 1:
                RowHolder rowHolder = (RowHolder) this.holder;
                Context context2 = rowHolder.context;
                Topic topic = (Topic) this.item;
                // Same toggle as kind 0, applied to a topic; the text button is restyled with a
                // drawable, a string and a colour taken from the row holder's context.
                boolean isTopicFollowed = AppDatabase.isTopicFollowed(topic.getId(), true);
                TopicButtonHolder topicButtonHolder = (TopicButtonHolder) this.view;
                if (!isTopicFollowed) {
                    topicButtonHolder.followButton.setBackground(context2.getResources().getDrawable(R.drawable.topic_followed_button));
                    topicButtonHolder.followButton.setText(context2.getResources().getString(R.string.follow));
                    topicButtonHolder.followButton.setTextColor(context2.getResources().getColor(R.color.city_action_button));
                    Topic.updateTopicFollow(context2, topic, true);
                } else {
                    topicButtonHolder.followButton.setBackground(context2.getResources().getDrawable(R.drawable.topic_unfollowed_button));
                    topicButtonHolder.followButton.setText(context2.getResources().getString(R.string.following));
                    topicButtonHolder.followButton.setTextColor(context2.getResources().getColor(R.color.brand_accent));
                    Topic.updateTopicFollow(context2, topic, false);
                }
                // Runs only after updateTopicFollow has recorded the new state.
                rowHolder.refresh();
                return;
            case 2:
                RowHolder rowHolder2 = (RowHolder) this.holder;
                Context context3 = rowHolder2.context;
                Topic topic2 = (Topic) this.item;
                // Same topic toggle, with the follow control shown as an image instead of a text
                // button.
                boolean isTopicFollowed2 = AppDatabase.isTopicFollowed(topic2.getId(), true);
                TopicImageHolder topicImageHolder2 = (TopicImageHolder) this.view;
                if (!isTopicFollowed2) {
                    topicImageHolder2.followButton.setImageResource(R.drawable.click_follow_button);
                    Topic.updateTopicFollow(context3, topic2, true);
                } else {
                    topicImageHolder2.followButton.setImageResource(R.drawable.ic_follow_add);
                    Topic.updateTopicFollow(context3, topic2, false);
                }
                rowHolder2.refresh();
                return;
            case 3:
                RowHolder rowHolder3 = (RowHolder) this.holder;
                Context context4 = rowHolder3.context;
                Topic topic3 = (Topic) this.item;
                boolean isTopicFollowed3 = AppDatabase.isTopicFollowed(topic3.getId(), true);
                // Here the holder's menuButton serves as the follow icon.
                UserViewHolder2 topicHolder = (UserViewHolder2) this.view;
                if (!isTopicFollowed3) {
                    topicHolder.menuButton.setImageResource(R.drawable.click_follow_button);
                    Topic.updateTopicFollow(context4, topic3, true);
                } else {
                    topicHolder.menuButton.setImageResource(R.drawable.ic_follow_add);
                    Topic.updateTopicFollow(context4, topic3, false);
                }
                rowHolder3.refresh();
                return;
            case 4:
                CityAdapter cityAdapter = (CityAdapter) this.holder;
                Context context5 = (Context) cityAdapter.contextOrObserver;
                City city = (City) this.item;
                boolean isCityFollowed = AppDatabase.isCityFollowed(city.getId());
                ActionViewHolder3 actionViewHolder3 = (ActionViewHolder3) this.view;
                // An unfollowed city is saved with true and gets the "following" style; a followed
                // city gets the "follow" style and is passed to City.selectCity instead.
                if (!isCityFollowed) {
                    actionViewHolder3.actionButton.setBackground(context5.getResources().getDrawable(R.drawable.grey_rounded_button));
                    actionViewHolder3.actionButton.setText(context5.getResources().getString(R.string.following));
                    actionViewHolder3.actionButton.setTextColor(context5.getResources().getColor(R.color.brand_accent));
                    City.saveCity(context5, city, true);
                } else {
                    actionViewHolder3.actionButton.setBackground(context5.getResources().getDrawable(R.drawable.accent_rounded_button));
                    actionViewHolder3.actionButton.setText(context5.getResources().getString(R.string.follow));
                    actionViewHolder3.actionButton.setTextColor(context5.getResources().getColor(R.color.city_action_button));
                    City.selectCity(context5, city);
                }
                cityAdapter.notifyDataSetChanged();
                return;
            case 5:
                Log.d("###", "onClick city: ");
                CityAdapter cityAdapter2 = (CityAdapter) this.holder;
                Context context6 = (Context) cityAdapter2.contextOrObserver;
                // Adapter position of the selected city row, or -1 when no row is selected.
                int selectedPosition = cityAdapter2.innerCountOrSelected;
                ViewHolderWithText viewHolderWithText = (ViewHolderWithText) this.item;
                View rowView = viewHolderWithText.contentView;
                // clicking the selected row clears the selection
                if (selectedPosition == viewHolderWithText.getPosition()) {
                    // Clears the activity's selectedCity, re-evaluates its button and resets the
                    // index to -1, so the next tap selects again.
                    rowView.setBackgroundResource(R.drawable.city_row_bg);
                    LocationCalltoActionActivity locationCalltoActionActivity = (LocationCalltoActionActivity) context6;
                    locationCalltoActionActivity.selectedCity = null;
                    locationCalltoActionActivity.updateEnableButton();
                    cityAdapter2.innerCountOrSelected = -1;
                    return;
                }
                // Asks the adapter to rebind the old selected row before the index moves. For
                // example, with row 2 selected, tapping row 5 notifies item 2 and stores 5; with
                // -1 nothing is notified.
                int previousPosition = cityAdapter2.innerCountOrSelected;
                if (previousPosition != -1) {
                    cityAdapter2.notifyItemChanged(previousPosition);
                }
                cityAdapter2.innerCountOrSelected = viewHolderWithText.getPosition();
                rowView.setBackgroundResource(R.drawable.city_row_bg_selected);
                LocationCalltoActionActivity locationCalltoActionActivity2 = (LocationCalltoActionActivity) context6;
                // The City for this row travels in the view field for kind 5.
                locationCalltoActionActivity2.selectedCity = (City) this.view;
                locationCalltoActionActivity2.updateEnableButton();
                return;
            case 6:
                // Hands the adapter, user and callback to a BackgroundTask2 built with the
                // constant 18 and runs it on BackgroundTask4.executor with no string arguments.
                new BackgroundTask2((ContentListAdapter) this.holder, (User) this.item, (ResultCallback13) this.view, 18).execute(BackgroundTask4.executor, new String[0]);
                return;
            case 7:
                UserListAdapter userListAdapter = (UserListAdapter) this.holder;
                Context context7 = (Context) userListAdapter.context;
                User user2 = (User) this.item;
                // A followed user gets the "follow" style and notifyUserUnblocked; otherwise the
                // "following" style and notifyUserBlocked. The button is restyled before the call,
                // so an exception swallowed there leaves the new style in place.
                if (AppDatabase.isUserFollowed(user2)) {
                    UserViewHolder userViewHolder = (UserViewHolder) this.view;
                    userViewHolder.followButton.setBackground(context7.getResources().getDrawable(R.drawable.accent_rounded_button));
                    userViewHolder.followButton.setText(context7.getResources().getString(R.string.follow));
                    userViewHolder.followButton.setTextColor(context7.getResources().getColor(R.color.city_action_button));
                    try {
                        UserListAdapter.notifyUserUnblocked(userListAdapter, user2);
                    } catch (Exception ignored) {
                    }
                } else {
                    UserViewHolder userViewHolder2 = (UserViewHolder) this.view;
                    userViewHolder2.followButton.setBackground(context7.getResources().getDrawable(R.drawable.grey_rounded_button));
                    userViewHolder2.followButton.setText(context7.getResources().getString(R.string.following));
                    userViewHolder2.followButton.setTextColor(context7.getResources().getColor(R.color.brand_accent));
                    try {
                        UserListAdapter.notifyUserBlocked(userListAdapter, user2);
                    } catch (Exception ignored) {
                    }
                }
                // An exception from the refresh ends the click quietly.
                try {
                    userListAdapter.notifyDataSetChanged();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 8:
                // ViewHelper.handleClick runs on the tapped view before the like toggle.
                ViewHelper.handleClick(view);
                NewsFeedAdapter newsFeedAdapter = (NewsFeedAdapter) this.item;
                News news = (News) this.view;
                newsFeedAdapter.toggleContentLike(news.getContent(), ((NewsViewHolder) this.holder).likeButton, Boolean.TRUE);
                UserContent content = news.getContent();
                NewsViewHolder newsViewHolder = (NewsViewHolder) this.holder;
                // The count is read after the toggle call; zero or fewer likes shows empty text
                // and any positive count goes through formatCount.
                newsViewHolder.likeCountText.setText(content.getLikes() > 0 ? LocaleUtils2.formatCount(Integer.valueOf(content.getLikes())) : "");
                return;
            default:
                Context context9 = ((NewsFeedAdapter) this.item).context;
                User user3 = (User) this.view;
                UserRowHolder userRowHolder = (UserRowHolder) this.holder;
                // The steps run in order inside one try, so if saveUser or the thread start
                // throws, the join button stays visible and no toast appears.
                try {
                    UserApi.saveUser(0, context9, user3);
                    new UserSetupThread(context9, user3).start();
                    userRowHolder.joinButton.setVisibility(View.GONE);
                    String string = context9.getResources().getString(R.string.user_follow_done);
                    OkHttpClient httpClient = LocaleUtils2.httpClient;
                    Toaster.show(context9, string, false, null, null);
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
