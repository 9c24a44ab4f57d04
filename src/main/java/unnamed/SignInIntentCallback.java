/*
 * Deferred call bound to a sign-in intent controller and a request. invoke runs one of two
 * controller lambdas, chosen by the selector given at construction, and returns its result.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;

public final /* synthetic */ class SignInIntentCallback implements InitialValueSupplier {
    public final /* synthetic */ int selector;
    public final /* synthetic */ CredentialProviderGetSignInIntentController controller;
    public final /* synthetic */ SignInRequest request;

    public /* synthetic */ SignInIntentCallback(CredentialProviderGetSignInIntentController credentialProviderGetSignInIntentController, SignInRequest signInRequest, int i) {
        this.selector = i;
        this.controller = credentialProviderGetSignInIntentController;
        this.request = signInRequest;
    }

    @Override
    public final Object invoke() {

        // Selector 0 picks the first lambda. Any other value, not just 1, falls to the second.
        switch (this.selector) {
            case 0:

                return CredentialProviderGetSignInIntentController.$r8$lambda$bXb9Ndeg5lBtq_ddAQf_UODs8ts(this.controller, this.request);
            default:
                return CredentialProviderGetSignInIntentController.$r8$lambda$vmSIjKvCYXLOA_Edstl3SfT4_g8(this.controller, this.request);
        }

    }
}
