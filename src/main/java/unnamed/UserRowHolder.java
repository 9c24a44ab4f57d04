package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;

/**
 * Feed row of type 18: a person to follow (the item's attached user), with the person whose
 * activity brought them into the feed, how long ago, and a follow button. The button shows only to
 * a signed-in reader who does not follow the person yet and is not that person; a tap follows
 * (ClickListener's default kind) and hides it.
 */
public final class UserRowHolder extends RecyclerView.ViewHolder {
    public TextView actorLabelView, activityDateView, eventTitleView;
    public Button joinButton;
    public ImageView authorImageView, faviconView, verifiedView;

    public UserRowHolder(View itemView) {
        super(itemView);
    }

    public static void bind(NewsFeedAdapter adapter, RecyclerView.ViewHolder baseHolder, News news) {
        Context context = adapter.context;
        UserRowHolder holder = (UserRowHolder) baseHolder;

        User loggedUser = null;
        try {
            loggedUser = User.loadCurrentUser(context);
        } catch (Exception e) {
        }

        User user;
        try {
            user = (User) news.getAttached();
            holder.eventTitleView.setText(user.getName());
        } catch (Exception e) {
            return;
        }

        // The person whose activity brought this one in; the label stays empty without one.
        try {
            User actor = user.getUser();
            holder.actorLabelView.setText(actor == null ? "" : actor.getName());
            if (actor != null) {
                actor.loadProfilePhoto(context, holder.authorImageView, false);
            }
        } catch (Exception e) {
        }

        try {
            user.loadProfilePhoto(context, holder.faviconView, false);
        } catch (Exception e) {
        }

        try {
            holder.verifiedView.setVisibility(user.getTrustLevel() == 1 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
        }

        try {
            holder.activityDateView.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(news.getTempsContent()), context, false));
        } catch (Exception e) {
        }

        try {
            boolean canFollow = loggedUser != null && !loggedUser.getEmail().equals(user.getEmail())
                    && !AppDatabase.isUserFollowed(user);
            holder.joinButton.setVisibility(canFollow ? View.VISIBLE : View.GONE);
            holder.joinButton.setOnClickListener(new ClickListener(adapter, user, holder, 9));
        } catch (Exception e) {
        }
    }
}
