/*
 * Draws the parent shape's stroke with a rectangular cutout removed. The cutout lives in a state
 * object that mutate splits off, so later edits stop reaching drawables that shared the old state.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class ClippedDrawable extends ShapeBackgroundDrawable {
    public static final int ZERO_FLAG = 0;
    public CutoutState drawableState;

    @Override
    public final void drawStrokeShape(Canvas canvas) {
        // An empty cutout draws the stroke unclipped and skips the save and restore.
        if (this.drawableState.cutoutBounds.isEmpty()) {
            super.drawStrokeShape(canvas);
            return;
        }
        // save and restore bracket the clip so the cutout does not stay on the canvas for later
        // drawing.
        canvas.save();
        if (Build.VERSION.SDK_INT >= 26) {
            CanvasApi26.clipOutRect(canvas, this.drawableState.cutoutBounds);
        } else {
            canvas.clipRect(this.drawableState.cutoutBounds, Region.Op.DIFFERENCE);
        }
        super.drawStrokeShape(canvas);
        canvas.restore();
    }

    @Override
    public final Drawable mutate() {
        this.drawableState = new CutoutState(this.drawableState);
        return this;
    }

    public final void setRectBounds(float left, float top, float right, float bottom) {
        RectF rectF = this.drawableState.cutoutBounds;
        // Only a change in some edge updates the rect and redraws; equal bounds do nothing.
        if (left != rectF.left || top != rectF.top || right != rectF.right || bottom != rectF.bottom) {
            rectF.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    public ClippedDrawable(ShapeAppearance shapeAppearance) {
        super(shapeAppearance);
    }
}
