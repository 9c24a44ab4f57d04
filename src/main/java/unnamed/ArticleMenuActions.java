package unnamed;

import com.example.hmo.bns.ReadNewsActivity;

/** The article reader behind its menu dialog: the rows' actions run on it. */
public final class ArticleMenuActions {
    public final ReadNewsActivity owner;

    public ArticleMenuActions(ReadNewsActivity owner) {
        this.owner = owner;
    }

    public final void share() {
        this.owner.shareArticle();
    }

    public final void showTextSize() {
        AppActivityUtils.showTextSizeDialog(this.owner);
    }
}
