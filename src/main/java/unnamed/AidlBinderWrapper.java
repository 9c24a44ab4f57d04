/*
 * Wraps an IBinder so it can be used as an IInterface; asBinder returns the same binder it was
 * given.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class AidlBinderWrapper implements IInterface {

  public final IBinder binder;
  public AidlBinderWrapper(IBinder underlyingBinder) {
    binder = underlyingBinder;
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }
}
