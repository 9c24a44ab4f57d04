/*
 * Binder interface with a single no-argument event notification callback.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallback2 extends IInterface {
	void notifyEvent();
}
