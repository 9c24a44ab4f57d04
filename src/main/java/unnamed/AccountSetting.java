/*
 * A lite protobuf-style message that holds a byte-string payload and an int version, built on
 * GeneratedMessageLite2. One shared default instance is created and registered with the base class
 * in the static block. The builder, the parser and the dynamicMethod dispatch all work from that
 * instance.
 */
package unnamed;

import java.util.Objects;

public final class AccountSetting extends GeneratedMessageLite2 {
  private static final AccountSetting DEFAULT_INSTANCE;
  public static final int MODE_NONE = 0;
  private ByteString4 payload_ = ByteString4.EMPTY;
  private int version_;

  @Override
  public final Object dynamicMethod(int methodToInvoke) {
    // The code is shifted down by one before it is matched. So methodToInvoke 3 yields the message
    // info, 4 a new empty instance, 5 a builder and 6 the default instance. Any other code,
    // including 1 and 2, yields null.
    switch (methodToInvoke - 1) {
      case 2:
        Object[] fieldInfo = {"", ""};
        return new RawMessageInfo3(DEFAULT_INSTANCE, "", fieldInfo);
      case 3:
        return new AccountSetting();
      case 4:
        return new AccountSettingBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  public static AccountSettingBuilder newBuilder() {
    return (AccountSettingBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static AccountSetting parseFrom(ByteString4 byteString4, ProtoExtensionRegistry extensionRegistry) throws ProtoParseException {
    return (AccountSetting) GeneratedMessageLite2.parseFrom(DEFAULT_INSTANCE, byteString4, extensionRegistry);
  }

  static {
    // Registering here means the base class can find the default instance as soon as the class is
    // loaded, before any builder or parse call uses it.
    AccountSetting accountSetting = new AccountSetting();
    DEFAULT_INSTANCE = accountSetting;
    GeneratedMessageLite2.registerDefaultInstance(AccountSetting.class, accountSetting);
  }

  public static void setPayload(AccountSetting accountSetting, ByteStringLiteral payload) {
    // A null payload throws NullPointerException before the field is touched, so the message keeps
    // its earlier payload.
    Objects.requireNonNull(payload);
    accountSetting.payload_ = payload;
  }

  public final int getVersion() {
    return version_;
  }

  public final ByteString4 getPayload() {
    return payload_;
  }
}
