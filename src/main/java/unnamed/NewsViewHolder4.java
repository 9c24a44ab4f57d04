/*
 * Shows a feed row built around a news item's linked stance story: its title, an optional image, a
 * source line, a yes/no poll and a vote count. The constructor looks up the row's views once. bind
 * fills them from a News and attaches click listeners. submitVote sends a chosen answer to a
 * background task. A static flag shared by every holder stops a new vote from starting once one
 * has been submitted.
 */
package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.util.BackgroundTasks;
import com.example.hmo.bns.util.SuperFeedUtils;

public final class NewsViewHolder4 extends RecyclerView.ViewHolder {
    /**
     * Static, so it spans all rows: while it is set, submitVote ignores taps in any holder.
     */
    public static boolean voteInProgress;
    public final View bodyContainer;
    public final TextView voteCountText;
    public final ImageView imageView;
    public final TextView moreText;
    public final TextView dislikeButton;
    public final TextView likeButton;
    public final View noOption;
    public final View resultGroup;
    public final TextView sourceText;
    public final TextView title;
    public final View voteGroup;
    public final View yesOption;

    public NewsViewHolder4(View view) {
        super(view);
        this.bodyContainer = view.findViewById(R.id.body_container);
        this.imageView = (ImageView) view.findViewById(R.id.gallery_bookmark);
        this.title = (TextView) view.findViewById(R.id.body);
        this.sourceText = (TextView) view.findViewById(R.id.notification_badge);
        this.voteGroup = view.findViewById(R.id.single_progress);
        this.likeButton = (TextView) view.findViewById(R.id.option_no);
        this.dislikeButton = (TextView) view.findViewById(R.id.gallery_title);
        this.resultGroup = view.findViewById(R.id.body_idvwea);
        this.yesOption = view.findViewById(R.id.gallery_badge);
        this.noOption = view.findViewById(R.id.gallery_status);
        this.voteCountText = (TextView) view.findViewById(R.id.timestamp);
        this.moreText = (TextView) view.findViewById(R.id.group_divider);
        // Clips both option views to their outline.
        this.yesOption.setClipToOutline(true);
        this.noOption.setClipToOutline(true);
    }

