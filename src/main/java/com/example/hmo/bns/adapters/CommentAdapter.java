/*
 * Binds a list of Comment objects to a RecyclerView, using a short image row for comments of type
 * 1 and a full comment row for every other type. onCreateViewHolder inflates the layout and stores
 * its views in a holder, and onBindViewHolder fills those views on each bind. Each bind also reads
 * the viewer's like and dislike for that comment into the shared liked and disliked fields, which
 * bindCounters then paints. toggleLike and toggleDislike change the same fields, send the vote
 * through CommentVoteApi and repaint the row. Reply summaries, link spans, anonymous numbering and
 * count formatting are helpers called while binding.
 */
package com.example.hmo.bns.adapters;

import unnamed.ClickListener2;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.commentSubComsPop;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;

import okhttp3.OkHttpClient;

import unnamed.AccountCleaner;
import unnamed.AdViewBinder;
import unnamed.AppDatabase;
import unnamed.Checks;
import unnamed.CommentActionRunnable;
import unnamed.CommentClickListener;
import unnamed.CommentComparator;
import unnamed.CommentHolderListener;
import unnamed.CommentLongClickListener;
import unnamed.CommentPermission;
import unnamed.CommentViewHolder;
import unnamed.CommentVoteApi;
import unnamed.GuestCommentHelper;
import unnamed.ImageCommentViewHolder;
import unnamed.InterstitialAdManager;
import unnamed.AppSettings;
import unnamed.LocaleUtils2;
import unnamed.Preconditions;
import unnamed.ReplyCallback;
import unnamed.SharedHelpers;
import unnamed.SpanClickListener;

/**
 * Keeps per-adapter scratch state (liked, disliked, userStamp) that each bind or vote overwrites,
 * so a method that reads it must run right after whatever filled it.
 */
final public class CommentAdapter extends RecyclerView.Adapter {
    /** The answer of the last follow request sent from a comment author row (BackgroundTask2 kind 10). */
    public static int followResult = 0;
    /**
     * Raw list whose elements are cast to Comment on every access; getItemViewType falls back to 0
     * when an element cannot be read, but onBindViewHolder stops binding that row.
     */
    public final ArrayList comments;
    public final Context context;
    public final EditText commentInput;
    /**
     * Like state of the comment most recently loaded, set by onBindViewHolder, loadLikeState and
     * the toggles, and read by bindCounters; it is not stored per comment.
     */
    public Boolean liked;
    /**
     * Dislike counterpart of liked, with the same short lifetime between a load and the
     * bindCounters call that reads it.
     */
    public boolean disliked;
    /**
     * Set to true by the constructor; when true and a comment has replies, the footer shows the
     * summary built by buildRepliesText.
     */
    public boolean showReplies;
    public final Dialog dialog;
    public final CommentAdapter paraetAd;
    public final DialogFragment fragment;
    /**
     * Read-only mode hides the comment title and upvote button in every full row.
     */
    public Boolean isReadOnly;
    /**
     * Compact mode hides the replies footer and skips the expandable text setup.
     */
    public Boolean isCompact;
    public User currentUser;
    /**
     * Compared by reference with AccountCleaner.UNSET_TAG at the start of each bind; any other
     * value makes the next bind reload currentUser and reset the stamp.
     */
    public Object userStamp;
    /**
     * Maps a numeric commenter id to 1 or 2 for bindBadge; it stays null until assigned, and the
     * badge step is skipped while it is null.
     */
    public HashMap pendingUserIds;
    /**
     * Label text for badge value 1; othNt on the next line is the label for badge value 2.
     */
    public String selfNt = "";
    public String othNt = "";
    public final News news;
    // Numbers shown after the anonymous name, one per comment
    public final IdentityHashMap commenterNumbers;
    public static int sequence;


    /**
     * With a dialog open, the input is focused and the dialog dismissed before the keyboard is
     * force-toggled; without one, the keyboard is only requested implicitly for the input.
     */
    public void commenterBtn(View v) {
        if (dialog != null) {
            commentInput.requestFocus();
            dialog.dismiss();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else {
            commentInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(commentInput, InputMethodManager.SHOW_IMPLICIT);
        }

    }

    /**
     * Reads both flags from AppDatabase by comment id; if either read throws, any flag not yet
     * assigned keeps its previous value.
     */
    public static void loadLikeState(CommentAdapter af, Comment comment) {
        try {
            int id = comment.getId();
            AppDatabase appdatabase = AppDatabase.getInstance(af.context);
            af.liked = appdatabase.hasCommentLike(id);

            appdatabase = AppDatabase.getInstance(af.context);
            af.disliked = appdatabase.hasCommentDislike(id);

        } catch (Exception ignored) {
        }
    }

    /**
     * Boolean parameter on becomes isReadOnly and com becomes isCompact; showReplies is first
     * cleared and then set to true, so it always starts true.
     */
    public CommentAdapter(ArrayList comments, Context context, EditText commentInput, Dialog dialog2, CommentAdapter paraetAd2, DialogFragment frag, Boolean on, Boolean com, News n) {
        liked = false;
        disliked = false;
        showReplies = false;
        isReadOnly = false;
        isCompact = false;
        commenterNumbers = new IdentityHashMap();
        this.comments = comments;
        this.context = context;
        this.commentInput = commentInput;
        showReplies = true;
        dialog = dialog2;
        paraetAd = paraetAd2;
        fragment = frag;
        isReadOnly = on;
        isCompact = com;
        news = n;
        // Loaded once here and then again only when userStamp changes, so permission checks during
        // binding use this cached user.
        currentUser = User.loadCurrentUser(context);
        userStamp = AccountCleaner.UNSET_TAG;
    }

    /**
     * Converts density-independent pixels to pixels with rounding, for example 10 dp at density
     * 2.75 gives 27.5, which rounds to 28.
     */
    public final int toPx(int dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dpValue * density);
    }

