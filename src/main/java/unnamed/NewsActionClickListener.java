/*
 * Click handler for a news item's action dialog, with three behaviours chosen by kind. Each kind
 * first dismisses the dialog and ignores any failure there. Kind 0 tracks a fewer-like-this signal
 * for the article, flushes the queue, logs it and shows a confirmation. Kind 1 works out a town
 * for the article and hands a share card image task to VoteAnimator's executor. Any other kind
 * shares the text, or the title and link, as plain text.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.util.NewsTownResolver;
import com.example.hmo.bns.util.SuperFeedUtils;

public final class NewsActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public final Activity activity;
    public final News news;

    public final String text;

    public NewsActionClickListener(Dialog dialog, Activity activity, News news, String str, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
        this.news = news;
        this.text = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        String str = this.text;
        News news = this.news;
        Activity activity = this.activity;
        Dialog dialog = this.dialog;
        switch (kind) {
            case 0:
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
                // Tracking, flushing, logging and the message share one try block, so an exception
                // in any step silently skips the steps after it.
                try {
                    SuperFeedUtils.trackEvent(5, news.getId(), 0, activity, null);
                    SuperFeedUtils.flushQueue(activity, true);
                    AnalyticsHelper.logEvent(activity, "article_less", "news_id", news.getId());
                    // A null text shows the generic message. Otherwise the text is placed into the
                    // source-specific message.
                    LocaleUtils2.showMessage(activity, str == null ? activity.getString(R.string.fewer_like_this) : activity.getString(R.string.fewer_from_source_done, str));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 1:
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
                // Without a news item nothing is shared, though the dialog has already been
                // dismissed.
                if (news != null) {
                    Context applicationContext = activity.getApplicationContext();
                    String resolveTown = NewsTownResolver.resolveTown(news);
                    // fall back to the tab's town, then the local city, then the super place
                    if (resolveTown == null) {
                        try {
                            // A blank town is turned into an exception, so a blank value and a
                            // failed read of the tab object both reach the same catch.
                            String trim = news.getTabJsonObject().optString("town", "").trim();
                            if (trim.isEmpty()) {
                                throw new Exception("empty");
                            }
                            resolveTown = trim;
                        } catch (Exception ignored) {
                            // The city and super-place fallbacks run only inside this catch, which
                            // means only when the tab gave no usable town.
                            try {
                                City city = news.getLocal();
                                if (city != null && city.getName() != null && !city.getName().trim().isEmpty()) {
                                    resolveTown = city.getName().trim();
                                }
                            } catch (Exception ignoredCity) {
                            }
                            if (resolveTown == null) {
                                resolveTown = news.getSuperPlace().trim();
                            }
                        }
                    }
                    // A null or blank text becomes the title and share link on separate lines, for
                    // example "Title\nlink".
                    if (str == null || str.trim().isEmpty()) {
                        str = news.getTitle() + "\n" + news.getShareUrl(activity);
                    }
                    AnalyticsHelper.logEvent(applicationContext, "share_card", "kind", "status");
                    // The card task is handed to VoteAnimator's executor instead of running in the
                    // click handler.
                    VoteAnimator.executor.execute(new CardImageTask(activity, new CardRenderer(applicationContext, news, resolveTown), 1920, null, activity.getApplicationContext(), "status", activity.getString(R.string.share_via), news.getTitle(), str));
                    return;
                }
                return;
            default:
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
                // Unlike kind 1, only a null text falls back to the title and link here; an empty
                // string is shared as it is.
                VoteAnimator.shareText(activity, activity.getString(R.string.share_chooser_title), news.getTitle(), str == null ? news.getTitle() + "\n" + news.getShareUrl(activity) : str);
                return;
        }
    }
}
