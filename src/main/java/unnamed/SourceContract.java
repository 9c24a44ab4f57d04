package unnamed;

/**
 * Marker interface with no members beyond FunctionBase.
 */
public interface SourceContract extends FunctionBase {
}
