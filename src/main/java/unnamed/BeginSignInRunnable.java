/*
 * Runs one of three static methods on a sign-in controller, passing that controller and a sign-in
 * payload. The method is chosen by an integer fixed at construction. This lets a single Runnable
 * type stand in for three different deferred calls.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;

public final class BeginSignInRunnable implements Runnable {
    /**
     * Selects the controller method that run() calls. The value 0 picks the first method, 1 the
     * second, and any other value the third.
     */
    public final int kind;
    public final CredentialProviderBeginSignInController controller;
    public final SignInPayload payload;

    public BeginSignInRunnable(CredentialProviderBeginSignInController credentialProviderBeginSignInController, SignInPayload signInPayload, int i) {
        this.kind = i;
        this.controller = credentialProviderBeginSignInController;
        this.payload = signInPayload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        SignInPayload signInPayload = this.payload;
        CredentialProviderBeginSignInController credentialProviderBeginSignInController = this.controller;
        // Any kind other than 0 or 1, including negative values, falls through to the default
        // branch.
        switch (i) {
            case 0:
                CredentialProviderBeginSignInController.$r8$lambda$hxvlTH6p_6Q13m2wUQfJXWRStzQ(credentialProviderBeginSignInController, signInPayload);
                return;
            case 1:
                CredentialProviderBeginSignInController.$r8$lambda$_b_lnp2JJ6BeraMH13F3mUAieEk(credentialProviderBeginSignInController, signInPayload);
                return;
            default:
                CredentialProviderBeginSignInController.$r8$lambda$FSqmH0toWBBnlIPbA1fgpx8SLdQ(credentialProviderBeginSignInController, signInPayload);
                return;
        }
    }
}
