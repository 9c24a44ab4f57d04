/*
 * Message type with one shared default instance, created and registered with LiteMessage when the
 * class loads. dynamicMethod picks its answer by Ordinals.indexOf of the request: message info
 * built from the default instance, a new instance, or a builder over the default instance, and
 * null for any other request.
 */
package unnamed;

public final class ConfigMessage9 extends LiteMessage {
    private static final ConfigMessage9 DEFAULT_INSTANCE;
    private int bitField;
    private String expId = "";

    @Override
    public final Object dynamicMethod(int methodToInvoke, LiteMessage arg) {
        switch (Ordinals.indexOf(methodToInvoke)) {
            case 2:
                return new MessageInfoData(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ConfigMessage9();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    static {
        ConfigMessage9 configMessage9 = new ConfigMessage9();
        DEFAULT_INSTANCE = configMessage9;
        LiteMessage.registerDefaultInstance(ConfigMessage9.class, configMessage9);
    }
}
