/*
 * Parcelable result holding a pending intent, a credential response, or both; construction fails
 * with an exception when both are null.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class CredentialResult extends AbstractParcelable {

  public final PendingIntent pendingIntent;

  public final CredentialResponseData credentialResponse;

  public CredentialResult(
      PendingIntent pendingIntent,
      CredentialResponseData credentialResponse) {
    this.pendingIntent = pendingIntent;
    this.credentialResponse = credentialResponse;
    if (pendingIntent == null && credentialResponse == null) {
      Logger2.error("pendingIntent or createCredentialResponse must be specified.");
      throw null;
    }
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // finishHeader needs the start offset returned by beginHeader, so every field write must sit
    // between the two calls; ids 1 and 2 must match the ids CREATOR reads back.
    int start = ParcelWriter.beginHeader(dest, 20293);
    ParcelWriter.writeParcelable(dest, 1, this.pendingIntent, flags);
    ParcelWriter.writeParcelable(
        dest,
        2,
        this.credentialResponse,
        flags);
    ParcelWriter.finishHeader(dest, start);
  }

  public static final Parcelable.Creator<CredentialResult> CREATOR = 
      new CredentialResultCreator(13);
}
