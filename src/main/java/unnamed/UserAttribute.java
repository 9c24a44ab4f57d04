/*
 * Parcelable holder for a named user attribute with a timestamp, an origin and one value. The
 * value is kept in whichever of three nullable fields matches its type: Long, Double or String.
 * The public value constructor sorts an incoming value into those fields, and getValue reads them
 * back, checking long first, then double, then string. The eight-argument constructor takes the
 * fields directly, and writeToParcel emits them as numbered fields whose ids the reader must
 * expect.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserAttribute
extends AbstractParcelable {

    public static final Parcelable.Creator<UserAttribute> CREATOR = new ParcelCreator2(25);
    public final int version;
    public final String name;
    public final long timestamp;
    public final Long longValue;
    public final Double doubleValue;
    public final String stringValue;
    public final String origin;

    public UserAttribute(long timestamp, Object value, String name, String origin) {
        Checks.checkNotNull(name);
        // Objects built from a value are always version 2, which keeps doubles in doubleValue.
        this.version = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.origin = origin;
        if (value == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof Long) {
            this.longValue = (Long)value;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String)value;
        } else if (value instanceof Double) {
            this.longValue = null;
            this.doubleValue = (Double)value;
            this.stringValue = null;
        } else {
            // Any other type, such as Integer or Float, is logged as a failure, and then the
            // constructor throws.
            Logger2.fail("User attribute given of un-supported type");
            throw null;
        }
    }

    public final Object getValue() {
        Long longValue = this.longValue;
        if (longValue != null) {
            return longValue;
        }
        Double doubleValue = this.doubleValue;
        if (doubleValue != null) {
            return doubleValue;
        }
        String stringValue = this.stringValue;
        if (stringValue != null) {
            return stringValue;
        }
        // A null value stored at construction comes back as null.
        return null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObject returns a position that endObject needs later to close the object.
        int headerPosition = ParcelWriter.beginObject(parcel, 20293);
        int version = this.version;
        // Field 1 holds the version; the header records its size of 4 bytes.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        ParcelWriter.writeString(parcel, 2, this.name);
        long timestamp = this.timestamp;
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(timestamp);
        ParcelWriter.writeLong(parcel, 4, this.longValue);
        ParcelWriter.writeString(parcel, 6, this.stringValue);
        ParcelWriter.writeString(parcel, 7, this.origin);
        Double doubleValue = this.doubleValue;
        // Field 8 is written only when a double is present.
        if (doubleValue != null) {
            double value = doubleValue.doubleValue();
            ParcelWriter.writeHeader(parcel, 8, 8);
            parcel.writeDouble(value);
        }
        ParcelWriter.endObject(parcel, headerPosition);
    }

    public UserAttribute(int version, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String origin, Double doubleValue) {
        this.version = version;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        // For version 1 the number arrives as a float and is widened to a double, and the
        // doubleValue argument is ignored. Example: version 1 with floatValue 1.5 gives
        // doubleValue 1.5.
        Double value = version == 1 ? (floatValue != null ? Double.valueOf(floatValue.doubleValue()) : null) : doubleValue;
        this.doubleValue = value;
        this.stringValue = stringValue;
        this.origin = origin;
    }

    public UserAttribute(UserAttributeSource source) {
        // Delegates to the value constructor, so source.value must be null, Long, String or
        // Double.
        this(source.timestamp, source.value, source.name, source.origin);
    }
}
