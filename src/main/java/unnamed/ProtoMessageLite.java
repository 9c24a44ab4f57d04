/*
 * Protocol buffer lite message with four int fields and one repeated list, all starting at zero or
 * empty. The static block registers a shared default instance. v answers the runtime's requests by
 * ordinal with message info, a fresh instance, or a holder of the default.
 */
package unnamed;

public final class ProtoMessageLite extends GeneratedMessageLite {
    private int firstValue;
    private int secondValue;
    private int thirdValue;
    private int fourthValue;
    private RepeatedField items;
    private static final ProtoMessageLite DEFAULT_INSTANCE;
    
    static {
        GeneratedMessageLite.t(ProtoMessageLite.class, DEFAULT_INSTANCE = new ProtoMessageLite());
    }
    
    public ProtoMessageLite() {
        this.items = EmptyProtoList.INSTANCE;
        final int zero = 0;
        this.fourthValue = zero;
        this.thirdValue = zero;
        this.secondValue = zero;
        this.firstValue = zero;
    }
    
    @Override
    public final Object v(final int method, final GeneratedMessageLite generatedMessageLite) {
        // Ordinal 2 returns the field layout, 3 a new empty message and 4 an ItemTypeHolder around
        // the default; every other ordinal returns null.
        final int ordinal = StringUtils.methodOrdinal(method);
        if (ordinal != 2) {
            if (ordinal != 3) {
                if (ordinal != 4) {
                    return null;
                }
                return new ItemTypeHolder(ProtoMessageLite.DEFAULT_INSTANCE);
            }
            else {
                return new ProtoMessageLite();
            }
        }
        else {
            return new RawMessageInfo2(ProtoMessageLite.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "" });
        }
    }
}
