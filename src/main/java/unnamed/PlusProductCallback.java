package unnamed;

import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.example.hmo.bns.R;
import com.example.hmo.bns.plus.PlusActivity;

import java.util.List;

/**
 * Answer of the store to the Plus screen's product query. The "plus" subscription and the offer
 * shown (the monthly plan, with its free trial when the user may have one, else the yearly plan,
 * else the first) go to the screen, which then offers the purchase. Without them the query is
 * tried twice more, then the status line asks for a tap to try again.
 */
public final class PlusProductCallback implements ProductDetailsResponseListener {
    public final PlusActivity activity;

    public PlusProductCallback(PlusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, List<ProductDetails> list) {
        ProductDetails product = null;
        if (result != null && result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (ProductDetails details : list) {
                if ("plus".equals(details.getProductId())) {
                    product = details;
                    break;
                }
            }
        }
        final ProductDetails found = product;
        final PlusPage offer = product != null ? chooseOffer(product) : null;
        activity.runOnUiThread(() -> show(found, offer));
    }

    public static PlusPage chooseOffer(ProductDetails product) {
        List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
        if (offers == null) return null;
        PlusPage monthly = null;
        PlusPage yearly = null;
        PlusPage first = null;
        for (ProductDetails.SubscriptionOfferDetails details : offers) {
            PlusPage page = new PlusPage(details);
            if (BillingManager.findPlan(page) == null) continue;
            if (first == null) first = page;
            if (PlusActivity.isMonthlyPlan(page)) {
                // The store lists only the offers this user may take, so a free trial shown here
                // is one the user can have.
                if (monthly == null || (hasFreeTrial(page) && !hasFreeTrial(monthly))) monthly = page;
            } else if (yearly == null && PlusActivity.isYearlyPlan(page, BillingManager.findPlan(page))) {
                yearly = page;
            }
        }
        return monthly != null ? monthly : yearly != null ? yearly : first;
    }

    public static boolean hasFreeTrial(PlusPage page) {
        PlusPlan intro = BillingManager.findIntroPlan(page);
        return intro != null && intro.priceMicros == 0L;
    }

    public final void show(ProductDetails product, PlusPage offer) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (product != null && offer != null) {
            activity.subscriptionStore = product;
            activity.selectedProduct = offer;
            activity.pendingCount = 0;
            activity.statusText.setVisibility(View.GONE);
            activity.refreshUi();
            return;
        }
        if (activity.pendingCount < 2) {
            activity.pendingCount++;
            activity.statusText.postDelayed(() -> {
                if (!activity.isFinishing()) activity.loadProducts();
            }, 2000L);
            return;
        }
        if (PlusStatusManager.isPlusActive(activity)) return;
        activity.statusText.setText(R.string.plus_load_failed);
        activity.statusText.setOnClickListener(new PlusClickListener(activity, 1));
        activity.updateActionButton(activity.getString(R.string.plus_modal_unavailable), false);
    }
}
