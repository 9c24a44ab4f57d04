/*
 * Callable whose call() applies AppSettings to the stored activity and returns Boolean.TRUE. The
 * constructor does not keep its City argument, and every mode value takes the same path.
 */
package unnamed;

import android.app.Activity;

import com.example.hmo.bns.models.City;

import java.util.concurrent.Callable;

public final class ActivityCallable implements Callable
{
    /**
     * Read only by call(), where all three branches do the same thing.
     */
    public final int mode;
    public final Activity activity;

    public ActivityCallable(final Activity activity, final City city, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                AppSettings.apply(this.activity);
                return Boolean.TRUE;
            }
            case 1: {
                AppSettings.apply(this.activity);
                return Boolean.TRUE;
            }
            default: {
                AppSettings.apply(this.activity);
                return Boolean.TRUE;
            }
        }
    }
}
