/*
 * Wraps a news item's action bar: four tap targets with count labels for likes, dislikes, comments
 * and shares, plus two image buttons. from() locates the bar inside a larger view, and bindNews
 * fills the counts, accessibility descriptions and click listeners from a News object, or hides
 * the bar when there is nothing valid to show. The static helpers turn a count into a label or a
 * content description for bindNews and setDescriptions.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;

import java.util.ArrayList;

public final class NewsActionsHolder {
    public final View root;
    public final View firstTarget;
    public final View secondTarget;
    public final View thirdTarget;
    public final View fourthTarget;
    public final ImageButton primaryButton;
    public final ImageButton secondaryButton;
    public final TextView firstCount;
    public final TextView secondCount;
    public final TextView thirdCount;
    public final TextView fourthCount;

    /**
     * Looks up every child view once; an id missing from the layout leaves that field null, which
     * setCountText skips and setDescriptions swallows, but the listener setup in bindNews would
     * throw on.
     */
    public NewsActionsHolder(View view) {
        this.root = view;
        this.firstTarget = view.findViewById(R.id.first_target);
        this.secondTarget = view.findViewById(R.id.second_target);
        this.thirdTarget = view.findViewById(R.id.third_target);
        this.fourthTarget = view.findViewById(R.id.fourth_target);
        this.primaryButton = (ImageButton)view.findViewById(R.id.primary_button_2);
        this.secondaryButton = (ImageButton)view.findViewById(R.id.secondary_button_2);
        this.firstCount = (TextView)view.findViewById(R.id.first_count);
        this.secondCount = (TextView)view.findViewById(R.id.second_count);
        this.thirdCount = (TextView)view.findViewById(R.id.third_count);
        this.fourthCount = (TextView)view.findViewById(R.id.fourth_count);
    }

    /**
     * Builds a NewsFeedAdapter over a fresh empty list, passing 0 and null for its other
     * arguments.
     */
    public static NewsFeedAdapter createAdapter(Context context) {
        return new NewsFeedAdapter(context, new ArrayList(), 0, null);
    }

    public static void setCountText(TextView textView, int n) {
        if (textView == null) {
            return;
        }
        // Non-positive counts clear the text and hide the label rather than showing 0; positive
        // ones are formatted by LocaleUtils2 and shown.
        if (n > 0) {
            textView.setText((CharSequence)LocaleUtils2.formatCount(n));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setText((CharSequence)"");
            textView.setVisibility(View.GONE);
        }
    }

    public static void setDescriptionWithCount(View view, String label, int n) {
        // Appends a space and the formatted count only when positive: with label L and n = 3 the
        // description is L, a space, then the formatted 3; with n = 0 it is just L.
        String description = n > 0 ? DialogUtils2.startBuilder(label, " ").append(LocaleUtils2.formatCount(n)).toString() : label;
        view.setContentDescription((CharSequence)description);
    }

    public final void setDescriptions(News news) {
        // Any failure here, such as a missing resource or a null target, is swallowed so
        // description setup cannot stop the binding.
        try {
            Context context = this.root.getContext();
            String likesLabel = context.getString(R.string.likes_label);
            NewsActionsHolder.setDescriptionWithCount(this.firstTarget, likesLabel, news.getLikes());
            String dislikesLabel = context.getString(R.string.dislikes_label);
            NewsActionsHolder.setDescriptionWithCount(this.secondTarget, dislikesLabel, news.getDislikes());
            String commentsLabel = context.getString(R.string.comments_label);
            NewsActionsHolder.setDescriptionWithCount(this.thirdTarget, commentsLabel, news.getTtComments());
            String sharesLabel = context.getString(R.string.shares_label);
            NewsActionsHolder.setDescriptionWithCount(this.fourthTarget, sharesLabel, news.getTtPartages());
            return;
        }
        catch (Exception exception) {
            return;
        }
    }

    public static NewsActionsHolder from(View view) {
        View view2 = view == null ? null : view.findViewById(R.id.news_actions_bar);
        if (view2 != null) {
            return new NewsActionsHolder(view2);
        }
        return null;
    }

    public final void bindNews(NewsFeedAdapter newsFeedAdapter, News news) {
        // A null adapter or news, or a news id of 0 or below, hides the whole bar instead of
        // binding it.
        if (newsFeedAdapter != null && news != null && news.getId() > 0) {
            this.root.setVisibility(View.VISIBLE);
            // Button state failures are ignored so the counts, descriptions and listeners below
            // still get bound.
            try {
                NewsFeedAdapter.updateLikeButtons(news, this.primaryButton, this.secondaryButton);
            }
            catch (Exception exception) {
            }
            NewsActionsHolder.setCountText(this.firstCount, news.getLikes());
            NewsActionsHolder.setCountText(this.secondCount, news.getDislikes());
            NewsActionsHolder.setCountText(this.thirdCount, news.getTtComments());
            NewsActionsHolder.setCountText(this.fourthCount, news.getTtPartages());
            this.setDescriptions(news);
            // Listeners are replaced on each bind, so a recycled bar acts on the news it was last
            // bound to.
            this.firstTarget.setOnClickListener(new NewsActionClick(this, newsFeedAdapter, news, 0));
            this.secondTarget.setOnClickListener(new NewsActionClick(this, newsFeedAdapter, news, 1));
            this.thirdTarget.setOnClickListener((View.OnClickListener)new NewsCardClickListener(newsFeedAdapter, news, 11));
            this.fourthTarget.setOnClickListener(new NewsActionClick(this, newsFeedAdapter, news, 2));
            return;
        }
        this.root.setVisibility(View.GONE);
    }
}
