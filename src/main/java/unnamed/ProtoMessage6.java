/*
 * Message type holding an r26 data field and an int bit field, with one shared default instance
 * that the static block creates and registers with s36. Builders, parsing and q all start from
 * that instance.
 */
package unnamed;

import java.util.Objects;

public final class ProtoMessage6 extends s36 {
    private static final ProtoMessage6 DEFAULT_INSTANCE;
    public static final int DEFAULT_VALUE = 0;
    private r26 data = r26.b;
    private int bitField;

    public static ProtoMessage6Builder newBuilder() {
        return (ProtoMessage6Builder) DEFAULT_INSTANCE.r();
    }

    public static ProtoMessage6 parseFrom(r26 data, f36 registry) throws l46 {
        return (ProtoMessage6) s36.u(DEFAULT_INSTANCE, data, registry);
    }

    public static void setData(ProtoMessage6 target, p26 value) {
        // A null value throws NullPointerException before the field is changed.
        Objects.requireNonNull(value);
        target.data = value;
    }

    @Override
    public final Object q(int method) {
        // The code is shifted down by one. Method 3 yields a k56 built from the default instance,
        // 4 a fresh empty instance, 5 a new builder, and 6 the shared default. Any other value
        // yields null.
        switch(method - 1) {
            case 2: {
                return new k56(ProtoMessage6.DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 3: {
                return new ProtoMessage6();
            }
            case 4: {
                return new ProtoMessage6Builder(ProtoMessage6.DEFAULT_INSTANCE);
            }
            case 5: {
                return ProtoMessage6.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    public final int getBitField() {
        return this.bitField;
    }

    public final r26 getData() {
        return this.data;
    }

    static {
        DEFAULT_INSTANCE = new ProtoMessage6();
        s36.l(ProtoMessage6.class, ProtoMessage6.DEFAULT_INSTANCE);
    }
}
