package unnamed;

import android.view.View;

import com.example.hmo.bns.MultiSearchACtivity;

/**
 * Taps on suggestions, by kind: 0 a trending search chip and 1 a recent search chip of the search
 * screen (the chip's text is put in the search field and submitted, which runs the search and
 * stores it in the history), 2 the OK button of the feed's notice card (the card leaves the feed).
 */
public final class SuggestionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final String text;
    public final int position;

    public SuggestionClickListener(int kind, MultiSearchACtivity activity, String text) {
        this.kind = kind;
        this.target = activity;
        this.text = text;
        this.position = -1;
    }

    public SuggestionClickListener(NewsFeedAdapter adapter, int position) {
        this.kind = 2;
        this.target = adapter;
        this.text = null;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2:
                ((NewsFeedAdapter) this.target).removeItem(this.position);
                return;
            default:
                try {
                    ((MultiSearchACtivity) this.target).searchView.setQuery(this.text, true);
                } catch (Exception ignored) {
                }
        }
    }
}
