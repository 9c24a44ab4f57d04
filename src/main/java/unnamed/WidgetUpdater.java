/*
 * Looks up the ids of the widgets placed for NewsWidgetProvider and, when there are any, sends
 * that provider the standard widget update broadcast carrying those ids. Any exception on the way
 * is caught and dropped, so a caller never sees a failure.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.example.hmo.bns.NewsWidgetProvider;

/** Asks the top story widgets on the home screen to redraw when the app comes to the front. */
public final class WidgetUpdater {
    private WidgetUpdater() {
    }

    public static void refresh(Context context) {
        try {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            int[] ids = manager.getAppWidgetIds(new ComponentName(context, NewsWidgetProvider.class));
            // With no widget placed, no broadcast is sent, so the provider is not woken for
            // nothing.
            if (ids == null || ids.length == 0) {
                return;
            }
            Intent intent = new Intent(context, NewsWidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        } catch (Exception ignored) {
        }
    }
}
