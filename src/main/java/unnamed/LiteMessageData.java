/*
 * A lite message with a single shared default instance, registered once at class load. Its
 * dispatch method turns a method code into a fresh instance, message info built on the default, or
 * a factory for the default.
 */
package unnamed;

public final class LiteMessageData extends GeneratedMessageLite {
  private static final LiteMessageData DEFAULT_INSTANCE;
  private int bits_;
  private String label_ = "";

  static {
    LiteMessageData message = new LiteMessageData();
    DEFAULT_INSTANCE = message;
    GeneratedMessageLite.registerDefaultInstance(LiteMessageData.class, message);
  }

  @Override
  public final Object v(int method, GeneratedMessageLite arg1) {
    // Codes that classify to anything but 2, 3 or 4 return null.
    switch (StringUtils.classify(method)) {
      case 3:
        return new LiteMessageData();
      case 2:
        Object[] objects = {"", ""};
        return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
      case 4:
        return new DefaultInstanceFactory(DEFAULT_INSTANCE);
      default:
        return null;
    }
  }
}
