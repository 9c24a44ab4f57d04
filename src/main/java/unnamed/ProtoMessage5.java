/*
 * Protobuf-lite style message with a name, a boolean, a kind enum stored as an int, a repeated
 * item list and presence bits. A single default instance is created and registered in the static
 * initializer. dynamicMethod serves the runtime its schema, new instances, builders, the default
 * instance and the parser.
 */
package unnamed;

public final class ProtoMessage5 extends ProtoMessageBase {
    private static final ProtoMessage5 DEFAULT_INSTANCE = new ProtoMessage5();
    public static ProtoMessage5 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    private int kindValue;
    private boolean enabled_;
    private int bitField0_;
    private ProtoList items_;
    private String name_;

    public final ProtoList getItems() { return this.items_; }
    public final int getItemsCount() { return this.items_.size(); }
    public ProtoMessage5() {
        this.name_ = "";
        // The empty name and the shared empty list mean a fresh message never holds null in these
        // fields.
        this.items_ = ProtoArrayList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int methodId) {
        // Method ids are shifted by one: id 3 yields the schema, 4 a new message, 5 a builder, 6
        // the default instance and 7 the parser. Any other id returns null.
        switch (methodId - 1) {
            case 2: {
                // Field schema of this message, including the kind verifier
                Object[] fields = {"", "", KindVerifier.INSTANCE, "", "", ""};
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", fields);
            }
            case 3: return new ProtoMessage5();
            case 4: return new ProtoMessageWrapper(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            case 6: return ProtoMessageBase.parserFor(ProtoMessage5.class);
            default: return null;
        }
    }

    /**
     * Presence is tracked one bit per field in bitField0_: bit 0 for hasId, bit 1 for hasTitle and
     * bit 2 for hasFlag.
     */
    public final boolean hasId() {
        return (this.bitField0_ & 1) != 0;
    }
    public final boolean hasTitle() {
        return (this.bitField0_ & 2) != 0;
    }
    public final String getName() {
        return this.name_;
    }
    public final boolean hasFlag() {
        return (this.bitField0_ & 4) != 0;
    }
    public final boolean getEnabled() { return this.enabled_; }
    /**
     * Stored values 0 to 6 map to 1 to 7. Any other stored value leaves result at 0, which then
     * falls back to 1, the same as stored 0.
     */
    public final int getKind() {
        int result = 0;
        switch (kindValue) {
            case 0:
                result = 1;
                break;
            case 1:
                result = 2;
                break;
            case 2:
                result = 3;
                break;
            case 3:
                result = 4;
                break;
            case 4:
                result = 5;
                break;
            case 5:
                result = 6;
                break;
            case 6:
                result = 7;
                break;
        }
        return result == 0 ? 1 : result;
    }

    static {
        ProtoMessageBase.registerDefaultInstance(ProtoMessage5.class, DEFAULT_INSTANCE);
    }
}
