/*
 * Static-only helper that finds the Activity behind a Context by following the base contexts of
 * ContextWrapper chains.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.WeakHashMap;

public abstract class ActivityLookup {
    public static final int ZERO = 0;

    static {
        new WeakHashMap<>();
    }

    // Unwraps at most five context wrappers looking for the hosting activity.
    public static Activity getActivity(Context context) {
        for(int i = 0; context != null && i < 5; ++i) {
            if(context instanceof Activity) {
                return (Activity)context;
            }
            // A context that is neither an Activity nor a wrapper ends the search with null, as do
            // a null context and a sixth level of nesting.
            if(!(context instanceof ContextWrapper)) {
                break;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }
}
