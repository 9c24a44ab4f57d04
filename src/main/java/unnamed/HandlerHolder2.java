/*
 * Mutable pair of a Handler and a LoadEventListener, both null until assigned.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder2 {
    public Handler handler;
    public LoadEventListener callback;

    public HandlerHolder2() {
    }
}
