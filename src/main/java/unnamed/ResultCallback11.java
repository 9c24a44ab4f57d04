/*
 * Single-method callback that receives a ResultPayload through onResult.
 */
package unnamed;

public interface ResultCallback11 {
    void onResult(ResultPayload response);
}
