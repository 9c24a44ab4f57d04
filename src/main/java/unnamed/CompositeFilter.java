/*
 * Combines child evaluators with a logical AND. Both match methods test the first childCount
 * entries of sortedChildren in order and return false at the first child that fails, so with no
 * children they return true. The constructor adds the given evaluators to children and then calls
 * rebuild.
 */
package unnamed;

import java.util.List;

/**
 * Matches only when every child evaluator matches.
 */
public final class CompositeFilter extends GroupNode {

    public CompositeFilter(List<AttributeEvaluator> n) {
        children.addAll(n);
        rebuild();
    }

    @Override
    public boolean matchesLeaf(AbstractRequest group, LeafItem site) {
        for (int n = 0; n < childCount; ++n) {
            if (!((AttributeEvaluator) sortedChildren.get(n)).matchesLeaf(group, site)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean matches(AbstractRequest left, AbstractRequest right) {
        for (int n = 0; n < childCount; ++n) {
            if (!((AttributeEvaluator) sortedChildren.get(n)).matches(left, right)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return TextUtils2.join(children, "");
    }
}
