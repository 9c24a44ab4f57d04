/*
 * Message type that registers one shared default instance at class load and answers dynamicMethod
 * requests with that instance, a builder, a new instance, message info or the byte 1.
 */
package unnamed;

public final class DefaultMessage extends GeneratedMessage2
{
    private static final DefaultMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private int count_;
    
    static {
        Class<DefaultMessage> type = DefaultMessage.class;
        registerDefaultInstance(type, DEFAULT_INSTANCE = new DefaultMessage());
    }
    
    @Override
    public final Object dynamicMethod(int i) {
        // The switch is on i - 1, so i = 1 yields the byte 1, 3 the info, 4 a new instance, 5 a
        // builder and 6 the default; any other value throws.
        switch (i - 1) {
        default:
            throw null;
        case 5: {
            return DefaultMessage.DEFAULT_INSTANCE;
        }
        case 4: {
            return new MessageBuilder(DEFAULT_INSTANCE);
        }
        case 3: {
            return new DefaultMessage();
        }
        case 2: {
            Object[] array = {"", "", ProtoFields.fieldVerifier};
            return new MessageInfo(DEFAULT_INSTANCE, "", array);
        }
        case 0: {
            return (byte) 1;
        }
        }
    }
}
