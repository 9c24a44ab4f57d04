/*
 * A message with a Config, an int state and six byte fields, all built around one shared default
 * instance that the static block creates. The constructor gives every byte field the same r59.b
 * value, and the setters reject null through requireNonNull, so a new instance holds no null byte
 * fields. parseFrom, newBuilder and v each start from DEFAULT_INSTANCE.
 */
package unnamed;

import java.util.Objects;

public final class ConfigMessage extends i69 {
    /**
     * This is the shared prototype used by parseFrom, newBuilder and v; the static block also
     * hands it to i69.t.
     */
    private static final ConfigMessage DEFAULT_INSTANCE;

    /**
     * setConfig sets bit value 1 here; the byte setters change no bit.
     */
    private int bitField0;
    private Config config;
    private int state;
    private r59 valueBytes;
    private r59 keyBytes;
    private r59 tagBytes;
    private r59 nameBytes;
    private r59 extraBytes;
    private r59 dataBytes;

    public static final int DEFAULT_VALUE = 0;

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        i69.t(ConfigMessage.class, configMessage);
    }

    public ConfigMessage() {
        p59 byteString = r59.b;
        keyBytes = byteString;
        valueBytes = byteString;
        tagBytes = byteString;
        nameBytes = byteString;
        extraBytes = byteString;
        dataBytes = byteString;
    }

    public static ConfigMessage parseFrom(r59 byteString, z59 extensionRegistry) {
        // Passes the default instance and the input to i69.m, then casts the result to
        // ConfigMessage.
        return (ConfigMessage) i69.m(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public final int getState() {
        return this.state;
    }


    public static ConfigMessageBuilder newBuilder() {
        // The cast requires DEFAULT_INSTANCE.p() to return a ConfigMessageBuilder, otherwise a
        // ClassCastException is thrown.
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.p();
    }

    public final Config getConfig() {
        Config config = this.config;
        // Falls back to Config's default instance when no config is set, so callers get a non-null
        // value without checking.
        return config == null ? Config.getDefaultInstance() : config;
    }


    public final r59 getKeyBytes() {
        return this.keyBytes;
    }

    public final r59 getValueBytes() {
        return this.valueBytes;
    }

    public final r59 getTagBytes() {
        return this.tagBytes;
    }

    public final r59 getNameBytes() {
        return this.nameBytes;
    }

    public final r59 getExtraBytes() {
        return this.extraBytes;
    }

    public final r59 getDataBytes() {
        return this.dataBytes;
    }

    public final void clearState(int state) {
        // Sets state back to 0, which is the value a new instance starts with.
        this.state = 0;
    }

    public final void setConfig(Config config) {
        this.config = config;
        // Records in bitField0 that a config was set, even if the value passed is null.
        this.bitField0 |= 1;
    }

    public final void setKeyBytes(p59 byteString) {
        Objects.requireNonNull(byteString);
        this.keyBytes = byteString;
    }

    public final void setValueBytes(p59 byteString) {
        Objects.requireNonNull(byteString);
        this.valueBytes = byteString;
    }

    public final void setTagBytes(p59 byteString) {
        Objects.requireNonNull(byteString);
        this.tagBytes = byteString;
    }

    public final void setNameBytes(p59 byteString) {
        Objects.requireNonNull(byteString);
        this.nameBytes = byteString;
    }

    public final void setExtraBytes(p59 byteString) {
        Objects.requireNonNull(byteString);
        this.extraBytes = byteString;
    }

    public final void setDataBytes(p59 byteString) {
        Objects.requireNonNull(byteString);
        this.dataBytes = byteString;
    }

    // 2: message info, 3: new message, 4: new builder.
    @Override
    public final Object v(int i, i69 message) {
        // If the ordinal is not 2, 3 or 4, the method returns null. Case 4 creates the builder
        // from DEFAULT_INSTANCE, not from this instance.
        switch (ProtoUtils.toOrdinal(i)) {
            case 2:
                return new i79(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", ""});
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
