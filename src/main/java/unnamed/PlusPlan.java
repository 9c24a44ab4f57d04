package unnamed;

import com.android.billingclient.api.ProductDetails;

/**
 * One pricing phase of a Plus offer as the Plus screen and the purchase report read it: the
 * store's formatted price, the price in micros with its currency, and the ISO-8601 billing period
 * ("P1M", "P1W", "P1Y"...) with the number of cycles it lasts (0 for a phase that recurs).
 */
public final class PlusPlan {
    public final String price;
    public final long priceMicros;
    public final String currencyCode;
    public final String period;
    public final int periodCount;

    public PlusPlan(ProductDetails.PricingPhase phase) {
        this.price = phase.getFormattedPrice();
        this.priceMicros = phase.getPriceAmountMicros();
        this.currencyCode = phase.getPriceCurrencyCode();
        this.period = phase.getBillingPeriod();
        this.periodCount = phase.getBillingCycleCount();
    }
}
