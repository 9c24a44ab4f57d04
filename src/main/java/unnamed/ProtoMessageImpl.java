/*
 * Registers the single instance made at class load with GeneratedMessageLite.t as the default. v
 * maps StringUtils.A(method) to a result: 2 gives a RawMessageInfo2 over the default, 3 a new
 * instance, 4 a factory over the default, and anything else null.
 */
package unnamed;

public final class ProtoMessageImpl extends GeneratedMessageLite {
    private static final ProtoMessageImpl DEFAULT_INSTANCE;

    private int flags;
    private int count;

    static {
        ProtoMessageImpl message = new ProtoMessageImpl();
        DEFAULT_INSTANCE = message;
        GeneratedMessageLite.t(ProtoMessageImpl.class, message);
    }

    @Override
    public final Object v(int method, GeneratedMessageLite arg) {
        switch (StringUtils.A(method)) {
            case 2:
                Object[] objects = {"", "", ProtoFieldInfo.i};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessageImpl();
            case 4:
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
