/*
 * Predicate that tests a candidate against a fixed item through the owning evaluator. Kind 0
 * treats the candidate as an AbstractRequest and calls matches; any other kind treats it as an
 * HtmlNode and calls matchesNode.
 */
package unnamed;

import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    public final int kind;
    public final AttributeEvaluator owner;
    public final AbstractRequest item;

    @Override public boolean test(Object t) {
        switch (kind) {
            case 0:
                return owner.matches(item, (AbstractRequest) t);
            default:
                return owner.matchesNode(item, (HtmlNode) t);
        }
    }
    public FilterPredicate(AttributeEvaluator owner, AbstractRequest item, int k) {
        this.kind = k;
        this.owner = owner;
        this.item = item;
    }
}
