/*
 * Defines a message with a config sub-message, an int id and a version. It is built around one
 * default instance, which the static initializer creates and registers with LiteMessage;
 * newBuilder, parseFrom and dynamicMethod all start from that instance.
 */
package unnamed;

public final class SettingsMessage6 extends LiteMessage {
    private static final SettingsMessage6 DEFAULT_INSTANCE;
    public static final int DEFAULT_INDEX     = 0;
    private ConfigMessage config;
    private int          id;
    private int          version;

    static {
        DEFAULT_INSTANCE = new SettingsMessage6();
        LiteMessage.registerDefault(SettingsMessage6.class, DEFAULT_INSTANCE);
    }

    public static SettingsMessage6Builder newBuilder() {
        return (SettingsMessage6Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsMessage6 parseFrom(MessageInput input, ExtensionLookup extensions) throws InvalidMessageException {
        return (SettingsMessage6) LiteMessage.parse(DEFAULT_INSTANCE, input, extensions);
    }

    public static void setConfig(SettingsMessage6 message, ConfigMessage config) {
        message.config = config;
        // Storing a config also sets bit 0 of id.
        message.id |= 1;
    }

    public final int getVersion() {
        return version;
    }

    // Runtime operations selected by index: schema, new instance, builder, default instance.
    @Override
    public final Object dynamicMethod(int method) {
        // Subtracting one makes method 3 return the schema data, 4 a new empty instance, 5 a
        // builder and 6 the default instance; every other value returns null.
        int index = method - 1;
        if(index != 2) {
            if(index != 3) {
                if(index == 4) {
                    return new SettingsMessage6Builder(DEFAULT_INSTANCE);
                }
                if(index != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
            return new SettingsMessage6();
        }
        Object[] objects = {"", "", ""};
        return new LiteSchemaData(DEFAULT_INSTANCE, "", objects);
    }

    public final ConfigMessage getConfig() {
        // Never returns null: an unset config reads as ConfigMessage's default instance.
        return config == null?ConfigMessage.getDefaultInstance():SettingsMessage6.this.config;
    }
}
