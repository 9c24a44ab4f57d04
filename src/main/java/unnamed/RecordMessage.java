/*
 * Lite generated message with a kind code, a byte payload and a token string. A default instance
 * is built and registered in the static block, newBuilder derives builders from it, and
 * dynamicMethod serves the runtime's requests for message info, new instances, builders and the
 * default. The kind is stored shifted down by two and read back through getKindNumber.
 */
package unnamed;

import java.util.Objects;

public final class RecordMessage extends GeneratedMessageLite2 {
    private static final RecordMessage DEFAULT_INSTANCE;
    private int kindCode_;
    private ByteString4 payload_;
    private String token_;

    public static RecordBuilder newBuilder() {
        return (RecordBuilder) DEFAULT_INSTANCE.newBuilderInstance();
    }

    public final String getToken() {
        return this.token_;
    }

    public final ByteString4 getPayload() {
        return this.payload_;
    }

    /**
     * Maps the stored code back: 0 to 4 become 2 to 6, e.g. setKindCode(5) stores 3 and this
     * returns 5; any other stored value returns 1.
     */
    public final int getKindNumber() {
        int i = this.kindCode_;
        int i2 = 2;
        if (i == 0) {
            return 2;
        }
        if (i == 1) {
            return 3;
        }
        if (i == 2) {
            return 4;
        }
        if (i != 3) {
            i2 = 6;
            if (i != 4) {
                return 1;
            }
        } else {
            i2 = 5;
        }
        return i2;
    }

    public static RecordMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Null is rejected with NullPointerException, so the token never becomes null.
     */
    public static void setToken(RecordMessage recordMessage, String str) {
        Objects.requireNonNull(str);
        recordMessage.token_ = str;
    }

    public static void setPayload(RecordMessage recordMessage, ByteString4 byteString4) {
        Objects.requireNonNull(byteString4);
        recordMessage.payload_ = byteString4;
    }

    public static void setKindCode(RecordMessage recordMessage, int i) {
        // Stores the number minus two, the inverse of getKindNumber for inputs 2 to 6.
        recordMessage.kindCode_ = i - 2;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Selector shifted down by one: 3 gives message info, 4 a new message, 5 a builder, 6 the
        // default instance, and anything else null.
        int i2 = i - 1;
        if (i2 == 2) {
            Object[] objects = {"", "", ""};
            RecordMessage recordMessage = DEFAULT_INSTANCE;
            return new RawMessageInfo3(recordMessage, "", objects);
        } else if (i2 == 3) {
            return new RecordMessage();
        } else {
            if (i2 == 4) {
                return new RecordBuilder(DEFAULT_INSTANCE);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    static {
        RecordMessage recordMessage = new RecordMessage();
        DEFAULT_INSTANCE = recordMessage;
        GeneratedMessageLite2.registerDefaultInstance(RecordMessage.class, recordMessage);
    }

    public RecordMessage() {
        // Fields start non-null, so the getters return usable values on fresh and default
        // instances.
        this.token_ = "";
        this.payload_ = ByteString4.EMPTY;
    }
}
