/*
 * A protobuf-lite style message with a single int version field. One shared default instance is
 * created and registered when the class loads. newBuilder derives a builder from that default,
 * setVersion writes the field directly, and dynamicMethod answers the runtime's numbered requests
 * for message info, a new instance, a builder or the default.
 */
package unnamed;

public final class SettingsMessage11 extends GeneratedMessageLite2 {
    private static final SettingsMessage11 DEFAULT_INSTANCE;
    private int version_;

    static {
        SettingsMessage11 settingsMessage11;
        settingsMessage11 = new SettingsMessage11();
        DEFAULT_INSTANCE = settingsMessage11;
        // Registration runs in the static initializer, so the default is in place before any other
        // use of the class.
        GeneratedMessageLite2.registerDefault(SettingsMessage11.class, settingsMessage11);
    }

    public static SettingsMessage11 getDefaultInstance() {
        SettingsMessage11 settingsMessage11;
        settingsMessage11 = SettingsMessage11.DEFAULT_INSTANCE;
        return settingsMessage11;
    }

    public static SessionWrapper newBuilder() {
        return (SessionWrapper) SettingsMessage11.DEFAULT_INSTANCE.makeBuilder();
    }

    public static void setVersion(SettingsMessage11 message, int n) {
        message.version_ = n;
    }

    @Override
    public final Object dynamicMethod(int n) {
        Object[] objects;
        SettingsMessage11 settingsMessage11;
        // Codes are shifted down by one, so n = 3 returns message info, 4 a new instance, 5 a
        // builder, 6 the default, and any other code null.
        switch (n - 1) {
            case 2:
                objects = new Object[]{""};
                settingsMessage11 = DEFAULT_INSTANCE;
                return new RawMessageInfo3(settingsMessage11, "", objects);
            case 3:
                return new SettingsMessage11();
            case 4:
                return new SessionWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getVersion() {
        return this.version_;
    }
}
