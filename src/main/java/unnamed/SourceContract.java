package unnamed;

/**
 * Marker interface with no members beyond kotlin.Function.
 */
public interface SourceContract extends kotlin.Function {
}
