/*
 * Lite protobuf message with a name and a oneof value that is a long, boolean, double, string or
 * bytes. valueCase records which one is set (0 for none, 1 to 5 in that order), and value holds it
 * boxed. Each setter replaces any earlier value. Each getter returns its default unless its own
 * case is set. A shared default instance is registered with ProtoMessageBase when the class loads.
 */
package unnamed;

import java.util.Objects;

public final class ValueProto extends ProtoMessageBase {
    private static final ValueProto defaultInstance;
    private int bitField0;
    private int valueCase = 0;
    private Object value;
    private String name = "";

    static {
        ValueProto instance = new ValueProto();
        defaultInstance = instance;
        ProtoMessageBase.registerDefault(ValueProto.class, instance);
    }

    public static ValueProtoBuilder newBuilder() {
        // Builders are created from the shared default instance.
        return (ValueProtoBuilder) defaultInstance.createBuilder();
    }

    public static ValueProto getDefaultInstance() {
        return defaultInstance;
    }

    public final ByteSequence getMessageValue() {
        if (this.valueCase == 5) {
            return (ByteSequence) this.value;
        }
        // An unset or different case gives ByteSequence.EMPTY, never null.
        return ByteSequence.EMPTY;
    }

    public final void setName(String str) {
        Objects.requireNonNull(str);
        // Bit 0 of bitField0 marks the name as set.
        this.bitField0 |= 1;
        this.name = str;
    }

    public final void setIntValue(long intValue) {
        this.valueCase = 1;
        this.value = Long.valueOf(intValue);
    }

    public final void setBoolValue(boolean boolValue) {
        this.valueCase = 2;
        this.value = Boolean.valueOf(boolValue);
    }

    public final void setDoubleValue(double doubleValue) {
        this.valueCase = 3;
        this.value = Double.valueOf(doubleValue);
    }

    public final void setStringValue(String stringValue) {
        Objects.requireNonNull(stringValue);
        this.valueCase = 4;
        this.value = stringValue;
    }

    public final void setMessageValue(LiteralByteSequence messageValue) {
        Objects.requireNonNull(messageValue);
        this.valueCase = 5;
        this.value = messageValue;
    }

    @Override
    public final Object dispatch(int method) {
        // The value of method minus 1 selects the operation. Method 3 returns the message info, 4
        // a new instance, 5 a builder, 6 the default instance and 7 the parser; any other value
        // returns null.
        switch (method - 1) {
            case 2:
                Object[] objects = {"", "", "", ""};
                return new ProtoMessageInfo(defaultInstance, "", objects);
            case 3:
                return new ValueProto();
            case 4:
                return new ValueProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                return ProtoMessageBase.parserFor(ValueProto.class);
            default:
                return null;
        }
    }

    public final int getValueCase() {
        // Maps the stored case to the public one. A stored 0 (nothing set) becomes 6, 1 to 5 pass
        // through unchanged, and any other stored value becomes 0.
        switch (this.valueCase) {
            case 0:
                return 6;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    public final String getName() {
        return this.name;
    }

    public final long getIntValue() {
        if (this.valueCase == 1) {
            return ((Long) this.value).longValue();
        }
        return 0L;
    }

    public final boolean getBoolValue() {
        if (this.valueCase == 2) {
            return ((Boolean) this.value).booleanValue();
        }
        return false;
    }

    public final double getDoubleValue() {
        if (this.valueCase == 3) {
            return ((Double) this.value).doubleValue();
        }
        return 0.0d;
    }

    public final String getStringValue() {
        if (this.valueCase == 4) {
            return (String) this.value;
        }
        // This is the empty string, not null, when no string value is set.
        return "";
    }
}
