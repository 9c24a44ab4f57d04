/*
 * Runs one of two jobs against the CommentActionAdapter held as the dispatcher's host, chosen by
 * kind. Kind 0 deletes the adapter's comment. It stops that comment's audio if it is the current
 * URL, shows a message and starts a background delete. It then removes the comment from the shared
 * selectedItems list, updates the activity's comment count, refreshes both adapters and closes
 * dialogs. Any other kind only refreshes the two adapters, each inside its own try block so that
 * one failure does not skip the other.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.example.hmo.bns.R;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.VideoActivity;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;

public final class CommentDeleteTask implements Runnable {
    public final int kind;
    public final ClickDispatcher2 dispatcher;

    public CommentDeleteTask(ClickDispatcher2 clickDispatcher2, int i) {
        this.kind = i;
        this.dispatcher = clickDispatcher2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ClickDispatcher2 clickDispatcher2 = this.dispatcher;
        switch (i) {
            case 0:
                CommentActionAdapter commentActionAdapter = (CommentActionAdapter) clickDispatcher2.host;
                ArrayList arrayList = commentActionAdapter.selectedItems;
                Comment comment = commentActionAdapter.comment;
                Activity activity = commentActionAdapter.activity;
                // Errors while reading the audio state are swallowed, so the delete still goes
                // ahead.
                try {
                    String audioLink = comment.getAudioLink();
                    if (audioLink != null && audioLink.equals(LazyInitializer.currentUrl)) {
                        LazyInitializer.stopPlayback();
                    }
                } catch (Exception e) {
                }
                try {
                    LocaleUtils2.showMessage(activity, activity.getResources().getString(R.string.pjsip_config_video_window_min_size));
                    // With no signed-in user and a guest comment, a DelayedAction thread is
                    // started with the application context and the comment id; otherwise
                    // BackgroundTask6 is started.
                    if (User.loadCurrentUser(activity) == null && GuestCommentHelper.isGuestComment(activity, comment)) {
                        int id = comment.getId();
                        Context applicationContext = activity.getApplicationContext();
                        new Thread(new DelayedAction(applicationContext, id, 1)).start();
                    } else {
                        boolean cacheEnabled = AreclipseApi.cacheEnabled;
                        new BackgroundTask6(activity, comment, 0).start();
                    }
                    // The comment is removed right away, without waiting for the background work
                    // to finish.
                    arrayList.remove(comment);
                    try {
                        // The activity is cast by news type. A failed cast is caught here, so the
                        // adapter refresh below still runs.
                        if (commentActionAdapter.news.isVideo()) {
                            ((VideoActivity) activity).updateCommentCount(arrayList.size());
                        } else {
                            ((ReadNewsActivity) activity).updateCommentCount(arrayList.size());
                        }
                    } catch (Exception e2) {
                    }
                    commentActionAdapter.likeAdapter.notifyDataSetChanged();
                    commentActionAdapter.replyAdapter.notifyDataSetChanged();
                    // The dialog fragment closes only once the list is empty. The alert dialog
                    // closes every time.
                    if (arrayList.size() == 0) {
                        commentActionAdapter.dialogFragment.dismiss();
                    }
                    commentActionAdapter.alertDialog.dismiss();
                    return;
                } catch (Exception e3) {
                    return;
                }
            default:
                CommentActionAdapter commentActionAdapter2 = (CommentActionAdapter) clickDispatcher2.host;
                try {
                    commentActionAdapter2.likeAdapter.notifyDataSetChanged();
                } catch (Exception e4) {
                }
                try {
                    commentActionAdapter2.replyAdapter.notifyDataSetChanged();
                } catch (Exception e5) {
                }
                return;
        }
    }
}
