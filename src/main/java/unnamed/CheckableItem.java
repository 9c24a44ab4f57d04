/*
 * A Checkable item that also exposes an integer id and accepts an internal checked-change
 * listener.
 */
package unnamed;

import android.widget.Checkable;

public interface CheckableItem extends Checkable {
    public int getId();

    public void setInternalOnCheckedChangeListener(com.google.android.material.internal.MaterialCheckable.OnCheckedChangeListener listener);
}
