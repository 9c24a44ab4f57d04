/*
 * Supplies the list adapter for a headlines widget and formats the subtitle line of one cached
 * headline. onGetViewFactory passes the requesting widget id and TYPE_HEADLINES to
 * NewsRemoteViewsFactory. formatSubtitle reads the "time" (seconds) and "source" keys of a JSON
 * item and returns a styled string.
 */
package com.example.hmo.bns.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.RemoteViewsService;

import com.example.hmo.bns.R;

import java.util.Locale;

import org.json.JSONObject;

import unnamed.InterstitialAdManager;
import unnamed.NewsRemoteViewsFactory;

public class HeadlinesWidgetService extends RemoteViewsService {
    /**
     * Type code handed to NewsRemoteViewsFactory; LocalNewsWidgetService passes 1 to the same
     * factory.
     */
    public static final int TYPE_HEADLINES = 0;

    /** Builds the "time · SOURCE" line; items from the last 90 minutes get a dot, coloured when requested. */
    public static SpannableStringBuilder formatSubtitle(Context ctx, JSONObject n, boolean breaking) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // HeadlinesWorker stores "time" in seconds, so it is scaled to milliseconds here; a
        // missing or zero value skips the time part entirely.
        long t = n.optLong("time", 0) * 1000L;
        if (t > 0) {
            // 90 minutes is 5,400,000 ms; an item stored 3,600 s ago counts as recent and gets the
            // dot.
            boolean recent = (System.currentTimeMillis() - t) < 90L * 60 * 1000;
            String timeStr = InterstitialAdManager.formatTimeAgo(t, ctx, Boolean.TRUE);
            sb.append(recent ? ("\u25CF " + timeStr) : timeStr);
            if (recent && breaking) {
                // The span covers only what has been appended so far, the dot and time, because
                // the source is added afterwards.
                sb.setSpan(new ForegroundColorSpan(ctx.getColor(R.color.color1)), 0, sb.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        String src = n.optString("source", "");
        // Also rejects the literal text "null", so such a source is not shown as a word.
        if (!src.isEmpty() && !src.equals("null")) {
            // The separator appears only after a time part, so an item without a time shows just
            // the upper-cased source.
            if (sb.length() > 0) sb.append(" · ");
            // Locale.ROOT makes the upper-casing independent of the device language.
            sb.append(src.toUpperCase(Locale.ROOT));
        }
        return sb;
    }

    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Without the extra the factory receives INVALID_APPWIDGET_ID.
        int wid = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        return new NewsRemoteViewsFactory(getApplicationContext(), wid, TYPE_HEADLINES);
    }
}
