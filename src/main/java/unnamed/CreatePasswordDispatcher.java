/*
 * Runnable that forwards a stored controller and callback to one of two static helpers on
 * CreatePasswordCredentialController, choosing the helper by kind when it runs.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;

public final class CreatePasswordDispatcher implements Runnable {

    /**
     * Fixed at construction: 0 selects the helper in the else branch, and any other value selects
     * the first one.
     */
    public final int kind;
    public final CreatePasswordCredentialController controller;
    public final CreatePasswordCallback callback;

    public CreatePasswordDispatcher(CreatePasswordCredentialController controller, CreatePasswordCallback callback, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.kind != 0) {
            CreatePasswordCredentialController.$r8$lambda$eaMWeJGgmTAdp_rnPfcm8sJpXI8(this.controller, this.callback);
        } else {
            CreatePasswordCredentialController.$r8$lambda$7hGjwWXCeLAYqMWxDzFfoJv_6w4(this.controller, this.callback);
        }
    }
}
