/*
 * Acts as a scroll listener for a staggered grid that, when more items are wanted, starts the next
 * page load for one of many screens or dialogs. kind selects the screen, and target is a task from
 * which that screen is read through a cast matching the kind. A mismatched kind and target
 * therefore fail with ClassCastException. Most branches return early while the screen's loading
 * flag is set, so a load already running is not doubled. Otherwise they create a new task, store
 * it on the screen where a field exists, and run it on the shared BackgroundTask4.EXECUTOR.
 */
package unnamed;

import unnamed.AddCommentPopHolder;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.CityActivity;
import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.MessagesACtivity;
import com.example.hmo.bns.MyCommentsActivity;
import com.example.hmo.bns.MyPostsActivity;
import com.example.hmo.bns.NewsSourceActivityGo;
import com.example.hmo.bns.NewsTopicActivity;
import com.example.hmo.bns.NotificationActivity;
import com.example.hmo.bns.PolicyCenterActivity;
import com.example.hmo.bns.PostsActivity;
import com.example.hmo.bns.ProfileActivity;
import com.example.hmo.bns.SearchActivity;
import com.example.hmo.bns.SourceNewsProfile;
import com.example.hmo.bns.TopicsActivity;
import com.example.hmo.bns.fragments.SourceTopicFeedFragment;
import com.example.hmo.bns.pops.popLikeDislikePostComment;
import com.example.hmo.bns.pops.poplikedislike;

public final class ActivityCallbackTask extends EndlessScrollListener {
    /**
     * Values 0 to 15 pick a specific branch; any other value, including negatives, reaches the
     * default branch for a poplikedislike dialog.
     */
    public final int kind;
    /**
     * Must be the task subtype that the kind's branch casts to. For example, kinds 0, 3, 4, 5, 8,
     * 9 and 10 expect a BackgroundTask3, kinds 11 to 13 an AddCommentPopHolder, and kind 15 a
     * CommentLoadTask2.
     */
    public final BackgroundTask4 target;

    public ActivityCallbackTask(BackgroundTask4 task, StaggeredGridLayoutManager staggeredGridLayoutManager, int n) {
        // The fixed 7 is passed to the superclass, so it is the same for every kind.
        super(staggeredGridLayoutManager, 7);
        this.kind = n;
        this.target = task;
    }

    @Override
    public final void onLoadMore() {
        switch (this.kind) {
            case 0: {
                CityActivity activity = (CityActivity) ((BackgroundTask3) this.target).target;
                // Skipping while a load runs keeps two page requests from racing and appending the
                // same page twice.
                if (activity.isLoading) return;
                activity.loadTask = new BackgroundTask2(activity);
                // The new task is stored on the activity before it runs, so the activity holds a
                // reference to the load in progress.
                activity.loadTask.executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
                return;
            }
            case 1: {
                // Kind 1 leaves both the loading check and the task start to
                // DashboardActivity.loadMore.
                DashboardActivity.loadMore(((FeedLoadTask) this.target).activity);
                return;
            }
            case 2: {
                MessagesACtivity activity = ((MessagesLoadTask) this.target).activity;
                if (activity.loading) return;
                // Unlike most kinds, the message task here is not kept on the activity; kind 7
                // does the same for notifications.
                new MessagesLoadTask(activity, 1).executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
                return;
            }
            case 3: {
                MyCommentsActivity activity = (MyCommentsActivity) ((BackgroundTask3) this.target).target;
                if (activity.loading) return;
                activity.loadTask = new BackgroundTask3(activity, 16);
                activity.loadTask.executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
                return;
            }
            case 4: {
                MyPostsActivity activity = (MyPostsActivity) ((BackgroundTask3) this.target).target;
                if (activity.loading) return;
                // Kinds 4 and 12 start an ActionTask2 rather than a BackgroundTask3, stored in
                // refreshTask and sourceTask respectively.
                activity.refreshTask = new ActionTask2(activity, 6);
                activity.refreshTask.executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
                return;
            }
            case 5: {
                NewsSourceActivityGo activity = (NewsSourceActivityGo) ((BackgroundTask3) this.target).target;
                if (activity.loading) return;
                activity.loadTask = new BackgroundTask3(activity, 20);
                activity.loadTask.executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
                return;
            }
            case 6: {
                NewsTopicActivity activity = (NewsTopicActivity) ((BackgroundTask2) this.target).target;
                if (activity.isLoading) return;
                activity.loadTask = new BackgroundTask3(activity, 22);
                activity.loadTask.executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
                return;
            }
            case 7: {
                NotificationActivity activity = ((BackgroundLoader) this.target).activity;
                if (activity.isLoading) return;
                new BackgroundLoader(activity, 0).executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
                return;
            }
            case 8: {
                // Only fails when the task field is not set.
                ((PolicyCenterActivity) ((BackgroundTask3) this.target).target).pageLoader.getClass();
                return;
            }
            case 9: {
                PostsActivity activity = (PostsActivity) ((BackgroundTask3) this.target).target;
                if (activity.loading) return;
                activity.loader = new BackgroundTask3(activity, 25);
                activity.loader.executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
                return;
            }
            case 10: {
                ProfileActivity activity = (ProfileActivity) ((BackgroundTask3) this.target).target;
                if (activity.loading) return;
                activity.feedLoader = new BackgroundTask3(activity, 27);
                activity.feedLoader.executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
                return;
            }
            case 11: {
                SearchActivity activity = (SearchActivity) ((AddCommentPopHolder) this.target).target;
                if (activity.isLoading) return;
                activity.loadTask = new AddCommentPopHolder(activity);
                activity.loadTask.executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
                return;
            }
            case 12: {
                SourceNewsProfile activity = (SourceNewsProfile) ((AddCommentPopHolder) this.target).target;
                // This kind returns early when isFollowing is set, rather than checking a loading
                // flag.
                if (activity.isFollowing) return;
                activity.sourceTask = new ActionTask2(activity, 24);
                activity.sourceTask.executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
                return;
            }
            case 13: {
                SourceTopicFeedFragment fragment = (SourceTopicFeedFragment) ((AddCommentPopHolder) this.target).target;
                if (fragment.isLoading) return;
                // A fragment is driven the same way as the activities, through its own isLoading
                // flag and loadTask field.
                fragment.loadTask = new AddCommentPopHolder(fragment, 10);
                fragment.loadTask.executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
                return;
            }
            case 14: {
                // Only fails when the task field is not set.
                ((TopicsActivity) ((ActionTask2) this.target).target).loadTask.getClass();
                return;
            }
            case 15: {
                popLikeDislikePostComment dialog = ((CommentLoadTask2) this.target).comment;
                // Only the two dialog branches wrap the check and the start in try, so their
                // exceptions end the call silently while those of the screen branches propagate to
                // the caller.
                try {
                    if (!dialog.loading) {
                        dialog.loader = new CommentLoadTask2(dialog, 0);
                        dialog.loader.executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
                    }
                } catch (Exception e) {
                    // Errors while starting the load are ignored.
                }
                return;
            }
            default: {
                poplikedislike dialog = ((CommentLoadTask) this.target).dialog;
                try {
                    // The default branch guards on the dialog's loaded flag rather than a loading
                    // flag.
                    if (!dialog.loaded) {
                        dialog.loadTask = new CommentLoadTask(dialog, 0);
                        dialog.loadTask.executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
                    }
                } catch (Exception e) {
                    // Errors while starting the load are ignored.
                }
                return;
            }
        }
    }
}
