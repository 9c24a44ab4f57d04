/*
 * Holds a payload that can be recycled once it is no longer needed.
 */
package unnamed;

public interface Recyclable {
    Object getPayload();

    void recycle();
}
