package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;

/**
 * Flattens a map of key to value collection into one immutable entry per value, with keys in the
 * order the backing map lists them.
 */
public final class NestedMapIterator extends BaseIterator {

    public final EntryListIterator
            entryIterator;
    public Object currentKey;
    public BaseIterator valueIterator;

    public NestedMapIterator(MultimapView multimap) {
        super(7);
        entryIterator = multimap.backingMap.entrySet().asList().listIterator(0);
        currentKey = null;
        // The empty starting iterator makes the first next() load the first key.
        valueIterator = ObjectList.EMPTY_ITERATOR;
    }

    public final boolean hasNext() {
        return valueIterator.hasNext() || entryIterator.hasNext();
    }

    public final Object next() {
        // The next key is loaded only after the current key's values are used up.
        if (!valueIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            currentKey = entry.getKey();
            valueIterator = ((ValueCollection) entry.getValue()).iterator2();
        }
        return new AbstractMap.SimpleImmutableEntry(Objects.requireNonNull(currentKey), valueIterator.next());
    }
}
