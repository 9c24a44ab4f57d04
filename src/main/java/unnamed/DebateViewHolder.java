/*
 * Shows a daily debate in a feed row and sends the user's vote. The constructor looks up each
 * child view once. bind fills the views from the News item's DailyDebate and wires the clicks,
 * bindOption sizes one result bar, and castVote sends a vote through DebateVoteTask, with
 * FeedResultListener taking the outcome. The static voteInFlight flag allows only one pending vote
 * across all rows.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.DailyDebate;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.util.BackgroundTasks;

/**
 * Binds Daily Debate cards in the feed: a yes/no question with vote buttons,
 * and percentage results once the user has voted.
 */
public final class DebateViewHolder extends RecyclerView.ViewHolder {

    /**
     * castVote sets this flag and nothing in this class clears it. Until it is cleared, every
     * castVote call returns early.
     */
    public static boolean voteInFlight;
    public final TextView questionView;
    public final TextView yesLabelView;
    public final TextView noLabelView;
    public final TextView totalVotesView;
    public final TextView voteButton;
    public final TextView footerView;
    public final View optionsContainer;
    public final View resultsContainer;
    public final View yesOptionView;
    public final View winnerOverlayView;
    public final View shareView;

    public DebateViewHolder(View row) {
        super(row);
        questionView = row.findViewById(R.id.text_debate_question);
        yesLabelView = row.findViewById(R.id.text_debate_option_yes);
        noLabelView = row.findViewById(R.id.text_debate_option_no);
        totalVotesView = row.findViewById(R.id.text_debate_votes);
        voteButton = row.findViewById(R.id.button_debate_vote);
        footerView = row.findViewById(R.id.button_debate_footer);
        optionsContainer = row.findViewById(R.id.container_debate_options);
        resultsContainer = row.findViewById(R.id.container_debate_results);
        yesOptionView = row.findViewById(R.id.spacer_debate_yes);
        winnerOverlayView = row.findViewById(R.id.spacer_debate_no);
        shareView = row.findViewById(R.id.button_debate_share);
        // Contents of both result views are clipped to each view's outline shape.
        yesOptionView.setClipToOutline(true);
        winnerOverlayView.setClipToOutline(true);
    }

