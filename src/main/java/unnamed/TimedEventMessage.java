/*
 * Message class with a type and a time in milliseconds, each with a presence bit in bitField0_
 * that its setter turns on. Instances come from newBuilder, which asks the registered default
 * instance for a builder. invokeMethod maps the base class's request code, shifted down by one, to
 * message info, a new instance, a builder, the default instance or the result of
 * ProtoMessageBase.forType.
 */
package unnamed;

public final class TimedEventMessage extends ProtoMessageBase {
    private static final TimedEventMessage DEFAULT_INSTANCE;
    /**
     * Bit 1 marks type as set and bit 2 marks timeMillis; the has methods read these bits, while
     * the getters return 0 when a field is unset.
     */
    private int bitField0_;
    private long timeMillis_;
    private int type_;

    static {
        TimedEventMessage timedEventMessage = new TimedEventMessage();
        DEFAULT_INSTANCE = timedEventMessage;
        ProtoMessageBase.registerDefault(TimedEventMessage.class, timedEventMessage);
    }

    public static TimedEventMessageBuilder newBuilder() {
        return (TimedEventMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setType(int i) {
        this.bitField0_ |= 1;
        this.type_ = i;
    }

    public final void setTimeMillis(long j) {
        this.bitField0_ |= 2;
        this.timeMillis_ = j;
    }

    @Override
    public final Object invokeMethod(int i) {
        // Example: request code 5 becomes case 4 and returns a new builder; codes 1 and 2, and any
        // code above 7, fall through to null.
        switch (i - 1) {
            case 2:
                return new MessageInfoData(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new TimedEventMessage();
            case 4:
                return new TimedEventMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return ProtoMessageBase.forType(TimedEventMessage.class);
            default:
                return null;
        }
    }

    public final boolean hasType() {
        if ((this.bitField0_ & 1) != 0) {
            return true;
        }
        return false;
    }

    public final int getType() {
        return this.type_;
    }

    public final boolean hasTimeMillis() {
        if ((this.bitField0_ & 2) != 0) {
            return true;
        }
        return false;
    }

    public final long getTimeMillis() {
        return this.timeMillis_;
    }
}
