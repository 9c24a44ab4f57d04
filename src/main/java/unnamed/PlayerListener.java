/*
 * Callback contract that a player notifies about playback. It has three abstract methods, so it
 * cannot be written as a lambda. Implementers are classes that must handle player, source and I/O
 * failures, and they override only the other events they care about.
 */
package unnamed;

import java.io.IOException;

/**
 * Receives playback events; all but the three error callbacks have empty defaults.
 */
public interface PlayerListener {

    void onPlayerError(be9 error);

    void onSourceError(SourceException error);

    void onIoError(IOException error);

    default void onBufferingChanged(int bufferStartMs) {
    }

    default void onStopped() {
    }

    default void onTrackChanged(TrackStateSnapshot oldPosition, ResponsePayload newPosition) {
    }

    default void onProgress(TrackStateSnapshot newPosition, int bufferedPosition, long reason) {
    }

    default void onMetadataReceived(LockObject metadata) {
    }

    default void onSpeedChanged(RequestContext2 playbackParameters) {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onTracksChanged(sn9 trackGroups, em7 trackSelections) {
    }

    default void onCueReceived(RequestContext2 cueGroup) {
    }

    default void onShuffleChanged(int shuffleModeEnabled) {
    }

}
