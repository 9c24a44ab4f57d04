/*
 * Draws either styled text or a bitmap onto a canvas. Fields such as the text and outline layouts,
 * offsets, colours, shadow type and bitmap bounds are set from outside before draw is called; the
 * constructor only reads theme line-spacing defaults and sets up three paints. In text mode the
 * main layout is drawn after an optional background box and a shadow pass chosen by shadowType.
 * Paint shadow state is cleared and the canvas restored after each text draw, so one call does not
 * change the next.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class StyledTextDrawable {
   /**
    * Padding values are kept here but are not read by the drawing code.
    */
   public int paddingLeft;
   public int paddingTop;
   public int paddingRight;
   public int paddingBottom;
   public StaticLayout textLayout;
   public StaticLayout shadowLayout;
   public int offsetX;
   public int offsetY;
   public int backgroundPadding;
   public Rect bitmapBounds;
   public CharSequence text;
   public Layout.Alignment alignment;
   public Bitmap bitmap;
   public float textSize;
   public int gravity;
   public int maxLines;
   public float lineSpacing;
   public int textWidth;
   public float strokeWidth;
   public float shadowDx;
   public int textColor;
   public int textHeight;
   public int backgroundColor;
   public int shadowColor;
   public int shadowType;
   public float shadowDy;
   public float cornerRadius;
   public float alpha;
   public final float defaultLineSpacingExtra;
   public final float defaultLineSpacingMultiplier;
   public final float strokeSize;
   public final float shadowRadius;
   public final float shadowOffset;
   public final TextPaint textPaint;
   public final Paint backgroundPaint;
   public final Paint bitmapPaint;

   public StyledTextDrawable(Context context) {
      int[] attrs = new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier};
      TypedArray array = context.obtainStyledAttributes(null, attrs, 0, 0);
      // Theme defaults for line spacing, falling back to 0 extra pixels and a multiplier of 1 when
      // the attributes are not set.
      this.defaultLineSpacingExtra = (float)array.getDimensionPixelSize(0, 0);
      this.defaultLineSpacingMultiplier = array.getFloat(1, 1.0F);
      array.recycle();
      // About 2 dp in pixels, rounded: at 480 dpi this gives 480 * 2 / 160 = 6 px; the shadow
      // radius and offset reuse the same value.
      this.strokeSize = (float)Math.round((float)context.getResources().getDisplayMetrics().densityDpi * 2.0F / 160.0F);
      this.shadowRadius = this.strokeSize;
      this.shadowOffset = this.shadowRadius;
      this.textPaint = new TextPaint();
      this.textPaint.setAntiAlias(true);
      this.textPaint.setSubpixelText(true);
      this.backgroundPaint = new Paint();
      this.backgroundPaint.setAntiAlias(true);
      this.backgroundPaint.setStyle(Paint.Style.FILL);
      this.bitmapPaint = new Paint();
      this.bitmapPaint.setAntiAlias(true);
      this.bitmapPaint.setFilterBitmap(true);
   }

   public final void draw(Canvas canvas, boolean drawText) {
      if (drawText) {
         Layout layout = this.textLayout;
         Layout outlineLayout = this.shadowLayout;
         // Text is drawn only when both layouts are set; otherwise the call draws nothing.
         if (layout != null && outlineLayout != null) {
            int saveCount = canvas.save();
            canvas.translate(this.offsetX, this.offsetY);
            // The background box is skipped when its colour is fully transparent, and it extends
            // backgroundPadding pixels past the layout on the left and right only.
            if (Color.alpha(this.backgroundColor) > 0) {
               this.backgroundPaint.setColor(this.backgroundColor);
               canvas.drawRect(-this.backgroundPadding, 0.0F, layout.getWidth() + this.backgroundPadding, layout.getHeight(), this.backgroundPaint);
            }

            int type = this.shadowType;
            if (type == 1) {
               // outline: stroke the outline layout in the shadow colour
               this.textPaint.setStrokeJoin(Paint.Join.ROUND);
               this.textPaint.setStrokeWidth(this.strokeSize);
               this.textPaint.setColor(this.shadowColor);
               this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
               outlineLayout.draw(canvas);
            } else if (type == 2) {
               // The shadow layer set here is applied when the main layout is drawn below.
               this.textPaint.setShadowLayer(this.shadowRadius, this.shadowOffset, this.shadowOffset, this.shadowColor);
            } else if (type == 3 || type == 4) {
               // raised (3) or depressed (4): white and shadow colour swap sides
               boolean raised = type == 3;
               // The value -1 is opaque white, so a raised style puts white up and to the left
               // with the shadow colour down and to the right, and a depressed style does the
               // reverse.
               int firstColor = raised ? -1 : this.shadowColor;
               int secondColor = raised ? this.shadowColor : -1;
               float offset = this.shadowRadius / 2.0F;
               this.textPaint.setColor(this.textColor);
               this.textPaint.setStyle(Paint.Style.FILL);
               this.textPaint.setShadowLayer(this.shadowRadius, -offset, -offset, firstColor);
               outlineLayout.draw(canvas);
               // The second shadow stays set on the paint and is applied during the main layout
               // draw.
               this.textPaint.setShadowLayer(this.shadowRadius, offset, offset, secondColor);
            }

            this.textPaint.setColor(this.textColor);
            this.textPaint.setStyle(Paint.Style.FILL);
            layout.draw(canvas);
            // The shadow layer is cleared so that it does not carry over to the next draw.
            this.textPaint.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
            canvas.restoreToCount(saveCount);
         }
         return;
      }

      // Both getClass calls throw NullPointerException when the bitmap or its bounds are unset,
      // before anything is drawn.
      this.bitmapBounds.getClass();
      this.bitmap.getClass();
      canvas.drawBitmap(this.bitmap, null, this.bitmapBounds, this.bitmapPaint);
   }
}
