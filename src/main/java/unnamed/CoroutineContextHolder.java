/*
 * Serializes a coroutine context as its array of elements; on deserialization readResolve returns
 * a context rebuilt by adding each element in order to s41.a, replacing this holder.
 */
package unnamed;

import java.io.Serializable;

public final class CoroutineContextHolder implements Serializable {
    private static final long serialVersionUID = 0L;
    public final CoroutineContext2[] elements;

    public CoroutineContextHolder(CoroutineContext2[] elements) {
        this.elements = elements;
    }

    private final Object readResolve() {
        CoroutineContext2[] elements = this.elements;
        CoroutineContext2 coroutineContext = s41.a;
        for (CoroutineContext2 plus : elements) {
            coroutineContext = coroutineContext.plus(plus);
        }
        return coroutineContext;
    }
}
