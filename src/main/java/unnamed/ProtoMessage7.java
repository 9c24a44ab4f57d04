/*
 * Generated message class with seven private fields. It keeps one static default instance,
 * registered at class load, and dispatch answers the runtime's numbered requests.
 */
package unnamed;

public final class ProtoMessage7 extends GeneratedMessage2 {
    private boolean active;
    private int bitField0;
    private boolean enabled;
    private int id;
    private int offset;
    private int limit;
    private int count;

    private static final ProtoMessage7 defaultInstance;

    static {
        // Registration happens at class load, so lookups by class find the default instance before
        // any message is built.
        ProtoMessage7 protoMessage7 = new ProtoMessage7();
        defaultInstance = protoMessage7;
        GeneratedMessage2.registerDefaultInstance(ProtoMessage7.class, protoMessage7);
    }

    @Override
    public final Object dispatch(int opCodeIndex) {
        if (opCodeIndex - 1 == 0) {
            return (byte) 1;
        }
        if (opCodeIndex - 3 == 0) {
            Object[] objs = {"", "", ProtoFields.FIELD_INFO, "", "", "", ProtoDefaults.FIELD_INFO, "", SyncConstants.FIELD_INFO, "", ProtoTypes.FIELD_INFO};
            return new dv9(ProtoMessage7.defaultInstance, "", objs);
        }
        if (opCodeIndex - 4 == 0) {
            return new ProtoMessage7();
        }
        if (opCodeIndex - 5 == 0) {
            return new ProtoMessageBuilder(ProtoMessage7.defaultInstance);
        }
        if (opCodeIndex - 6 == 0) {
            return ProtoMessage7.defaultInstance;
        }
        throw null;
    }
}
