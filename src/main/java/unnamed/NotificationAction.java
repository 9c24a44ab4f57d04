/*
 * Parcelable record of a notification action holding an id, a timestamp, origin response info, an
 * extras bundle and four text fields. writeToParcel writes these as numbered fields 1 to 8 between
 * beginObjectHeader and finishObjectHeader. Reading is left to the IndexedParcelCreator in
 * CREATOR, which must use the same field numbers.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class NotificationAction extends AbstractParcelable {
    public static final Parcelable.Creator<NotificationAction> CREATOR = new IndexedParcelCreator(5);
    public final Bundle extras;
    public long timestampMillis;
    public ResponseInfoParcel origin;
    public final String id;
    public final String body;
    public final String title;
    public final String tag;
    public final String label;

    public NotificationAction(String id, long timestampMillis, ResponseInfoParcel origin, Bundle extras, String title, String body, String tag, String label) {
        this.id = id;
        this.timestampMillis = timestampMillis;
        this.origin = origin;
        this.extras = extras;
        this.title = title;
        this.body = body;
        this.tag = tag;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be handed to finishObjectHeader after the last field is
        // written, which closes the object.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.id);
        long timestampMillis = this.timestampMillis;
        // The long is written without a helper: the field header is written by hand with field 2
        // and a length of 8 bytes, followed by the raw value.
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeLong(timestampMillis);
        ParcelWriter.writeParcelable(parcel, 3, this.origin, flags);
        ParcelWriter.writeBundle(parcel, 4, this.extras);
        ParcelWriter.writeString(parcel, 5, this.title);
        ParcelWriter.writeString(parcel, 6, this.body);
        ParcelWriter.writeString(parcel, 7, this.tag);
        ParcelWriter.writeString(parcel, 8, this.label);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
