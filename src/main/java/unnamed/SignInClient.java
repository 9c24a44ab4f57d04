/*
 * Client settings for the Google Play services identity sign-in service. It supplies the start
 * action and interface descriptor, and wraps the service binder in an IdentitySignInProxy. It
 * requires sign-in and account permission, and carries an extras Bundle created empty in the
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class SignInClient extends ClientBase {
    public final Bundle signInExtras;

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.identity.service.signin.START";
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.identity.internal.ISignInService";
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null. Otherwise a local IdentitySignInProxy found under the
        // descriptor is reused, and any other result, including null, gets a new proxy over the
        // remote binder.
        if (iBinder == null) {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.identity.internal.ISignInService");
        if (iInterface instanceof IdentitySignInProxy) {
            return (IdentitySignInProxy) iInterface;
        }
        return new IdentitySignInProxy(iBinder, "com.google.android.gms.auth.api.identity.internal.ISignInService", 2);
    }

    @Override
    public final Bundle getExtras() {
        // Returns the same Bundle each time, so extras added by a caller stay for later calls.
        return this.signInExtras;
    }

    @Override
    public final boolean requiresSignIn() {
        return true;
    }

    @Override
    public final boolean requiresAccountPermission() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    @Override
    public final ModuleVersion[] getApiFeatures() {
        return PermissionPrompts.allApiFeatures;
    }

    public SignInClient(Context context, Looper looper, DependencyContainer dependencyContainer, ConnectionListener listener, ConnectionListener secondListener) {
        super(context, looper, 212, dependencyContainer, listener, secondListener, 0);
        this.signInExtras = new Bundle();
    }
}
