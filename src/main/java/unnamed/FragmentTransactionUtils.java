/*
 * Logs a fragment-reuse strict-mode violation and then walks the fragment's parent chain. The log
 * is written at debug level under the "FragmentManager" tag, only when LogUtil allows level 3.
 * resolveFragment returns the shared EmptyCache DEFAULT for any input, including null, so
 * reportFragmentReuse's final step always ends on that constant.
 */
package unnamed;

import android.util.Log;

public abstract class FragmentTransactionUtils {
    public static final EmptyCache DEFAULT = EmptyCache.INSTANCE;

    public static EmptyCache resolveFragment(BaseFragment start) {
        BaseFragment fragment = start;
        // Climbs through parentFragment until it reaches null; a null start skips the loop
        // entirely and DEFAULT is still returned.
        while (fragment != null) {
            if (fragment.isAdded()) {
                fragment.getParentManager();
            }
            fragment = fragment.parentFragment;
        }
        return DEFAULT;
    }

    public static void logStrictModeViolation(ResultException resultException) {
        if (LogUtil.isLoggingEnabled(3)) {
            Log.d("FragmentManager", "StrictMode violation in ".concat(resultException.status.getClass().getName()), resultException);
        }
    }

    public static final void reportFragmentReuse(BaseFragment fragment, String previousWho) {
        // Calling getClass on each argument throws NullPointerException for a null fragment or
        // previousWho before any message is built.
        fragment.getClass();
        previousWho.getClass();
        ReuseViolation violation = new ReuseViolation(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousWho);
        logStrictModeViolation(violation);
        resolveFragment(fragment).getClass();
    }
}
