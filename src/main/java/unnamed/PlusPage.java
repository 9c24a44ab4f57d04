package unnamed;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;

/**
 * One plan of the Plus subscription as the Plus screen shows it: a base plan ("plus-monthly",
 * "plus-yearly") with the offer the store gives this user, its token for the purchase flow and its
 * pricing phases (an introductory phase first when there is one, the recurring price last).
 */
public final class PlusPage {
    /** The base plan's id. */
    public final String productId;
    public final String offerToken;
    public final Pricing pricing;

    public static final class Pricing {
        public final ArrayList<PlusPlan> phases = new ArrayList<>();
    }

    public PlusPage(ProductDetails.SubscriptionOfferDetails details) {
        this.productId = details.getBasePlanId();
        this.offerToken = details.getOfferToken();
        this.pricing = new Pricing();
        for (ProductDetails.PricingPhase phase : details.getPricingPhases().getPricingPhaseList()) {
            this.pricing.phases.add(new PlusPlan(phase));
        }
    }
}
