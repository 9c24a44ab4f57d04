/*
 * Generated lite protobuf message with a header and a payload field, plus a presence bitfield. One
 * default instance is made and registered when the class loads.
 */
package unnamed;

public final class ProtoEnvelope extends GeneratedMessage2 {
    private static final ProtoEnvelope DEFAULT_INSTANCE;
    private int bitField;
    private ParametersProto header;
    private PayloadProto payload;

    static {
        ProtoEnvelope netError = new ProtoEnvelope();
        DEFAULT_INSTANCE = netError;
        GeneratedMessage2.registerDefault(ProtoEnvelope.class, netError);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The argument is shifted to zero-based: 1 gives byte 1, 3 gives schema info, 4 gives a
        // new instance, 5 gives a builder and 6 gives the default instance. Any other value throws
        // a NullPointerException through throw null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 == 5) {
                        return DEFAULT_INSTANCE;
                    }
                    throw null;
                }
                return new ProtoBuilder(DEFAULT_INSTANCE);
            }
            return new ProtoEnvelope();
        }
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }
}
