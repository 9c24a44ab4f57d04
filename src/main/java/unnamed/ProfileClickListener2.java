/*
 * Handles a click on a user row. Type 0 runs a BackgroundTask2 on the shared executor with the
 * adapter, user and holder. Every other type follows the user through both AppDatabase and
 * FollowApi, shows a toast and swaps the visible buttons. The adapter's context supplies both the
 * API context and the localized text.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;

import okhttp3.OkHttpClient;

public final class ProfileClickListener2 implements View.OnClickListener {
    public final ContentListAdapter adapter;
    public final User user;
    public final ItemHolder holder;
    public final int type;

    public final void onClick(View view) {
        int i = this.type;
        ItemHolder itemHolder = this.holder;
        User user = this.user;
        ContentListAdapter contentListAdapter = this.adapter;
        switch (i) {
            case 0:
                new BackgroundTask2(contentListAdapter, user, itemHolder, 17).executeOn(BackgroundTask4.EXECUTOR, new String[0]);
                return;
            default:
                AppDatabase.followUser(user);
                Context context = (Context) contentListAdapter.context;
                FollowApi.followUser(0, context, user);
                // The message is the user's name, a space, then the localized is_now_followed
                // string.
                String message = StringUtils.concat(user.getName(), " ", context.getString(R.string.is_now_followed));
                OkHttpClient client = LocaleUtils2.client;
                Toaster.show(context, message, false, null, null);
                itemHolder.followButton.setVisibility(View.VISIBLE);
                itemHolder.unfollowButton.setVisibility(View.GONE);
                return;
        }
    }

    public ProfileClickListener2(ContentListAdapter adapter, User user, ItemHolder holder, int i) {
        this.type = i;
        this.adapter = adapter;
        this.user = user;
        this.holder = holder;
    }
}
