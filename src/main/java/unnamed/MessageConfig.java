/*
 * Protocol-buffer-lite style message with eight data fields, where each shown setter records
 * presence in bitField alongside the value. A default instance is registered when the class loads,
 * and builders are created from it. dynamicMethod supplies the runtime with message info, new
 * instances and builders, selected by ordinal.
 */
package unnamed;

import java.util.Objects;

public final class MessageConfig extends GeneratedMessageLite {
    private static final MessageConfig DEFAULT_INSTANCE = new MessageConfig();
    private String title = "";
    private long timestampMillis;
    private boolean enabled;
    private int type;
    private String label = "";
    private String status = "";
    private boolean dismissable;
    private boolean highPriority;
    /**
     * Presence bits are 1 for title, 2 for timestampMillis and 4 for enabled, so after setTitle
     * and setEnabled it holds 5.
     */
    private int bitField;

    static {
        // Registering at class load makes the default instance available to the runtime before any
        // builder or parse needs it.
        GeneratedMessageLite.registerDefaultInstance(MessageConfig.class, DEFAULT_INSTANCE);
    }

    public static MessageConfigOrBuilder newBuilder() {
        return (MessageConfigOrBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setTitle(String text) {
        // A null title throws before the presence bit is set, so the message is left unchanged.
        Objects.requireNonNull(text);
        this.bitField |= 1;
        this.title = text;
    }

    public final void setTimestampMillis(long timestampMillis) {
        this.bitField |= 2;
        this.timestampMillis = timestampMillis;
    }

    public final void setEnabled(boolean enabled) {
        this.bitField |= 4;
        this.enabled = enabled;
    }

    // 2: message info, 3: new message, 4: new builder
    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite obj) {
        // toOrdinal maps the requested method to these case numbers, and unhandled ones return
        // null.
        switch (StringUtils.toOrdinal(i)) {
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ValueVerifier.INSTANCE, "", "", "", ""});
            case 3:
                return new MessageConfig();
            case 4:
                return new MessageConfigOrBuilder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
