/*
 * MappingIterator whose transform turns each Map.Entry from the wrapped iterator into its value,
 * so iteration yields map values. Any element that is not a Map.Entry fails the cast.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ValueIterator2 extends MappingIterator {
    @Override
    public final Object transform(Object object) {
        return ((Map.Entry) object).getValue();
    }

    public ValueIterator2(Iterator iterator, int n) {
        super(iterator, n);
    }
}
