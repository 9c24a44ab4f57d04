/*
 * Callbacks for starting, binding to a view, and stopping a view-backed component.
 */
package unnamed;

import android.view.View;

public interface ViewLifecycleListener {
    void onStart();

    void bindView(View view);

    void onStop();
}
