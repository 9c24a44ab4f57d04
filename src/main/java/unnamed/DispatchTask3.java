/*
 * Runnable that carries one of several unrelated UI or background actions, chosen by kind, with
 * target, arg and extra cast per branch. Some branches chain work: kind 8 fetches a reel off the
 * UI thread and then posts kind 9 through runOnUiThread to insert it. Kind 1 handles a
 * comment-typing poll result and reschedules its own loader. The two constructors differ only in
 * parameter order, so callers must pass objects that match the casts of the kind they choose.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.MySignalsActivity;
import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.commentSubComsPop;
import com.example.hmo.bns.reels.ReelsActivity;
import com.example.hmo.bns.util.BackgroundTasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public final class DispatchTask3 implements Runnable {
    /**
     * kind must agree with the real types of target and extra, or run throws ClassCastException;
     * any kind without its own case runs the default branch, which posts a comment.
     */
    public final int kind;
    public final Object target;
    public final int arg;
    public final Object extra;

    public DispatchTask3(Object target, int arg, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override public void run() {
        switch (kind) {
            case 0:
                ((ScrollListenerHelper) target).onScrolled((RecyclerView) extra, arg);
                return;
            case 1: {
                CommentLoader loader = (CommentLoader) target;
                CommentTyping result = (CommentTyping) extra;
                int token = arg;
                // A token of -1 marks the first load: it clears loading here, and only then is the
                // cursor passed on to the listener below.
                if (token == -1) loader.loading = false;
                if (result == null) {
                    // After a failed load the backoff doubles, clamped between 5 s and 60 s: 0
                    // becomes 5000, 5000 becomes 10000, and 40000 becomes 60000.
                    loader.backoffMs = Math.min(60_000L, Math.max(5000L, loader.backoffMs * 2L));
                    loader.stop();
                    loader.schedule(loader.backoffMs);
                } else {
                    loader.backoffMs = 0L;
                    // A non-positive delay from the server ends polling: the loader goes inactive
                    // and the pending poll is removed.
                    if (result.delaySeconds <= 0) {
                        loader.active = false;
                        loader.stop();
                        loader.handler.removeCallbacks(loader.pollRunnable);
                    } else {
                        // When the loader is disabled this branch neither updates the list nor
                        // schedules another poll.
                        if (!loader.enabled) return;
                        ArrayList<User> filtered = new ArrayList<>();
                        int filteredCount = result.total;
                        for (User u : result.users) {
                            // users with a key who are blocked or banned are left out of the list
                            boolean hidden = false;
                            try {
                                hidden = !u.getPublickey().isEmpty()
                                        && (AppDatabase.isUserBlocked(u) || AppDatabase.isUserBanned(u));
                            } catch (Exception ignored) {}
                            if (hidden) { filteredCount--; continue; }
                            filtered.add(u);
                        }
                        // filteredCount starts at the server total and drops by one for each
                        // hidden user; the max keeps the total from falling below the rows shown.
                        // For example, a total of 3 with 5 users, 1 of them hidden, gives max(4,
                        // 2) = 4.
                        int safeTotal = Math.max(filtered.size(), filteredCount);
                        loader.hasMore = !filtered.isEmpty();
                        // An empty list always reports a total of 0, whatever the server total
                        // was.
                        if (filtered.isEmpty()) loader.onLoaded.updateComments(0, filtered);
                        else loader.onLoaded.updateComments(safeTotal, filtered);
                        ViewTreeNode l = loader.listener;
                        if (l != null && token == -1) l.onCursor(result.cursor);
                        // The server delay is in seconds and is converted to milliseconds for the
                        // next poll.
                        loader.schedule(result.delaySeconds * 1000L);
                    }
                }
                return;
            }
            case 5: {
                List<News> newsList = (List<News>) target;
                DashboardActivity requestActivity = (DashboardActivity) extra;
                // The flag is cleared first, so another refresh can start even when this result is
                // dropped below.
                FeedRefresher.requestInFlight = false;
                try {
                    if (newsList == null || newsList.isEmpty()) return;
                    DashboardActivity current = (DashboardActivity) FeedRefresher.activityRef.get();
                    // The result applies only if the same activity instance is still current, at
                    // the index the request was made for, resumed, and allows reordering;
                    // otherwise it is discarded.
                    if (current == null || current != requestActivity || current.currentIndex != arg
                            || !current.isResumedAndAlive() || !current.canReorderFeed()) return;
                    // With no opened story (0) the new items go below the last row seen.
                    int end = 0;
                    current.dispatchNewsList(end, newsList);
                } catch (Exception ignored) {}
                return;
            }
            case 7: {
                MySignalsActivity self = (MySignalsActivity) target;
                String ref = (String) extra;
                // arg is compared with the activity's pending count, so a lookup requested under
                // an older count does not run.
                if (arg == self.pendingCount && !self.isFinishing())
                    BackgroundTasks.runInSerial(new TownLookupTask(ref, self.getApplicationContext(), 2),
                            new SignalsResponseHandler(self, arg, 3));
                return;
            }
            case 8: {
                NewsVideoActivity activity = (NewsVideoActivity) target;
                Context ctx = (Context) extra;
                int newsId = arg;
                ReelItem item = null;
                try {
                    JSONObject pl = NativeAdHelper.buildRequest(ctx);
                    pl.put("idnews", newsId);
                    String resp = NewsApi.post(
                            "https://read.news-app.example/data/gen03/v16/reel_for_news.php",
                            pl, true, 8);
                    // A null, blank or "null"-prefixed reply, a parse error, or a reel id of 0 or
                    // less leaves item null, and nothing is posted.
                    if (resp != null && !resp.trim().isEmpty() && !resp.startsWith("null")) {
                        JSONObject res = new JSONObject(resp);
                        JSONObject reelJson = res.optJSONObject("reel");
                        if (reelJson != null) {
                            ReelItem parsed = ReelItem.parse(reelJson);
                            if (parsed != null && parsed.id > 0) item = parsed;
                        }
                    }
                } catch (Exception ignored) {}
                // The list change runs on the UI thread through kind 9, since adapter
                // notifications must happen there.
                if (item != null) activity.runOnUiThread(new DispatchTask3(activity, newsId, item, 9));
                return;
            }
            case 9: {
                NewsVideoActivity activity = (NewsVideoActivity) target;
                ReelItem reel = (ReelItem) extra;
                int newsId = arg;
                try {
                    if (activity.isFinishing() || activity.isDestroyed()) return;
                    // The reel is dropped if the screen has since moved to another news id or has
                    // no ad controller.
                    if (activity.news == null || activity.news.getId() != newsId
                            || activity.adController == null) return;
                    ArrayList<News> list = activity.news.getRelated();
                    boolean hasReel = false;
                    // Any related item with a positive ad value counts as an existing reel, so
                    // this branch appends at most one sponsored item per list.
                    for (News n : list) if (n.getAdValue() > 0) { hasReel = true; break; }
                    if (hasReel) return;
                    list.add(News.createSponsoredAd(reel));
                    activity.adController.notifyItemInserted(list.size() - 1);
                } catch (Exception ignored) {}
                return;
            }
            case 10: {
                ReelsActivity activity = (ReelsActivity) target;
                java.util.ArrayList<ReelItem> items = activity.items;
                Object vid = extra;
                int posp = arg;
                // Auto-advance happens only if the user is still on the same position with the
                // same video id, the video was not prefetched, and paging is allowed; on the last
                // item nothing advances.
                if (activity.currentIndex != posp || activity.currentIndex >= items.size()) return;
                // extra must be an Integer here, because it is unboxed for the id comparison.
                if (items.get(activity.currentIndex).id != (Integer) vid) return;
                if (activity.prefetchedIds.contains(vid)) return;
                if (!activity.canAutoAdvance() || !activity.pager.isUserInputEnabled()) return;
                if (activity.currentIndex + 1 < items.size()) activity.autoAdvance(activity.currentIndex);
                return;
            }
            case 11: {
                ImageView viewPog = (ImageView) target;
                FrameLayout root = (FrameLayout) extra;
                int height = arg;
                // The image scales back to 1 and rises by half the given height while fading out,
                // starting after 250 ms and lasting 450 ms; then DispatchTask2 kind 3 runs with
                // the root and the view.
                viewPog.animate().scaleX(1.0f).scaleY(1.0f)
                        .translationYBy(-height / 2f).alpha(0f).setStartDelay(250)
                        .setDuration(450)
                        .withEndAction(new DispatchTask2(3, root, viewPog))
                        .start();
                return;
            }
            case 12: {
                DashboardActivity activity = (DashboardActivity) target;
                String id = (String) extra;
                int newsIdRes = arg;
                // The reels screen opens only while the dashboard is not finishing.
                if (!activity.isFinishing()) {
                    PushUtils.openReels(activity, newsIdRes, id, "referrer");
                }
                return;
            }
            case 13: {
                AdLoader2.postNativeAd((LinearLayout) target, (Context) extra, arg);
                return;
            }
            default: {
                commentSubComsPop dialog = (commentSubComsPop) target;
                String text = (String) extra;
                int depth = arg;
                // The comment is posted by a PostCommentTask on BackgroundTask4's executor, so the
                // network work stays off the calling thread.
                new PostCommentTask(dialog, text, depth, 1).executeOn(BackgroundTask4.executor, new String[0]);
                return;
            }
        }
    }

    public DispatchTask3(Object target, Object extra, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.arg = arg;
    }
}
