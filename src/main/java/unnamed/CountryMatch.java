package unnamed;

/**
 * A detected country: its two-letter code and where it came from ("sim", "locale" or "").
 */
public final class CountryMatch {
    public final String iso;
    public final String source;

    public CountryMatch(String iso, String source) {
        this.iso = iso;
        this.source = source;
    }
}
