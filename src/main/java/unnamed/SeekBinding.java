package unnamed;

/**
 * What a waveform's seek needs: the episode's key (its audio address), the waveform view, the
 * listener told about playback and the episode's duration in ms.
 */
public final class SeekBinding implements SeekListener {
    public final Object episodeKey;
    public final Object view;
    public final Object listener;
    public final int duration;

    public SeekBinding(String episodeKey, Object view, PlaybackListener listener, int duration) {
        this.episodeKey = episodeKey;
        this.view = view;
        this.listener = listener;
        this.duration = duration;
    }
}
