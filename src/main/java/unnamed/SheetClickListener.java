package unnamed;

import android.content.Context;
import android.view.View;

import com.example.hmo.bns.models.News;
import com.example.hmo.bns.pops.NewsCommentsSheet;

/**
 * Taps in the comments sheet of a news item, by kind: 0 like and 1 dislike (as the news lists do:
 * an opposite reaction is undone first, a repeated one does nothing), 2 boost on or off, 3 the
 * comment button puts the cursor in the comment field, 4 the title scrolls back to the first
 * comment. The counters are redrawn after a reaction.
 */
public final class SheetClickListener implements View.OnClickListener {
    public final NewsCommentsSheet sheet;
    public final int kind;

    public SheetClickListener(NewsCommentsSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        NewsCommentsSheet sheet = this.sheet;
        Context context = sheet.getActivity();
        News news = sheet.news;
        switch (this.kind) {
            case 0:
            case 1: {
                // The store keeps 1 for a like and 6 for a dislike; the server 1 and 0.
                boolean like = this.kind == 0;
                int stored = like ? 1 : 6, opposite = like ? 6 : 1;
                if (AppDatabase.hasNewsLike(news.getId(), stored)) {
                    return;
                }
                if (AppDatabase.hasNewsLike(news.getId(), opposite)) {
                    AppDatabase.deleteNewsLike(news.getId());
                    NewsApi.removeReaction(like ? 0 : 1, context, news.getId());
                    if (like) {
                        news.setDislikes(Math.max(0, news.getDislikes() - 1));
                    } else {
                        news.setLikes(Math.max(0, news.getLikes() - 1));
                    }
                }
                AppDatabase.likeNews(news.getId(), stored);
                NewsApi.sendReaction(like ? 1 : 0, context, news.getId());
                if (like) {
                    news.setLikes(news.getLikes() + 1);
                } else {
                    news.setDislikes(news.getDislikes() + 1);
                }
                sheet.updateCounters();
                return;
            }
            case 2:
                sheet.liked = !sheet.liked;
                ApiClient.likeNews(sheet.liked ? 1 : 0, context, news.getId());
                news.setTtPartages(Math.max(0, news.getTtPartages() + (sheet.liked ? 1 : -1)));
                sheet.updateCounters();
                return;
            case 3:
                sheet.keyboardHelper.focusInput();
                return;
            default:
                sheet.commentsList.smoothScrollToPosition(0);
                return;
        }
    }
}
