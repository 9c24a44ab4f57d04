package unnamed;

import java.util.Comparator;
import java.util.Objects;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedKeyView extends MapKeyView implements SortedSet {
    public final WrapperOwner owner;

    /**
     * super receives the owner before the null check, so a null owner fails only after the base
     * constructor has run.
     */
    public SortedKeyView(final WrapperOwner wrapperOwner, SortedMap sortedMap) {
        super(wrapperOwner, sortedMap);
        this.owner = (WrapperOwner) Objects.requireNonNull((Object) wrapperOwner);
    }

    public SortedMap sortedMap() {
        return (SortedMap) this.map;
    }

    public final Comparator comparator() {
        return this.sortedMap().comparator();
    }

    /**
     * first() and last() follow the SortedMap contract: they throw NoSuchElementException when the
     * view is empty.
     */
    public final Object first() {
        return this.sortedMap().firstKey();
    }

    /**
     * The sub-views wrap the backing map's own range views, so they share its data and the same
     * owner.
     */
    public SortedSet headSet(final Object o) {
        return new SortedKeyView(this.owner, this.sortedMap().headMap(o));
    }

    public final Object last() {
        return this.sortedMap().lastKey();
    }

    public SortedSet subSet(final Object o, final Object o2) {
        return new SortedKeyView(this.owner, this.sortedMap().subMap(o, o2));
    }

    public SortedSet tailSet(final Object o) {
        return new SortedKeyView(this.owner, this.sortedMap().tailMap(o));
    }
}
