package unnamed;

import android.util.Log;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.util.SuperFeedUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Inserts up to two fresh stories into the dashboard feed. They go under the opened card
 * while it is on screen. Otherwise they go after the last row below the screen that was
 * ever seen, or after the last visible row. Unseen copies of those stories further down
 * are removed, and the ads' places are restored afterwards. While the list has no visible
 * rows yet, the job retries up to ten times, 300 ms apart.
 */
public final class FeedRefreshTask implements Runnable {
    public final DashboardActivity activity;

    /** Id of the story the reader opened; 0 or less when none. */
    public final int categoryId;

    /** Compared with the activity's feed generation while a story is open; a mismatch drops the result. */
    public final int anchorId;

    public final List<News> incoming;

    public int retries;

    public FeedRefreshTask(DashboardActivity activity, int categoryId, int anchorId, List<News> incoming) {
        this.activity = activity;
        this.categoryId = categoryId;
        this.anchorId = anchorId;
        this.incoming = incoming;
    }

    @Override
    public void run() {
        try {
            if (!activity.canReorderFeed() || activity.displayFeedbackup.isEmpty()) return;
            if (categoryId > 0 && anchorId != activity.currentIndex) return;
            int first = activity.layoutManager.findFirstVisibleItemPosition();
            int last = activity.layoutManager.findLastVisibleItemPosition();
            if (first < 0 || last < 0) {
                if (++retries < 10) activity.recyclerView.postDelayed(this, 300L);
                return;
            }
            // Still scrolling (0 is idle): leave the job to a scroll listener.
            if (activity.recyclerView.getScrollState() != 0) {
                activity.recyclerView.addOnScrollListener(new ScrollSettleListener(this, 2));
                return;
            }

            activity.markVisibleSeen();
            int openIdx = -1;
            // The opened story counts only while it is on screen.
            if (categoryId > 0 && !activity.resumeHandled) {
                for (int i = 0; i < activity.displayFeedbackup.size(); i++) {
                    News item = activity.displayFeedbackup.get(i);
                    if (item == null || item.getId() != categoryId
                            || DashboardActivity.isAdItem(item)) continue;
                    openIdx = i;
                    break;
                }
                if (openIdx < first || openIdx > last) openIdx = -1;
            }
            // The bottom-most row below the screen that was ever seen, else the last visible row.
            int bottom = last;
            for (int i = activity.displayFeedbackup.size() - 1; i > last; i--) {
                if (activity.currentSeen.contains(activity.displayFeedbackup.get(i))) {
                    bottom = i;
                    break;
                }
            }
            // New stories go right below this row.
            News read = openIdx >= 0 ? activity.displayFeedbackup.get(openIdx) : activity.displayFeedbackup.get(bottom);
            // Ids at or above the insertion point, or already shown, count as known.
            Set<Integer> knownIds = new HashSet<>();
            int reach = openIdx >= 0 ? openIdx : bottom;
            for (int i = 0; i < activity.displayFeedbackup.size(); i++) {
                News item = activity.displayFeedbackup.get(i);
                if (item != null && item.getId() > 0 && (i <= reach || activity.isSeen(item))) {
                    knownIds.add(item.getId());
                }
            }
            List<News> fresh = new ArrayList<>();
            HashSet<Integer> picked = new HashSet<>();
            ArrayList<News> rest = new ArrayList<>();
            for (News candidate : incoming) {
                if (!DashboardActivity.isStandardNews(candidate)) continue;
                if (knownIds.contains(candidate.getId())
                        || SuperFeedUtils.isDismissed(candidate.getId())) continue;
                if (fresh.size() < 2) {
                    // the same id twice in one batch is picked only once
                    if (picked.add(candidate.getId())) fresh.add(candidate);
                } else if (!picked.contains(candidate.getId())) {
                    rest.add(candidate);
                }
            }
            if (fresh.isEmpty()) return;
            // Remember where each ad sits before the list changes.
            IdentityHashMap<News, Integer> adSlots = new IdentityHashMap<>();
            for (int i = 0; i < activity.displayFeedbackup.size(); i++) {
                if (DashboardActivity.isAdItem(activity.displayFeedbackup.get(i))) {
                    adSlots.put(activity.displayFeedbackup.get(i), i);
                }
            }
            int replacedSlots = categoryId > 0 && !rest.isEmpty()
                    ? DashboardActivity.replaceSeenItems(activity, rest, picked, bottom)
                    : 0;
            boolean underOpen = openIdx >= 0;
            // Drop unshown copies of the picked stories below the insertion point.
            int anchorIdx = activity.displayFeedbackup.indexOf(read);
            int dropped = 0;
            for (int i = activity.displayFeedbackup.size() - 1; i > anchorIdx; i--) {
                News item = activity.displayFeedbackup.get(i);
                if (DashboardActivity.isStandardNews(item) && picked.contains(item.getId())
                        && !activity.isSeen(item)) {
                    activity.displayFeedbackup.remove(i);
                    for (int j = 0; j < activity.spareFeedItems.size(); j++) {
                        if (activity.spareFeedItems.get(j) == item) {
                            activity.spareFeedItems.remove(j);
                            break;
                        }
                    }
                    activity.dynamicGridAdapter.notifyItemRemoved(i);
                    dropped++;
                }
            }
            int readIdx = activity.displayFeedbackup.indexOf(read);
            if (readIdx < 0) return;
            int insertAt = readIdx + 1;
            // Step over an ad right below the anchor; without an opened card only over one not shown yet.
            if (insertAt < activity.displayFeedbackup.size() && DashboardActivity.isAdItem(activity.displayFeedbackup.get(insertAt))) {
                if (!underOpen) {
                    if (!activity.isSeen(activity.displayFeedbackup.get(insertAt))) {
                        insertAt = readIdx + 2;
                    }
                } else {
                    insertAt = readIdx + 2;
                }
            }
            int at = Math.min(insertAt, activity.displayFeedbackup.size());
            activity.displayFeedbackup.addAll(at, fresh);
            activity.spareFeedItems.addAll(fresh);
            for (News item : fresh) {
                Set<Object> inserted = FeedRefresher.trackedObjects;
                synchronized (inserted) {
                    inserted.add(item);
                }
            }
            activity.dynamicGridAdapter.notifyItemRangeInserted(at, fresh.size());
            int adsRestored = DashboardActivity.reorderFeedItems(activity, adSlots);
            Log.d("FeedRefresh", "inserted " + fresh.size() + "" + at
                    + (underOpen ? " (under the opened card at " + openIdx + ")"
                    : " (after the last row ever on screen, " + bottom + "; screen " + first + "-" + last + ")")
                    + ", replaced " + replacedSlots + ", removed " + dropped
                    + " copies, ads put back " + adsRestored + " (" + incoming.size() + " fresh)");
        } catch (Exception ignored) {
            // Any failure drops this refresh.
        }
    }
}
