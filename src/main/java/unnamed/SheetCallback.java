package unnamed;

import android.view.View;

import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.pops.NewsCommentsSheet;
import com.example.hmo.bns.pops.pop_addComment;

import java.util.ArrayList;

/**
 * The comments sheet as seen by its helpers: it supplies the sheet's news to the composer, hands
 * the sheet's list and adapter to a new pop_addComment, and receives the comments loaded for the
 * news (grouped into threads, featured authors first).
 */
public final class SheetCallback implements NewsProvider, CommentListener, BitmapCallback2 {
    public final NewsCommentsSheet sheet;

    public SheetCallback(NewsCommentsSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final News get() {
        return this.sheet.news;
    }

    @Override
    public final void onCommentAdded(pop_addComment dialog) {
        NewsCommentsSheet sheet = this.sheet;
        dialog.comments = sheet.comments;
        dialog.existingComments = sheet.comments;
        dialog.listAdapter = sheet.commentsAdapter;
    }

    @Override
    public final void onComplete(Object result) {
        NewsCommentsSheet sheet = this.sheet;
        // The sheet may have been closed while the comments were loading.
        if (!sheet.isAdded() || sheet.dialog == null) {
            return;
        }
        try {
            sheet.progressView.setVisibility(View.GONE);
            ArrayList<Comment> loaded = result instanceof ArrayList ? Comment.groupSubcomments((ArrayList<Comment>) result) : new ArrayList<>();
            Comment.moveTopCommentsFirst(loaded);
            sheet.comments.clear();
            sheet.comments.addAll(loaded);
            if (sheet.adLoader != null && sheet.adLoader.adapter != null) {
                sheet.adLoader.adapter.notifyDataSetChanged();
            } else {
                sheet.commentsAdapter.notifyDataSetChanged();
            }
            sheet.updateCommentCount();
            NewsCommentsSheet.restoreScroll(sheet);
        } catch (Exception ignored) {
        }
    }
}
