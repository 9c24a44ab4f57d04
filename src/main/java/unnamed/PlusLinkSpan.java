package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link inside the Plus screen's texts: a tap runs the action, and the link is drawn underlined
 * in the screen's accent colour.
 */
public final class PlusLinkSpan extends ClickableSpan {
    public final Runnable action;

    public PlusLinkSpan(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onClick(View widget) {
        action.run();
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setColor(0xFF_FF_5A_6A);
        paint.setUnderlineText(true);
    }
}
