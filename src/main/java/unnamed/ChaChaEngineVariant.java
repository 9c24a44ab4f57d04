/*
 * Builds the sixteen-word initial ChaCha state from the key words that the superclass holds in a.
 * Variant 0 takes a three-word (96-bit) nonce. Any other variant takes a six-word (192-bit) nonce
 * and first derives a subkey with nd9.d; a reports the matching nonce size in bytes.
 */
package unnamed;

public final class ChaChaEngineVariant extends ut8 {
  public final int variant;

  public ChaChaEngineVariant(byte[] keyData, int counter, int variant) {
    super(keyData, counter, 1);
    this.variant = variant;
  }

  // Nonce size in bytes.
  @Override
  public final int a() {
    switch (variant) {
      case 0:
        return 12;
      default:
        return 24;
    }
  }

  @Override
  public final int[] d(int[] nonce, int counter) {
    int[] state = null;
    int[] key = this.a;
    switch (variant) {
      case 0: {
        int length = nonce.length;
        if (length == 3) {
          state = new int[16];
          int[] constants = nd9.a;
          int constantsLength = constants.length;
          System.arraycopy(constants, 0, state, 0, constantsLength);
          // Layout: constants first, eight key words right after them, the counter in word 12 and
          // the nonce in words 13 to 15, so nd9.a must hold four words for the key to end before
          // the counter.
          System.arraycopy(key, 0, state, constantsLength, 8);
          state[12] = counter;
          System.arraycopy(nonce, 0, state, 13, 3);
        } else {
          // A four-word nonce, for example, reports 128 bits; if i26.k returns, state is still
          // null and null is returned.
          i26.k("ChaCha20 uses 96-bit nonces, but got a %d-bit nonce", new Object[] {length * 32});
        }
        return state;
      }
      default: {
        int length = nonce.length;
        if (length == 6) {
          state = new int[16];
          int[] subkey = nd9.d(key, nonce);
          int[] constants = nd9.a;
          int constantsLength = constants.length;
          System.arraycopy(constants, 0, state, 0, constantsLength);
          System.arraycopy(subkey, 0, state, constantsLength, 8);
          state[12] = counter;
          // Word 13 is zero and only nonce words 4 and 5 go into the state; the whole nonce was
          // handed to nd9.d for the subkey.
          state[13] = 0;
          state[14] = nonce[4];
          state[15] = nonce[5];
        } else {
          i26.k("XChaCha20 uses 192-bit nonces, but got a %d-bit nonce", new Object[] {length * 32});
        }
        return state;
      }
    }
  }
}
