/*
 * Callback taking an item index, plus a float for the scale event.
 */
package unnamed;

public interface IndexedCallback {
    void onIndexSelected(int i);
    void onIndexScaled(int i, float f);
    void onIndexRemoved(int i);
}
