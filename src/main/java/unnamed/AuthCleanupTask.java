/*
 * Checks listener collections of a FirebaseAuth and throws the result of
 * StringUtils.unexpectedElement when a checked collection has any element. The constructor used
 * decides what run checks: the one-argument form checks c, and the form taking an AuthTokenEvent
 * checks d and then b. The event argument is not stored.
 */
package unnamed;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Iterator;

public final class AuthCleanupTask implements Runnable {
    public final int mode;
    public final FirebaseAuth auth;

    public AuthCleanupTask(FirebaseAuth firebaseAuth) {
        this.mode = 1;
        this.auth = firebaseAuth;
    }

    @Override
    public final void run() {
        // The mode is fixed at construction, and any value other than 0 takes the default branch.
        switch (this.mode) {
            case 0: {
                checkListeners(this.auth);
                return;
            }
            default: {
                checkOtherListeners(this.auth);
                return;
            }
        }
    }

    // Fails if any listener is registered in the list.
    private static void checkOtherListeners(FirebaseAuth auth) {
        Iterator iterator = auth.c.iterator();
        if (iterator.hasNext()) {
            throw StringUtils.unexpectedElement(iterator);
        }
    }

    // Fails if any listener is registered in either list.
    private static void checkListeners(FirebaseAuth auth) {
        // d is checked before b, so when both have elements the error is built from d's iterator.
        Iterator iterator = auth.d.iterator();
        if (iterator.hasNext()) {
            throw StringUtils.unexpectedElement(iterator);
        }
        Iterator iterator2 = auth.b.iterator();
        if (iterator2.hasNext()) {
            throw StringUtils.unexpectedElement(iterator2);
        }
    }

    /**
     * Only mode 0 comes from this constructor; the event parameter is ignored.
     */
    public AuthCleanupTask(FirebaseAuth firebaseAuth, AuthTokenEvent event) {
        this.mode = 0;
        this.auth = firebaseAuth;
    }
}
