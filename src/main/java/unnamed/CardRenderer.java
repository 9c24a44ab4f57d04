/*
 * Inflates one of two share card layouts, chosen by the constructor that built the renderer: a
 * news status card when a story is set, otherwise a daily debate card. All fields are final. The
 * context passed to inflate supplies the layouts and strings, while inflate never reads
 * appContext.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.DailyDebate;
import com.example.hmo.bns.models.News;

/**
 * Builds a share card for the card renderer: the daily debate card (share_card_debate) with the
 * question and either the results with the side the user took or the two options to pick from;
 * or a news "status" card (share_card_status) with the story's title and its town.
 */
public final class CardRenderer {
    public final Context appContext;
    public final DailyDebate debate;
    public final boolean voted;
    public final String side;
    public final News news;
    public final String town;

    /**
     * Debate form: news and town stay null, and a null news is what sends inflate down the debate
     * branch.
     */
    public CardRenderer(Context appContext, DailyDebate debate, boolean voted, String side) {
        this.appContext = appContext;
        this.debate = debate;
        this.voted = voted;
        this.side = side;
        this.news = null;
        this.town = null;
    }

    /**
     * Status form: debate stays null and voted false, so news must be non-null or inflate would
     * reach the debate branch with no debate.
     */
    public CardRenderer(Context appContext, News news, String town) {
        this.appContext = appContext;
        this.debate = null;
        this.voted = false;
        this.side = null;
        this.news = news;
        this.town = town;
    }

    public final View inflate(Context context) {
        // Only the story decides the layout; the debate fields are not checked here.
        if (this.news != null) {
            View card = LayoutInflater.from(context).inflate(R.layout.share_card_status, null, false);
            ((TextView) card.findViewById(R.id.share_title)).setText(DialogUtil.getAppName(context));
            TextView townView = card.findViewById(R.id.share_town);
            townView.setText(this.town == null ? "" : this.town);
            // A null or empty town hides the town line instead of leaving a blank row. For
            // example, town "" sets the text to "" and the view to GONE.
            townView.setVisibility(this.town == null || this.town.isEmpty() ? View.GONE : View.VISIBLE);
            ((TextView) card.findViewById(R.id.card_text)).setText(this.news.getTitle());
            ((TextView) card.findViewById(R.id.share_cta)).setText(context.getString(R.string.share_card_cta) + "  \u00b7  newsapp.example");
            return card;
        }
        DailyDebate debate = this.debate;
        View view = LayoutInflater.from(context).inflate(R.layout.share_card_debate, null, false);
        // The logo glow is hidden on every debate card.
        view.findViewById(R.id.share_logo_glow).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.share_title)).setText(DialogUtil.getAppName(context));
        ((TextView) view.findViewById(R.id.share_question)).setText(debate.question);
        // After a vote, the card swaps the not-voted block for the results section. Otherwise it
        // only fills the two option labels and leaves visibility as the layout defines it.
        if (this.voted) {
            view.findViewById(R.id.share_not_voted).setVisibility(View.GONE);
            view.findViewById(R.id.share_votes_section).setVisibility(View.VISIBLE);
            // Option A is the yes side and is marked chosen only when mine is 1, option B is the
            // no side and is chosen only when mine is 2, so any other value marks neither. Each
            // bar gets its own background drawable.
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
