/*
 * Dispatches a click by which constructor built the listener: a non-null menu sends it to the menu
 * actions, otherwise to the row actions, and each switches on kind. Every menu action ends by
 * dismissing the menu. Row actions open dialogs, the share chooser, the browser or the profile
 * from the adapter's context, which must be an Activity, and a FragmentActivity for the vote
 * counters.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.example.hmo.bns.ProfileActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.adapters.CommentAdapter;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.pops.alertComment;
import com.example.hmo.bns.pops.pop_history_comment;
import com.example.hmo.bns.pops.pop_imagezoom_comment;
import com.example.hmo.bns.pops.poplikedislike;

/**
 * Click handler of a news comment. Built with an alertComment it serves the three buttons of the
 * comment menu (kind 0 close, 1 report, 2 block or unblock the author). Built with a
 * CommentAdapter it serves the row: 0 reply button, 1 replies line, 2 vote counters, 3 attached
 * photo, 4 copy the text, 5 share the text, 6 menu, 7 link preview, 8 author, 9 edit history.
 */
public final class CommentClickListener implements View.OnClickListener {
    public final alertComment menu;
    public final CommentAdapter adapter;
    public final Comment comment;
    public final int kind;

    /**
     * Menu mode: adapter and comment stay null, so the comment is read from the menu itself.
     */
    public CommentClickListener(alertComment menu, int kind) {
        this.menu = menu;
        this.adapter = null;
        this.comment = null;
        this.kind = kind;
    }

    /**
     * Row mode: menu stays null, which is what onClick tests.
     */
    public CommentClickListener(CommentAdapter adapter, Comment comment, int kind) {
        this.menu = null;
        this.adapter = adapter;
        this.comment = comment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.menu != null) {
            onMenuClick();
        } else {
            onRowClick(view);
        }
    }

    private void onMenuClick() {
        alertComment menu = this.menu;
        switch (this.kind) {
            case 0:
                menu.dismiss();
                break;
            case 1: {
                // The user sees the removal message before the report is sent. The thread posts it
                // as a news comment (type 0) with an empty reason, and the menu closes without
                // waiting for the server.
                Activity activity = menu.getActivity();
                LocaleUtils2.showMessage(activity, activity.getResources().getString(R.string.content_removed));
                new CommentActionThread(menu.comment.getId(), 0, activity, "").start();
                menu.dismiss();
                break;
            }
            case 2:
            default: {
                try {
                    Activity activity = menu.getActivity();
                    // An author stored locally is unblocked and any other author is blocked. The
                    // menu's own view and the comment list are then redrawn. Any failure skips the
                    // redraw, but the menu still closes.
                    if (menu.comment.getUser().isStoredLocally(activity)) {
                        menu.comment.getUser().unblockUser(activity);
                    } else {
                        menu.comment.getUser().blockUser(activity);
                    }
                    menu.updateUIForUser();
                    if (menu.listAdapter != null) {
                        menu.listAdapter.notifyDataSetChanged();
                    }
                } catch (Exception ignored) {
                }
                menu.dismiss();
            }
        }
    }

    private void onRowClick(View view) {
        CommentAdapter adapter = this.adapter;
        Comment comment = this.comment;
        Context context = adapter.context;
        switch (this.kind) {
            case 0:
            case 1: {
                // The reply button and the replies line do the same thing: they open the comment's
                // sub comments at its current position in the adapter's list.
                int position = adapter.comments.indexOf(comment);
                adapter.showSubComments(position, comment);
                break;
            }
            case 2: {
                poplikedislike likers = new poplikedislike();
                likers.comment = comment;
                // The likers dialog is a support fragment, so the context must be a
                // FragmentActivity here. The other dialogs use the platform fragment manager and
                // need only an Activity. No dialog is shown once the activity is finishing.
                FragmentActivity activity = (FragmentActivity) context;
                if (!activity.isFinishing()) {
                    likers.show(activity.getSupportFragmentManager(), "");
                }
                break;
            }
            case 3: {
                pop_imagezoom_comment zoom = new pop_imagezoom_comment();
                zoom.imageUrl = comment.getPhotoComment();
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    zoom.show(activity.getFragmentManager(), "");
                }
                break;
            }
            case 4: {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Html.fromHtml strips the markup, so a comment stored as <b>Hi</b> is copied as
                // Hi.
                String text = Html.fromHtml(comment.getComment()).toString();
                clipboard.setPrimaryClip(ClipData.newPlainText("comment", text));
                LocaleUtils2.showToast(context, context.getString(com.example.hmo.bns.R.string.comment_copied));
                break;
            }
            case 5: {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String text = Html.fromHtml(comment.getComment()).toString();
                // When the adapter's news item has a URL, the URL follows the text on a new line,
                // so the shared text is the comment, then a line with the article address.
                if (adapter.news != null && adapter.news.getUrl() != null) {
                    text = text + "\n" + adapter.news.getUrl();
                }
                share.putExtra(Intent.EXTRA_TEXT, text);
                context.startActivity(Intent.createChooser(share, null));
                break;
            }
            case 6: {
                // The menu gets the adapter and its comment list so that blocking or unblocking
                // the author from the menu can refresh this list.
                alertComment menu = new alertComment();
                menu.comment = comment;
                menu.news = adapter.news;
                menu.listAdapter = adapter;
                menu.contextAdapter = adapter.paraetAd;
                menu.contextDialog = adapter.fragment;
                menu.selectedItems = adapter.comments;
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    menu.show(activity.getFragmentManager(), "");
                }
                break;
            }
            case 7:
                // The link preview opens the comment's link through
                // AppSettings.openUrlWithBrowser.
                AppSettings.openUrlWithBrowser(context, 0, comment.getLinkUrl());
                break;
            case 8: {
                // Anonymous comments have no author to open.
                if (comment.getUser() == null || comment.getUser().getName().isEmpty()) {
                    return;
                }
                // The User object goes into the intent as the user extra for the profile screen.
                Intent intent = new Intent(context, ProfileActivity.class);
                intent.putExtra("user", comment.getUser());
                context.startActivity(intent);
                break;
            }
            case 9:
            // Kind 9 and any kind not listed above show the edit history dialog for the comment.
            default: {
                pop_history_comment history = new pop_history_comment();
                history.comment = comment;
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    history.show(activity.getFragmentManager(), "");
                }
            }
        }
    }
}