    /**
     * Builds an HTML summary line for a comment's replies; the caller passes it to Html.fromHtml,
     * which is why names are HTML-encoded. Any exception, including an empty reply list, returns
     * the literal string made of three dots.
     */
    public final String buildRepliesText(Comment comment, ImageView replyIcon) {
        try {
            Context context2 = context;

            // Sorts the list returned by getSubComments with CommentComparator(2), so both the
            // chosen last reply and later readers of that list follow this order.
            Collections.sort(comment.getSubComments(), new CommentComparator(2));

            User targetUser = null;

            try {
                User currentUser3 = User.loadCurrentUser(context2);

                // Prefer the signed-in user when one of the replies is theirs
                for (Object item : comment.getSubComments()) {
                    Comment reply = (Comment) item;
                    // Without a signed-in user or with an empty id, the search stops at once and
                    // the last reply's author is used instead.
                    if (currentUser3 == null || currentUser3.getId().isEmpty()) {
                        break;
                    }

                    if (currentUser3.getId().equals(reply.getUser().getId())) {
                        targetUser = reply.getUser();
                        break;
                    }
                }
            } catch (Exception ignore) {
            }

            boolean isMe = false;

            if (targetUser == null) {
                // Default target is the author of the last reply after sorting; this index is -1
                // and throws when there are no replies.
                targetUser = ((Comment) comment.getSubComments().get(comment.getSubComments().size() - 1)).getUser();
            } else {
                isMe = true;
            }

            try {
                // The reply icon shows the chosen user's photo; a failure here only leaves the
                // icon as it was.
                targetUser.loadProfilePhoto(context2, replyIcon, false);
            } catch (Exception ignore) {
            }

            String userName = TextUtils.htmlEncode(targetUser.getName());

            // An author with a blank name is shown under the anonymous username string.
            if (userName.isEmpty()) {
                userName = context2.getResources().getString(R.string.anonymous_username);
            }

            try {
                if (isMe) {
                    userName = context2.getResources().getString(R.string.msg_7956);
                }
            } catch (Exception ignore) {
            }

            // Worked cases: 1 reply gives the author name plus single_reply_text, or the own-name
            // string plus replied_text when it is the viewer's; 2 replies give the name plus
            // and_others_text; 5 replies give the name, and_8405, the number 4 and others_text.
            if (comment.getSubComments().size() <= 1) {
                if (isMe) {
                    return "<b>" + context2.getResources().getString(R.string.msg_7956) + "</b> " +
                            context2.getResources().getString(R.string.replied_text);
                }
                return "<b>" + userName + "</b> " +
                        context2.getResources().getString(R.string.single_reply_text);
            }
            else {
                int remaining = comment.getSubComments().size() - 1;

                if (remaining == 1) {
                    return "<b>" + userName + "</b> " +
                            context2.getResources().getString(R.string.and_others_text);
                }

                return "<b>" + userName + "</b> "
                        + context2.getResources().getString(R.string.and_8405) + " "
                        + remaining + " " + context2.getResources().getString(R.string.others_text);
            }

        } catch (Exception e) {
            return "...";
        }
    }

    /**
     * Clears an existing dislike first, then flips the like. The add and remove paths call
     * likeComment with different second arguments and different CommentActionRunnable modes, so
     * the callback can tell them apart.
     */
    public final void toggleLike(Comment comment, CommentViewHolder holder) {
        // Reloads stored state so the toggle works from what is saved, not from whatever row was
        // bound last.
        loadLikeState(this, comment);
        // toggleDislike reloads liked from storage as well, so the branch below uses that fresh
        // value.
        if (disliked) toggleDislike(comment, holder);
        Context context2 = context;
        if (!liked) {
            comment.like(context2);
            CommentVoteApi.likeComment(1, 1, context2, comment, new CommentActionRunnable(this, comment, holder, 0));
            // Only the add path calls syncUserStatus with 1 and records the author through
            // trackFollower; removing a like does neither.
            Comment.syncUserStatus(1, context2, comment.getUser());
            try {
                AppDatabase.trackFollower(comment.getUser().getId());
            } catch (Exception ignore) {
            }
        } else {
            comment.clearReaction(context2);
            CommentVoteApi.likeComment(1, 0, context2, comment, new CommentActionRunnable(this, comment, holder, 1));
        }
        // Flipped locally rather than reloaded, so bindCounters paints the new state before the
        // request callback arrives.
        liked = !liked;
        bindCounters(comment, holder);
    }


    /**
     * Repaints only when the holder is still bound to this exact comment object, which guards
     * against recycled rows. Like state is read from the comment itself and the adapter's fields
     * are restored afterwards, so this repaint does not disturb other rows.
     */
    public final void refreshIfSame(Comment comment, CommentViewHolder holder) {
        try {
            Context context2 = context;

            if (holder.comment == comment) {
                Boolean oldLike = liked;
                boolean oldDislike = disliked;

                liked = comment.isLiked(context2);

                disliked = comment.isDisliked(context2);

                bindCounters(comment, holder);

                liked = oldLike;
                disliked = oldDislike;
            }

        } catch (Exception ignore) {
        }
    }

