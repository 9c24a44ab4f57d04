/*
 * Click handler for one entry of a user's profile menu in the news feed; the position given at
 * construction picks the action for the stored user. Positions 0, 1 and 3 to 5 show a popup
 * fragment on the host adapter's context, and 2 opens a share chooser. Position 6 and any other
 * value open ProfileActivity with a custom transition.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.ProfileActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.alertUserProfile;
import com.example.hmo.bns.pops.pop_list_followers_following;
import com.example.hmo.bns.pops.pop_list_friends;

import okhttp3.OkHttpClient;

public final class ProfileMenuClickListener implements View.OnClickListener {
    public final NewsFeedAdapter host;
    /**
     * Chooses the onClick branch; values outside 0 to 6 take the default branch.
     */
    public final int position;
    public final User user;

    public ProfileMenuClickListener(NewsFeedAdapter host, User user, int i) {
        this.position = i;
        this.host = host;
        this.user = user;
    }

    /**
     * Same as the other constructor with the first two arguments swapped; both store identical
     * fields.
     */
    public ProfileMenuClickListener(User user, NewsFeedAdapter host, int i) {
        this.position = i;
        this.user = user;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        User user = this.user;
        NewsFeedAdapter host = this.host;
        switch (position) {
            case 0: {
                pop_list_friends pop_list_friends = new pop_list_friends();
                pop_list_friends.user = user;
                // Each popup branch casts host.context to Activity, so a context that is not an
                // Activity throws ClassCastException. Fragments are shown with an empty tag.
                pop_list_friends.show(((Activity) host.context).getFragmentManager(), "");
                return;
            }
            case 1: {
                alertUserProfile profile = new alertUserProfile();
                profile.user = user;
                profile.show(((Activity) host.context).getFragmentManager(), "");
                return;
            }
            case 2: {
                // Shares plain text: the user's name as subject and a profile link ending in the
                // user's public key as body, shown through a chooser titled with the share string
                // resource.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", user.getName());
                OkHttpClient httpClient = AppSettings.httpClient;
                intent.putExtra("android.intent.extra.TEXT", "https://www.news-site.example/user/" + user.getPublickey());
                Context context = host.context;
                context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share)));
                return;
            }
            case 3: {
                pop_list_followers_following pop_list_followers_following1 = new pop_list_followers_following();
                pop_list_followers_following1.user = user;
                // Position 3 opens page 1; positions 4 and 5 both open page 2 and behave
                // identically.
                pop_list_followers_following1.pageIndex = 1;
                pop_list_followers_following1.show(((Activity) host.context).getFragmentManager(), "");
                return;
            }
            case 4: {
                pop_list_followers_following pop_list_followers_following1 = new pop_list_followers_following();
                pop_list_followers_following1.user = user;
                pop_list_followers_following1.pageIndex = 2;
                pop_list_followers_following1.show(((Activity) host.context).getFragmentManager(), "");
                return;
            }
            case 5: {
                pop_list_followers_following pop_list_followers_following1 = new pop_list_followers_following();
                pop_list_followers_following1.user = user;
                pop_list_followers_following1.pageIndex = 2;
                pop_list_followers_following1.show(((Activity) host.context).getFragmentManager(), "");
                return;
            }
            case 6: {
                Context context;
                // Starts ProfileActivity with the user as an extra, then overrides the transition
                // animation; a failure here propagates to the caller.
                Intent intent = new Intent(context = host.context, ProfileActivity.class);
                intent.putExtra("user", user);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.new_pop_in, R.anim.old_pop_out);
                return;
            }
            default: {
                Context context = host.context;
                // The same launch as position 6, but any exception, including a failed cast to
                // Activity, is caught and ignored, so the click can end with no visible effect.
                try {
                    Intent intent = new Intent(context, ProfileActivity.class);
                    intent.putExtra("user", user);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.new_pop_in, R.anim.old_pop_out);
                } catch (Exception e) {
                }
                return;
            }
        }
    }
}
