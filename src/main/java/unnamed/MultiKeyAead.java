package unnamed;

import java.security.GeneralSecurityException;

/** Implements Aead for the set of AEADs with different cryptographic keys. */
public final class MultiKeyAead implements AeadPrimitive {
  public final PrimitiveSet primitives;

  public MultiKeyAead(PrimitiveSet primitives) {
    this.primitives = primitives;
  }

  @Override
  public final byte[] decrypt(final byte[] ciphertext, final byte[] associatedData) {
    // Entries matching this ciphertext are tried in order. The first successful decryption is
    // returned, and a failure moves on to the next entry.
    for (PrimitiveEntry entry : primitives.getEntries(ciphertext)) {
      try {
        AeadPrimitive aead = (AeadPrimitive) entry.primitive;
        byte[] output = aead.decrypt(ciphertext, associatedData);
        return output;
      } catch (GeneralSecurityException e) {
        // Try the next matching entry.
      }
    }
    // Reached when no entry matched or every matching entry failed.
    ErrorUtils.fail("decryption failed");
    return null;
  }
}
