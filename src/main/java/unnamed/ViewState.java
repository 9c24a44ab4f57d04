/*
 * A plain mutable holder with public fields, covering coordinates, views, a popup and several
 * flags, plus a saved Bundle. It has no behaviour of its own.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class ViewState {
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public da popupWindow;
    public View anchorView;
    public View contentView;
    public qp2 listener;
    public zb2 adapter;
    public fe0 anchor;
    public boolean ready;
    public boolean consumed;
    public boolean shown;
    public boolean expanded;
    public boolean needsRefresh;
    public Bundle savedState;
}
