/*
 * Serializable marker with one shared instance; its serial ID is pinned at zero rather than
 * computed from the class shape.
 */
package unnamed;

import java.io.Serializable;

public final class EmptyMarker implements Serializable {
    public static final EmptyMarker INSTANCE = new EmptyMarker();
    private static final long serialVersionUID = 0;

    // Deserializes to the shared empty value.
    private final Object readResolve() {
        return EmptyValue.INSTANCE;
    }
}
