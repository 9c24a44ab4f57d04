/*
 * Runnable whose behavior is picked by kind, which is set by the constructor that built it. Kind 0
 * applies the server's reply to a posted reel comment: on success it clears the input, parses the
 * comment, fills a missing author name, inserts the comment at its place in the sheet's list and
 * raises the count. On failure it maps the error code to a login prompt, a nick dialog or a toast.
 * Kind 1 calls NativeAdHelper.request with the activity's mode and query and posts the result to
 * the activity's handler; fields are shared, so their meaning depends on kind.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import android.view.View;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.reels.ReelsActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ReelCommentTask implements Runnable {
    // 0: handles the response to a sent comment, 1: loads reels in the background
    public final int kind;
    /**
     * A CommentsSheet when kind is 0 and a ReelsActivity when kind is 1; run casts it by kind.
     */
    public final Object target;
    /**
     * The server's JSONObject reply for kind 0, the list handed to the request for kind 1.
     */
    public final Object payload;
    public final String source;
    public final Context context;
    /**
     * For kind 0 a value above zero marks the new comment as a reply to that id; kind 1 just
     * forwards it.
     */
    public final int replyToId;
    public final boolean guest;

    public ReelCommentTask(CommentsSheet sheet, JSONObject jsonObject, String source, Context context, int replyToId, boolean guest) {
        this.kind = 0;
        this.target = sheet;
        this.payload = jsonObject;
        this.source = source;
        this.context = context;
        this.replyToId = replyToId;
        this.guest = guest;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CommentsSheet sheet = (CommentsSheet) target;
                JSONObject response = (JSONObject) payload;
                ReelItem reel = sheet.model;
                ArrayList comments = sheet.comments;
                Activity activity = sheet.activity;
                // Sending is unlocked before any branch, so the user can retry after every
                // outcome, including a null reply.
                sheet.isSubmitting = false;
                sheet.sendButton.setEnabled(true);
                if (response != null && response.optBoolean("", false)) {
                    LoginGate.onActionSent(context, "reel_" + reel.id);
                    int isReply = replyToId > 0 ? 1 : 0;
                    AnalyticsHelper.logEvent(context, "reels_comment_sent", "reply", isReply, "guest", guest ? 1 : 0);
                    sheet.inputField.setText("");
                    sheet.setReplyTarget(null);
                    Comment2 comment = CommentsSheet.parseComment(response.optJSONObject("comment"), isReply, replyToId);
                    // By now the input is cleared and the send is logged, so an unparsable comment
                    // is only reported by a toast and is not inserted.
                    if (comment == null) {
                        Toaster.show(activity, R.string.reel_comment_not_shown, true);
                        return;
                    }
                    // Missing author name: take it from the signed-in user, else from the saved
                    // nick; the avatar is filled only from a signed-in user and only if it is
                    // empty.
                    if (comment.userName.isEmpty()) {
                        User user = User.loadCurrentUser(context);
                        comment.userName = user != null ? user.getName() : Prefs.get(context).getString("nick", "");
                        if (user != null && comment.avatar.isEmpty()) {
                            comment.avatar = user.getPhoto();
                        }
                    }
                    // Top-level comments go to index 0, so they appear first.
                    int position = 0;
                    if (replyToId > 0) {
                        // a reply goes after its parent and the parent's existing replies, or at the end if the parent is missing
                        position = comments.size();
                        for (int j = 0; j < comments.size(); j++) {
                            if (((Comment2) comments.get(j)).id == replyToId) {
                                position = j + 1;
                                // Example: list [A id 5, r1 depth 1, r2 depth 1, B] with replyToId
                                // 5 gives j 0 and position 1, skips r1 and r2, and inserts at 3,
                                // before B.
                                while (position < comments.size() && ((Comment2) comments.get(position)).depth == 1) {
                                    position++;
                                }
                                break;
                            }
                        }
                    }
                    // The list must change before notifyItemInserted so the adapter sees the new
                    // item at exactly this position.
                    comments.add(position, comment);
                    sheet.adapter.notifyItemInserted(position);
                    sheet.recyclerView.scrollToPosition(position);
                    sheet.emptyView.setVisibility(View.GONE);
                    reel.commentCount++;
                    sheet.updateCommentCount();
                    Runnable onCommentAdded = sheet.listener;
                    if (onCommentAdded != null) {
                        onCommentAdded.run();
                    }
                    return;
                }
                // A null reply yields an empty code, which falls through to the generic error
                // message.
                String error = response == null ? "" : response.optString("error", "");
                if ("login".equals(error)) {
                    LoginGate.requireLogin(activity, source, "reel_" + reel.id, new IndexedRunnable(sheet, 6));
                } else if ("nick".equals(error) && Prefs.canChooseNick(activity)) {
                    // Reached only for a nick error when Prefs.canChooseNick allows it; otherwise
                    // nick reaches the switch below and gets its own toast.
                    Toaster.show(activity, R.string.reel_comment_nick, true);
                    Prefs.showNickDialog(activity, new IndexedRunnable(sheet, 6), new PairedRunnable(28, sheet, source));
                } else {
                    int message;
                    // Switching on a null String would throw, hence the guard; unknown codes get
                    // the generic message.
                    switch (error != null ? error : "") {
                        case "nick":
                            message = R.string.reel_comment_nick;
                            break;
                        case "wait":
                            message = R.string.reel_comment_wait;
                            break;
                        case "limit":
                            message = R.string.reel_comment_limit;
                            break;
                        case "links":
                            message = R.string.reel_comment_links;
                            break;
                        case "muted":
                            message = R.string.reel_comment_muted;
                            break;
                        case "reads":
                            message = R.string.reel_comment_reads;
                            break;
                        case "rules":
                            message = R.string.reel_comment_rules;
                            break;
                        default:
                            message = R.string.reel_comment_error;
                            break;
                    }
                    Toaster.show(activity, message, true);
                }
                return;
            }
            default: {
                ReelsActivity activity = (ReelsActivity) target;
                ArrayList list = (ArrayList) payload;
                String feedType = activity.mode;
                String feedCursor = activity.query;
                // The call runs on the thread executing this task; its result is handed back
                // through the activity's handler rather than used here.
                JSONObject result = NativeAdHelper.request(context, feedType, feedCursor, source, 8, list, replyToId, guest);
                activity.handler.post(new PostedRunnable(0, activity, result));
                return;
            }
        }
    }

    public ReelCommentTask(ReelsActivity activity, Context context, String source, ArrayList list, int replyToId, boolean guest) {
        this.kind = 1;
        this.target = activity;
        this.context = context;
        this.source = source;
        this.payload = list;
        this.replyToId = replyToId;
        this.guest = guest;
    }
}
