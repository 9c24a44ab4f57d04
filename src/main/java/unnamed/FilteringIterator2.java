/*
 * Iterator that yields only those source elements that pass a filter: in mode 0 an ItemFilter's
 * apply decides, and in mode 1 membership in a second Set decides. hasNext looks one element ahead
 * and keeps it in next, marking state 1 when an element was found, 3 when the source ran out and 4
 * while the search runs. next takes that element and sets state to 2.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public final class FilteringIterator2 implements Iterator {
    public Object next;
    public int state = 2;

    public int mode;
    public Iterator source;
    public Object filter;

    public FilteringIterator2(Iterator unfiltered, ItemFilter predicate) {
        this();
        this.mode = 0;
        this.source = unfiltered;
        this.filter = predicate;
    }

    public FilteringIterator2(Set unfiltered, Set set) {
        this();
        this.mode = 1;
        this.filter = set;
        this.source = unfiltered.iterator();
    }

    public FilteringIterator2() {
        super();
    }

    @Override
    public boolean hasNext() {
        // State 4 is set only while a search runs, so this check rejects a call made during one,
        // such as from inside the filter.
        Checks.checkState(state != 4);
        switch (Ordinals.indexOf(state)) {
            case 0:
                return true;
            case 2:
                return false;
        }
        state = 4;
        Object out = null;
        Object filter = this.filter;
        Iterator source = this.source;
        switch (mode) {
            case 0:
                while (true) {
                    if (!source.hasNext()) {
                        state = 3;
                        break;
                    }
                    Object candidate = source.next();
                    if (((ItemFilter) filter).apply(candidate)) {
                        out = candidate;
                        break;
                    }
                }
                break;
            default:
                while (true) {
                    if (!source.hasNext()) {
                        state = 3;
                        break;
                    }
                    Object candidate = source.next();
                    if (((Set) filter).contains(candidate)) {
                        out = candidate;
                        break;
                    }
                }
                break;
        }

        // When the source is exhausted, next is set to null here.
        next = out;
        if (state != 3) {
            state = 1;
            return true;
        }
        return false;
    }


    @Override
    public Object next() {
        // Calling hasNext first means next works without a prior hasNext call; when nothing is
        // left, the failure goes through ErrorLogger.noSuchElement.
        if (!hasNext()) {
            ErrorLogger.noSuchElement();
            return null;
        }
        state = 2;
        Object out = next;
        // The field is cleared so the iterator stops holding the element it has returned.
        next = null;
        return out;
    }

}
