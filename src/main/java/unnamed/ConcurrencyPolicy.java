/*
 * Builds a set of shared ConcurrencyPolicy instances in a static block, each wrapping a different
 * PolicySource with an integer argument. The constructor picks the CipherFactory strategy once.
 * With FipsMode enabled it is a SuccessCallback. Otherwise it is a ValueHolder3 when java.vendor
 * reports the Android project, and a FallbackCipherFactory on any other JVM.
 */
package unnamed;

public final class ConcurrencyPolicy {
    public static final ConcurrencyPolicy fixedPolicy;
    public final CipherFactory strategy;
    public static final ConcurrencyPolicy scheduledPolicy;
    public static final ConcurrencyPolicy cachedPolicy;
    public static final ConcurrencyPolicy defaultPolicy;
    public static final ConcurrencyPolicy singlePolicy;
    public static final ConcurrencyPolicy workStealingPolicy;
    
    static {
        defaultPolicy = new ConcurrencyPolicy(new DefaultPolicySource(11));
        cachedPolicy = new ConcurrencyPolicy(new CachedPolicySource(12));
        fixedPolicy = new ConcurrencyPolicy(new FixedPolicySource(12));
        singlePolicy = new ConcurrencyPolicy(new SinglePolicySource(12));
        new ConcurrencyPolicy(new BasePolicySource(12));
        scheduledPolicy = new ConcurrencyPolicy(new ScheduledPolicySource(12));
        workStealingPolicy = new ConcurrencyPolicy(new KeyManagerAdapter(12));
    }
    
    /**
     * strategy is final and is assigned on each of the three paths, so it cannot change after
     * construction.
     */
    public ConcurrencyPolicy(final PolicySource policySource) {
        if (!FipsMode.isEnabled()) {
            if ("The Android Project".equals(System.getProperty("java.vendor"))) {
                this.strategy = new ValueHolder3(policySource, 16);
            }
            else {
                this.strategy = new FallbackCipherFactory(policySource, 15);
            }
            return;
        }
        this.strategy = new SuccessCallback(policySource, 17);
    }
}
