/*
 * A BaseCallback subtype that declares no methods of its own.
 */
package unnamed;

public interface ContentCallback extends BaseCallback {
}
