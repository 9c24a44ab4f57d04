/*
 * Bridge that receives boolean values from JavaScript and hands each value, with its id, to the
 * main thread as a BooleanValueTask posted on mainHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class WebBridge {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap();

    public WebBridge() {
        new AtomicLong(0L);
    }

    @JavascriptInterface
    public final void sendBooleanValue(long id, boolean value) {
        mainHandler.post(new BooleanValueTask(this, id, value));
    }
}
