/*
 * A Binder IInterface whose implementers receive callback registration, incoming intents, service
 * stop, wy1 results paired with di5, and permission results.
 */
package unnamed;

import android.content.Intent;
import android.os.IInterface;

public interface RemoteCallbackService extends IInterface {
    void onCallbackRegistered(wy1 callback);

    void onIntentReceived(Intent intent);

    void onServiceStopped();

    void onCallbackWithResult(wy1 callback, di5 info);

    void onRequestPermissionsResult(String[] requestCodes, int[] grantResults, wy1 callback);
}
