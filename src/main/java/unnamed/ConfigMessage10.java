/*
 * Generated message with one optional settings field and a default instance registered when the
 * class loads. dispatchMethod answers numbered requests with an initialization flag, the message
 * info, a new instance, a builder or the default.
 */
package unnamed;

public final class ConfigMessage10 extends GeneratedMessage2 {
    private static final ConfigMessage10 DEFAULT_INSTANCE = new ConfigMessage10();
    private int bitField0;
    private SettingsProto settings;

    static {
        GeneratedMessage2.registerDefaultInstance(ConfigMessage10.class, DEFAULT_INSTANCE);
    }

    @Override // unnamed.GeneratedMessage2
    public final Object dispatchMethod(int method) {
        // Requests are shifted down by one. Request 2 has no case, so it falls to the default and
        // throws, as any unlisted number does.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ConfigMessage10();
            case 4:
                return new ConfigMessage10Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
