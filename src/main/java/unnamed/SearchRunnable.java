package unnamed;

import com.example.hmo.bns.MultiSearchACtivity;

/**
 * The search screen's pending search (kind 22): posted on its main handler while the user types
 * and run once the typing pauses.
 */
public final class SearchRunnable implements Runnable {
    public final MultiSearchACtivity activity;
    public final int kind;

    public SearchRunnable(MultiSearchACtivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MultiSearchACtivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        activity.performSearch();
    }
}
