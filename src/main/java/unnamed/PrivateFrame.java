package unnamed;

import java.util.Arrays;

/**
 * A frame tagged "PRIV" carrying an owner string and raw bytes.
 */
public final class PrivateFrame extends TaggedFrame {
   public final byte[] data;
   public final String owner;

   public PrivateFrame(String owner, byte[] data) {
      super("PRIV");
      this.owner = owner;
      this.data = data;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         if (other != null) {
            // Equality requires the exact same class, not a subclass, plus an equal owner and
            // byte-for-byte equal data.
            Class otherClass = other.getClass();
            Class ownClass = PrivateFrame.class;
            if (ownClass == otherClass) {
               PrivateFrame frame = (PrivateFrame)other;
               if (this.owner.equals(frame.owner) && Arrays.equals(this.data, frame.data)) {
                  return true;
               }
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Both parts hash by content, matching equals: equal owner and data give equal hashes.
      return Arrays.hashCode(this.data) + UrlBuilder.mixHash(527, 31, this.owner);
   }

   @Override
   public final String toString() {
      // Shows only the frame id and owner, never the bytes.
      return this.id + ": owner=" + this.owner;
   }
}
