package unnamed;

import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.pops.poplikedislike;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loads the people who liked or disliked a comment into the reactions sheet (poplikedislike), for
 * the tab selected when the task was made; an answer for a tab that is no longer selected is
 * dropped. Kind 1 is the first page of a tab: it hides the progress bar, shows the empty state when
 * nobody reacted, fills the tab counts and starts paging on scroll. Kind 0 adds the next page.
 * While a task runs the sheet's loaded flag is set, so that the scroll listener starts no other.
 */
public final class CommentLoadTask extends BackgroundTask4 {
    public final int kind;
    public final int requestTab;
    public final poplikedislike dialog;

    public CommentLoadTask(poplikedislike dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.requestTab = dialog.selectedTab;
    }

    @Override
    public void onPreExecute() {
        poplikedislike dialog = this.dialog;
        if (this.kind == 1) {
            try {
                dialog.progressBar.setVisibility(View.VISIBLE);
                dialog.emptyTitle.setVisibility(View.GONE);
                dialog.emptyMessage.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
        dialog.loaded = Boolean.TRUE;
    }

    @Override
    public Object doInBackground(Object[] params) {
        return poplikedislike.collectItems(this.dialog);
    }

    @Override
    public void onPostExecute(Object result) {
        poplikedislike dialog = this.dialog;
        if (this.requestTab != dialog.selectedTab) {
            return;
        }
        ArrayList loaded = (ArrayList) result;
        ArrayList items = dialog.allItems;
        if (this.kind == 0) {
            if (loaded != null && !loaded.isEmpty()) {
                items.addAll(loaded);
                Collections.sort(items, new CommentComparator(4));
                try {
                    dialog.adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
            dialog.loaded = Boolean.FALSE;
            return;
        }
        if (!dialog.isAdded() || dialog.comment == null) {
            dialog.loaded = Boolean.FALSE;
            return;
        }
        try {
            dialog.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
        }
        if (loaded != null) {
            items.addAll(loaded);
        }
        try {
            int emptyVisibility = items.isEmpty() ? View.VISIBLE : View.GONE;
            dialog.emptyTitle.setText(R.string.reactions_empty_title);
            dialog.emptyMessage.setText(R.string.user_list_empty);
            dialog.emptyTitle.setVisibility(emptyVisibility);
            dialog.emptyMessage.setVisibility(emptyVisibility);
        } catch (Exception e) {
        }
        int likes = dialog.comment.getLikecomment();
        int dislikes = dialog.comment.getDislikecomment();
        poplikedislike.showCount(dialog, dialog.likeTabCount, likes);
        poplikedislike.showCount(dialog, dialog.dislikeTabCount, dislikes);
        poplikedislike.showCount(dialog, dialog.allTabCount, likes + dislikes);
        dialog.loaded = Boolean.FALSE;
        try {
            dialog.recyclerView.addOnScrollListener(new ActivityCallbackTask(this, dialog.layoutManager, 16));
        } catch (Exception e) {
        }
        Collections.sort(items, new CommentComparator(4));
        try {
            dialog.adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
