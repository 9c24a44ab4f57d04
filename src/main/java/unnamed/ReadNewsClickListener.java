/*
 * Click listener for the article-reading screen. Its behavior is chosen by an integer action code
 * fixed at construction. Code 0 opens the text size dialog, codes 2 and 3 forward the click to the
 * follow and unfollow views, and code 1 builds and shows the article options dialog. Any other
 * code gives feedback on the view and runs the activity's default action. In the options dialog,
 * each row gets a helper listener, and the labels and icons reflect whether the article is saved
 * and whether story-update notifications are on.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.models.News;

public final class ReadNewsClickListener implements View.OnClickListener {
    public final int action;

    public final ReadNewsActivity activity;

    public ReadNewsClickListener(ReadNewsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onClick(View view) {
        int i = this.action;
        ReadNewsActivity readNewsActivity = this.activity;
        switch (i) {
            default:
                i = ReadNewsActivity.sharedState;
                ViewHelper.performFeedback(view, 4);
                readNewsActivity.performDefaultAction();
                return;
            case 3:
                i = ReadNewsActivity.sharedState;
                // Delegates by simulating a click on the unfollow view, so that view's own
                // listener does the work. Case 2 does the same with the follow view.
                readNewsActivity.findViewById(R.id.read_news_unfollow).performClick();
                return;
            case 2:
                i = ReadNewsActivity.sharedState;
                readNewsActivity.findViewById(R.id.read_news_follow).performClick();
                return;
            case 1:
                i = ReadNewsActivity.sharedState;
                News news = this.activity.currentNews;
                ArticleMenuActions actionHandler = new ArticleMenuActions(this.activity);
                // Nothing happens when no article is loaded, and a null dialog is skipped without
                // error.
                if (news != null) {
                    Dialog dialog = ParcelWriter.createDialog(this.activity, R.layout.read_news_click_list_dialog);
                    if (dialog != null)
                        try {
                            // The share and text size rows both use DialogButtonListener with the
                            // shared ArticleMenuActions; the trailing index 0 or 1 tells them
                            // apart.
                            dialog.findViewById(R.id.article_menu_share).setOnClickListener(new DialogButtonListener(dialog, actionHandler, 0));
                            // The saved state chooses both the label and the icon of the save row,
                            // and it is also passed to that row's listener.
                            boolean bool = News.isSaved(this.activity, news.getId());
                            ((TextView) dialog.findViewById(R.id.article_menu_save_label)).setText(bool ? R.string.article_menu_unsave_label : R.string.article_menu_save_label);
                            ((ImageView) dialog.findViewById(R.id.article_menu_save_icon)).setImageResource(bool ? R.drawable.ic_bookmark_filled : R.drawable.ic_bookmark_off);
                            dialog.findViewById(R.id.article_menu_save).setOnClickListener(new NewsDialogClickListener(dialog, bool, this.activity, news, actionHandler));
                            dialog.findViewById(R.id.article_menu_text_size).setOnClickListener(new DialogButtonListener(dialog, actionHandler, 1));
                            String str;
                            // Cleans the source name. A null name, a blank one, the literal text
                            // null in any letter case, or an exception while reading it all give
                            // null. For example, a name with surrounding spaces such as " Daily "
                            // becomes Daily.
                            try {
                                String str1 = news.getSource().getName();
                                str = null;
                                if (str1 != null) {
                                    str = str1.trim();
                                    if (str.isEmpty() || "null".equalsIgnoreCase(str))
                                        str = null;
                                }
                            } catch (Exception exception) {
                                str = null;
                            }
                            TextView textView = (TextView) dialog.findViewById(R.id.article_menu_less_source_label);
                            String label;
                            // Without a usable name the generic label is shown; otherwise the
                            // cleaned name is inserted into the formatted string.
                            if (str == null) {
                                label = this.activity.getString(R.string.article_menu_less);
                            } else {
                                label = this.activity.getString(R.string.article_menu_less_from, new Object[]{str});
                            }
                            textView.setText(label);
                            // The cleaned name, possibly null, is handed to this row's listener
                            // along with action code 0.
                            dialog.findViewById(R.id.article_menu_less_source).setOnClickListener(new NewsActionClickListener(dialog, this.activity, news, str, 0));
                            // The notification state switches the notify row between its stop and
                            // start labels and icons, and is passed on to ReportListener.
                            bool = AppDatabase.hasNewsNotification(news);
                            ((TextView) dialog.findViewById(R.id.article_menu_notify_label)).setText(bool ? R.string.stop_story_updates : R.string.notify_story_updates);
                            ((ImageView) dialog.findViewById(R.id.article_menu_notify_icon)).setImageResource(bool ? R.drawable.ic_notifications_off : R.drawable.ic_notifications_on);
                            dialog.findViewById(R.id.article_menu_notify).setOnClickListener(new ReportListener(dialog, bool, news, this.activity));
                            dialog.findViewById(R.id.article_menu_remove).setOnClickListener(new NewsActionListener(dialog, this.activity, news));
                            // The remove, block source, block topic and report rows all use
                            // NewsActionListener. The trailing 1, 2 and 3 select the action, while
                            // remove uses the constructor that takes no code.
                            dialog.findViewById(R.id.article_menu_block_source).setOnClickListener(new NewsActionListener(dialog, news, this.activity, 1));
                            dialog.findViewById(R.id.article_menu_block_topic).setOnClickListener(new NewsActionListener(dialog, news, this.activity, 2));
                            dialog.findViewById(R.id.article_menu_report).setOnClickListener(new NewsActionListener(dialog, news, this.activity, 3));
                            AnalyticsHelper.trackScreenOverride(this.activity, "article_menu");
                            // On dismiss, an ActivityDismissListener with code 0 is notified for
                            // this activity.
                            dialog.setOnDismissListener(new ActivityDismissListener(this.activity, 0));
                            dialog.show();
                        } catch (Exception exception) {
                        }
                }
                return;
            case 0:
                break;
        }
        i = ReadNewsActivity.sharedState;
        // Only case 0 reaches this call, because every other case returns inside the switch.
        AppActivityUtils.showTextSizeDialog(readNewsActivity);
    }
}
