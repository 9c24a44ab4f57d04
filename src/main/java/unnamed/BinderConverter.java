/*
 * Defines one conversion step: an implementation turns the given IBinder into whatever object it
 * chooses to return.
 */
package unnamed;

import android.os.IBinder;

public interface BinderConverter {
    Object fromBinder(IBinder binder);
}
