/*
 * Client proxy over a binder. transact sends a data parcel with flags 0, so the call blocks for a
 * reply, and returns the reply parcel for the caller to read and recycle.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy implements RemoteInterface, IInterface {
   public final IBinder remote;

   public RemoteProxy(IBinder binder) {
      this.remote = binder;
   }

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }

   public final Parcel transact(Parcel data, int code) throws RemoteException {
      Parcel parcel = Parcel.obtain();

      try {
         this.remote.transact(code, data, parcel, 0);
         // Rethrows any exception the remote side wrote into the reply.
         parcel.readException();
      } catch (RuntimeException throwable) {
         parcel.recycle();
         throw throwable;
      } finally {
         data.recycle();
      }

      return parcel;
   }
}
