// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads), because
// play-services-ads with native ads is not served here: the stand-in has no mediation adapters to report.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
