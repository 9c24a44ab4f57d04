/*
 * Connects one Linkable to another through link.
 */
package unnamed;

public interface Linkable {
    void link(Linkable linkable);
}
