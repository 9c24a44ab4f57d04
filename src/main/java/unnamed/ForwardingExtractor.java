/*
 * Adds nothing to BaseWrapper and only passes the message up.
 */
package unnamed;

public final class ForwardingExtractor extends BaseWrapper {
    public ForwardingExtractor(ProtoMessageBase protoMessageBase) {
        super(protoMessageBase);
    }
}
