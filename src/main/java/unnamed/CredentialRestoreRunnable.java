/*
 * When run, this Runnable hands its stored ResultCallback4 and ResultHandle to one of four static
 * helpers on androidx credential Play Services classes, chosen by actionId. One class thus serves
 * the create-restore, get-restore, provider-implementation and signal-credential-state paths.
 */
package unnamed;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController;

public final class CredentialRestoreRunnable implements Runnable {
    public final int actionId;
    public final ResultHandle completer;
    public final ResultCallback4 owner;

    /**
     * actionId selects the target in run; the other two arguments are passed through unchanged.
     */
    public CredentialRestoreRunnable(ResultCallback4 restoreCredController, ResultHandle completer, int actionId) {
        this.actionId = actionId;
        this.owner = restoreCredController;
        this.completer = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.actionId;
        ResultHandle completer = this.completer;
        ResultCallback4 owner = this.owner;
        // 0 goes to the create-restore controller, 1 to the get-restore controller and 2 to
        // CredentialProviderPlayServicesImpl. Any other value, negatives included, goes to
        // SignalCredentialStateController.
        switch (i) {
            case 0:
                CredentialProviderCreateRestoreCredentialController.$r8$lambda$eUq3UCbIYQWF59tCZiY4H25mYZU(owner, completer);
                break;
            case 1:
                CredentialProviderGetRestoreCredentialController.$r8$lambda$vw_ntyNwI101GixVLVll1_GMkj4(
                        owner, completer);
                break;
            case 2:
                CredentialProviderPlayServicesImpl.$r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o(owner, completer);
                break;
            default:
                SignalCredentialStateController.$r8$lambda$a1iprMjAVocEOB93f2u_yyTumBs(owner, completer);
                break;
        }
    }
}
