package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.MultiSearchACtivity;
import com.example.hmo.bns.models.News;

/**
 * The town button of an alert row (kind 13): searches the town the alert is about, which lists
 * its news and the town itself.
 */
public final class ContextNewsAction implements View.OnClickListener {
    public final Context context;
    public final News news;
    public final String town;
    public final int kind;

    public ContextNewsAction(Context context, News news, String town, int kind) {
        this.context = context;
        this.news = news;
        this.town = town;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            AnalyticsHelper.logEvent(this.context, "alert_town", "news_id", this.news.getId());
            Intent intent = new Intent(this.context, MultiSearchACtivity.class);
            intent.putExtra("search", this.town);
            this.context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
