/*
 * Abstract drawing step: each instance owns its own Matrix, and subclasses draw with a transform,
 * painter, level and canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class CanvasOperation {
   public final Matrix matrix = new Matrix();
   public static final Matrix identityMatrix;
   public abstract void draw(Matrix transform, ShadowPainter painter, int level, Canvas canvas);

   static {
      Matrix identity = new Matrix();
      identityMatrix = identity;
   }
}
