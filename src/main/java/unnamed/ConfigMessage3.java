/*
 * A protobuf-lite style message holding an optional Settings message and an int version, with one
 * static default instance built when the class loads and handed to GeneratedMessageLite.l.
 * newBuilder and q build from that default, and the static setters write straight into a given
 * instance.
 */
package unnamed;

public final class ConfigMessage3 extends GeneratedMessageLite {
    private static final ConfigMessage3 DEFAULT_INSTANCE;
    /**
     * Bit 0 records that settings was set; setVersion sets no bit.
     */
    private int presenceBits;
    private Settings settings;
    private int version;

    static {
        ConfigMessage3 defaultInstance = new ConfigMessage3();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.l(ConfigMessage3.class, defaultInstance);
    }

    public static void setSettings(ConfigMessage3 instance, Settings value) {
        instance.settings = value;
        instance.presenceBits |= 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.r();
    }

    @Override
    public final Object q(int method) {
        int fieldCount;
        // The switch is on method minus one, so a request of 4 takes case 3 and returns a new
        // instance; requests that map outside cases 2 to 5 return null.
        switch (method - 1) {
            case 2:
                fieldCount = 3;
                Object[] objectInfo = new Object[fieldCount];
                objectInfo[0] = "";
                objectInfo[1] = "";
                objectInfo[2] = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objectInfo);
            case 3:
                return new ConfigMessage3();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
    public static ConfigMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public final int getVersion() {
        return version;
    }

    public final Settings getSettings() {
        // An unset settings field reads as the Settings default, not null.
        return settings == null ? Settings.getDefaultInstance() : settings;
    }
    public static void setVersion(ConfigMessage3 instance, int value) {
        instance.version = value;
    }
}
