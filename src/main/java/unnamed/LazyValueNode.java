/*
 * Key and index entry whose getValue returns a volatile field that stays null until assigned.
 */
package unnamed;

public class LazyValueNode extends IndexedKeyEntry {

    public volatile Object cachedValue = null;

    public LazyValueNode(Object key, int index) {
        super(key, index);
    }

    @Override
    public final Object getValue() {
        return this.cachedValue;
    }
}
