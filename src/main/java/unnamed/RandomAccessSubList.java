/*
 * ListWrapper variant that adds the RandomAccess marker so callers may use indexed access. All
 * other behaviour is inherited.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessSubList extends ListWrapper implements RandomAccess {
    public RandomAccessSubList(WrapperOwner owner, Object source, List list, ListWrapper parent) {
        super(owner, source, list, parent);
    }
}
