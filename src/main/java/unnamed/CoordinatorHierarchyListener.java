/*
 * Passes a CoordinatorLayout's child add and remove events on to the layout's own hierarchy
 * listener, when one is set. Removal also makes the layout recompute its children.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final CoordinatorLayout coordinatorLayout;

    public CoordinatorHierarchyListener(CoordinatorLayout self) {
        this.coordinatorLayout = self;
    }

    @Override
    public final void onChildViewAdded(View view, View view2) {
        ViewGroup.OnHierarchyChangeListener listener = this.coordinatorLayout.mOnHierarchyChangeListener;
        if (listener != null) {
            listener.onChildViewAdded(view, view2);
        }
    }

    @Override
    public final void onChildViewRemoved(View view, View view2) {
        CoordinatorLayout layout = this.coordinatorLayout;
        // On removal, the layout handles the view-removed event (type 2) before the user listener
        // is told; additions are only forwarded.
        layout.onChildViewsChanged(2);
        ViewGroup.OnHierarchyChangeListener listener = layout.mOnHierarchyChangeListener;
        if (listener != null) {
            listener.onChildViewRemoved(view, view2);
        }
    }
}
