/*
 * Builds Typefaces whose font variation settings carry an extra style offset, and wraps TextView
 * auto-size and variation calls. createWeightedTypeface first checks a shared cache. On a miss it
 * rewrites the settings when the offset is nonzero, applies them on one lazily created Paint
 * reused across calls, and caches the Typeface that Paint produces. The TextView helpers pass
 * their arguments through, adding a unit argument of 0 to the auto-size calls.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Objects;

public abstract class FontVariationHelper {
    public static Paint sharedPaint;
    public static final BoundedCache cache = new BoundedCache(30);

    public static Typeface createWeightedTypeface(Typeface typeface, String str, int i) {
        // The key is built from the arguments as passed, before the settings string is rewritten,
        // so a repeat call with the same three values hits the cache.
        TypefaceKey key = new TypefaceKey(typeface, str, i);
        BoundedCache typefaceCache = cache;
        Typeface typeface2 = (Typeface) typefaceCache.get(key);
        if (typeface2 != null) {
            return typeface2;
        }
        Paint paint = sharedPaint;
        if (paint == null) {
            paint = new Paint();
            sharedPaint = paint;
        }
        if (i != 0) {
            // Null or empty settings give an empty axis array, so nothing matches and one axis is
            // appended; a null parse result leaves str unchanged.
            FontVariationAxis[] fontVariation = TextUtils.isEmpty(str) ? new FontVariationAxis[0] : FontVariationAxis.fromFontVariationSettings(str);
            if (fontVariation != null) {
                boolean found = false;
                for (int i2 = 0; i2 < fontVariation.length; i2++) {
                    FontVariationAxis axis = fontVariation[i2];
                    if ("".equals(axis.getTag())) {
                        // The offset is added to the existing axis value and clamped to 1..1000:
                        // 900 plus 200 gives 1100, stored as 1000.
                        float styleValue = axis.getStyleValue() + i;
                        fontVariation[i2] = new FontVariationAxis("", styleValue < 1.0f ? 1.0f : Math.min(styleValue, 1000.0f));
                        found = true;
                    }
                }
                if (!found) {
                    // no matching axis yet: append one based on the regular weight
                    FontVariationAxis[] fontVariationAxisArr = new FontVariationAxis[fontVariation.length + 1];
                    System.arraycopy(fontVariation, 0, fontVariationAxisArr, 0, fontVariation.length);
                    // With no matching axis the offset is applied to 400: an offset of 300 gives
                    // 700, and -500 gives -100, clamped to 1.
                    float weight = 400 + i;
                    fontVariationAxisArr[fontVariation.length] = new FontVariationAxis("", weight < 1.0f ? 1.0f : Math.min(weight, 1000.0f));
                    fontVariation = fontVariationAxisArr;
                }
                str = FontVariationAxis.toFontVariationSettings(fontVariation);
            }
        }
        // reset first so that setting identical settings still reports a change
        if (Objects.equals(paint.getFontVariationSettings(), str)) {
            paint.setFontVariationSettings(null);
        }
        paint.setTypeface(typeface);
        // Only settings the Paint reports as applied are cached and returned; otherwise null is
        // returned, nothing is cached, and the same arguments are tried again on the next call.
        if (paint.setFontVariationSettings(str)) {
            Typeface typeface3 = paint.getTypeface();
            typefaceCache.put(key, typeface3);
            return typeface3;
        }
        return null;
    }

    public static int getAutoSizeStepGranularity(TextView textView) {
        return textView.getAutoSizeStepGranularity();
    }

    public static String getFontVariationSettings(TextView textView) {
        return textView.getFontVariationSettings();
    }

    public static void setAutoSizeTextTypeUniformWithConfiguration(TextView textView, int minSize, int maxSize, int stepGranularity) {
        textView.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, stepGranularity, 0);
    }

    public static void setAutoSizeTextTypeUniformWithPresetSizes(TextView textView, int[] presetSizes) {
        textView.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, 0);
    }

    /**
     * Resets the value first when it equals the current one, as createWeightedTypeface does for
     * its Paint.
     */
    public static void setFontVariationSettings(TextView textView, String str) {
        if (Objects.equals(textView.getFontVariationSettings(), str)) {
            textView.setFontVariationSettings("");
        }
        textView.setFontVariationSettings(str);
    }
}
