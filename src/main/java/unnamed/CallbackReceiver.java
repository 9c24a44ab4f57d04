/*
 * Base class for receiving callbacks. Every hook except onReceiveResult has an empty default, and
 * onRequest returns null, so a subclass overrides only the events it handles.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public abstract class CallbackReceiver {
    public void onEvent(String str, Bundle bundle) {
    }

    public Bundle onRequest(String str, Bundle bundle) {
        return null;
    }

    public void onResult(int i, int i2, Bundle bundle) {
    }

    public abstract void onReceiveResult(int i, Bundle bundle);

    public void onBundleReceived(Bundle bundle) {
    }

    public void onMessage(String str, Bundle bundle) {
    }

    public void onConnectionChange(int i, Uri uri, boolean z, Bundle bundle) {
    }
}
