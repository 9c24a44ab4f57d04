package unnamed;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

/** Logs the answer to acknowledging a Plus purchase; an unacknowledged one is tried again at the next order report. */
public final class PurchaseAckListener implements AcknowledgePurchaseResponseListener {

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.d("BNPlus", "purchase acknowledged");
        } else {
            Log.w("BNPlus", "purchase not acknowledged: " + result.getResponseCode() + " " + result.getDebugMessage());
        }
    }
}
