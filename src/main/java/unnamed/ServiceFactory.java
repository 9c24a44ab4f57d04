/*
 * Supplier whose get result depends on kind: 0 assembles a ServiceComponent, 1 builds a
 * ClientWrapper, and any other value returns DialogUtil.getInstance for the stored context. Kind 0
 * fills each unset slot of a fresh ErrorRecoveryHandler with a default before passing them all to
 * ServiceComponent. Its client slot wraps another ServiceFactory of kind 1, so that client is
 * built through this same class.
 */
package unnamed;

import com.google.android.gms.common.Feature;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceFactory implements Supplier2 {
    public final int kind;
    public final Context context;

    public ServiceFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // unnamed.Supplier2
    public final Object get() {
        switch (kind) {
            case 0:
                Object componentLock = ServiceComponent.LOCK;
                Context context = this.context;
                // The handler is freshly built here, so the null checks below decide whether its
                // constructor already filled a slot; any slot left null receives the default
                // shown.
                ErrorRecoveryHandler errorRecoveryHandler = new ErrorRecoveryHandler();
                errorRecoveryHandler.context = context;
                // A null context throws here, before any supplier is created.
                context.getClass();
                if (((Supplier2) errorRecoveryHandler.baseSupplier) == null) {
                    errorRecoveryHandler.baseSupplier = ServiceComponent.DEFAULT_SUPPLIER;
                }
                if (((Supplier2) errorRecoveryHandler.clientSupplier) == null) {
                    Context context2 = (Context) errorRecoveryHandler.context;
                    // Nesting kind 1 makes the client slot produce a ClientWrapper for the same
                    // context.
                    errorRecoveryHandler.clientSupplier = SupplierUtils.wrap(new ServiceFactory(context2, 1));
                }
                if (((GooglePlayServicesInfoSupplier) errorRecoveryHandler.infoSupplier) == null) {
                    // Two GooglePlayServicesInfoSupplier instances are made, 1 for infoSupplier
                    // and 0 for secondaryInfoSupplier, and both receive the handler itself.
                    errorRecoveryHandler.infoSupplier = new GooglePlayServicesInfoSupplier(errorRecoveryHandler, 1);
                }
                if (((Supplier2) errorRecoveryHandler.providerSupplier) == null) {
                    Context context3 = (Context) errorRecoveryHandler.context;
                    ArrayList arrayList = new ArrayList();
                    // The provider list holds a ContextSource over this context followed by a
                    // DefaultSource, in that order.
                    ContextProvider contextProvider = new ContextProvider(context3);
                    ContextSource contextSource = new ContextSource(contextProvider);
                    new ConcurrentHashMap();
                    Collections.addAll(arrayList, new Source[]{contextSource, new DefaultSource()});
                    errorRecoveryHandler.providerSupplier = SupplierUtils.wrap(new SourceList(arrayList, 0));
                }
                if (((GooglePlayServicesInfoSupplier) errorRecoveryHandler.secondaryInfoSupplier) == null) {
                    errorRecoveryHandler.secondaryInfoSupplier = new GooglePlayServicesInfoSupplier(errorRecoveryHandler, 0);
                }
                // All six slots are read back from the handler after filling, in constructor
                // order: context, base, client, info, provider, secondary info.
                return new ServiceComponent((Context) errorRecoveryHandler.context, (Supplier2) errorRecoveryHandler.baseSupplier, (Supplier2) errorRecoveryHandler.clientSupplier, (GooglePlayServicesInfoSupplier) errorRecoveryHandler.infoSupplier, (Supplier2) errorRecoveryHandler.providerSupplier, (GooglePlayServicesInfoSupplier) errorRecoveryHandler.secondaryInfoSupplier);
            case 1:
                Object componentLock2 = ServiceComponent.LOCK;
                ClientSettings settings = ClientSettings.DEFAULT;
                Context context4 = this.context;
                Feature api = ServiceApis.API;
                ApiOptions options = OptionsDefaults.NONE;
                // Built with null as the second argument and default settings and options.
                EmailProviderRequest request = new EmailProviderRequest(context4, null, api, options, settings);
                return new ClientWrapper(request);
            default:
                // Every kind other than 0 and 1, including negative values, ends up here.
                Object instanceLock = SingletonLock.LOCK;
                return DialogUtil.getInstance(this.context);
        }
    }
}
