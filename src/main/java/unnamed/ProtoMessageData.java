/*
 * Message type whose dispatch answers requests by numeric code, returning a flag, schema info, a
 * new instance, an accessor or the shared default instance. That default instance is registered
 * with the base class when the class loads.
 */
package unnamed;

public final class ProtoMessageData extends GeneratedMessage2 {
    private int zzd;
    private MessageList zzg;
    private MessageList zzh;
    private int zze = 0;
    private int zzi;
    private Object zzf;
    /**
     * Declared before the static block, so it is already constructed when registerDefaultInstance
     * receives it.
     */
    private static final ProtoMessageData DEFAULT_INSTANCE = new ProtoMessageData();

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoMessageData.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int i) {
        // The switch is on i minus 1: i of 1 returns byte 1, 3 builds the schema, 4 a new
        // instance, 5 an accessor, 6 the default. An i of 2, or any value outside 1 to 6, reaches
        // throw null, which raises NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", "", "", Listener.VERIFIER, EntryMessage.class};
                ProtoMessageData protoMessageData = DEFAULT_INSTANCE;
                return new SchemaInfo(protoMessageData, "", objArr);
            case 3:
                return new ProtoMessageData();
            case 4:
                return new MessageAccessor(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
