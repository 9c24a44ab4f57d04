/*
 * Wraps a ProtoMessageExt by handing it to ProtoMessageExtWrapper.
 */
package unnamed;

public final class PopEntryWrapper extends ProtoMessageExtWrapper {

    public PopEntryWrapper(ProtoMessageExt message) {
        super(message);
    }
}
