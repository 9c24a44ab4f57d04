/*
 * Parcelable holding a version code, two binders, a PendingIntent and a package name. It is
 * written through ParcelWriter's header-based layout and created from a parcel by the
 * CreatorFactory built with 8.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingResultParcel extends AbstractParcelable {
   public static final Parcelable.Creator<PendingResultParcel> CREATOR = new CreatorFactory(8);
   public final int versionCode;
   public final IBinder sessionBinder;
   public final IBinder callbackBinder;
   public final PendingIntent pendingIntent;
   public final String packageName;

   public PendingResultParcel(int versionCode, IBinder sessionBinder, IBinder callbackBinder, PendingIntent pendingIntent, String packageName) {
      this.versionCode = versionCode;
      this.sessionBinder = sessionBinder;
      this.callbackBinder = callbackBinder;
      this.pendingIntent = pendingIntent;
      this.packageName = packageName;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // beginHeader returns a position that endHeader needs to close the enclosing header, so
      // every field write must sit between those two calls.
      int header = ParcelWriter.beginHeader(parcel, 20293);
      // Field 1 has its header written here, followed by the raw int; the other helpers take the
      // field id themselves.
      ParcelWriter.writeHeader(parcel, 1, 4);
      parcel.writeInt(this.versionCode);
      ParcelWriter.writeBinder(parcel, 2, this.sessionBinder);
      ParcelWriter.writeBinder(parcel, 3, this.callbackBinder);
      ParcelWriter.writeParcelable(parcel, 4, this.pendingIntent, flags);
      // Fields are tagged 1 to 4 and then 6; any reader must use the same ids.
      ParcelWriter.writeString(parcel, 6, this.packageName);
      ParcelWriter.endHeader(parcel, header);
   }
}
