package unnamed;

/**
 * A node of a scope tree that child scopes are told about.
 */
public class da3 {
}
