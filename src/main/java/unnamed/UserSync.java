package unnamed;

import android.content.Context;

/**
 * Asks the backend to refresh the signed-in account after its details changed (the migrated
 * e-mail), off the calling thread; a failure is only printed.
 */
public final class UserSync {
    private UserSync() {
    }

    public static void refresh(Context context) {
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            try {
                ServerApi.refresh(appContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
