package unnamed;

import android.app.Dialog;
import android.view.View;

/** A row of the article menu: closes the menu, then 0 shares the article and 1 opens the text size picker. */
public final class DialogButtonListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ArticleMenuActions actions;
    public final int kind;

    public DialogButtonListener(Dialog dialog, ArticleMenuActions actions, int kind) {
        this.dialog = dialog;
        this.actions = actions;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.dialog.dismiss();
        } catch (Exception ignored) {
        }
        switch (this.kind) {
            case 0:
                this.actions.share();
                return;
            default:
                this.actions.showTextSize();
                return;
        }
    }
}
