/*
 * Holds a parent host plus two empty hash sets, listeners and pending, created per instance.
 */
package unnamed;

import java.util.HashSet;

public final class ListenerSets {
    public final ListenerHost parent;
    public final HashSet listeners = new HashSet();
    public final HashSet pending = new HashSet();

    public ListenerSets(ListenerHost listenerHost) {
        this.parent = listenerHost;
    }
}
