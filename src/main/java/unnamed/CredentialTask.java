/*
 * Runnable that defers work on a CreatePublicKeyCredentialController, passing it the stored
 * TextException through one of two static controller helpers.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

public final class CredentialTask implements Runnable {
    public final int mode;
    public final CreatePublicKeyCredentialController controller;
    public final TextException pendingInfo;

    public CredentialTask(CreatePublicKeyCredentialController controller, TextException textException, int i) {
        this.mode = i;
        this.controller = controller;
        this.pendingInfo = textException;
    }

    @Override
    public final void run() {
        // Mode 0 calls the first helper and returns; every other mode falls through the empty
        // default branch to the second helper.
        switch (mode) {
            case 0: {
                CreatePublicKeyCredentialController.$r8$lambda$bBGaLg_ROEB_WUhoK5OSTerPB8U(this.controller, this.pendingInfo);
                return;
            }
            default: {
                ;
            }
        }
        CreatePublicKeyCredentialController.$r8$lambda$eKqAcBOVoI3C5613LPG_ls3vZIc(this.controller, this.pendingInfo);
    }
}
