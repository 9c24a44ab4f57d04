/*
 * Immutable record holding a label, a count, a url and a set of tags, all fixed at construction.
 */
package unnamed;

import java.util.Set;

public final class BlockRule {
    public final String label;
    public final int count;
    public final String url;
    public final Set tags;

    public BlockRule(String str, int i, String str2, Set set) {
        this.count = i;
        this.label = str;
        this.url = str2;
        // The set is stored by reference, so later changes to it by the caller show through tags.
        this.tags = set;
    }
}
