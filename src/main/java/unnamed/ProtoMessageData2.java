/*
 * A message type with one int field and three boolean fields. It registers a shared default
 * instance with i69 when the class loads. v maps its code through StringUtils.ordinalOf: 2 gives
 * message info, 3 a new instance, 4 a provider of the default, and anything else null.
 */
package unnamed;

public final class ProtoMessageData2 extends i69 {
    private static final ProtoMessageData2 DEFAULT_INSTANCE;
    private int zza;
    private boolean zzb;
    private boolean zzc;
    private boolean zzd;

    static {
        ProtoMessageData2 protoMessageData2 = new ProtoMessageData2();
        DEFAULT_INSTANCE = protoMessageData2;
        i69.t(ProtoMessageData2.class, protoMessageData2);
    }

    @Override
    public final Object v(int i, i69 message) {
        int index = StringUtils.ordinalOf(i);
        if (index == 2) {
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        } else if (index == 3) {
            return new ProtoMessageData2();
        } else {
            if (index != 4) {
                return null;
            }
            return new DefaultInstanceProvider(DEFAULT_INSTANCE);
        }
    }
}
