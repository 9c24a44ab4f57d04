/*
 * Holds immutable room settings for parceling; writeToParcel writes each field as a numbered entry
 * between beginObject and endObject, field 1 the isActive flag as an int, 2 the label, 3 and 4
 * mode and priority, 5 the timestamp.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class RoomSettingsParcel extends AbstractParcelable {
    public static final Parcelable.Creator<RoomSettingsParcel> CREATOR = new ParcelCreator2(29);
    public final boolean isActive;
    public final String label;
    public final int mode;
    public final int priority;
    public final long timestamp;

    public RoomSettingsParcel(int mode, int priority, long timestamp, String label, boolean isActive) {
        this.isActive  = isActive;
        this.label = label;
        // mode and priority are stored as the looked-up ordinal minus one, so an ordinal of 1 is
        // stored as 0.
        this.mode = CodeTables.modeOrdinal(mode) - 1;
        this.priority = ParcelWriter.priorityOrdinal(priority) - 1;
        this.timestamp = timestamp;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int c = ParcelWriter.beginObject(dest, 20293);
        // The header's second argument matches the width of the value written after it: 4 for each
        // int, 8 for the long timestamp.
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(this.isActive ? 1 : 0);
        ParcelWriter.writeString(dest, 2, this.label);
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(this.mode);
        ParcelWriter.writeHeader(dest, 4, 4);
        dest.writeInt(this.priority);
        ParcelWriter.writeHeader(dest, 5, 8);
        dest.writeLong(this.timestamp);
        ParcelWriter.endObject(dest, c);
    }
}
