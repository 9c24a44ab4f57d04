/*
 * Loads the users who reacted to a comment for the dialog's selected tab, on a background thread,
 * and merges them into the dialog's list. Kind 0 only appends and sorts more results. Any other
 * kind also drives the progress bar, the empty view and its titles, the like, dislike and total
 * badges, and adds a scroll listener. The tab selected when the task is built is kept in
 * requestKey. When a result comes back for a tab that is no longer selected, it is dropped.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.pops.popLikeDislikePostComment;

import java.util.ArrayList;
import java.util.Collections;

public final class CommentLoadTask2 extends BackgroundTask4 {
    public final int kind;
    public final int requestKey;
    public final popLikeDislikePostComment comment;

    public CommentLoadTask2(popLikeDislikePostComment comment, int kind) {
        this.kind = kind;
        // Both branches do the same work. requestKey records the tab that was selected when the
        // task was created, so onPostExecute can spot a stale result.
        switch (kind){
            case 1:
                this.comment = comment;
                requestKey = comment.selectedTab;
                if (comment.getActivity() != null) {
                    comment.getActivity().getApplicationContext();
                }
                break;
            default:
                this.comment = comment;
                requestKey = comment.selectedTab;
                if (comment.getActivity() != null) {
                    comment.getActivity().getApplicationContext();
                }
        }
    }
    @Override
    public Object doInBackground(Object[] objArr) {
        String[] strArr = (String[]) objArr;
        int kind = this.kind;
        popLikeDislikePostComment dialog = this.comment;
        switch (kind) {
            case 0:
                return popLikeDislikePostComment.loadReactionUsers(dialog);
            default:
                return popLikeDislikePostComment.loadReactionUsers(dialog);
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        int kind = this.kind;
        popLikeDislikePostComment dialog = this.comment;
        int requestTab = this.requestKey;
        switch (kind) {
            case 0: {
                ArrayList loaded = (ArrayList) obj;
                ArrayList items = dialog.allItems;
                // Results of a tab that is no longer selected are dropped
                if (requestTab == dialog.selectedTab) {
                    // A null or empty result changes nothing in the list and skips the adapter
                    // refresh. Loading is still reset.
                    if (loaded != null && !loaded.isEmpty()) {
                        items.addAll(loaded);
                        // The merged list is sorted again on every append, so old and new items
                        // stay in one order.
                        Collections.sort(items, new CommentComparator(4));
                        try {
                            dialog.adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    }

                    dialog.loading = Boolean.FALSE;
                    break;
                }
                // For a stale tab this returns without resetting loading, so the flag stays TRUE.
                return;
            }
            default: {
                ArrayList loaded = (ArrayList) obj;
                int currentTab = dialog.selectedTab;
                ArrayList items = dialog.allItems;
                // The dialog must still be added and must still hold its comment, because the
                // badge and title code below reads both.
                if (requestTab == currentTab && dialog.comment != null && dialog.isAdded()) {
                    try {
                        dialog.progressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                    if (loaded != null) {
                        // Unlike kind 0, an empty result is still handled here, so the empty view
                        // can be shown.
                        items.addAll(loaded);
                    }
                    try {
                        if (items.size() == 0) {
                            dialog.emptyView.setVisibility(View.VISIBLE);
                            try {
                                // Tab 2 gets the liked and disliked titles; every other tab gets
                                // the saved and bookmarked ones.
                                if (dialog.selectedTab == 2) {
                                    dialog.allTitle.setText(dialog.getResources().getString(R.string.eke_liked_by_people));
                                    dialog.dislikesTitle.setText(dialog.getResources().getString(R.string.eke_disliked_by_people));
                                } else {
                                    dialog.allTitle.setText(dialog.getResources().getString(R.string.eke_saved_by_people));
                                    dialog.dislikesTitle.setText(dialog.getResources().getString(R.string.eke_bookmarked_by_u));
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            dialog.emptyView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                    popLikeDislikePostComment.setBadgeCount(dialog, dialog.likesLabel, dialog.comment.getLikecomment());
                    popLikeDislikePostComment.setBadgeCount(dialog, dialog.dislikesLabel, dialog.comment.getDislikecomment());
                    // The total badge is the sum of the other two, so 3 likes and 2 dislikes show
                    // 5.
                    popLikeDislikePostComment.setBadgeCount(dialog, dialog.allLabel, dialog.comment.getLikecomment() + dialog.comment.getDislikecomment());
                    dialog.loading = Boolean.FALSE;
                    try {
                        // This runs once each time this kind finishes, and each run adds one more
                        // listener to the recycler view.
                        dialog.recyclerView.addOnScrollListener(new ActivityCallbackTask(this, dialog.layoutManager, 15));
                    } catch (Exception e) {
                    }
                    // Items are sorted after the merge and before the adapter refresh, so the list
                    // is shown already ordered.
                    Collections.sort(items, new CommentComparator(4));

                    try {
                        dialog.adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }

                return;
            }
        }
    }

    @Override
    public void onPreExecute() {
        int kind = this.kind;
        popLikeDislikePostComment dialog = this.comment;
        switch (kind) {
            case 0:
                dialog.loading = Boolean.TRUE;
                break;
            default:
                dialog.progressBar.setVisibility(View.VISIBLE);
                dialog.emptyView.setVisibility(View.GONE);
                dialog.loading = Boolean.TRUE;
                break;
        }

    }
}
