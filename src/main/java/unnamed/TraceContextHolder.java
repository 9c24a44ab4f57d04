/*
 * Mutable holder for two context references, a DataSupplier task and a timestamp.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class TraceContextHolder {
    public WeakReference contextRef;
    public Context context;
    public DataSupplier task;
    public long timestamp;
}
