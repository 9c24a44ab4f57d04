/*
 * Concrete builder that only hands its default message instance to ProtoBuilderBase.
 */
package unnamed;

public final class ForwardingTask extends ProtoBuilderBase {
    public ForwardingTask(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }
}
