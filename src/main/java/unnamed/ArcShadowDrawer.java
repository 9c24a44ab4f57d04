/*
 * Draws a radial-gradient shadow for the arc held in a RectArcOperation, using the paint, scratch
 * path and colors from a ShadowPalette. The color and stop arrays are static fields on
 * ShadowPalette, so every call overwrites them before building its gradient. For a non-negative
 * sweep the oval grows by i on each side. The arc's own wedge is clipped out and cleared, so the
 * shadow is painted only outside it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class ArcShadowDrawer extends CanvasOperation {
    public final RectArcOperation shadowState;

    public ArcShadowDrawer(RectArcOperation shadowState2) {
        this.shadowState = shadowState2;
    }

    @Override
    public final void draw(Matrix matrix, ShadowPalette palette, int i, Canvas canvas) {
        RectArcOperation rectArcOperation = this.shadowState;
        float startAngle = rectArcOperation.startAngle;
        float sweepAngle = rectArcOperation.sweepAngle;
        RectF rectF = new RectF(rectArcOperation.left, rectArcOperation.top, rectArcOperation.right, rectArcOperation.bottom);
        Paint paint = (Paint) palette.shadowPaint;
        // A negative sweep lists the same colors in reverse order. The path is not rebuilt and the
        // oval is not enlarged in that case.
        boolean negativeSweep = sweepAngle < 0.0f;
        Path path = (Path) palette.scratchPath;
        int[] colors = ShadowPalette.gradientColors;
        if (negativeSweep) {
            colors[0] = 0;
            colors[1] = palette.shadowEndColor;
            colors[2] = palette.shadowMiddleColor;
            colors[3] = palette.shadowStartColor;
        } else {
            path.rewind();
            path.moveTo(rectF.centerX(), rectF.centerY());
            path.arcTo(rectF, startAngle, sweepAngle);
            path.close();
            // The negative inset grows the oval by i on every side. The path was closed before
            // this, so it still traces the original wedge.
            float inset = (float) (-i);
            rectF.inset(inset, inset);
            colors[0] = 0;
            colors[1] = palette.shadowStartColor;
            colors[2] = palette.shadowMiddleColor;
            colors[3] = palette.shadowEndColor;
        }
        float width = rectF.width();
        float radius = width / 2.0f;
        if (radius > 0.0f) {
            // This puts the first color i pixels inside the radius. For example, width 100 gives
            // radius 50; with i = 10 the stops are 0.8 and 0.9.
            float innerStop = 1.0f - (((float) i) / radius);
            float[] positions = ShadowPalette.gradientPositions;
            positions[1] = innerStop;
            positions[2] = ((1.0f - innerStop) / 2.0f) + innerStop;
            paint.setShader(new RadialGradient(rectF.centerX(), rectF.centerY(), radius, colors, positions, Shader.TileMode.CLAMP));
            canvas.save();
            canvas.concat(matrix);
            // The y axis is scaled by the oval's aspect ratio. A 100 by 50 rect, for example,
            // gives a scale of 0.5.
            canvas.scale(1.0f, rectF.height() / rectF.width());
            if (!negativeSweep) {
                // Clipping the wedge out and clearing it with clearPaint keeps the gradient from
                // covering the arc itself.
                canvas.clipPath(path, Region.Op.DIFFERENCE);
                canvas.drawPath(path, (Paint) palette.clearPaint);
            }
            canvas.drawArc(rectF, startAngle, sweepAngle, true, paint);
            canvas.restore();
        }
    }
}
