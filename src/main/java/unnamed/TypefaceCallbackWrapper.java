/*
 * Font callback decorator. Size changes pass straight to delegateCallback. A typeface change is
 * first applied to the stored TextPaint through fontResolver.updateTypeface with the stored
 * context, then forwarded with its flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class TypefaceCallbackWrapper extends Preconditions {
    public final Context context;
    public final Preconditions delegateCallback;
    public final TextAppearance fontResolver;
    public final TextPaint paint;

    public TypefaceCallbackWrapper(TextAppearance fontResolver,
            Context context,
            TextPaint paint,
            Preconditions delegateCallback) {
        this.fontResolver = fontResolver;
        this.context = context;
        this.paint = paint;
        this.delegateCallback = delegateCallback;
    }

    @Override // unnamed.Preconditions
    public final void onSizeChanged(int i) {
        this.delegateCallback.onSizeChanged(i);
    }

    @Override // unnamed.Preconditions
    public final void onTypefaceChanged(Typeface typeface, boolean z) {
        // The paint is updated before the delegate is told, so the delegate's handler runs with
        // the paint already carrying the new typeface.
        this.fontResolver.updateTypeface(this.context, this.paint, typeface);
        this.delegateCallback.onTypefaceChanged(typeface, z);
    }
}
