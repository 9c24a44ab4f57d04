/*
 * Passes a set to y59 and, on initialize, calls S1 with lq3.K.
 */
package unnamed;

import java.util.Set;

public final class SessionReporter extends y59 {
    public SessionReporter(Set set) {
        super(set);
    }
    public void initialize() {
        this.S1(lq3.K);
    }
}
