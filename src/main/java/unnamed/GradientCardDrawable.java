/*
 * Paints a card background as one vertical linear gradient with three radial glows over it, all
 * clipped to a rectangle whose top corners are rounded. onBoundsChange rebuilds every shader and
 * the clip path from the new bounds, and draw only reuses them. The paints and the path are
 * therefore shared state that a bounds change must fill before drawing shows anything.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class GradientCardDrawable extends Drawable {

    public final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint topGlowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint rightGlowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bottomGlowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clipPath = new Path();
    /**
     * Radius in pixels, used for both x and y of the top-left and top-right corners of the clip
     * path.
     */
    public final float cornerRadius;

    public GradientCardDrawable(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving first and restoring to this count afterwards keeps the clip from leaking into
        // whatever the canvas draws next.
        int checkpoint = canvas.save();
        canvas.clipPath(this.clipPath);
        Rect bounds = getBounds();
        // Layers go from bottom to top: the base gradient, then the top, right and bottom glows
        // blended over it.
        canvas.drawRect(bounds, this.gradientPaint);
        canvas.drawRect(bounds, this.topGlowPaint);
        canvas.drawRect(bounds, this.rightGlowPaint);
        canvas.drawRect(bounds, this.bottomGlowPaint);
        canvas.restoreToCount(checkpoint);
    }

    @Override
    public int getOpacity() {
        // -3 is the PixelFormat value for translucent, because the clipped corners leave
        // transparent pixels.
        return -3;
    }

    @Override
    public void onBoundsChange(Rect rect) {
        // Clamping to at least 1 keeps each radial radius above zero, which RadialGradient
        // requires; empty 0x0 bounds give radii such as 0.62 instead of 0.
        float width = Math.max(1, rect.width());
        float height = Math.max(1, rect.height());
        this.gradientPaint.setShader(new LinearGradient(0.0f, rect.top, 0.0f, rect.bottom, new int[]{-15065556, -14933968, -13753293, -10801355}, new float[]{0.0f, 0.45f, 0.75f, 1.0f}, Shader.TileMode.CLAMP));
        // Each glow is placed relative to the bounds; for bounds from 0,0 at 1000x400, this glow
        // centres at (-80, 88) with radius 620, just off the left edge.
        this.topGlowPaint.setShader(new RadialGradient(rect.left - (0.08f * width), rect.top + (0.22f * height), width * 0.62f, new int[]{1724007770, 12731738}, null, Shader.TileMode.CLAMP));
        this.rightGlowPaint.setShader(new RadialGradient(rect.right + (0.06f * width), rect.top + (0.4f * height), width * 0.6f, new int[]{1555580762, 12076890}, null, Shader.TileMode.CLAMP));
        this.bottomGlowPaint.setShader(new RadialGradient(rect.left + (0.5f * width), rect.bottom + (height * 0.05f), width * 0.95f, new int[]{1440769386, 14706026}, null, Shader.TileMode.CLAMP));
        // Reset drops the previous outline, otherwise each resize would add another rounded
        // rectangle to the same path.
        this.clipPath.reset();
        // Only the top corners are rounded
        this.clipPath.addRoundRect(new RectF(rect), new float[]{this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, 0.0f, 0.0f, 0.0f, 0.0f}, Path.Direction.CW);
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
