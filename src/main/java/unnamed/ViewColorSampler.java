package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * The colour a screen shows at one point of a view: the plain background of the front-most
 * visible view there, so the system bars can take the colour of the content next to them.
 */
public final class ViewColorSampler {

    /** x and y are in root's coordinates; base is used where no view there has an opaque colour. */
    public static int colorAt(int x, int y, int base, View root) {
        int found = find(root, x, y);
        return found == 0 ? base : found;
    }

    /** 0 when nothing at the point has an opaque plain background. */
    static int find(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return 0;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Later children are drawn on top, so they are looked at first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int color = find(child, x - child.getLeft() + group.getScrollX(), y - child.getTop() + group.getScrollY());
                if (color != 0) return color;
            }
        }
        if (view.getBackground() instanceof ColorDrawable) {
            int color = ((ColorDrawable) view.getBackground()).getColor();
            if (Color.alpha(color) == 255) return color;
        }
        return 0;
    }
}
