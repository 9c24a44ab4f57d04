package unnamed;

/**
 * Holds the DefaultAudioSink it was built with.
 */
public final class CallbackWrapper {
    public final DefaultAudioSink delegate;

    public CallbackWrapper(DefaultAudioSink sink, AudioHandle handle) {
        this.delegate = sink;
    }
}
