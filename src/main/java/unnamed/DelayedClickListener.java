package unnamed;

import android.content.Context;
import android.view.View;

import com.example.hmo.bns.MultiSearchACtivity;

/** "Clear" of the search screen's recent searches (kind 16): empties the stored history. */
public final class DelayedClickListener implements View.OnClickListener {
    public final MultiSearchACtivity activity;
    public final int kind;

    public DelayedClickListener(MultiSearchACtivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MultiSearchACtivity activity = this.activity;
        try {
            // The history lives under "list" in bn_search_history (AppUtils2.saveSearchQuery).
            activity.getSharedPreferences("bn_search_history", Context.MODE_PRIVATE).edit().remove("list").apply();
        } catch (Exception ignored) {
        }
        activity.showRecentSearches();
    }
}
