/*
 * One click listener whose action code picks the behavior: show a no-connection message for the
 * debate, open DebateActivity with the debate attached, or build share text and render a share
 * card on a background executor. All state is fixed at construction and read on each click.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.DebateActivity;
import com.example.hmo.bns.models.DailyDebate;

public final class DebateClickListener implements View.OnClickListener  {

    public final int action;
    public final Context context;
    public final DailyDebate debate;
    public DebateClickListener(Context context, DailyDebate debate, int action) {
        this.action = action;// 0 shows a message, 1 opens the debate screen, any other value shares the debate
        this.context = context;
        this.debate = debate;
    }

    @Override
    public final void onClick(View view) {
     int action = this.action;
     Context context = this.context;
     DailyDebate debate = this.debate;
     
     
     switch(action){
         case 0:
             DialogUtil.showDebateMessage(context, debate, context.getString(R.string.no_internet_connexion));
             break;
         case 1:
            int defaultZero = DebateActivity.DEFAULT_ZERO;
            // Any failure to start the activity is swallowed, so the click then does nothing.
            try {
                Intent intent = new Intent(context, DebateActivity.class);
                intent.putExtra("debate", debate);
                context.startActivity(intent);
            } catch (Exception exception) {
            }
             break;
         default:
             // Sharing is skipped when no debate is attached; the other two actions pass the
             // debate on even when it is null.
             if (debate != null) {
                                    int mine = debate.mine;
                                    // A mine value of 1 or 2 counts as voted, and only 1 picks the
                                    // yes label. For mine = 2 the text uses debate_vote_text with
                                    // the no label and the link; for mine = 0 it is the question,
                                    // a space and the link.
                                    boolean myVoted = (mine == 1 || mine == 2);
                                    String ourSide = (mine == 1) ? debate.yesLabel : debate.noLabel;
                                    Context fragment = this.context;
                                    String link = VoteAnimator.getShareLink(fragment, debate);
                                    String string = myVoted
                                            ? fragment.getString(R.string.debate_vote_text, ourSide, link)
                                            : (debate.question + " " + link);
                                    Context appContext = fragment.getApplicationContext();
                                    // The share is logged before the card is rendered, so the
                                    // event is recorded even if rendering later fails.
                                    AnalyticsHelper.logEvent(appContext, "share_card", "kind",
                                            "debate_invite");
                                    CardRenderer cardRenderer = new CardRenderer(appContext, debate, myVoted, ourSide);
                                    String title = fragment.getString(R.string.debate_share_title);
                                    String question = debate.question;
                                    Context shareAppContext = fragment.getApplicationContext();
                                    // Rendering and sharing run on VoteAnimator.executor rather
                                    // than on the click thread, so onClick returns at once.
                                    VoteAnimator.executor.execute(new CardImageTask(
                                            fragment,
                                            cardRenderer,
                                            1350,
                                            null,
                                            shareAppContext,
                                            "debate",
                                            title,
                                            question,
                                            string));
                                }
             break;
     }
    }
}
