/*
 * Concrete builder that only hands its default message instance to BaseBuilder2.
 */
package unnamed;

public final class ForwardingWorker extends BaseBuilder2 {
    public ForwardingWorker(LiteMessage defaultInstance) {
        super(defaultInstance);
    }
}
