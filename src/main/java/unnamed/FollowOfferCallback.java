/*
 * Handles one finished look-up, chosen by kind, and reads three untyped slots whose meaning
 * depends on that kind: for 7 the first-run activity and a view to hide, for 12 a context, and for
 * 13 an activity, its preferences and the link. A result of an unexpected type becomes an empty
 * town object or zero followed topics. Kind 13 ignores anything but a user, and any other kind
 * does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.FirstRunActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;

import org.json.JSONObject;

/**
 * Results of follow look-ups: 7 the towns found for the first run's town name (they become its
 * town list), 12 the topics the topic step followed (the feed reloads), 13 the user who shared
 * the reel link that opened the app (the user is offered to follow them, once per link).
 */
public final class FollowOfferCallback implements BitmapCallback2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public FollowOfferCallback(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Object result) {
        switch (this.kind) {
            case 7: {
                FirstRunActivity activity = (FirstRunActivity) this.first;
                ((View) this.third).setVisibility(View.GONE);
                // The loading view was already hidden above, so it goes away even when the screen
                // is closing; only the data update is skipped.
                if (activity.isFinishing()) return;
                // Anything but a JSONObject, null included, becomes an empty object, so
                // loadTownList still runs and shows no towns.
                activity.townData = result instanceof JSONObject ? (JSONObject) result : new JSONObject();
                activity.townsLoaded = true;
                activity.loadTownList();
                return;
            }
            case 12: {
                Context context = (Context) this.first;
                // A result that is not an Integer counts as zero followed topics, so no reload
                // happens.
                int followed = result instanceof Integer ? (Integer) result : 0;
                if (followed > 0 && context instanceof DashboardActivity && !((DashboardActivity) context).isFinishing()) {
                    ((DashboardActivity) context).reloadFeed();
                }
                return;
            }
            case 13: {
                final Activity screen = (Activity) this.first;
                SharedPreferences prefs = (SharedPreferences) this.second;
                String link = (String) this.third;
                if (!(result instanceof User) || screen.isFinishing()) return;
                final User sharer = (User) result;
                // A sharer with no visible name, or one already followed, gets no offer; the link
                // then stays unmarked and can be offered again later.
                if (sharer.getName() == null || sharer.getName().trim().isEmpty() || AppDatabase.isUserFollowed(sharer)) return;
                // The link is marked before the dialog shows, so tapping Not now or dismissing the
                // dialog still ends offers for this link.
                prefs.edit().putBoolean("follow_offered_".concat(link), true).apply();
                new AlertDialog.Builder(screen)
                        .setMessage(screen.getString(R.string.reels_follow_sharer, sharer.getName()))
                        .setPositiveButton(R.string.core_follow, (dialog, which) ->
                                new TaskRunnable(screen.getApplicationContext(), sharer.getId(), screen, 28).run())
                        .setNegativeButton(R.string.not_now, null)
                        .show();
                return;
            }
            default:
        }
    }
}
