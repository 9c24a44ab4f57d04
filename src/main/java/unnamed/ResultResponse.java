/*
 * Lite message with two int fields and a registered default instance; dynamicMethod answers the
 * message framework's requests and throws on any action it does not support.
 */
package unnamed;

public final class ResultResponse extends ProtoLite {
    private static final ResultResponse defaultInstance;
    private int count;
    private int status;

    public static ResultResponse getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(int action) {
        // After subtracting one: 0 returns byte 1, 2 the raw info, 3 a new instance, 4 a builder
        // and 5 the default. Value 1 and every other value reach throw null, a
        // NullPointerException.
        switch (action - 1) {
            case 0:
                return (byte) 1;
            case 2:
                final Object[] fields = {"", "", ProtoDefaults.DEFAULT_VALUE};
                final ResultResponse instance = defaultInstance;
                return new ProtoRawMessage(instance, "", fields);
            case 3:
                return new ResultResponse();
            case 4:
                return new ProtoBuilder22(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                throw null;
        }
    }

    static {
        ResultResponse defaultInstance2 = new ResultResponse();
        defaultInstance = defaultInstance2;
        ProtoLite.registerDefaultInstance(ResultResponse.class, defaultInstance2);
    }
}
