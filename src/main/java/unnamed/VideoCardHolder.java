/*
 * Binds one card's views to a UserStateCounters snapshot and turns taps into optimistic updates.
 * The constructor looks up every view under root, lets the bookmark toggle fall back to the
 * activity, and wires each button to a listener carrying its own code. bind redraws everything
 * from the counters. applyReaction and applyPollVote first change the shared counters from
 * BackgroundTasks.getSocial, then call bind, set a pending flag, and queue a task paired with a
 * rollback holding the old values. updateHintVisibility swaps the activity's comment-field text
 * depending on whether the hint card is on screen.
 */
package unnamed;

import unnamed.ClickListener2;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.util.BackgroundTasks;

public final class VideoCardHolder {

    public final Activity activity;
    public final View root;
    public final int itemId;
    public final ActivityRef owner;

    public final View statsRow, summaryView;
    public final TextView titleView, subtitleView, favoriteButton, likeButton, dislikeButton;
    public final TextView countView, resultsText, pollFooter, moreButton, soundOffButton, soundOnButton;
    public final View barOne, barTwo, barThree, hintCard, pollSection, feedbackRow, resultsContainer;
    public final TextView totalText, leftLabelTop, rightLabelTop, leftLabelBottom, rightLabelBottom;
    public final TextView voteUpButton, voteDownButton, leftPercent, rightPercent;
    public final TextView toggleButton;

    /**
     * Set when a task is queued. While a flag is true, the matching apply method returns without
     * changing anything.
     */
    public boolean pollVotePending, reactionPending;
    public boolean soundOn, expanded, bookmarked, canShowHint;
    /**
     * Boxed so that null means the cap text has not been written yet, which forces the first
     * update.
     */
    public Boolean lastHintShown;

    /**
     * Rounds to the nearest whole percent and returns 0 for a non-positive total: 1 of 3 gives 33,
     * 2 of 3 gives 67, and anything of 0 gives 0.
     */
    public static int percentOf(int part, int total) {
        return total <= 0 ? 0 : Math.round(part * 100f / total);
    }

    public static void setBarWeight(View bar, int votes) {
        // The bar must sit in a LinearLayout, or this cast throws.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bar.getLayoutParams();
        // The weight equals the vote count, so the bars in one row split its width in proportion;
        // 2, 1 and 1 votes give a half, a quarter and a quarter.
        lp.weight = votes;
        bar.setLayoutParams(lp);
        // A bar with zero votes is removed from the layout rather than drawn empty.
        bar.setVisibility(votes > 0 ? View.VISIBLE : View.GONE);
    }

