/*
 * A lite protobuf-style message that holds a single int. The static block creates the shared
 * default instance and registers it with GeneratedMessageLite2, and newBuilder and dynamicMethod
 * both rely on it. dynamicMethod maps a one-based code to schema info, a fresh message, a builder
 * or the default instance.
 */
package unnamed;

public final class IntegerMessage extends GeneratedMessageLite2 {
    private static final IntegerMessage DEFAULT_INSTANCE;

    private int value;

    public static IntegerMessageBuilder newBuilder() {
        return (IntegerMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IntegerMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Static setter that writes straight into the given message's field, so the message is mutable
     * through this path.
     */
    public static void setValue(IntegerMessage integerMessage, int i) {
        integerMessage.value = i;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Codes are shifted down by one: i = 3 gives the message info, 4 a new empty message, 5 a
        // builder over the default, 6 the default itself. Any other code returns null.
        switch (i - 1) {
            case 2:
                Object[] objArr = new Object[]{""};
                java.lang.String str = "";
                return new RawMessageInfo3(DEFAULT_INSTANCE, str, objArr);
            case 3:
                return new IntegerMessage();
            case 4:
                return new IntegerMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getValue() {
        return this.value;
    }

    static {
        IntegerMessage integerMessage = new IntegerMessage();
        DEFAULT_INSTANCE = integerMessage;
        GeneratedMessageLite2.registerDefaultInstance(IntegerMessage.class, integerMessage);
    }
}
