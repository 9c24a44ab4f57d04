/*
 * Answers message-info requests according to the instance's type. Type 0, the shared INSTANCE,
 * supports any ProtoMessage2 subclass and gets its info by invoking the class's handler with 3.
 * Any other type reports every class unsupported and throws if asked for info.
 */
package unnamed;

/** Looks up message info for generated message classes; other types never serve lookups. */
public final class yo1 implements MessageInfoSource {
  public static final yo1 INSTANCE = new yo1(0);
  public final int type;

  @Override
  public final pl3 getMessageInfo(Class paramClass) {
    switch (this.type) {
      default:
        throw new IllegalStateException("This should never be called.");
      case 0:
        boolean bool = ProtoMessage2.class.isAssignableFrom(paramClass);
        pl3 info = null;
        if (bool) {
          try {
            info = (pl3) ProtoMessage2.forClass(paramClass.asSubclass(ProtoMessage2.class)).invoke(3);
          } catch (Exception exception) {
            String str = "Unable to get message info for ".concat(paramClass.getName());
            // A failed lookup, like an unsupported class, is passed to a fail helper; if that
            // helper returns, null is the result.
            NullCheckHelper.fail(str, exception);
          }
        } else {
          String str = "Unsupported message type: ".concat(paramClass.getName());
          Logger2.fail(str);
        }
        return info;
    }
  }

  @Override
  public final boolean isSupported(Class paramClass) {
    boolean bool = false;
    switch (this.type) {
      default:
        return bool;
      case 0:
        break;
    }
    return ProtoMessage2.class.isAssignableFrom(paramClass);
  }

  public yo1(int paramInt) {
    this.type = paramInt;
  }
}
