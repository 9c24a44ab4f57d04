/*
 * Wraps a ParcelFileDescriptor with three flags and a timestamp and writes them into a Parcel as
 * numbered fields. The getters and writeToParcel read fields under the instance lock, the same
 * lock takeInputStream holds when it clears the descriptor. After one stream has been handed out,
 * hasFileDescriptor returns false and writeToParcel passes null for the descriptor.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class ParcelFileWrapper extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelFileWrapper> CREATOR = new ParcelFileWrapperFactory(5);
    /**
     * Not final, because takeInputStream sets it to null; after construction it is read and
     * cleared only under the instance lock.
     */
    public ParcelFileDescriptor fileDescriptor;
    public final boolean complete;
    public final boolean enabled;
    public final long timestamp;
    public final boolean finished;

    public ParcelFileWrapper(ParcelFileDescriptor fileDescriptor, boolean complete, boolean enabled, long timestamp, boolean finished) {
        this.fileDescriptor = fileDescriptor;
        this.complete = complete;
        this.enabled = enabled;
        this.timestamp = timestamp;
        this.finished = finished;
    }

    public final boolean hasFileDescriptor() {
        synchronized (this) {
            if (this.fileDescriptor != null) {
                return true;
            }
            return false;
        }
    }

    // Hands out the descriptor once; later calls return null.
    public final ParcelFileDescriptor.AutoCloseInputStream takeInputStream() {
        synchronized (this) {
            if (this.fileDescriptor == null) {
                return null;
            }
            // AutoCloseInputStream closes the descriptor when the stream is closed, so the field
            // is cleared and this wrapper no longer hands it out.
            ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream = new ParcelFileDescriptor.AutoCloseInputStream(this.fileDescriptor);
            this.fileDescriptor = null;
            return autoCloseInputStream;
        }
    }

    public final boolean isEnabled() {
        boolean booleanValue;
        synchronized (this) {
            booleanValue = this.enabled;
        }
        return booleanValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int begin = ParcelWriter.beginHeader(parcel, 20293);
        ParcelFileDescriptor parcelFileDescriptor;
        synchronized (this) {
            parcelFileDescriptor = this.fileDescriptor;
        }
        // The descriptor is read once under the lock. If takeInputStream ran earlier, null is
        // passed for field 2.
        ParcelWriter.writeParcelable(parcel, 2, parcelFileDescriptor, flags);
        boolean z;
        synchronized (this) {
            z = this.complete;
        }
        // The second header argument matches the value written next: 4 for each boolean sent as
        // the int 1 or 0, and 8 for the long.
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(z ? 1 : 0);
        boolean isEnabled = this.isEnabled();
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(isEnabled ? 1 : 0);
        long j;
        synchronized (this) {
            j = this.timestamp;
        }
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(j);
        boolean isFinished = this.isFinished();
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(isFinished ? 1 : 0);
        ParcelWriter.finishHeader(parcel, begin);
    }

    public final boolean isFinished() {
        boolean booleanValue;
        synchronized (this) {
            booleanValue = this.finished;
        }
        return booleanValue;
    }
}
