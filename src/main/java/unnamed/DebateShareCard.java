/*
 * Builds and shares an image card for a daily debate, used as a bitmap callback. The constructor
 * captures everything the card needs, and the card is built only when onComplete receives the logo
 * bitmap. onComplete inflates the card layout and fills it with the app name, the app icon, the
 * question and either vote results or the plain options. It then shares the view as an image, and
 * any exception while building falls back to a text share.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.DailyDebate;

/**
 * Share card for a daily debate: fills the card layout with the loaded logo, question and vote
 * options, then shares it as an image, falling back to a text share on failure.
 */
public final class DebateShareCard implements BitmapCallback2 {

    /**
     * Context used to inflate the layout, read strings and the app icon, and start the share.
     */
    public final Context context;

    public final String fallbackText;

    public final DailyDebate debate;

    public final String shareTitle;

    public final String subtitle;

    public final String userName;

    /**
     * Chooses the card variant: true shows vote percentages and the user's pick; false shows only
     * the two option labels.
     */
    public final boolean showVotes;

    public DebateShareCard(Context context, DailyDebate debate, boolean showVotes, String userName, String shareTitle, String fallbackText, String subtitle) {
        this.context = context;
        this.debate = debate;
        this.showVotes = showVotes;
        this.userName = userName;
        this.shareTitle = shareTitle;
        this.fallbackText = fallbackText;
        this.subtitle = subtitle;
    }

    @Override
    public final void onComplete(Object bitmapObject) {
        // The fields are copied into locals once, so the rest of the callback reads only these.
        Context context = this.context;
        DailyDebate debate = this.debate;
        boolean showVotes = this.showVotes;
        String userName = this.userName;
        String shareTitle = this.shareTitle;
        String fallbackText = this.fallbackText;
        String subtitle = this.subtitle;
        // The callback hands over an untyped object; a null bitmap is allowed and handled below.
        Bitmap bitmap = (Bitmap) bitmapObject;
        try {
            View view = DialogUtil.inflate(context, R.layout.share_card_debate);
            // Without a logo the glow behind it is hidden (8 is View.GONE), so no empty halo
            // shows.
            if (bitmap != null) {
                ((ImageView) view.findViewById(R.id.share_logo)).setImageBitmap(bitmap);
            } else {
                view.findViewById(R.id.share_logo_glow).setVisibility(8);
            }
            ((TextView) view.findViewById(R.id.share_title)).setText(DialogUtil.getAppName(context));
            // A failure to load the app icon is swallowed so the rest of the card is still built
            // and shared.
            try {
                ((ImageView) view.findViewById(R.id.share_app_icon)).setImageDrawable(context.getPackageManager().getApplicationIcon(context.getPackageName()));
            } catch (Exception ignored) {
            }
            ((TextView) view.findViewById(R.id.share_subtitle)).setText(subtitle);
            ((TextView) view.findViewById(R.id.share_question)).setText(debate.question);
            // When votes are shown, the not-voted block is hidden and the votes section is made
            // visible (0 is View.VISIBLE).
            if (showVotes) {
                view.findViewById(R.id.share_not_voted).setVisibility(8);
                view.findViewById(R.id.share_votes_section).setVisibility(0);
                View optionA = view.findViewById(R.id.share_opt_a);
                View optionB = view.findViewById(R.id.share_opt_b);
                // mine == 1 marks option A as the user's choice and mine == 2 marks option B; any
                // other value highlights neither. Each option gets its own progress drawable.
                DebateViewHolder.bindOption(optionA, debate.yesLabel, debate.getPercentage(debate.yes), debate.mine == 1, R.drawable.share_progress_bg);
                DebateViewHolder.bindOption(optionB, debate.noLabel, debate.getPercentage(debate.no), debate.mine == 2, R.drawable.share_progress_bg_secondary);
                ((TextView) view.findViewById(R.id.share_vote_confirm)).setText(context.getString(R.string.share_voted_confirmation, userName) + "");
                // The bars are animated after both options are bound, so the animation starts from
                // the bound percentages.
                VoteAnimator.animateBars(optionA, optionB);
            } else {
                ((TextView) view.findViewById(R.id.share_not_voted_opt_a)).setText(debate.yesLabel);
                ((TextView) view.findViewById(R.id.share_not_voted_opt_b)).setText(debate.noLabel);
            }
            ((TextView) view.findViewById(R.id.share_name)).setText(context.getString(R.string.share_card_name, DialogUtil.getAppName(context)));
            ((TextView) view.findViewById(R.id.share_cta)).setText(context.getString(R.string.share_card_cta) + "  \u00b7  newsapp.example");
            // The question goes along as share text beside the image, and the fallback text is
            // passed on for the helper's own use.
            DialogUtil.shareViewAsImage(context, view, shareTitle, debate.question, fallbackText);
        } catch (Exception failure) {
            // Any exception from inflating or binding ends here, so the user still gets a text
            // share with the same title and question.
            DialogUtil.shareAsText(context, shareTitle, debate.question, fallbackText);
        }
    }
}
