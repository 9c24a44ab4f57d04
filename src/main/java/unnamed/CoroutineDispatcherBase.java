/*
 * Abstract base for context elements that run Runnable blocks in a given ye0 context; subclasses
 * supply dispatch, and the rest is shared. Lookup and removal accept either the fixed key tb1.E or
 * an af0 key, whose function a is applied to this element to decide a match. limitedParallelism
 * wraps this element in va2 with the given count.
 */
package unnamed;

public abstract class CoroutineDispatcherBase extends z implements we0 {
    public static final af0 KEY = new af0(tb1.E, new ze0(0));

    public CoroutineDispatcherBase() {
        super(tb1.E);
    }

    public abstract void dispatch(ye0 context, Runnable block);

    public void dispatchYield(ye0 context, Runnable block) {
        zy0.b(this, context, block);
    }

    public boolean isDispatchNeeded(ye0 context) {
        // Only ut4 instances report false here; every other subclass reports that a dispatch is
        // needed.
        return !(this instanceof ut4);
    }

    @Override
    public final ye0 minusKey(xe0 key) {
        if (key instanceof af0) {
            af0 dispatcherKey = (af0) key;
            xe0 ownKey = this.a;
            // An af0 key matches only if it is this element's own key or its b field is that key;
            // any other key leaves this element in place.
            if (ownKey != dispatcherKey && dispatcherKey.b != ownKey) {
                return this;
            }
            // Even for a matching af0 key, a null result from its function means this element is
            // kept.
            if ((we0) dispatcherKey.a.invoke(this) == null) {
                return this;
            }
        } else if (tb1.E != key) {
            return this;
        }
        // s41.a is returned in place of this element once a key has matched.
        return s41.a;
    }

    public CoroutineDispatcherBase limitedParallelism(int parallelism) {
        // parallelism goes through xg0.b before va2 wraps this element with it.
        xg0.b(parallelism);
        return new va2(this, parallelism);
    }

    @Override
    public final we0 get(xe0 key) {
        if (key instanceof af0) {
            af0 dispatcherKey = (af0) key;
            xe0 ownKey = this.a;
            if (ownKey != dispatcherKey && dispatcherKey.b != ownKey) {
                return null;
            }
            we0 element = (we0) dispatcherKey.a.invoke(this);
            if (element != null) {
                return element;
            }
        } else if (tb1.E == key) {
            return this;
        }
        return null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + cr0.m(this);
    }
}
