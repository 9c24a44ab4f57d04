/*
 * Contract for allowing, resolving and ranking BoxData items, with a shared default instance.
 */
package unnamed;

public interface ItemFilter {

    boolean isAllowed(BoxData item);

    DefaultFilter DEFAULT = new DefaultFilter(15);

    ResolvedItem resolve(BoxData item);

    int priority(BoxData item);
}
