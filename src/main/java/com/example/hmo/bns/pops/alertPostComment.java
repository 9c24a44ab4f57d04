/*
 * Builds a bottom-sheet action dialog for a post comment. It has three fixed option buttons, a
 * block or unfollow header chosen by whether the author is stored locally, and an action list from
 * CommentMenuItem.buildCommentMenu. It follows the same steps as alertComment without the comment
 * preview or a news item. The public fields are set by the caller, forwarded to a
 * PostCommentMenuAdapter, and the buttons are wired to PostCommentClickListener with indexes 0 to
 * 2.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.adapters.PostCommentAdapter;
import com.example.hmo.bns.models.PostComment;

import java.util.ArrayList;

import unnamed.CommentMenuItem;
import unnamed.DialogUtils2;
import unnamed.PostCommentClickListener;
import unnamed.PostCommentMenuAdapter;

public class alertPostComment extends DialogFragment {


    /**
     * Required input. When it is null, onCreateDialog returns a bare Dialog and dismisses the
     * fragment.
     */
    public PostComment postComment;
    public LinearLayout optionOne, optionTwo, optionThree;
    public TextView titleText, textSub;
    public PostCommentAdapter listAdapter;
    public ArrayList selectedItems;
    public RecyclerView mRecyclerView;
    /**
     * Shared with the menu adapter and cleared before each refill.
     */
    public final ArrayList items = new ArrayList<>();

    /**
     * onCreateDialog declares a local variable with this same name, so this field is reached there
     * only as this.adapter.
     */
    public PostCommentAdapter adapter;
    public DialogFragment parentFragment;

    /**
     * A locally stored author gets the unfollow strings, any other author the block-user strings.
     * An exception while reading the author returns early and leaves the layout text in place. It
     * needs titleText and textSub bound first.
     */
    public final void updateUIForUser() {
        boolean localUser = false;
        try {
            localUser = postComment.getUser().isStoredLocally(getActivity());
        } catch (Exception e) {
            return;
        }
        try {
            if (localUser) {
                titleText.setText(getResources().getString(R.string.comment_menu_unfollow));
                textSub.setText(getResources().getString(R.string.comment_menu_unfollow_sub));
            } else {
                titleText.setText(getResources().getString(R.string.menu_block_user));
                textSub.setText(getResources().getString(R.string.menu_block_user_sub));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // set bottom
        final int styleId = R.style.BottomSheetAnimation;
        if (postComment == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }
        Dialog address = new Dialog(getActivity());
        WindowManager.LayoutParams fat = new WindowManager.LayoutParams();
        DialogUtils2.copyAttributes(address, fat);
        fat.windowAnimations = styleId;

        DialogUtils2.applyWindowFlags(address, fat, 1, 1024, 1024);
        optionOne = (LinearLayout) DialogUtils2.inflateAndAttach(0, DialogUtils2.inflateLayout(address, R.layout.alert_comment_option, -1, -2), address, 81, R.id.delete_btn);
        optionTwo = (LinearLayout) address.findViewById(R.id.edit_btn);
        optionThree = (LinearLayout) address.findViewById(R.id.share_btn);
        titleText = (TextView) address.findViewById(R.id.title_txt);
        textSub = (TextView) address.findViewById(R.id.sub_txt);
        // Placed after the two text views are looked up, because it writes to them.
        updateUIForUser();
        mRecyclerView = (RecyclerView) address.findViewById(R.id.action_items_pops);
        items.clear();
        try {
            // If building the menu throws, items stays empty and only the fixed buttons act.
            items.addAll(CommentMenuItem.buildCommentMenu(getActivity(), postComment));
        } catch (Exception ignored) {
        }
        StaggeredGridLayoutManager stag = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(stag);

        PostCommentMenuAdapter adapter = new PostCommentMenuAdapter();
        adapter.activity = getActivity();
        adapter.comment = postComment;
        adapter.items = items;
        adapter.owner = this;
        adapter.dialogFragment = parentFragment;
        // Refers to the field. A plain adapter here would mean the new PostCommentMenuAdapter
        // itself.
        adapter.adapter = this.adapter;
        adapter.listAdapter = listAdapter;
        // selectedItems reaches the adapter as extras and parentFragment as dialogFragment.
        adapter.extras = selectedItems;
        mRecyclerView.setAdapter(adapter);

        // Indexes 0, 1 and 2 match delete_btn, edit_btn and share_btn.
        optionOne.setOnClickListener(new PostCommentClickListener(this, 0));
        optionTwo.setOnClickListener(new PostCommentClickListener(this, 1));
        optionThree.setOnClickListener(new PostCommentClickListener(this, 2));

        // A finishing activity gets the Dialog back without show().
        if (!getActivity().isFinishing()) {
            address.show();
        }
        return address;
    }

}
