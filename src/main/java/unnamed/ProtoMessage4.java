/*
 * Declares a lite message with three int fields and two long fields. A shared default instance is
 * registered with LiteMessage when the class loads.
 */
package unnamed;

public final class ProtoMessage4 extends LiteMessage {
    // Field names are resolved reflectively from the message info.
    private int zza;
    private int zzb;
    private int zzc;
    private long zzd;
    private long zze;

    private static final ProtoMessage4 DEFAULT_INSTANCE;

    static {
        ProtoMessage4 instance = new ProtoMessage4();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefaultInstance(ProtoMessage4.class, instance);
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessage message) {
        // getMethodIndex maps i to an operation: 3 makes an empty message, 4 makes a builder
        // seeded from the default instance, 2 returns the field description, and any other value
        // gives null.
        switch(StringUtils.getMethodIndex(i)) {
        case 3:
            return new ProtoMessage4();
        case 4:
            return new ProtoMessage4Builder(DEFAULT_INSTANCE);
        case 2:
            Object[] objArr = new Object[]{"", "", FieldVerifiers.verifier, "", "", ""};
            ProtoMessage4 defaultInstance = DEFAULT_INSTANCE;
            return new RawMessageInfo2(defaultInstance, "", objArr);
        default:
            return null;
        }
    }
}
