/*
 * Sends a follow request for one user off the main thread, then updates the feed item. The
 * background step writes the request's integer result into the adapter's shared pendingPosition
 * field, and onPostExecute reads it back from there, so the return value only carries failure.
 */
package unnamed;

import android.content.Context;

import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.User;

import okhttp3.OkHttpClient;

public final class CommentSendTask extends BackgroundTask4 {
    public final NewsFeedAdapter owner;
    public final Context context;
    public final User user;
    public final NewsViewHolder8 views;

    public CommentSendTask(NewsFeedAdapter owner, Context context, User user, NewsViewHolder8 views) {
        super();
        this.owner = owner;
        this.context = context;
        this.user = user;
        this.views = views;
    }

    @Override // unnamed.BackgroundTask4
    public final Object doInBackground(Object[] args) {
        String[] params = (String[]) args;
        try {
            NewsFeedAdapter adapter = this.owner;
            User target = this.user;
            // The outcome travels through the adapter field, not the return value, and it must be
            // set before onPostExecute reads it.
            adapter.pendingPosition = ApiClient.sendFollowRequest(1, context, target);
        } catch (Exception ignored) {
            return "Error";
        }
        return null;
    }

    @Override // unnamed.BackgroundTask4
    public final void onPostExecute(Object obj) {
        String result = (String)obj;
        // A failed request marks nothing and shows nothing; the follow button stays.
        if (result != null) {
            return;
        }
        int status = this.owner.pendingPosition;
        Context ctx = this.context;
        // Status 1 only shows a message; any other value records the follow locally, syncs the
        // user's status and swaps the buttons.
        if (status == 1) {
            String message = ctx.getResources().getString(2131954163);
            OkHttpClient client = AppSettings.httpClient;
            Toaster.show(ctx, message, false, null, null);
        } else {
            User target = this.user;
            AppDatabase.followUser(target);
            Comment.syncUserStatus(10, ctx, target);
            NewsViewHolder8 holder = this.views;
            // 0 is View.VISIBLE and 8 is View.GONE, so the unfollow button takes the follow
            // button's place without leaving a gap.
            holder.unfollowButton.setVisibility(0);
            holder.followButton.setVisibility(8);
            String message = StringUtils.concat(target.getName(), " ", this.context.getResources().getString(2131952411));
            OkHttpClient client = AppSettings.httpClient;
            Toaster.show(ctx, message, false, null, null);
        }
    }

    @Override // unnamed.BackgroundTask4
    public final void onPreExecute() {
    }
}