    public final void bind(UserStateCounters c) {
        root.setVisibility(View.VISIBLE);
        RoomInfo room = c.room;
        // Room stats are shown only when a room exists and User.loadCurrentUser returns a user.
        if (room == null || User.loadCurrentUser(activity) == null) {
            statsRow.setVisibility(View.GONE);
        } else {
            statsRow.setVisibility(View.VISIBLE);
            titleView.setText((String) room.title);
            // The live part is omitted when nobody is live, so 0 live and 12 members shows only
            // the member string.
            String live = room.liveCount > 0
                    ? activity.getResources().getQuantityString(
                    R.plurals.live_room_watching, room.liveCount, room.liveCount) + " · " : "";
            subtitleView.setText(live + activity.getResources().getQuantityString(
                    R.plurals.room_members, room.totalCount, room.totalCount));
        }

        feedbackRow.setVisibility(c.scoresEnabled ? View.VISIBLE : View.GONE);
        if (c.scoresEnabled) countView.setText(activity.getString(R.string.stance_claim_question, c.label));
        // States 1, 2 and 3 select like, dislike and favorite, and state 0 selects none of them.
        likeButton.setSelected(c.state == 1);
        dislikeButton.setSelected(c.state == 2);
        favoriteButton.setSelected(c.state == 3);

        // Results appear only after the user has reacted and at least one vote exists; counts of
        // 2, 1 and 1 with a total of 4 read 50, 25 and 25 percent.
        if (c.state != 0 && c.total > 0) {
            resultsContainer.setVisibility(View.VISIBLE);
            setBarWeight(barOne, c.stateOneCount);
            setBarWeight(barTwo, c.stateTwoCount);
            setBarWeight(barThree, c.stateThreeCount);
            String percentages = activity.getString(R.string.poll_percentages,
                    percentOf(c.stateOneCount, c.total), percentOf(c.stateTwoCount, c.total), percentOf(c.stateThreeCount, c.total));
            resultsText.setText(percentages + " · " + activity.getResources().getQuantityString(
                    R.plurals.poll_votes, c.total, c.total));
            pollFooter.setText(R.string.poll_thanks);
        } else {
            resultsContainer.setVisibility(View.GONE);
            // Before the user reacts, the footer shows the running count, or an invitation to vote
            // first when the total is 0.
            pollFooter.setText(c.total > 0
                    ? activity.getResources().getQuantityString(R.plurals.poll_votes_so_far, c.total, c.total)
                    : activity.getString(R.string.poll_be_first));
        }

        bookmarked = c.bookmarked;
        TextView toggle = toggleButton;
        if (toggle != null) {
            toggle.setVisibility(View.VISIBLE);
            toggle.setSelected(bookmarked);
            // Compact mode, used on screens under 400dp wide or for a toggle tagged icon, drops
            // the label and its padding. Otherwise 4dp is converted to pixels, giving 8 at density
            // 2.
            boolean compact = activity.getResources().getConfiguration().screenWidthDp < 400
                    || "icon".equals(toggle.getTag());
            toggle.setText(compact ? "" : activity.getString(
                    bookmarked ? R.string.bookmark_saved : R.string.bookmark_save));
            toggle.setCompoundDrawablePadding(compact ? 0
                    : (int) (4 * activity.getResources().getDisplayMetrics().density));
            toggle.setContentDescription(activity.getString(
                    bookmarked ? R.string.bookmark_remove_description : R.string.bookmark_save_description));
        }

        // A duel is ignored when scores are disabled, which also hides the poll section.
        DuelInfo duel = c.scoresEnabled ? c.duel : null;
        // The hint is offered only within 15 minutes of the duel's start
        canShowHint = duel == null && c.duelStatus == 0 && c.duelStartedAt > 0
                && (System.currentTimeMillis() / 1000) - c.duelStartedAt < 15 * 60;
        hintCard.setVisibility(canShowHint ? View.VISIBLE : View.GONE);
        // Called after the hint card's visibility is set, because it reads that visibility.
        updateHintVisibility();

        pollSection.setVisibility(duel == null ? View.GONE : View.VISIBLE);

        if (duel != null) {
            DebateSide a = duel.sideA, b = duel.sideB;
            leftLabelTop.setText(a.title);
            rightLabelTop.setText(b.title);
            leftLabelBottom.setText(a.subtitle);
            rightLabelBottom.setText(b.subtitle);
            // Percentages show only when the user has voted and the vote sum is positive; 3 and 1
            // votes give 75 % and 25 %.
            boolean voted = duel.userVote != 0 && duel.votesA + duel.votesB > 0;
            voteUpButton.setSelected(duel.userVote == 1);
            voteDownButton.setSelected(duel.userVote == 2);
            leftPercent.setVisibility(voted ? View.VISIBLE : View.GONE);
            rightPercent.setVisibility(voted ? View.VISIBLE : View.GONE);
            if (voted) {
                leftPercent.setText(percentOf(duel.votesA, duel.votesA + duel.votesB) + " %");
                rightPercent.setText(percentOf(duel.votesB, duel.votesA + duel.votesB) + " %");
                totalText.setText(activity.getString(R.string.duel_total_votes, duel.votesA + duel.votesB));
            } else {
                totalText.setText(R.string.duel_vote_to_see);
            }
        }

        boolean hasA = false, hasB = false;
        // Each score must be an Integer, since a null or another type throws when cast or unboxed.
        for (Object value : c.scores.values()) {
            int score = (Integer) value;
            hasA |= score == 1;
            hasB |= score == 2;
        }
        // The summary needs at least one score of 1 and at least one score of 2 among the values.
        boolean showSummary = c.scoresEnabled && hasA && hasB;
        summaryView.setVisibility(showSummary ? View.VISIBLE : View.GONE);
        // When the summary is hidden, sound is forced off and the owner is told. owner.host must
        // be a NewsVideoActivity or the cast throws.
        if (!showSummary && soundOn) {
            soundOn = false;
            NewsVideoActivity.applyPendingComments((NewsVideoActivity) owner.host, true);
        }
        // The pair reflects soundOn after any forced reset above.
        soundOffButton.setSelected(!soundOn);
        soundOnButton.setSelected(soundOn);
    }

