/*
 * Handles a news card's link buttons. The kind given at construction picks one action on the
 * stored News and Context, and any exception from that action is swallowed, so a failing click
 * just does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.SourceProfileActivity;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.pops.Pop_ReportnewsReason;

/**
 * Card links: 0 opens the item's page in the preferred browser, 1 opens its source's profile,
 * 2 reports it, 3 shares its text.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final Context context;
    public final News news;
    public final int kind;

    public ActionClickListener2(Context context, News news, int kind) {
        this.context = context;
        this.news = news;
        this.kind = kind;
    }

    /**
     * Same listener with the first two arguments swapped; both orders fill the fields identically.
     */
    public ActionClickListener2(News news, Context context, int kind) {
        this(context, news, kind);
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        News news = this.news;
        try {
            // Any kind other than 0, 1 or 2 falls to default and shares, so kind 3 and kind 7
            // behave the same.
            switch (this.kind) {
                case 0:
                    AppSettings.openUrlWithBrowser(context, news.getExternalBrowserLevel(), news.getUrl());
                    return;
                case 1: {
                    Intent intent = new Intent(context, SourceProfileActivity.class);
                    intent.putExtra("source", news.getSource());
                    context.startActivity(intent);
                    return;
                }
                case 2: {
                    Pop_ReportnewsReason dialog = new Pop_ReportnewsReason();
                    dialog.news = news;
                    // The context must be an Activity; otherwise the cast throws, the catch below
                    // swallows it, and the click is a no-op.
                    dialog.show(((android.app.Activity) context).getFragmentManager(), "");
                    return;
                }
                default: {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The shared text is the title, a space, then the share URL; the chooser also
                    // uses the title as its heading.
                    intent.putExtra(Intent.EXTRA_TEXT, news.getTitle() + " " + news.getShareUrl(context));
                    context.startActivity(Intent.createChooser(intent, news.getTitle()));
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }
}
