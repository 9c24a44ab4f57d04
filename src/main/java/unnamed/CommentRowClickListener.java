package unnamed;

import android.view.View;

/**
 * The other buttons of a reel comment row: kind 0 answers the comment (the box then replies to
 * it), kind 1 opens its options (copy, report, delete or block).
 */
public final class CommentRowClickListener implements View.OnClickListener {
    public final MultiTypeAdapter2 adapter;
    public final Comment2 comment;
    public final int kind;

    public CommentRowClickListener(MultiTypeAdapter2 adapter, Comment2 comment, int kind) {
        this.adapter = adapter;
        this.comment = comment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CommentsSheet sheet = (CommentsSheet) this.adapter.owner;
        if (this.kind == 0) {
            sheet.setReplyTarget(this.comment);
        } else {
            CommentsSheet.showOptionsMenu(sheet, this.comment);
        }
    }
}
