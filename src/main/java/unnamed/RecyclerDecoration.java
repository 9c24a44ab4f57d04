/*
 * Base item decoration that draws nothing and gives every item zero offsets.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerDecoration {
    public void draw(Canvas canvas, RecyclerView parent) {
    }

    public void drawOver(Canvas canvas, RecyclerView parent) {
    }

    /**
     * Throws before zeroing the rect if the view's layout params are not BehaviorLayoutParams or
     * their behavior is null.
     */
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        ((BehaviorLayoutParams)view.getLayoutParams()).behavior.getClass();
        outRect.set(0, 0, 0, 0);
    }
}
