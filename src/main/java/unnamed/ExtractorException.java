/*
 * A checked exception that adds no members of its own, so callers must catch or declare it.
 */
package unnamed;

public final class ExtractorException extends Exception {
}
