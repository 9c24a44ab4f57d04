package unnamed;

/**
 * Told when the country list and the edition that goes with it have been loaded.
 */
public interface CountryListener {
    void onComplete();
}
