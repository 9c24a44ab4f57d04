package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.models.News;

/**
 * Story-cluster dialog rows: closes the dialog and opens a story of the cluster, at its comments
 * for kind 0 (the commenters line), at the top for kind 1 (the claim line).
 */
public final class NewsOpenListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;
    public final News news;
    public final int kind;

    public NewsOpenListener(Dialog dialog, Context context, News news, int kind) {
        this.dialog = dialog;
        this.context = context;
        this.news = news;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.dialog.dismiss();
        } catch (Exception ignored) {
        }
        Intent intent = new Intent(this.context, AppSettings.getReaderClass(this.news));
        intent.putExtra("news", this.news);
        if (this.kind == 0) {
            intent.putExtra("iwanttocomment", "ok");
        }
        this.context.startActivity(intent);
    }
}
