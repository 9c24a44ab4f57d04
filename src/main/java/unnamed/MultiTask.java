/*
 * Runnable that runs one of several jobs chosen by kind. The jobs are reloading reels, loading the
 * country list and posting it back on a UI handler, sending a decoration code to the server,
 * logging a completed subscription purchase to several analytics sinks, or loading a banner ad.
 * Background branches hand their results to a handler as a new task instead of calling listeners
 * directly. The network and analytics branches catch their own exceptions, so a failure reaches
 * the caller only through the posted result.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import com.example.hmo.bns.models.News;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * Runnable whose kind selects the action. The four slots are cast per branch, and each typed
 * constructor places its arguments to match the branch it sets. The library jobs that R8 merged in
 * (kinds 1, 3, 4 and 7 to 9) are in MultiTaskLib, out of the build.
 */
public final class MultiTask implements Runnable {
    /**
     * Any kind without its own case in run falls to the default branch and loads a banner ad.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override public void run() {
        switch (kind) {
            case 0: {
                Activity activity = (Activity) first;
                String streamParam = (String) second;
                String trigger = (String) third;
                Runnable callback = (Runnable) fourth;
                // lastLoadTime is zeroed before load is called, so load sees no recorded earlier
                // load time.
                ReelsRepository.lastLoadTime = 0L;
                ReelsRepository.load(activity, streamParam, trigger, callback);
                return;
            }
            case 2: {
                Context ctx = (Context) first;
                Handler ui = (Handler) second;
                Context appCtx = (Context) third;
                CountryListener listener = (CountryListener) fourth;
                ArrayList countries = new ArrayList<>();
                // If loading throws, the listener still gets a result: the countries loaded so
                // far, or an empty list, with version 0 if resolving failed.
                int dbVersion = 0;
                try {
                    countries = CountryPrefs.loadCountries(ctx);
                    dbVersion = CountryPrefs.resolveVersion(ctx, countries);
                } catch (Exception ignored) {}
                ui.post(new DeferredTask(countries, ctx, dbVersion, appCtx, listener));
                return;
            }
            case 5: {
                Context ctx = (Context) first;
                String code = (String) second;
                String oldDeco = (String) third;
                SessionListener callback = (SessionListener) fourth;
                boolean ok = false;
                String err = "";
                try {
                    JSONObject body = PlusStatusManager.buildRequestJson(ctx);
                    body.put("deco", code);
                    String resp = NewsApi.post(
                            "https://read.news-app.example/data/gen03/v16/plus_deco.php", body, true, 10);
                    JSONObject j = new JSONObject(resp);
                    // ok is true only when the reply has ok equal to 1; any exception, including a
                    // null or non-JSON reply, sets err to "net".
                    ok = j.optInt("ok") == 1;
                    try { err = j.optString("err", ""); } catch (Exception e2) { err = "net"; }
                } catch (Exception e) {
                    ok = false; err = "net";
                }
                // Failures are handled by err: "login" saves the code as deco_pending, "net"
                // leaves the prefs alone, and any other error writes oldDeco back into "deco".
                if (!ok) {
                    if ("login".equals(err)) {
                        ctx.getApplicationContext()
                                .getSharedPreferences("bn_plus", Context.MODE_PRIVATE)
                                .edit().putString("deco_pending", code).apply();
                    } else if (!"net".equals(err)) {
                        ctx.getApplicationContext()
                                .getSharedPreferences("bn_plus", Context.MODE_PRIVATE)
                                .edit().putString("deco", oldDeco).apply();
                    }
                }
                // The callback is notified on the main handler whether the call succeeded or not.
                PlusStatusManager.mainHandler.post(new DecoResultTask(callback, ok, err, 0));
                return;
            }
            case 6: {
                BillingManager bm = (BillingManager) first;
                Purchase pur = (Purchase) third;
                PlusPage detail = (PlusPage) fourth;
                String productId = (String) second;
                Context ctx = (Context) bm.context;
                String orderId = pur.getOrderId();
                // orderKey is the order id when it is non-empty, else the purchase token; for
                // example, an empty order id with token "t" gives "t".
                if (TextUtils.isEmpty(orderId)) orderId = null;
                String orderKey;
                if (orderId == null) {
                    orderKey = pur.getPurchaseToken();
                } else {
                    orderKey = pur.getOrderId();
                    if (TextUtils.isEmpty(orderKey)) orderKey = null;
                }
                try {
                    // A per-order flag named logged_ plus the key stops a second run for the same
                    // order; if reading or writing the prefs throws, logging still goes ahead.
                    if (PlusStatusManager.getPrefs(ctx).getBoolean("logged_" + orderKey, false)) return;
                    ctx.getApplicationContext()
                            .getSharedPreferences("bn_plus", Context.MODE_PRIVATE)
                            .edit().putBoolean("logged_" + orderKey, true).apply();
                } catch (Exception ignored) {}
                double amount = 0d;
                String currency = "";
                try {
                    // The price comes from the last pricing phase, in micros divided by one
                    // million, so 4990000 gives 4.99; an empty phase list throws and leaves amount
                    // 0 and currency empty.
                    ArrayList<PlusPlan> priceList = detail.pricing.phases;
                    PlusPlan last = priceList.get(priceList.size() - 1);
                    amount = last.priceMicros / 1000000.0;
                    currency = last.currencyCode;
                } catch (Exception ignored) {}
                try {
                    Bundle params = new Bundle();
                    params.putString("fb_currency", currency);
                    params.putString("fb_content_id", "plus:" + productId);
                    params.putString("fb_content_type", "subscription");
                    params.putString("fb_order_id", orderKey);
                    com.facebook.appevents.AppEventsLogger.newLogger(ctx, (String) null)
                            .logEvent("Subscribe", amount, params);
                } catch (Exception ignored) {}
                try {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("value", amount);
                    if (!currency.isEmpty()) {
                        // Currency.getInstance throws for an unknown code, so an invalid currency
                        // skips this whole purchase event instead of sending a bad code.
                        Currency.getInstance(currency);
                        bundle.putString("currency", currency);
                    }
                    bundle.putString("transaction_id", orderKey);
                    bundle.putString("item_id", "plus");
                    bundle.putString("item_variant", productId);
                    FirebaseAnalytics.getInstance(ctx).logEvent("purchase", bundle);
                } catch (Exception ignored) {}
                try {
                    // new BigDecimal(double) takes the exact binary value before rounding half-up
                    // to two places, so 12.345, stored as 12.34499..., becomes 12.34.
                    double rounded = new BigDecimal(amount)
                            .setScale(2, RoundingMode.HALF_UP).doubleValue();
                    AnalyticsHelper.logEvent(ctx, "plus_subscribe", "base", productId,
                            "value", rounded, "currency", currency);
                } catch (Exception ignored) {}
                return;
            }
            default: {
                AdLoader2 loader = (AdLoader2) first;
                News ni = (News) second;
                Context ctx = (Context) third;
                RecyclerView.Adapter cb = (RecyclerView.Adapter) fourth;
                loader.loadBannerAd(ni, ctx, cb);
                return;
            }
        }
    }

    /**
     * Typed constructor for kind 6: the id goes in second, the purchase in third and the page in
     * fourth, matching the casts in run.
     */
    public MultiTask(BillingManager manager, Purchase purchase, PlusPage page, String id) {
        kind = 6;
        first = manager;
        third = purchase;
        fourth = page;
        second = id;
    }

    /**
     * Slots are filled in argument order, so the caller must choose a kind whose casts in run
     * match what was passed.
     */
    public MultiTask(Object a, Object b, Object c, Object d, int kind) {
        this.kind = kind;
        this.first = a;
        this.second = b;
        this.third = c;
        this.fourth = d;
    }
}
