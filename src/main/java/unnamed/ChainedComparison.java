/*
 * Describes a chained comparison in which each compare step returns the next chain state and
 * getResult yields the final int. Three shared states are kept: one active chain and two resolved
 * ones built with -1 and 1.
 */
package unnamed;

import java.util.Comparator;

public abstract class ChainedComparison {
    public abstract ChainedComparison compareBooleansDescending(boolean left, boolean right);
    public abstract ChainedComparison compareBooleansAscending(boolean left, boolean right);
    public abstract ChainedComparison compareInts(int left, int right);
    public abstract ChainedComparison compareObjects(Object left, Object right, Comparator cmp);
    public abstract int getResult();

    public static final ActiveChainedComparison ACTIVE_CHAIN = new ActiveChainedComparison();
    public static final ResolvedChainedComparison LESS_RESULT = new ResolvedChainedComparison(-1);
    public static final ResolvedChainedComparison GREATER_RESULT = new ResolvedChainedComparison(1);
}
