package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;

/**
 * The article menu's notification row: closes the menu and turns the update notifications of this
 * story on, or off when they were on when the menu opened.
 */
public final class ReportListener implements View.OnClickListener {
    public final Dialog dialog;
    public final boolean subscribed;
    public final News news;
    public final Activity activity;

    public ReportListener(Dialog dialog, boolean subscribed, News news, Activity activity) {
        this.dialog = dialog;
        this.subscribed = subscribed;
        this.news = news;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.dialog.dismiss();
        } catch (Exception ignored) {
        }
        if (this.subscribed) {
            AppDatabase.deleteNewsNotification(this.news);
            LocaleUtils2.showToast(this.activity, this.activity.getString(R.string.story_updates_off));
        } else {
            AppDatabase.insertNewsNotification(this.news);
            LocaleUtils2.showToast(this.activity, this.activity.getString(R.string.story_updates_on));
        }
    }
}
