/*
 * Checked exception whose message is the sequence's text, or null; tag is ignored.
 */
package unnamed;

public abstract class TextException extends Exception {
    public static final int ERROR_CODE = 0;

    public TextException(CharSequence sequence, String tag) {
        super(sequence != null ? sequence.toString() : null);
    }
}
