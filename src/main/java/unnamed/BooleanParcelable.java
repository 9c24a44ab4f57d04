/*
 * Wraps one boolean as a Parcelable value whose equality and hash depend only on that boolean, and
 * writes it to a parcel as a header-framed object holding a single field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanParcelable extends AbstractParcelable {
  public static final Parcelable.Creator<BooleanParcelable> CREATOR = new ParcelCreator(8);
  public final boolean value;

  public BooleanParcelable(boolean z) {
    this.value = Boolean.valueOf(z).booleanValue();
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof BooleanParcelable)) {
      return false;
    }
    BooleanParcelable booleanParcelable = (BooleanParcelable) obj;
    return this.value == booleanParcelable.value;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{Boolean.valueOf(this.value)});
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
    ParcelWriter.writeHeader(parcel, 1, 4);
    // The boolean is written as an int, 1 for true and 0 for false, under field id 1, whose header
    // above declares a 4-byte size.
    parcel.writeInt(this.value ? 1 : 0);
    ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }
}
