/*
 * A contract that decides, for each RequestContext2, whether a load is cacheable, what its
 * priority is and what result to build.
 */
package unnamed;

public interface LoadHandler {
    public static final FeatureFlags DEFAULT_TOGGLES = new FeatureFlags(19);
    boolean isCacheable(RequestContext2 request);
    int getPriority(RequestContext2 request);
    LoadResult createResult(RequestContext2 request);
}
