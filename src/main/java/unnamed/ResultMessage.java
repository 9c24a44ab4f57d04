/*
 * Lite protobuf-style message holding a result code, stored as its enum number, and an int value.
 * A shared default instance is registered at class load and handed out by dynamicMethod, alongside
 * builders and fresh instances.
 */
package unnamed;

public final class ResultMessage extends GeneratedMessageLite2 {
    private static final ResultMessage defaultInstance;
    private int resultCode_;
    private int resultValue_;

    /**
     * Writes the field straight into the given instance, with no builder or copy step.
     */
    public static void setValue(ResultMessage message, int value) {
        message.resultValue_ = value;
    }

    public static ProtoBuilder newBuilder() {
        return (ProtoBuilder) defaultInstance.createBuilder();
    }

    public static ResultMessage getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * UNRECOGNIZED is rejected before any number is stored; if failUnrecognized returns, throw
     * null still raises a NullPointerException.
     */
    public static void setResultCode(ResultMessage message, ResultCode value) {
        if (value == ResultCode.UNRECOGNIZED) {
            ProtoUtils.failUnrecognized();
            throw null;
        }
        message.resultCode_ = value.number;
    }

    @Override
    public final Object dynamicMethod(int action) {
        // The action is shifted by one: 3 yields the raw message info, 4 a new empty message, 5 a
        // builder over the default instance, 6 the default itself, and anything else null.
        int select = action - 1;
        if (select != 2) {
            if (select != 3) {
                if (select != 4) {
                    if (select != 5) {
                        return null;
                    }

                    return defaultInstance;
                }

                return new ProtoBuilder(defaultInstance);
            }

            return new ResultMessage();
        }

        final Object[] objArr = {"", ""};
        final ResultMessage msg = defaultInstance;
        return new RawMessageInfo3(msg, "", objArr);
    }

    public final int getValue() {
        return this.resultValue_;
    }

    public final ResultCode getResultCode() {
        // Stored numbers that forNumber cannot map come back as UNRECOGNIZED rather than null.
        ResultCode forNumber = ResultCode.forNumber(this.resultCode_);
        if (forNumber == null) {
            forNumber = ResultCode.UNRECOGNIZED;
        }

        return forNumber;
    }

    static {
        ResultMessage defaultInstance2 = new ResultMessage();
        defaultInstance = defaultInstance2;
        GeneratedMessageLite2.registerDefaultInstance(ResultMessage.class, defaultInstance2);
    }
}
