package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.models.News;

/**
 * What a click does depends on action: 0 opens the text size dialog, 1 opens the article menu, 2
 * and 3 forward the click to other views. Any other value runs the default action.
 */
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
                // Forwarding through performClick runs that view's own click listener.
                readNewsActivity.findViewById(2131362885).performClick();
                return;
            case 2:
                i = ReadNewsActivity.sharedState;
                readNewsActivity.findViewById(2131364816).performClick();
                return;
            case 1:
                i = ReadNewsActivity.sharedState;
                News news = this.activity.currentNews;
                ArticleMenuActions actionHandler = new ArticleMenuActions(this.activity);
                // No menu is built without a current article, or when dialog creation returns
                // null.
                if (news != null) {
                    Dialog dialog = ParcelWriter.createDialog(this.activity, 2131558813);
                    if (dialog != null)
                        try {
                            dialog.findViewById(2131361951).setOnClickListener(new DialogButtonListener(dialog, actionHandler, 0));
                            // The saved state picks the label and icon. It is also handed to the
                            // listener so the toggle knows the current state.
                            boolean bool = News.isSaved(this.activity, news.getId());
                            ((TextView) dialog.findViewById(2131361950)).setText(bool ? 2131951874 : 2131951873);
                            ((ImageView) dialog.findViewById(2131361949)).setImageResource(bool ? 2131232232 : 2131232233);
                            dialog.findViewById(2131361948).setOnClickListener(new NewsDialogClickListener(dialog, bool, this.activity, news, actionHandler));
                            dialog.findViewById(2131361952).setOnClickListener(new DialogButtonListener(dialog, actionHandler, 1));
                            String str;
                            // The source name is trimmed. Blank, the literal "null" in any case,
                            // or any exception (such as a missing source) all count as no name.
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
                            TextView textView = (TextView) dialog.findViewById(2131361940);
                            String label;
                            // With no name a generic label is used; otherwise the name is
                            // formatted into it.
                            if (str == null) {
                                label = this.activity.getString(2131951869);
                            } else {
                                label = this.activity.getString(2131951870, new Object[]{str});
                            }
                            textView.setText(label);
                            dialog.findViewById(2131361939).setOnClickListener(new NewsActionClickListener(dialog, this.activity, news, str, 0));
                            // bool is reused here for the notification state of this article.
                            bool = AppDatabase.hasNewsNotification(news);
                            ((TextView) dialog.findViewById(2131361943)).setText(bool ? 2131952247 : 2131952204);
                            ((ImageView) dialog.findViewById(2131361942)).setImageResource(bool ? 2131232228 : 2131232270);
                            dialog.findViewById(2131361941).setOnClickListener(new ReportListener(dialog, bool, news, this.activity));
                            dialog.findViewById(2131361944).setOnClickListener(new NewsActionListener(dialog, this.activity, news));
                            dialog.findViewById(2131361933).setOnClickListener(new NewsActionListener(dialog, news, this.activity, 1));
                            dialog.findViewById(2131361936).setOnClickListener(new NewsActionListener(dialog, news, this.activity, 2));
                            dialog.findViewById(2131361947).setOnClickListener(new NewsActionListener(dialog, news, this.activity, 3));
                            AnalyticsHelper.trackScreenOverride(this.activity, "article_menu");
                            // Analytics is tracked and the dismiss listener attached before show,
                            // so both are in place while the menu is visible.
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
        AppActivityUtils.showTextSizeDialog(readNewsActivity);
    }
}
