/*
 * View lifecycle callback: attachment has an empty default, while detachment and state changes
 * must be implemented.
 */
package unnamed;

import android.view.View;

public abstract class ViewCallback {
    public void onViewAttached(View view) {
    }

    public abstract void onViewDetached(View view);

    public abstract void onViewStateChanged(View view, int state);
}
