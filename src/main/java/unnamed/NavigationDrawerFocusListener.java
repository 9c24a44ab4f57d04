package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;

/**
 * Remembers which view had focus when the navigation drawer opens and gives focus back to it
 * when the drawer closes.
 */
public final class NavigationDrawerFocusListener extends p01 {
    public final NavigationView navigationView;
    public WeakReference<View> lastFocused;

    public NavigationDrawerFocusListener(NavigationView navigationView) {
        this.navigationView = navigationView;
        this.lastFocused = null;
    }

    @Override
    public final void a(View drawerView) {
        if (drawerView != navigationView) return;

        // Save focus before the drawer requests it.
        saveFocus();

        if (drawerView.isAttachedToWindow() && !drawerView.isInTouchMode()) {
            // Request focus on the drawer itself.
            drawerView.requestFocus();
        }
    }

    @Override
    public final void c(View drawerView, float slideOffset) {
        if (drawerView != navigationView) return;

        if (drawerView.getParent() instanceof DrawerLayout) {
            boolean skipSave = DrawerLayout.n(drawerView);
            if (!skipSave) {
                saveFocus();
            }
        } else {
            saveFocus();
        }
    }

    @Override
    public final void b(View drawerView) {
        if (drawerView == navigationView && lastFocused != null) {
            View viewToFocus = lastFocused.get();
            if (viewToFocus != null && viewToFocus.isAttachedToWindow() && !viewToFocus.isInTouchMode()) {
                viewToFocus.requestFocus();
            }

            lastFocused = null;
        }
    }

    /**
     * Saves the reference to the currently focused view
     * before the drawer takes over.
     */
    public final void saveFocus() {
        // Don't overwrite an already-saved focus view.
        if (lastFocused == null) {
            // If the drawer itself has focus, an empty reference is stored.
            View currentFocus = navigationView.hasFocus() ? null : getActivityFocusedView(navigationView.getContext());
            lastFocused = new WeakReference<>(currentFocus);
        }
    }

    /**
     * Gets the current focused view from the Activity, if possible.
     */
    private View getActivityFocusedView(Context context) {
        Activity activity = null;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        if (activity != null) {
            return activity.getCurrentFocus();
        }

        return null;
    }
}