    public final void updateHintVisibility() {
        // Looked up in the activity rather than in root; when the view is absent, there is nothing
        // to update.
        TextView value = activity.findViewById(R.id.arenaCapValue);
        if (value == null) return;
        // The card counts as visible only if it is VISIBLE and some part of it is on screen.
        boolean visible = hintCard.getVisibility() == View.VISIBLE
                && hintCard.getGlobalVisibleRect(new Rect());
        // The hint moves into the comment field only while it is allowed and its card is scrolled
        // out of view.
        boolean showHint = canShowHint && !visible;
        // The text is written on the first call and afterwards only when the result changes.
        if (lastHintShown == null || lastHintShown != showHint) {
            lastHintShown = showHint;
            value.setText(showHint ? R.string.duel_hint_cap : R.string.write_comment_hint);
        }
    }

    public final void applyReaction(int type) {
        UserStateCounters c = BackgroundTasks.getSocial(itemId);
        // Nothing changes while a reaction is pending, when the counters are missing, or when
        // scores are off.
        if (c == null || reactionPending || !c.scoresEnabled) return;
        // Feedback is always played on likeButton, whichever button was pressed.
        ViewHelper.performFeedback(likeButton, 4);
        int oldState = c.state;
        // Tapping the current reaction clears it: state 2 tapped with 2 becomes 0, while state 1
        // tapped with 2 becomes 2.
        if (oldState == type) type = 0;
        c.setState(type);
        bind(c);
        reactionPending = true;
        Context appContext = activity.getApplicationContext();
        // The rollback receives the counters and oldState, the value held before this tap.
        BackgroundTasks.runInSerial(new ReactionTask(this, appContext, type),
                new ReactionRollback(this, c, oldState, 0));
    }

    public final void applyPollVote(int type) {
        UserStateCounters c = BackgroundTasks.getSocial(itemId);
        if (c == null || c.duel == null || pollVotePending) return;
        ViewHelper.performFeedback(voteUpButton, 4);
        DuelInfo duel = c.duel;
        int oldVote = duel.userVote;
        // The same toggle rule applies as for reactions, and the counts move with it. An old vote
        // of 1 with a tap of 2 gives votesA − 1 and votesB + 1, while an old 1 with a tap of 1
        // gives votesA − 1 and no vote.
        int newVote = oldVote == type ? 0 : type;
        // These are the counts before the change, handed to the rollback together with oldVote.
        int oldA = duel.votesA, oldB = duel.votesB;
        if (oldVote == 1) duel.votesA--;
        if (oldVote == 2) duel.votesB--;
        if (newVote == 1) duel.votesA++;
        if (newVote == 2) duel.votesB++;
        duel.userVote = newVote;
        bind(c);
        pollVotePending = true;
        Context appContext = activity.getApplicationContext();
        BackgroundTasks.runInSerial(new VoteTask(this, appContext, duel, newVote),
                new VoteRollback(this, duel, oldVote, oldA, oldB, c));
    }

