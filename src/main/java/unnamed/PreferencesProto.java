/*
 * A message with an enabled flag and a count. Its setters record which fields were set in
 * bitField0_. The static block builds and registers the default instance, and v() answers generic
 * requests by ordinal.
 */
package unnamed;

public final class PreferencesProto
    extends i69 {
  private static final PreferencesProto DEFAULT_INSTANCE;
  public static final int MODE_OFF = 2;
  public static final int MODE_ON = 1;
  private int bitField0_;
  private int count_;
  private boolean enabled_;

  public static PreferencesProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static PreferencesProtoBuilder newBuilder() {
    return (PreferencesProtoBuilder) DEFAULT_INSTANCE.p();
  }

  public final void setEnabled(boolean value) {
    // Bit 1 marks enabled as set and bit 2 marks count. For example, calling setCount(5) on a
    // fresh instance leaves bitField0_ at 2.
    bitField0_ |= 1;
    enabled_ = value;
  }

  public final void setCount(int value) {
    bitField0_ |= 2;
    count_ = value;
  }

  @Override
  public final Object v(int method, i69 arg) {
    // Ordinal 2 returns the descriptor over the default instance, 3 a new empty message and 4 a
    // builder. Any other ordinal returns null.
    int index = OrdinalMapper.toOrdinal(method);
    if (index != 2) {
      if (index != 3) {
        if (index != 4) {
          return null;
        }
        return new PreferencesProtoBuilder(DEFAULT_INSTANCE);
      }
      return new PreferencesProto();
    }
    Object[] objects = {"", "", ""};
    PreferencesProto defaultInstance = DEFAULT_INSTANCE;
    return new i79(defaultInstance, "", objects);
  }

  static {
    PreferencesProto defaultInstance = new PreferencesProto();
    DEFAULT_INSTANCE = defaultInstance;
    i69.t(PreferencesProto.class, defaultInstance);
  }
}
