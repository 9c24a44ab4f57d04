/*
 * Holds four byte-string fields, each starting as ByteString5.EMPTY, plus a presence mask.
 * parseFrom builds an instance from a byte array through the i69 helpers and the shared default
 * instance. The setters reject null and mark their field in bitField with bits 1, 2, 4 and 8. The
 * v dispatcher supplies the field table, fresh instances and ItemHandler builders.
 */
package unnamed;

import java.util.Objects;

public final class QuadBytesMessage extends i69 {
    private static final QuadBytesMessage DEFAULT_INSTANCE;
    private int bitField;
    private ByteString5 firstBytes = ByteString5.EMPTY;
    private ByteString5 secondBytes = ByteString5.EMPTY;
    private ByteString5 thirdBytes = ByteString5.EMPTY;
    private ByteString5 fourthBytes = ByteString5.EMPTY;

    static {
        QuadBytesMessage quadBytesMessage = new QuadBytesMessage();
        DEFAULT_INSTANCE = quadBytesMessage;
        i69.t(QuadBytesMessage.class, quadBytesMessage);
    }

    public QuadBytesMessage() {
    }

    public static QuadBytesMessage parseFrom(byte[] bytes, ExtensionRegistry3 registry) throws InvalidProtocolBufferException2 {
        // bytes.length is read first, so a null array throws NullPointerException; the result of
        // i69.x passes through i69.y before it is cast and returned.
        i69 parsePartialFrom = i69.x(DEFAULT_INSTANCE, bytes, bytes.length, registry);
        i69.y(parsePartialFrom);
        return (QuadBytesMessage) parsePartialFrom;
    }

    public static ItemHandler newBuilder() {
        return (ItemHandler) DEFAULT_INSTANCE.p();
    }

    public ByteString5 getSecondBytes() {
        return this.secondBytes;
    }

    public ByteString5 getThirdBytes() {
        return this.thirdBytes;
    }

    public ByteString5 getFourthBytes() {
        return this.fourthBytes;
    }

    public void setFirstBytes(ByteString5 value) {
        // The null check runs before the bit is set, so a rejected value leaves the message
        // unchanged; the other three setters follow the same order.
        Objects.requireNonNull(value);
        this.bitField |= 1;
        this.firstBytes = value;
    }

    public void setSecondBytes(ByteString5 value) {
        Objects.requireNonNull(value);
        this.bitField |= 2;
        this.secondBytes = value;
    }

    public void setThirdBytes(ByteString5 value) {
        Objects.requireNonNull(value);
        this.bitField |= 4;
        this.thirdBytes = value;
    }

    public void setFourthBytes(ByteString5 value) {
        Objects.requireNonNull(value);
        this.bitField |= 8;
        this.fourthBytes = value;
    }

    @Override
    public Object v(int operation, i69 message) {
        // Indexes 0 and 1 and any unknown index return null. Index 2 returns the field table with
        // the default instance, 3 a new empty message, and 4 a builder wrapping the default
        // instance.
        switch (StringUtils.toIndex(operation)) {
            case 0:
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new QuadBytesMessage();
            case 4:
                return new ItemHandler(DEFAULT_INSTANCE);
        }
    }

    public ByteString5 getFirstBytes() {
        return this.firstBytes;
    }
}
