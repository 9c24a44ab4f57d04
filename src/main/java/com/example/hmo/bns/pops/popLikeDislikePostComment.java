/*
 * Shows a bottom sheet, 75% of the screen tall, listing users who reacted to a PostComment, under
 * All, Likes and Dislikes tabs. selectTab is the central step: it restyles the tab headers,
 * cancels any running CommentLoadTask2, empties the three user lists, records the tab in
 * selectedTab, attaches a fresh UserListAdapter over allItems and starts a new task on
 * BackgroundTask4.executor. loadReactionUsers reads selectedTab to choose which reaction types to
 * fetch through loadComments. loadComments tags each fetched user and appends it to likeItems or
 * dislikeItems. comment must be set before the dialog is created, or the fragment dismisses
 * itself.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.BackgroundTask4;
import unnamed.CommentLoadTask2;
import unnamed.ReactionTabClickListener;
import unnamed.UserListAdapter;

public class popLikeDislikePostComment extends DialogFragment {

	/**
	 * Must be assigned before the dialog is shown. onCreateDialog dismisses when it is null, and
	 * loadComments passes it to ApiClient.
	 */
	public PostComment comment;

	/**
	 * Tab index used by selectTab and loadReactionUsers: 0 is all, 1 is likes, 2 is dislikes.
	 */
	public int selectedTab;

	public View likesTab, allTab;

    public View dislikesTab;

    public View closeButton;

    public View allIndicator;

    public TextView allCountLabel;

    public TextView allLabel;

    public View dislikesIndicator;

    public View likesIndicator;

    public TextView likesCountLabel;

    public TextView dislikesCountLabel;

    public TextView likesLabel;

    public TextView dislikesLabel;

    public TextView allTitle;

    public TextView dislikesTitle;

    public RecyclerView recyclerView;

    public ProgressBar progressBar;

    public View emptyView;

    public StaggeredGridLayoutManager layoutManager;

    /**
     * Kept so selectTab can cancel the previous task before starting a new one.
     */
    public CommentLoadTask2 loader;

    /**
     * Backing list of the adapter created in selectTab. It is cleared on every tab change.
     */
    public final ArrayList allItems     = new ArrayList();

    /**
     * Users already fetched for each reaction type. A copy goes with every request in
     * loadComments, and selectTab empties both lists.
     */
    public final ArrayList likeItems    = new ArrayList();

    public final ArrayList dislikeItems = new ArrayList();

    public UserListAdapter           adapter;

    public Boolean loading = false;


	// Load likers and/or dislikers depending on the selected tab
	public static ArrayList loadReactionUsers(popLikeDislikePostComment fragment) {
		// Tab 0 fetches likes (type 1) then dislikes (type 2). Tab 1 fetches only likes. Tab 2
		// fetches only dislikes. Example: tab 1 passes the first check, then 1 is neither 0 nor 2,
		// so it returns after likes. Any other value, such as 3, returns an empty list.
		ArrayList users = new ArrayList();
		int tab = fragment.selectedTab;
		if (tab == 0 || tab == 1) {
			users.addAll(fragment.loadComments(1, fragment.likeItems));
		}
		int tab2 = fragment.selectedTab;
		if (tab2 != 0 && tab2 != 2) {
			return users;
		}
		users.addAll(fragment.loadComments(2, fragment.dislikeItems));
		return users;
	}

	public static void setBadgeCount(popLikeDislikePostComment f, TextView label, int count) {
		try {
			// Zero or negative counts hide the label instead of showing a number.
			if (count > 0) {
				label.setText(String.valueOf(count));
				label.setVisibility(View.VISIBLE);
				return;
			}
			label.setVisibility(View.GONE);
		} catch (Exception ignored) {
		}
	}

	public final ArrayList loadComments(int reactionType, ArrayList sink) {
		try {
			// The request receives a copy of the users already in sink, not sink itself.
			ArrayList users = ApiClient.getPostCommentLikers(comment, reactionType, new ArrayList(sink));
			// A null result returns an empty list and leaves sink unchanged.
			if (users == null) {
				return new ArrayList();
			}
			// Each returned user is stamped with the reaction type it was fetched for, so a mixed
			// list on the All tab keeps its types.
			for (Object user1 : users) {
				((User) user1).setReactionType(reactionType);
			}
			sink.addAll(users);
			return users;
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList();
		}
	}

	public final void selectTab(int position) {
		int colorOn  = getResources().getColor(R.color.likes_pop_tab_on);
		int colorOff = getResources().getColor(R.color.likes_pop_tab_off);
		boolean isExpanded = position == 0;
		boolean isExpanded2 = position == 1;
		boolean isExpanded3 = position == 2;
		try {
			// The All tab views are styled inside their own try, so a failure there still lets the
			// likes and dislikes headers update. Those later calls are not guarded.
			allIndicator.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
			allCountLabel.setTextColor(isExpanded ? colorOn : colorOff);
			allLabel.setTextColor(isExpanded ? colorOn : colorOff);
		} catch (Exception ignored) {
		}
		likesIndicator.setVisibility(isExpanded2 ? View.VISIBLE : View.GONE);
		dislikesIndicator.setVisibility(isExpanded3 ? View.VISIBLE : View.GONE);
		likesLabel.setTextColor(isExpanded2 ? colorOn : colorOff);
		likesCountLabel.setTextColor(isExpanded2 ? colorOn : colorOff);
		dislikesCountLabel.setTextColor(isExpanded3 ? colorOn : colorOff);
		dislikesLabel.setTextColor(isExpanded3 ? colorOn : colorOff);
		try {
			// On the first call loader is still null. The resulting exception is caught, so this
			// step is skipped.
			loader.cancel(true);
			loader = null;
		} catch (Exception ignored) {

		}
		// Emptied before the new adapter and task exist, so results from the previous tab are not
		// mixed in.
		allItems.clear();
		likeItems.clear();
		dislikeItems.clear();
		// Set before the adapter and task are created, because both the adapter and
		// loadReactionUsers read the tab index.
		selectedTab = position;
		try {
			layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
			recyclerView.setLayoutManager(layoutManager);
			// Drops scroll listeners attached while an earlier tab was shown.
			recyclerView.clearOnScrollListeners();
			adapter = new UserListAdapter(allItems, getActivity(), selectedTab);
			recyclerView.setAdapter(adapter);
		} catch (Exception e) {
		}
		// A fresh task is created on each tab change, replacing the one cancelled above.
		loader = new CommentLoadTask2(this, 1);
		loader.executeOnExecutor(BackgroundTask4.executor, new String[0]);
	}

	// Create dialog
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		// Without a comment the fragment turns off its dialog, dismisses itself and returns an
		// empty placeholder.
		if (comment == null) {
			setShowsDialog(false);
			boolean z = false;
			dismissAllowingStateLoss();
			return new Dialog(requireActivity());
		}
		Dialog dialog = new Dialog(getActivity());
		try {
			WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
			layoutParams.copyFrom(dialog.getWindow().getAttributes());
			layoutParams.windowAnimations = R.style.BottomSheetAnimation;
			dialog.getWindow().setAttributes(layoutParams);
			// Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView
			// below.
			dialog.getWindow().requestFeature(1);
			// Mode 16 is SOFT_INPUT_ADJUST_RESIZE, applied to the host activity's window.
			getActivity().getWindow().setSoftInputMode(16);
			dialog.setContentView(R.layout.pop_like_dislike_post_comment);
			double dm = getResources().getDisplayMetrics().heightPixels;
			// Example: 2000 px of screen height gives a 1500 px sheet. The -1 width is
			// MATCH_PARENT.
			double max_reactions = dm * 0.75;
			dialog.getWindow().setLayout(-1, (int) max_reactions);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			// 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL.
			dialog.getWindow().setGravity(81);
			recyclerView = dialog.findViewById(R.id.likes_pop_list);
			progressBar = dialog.findViewById(R.id.loading_progress);
			emptyView = dialog.findViewById(R.id.list_empty_view);
			likesLabel = dialog.findViewById(R.id.comment_stat_third);
			closeButton = dialog.findViewById(R.id.list_pop_close);
			allTab = dialog.findViewById(R.id.likes_pop_all_tab);
			likesTab = dialog.findViewById(R.id.likes_pop_likes_tab);
			dislikesTab = dialog.findViewById(R.id.likes_pop_dislikes_tab);
			allIndicator = dialog.findViewById(R.id.likes_pop_all_indicator);
			allCountLabel = dialog.findViewById(R.id.likes_pop_all_count);
			allLabel = dialog.findViewById(R.id.likes_pop_all_label);
			dislikesIndicator = dialog.findViewById(R.id.likes_pop_dislikes_indicator);
			likesIndicator = dialog.findViewById(R.id.likes_pop_likes_indicator);
			likesCountLabel = dialog.findViewById(R.id.likes_pop_likes_count);
			dislikesCountLabel = dialog.findViewById(R.id.likes_pop_dislikes_count);
			dislikesLabel = dialog.findViewById(R.id.comment_stat_second);
			allTitle = dialog.findViewById(R.id.list_empty_message);
			dislikesTitle = dialog.findViewById(R.id.list_empty_title);

			allTab.setOnClickListener(new ReactionTabClickListener(this, 0));
			likesTab.setOnClickListener(new ReactionTabClickListener(this, 1));
			dislikesTab.setOnClickListener(new ReactionTabClickListener(this, 29));
			closeButton.setOnClickListener(new ReactionTabClickListener(this, 2));
			// Opens on the All tab, which also starts the first load.
			selectTab(0);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				// On any setup failure the spinner is hidden so it does not spin forever.
				progressBar.setVisibility(View.GONE);
			} catch (Exception ignored) {

			}
		}
		return dialog;
	}

}
