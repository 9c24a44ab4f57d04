/*
 * Marker whose instances all compare equal to each other and to nothing else; the constant hash of
 * 0 keeps hashCode consistent with that equality.
 */
package unnamed;

public final class SingletonMarker {
    public static final SingletonMarker INSTANCE = new SingletonMarker();

    public final boolean equals(Object obj) {
        Class cls;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            cls = obj.getClass();
            if (SingletonMarker.class == cls) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return 0;
    }
}
