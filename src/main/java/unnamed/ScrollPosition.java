/*
 * Mutable holder that pairs a RecyclerView with a count, an index range and a pending flag.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollPosition {
    public int count;
    public boolean hasPending;
    public int startIndex;
    public int endIndex;
    public RecyclerView recyclerView;
}
