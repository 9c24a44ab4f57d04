/*
 * Holds an account's name, type and token as final strings and writes them into a Parcel as
 * numbered fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountInfo extends AbstractParcelable {
    public static final Parcelable.Creator<AccountInfo> CREATOR = new ParcelableFactory(27);
    public final String accountName;
    public final String accountType;
    public final String accountToken;

    public AccountInfo(String accountName, String accountType, String accountToken) {
        this.accountName = accountName;
        this.accountType = accountType;
        this.accountToken = accountToken;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishHeader receives the start position returned here, so the three field writes must
        // sit between these two calls.
        int begin = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.accountName);
        ParcelWriter.writeString(parcel, 2, this.accountType);
        ParcelWriter.writeString(parcel, 3, this.accountToken);
        ParcelWriter.finishHeader(parcel, begin);
    }
}
