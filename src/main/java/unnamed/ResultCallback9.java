/*
 * Callback with one method that receives a single result object.
 */
package unnamed;

public interface ResultCallback9
{
    void onResult(final Object result);
}
