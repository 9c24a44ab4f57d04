/*
 * Click handler for an article menu dialog that dismisses the dialog, then toggles the article's
 * saved state. An already saved article is deleted by id; otherwise it is saved and the owning
 * reading activity records action 7 for its current news item.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.models.News;

public final class NewsDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final boolean isSaved;
    public final Activity activity;
    public final News news;
    public final ArticleMenuActions actionHandler;

    public NewsDialogClickListener(Dialog dialog, boolean isSaved, Activity activity, News news, ArticleMenuActions actionHandler) {
        this.dialog = dialog;
        this.isSaved = isSaved;
        this.activity = activity;
        this.news = news;
        this.actionHandler = actionHandler;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        ArticleMenuActions actionHandler = this.actionHandler;
        try {
            // A failure while dismissing is ignored so that saving or unsaving still runs.
            dialog.dismiss();
        } catch (Exception e) {}
        boolean saved = this.isSaved;
        Context context = this.activity;
        News news = this.news;
        // Any exception here is swallowed, including a ClassCastException when the handler's owner
        // is not a ReadNewsActivity; the save and its toast may already have happened by then.
        try {
            if (saved) {
                News.deleteSavedNews(context, news.getId());
                LocaleUtils2.showToast(context, context.getString(R.string.news_unsaved));
            } else {
                News.saveNews(context, news);
                LocaleUtils2.showToast(context, context.getString(R.string.news_saved));
                NewsVideoActivity owner = (ReadNewsActivity) actionHandler.owner;
                owner.recordNewsAction(owner.news, 7);
            }
        } catch (Exception e) {
        }
    }
}
