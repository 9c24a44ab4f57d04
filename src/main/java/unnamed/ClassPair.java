/*
 * Immutable pair of two classes, suitable as a hash key: equality and hashing use both classes,
 * and toString names both of them.
 */
package unnamed;

public final class ClassPair {
    public final Class primary;
    public final Class secondary;

    public ClassPair(Class primary, Class secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof ClassPair)) {
            return false;
        }
        ClassPair other = (ClassPair) obj;
        return other.primary.equals(primary) && other.secondary.equals(secondary);
    }

    public final int hashCode() {
        return java.util.Objects.hash(primary, secondary);
    }

    public final String toString() {
        String primaryName = primary.getSimpleName();
        String secondaryName = secondary.getSimpleName();
        // The 22 reserved characters are exactly the length of " with primitive type: ", so the
        // builder never needs to grow.
        return StringBuilders.appendAll(new StringBuilder(primaryName.length() + 22 + secondaryName.length()), primaryName, " with primitive type: ", secondaryName);
    }
}
