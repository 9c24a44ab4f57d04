/*
 * Builds a bottom-sheet action dialog for one comment on a news item. The dialog has three fixed
 * option buttons, a block or unfollow header chosen by whether the comment's author is stored
 * locally, an optional plain-text preview of the comment, and an action list from
 * CommentPermission. The caller sets the public fields before the dialog is created.
 * onCreateDialog then hands the comment, news, adapters and parent dialog to a
 * CommentActionAdapter and wires the three buttons to CommentClickListener with indexes 0 to 2.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.adapters.CommentAdapter;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.News;

import java.util.ArrayList;

import unnamed.CommentActionAdapter;
import unnamed.CommentClickListener;
import unnamed.CommentPermission;
import unnamed.DialogUtils2;

public class alertComment extends DialogFragment {


    /**
     * Required input. When it is null, onCreateDialog dismisses the fragment without showing
     * anything.
     */
    public Comment comment;
    public News news;
    public LinearLayout optionOne, optionTwo, optionThree;
    public TextView titleText, textSub;
    /**
     * Passed to the action adapter as likeAdapter, not under its own name.
     */
    public CommentAdapter listAdapter;
    public ArrayList selectedItems;
    public RecyclerView mRecyclerView;
    /**
     * The action adapter holds this same list object. It is cleared before each refill, so
     * creating the dialog again does not duplicate entries.
     */
    public final ArrayList items = new ArrayList<>();

    /**
     * Passed on as replyAdapter, and contextDialog as dialogFragment.
     */
    public CommentAdapter contextAdapter;
    public DialogFragment contextDialog;

    /**
     * Takes the header texts from the author: a locally stored author gets the unfollow strings,
     * any other author the block-user strings. If reading the author throws, for example because
     * getUser() returned null, it returns early and both views keep their layout text. It writes
     * titleText and textSub, so those must already be bound.
     */
    public final void updateUIForUser() {
        boolean localUser = false;
        try {
            localUser = comment.getUser().isStoredLocally(getActivity());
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
        } catch (Exception ignored) {}
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // set bottom
        final int styleId = R.style.BottomSheetAnimation;
        // Without a comment there is nothing to act on. The fragment stops showing itself,
        // dismisses, and returns a bare Dialog so the method still has a Dialog to return.
        if (comment == null) {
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
        // Runs only after titleText and textSub are assigned just above, because it writes to
        // both.
        updateUIForUser();

        try {
            String name = this.comment.getUser().getName();
            // Html.fromHtml drops the markup and trim() removes outer whitespace. A body of only
            // tags and spaces, such as "<b> </b>", therefore ends up as "" and gets no preview.
            String plain = Html.fromHtml(comment.getComment()).toString().trim();
            if (!plain.isEmpty()) {
                TextView t = (TextView) address.findViewById(R.id.comment_verysimple_text);
                TextView r = (TextView) address.findViewById(R.id.comment_verysimple_reactions);
                // A null or empty author name falls back to the unknown_user string.
                t.setText((name != null && !name.isEmpty()) ? name : getString(R.string.unknown_user));
                r.setText(plain);
                address.findViewById(R.id.comment_verysimple_root).setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {}
        // Any exception in the preview block, such as a null author, skips the preview and leaves
        // its root as the layout set it.
        mRecyclerView = (RecyclerView) address.findViewById(R.id.action_items_pops);
        items.clear();
        try {
            // If loading the actions throws, items stays empty and the dialog still shows with its
            // three fixed buttons.
            items.addAll(CommentPermission.loadFor(getActivity(), comment));
        } catch (Exception ignored) {}

        // One vertical column, so the actions stack as a plain list.
        StaggeredGridLayoutManager stag = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(stag);

        CommentActionAdapter adapter = new CommentActionAdapter();
        adapter.activity = getActivity();
        adapter.comment = comment;
        adapter.items = items;
        adapter.news = news;
        adapter.dialogFragment = contextDialog;
        adapter.replyAdapter = contextAdapter;
        adapter.alertDialog = this;
        adapter.selectedItems = selectedItems;
        adapter.likeAdapter = listAdapter;
        mRecyclerView.setAdapter(adapter);

        // Each listener holds this fragment and a button index: 0 for delete_btn, 1 for edit_btn,
        // 2 for share_btn.
        optionOne.setOnClickListener(new CommentClickListener(this, 0));
        optionTwo.setOnClickListener(new CommentClickListener(this, 1));
        optionThree.setOnClickListener(new CommentClickListener(this, 2));

        // show() is skipped while the activity is finishing, but the Dialog is still returned to
        // the fragment.
        if (!getActivity().isFinishing()) {
            address.show();
        }
        return address;
    }

}
