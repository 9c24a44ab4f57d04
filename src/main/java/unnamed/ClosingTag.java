/*
 * Token that prints itself as a closing tag by wrapping describe() in "</" and ">".
 */
package unnamed;

public final class ClosingTag extends TokenHandler {
    public final String toString() {
        return "</" + describe() + ">";
    }

    public ClosingTag(int i, ExecutionEngine parser) {
        super(i, parser);
    }
}
