/*
 * Configures the generic ClientBase connection for the Play services Phenotype service. It
 * supplies the minimum service version, the API features, the start action and the interface
 * descriptor. It also turns the service's IBinder into a usable interface.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class PhenotypeServiceClient extends ClientBase {

    @Override
    public final int getMinApkVersion() {
        return 9410000;
    }

    @Override
    public final ModuleVersion[] getApiFeatures() {
        return CodelessUtils.allApis;
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.phenotype.service.START";
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.phenotype.internal.IPhenotypeService";
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields no interface.
        if (iBinder == null) {
            return null;
        }
        // A same-process binder that already returns a BinderProxy3 is reused. Otherwise the
        // binder is wrapped in a new BinderProxy3 with the same descriptor and 8.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.phenotype.internal.IPhenotypeService");
        return queryLocalInterface instanceof BinderProxy3 ? (BinderProxy3) queryLocalInterface : new BinderProxy3(iBinder, "com.google.android.gms.phenotype.internal.IPhenotypeService", 8);
    }

    /**
     * Every argument passes straight to ClientBase.
     */
    public PhenotypeServiceClient(Context context, Looper looper, int i, ClientConfig clientConfig, ConnectionCallback connectionCallback, ConnectionFailureListener failureListener, int i2) {
        super(context, looper, i, clientConfig, connectionCallback, failureListener, i2);
    }
}
