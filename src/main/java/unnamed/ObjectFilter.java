/*
 * Predicate contract: matches tells whether the given object passes.
 */
package unnamed;

public interface ObjectFilter {
    boolean matches(Object obj);
}
