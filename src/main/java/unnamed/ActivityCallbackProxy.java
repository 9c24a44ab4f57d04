/*
 * Forwards callback calls to a remote IBinder: each method fills a parcel from obtainParcel and
 * hands it to transact with its own code, 2 for onComplete with no payload and 4 for onResponse
 * carrying the response parcelable.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ActivityCallbackProxy extends BaseProxy implements ActivityCallback {
  /**
   * Constructs an instance from the remote {@link IBinder}.
   */
  public ActivityCallbackProxy(IBinder remote, String interfaceName, int callingTransaction) {
    super(remote, interfaceName, callingTransaction);
  }

  @Override
  public final void onComplete() {
    transact(obtainParcel(), 2);
  }

  @Override
  public final void onResponse(ResponseInfoParcel responseInfoParcel) {
    Parcel data = obtainParcel();
    ParcelHelper.writeParcelable(data, responseInfoParcel);
    transact(data, 4);
  }
}
