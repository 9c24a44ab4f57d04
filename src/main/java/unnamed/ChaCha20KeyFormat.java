/*
 * Holds three int fields and registers its shared default instance with ns9.l when the class
 * loads; f answers requests by ordinal, mostly from that default.
 */
package unnamed;

public final class ChaCha20KeyFormat extends ns9 {
  private static final ChaCha20KeyFormat DEFAULT_INSTANCE;

  private int keySize;

  private int version;

  private int variant;

  public ChaCha20KeyFormat() {
  }

  static {
    DEFAULT_INSTANCE = new ChaCha20KeyFormat();
    ns9.l(
        ChaCha20KeyFormat.class,
        DEFAULT_INSTANCE
    );
  }

  // Dispatches on the message method ordinal.
  @Override
  public final Object f(int i) {
    // Ordinal i becomes i - 1. So 1 yields the byte 1, 3 the dv9 table, 4 a new instance, 5 an hp7
    // over the default, and 6 the default itself. An ordinal of 2, or any other, reaches throw
    // null, which throws a NullPointerException.
    int cond = i - 1;
    switch (cond) {
      case 0:
        return Byte.valueOf((byte) 1);
      case 2:
        Object[] objects = new Object[] {
            "",
            "",
            lq3.e,
            "",
            l14.f
        };
        return new dv9(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new ChaCha20KeyFormat();
      case 4:
        return new hp7(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        throw null;
    }
  }
}
