package unnamed;

import android.util.Log;

/**
 * Ends of fire-and-forget background sends (BackgroundTasks.runInSerial): 24 the push event
 * uploads and the app-context sync, 25 a shown/dropped push report. A failed send is only
 * logged; the work is not retried here.
 */
public final class ErrorLogger implements BitmapCallback2 {
    private static final String TAG = "BNSync";
    public final int kind;

    public ErrorLogger(int kind) {
        this.kind = kind;
    }

    public static void logError(Throwable error) {
        Log.w(TAG, "failed", error);
    }

    @Override
    public final void onComplete(Object result) {
        boolean failed = result == null || Boolean.FALSE.equals(result);
        switch (this.kind) {
            case 24:
                if (failed) Log.d(TAG, "push events or app context not sent");
                return;
            case 25:
                if (failed) Log.d(TAG, "push report not sent");
                return;
            default:
        }
    }
}
