/*
 * Shows the replies under one parent comment as a full-screen dialog, with a reply box at the
 * bottom. onCreateDialog builds one RecyclerView from two CommentAdapters joined in a
 * ConcatAdapter: first the parent comment from addCommentList, then the replies from commentList.
 * It also creates a CommentLoader and a TypingNotifier, both keyed by the news id and
 * getReplyTargetId(). onStart starts the loader and onStop releases it. sendComment hands the text
 * to PostCommentTask. The static helpers updateListView and showPostResult take the fragment as an
 * argument, to append a posted reply and to show the matching message dialog.
 */
package com.example.hmo.bns.pops;

import androidx.core.view.ViewCompat;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.adapters.CommentAdapter;
import com.example.hmo.bns.models.AddComment;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;
import java.util.WeakHashMap;

import okhttp3.OkHttpClient;

import unnamed.AccountCleaner;
import unnamed.ActionDispatcher2;
import unnamed.ActionTask2;
import unnamed.AvatarRefreshable;
import unnamed.BackgroundTask4;
import unnamed.DialogDismissListener;
import unnamed.CommentLoader;
import unnamed.CommentSubComsTask;
import unnamed.CryptoProviders;
import unnamed.DelayedRunner;
import unnamed.DialogDismissTask2;
import unnamed.DialogUtils2;
import unnamed.DispatchTask3;
import unnamed.EditorActionListener;
import unnamed.GuestCommentHelper;
import unnamed.HeaderViewHolder2;
import unnamed.IllegalStateChecker;
import unnamed.LayoutChangeListener;
import unnamed.LocaleUtils2;
import unnamed.MultiTextWatcher;
import unnamed.MultiTypeAdapter2;
import unnamed.PopClickListener;
import unnamed.TypingNotifier;
import unnamed.PostCommentTask;
import unnamed.SharedHelpers;
import unnamed.SpacingItemDecoration;
import unnamed.ViewPropertyCache;

/**
 * refresh() is the AvatarRefreshable callback; onCreateDialog registers this fragment with
 * AccountCleaner.
 */
public class commentSubComsPop extends DialogFragment implements AvatarRefreshable {

    public static final int defaultFilter = 0;

    public RecyclerView recyclerView;
    public View progressBar;
    public View emptyState;
    public News news;
    public User currentUser;
    /**
     * This is null when its setup in onCreateDialog threw, and onStart, onStop and sendComment
     * each check for that before using it.
     */
    public CommentLoader commentLoader;
    /** Tells the thread that the user is writing a reply. */
    public TypingNotifier typingNotifier;
    public HeaderViewHolder2 headerHolder;
    public EditText inputField;
    public View sendButton;
    public View layoutAddComment;
    public View replyingToCard;
    public TextView replyToText;
    /**
     * The reply being answered, or null when replying straight to parentComment. sendComment posts
     * under this comment's id and prefixes a mention of its author.
     */
    public Comment replyingTo;
    /**
     * The comment whose replies are shown. getReplyTargetId, setupInputBox, maxCommentId and
     * updateListView read it without a null check, so it must be set before the dialog is created.
     */
    public Comment parentComment;
    public EditText commentField;

    /**
     * commentListAdapter2 shows addCommentList and commentListAdapter shows commentList. This
     * adapter is passed into both of them and notified in updateListView.
     */
    public CommentAdapter addCommentCardAdapter;
    public CommentAdapter commentListAdapter;
    public CommentAdapter commentListAdapter2;

    public int startOffset = 0;
    /** A reply to scroll to once the replies are shown (ActionTask2 kind 29); 0 for none. */
    public int targetCommentId = 0;

    /**
     * Holds only parentComment, which onCreateDialog adds, so it supplies the first row of the
     * combined list.
     */
    public final ArrayList addCommentList = new ArrayList<>();
    /**
     * The replies in display order. updateListView appends to it, and scrollToPosition uses its
     * size as the position of the last row.
     */
    public final ArrayList commentList = new ArrayList<>();

    /**
     * While this is true, sendComment returns at once and updateSendButton keeps the button
     * disabled.
     */
    public boolean sendInProgress = false;
    public boolean hasLoadedFirst = false;
    /**
     * A floor for maxCommentId, so the result is at least this value even when commentList does
     * not hold that comment.
     */
    public int lastKnownMaxId = 0;
    public int pendingCount = 0;

