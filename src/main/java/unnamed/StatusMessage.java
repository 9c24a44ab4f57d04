/*
 * Defines a message with bits and code fields, whose single default instance is created and
 * registered in the static initializer; dispatch answers runtime requests from that instance.
 */
package unnamed;

public final class StatusMessage extends MessageInternal {
    private static final StatusMessage DEFAULT_INSTANCE;
    private int bits;
    private int code;

    static {
        DEFAULT_INSTANCE = new StatusMessage();
        MessageInternal.registerInstance(StatusMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int method) {
        // Method 1 yields byte 1, 3 yields schema data carrying CODE_VERIFIER, 4 a new instance, 5
        // a MessageAccessor and 6 the default instance; any other value throws a
        // NullPointerException through throw null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objects = {
                        "", "", FieldVerifiers.CODE_VERIFIER
                };
                return new SchemaData(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new StatusMessage();
            case 4:
                return new MessageAccessor(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
