/*
 * Base class for Resolvable decorators: subclasses may override resolve and getDuration, while
 * isReady and isClosed are final and always reach the delegate.
 */
package unnamed;

/**
 * Forwards every call to the wrapped {@link Resolvable}.
 */
public abstract class DelegatingWrapper2 implements Resolvable {
    /**
     * Set once in the constructor; a null delegate makes each call throw NullPointerException.
     */
    public final Resolvable delegate;

    public DelegatingWrapper2(Resolvable resolvable) {
        this.delegate = resolvable;
    }

    @Override
    public Resolution resolve(long position) {
        return this.delegate.resolve(position);
    }

    @Override
    public long getDuration() {
        return this.delegate.getDuration();
    }

    @Override
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public final boolean isClosed() {
        return this.delegate.isClosed();
    }
}
