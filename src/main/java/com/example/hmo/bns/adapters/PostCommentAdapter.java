/*
 * Binds a list of post comments to RecyclerView rows and handles voting, reply summaries,
 * clickable links and moderation controls for each row. onCreateViewHolder looks up every child
 * view once and keeps it on a PostCommentViewHolder. onBindViewHolder then fills those views from
 * the PostComment at that position in several stages, and each stage's outer catch ends the bind
 * on any exception. Vote state lives in the adapter-wide upvoted and downvoted fields, which are
 * reloaded from AppDatabase before each bind and each toggle, so updateVoteState paints whatever
 * the last load or toggle left there. Listeners created during each bind call back into this
 * adapter, which can also open a replies popup that shares its comment input.
 */
package com.example.hmo.bns.adapters;

import com.example.hmo.bns.R;
import unnamed.ClickListener2;
import com.bumptech.glide.request.RequestOptions;
import androidx.recyclerview.widget.RecyclerView;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.ReadPostActivity;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.PostcommentSubComsPop;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppDatabase;
import unnamed.AreclipseApi;
import unnamed.CommentActionListener;
import unnamed.CommentComparator;
import unnamed.CommentLongClickListener;
import unnamed.SharedHelpers;
import unnamed.InterstitialAdManager;
import unnamed.LocaleUtils2;
import unnamed.PostCommentClickListener2;
import unnamed.PostCommentViewHolder;
import unnamed.SpanClickListener;
import unnamed.ViewInflater;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class PostCommentAdapter extends RecyclerView.Adapter {
    /**
     * Static, so a single counter shared by every adapter instance in the process.
     */
    public static int sharedCount = 0;
    /** Answer of the last follow request sent from a comment row (1: already followed). */
    public static int followResult = 0;
    /**
     * Raw list whose elements are cast to PostComment wherever they are read. The adapter keeps
     * the caller's reference, so changes the caller makes show up on the next bind.
     * buildReplySummary also reorders each comment's reply list in place.
     */
    public final ArrayList comments;
    /**
     * Boxed flag that, when true, hides the replies block and keeps the text collapsed.
     * onBindViewHolder unboxes it, so it must be non-null for a bind to get past the replies
     * stage.
     */
    public final Boolean hideSubComments;
    public final Context context;
    /**
     * The constructor always sets this to true, so the first replies branch in onBindViewHolder
     * depends only on whether the comment has replies.
     */
    public final boolean showSubComments;
    /**
     * When non-null, commenterBtn dismisses it before raising the keyboard for commentInput.
     */
    public final Dialog dialog;
    public final PostCommentAdapter parentAdapter;
    /**
     * May be null. A null input hides the reply label on every row, while commenterBtn calls
     * requestFocus on it and so needs it non-null.
     */
    public final EditText commentInput;
    /**
     * Declared as DialogFragment, but the constructor only accepts a PostcommentSubComsPop, and
     * the moderation check casts it back to read the parent comment's author.
     */
    public final DialogFragment dialogFragment;
    /**
     * Adapter-wide, not per row: each bind and each vote toggle reloads them from the database for
     * the comment concerned, so they hold the state of the most recently handled comment.
     */
    public Boolean upvoted = false;
    /**
     * Set on every bind of a nameless comment to its rank among the nameless comments up to that
     * position, so labels follow list position and stay the same across rebinds.
     */
    public int anonymousIndex = 0;
    /**
     * Loaded and flipped in the same way as upvoted, and just as adapter-wide.
     */
    public boolean downvoted = false;

    /**
     * Stores every argument as given, with no checks. showSubCommentsPop casts context to
     * Activity, and onBindViewHolder casts it to ReadPostActivity; a failed cast there only drops
     * the hidden-by name or leaves the moderation row unchanged.
     */
    public PostCommentAdapter(
            ArrayList comments,
            Context context,
            EditText commentInput,
            Dialog dialog,
            PostCommentAdapter parentAdapter,
            PostcommentSubComsPop dialogFragment,
            Boolean hideSubComments) {
        this.comments = comments;
        this.context = context;
        this.showSubComments = true;
        this.commentInput = commentInput;
        this.dialog = dialog;
        this.parentAdapter = parentAdapter;
        this.dialogFragment = dialogFragment;
        this.hideSubComments = hideSubComments;
    }

    /**
     * Opens a new replies popup for the given comment and passes it this adapter, the shared
     * comment input and the row position.
     */
    public final void showSubCommentsPop(int position, PostComment comment) {
        PostcommentSubComsPop newFragment = new PostcommentSubComsPop();
        newFragment.comment = comment;
        newFragment.commentInput = commentInput;
        newFragment.position = position;
        newFragment.adapter = this;
        // Skipped while the activity is finishing. The cast also requires context to be an
        // Activity; any other context throws a ClassCastException here.
        if (!((Activity) context).isFinishing()) {
            newFragment.show(((Activity) context).getFragmentManager(), "");
        }
    }

    /**
     * Shortens a count with a one-letter suffix once it has four or more digits. It finds the
     * digit count with floor(log10) and divides by the matching power of 1000.
     */
    public final String formatCount(Number count) {
        char[] units = {' ', 'k', 'M', 'B', 'T', 'P', 'E'};
        long cnt = count.longValue();
        double value = cnt;
        // This is the digit count minus one. For 1500 it is 3, so exp is 1 and the result is
        // "1.5k". For 1234567 it is 6, exp is 2 and the result is "1.2M". For 999 it is 2, so the
        // plain branch gives "999". For 0, log10 is negative infinity and the int cast gives
        // Integer.MIN_VALUE, so 0 also takes the plain branch.
        int digits = (int) Math.floor(Math.log10(value));
        int exp = digits / 3;
        // Because digits is at least 3 here, exp starts at 1 and the blank unit at index 0 is
        // never used. A long has at most 19 digits, so exp stays at 6 or below and inside the
        // array.
        if (digits >= 3 && exp < units.length) {
            DecimalFormat format = new DecimalFormat("#0.0");
            return format.format(value / Math.pow(10, exp * 3)) + units[exp];
        } else {
            // Used for values below 1000, for zero and for negative counts. For negatives, log10
            // gives NaN, which casts to 0. The output uses the locale's grouping separator, so
            // -2500 prints as "-2,500" in an English locale.
            return new DecimalFormat("#,##0").format(cnt);
        }
    }

    /**
     * Paints both vote buttons from the adapter-wide upvoted and downvoted fields, so the caller
     * must load or set those for this same comment first. The counts come from the comment itself.
     */
    public final void updateVoteState(PostComment comment, PostCommentViewHolder holder) {
        if (upvoted) {
            holder.upvoteButton.setColorFilter(context.getResources().getColor(R.color.vote_up_active));
        } else {
            holder.upvoteButton.setColorFilter(context.getResources().getColor(R.color.post_comment_upvote_active));
        }


        // A count below 1 hides its label instead of showing 0.
        if (comment.getLikecomment() < 1) {
            holder.upvoteCount.setVisibility(View.GONE);
        } else {
            holder.upvoteCount.setVisibility(View.VISIBLE);
            holder.upvoteCount.setText(String.valueOf(comment.getLikecomment()));
        }

        if (downvoted) {
            holder.downvoteButton.setColorFilter(context.getResources().getColor(R.color.post_comment_vote_idle));
        } else {
            holder.downvoteButton.setColorFilter(context.getResources().getColor(R.color.post_comment_downvote_active));
        }

        if (comment.getDislikecomment() < 1) {
            holder.downvoteCount.setVisibility(View.GONE);
        } else {
            holder.downvoteCount.setVisibility(View.VISIBLE);
            holder.downvoteCount.setText(String.valueOf(comment.getDislikecomment()));
        }


        // The shared votes icon hides only when both counts are below 1. For example, 3 likes and
        // 0 dislikes shows the icon, shows "3" by the up button and hides the down count.
        if (comment.getDislikecomment() < 1 && comment.getLikecomment() < 1) {
            holder.votesIcon.setVisibility(View.GONE);
        } else {
            holder.votesIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses the HTML content and replaces each URL span with a SpanClickListener over the same
     * range. A tap then goes to that listener instead of the URL span's default handling, and the
     * link colour is kept without the underline.
     */
    public final void setLinkedHtml(TextView view, String htmlContent) {
        CharSequence plainText = Html.fromHtml(htmlContent);
        SpannableStringBuilder spannable = new SpannableStringBuilder(plainText);
        URLSpan[] urls = spannable.getSpans(0, plainText.length(), URLSpan.class);

        for (URLSpan urlSpan : urls) {
            int start = spannable.getSpanStart(urlSpan);
            int end = spannable.getSpanEnd(urlSpan);
            // Reusing the original flags makes the new spans behave at the range edges the same
            // way the URL span did.
            int flags = spannable.getSpanFlags(urlSpan);

            SpanClickListener clickable = new SpanClickListener(PostCommentAdapter.this, urlSpan, 1);
            spannable.setSpan(clickable, start, end, flags);

            // Keeps the link look of the replaced span but without the underline
            spannable.setSpan(new CharacterStyle() {
                @Override
                public void updateDrawState(TextPaint paint) {
                    // The removed urlSpan stays captured by this anonymous class, so it still
                    // supplies the link colour after removeSpan.
                    urlSpan.updateDrawState(paint);
                    paint.setUnderlineText(false);
                }
            }, start, end, flags);

            // Removed only after its start, end and flags were read and both replacement spans
            // were added over that range.
            spannable.removeSpan(urlSpan);
        }

        view.setText(spannable);
        // LinkMovementMethod dispatches taps to ClickableSpan instances in the text. Without it,
        // the spans are drawn but taps on them do nothing.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Every view type gets the same post_comment_item layout; viewType is not consulted. Each
     * child view is looked up once here and kept on the holder for reuse on every later bind.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.post_comment_item, parent, false);
        PostCommentViewHolder holder = new PostCommentViewHolder(view);
        
        // Setting up views
        holder.reputationLayout = (LinearLayout) view.findViewById(R.id.comment_user_info_layout);
        // Views held only in local variables in this method are not stored on the holder, so
        // onBindViewHolder cannot reach them.
        ImageView topComment = (ImageView) view.findViewById(R.id.comment_side_icon);
        TextView name = (TextView) view.findViewById(R.id.post_comment_name);
        LinearLayout reportBtn = (LinearLayout) view.findViewById(R.id.post_comment_report_button);
        holder.commentLayout = view.findViewById(R.id.post_comment_layout);
        holder.reputation = (TextView) view.findViewById(R.id.karma_text);
        holder.repliesLayout = (RelativeLayout) view.findViewById(R.id.post_comment_replies_layout);
        holder.nameContainer = (LinearLayout) view.findViewById(R.id.post_comment_name_container);
        holder.userName = (TextView) view.findViewById(R.id.comment_user_name);
        holder.avatar = (ImageView) view.findViewById(R.id.user_avatar);
        holder.content = (TextView) view.findViewById(R.id.post_comment_content);
        holder.expandText = (TextView) view.findViewById(R.id.post_comment_expand_text);
        holder.date = (TextView) view.findViewById(R.id.post_comment_date);
        holder.upvoteCount = (TextView) view.findViewById(R.id.post_comment_upvote_count);
        LinearLayout upvoteLayout = (LinearLayout) view.findViewById(R.id.post_comment_upvote_layout);
        ImageButton upvoteBtn = (ImageButton) view.findViewById(R.id.post_comment_upvote_button);
        holder.upvoteLabel = (TextView) view.findViewById(R.id.post_comment_upvote_label);
        // Resolves the same view id as upvoteBtn above; binding uses only this holder field.
        holder.upvoteButton = (ImageButton) view.findViewById(R.id.post_comment_upvote_button);
        holder.downvoteCount = (TextView) view.findViewById(R.id.post_comment_downvote_count);
        LinearLayout downvoteLayout = (LinearLayout) view.findViewById(R.id.post_comment_downvote_layout);
        ImageButton downvoteBtn = (ImageButton) view.findViewById(R.id.post_comment_downvote_button);
        holder.downvoteLabel = (TextView) view.findViewById(R.id.post_comment_downvote_label);
        holder.downvoteButton = (ImageButton) view.findViewById(R.id.post_comment_downvote_button);
        holder.replyLabel = (TextView) view.findViewById(R.id.post_comment_reply_label);
        holder.replyButton = (ImageButton) view.findViewById(R.id.post_comment_reply_button);
        holder.moreButton = (ImageButton) view.findViewById(R.id.post_comment_more_button);
        holder.badge = (ImageButton) view.findViewById(R.id.user_online_badge);
        TextView posterName = (TextView) view.findViewById(R.id.post_comment_poster_name);
        LinearLayout statsLayout = (LinearLayout) view.findViewById(R.id.post_comment_stats_layout);
        holder.followersCount = (TextView) view.findViewById(R.id.post_comment_followers_count);
        holder.commentsCount = (TextView) view.findViewById(R.id.comment_stat_second);
        holder.followingCount = (TextView) view.findViewById(R.id.comment_stat_third);
        ImageView karmaIcon = (ImageView) view.findViewById(R.id.post_comment_karma_icon);
        ImageView followerIcon = (ImageView) view.findViewById(R.id.post_comment_follower_icon);
        ImageView commentIcon = (ImageView) view.findViewById(R.id.comment_stat_icon);
        holder.statsContainer = (LinearLayout) view.findViewById(R.id.post_comment_stats_container);
        holder.replyPrompt = (LinearLayout) view.findViewById(R.id.post_comment_reply_prompt);
        holder.linkLayout = view.findViewById(R.id.comment_link_layout);
        holder.linkTitle = (TextView) view.findViewById(R.id.comment_link_title);
        holder.linkImage = (ImageView) view.findViewById(R.id.comment_link_image);
        holder.repliesSummary = (TextView) view.findViewById(R.id.post_comment_replies_summary);
        holder.replierAvatar = (ImageView) view.findViewById(R.id.post_comment_replier_avatar);
        holder.editedLabel = (TextView) view.findViewById(R.id.post_comment_edited_label);
        holder.image = (ImageView) view.findViewById(R.id.post_comment_image);
        holder.followView = (TextView) view.findViewById(R.id.post_comment_follow);
        holder.verifiedIcon = (ImageView) view.findViewById(R.id.verified_icon);
        holder.overflowButton = (ImageButton) view.findViewById(R.id.post_comment_overflow);
        holder.votesIcon = (ImageView) view.findViewById(R.id.post_comment_votes_icon);
        holder.authorTag = (TextView) view.findViewById(R.id.post_comment_author_tag);
        holder.moderationLayout = (LinearLayout) view.findViewById(R.id.post_comment_moderation_layout);
        holder.pinAction = (TextView) view.findViewById(R.id.post_comment_pin_action);
        holder.removeAction = (TextView) view.findViewById(R.id.post_comment_remove_action);

        return holder;
    }

    /**
     * Returns how many comments from index 0 up to and including position have no author name. For
     * names "", "Ann", "" and position 2, the result is 2. Since the caller only asks about a
     * nameless comment, the result is at least 1, and it stays the same whenever the list order is
     * unchanged.
     */
    private int anonymousNumber(int position) {
        int count = 0;
        for (int i = 0; i <= position; i++) {
            try {
                // A null user or null name throws and is counted as nameless in the catch, which
                // matches the fallback label in onBindViewHolder.
                if (((PostComment) comments.get(i)).getUser().getName().isEmpty()) {
                    count++;
                }
            } catch (Exception e) {
                count++;
            }
        }
        return count;
    }

    /** Loads the stored vote state of the comment into upvoted and downvoted. */
    private void loadVoteState(PostComment comment) {
        // Overwrites both adapter-wide flags and discards the state of whichever comment they held
        // before.
        upvoted = AppDatabase.getInstance(context).hasPostCommentLike(comment.getId());
        downvoted = AppDatabase.getInstance(context).hasPostCommentDislike(comment.getId());
    }

    /**
     * Flips the current user's upvote on this comment and clears any downvote first. A new upvote
     * records the like, sends the vote, adds one engagement point and syncs the author's status;
     * removing the upvote clears the reaction and sends a zero vote.
     */
    public final void toggleUpvote(PostComment comment, PostCommentViewHolder holder) {
        loadVoteState(comment);
        // The nested call reloads state from the database and then clears the downvote. The
        // recursion stops only when that reload no longer reports an upvote.
        if (downvoted) {
            toggleDownvote(comment, holder);
        }
        
        // Reads upvoted as it was left by the nested call's reload whenever a downvote was cleared
        // above.
        if (!upvoted) {
            comment.like(context);
            AreclipseApi.sendVote(1, 1, context, comment);
            AppDatabase.addEngagementScore(comment.getUser(), 1);
            Comment.syncUserStatus(1, context, comment.getUser());

            try {
                // Wrapped on its own so that a null user or a failing lookup here does not skip
                // the flag flip and the repaint below.
                AppDatabase.trackFollower(comment.getUser().getId());
            } catch (Exception e) {}
        } else {
            comment.clearReaction(context);
            AreclipseApi.sendVote(1, 0, context, comment);
        }
        // Flipped locally rather than reloaded. For example, false becomes true after the like,
        // and updateVoteState repaints the row at once.
        upvoted = !upvoted;
        updateVoteState(comment, holder);
    }

    /**
     * Moves focus to the shared comment input and raises the keyboard. Inside a dialog, it
     * dismisses the dialog and force-toggles the keyboard; otherwise it asks for the keyboard
     * implicitly for that field.
     */
    public void commenterBtn(View something) {
        if (dialog != null) {
            commentInput.requestFocus();
            dialog.dismiss();
            // The string "input_method" is the value of Context.INPUT_METHOD_SERVICE.
            InputMethodManager imm = (InputMethodManager) context.getSystemService("input_method");
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else {
            commentInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService("input_method");
            imm.showSoftInput(commentInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Returns the comment's own type number, or 0 when the element is missing or is not a
     * PostComment.
     */
    @Override
    public final int getItemViewType(int position) {
        try {
            return ((PostComment) comments.get(position)).getType();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Mirror of toggleUpvote for downvotes. It clears any upvote through the nested call and takes
     * one engagement point away, passing -1 to the status sync.
     */
    public final void toggleDownvote(PostComment comment, PostCommentViewHolder holder) {
        loadVoteState(comment);
        if (upvoted) {
            toggleUpvote(comment, holder);
        }

        if (!downvoted) {
            comment.dislike(context);
            AreclipseApi.sendVote(0, 1, context, comment);
            AppDatabase.addEngagementScore(comment.getUser(), -1);
            Comment.syncUserStatus(-1, context, comment.getUser());
        } else {
            comment.clearReaction(context);
            AreclipseApi.sendVote(0, 0, context, comment);
        }
        downvoted = !downvoted;
        updateVoteState(comment, holder);
    }

    /**
     * Builds an HTML one-liner naming one replier and how many others replied, and loads that
     * replier's photo into commentIcon. The current user's own reply is preferred; otherwise the
     * last reply in the sorted order is named. Any failure returns "...".
     */
    public final String buildReplySummary(PostComment comment, ImageView commentIcon) {
        try {
            // Sorts the comment's own reply list in place, which changes its order for every other
            // reader of that list.
            Collections.sort(comment.getSubComments(), new CommentComparator(14));
            User myUser = null;
            try {
                // Look for a reply written by the current user
                User currentUser = User.loadCurrentUser(context);
                ArrayList replies = comment.getSubComments();
                int size = replies.size();
                for (int index = 0; index < size; index++) {
                    PostComment reply = (PostComment) replies.get(index);
                    // Without a signed-in user that has an id, the loop stops on its first pass
                    // and myUser stays null. A reply with a null user throws, and the search ends
                    // with whatever was found so far.
                    if (currentUser == null || currentUser.getId().isEmpty()) {
                        break;
                    }
                    if (currentUser.getId().equals(reply.getUser().getId())) {
                        myUser = reply.getUser();
                        break;
                    }
                }
            } catch (Exception e) {}

            boolean isMe = false;
            User toUse;
            if (myUser != null) {
                isMe = true;
                toUse = myUser;
            } else {
                // Falls back to the last reply in the sorted order. With no replies, get(-1)
                // throws and the outer catch returns "...".
                toUse = ((PostComment) comment.getSubComments().get(comment.getSubComments().size() - 1)).getUser();
            }
            try {
                toUse.loadProfilePhoto(context, commentIcon, false);
            } catch (Exception ignored){}
            String userName = toUse.getName();
            // A nameless replier is shown with the unknown-user string.
            if (userName.isEmpty()) {
                Object unknownString = context.getResources().getString(R.string.unknown_user);
                userName = (String)unknownString;
            }
            try {
                if (isMe) {
                    userName = context.getResources().getString(R.string.you_label);
                }
            } catch(Exception ignored) {}

            // The name is always bold. For three replies not by the current user, with Sam last,
            // this gives "<b>Sam</b>" followed by the "and" string, then "2" and then the "others
            // replied" string.
            String result = "<b>" + userName + "</b>";
            if (comment.getSubComments().size() > 1) {
                int otherCount = comment.getSubComments().size() - 1;
                // Exactly two replies use the single "and one other" string instead of a number.
                if (otherCount == 1) {
                    result = result + " " + context.getResources().getString(R.string.reply_summary_and_one_other);
                } else {
                    result = result + " " + context.getResources().getString(R.string.reply_summary_and) + " " + otherCount + " " + context.getResources().getString(R.string.reply_summary_others_replied);
                }
            } else {
                // A single reply by the current user uses the you label and the "you replied"
                // string; a single reply by someone else appends the "replied" string.
                if (isMe) {
                    result = "<b>" + context.getResources().getString(R.string.you_label) + "</b> " + context.getResources().getString(R.string.reply_summary_you_replied);
                } else {
                    result = result + " " + context.getResources().getString(R.string.reply_summary_replied);
                }
            }
            return result;
        } catch (Exception e) {
            return "...";
        }
    }

    /**
     * Fills one row in stages: content and author name; karma, stats, text and listeners; replies
     * visibility and text expansion; and finally the verified icon, name style and moderation row.
     * An exception ends the bind, and the remaining views keep whatever the recycled holder last
     * showed.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PostComment comment;
        int rep;
        PostCommentViewHolder pCHolder;
        TextView authorTag;
        TextView expandText;
        View replyLabel;
        ImageView avatar;
        View editedLabel;
        TextView karma;
        View moreButton;
        View linked;
        View moderationLayout;
        View replyPrompt;
        TextView txtCommentWriterName;
        View layout;
        View nameContainer;
        TextView repliesText;
        View repliesLayout;
        TextView text;
        try {
            comment = (PostComment) comments.get(position);

            // Update upvoted/downvoted state from DB
            loadVoteState(comment);

            pCHolder = (PostCommentViewHolder) holder;
            authorTag = pCHolder.authorTag;
            expandText = pCHolder.expandText;
            replyLabel = pCHolder.replyLabel;
            avatar = pCHolder.avatar;
            editedLabel = pCHolder.editedLabel;
            karma = pCHolder.reputation;
            moreButton = pCHolder.moreButton;
            linked = pCHolder.linkLayout;
            ImageView linkedImg = pCHolder.image;
            moderationLayout = pCHolder.moderationLayout;
            replyPrompt = pCHolder.replyPrompt;
            txtCommentWriterName = pCHolder.userName;
            layout = pCHolder.commentLayout;
            nameContainer = pCHolder.nameContainer;
            repliesText = pCHolder.repliesSummary;
            ImageView b = pCHolder.badge;
            repliesLayout = pCHolder.repliesLayout;

            text = pCHolder.content;

            // Basic content setup
            if (!comment.getPhotoComment().isEmpty()) {
                linkedImg.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(comment.getPhotoComment())
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE))
                        .into(linkedImg);
            } else {
                linkedImg.setVisibility(View.GONE);
            }

            if (!comment.getLinkUrl().isEmpty()) {
                linked.setVisibility(View.VISIBLE);
                pCHolder.linkTitle.setText(comment.getLinkTitle());
                Glide.with(context).load(comment.getLinkPhoto()).into(pCHolder.linkImage);
            } else {
                linked.setVisibility(View.GONE);
            }


            ((PostComment) comments.get(position)).view = layout;

            try {
                // Unit 2 is scaled pixels (sp). The size is a stored integer setting minus 3, and
                // if that lookup fails the view keeps its current size.
                text.setTextSize(2, LocaleUtils2.getIntSetting(context, 21) - 3);
            } catch (Exception ignored) {}


            // A comment with id 0 gets no more button.
            if (comment.getId() == 0) {
                moreButton.setVisibility(View.GONE);
            } else {
                moreButton.setVisibility(View.VISIBLE);
            }

            // User badge check
            try {
                // The badge visibility set here is overwritten by the canShowPlus check further
                // down whenever that check runs.
                User me = User.loadCurrentUser(context);
                if (me != null) {
                    if (comment.getUser().getName().isEmpty()) {
                        b.setVisibility(View.GONE);
                    } else if (me.getId().equals(comment.getUser().getId())) {
                        b.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception ignored) {}

            String userCommenterName;
            try {
                // A nameless author gets the unknown-user string plus a rank, so the third
                // nameless comment in the list is labelled with that string and " 3". A missing
                // user or name takes the catch path with the same label.
                if (comment.getUser().getName().isEmpty()) {
                    Object c = context.getResources().getString(R.string.unknown_user);
                    String userTp = (String) c;
                    anonymousIndex = anonymousNumber(position);
                    userCommenterName = userTp+" "+anonymousIndex;
                } else {
                    userCommenterName = comment.getUser().getName();
                }
                txtCommentWriterName.setText(userCommenterName);
            }
            catch (Exception e) {
                Object c = context.getResources().getString(R.string.unknown_user);
                String userTp = (String) c;
                anonymousIndex = anonymousNumber(position);
                userCommenterName = userTp+" "+anonymousIndex;
                txtCommentWriterName.setText(userCommenterName);
            }

            // Sets the final badge state: shown only for a named author for whom canShowPlus
            // returns true.
            if (comment.getUser().canShowPlus(context, false)) {
                if (comment.getUser().getName().isEmpty()) {
                    b.setVisibility(View.GONE);
                } else {
                    b.setVisibility(View.VISIBLE);
                }
            } else {
                b.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            return;
        }

        try {
            // A null user or a failing karma lookup counts as 0.
            rep = comment.getUser().getKarma();
        } catch (Exception e) {
            rep = 0;
        }

        LinearLayout repBg = pCHolder.reputationLayout;
        String content1;
        
        try {
            if (rep > 0) {
                repBg.setVisibility(View.VISIBLE);
                karma.setText(String.valueOf(comment.getUser().getKarma()));
            } else {
                // Both branches show the reputation block; a karma of 0 or less is shown as "0".
                repBg.setVisibility(View.VISIBLE);
                Object o = "0";
                karma.setText((String) o);
            }

            try {
                // Each stat is shortened with formatCount, so 15300 followers shows as "15.3k". A
                // failure leaves the text from the row's previous bind.
                pCHolder.followersCount.setText(String.valueOf(this.formatCount(Integer.valueOf(comment.getUser().getTotalfollowers()))));
            } catch (Exception ignored) {}
            try {
                pCHolder.followingCount.setText(String.valueOf(this.formatCount(Integer.valueOf(comment.getUser().getTotalfollowing()))));
            } catch (Exception ignored) {}
            try {
                pCHolder.commentsCount.setText(String.valueOf(this.formatCount(Integer.valueOf(comment.getUser().getTotalcomment()))));
            } catch (Exception ignored) {}

            // A banned comment shows the deleted string. For other comments, the alpha and
            // strike-through are reset because a recycled row may still carry them.
            if (comment.isBanned()) {
                text.setText(context.getResources().getString(R.string.comment_deleted));
            } else {
                layout.setAlpha(1.0f); 
                text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }

            editedLabel.setVisibility(View.GONE);
            // The text is chosen in order: hidden comment, then locally stored author shown as
            // blocked, then the normal content for comments that are not banned. A banned comment
            // keeps the deleted string set above.
            if (Boolean.TRUE.equals(comment.getHideComment())) {
                content1 = "";
                try {
                    // The post author's name is appended only when context is a ReadPostActivity
                    // with a post; otherwise the suffix stays empty.
                    content1 = context.getResources().getString(R.string.comment_hidden_by)
                            + " " + ((ReadPostActivity) context).post.getUser().getName();
                } catch (Exception ignored) {}
                text.setText(Html.fromHtml("<i>" + context.getResources().getString(R.string.comment_hidden_label) + " " + content1 + "</i>"));
            } else if (comment.getUser().isStoredLocally(context)) {
                text.setText(Html.fromHtml("<i>" + context.getResources().getString(R.string.user_blocked) + "</i>"));
            } else if (!comment.isBanned()) {
                if (comment.isHasHistory()) {
                    editedLabel.setVisibility(View.VISIBLE);
                } else {
                    editedLabel.setVisibility(View.GONE);
                }
                
               
                // This plain text is replaced at once by the parsed HTML from setLinkedHtml.
                text.setText(comment.getComment());
                
                // Turn links in the content into clickable spans
                setLinkedHtml(text, comment.getComment());
            }

            comment.getUser().loadProfilePhoto(context, avatar, false);
            // The age is parsed as a long, so a non-numeric value throws and ends the bind before
            // any listener is attached.
            String timeText = InterstitialAdManager.formatTimeAgo(Long.parseLong(comment.getAgo()), context, true);
            pCHolder.date.setText(timeText);


            // Each listener receives this adapter and the comment, plus an int code that selects
            // its action inside the listener class.
            CommentLongClickListener commentDialog = new CommentLongClickListener(PostCommentAdapter.this, comment, 2);
            layout.setOnLongClickListener(commentDialog);
            PostCommentClickListener2 overflowListener = new PostCommentClickListener2(PostCommentAdapter.this, comment, 4);
            editedLabel.setOnClickListener(overflowListener);
            PostCommentClickListener2 c2Listener = new PostCommentClickListener2(PostCommentAdapter.this,comment,5);

            try {
                linked.setOnClickListener(new PostCommentClickListener2(PostCommentAdapter.this, comment, 6));
            } catch (Exception e) {}

            // Replying needs the shared input, so without one the reply label is hidden.
            if (commentInput == null) {
                replyLabel.setVisibility(View.GONE);
            } else {
                replyLabel.setVisibility(View.VISIBLE);
            }

            updateVoteState(comment, pCHolder);

            CommentActionListener upListener = new CommentActionListener(PostCommentAdapter.this, comment, pCHolder,1);
            CommentActionListener dwnListener = new CommentActionListener(PostCommentAdapter.this, comment, pCHolder,2);
            CommentActionListener replyListener = new CommentActionListener(PostCommentAdapter.this, pCHolder, comment);
            PostCommentClickListener2 comListener = new PostCommentClickListener2(PostCommentAdapter.this, comment, 7);
            
            try {
                pCHolder.overflowButton.setOnClickListener(new PostCommentClickListener2(PostCommentAdapter.this, comment, 8));
            } catch (Exception e) {}

            pCHolder.upvoteLabel.setOnClickListener(upListener);
            pCHolder.upvoteButton.setOnClickListener(upListener);
            pCHolder.downvoteLabel.setOnClickListener(dwnListener);
            pCHolder.downvoteButton.setOnClickListener(dwnListener);
            replyLabel.setOnClickListener(replyListener);
            pCHolder.replyButton.setOnClickListener(replyListener);
            moreButton.setOnClickListener(comListener);
            avatar.setOnClickListener(c2Listener);
            txtCommentWriterName.setOnClickListener(c2Listener);
            
            // Rows without replies hide the summary. A row whose getSubcomment() value is 0 also
            // shows the reply prompt unless replies are disabled for it.
            if (!showSubComments || comment.getSubComments().size() <= 0) {
                repliesLayout.setVisibility(View.GONE);
                repliesText.setVisibility(View.GONE);

                if (comment.getSubcomment() == 0) {
                    if (!Boolean.TRUE.equals(comment.getDisablesubcomments())) {
                        replyPrompt.setVisibility(View.VISIBLE);
                    } else {
                        replyPrompt.setVisibility(View.GONE);
                    }
                }
            } else {
                repliesLayout.setVisibility(View.VISIBLE);
                repliesText.setVisibility(View.VISIBLE);
                // Reached only with at least one reply, so buildReplySummary has a last reply to
                // fall back on.
                repliesText.setText(Html.fromHtml(buildReplySummary(comment, pCHolder.replierAvatar)));
            }
        } catch (Exception e) {
            return;
        }

        int verifiedState, subCount;
        try {
            // Counted again here because the next stage can override the visibility chosen above.
            subCount = comment.getSubComments().size();
        } catch (Exception e) {
            return;
        }
        
        Boolean hideSubs = hideSubComments;
        try {
            if (subCount > 0) {
                // Disabled replies hide both the block and the prompt. Otherwise, hideSubComments
                // set to true hides just the block, and false shows the block and the prompt.
                if (Boolean.TRUE.equals(comment.getDisablesubcomments())) {
                    repliesLayout.setVisibility(View.GONE);
                    replyPrompt.setVisibility(View.GONE);
                } else if (hideSubs.booleanValue()) {
                    repliesLayout.setVisibility(View.GONE);
                } else {
                    repliesLayout.setVisibility(View.VISIBLE);
                    replyPrompt.setVisibility(View.VISIBLE);
                }
            }

            // Hides the block whenever hideSubComments is true, including rows with no replies.
            if (!hideSubs.booleanValue()) {
            } else {
                repliesLayout.setVisibility(View.GONE);
            }

            // Hidden, blocked and banned texts, and every row when hideSubComments is true, are
            // collapsed. All other rows get the expand control.
            if (Boolean.TRUE.equals(comment.getHideComment()) || comment.getUser().isStoredLocally(context) || comment.isBanned() || Boolean.TRUE.equals(hideSubs)) {
                SharedHelpers.collapseText(text, expandText);
            } else {
                SharedHelpers.setupExpandableText(text, expandText, new ClickListener2(24, this, comment));
            }

            // Only a value of exactly 1 shows the verified icon below.
            verifiedState = comment.getUser().getVerified();
        } catch (Exception e) {
            return;
        }
        
        try {
            if (verifiedState == 1) {
                pCHolder.verifiedIcon.setVisibility(View.VISIBLE);
            } else {
                pCHolder.verifiedIcon.setVisibility(View.GONE);
            }



            User amIHere = User.loadCurrentUser(context);
            boolean isOp = false;

            if (!comment.getUser().getName().isEmpty()) {
                // Whether the current user wrote this comment
                try {
                    // With no signed-in user, amIHere is null, the call throws and isOp stays
                    // false.
                    isOp = amIHere.getId().equals(comment.getUser().getId());
                } catch (Exception e) {
                    isOp = false;
                }
            }

            // Comments of other, non-anonymous users get the framed name style
            if (!comment.getUser().getName().isEmpty() && !isOp) {
                // Converts dp to pixels. At a density of 2.0, the 10 dp padding becomes 20 px on
                // every side.
                int paddingPx = (int) (10.0f * context.getResources().getDisplayMetrics().density);
                nameContainer.setBackgroundResource(R.drawable.post_comment_author_name_bg); // drawable
                nameContainer.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
                authorTag.setTextColor(context.getResources().getColor(R.color.post_comment_tag_text));
            } else {
                int paddingPx2 = (int) (2.0f * context.getResources().getDisplayMetrics().density);
                nameContainer.setBackground(null);
                // At a density of 3.0, this gives 6 px on the left and 12 px on the right, with no
                // vertical padding.
                nameContainer.setPadding(paddingPx2, 0, paddingPx2 * 2, 0);
                authorTag.setTextColor(context.getResources().getColor(R.color.post_comment_author_tag_text));
            }

            // Moderation actions for the post author or the parent comment's author
            try {
                // The moderation row is shown only for a named, not click-approved comment that
                // the current user did not write, when that user owns the post or the parent
                // comment in the popup. If context is not a ReadPostActivity, the cast throws and
                // the row keeps its previous visibility.
                if (!comment.isClickApprove() && !comment.getUser().getName().isEmpty()) {
                    // Java binds && before ||, so this reads as (the post's author is the current
                    // user) or (this is a reply and the parent comment shown by the replies popup
                    // belongs to the current user).
                    if (((ReadPostActivity) context).post.getUser() != null && ((ReadPostActivity) context).post.getUser().getId().equals(amIHere.getId()) || comment.getSubcomment() != 0 && dialogFragment != null && ((PostcommentSubComsPop) dialogFragment).comment.getUser().getId().equals(amIHere.getId())) {
                        int mePost;
                        try {
                            // A missing signed-in user counts as not the author, which still
                            // allows the moderation row to show.
                            if (amIHere.getId().equals(comment.getUser().getId())) {
                                mePost = 1;
                            } else {
                                mePost = 0;
                            }
                        } catch (Exception e) {
                            mePost = 0;
                        }
                        if (mePost == 0) {
                            moderationLayout.setVisibility(View.VISIBLE);
                        } else {
                            moderationLayout.setVisibility(View.GONE);
                        }
                    } else {
                        moderationLayout.setVisibility(View.GONE);
                    }
                } else {
                    moderationLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {}

            // Codes 0 and 1 select the replies action and the votes action inside the listener
            // class; both the summary text and its layout share the replies listener.
            PostCommentClickListener2 recListener = new PostCommentClickListener2(PostCommentAdapter.this, comment, 0);
            pCHolder.votesIcon.setOnClickListener(new PostCommentClickListener2(PostCommentAdapter.this, comment, 1));
            repliesText.setOnClickListener(recListener);
            repliesLayout.setOnClickListener(recListener);
            
            CommentActionListener commentTranslator = new CommentActionListener(PostCommentAdapter.this, comment, pCHolder, 0);
            // Uses CommentActionListener with code 0, separate from the vote listeners, which use
            // codes 1 and 2.
            pCHolder.followView.setOnClickListener(commentTranslator);
            
            try {
                pCHolder.pinAction.setOnClickListener(new PostCommentClickListener2(PostCommentAdapter.this, comment, 2));
            } catch (Exception e) {}
            
            // Attached without its own try, so a missing remove view ends the bind here.
            pCHolder.removeAction.setOnClickListener(new PostCommentClickListener2(PostCommentAdapter.this, comment, 3));

        } catch (Exception e) {
            return;
        }
    }

    @Override
    public final int getItemCount() {
        // Counts every element, including ones that fail to bind and so end up only partly filled.
        return comments.size();
    }
}
