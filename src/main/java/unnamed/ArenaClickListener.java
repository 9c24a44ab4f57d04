/*
 * Sends each social-card button to its action by kind. Stance and poll kinds call straight into
 * the holder. The toggle and room kinds first read the item's cached social counters and do
 * nothing when none are cached. The bookmark is updated locally first and rebound, then sent on
 * the shared pool, and undone on the main thread if the call does not succeed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.LiveRoomActivity;
import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.util.BackgroundTasks;

/**
 * The social card's buttons (VideoCardHolder): 7, 8 and 0 take the stance agree, disagree or
 * unsure on the article's claim, 1 and 2 hide or show the commenters' stances, 3 follows or
 * unfollows the story (the bookmark), 4 opens the article's live room, 5 and 6 vote for the first
 * or the second side of its poll.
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
                // The local state flips before the request, so the card changes at once.
                final boolean follow = !c.bookmarked;
                c.bookmarked = follow;
                holder.bind(c);
                final Context appContext = holder.activity.getApplicationContext();
                BackgroundTask4.THREAD_POOL_EXECUTOR.execute(() -> {
                    boolean ok;
                    try {
                        // Only an explicit Boolean.TRUE counts as success. false, null or an
                        // exception all undo the change.
                        ok = Boolean.TRUE.equals(ApiClient.setStoryFollow(appContext, holder.itemId, follow));
                    } catch (Exception e) {
                        ok = false;
                    }
                    if (!ok) {
                        // The request failed: the bookmark goes back and the user is told.
                        BackgroundTasks.mainHandler.post(() -> {
                            c.bookmarked = !follow;
                            // The counters are restored even if the activity is finishing; only
                            // the rebind is skipped then.
                            if (!holder.activity.isFinishing()) holder.bind(c);
                            Toaster.show(holder.activity, R.string.offline_toast, false);
                        });
                    }
                });
                return;
            }
            // The stance codes passed to the holder are 1 for kind 7, 2 for kind 8 and 3 for kind
            // 0.
            case 7:
                holder.applyReaction(1);
                return;
            case 8:
                holder.applyReaction(2);
                return;
            case 0:
                holder.applyReaction(3);
                return;
            case 1:
            case 2: {
                UserStateCounters c = BackgroundTasks.getSocial(holder.itemId);
                if (c == null) return;
                // Kind 2 sets soundOn and kind 1 clears it. The card is then rebound and the host
                // reapplies its pending comments. The host must be a NewsVideoActivity or the cast
                // throws.
                holder.soundOn = this.kind == 2;
                holder.bind(c);
                NewsVideoActivity.applyPendingComments((NewsVideoActivity) holder.owner.host, true);
                return;
            }
            case 4: {
                UserStateCounters c = BackgroundTasks.getSocial(holder.itemId);
                // No room means no screen opens. The room's cluster and title travel as extras.
                if (c == null || c.room == null) return;
                Intent intent = new Intent(holder.activity, LiveRoomActivity.class);
                intent.putExtra("cluster", c.room.cluster);
                intent.putExtra("title", c.room.title);
                holder.activity.startActivity(intent);
                return;
            }
            // Kind 5 votes for side 1 and kind 6 for side 2.
            case 5:
                holder.applyPollVote(1);
                return;
            case 6:
                holder.applyPollVote(2);
                return;
            // Any other kind does nothing.
            default:
        }
    }
}
