/*
 * Protobuf-lite style message holding a presence bit field and two enum codes. The base class
 * calls dispatchOperation with an operation number to obtain the schema info, a new instance, a
 * builder wrapper, the shared default instance or a parser.
 */
package unnamed;

public final class ConfigMessage5 extends ProtoMessageBase {
    private static final ConfigMessage5 DEFAULT_INSTANCE = new ConfigMessage5();
    private int bitField0;
    private int kindCode;
    private int stateCode;

    @Override
    public final Object dispatchOperation(int i) {
        // Operation numbers are shifted down by one, so operation 3 returns the schema info, 4 a
        // new message, 5 a builder, 6 the default instance and 7 the parser; any other number
        // returns null.
        switch (i - 1) {
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", StringType.kindValidator, "", StringType.stateValidator});
            case 3:
                return new ConfigMessage5();
            case 4:
                return new ProtoMessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return ProtoMessageBase.parserFor(ConfigMessage5.class);
            default:
                return null;
        }
    }

    public final int getKindNumber() {
        int kind = this.kindCode;
        // Maps the stored codes 0 to 4 onto the numbers 1 to 5; an unknown code such as 9 first
        // gives 0 and then falls back to 1, the same as code 0.
        int i = kind == 0 ? 1 : kind == 1 ? 2 : kind == 2 ? 3 : kind == 3 ? 4 : kind == 4 ? 5 : 0;
        if (i == 0) {
            return 1;
        }
        return i;
    }

    public final int getStateNumber() {
        int i = this.stateCode;
        // Maps the codes 0 to 2 onto 1 to 3, and any other code returns 1.
        int i2 = i == 0 ? 1 : i == 1 ? 2 : i == 2 ? 3 : 0;
        if (i2 == 0) {
            return 1;
        }
        return i2;
    }

    static {
        // Registers the default instance when the class loads, so the base class can find it by
        // class.
        ProtoMessageBase.registerDefault(ConfigMessage5.class, DEFAULT_INSTANCE);
    }
}
