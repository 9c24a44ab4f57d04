/*
 * Parcelable result pairing a Status with ResultData, written as a framed object whose field 1 is
 * the status and field 2 the data.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class ResultParcelable extends AbstractParcelable implements StatusResult {
   public final ResultData data;
   public final Status status;
   public static final Parcelable.Creator<ResultParcelable> CREATOR = new ParcelCreator(22);

   public ResultParcelable(Status status, ResultData data) {
      this.status = status;
      this.data = data;
   }

   @Override
   public final Status getStatus() {
      return this.status;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
      ParcelWriter.writeParcelable(parcel, 1, this.status, flags);
      ParcelWriter.writeParcelable(parcel, 2, this.data, flags);
      // Must come after both writes, since it completes the header opened at headerStart.
      ParcelWriter.finishObjectHeader(parcel, headerStart);
   }
}
