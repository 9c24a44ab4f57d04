/*
 * Protocol message with one int field and two boolean fields. A single shared default instance is
 * registered with the message runtime when the class loads, and dynamicMethod answers the
 * runtime's numbered requests.
 */
package unnamed;

public final class FlagMessage extends GeneratedMessage2 {
  private static final FlagMessage DEFAULT_INSTANCE;
  // Field names are resolved reflectively by the message schema
  private int zzd;
  private boolean zze;
  private boolean zzf;

  static {
    FlagMessage flagMessage = new FlagMessage();
    DEFAULT_INSTANCE = flagMessage;
    GeneratedMessage2.registerDefaultInstance(FlagMessage.class, flagMessage);
  }

  public FlagMessage() {
  }

  @Override
  public final Object dynamicMethod(int method) {
    // Request numbers are shifted down by one: 1 returns the byte 1, 3 the schema info, 4 a new
    // message, 5 a builder and 6 the default instance; any other number throws
    // NullPointerException.
    int i = method - 1;
    if (i == 0) {
      return (byte) 1;
    }
    if (i == 2) {
      Object[] objects = {"", "", ""};
      FlagMessage defaultInstance = DEFAULT_INSTANCE;
      return new RawMessageInfo(defaultInstance, "", objects);
    }
    if (i == 3) {
      return new FlagMessage();
    }
    if (i != 4) {
      if (i != 5) {
        throw null;
      }
      return DEFAULT_INSTANCE;
    }
    return new FlagMessageBuilder(DEFAULT_INSTANCE);
  }
}
