/*
 * Runnable that calls one of two static routines of CreatePasswordCredentialController on the
 * stored controller, chosen by the integer given at construction.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;

public final class CredentialRunnable implements Runnable {
    public final int classId;
    public final CreatePasswordCredentialController controller;

    public CredentialRunnable(CreatePasswordCredentialController createPasswordCredentialController, int i) {
        this.classId = i;
        this.controller = createPasswordCredentialController;
    }

    @Override
    public final void run() {
        // 0 selects the first routine; every other value, not just 1, selects the second.
        switch (this.classId) {
            case 0:
                CreatePasswordCredentialController.$r8$lambda$naIOWdCKAquvY5mpM041Fb8tbi4(this.controller);
                return;
            default:
                CreatePasswordCredentialController.$r8$lambda$YR__lKTBH2zm3HC5e7AY2lh5Xr0(this.controller);
                return;
        }
    }
}
