package unnamed;

/**
 * Marker type that adds nothing to kotlin.Function.
 */
public interface SharedEventListener extends kotlin.Function {}
