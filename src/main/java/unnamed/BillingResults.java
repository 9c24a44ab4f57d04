package unnamed;

/**
 * Billing result codes: RESULT is the "service timeout" result that a billing call times out with.
 */
public final class BillingResults {
    public static final int RESULT = -3;
}
