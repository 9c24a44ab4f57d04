/*
 * Callback receiving a value together with a CallbackResult.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(Object value, CallbackResult result);
}
