/*
 * Declares no members beyond those of BaseListener.
 */
package unnamed;

public interface SignalListener extends BaseListener {
}
