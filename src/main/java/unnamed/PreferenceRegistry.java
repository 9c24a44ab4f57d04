/*
 * Keeps one PrefsChangeListener per SharedPreferences file, keyed by file name. Each listener is
 * bound to this registry, so a file's changes reach it through the listener registered for that
 * file. Repeated registration of a name already in the map does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class PreferenceRegistry {
    public final Context context;
    public final FrameHolder callback;
    public final HashMap listeners = new HashMap();
    public final ArrayList keys = new ArrayList();

    public PreferenceRegistry(Context context, FrameHolder frameHolder) {
        this.context = context;
        this.callback = frameHolder;
    }

    // Rekisteröi muutoskuuntelijan kerran kutakin asetustiedostoa kohden; "__default__" tarkoittaa oletusasetuksia.
    public final void registerPreferences(String str) {
        // Locking makes the containsKey check and the put one step. Concurrent calls with the same
        // name therefore register only one listener.
        synchronized (this) {
            HashMap hashMap = this.listeners;
            if (!hashMap.containsKey(str)) {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences defaultSharedPreferences = Objects.equals(str, "__default__") ? PreferenceManager.getDefaultSharedPreferences(this.context) : this.context.getSharedPreferences(str, 0);
                PrefsChangeListener listener = new PrefsChangeListener(this, str);
                // SharedPreferences keeps its listeners only weakly. The map holds the strong
                // reference that keeps each listener alive.
                hashMap.put(str, listener);
                defaultSharedPreferences.registerOnSharedPreferenceChangeListener(listener);
            }
        }
    }
}
