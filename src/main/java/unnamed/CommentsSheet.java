/*
 * Holds the state and actions of a comments bottom sheet for one reel item: the comment list, the
 * reply target, and the loading and submitting flags. parseComment turns server JSON into Comment2
 * rows. submitComment and postReport pass network work to the shared BackgroundTask4 executor
 * through CommentLoaderTask and TaskRunnable3. showOptionsMenu builds a per-comment action sheet
 * from addOption rows, and setReplyTarget and updateCommentCount keep the input area and header in
 * step with the model. The constructor leaves every view field null, so those fields must be
 * assigned before submitComment, setReplyTarget or updateCommentCount runs, or these calls throw.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

import java.util.ArrayList;

import org.json.JSONObject;

public final class CommentsSheet {
    public final ArrayList<Comment2> comments = new ArrayList<>();
    public final Activity activity;
    public final ViewGroup container;
    public final ReelItem model;
    public final DispatchTask2 listener;
    public final ReelsRefreshRunnable dataSource;
    public View view;
    public RecyclerView recyclerView;
    public MultiTypeAdapter2 adapter;
    public TextView commentCountView;
    public EditText inputField;
    public View sendButton;
    public View headerView;
    public View emptyView;
    public View replyBar;
    public TextView replyHintView;
    public String draftText = "";
    public boolean isLoading = false;
    public boolean isSubmitting = false;
    /**
     * This is the id of the root comment being replied to, or 0 when the next send is a new
     * top-level comment.
     */
    public int replyToId = 0;

    public CommentsSheet(Activity context, ViewGroup container, ReelItem model,
                         DispatchTask2 listener, ReelsRefreshRunnable dataSource) {
        this.activity = context;
        this.container = container;
        this.model = model;
        this.listener = listener;
        this.dataSource = dataSource;
    }

    /**
     * Copy is always offered. Translate appears only for comments neither reported nor deletable.
     * Translate's row (shown as Report) opens the report reasons; report's (shown as Block) blocks the author.
     * Delete replaces report, and report needs a signed-in user. Any failure drops the whole menu.
     */
    public static void showOptionsMenu(CommentsSheet sheet, Comment2 comment) {
        Context activity = sheet.activity;
        try {
            final BottomSheetDialog dialog3 = new BottomSheetDialog(activity);
            final LinearLayout linearLayout = new LinearLayout(activity);
            // 1 is LinearLayout.VERTICAL, so options stack from top to bottom.
            linearLayout.setOrientation(1);
            linearLayout.setBackgroundResource(R.drawable.bns_button_options);
            // This converts 8dp to pixels. For example, at density 2.75 it gives (int) 22.0 = 22,
            // so the sheet has 22px of top padding and 44px of bottom padding.
            int density = (int) (activity.getResources().getDisplayMetrics().density * 8.0f);
            linearLayout.setPadding(0, density, 0, density * 2);
            sheet.addOption(linearLayout, R.drawable.bns_copy, activity.getString(R.string.reel_comment_opt_copy), "",
                    new CommentActionTask2(sheet, dialog3, comment, 3));
            if (!comment.reported && !comment.canDelete) {
                sheet.addOption(linearLayout, R.drawable.bns_translate, activity.getString(R.string.reel_comment_opt_translate), activity.getString(R.string.comment_translate_source),
                        new CommentActionTask2(sheet, dialog3, comment, 0));
            }
            if (comment.canDelete) {
                sheet.addOption(linearLayout, R.drawable.bns_delete, activity.getString(R.string.reel_comment_opt_delete), activity.getString(R.string.comment_delete_hint),
                        new CommentActionTask2(sheet, dialog3, comment, 1));
            } else if (RemoteConfig.hasConsent(activity)) {
                sheet.addOption(linearLayout, R.drawable.bns_report, activity.getString(R.string.comment_report), activity.getString(R.string.comment_report_hint),
                        new CommentActionTask2(sheet, dialog3, comment, 2));
            }
            dialog3.setContentView(linearLayout);
            dialog3.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null when json is null or the text is missing or empty, so callers must drop null
     * rows. replyId becomes depth and replyToId becomes parentId. Each string field starts as "",
     * so a parsed comment never has a null userKey, userName, avatar, text or timeText.
     */
    public static Comment2 parseComment(JSONObject json, int replyId, int replyToId) {
        if (json == null) {
            return null;
        }
        Comment2 comment2 = new Comment2();
        comment2.userKey = "";
        comment2.userName = "";
        comment2.avatar = "";
        comment2.text = "";
        comment2.timeText = "";
        comment2.id = json.optInt("id", 0);
        comment2.depth = replyId;
        comment2.parentId = replyToId;
        Object user = json.opt("user");
        if (user instanceof JSONObject) {
            JSONObject userJson = (JSONObject) user;
            comment2.userName = userJson.optString("name", "");
            if (comment2.avatar.isEmpty()) {
                // This takes the user's photo key and falls back to its avatar key. A top-level
                // avatar key, read below, overrides both.
                comment2.avatar = userJson.optString("photo", userJson.optString("avatar", ""));
            }
        } else if (user != null) {
            // A user value that is not an object, such as a plain name string, is used as the
            // display name as it is.
            comment2.userName = String.valueOf(user);
        }
        if (json.has("avatar")) {
            comment2.avatar = json.optString("avatar", comment2.avatar);
        }
        comment2.text = json.optString("text", "");
        comment2.likeCount = json.optInt("likes", 0);
        comment2.dislikeCount = json.optInt("dislikes", 0);
        // The flag may arrive as a JSON boolean or as the integer 1. For example, "my_like": 1
        // gives true, while "my_like": 0 or a missing key gives false.
        comment2.liked = json.optBoolean("my_like", json.optInt("my_like", 0) == 1);
        // A dislike is dropped when the row is also liked, so at most one of the two flags is set.
        comment2.disliked = json.optBoolean("my_dislike", json.optInt("my_dislike", 0) == 1) && !comment2.liked;
        comment2.canDelete = json.optBoolean("can_delete", json.optInt("can_delete", 0) == 1);
        comment2.reported = json.optBoolean("reported", json.optInt("reported", 0) == 1);
        comment2.userKey = json.optString("user_key", "");
        Object at = json.opt("at");
        // The time may be a number or a numeric string, and both are stored in time. Any other
        // text is kept verbatim in timeText: "2h ago", for example, becomes display text while
        // time is left unset.
        if (at instanceof Number) {
            comment2.time = ((Number) at).longValue();
        } else if (at != null) {
            try {
                comment2.time = Long.parseLong(String.valueOf(at).trim());
            } catch (Exception e) {
                comment2.timeText = String.valueOf(at);
            }
        }
        // The emptiness check comes last, so an empty comment is fully parsed and then discarded.
        if (comment2.text.isEmpty()) {
            return null;
        }
        return comment2;
    }

    public final void postReport(String type, Comment2 comment, Integer reportedId) {
        Context ctx = activity.getApplicationContext();
        // The report goes to the shared executor with the application context rather than the
        // activity; the trailing 4 is the TaskRunnable3 mode code.
        BackgroundTask4.executor.execute(new TaskRunnable3(this, ctx, type, comment, reportedId, 4));
    }

    /**
     * Inflates one option row into parent. A failure to set the icon is ignored, and the
     * description label is hidden when body is null or empty.
     */
    public final void addOption(LinearLayout parent, int icon, String title, String body, Runnable onClick) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View optionView = inflater.inflate(R.layout.layout_dialog_options, parent, false);
        try {
            ((ImageView) optionView.findViewById(R.id.button_exit_title)).setImageResource(icon);
        } catch (Exception ignored) {
        }
        ((TextView) optionView.findViewById(R.id.text_post_info_players)).setText(title);
        TextView descriptionLabel = optionView.findViewById(R.id.button_download_status);
        if (descriptionLabel != null) {
            descriptionLabel.setText(body);
            descriptionLabel.setVisibility((body == null || body.isEmpty()) ? View.GONE : View.VISIBLE);
        }
        View actionButton = optionView.findViewById(R.id.button_close_reply);
        // When the layout has no dedicated button, the whole row takes the click.
        if (actionButton == null) actionButton = optionView;
        actionButton.setOnClickListener(new RunnableClickListener(2, onClick));
        parent.addView(optionView);
    }

    public final void submitComment() {
        String text = inputField.getText().toString().trim();
        // Blank input and repeat taps are ignored. Once isSubmitting is set, every later call
        // returns at once until something resets the flag.
        if (text.isEmpty() || isSubmitting) return;
        isSubmitting = true;
        sendButton.setEnabled(false);
        // The target is copied now, so changing the reply target afterwards does not affect this
        // send.
        int replyId = replyToId;
        Context appCtx = activity.getApplicationContext();
        // isGdpr is true for a guest (nobody signed in).
        boolean isGdpr = !RemoteConfig.hasConsent(appCtx);
        BackgroundTask4.executor.execute(new CommentLoaderTask(this, appCtx, text, replyId, isGdpr));
    }

    public final void setReplyTarget(Comment2 comment) {
        // A null comment clears the target back to 0, which means a top-level comment, and hides
        // the reply bar.
        if (comment == null) {
            replyToId = 0;
            replyBar.setVisibility(View.GONE);
            return;
        }
        // Replies to a reply are attached to its root comment
        replyToId = comment.depth == 0 ? comment.id : comment.parentId;
        replyHintView.setText(activity.getString(R.string.reel_comment_reply_to, comment.userName));
        replyBar.setVisibility(View.VISIBLE);
        inputField.requestFocus();
        // Showing the keyboard is best effort. Flag 1 is InputMethodManager.SHOW_IMPLICIT, and
        // "input_method" is Context.INPUT_METHOD_SERVICE.
        try {
            ((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(inputField, 1);
        } catch (Exception ignored) {
        }
    }

    public final void updateCommentCount() {
        // For a count of 12 the header reads the label, a middle dot, then 12. A count of zero or
        // below shows the label alone.
        commentCountView.setText(model.commentCount > 0 ? activity.getString(R.string.reel_comment_count) + " · " + model.commentCount : activity.getString(R.string.reel_comment_count));
    }

    public static final int[] viewIds = {
            R.id.image_reel_arrow,
            R.id.image_reel_like,
            R.id.button_reel_comments,
            R.id.panel_reel_actions,
            R.id.list_reel_actions,
            R.id.button_comment_avatar,
            R.id.button_comment_like,
            R.id.button_comment_menu,
            R.id.button_comment_options,
            R.id.button_comment_other,
            R.id.button_comment_reply,
            R.id.list_comment,
            R.id.panel_reel_share,
            R.id.button_duration_currency,
            R.id.button_player_upgrade,
            R.id.lay_items_items,
            R.id.button_close,
            R.id.bar_item_percent,
            R.id.number_safeRoomSeconds_minutes,
            R.id.button_close2,
            R.id.button_purchase,
            R.id.button_duration_diamond,
            R.id.number_safeRoomSeconds_hours,
            R.id.slider_duration_minute,
            R.id.button_send,
            R.id.button_duration_widget,
            R.id.number_safeRoomSeconds_seconds,
            R.id.button_game_title};
}
