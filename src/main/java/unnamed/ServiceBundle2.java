/*
 * Groups a source, store, context and timer fixed at construction with two mutable BundleEntry
 * slots, primary and secondary, that start null.
 */
package unnamed;

import android.content.Context;

public final class ServiceBundle2 {
    public final BundleSource source;

    public final BundleStore store;

    public final Context context;

    public final BundleTimer timer;

    public BundleEntry primary;
    public BundleEntry secondary;

    public ServiceBundle2(BundleSource source, BundleStore store, Context context, BundleTimer timer) {
        this.source = source;
        this.store = store;
        this.context = context;
        this.timer = timer;
    }
}
