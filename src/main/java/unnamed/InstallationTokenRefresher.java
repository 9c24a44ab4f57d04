/*
 * Runnable whose taskType picks the job: 0 and 1 both start registration through the
 * InstallationManager, and any other value refreshes the stored installation entry. The refresh
 * reads the entry under the class-wide LOCK and a cross-process lock, then registers or refreshes
 * it with no lock held. It writes the result back under the same locks, tells the installation-id
 * listeners, caches the id, and reports the outcome.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.HashSet;

public final class InstallationTokenRefresher implements Runnable {
   public final int taskType;
   public final InstallationManager manager;

   public InstallationTokenRefresher(InstallationManager manager, int taskType) {
      this.taskType = taskType;
      this.manager = manager;
   }

   @Override
   public final void run() {
      int taskType = this.taskType;
      InstallationManager manager = this.manager;
      switch (taskType) {
         case 0:
            manager.startRegistration();
            return;
         case 1:
            manager.startRegistration();
            return;
         default: {
            Object lock = InstallationManager.LOCK;
            InstallationEntry previousEntry;
            // The shared monitor guards threads of this process and ProcessLock guards other
            // processes. acquire may return null, and release sits in finally, so a failed read
            // still unlocks.
            synchronized (lock) {
               AppInstance app = manager.app;
               app.ensureNotDeleted();
               ProcessLock processLock = ProcessLock.acquire(app.context);

               try {
                  previousEntry = manager.persistence.readEntry();
               } finally {
                  if (processLock != null) {
                     processLock.release();
                  }
               }
            }

            InstallationEntry updatedEntry;
            // Registration or token refresh runs between the two locked blocks, so neither lock is
            // held while it runs.
            try {
               int status = previousEntry.status;
               // Entries in status 3 or 5 are registered; the others only get a new token when needed
               if (status != 5 && status != 3) {
                  // When no refresh is needed, the task ends without writing or notifying
                  // anything.
                  if (!manager.tokenChecker.needsRefresh(previousEntry)) {
                     return;
                  }

                  updatedEntry = manager.refreshAuthToken(previousEntry);
               } else {
                  updatedEntry = manager.registerInstallation(previousEntry);
               }
            } catch (InstallationException e) {
               // The failure is reported and the stored entry stays unchanged.
               manager.notifyFailure(e);
               return;
            }

            synchronized (lock) {
               AppInstance app = manager.app;
               app.ensureNotDeleted();
               ProcessLock processLock = ProcessLock.acquire(app.context);

               try {
                  manager.persistence.writeEntry(updatedEntry);
               } finally {
                  if (processLock != null) {
                     processLock.release();
                  }
               }
            }

            synchronized (manager) {
               // A change is signalled only for a status-4 entry with a non-empty id, and only
               // when the id differs from before or the same id previously had a status other than
               // 4. For example, previous status 3 with id a, updated to status 4 with id a, gives
               // true.
               boolean idChanged = false;
               String newId = updatedEntry.installationId;
               if (updatedEntry.status == 4 && !TextUtils.isEmpty(newId)) {
                  if (!TextUtils.equals(previousEntry.installationId, newId)) {
                     idChanged = true;
                  } else {
                     idChanged = previousEntry.status == 4;
                     // XOR with true negates the value set on the line above.
                     idChanged = idChanged ^ true;
                  }
               }

               if (idChanged) {
                  // Listeners whose messaging instance returns null from e() are skipped.
                  for (InstallationIdListener listener : (HashSet<InstallationIdListener>) manager.idListeners) {
                     FirebaseMessaging messaging = listener.messaging;
                     if (messaging.e() == null) {
                        continue;
                     }

                     if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "FID Change detected! Triggering re-sync");
                     }

                     synchronized (messaging) {
                        if (!messaging.l) {
                           messaging.i(0L);
                        }
                     }
                  }
               }
            }

            if (updatedEntry.status == 4) {
               String newId = updatedEntry.installationId;
               synchronized (manager) {
                  manager.cachedInstallationId = newId;
               }
            }

            int status = updatedEntry.status;
            // Status 5 ends as an InstallationException, statuses 1 and 2 as an IOException, and
            // any other status as a state change.
            if (status == 5) {
               manager.notifyFailure(new InstallationException());
            } else if (status != 2 && status != 1) {
               manager.notifyStateChange(updatedEntry);
            } else {
               manager.notifyFailure(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
            }

            return;
         }
      }
   }
}