    public VideoCardHolder(Activity activity, View root, int itemId, ActivityRef owner) {
        this.activity = activity;
        this.root = root;
        this.itemId = itemId;
        this.owner = owner;
        // Views other than the bookmark toggle are used without null checks, so the layout under
        // root must contain them.
        statsRow = root.findViewById(R.id.arenaStatsRow);
        titleView = root.findViewById(R.id.arenaTitle);
        subtitleView = root.findViewById(R.id.arenaSubtitle);
        feedbackRow = root.findViewById(R.id.arenaFeedbackRow);
        countView = root.findViewById(R.id.arenaCount);
        likeButton = root.findViewById(R.id.arenaLike);
        dislikeButton = root.findViewById(R.id.arenaDislike);
        favoriteButton = root.findViewById(R.id.arenaFavorite);
        resultsContainer = root.findViewById(R.id.arenaResults);
        resultsText = root.findViewById(R.id.arenaResultsText);
        pollFooter = root.findViewById(R.id.arenaPollFooter);
        barOne = root.findViewById(R.id.arenaBarOne);
        barTwo = root.findViewById(R.id.arenaBarTwo);
        barThree = root.findViewById(R.id.arenaBarThree);
        summaryView = root.findViewById(R.id.arenaSummary);
        soundOffButton = root.findViewById(R.id.arenaSoundOff);
        soundOnButton = root.findViewById(R.id.arenaSoundOn);
        moreButton = root.findViewById(R.id.engagementMoreButton);

        TextView bookmark = root.findViewById(R.id.arenaBookmark);
        // Falls back to a view with the same id in the activity and may still be null, which is
        // why bind and the wiring below check it.
        toggleButton = bookmark != null ? bookmark : activity.findViewById(R.id.arenaBookmark);
        hintCard = root.findViewById(R.id.arenaHintCard);
        pollSection = root.findViewById(R.id.arenaPoll);
        totalText = root.findViewById(R.id.arenaTotal);
        leftLabelTop = root.findViewById(R.id.arenaLeftTop);
        rightLabelTop = root.findViewById(R.id.arenaRightTop);
        leftLabelBottom = root.findViewById(R.id.arenaLeftBottom);
        rightLabelBottom = root.findViewById(R.id.arenaRightBottom);
        voteUpButton = root.findViewById(R.id.arenaVoteUp);
        voteDownButton = root.findViewById(R.id.arenaVoteDown);
        leftPercent = root.findViewById(R.id.arenaLeftPercent);
        rightPercent = root.findViewById(R.id.arenaRightPercent);

        if (toggleButton != null) {
            toggleButton.setOnClickListener(new ArenaClickListener(this, 3));
        }
        // Scrolling anywhere in root's view tree notifies a listener that holds this holder.
        root.getViewTreeObserver().addOnScrollChangedListener(new ScrollListener(this, 0));
        // The hint card's listener is given owner, not this holder.
        hintCard.setOnClickListener(new TargetClickListener(owner, 0));
        // Each button gets the shared listener with its own code: 0 favorite, 1 sound off, 2 sound
        // on, 3 bookmark, 4 stats row, 5 vote up, 6 vote down, 7 like, and 8 dislike.
        voteUpButton.setOnClickListener(new ArenaClickListener(this, 5));
        voteDownButton.setOnClickListener(new ArenaClickListener(this, 6));

        // Clips the thumbnail panel's content to the shape of its outline.
        root.findViewById(R.id.arenaThumbnailPanel).setClipToOutline(true);
        likeButton.setOnClickListener(new ArenaClickListener(this, 7));
        dislikeButton.setOnClickListener(new ArenaClickListener(this, 8));
        favoriteButton.setOnClickListener(new ArenaClickListener(this, 0));
        soundOffButton.setOnClickListener(new ArenaClickListener(this, 1));
        soundOnButton.setOnClickListener(new ArenaClickListener(this, 2));
        // The more button takes a different listener type, which is given both this holder and
        // owner.
        moreButton.setOnClickListener(new ClickListener2(0, this, owner));
        statsRow.setOnClickListener(new ArenaClickListener(this, 4));
    }
}
