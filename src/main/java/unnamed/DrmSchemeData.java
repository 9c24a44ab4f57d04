/*
 * Value object for one DRM scheme's data, identified by a UUID and carrying a mime type, an
 * optional license server URL and raw bytes, which can be sent through a Parcel. Equality covers
 * all four fields, with the bytes compared by content, and the hash code is computed once and then
 * stored.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public final class DrmSchemeData implements Parcelable {
   public static final Parcelable.Creator<DrmSchemeData> CREATOR = new ParcelCreator2(22);
   public final byte[] data;
   /**
    * Cached hash code; 0 means it has not been computed yet.
    */
   public int hash;
   public final String licenseServerUrl;
   public final String mimeType;
   public final UUID uuid;

   public DrmSchemeData(UUID uuid, String mimeType, byte[] data) {
      // Throws NullPointerException for a null uuid before any field is set.
      uuid.getClass();
      this.uuid = uuid;
      this.licenseServerUrl = null;
      this.mimeType = MimeTypeUtils.normalize(mimeType);
      this.data = data;
   }

   public DrmSchemeData(Parcel parcel) {
      // Reads the fields in the exact order that writeToParcel writes them: the two UUID halves,
      // the URL, the mime type, then the bytes.
      this.uuid = new UUID(parcel.readLong(), parcel.readLong());
      this.licenseServerUrl = parcel.readString();
      String mimeType = parcel.readString();
      String device = PlatformUtils.DEVICE;
      // The mime type is stored exactly as read, without the normalization that the other
      // constructor applies.
      this.mimeType = mimeType;
      this.data = parcel.createByteArray();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = false;
      if (other instanceof DrmSchemeData) {
         if (other == this) {
            result = true;
         } else {
            DrmSchemeData that = (DrmSchemeData)other;
            if (Objects.equals(this.licenseServerUrl, that.licenseServerUrl)
               && Objects.equals(this.mimeType, that.mimeType)
               && Objects.equals(this.uuid, that.uuid)
               && Arrays.equals(this.data, that.data)) {
               result = true;
            }

            return result;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      int hash = this.hash;
      // A hash that works out to 0 is recomputed on every call, because 0 also marks the empty
      // cache.
      if (hash == 0) {
         int uuidHash = this.uuid.hashCode();
         String licenseServerUrl = this.licenseServerUrl;
         int urlHash;
         if (licenseServerUrl == null) {
            urlHash = 0;
         } else {
            urlHash = licenseServerUrl.hashCode();
         }

         // Folds the uuid, the URL (0 when null) and the mime type with multiplier 31, then adds
         // the content hash of the bytes, so equal objects get equal hashes.
         hash = UrlBuilder.combineHash((uuidHash * 31 + urlHash) * 31, 31, this.mimeType) + Arrays.hashCode(this.data);
         this.hash = hash;
      }

      return hash;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeLong(this.uuid.getMostSignificantBits());
      parcel.writeLong(this.uuid.getLeastSignificantBits());
      parcel.writeString(this.licenseServerUrl);
      parcel.writeString(this.mimeType);
      parcel.writeByteArray(this.data);
   }
}
