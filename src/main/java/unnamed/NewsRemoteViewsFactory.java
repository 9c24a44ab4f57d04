/*
 * Supplies rows to a home-screen collection widget in one of two modes chosen by widgetType: 0
 * shows headlines from WidgetFeed, any other value shows news for the user's current city.
 * onDataSetChanged refreshes the items JSONArray, getCount caps it by a per-widget row preference,
 * and getViewAt builds each row's title, meta line, optional image and click fill-in intent from
 * one JSON item. Items start as an empty array, so the widget shows no rows until the first
 * refresh.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.RequestBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.example.hmo.bns.CollectionWidget;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.widget.HeadlinesWidgetService;
import com.example.hmo.bns.widget.LocalNewsWidget;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NewsRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    public final int widgetType;
    public final Context context;
    public final int widgetId;
    /**
     * Replaced as a whole on each refresh; every lookup reads it by position.
     */
    public JSONArray items;

    @Override
    public final void onDestroy() {
        int widgetType = this.widgetType;
    }

    private final void onCreateHeadlines() {
    }

    private final void onDestroyHeadlines() {
    }

    private final void onCreateLocal() {
    }

    private final void onDestroyLocal() {
    }

    @Override
    public final int getViewTypeCount() {
        int widgetType = this.widgetType;
        return 1;
    }

    @Override
    public final RemoteViews getLoadingView() {
        int widgetType = this.widgetType;
        return null;
    }

    @Override
    public final boolean hasStableIds() {
        int widgetType = this.widgetType;
        return true;
    }

    @Override
    public final void onCreate() {
        int widgetType = this.widgetType;
    }

    public NewsRemoteViewsFactory(Context context, int appWidgetId, int type) {
        switch (type) {
            case 0:
                widgetType = type;
                // Both branches set the same fields; only widgetType keeps the chosen mode.
                items = new JSONArray();
                this.context = context;
                this.widgetId = appWidgetId;
                return;
            default:
                widgetType = type;
                items = new JSONArray();
                this.context = context;
                this.widgetId = appWidgetId;
                return;

        }
    }

    @Override
    public final void onDataSetChanged() {
        JSONObject cityNews;
        switch (widgetType) {
            case 0:
                // Headline mode takes whatever WidgetFeed returns and catches nothing here.
                items = WidgetFeed.loadItems(context);
                return;
            default:
                JSONArray jSONArray = new JSONArray();
                try {
                    City currentCity = Preconditions.getCurrentCity(context);
                    // With no current city, no stored news or no "items" array, the list stays
                    // empty.
                    if (currentCity == null) {
                        cityNews = null;
                    } else {
                        cityNews = Preconditions.getCityNews(context, currentCity.getId());
                    }
                    if (!(cityNews == null || cityNews.optJSONArray("items") == null)) {
                        jSONArray = cityNews.optJSONArray("items");
                    }
                } catch (Exception unused) {
                }
                items = jSONArray;
        }
    }

    @Override
    public final int getCount() {
        int optInt;
        // Six rows are shown when the preference is absent or cannot be read.
        int rows = 6;
        switch (widgetType) {
            case 0:
                optInt = items.length();
                int i = CollectionWidget.DEFAULT_FLAGS;
                try {
                    // The preference key carries the widget id, so each widget instance keeps its
                    // own row limit.
                    rows = PreferenceManager.getDefaultSharedPreferences(context).getInt("bn_hl_widget_rows_" + widgetId, 6);
                } catch (Exception unused) {
                }
                // The count is the smaller of items and rows: 10 items with a limit of 4 give 4,
                // and 3 items with the default 6 give 3.
                return Math.min(optInt, rows);
            default:
                optInt = items.length();
                int i2 = LocalNewsWidget.DEFAULT_FLAGS;
                try {
                    rows = PreferenceManager.getDefaultSharedPreferences(context).getInt("bn_lp_widget_rows_" + widgetId, 6);
                } catch (Exception unused2) {
                }
                return Math.min(optInt, rows);
        }
    }

    @Override
    public final long getItemId(int n) {
        JSONObject optJSONObject;
        switch (widgetType) {
            case 0:
                optJSONObject = items.optJSONObject(n);
                // Falls back to the position when the item is missing or has no "id", so ids stay
                // stable as hasStableIds promises only if the feed supplies them.
                return optJSONObject == null ? (long) n : (long) optJSONObject.optInt("id", n);
            default:
                optJSONObject = items.optJSONObject(n);
                return optJSONObject == null ? (long) n : (long) optJSONObject.optInt("id", n);
        }
    }

    @Override
    public final RemoteViews getViewAt(int n) {
        JSONObject optJSONObject;
        switch (widgetType) {
            case 0:
                optJSONObject = items.optJSONObject(n);
                int i = HeadlinesWidgetService.TYPE_HEADLINES;
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_list_item);
                if (optJSONObject != null) {
                    remoteViews.setTextViewText(R.id.widget_item_title, optJSONObject.optString("title", ""));
                    remoteViews.setTextViewText(R.id.widget_item_meta, HeadlinesWidgetService.formatSubtitle(context, optJSONObject, true));
                    String image = optJSONObject.optString("image", "");
                    // The image starts GONE and becomes VISIBLE only after a bitmap loads, so a
                    // failed or skipped load leaves a text-only row.
                    remoteViews.setViewVisibility(R.id.widget_item_image, 8);
                    // Empty or literal "null" URLs and data-saver mode skip the image.
                    if (!(image.isEmpty() || image.equals("null") || LocaleUtils2.isDataSaverOn(context))) {
                        try {
                            // The load blocks this thread for up to 6 seconds and yields a 120 x
                            // 120 bitmap, centre-cropped with 18 px rounded corners; a timeout or
                            // error lands in the catch.
                            remoteViews.setImageViewBitmap(R.id.widget_item_image, (Bitmap) ((RequestBuilder) com.bumptech.glide.Glide.with(context).asBitmap().load(image).transform(new CenterCrop(), new RoundedCorners(18))).submit(120, 120).get(6L, TimeUnit.SECONDS));
                            remoteViews.setViewVisibility(R.id.widget_item_image, 0);
                        } catch (Exception unused) {
                        }
                    }
                    Intent intent = new Intent();
                    // The fill-in intent carries the item id (0 when absent) and is merged into
                    // the widget's click template.
                    intent.putExtra("lp_news_id", optJSONObject.optInt("id", 0));
                    remoteViews.setOnClickFillInIntent(R.id.widget_item, intent);
                }
                return remoteViews;
            default:
                RemoteViews remoteViews2 = new RemoteViews(context.getPackageName(), R.layout.widget_list_item);
                optJSONObject = items.optJSONObject(n);
                if (optJSONObject != null) {
                    remoteViews2.setTextViewText(R.id.widget_item_title, optJSONObject.optString("title", ""));
                    // The feed's time is in seconds; multiplying by 1000 gives epoch milliseconds,
                    // and 0 or less skips the time part.
                    long optLong = optJSONObject.optLong("time", 0L) * 1000L;
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    if (optLong > 0L) {
                        // Items younger than 90 minutes get a dot and the accent colour.
                        boolean recent = System.currentTimeMillis() - optLong < 5400000L;
                        String timeAgo = InterstitialAdManager.formatTimeAgo(optLong, context, Boolean.TRUE);
                        spannableStringBuilder.append(recent ? UrlBuilder.join("\u25cf ", timeAgo) : timeAgo);
                        if (recent) {
                            // Flag 33 is SPAN_INCLUSIVE_INCLUSIVE, and the span covers the whole
                            // time text added so far.
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getColor(R.color.widget_recent_accent)), 0, spannableStringBuilder.length(), 33);
                        }
                    }
                    String optString = optJSONObject.optString("source", "");
                    if (!(optString.isEmpty() || optString.equals("null"))) {
                        // The source is upper-cased with Locale.ROOT and joined with a middle dot
                        // only when a time precedes it, giving for example "● 5 min ago · SOURCE".
                        spannableStringBuilder.append(spannableStringBuilder.length() > 0 ? " \u00b7 " : "").append(optString.toUpperCase(Locale.ROOT));
                    }
                    remoteViews2.setTextViewText(R.id.widget_item_meta, spannableStringBuilder);
                    String image = optJSONObject.optString("image", "");
                    remoteViews2.setViewVisibility(R.id.widget_item_image, 8);
                    if (!(image.isEmpty() || image.equals("null") || LocaleUtils2.isDataSaverOn(context))) {
                        try {
                            remoteViews2.setImageViewBitmap(R.id.widget_item_image, (Bitmap) ((RequestBuilder) com.bumptech.glide.Glide.with(context).asBitmap().load(image).transform(new CenterCrop(), new RoundedCorners(18))).submit(120, 120).get(6L, TimeUnit.SECONDS));
                            remoteViews2.setViewVisibility(R.id.widget_item_image, 0);
                        } catch (Exception unused) {
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("lp_news_id", optJSONObject.optInt("id", 0));
                    remoteViews2.setOnClickFillInIntent(R.id.widget_item, intent);
                }
                return remoteViews2;
        }
    }
}
