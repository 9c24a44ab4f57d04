/*
 * Handles one button of a news options dialog, picked by the action code fixed at construction,
 * and dismisses the dialog first in every branch. Code 0 shows a confirmation and sends a removal
 * report. Codes 1 and 2 pass FALSE to Source.updateSource or Topic.followTopic, log an
 * article_block event and finish the activity. Any other code opens a popup that asks for a report
 * reason.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.pops.Pop_ReportnewsReason;

public final class NewsActionListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final News news;
    public final int action;

    /**
     * This constructor sets action to 0, so its listener always runs the report branch.
     */
    public NewsActionListener(Dialog dialog, Activity activity, News news) {
        this.action = 0;
        this.dialog = dialog;
        this.activity = activity;
        this.news = news;
    }

    public NewsActionListener(Dialog dialog, News news, Activity activity, int i) {
        this.action = i;
        this.dialog = dialog;
        this.news = news;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Activity activity = this.activity;
        News news = this.news;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                try {
                    // Dismiss has its own try, so a failure there does not block the action that
                    // follows.
                    dialog.dismiss();
                } catch (Exception e) {
                }
                try {
                    // The confirmation shows before the report thread starts; if any step in this
                    // block throws, the remaining steps are skipped without notice.
                    LocaleUtils2.showMessage(activity, activity.getString(R.string.report_sent));
                    boolean cacheEnabled = AreclipseApi.cacheEnabled;
                    if (news != null) {
                        new PostReportThread(activity, news, "remove Content").start();
                    }
                    // Runs right after starting the thread, without waiting for it, and records
                    // the article id locally with code 4.
                    AppDatabase.insertReportedContent(news.getId(), 4);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                try {
                    Source.updateSource(activity, news.getSource(), Boolean.FALSE);
                    AnalyticsHelper.logEvent(activity, "article_block", "what", "source");
                } catch (Exception e) {
                }
                // finish sits outside the try, so the activity closes even when the update or the
                // logging fails.
                activity.finish();
                return;
            case 2:
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                try {
                    Topic.followTopic(activity, news.getTopic(), Boolean.FALSE);
                    AnalyticsHelper.logEvent(activity, "article_block", "what", "topic");
                } catch (Exception e) {
                }
                activity.finish();
                return;
            default:
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                try {
                    Pop_ReportnewsReason pop_ReportnewsReason = new Pop_ReportnewsReason();
                    pop_ReportnewsReason.news = news;
                    // When the activity is already finishing, nothing is shown, and the click ends
                    // with only the dialog dismissed.
                    if (!activity.isFinishing()) {
                        pop_ReportnewsReason.show(activity.getFragmentManager(), "");
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
