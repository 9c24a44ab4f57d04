/*
 * Resumes Poller.poll: invokeSuspend stores the incoming result, sets the sign bit of label with
 * Integer.MIN_VALUE, and calls poll again with 0 and this object.
 */
package unnamed;

public final class SuspendCallback extends he0 {
    public Object result;
    public int label;
    public Dispatcher savedOwner;
    public long savedLong;
    public final Poller owner;

    public SuspendCallback(Poller caller, he0 scope) {
        super(scope);
        this.owner = caller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.poll(0L, this);
    }
}
