package unnamed;

import android.view.View;

/**
 * A tap on the user's own text message with a quote (0 the text, 1 the bubble) shows or hides its time.
 */
public final class QuoteTextClickListener implements View.OnClickListener {
    public final UserTextQuoteHolder holder;
    public final int kind;

    public QuoteTextClickListener(UserTextQuoteHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        View timeView = this.holder.timeView;
        timeView.setVisibility(timeView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
