/*
 * Callback that receives one ResultPayload through onResult.
 */
package unnamed;

public interface ResultCallback14 {

    void onResult(ResultPayload result);
}
