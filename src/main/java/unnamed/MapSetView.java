/*
 * Presents a ReferenceOwner as a Set: classId 0 gives a view of its entries, and any other value
 * gives a view of its keys. Size, emptiness and clear go straight to the owner in both modes, so
 * changes made through the view and through the owner are seen by each other. Iteration uses a
 * SegmentIterator in the matching mode.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapSetView extends AbstractSet {
    public final int classId;
    public final ReferenceOwner map;

    public MapSetView(ReferenceOwner referenceOwner, int i) {
        this.classId = i;
        this.map = referenceOwner;
    }

    @Override
    public final void clear() {
        switch (this.classId) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        Object obj2 = obj;
        switch (this.classId) {
            case 0:
                // An entry matches only when its key is non-null, the owner maps that key to a
                // non-null value, and the comparator from the owner's strategy config treats both
                // values as equivalent.
                if (obj2 instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj2;
                    Object key = entry.getKey();
                    if (key != null && (obj2 = this.map.get(key)) != null && this.map.strategy.getConfig().getComparator().equivalent(entry.getValue(), obj2)) {
                        return true;
                    }
                }
                return false;
            default:
                // Key mode is plain key membership in the owner.
                return this.map.containsKey(obj2);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.classId) {
            case 0:
                return this.map.isEmpty();
            default:
                return this.map.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.classId) {
            case 0:
                return new SegmentIterator(this.map, 0);
            default:
                return new SegmentIterator(this.map, 1);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        Object obj2 = obj;
        switch (this.classId) {
            case 0:
                if (obj2 instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj2;
                    Object key = entry.getKey();
                    // Removes only if the key still maps to this value, through the owner's
                    // two-argument remove.
                    if (key != null && this.map.remove(key, entry.getValue())) {
                        return true;
                    }
                }
                return false;
            default:
                // Key mode reports true only when the owner returned a non-null value for the
                // removed key.
                return this.map.remove(obj2) != null;
        }
    }

    @Override
    public final int size() {
        switch (this.classId) {
            case 0:
                return this.map.size();
            default:
                return this.map.size();
        }
    }
}
