/*
 * FirebaseAuth subclass whose constructor passes the app instance, dependency provider, three
 * executors and one scheduled executor to the superclass in the same order, adding no behavior.
 */
package unnamed;

import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ConfigurableFirebaseAuth extends FirebaseAuth {
    public ConfigurableFirebaseAuth(AppInstance app, DependencyProvider provider, Executor executor, Executor executor2, ScheduledExecutorService scheduledExecutorService, Executor executor3) {
        super(app, provider, executor, executor2, scheduledExecutorService, executor3);
    }
}