    /**
     * Appends a reply the user just posted without reloading the list. A Comment is built locally
     * with insertedPosition as its id and serverResponse as its text, the current time in epoch
     * seconds as its ago value, and getReplyTargetId() as its parent. The author is copied from
     * currentUser, with the photo taken from a freshly loaded user. Each copy step that may throw
     * is wrapped, so a missing key or photo still yields a comment.
     */
    public static void updateListView(commentSubComsPop activity, int insertedPosition, String serverResponse) {
        final ArrayList targetList = activity.commentList;

        final Comment comment = new Comment();
        comment.setId(insertedPosition);
        comment.setLikecomment(0);
        comment.setDislikecomment(0);
        comment.setSubcomment(activity.getReplyTargetId());
        comment.setComment(serverResponse);
        // Milliseconds divided by 1000, e.g. 1234567890 ms gives "1234567".
        comment.setAgo(String.valueOf(System.currentTimeMillis() / 1000L));
        comment.setNewsId(activity.news.getId());
        comment.setApproved(true);

        final User user = new User();
        user.setName(activity.currentUser.getName());
        user.setEmail(activity.currentUser.getEmail());

        try {
            user.setPublickey(activity.currentUser.getPublickey());
            user.setId(activity.currentUser.getId());

        } catch (Exception ex) {

        }

        try {
            User freshUser = User.loadCurrentUser(activity.getActivity());
            user.setPhoto(freshUser.getPhoto());

        } catch (Exception ex) {

        }

        comment.setUser(user);
        // The reply goes both into the parent's own sub-comment list and into commentList, so the
        // parent model and the shown list stay in step.
        activity.parentComment.addSubComment(comment);

        targetList.add(comment);
        activity.emptyState.setVisibility(View.GONE);
        // The new row is the last index. With 3 replies it is inserted at 2 and row 1, the
        // previous last row, is rebound too; the size check skips that second step when this is
        // the only reply.
        activity.commentListAdapter.notifyItemInserted(targetList.size() - 1);
        if (targetList.size() > 1) {
            activity.commentListAdapter.notifyItemChanged(targetList.size() - 2);
        }
        activity.scrollToPosition(true);

        try {
            // These two notifications sit in their own try, so a failure in either adapter does
            // not affect the insertion already made above.
            activity.commentListAdapter2.notifyDataSetChanged();
            activity.addCommentCardAdapter.notifyDataSetChanged();

        } catch (Exception ex) {

        }
    }

    /**
     * Picks the message dialog type from the first flag that matches, in this order: no result
     * gives 0, wrong token 8, bad word 5, stop 9, spam user 7, locked account 6, banned user 1,
     * and anything else 0. Only the bad-word case sets a retryAction, a DispatchTask3 carrying the
     * original text and replyId. Only the banned case clears the input field.
     */
    public static void showPostResult(commentSubComsPop activity, AddComment result, final String originalText, final int replyId) {
        pop_msg_after_comment dialog = new pop_msg_after_comment();
        if (result == null) {
            dialog.type = 0;

        } else if (result.isTokeninCorrect()) {
            dialog.type = 8;

        } else if (result.getBadword() == 1) {
            dialog.type = 5;
            dialog.retryAction = new DispatchTask3(activity, originalText, replyId, 14);

        } else if (result.getStop() == 1) {
            dialog.type = 9;

        } else if (result.getIsspamuser()) {
            dialog.type = 7;

        } else if (result.getLockedaccount() == 1) {
            dialog.type = 6;

        } else if (result.getIsbanneduser()) {
            dialog.type = 1;
            activity.inputField.setText("");

        } else {
            dialog.type = 0;

        }

        // Nothing is shown when the fragment is detached or its activity is gone or finishing. An
        // IllegalStateException from show, which FragmentManager throws once the activity has
        // saved its state, is swallowed.
        if (activity.isAdded() && activity.getActivity() != null && !activity.getActivity().isFinishing()) {
            try {
                dialog.show(activity.getFragmentManager(), "");

            } catch (IllegalStateException ignored) {
            }
        }
    }

    /**
     * Compares by email only. Any exception, such as a null current user, current email or comment
     * user, counts as not own.
     */
    public static boolean isOwnComment(User currentUser, final Comment comment) {
        try {
            if (currentUser.getEmail().equals(comment.getUser().getEmail())) {
                return true;
            }

        } catch (Exception ex) {

        }
        return false;
    }

