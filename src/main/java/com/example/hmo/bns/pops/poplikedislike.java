/*
 * Shows a bottom sheet three quarters of the screen high that lists the users who reacted to a
 * Comment, under three tabs: all (0), likes (1) and dislikes (2). selectTab restyles the tab
 * headers, cancels any stored load task and clears all three lists. It then installs a fresh
 * UserListAdapter over allItems and starts a CommentLoadTask with code 1. collectItems chooses
 * which reaction types to fetch for the current tab. loadUsers fetches each type through
 * ApiClient, passing the users of that type already loaded, tags the results with their type and
 * appends them. The `comment` field must be set before creation; otherwise the fragment dismisses
 * itself.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ApiClient;
import unnamed.BackgroundTask4;
import unnamed.CommentLoadTask;
import unnamed.DialogClickListener;
import unnamed.LikeDislikeClickListener;
import unnamed.UserListAdapter;

public class poplikedislike extends DialogFragment {

    /**
     * allItems is the list handed to the adapter. likeItems and dislikeItems hold the users of
     * each type fetched so far on the current tab. loadUsers passes them to ApiClient and then
     * appends to them.
     */
    public final ArrayList allItems = new ArrayList();
    public final ArrayList likeItems = new ArrayList();
    public final ArrayList dislikeItems = new ArrayList();

    /**
     * Required. A null comment makes onCreateDialog dismiss the fragment and return an empty
     * Dialog.
     */
    public Comment comment = null;
    public Boolean loaded = false;
    /**
     * Cancelled and set to null on every tab switch. When it is null, the cancel call throws
     * inside the try block and is ignored.
     */
    public CommentLoadTask loadTask = null;
    public ProgressBar progressBar;

    public StaggeredGridLayoutManager layoutManager;
    public UserListAdapter adapter;
    public View headerView;
    public RecyclerView recyclerView;
    public View allTabButton;
    public View likeTabButton;
    public View dislikeTabButton;
    public View allTabIndicator;
    public View likeTabIndicator;
    public View dislikeTabIndicator;
    public TextView allTabLabel;
    public TextView allTabCount;
    public TextView likeTabLabel;
    public TextView likeTabCount;
    public TextView dislikeTabLabel;
    public TextView dislikeTabCount;
    public TextView emptyTitle;
    public TextView emptyMessage;
    public LinearLayout closeLayout;
    /**
     * 0 = all, 1 = likes, 2 = dislikes. It controls the header styling in selectTab and which
     * reaction types collectItems fetches.
     */
    public int selectedTab = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        if (comment == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getContext());
        }

        Dialog dialog = new Dialog(getActivity());
        try {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.windowAnimations = R.style.MyAnimation_weather;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // Applied to the host activity's window, not to the dialog.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.setContentView(R.layout.pops_19_likedislike);

            // Three quarters of the screen height
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (getResources().getDisplayMetrics().heightPixels * 0.75));
            // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);


            recyclerView = dialog.findViewById(R.id.poplikedislike_recyclerView);
            progressBar = dialog.findViewById(R.id.progressBar);
            this.headerView = dialog.findViewById(R.id.poplikedislike_header);
            likeTabCount = dialog.findViewById(R.id.poplikedislike_btn_all_like_number);
            closeLayout = dialog.findViewById(R.id.closeLayout);
            allTabButton = dialog.findViewById(R.id.poplikedislike_all_tab);
            likeTabButton = dialog.findViewById(R.id.poplikedislike_like_tab);
            dislikeTabButton = dialog.findViewById(R.id.poplikedislike_dislike_tab);
            allTabIndicator = dialog.findViewById(R.id.poplikedislike_all_tab_indicator);
            allTabLabel = dialog.findViewById(R.id.poplikedislike_btn_all_text);
            allTabCount = dialog.findViewById(R.id.poplikedislike_btn_all_number);
            dislikeTabIndicator = dialog.findViewById(R.id.poplikedislike_dislike_tab_indicator);
            likeTabIndicator = dialog.findViewById(R.id.poplikedislike_likes_tab_indicator);
            likeTabLabel = dialog.findViewById(R.id.poplikedislike_btn_likes_text);
            dislikeTabLabel = dialog.findViewById(R.id.poplikedislike_btn_dislike_text);
            dislikeTabCount = dialog.findViewById(R.id.poplikedislike_btn_dislike_number);
            emptyTitle = dialog.findViewById(R.id.poplikedislike_empty_title);
            emptyMessage = dialog.findViewById(R.id.poplikedislike_empty_message);

            //set the listeners
            allTabButton.setOnClickListener(new LikeDislikeClickListener(this, 0));
            likeTabButton.setOnClickListener(new LikeDislikeClickListener(this, 1));
            dislikeTabButton.setOnClickListener(new DialogClickListener(this, 4));
            closeLayout.setOnClickListener(new LikeDislikeClickListener(this, 2));
            // Called after every tab view is found, because selectTab styles all of them. It also
            // starts the first load, on the "all" tab.
            this.selectTab(0);

            if (!getActivity().isFinishing())
                dialog.show();
            return dialog;
        } catch (Exception ex) {

            return dialog;
        }

    }

    /**
     * Only 0, 1 and 2 highlight a tab. Any other value greys out all three headers but is still
     * stored and used to start a load.
     */
    public void selectTab(int selectedTab) {
        int activeColor = getResources().getColor(R.color.colorAwesomeBlue);
        int inactiveColor = getResources().getColor(R.color.color_grey_1);
        this.allTabIndicator.setVisibility(selectedTab == 0 ? View.VISIBLE : View.GONE);
        this.likeTabIndicator.setVisibility(selectedTab == 1 ? View.VISIBLE : View.GONE);
        this.dislikeTabIndicator.setVisibility(selectedTab == 2 ? View.VISIBLE : View.GONE);
        this.allTabLabel.setTextColor(selectedTab == 0 ? activeColor : inactiveColor);
        this.allTabCount.setTextColor(selectedTab == 0 ? activeColor : inactiveColor);
        this.likeTabLabel.setTextColor(selectedTab == 1 ? activeColor : inactiveColor);
        this.likeTabCount.setTextColor(selectedTab == 1 ? activeColor : inactiveColor);
        this.dislikeTabLabel.setTextColor(selectedTab == 2 ? activeColor : inactiveColor);
        this.dislikeTabCount.setTextColor(selectedTab == 2 ? activeColor : inactiveColor);
        // Cancelling before the lists are cleared keeps a running load from a previous tab from
        // filling the new tab.
        try {
            this.loadTask.cancel(true);
            this.loadTask = null;
        } catch (Exception ex) {
        }

        // Clearing likeItems and dislikeItems resets what loadUsers sends to ApiClient, so the new
        // tab starts from an empty list.
        this.allItems.clear();
        this.likeItems.clear();
        this.dislikeItems.clear();
        this.selectedTab = selectedTab;
        try {

            // A new layout manager and adapter are built on every switch, so nothing from the
            // previous tab's list carries over.
            this.layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(this.layoutManager);
            // Removes scroll listeners added for the previous tab so they do not fire on the new
            // list.
            recyclerView.clearOnScrollListeners();
            this.adapter = new UserListAdapter(this.allItems, getActivity(), this.selectedTab);
            recyclerView.setAdapter(this.adapter);
        } catch (Exception ex) {
        }
        new CommentLoadTask(this, 1).executeOnExecutor(BackgroundTask4.executor, new String[0]);
    }

    /**
     * Tab 0 returns likers followed by dislikers, tab 1 returns only likers and tab 2 returns only
     * dislikers. Any other tab value returns an empty list. selectedTab is read again before the
     * second check, so the current tab is used for each step.
     */
    public static ArrayList collectItems(poplikedislike fragment) {
        ArrayList list = new ArrayList();
        int tab = fragment.selectedTab;
        if (tab == 0 || tab == 1) {
            list.addAll(fragment.loadUsers(1, fragment.likeItems));
        }
        tab = fragment.selectedTab;
        if (tab == 0 || tab == 2) {
            list.addAll(fragment.loadUsers(2, fragment.dislikeItems));
        }
        return list;
    }

    /**
     * reactionType 1 means likes and 2 means dislikes, as collectItems uses them. A null result or
     * any exception returns a new empty list and leaves offsetUsers unchanged. On success the
     * returned users are both appended to offsetUsers and returned.
     */
    public ArrayList loadUsers(int reactionType, ArrayList offsetUsers) {
        try {
            ArrayList result = ApiClient.getCommentLikers(getActivity(), this.comment, reactionType, offsetUsers);
            if (result == null) {
                return new ArrayList();
            }
            Iterator it = result.iterator();
            while (it.hasNext()) {
                ((User) it.next()).setReactionType(reactionType);
            }
            offsetUsers.addAll(result);
            return result;
        } catch (Exception ex) {
            ex.printStackTrace();
            return new ArrayList();
        }
    }

    /**
     * A count of 0 or less hides the view. For example, 3 shows "3" and makes the view visible.
     * Exceptions are swallowed.
     */
    public static void showCount(poplikedislike fragment, TextView countView, int count) {
        try {
            if (count > 0) {
                countView.setText(String.valueOf(count));
                countView.setVisibility(View.VISIBLE);
            } else {
                countView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
    }
}
