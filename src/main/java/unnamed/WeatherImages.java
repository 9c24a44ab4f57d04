package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.example.hmo.bns.R;

import java.util.Locale;
import java.util.Map;

/**
 * The weather alert push's look (thisis 1303): its condition, the large icon, and the custom
 * collapsed and expanded views of the notification.
 */
public abstract class WeatherImages {
    // The push's "wcond" in lower case ("rain", "storm", "heat" ...), or "" when it has none.
    public static String condition(Map data) {
        String cond = (String) data.get("wcond");
        return cond == null ? "" : cond.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * The weather drawable drawn into a size × size bitmap. Throws when the drawable cannot be
     * loaded; the caller then posts the plain notification.
     */
    public static Bitmap icon(Context context, int size, String condition) {
        Drawable drawable = context.getDrawable(WeatherIcons.iconResource(condition));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        return bitmap;
    }

    // The collapsed view, or the expanded one when big is set; the icon is left out when null.
    public static RemoteViews buildView(Context context, Map data, String title, String description, Bitmap icon, boolean big) {
        RemoteViews views = new RemoteViews(context.getPackageName(), big ? R.layout.notification_weather_big : R.layout.notification_weather);
        views.setTextViewText(R.id.notification_weather_title, title);
        views.setTextViewText(R.id.notification_weather_text, description);
        if (icon != null) {
            views.setImageViewBitmap(R.id.notification_weather_icon, icon);
        }
        return views;
    }
}
