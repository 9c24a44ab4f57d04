/*
 * Matches a node against a chain of evaluators, testing each one at the next ancestor up, and
 * reports the first evaluator's depth plus 2. dispatch fails when the node is the request itself,
 * and deactivate runs on each held evaluator before the base class.
 */
package unnamed;

import java.util.ArrayList;

public final class HandlerChain extends WrappingEvaluator {

    public final ArrayList handlers = new ArrayList();
    public int depth = 2;

    public HandlerChain(AttributeEvaluator attributeEvaluator) {
        super(attributeEvaluator);
        this.handlers.add(attributeEvaluator);
        // Field initializers run first, so depth is the evaluator's depth plus 2; for example, 3
        // gives 5.
        this.depth = attributeEvaluator.getDepth() + this.depth;
    }

    @Override
    public final int getDepth() {
        return this.depth;
    }

    @Override
    public final void deactivate() {
        ArrayList list = this.handlers;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ((AttributeEvaluator)list.get(i)).deactivate();
        }
        super.deactivate();
    }

    @Override
    public final boolean dispatch(AbstractRequest abstractRequest, HtmlNode htmlNode) {
        if (htmlNode != abstractRequest) {
            // Match handlers from last to first while walking up the parents.
            ArrayList list = this.handlers;
            // With handlers [a, b], b must match the node and a its parent. Running out of
            // ancestors fails.
            for (int i = list.size() - 1; i >= 0; i = i - 1) {
                if (htmlNode != null &&
                ((AttributeEvaluator)list.get(i)).matches(abstractRequest, htmlNode)) {
                    htmlNode = htmlNode.getParent();
                }
                else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        return TextUtils2.join(this.handlers, " > ");
    }
}
