/*
 * Drives an inline comment bar for one news article. It binds the bar's views, switches them
 * between a collapsed and an expanded layout, and opens a pop_addComment dialog to finish posting.
 * The article is fetched from newsProvider on each use, while currentComment holds an optional
 * reply target that setReplyTarget changes and that updateHeader, updateVisibility and submit
 * read. Construction binds views and listeners, loads the avatar, fills the header, loads a saved
 * draft for the article and registers with AccountCleaner. Three buttons call submit with modes 2,
 * 1 and 0, and the dialog's helper callback runs onSubmitted.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.pop_addComment;

public final class CommentComposer implements AvatarRefreshable {

    public final Activity activity;
    public final View rootView;
    public final NewsProvider newsProvider;
    public final CommentListener commentSink;
    public final Runnable onSubmitted;

    public final EditText inputField;
    public final View avatarView;
    public final View replyView;
    public final View sendButton;
    public final View placeholderView;

    /**
     * Set as soon as prefillDraft has an article key and before the draft loads, so no later call
     * loads a draft again, even if the first load failed.
     */
    public boolean autoFilled = false;
    /**
     * When this is true and the bar is collapsed, the name row is shown in place of the
     * placeholder (see updateVisibility).
     */
    public boolean allowAnonymous = false;
    public boolean unusedFlag = false;
    /**
     * The comment being replied to, or null for a top-level comment on the article.
     */
    public Comment currentComment;

    public CommentComposer(Activity activity, View rootView, NewsProvider newsProvider,
                    CommentListener commentSink, Runnable onSubmitted) {
        this.activity = activity;
        this.rootView = rootView;
        this.newsProvider = newsProvider;
        this.commentSink = commentSink;
        this.onSubmitted = onSubmitted;

        inputField = rootView.findViewById(R.id.pop_addcomment_edit_r);
        avatarView = rootView.findViewById(R.id.pop_addcomment_image);
        replyView = rootView.findViewById(R.id.pop_addcomment_reply);
        sendButton = rootView.findViewById(R.id.pop_addcomment_send_v);
        placeholderView = rootView.findViewById(R.id.pop_addcomment_text);

        loadAvatar();
        updateHeader();

        // The clear button drops the reply target, which resets the header and the visibility of
        // the views.
        rootView.findViewById(R.id.pop_addcomment_reply_clear)
                .setOnClickListener(v -> {
                    setReplyTarget(null);
                });

        // The anonymous row may be absent from the layout. Its label embeds the plus title,
        // tapping it only opens the lock dialog, and any failure here leaves the row unconfigured
        // without stopping construction.
        try {
            View anonRow = rootView.findViewById(R.id.pop_addcomment_isAnonimus_r);
            if (anonRow != null) {
                TextView anonLabel = rootView.findViewById(R.id.pop_addcomment_isAnonimus);
                anonLabel.setText(activity.getString(R.string.comment_anonymous_plus,
                        PlusStatusManager.getPlusTitle(activity)));
                anonRow.setOnClickListener(v -> {
                    AdViewBinder.showLockDialog(activity, "anonymous");
                });
            }
        } catch (Exception ignored) {
        }

        rootView.setFocusableInTouchMode(true);
        // Keeps the field editable by touch even if the layout made it non-focusable.
        if (!inputField.isFocusable()) {
            inputField.setFocusableInTouchMode(true);
            inputField.setLongClickable(true);
        }
        inputField.setOnClickListener(v -> {
            rootView.setFocusableInTouchMode(true);
        });
        // Focus changes switch the bar between its collapsed and expanded layouts.
        inputField.setOnFocusChangeListener((v, hasFocus) -> {
            updateVisibility();
        });
        inputField.addTextChangedListener(new MultiTextWatcher(this, 9));
        updateEllipsize();

        // Each entry point passes its own display mode to submit: this control passes 2, the edit
        // control passes 1 and the visible send button passes 0.
        rootView.findViewById(R.id.pop_addcomment_send).setOnClickListener(v -> {
            submit(2);
        });
        rootView.findViewById(R.id.pop_addcomment_edit).setOnClickListener(v -> {
            submit(1);
        });

        View legacyAnon = rootView.findViewById(R.id.pop_addcomment_r_anon);
        if (legacyAnon != null) {
            legacyAnon.setVisibility(View.GONE);
        }

        placeholderView.setOnClickListener(v -> {
            focusInput();
            rootView.setFocusableInTouchMode(true);
        });
        sendButton.setOnClickListener(v -> {
            submit(0);
        });

        // This runs after all views and listeners are bound, so a loaded draft can update
        // visibility through them.
        prefillDraft();
        AccountCleaner.register(this);
    }

    /**
     * Fills an empty field with the stored draft for the current article and puts the caret at its
     * end. If the field already holds text or there is no article, it returns before setting
     * autoFilled, so a later call can try again.
     */
    public final void prefillDraft() {
        try {
            if (autoFilled) return;
            if (inputField.getText().length() > 0) return;
            String key = currentNewsKey();
            if (key == null) return;
            autoFilled = true;
            String draft = DelayedRunner.loadDraft(activity, key);
            if (!draft.isEmpty()) {
                inputField.setText(draft);
                inputField.setSelection(draft.length());
                updateVisibility();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the draft key from the article id, so id 42 gives "news:42". Returns null when there
     * is no article or the provider throws.
     */
    public final String currentNewsKey() {
        try {
            News article = newsProvider.get();
            if (article != null) {
                return "news:" + article.getId();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public final void refresh() {
        loadAvatar();
    }

    /**
     * Passing null returns the bar to a top-level comment, while a non-null comment also focuses
     * the field and raises the keyboard.
     */
    public final void setReplyTarget(Comment comment) {
        currentComment = comment;
        updateHeader();
        if (comment != null) {
            focusInput();
        }
        updateVisibility();
    }

    public final void focusInput() {
        if (!inputField.isFocusable()) {
            inputField.setFocusableInTouchMode(true);
            inputField.setLongClickable(true);
        }
        inputField.requestFocus();
        try {
            InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ignored) {
        }
    }

    public final void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * An empty field shows one line that ends in an ellipsis. Once it holds text, it wraps onto at
     * most five lines.
     */
    public final void updateEllipsize() {
        try {
            EditText input = inputField;
            if (input.getText() == null || input.getText().length() == 0) {
                input.setMaxLines(1);
                input.setHorizontallyScrolling(true);
                input.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                input.setEllipsize(null);
                input.setHorizontallyScrolling(false);
                input.setMaxLines(5);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Recomputes the toggled views from focus, trimmed text, the reply target and allowAnonymous,
     * so it must be called again after any of these changes.
     */
    public final void updateVisibility() {
        EditText input = inputField;
        String text = input.getText().toString().trim();
        boolean textPresent = !text.isEmpty();
        // The composer counts as expanded while focused, holding text or replying.
        boolean showChrome = input.hasFocus() || textPresent || currentComment != null;

        int avatarVis = showChrome ? View.GONE : View.VISIBLE;
        avatarView.setVisibility(avatarVis);
        int replyVis = (showChrome && currentComment != null) ? View.VISIBLE : View.GONE;
        replyView.setVisibility(replyVis);
        input.setHint(currentComment != null ? R.string.comment_edit_hint : R.string.write_comment_hint);
        // Text made only of whitespace counts as empty, so the send button stays hidden.
        sendButton.setVisibility(textPresent ? View.VISIBLE : View.GONE);

        View legacyAnon = rootView.findViewById(R.id.pop_addcomment_r_anon);
        if (legacyAnon != null) {
            legacyAnon.setVisibility(View.GONE);
        }
        // For example, a focused, empty field with no reply target and allowAnonymous false hides
        // the avatar, the reply view, the send button and the name row, and shows the placeholder.
        int placeholderVis = (!textPresent && (!allowAnonymous || showChrome)) ? View.VISIBLE : View.GONE;
        placeholderView.setVisibility(placeholderVis);
        int anonVis = (allowAnonymous && !showChrome) ? View.VISIBLE : View.GONE;
        rootView.findViewById(R.id.pop_addcomment_r_name).setVisibility(anonVis);
        View replyIcon = rootView.findViewById(R.id.pop_addcomment_reply_img);
        if (replyIcon != null) {
            Object tag = replyIcon.getTag();
            if ("".equals(tag)) {
                replyIcon.setVisibility(showChrome ? View.GONE : View.VISIBLE);
            }
        }
        View anonRow = rootView.findViewById(R.id.pop_addcomment_isAnonimus_r);
        if (anonRow != null) {
            // The anonymous row appears only while the bar is expanded, no reply target is set and
            // plus status is not active.
            boolean show = showChrome && currentComment == null && !PlusStatusManager.isPlusActive(activity);
            anonRow.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public final void loadAvatar() {
        try {
            AccountCleaner.loadAvatar(activity, (ImageView) avatarView, User.loadCurrentUser(activity));
        } catch (Exception ignored) {
        }
    }

    /**
     * Falls back to the unknown-user string when the name is null or empty, or when the lookup
     * throws, as it does with no reply target.
     */
    public final String replyAuthorName() {
        Context ctx = activity;
        try {
            String name = currentComment.getUser().getName();
            if (name != null && !name.isEmpty()) return name;
            return ctx.getString(R.string.unknown_user);
        } catch (Exception e) {
            return ctx.getString(R.string.unknown_user);
        }
    }

    /**
     * Without a reply target, the header names the article's source and shows its title. With a
     * reply target, it names the author and shows the comment's HTML as plain text. A failure part
     * way, such as a missing article, is ignored and leaves the header partly updated.
     */
    public final void updateHeader() {
        View root = rootView;
        try {
            TextView headerLabel = root.findViewById(R.id.pop_addcomment_r_headLable);
            TextView headerText = root.findViewById(R.id.pop_addcomment_r_headText);
            News article = newsProvider.get();

            Context ctx = activity;
            if (currentComment == null) {
                headerLabel.setText(ctx.getString(R.string.comment_reply_to,
                        article.getSource() != null ? article.getSource().getName() : ""));
                headerText.setText(article.getTitle());
            } else {
                headerLabel.setText(ctx.getString(R.string.comment_reply_to, replyAuthorName()));
                String body = Html.fromHtml(currentComment.getComment()).toString().trim();
                headerText.setText(body);
                // A comment with an audio link and empty text shows the new-comment label instead
                // of a blank line.
                if (headerText.getText().length() == 0 && currentComment.hasAudioLink()) {
                    headerText.setText(R.string.comment_new_comment);
                }
            }
            headerText.setVisibility(headerText.getText().length() > 0 ? View.VISIBLE : View.GONE);

            View replyClear = root.findViewById(R.id.pop_addcomment_reply_clear);
            replyClear.setVisibility(currentComment != null ? View.VISIBLE : View.GONE);
        } catch (Exception ignored) {
        }
    }

    public final void submit(int mode) {
        NewsProvider provider = newsProvider;
        // Does nothing when there is no article.
        if (provider.get() == null) return;
        EditText input = inputField;
        Activity host = activity;
        // Mode 2 must pass the pre-send check before the dialog opens.
        if (mode == 2) {
            String text = input.getText().toString();
            // The check receives a callback that re-enters submit(2), which runs the check again.
            // When the check returns false, the keyboard is hidden and no dialog opens.
            Runnable after = () -> {
                submit(2);
            };
            if (!DelayedRunner.confirmSend(host, text, currentNewsKey(), after)) {
                hideKeyboard();
                return;
            }
        }
        try {
            pop_addComment dialog = new pop_addComment();
            dialog.news = provider.get();
            // The sink receives the dialog before its text, mode and reply fields are filled in.
            commentSink.onCommentAdded(dialog);
            dialog.originalText = input.getText().toString();
            dialog.displayMode = mode;
            if (currentComment != null) {
                // A reply anchors to its thread root. A comment with subcomment 0 anchors to its
                // own id, so id 7 gives 7, while a comment with subcomment 7 also anchors to 7.
                int anchor = currentComment.getSubcomment() == 0
                        ? currentComment.getId() : currentComment.getSubcomment();
                dialog.mentionIndex = anchor;
                dialog.selectedCommentId = currentComment.getId();
                dialog.replyPrefix = replyAuthorName() + ": ";
                dialog.replyUser = currentComment.getUser();
            }
            dialog.mentionHelper = () -> {
                this.onSubmitted.run();
            };
            // The keyboard is hidden before the dialog is shown through the activity's fragment
            // manager.
            hideKeyboard();
            dialog.show(host.getFragmentManager(), "");
        } catch (Exception ignored) {
        }
    }
}
