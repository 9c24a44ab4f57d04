/*
 * Binds to the SMS retriever service through ClientBase. The overrides give the descriptor, the
 * start action, the minimum version and the API feature list, and toInterface converts the
 * connected binder into an SmsRetrieverStub. The constructor forwards its arguments to ClientBase
 * unchanged.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class SmsRetrieverClient extends ClientBase {
    @Override
    public final IInterface toInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
        // An in-process SmsRetrieverStub is reused. A null local interface or any other type fails
        // the instanceof check, so the remote binder gets a new stub wrapper.
        if (queryLocalInterface instanceof SmsRetrieverStub) {
            return (SmsRetrieverStub) queryLocalInterface;
        }
        return new SmsRetrieverStub(iBinder);
    }

    @Override
    public final ModuleVersion[] getApiFeatures() {
        // Returns the array held in AdIdProvider.features itself.
        return AdIdProvider.features;
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final String getServiceDescriptor() {
        // Kept identical to the descriptor queried in toInterface.
        return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }

    public SmsRetrieverClient(Context context, Looper looper, int i, DependencyContainer dependencyContainer, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener, int i2) {
        super(context, looper, i, dependencyContainer, connectionCallbacks, connectionFailedListener, i2);
    }
}
