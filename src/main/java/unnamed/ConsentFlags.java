package unnamed;

/** Set when the consent form failed to load, so that the next dashboard resume asks again. */
public final class ConsentFlags {
    public static volatile boolean retryPending = false;

    private ConsentFlags() {
    }
}
