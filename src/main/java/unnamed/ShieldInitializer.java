package unnamed;

import android.content.Context;
import android.os.ConditionVariable;

/**
 * One-time set-up of the ad-fraud protection client (TaskRunnable4 kind 19): enabled is null until
 * the set-up ran, READY opens once it has.
 */
public final class ShieldInitializer {
    public static final ConditionVariable READY = new ConditionVariable();
    public static ShieldClientFactory client;
    public final Config config;
    public Boolean enabled;

    public ShieldInitializer(Context context) {
        this.config = new Config(context);
    }

    public static final class Config {
        public final Context context;

        public Config(Context context) {
            this.context = context;
        }
    }
}
