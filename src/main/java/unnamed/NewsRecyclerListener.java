/*
 * Scroll listener shared by several screens, where an integer kind picks the behaviour onScrolled
 * runs. The two untyped fields hold that behaviour's collaborators and are cast back to their real
 * types on each scroll. Kind 0 keeps a sticky bar in step with a header view. Kinds 1 and 3 and
 * the default branch start loading more items once a downward scroll nears the end of the loaded
 * list. The constructors only store their arguments, so each caller must pass objects whose types
 * match the chosen kind, or the casts fail.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.DebatesActivity;
import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.reels.ReelsSavedActivity;

public final class NewsRecyclerListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Builds a kind 0 listener; the reference goes into first and the holder into second, the
     * order in which case 0 casts them back.
     */
    public NewsRecyclerListener(VideoActivityHolder holder, ItemViewRef ref) {
        this.kind = 0;
        this.first = ref;
        this.second = holder;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 0:
                VideoActivityHolder holder = (VideoActivityHolder) this.second;
                try {
                    ItemViewRef ref = (ItemViewRef) this.first;
                    ViewGroup header = (ViewGroup) ref.itemView;
                    // Top inset of the header is how far the list's top padding lies below the
                    // header's top, floored at 0, or -1 once the header is no longer a direct
                    // child of the list. For example, padding 24 and header top 10 give 14, and a
                    // header scrolled up to top -30 gives 54.
                    int top = header.getParent() == ((RecyclerView) ref.recyclerView) ? Math.max(0, ((RecyclerView) ref.recyclerView).getPaddingTop() - header.getTop()) : -1;
                    NewsVideoActivity activity = holder.activity;
                    int i = NewsVideoActivity.INITIAL_STATE;
                    activity.updateStickyBar(recyclerView, top);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                DebatesActivity activity2 = (DebatesActivity) this.first;
                // Loads the next page only on a downward scroll, when more pages exist and none is
                // loading, and once the last visible position is within four of the end; with 20
                // debates that means position 16 or later.
                if (dy > 0 && activity2.hasMore && !activity2.loading && ((LinearLayoutManager) this.second).findLastVisibleItemPosition() >= activity2.debates.size() - 4) {
                    activity2.loadDebates(false);
                    return;
                }
                return;
            case 3:
                CommentsSheet sheet = (CommentsSheet) this.first;
                // Same paging rule with a three item margin, and only while a non-empty draft text
                // exists, since that text is the query for the next load.
                if (dy > 0 && !sheet.isLoading && !sheet.draftText.isEmpty() && ((LinearLayoutManager) this.second).findLastVisibleItemPosition() >= sheet.comments.size() - 3 && !sheet.isLoading) {
                    // Set before the task is queued, so further scroll events fail the isLoading
                    // test and cannot start a second load.
                    sheet.isLoading = true;
                    String query = sheet.draftText;
                    Context applicationContext = sheet.activity.getApplicationContext();
                    BackgroundTask4.executor.execute(new TaskRunnable(sheet, applicationContext, query, 27));
                    return;
                }
                return;
            default:
                // Every other kind, including 2, treats first as the saved reels screen and second
                // as its grid manager, loading more when the last visible position is within six
                // of the end.
                ReelsSavedActivity activity3 = (ReelsSavedActivity) this.first;
                if (dy > 0 && ((GridLayoutManager) this.second).findLastVisibleItemPosition() >= activity3.items.size() - 6) {
                    activity3.loadSaved();
                    return;
                }
                return;
        }
    }

    /**
     * General constructor; the kind decides how first and second are cast, so their types must
     * match the branch in onScrolled.
     */
    public NewsRecyclerListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.kind) {
            default:
                return;
        }
    }
}
