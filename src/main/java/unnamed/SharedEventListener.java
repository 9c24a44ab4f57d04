package unnamed;

/**
 * Marker type that adds nothing to FunctionBase.
 */
public interface SharedEventListener extends FunctionBase {}
