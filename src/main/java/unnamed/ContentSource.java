package unnamed;

/**
 * Marker interface that adds no members to FunctionBase.
 */
public interface ContentSource extends FunctionBase {}