    @Override
    public final void refresh() {
        // Runs only while the fragment is attached, since both the user load and the avatar need
        // the activity.
        if (isAdded() && getActivity() != null) {
            currentUser = User.loadCurrentUser(getActivity());
            try {
                // The avatar view sits in the same row as the input field, so it is found through
                // the field's parent.
                View formRow = (View) inputField.getParent();
                AccountCleaner.loadAvatar(getActivity(), (ImageView) formRow.findViewById(R.id.post_author_image), currentUser);

            } catch (Exception ignored) {
            }

            try {
                if (commentListAdapter2 != null) {
                    commentListAdapter2.notifyDataSetChanged();
                }
                if (commentListAdapter != null) {
                    commentListAdapter.notifyDataSetChanged();
                }

            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A linear search over the replies by id that returns -1 when none matches; e.g. ids [4, 9,
     * 15] with target 9 give 1.
     */
    public final int findCommentIndexById(int targetId) {
        for (int i = 0; i < commentList.size(); i++) {
            if (((Comment) commentList.get(i)).getId() == targetId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * E.g. parent 50, lastKnownMaxId 70 and replies 55 and 81 give 81. With no replies the result
     * is max(50, 70) = 70.
     */
    public final int maxCommentId() {
        int max = Math.max(parentComment.getId(), lastKnownMaxId);
        for (Object obj : commentList) {
            Comment c = (Comment) obj;
            max = Math.max(max, c.getId());
        }
        return max;
    }

    /**
     * The ConcatAdapter lists commentListAdapter2's rows first, and these hold only the parent
     * comment. If each comment is one row, position commentList.size() is the last reply: with 3
     * replies the rows are 0 to 3 and 3 is the last. Exceptions are ignored.
     */
    public final void scrollToPosition(final boolean smooth) {
        final RecyclerView rv = recyclerView;
        final ArrayList list = commentList;
        try {
            if (smooth) {
                rv.smoothScrollToPosition(list.size());
            } else {
                rv.scrollToPosition(list.size());
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Ignores the call while a post is running or the text is blank. Otherwise it makes sure there
     * is a user, possibly a guest, builds the text to send, and starts PostCommentTask on the
     * shared background executor.
     */
    public final void sendComment() {
        if (sendInProgress) {
            return;
        }

        String commentText = inputField.getText().toString().trim();
        if (commentText.isEmpty()) {
            return;
        }

        currentUser = User.loadCurrentUser(getActivity());

        // With no signed-in user, a true result from DelayedRunner.checkGuest creates a guest user
        // at once. Otherwise the method returns, and any continuation rests with the
        // CommentSubComsTask of kind 0 passed in.
        if (currentUser == null) {
            boolean resolvedByPrompt = DelayedRunner.checkGuest(getActivity(), commentText, null, new CommentSubComsTask(this, 0));
            if (resolvedByPrompt) {
                currentUser = GuestCommentHelper.createGuestUser(getActivity());
            } else {
                if (currentUser == null)
                return;
            }
        }

        // Reached with a null user only when createGuestUser returned null; the guest prompt is
        // then shown with CommentSubComsTask kind 1.
        if (currentUser == null) {
            DelayedRunner.promptGuest(getActivity(), commentText, null, new CommentSubComsTask(this, 1));
            return;
        }

        String textToSend = commentText;
        try {
            // When answering a specific reply, the text gets an HTML anchor in front. Its href is
            // that author's public key, and its text is @ plus the name with spaces removed, e.g.
            // "Ann Lee" gives "@AnnLee". A null user or name throws and is swallowed, so the plain
            // text is sent.
            if (replyingTo != null) {
                if (!replyingTo.getUser().getName().isEmpty()) {
                    textToSend = "<a href='" + replyingTo.getUser().getPublickey() + "'>@" + replyingTo.getUser().getName().replace(" ", "") + "</a>" + " " + textToSend;
                }
            }

        } catch (Exception ignored) {
        }

        // The post goes under the reply being answered if there is one, and under the parent
        // comment otherwise.
        final Comment targetComment = replyingTo != null ? replyingTo : parentComment;
        final int replyId = targetComment.getId();

        if (commentLoader != null) {
            commentLoader.reset();
        }

        PostCommentTask postTask = new PostCommentTask(this, textToSend, replyId, 0);
        postTask.executeOn(BackgroundTask4.executor, new String[0]);
    }

    /**
     * Wires the reply box. The row holding inputField is hidden when the parent comment disables
     * sub-comments or is locked. Text changes go to MultiTextWatcher kind 10 and the editor action
     * to EditorActionListener kind 3. The send button and the cancel-reply control go to
     * PopClickListener kinds 0 and 1. The send button state is set once at the end.
     */
    public final void setupInputBox() {
        View navigationBar = (View) inputField.getParent();
        getActivity();
        OkHttpClient httpClient = LocaleUtils2.httpClient;

        boolean canReply = !parentComment.getDisablesubcomments() && !parentComment.isLock();
        navigationBar.setVisibility(canReply ? View.VISIBLE : View.GONE);

        try {
            if (currentUser != null) {
                currentUser.loadProfilePhoto(getActivity(), (ImageView) navigationBar.findViewById(R.id.post_author_image), true);
            }

        } catch (Exception ignored) {
        }

        inputField.addTextChangedListener(new MultiTextWatcher(this, 10));

        inputField.setOnEditorActionListener(new EditorActionListener(this, 3));

        sendButton.setOnClickListener(new PopClickListener(this, 0));

        // iconChangeBtn is hidden here and again in updateSendButton, so the send button is the
        // only action shown in the row.
        View cancelButton = navigationBar.findViewById(R.id.iconChangeBtn);
        if (cancelButton != null) {
            cancelButton.setVisibility(View.GONE);
        }

        replyingToCard.findViewById(R.id.pop_cancel_reply).setOnClickListener(new PopClickListener(this, 1));

        updateSendButton();
    }

    /**
     * Replies are grouped under the top of the thread. A parent with subcomment 0 is itself the
     * top: id 12 with subcomment 0 gives 12, while id 40 with subcomment 12 also gives 12.
     */
    public final int getReplyTargetId() {
        int subCommentId = parentComment.getSubcomment();
        return subCommentId == 0 ? parentComment.getId() : parentComment.getSubcomment();
    }

    public final void updateSendButton() {
        // The button is enabled only when no post is running and the trimmed text is non-empty.
        // Alpha is 1 when enabled or while sending and 0.4 otherwise, so during a running post the
        // button is disabled but fully opaque.
        boolean active = !sendInProgress && inputField.getText().toString().trim().length() > 0;
        sendButton.setEnabled(active);

        float alpha = active || sendInProgress ? 1.0f : 0.4f;
        sendButton.setAlpha(alpha);

        try {
            View navigationBar = (View) inputField.getParent();
            View cancelButton = navigationBar.findViewById(R.id.iconChangeBtn);

            if (cancelButton != null) {
                cancelButton.setVisibility(View.GONE);
                sendButton.setVisibility(View.VISIBLE);
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList allComments = addCommentList;

        // Without a news item there is nothing to load: the fragment stops acting as a dialog and
        // is dismissed, and an empty Dialog is still returned.
        if (news == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            Activity activity = getActivity();
            return new Dialog(activity);
        }

        Activity activity = getActivity();
        Dialog dialog = new Dialog(activity);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.applyWindowDefaults(dialog, params);

        params.windowAnimations = R.style.supportName;
        Window w = dialog.getWindow();
        w.setAttributes(params);
        // The title feature is removed before setContentView, which requestFeature requires.
        w.requestFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.comment_subcomment_layout);
        dialog.getWindow().setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

        DialogUtils2.applyPosition(0, dialog.getWindow(), dialog, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 16);


        // Only on API 35 and newer is an IllegalStateChecker of kind 28 set as the window insets
        // listener on the content view; any failure there is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            try {
                final View decorView = dialog.findViewById(android.R.id.content);
                IllegalStateChecker insetsListener = new IllegalStateChecker(28);
                WeakHashMap propertyMap = ViewPropertyCache.propertyMap;
                ViewCompat.setOnApplyWindowInsetsListener(decorView, insetsListener);
            } catch (Exception ignored) {
            }
        }

        progressBar = dialog.findViewById(R.id.progressbarCommentsList);
        emptyState = dialog.findViewById(R.id.noCommentsToShow);

        inputField = (EditText) dialog.findViewById(R.id.fieldCommentAddToComment);
        sendButton = dialog.findViewById(R.id.postCommentAddToComment);
        layoutAddComment = dialog.findViewById(R.id.add_comment);
        replyingToCard = dialog.findViewById(R.id.SubComReplyToLayout);
        replyToText = (TextView) dialog.findViewById(R.id.TextReplyToSubcomm);
        currentUser = User.loadCurrentUser(getActivity());
        AccountCleaner.register(this);

        try {
            View headerView = dialog.findViewById(R.id.comments_headerlayout_included);
            headerHolder = (headerView == null) ? null : new HeaderViewHolder2(headerView);

            // The loader and the typing notifier both key on the news id and getReplyTargetId(),
            // so they cover the whole thread rather than a nested reply. onLoaded is
            // ActionDispatcher2 kind 26, onError is CryptoProviders kind 25, and onEmpty stays
            // null. If anything here throws, commentLoader is left null, and onStart then skips
            // loading.
            CommentLoader loader = new CommentLoader(
                getActivity(),
                news.getId(),
                getReplyTargetId());

            loader.onLoaded = new ActionDispatcher2(this, 26);
            loader.onEmpty = null;
            loader.onError = new CryptoProviders(this, 25);
            commentLoader = loader;
            typingNotifier = new TypingNotifier(getActivity(), news.getId(), getReplyTargetId());

        } catch (Exception ignored) {
            commentLoader = null;
        }

        try {
            final Comment parentCom = parentComment;
            // The parent comment is the single entry of addCommentList, and so the first row of
            // the list.
            allComments.add(parentCom);

            final ActionTask2 task = new ActionTask2(this, 29);
            task.executeOn(BackgroundTask4.executor, new String[0]);

            try {
                final RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.CommentsList);
                this.recyclerView = recyclerView;

                getActivity();

                // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
                final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), 1, false);

                recyclerView.setLayoutManager(layoutManager);

                Activity SubAdapter1 = getActivity();
                final CommentAdapter SubAdapter = new CommentAdapter(allComments, SubAdapter1, this.commentField, dialog, this.addCommentCardAdapter, this, false, true, this.news);
                this.commentListAdapter2 = SubAdapter;
                final ArrayList subcommentlist = this.commentList;
                Activity SubAdapter2 = getActivity();
                final EditText editComment_field1 = this.commentField;
                Dialog subCommentDialog = dialog;
                final CommentAdapter otherAdapter1 = this.addCommentCardAdapter;
                final Boolean b99 = false;
                final Boolean b100 = true;
                final News news = this.news;
                final CommentAdapter SubAdapter3 = new CommentAdapter(subcommentlist, SubAdapter2, editComment_field1, subCommentDialog, otherAdapter1, this, b99, b100, news);
                this.commentListAdapter = SubAdapter3;

                // The adapters are joined in this order, so every position of commentListAdapter
                // is shifted by the parent adapter's item count; scrollToPosition relies on this.
                recyclerView.setAdapter(new androidx.recyclerview.widget.ConcatAdapter(new RecyclerView.Adapter[] {
                        this.commentListAdapter2, this.commentListAdapter
                }));

                final float density = this.getResources().getDisplayMetrics().density;
                final int n = 28;
                // 28 dp converted to pixels, e.g. density 2.75 gives round(77.0) = 77 px of
                // spacing.
                final int px = Math.round(n * density);
                final int spacingPx = px;

                recyclerView.addItemDecoration(new SpacingItemDecoration(spacingPx));
                recyclerView.addOnLayoutChangeListener(new LayoutChangeListener(this, 6));

            } catch (Exception ex) {
                // A failure while building the list dismisses the dialog, but setupInputBox below
                // still runs.
                this.dismiss();
            }
            this.setupInputBox();

            final View btn = dialog.findViewById(R.id.back_arrow_layout);
            btn.setOnClickListener(new DialogDismissListener(dialog, 4));

            SharedHelpers.setDialogNavigationListeners(dialog, new DialogDismissTask2(dialog, 1));


        } catch (Exception ignored) {

        }
        return dialog;
    }

    @Override
    public final void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The keyboard is hidden only when something in the activity has focus, because that view
        // supplies the window token.
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.sendPost);
        CommentLoader loader = commentLoader;
        // Loads only when there is a loader with an onLoaded callback and no load already running.
        // The flag is set before load(0L), so a later onStart starts no second load while the flag
        // stays set.
        if (loader != null && !loader.loading && loader.onLoaded != null) {
            loader.loading = true;
            loader.load(0L);
        }
    }

    @Override
    public final void onStop() {
        // Pairs with onStart: the loader started there is released on each stop, before
        // super.onStop.
        CommentLoader loader = commentLoader;
        if (loader != null) {
            loader.release();
        }
        super.onStop();
    }
}
