/*
 * An immutable value holding retry settings for pings, with equals, hashCode and toString over all
 * four fields.
 */
package unnamed;

/**
 * Immutable retry settings for pings.
 */
public final class PingStrategy {

    /**
     * Maximum number of attempts for a ping.
     */
    public final int maxAttempts;

    /**
     * Initial delay before the first retry, in milliseconds.
     */
    public final int initialBackoffMs;

    /**
     * Multiplier applied to the backoff delay between attempts.
     */
    public final double backoffMultiplier;

    /**
     * Whether to buffer the ping once all attempts have failed.
     */
    public final boolean bufferAfterMaxAttempts;

    public PingStrategy(int maxAttempts, int initialBackoffMs, double backoffMultiplier, boolean bufferAfterMaxAttempts) {
        this.maxAttempts = maxAttempts;
        this.initialBackoffMs = initialBackoffMs;
        this.backoffMultiplier = backoffMultiplier;
        this.bufferAfterMaxAttempts = bufferAfterMaxAttempts;
    }


    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PingStrategy) {
            PingStrategy pingStrategy = (PingStrategy) obj;
            // The multiplier is compared by its long bits. So NaN equals NaN and 0.0 differs from
            // -0.0, which matches how hashCode treats it.
            return this.maxAttempts == pingStrategy.maxAttempts && this.initialBackoffMs == pingStrategy.initialBackoffMs && Double.doubleToLongBits(this.backoffMultiplier) == Double.doubleToLongBits(pingStrategy.backoffMultiplier) && this.bufferAfterMaxAttempts == pingStrategy.bufferAfterMaxAttempts;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash starts from (maxAttempts ^ 1000003) * 1000003, XORs in initialBackoffMs and
        // multiplies by 1000003. It then XORs in the multiplier's bits folded high-into-low,
        // multiplies by 1000003 again, and XORs in 1231 when buffering is on or 1237 when it is
        // off. The products overflow and wrap in int arithmetic.
        return ((((int) ((Double.doubleToLongBits(this.backoffMultiplier) >>> 32) ^ Double.doubleToLongBits(this.backoffMultiplier))) ^ ((((this.maxAttempts ^ 1000003) * 1000003) ^ this.initialBackoffMs) * 1000003)) * 1000003) ^ (true != this.bufferAfterMaxAttempts ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        int maxAttempts = this.maxAttempts;
        int initialBackoffMs = this.initialBackoffMs;
        double backoffMultiplier = this.backoffMultiplier;
        boolean bufferAfterMaxAttempts = this.bufferAfterMaxAttempts;
        // The fixed 44 covers the first two labels (25 + 19 characters), 20 and 25 cover the next
        // two and 1 the closing brace. Added to each value's printed length, this sizes the
        // builder exactly so it never grows.
        StringBuilder builder = new StringBuilder(String.valueOf(maxAttempts).length() + 44 + String.valueOf(initialBackoffMs).length() + 20 + String.valueOf(backoffMultiplier).length() + 25 + String.valueOf(bufferAfterMaxAttempts).length() + 1);
        builder.append("PingStrategy{maxAttempts=");
        builder.append(maxAttempts);
        builder.append(", initialBackoffMs=");
        builder.append(initialBackoffMs);
        builder.append(", backoffMultiplier=");
        builder.append(backoffMultiplier);
        builder.append(", bufferAfterMaxAttempts=");
        builder.append(bufferAfterMaxAttempts);
        builder.append("}");
        return builder.toString();
    }
}
