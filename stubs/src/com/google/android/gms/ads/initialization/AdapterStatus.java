// Stand-in for com.google.android.gms.ads.initialization.AdapterStatus (Google Mobile Ads), because
// play-services-ads with native ads is not served here. No adapter exists here, so none is ever reported.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    State getInitializationState();

    enum State {
        NOT_READY,
        READY
    }
}
