/*
 * Click listener for the reels screen whose mode picks the action: mode 0 leaves reels, either by
 * routing the click to the news bar or by finishing the activity. Any other mode restarts playback
 * ("watch again"). It clears the paging state and viewed ids, then asks the activity for more
 * items.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.reels.ReelsActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class ReelsClickHandler implements View.OnClickListener {
    public final int mode;

    public final ReelsHolder owner;

    public ReelsClickHandler(ReelsHolder owner,int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int mode=this.mode;
        ReelsHolder owner=this.owner;
        // Mode 0 is back to news, and every other mode is watch again.
        switch (mode) {
            case 0:
                ReelsActivity reelsActivity = owner.activity;
                AnalyticsHelper.logEvent(reelsActivity, "reels_back_news");
                HashMap reelCache = ReelsActivity.glowCache;
                if (reelsActivity.isFromBar()) {
                    reelsActivity.newsBarClick(view);
                } else {
                    reelsActivity.finish();
                }
                break;
            default:
                ReelsActivity reelsActivity2 = owner.activity;
                ArrayList arrayList = reelsActivity2.items;
                // Watch again is ignored while a feed load is already running.
                if (!reelsActivity2.feedLoading) {
                    int size = arrayList.size() - 1;
                    // Scanning resumes at the last item if its kind is 2, otherwise at the end.
                    // Example: with 10 items the last of kind 2 gives 9, else 10, and an empty
                    // list gives 0.
                    reelsActivity2.scanStart = (size < 0 || ((ReelItem) arrayList.get(size)).kind != 2) ? arrayList.size() : size;
                    reelsActivity2.requestFlag = true;
                    reelsActivity2.endReached = false;
                    // The cursor, end flag and viewed ids are reset before loadMore so paging
                    // starts over.
                    reelsActivity2.nextCursor = "";
                    reelsActivity2.viewedIds.clear();
                    AnalyticsHelper.logEvent(reelsActivity2, "reels_watch_again");
                    reelsActivity2.loadingView.setVisibility(View.VISIBLE);
                    reelsActivity2.loadMore();
                    break;
                }
                break;
        }
    }
}
