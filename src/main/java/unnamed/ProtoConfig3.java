/*
 * Message with an optional Settings3 field and an int retry count. It shares one static default
 * instance, which its base class registers and newBuilder starts from. v dispatches on
 * StringUtils.methodIndex(i): 2 returns the message info, 3 a fresh instance, 4 a builder, and
 * anything else null.
 */
package unnamed;

public final class ProtoConfig3 extends i69 {
    private static final ProtoConfig3 DEFAULT_INSTANCE;
    private int bitField;
    private Settings3 settings;
    private int retryCount;

    static {
        ProtoConfig3 instance;
        instance = new ProtoConfig3();
        DEFAULT_INSTANCE = instance;
        i69.t(ProtoConfig3.class, instance);
    }

    public static ProtoConfigBuilder newBuilder() {
        return (ProtoConfigBuilder) DEFAULT_INSTANCE.p();
    }

    public static ProtoConfig3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object v(int i, i69 message) {
        switch (StringUtils.methodIndex(i)) {
            case 2:
                i79 messageInfo = new i79(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
                return messageInfo;
            case 3:
                ProtoConfig3 config = new ProtoConfig3();
                return config;
            case 4:
                ProtoConfigBuilder builder = new ProtoConfigBuilder(DEFAULT_INSTANCE);
                return builder;
            default:
                return null;
        }
    }

    public final void setSettings(Settings3 settings3) {
        this.settings = settings3;
        // Bit 0 of bitField records that settings was set; setRetryCount sets no bit.
        this.bitField |= 1;
    }

    public final void setRetryCount(int i) {
        this.retryCount = i;
    }

    public final Settings3 getSettings() {
        Settings3 current;
        current = this.settings;
        // Never returns null: an unset field falls back to the Settings3 default instance.
        Settings3 result = current != null ? current : Settings3.getDefaultInstance();
        return result;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }
}
