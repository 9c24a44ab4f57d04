/*
 * Lite protobuf-style message with a version number, a bytes field and an optional submessage. A
 * shared default instance is created and registered in the static block. Parsing and builder
 * creation both start from that instance, and dispatch answers the base class's requests for
 * message info, new instances, builders and the default. Presence of the submessage is tracked in
 * bit 0 of bitField0.
 */
package unnamed;

import java.util.Objects;

public final class MessageSettings extends GeneratedMessageLite2 {
    private static final MessageSettings defaultInstance;
    private int version;
    private ByteString4 bytes = ByteString4.EMPTY;
    private SettingsMessage11 submessage;
    private int bitField0;

    public static MessageSettings parseFrom(ByteString4 byteBuffer, ExtensionRegistryBase extensionRegistryLite) throws InvalidMessageException {
        return (MessageSettings)GeneratedMessageLite2.parseMessage(defaultInstance, byteBuffer, extensionRegistryLite);
    }

    public static void setBytes(MessageSettings settings, ByteStringValue byteStringValue) {
        // A null value is rejected before the field is touched, so bytes is never left null.
        Objects.requireNonNull(byteStringValue);
        settings.bytes = byteStringValue;
    }

    /**
     * Sets bit 0 of bitField0 to record that a submessage was assigned; the bit is set even when
     * sh1 is null.
     */
    public static void setSubmessage(MessageSettings settings, SettingsMessage11 sh1) {
        settings.submessage = sh1;
        settings.bitField0 |= 1;
    }

    public static MessageSettingsBuilder newBuilder() {
        return (MessageSettingsBuilder)defaultInstance.createBuilder();
    }

    @Override
    public final Object dispatch(int type) {
        // Codes are shifted down by one, so type values 3 to 6 reach cases 2 to 5, and any other
        // value returns null.
        switch (type - 1) {
            case 2: {
                return new RawMessageInfo3(defaultInstance, "", new Object[]{"", "", "", ""});
            }
            case 3: {
                return new MessageSettings();
            }
            case 4: {
                return new MessageSettingsBuilder(defaultInstance);
            }
            case 5: {
                return defaultInstance;
            }
        }
        return null;
    }

    public final int getVersion() {
        return this.version;
    }

    public final SettingsMessage11 getSubmessage() {
        SettingsMessage11 sh1 = this.submessage;
        // An unset submessage reads as SettingsMessage11's default instance instead of the stored
        // null.
        return sh1 == null ? SettingsMessage11.getDefaultInstance() : sh1;
    }

    public final ByteString4 getBytes() {
        return this.bytes;
    }

    static {
        defaultInstance = new MessageSettings();
        registerDefaultInstance(MessageSettings.class, defaultInstance);
    }
}
