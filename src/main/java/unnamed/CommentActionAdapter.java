package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.hmo.bns.adapters.CommentAdapter;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.pops.alertComment;

import java.util.ArrayList;

public final class CommentActionAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public Comment comment;
    @Override
    public final int getItemCount() { return this.items.size(); }

    public News news;
    public ArrayList items;

    @Override
    public final int getItemViewType(int position) {
        return ((CommentPermission) this.items.get(position)).viewType;
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        try {
            CommentPermission action = (CommentPermission) this.items.get(position);
            CommentActionViewHolder holder = (CommentActionViewHolder) baseViewHolder;
            View itemView = holder.rowView;
            ImageButton actionButton = holder.actionButton;
            TextView titleView = holder.titleText;
            TextView subtitleView = holder.subtitleText;
            actionButton.setImageResource(action.iconRes);
            titleView.setText(action.title);
            subtitleView.setText(action.subtitle);
            if (action.action == 2) {
                if (AppDatabase.isUserFollowed(this.comment.getUser())) {
                    titleView.setText(this.activity.getResources().getString(2131953967));
                    subtitleView.setText(this.activity.getResources().getString(2131952027));
                    actionButton.setImageResource(2131230999);
                } else {
                    titleView.setText(this.activity.getResources().getString(2131951947));
                    subtitleView.setText(this.activity.getResources().getString(2131952025));
                    actionButton.setImageResource(2131231000);
                }
            }
            if (action.action == 5) {
                if (this.comment.getHideComment()) {
                    titleView.setText(this.activity.getResources().getString(2131952223));
                    subtitleView.setText(this.activity.getResources().getString(2131952026));
                    actionButton.setImageResource(2131231450);
                } else {
                    titleView.setText(this.activity.getResources().getString(2131952487));
                    subtitleView.setText(this.activity.getResources().getString(2131952488));
                    actionButton.setImageResource(2131231521);
                }
            }
            if (action.action == 6) {
                if (this.comment.getDisablesubcomments()) {
                    titleView.setText(this.activity.getResources().getString(2131952221));
                    subtitleView.setText(this.activity.getResources().getString(2131952222));
                    actionButton.setImageResource(2131231450);
                } else {
                    titleView.setText(this.activity.getResources().getString(2131952208));
                    subtitleView.setText(this.activity.getResources().getString(2131952212));
                    actionButton.setImageResource(2131231521);
                }
            }
            if (action.action == 10) {
                if (this.comment.isApproveSubcomments()) {
                    titleView.setText(this.activity.getResources().getString(2131952199));
                    subtitleView.setText(this.activity.getResources().getString(2131952199));
                    actionButton.setImageResource(2131231655);
                } else {
                    titleView.setText(this.activity.getResources().getString(2131952246));
                    subtitleView.setText(this.activity.getResources().getString(2131952246));
                    actionButton.setImageResource(2131231331);
                }
            }
            if (action.action == 11) {
                if (this.comment.isApproved()) {
                    titleView.setText(this.activity.getResources().getString(2131952214));
                    subtitleView.setText(this.activity.getResources().getString(2131951859));
                    actionButton.setImageResource(2131231655);
                } else {
                    titleView.setText(this.activity.getResources().getString(2131951858));
                    subtitleView.setText(this.activity.getResources().getString(2131951859));
                    actionButton.setImageResource(2131231331);
                }
            }
            if (action.action == 16) {
                if (this.comment.isLock()) {
                    titleView.setText(this.activity.getString(2131953182));
                } else if (!PlusStatusManager.isPlusActive(this.activity)) {
                    titleView.setText(this.activity.getString(2131953226));
                    subtitleView.setText(this.activity.getString(2131953204, new Object[]{PlusStatusManager.getPlusTitle(this.activity)}));
                } else {
                    titleView.setText(this.activity.getString(2131953226));
                }
                actionButton.setImageResource(2131231691);
            }
            try {
                if (action.action == 9) {
                    if (!AppDatabase.hasCommentNotification(this.comment)) {
                        titleView.setText(this.activity.getResources().getString(2131952204));
                        subtitleView.setText(this.activity.getResources().getString(2131952206));
                        actionButton.setImageResource(2131232173);
                    } else {
                        titleView.setText(this.activity.getResources().getString(2131952247));
                        subtitleView.setText(this.activity.getResources().getString(2131952248));
                        actionButton.setImageResource(2131231933);
                    }
                }
            } catch (Exception e2) {
            }
            int highlightTextColor = action.action == 16 && !this.comment.isLock() && !PlusStatusManager.isPlusActive(this.activity) ? 1 : 0;
            if (action.action != 14 && highlightTextColor == 0) {
                highlightTextColor = 8;
            } else {
                highlightTextColor = 0;
            }
            subtitleView.setVisibility(highlightTextColor);
            if (action.action == 1 || action.action == 2 || action.action == 4 || action.action == 12 || action.action == 13) {
                highlightTextColor = 1;
            } else {
                highlightTextColor = 0;
            }
            int color = this.activity.getResources().getColor(highlightTextColor != 0 ? 2131100992 : 2131100920);
            titleView.setTextColor(color);
            actionButton.setColorFilter(color);
            highlightTextColor = highlightTextColor != 0 ? 2131232309 : 2131232308;
            actionButton.setBackgroundResource(highlightTextColor);
            itemView.setOnClickListener(new ClickDispatcher2(this, action, 16));
        } catch (Exception e) {
        }
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, 2131559066, parent, false);
        CommentActionViewHolder holder = new CommentActionViewHolder(view);
        holder.rowView = view.findViewById(2131362049);
        holder.actionButton = (ImageButton) view.findViewById(2131363078);
        holder.titleText = (TextView) view.findViewById(2131364672);
        holder.subtitleText = (TextView) view.findViewById(2131362621);
        return holder;
    }
    public DialogFragment dialogFragment;
    public alertComment alertDialog;

    public CommentAdapter likeAdapter;
    public CommentAdapter replyAdapter;

    public ArrayList selectedItems;
}
