/*
 * Listener contract with one call for a start and one for a stop.
 */
package unnamed;

public interface Callback2 {
   void onStarted();

   void onStopped();
}
