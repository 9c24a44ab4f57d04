/*
 * Protobuf-lite message with a sequence number, an optional nested ResultMessage and a flags
 * value, built through SequencedMessageBuilder and parsed through the shared GeneratedMessageLite2
 * machinery. A single default instance is registered in the static block and serves as the
 * prototype for builders, new instances and parsing.
 */
package unnamed;

public final class SequencedMessage extends GeneratedMessageLite2 {
    private static final SequencedMessage DEFAULT_INSTANCE = new SequencedMessage();
    private int bitField0;
    private int sequence;
    private ResultMessage innerMessage;
    private int flags;

    public static void setSequence(SequencedMessage sequencedMessage, int n) {
        sequencedMessage.sequence = n;
    }

    public final int getSequence() {
        return this.sequence;
    }

    /**
     * Sets bit 1 of bitField0 along with the field, marking the nested message as present;
     * setSequence touches no bits.
     */
    public static void setInnerMessage(SequencedMessage sequencedMessage, ResultMessage resultMessage) {
        sequencedMessage.innerMessage = resultMessage;
        sequencedMessage.bitField0 |= 1;
    }

    public final ResultMessage getInnerMessage() {
        ResultMessage resultMessage = this.innerMessage;
        // An unset nested message reads as ResultMessage's default instance rather than null.
        return resultMessage == null ? ResultMessage.getDefaultInstance() : resultMessage;
    }

    public final int getFlags() {
        return this.flags;
    }

    public static SequencedMessageBuilder newBuilder() {
        return (SequencedMessageBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static SequencedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SequencedMessage parseFrom(ByteString4 byteString4, ProtoExtensionRegistry extensionRegistry) throws ProtoParseException {
        return (SequencedMessage)GeneratedMessageLite2.parseFrom(DEFAULT_INSTANCE, byteString4, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(int n) {
        // Operations are chosen by number, offset by one: 6 returns the shared default, 5 a new
        // builder, 4 a new empty message, 3 the message-info object, and any other number null.
        switch (n - 1) {
            default: {
                return null;
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 4: {
                return new SequencedMessageBuilder(DEFAULT_INSTANCE);
            }
            case 3: {
                return new SequencedMessage();
            }
            case 2: {
                SequencedMessage sequencedMessage = DEFAULT_INSTANCE;
                Object[] objectArray = new Object[]{"", "", "", ""};
                return new RawMessageInfo3(sequencedMessage, "", objectArray);
            }
        }
    }

    static {
        GeneratedMessageLite2.registerDefaultInstance(SequencedMessage.class, DEFAULT_INSTANCE);
    }
}
