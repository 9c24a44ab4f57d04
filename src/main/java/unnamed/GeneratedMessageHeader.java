/*
 * Message type with an optional header (g3a) and an optional body (w7a), whose presence is tracked
 * in bit flags. The static setters write a field and set its bit, the getters substitute a
 * fallback when a field is unset, and q serves s36 by dispatching on an operation code. A single
 * default instance, registered with s36 at class load, backs newBuilder and parseFrom.
 */
package unnamed;

public final class GeneratedMessageHeader extends s36 {
    /**
     * Bit 1 marks the header as set and bit 2 marks the body, so setting both gives 3.
     */
    private int bitField;
    private g3a header_;
    private w7a body_;
    private static final GeneratedMessageHeader DEFAULT_INSTANCE;
    @Override
    public final Object q(int methodToInvoke) {
        // The code is shifted down by one: 3 yields the descriptor object, 4 a new empty instance,
        // 5 a builder, 6 the default instance, and any other value null.
        switch (methodToInvoke - 1) {
            case 2:
                Object[] objects = {"", "", ""};
                return new k56(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new GeneratedMessageHeader();
            case 4:
                return new w2a(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
    public final g3a getHeader() {
        g3a configMessage3 = this.header_;
        if (configMessage3 == null) {
            // The field itself stays null, and only the returned value is replaced by g3a.x().
            configMessage3 = g3a.x();
        }
        return configMessage3;
    }
    public final w7a getBody() {
        w7a sequencedMessage = this.body_;
        if (sequencedMessage == null) {
            sequencedMessage = w7a.y();
        }
        return sequencedMessage;
    }
    /**
     * Static and taking the target as its first argument, so it writes that instance's fields in
     * place.
     */
    public static void setHeader(GeneratedMessageHeader generatedMessageHeader, g3a configMessage3) {
        generatedMessageHeader.header_ = configMessage3;
        generatedMessageHeader.bitField = generatedMessageHeader.bitField | 1;
    }
    public static void setBody(GeneratedMessageHeader generatedMessageHeader, w7a sequencedMessage) {
        generatedMessageHeader.body_ = sequencedMessage;
        generatedMessageHeader.bitField = generatedMessageHeader.bitField | 2;
    }
    public static w2a newBuilder() {
        // The builder comes from the default instance through r() and is cast to w2a.
        return (w2a)DEFAULT_INSTANCE.r();
    }
    public static GeneratedMessageHeader parseFrom(r26 byteString4, f36 extensionRegistry) throws l46 {
        // Parsing goes through s36.u using the default instance, and a failure surfaces as l46.
        return (GeneratedMessageHeader)s36.u(DEFAULT_INSTANCE, byteString4, extensionRegistry);
    }
    static {
        DEFAULT_INSTANCE = new GeneratedMessageHeader();
        // Registration has to run after DEFAULT_INSTANCE is assigned, because s36.l receives that
        // object.
        s36.l(GeneratedMessageHeader.class, DEFAULT_INSTANCE);
    }
}
