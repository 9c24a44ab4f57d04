package unnamed;

/**
 * The logging service that one-way log transactions are sent to.
 */
public interface PoolConnection {
}
