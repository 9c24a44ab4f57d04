/*
 * Long-click listener that opens the news detail dialog through NewsAdapter.showDetailDialog.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.models.News;

/* unnamed.NewsLongClickListener2:
    - Pitkä painallus uutiselementillä kutsuu NewsAdapter.showDetailDialog-metodia.
    - "type"-kenttä valitsee haaran (molemmat päätyvät samaan showDetailDialog-kutsuun).
*/
public final class NewsLongClickListener2 implements View.OnLongClickListener {

    public final NewsAdapter owner;
    public final News news;
    public final int type;

    public NewsLongClickListener2(NewsAdapter owner, News news, int type) {
        this.type = type;
        this.owner = owner;
        this.news = news;
    }

    @Override
    public final boolean onLongClick(final View v) {

        // Type 0 and every other type value lead to the same call.
        switch (type) {
            case 0: {

                NewsAdapter.showDetailDialog(owner, news);
            }
            break;
            default: {

                NewsAdapter.showDetailDialog(owner, news);
            }
        }

        // Returning true marks the long click as handled, so the view does not go on to its
        // default long-press handling.
        return true;
    }
}