    public static void bind(NewsFeedAdapter adapter, RecyclerView.ViewHolder holder, News source) {
        final DebateViewHolder debateHolder = (DebateViewHolder) holder;
        DailyDebate debate = source.getDailyDebate();
        View root = debateHolder.itemView;
        // The local names cross over: noBar and noTv carry the yes option, and yesBar and yesTv
        // carry the no option, matching the labels set below.
        View yesBar = debateHolder.winnerOverlayView;
        View noBar = debateHolder.yesOptionView;
        TextView yesTv = debateHolder.noLabelView;
        TextView noTv = debateHolder.yesLabelView;
        TextView questionTv = debateHolder.questionView;
        TextView footBtn = debateHolder.voteButton;
        Context ctx = root.getContext();

        // This returns before any view is touched, so a recycled row with no debate keeps whatever
        // its previous binding showed.
        if (debate == null) return;

        questionTv.setText(debate.question);
        noTv.setText(debate.yesLabel);
        yesTv.setText(debate.noLabel);

        // mine is 0 before voting. The checkmarks below treat 1 as the yes choice and 2 as the no
        // choice.
        final boolean hasVoted = debate.mine != 0;
        debateHolder.optionsContainer.setVisibility(hasVoted ? View.GONE : View.VISIBLE);
        debateHolder.resultsContainer.setVisibility(hasVoted ? View.VISIBLE : View.GONE);

        if (hasVoted) {
            bindOption(noBar, debate.yesLabel, debate.getPercentage(debate.yes), debate.mine == 1,
                    R.drawable.bns_voteyes);
            bindOption(yesBar, debate.noLabel, debate.getPercentage(debate.no), debate.mine == 2,
                    R.drawable.bns_voteno);
            TextView fv = debateHolder.totalVotesView;
            Resources res = ctx.getResources();
            int total = debate.total;
            // The plural form is chosen from the raw total, while the number shown is
            // LocaleUtils2's formatting of it, followed by a middle dot and the closing note.
            fv.setText(res.getQuantityString(R.plurals.debate_total_votes, total, LocaleUtils2.formatCount(total)) + " · " + ctx.getString(R.string.debate_footer_closes));
            noBar.setOnClickListener(new DebateVoteClickListener(adapter, debateHolder, source, 0));
            yesBar.setOnClickListener(new DebateVoteClickListener(adapter, debateHolder, source, 1));
        }

        debateHolder.shareView.setOnClickListener(new DebateClickListener(ctx, debate, 2));
        VoteAnimator.bindVoteState(root.findViewById(R.id.container_debate_content),
                ctx, debate, hasVoted && !debate.closed);
        noTv.setOnClickListener(new DebateVoteClickListener(adapter, debateHolder, source, 2));
        yesTv.setOnClickListener(new DebateVoteClickListener(adapter, debateHolder, source, 3));

        // The footer button, the question text and the whole row share one DebateClickListener, so
        // a tap on any of them does the same thing.
        footBtn.setVisibility(View.VISIBLE);
        footBtn.setText(ctx.getString(R.string.debate_button_open));
        footBtn.setTextColor(ctx.getColor(R.color.white));
        footBtn.setTypeface(footBtn.getTypeface(), Typeface.BOLD);
        DebateClickListener onClick = new DebateClickListener(ctx, debate, 1);
        footBtn.setOnClickListener(onClick);
        questionTv.setOnClickListener(onClick);
        root.setOnClickListener(onClick);
        View debateFooterBtn = debateHolder.footerView;
        if (debateFooterBtn != null) debateFooterBtn.setOnClickListener(new NavigationClickListener2(ctx, 0));
    }

    /**
     * Splits the row's width by layout weight: the bar gets pct and the spacer gets 100 - pct. The
     * bar has a floor of 0.5, so a 0% result still shows a sliver. For example, pct 30 gives
     * weights 30 and 70, and pct 0 gives 0.5 and 100. requestLayout is needed because changing a
     * weight in LayoutParams does not trigger a new layout by itself.
     */
    public static void bindOption(View root, String label, int pct, boolean voted, int barDrawable) {
        ((TextView) root.findViewById(R.id.spacer_news_bar)).setText(voted ? label + "  ✓" : label);
        ((TextView) root.findViewById(R.id.spacer_news_reaction_label)).setText(pct + "%");
        View bar = root.findViewById(R.id.spacer_news_reaction_stack);
        bar.setBackgroundResource(barDrawable);
        ((LinearLayout.LayoutParams) bar.getLayoutParams()).weight = Math.max(pct, 0.5f);
        ((LinearLayout.LayoutParams) root.findViewById(R.id.spacer_news_share)
                .getLayoutParams()).weight = 100 - pct;
        bar.requestLayout();
    }

    /**
     * The call is ignored when there is no debate, when the user picks their current choice again,
     * or while another vote is pending. Otherwise it blocks further votes and runs the vote task
     * and result listener through BackgroundTasks.runInSerial.
     */
    public static void castVote(NewsFeedAdapter adapter, DebateViewHolder holder, News source, int vote) {
        Context ctx = holder.itemView.getContext();
        DailyDebate debate = source.getDailyDebate();
        if (debate == null || debate.mine == vote || voteInFlight) return;
        ViewHelper.performFeedback(holder.itemView, 4);
        voteInFlight = true;
        Context appCtx = ctx.getApplicationContext();
        int debateId = debate.id;
        BackgroundTasks.runInSerial(
                new DebateVoteTask(appCtx, debateId, vote, 0),
                new FeedResultListener(appCtx, source, holder, adapter, 2));
    }
}
