/*
 * Remote API call that registers or unregisters a listener and reports the outcome through a
 * TaskCompletionSource. The ClientPair constructor sets mode 0 (register) and the IdentityKey
 * constructor sets mode 1 (unregister). Each overridden query reads feature data either straight
 * from the pair or, when unregistering, from the session's unregister map under the key.
 * Registering stores the pair in that map, which is how a later unregister with the same key finds
 * it. execute turns remote and runtime failures into task failures and also rethrows a dead
 * connection.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskRemoteCall extends TaskApiCall {
    /**
     * Receives the outcome; trySetResult and trySetException leave a task that is already complete
     * unchanged.
     */
    public final TaskCompletionSource completionSource;
    public int mode;
    /**
     * Holds a ClientPair in mode 0 and an IdentityKey otherwise; every cast below relies on that
     * pairing set by the constructors.
     */
    public Object callback;

    public TaskRemoteCall(IdentityKey identityKey, TaskCompletionSource taskCompletionSource) {
        this(4, taskCompletionSource);
        this.mode = 1;
        this.callback = identityKey;
    }

    @Override
    public final void failWithStatus(Status status) {
        completionSource.trySetException(new StatusException(status));
    }

    @Override
    public final void failWithException(Exception exc) {
        completionSource.trySetException(exc);
    }

    @Override
    public final void onResult(CallResult callResult, boolean resultFlag) {
        switch (mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void execute(ExecutionSession session) throws DeadObjectException {
        try {
            // DeadObjectException is caught before its parent RemoteException: it fails the task
            // and is rethrown, while other RemoteExceptions and RuntimeExceptions only fail the
            // task.
            doExecute(session);
        } catch (DeadObjectException e) {
            failWithStatus(ErrorMapper.toStatus(e));
            throw e;
        } catch (RemoteException e2) {
            failWithStatus(ErrorMapper.toStatus(e2));
        } catch (RuntimeException e3) {
            failWithException(e3);
        }
    }

    @Override
    public final ModuleVersion[] getRequiredFeatures(ExecutionSession session) {
        switch (mode) {
            case 0:
                return (ModuleVersion[]) ((ClientPair) callback).feature.mappedFeatures;
            default: {
                // Unregistering looks up the registration stored under its key; with none stored
                // this returns null.
                ClientPair clientPair = (ClientPair) session.unregister.get((IdentityKey) callback);
                return clientPair == null ? null : (ModuleVersion[]) clientPair.feature.mappedFeatures;
            }
        }
    }

    @Override
    public final boolean isAutoResolveEnabled(ExecutionSession session) {
        switch (mode) {
            case 0:
                return ((ClientPair) callback).feature.autoResolve;
            default: {
                ClientPair clientPair = (ClientPair) session.unregister.get((IdentityKey) callback);
                return clientPair != null && clientPair.feature.autoResolve;
            }
        }
    }

    @Override
    public final int getFeatureVersion(ExecutionSession session) {
        switch (mode) {
            case 0:
                return ((ClientPair) callback).feature.featureVersion;
            default: {
                ClientPair clientPair = (ClientPair) session.unregister.get((IdentityKey) callback);
                // -1 stands for no registration stored under the key.
                return clientPair != null ? clientPair.feature.featureVersion : -1;
            }
        }
    }

    // Mode 0 registers the listener, any other mode unregisters it
    public final void doExecute(ExecutionSession session) throws RemoteException {
        switch (mode) {
            case 0: {
                ClientPair clientPair = (ClientPair) callback;
                RegistrationMethod feature = clientPair.feature;
                RemoteClient client = session.client;
                TaskCompletionSource source = completionSource;
                ((RemoteCall) ((CallPair) feature.calls).registerCall).accept(client, source);
                IdentityKey identityKey = (IdentityKey) ((ListenerHolder) feature.holder).key;
                // A registration whose holder has no key is not recorded, so no later unregister
                // call can find it.
                if (identityKey != null) {
                    session.unregister.put(identityKey, clientPair);
                }
                return;
            }
            default: {
                // Removing first means a second unregister for the same key finds nothing and
                // completes the task with false.
                ClientPair remove = (ClientPair) session.unregister.remove((IdentityKey) callback);
                if (remove != null) {
                    RemoteClient client = session.client;
                    TaskCompletionSource source = completionSource;
                    ((RemoteCall) ((CallPair) remove.command.calls).unregisterCall).accept(client, source);
                    ((ListenerHolder) remove.feature.holder).key = null;
                } else {
                    completionSource.trySetResult(Boolean.FALSE);
                }
                return;
            }
        }
    }

    public TaskRemoteCall(int i, TaskCompletionSource taskCompletionSource) {
        super(i);
        this.completionSource = taskCompletionSource;
    }

    public TaskRemoteCall(ClientPair clientPair, TaskCompletionSource taskCompletionSource) {
        this(3, taskCompletionSource);
        this.mode = 0;
        this.callback = clientPair;
    }
}
