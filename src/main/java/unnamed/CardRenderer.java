package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.DailyDebate;

/**
 * Builds the daily debate share card (share_card_debate) for the card renderer: the question,
 * and either the results with the side the user took or the two options to pick from.
 */
public final class CardRenderer {
    public final Context appContext;
    public final DailyDebate debate;
    public final boolean voted;
    public final String side;

    public CardRenderer(Context appContext, DailyDebate debate, boolean voted, String side) {
        this.appContext = appContext;
        this.debate = debate;
        this.voted = voted;
        this.side = side;
    }

    public final View inflate(Context context) {
        DailyDebate debate = this.debate;
        View view = LayoutInflater.from(context).inflate(R.layout.share_card_debate, null, false);
        view.findViewById(R.id.share_logo_glow).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.share_title)).setText(DialogUtil.getAppName(context));
        ((TextView) view.findViewById(R.id.share_question)).setText(debate.question);
        if (this.voted) {
            view.findViewById(R.id.share_not_voted).setVisibility(View.GONE);
            view.findViewById(R.id.share_votes_section).setVisibility(View.VISIBLE);
            DebateViewHolder.bindOption(view.findViewById(R.id.share_opt_a), debate.yesLabel, debate.getPercentage(debate.yes), debate.mine == 1, R.drawable.share_progress_bg);
            DebateViewHolder.bindOption(view.findViewById(R.id.share_opt_b), debate.noLabel, debate.getPercentage(debate.no), debate.mine == 2, R.drawable.share_progress_bg_secondary);
            ((TextView) view.findViewById(R.id.share_vote_confirm)).setText(this.side);
        } else {
            ((TextView) view.findViewById(R.id.share_not_voted_opt_a)).setText(debate.yesLabel);
            ((TextView) view.findViewById(R.id.share_not_voted_opt_b)).setText(debate.noLabel);
        }
        ((TextView) view.findViewById(R.id.share_name)).setText(context.getString(R.string.share_card_name, DialogUtil.getAppName(context)));
        ((TextView) view.findViewById(R.id.share_cta)).setText(context.getString(R.string.share_card_cta) + "  \u00b7  newsapp.example");
        return view;
    }
}
