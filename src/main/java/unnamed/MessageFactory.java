/*
 * Builder that passes its message directly to BaseBuilder2, adding no behaviour.
 */
package unnamed;

public final class MessageFactory extends BaseBuilder2 {
    public MessageFactory(GeneratedMessageLite2 generatedMessageLite) {
        super(generatedMessageLite);
    }
}
