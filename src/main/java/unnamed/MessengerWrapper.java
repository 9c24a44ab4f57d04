/*
 * Parcelable holder for a Messenger whose identity is its binder. equals and hashCode both go
 * through the binder, and only the binder is written to a parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

public final class MessengerWrapper implements Parcelable {
    public static final Parcelable.Creator<MessengerWrapper> CREATOR;
    public final Messenger messenger;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o != null) {
            try {
                // Any object that is not a MessengerWrapper makes the cast throw, which gives
                // false.
                return this.messenger.getBinder().equals((Object) ((MessengerWrapper) o).messenger.getBinder());
            } catch (ClassCastException ex) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.messenger.getBinder().hashCode();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeStrongBinder(this.messenger.getBinder());
    }

    public MessengerWrapper(final IBinder binder) {
        this.messenger = new Messenger(binder);
    }

    static {
        // CREATOR is the field Android reads to rebuild instances from a parcel.
        CREATOR = (Parcelable.Creator) new ParcelableCreator(22);
    }
}
