package unnamed;

import java.util.Locale;

/** The plain language-and-country locale the day names and the geocoder are asked in. */
public abstract class LocaleUtils {

    /** The locale without its script, variant and extensions; the default locale when there is none. */
    public static Locale normalize(Locale locale) {
        if (locale == null || locale.getLanguage().isEmpty()) {
            return Locale.getDefault();
        }
        return new Locale(locale.getLanguage(), locale.getCountry());
    }
}
