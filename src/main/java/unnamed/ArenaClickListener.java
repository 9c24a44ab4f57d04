package unnamed;

import android.content.Context;
import android.view.View;

import com.example.hmo.bns.util.BackgroundTasks;

/**
 * The social card's buttons (VideoCardHolder): 3 follows or unfollows the story (the bookmark),
 * 5 and 6 vote for the first or the second side of its poll.
 */
public final class ArenaClickListener implements View.OnClickListener {
    public final VideoCardHolder holder;
    public final int kind;

    public ArenaClickListener(VideoCardHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        final VideoCardHolder holder = this.holder;
        switch (this.kind) {
            case 3: {
                final UserStateCounters c = BackgroundTasks.getSocial(holder.itemId);
                if (c == null) return;
                final boolean follow = !c.bookmarked;
                c.bookmarked = follow;
                holder.bind(c);
                final Context appContext = holder.activity.getApplicationContext();
                BackgroundTask4.THREAD_POOL_EXECUTOR.execute(() -> {
                    boolean ok;
                    try {
                        ok = Boolean.TRUE.equals(ApiClient.setStoryFollow(appContext, holder.itemId, follow));
                    } catch (Exception e) {
                        ok = false;
                    }
                    if (!ok) {
                        // The request failed: the bookmark goes back and the user is told.
                        BackgroundTasks.mainHandler.post(() -> {
                            c.bookmarked = !follow;
                            if (!holder.activity.isFinishing()) holder.bind(c);
                            Toaster.show(holder.activity, 2131953088, false);
                        });
                    }
                });
                return;
            }
            case 5:
                holder.applyPollVote(1);
                return;
            case 6:
                holder.applyPollVote(2);
                return;
            default:
        }
    }
}
