/*
 * Message type with a string field that starts empty and a bit field, registered with i69 through
 * a shared default instance in the static block. v maps the requested method through
 * StringUtils.toMethodIndex and answers with message info, a fresh instance or a builder.
 */
package unnamed;

public final class ProtoMessage9 extends i69 {
    private static final ProtoMessage9 DEFAULT_INSTANCE = new ProtoMessage9();
    private int bitField0_;
    private String value_ = "";

    static {
        i69.t(ProtoMessage9.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object v(int methodToInvoke, i69 arg) {
        // Index 2 gives message info built on the default instance, 3 a new empty message, 4 a
        // builder seeded with the default instance, and any other index returns null.
        switch (StringUtils.toMethodIndex(methodToInvoke)) {
            case 2: {
                Object[] objects = new Object[]{"", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ProtoMessage9();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
