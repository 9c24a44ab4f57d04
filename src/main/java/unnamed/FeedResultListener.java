/*
 * Takes the asynchronous result of one of two jobs, chosen by kind, and reads the four constructor
 * objects differently for each. For kind 2 the result is the updated DailyDebate from a feed vote.
 * On success it is stored on the news item, replaces the dashboard's featured debate when the ids
 * match, and redraws the row. For any other kind the result is a source logo bitmap, which is
 * placed in a share-preview view with the title, source and app link before sharing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.DailyDebate;
import com.example.hmo.bns.models.News;

import okhttp3.OkHttpClient;

/**
 * The app's half of DispatchingListener: kind 2 takes a feed debate vote's result (the updated
 * debate) into its row; any other kind builds the share preview once the source logo is loaded.
 */
public final class FeedResultListener implements BitmapCallback2 {
    public final Object extra;
    public final Object primary;
    public final int kind;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Kind 2 passes Context, News, DebateViewHolder and NewsFeedAdapter in that order. Other kinds
     * pass Context, News, the share link and the share title.
     */
    public FeedResultListener(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.extra = obj4;
    }

    @Override // unnamed.BitmapCallback2
    public void onComplete(Object bitmap) {
        int i = this.kind;
        Object obj = this.extra;
        Object obj2 = this.tertiary;
        Object obj3 = this.secondary;
        Object obj4 = this.primary;
        switch (i) {
            case 2:
                Context context = (Context) obj4;
                News newsItem = (News) obj3;
                DebateViewHolder holder = (DebateViewHolder) obj2;
                NewsFeedAdapter adapter = (NewsFeedAdapter) obj;
                DailyDebate result = (DailyDebate) bitmap;
                // The in-flight flag is cleared before the result is checked, so a failed vote
                // also lets the next vote start.
                DebateViewHolder.voteInFlight = false;
                if (result == null) {
                    String message = context.getString(R.string.could_not_post_comment);
                    OkHttpClient httpClient = LocaleUtils2.httpClient;
                    Toaster.show(context, message, false, null, null);
                } else {
                    newsItem.setDailyDebate(result);
                    // The featured debate is replaced only when it has the same id, so the
                    // dashboard and this row keep the same result.
                    DailyDebate featured = DashboardActivity.dailyDebate;
                    if (featured != null && featured.id == result.id) {
                        DashboardActivity.dailyDebate = result;
                    }
                    // -1 means the holder is no longer bound to a position; the model is still
                    // updated, but no row is redrawn.
                    int pos = holder.getAdapterPosition();
                    if (pos != -1) {
                        adapter.notifyItemChanged(pos);
                    }
                }
                return;
            default:
                String shareLink = (String) obj2;
                String shareTitle = (String) obj;
                Bitmap logoBitmap = (Bitmap) bitmap;
                Context context2 = (Context) obj4;
                try {
                    View view = DialogUtil.inflate(context2, R.layout.dialog_share_preview);
                    DialogUtil.prepareView(context2, view);
                    News news = (News) obj3;
                    if (news.isBreaking()) {
                        String label = context2.getString(R.string.breaking_news);
                        TextView badge = (TextView) view.findViewById(R.id.tvShareBreakingBadge);
                        badge.setText(label);
                        badge.setVisibility(View.VISIBLE);
                    }
                    // A null logo leaves the layout's own image in place.
                    if (logoBitmap != null) {
                        ((ImageView) view.findViewById(R.id.ivShareLogo)).setImageBitmap(logoBitmap);
                    }
                    // A missing source throws here, and this inner catch keeps the source line
                    // hidden instead of dropping to the text share.
                    try {
                        String source = news.getSource().getName();
                        if (source != null && !source.trim().isEmpty()) {
                            TextView sourceView = (TextView) view.findViewById(R.id.tvShareSource);
                            sourceView.setText(source.trim());
                            sourceView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ignored) {
                    }
                    ((TextView) view.findViewById(R.id.tvSharePreviewTitle)).setText(news.getTitle());
                    ((TextView) view.findViewById(R.id.tvShareAppUrl)).setText(context2.getString(R.string.share_app_url_formatted, DialogUtil.appLink(context2)));
                    DialogUtil.shareWithPreview(context2, view, shareLink, news.getTitle(), shareTitle);
                } catch (Exception e) {
                    // Any failure while building the preview falls back to a plain text share with
                    // the same link, title and share title.
                    DialogUtil.shareText(context2, shareLink, ((News) obj3).getTitle(), shareTitle);
                }
                return;
        }
    }
}
