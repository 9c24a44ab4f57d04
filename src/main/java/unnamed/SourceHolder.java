/*
 * Wraps a single SourceConfig in an immutable holder.
 */
package unnamed;

public final class SourceHolder {

    public final SourceConfig source;

    public SourceHolder(SourceConfig source) {
        this.source = source;
    }
}
