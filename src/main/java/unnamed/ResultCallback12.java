/*
 * Callback that receives a call's result together with its status.
 */
package unnamed;

public interface ResultCallback12 {
    void onResult(CallResult result, CallStatus status);
}
