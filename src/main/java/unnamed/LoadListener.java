/*
 * Single-method callback with no arguments and no result.
 */
package unnamed;

public interface LoadListener {

    void onLoaded();
}
