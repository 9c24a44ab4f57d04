/*
 * A generated-style message with a title, a description and two lists. It registers a single
 * default instance when the class loads, and it answers reflective requests through dynamicMethod.
 */
package unnamed;

public final class SettingsMessage8 extends ProtoMessage {
    private static final SettingsMessage8 DEFAULT_INSTANCE;
    /**
     * Presence bits for the message fields; nothing in this class reads or writes it.
     */
    private int bitField;
    private String title_ = "";
    /**
     * Both lists start as the shared empty ProtoArrayList.
     */
    private ProtoList entries_ = ProtoArrayList.EMPTY;
    private ProtoList cachedEntries_ = ProtoArrayList.EMPTY;
    private String description_ = "";

    static {
        SettingsMessage8 settingsMessage8 = new SettingsMessage8();
        DEFAULT_INSTANCE = settingsMessage8;
        ProtoMessage.registerDefaultInstance(SettingsMessage8.class, settingsMessage8);
    }

    /**
     * Maps the requested method through StringUtils.toOrdinal. Ordinal 2 returns message info
     * built on the default instance, 3 a fresh instance, 4 a builder seeded with the default
     * instance, and any other ordinal returns null.
     */
    @Override
    public final Object dynamicMethod(int method, ProtoMessage message) {
        int methodIndex = StringUtils.toOrdinal(method);
        if (methodIndex != 2) {
            if (methodIndex != 3) {
                if (methodIndex != 4) {
                    return null;
                }
                return new ProtoBuilder(DEFAULT_INSTANCE);
            }
            return new SettingsMessage8();
        }
        return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
    }
}
