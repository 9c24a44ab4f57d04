/*
 * Builder that adds a Payload to the ExtensionMessage it wraps, calling ensureMutable first.
 */
package unnamed;

public final class ExtensionBuilder extends MessageBuilder2 {
    public final void addPayload(Payload key) {
        ensureMutable();
        ExtensionMessage.addTo((ExtensionMessage) instance, key);
    }

    public ExtensionBuilder(ProtoLite base) {
        super(base);
    }
}
