/*
 * Sign-in credential for the twitter.com provider, holding a token and a secret that must both be
 * non-empty. copy builds a new instance from the same two values. The credential is parcelled as
 * fields 1 and 2 inside an object header and read back through CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TwitterAuthCredential extends Credential {
    public static final Parcelable.Creator<TwitterAuthCredential> CREATOR = new ParcelableFactory(19);
    public final String token;
    public final String secret;

    public TwitterAuthCredential(String str, String str2) {
        Checks.checkNotEmpty(str);
        this.token = str;
        Checks.checkNotEmpty(str2);
        this.secret = str2;
    }

    @Override
    public final String getProvider() {
        return "twitter.com";
    }

    @Override
    public final Credential copy() {
        return new TwitterAuthCredential(this.token, this.secret);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The parameter i is reused to hold the header position that finishObjectHeader needs to
        // close the object.
        i = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.token);
        ParcelWriter.writeString(parcel, 2, this.secret);
        ParcelWriter.finishObjectHeader(parcel, i);
    }
}
