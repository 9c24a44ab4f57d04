package unnamed;

/**
 * Holds the DefaultAudioSink it was built with. ExoPlayer's audio sink callback that R8 named
 * CallbackWrapper; nothing in the app reaches it (the real library serves it), so this file stays
 * out of the build (.ci/left-out.txt).
 */
public final class CallbackWrapperLib {
    public final DefaultAudioSink delegate;

    public CallbackWrapperLib(DefaultAudioSink sink, AudioHandle handle) {
        this.delegate = sink;
    }
}
