/*
 * Opens the reader screen that AppSettings picks for the stored news item when the view is
 * clicked, handing the item over in the "news" extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.models.News;

/**
 * A comment shown under a feed story: opens the story.
 */
public final class NewsItemClickListener implements View.OnClickListener {
    public final Context context;
    public final News news;

    public NewsItemClickListener(Context context, News news) {
        this.context = context;
        this.news = news;
    }

    @Override
    public final void onClick(View view) {
        // The target activity class is chosen per item at click time, not when the listener is
        // built.
        Intent intent = new Intent(this.context, AppSettings.getReaderClass(this.news));
        intent.putExtra("news", this.news);
        this.context.startActivity(intent);
    }
}
