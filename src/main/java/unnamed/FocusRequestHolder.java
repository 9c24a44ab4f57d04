package unnamed;

/**
 * An audio focus request and the listener that hears its focus changes.
 */
public final class FocusRequestHolder {
    public final Object listener;

    public FocusRequestHolder(Object listener) {
        this.listener = listener;
    }
}
