/*
 * Message type with two int fields and a bit field, registering one shared default instance for
 * its class when the class loads.
 */
package unnamed;

public final class SettingsMessage10 extends GeneratedMessage2 {
    private static final SettingsMessage10 DEFAULT_INSTANCE = new SettingsMessage10();
    private int bitField;
    private int flags_;
    private int requestPrivilegeLevel_;
    static {
        GeneratedMessage2.registerDefaultInstance(SettingsMessage10.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object newMessage(int method) {
        // The request number is shifted down by one: 1 gives byte 1, 3 the message schema, 4 a new
        // message, 5 a builder, and 6 the default instance. Any other number throws
        // NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", DispatcherDefaults.enumVerifier, "", FileUtils.enumVerifier});
            case 3:
                return new SettingsMessage10();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
            default:
                throw null;
        }
    }
}
