package unnamed;

import android.view.View;

import com.example.hmo.bns.NotificationActivity;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Notification;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.pop_friendship_request;

/**
 * Taps on a notification row of the notifications list (MultiTypeAdapter mode 9). Kinds 0 to 6
 * (news, comment, like and rating notifications, their time and rating texts) mark the
 * notification clicked and open its news, or the sender's profile when it has none; 7 (the
 * avatar) opens the sender's profile; 8 (a follow) marks it clicked and opens the profile; on a
 * friendship request 9 accepts and 10 declines it, and 11 opens the request dialog.
 */
public final class NotificationClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final Notification notification;
    public final int kind;

    public NotificationClickListener(MultiTypeAdapter adapter, Notification notification, int kind) {
        this.adapter = adapter;
        this.notification = notification;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MultiTypeAdapter adapter = this.adapter;
        Notification notification = this.notification;
        NotificationActivity activity = (NotificationActivity) adapter.context;
        User user = notification.getUser();
        switch (this.kind) {
            case 7:
                MultiTypeAdapter.openUserProfile(adapter, user);
                return;
            case 8:
                MultiTypeAdapter.markNotificationClicked(adapter, notification, activity);
                MultiTypeAdapter.openUserProfile(adapter, user);
                return;
            case 9:
            case 10: {
                final int accept = this.kind == 9 ? 1 : 0;
                user.setFriendship(accept == 1 ? 1 : -1);
                MultiTypeAdapter.markNotificationClicked(adapter, notification, activity);
                final android.content.Context context = activity.getApplicationContext();
                new Thread(() -> {
                    try {
                        ApiClient.sendFollowRequest(accept, context, user);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).start();
                return;
            }
            case 11: {
                pop_friendship_request dialog = new pop_friendship_request();
                dialog.user = user;
                dialog.notification = notification;
                dialog.show(activity.getFragmentManager(), "pop_friendship_request");
                MultiTypeAdapter.markNotificationClicked(adapter, notification, activity);
                return;
            }
            default: {
                MultiTypeAdapter.markNotificationClicked(adapter, notification, activity);
                News news = notification.getNews();
                if (news != null) {
                    NewsUtils.openNewsReader(activity, news);
                } else {
                    MultiTypeAdapter.openUserProfile(adapter, user);
                }
            }
        }
    }
}
