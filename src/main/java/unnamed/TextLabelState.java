/*
 * Holds a text label's paint and caches the measured width and ascent until the appearance
 * changes. updateAppearance applies a new TextAppearance to the paint, marks the width dirty, and
 * notifies the owning view. measureText is expected to be called again when widthDirty is true.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class TextLabelState {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final TextPaint paint = new TextPaint(1);
    public final FontCallback fontCallback = new FontCallback(this, 1);
    public TextAppearance appearance;
    public float textWidth;
    public float textAscent;
    /**
     * Starts as true so that the first use measures the text.
     */
    public boolean widthDirty = true;
    /**
     * Held weakly, so this state does not keep the view alive, and every use checks for null.
     */
    public WeakReference viewRef = new WeakReference(null);

    public TextLabelState(StatefulView statefulView) {
        this.viewRef = new WeakReference(statefulView);
    }

    public final void measureText(String text) {
        Paint textPaint = this.paint;
        // For null text, both the width and the ascent are 0.
        this.textWidth = text == null ? 0.0f : textPaint.measureText((CharSequence) text, 0, text.length());
        this.textAscent = text != null ? Math.abs(textPaint.getFontMetrics().ascent) : 0.0f;
        this.widthDirty = false;
    }

    public final void updateAppearance(TextAppearance textAppearance, Context context) {
        // Passing the current appearance again does nothing.
        if (this.appearance != textAppearance) {
            this.appearance = textAppearance;
            Reference reference = this.viewRef;
            if (textAppearance != null) {
                TextPaint textPaint = this.paint;
                FontCallback fontCallback = this.fontCallback;
                textAppearance.updateMeasureState(context, textPaint, fontCallback);
                StatefulView statefulView = (StatefulView) reference.get();
                if (statefulView != null) {
                    // The view's drawable state is copied in before the draw state is applied, so
                    // state-dependent colors match the view.
                    textPaint.drawableState = statefulView.getState();
                }
                textAppearance.updateDrawState(context, textPaint, fontCallback);
                this.widthDirty = true;
            }
            // The view is notified even when the appearance is cleared to null.
            StatefulView statefulView2 = (StatefulView) reference.get();
            if (statefulView2 != null) {
                statefulView2.onTextAppearanceChanged();
                statefulView2.onStateChange(statefulView2.getState());
            }
        }
    }
}
