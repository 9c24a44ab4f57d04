/*
 * Routes text-change events from many input fields to the screen that owns each field.
 * onTextChanged and afterTextChanged each switch on mode and cast target to that mode's screen
 * type, while beforeTextChanged does nothing. The branches repeat a few patterns: a search that
 * waits 350 ms after the last edit and needs two trimmed characters, a link preview started when
 * the text ends in a space, @-mention suggestions reloaded while the word after the last '@' has
 * no space, and buttons or counters refreshed per edit. For one edit onTextChanged runs first and
 * afterTextChanged second, so a mode can split its work between them. Many steps sit in try blocks
 * whose exceptions are dropped, so a failure skips only that step.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.example.hmo.bns.FirstRunActivity;
import com.example.hmo.bns.LiveRoomActivity;
import com.example.hmo.bns.MySignalsActivity;
import com.example.hmo.bns.NewPostActivity;
import com.example.hmo.bns.Profile_Details_Activity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.phones.PhoneCodesDialogFragment;
import com.example.hmo.bns.pops.Pop_TownStep;
import com.example.hmo.bns.pops.commentSubComsPop;
import com.example.hmo.bns.pops.pop_addComment;
import com.example.hmo.bns.pops.pop_add_note;
import com.example.hmo.bns.pops.pop_edit_comment;
import com.example.hmo.bns.pops.pop_edit_post;
import com.example.hmo.bns.pops.pop_edit_post_comment;
import com.example.hmo.bns.pops.pop_share_content_addComment;
import com.google.android.flexbox.FlexboxLayout;

import java.net.MalformedURLException;
import java.net.URL;

// One watcher shared by many screens; mode selects which screen's behaviour runs.
public final class MultiTextWatcher implements TextWatcher {
    /**
     * Values 0 to 15 each pick one screen type; any other value takes the default branch, which
     * treats target as a pop_share_content_addComment.
     */
    public final int mode;
    /**
     * Cast to the type the mode expects each time a callback runs; a mismatched pair throws
     * ClassCastException on the first edit that reaches that cast.
     */
    public final Object target;

    public MultiTextWatcher(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Modes 1, 2, 4, 8, 10, 12 and 14 do all their work in onTextChanged, so they return at
        // once here.
        switch (mode) {
            case 0: {
                FirstRunActivity activity = (FirstRunActivity) target;
                String query = editable.toString().trim();
                Handler handler = activity.mainHandler;
                QueuedTask pending = activity.searchTask;
                // Remove the search still waiting from an earlier keystroke, so only the latest
                // query runs.
                if (pending != null) {
                    handler.removeCallbacks(pending);
                }
                View view = activity.findViewById(R.id.first_run_search_results);
                // Under two trimmed characters no search runs: results are hidden and the nearby
                // cities shown again, e.g. " a " trims to "a" (length 1) and restores that list.
                if (query.length() < 2) {
                    view.setVisibility(View.GONE);
                    activity.hintText.setText(R.string.onboard_hint);
                    activity.renderCities(activity.nearbyCities);
                } else {
                    // Debounce the search until typing pauses
                    handler.postDelayed(activity.searchTask = new QueuedTask(activity, view, query, 8), 350L);
                }
                return;
            }
            case 1:
            case 2:
                return;
            case 3: {
                NewPostActivity activity = (NewPostActivity) target;
                activity.updatePostButton();
                try {
                    // Any exception in this block, for example charAt(-1) when the text is empty,
                    // is swallowed by the outer catch and ends the branch.
                    String firstUrl = (String) activity.extractLinks(String.valueOf(editable)).get(0);
                    // A link followed by a space triggers a preview
                    if (' ' == editable.charAt(editable.length() - 1)
                            && activity.extractLinks(String.valueOf(editable)).size() > 0
                            && activity.content.getPhoto().isEmpty()) {
                        boolean matches;
                        try {
                            // new URL needs a known scheme, so a bare host name without one throws
                            // MalformedURLException and no preview starts.
                            URL url = new URL(firstUrl);
                            if (!URLUtil.isValidUrl(String.valueOf(url))) {
                                return;
                            }
                            matches = Patterns.WEB_URL.matcher(String.valueOf(url)).matches();
                        } catch (MalformedURLException e) {
                            return;
                        }
                        // Only one preview per draft: it is skipped once the post has a link, and
                        // also when previews are turned off (enabled false).
                        if (matches && activity.content.getLinkUrl().isEmpty() && activity.enabled) {
                            // Element 0 of extractLinks is previewed, which is not necessarily the
                            // link that was just completed.
                            new LinkPreviewTask(activity, firstUrl, 0).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
                        }
                    }
                } catch (Exception e) {
                }
                return;
            }
            case 4:
                return;
            case 5: {
                Pop_TownStep pop = (Pop_TownStep) target;
                // Search stays active while the field has focus, even when empty, or while it
                // holds non-blank text.
                pop.searchActive = pop.searchInput.hasFocus() || editable.toString().trim().length() > 0;
                pop.updateVisibility(false);
                String query = editable.toString().trim();
                Handler handler = pop.handler;
                TypedRunnable pending = pop.searchTask;
                // Cancel the search queued by the previous edit, as in mode 0.
                if (pending != null) {
                    handler.removeCallbacks(pending);
                }
                // Same two-character minimum as mode 0; shorter input hides the empty-state view
                // and restores the full city list.
                if (query.length() < 2) {
                    pop.emptyStateView.setVisibility(View.GONE);
                    pop.subtitleText.setText(R.string.onboard_hint);
                    pop.showCities(pop.cities);
                    return;
                }
                // Kept in searchTask so the next edit can remove it before it fires.
                handler.postDelayed(pop.searchTask = new TypedRunnable(24, pop, query), 350L);
                return;
            }
            case 6: {
                Profile_Details_Activity activity = (Profile_Details_Activity) target;
                // Counts raw, untrimmed length against a limit of 100, e.g. 101 characters shows
                // "101/100".
                activity.bioCounter.setText(editable.toString().length() + "/100");
                int length = editable.toString().length();
                TextView counter = activity.bioCounter;
                // Only strictly over 100 turns the counter red, so exactly 100 stays grey.
                if (length > 100) {
                    counter.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    counter.setTextColor(Color.parseColor("#cccccc"));
                }
                return;
            }
            case 7: {
                String text = editable.toString().trim();
                // Visible only for non-blank text that starts with a digit and is not exactly "0";
                // e.g. "05" shows it, while "0", "x1" and "  " hide it.
                boolean visible = !text.isEmpty() && !"0".equals(text) && Character.isDigit(text.charAt(0));
                ((TextView) target).setVisibility(visible ? View.VISIBLE : View.GONE);
                return;
            }
            case 8:
                return;
            case 9: {
                CommentComposer composer = (CommentComposer) target;
                composer.updateEllipsize();
                // Called on every non-empty edit; kind is "reply" while currentComment is set,
                // otherwise "comment", and the current screen is attached.
                if (editable.length() > 0) {
                    AnalyticsHelper.logOnce(composer, composer.activity, "comment_start", "kind",
                            composer.currentComment != null ? "reply" : "comment", "screen", AnalyticsHelper.currentScreen);
                }
                composer.updateVisibility();
                return;
            }
            case 10:
                return;
            case 11: {
                pop_addComment pop = (pop_addComment) target;
                try {
                    // A trailing '@' saves the whole text as draftText and reloads mention
                    // suggestions; any other last character hides the panel. On empty text
                    // charAt(-1) throws and the catch skips this step.
                    if ('@' == editable.charAt(editable.length() - 1)) {
                        pop.draftText = pop.commentEditText.getText().toString();
                        pop_addComment.reloadTagSuggestions(pop);
                    } else {
                        pop.hideMentionPanel();
                    }
                } catch (Exception e) {
                }
                try {
                    // Same link-preview rule as mode 3, gated here on no attached image, keepOpen
                    // being true and an empty link URL, and run through AddCommentPopHolder.
                    String firstUrl = (String) pop_addComment.extractLinks(String.valueOf(editable)).get(0);
                    if (' ' == editable.charAt(editable.length() - 1)
                            && pop_addComment.extractLinks(String.valueOf(editable)).size() > 0
                            && !pop.isImageAttached) {
                        try {
                            URL url = new URL(firstUrl);
                            if (URLUtil.isValidUrl(String.valueOf(url))
                                    && Patterns.WEB_URL.matcher(String.valueOf(url)).matches()
                                    && pop.keepOpen && pop.attachedComment.getLinkUrl().isEmpty()) {
                                new AddCommentPopHolder(16, pop, firstUrl).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
                            }
                        } catch (MalformedURLException e) {
                        }
                    }
                } catch (Exception e) {
                }
                // The panel also closes once the text no longer contains any '@', e.g. after the
                // mention is deleted.
                if (pop.commentEditText.getText().toString().isEmpty() || !pop.commentEditText.getText().toString().contains("@")) {
                    pop.hideMentionPanel();
                }
                // In this watcher mentionedUsers is reset only when the field is fully empty, so
                // deleting a single mention leaves its user in the list.
                if (pop.commentEditText.getText().toString().isEmpty()) {
                    pop.mentionedUsers.clear();
                }
                return;
            }
            case 12:
                return;
            case 13: {
                pop_edit_comment pop = (pop_edit_comment) target;
                try {
                    // Same trailing-'@' rule as mode 11, saving the text in query.
                    if ('@' == editable.charAt(editable.length() - 1)) {
                        pop.query = pop.editText.getText().toString();
                        pop_edit_comment.reloadSuggestions(pop);
                    } else {
                        pop.hideSuggestions();
                    }
                } catch (Exception e) {
                }
                // Suggestions stay open only while the text is non-empty and contains '@'; this
                // also covers empty text, where the try above threw.
                if (!pop.editText.getText().toString().isEmpty() && pop.editText.getText().toString().contains("@")) {
                    return;
                }
                pop.hideSuggestions();
                return;
            }
            case 14:
                return;
            case 15: {
                pop_edit_post_comment pop = (pop_edit_post_comment) target;
                try {
                    // Same as mode 13, for the post-comment editor.
                    if ('@' == editable.charAt(editable.length() - 1)) {
                        pop.query = pop.editText.getText().toString();
                        pop_edit_post_comment.reloadSuggestions(pop);
                    } else {
                        pop.hideSuggestions();
                    }
                } catch (Exception e) {
                }
                if (!pop.editText.getText().toString().isEmpty() && pop.editText.getText().toString().contains("@")) {
                    return;
                }
                pop.hideSuggestions();
                return;
            }
            default: {
                pop_share_content_addComment pop = (pop_share_content_addComment) target;
                try {
                    // Same trailing-'@' rule as mode 11, saving the text in pendingQuery and
                    // reloading users.
                    if ('@' == editable.charAt(editable.length() - 1)) {
                        pop.pendingQuery = pop.comeTextEt.getText().toString();
                        pop_share_content_addComment.reloadUsers(pop);
                    } else {
                        pop.hideSuggestions();
                    }
                } catch (Exception e) {
                }
                try {
                    // Same link-preview rule as mode 11, gated on the quoted comment having no
                    // photo and no link URL yet, and on enabled being true.
                    String firstUrl = (String) pop_share_content_addComment.extractUrls(String.valueOf(editable)).get(0);
                    if (' ' == editable.charAt(editable.length() - 1)
                            && pop_share_content_addComment.extractUrls(String.valueOf(editable)).size() > 0
                            && pop.quotedComment.getPhotoComment().isEmpty()) {
                        try {
                            URL url = new URL(firstUrl);
                            if (URLUtil.isValidUrl(String.valueOf(url))
                                    && Patterns.WEB_URL.matcher(String.valueOf(url)).matches()
                                    && pop.enabled && pop.quotedComment.getLinkUrl().isEmpty()) {
                                new AddCommentPopHolder(18, pop, firstUrl).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
                            }
                        } catch (MalformedURLException e) {
                        }
                    }
                } catch (Exception e) {
                }
                try {
                    // Same hiding rule and mentionedUsers reset as mode 11, here inside a try.
                    if (pop.comeTextEt.getText().toString().isEmpty() || !pop.comeTextEt.getText().toString().contains("@")) {
                        pop.hideSuggestions();
                    }
                    if (pop.comeTextEt.getText().toString().isEmpty()) {
                        pop.mentionedUsers.clear();
                    }
                } catch (Exception e) {
                }
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Runs before afterTextChanged for the same edit; modes 0, 5, 6 and 7 do nothing here.
        switch (mode) {
            case 0:
                break;
            case 1: {
                long now = SystemClock.elapsedRealtime();
                LiveRoomActivity activity = (LiveRoomActivity) target;
                // Measured against the previous keystroke before lastTypedAt is overwritten; a gap
                // above 5000 ms starts a new burst of typing.
                boolean idleLongEnough = now - activity.lastTypedAt > 5000L;
                // Blank text stores 0, marking typing as stopped and blocking the event below.
                activity.lastTypedAt = charSequence.toString().trim().isEmpty() ? 0L : SystemClock.elapsedRealtime();
                activity.updateTypingState();
                // One typing event per burst: keystrokes at 0 s, 2 s and 8 s send at 0 s (if the
                // one before was over 5 s earlier) and at 8 s, but not at 2 s; nothing is sent
                // once ended is true.
                if (idleLongEnough && activity.lastTypedAt > 0L && !activity.ended) {
                    activity.sendTypingEvent(0L);
                }
                break;
            }
            case 2: {
                MySignalsActivity activity = (MySignalsActivity) target;
                String query = charSequence.toString();
                // Each edit increments pendingCount and passes the new value as requestId; earlier
                // delayed tasks are not removed, so each queued task carries its own id.
                int requestId = ++activity.pendingCount;
                int length = query.trim().length();
                FlexboxLayout results = activity.topicFlexbox;
                // Under two trimmed characters the topic chips are cleared at once; otherwise the
                // untrimmed query is posted on the flexbox to run 300 ms later.
                if (length < 2) {
                    results.removeAllViews();
                } else {
                    results.postDelayed(new DispatchTask3(activity, requestId, query, 7), 300L);
                }
                return;
            }
            case 3: {
                NewPostActivity activity = (NewPostActivity) target;
                // Emptying the field while previews are off and no photo is attached turns
                // previews back on and clears the draft, so the next typed link can be previewed
                // again.
                if (activity.contentEditText.getText().length() == 0 && !activity.enabled && activity.content.getPhoto().isEmpty()) {
                    activity.enabled = Boolean.TRUE;
                    activity.clearDraft();
                }
                return;
            }
            case 4:
                ((PhoneCodesDialogFragment) target).codesAdapter.filter.filter(charSequence);
                return;
            // The clear button shows only for non-blank text; this case has no return and falls
            // through to the shared return of modes 5 to 7.
            case 8:
                ((ClearableSearchView) target).clearButton.setVisibility(charSequence.toString().trim().isEmpty() ? View.GONE : View.VISIBLE);
            case 5:
            case 6:
            case 7:
                return;
            case 9:
                ActivityTracker.markActive(((CommentComposer) target).activity);
                return;
            case 10: {
                commentSubComsPop pop = (commentSubComsPop) target;
                pop.updateSendButton();
                ActivityTracker.markActive(pop.getActivity());
                TypingNotifier notifier = pop.typingNotifier;
                // Unlike mode 11, no notifier is created here; without one, typing is not
                // forwarded.
                if (notifier != null) {
                    notifier.onTyping(charSequence);
                }
                return;
            }
            case 11: {
                pop_addComment comment = (pop_addComment) target;
                comment.updatePostButton();
                ActivityTracker.markActive(comment.getActivity());
                // Typing is reported only while there is a current user and a loaded news item.
                if (!(comment.currentUser == null)) {
                    News news = comment.news;
                    if (news != null) {
                        try {
                            TypingNotifier notifier = comment.typingNotifier;
                            // Recreate the notifier when it belongs to another news item or thread
                            if (notifier == null || notifier.newsId != news.getId() || comment.typingNotifier.threadId != comment.mentionIndex) {
                                TypingNotifier previous = comment.typingNotifier;
                                if (previous != null) {
                                    previous.release();
                                }
                                comment.typingNotifier = new TypingNotifier(comment.getActivity(), comment.news.getId(), comment.mentionIndex);
                            }
                            // Exceptions from building or feeding the notifier are dropped and the
                            // rest of the method still runs.
                            comment.typingNotifier.onTyping(charSequence);
                        } catch (Exception e) {
                        }
                    }
                }
                // Same reset as mode 3, using keepOpen as the flag.
                if (comment.commentEditText.getText().length() == 0 && !comment.keepOpen && !comment.isImageAttached) {
                    comment.keepOpen = Boolean.TRUE;
                    comment.clearLinkPreview();
                }
                try {
                    // split("@") drops trailing empty strings: "hi @" gives ["hi "] and nothing
                    // happens here (afterTextChanged handles a trailing '@'), "hi @bo" ends in
                    // "bo" with no space so suggestions reload, and "hi @bo x" hides the panel. A
                    // lone "@" splits into an empty array, so the index throws and the catch skips
                    // this step.
                    String[] parts = comment.commentEditText.getText().toString().split("@");
                    String lastPart = parts[parts.length - 1];
                    if (parts.length > 1) {
                        if (!lastPart.isEmpty() && !lastPart.contains(" ")) {
                            comment.draftText = comment.commentEditText.getText().toString();
                            pop_addComment.reloadTagSuggestions(comment);
                        } else {
                            comment.hideMentionPanel();
                        }
                    }
                } catch (Exception e) {
                }
                // As in afterTextChanged, any text without '@' closes the panel.
                if (comment.commentEditText.getText().toString().isEmpty() || !comment.commentEditText.getText().toString().contains("@")) {
                    comment.hideMentionPanel();
                }
                return;
            }
            case 12: {
                pop_add_note note = (pop_add_note) target;
                note.updateSubmitState();
                return;
            }
            case 13: {
                pop_edit_comment pop = (pop_edit_comment) target;
                try {
                    // Same '@'-word rule as mode 11, saving the text in query.
                    String[] parts = pop.editText.getText().toString().split("@");
                    String lastPart = parts[parts.length - 1];
                    if (parts.length > 1) {
                        if (!lastPart.isEmpty() && !lastPart.contains(" ")) {
                            pop.query = pop.editText.getText().toString();
                            pop_edit_comment.reloadSuggestions(pop);
                        } else {
                            pop.hideSuggestions();
                        }
                    }
                } catch (Exception e) {
                }
                try {
                    if (pop.editText.getText().toString().isEmpty()
                            || !pop.editText.getText().toString().contains("@")) {
                        pop.hideSuggestions();
                    }
                } catch (Exception e) {
                }
                try {
                    // Any edit, even one that empties the field, re-enables the submit button at
                    // full opacity.
                    pop.submitButton.setAlpha(1.0F);
                    pop.submitButton.setClickable(true);
                    pop.submitButton.setEnabled(true);
                } catch (Exception e) {
                }
                return;
            }
            case 14: {
                pop_edit_post pop = (pop_edit_post) target;
                try {
                    // Same re-enabling as mode 13.
                    pop.submitButton.setAlpha(1.0F);
                    pop.submitButton.setClickable(true);
                    pop.submitButton.setEnabled(true);
                } catch (Exception e) {
                }
                return;
            }
            case 15: {
                pop_edit_post_comment pop = (pop_edit_post_comment) target;
                try {
                    // Same as mode 13, for the post-comment editor.
                    String[] parts = pop.editText.getText().toString().split("@");
                    String lastPart = parts[parts.length - 1];
                    if (parts.length > 1) {
                        if (!lastPart.isEmpty() && !lastPart.contains(" ")) {
                            pop.query = pop.editText.getText().toString();
                            pop_edit_post_comment.reloadSuggestions(pop);
                        } else {
                            pop.hideSuggestions();
                        }
                    }
                } catch (Exception e) {
                }
                try {
                    if (pop.editText.getText().toString().isEmpty()
                            || !pop.editText.getText().toString().contains("@")) {
                        pop.hideSuggestions();
                    }
                } catch (Exception e) {
                }
                try {
                    pop.submitButton.setAlpha(1.0F);
                    pop.submitButton.setClickable(true);
                    pop.submitButton.setEnabled(true);
                } catch (Exception e) {
                }
                return;
            }
            default: {
                pop_share_content_addComment comment = (pop_share_content_addComment) target;
                // Same reset as mode 3, with enabled as the flag, the quoted comment's photo as
                // the image check and clearReply as the reset.
                if (comment.comeTextEt.getText().length() == 0 && !comment.enabled && comment.quotedComment.getPhotoComment().isEmpty()) {
                    comment.enabled = Boolean.TRUE;
                    comment.clearReply();
                }
                try {
                    // Same '@'-word rule as mode 11, saving the text in pendingQuery and reloading
                    // users.
                    String[] parts = comment.comeTextEt.getText().toString().split("@");
                    String lastPart = parts[parts.length - 1];
                    if (parts.length > 1) {
                        if (!lastPart.isEmpty() && !lastPart.contains(" ")) {
                            comment.pendingQuery = comment.comeTextEt.getText().toString();
                            pop_share_content_addComment.reloadUsers(comment);
                        } else {
                            comment.hideSuggestions();
                        }
                    }
                } catch (Exception e) {
                }
                if (comment.comeTextEt.getText().toString().isEmpty() || !comment.comeTextEt.getText().toString().contains("@")) {
                    comment.hideSuggestions();
                }
                return;
            }
        }
    }
}
