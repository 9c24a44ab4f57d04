/*
 * Holds a lite generated message with an optional header, an int sequence and two byte-string
 * fields. A shared default instance is registered with GeneratedMessageLite in the static block.
 * Parsing and builder creation both start from that default instance.
 */
package unnamed;

import java.util.Objects;

public final class ConfigMessage2 extends GeneratedMessageLite {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Field initializers run before the static block in textual order, so the default exists by
     * the time it is registered.
     */
    private static final ConfigMessage2 defaultInstance = new ConfigMessage2();
    /**
     * Bit 1 marks that a header was set through setHeader.
     */
    private int bitField0$;
    private z09Header header;
    private int sequence;
    private ByteString5 payload = ByteString5.EMPTY;
    private ByteString5 extraBytes = ByteString5.EMPTY;

    public final z09Header getHeader() {
        z09Header in = this.header;
        // An unset header reads as the default header instance, so callers never receive null
        // here.
        return in == null ? z09Header.getDefaultInstance() : in;
    }

    public final void setHeader(z09Header in) {
        this.header = in;
        this.bitField0$ |= 1;
    }

    public final int getSequence() {
        return this.sequence;
    }

    // The argument is ignored; the sequence is always reset to zero.
    public final void clearSequence(int i) {
        this.sequence = 0;
    }

    public final ByteString5 getPayload() {
        return this.payload;
    }

    public final void setPayload(ByteString5 in) {
        // A null argument throws NullPointerException and leaves the previous payload in place;
        // setExtraBytes behaves the same way.
        Objects.requireNonNull(in);
        this.payload = in;
    }

    public final ByteString5 getExtraBytes() {
        return this.extraBytes;
    }

    public final void setExtraBytes(ByteStringValue out) {
        Objects.requireNonNull(out);
        this.extraBytes = out;
    }

    public static ConfigMessage2 parseFrom(ByteString5 in, ExtensionRegistry3 out) {
        // Parsing starts from the default instance, which acts as the template for the new
        // message.
        return (ConfigMessage2) GeneratedMessageLite.m(defaultInstance, in, out);
    }

    public static ConfigMessage2Builder newBuilder() {
        return (ConfigMessage2Builder) defaultInstance.p();
    }

    public static ConfigMessage2 getDefaultInstance() {
        return defaultInstance;
    }

    @Override 
    public final Object v(int out, GeneratedMessageLite type) {
        // The requested operation is mapped through StringUtils.ordinalOf: 2 gives message info, 3
        // a fresh message, 4 a builder bound to the default instance, and any other ordinal null.
        switch (StringUtils.ordinalOf(out)) {
            case 2:
                Object[] info = new Object[]{"", "", "", "", ""};
                return new RawMessageInfo2(defaultInstance, "", info);
            case 3:
                return new ConfigMessage2();
            case 4:
                return new ConfigMessage2Builder(defaultInstance);
            default:
                return null;
        }
    }

    static {
        GeneratedMessageLite.t(ConfigMessage2.class, defaultInstance);
    }
}
