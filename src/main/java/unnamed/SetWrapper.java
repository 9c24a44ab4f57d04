/*
 * AdResult subclass that only hands its Set to the superclass constructor.
 */
package unnamed;

import java.util.Set;

public final class SetWrapper extends AdResult {
    public SetWrapper(Set set) {
        super(set);
    }
}
