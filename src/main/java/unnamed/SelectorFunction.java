/*
 * A selector that wraps one evaluator, with its form fixed by kind. Kind 0 matches when matchesAt
 * succeeds on some ancestor. Kind 1 delegates to the evaluator, as :is(). Every other kind negates
 * matchesAt, as :not(). Specificity and toString follow the same switch, so they stay consistent
 * with matching.
 */
package unnamed;

public final class SelectorFunction extends SelectorBase {
    public SelectorFunction(AttributeEvaluator evaluator, int kind) {
        super(evaluator);
        this.kind = kind;
    }

    @Override
    public final int getSpecificity() {
        // Kind 0 multiplies the inner score by 8, so 3 becomes 24. The other kinds add 2, so 3
        // becomes 5.
        switch (kind) {
            case 0:
                return evaluator.getSpecificity() * 8;
            case 1:
                return evaluator.getSpecificity() + 2;
            default:
                return evaluator.getSpecificity() + 2;
        }
    }

    @Override
    public final boolean matches(AbstractRequest request, HtmlNode node) {
        switch (kind) {
            case 0:
                // A node that is the request itself is rejected before any ancestor is tried.
                if (request == node) {
                    return false;
                }
                // Ancestors are tried from the parent up, and the scan stops after reaching the
                // ancestor that is "request".
                for (HtmlNode ancestor = node.getParentNode(); ancestor != null; ancestor = ancestor.getParentNode()) {
                    if (matchesAt(request, ancestor)) {
                        return true;
                    }
                    if (ancestor == request) {
                        break;
                    }
                }
                return false;
            case 1:
                return evaluator.matchesNode(request, node);
            default:
                // True exactly when matchesAt fails for this node.
                return !matchesAt(request, node);
        }
    }

    public final String toString() {
        switch (kind) {
            case 0:
                return String.format("%s ", evaluator);
            case 1:
                return String.format(":is(%s)", evaluator);
            default:
                return String.format(":not(%s)", evaluator);
        }
    }

    /**
     * Set once in the constructor. It drives specificity, matching and the printed form together.
     */
    public final int kind;
}
