package unnamed;

import android.app.Activity;
import android.view.View;
import com.example.hmo.bns.R;

/**
 * The panel of the article screen under the news (view R.id.read_news_comments_panel): it shows once the data of its
 * news came back (PanelRefresh) and a tap on it goes to the comments (PanelListener).
 */
public final class NewsPanel {
    public final Activity context;
    public final View view;
    public final int newsId;
    public final PanelListener listener;
    public Object data;

    public NewsPanel(Activity context, View view, int newsId, PanelListener listener) {
        this.context = context;
        this.view = view;
        this.newsId = newsId;
        this.listener = listener;
        view.setOnClickListener(listener);
    }

    /** Shows the panel with its data, or hides it when there is none. */
    public final void bind(Object data) {
        this.data = data;
        if (this.context.isFinishing()) {
            return;
        }
        this.view.setVisibility(data == null ? View.GONE : View.VISIBLE);
    }
}
