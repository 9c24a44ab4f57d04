/*
 * Callback interface that receives an AppContext through its single onResult method.
 */
package unnamed;

public interface ResultCallback6 {

    void onResult(AppContext appContext);
}
