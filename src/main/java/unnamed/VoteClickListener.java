/*
 * Click listener that toggles a like (action 0) or a dislike (any other action) on a comment in a
 * comments sheet. Each branch first checks the sheet's activity, then flips the vote and keeps
 * both counts at zero or above. It clears the opposite vote, so after a click a comment is never
 * both liked and disliked. Finally it posts a report and refreshes the row at the current
 * position.
 */
package unnamed;

import android.view.View;

public final class VoteClickListener implements View.OnClickListener {

    public final int action;
    public final MultiTypeAdapter2 holder;
    public final Comment2 item;
    public final DebateViewHolder2 positionProvider;

    public VoteClickListener(
            MultiTypeAdapter2 holder,
            Comment2 item,
            DebateViewHolder2 adapter,
            int action
    ) {
        this.action = action;
        this.holder = holder;
        this.item = item;
        this.positionProvider = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                CommentsSheet commentsSheet = (CommentsSheet) holder.target;
                int position = positionProvider.currentPosition();
                // If the availability check on the sheet's activity fails, the click changes
                // nothing and sends no report.
                if (!RemoteConfig.isAvailable(commentsSheet.activity)) {
                    break;
                }

                // Invert vote status
                item.liked = !item.liked;
                // Update like counter
                item.likeCount = Math.max(0, item.likeCount + (item.liked ? 1 : -1));

                // Remove dislike if now liked
                if (item.liked && item.disliked) {
                    item.disliked = false;
                    // Update dislike counter
                    item.dislikeCount = Math.max(0, item.dislikeCount - 1);
                }

                // Reports 1 when the comment is now liked and 0 when the like was removed, then
                // redraws only that row.
                commentsSheet.postReport("like", item, item.liked ? 1 : 0);
                commentsSheet.adapter.refreshItem(position);
                break;

            default:
                commentsSheet = (CommentsSheet) holder.target;
                position = positionProvider.currentPosition();
                if (!RemoteConfig.isAvailable(commentsSheet.activity)) {
                    break;
                }

                // Invert vote status
                item.disliked = !item.disliked;
                // Update dislike counter
                item.dislikeCount = Math.max(0, item.dislikeCount + (item.disliked ? 1 : -1));

                // Remove like if now disliked
                if (item.disliked && item.liked) {
                    item.liked = false;
                    // Update like counter
                    item.likeCount = Math.max(0, item.likeCount - 1);
                }

                commentsSheet.postReport("dislike", item, item.disliked ? 1 : 0);
                commentsSheet.adapter.refreshItem(position);
        }
    }
}
