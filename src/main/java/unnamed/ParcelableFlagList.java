/*
 * A Parcelable holding a list and two booleans, read back through the CREATOR built with 17.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ParcelableFlagList extends AbstractParcelable {
   public static final Parcelable.Creator<ParcelableFlagList> CREATOR = new ParcelCreator(17);
   public final boolean enabledFlag;
   public final List items;
   public final boolean visibleFlag;

   public ParcelableFlagList(ArrayList items, boolean enabledFlag, boolean visibleFlag) {
      this.items = items;
      this.enabledFlag = enabledFlag;
      this.visibleFlag = visibleFlag;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The object header is opened first and closed by finishObjectHeader after all fields, so
      // every field write must sit between the two calls.
      int header = ParcelWriter.beginObjectHeader(parcel, 20293);
      ParcelWriter.writeList(parcel, Collections.unmodifiableList(this.items), 1);
      // Each boolean is written as field header 2 or 3 with size 4, then an int of 1 or 0.
      // Changing ids or order changes the layout any reader depends on.
      ParcelWriter.writeHeader(parcel, 2, 4);
      parcel.writeInt(this.enabledFlag ? 1 : 0);
      ParcelWriter.writeHeader(parcel, 3, 4);
      parcel.writeInt(this.visibleFlag ? 1 : 0);
      ParcelWriter.finishObjectHeader(parcel, header);
   }
}
