/*
 * Opens the news-source screen for the bound source when its view is clicked. It starts
 * NewsSourceActivityGo from the adapter's activity, with the source as the "source" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.NewsSourceActivityGo;
import com.example.hmo.bns.models.Source;

public final class SourceClickListener implements View.OnClickListener {
    public final MultiTypeAdapter3 host;
    public final Source source;
    public final int mode;

    public SourceClickListener(MultiTypeAdapter3 multiTypeAdapter3, Source source, int mode) {
        this.mode = mode;
        this.host = multiTypeAdapter3;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        int which = mode;
        Source source = this.source;
        MultiTypeAdapter3 multiTypeAdapter3 = this.host;
        switch (which) {
            case 0: {
                Intent intent = new Intent(multiTypeAdapter3.activity, NewsSourceActivityGo.class);
                intent.putExtra("source", source);
                multiTypeAdapter3.activity.startActivity(intent);
                return;
            }
            default: {
                // A mode other than 0 builds an identical intent, so both click targets open the
                // same screen.
                Intent intent2 = new Intent(multiTypeAdapter3.activity, NewsSourceActivityGo.class);
                intent2.putExtra("source", source);
                multiTypeAdapter3.activity.startActivity(intent2);
                return;
            }
        }
    }
}
