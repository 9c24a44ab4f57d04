package unnamed;

/**
 * Told once the detected (or picked) country has been saved, so the start can go on.
 */
public interface CountryCallback {
    void onApplied();
}
