package unnamed;

import android.util.Log;

/**
 * The end of a fire-and-forget save run through BackgroundTasks, by kind: 27 the primary city
 * picked on the first run (BackgroundTask7 kind 4, FirstRunActivity). As with ErrorLogger, a failed
 * save is only logged; the city stays picked and saved in the preferences.
 */
public final class Preconditions2 implements BitmapCallback2 {
    public final int kind;

    public Preconditions2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(Object result) {
        if (result == null || Boolean.FALSE.equals(result)) {
            Log.d("BNSync", "primary city not saved");
        }
    }
}
