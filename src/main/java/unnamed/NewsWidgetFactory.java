/*
 * Supplies rows for a home-screen list widget from the cached live payload. onDataSetChanged
 * merges live and recent entries into at most five JSON rows and builds a context set to the
 * widget's locale. getViewAt turns one row into RemoteViews showing a live badge or an age label,
 * the title and source, with a click fill-in intent. The rows array is replaced whole on each
 * refresh, and row ids come from the news id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.example.hmo.bns.R;

import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rows are built in onDataSetChanged and kept in a JSONArray that getViewAt reads.
 */
public final class NewsWidgetFactory
    implements RemoteViewsService.RemoteViewsFactory {

    public final Context appContext;
    public Context      cachedContext;   // locale-aware context refreshed on dataset change
    public JSONArray    items = new JSONArray();

    public NewsWidgetFactory(Context ctx) { this.appContext = ctx; }

    @Override public void onCreate() {}

    @Override
    public void onDataSetChanged() {
        JSONArray list = new JSONArray();
        // With no cached payload, the widget ends up with zero rows.
        JSONObject payload = LiveCache.read(appContext);
        if (payload != null) {
            HashSet<Integer> seen = new HashSet<>();
            try {
                // Live entries first, then recent ones not listed yet; at most 5 rows.
                JSONArray live = payload.optJSONArray("live");
                for (int i = 0; live != null && i < live.length() && list.length() < 5; i++) {
                    JSONObject o = live.optJSONObject(i);
                    // A row needs a non-blank title and a positive nid; entries without them are
                    // skipped and take no slot.
                    if (o != null && !o.optString("title", "").trim().isEmpty() && o.optInt("nid") > 0) {
                        int nid = o.optInt("nid");
                        seen.add(nid);
                        // A live row's time is its updated value, falling back to started when
                        // updated is absent.
                        list.put(new JSONObject().put("nid", nid)
                            .put("title", o.optString("title").trim())
                            .put("src", o.optString("src", ""))
                            .put("ts", o.optLong("updated", o.optLong("started")))
                            .put("live", 1).put("n", o.optInt("n"))
                            .put("lid", o.optString("lid", "")));
                    }
                }
                JSONArray recent = payload.optJSONArray("recent");
                for (int i = 0; recent != null && i < recent.length() && list.length() < 5; i++) {
                    JSONObject o = recent.optJSONObject(i);
                    if (o != null && !o.optString("title", "").trim().isEmpty() && o.optInt("nid") > 0) {
                        int nid = o.optInt("nid");
                        // A recent entry whose nid was already listed, as live or earlier in
                        // recent, is dropped.
                        if (seen.add(nid)) {
                            list.put(new JSONObject().put("nid", nid)
                                .put("title", o.optString("title").trim())
                                .put("src", o.optString("src", "")).put("ts", o.optLong("ts"))
                                .put("live", 0).put("lid", o.optString("lid", "")));
                        }
                    }
                }
            } catch (Exception ignored) {}
        }
        // A failure while parsing stops filling but keeps the rows added so far, because list is
        // assigned either way.
        items = list;
        // Resolve the widget's locale once per dataset refresh.
        Locale locale;
        try {
            String lang = FlexAlgorithm.getLanguage(appContext);
            // A missing or empty language, or any error, falls back to the device's default
            // locale.
            locale = (lang != null && !lang.isEmpty()) ? new Locale(lang) : Locale.getDefault();
        } catch (Exception e) { locale = Locale.getDefault(); }
        Context c = appContext;
        try {
            Configuration cfg = new Configuration(appContext.getResources().getConfiguration());
            cfg.setLocale(locale);
            // If building the configured context fails, the plain application context is cached
            // instead.
            c = appContext.createConfigurationContext(cfg);
        } catch (Exception ignored) {}
        cachedContext = c;
    }

    @Override public void onDestroy() {}
    @Override public int         getCount()        { return items.length(); }
    @Override public RemoteViews getLoadingView()  { return null; }
    @Override public int         getViewTypeCount(){ return 1; }
    @Override public boolean     hasStableIds()    { return true; }

    @Override
    public long getItemId(int p) {
        JSONObject o = items.optJSONObject(p);
        // The nid is the stable id; a row without one falls back to its position.
        return o != null ? o.optInt("nid", p) : p;
    }

    @Override
    public RemoteViews getViewAt(int p) {
        RemoteViews row = new RemoteViews(appContext.getPackageName(), R.layout.widget_item_article);
        JSONObject o = items.optJSONObject(p);
        // A position with no row gives an empty row layout, not null.
        if (o == null) return row;

        // Locale-aware context from onDataSetChanged, if there is one yet
        Context ctx   = cachedContext != null ? cachedContext : appContext;
        boolean isLive = o.optInt("live") == 1;
        long    ts     = o.optLong("ts");

        String age;
        if (isLive) {
            String t = "";
            if (ts > 0) {
                // ts is in seconds, so for example 60 becomes 60000 ms. The clock format follows
                // the application context, not the cached locale context.
                t = DateFormat.getTimeFormat(appContext)
                    .format(new java.util.Date(ts * 1000L));
            }
            String liveLabel = ctx.getString(R.string.widget_live_badge);
            // The badge label is followed by " · " and the time only when ts is positive.
            age = "● " + liveLabel + (t.isEmpty() ? "" : " · " + t);
        } else {
            // A recent row with no timestamp shows no age.
            age = ts > 0 ? InterstitialAdManager.formatTimeAgo(ts * 1000L, ctx, true) : "";
        }

        // Live items show date/time in the liveBadge; recent items show it in tvAge.
        row.setTextViewText(R.id.liveBadge, isLive ? age : "");
        // Each label is hidden when it has no text, so a live row never shows tvAge and a recent
        // row never shows the badge.
        row.setViewVisibility(R.id.liveBadge, isLive && !age.isEmpty() ? View.VISIBLE : View.GONE);
        row.setTextViewText(R.id.tvAge, isLive ? "" : age);
        row.setViewVisibility(R.id.tvAge, !isLive && !age.isEmpty() ? View.VISIBLE : View.GONE);

        row.setTextViewText(R.id.tvTitle, o.optString("title", ""));

        String src    = o.optString("src", "").trim();
        // The literal text "null" counts as no source, since optString returns it for a JSON null
        // value.
        if (src.equals("null")) src = "";
        row.setTextViewText(R.id.tvSrc, src);
        row.setViewVisibility(R.id.tvSrc, src.isEmpty() ? View.GONE : View.VISIBLE);

        int  nid    = o.optInt("nid");
        Intent fill = new Intent();
        // Extras are added only for a positive nid, but a fill-in intent is set on every row.
        if (nid > 0) {
            fill.putExtra("lp_news_id",     nid);
            fill.putExtra("bn_live_tap",    "widget_article");
            fill.putExtra("bn_live_nid",    nid);
            fill.putExtra("bn_live_lid",    o.optString("lid", ""));
        }
        row.setOnClickFillInIntent(R.id.row, fill);
        return row;
    }
}
