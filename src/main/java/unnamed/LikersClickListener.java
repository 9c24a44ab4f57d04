package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.models.News;

/**
 * The "friends who reacted" line of a story (kind 0): opens the story at its comments.
 */
public final class LikersClickListener implements View.OnClickListener {
    public final Context context;
    public final News news;

    public LikersClickListener(Context context, News news, int kind) {
        this.context = context;
        this.news = news;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.context, AppSettings.getReaderClass(this.news));
        intent.putExtra("news", this.news);
        intent.putExtra("iwanttocomment", "ok");
        this.context.startActivity(intent);
    }
}
