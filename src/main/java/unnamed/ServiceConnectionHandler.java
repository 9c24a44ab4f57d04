/*
 * Routes Android service-connection callbacks to one of six owner types, chosen by the kind code
 * given with the owner. Most kinds only log and hand the event to the owner's handler, executor or
 * queue as a task that holds this handler and, on connect, the binder. Kind 2 instead updates a
 * billing test client in place. The owner must be of the type its kind expects, or the cast in
 * each callback throws ClassCastException.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import java.util.Objects;

public final class ServiceConnectionHandler implements ServiceConnection {
    /**
     * 0 to 4 select fixed owner types; any other value falls to the default branch, which expects
     * a ServiceBindingManager.
     */
    public final int kind;
    
    public final Object owner;
    
    public ServiceConnectionHandler(final Object o, int i) {
        this.kind = i;
        this.owner = o;
    }
    
    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        final int kind = this.kind;
        final Object owner = this.owner;
        // A Java switch matches cases by value, not by order, so the default placed above case 0
        // does not catch kind 0; it only covers kinds such as 5 or -1.
        switch (kind) {
            case 4: {
                final RemoteServiceManager manager = (RemoteServiceManager)owner;
                manager.logger.info("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                final RemoteConnectedTask task = new RemoteConnectedTask(this, binder);
                // Posting moves the connection work off this callback onto the manager's handler;
                // the task keeps both this handler and the binder.
                manager.handler().post(task);
                break;
            }
            case 3: {
                final Object[] array = { componentName };
                final LmdConnectionManager manager = (LmdConnectionManager)owner;
                ((FormatLogger)manager.logger).log("LmdServiceConnectionManager.onServiceConnected(%s)", array);
                final LmdConnectedTask task = new LmdConnectedTask(15, this, binder);
                // This owner queues the task itself through enqueue rather than exposing a
                // handler.
                manager.enqueue(task);
                break;
            }
            case 2: {
                BillingLog.info("BillingClientTesting", "Billing Override Service connected.");
                final BillingTestClient client = (BillingTestClient)owner;
                final int stubVersion = OverrideServiceStub.stubVersion;
                OverrideServiceInterface overrideService;
                // A null binder leaves the client with no override service, yet the state is still
                // set to connected below.
                if (binder == null) {
                    overrideService = null;
                }
                else {
                    final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService");
                    // A binder from this same process returns its own implementation, which is
                    // used directly; otherwise calls go through an OverrideServiceProxy for the
                    // same interface descriptor.
                    if (queryLocalInterface instanceof OverrideServiceInterface) {
                        overrideService = (OverrideServiceInterface)queryLocalInterface;
                    }
                    else {
                        overrideService = new OverrideServiceProxy(binder, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService", 6);
                    }
                }
                client.overrideService = overrideService;
                // Set to 2 here and reset to 0 on disconnect.
                client.overrideState = 2;
                final int eventVersion = BillingEvents.eventVersion;
                final ApiSuccessEvent event = BillingEvents.create(26, BroadcastAction.BROADCAST_ACTION_UNSPECIFIED);
                // A null event throws NullPointerException with this message, outside the logging
                // try block.
                Objects.requireNonNull(event, "ApiSuccess should not be null");
                final BillingEventLogger eventLogger = client.eventLogger;
                try {
                    eventLogger.log(event, (BillingSession)eventLogger.session);
                } catch (Throwable e) {
                    BillingLog.error("BillingLogger", "Unable to log.", e);
                }
                break;
            }
            case 1: {
                // Level 4 is Log.INFO, so the message string is only built when this tag logs at
                // info.
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "onServiceConnected: ".concat(String.valueOf(componentName)));
                }
                final ServiceConnectionExecutor executor = (ServiceConnectionExecutor)owner;
                final AdLoadTask adLoadTask = new AdLoadTask(21, this, binder);
                executor.execute(adLoadTask);
                break;
            }
            default: {
                final ServiceBindingManager manager = (ServiceBindingManager)owner;
                manager.logger.verbose("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                final BindingConnectedTask task = new BindingConnectedTask(this, binder);
                manager.handler().post(task);
                break;
            }
            case 0: {
                final BoundServiceManager manager = (BoundServiceManager)owner;
                manager.logger.debug("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                final ServiceConnectedTask task = new ServiceConnectedTask(this, binder);
                manager.handler().post(task);
                break;
            }
        }
    }
    
    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        final int kind = this.kind;
        final Object owner = this.owner;
        switch (kind) {
            case 4: {
                final RemoteServiceManager manager = (RemoteServiceManager)owner;
                manager.logger.info("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                final ConnectionReleaser connectionReleaser = new ConnectionReleaser(this, 1);
                // Each disconnect branch sends its owner a release task through the same handler,
                // executor or queue that its connect branch used.
                manager.handler().post(connectionReleaser);
                break;
            }
            case 3: {
                final Object[] array = { componentName };
                final LmdConnectionManager manager = (LmdConnectionManager)owner;
                ((FormatLogger)manager.logger).log("LmdServiceConnectionManager.onServiceDisconnected(%s)", array);
                final LmdDisconnectedTask task = new LmdDisconnectedTask(this, 5);
                manager.enqueue(task);
                break;
            }
            case 2: {
                BillingLog.warn("BillingClientTesting", "Billing Override Service disconnected.");
                final BillingTestClient client = (BillingTestClient)owner;
                // The service reference is dropped and the state reset inline here, with no task
                // posted.
                client.overrideService = null;
                client.overrideState = 0;
                break;
            }
            case 1: {
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "onServiceDisconnected: ".concat(String.valueOf(componentName)));
                }
                final ServiceConnectionExecutor executor = (ServiceConnectionExecutor)owner;
                final TaskRunnable4 taskRunnable4 = new TaskRunnable4(this, 27);
                executor.execute(taskRunnable4);
                break;
            }
            default: {
                final ServiceBindingManager manager = (ServiceBindingManager)owner;
                manager.logger.verbose("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                final ReleaseTask releaseTask = new ReleaseTask(this, 1);
                manager.handler().post(releaseTask);
                break;
            }
            case 0: {
                final BoundServiceManager manager = (BoundServiceManager)owner;
                manager.logger.debug("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                final ServiceDisconnectedTask task = new ServiceDisconnectedTask(this, 0);
                manager.handler().post(task);
                break;
            }
        }
    }
}
