/*
 * Each call reads the current playback state from the PlayerState and passes it to the given
 * PlaybackListener; any other argument type throws ClassCastException.
 */
package unnamed;

public final class ValueForwarder implements ValueConsumer {
    public final PlayerState target;

    public ValueForwarder(PlayerState playerState) {
        this.target = playerState;
    }

    @Override // unnamed.ValueConsumer
    public final void accept(Object obj) {
        PlayerState playerState = this.target;
        PlaybackState playbackState = playerState.state;
        ((PlaybackListener) obj).onStateChanged(playbackState);
    }
}
