/*
 * Exposes a CoordinatorLayout Behavior from whatever implements it.
 */
package unnamed;

public interface HasBehavior {

    androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior getBehavior();
}
