/*
 * A generated message with three int fields. Its dynamicMethod serves metadata, a new instance, an
 * accessor or the default instance to the base class, and that default is created and registered
 * in the static block.
 */
package unnamed;

public final class SyncStatus extends GeneratedMessageBase {
  private static final SyncStatus DEFAULT_INSTANCE;
  private int endHour_;
  private int flags_;
  private int startHour_;

  @Override
  public final Object dynamicMethod(int methodToInvoke) {
    // After the shift, code 1 returns byte 1, 3 the field info, 4 a new instance, 5 an accessor
    // and 6 the default. Any other code, including 2, throws NullPointerException through throw
    // null.
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", SyncConstants.PERIOD_KEY, "", ProtoFields.entry});
      case 3:
        return new SyncStatus();
      case 4:
        return new MessageAccessor(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        throw null;
    }
  }

  static {
    SyncStatus syncStatus = new SyncStatus();
    DEFAULT_INSTANCE = syncStatus;
    GeneratedMessageBase.registerDefaultInstance(SyncStatus.class, syncStatus);
  }
}
