/*
 * Pooled lookup key made of an array size and an array class. free hands the key back to its pool
 * for reuse.
 */
package unnamed;

public final class SizedArrayKey implements gc3 {

    public final gh2 pool;

    public int size;

    public Class arrayClass;

    public SizedArrayKey(gh2 pool) {

        this.pool = pool;
    }

    @Override
    public void free() {

        pool.put(this);
    }

    @Override
    public boolean equals(Object o) {

        if (!(o instanceof SizedArrayKey other)) {

            return false;
        }

        // Classes are compared by identity, so keys match only for the same size and exactly the
        // same class.
        return this.size == other.size &&
                this.arrayClass == other.arrayClass;
    }

    @Override
    public int hashCode() {

        // For example, size 4 with no class gives 4 * 31 + 0 = 124. size and arrayClass are
        // mutable and feed the hash, so they must not change while the key is in a map.
        return size * 31 +
                (arrayClass != null
                        ? arrayClass.hashCode()
                        : 0);
    }

    @Override
    public String toString() {

        return "Key{size=" +
                size +
                "array=" +
                arrayClass + "}";
    }
}
