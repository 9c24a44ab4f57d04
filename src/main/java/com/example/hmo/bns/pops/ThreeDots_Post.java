/*
 * Bottom menu for a news post whose rows depend on whether the reader owns the post.
 * onCreateDialog builds a list of PostOption rows, each with a numeric id, an icon and labels. It
 * hands them, together with the post and the feed's items and adapter, to a PostOptionsHolder that
 * serves as the RecyclerView adapter. The holder also gets the activity and this fragment.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;

import java.util.ArrayList;

import unnamed.NewsFeedAdapter;
import unnamed.PostOption;
import unnamed.PostOptionsHolder;

/**
 * The menu of a post (the three dots of a post card). Its author may edit it, see its earlier
 * versions, switch its notifications and delete it; other readers may report it, block its author,
 * hide such posts and follow it. The rows are PostOptionsHolder's, and a tap runs the entry
 * (ClickDispatcher2 22).
 */
public class ThreeDots_Post extends DialogFragment {
    public Boolean isOwner = Boolean.FALSE;
    public News news;
    public ArrayList items;
    public NewsFeedAdapter adapter;
    public Boolean fromFeed = Boolean.FALSE;
    public RecyclerView optionsList;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a post the fragment stops showing itself and returns an empty Dialog, since the
        // result may not be null.
        if (news == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }
        Dialog dialog = new Dialog(getActivity());
        // The feature is requested on the window before setContentView, which Android requires for
        // window features.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.three_dots_post);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The transparent window background lets the layout's own shape show at the bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);

        ArrayList options = new ArrayList();
        // Owners get edit (5), history (6), notifications (7) and delete (1); every other reader
        // gets report (4), block (2), hide (3) and follow (11).
        if (isOwner) {
            options.add(new PostOption(5, R.drawable.ic_comment_edit, getString(R.string.post_menu_edit), ""));
            options.add(new PostOption(6, R.drawable.ic_comment_history, getString(R.string.comment_menu_history), getString(R.string.comment_menu_history_sub)));
            options.add(new PostOption(7, R.drawable.ic_notify_on, getString(R.string.post_menu_notify), ""));
            options.add(new PostOption(1, R.drawable.ic_post_menu_delete, getString(R.string.post_menu_delete), ""));
        } else {
            options.add(new PostOption(4, R.drawable.ic_comment_report, getString(R.string.post_menu_report), ""));
            options.add(new PostOption(2, R.drawable.ic_menu_block, getString(R.string.post_menu_block), ""));
            options.add(new PostOption(3, R.drawable.ic_menu_hide, getString(R.string.post_menu_hide), ""));
            // A post without content counts as not subscribed, so its row offers to subscribe.
            boolean subscribed = news.getContent() != null && news.getContent().isSubscribed();
            options.add(new PostOption(11, R.drawable.ic_notify_on,
                    getString(subscribed ? R.string.post_menu_unsubscribe : R.string.post_menu_subscribe), ""));
        }
        // Close (id 0) ends every menu, so either way the menu has five rows.
        options.add(new PostOption(0, R.drawable.ic_menu_cancel, getString(R.string.post_menu_close), ""));

        PostOptionsHolder holder = new PostOptionsHolder();
        holder.activity = getActivity();
        holder.dialog = this;
        holder.news = news;
        // Tells the holder whether the post sits in a feed list; items and adapter are that list
        // and the adapter showing it.
        holder.inList = fromFeed;
        holder.items = items;
        holder.adapter = adapter;
        holder.options = options;

        optionsList = dialog.findViewById(R.id.three_dots_post_list);
        optionsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        optionsList.setAdapter(holder);
        return dialog;
    }
}
