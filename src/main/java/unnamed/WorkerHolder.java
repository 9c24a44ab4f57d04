package unnamed;

import android.content.Context;

import java.util.Locale;

/**
 * The phone sign-up's stored choices (the picked phone code and region), once per process, with
 * the language the app shows.
 */
public final class WorkerHolder {
    private static volatile WorkerHolder instance;

    public final Context context;
    /** The SharedPreferences of the phone sign-up. */
    public final Object prefs;

    private WorkerHolder(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("ma.safe.swingo.phone", Context.MODE_PRIVATE);
    }

    public static WorkerHolder getInstance(Context context) {
        WorkerHolder holder = instance;
        if (holder == null) {
            synchronized (WorkerHolder.class) {
                holder = instance;
                if (holder == null) {
                    holder = new WorkerHolder(context);
                    instance = holder;
                }
            }
        }
        return holder;
    }

    /** The app's language, in which country names are shown. */
    public Locale getLocale() {
        return new Locale(LocaleUtils2.getLanguageCode(this.context));
    }
}