    /**
     * Paints vote state from the liked and disliked fields, so those must be loaded for this
     * comment first. Like state colours shareButton and reportText, which shows the like count;
     * dislike state colours saveButton and quoteText, which shows the dislike count.
     */
    public final void bindCounters(Comment comment, CommentViewHolder holder) {
        Context context2 = context;
        int gray = context2.getResources().getColor(R.color.gray_4);
        int green = context2.getResources().getColor(R.color.redLight);
        int red = context2.getResources().getColor(R.color.red);

        ImageView shareIcon = holder.shareButton;
        ImageView dislikeIcon = holder.dislikeIcon;

        TextView upVoteCounterr = holder.quoteText;
        TextView disVoteCounterr = holder.reportText;

        shareIcon.setColorFilter(liked == true ? green : gray);
        disVoteCounterr.setTextColor(liked == false ? gray : green);
        holder.upvoteLayout.setBackgroundResource(liked == true ? R.drawable.saved_background : 0);

        // Counts below 1 hide their text instead of showing 0; for example, 3 likes and 0 dislikes
        // show 3 on reportText, hide quoteText and keep dislikeIcon visible.
        if (comment.getLikecomment() < 1) {
            disVoteCounterr.setVisibility(View.GONE);
        } else {
            disVoteCounterr.setVisibility(View.VISIBLE);
            disVoteCounterr.setText(String.valueOf(formatCount(comment.getLikecomment())));
        }


        holder.saveButton.setColorFilter(disliked == true ? red : gray);
        upVoteCounterr.setTextColor(disliked == true ? red : gray);
        holder.downvoteLayout.setBackgroundResource(disliked == true ? R.drawable.not_saved_background : 0);

        if (comment.getDislikecomment() < 1) {
            upVoteCounterr.setVisibility(View.GONE);
        } else {
            upVoteCounterr.setVisibility(View.VISIBLE);
            upVoteCounterr.setText(String.valueOf(formatCount(comment.getDislikecomment())));
        }


        // dislikeIcon is hidden only when both counts are below 1.
        if (comment.getDislikecomment() < 1 && comment.getLikecomment() < 1) {
            dislikeIcon.setVisibility(View.GONE);
        } else {
            dislikeIcon.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Carries the original link address on the same text range as the click listener span that
     * replaces the link's default handling.
     */
    public class ExtendedUrlSpan extends URLSpan {

        public ExtendedUrlSpan(URLSpan span) {
            super(span.getURL());
        }

    }

    /**
     * Parses the HTML, then swaps every link span for a SpanClickListener plus an ExtendedUrlSpan
     * over the same range and flags, so taps go through the adapter.
     */
    public final void setLinkedHtml(TextView textView, String html) {
        Spanned sp = Html.fromHtml(html);
        SpannableStringBuilder ssb = new SpannableStringBuilder(sp);
        URLSpan[] urlSpans = ssb.getSpans(0, sp.length(), URLSpan.class);

        // Replace each link span with the adapter's own click handling
        for (URLSpan span : urlSpans) {
            int start = ssb.getSpanStart(span);
            int end = ssb.getSpanEnd(span);
            int flags = ssb.getSpanFlags(span);

            SpanClickListener safeSpan = new SpanClickListener(this, span, 0);

            ExtendedUrlSpan preloadSpan = new ExtendedUrlSpan(span);
            ssb.setSpan(safeSpan, start, end, flags);
            ssb.setSpan(preloadSpan, start, end, flags);
            // The original span is removed after the replacements are attached, so the
            // replacements take its exact start, end and flags.
            ssb.removeSpan(span);
        }


        textView.setText(ssb);
        // Without LinkMovementMethod, clickable spans in a TextView do not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Opens the replies pop-up for one comment, handing over the input field, the start offset,
     * the news item and this adapter. The context must be an Activity because it is cast without a
     * check; the pop-up is not shown while that Activity is finishing.
     */
    public final void showSubComments(int currentPosition, Comment date) {


        commentSubComsPop dialogFragment = new commentSubComsPop();
      dialogFragment.parentComment=date;
        dialogFragment.commentField = commentInput;

      dialogFragment.startOffset=currentPosition;
dialogFragment.news=news;
        dialogFragment.addCommentCardAdapter = this;
        Context context2=context;
     if(!((Activity)  context2).isFinishing()) {
         dialogFragment.show(((Activity) context2).getFragmentManager(), "");
     }

    }

    @Override
    public final int getItemCount() {
        return comments.size();
    }

    /**
     * Shows a check badge with selfNt for value 1 or othNt for value 2 looked up by the
     * commenter's numeric id. An id that does not parse stays 0, which skips the lookup and hides
     * the badge. The int key is boxed as Integer, so the map must hold Integer keys for a match.
     */
    public final void bindBadge(View holder, Comment comment) {
        try {
            TextView badge = holder.findViewById(R.id.badge_labelasa);
            if (badge == null) return;
            int commenterId = 0;
            try {
                commenterId = Integer.parseInt(comment.getUser().getId());
            } catch (Exception ignore) {
            }
            Integer assigned = commenterId > 0 ? (Integer) pendingUserIds.get(commenterId) : null;
            if (assigned != null && (assigned == 1 || assigned == 2)) {
                boolean primary = (assigned == 1);
                badge.setVisibility(View.VISIBLE);
                badge.setText("✓ " + (primary ? selfNt : othNt));
                badge.setTextColor(context.getResources().getColor(primary ? R.color.green_10001 : R.color.blue_10003));
                badge.setBackgroundResource(primary ? R.drawable.reply_label_live_reply_primary : R.drawable.reply_label_live_reply_alt);
            } else {
                badge.setVisibility(View.GONE);
            }
            // Hide the badge row when none of its children is shown
            ViewGroup parent = (ViewGroup) badge.getParent();
            boolean anyVisible = false;
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i).getVisibility() == View.VISIBLE) anyVisible = true;
            }
            parent.setVisibility(anyVisible ? View.VISIBLE : View.GONE);
        } catch (Exception ignore) {
        }
    }


