/*
 * Declares two flags: an on/off switch that defaults to true and a timeout that defaults to 2000
 * milliseconds.
 */
package unnamed;

public abstract class TrustlessTokenFlags {
    public static final BufferPool trustlessTokenEnabled = BufferPool.booleanFlag("gads:trustless_token_for_decagon:enabled", true);
    public static final BufferPool trustlessTokenTimeoutMillis = BufferPool.longFlag("gads:timeout_for_trustless_token:millis", 2000L);
}
