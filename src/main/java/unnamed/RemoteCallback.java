/*
 * Binder-style callback interface with a single method that delivers a Payload result.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {
   void onResult(Payload payload);
}
