package unnamed;

/**
 * A player message carrying one int value (an ad group index) to the playback thread.
 */
public final class AdMessage {
    public final int value;

    public AdMessage(int value) {
        this.value = value;
    }
}
