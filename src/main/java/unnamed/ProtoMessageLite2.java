/*
 * Protocol-buffer-lite style message with no accessors: the static block registers the shared
 * default instance, and dynamicMethod answers requests by number, returning a new instance for 4,
 * a builder for 5 and the default instance for 6.
 */
package unnamed;

public final class ProtoMessageLite2 extends GeneratedMessage2 {
    private static final ProtoMessageLite2 DEFAULT_INSTANCE = new ProtoMessageLite2();
    private int bitField;
    private EmbeddedMessage firstField;
    private NestedMessage secondField;

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoMessageLite2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {

        switch (method - 1) {
            case 0:
                return ((byte) 1);
            case 2:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[] { "", "","" });

            case 3:
                return new ProtoMessageLite2();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;
        }

        // Any other number, 2 included, ends in a NullPointerException from throw null.
        throw null;
    }
}
