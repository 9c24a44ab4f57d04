/*
 * Handles the follow and unfollow buttons of a follow notification row, acting on the
 * notification's sender. Kind 0 saves the follow in AppDatabase, sends it through AreclipseApi,
 * then shows the unfollow button in place of the follow one. Any other kind unfollows through
 * MultiTypeAdapter.unfollowUser and swaps the buttons back.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.NotificationActivity;
import com.example.hmo.bns.models.Notification;
import com.example.hmo.bns.models.User;

/**
 * Follow buttons of a follow notification row: 0 follows the sender back, 1 and 2 unfollow him.
 * The row swaps its follow and unfollow buttons.
 */
public final class NotificationActionListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final Notification notification;
    public final NotificationRowHolder holder;
    public final int kind;

    public NotificationActionListener(MultiTypeAdapter adapter, Notification notification, NotificationRowHolder holder, int kind) {
        this.adapter = adapter;
        this.notification = notification;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        User user = this.notification.getUser();
        // The cast runs on every click, so the adapter's context must be a NotificationActivity
        // even for unfollow clicks, which never use it.
        NotificationActivity activity = (NotificationActivity) this.adapter.context;
        if (this.kind == 0) {
            AppDatabase.followUser(user);
            AreclipseApi.followUser(1, activity, user);
            this.holder.followButton.setVisibility(View.GONE);
            this.holder.unfollowButton.setVisibility(View.VISIBLE);
        } else {
            MultiTypeAdapter.unfollowUser(this.adapter, user);
            this.holder.unfollowButton.setVisibility(View.GONE);
            this.holder.followButton.setVisibility(View.VISIBLE);
        }
    }
}
