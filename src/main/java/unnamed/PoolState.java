package unnamed;

/**
 * The state of the logging service connection: whether it is connected and the service proxy.
 */
public final class PoolState {
    public boolean connected;
    public Object service;
}
