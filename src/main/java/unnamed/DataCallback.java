/*
 * Callback interface through which a receiver is handed a DataItem.
 */
package unnamed;

public interface DataCallback {

    void onData(DataItem data);

}
