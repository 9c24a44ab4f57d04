/*
 * Fills a RecyclerView list of comment actions, one row per CommentPermission item whose viewType,
 * icon, title, subtitle and numeric action code drive that row. onCreateViewHolder inflates the
 * row layout and caches its four views in a CommentActionViewHolder, and onBindViewHolder reads
 * them back and applies the item's defaults. It then overrides the text and icon for several
 * codes, based on the shared comment, the followed-user and notification lookups in AppDatabase,
 * and the Plus status. Rows for codes 1, 2, 4, 12 and 13 get alert colors, and every row gets a
 * ClickDispatcher2 click listener. activity, comment and items must be assigned before the list is
 * bound.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.adapters.CommentAdapter;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.pops.alertComment;

import java.util.ArrayList;

public final class CommentActionAdapter extends RecyclerView.Adapter {
    /**
     * Source of resources and strings and the context handed to PlusStatusManager; it is read on
     * every bind.
     */
    public Activity activity;
    /**
     * The comment whose current state picks the wording of the toggle rows for codes 2, 5, 6, 9,
     * 10, 11 and 16.
     */
    public Comment comment;
    @Override
    public final int getItemCount() { return this.items.size(); }

    public News news;
    /**
     * Raw list whose elements are cast to CommentPermission. If an element has another type,
     * getItemViewType lets the ClassCastException escape, while the catch in onBindViewHolder
     * swallows it.
     */
    public ArrayList items;

    @Override
    public final int getItemViewType(int position) {
        return ((CommentPermission) this.items.get(position)).viewType;
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        // Any exception during binding is caught and dropped, so a row keeps whatever was set
        // before the failing step.
        try {
            CommentPermission action = (CommentPermission) this.items.get(position);
            CommentActionViewHolder holder = (CommentActionViewHolder) baseViewHolder;
            View itemView = holder.rowView;
            ImageButton actionButton = holder.actionButton;
            TextView titleView = holder.titleText;
            TextView subtitleView = holder.subtitleText;
            // Item defaults come first, and the code-specific blocks below overwrite them.
            actionButton.setImageResource(action.iconRes);
            titleView.setText(action.title);
            subtitleView.setText(action.subtitle);
            if (action.action == 2) {
                // Code 2 reads as unfollow when the comment's author is followed, and as block
                // user otherwise.
                if (AppDatabase.isUserFollowed(this.comment.getUser())) {
                    titleView.setText(this.activity.getResources().getString(R.string.comment_menu_unfollow));
                    subtitleView.setText(this.activity.getResources().getString(R.string.comment_menu_unfollow_sub));
                    actionButton.setImageResource(R.drawable.ic_comment_unfollow);
                } else {
                    titleView.setText(this.activity.getResources().getString(R.string.menu_block_user));
                    subtitleView.setText(this.activity.getResources().getString(R.string.menu_block_user_sub));
                    actionButton.setImageResource(R.drawable.ic_menu_block);
                }
            }
            if (action.action == 5) {
                // Code 5 offers show when the comment is hidden and hide when it is not.
                if (this.comment.getHideComment()) {
                    titleView.setText(this.activity.getResources().getString(R.string.comment_menu_show));
                    subtitleView.setText(this.activity.getResources().getString(R.string.comment_menu_show_sub));
                    actionButton.setImageResource(R.drawable.ic_comment_show);
                } else {
                    titleView.setText(this.activity.getResources().getString(R.string.comment_menu_hide));
                    subtitleView.setText(this.activity.getResources().getString(R.string.comment_menu_hide_sub));
                    actionButton.setImageResource(R.drawable.ic_menu_hide);
                }
            }
            if (action.action == 6) {
                // Code 6 offers enable replies when they are disabled and disable replies when
                // they are not.
                if (this.comment.getDisablesubcomments()) {
                    titleView.setText(this.activity.getResources().getString(R.string.comment_menu_enable_replies));
                    subtitleView.setText(this.activity.getResources().getString(R.string.comment_menu_enable_replies_sub));
                    actionButton.setImageResource(R.drawable.ic_comment_show);
                } else {
                    titleView.setText(this.activity.getResources().getString(R.string.comment_menu_disable_replies));
                    subtitleView.setText(this.activity.getResources().getString(R.string.comment_menu_disable_replies_sub));
                    actionButton.setImageResource(R.drawable.ic_menu_hide);
                }
            }
            if (action.action == 10) {
                // Code 10 puts the same string in the title and the subtitle in both states.
                if (this.comment.isApproveSubcomments()) {
                    titleView.setText(this.activity.getResources().getString(R.string.comment_menu_stop_reviewing));
                    subtitleView.setText(this.activity.getResources().getString(R.string.comment_menu_stop_reviewing));
                    actionButton.setImageResource(R.drawable.ic_comment_replies_reviewed);
                } else {
                    titleView.setText(this.activity.getResources().getString(R.string.comment_menu_review_replies_on));
                    subtitleView.setText(this.activity.getResources().getString(R.string.comment_menu_review_replies_on));
                    actionButton.setImageResource(R.drawable.ic_comment_review_replies);
                }
            }
            if (action.action == 11) {
                // Code 11 keeps the approve subtitle in both states; only the title and icon
                // change.
                if (this.comment.isApproved()) {
                    titleView.setText(this.activity.getResources().getString(R.string.comment_menu_approved));
                    subtitleView.setText(this.activity.getResources().getString(R.string.comment_menu_approve_sub));
                    actionButton.setImageResource(R.drawable.ic_comment_replies_reviewed);
                } else {
                    titleView.setText(this.activity.getResources().getString(R.string.comment_menu_approve));
                    subtitleView.setText(this.activity.getResources().getString(R.string.comment_menu_approve_sub));
                    actionButton.setImageResource(R.drawable.ic_comment_review_replies);
                }
            }
            if (action.action == 16) {
                // For code 16, a locked comment offers unlock and keeps the item subtitle. An
                // unlocked one offers lock, and without an active Plus its subtitle is formatted
                // with the Plus title. The lock icon is set in every case.
                if (this.comment.isLock()) {
                    titleView.setText(this.activity.getString(R.string.comment_menu_unlock));
                } else if (!PlusStatusManager.isPlusActive(this.activity)) {
                    titleView.setText(this.activity.getString(R.string.comment_menu_lock));
                    subtitleView.setText(this.activity.getString(R.string.comment_menu_lock_plus, new Object[]{PlusStatusManager.getPlusTitle(this.activity)}));
                } else {
                    titleView.setText(this.activity.getString(R.string.comment_menu_lock));
                }
                actionButton.setImageResource(R.drawable.ic_comment_lock);
            }
            // The notification lookup has its own try, so a failure there skips only this block
            // while the visibility, colors and click listener below are still applied.
            try {
                if (action.action == 9) {
                    if (!AppDatabase.hasCommentNotification(this.comment)) {
                        titleView.setText(this.activity.getResources().getString(R.string.notify_story_updates));
                        subtitleView.setText(this.activity.getResources().getString(R.string.comment_menu_notify_sub));
                        actionButton.setImageResource(R.drawable.ic_notify_on);
                    } else {
                        titleView.setText(this.activity.getResources().getString(R.string.stop_story_updates));
                        subtitleView.setText(this.activity.getResources().getString(R.string.comment_menu_notify_off_sub));
                        actionButton.setImageResource(R.drawable.ic_notify_off);
                    }
                }
            } catch (Exception e2) {
            }
            // The flag is 1 only for an unlocked code 16 row without an active Plus. It feeds the
            // subtitle visibility below, where 0 is View.VISIBLE and 8 is View.GONE.
            int highlightTextColor = action.action == 16 && !this.comment.isLock() && !PlusStatusManager.isPlusActive(this.activity) ? 1 : 0;
            // The subtitle shows only for code 14 or the flagged code 16 row. For example, code 3
            // gives flag 0 and is not 14, so the result is 8 (GONE); code 16, unlocked and without
            // Plus, gives flag 1, so the result is 0 (VISIBLE).
            if (action.action != 14 && highlightTextColor == 0) {
                highlightTextColor = 8;
            } else {
                highlightTextColor = 0;
            }
            subtitleView.setVisibility(highlightTextColor);
            // The same variable is reused as the alert flag for codes 1, 2, 4, 12 and 13.
            if (action.action == 1 || action.action == 2 || action.action == 4 || action.action == 12 || action.action == 13) {
                highlightTextColor = 1;
            } else {
                highlightTextColor = 0;
            }
            // One color tints both the title text and the icon, so the two always match.
            int color = this.activity.getResources().getColor(highlightTextColor != 0 ? R.color.comment_action_text_alert : R.color.comment_action_text);
            titleView.setTextColor(color);
            actionButton.setColorFilter(color);
            // The variable is reused a third time, now holding the background drawable id chosen
            // by the alert flag.
            highlightTextColor = highlightTextColor != 0 ? R.drawable.comment_action_icon_bg_alert : R.drawable.comment_action_icon_bg;
            actionButton.setBackgroundResource(highlightTextColor);
            // A new listener is attached on every bind, replacing the one left from the row's
            // previous item.
            itemView.setOnClickListener(new ClickDispatcher2(this, action, 16));
        } catch (Exception e) {
        }
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.comment_action_row, parent, false);
        // The four views are looked up once here and cached on the holder, so binding never calls
        // findViewById.
        CommentActionViewHolder holder = new CommentActionViewHolder(view);
        holder.rowView = view.findViewById(R.id.action_row_root);
        holder.actionButton = (ImageButton) view.findViewById(R.id.action_row_icon);
        holder.titleText = (TextView) view.findViewById(R.id.action_row_title);
        holder.subtitleText = (TextView) view.findViewById(R.id.action_row_subtitle);
        return holder;
    }
    public DialogFragment dialogFragment;
    public alertComment alertDialog;

    public CommentAdapter likeAdapter;
    public CommentAdapter replyAdapter;

    public ArrayList selectedItems;
}
