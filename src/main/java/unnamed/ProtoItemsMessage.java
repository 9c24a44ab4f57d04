/*
 * Message type with one repeated items field that starts as the shared empty list. A default
 * instance is registered in the static block, and dynamicMethod serves builders, instances and
 * field info.
 */
package unnamed;

public final class ProtoItemsMessage extends GeneratedMessage2 {

    private static final ProtoItemsMessage DEFAULT_INSTANCE;

    static {
        ProtoItemsMessage protoItemsMessage = new ProtoItemsMessage();
        DEFAULT_INSTANCE = protoItemsMessage;
        GeneratedMessage2.register(ProtoItemsMessage.class, protoItemsMessage);
    }

    private ItemsList items = EmptyItemsList.EMPTY;

    @Override
    public Object
    dynamicMethod(int method) {

        // Request codes are offset by one: 1 returns byte 1, 3 the raw field info built with
        // EventLogger.VERIFIER, 4 a new instance, 5 a builder and 6 the default instance.
        switch (method - 1) {

            case 0 -> {

                return (byte) 1;
            }

            case 2 -> {

                Object[] info =
                        new Object[]{
                                "",
                                EventLogger.VERIFIER
                        };

                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        info
                );
            }

            case 3 -> {

                return new ProtoItemsMessage();
            }

            case 4 -> {

                return new ProtoBuilder(
                        DEFAULT_INSTANCE
                );
            }

            case 5 -> {

                return DEFAULT_INSTANCE;
            }

            default -> {

                // Every other code, including 2, throws NullPointerException, because throwing
                // null does that.
                throw null;
            }
        }
    }
}
