/*
 * Fills a news feed row for a news item whose attachment is a User: headline, name, two profile
 * photos, a trust badge, a relative date and follow/unfollow buttons. bind reads the profile from
 * the attachment and the logged-in user from storage. It sets each part in its own try block, so
 * one failing part does not stop the others, except that a failure in the headline block ends
 * binding early.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;

public final class NewsViewHolder8 extends RecyclerView.ViewHolder {
    public ImageView badgeView, avatarView, menuView;
    public TextView nameView, headlineView, dateView;
    public Button unfollowButton, followButton;

    public NewsViewHolder8(View itemView) {
        super(itemView);
    }

    public static void bind(NewsFeedAdapter newsFeedAdapter, RecyclerView.ViewHolder baseViewHolder, News news) {
        Context context = newsFeedAdapter.context;

        NewsViewHolder8 holder = (NewsViewHolder8) baseViewHolder;

        ImageView menu = holder.menuView;
        View followBtn  = holder.followButton;
        View unfollowBtn = holder.unfollowButton;

        // If loading fails, loggedUser stays null and both follow buttons are hidden below.
        User loggedUser = null;
        try {
            loggedUser = User.loadCurrentUser(context);
        } catch (Exception e) {
        }

        User profileUser;
        try {
            // If the attachment is not a User, or its nested user or names are missing, bind
            // prints the error and returns, leaving the rest of the row unset.
            profileUser = (User) news.getAttached();
            holder.headlineView.setText(Html.fromHtml(
                    "<b style='color:#ff0000'>" + profileUser.getUser().getName() +
                    "" +
                    context.getResources().getString(R.string.in_latest_news_feed)
            ));
            holder.nameView.setText(profileUser.getName());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // The attached user's photo goes into the menu image and the nested user's photo into
            // the avatar; failures in either are ignored.
            profileUser.loadProfilePhoto(context, menu, false);
        } catch (Exception e) {
        }

        try {
            profileUser.getUser().loadProfilePhoto(context, holder.avatarView, false);
        } catch (Exception e) {
        }

        try {
            // The badge shows only for trust level 1 and is removed from layout otherwise.
            if (profileUser.getTrustLevel() == 1) holder.badgeView.setVisibility(View.VISIBLE);
            else holder.badgeView.setVisibility(View.GONE);
        } catch (Exception e) {
        }

        try {
            // getTempsContent must hold a number string; a parse failure also skips the button
            // visibility and listener setup, because they share this try block.
            holder.dateView.setText(InterstitialAdManager.formatTimeAgo(
                    Long.parseLong(news.getTempsContent()),
                    context,
                    false
            ));

            // Buttons appear only for a logged-in viewer whose email differs from the profile's;
            // then exactly one of follow or unfollow shows, based on the stored follow state.
            if (loggedUser != null && !loggedUser.getEmail().equals(profileUser.getEmail())) {
                if (AppDatabase.isUserFollowed(profileUser)) {
                    followBtn.setVisibility(View.GONE);
                    unfollowBtn.setVisibility(View.VISIBLE);
                } else {
                    followBtn.setVisibility(View.VISIBLE);
                    unfollowBtn.setVisibility(View.GONE);
                }
            } else {
                followBtn.setVisibility(View.GONE);
                unfollowBtn.setVisibility(View.GONE);
            }

            // Listeners are attached even when both buttons are hidden; kind 0 is used for the
            // follow button and kind 1 for the unfollow button.
            followBtn.setOnClickListener(new UserFollowClickListener(newsFeedAdapter, profileUser, holder, 0));
            unfollowBtn.setOnClickListener(new UserFollowClickListener(newsFeedAdapter, profileUser, holder, 1));
            menu.setOnClickListener(new ProfileMenuClickListener(newsFeedAdapter, profileUser, 6));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
