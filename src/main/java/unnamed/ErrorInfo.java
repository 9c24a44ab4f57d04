/*
 * Parcelable value made of an int code, a message and a detail, which is read back through the
 * CREATOR built by lb7(24).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ErrorInfo extends n1 {
    public static final Parcelable.Creator<ErrorInfo> CREATOR = new lb7(24);
    public final int code;
    public final String message;
    public final String detail;

    public ErrorInfo(String message, int code, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes code under field 1, message under 2 and detail under 3, between lc6.B and lc6.E.
        // The constructor takes message before code, so pass arguments by meaning, not by this
        // field order.
        int header = lc6.B(parcel, 20293);
        lc6.A(parcel, 1, 4);
        parcel.writeInt(this.code);
        lc6.s(parcel, 2, this.message);
        lc6.s(parcel, 3, this.detail);
        lc6.E(parcel, header);
    }
}
