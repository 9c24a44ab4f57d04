/*
 * Draws a horizontal forecast strip with one column per entry of forecast. Each column gets a text
 * label from labels, a condition icon, an optional rounded precipitation percentage, and a point
 * on a smoothed curve of the entries' values. onDraw derives every x from the column index and
 * every y from where the value sits between the strip's minimum and maximum, so forecast and
 * labels must line up index by index. onMeasure sizes the view from the entry count. scrollOffset
 * shifts the curve, the dividers and the measured height upward together.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.example.hmo.bns.WeatherActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

// Forecast strip: labels, icons, precipitation and a temperature curve.
public final class ForecastChartView extends View {
    /**
     * Each element is read with optJSONObject and then used without a null check, so every entry
     * must be a JSON object.
     */
    public JSONArray forecast = new JSONArray();
    /**
     * Passed to hourOfDay as the offset in seconds, so it decides which columns count as the start
     * of a day.
     */
    public int referenceTime;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Maps a drawable resource id, boxed as an Integer, to the Drawable loaded for it, so an icon
     * is not fetched from resources on every frame.
     */
    public final HashMap iconCache = new HashMap<>();
    public final float density;
    public final float columnWidth;
    /**
     * Must hold at least as many entries as forecast, because onDraw reads labels[i] for every
     * forecast index.
     */
    public String[] labels = new String[0];
    /**
     * Subtracted from the curve band, the divider ends and the measured height, so raising it
     * moves those parts up and shrinks the view.
     */
    public float scrollOffset = 0f;

    public ForecastChartView(WeatherActivity activity) {
        super(activity);
        density = activity.getResources().getDisplayMetrics().density;
        // Every column is 62dp wide; at density 2.0 that is 124 px.
        columnWidth = 62f * density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2.2f * density);
        linePaint.setColor(0xE6FFFFFF);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setColor(Color.WHITE);
    }

    @Override public final void onDraw(Canvas canvas) {
        int count = forecast.length();
        // The path code below starts at xs[0], so an empty forecast has to return before the
        // arrays are built.
        if(count == 0) return;
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        float w = getWidth();

        // A first pass finds the value range, because every y position depends on both ends of it.
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for(int i = 0; i < count; i++){
            JSONObject item = forecast.optJSONObject(i);
            int t = item.optInt("");
            min = Math.min(min, t); max = Math.max(max, t);
        }
        float top = 122f * density - scrollOffset, bottom = 172f * density - scrollOffset;
        // The range is at least 4, which avoids dividing by zero when all values are equal and
        // keeps a small spread from filling the whole band. With values 10 to 12, span is 4, so 12
        // sits halfway up.
        float span = Math.max(4, max - min);
        float[] xs = new float[count], ys = new float[count];
        for(int i = 0; i < count; i++){
            // Column centres start after a 4dp margin; at density 2 the second column (i = 1) is
            // at 8 + 124 + 62 = 194 px.
            float x = 4*density + i * columnWidth + columnWidth/2f;
            // In right-to-left layouts the same distance is measured from the right edge, so the
            // first entry appears at the right.
            xs[i] = rtl ? w - x : x;
            JSONObject item = forecast.optJSONObject(i);
            int t = item.optInt("");
            // The value is mapped linearly into the 50dp band, with larger values higher on
            // screen. With min 10, span 4 and value 12, y is bottom minus 25dp.
            ys[i] = bottom - (bottom - top) * ((t - min) / span);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        for(int i = 0; i < count; i++){
            JSONObject item = forecast.optJSONObject(i);
            long epoch = item.optLong("");
            int hour = hourOfDay(referenceTime, epoch);
            // The first column and every column that falls on hour 0 get a brighter, bold label.
            boolean dawn = hour == 0 || i == 0;
            if(hour == 0 && i > 0){
                textPaint.setColor(0x33FFFFFF);
                // A faint 1dp divider is placed on the column's leading edge: left of the centre,
                // or right of it in RTL. The first column is skipped even at midnight, since there
                // is no earlier day to separate.
                float lx = rtl ? xs[i] + columnWidth/2f : xs[i] - columnWidth/2f;
                canvas.drawRect(lx - 0.5f*density, 6f*density, lx + 0.5f*density, 180f*density - scrollOffset, textPaint);
            }
            textPaint.setColor(dawn ? Color.WHITE : 0xD9FFFFFF);
            textPaint.setTextSize(spToPx(getContext(), 14f));
            textPaint.setTypeface(dawn ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(labels[i], xs[i], 22f*density, textPaint);
            int icon = FeedRowBinders.weatherIconRes(item.optString("cond"), item.optInt("night") == 1);
            Integer key = icon;
            Drawable d = (Drawable) iconCache.get(key);
            // A drawable is loaded only on a cache miss, and the result is stored under its
            // resource id for later frames.
            if(d == null){ d = getContext().getDrawable(icon); iconCache.put(key, d); }
            if(d != null){
                int size = Math.round(32f*density);
                int left = Math.round(xs[i] - size/2f);
                // The icon is a 32dp square centred on the column and starting 32dp from the top.
                d.setBounds(left, Math.round(32f*density), left+size, Math.round(32f*density)+size);
                d.draw(canvas);
            }
            int precip = item.optInt("pop");
            // Percentages under 10 are not drawn.
            if(precip >= 10){
                textPaint.setColor(0xFFA9DBFF);
                textPaint.setTextSize(spToPx(getContext(), 13f));
                textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                // Integer division rounds to the nearest ten: 44 becomes 40 and 45 becomes 50.
                canvas.drawText(((precip+5)/10*10)+"%", xs[i], 84f*density, textPaint);
            }
        }
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        for(int i = 1; i < count; i++){
            // Both control points sit at the horizontal midpoint, each at its own endpoint's
            // height. This makes every segment leave and enter its points flat, so the curve has
            // no overshoot between points.
            float mx = (xs[i-1] + xs[i])/2f;
            path.cubicTo(mx, ys[i-1], mx, ys[i], xs[i], ys[i]);
        }
        canvas.drawPath(path, linePaint);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(spToPx(getContext(), 16f));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Dots and values are drawn after the path so they sit on top of the line, with each value
        // 10dp above its dot.
        for(int i = 0; i < count; i++){
            canvas.drawCircle(xs[i], ys[i], 3.2f*density, dotPaint);
            JSONObject item = forecast.optJSONObject(i);
            int value = item.optInt("");
            canvas.drawText(value+"", xs[i], ys[i] - 10f*density, textPaint);
        }
    }

    @Override public final void onMeasure(int widthSpec, int heightSpec){
        // The measured width is the column count times columnWidth plus 4dp on each side, matching
        // the margin in onDraw. An empty forecast still reserves one column, and the given measure
        // specs are ignored.
        int w = Math.round(Math.max(1, forecast.length()) * columnWidth + 8f*density);
        setMeasuredDimension(w, Math.round(188f*density - scrollOffset));
    }

    /** The hour of the local day of an epoch time, for a UTC offset in seconds. */
    static int hourOfDay(int offsetSeconds, long epochSeconds) {
        // Java's % keeps the sign of the dividend, so a negative sum leaves a negative remainder.
        // The next line shifts it into range: epoch -3600 with offset 0 gives -3600, which becomes
        // 82800 and so hour 23.
        long secondsOfDay = (epochSeconds + offsetSeconds) % 86400L;
        return (int) ((secondsOfDay < 0L ? secondsOfDay + 86400L : secondsOfDay) / 3600L);
    }

    /** Text size in pixels for sp, following density and the user's font scale. */
    static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
