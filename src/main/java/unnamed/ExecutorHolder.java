/*
 * Holds one ExecutorService in a final public field, set once by the constructor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ExecutorHolder {
    public final ExecutorService executor;

    public ExecutorHolder(ExecutorService executorService) {
        this.executor = executorService;
    }
}
