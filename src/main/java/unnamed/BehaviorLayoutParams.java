/*
 * Margin layout parameters that add a view-holder slot, an insets rectangle and two flags. Every
 * constructor allocates a fresh empty Rect and sets interactive to true and dirty to false,
 * whatever the source holds.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class BehaviorLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * Starts null in every constructor; none of them copies it from a source.
     */
    public RecyclerView.ViewHolder behavior;

    /**
     * Each instance allocates its own Rect, so a copy made with the copy constructor never shares
     * it with the source.
     */
    public final Rect insetsRect;
    public boolean interactive;

    public boolean dirty;

    public BehaviorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        insetsRect = new Rect();
        interactive = true;
        dirty = false;
    }

    public BehaviorLayoutParams(BehaviorLayoutParams source) {
        // The MarginLayoutParams cast selects the margin copy, so width, height and margins carry
        // over, not behavior or flags.
        super((ViewGroup.MarginLayoutParams) source);
        insetsRect = new Rect();
        interactive = true;
        dirty = false;
    }

    public BehaviorLayoutParams(int width, int height) {
        super(width, height);
        insetsRect = new Rect();
        interactive = true;
        dirty = false;
    }

    public BehaviorLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        insetsRect = new Rect();
        interactive = true;
        dirty = false;
    }

    public BehaviorLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
        insetsRect = new Rect();
        interactive = true;
        dirty = false;
    }
}
