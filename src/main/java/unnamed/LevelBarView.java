package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import com.example.hmo.bns.R;
import com.example.hmo.bns.WeatherActivity;

/**
 * A thin (8dp tall) horizontal bar that shows a value either as a thumb on a
 * gradient track or as a filled part of a solid track, RTL-aware so the fill
 * and thumb start from the right when the layout direction is RTL.
 */
public final class LevelBarView extends View {
    public final boolean withThumb;
    public final float density;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** 0f..1f. */
    public float value;

    public LevelBarView(WeatherActivity activity, boolean withThumb) {
        super(activity);
        this.withThumb = withThumb;
        this.density = activity.getResources().getDisplayMetrics().density;
    }

    public void setValue(float newValue) {
        value = Math.max(0f, Math.min(1f, newValue));
        invalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                Math.round(16 * density));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float barHeight = 8 * density;
        float cy = h / 2f;
        float top = (h - barHeight) / 2f;
        float radius = barHeight / 2f;
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;

        RectF track = new RectF(0, top, w, top + barHeight);

        if (withThumb) {
            // Track: gradient.
            paint.setShader(new LinearGradient(rtl ? w : 0, 0, rtl ? 0 : w, 0,
                    new int[]{getContext().getColor(R.color.wx_clear), getContext().getColor(R.color.wx_rain)}, null, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(track, radius, radius, paint);
            paint.setShader(null);

            // Thumb: white filled circle with a subtle border.
            float thumbX = rtl ? w - (w - barHeight) * value - radius
                    : (w - barHeight) * value + radius;
            paint.setColor(Color.WHITE);
            canvas.drawCircle(thumbX, cy, 7 * density, paint);
            paint.setColor(0x55000000);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1.5f * density);
            canvas.drawCircle(thumbX, cy, 7 * density, paint);
            paint.setStyle(Paint.Style.FILL);
        } else {
            // Track: faint white, solid blue fills the left region (or right
            // if RTL) based on value.
            paint.setColor(0x40FFFFFF);
            canvas.drawRoundRect(track, radius, radius, paint);

            paint.setColor(0xFF8FD3FF);
            float fillEnd = Math.max(barHeight, value * w);
            RectF fill = rtl
                    ? new RectF(w - fillEnd, top, w, top + barHeight)
                    : new RectF(0, top, fillEnd, top + barHeight);
            canvas.drawRoundRect(fill, radius, radius, paint);
        }
    }
}
