/*
 * Transform contract with a plain form and a form that also takes a Kotlin coroutine Continuation.
 */
package unnamed;

public interface ValueTransform {
   Object transform(Object value);

   Object transformWith(kotlin.coroutines.Continuation continuation, Object value);
}