    public static void bind(NewsFeedAdapter newsFeedAdapter, RecyclerView.ViewHolder baseViewHolder, News news) {
        NewsViewHolder4 newsViewHolder4 = (NewsViewHolder4) baseViewHolder;
        View view = newsViewHolder4.itemView;
        TextView textView = newsViewHolder4.voteCountText;
        View view2 = newsViewHolder4.noOption;
        View view3 = newsViewHolder4.yesOption;
        TextView textView2 = newsViewHolder4.sourceText;
        ImageView imageView = newsViewHolder4.imageView;
        Context context = view.getContext();
        News stanceNews = news.getStanceNews();
        // Without stance news nothing is touched, so a recycled holder keeps the text, image and
        // listeners from its previous bind.
        if (stanceNews != null) {
            int news_id = stanceNews.getId();
            view.setTag(R.id.image_comment_separator, Integer.valueOf(news_id));
            SuperFeedUtils.markStep(context, 19);
            newsViewHolder4.title.setText(stanceNews.getTitle());
            String image = stanceNews.getImage();
            // The image is shown only for a non-blank URL when LocaleUtils2.shouldLoadImages
            // allows it; every other case hides it.
            if (image != null && !image.trim().isEmpty() && LocaleUtils2.shouldLoadImages(context)) {
                imageView.setVisibility(View.VISIBLE);
                // An exception thrown while starting the Glide load is swallowed, so the rest of
                // the row still binds.
                try {
                    ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).load(image).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).centerCrop()).into(imageView);
                } catch (Exception unused) {
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
            newsViewHolder4.bodyContainer.setOnClickListener(new FeedItemClickListener(newsFeedAdapter, stanceNews, 5));
            textView2.setText(context.getString(R.string.stance_news_source, news.getStanceClaim()));
            int stanceAgree = news.getStanceAgree();
            // This holds agree plus disagree, and total adds unsure to it: 3 agree, 2 disagree and
            // 1 unsure give 6.
            int stanceDisagree = news.getStanceDisagree() + stanceAgree;
            int total = stanceDisagree + news.getStanceUnsure();
            // A nonzero stanceMine means the user has voted; below, 1 marks the yes option as
            // chosen and 2 marks the no option.
            boolean voted = news.getStanceMine() != 0;
            // voting options before a vote, results afterwards
            newsViewHolder4.voteGroup.setVisibility(voted ? 8 : 0);
            newsViewHolder4.resultGroup.setVisibility(voted ? 0 : 8);
            if (voted) {
                // This is the yes share in whole percent of agree plus disagree, with unsure left
                // out; max(1, ...) avoids dividing by zero. 3 agree and 1 disagree give 75 yes and
                // 25 no, and no votes give 0 yes and 100 no.
                int math = Math.round((((float) news.getStanceAgree()) * 100.0f) / ((float) Math.max(1, news.getStanceAgree() + news.getStanceDisagree())));
                DebateViewHolder.bindOption(view3, context.getString(R.string.stance_yes), math, news.getStanceMine() == 1, R.drawable.bg_btn_debate_yes);
                DebateViewHolder.bindOption(view2, context.getString(R.string.stance_no), 100 - math, news.getStanceMine() == 2, R.drawable.bg_btn_debate_no);
                // The option views get listeners only in results mode, passing 0 for yes and 1 for
                // no; the two buttons below pass 2 and 3.
                view3.setOnClickListener(new NewsClickListener(newsFeedAdapter, newsViewHolder4, news, 0));
                view2.setOnClickListener(new NewsClickListener(newsFeedAdapter, newsViewHolder4, news, 1));
            }
            // With at least one vote, the plural string uses total both as the quantity and as the
            // formatted count; with none, a fixed no-votes string is shown.
            textView.setText(total > 0 ? context.getResources().getQuantityString(R.plurals.stance_vote_result, total, LocaleUtils2.formatCount(Integer.valueOf(total))) : context.getString(R.string.stance_no_vote_result));
            newsViewHolder4.likeButton.setOnClickListener(new NewsClickListener(newsFeedAdapter, newsViewHolder4, news, 2));
            newsViewHolder4.dislikeButton.setOnClickListener(new NewsClickListener(newsFeedAdapter, newsViewHolder4, news, 3));
            // One listener instance handles taps on the whole row and on the source, count and
            // more text.
            FollowClickListener handler = new FollowClickListener(context, stanceNews, news, 12);
            view.setOnClickListener(handler);
            textView2.setOnClickListener(handler);
            textView.setOnClickListener(handler);
            newsViewHolder4.moreText.setOnClickListener(handler);
        }
    }

    public static void submitVote(NewsFeedAdapter newsFeedAdapter, NewsViewHolder4 newsViewHolder4, News news, int i) {
        News stanceNews = news.getStanceNews();
        // A vote needs stance news, no vote already submitted, and a choice different from the
        // user's current stance; picking the same answer again does nothing.
        if (stanceNews != null && !voteInProgress && news.getStanceMine() != i) {
            Context applicationContext = newsViewHolder4.itemView.getContext().getApplicationContext();
            ViewHelper.applyVisibility(newsViewHolder4.itemView, 4);
            // The flag is set before the task is queued, so a second tap in any row is rejected at
            // the check above.
            voteInProgress = true;
            int news_id = stanceNews.getId();
            // StanceVoteCallback receives the application context, the news, the choice, the story
            // id, this holder and the adapter.
            BackgroundTasks.runInSerial(new DebateVoteTask(applicationContext, news_id, i, 4), new StanceVoteCallback(applicationContext, news, i, news_id, newsViewHolder4, newsFeedAdapter));
        }
    }
}
