/*
 * Checked exception type that adds no fields or constructors of its own, so only its type carries
 * meaning.
 */
package unnamed;

public final class ChatAbortException extends Exception {}
