/*
 * Read-only collection with two modes, chosen by the constructor. kind 1 wraps exactly one
 * non-null element. kind 0 presents the entries of a MultiValueMap as key/value pairs. Every
 * method switches on kind, delegating to LazyHolder's defaults for the map view where it does not
 * compute its own answer, and answering directly for the single element.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class SingletonImmutableCollection extends LazyHolder { // either a single element or the entries of a multi-value map

    public final int kind;
    public final transient Object content;

    public SingletonImmutableCollection(Object content) {
        this.kind = 1;
        // getClass() throws NullPointerException on null, so a single element can never be null.
        content.getClass();
        this.content = content;
    }

    public SingletonImmutableCollection(MultiValueMap multimap) {
        this.kind = 0;
        this.content = multimap; // map entries as a collection
    }

    @Override
    public final ReadOnlyIterator newIterator() {
        switch (kind) {
            case 0:
                return new NestedMapIterator((MultiValueMap) content);
            default:
                return new SingleValueIterator2(content);
        }
    }

    @Override
    public final boolean contains(Object object) {
        switch (kind) {
            case 0:
                // An entry is contained when the value collection for its key, fetched through
                // asMap, holds its value. For example, the map a->{1,2} contains (a,2) but not
                // (a,3) or (b,1).
                if (object instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) object;
                    MultiValueMap multimap = (MultiValueMap) content;
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    Collection valuesForKey = (Collection) ((KeyedCollectionMap) multimap.asMap()).get(key);
                    return valuesForKey != null && valuesForKey.contains(value);
                }
                return false;
            default:
                // The single element is compared with content.equals, so a null argument simply
                // yields false.
                return content.equals(object);
        }
    }

    @Override
    public FixedList asList() {
        switch (kind) {
            case 0:
                return super.asList();
            default:
                return FixedList.of(content);
        }
    }

    @Override
    public final boolean isPartial() {
        // Both kinds report false.
        switch (kind) {
            case 1:
                return false;
            default:
                return false;
        }
    }

    @Override
    public int copyInto(Object[] array, int offset) {
        switch (kind) {
            case 0:
                return super.copyInto(array, offset);
            default:
                // Writes the one element at offset and returns the next free index; for example,
                // offset 4 returns 5.
                array[offset] = content;
                return offset + 1;
        }
    }

    @Override
    public int hashCode() {
        switch (kind) {
            case 0:
                return super.hashCode();
            default:
                // The hash is the element's own hash.
                return content.hashCode();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return new NestedMapIterator((MultiValueMap) content);
            default:
                return new SingleValueIterator2(content);
        }
    }

    @Override
    public final int size() {
        switch (kind) {
            case 0:
                // The map view takes its size from totalSize rather than counting entries through
                // the iterator.
                return ((MultiValueMap) content).totalSize;
            default:
                return 1;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                String contentStr = content.toString();
                // Wraps the element's text in brackets using a builder sized to its length plus 2;
                // for example, "x" becomes "[x]".
                return DialogUtils2.concat(new StringBuilder(String.valueOf(contentStr).length() + 2), "[", contentStr, "]");
            default:
                return super.toString();
        }

    }
}
