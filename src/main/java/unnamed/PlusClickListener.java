/*
 * Handles taps on the Plus subscription screen, with action choosing the behaviour. Action 0 is
 * the buy button: an active subscriber is sent to the Play Store subscriptions page. Anyone else
 * gets a "buy_tap" event logged and a Play Billing purchase flow launched for the activity's
 * loaded product and offer, with a toast on failure. Action 1 retries loading products, and any
 * other action dismisses the sheet.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.example.hmo.bns.R;
import com.example.hmo.bns.plus.PlusActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlusClickListener implements View.OnClickListener {
    public final int action;
    public final PlusActivity activity;

    public PlusClickListener(final PlusActivity plusActivity, final int action) {
        this.action = action;
        this.activity = plusActivity;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final PlusActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    if (PlusStatusManager.isPlusActive(activity)) {
                        activity.openUrl("https://play.google.com/store/account/subscriptions?sku=plus&package=" + activity.getPackageName());
                    } else {
                        String source = "other";
                        try {
                            // The source is the intent's "from" extra when non-empty, otherwise
                            // "other".
                            String from = activity.getIntent().getStringExtra("from");
                            if (from != null && !from.isEmpty()) {
                                source = from;
                            }
                        } catch (Exception e) {}
                        try {
                            Context appContext = activity.getApplicationContext();
                            // Logging runs on a background executor and its failures are ignored,
                            // so the purchase goes ahead either way.
                            BackgroundTask4.executor.execute(new EventLogTask(0, appContext, source, "buy_tap"));
                        } catch (Exception e) {}
                        // Both the product details and the chosen offer must already be loaded, or
                        // the "plans not loaded" toast is shown instead.
                        if (activity.subscriptionStore != null && activity.selectedProduct != null) {
                            BillingManager billing = BillingManager.getInstance(activity);
                            ProductDetails product = activity.subscriptionStore;
                            PlusPage offer = activity.selectedProduct;
                            try {
                                BillingClient connection = billing.client;
                                if (connection != null && connection.isReady() && product != null && offer != null) {
                                    // The chosen offer is stored on the billing manager before the
                                    // flow is launched.
                                    billing.pendingOffer = offer;
                                    BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                                    BillingFlowParams.ProductDetailsParams.Builder productBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                                    productBuilder.setProductDetails(product);
                                    // An empty token makes the builder throw; the catch below turns
                                    // it into the first toast.
                                    productBuilder.setOfferToken(offer.offerToken);
                                    List list = Collections.singletonList(productBuilder.build());
                                    flowBuilder.setProductDetailsParamsList(list);
                                    String accountId = PlusStatusManager.hashAccountId(activity);
                                    // The account id is only attached when non-empty.
                                    if (!accountId.isEmpty()) {
                                        flowBuilder.setObfuscatedAccountId(accountId);
                                    }
                                    BillingFlowParams params = flowBuilder.build();
                                    int responseCode = billing.client.launchBillingFlow(activity, params).getResponseCode();
                                    // 7 is Play Billing's ITEM_ALREADY_OWNED: the purchase state
                                    // is applied as owned instead of showing an error.
                                    if (responseCode == 7) {
                                        billing.applyPurchaseState(true, null);
                                        return;
                                    }
                                    if (responseCode == 0) {
                                        return;
                                    }
                                }
                            } catch (Exception e) {}
                            // Reached for any other response code, a missing or unready billing
                            // client, or an exception.
                            Toast.makeText(activity, R.string.plus_purchase_failed, 1).show();
                        } else {
                            Toast.makeText(activity, R.string.plus_plans_not_loaded, 1).show();
                        }
                    }
                    return;
                }
            case 1:
                // Removing the listener stops repeat taps from starting more loads while this one
                // runs.
                activity.statusText.setOnClickListener(null);
                activity.pendingCount = 0;
                activity.loadProducts();
                return;
            case 2:
                activity.dismissSheet();
                return;
            default:
                activity.dismissSheet();
                return;
        }
    }
}
