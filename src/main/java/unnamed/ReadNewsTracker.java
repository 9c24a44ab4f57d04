package unnamed;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Set;

/**
 * The article screen that is open (kept by ActivityLifecycleDispatcher kind 7), the sharer note
 * waiting for the next one, and the country codes the country detection compares.
 */
public abstract class ReadNewsTracker {
    /** Whether the lifecycle callbacks that keep readerActivity are registered (once per process). */
    public static boolean callbacksRegistered;
    public static volatile WeakReference readerActivity;
    /** A sharer note to show when the next article screen opens. */
    public static volatile String pendingText;

    /** A two-letter country code in upper case, or "" when the text is no such code. */
    public static String normalizeIso(String code) {
        if (code == null) {
            return "";
        }
        String iso = code.trim().toUpperCase(Locale.ROOT);
        if (iso.length() != 2 || !Character.isLetter(iso.charAt(0)) || !Character.isLetter(iso.charAt(1))) {
            return "";
        }
        return iso;
    }

    /**
     * The first of the saved, SIM, time-zone and locale countries that the app has an edition for,
     * with the source it came from ("sim" and "locale" are told apart), or null.
     */
    public static CountryMatch resolveCountry(String saved, String sim, String timezone, String locale, Set<String> validIso) {
        String[] candidates = {saved, sim, timezone, locale};
        String[] sources = {"", "sim", "", "locale"};
        for (int i = 0; i < candidates.length; i++) {
            String iso = normalizeIso(candidates[i]);
            if (!iso.isEmpty() && validIso.contains(iso)) {
                return new CountryMatch(iso, sources[i]);
            }
        }
        return null;
    }
}
