/*
 * Path step that adds an elliptical arc inside a fixed rectangle, using startAngle and sweepAngle
 * set after construction. applyToPath maps the path through the inverse of the given matrix into
 * operationMatrix space, adds the arc there, then maps it forward again.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class RectArcOperation extends PathOperation {
  public final float left;
  public final float top;
  public final float right;
  public final float bottom;
  /**
   * One RectF is shared by every instance and overwritten on each call.
   */
  public static final RectF bounds = new RectF();
  public float startAngle;
  public float sweepAngle;

  public RectArcOperation(float left, float top, float right, float bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  @Override
  public final void applyToPath(Matrix matrix, Path path) {
    Matrix identity = this.operationMatrix;
    matrix.invert(identity);
    path.transform(identity);
    float left = this.left;
    float top = this.top;
    float right = this.right;
    float bottom = this.bottom;
    RectF rect = bounds;
    rect.set(left, top, right, bottom);
    // With forceMoveTo false, the arc joins the current point with a line instead of starting a
    // new contour.
    path.arcTo(rect, this.startAngle, this.sweepAngle, false);
    path.transform(matrix);
  }
}
