/*
 * Adapter for d4a that forwards each a(msg, args) call to the owner's handleEvent, with the
 * argument fixed at construction passed first.
 */
package unnamed;

public final class BoundCallback implements d4a {
    public final EventOwner owner;
    public final Object argument;

    public BoundCallback(EventOwner dispatcher, Object forward) {
        this.owner = dispatcher;
        this.argument = forward;
    }

    @Override
    public final void a(Envelope msg, hg6 args) {
        owner.handleEvent(this.argument, msg, args);
    }
}
