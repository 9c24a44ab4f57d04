package unnamed;

/**
 * Locale language codes of the app's language ids: CODES[id] for the ids 1 to 40 (index 0 has
 * none). The order is the one of the editions (AppSettings.applyLanguage).
 */
public final class EditionLanguages {
    public static final String[] CODES = {null,
            "en", "fr", "ar", "de", "es", "ko", "ja", "it", "pl", "pt",
            "ne", "in", "ur", "bn", "zh", "ru", "th", "tr", "uk", "ro", "sv", "nl",
            "zh", "da", "nb", "fi", "el", "cs", "hu", "sk", "bg", "sr",
            "hr", "sl", "lt", "lv", "et", "ms", "vi", "tl"};
}
