/*
 * Callable that loads a font through FontLoader.getFontSync with label, context and flags. Mode
 * decides whether payload is a single FontQuery or a ready-made list.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ProviderQueryCallable implements Callable {
    public final Object payload;
    public final Context context;
    public final String label;
    public final int mode;
    public final int flags;
    public ProviderQueryCallable(String label, Context context, Object payload, int flags, int mode) {
        this.mode = mode;
        this.label = label;
        this.context = context;
        this.payload = payload;
        this.flags = flags;
    }

    @Override
    public final Object call() {
        int nargs = this.flags;

        switch (mode) {
            case 0: {
                // Mode 0 wraps the single query in an unmodifiable one-element list. A null
                // payload throws NullPointerException, and load errors propagate to the caller.
                Object[] payloadArray = new Object[1];
                payloadArray[0] = (FontQuery) this.payload;
                ArrayList arrayList = new ArrayList(payloadArray.length);
                Object second = payloadArray[0];
                Objects.requireNonNull(second);
                arrayList.add(second);

                return FontLoader.getFontSync(this.label, this.context, Collections.unmodifiableList(arrayList), nargs);
            }
            default: {
                int fontResultContext;
                // Any Throwable from loading with a list payload becomes a FontResult with code -3
                // instead of being thrown.
                try {
                    return FontLoader.getFontSync(this.label, this.context, (List) this.payload, nargs);
                } catch (Throwable unused) {
                    fontResultContext = -3;
                }
                return new FontResult(fontResultContext);
            }
        }
    }
}
