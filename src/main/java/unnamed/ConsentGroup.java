/*
 * Groups Firebase Analytics consent types: STORAGE holds ad and analytics storage, and DMA holds
 * ad user data.
 */
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics.ConsentType;

// Suostumustyyppien ryhmät.
public enum ConsentGroup {
    STORAGE(ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE),
    DMA(ConsentType.AD_USER_DATA);
    
    public final ConsentType[] grantedTypes;

    ConsentGroup(ConsentType... attributionSource) {
        this.grantedTypes = attributionSource;
    }
}
