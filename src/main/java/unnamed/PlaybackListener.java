/*
 * Playback lifecycle callbacks with empty defaults, so implementers override only the events they
 * need.
 */
package unnamed;

public interface PlaybackListener {
   default public void onPause() {
   }

   default public void onStart() {
   }

   default public void onStop() {
   }
}
