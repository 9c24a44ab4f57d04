package unnamed;

import android.content.Context;

/**
 * Creates the ad-fraud protection client of an ads module for a context and a module name.
 */
public final class ShieldClientFactory {
    public final Context context;
    public final String module;

    public ShieldClientFactory(Context context, String module) {
        this.context = context;
        this.module = module;
    }

    public static ShieldClientFactory create(Context context, String module) {
        return new ShieldClientFactory(context.getApplicationContext(), module);
    }
}
