/*
 * A message type with two int fields whose schema and instances come from the s36 runtime. The
 * static block creates the single default instance and registers it with s36.l before any use. q
 * answers the runtime's numbered requests; newBuilder and parseFrom both start from the default
 * instance. pageCount_ has a getter but no setter, while setPageSize writes pageSize_ directly.
 */
package unnamed;

public final class ProtoMessage8 extends s36 {
    private static final ProtoMessage8 DEFAULT_INSTANCE;
    private int pageCount_;
    private int pageSize_;

    static {
        ProtoMessage8 protoMessage8 = new ProtoMessage8();
        DEFAULT_INSTANCE = protoMessage8;
        s36.l(ProtoMessage8.class, protoMessage8);
    }

    public static Builder2 newBuilder() {
        return (Builder2) DEFAULT_INSTANCE.r();
    }

    public static ProtoMessage8 parseFrom(ByteString4 byteString4, f36 f) throws ProtoParseException {
        return (ProtoMessage8) s36.u(DEFAULT_INSTANCE, byteString4, f);
    }

    /**
     * Mutates the given instance in place rather than going through a builder.
     */
    public static void setPageSize(ProtoMessage8 entity, int i) {
        entity.pageSize_ = i;
    }

    @Override
    public final Object q(int method) {
        // Codes 3 to 6 map to message info, a new instance, a builder and the default instance;
        // any other code returns null.
        if (method == 3) {
            return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        } else if (method == 4) {
            return new ProtoMessage8();
        } else if (method == 5) {
            return new Builder2(DEFAULT_INSTANCE);
        } else if (method != 6) {
            return null;
        } else {
            return DEFAULT_INSTANCE;
        }
    }

    public final int getPageSize() {
        return this.pageSize_;
    }

    public final int getPageCount() {
        return this.pageCount_;
    }
}
