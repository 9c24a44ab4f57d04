/*
 * Evaluator that matches a node when its direct parent, or in non-immediate mode its nearest
 * ancestor of type AbstractRequest, satisfies the wrapped evaluator; cost adds 2 to the wrapped
 * evaluator's cost.
 */
package unnamed;

public final class ParentNodeMatcher extends NestedEvaluator {
    public ParentNodeMatcher(AttributeEvaluator attributeEvaluator) {
        super(attributeEvaluator);
    }

    @Override
    public final int cost() {
        return this.evaluator.cost() + 2;
    }

    @Override
    public final boolean matches(AbstractRequest abstractRequest, HtmlNode htmlNode) {
        HtmlNode parent;
        // Returns false at once when both arguments are the same object.
        if (abstractRequest == htmlNode) {
            return false;
        }
        if (this.immediate) {
            parent = htmlNode.getParentNode();
        } else {
            htmlNode.getClass();
            // Walk up to the nearest ancestor of the element type.
            while (true) {
                htmlNode = htmlNode.getParentNode();
                if (htmlNode == null) {
                    parent = null;
                    break;
                } else if (htmlNode instanceof AbstractRequest) {
                    parent = (AbstractRequest) htmlNode;
                    break;
                }
            }
        }
        // In immediate mode the direct parent is tested whatever its type; walking past the root
        // leaves parent null, which means no match.
        if (parent == null || !innerMatches(abstractRequest, parent)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return String.format("", new Object[]{this.evaluator});
    }
}
