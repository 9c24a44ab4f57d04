/*
 * Message type with one int field and a shared default instance. The instance is registered with
 * the base class during class loading, and v serves message info, fresh instances or builders
 * depending on the request code.
 */
package unnamed;

public final class ProtoMessageInstance extends i69 {
    private static final ProtoMessageInstance DEFAULT_INSTANCE;

    static {
        ProtoMessageInstance instance = new ProtoMessageInstance();
        DEFAULT_INSTANCE = instance;
        // Registration runs once in static initialisation, before newBuilder or getDefaultInstance
        // can be called.
        i69.t(ProtoMessageInstance.class, instance);
    }

    private int value;

    public static MessageBuilder3 newBuilder() {
        return (MessageBuilder3) DEFAULT_INSTANCE.p();
    }

    public final Object v(int i, i69 arg1) {
        // After Ordinals.toIndex, code 2 gives info built over the default instance, 3 a new empty
        // instance and 4 a builder. Any other code gives null.
        switch (Ordinals.toIndex(i)) {
            case 2:
                Object[] objArr = {""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoMessageInstance();
            case 4:
                return new MessageBuilder3(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    public static ProtoMessageInstance getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int i) {
        this.value = i;
    }
}
