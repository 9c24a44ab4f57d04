/*
 * Click handler for a reel's action buttons; actionType chooses between like, dislike, save,
 * share, comments and a "more" sheet. Every action reads the holder's current ReelItem and does
 * nothing when it is null. The toggles flip flags on the item, keep counts at zero or above,
 * report the change through ReelTracker and rebind the holder. Share and more open system or
 * bottom-sheet UI and swallow any exception. Opening comments builds a CommentsSheet inside the
 * activity's panel container and records the open state on ReelsActivity.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.reels.ReelsActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class ReelsActionListener implements View.OnClickListener {
    /**
     * 0 like, 1 dislike, 2 save, 3 share, 4 comments; any other value opens the more sheet.
     */
    public final int actionType;
    public final ReelViewHolder host;

    public ReelsActionListener(ReelViewHolder reelViewHolder, int i) {
        this.actionType = i;
        this.host = reelViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionType;
        ReelViewHolder reelViewHolder = this.host;
        switch (i) {
            case 0:
                ReelItem reelItem = reelViewHolder.item;
                if (reelItem != null) {
                    // Like toggling is done by ReelsActivity, which receives the activity, the
                    // item and the holder.
                    ReelsActivity.toggleLike(reelViewHolder.activity, reelItem, reelViewHolder);
                    return;
                }
                return;
            case 1:
                ReelItem reelItem2 = reelViewHolder.item;
                if (reelItem2 != null) {
                    Context context = reelViewHolder.activity;
                    reelItem2.disliked = !reelItem2.disliked;
                    // max(0, ...) stops the count from going negative. Undisliking with the count
                    // already at 0 leaves it at 0, while disliking from 0 gives 1.
                    reelItem2.dislikeCount = Math.max(0, reelItem2.dislikeCount + (reelItem2.disliked ? 1 : -1));
                    ReelTracker.track(context, reelItem2.id, reelItem2.disliked ? "dislike" : "undislike", null);
                    // Dislike and like exclude each other. Turning dislike on clears an active
                    // like, lowers the like count by one (not below 0) and reports "unlike" as a
                    // separate event.
                    if (reelItem2.disliked && reelItem2.liked) {
                        reelItem2.liked = false;
                        reelItem2.likeCount = Math.max(0, reelItem2.likeCount - 1);
                        ReelTracker.track(context, reelItem2.id, "unlike", null);
                    }
                    ViewHelper.trigger(reelViewHolder.itemView, 4);
                    // Rebinding after the state change refreshes the holder from the updated item.
                    reelViewHolder.bindItem(reelItem2);
                    return;
                }
                return;
            case 2:
                ReelItem reelItem3 = reelViewHolder.item;
                if (reelItem3 != null) {
                    Context context2 = reelViewHolder.activity;
                    reelItem3.saved = !reelItem3.saved;
                    // Uses the same clamped toggle as dislike, but has no effect on like or
                    // dislike.
                    reelItem3.saveCount = Math.max(0, reelItem3.saveCount + (reelItem3.saved ? 1 : -1));
                    ReelTracker.track(context2, reelItem3.id, reelItem3.saved ? "save" : "unsave", null);
                    ViewHelper.trigger(reelViewHolder.itemView, 4);
                    reelViewHolder.bindItem(reelItem3);
                    return;
                }
                return;
            case 3:
                ReelItem reelItem4 = reelViewHolder.item;
                if (reelItem4 != null) {
                    Context context3 = reelViewHolder.activity;
                    try {
                        String link = PushUtils.formatText(context3, reelItem4);
                        String str = reelItem4.title;
                        if (str == null) {
                            str = "";
                        }
                        // The share text is the title (empty when null), followed by a newline and
                        // the link only when the link is non-empty. For example, title "A" with
                        // link "L" gives "A\nL", while an empty link gives just "A"; the result is
                        // trimmed before sending.
                        String str2 = str.concat(link.isEmpty() ? "" : "\n".concat(link));
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.SUBJECT", reelItem4.title);
                        intent.putExtra("android.intent.extra.TEXT", str2.trim());
                        // If building the text or starting the chooser throws, the catch below
                        // returns before the tracking calls, so no share event is recorded.
                        context3.startActivity(Intent.createChooser(intent, context3.getString(R.string.reels_share_title)));
                        ReelTracker.track(context3, reelItem4.id, "share", null);
                        AnalyticsHelper.logEvent(context3, "reels_share", "reel", reelItem4.id);
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
                return;
            case 4:
                ReelItem reelItem5 = reelViewHolder.item;
                if (reelItem5 != null) {
                    ReelsActivity reelsActivity = reelViewHolder.activity;
                    // Prevents a second open while the panel is already showing.
                    if (reelsActivity.commentOpen) {
                        return;
                    }
                    ViewGroup viewGroup = (ViewGroup) reelsActivity.findViewById(R.id.reels_comment_panel_container);
                    // The open flag, the holder and a 0.6 panel ratio are set before the sheet
                    // exists. If no sheet can be built, hideCommentPanel is called below.
                    reelsActivity.commentOpen = true;
                    reelsActivity.commentHolder = reelViewHolder;
                    reelsActivity.panelRatio = 0.6f;
                    ReelTracker.track(reelsActivity, reelItem5.id, "comment_open", null);
                    // While the panel is open, paging input is disabled and the holder's controls
                    // are hidden.
                    reelsActivity.pager.setUserInputEnabled(false);
                    ReelsActivity.setControlsVisible(reelViewHolder, false);
                    DispatchTask2 commentAction = new DispatchTask2(2, reelViewHolder, reelItem5);
                    ReelsRefreshRunnable reelsRefreshRunnable = new ReelsRefreshRunnable(reelsActivity, 3);
                    CommentsSheet commentsSheet = null;
                    // A finishing activity or a missing container leaves commentsSheet null.
                    if (!reelsActivity.isFinishing() && viewGroup != null) {
                        commentsSheet = new CommentsSheet(reelsActivity, viewGroup, reelItem5, commentAction, reelsRefreshRunnable);
                        ViewGroup container = commentsSheet.container;
                        // Earlier views are removed, so the container holds only this sheet's
                        // inflated view.
                        container.removeAllViews();
                        Context sheetContext = commentsSheet.activity;
                        // The container is passed only so the inflater can create layout params;
                        // attaching happens in the explicit addView on the next line.
                        commentsSheet.view = LayoutInflater.from(sheetContext).inflate(R.layout.reels_comment_sheet, container, false);
                        container.addView(commentsSheet.view);
                        commentsSheet.commentCountView = (TextView) commentsSheet.view.findViewById(R.id.reelsCommentTitle);
                        commentsSheet.recyclerView = (RecyclerView) commentsSheet.view.findViewById(R.id.reelsCommentList);
                        commentsSheet.emptyView = commentsSheet.view.findViewById(R.id.reelsCommentEmpty);
                        commentsSheet.headerView = commentsSheet.view.findViewById(R.id.reelsCommentHeader);
                        commentsSheet.replyBar = commentsSheet.view.findViewById(R.id.reelsCommentReplyBar);
                        commentsSheet.replyHintView = (TextView) commentsSheet.view.findViewById(R.id.reelsCommentReplyHint);
                        commentsSheet.inputField = (EditText) commentsSheet.view.findViewById(R.id.reelsCommentInput);
                        commentsSheet.sendButton = commentsSheet.view.findViewById(R.id.reelsCommentSend);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(sheetContext);
                        commentsSheet.recyclerView.setLayoutManager(layoutManager);
                        commentsSheet.adapter = new MultiTypeAdapter2(commentsSheet, 5);
                        commentsSheet.recyclerView.setAdapter(commentsSheet.adapter);
                        commentsSheet.recyclerView.addOnScrollListener(new NewsRecyclerListener(3, commentsSheet, layoutManager));
                        commentsSheet.inputField.addTextChangedListener(new InputWatcher(commentsSheet, 8));
                        // The index given to each CommentsSheetClickListener is tied to the view
                        // it is set on: 0 for send, 1 for reply close, 2 for the close button.
                        commentsSheet.sendButton.setOnClickListener(new CommentsSheetClickListener(commentsSheet, 0));
                        commentsSheet.view.findViewById(R.id.reelsCommentReplyClose).setOnClickListener(new CommentsSheetClickListener(commentsSheet, 1));
                        commentsSheet.view.findViewById(R.id.pop_close_button).setOnClickListener(new CommentsSheetClickListener(commentsSheet, 2));
                        commentsSheet.updateCommentCount();
                        ReelItem sheetItem = commentsSheet.model;
                        // A count of 0 or less gives "", which leaves the count view as inflated.
                        // For example, 12 comments shows "12 " followed by the comments word.
                        String countText = sheetItem.commentCount > 0 ? String.valueOf(sheetItem.commentCount) : "";
                        if (countText != null && !countText.isEmpty()) {
                            TextView countView = (TextView) commentsSheet.view.findViewById(R.id.reelsCommentCount);
                            countView.setText(countText + " " + sheetContext.getString(R.string.reels_comments_word));
                            countView.setVisibility(View.VISIBLE);
                        }
                        // comments are loaded once per sheet on a background executor
                        if (!commentsSheet.isLoading) {
                            // isLoading is set before the task is submitted, so a repeat call on
                            // the same sheet does not submit it again.
                            commentsSheet.isLoading = true;
                            String itemKey = commentsSheet.draftText;
                            Context applicationContext = sheetContext.getApplicationContext();
                            // The task receives the sheet, the application context and draftText
                            // as its key.
                            BackgroundTask4.THREAD_POOL_EXECUTOR.execute(new TaskRunnable(commentsSheet, applicationContext, itemKey, 27));
                        }
                        AnalyticsHelper.trackScreenOverride(reelsActivity, "reels_comments");
                    }
                    // The field is stored even when it is null, so the activity records the failed
                    // open as having no sheet.
                    reelsActivity.commentsSheet = commentsSheet;
                    if (commentsSheet == null) {
                        reelsActivity.hideCommentPanel();
                        return;
                    }
                    // The drag handle may be absent from the layout. When present, its listener
                    // keeps a two-float array and a one-slot VelocityTracker holder across touch
                    // events.
                    View findViewById = commentsSheet.view.findViewById(R.id.reels_comment_drag_handle);
                    if (findViewById != null) {
                        float[] fArr = new float[2];
                        VelocityTracker[] velocityTrackerArr = new VelocityTracker[1];
                        findViewById.setOnTouchListener(new DragTouchListener(reelsActivity, fArr, velocityTrackerArr));
                    }
                    // The container is made visible only once the sheet is in place; the panel is
                    // then laid out and the activity's back callback is enabled.
                    viewGroup.setVisibility(View.VISIBLE);
                    reelsActivity.layoutCommentPanel(true);
                    reelsActivity.backCallback.setEnabled(true);
                    return;
                }
                return;
            default:
                ReelItem reelItem6 = reelViewHolder.item;
                if (reelItem6 != null) {
                    Context context4 = reelViewHolder.activity;
                    try {
                        // The more sheet shows the title, the caption and one row for each entry
                        // in the item's sources.
                        BottomSheetDialog dialog3 = new BottomSheetDialog(context4);
                        View inflate = LayoutInflater.from(context4).inflate(R.layout.reels_more_sheet, (ViewGroup) null);
                        ((TextView) inflate.findViewById(R.id.reels_mine_title)).setText(reelItem6.title);
                        TextView textView = (TextView) inflate.findViewById(R.id.reels_mine_desc);
                        textView.setText(reelItem6.caption);
                        // 8 and 0 are View.GONE and View.VISIBLE, so an empty caption is hidden.
                        // The section label follows the same rule for an empty source list.
                        textView.setVisibility(reelItem6.caption.isEmpty() ? 8 : 0);
                        ViewGroup viewGroup2 = (ViewGroup) inflate.findViewById(R.id.reels_mine_section);
                        ArrayList arrayList = reelItem6.sources;
                        inflate.findViewById(R.id.reels_mine_section_label).setVisibility(!arrayList.isEmpty() ? 0 : 8);
                        // Pixel sizes are dp values multiplied by density. At density 2.0 each row
                        // is at least 96 px tall, the icon is 40 px and the padding is 16 px.
                        float f = context4.getResources().getDisplayMetrics().density;
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            String[] strArr = (String[]) it.next();
                            TextView textView2 = new TextView(context4);
                            // Each source is a String array whose first element is the row label;
                            // the whole array is passed to OptionClickListener.
                            textView2.setText(strArr[0]);
                            textView2.setTextSize(17.0f);
                            textView2.setTextColor(context4.getColor(R.color.md_theme_onSurface));
                            textView2.setMinHeight((int) (48.0f * f));
                            // 16 is Gravity.CENTER_VERTICAL.
                            textView2.setGravity(16);
                            textView2.setCompoundDrawablePadding((int) (8.0f * f));
                            try {
                                // mutate gives this row its own drawable state, so tinting and
                                // setting bounds affect only this row. A failure here only drops
                                // the icon; the row is still added.
                                Drawable mutate = context4.getDrawable(R.drawable.ic_mascot_avatar).mutate();
                                mutate.setTint(context4.getColor(R.color.md_theme_onSurface));
                                int i2 = (int) (20.0f * f);
                                mutate.setBounds(0, 0, i2, i2);
                                textView2.setCompoundDrawablesRelative(mutate, null, null, null);
                            } catch (Exception unused2) {
                            }
                            textView2.setOnClickListener(new OptionClickListener(context4, dialog3, strArr, 5));
                            viewGroup2.addView(textView2);
                        }
                        dialog3.setContentView(inflate);
                        dialog3.show();
                        // Reached only when every view step succeeded. An exception, for example
                        // from a null caption or sources list, is swallowed, and then nothing is
                        // shown or logged.
                        AnalyticsHelper.logEvent(context4, "reels_more", "reel", reelItem6.id);
                        return;
                    } catch (Exception unused4) {
                        return;
                    }
                }
                return;
        }
    }
}
