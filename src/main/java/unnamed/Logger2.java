/*
 * Turns failed checks into exceptions: every method here throws and none returns normally, so a
 * call ends the caller's path just as a throw statement would. The methods fall into three groups
 * by exception type: IllegalStateException for a state that does not hold,
 * IllegalArgumentException for a rejected argument, and ConcurrentModificationException with no
 * message. Callers choose a method by the exception they need. The message is passed through
 * unchanged, except in failWithValue and logMissing, which build it.
 */
package unnamed;

import java.util.ConcurrentModificationException;

/** Throws the exception that a failed check calls for, with its message. */
public abstract class Logger2 {

    /** A required state does not hold. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportMissing(String message) {
        throw new IllegalStateException(message);
    }

    public static void failMissing(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportFailure(String message) {
        throw new IllegalStateException(message);
    }

    /** An argument is not acceptable. */
    public static void error(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Despite its name this throws, so code after a call to warn, logWarning or log is never
     * reached.
     */
    public static void warn(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void logWarning(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportInvalid(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failRequirement(String message) {
        throw new IllegalArgumentException(message);
    }

    /** e.g. failWithValue(-1, 46, "count must be non-negative, but was ") ends the message with "-1." */
    public static void failWithValue(int value, int suffixChar, String message) {
        // The cast appends the suffix as a character rather than as digits: without it, 46 would
        // add "46" instead of ".".
        throw new IllegalArgumentException(message + value + (char) suffixChar);
    }

    /** A list adapter was asked about a holder it never bound. */
    public static void logMissing(Object holder, Object adapter) {
        // String concatenation renders a null holder or adapter as "null" rather than failing.
        throw new IllegalStateException("Cannot find wrapper for " + holder + ", seems like it is not bound by this adapter: " + adapter);
    }

    public static void concurrentModification() {
        // Thrown with no message, so only the stack trace shows which caller detected the
        // modification.
        throw new ConcurrentModificationException();
    }

    public static void failConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void reportConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void log(String message) {
        throw new IllegalStateException(message);
    }
}
