/*
 * Immutable pair holding a SourceItem with a SourceInfo.
 */
package unnamed;

public final class SourcePair {
    public final SourceItem first;
    public final SourceInfo second;

    public SourcePair(SourceItem first, SourceInfo second) {
        this.first = first;
        this.second = second;
    }
}
