/*
 * Lite protobuf message holding a timestamp, two strings and a nested ConfigEntry; a default
 * instance is registered with GeneratedMessageLite when the class loads.
 */
package unnamed;

public final class ConfigMessage6 extends GeneratedMessageLite {
    private static final ConfigMessage6 DEFAULT_INSTANCE;
    private int bitField0_;
    private long timestamp_;
    private String label_ = "";
    private String namespace_ = "";
    private ConfigEntry config_;

    static {
        ConfigMessage6 configMessage6 = new ConfigMessage6();
        DEFAULT_INSTANCE = configMessage6;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage6.class, configMessage6);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite message) {
        // The method kind decides the result: 2 gives the message schema info, 3 a new empty
        // message, 4 a provider for the default instance, and any other kind gives null.
        int kind = StringUtils.getMethodKind(i);
        if (kind != 2) {
            if (kind != 3) {
                if (kind != 4) {
                    return null;
                }
                return new DefaultInstanceProvider(DEFAULT_INSTANCE);
            }
            return new ConfigMessage6();
        }
        return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
    }
}
