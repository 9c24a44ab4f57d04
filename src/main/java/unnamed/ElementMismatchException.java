/*
 * Checked exception whose message is the text, a space, then the descriptor.
 */
package unnamed;

public final class ElementMismatchException extends Exception {
    public ElementMismatchException(String str, ElementDescriptor descriptor) {
        super(str + " " + descriptor);
    }
}
