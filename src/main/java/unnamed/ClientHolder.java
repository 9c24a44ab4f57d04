/*
 * Immutable holder for one LogUtil instance, set once in the constructor.
 */
package unnamed;

public final class ClientHolder {
    public final LogUtil client;

    public ClientHolder(LogUtil buildUtilsWrapper) {
        this.client = buildUtilsWrapper;
    }
}
