/*
 * Defines a message type on the i69 base with an int, a long and a String field. A single default
 * instance is built in the static block and registered through i69.t. The v method dispatches on
 * an ordinal and returns the message's descriptor data, a new instance or an m09 wrapping the
 * default instance.
 */
package unnamed;

public final class MessageProto extends i69 {
    // Field names are resolved reflectively through the message info.
    private int zza;
    private long zzc;
    private String zzb = "";

    private static final MessageProto defaultInstance;

    static {
        MessageProto msg = new MessageProto();
        defaultInstance = msg;
        i69.t(MessageProto.class, msg);
    }

    @Override
    public final Object v(int method, i69 arg) {
        int methodType = StringUtils.ordinalOf(method);
        if(methodType == 2) {
            Object[] objects = new Object[]{"", "", ""};
            MessageProto instance = MessageProto.defaultInstance;
            return new i79(instance, "", objects);
        } else if(methodType != 3) {
            return methodType != 4 ? null : new m09(MessageProto.defaultInstance);
        } else {
            return new MessageProto();
        }
    }
}
