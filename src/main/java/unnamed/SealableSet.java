/*
 * Sends the SEALED notification to its listeners once, after which seal does nothing; synchronized
 * keeps two threads from both sending it.
 */
package unnamed;

import java.util.Set;

public final class SealableSet extends AdResult {
    public boolean sealed;

    public SealableSet(Set callbacks) {
        super(callbacks);
    }

    public final synchronized void seal() {
        if (!this.sealed) {
            notifyListeners(SetUtil.SEALED);
            this.sealed = true;
        }
    }
}
