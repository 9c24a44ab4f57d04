/*
 * Serves both buttons with one listener and tells them apart by comparing the tapped view with the
 * holder's save button. After a save toggle the adapter is refreshed. Any other view shares the
 * news title and link as plain text.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.models.News;

/**
 * Share and save buttons of a news card: the save button toggles the saved copy of the news,
 * the share button shares its link and counts the share.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final NewsFeedAdapter adapter;
    public final News news;
    public final NewsViewHolder2 holder;
    public final Context context;

    public ShareClickListener(NewsFeedAdapter adapter, News news, NewsViewHolder2 holder, Context context) {
        this.adapter = adapter;
        this.news = news;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        News news = this.news;
        if (view == this.holder.saveButton) {
            if (News.isSaved(context, news.getId())) {
                News.deleteSavedNews(context, news.getId());
            } else {
                News.saveNews(context, news);
            }
            // Redraws the whole list so the card shows the new saved state.
            this.adapter.notifyDataSetChanged();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, news.getTitle() + " " + news.getShareUrl(context));
        // The share count rises only when startActivity returns normally; a thrown exception
        // leaves the count unchanged and is swallowed.
        try {
            context.startActivity(Intent.createChooser(intent, news.getTitle()));
            news.setTtPartages(news.getTtPartages() + 1);
        } catch (Exception ignored) {
        }
    }
}
