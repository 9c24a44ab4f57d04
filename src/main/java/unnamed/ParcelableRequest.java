/*
 * Parcelable request holding a key, two bundles, two optional strings and a ResultReceiver.
 * writeToParcel writes them as numbered fields inside an object header, and CREATOR builds
 * instances when reading.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

public final class ParcelableRequest extends AbstractParcelable {

    public static final Parcelable.Creator<ParcelableRequest> CREATOR =
            new qh5(14);

    public final String key;
    public final Bundle extras;
    public final Bundle options;
    public final String tag;
    public final String name;
    public final ResultReceiver receiver;

    public ParcelableRequest(
            String key,
            Bundle extras,
            Bundle options,
            String tag,
            String name,
            ResultReceiver receiver
    ) {

        // getClass is called only for its null check. A null key, extras or options throws
        // NullPointerException here, while tag, name and receiver may be null.
        key.getClass();
        extras.getClass();
        options.getClass();

        this.key = key;
        this.extras = extras;
        this.options = options;
        this.tag = tag;
        this.name = name;
        this.receiver = receiver;
    }

    @Override
    public void writeToParcel(
            Parcel dest,
            int flags
    ) {

        dest.getClass();

        // start keeps the value returned by the header call. It must be passed to
        // finishObjectHeader after the last field so the object is closed.
        int start =
                ParcelWriter.beginObjectHeader(
                        dest,
                        20293
                );

        // Fields are written with ids 1 to 6, in the order they are declared.
        ParcelWriter.writeString(
                dest,
                1,
                this.key
        );

        ParcelWriter.writeBundle(
                dest,
                2,
                this.extras
        );

        ParcelWriter.writeBundle(
                dest,
                3,
                this.options
        );

        ParcelWriter.writeString(
                dest,
                4,
                this.tag
        );

        ParcelWriter.writeString(
                dest,
                5,
                this.name
        );

        // flags is passed on only here, to the nested ResultReceiver.
        ParcelWriter.writeParcelable(
                dest,
                6,
                this.receiver,
                flags
        );

        ParcelWriter.finishObjectHeader(
                dest,
                start
        );
    }
}
