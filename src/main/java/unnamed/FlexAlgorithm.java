package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/** The app's language: the one chosen for the edition, applied to the app's resources. */
public abstract class FlexAlgorithm {

    private static final String KEY = "bn_app_language";

    /** Applies a language to the resources of the context (and remembers it). */
    public static void applyLocale(Context context, String language) {
        if (language == null || language.isEmpty()) return;
        try {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY, language).apply();
        } catch (Exception ignored) {
        }
        setLocale(context, language);
    }

    public static void applyCode(Context context, String language) {
        applyLocale(context, language);
    }

    private static void setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** Re-applies the remembered language to a new base context. */
    public static void wrapLocale(Context base) {
        try {
            String language = PreferenceManager.getDefaultSharedPreferences(base).getString(KEY, "");
            if (!language.isEmpty()) setLocale(base, language);
        } catch (Exception ignored) {
        }
    }

    /** The chosen language, else the edition's. */
    public static String getLanguage(Context context) {
        try {
            String language = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, "");
            if (!language.isEmpty()) return language;
        } catch (Exception ignored) {
        }
        return LocaleUtils2.getLanguageCode(context);
    }

    /** The language the app's screens show now. */
    public static String getUiLanguage(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static String currentLocaleTag(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
    }
}
