/*
 * Supplies one set from a SetRegistry, chosen by a fixed index from 0 to 13. Each get() reads the
 * field at call time, so it returns whatever the registry holds then, not what it held at
 * construction.
 */
package unnamed;

public final class FieldSupplier implements Supplier
{
    /**
     * Fixed at construction and mapped in get(): 0 gives tagSet, through to 13, which gives
     * sharedSet.
     */
    public final int index;
    public final SetRegistry source;
    
    public FieldSupplier(final SetRegistry source, final int index) {
        this.index = index;
        this.source = source;
    }
    
    @Override
    public final Object get() {
        switch (this.index) {
            case 0: {
                return this.source.tagSet;
            }
            case 1: {
                return this.source.rootSet;
            }
            case 2: {
                return this.source.pathSet;
            }
            case 3: {
                return this.source.regexSet;
            }
            case 4: {
                return this.source.typeSet;
            }
            case 5: {
                return this.source.ignoreSet;
            }
            case 6: {
                return this.source.nameSet;
            }
            case 7: {
                return this.source.valueSet;
            }
            case 8: {
                return this.source.aliasSet;
            }
            case 9: {
                return this.source.interfaceSet;
            }
            case 10: {
                return this.source.lookupSet;
            }
            case 11: {
                return this.source.cacheSet;
            }
            case 12: {
                return this.source.keySet;
            }
            case 13: {
                return this.source.sharedSet;
            }
            // Any index outside 0 to 13, including a negative one, returns the registry itself
            // rather than one of its sets.
            default: {
                return this.source;
            }
        }
    }
}
