package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * A resolved dynamic link as it travels in an intent: the dynamic link, its deep link, the minimum
 * app version it asks for and when it was clicked.
 */
public final class DynamicLinkData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DynamicLinkData> CREATOR = new Parcelable.Creator<DynamicLinkData>() {
        @Override
        public DynamicLinkData createFromParcel(Parcel in) {
            return new DynamicLinkData(in.readString(), in.readString(), in.readInt(), in.readLong());
        }

        @Override
        public DynamicLinkData[] newArray(int size) {
            return new DynamicLinkData[size];
        }
    };

    public final String dynamicLink;
    public final String deepLink;
    public final int minVersion;
    public final long clickTimestamp;

    public DynamicLinkData(String dynamicLink, String deepLink, int minVersion, long clickTimestamp) {
        this.dynamicLink = dynamicLink;
        this.deepLink = deepLink;
        this.minVersion = minVersion;
        this.clickTimestamp = clickTimestamp;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(dynamicLink);
        out.writeString(deepLink);
        out.writeInt(minVersion);
        out.writeLong(clickTimestamp);
    }
}
