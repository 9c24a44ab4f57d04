/*
 * Makes a Dialog act as its own lifecycle owner and saved-state owner, and sends back presses
 * through an OnBackPressedDispatcher instead of straight to Dialog. Each content setter first tags
 * the window's decor view with this dialog, so the tags are in place before content is attached.
 * onCreate connects the platform back-invoked dispatcher on API 33 and later, restores saved
 * state, then sends ON_CREATE. onStart and onStop send further events, and onStop discards the
 * lifecycle registry so that the next getLifecycle call builds a new one.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.window.OnBackInvokedDispatcher;

public class ComponentDialog extends Dialog implements LifecycleOwner, SavedStateRegistryOwner {
    /**
     * Null until the first getLifecycle call, and set back to null in onStop; read it through
     * getLifecycle rather than directly.
     */
    public LifecycleRegistry lifecycleRegistry;
    public final OnBackPressedDispatcher onBackPressedDispatcher;
    public final WakeLockHolder savedStateRegistryController;

    public ComponentDialog(Context context, int i) {
        super(context, i);
        // The controller is bound to this dialog and wrapped in a WakeLockHolder, whose registry
        // field getSavedStateRegistry casts to ViewRequest.
        SavedStateController savedStateController = new SavedStateController(this, new AttachCallback(this, 14));
        this.savedStateRegistryController = new WakeLockHolder(savedStateController);
        // The dispatcher gets a BackCallback bound to this dialog; onBackPressed passes every back
        // press to this dispatcher.
        this.onBackPressedDispatcher = new OnBackPressedDispatcher(new BackCallback(this, 15));
    }

    /**
     * Stores this dialog under three fixed tag keys on the decor view, so code that walks the view
     * tree can reach it through any of those keys.
     */
    public final void setViewTreeOwners() {
        View decorView = getWindow().getDecorView();
        // getClass is used only as a null check: a null decor view throws NullPointerException
        // here before any tag is set.
        decorView.getClass();
        decorView.setTag(2131364915, this);
        View decorView2 = getWindow().getDecorView();
        decorView2.getClass();
        decorView2.setTag(2131364916, this);
        View decorView3 = getWindow().getDecorView();
        decorView3.getClass();
        decorView3.setTag(2131364917, this);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        view.getClass();
        setViewTreeOwners();
        super.addContentView(view, layoutParams);
    }

    @Override
    public final ViewRequest getSavedStateRegistry() {
        return (ViewRequest) this.savedStateRegistryController.registry;
    }

    @Override
    public final LifecycleRegistry getLifecycle() {
        // Lazy creation: the first call, and the first call after onStop, builds a new registry
        // bound to this dialog.
        LifecycleRegistry lifecycleRegistry = this.lifecycleRegistry;
        if (lifecycleRegistry != null) {
            return lifecycleRegistry;
        }
        LifecycleRegistry lifecycleRegistry2 = new LifecycleRegistry(this);
        this.lifecycleRegistry = lifecycleRegistry2;
        return lifecycleRegistry2;
    }

    // Lets the back callback reach the default Dialog back handling.
    public static void performSuperBackPressed(ComponentDialog dialog) {
        dialog.superOnBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // Dialog's own back handling is not called here; the dispatcher's callbacks decide what
        // happens.
        onBackPressedDispatcher.invokeCallbacks();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getOnBackInvokedDispatcher exists only from API 33, so older versions use only the
        // onBackPressed path.
        if (Build.VERSION.SDK_INT >= 33) {
            OnBackInvokedDispatcher onBackInvokedDispatcher = getOnBackInvokedDispatcher();
            onBackInvokedDispatcher.getClass();
            OnBackPressedDispatcher dispatcher = this.onBackPressedDispatcher;
            dispatcher.getClass();
            dispatcher.onBackInvokedDispatcher = onBackInvokedDispatcher;
            // Brings the platform callback registration into line with whether any callbacks were
            // already enabled before the dispatcher was attached.
            dispatcher.updateBackInvokedCallbackState(dispatcher.hasEnabledCallbacks);
        }
        // State is restored before ON_CREATE is sent, so observers that react to creation can
        // already read the restored values.
        this.savedStateRegistryController.performRestore(bundle);
        getLifecycle().handleLifecycleEvent(LifecycleEvent.ON_CREATE);
    }

    @Override
    public final Bundle onSaveInstanceState() {
        Bundle onSaveInstanceState = super.onSaveInstanceState();
        onSaveInstanceState.getClass();
        // The registry's state is written into the bundle that Dialog produced, so a single bundle
        // holds both.
        this.savedStateRegistryController.performSave(onSaveInstanceState);
        return onSaveInstanceState;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart sends ON_RESUME directly; no separate ON_START event is sent here.
        getLifecycle().handleLifecycleEvent(LifecycleEvent.ON_RESUME);
    }

    @Override
    public void onStop() {
        // The event goes to the current registry before it is dropped; observers added to it are
        // not carried over to the registry built on the next getLifecycle call.
        getLifecycle().handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
        this.lifecycleRegistry = null;
        super.onStop();
    }

    @Override
    public void setContentView(View view) {
        view.getClass();
        setViewTreeOwners();
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        view.getClass();
        setViewTreeOwners();
        super.setContentView(view, layoutParams);
    }

    @Override
    public void setContentView(int i) {
        // The resource-id variant has no view to null-check, so only the owner tags are set.
        setViewTreeOwners();
        super.setContentView(i);
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
