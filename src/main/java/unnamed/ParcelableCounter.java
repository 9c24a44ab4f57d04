/*
 * writeToParcel writes the name and then the current count, and the Parcel constructor reads them
 * back in that same order, so the two must stay in step. A new counter starts at zero, and the
 * AtomicLong allows concurrent updates.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A named counter that can be written to a Parcel.
 */
public final class ParcelableCounter implements Parcelable {
  public static final Parcelable.Creator<ParcelableCounter> CREATOR =
      new CounterCreator(12);
  public final String name;
  public final AtomicLong counter;

  public ParcelableCounter(String counterName) {
    name = counterName;
    counter = new AtomicLong(0);
  }

  public ParcelableCounter(Parcel in) {
    name = in.readString();
    counter = new AtomicLong(in.readLong());
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(name);
    parcel.writeLong(counter.get());
  }
}
