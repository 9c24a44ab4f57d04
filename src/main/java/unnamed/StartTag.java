/*
 * A start-tag token that extends TokenHandler by also clearing its attributes on reset and by
 * printing itself in markup form.
 */
package unnamed;

public final class StartTag extends TokenHandler {
    @Override
    public final void clear() {
        reset();
    }

    @Override
    public final TokenHandler reset() {
        super.reset();
        this.attrs = null;
        return this;
    }

    @Override
    public final String toString() {
        // A self-closing tag with no attributes prints "<" + describe() + "/>"; with attributes, a
        // space and their text come before the terminator.
        String termChar;
        if (this.selfClosing) {
            termChar = "/>";
        } else {
            termChar = ">";
        }
        Attributes attrs = this.attrs;
        if (attrs == null || attrs.size() <= 0) {
            return "<" + describe() + termChar;
        }
        return "<" + describe() + " " + this.attrs.toString() + termChar;
    }

    public StartTag(int type, ExecutionEngine exec) {
        super(type, exec);
    }
}
