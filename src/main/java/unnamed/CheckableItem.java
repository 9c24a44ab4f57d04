package unnamed;

import android.widget.Checkable;

public interface CheckableItem extends Checkable {
    public int getId();

    public void setInternalOnCheckedChangeListener(CheckedStateListener listener);
}
