/*
 * Waits for the view of one target screen to be created, then unregisters itself and attaches that
 * view to a FrameLayout container.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameInsertionCallback extends ScreenLifecycleCallback {

    public final Screen targetKey;
    public final FrameLayout drawerContainer;

    public FrameInsertionCallback(ScreenPagerAdapter manager, Screen navKey, FrameLayout drawerContainer) {
        this.drawerContainer = drawerContainer;
        this.targetKey = navKey;
    }

    @Override
    public final void onScreenViewCreated(ScreenHost backStack, Screen oldKey, View oldView) {
        // Keys are compared by identity. Unregistering before the move means later view creations
        // no longer reach this callback.
        if (oldKey == this.targetKey) {
            backStack.unregisterCallback(this);

            // Move the created view into the container
            ScreenPagerAdapter.attachView(oldView, drawerContainer);
        }
    }
}
