/*
 * Passes the start, stop and destroy callbacks on to every registered banner view, looping by
 * index over the list that BaseModel.getSnapshot returns for the listener set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleListenerGroup
        implements LifecycleListener2 {

    /**
     * Backed by a WeakHashMap, so a listener no longer strongly held elsewhere drops out without
     * being removed. Members must be BannerAdView because each callback casts to it.
     */
    public final Set listeners = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void onDestroy() {
        ArrayList list = BaseModel.getSnapshot(listeners);
        for (int i = 0; i < list.size(); i++) {
            ((BannerAdView) list.get(i)).onDestroy();
        }
    }

    @Override
    public final void onStart() {
        ArrayList list = BaseModel.getSnapshot(listeners);
        for (int i = 0; i < list.size(); i++) {
            ((BannerAdView) list.get(i)).onStart();
        }
    }

    @Override
    public final void onStop() {
        ArrayList list = BaseModel.getSnapshot(listeners);
        for (int i = 0; i < list.size(); i++) {
            ((BannerAdView) list.get(i)).onStop();
        }
    }
}
