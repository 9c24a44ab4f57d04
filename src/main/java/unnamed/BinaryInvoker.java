/*
 * A two-argument callable that Kotlin code can also treat as a function value.
 */
package unnamed;

public interface BinaryInvoker extends kotlin.Function {
    Object invoke(Object first, Object second);
}
