/*
 * Single-method contract that produces a value from a DependencyContainer.
 */
package unnamed;

public interface Converter2 {
    Object convert(DependencyContainer container);
}
