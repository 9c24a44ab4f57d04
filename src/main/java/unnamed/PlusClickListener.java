package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.example.hmo.bns.plus.PlusActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One listener type for several controls. Action 0 buys or manages Plus, 1 reloads products, and
 * anything else closes the screen.
 */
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
                    if (PlusState.isSubscribed(activity)) {
                        // Subscribed users are sent to the store's subscription page instead of a
                        // new purchase.
                        activity.openUrl("https://play.google.com/store/account/subscriptions?sku=plus&package=" + activity.getPackageName());
                    } else {
                        String source = "other";
                        try {
                            // The source defaults to "other". Failures while logging the tap never
                            // block the purchase.
                            String from = activity.getIntent().getStringExtra("from");
                            if (from != null && !from.isEmpty()) {
                                source = from;
                            }
                        } catch (Exception e) {}
                        try {
                            Context appContext = activity.getApplicationContext();
                            BackgroundTasks.executor.execute(new PlusEventTask(0, appContext, source, "buy_tap"));
                        } catch (Exception e) {}
                        // Both product and offer must be loaded; otherwise the second toast is
                        // shown.
                        if (activity.productDetails != null && activity.offerDetails != null) {
                            BillingManager billing = BillingManager.getInstance(activity);
                            ProductInfo product = activity.productDetails;
                            SubscriptionOffer offer = activity.offerDetails;
                            try {
                                BillingConnection connection = (BillingConnection) billing.client;
                                if (connection != null && (connection.ready || connection.checkReady()) && product != null && offer != null) {
                                    billing.pendingOffer = offer;
                                    FlowParamsBuilder flowBuilder = new FlowParamsBuilder(6);
                                    UpdateParamsBuilder updateBuilder = new UpdateParamsBuilder(2);
                                    updateBuilder.active = true;
                                    flowBuilder.updateParams = updateBuilder;
                                    ProductParamsBuilder productBuilder = new ProductParamsBuilder(7, false);
                                    productBuilder.productDetails = product;
                                    // A one-time offer token is set first, then always replaced by
                                    // the subscription offer token below.
                                    if (product.getOneTimeOffer() != null) {
                                        String oneTimeToken = product.getOneTimeOffer().offerToken;
                                        if (oneTimeToken != null) {
                                            productBuilder.offerToken = oneTimeToken;
                                        }
                                    }
                                    String offerToken = offer.offerToken;
                                    // An empty token throws; the catch below turns it into the
                                    // first toast.
                                    if (TextUtils.isEmpty(offerToken)) {
                                        throw new IllegalArgumentException("offerToken can not be empty");
                                    }
                                    productBuilder.offerToken = offerToken;
                                    if (productBuilder.productDetails == null) {
                                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                                    }
                                    List list = Collections.singletonList(new ProductParams(productBuilder));
                                    flowBuilder.productParams = new ArrayList<>(list);
                                    String accountId = PlusState.getAccountId(activity);
                                    if (!accountId.isEmpty()) {
                                        flowBuilder.accountId = accountId;
                                    }
                                    PurchaseFlowParams params = flowBuilder.build();
                                    int responseCode = ((BillingConnection) billing.client).launchPurchaseFlow(activity, params).responseCode;
                                    // Only codes 7 and 0 return here. Any other code, and any
                                    // exception, falls through to the first toast.
                                    if (responseCode == 7) {
                                        billing.applyPurchaseState(true, null);
                                        return;
                                    }
                                    if (responseCode == 0) {
                                        return;
                                    }
                                }
                            } catch (Exception e) {}
                            Toast.makeText(activity, 2131953213, 1).show();
                        } else {
                            Toast.makeText(activity, 2131953238, 1).show();
                        }
                    }
                    return;
                }
            case 1:
                // Removes the status click handler before reloading, so further taps cannot start
                // another load.
                activity.statusText.setOnClickListener(null);
                activity.pendingCount = 0;
                activity.loadProducts();
                return;
            case 2:
                activity.closeScreen();
                return;
            default:
                activity.closeScreen();
                return;
        }
    }
}
