/*
 * Generated lite protobuf message with two repeated fields, both starting as the shared empty
 * list. Its default instance is registered when the class loads.
 */
package unnamed;

public final class ProtoMessage10 extends LiteMessageBase {
    private static final ProtoMessage10 DEFAULT_INSTANCE;
    private SignalListener items = EmptyProtoList.EMPTY;
    private SignalListener entries = items;

    static {
        ProtoMessage10 messageLite = new ProtoMessage10();
        DEFAULT_INSTANCE = messageLite;
        LiteMessageBase.registerDefault(ProtoMessage10.class, messageLite);
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessageBase message) {
        int iA = StringUtils.toOrdinal(i);
        // Once mapped to an ordinal, 2 gives schema info, 3 gives a new message and 4 gives a
        // factory built on the default instance. Every other ordinal gives null.
        if (iA == 2) {
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        }
        if (iA == 3) {
            return new ProtoMessage10();
        }
        if (iA != 4) {
            return null;
        }
        return new DefaultInstanceFactory(DEFAULT_INSTANCE);
    }
}
