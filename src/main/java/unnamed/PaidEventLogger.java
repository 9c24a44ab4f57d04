package unnamed;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/** Reports the revenue of a paid ad event to analytics. Kind 6: a feed banner. */
public final class PaidEventLogger implements OnPaidEventListener {
    public final int kind;

    public PaidEventLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        // No context here: logEvent falls back to the application context.
        AnalyticsHelper.logEvent(null, "ad_paid_event", "format", this.kind == 6 ? "banner" : "native",
                "value_micros", value.getValueMicros(), "currency", value.getCurrencyCode(), "precision", value.getPrecisionType());
    }
}
