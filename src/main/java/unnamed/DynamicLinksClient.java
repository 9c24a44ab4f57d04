/*
 * Binds to the dynamic links service as a ClientBase subclass. The overrides supply the service
 * descriptor, the start action and the minimum version, and toInterface turns the connected binder
 * into the interface the client calls. The constructor passes all its arguments straight to
 * ClientBase.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class DynamicLinksClient extends ClientBase {
    @Override
    public final IInterface toInterface(IBinder iBinder) {
        int i = Constants.VALUE;
        // A null binder yields null rather than a wrapper.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.firebase.dynamiclinks.internal.IDynamicLinksService");
        // When the binder lives in this process, queryLocalInterface returns the object itself,
        // which is reused if it is a BinderInterface. Otherwise the raw binder is wrapped in a new
        // BinderHolder for cross-process calls.
        if (queryLocalInterface != null && queryLocalInterface instanceof BinderInterface) {
            return (BinderInterface) queryLocalInterface;
        }
        BinderHolder binderHolder = new BinderHolder();
        binderHolder.binder = iBinder;
        return binderHolder;
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final String getServiceDescriptor() {
        // Kept identical to the descriptor queried in toInterface.
        return "com.google.firebase.dynamiclinks.internal.IDynamicLinksService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.firebase.dynamiclinks.service.START";
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }

    public DynamicLinksClient(Context context, Looper looper, int i, DependencyContainer dependencyContainer, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener, int i2) {
        super(context, looper, i, dependencyContainer, connectionCallbacks, connectionFailedListener, i2);
    }
}
