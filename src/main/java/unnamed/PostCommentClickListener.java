/*
 * Handles the buttons of a comment's popup dialog, chosen by the action code fixed at
 * construction. Action 0 only closes the dialog. Action 1 shows the content-removed notice and
 * starts a CommentActionThread for the comment's id. Any other code toggles the comment author's
 * block state and refreshes the dialog and its list. Every branch ends by dismissing the dialog.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.pops.alertPostComment;

public final class PostCommentClickListener implements View.OnClickListener {
    public final int action;
    public final alertPostComment dialog;

    public PostCommentClickListener(final alertPostComment dialog, final int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final alertPostComment dialog = this.dialog;
        switch (action) {
            default: {
                boolean liked = false;
                try {
                    // The author counts as blocked when isStoredLocally is true, so the branch
                    // below unblocks them; otherwise it blocks them.
                    liked = dialog.postComment.getUser().isStoredLocally(dialog.getActivity());
                    final PostComment postComment = dialog.postComment;
                    try {
                        if (liked) {
                            postComment.getUser().unblockUser(dialog.getActivity());
                        } else {
                            postComment.getUser().blockUser(dialog.getActivity());
                        }
                        // Refreshing the dialog and notifying the adapter makes the new block
                        // state show in the list.
                        dialog.updateUIForUser();
                        dialog.listAdapter.notifyDataSetChanged();
                    } catch (final Exception ignored) {
                    }
                } catch (final Exception ignored) {
                }
                // Runs even if reading or changing the block state threw, since both catches
                // swallow the error.
                dialog.dismiss();
                break;
            }
            case 1: {
                // The notice is shown at once, without waiting for the thread started below.
                final String string = dialog.getActivity().getResources().getString(R.string.content_removed);
                LocaleUtils2.showMessage(dialog.getActivity(), string);
                final int id = dialog.postComment.getId();
                final Activity activity = dialog.getActivity();
                final boolean cacheEnabled = NewsApi.cacheEnabled;
                new CommentActionThread(id, 1, activity, "").start();
                dialog.dismiss();
                break;
            }
            case 0: {
                dialog.dismiss();
                break;
            }
        }
    }
}
