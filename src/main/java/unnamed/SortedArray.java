/*
 * Sorts a copy of an ElementList's contents with one shared ElementComparator. The static
 * initializer builds an instance over ElementList.EMPTY and discards other computed values, so
 * class loading runs the constructor once.
 */
package unnamed;

import java.util.Arrays;

public final class SortedArray {
    public static final ElementComparator comparator = new ElementComparator();

    static {
        ElementIterator emptyIterator = jl8.b;
        new SortedArray(ElementList.EMPTY);
        String sharedText = SharedStrings.DEFAULT;
        Integer.toString(0, 36);
        Integer.toString(1, 36);
    }

    // Copies the elements into an array, checks them and sorts them
    public SortedArray(ElementList elements) {
        ElementIterator emptyIterator = jl8.b;
        Object[] values = (elements == null ? ListFactory.copyOf(elements.listIterator(0)) : elements).toArray();
        int length = values.length;
        ThemeUtils.checkElementsNotNull(values, length);
        // Arrays.sort on objects is stable, so elements the comparator ties keep their list order.
        Arrays.sort(values, comparator);
        jl8.p(values, length);
    }
}
