/*
 * Supplies an initial value by calling one of two CredentialProviderController.Companion routines
 * with the stored cache key and credential owner, chosen by classId.
 */
package unnamed;

import androidx.credentials.playservices.controllers.CredentialProviderController;

public final class CredentialSupplier implements InitialValueSupplier {
    public final int classId;
    public final CacheKey cacheKey;
    public final CredentialOwner credentialOwner;

    public CredentialSupplier(CacheKey cacheKey, CredentialOwner credentialOwner, int i) {
        this.classId = i;
        this.cacheKey = cacheKey;
        this.credentialOwner = credentialOwner;
    }

    @Override
    public final Object invoke() {
        // 0 selects the first routine; any other value selects the second, and its result is
        // returned unchanged.
        switch (this.classId) {
            case 0:
                return CredentialProviderController.Companion.$r8$lambda$gJXSR3NACyPlTRlP79kwjKj4Ji4(this.cacheKey, this.credentialOwner);
            default:
                return CredentialProviderController.Companion.$r8$lambda$frtSp_QNAEdzTZHBCRu3VcqA_Pg(this.cacheKey, this.credentialOwner);
        }
    }
}
