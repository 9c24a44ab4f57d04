/*
 * Binder stub that handles transaction code 2 by reading a Bundle from the incoming parcel,
 * checking that no data is left, and passing the Bundle to onBundleReceived. Any other code
 * returns false, so the transaction is not handled here.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class BundleCallbackStub extends BinderStub {
   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      if (code == 2) {
         Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
         Bundle bundle = (Bundle) ParcelHelper.readParcelable(data);
         ParcelHelper.enforceNoDataAvail(data);
         onBundleReceived(bundle);
         return true;
      } else {
         return false;
      }
   }

   public abstract void onBundleReceived(Bundle bundle);

   public BundleCallbackStub(String descriptor) {
      super(descriptor);
   }
}
