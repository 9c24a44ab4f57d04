/*
 * Receives one ResultData when a result is delivered.
 */
package unnamed;

public interface ResultCallback7 {
	void onResult (ResultData result);
}
