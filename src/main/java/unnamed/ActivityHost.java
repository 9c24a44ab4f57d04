/*
 * Adapts one AppContext to several host interfaces by forwarding lifecycle, back handling, model
 * store, saved-state registry and view lookups to that context's own members. Each getter
 * therefore reflects the context's current state.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.Window;

public final class ActivityHost extends ThemeColors implements ViewModelStoreHost, LifecycleHost, ActivityResultHost, SavedStateHost, FragmentAttachListener {
    public final AppContext activity;
    public final LogUtil store;
    public final AppContext primaryHost;
    public final AppContext secondaryHost;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the constructor must
     * run on a thread that has one.
     */
    public final Handler handler;

    @Override
    public final void refresh() {
    }

    @Override
    public final HostLifecycle getLifecycle() {
        return this.activity.lifecycle;
    }

    @Override
    public final boolean hasView() {
        // peekDecorView does not create the decor view, so this reports a view only once the
        // window has already built one.
        Window window = this.activity.getWindow();
        return (window == null || window.peekDecorView() == null) ? false : true;
    }

    @Override
    public final BackDispatcher getBackDispatcher() {
        return this.activity.backDispatcher;
    }

    @Override
    public final ModelStore getModelStore() {
        return this.activity.getModelStore();
    }

    @Override
    public final ViewRequest getViewRequest() {
        // The cast fails at runtime if the registry is not a ViewRequest.
        return (ViewRequest) this.activity.stateController.registry;
    }

    @Override
    public final View findView(int id) {
        return this.activity.findViewById(id);
    }

    public ActivityHost(AppContext appContext) {
        this.activity = appContext;
        this.handler = new Handler();
        this.store = new LogUtil();
        // Both host fields point at the same context as activity.
        this.primaryHost = appContext;
        this.secondaryHost = appContext;
    }
}
