/*
 * Playback control: attach a payload, then start, stop and release.
 */
package unnamed;

public interface MediaController extends CallbackBase {
    void attach(MediaPayload playlistPayload);

    void start();

    void stop();

    void release();
}
