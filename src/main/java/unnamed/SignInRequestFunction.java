/*
 * Function object that binds a CancellationSignal and a CredentialProviderBeginSignInController.
 * When invoked, it passes both, with its argument, to a static controller method.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;

public final class SignInRequestFunction implements CacheKey {

    public final CredentialProviderBeginSignInController controller;

    public SignInRequestFunction(CancellationSignal cancellationSignal, CredentialProviderBeginSignInController controller) {
        this.cancellationSignal = cancellationSignal;
        this.controller = controller;
    }

    public final CancellationSignal cancellationSignal;

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a SignInRequest; any other type fails the cast.
        return CredentialProviderBeginSignInController.$r8$lambda$1p_ZE_A12pkutKgK_hdgnOulY6Y(this.cancellationSignal, controller, (SignInRequest) obj);
    }
}