    /**
     * Abbreviates large counts with one decimal and a unit letter chosen by the decimal exponent.
     * For example, 999 has exponent 2 and prints 999; 12345 has exponent 4, giving 12.3k; 1000000
     * gives 1.0M.
     */
    public final String formatCount(Number number) {
        int powerRound;

        char[] unitPrefixes = {' ', 'k', 'M', 'B', 'T', 'P', 'E'};
        long inputValue = number.longValue();

        // For 0 the logarithm is negative infinity and for negative input it is NaN; both casts
        // give values below 3, so such inputs take the plain grouped format.
        int exp = (int) Math.floor(Math.log10(inputValue));

        powerRound = exp / 3;

        if (exp < 3 || powerRound >= unitPrefixes.length) {
            return new DecimalFormat("#,##0").format(inputValue);
        } else {
            return (new DecimalFormat("#0.0")
                    .format(inputValue / Math.pow(10, powerRound * 3)))
                    + unitPrefixes[powerRound];

        }
    }



    @Override
    public final int getItemViewType(int position) {
        try{
        // Must agree with onCreateViewHolder and onBindViewHolder: 1 selects the image row, and
        // any other value selects the full comment row.
        return ((Comment) comments.get(position)).getType();
    } catch (Exception e) {
        return 0;
    }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DecodeFormat format = DecodeFormat.PREFER_RGB_565;
        Boolean Complete= isCompact;
       Context context2=context;
        // Reload the signed-in user when the account stamp has changed
        if (userStamp != AccountCleaner.UNSET_TAG) {
            userStamp = AccountCleaner.UNSET_TAG;
            currentUser = User.loadCurrentUser(context2);
        }
        try {
            Comment comment2 = (Comment) comments.get(position);

            AppDatabase appdatabase = AppDatabase.getInstance(context2);
            // Loads this comment's stored vote state into the shared fields; bindCounters reads
            // them later in this bind.
            liked = appdatabase.hasCommentLike(comment2.getId());
            appdatabase = AppDatabase.getInstance(context2);
            disliked = appdatabase.hasCommentDislike(comment2.getId());

            // Image rows show only the name, karma, avatar and a loading animation, and return
            // before any full-row logic runs.
            if (comment2.getType() == 1) {
                ImageCommentViewHolder frame = (ImageCommentViewHolder) holder;
                frame.nameText.setText(comment2.getUser().getName());


                int votesF = 0;
                try {
                    votesF = comment2.getUser().getKarma();
                } catch (Exception ignored) {
                }
                // Karma that is missing, zero or negative shows as the text 0.
                if (votesF > 0) {
                    frame.countText.setText(String.valueOf(formatCount(comment2.getUser().getKarma())));
                } else {
                    frame.countText.setText("0");
                }


                comment2.getUser().loadProfilePhoto(context2, frame.avatar, false);
                // The loading animation is fetched with disk caching turned off.
                Glide.with(context2)
                        .load("https://cdn.example/loading.gif")
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .into(frame.loadingImage);

                return;
            }

            CommentViewHolder cframe = (CommentViewHolder) holder;
            View rootView = cframe.itemView;
            View upvoteButton = cframe.upvoteButton;
            View commentTitle = cframe.commentTitle;
            View moreButton = cframe.moreButton;
            TextView bodyText = cframe.bodyText;
            View moreLayout = cframe.moreLayout;
            View headerView = cframe.headerView;
            LinearLayout bodyLayout = cframe.bodyLayout;
            View attachmentLayout = cframe.attachmentLayout;
            TextView ratingText = cframe.ratingText;
            ImageView flagButton = cframe.flagButton;
            View footerLayout = cframe.footerLayout;
            ImageView avatarBadge = cframe.avatarBadge;
            TextView linkText = cframe.linkText;
            cframe.comment = comment2;
            // The comment photo is decoded as RGB_565 and resized to 160 dp square; banned
            // comments never show it.
            if (!comment2.getPhotoComment().isEmpty()) {
                if (comment2.isBanned()) {
                    avatarBadge.setVisibility(View.GONE);
                } else {
                    avatarBadge.setVisibility(View.VISIBLE);
                    Glide.with(context2)
                            .load(comment2.getPhotoComment())
                            .apply(((RequestOptions) RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
                                    .set(GifOptions.DECODE_FORMAT, format)
                                    .set(Downsampler.DECODE_FORMAT, format))
                                    .override(toPx(160), toPx(160)))
                            .into(avatarBadge);
                }
            } else {
                avatarBadge.setVisibility(View.GONE);
                try {
                    // Clears any image request still attached from a recycled row, so a stale
                    // photo does not appear in a comment that has none.
                    Glide.with(context)
                            .clear(avatarBadge);
                } catch (Exception ignored) {
                }
            }

            // A link preview header is shown for a comment that has a link URL and is not banned,
            // with the title, the host taken from the URL and a 64 dp thumbnail.
            if (!comment2.getLinkUrl().isEmpty()) {
                if (comment2.isBanned()) {
                    headerView.setVisibility(View.GONE);
                } else {
                    headerView.setVisibility(View.VISIBLE);
                    cframe.authorName.setText( comment2.getLinkTitle());
                    try {
                        cframe.authorTitle.setText(AppSettings.extractHost(comment2.getLinkUrl()));
                    } catch (Exception ignored) {
                    }
                    Glide.with(context2)
                            .load(comment2.getLinkPhoto())
                            .apply(((RequestOptions) new RequestOptions()
                                    .set(GifOptions.DECODE_FORMAT, format)
                                    .set(Downsampler.DECODE_FORMAT, format))
                                    .override(toPx(64), toPx(64)))
                            .into(cframe.authorAvatar);
                }
            } else {
                headerView.setVisibility(View.GONE);
            }

            int textSize = 21;
            try {
                // Body text size is the scaled value for 21 minus 3 sp.
                linkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, LocaleUtils2.scaledTextSize(context2, textSize) - 3);
            } catch (Exception ignored) {
            }

            // Comments with id 0 get no downvoteButton.
            if (comment2.getId() == 0) {
                cframe.downvoteButton.setVisibility(View.GONE);
            } else {
                cframe.downvoteButton.setVisibility(View.VISIBLE);
            }

            // Flag visibility set here is overwritten by the verified check further down; the
            // moreLayout writes all end with it hidden.
            try {
                User knock = User.loadCurrentUser(context2);
                if (knock != null) {
                    if (comment2.getUser().getName().isEmpty()) {
                        flagButton.setVisibility(View.GONE);
                    } else if (knock.getId().equals(comment2.getUser().getId())) {
                        flagButton.setVisibility(View.VISIBLE);
                    }

                    moreLayout.setVisibility(View.GONE);
                    if (AppDatabase.isUserFollowed(comment2.getUser()) || knock.getId().equals(comment2.getUser().getId())) {
                        moreLayout.setVisibility(View.GONE);
                    } else {
                        moreLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ignored) {
            }

            try {
                // Anonymous comments get the next number when first bound, so the first two bound
                // become anonymous 1 and anonymous 2, and a comment keeps its number on rebind.
                if (comment2.getUser().getName().isEmpty()) {
                    String descr = context2.getResources().getString(R.string.anonymous_username) + " ";
                    String label = (String) commenterNumbers.get(comment2);
                    if (label == null) {
                        label = String.valueOf(commenterNumbers.size() + 1);
                        commenterNumbers.put(comment2, label);
                    }
                    bodyText.setText(descr + label);
                } else {
                    bodyText.setText(GuestCommentHelper.formatName(context2, comment2.getUser(), comment2.getUser().getName()));
                }
            } catch (Exception e0) {
                String descr = context2.getResources().getString(R.string.anonymous_username) + " ";
                String label = (String) commenterNumbers.get(comment2);
                if (label == null) {
                    label = String.valueOf(commenterNumbers.size() + 1);
                    commenterNumbers.put(comment2, label);
                }
                bodyText.setText(descr + label);
            }

            // The final flagButton state: visible only for a verified author with a non-empty
            // name.
            if (comment2.getUser().getVerified() == 1) {
                if (comment2.getUser().getName().isEmpty()) {
                    flagButton.setVisibility(View.GONE);
                } else {
                    flagButton.setVisibility(View.VISIBLE);
                }
            } else {
                flagButton.setVisibility(View.GONE);
            }

            int votese = 0;
            try {
                votese = comment2.getUser().getKarma();
            } catch (Exception ignored) {
            }


            View actionsView =  cframe.actionsLayout;


            // The actions row is visible in both branches; only the karma text differs, with 0
            // shown for non-positive karma.
            if (votese > 0) {
                actionsView.setVisibility(View.VISIBLE);
                cframe.replyLabel.setText(String.valueOf( formatCount(comment2.getUser().getKarma())));
            } else {
                actionsView.setVisibility(View.VISIBLE);
                cframe.replyLabel.setText("0");
            }

                try {
                    cframe.scoreText.setText(String.valueOf(formatCount(comment2.getUser().getScore())));
                } catch (Exception ignored) {
                }


                try {
                    cframe.likeLabel.setText(String.valueOf(formatCount(comment2.getUser().getTotallike())));
                } catch (Exception ignored) {
                }


                try {
                    cframe.voteCount.setText(String.valueOf( formatCount(comment2.getUser().getTotaldislike())));
                } catch (Exception ignored) {
                }



            // First pass on the body; the block below may replace it for hidden, locally stored or
            // banned comments.
            if (comment2.isBanned()) {
                linkText.setText(context2.getResources().getString(R.string.msg_7614));
            }else {
                setLinkedHtml(linkText, comment2.getComment());
            }
            cframe.timeText.setVisibility(View.GONE);
            // A hidden comment shows an italic notice naming the original comment's author. If
            // that lookup throws, for example when there is no original comment, the notice is
            // shown without the subject.
            if (!comment2.getHideComment()) {
                if (comment2.getUser().isStoredLocally(context2)) {
                    linkText.setText(Html.fromHtml("<i>" + context2.getResources().getString(R.string.msg_7958) + "</i>"));
                } else {
                    if (!comment2.isBanned()) {
                        setLinkedHtml(linkText, comment2.getComment());
                        // timeText, used as the history link, is visible only for a visible,
                        // non-banned comment that has history.
                        cframe.timeText.setVisibility(comment2.hasHistory() ? View.VISIBLE : View.GONE);
                    } else {
                        linkText.setText(context2.getResources().getString(R.string.msg_7614));
                        avatarBadge.setVisibility(View.GONE);
                    }

                }
            } else {
                String subject = "";
                try {
                    subject = (context2.getResources().getString(R.string.subject_line_583)) + " " + TextUtils.htmlEncode(String.valueOf(comment2.getOriginalComment().getUser().getName()));
                } catch (Exception ignored) {
                }

                linkText.setText(Html.fromHtml("<i>" + context2.getResources().getString(R.string.hidden_problem_desc) + " " + subject + "</i>"));
            }

            comment2.getUser().loadProfilePhoto(context2, cframe.imageAttachment, false);
            try {
                User user = comment2.getUser();
                // canEdit feeds both the plus icon and the avatar decoration; both calls are
                // skipped if the permission check throws.
                boolean canEdit = user != null && CommentPermission.isGranted(currentUser, comment2);
                AdViewBinder.setVisible(cframe.attachmentIcon,user != null && user.canShowPlus(context2, canEdit));
                AdViewBinder.setDecoration(cframe.imageAttachment, user != null ? user.getDecorationText(context2, canEdit) : "");
            } catch (Exception ignore) {
            }

            // getAgo must hold a number; a parse failure ends the bind here, before any listener
            // below is attached.
            cframe.editedText.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(comment2.getAgo()), context2, true));

            CommentLongClickListener dividerLongClick=new CommentLongClickListener(this, comment2, 0);
            cframe.divider.setOnLongClickListener(dividerLongClick);

             CommentLongClickListener Report=new CommentLongClickListener(this, comment2, 1);
            cframe.replyContainer.setOnLongClickListener(Report);

            try {
                CommentClickListener Action=new CommentClickListener(this, comment2, 6);
                moreButton.setOnClickListener(Action);
            } catch (Exception ignored) {
            }
            try {
                CommentClickListener pops=new CommentClickListener(this, comment2, 7);
                headerView.setOnClickListener(pops);
            } catch (Exception ignored) {
            }

            CommentClickListener menus=new CommentClickListener(this, comment2, 8);
            // The client assigned in this branch is not used afterwards; the branches differ only
            // in the title and upvote visibility.
            if (!isReadOnly) {
                OkHttpClient client = LocaleUtils2.httpClient;
                commentTitle.setVisibility(View.VISIBLE);
                upvoteButton.setVisibility(View.VISIBLE);
                cframe.flagText.setVisibility(View.GONE);
                moreButton.setVisibility(View.GONE);
            } else {
                commentTitle.setVisibility(View.GONE);
                upvoteButton.setVisibility(View.GONE);
                cframe.flagText.setVisibility(View.GONE);
                moreButton.setVisibility(View.GONE);
            }

            // Runs after the like and dislike state was loaded at the start of this bind.
            bindCounters(comment2, cframe);

            CommentClickListener fullsc=new CommentClickListener(this, comment2, 9);
            cframe.timeText.setOnClickListener(fullsc);

            // The three holder listeners differ only by mode; each is attached to two views so the
            // icon and its label react the same way.
            CommentHolderListener builders=new CommentHolderListener(this, comment2, cframe, 1);
            CommentHolderListener calc= new CommentHolderListener(this, comment2, cframe, 2);
            CommentHolderListener  s=new CommentHolderListener(this, comment2, cframe, 3);
            CommentClickListener durations=new CommentClickListener(this, comment2, 0);
            cframe.quoteAuthor.setOnClickListener(builders);

            cframe.shareButton.setOnClickListener(builders);
            cframe.quoteTime.setOnClickListener(calc);

            cframe.saveButton.setOnClickListener(calc);
            commentTitle.setOnClickListener(s);
            upvoteButton.setOnClickListener(s);
            cframe.downvoteButton.setOnClickListener(durations);

            cframe.imageAttachment.setOnClickListener(menus);

            bodyText.setOnClickListener(menus);
            // The reply summary footer needs showReplies and at least one reply; otherwise the
            // attachment row is shown only when the comment has a subcomment count of 0 and
            // subcomments are not disabled.
            if (showReplies && comment2.getSubComments().size() > 0) {
               footerLayout.setVisibility(View.VISIBLE);
                ratingText.setVisibility(View.VISIBLE);
               ratingText.setText(Html.fromHtml(buildRepliesText(comment2,cframe.ratingIcon)));
            } else {
               footerLayout.setVisibility(View.GONE);
               ratingText.setVisibility(View.GONE);
                if (comment2.getSubcomment() == 0) {
                    if (!comment2.getDisablesubcomments()) {
                       attachmentLayout.setVisibility(View.VISIBLE);
                    } else {
                       attachmentLayout.setVisibility(View.GONE);
                    }
                }
            }

                // Runs after the block above and can override it: disabled subcomments hide both
                // rows, and compact mode hides the footer.
                if (comment2.getSubComments().size() > 0) {
                    if (comment2.getDisablesubcomments()) {
                       footerLayout.setVisibility(View.GONE);
                       attachmentLayout.setVisibility(View.GONE);
                    } else {
                        if (Complete) {
                           footerLayout.setVisibility(View.GONE);
                        } else {
                           footerLayout.setVisibility(View.VISIBLE);
                           attachmentLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }



            // Compact mode always ends with the footer hidden, whatever the earlier steps set.
            if (Complete) {
               footerLayout.setVisibility(View.GONE);
            }

            try {
                // True when the original comment is locked, or when this adapter sits in a replies
                // pop-up whose parent comment is locked; && binds tighter than ||, so each side is
                // tested on its own.
                boolean compact = comment2.getOriginalComment() != null && comment2.getOriginalComment().isLock() || fragment instanceof commentSubComsPop && ((commentSubComsPop) fragment).parentComment != null && ((commentSubComsPop) fragment).parentComment.isLock();
                if (comment2.isLock() || compact) {
                   attachmentLayout.setVisibility(View.GONE);
                }
                if (cframe.spacer != null) {
                    cframe.spacer.setVisibility(comment2.isLock() ? View.VISIBLE : View.GONE);
                }
            } catch (Exception ignored) {
            }

            CommentClickListener repliesClick= new CommentClickListener(this, comment2, 1);
            CommentClickListener votesClick=new CommentClickListener(this, comment2, 2);
            cframe.dislikeIcon.setOnClickListener(votesClick);
            cframe.reportText.setOnClickListener(votesClick);
            cframe.quoteText.setOnClickListener(votesClick);

            ratingText.setOnClickListener(repliesClick);
           footerLayout.setOnClickListener(repliesClick);

            CommentHolderListener imag =new CommentHolderListener(this, comment2, cframe, 0);
            cframe.moreText.setOnClickListener(imag);

            CommentClickListener master=new CommentClickListener(this, comment2, 3);
            avatarBadge.setOnClickListener(master);

            Comment realParent = comment2.getOriginalComment();
            // A reply waiting for approval under a parent that needs approval is highlighted with
            // a 10 dp padded background, for example 30 px at density 3, unless the current user
            // has permission on it; other rows get 2 dp side padding with double on the right.
            if (realParent != null && realParent.isApproveSubcomments() && !comment2.isApproved() && !CommentPermission.isGranted(currentUser, comment2)) {
                int pad = (int) (10 * context2.getResources().getDisplayMetrics().density);
                bodyLayout.setBackgroundResource(R.drawable.feed_peremium);
                bodyLayout.setPadding(pad, pad, pad, pad);
                cframe.replyCount.setTextColor(context2.getResources().getColor(R.color.black_10));
            } else {
                int pad = (int) (2 * context2.getResources().getDisplayMetrics().density);
                bodyLayout.setBackground(null);
                bodyLayout.setPadding(pad, 0, pad * 2, 0);
                cframe.replyCount.setTextColor(context2.getResources().getColor(R.color.gray_6));
            }

                // The empty-comment check right after this one decides the final visibility, so
                // the media type result only lasts when that check passes.
                if (comment2.getTypeMedia() == 0) {
                    linkText.setVisibility(View.VISIBLE);
                } else {
                    linkText.setVisibility(View.GONE);
                }

                if (comment2.getComment().isEmpty()) {
                    linkText.setVisibility(View.GONE);
                } else {
                    linkText.setVisibility(View.VISIBLE);

                }

                // Hidden, locally stored or banned comments count as empty: the footer divider is
                // hidden and the text is collapsed instead of made expandable.
                boolean empty = comment2.getHideComment() || comment2.getUser().isStoredLocally(context2) || comment2.isBanned();


            if (cframe.footerDivider != null) cframe.footerDivider.setVisibility(empty ? View.GONE : View.VISIBLE);


            if (!empty && !Complete && linkText.getVisibility()==View.VISIBLE) {

                SharedHelpers.setupExpandableText(linkText, cframe.dateText, new ClickListener2(3, this, comment2));
            } else {
                SharedHelpers.collapseText(linkText, cframe.dateText);
                }
            Preconditions.applyCommentState(rootView, comment2, empty);

            boolean star = comment2.getUser().getTrustLevel() == 1;

            if (star) {
                cframe.likeIcon.setVisibility(View.VISIBLE);
            } else {
                cframe.likeIcon.setVisibility(View.GONE);
            }

            try {
                CommentClickListener saveClick=new CommentClickListener(this, comment2, 4);
                cframe.saveLabel.setOnClickListener(saveClick);
            } catch (Exception ignored) {
            }
            try {
                CommentClickListener shareClick=new CommentClickListener(this, comment2, 5);
                cframe.shareLabel.setOnClickListener(shareClick);
            } catch (Exception ignored) {
            }

            try {
                // The replies area is shown for comments that are neither temporary nor approved,
                // and only when the current user has permission on the original comment.
                if (comment2.isTmpComment() || comment2.isApproved()) {
                    cframe.repliesLayout.setVisibility(View.GONE);
                } else {
                    boolean permission = CommentPermission.isGranted(currentUser, comment2.getOriginalComment());
                    View dialog2 = cframe.repliesLayout;
                    if (permission) {
                    dialog2.setVisibility(View.VISIBLE);
                }else {
                        dialog2.setVisibility(View.GONE);
                    }

                }

            } catch (Exception ignored) {
            }

            Checks.bind(rootView, comment2, news, new ReplyCallback(this, 12));

            // Badges are bound only after the badge map has been set.
            if (pendingUserIds != null) {
                // bindBadge looks for its badge view inside the row's root view.
                bindBadge(rootView, comment2);
            }

        } catch (Exception ignore) {
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context1 = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context1);
        View view;

        if (viewType == 1) {
            view = inflater.inflate(R.layout.hide_header, parent, false);
            ImageCommentViewHolder holder = new ImageCommentViewHolder(view);


            holder.nameText = view.findViewById(R.id.avatarBadge);
            holder.avatar = view.findViewById(R.id.imageAttachment);
            holder.countText = view.findViewById(R.id.moreLayout);
            holder.loadingImage = view.findViewById(R.id.dialog_winners_title);
            return holder;
        }

        view = inflater.inflate(R.layout.hide_format, parent, false);
        CommentViewHolder holder = new CommentViewHolder(view);

        holder.actionsLayout = (LinearLayout) view.findViewById(R.id.replyAuthorTitle);
        ImageView sideIcon = view.findViewById(R.id.comment_side_icon);
        TextView sideText = view.findViewById(R.id.saida);

        LinearLayout overlayRoot=view.findViewById(R.id.overlay_root);
        holder.footerDivider = view.findViewById(R.id.delete_button);
        holder.divider = view.findViewById(R.id.dialog_notification_desc);
        holder.replyLabel = view.findViewById(R.id.moreLayout);
        holder.footerLayout = view.findViewById(R.id.country_input);
        holder.bodyLayout = view.findViewById(R.id.bodyLayout);
        holder.bodyText = view.findViewById(R.id.avatarBadge);
        holder.imageAttachment = view.findViewById(R.id.imageAttachment);
        holder.linkText = view.findViewById(R.id.authorImage);
        holder.dateText = view.findViewById(R.id.dialog_upload);
        holder.editedText = view.findViewById(R.id.auorView);
        holder.reportText = view.findViewById(R.id.desc_divider_adab);
        holder.upvoteLayout = view.findViewById(R.id.desc_divider_asab);
        holder.quoteAuthor = view.findViewById(R.id.country_spinner2);
        holder.shareButton = view.findViewById(R.id.desc_dialog_title);
        holder.quoteText = view.findViewById(R.id.description_divider);
        holder.downvoteLayout = view.findViewById(R.id.earanings_divider);
        holder.quoteTime = view.findViewById(R.id.earnings_views);
        holder.saveButton = view.findViewById(R.id.earntext);
        holder.commentTitle = view.findViewById(R.id.rewardsIcon);
        holder.upvoteButton = view.findViewById(R.id.earnigs_desc);
        holder.downvoteButton = view.findViewById(R.id.nextButton);
        holder.flagButton = view.findViewById(R.id.footerDivider);
        holder.flagText = view.findViewById(R.id.moreText);


        LinearLayout ratingLayout= view.findViewById(R.id.dialog_category);
        holder.scoreText =view.findViewById(R.id.divider_adab);
        holder.voteCount = view.findViewById(R.id.divider_adar);
        holder.likeLabel = view.findViewById(R.id.earn4);
        ImageView viewIcon = view.findViewById(R.id.dialog_view);
        ImageView wedIcon = view.findViewById(R.id.wed);
        ImageView statIcon = view.findViewById(R.id.comment_stat_icon);

        holder.moreLayout =view.findViewById(R.id.wallet_desc_divider_psw);
        holder.attachmentLayout = view.findViewById(R.id.dialog_share);
        holder.attachmentIcon = view.findViewById(R.id.videoIcon);
        holder.spacer = view.findViewById(R.id.viewNonces);
        holder.headerView = view.findViewById(R.id.header_option);
        holder.authorName =view.findViewById(R.id.header_title);
        holder.authorTitle =view.findViewById(R.id.menu_more);
        holder.authorAvatar =view.findViewById(R.id.imageView3);
        holder.avatarBadge = view.findViewById(R.id.badge_imagem);
        holder.timeText =view. findViewById(R.id.options_location);
        holder.moreText = view.findViewById(R.id.primary_options_save_button);
        holder.likeIcon = view.findViewById(R.id.wallet_icon_load);
        holder.dislikeIcon = view.findViewById(R.id.earn);
        holder.moreButton =view.findViewById(R.id.menu_more_quants);
        holder.replyContainer = view.findViewById(R.id.upvote_layout);
        holder.replyCount = view.findViewById(R.id.postImages);
        holder.repliesLayout =view.findViewById(R.id.wallet_header_percentage);
        holder.saveLabel =view.findViewById(R.id.motivation);
        holder.shareLabel = view.findViewById(R.id.motivation2);
        holder.ratingText = view.findViewById(R.id.ratingtext);
        holder.ratingIcon = view.findViewById(R.id.menu_more_option);
        return holder;
    }

    /**
     * Mirrors toggleLike: an existing like is removed first, then the dislike flips. The add path
     * calls syncUserStatus with -1, and the four CommentActionRunnable modes keep the like and
     * dislike callbacks apart.
     */
    public final void toggleDislike(Comment comment, CommentViewHolder holder) {
        loadLikeState(this, comment);
        // toggleLike reloads disliked from storage, so the branch below uses that fresh value.
        if (liked) toggleLike(comment, holder);
        Context context2 = context;
        if (!disliked) {
            comment.dislike(context2);

            CommentVoteApi.likeComment(0, 1, context2, comment, new CommentActionRunnable(this, comment, holder, 2));

            Comment.syncUserStatus(-1, context2, comment.getUser());
        } else {
            comment.clearReaction(context2);
            CommentVoteApi.likeComment(0, 0, context2, comment, new CommentActionRunnable(this, comment, holder, 3));
        }
        // Flipped locally and repainted at once, without waiting for the request callback.
        disliked = !disliked;
        bindCounters(comment, holder);
    }


}
