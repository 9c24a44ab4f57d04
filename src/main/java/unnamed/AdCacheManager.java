/*
 * Keeps ad objects from the Google and Facebook SDKs, native and banner kinds, in adCache with one
 * list per Activity keyed by its identity hash, and releases them when they are dropped or go
 * stale. attachToActivity files an ad under the Activity found in a Context, and removeEverywhere
 * takes an ad out of every list and destroys it. dropNews and evictStale decide what to release
 * and log each release through AdFunnelStats.recordClosed first. Callers own the per-position ad
 * and timestamp maps that putWithTimestamp fills and evictStale prunes, and evictStale announces
 * removed positions on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.models.News;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Кэш объектов рекламы по Activity с отслеживанием времени жизни.
 */
public abstract class AdCacheManager {
    /**
     * 55 * 60 * 1000 = 3,300,000 ms. It is compared with SystemClock.elapsedRealtime differences,
     * which include time the device spent asleep, so an ad keeps ageing while the screen is off.
     */
    private static final long AD_TTL = 55L * 60 * 1000; // 55 минут
    public static volatile boolean cacheEnabled;

    /**
     * Raw map from an Activity's System.identityHashCode, boxed as an Integer, to an ArrayList of
     * its ads; every read or change of it in this class happens inside synchronized (adCache).
     */
    public static final java.util.HashMap adCache = new java.util.HashMap<>();

    /**
     * Every method here uses this check. Only the four SDK ad types count, and null gives false
     * because instanceof is false for null.
     */
    public static boolean isAdObject(Object ad) {
        return (ad instanceof com.google.android.gms.ads.nativead.NativeAd)
                || (ad instanceof AdView)
                || (ad instanceof com.facebook.ads.NativeAd)
                || (ad instanceof com.facebook.ads.AdView);
    }

    /**
     * A banner view is first detached from its parent ViewGroup so the layout no longer holds it,
     * then destroyed. Any Throwable from the SDK is swallowed, and objects of other types are left
     * untouched.
     */
    public static void safeDestroy(Object ad) {
        try {
            if (ad instanceof com.google.android.gms.ads.nativead.NativeAd) {
                ((com.google.android.gms.ads.nativead.NativeAd) ad).destroy();
            } else if (ad instanceof AdView) {
                AdView gabv = (AdView) ad;
                if (gabv.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) gabv.getParent()).removeView(gabv);
                }
                gabv.destroy();
            } else if (ad instanceof com.facebook.ads.NativeAd) {
                ((com.facebook.ads.NativeAd) ad).destroy();
            } else if (ad instanceof com.facebook.ads.AdView) {
                com.facebook.ads.AdView fbab = (com.facebook.ads.AdView) ad;
                if (fbab.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) fbab.getParent()).removeView(fbab);
                }
                fbab.destroy();
            }
        } catch (Throwable ignored) {
        }
    }

    public static void removeEverywhere(Object ad) {
        if (ad == null) return;
        synchronized (adCache) {
            // Entries are compared by identity, not equals, so only this exact ad instance is
            // removed. Walking from the end keeps indices valid after each remove and clears every
            // duplicate entry.
            for (java.util.ArrayList list : (Collection<java.util.ArrayList>) adCache.values()) {
                for (int idx = list.size() - 1; idx >= 0; idx--) {
                    if (list.get(idx) == ad) {
                        list.remove(idx);
                    }
                }
            }
        }
        // The ad is destroyed after the lock is released, so SDK teardown does not run while other
        // threads wait on adCache.
        safeDestroy(ad);
    }

    /**
     * Does nothing unless the item currently holds an ad. Otherwise it clears the item's ad state
     * and resets viewStartMillis to 0, so isExpired then reports false. It moves any adListener
     * into pendingTask, logs the close with the caller's reason and finally destroys the ad
     * everywhere.
     */
    public static void dropNews(News news, String reason) {
        if (news == null) return;
        // The ad reference is captured before the item is reset, because it is still needed for
        // logging and for removal.
        Object obj = news.currentObject;
        if (!isAdObject(obj)) return;
        news.setContentObject(null);
        news.setAdvertLoading(false);
        news.selected = true;
        news.viewStartMillis = 0;
        news.tag = null;
        if (news.adListener != null) {
            news.pendingTask = news.adListener;
        }
        AdFunnelStats.recordClosed(null, obj, reason);
        removeEverywhere(obj);
    }

    public static void postDropNews(View host, java.util.ArrayList list, java.util.List... destinations) {
        // Elements are cast to News, so an element of another type throws ClassCastException, and
        // null entries and items without an ad are skipped. A DispatchRunnable2 in mode 1, holding
        // the destinations and the remaining items, is built only when at least one item is left.
        // It is posted to host's queue, or run at once on the calling thread when host is null;
        // this method releases no ad itself.
        if (list.isEmpty()) {
            return;
        }
        java.util.ArrayList dropped = new ArrayList<>();
        for (Object element : list) {
            News item = (News) element;
            if (item == null) continue;
            Object obj = item.currentObject;
            if (!isAdObject(obj)) continue;
            dropped.add(item);
        }
        if (dropped.isEmpty()) {
            return;
        }
        Runnable fanOut = new DispatchRunnable2(1, destinations, dropped);
        if (host != null) {
            host.post(fanOut);
        } else {
            fanOut.run();
        }
    }

    /**
     * Сохраняет ассоциацию позиции → объект рекламы. Время фиксируется только тогда, когда объект на позиции
     * меняется; повторная запись того же объекта время не обновляет.
     */
    public static void putWithTimestamp(java.util.HashMap map, java.util.HashMap timestamps, int position, Object ad) {
        try {
            Object existing = map.get(position);
            // The check compares by identity. Storing ad A at position 3 at t=1000 and again at
            // t=5000 keeps 1000, while storing ad B there at t=5000 moves the time to 5000.
            if (existing != ad) {
                // Новый объект — фиксируем время.
                timestamps.put(position, SystemClock.elapsedRealtime());
            }
            map.put(position, ad);
        } catch (Exception ignored) {
        }
    }

    /**
     * Удаляет рекламу текущей позиции, если ей больше 55 минут (кроме случая `keepCurrent`), а также всю
     * рекламу, кроме текущей позиции, ближайших соседей с рекламой и позиций, видимых на экране.
     */
    public static void evictStale(
            java.util.HashMap map,
            java.util.HashMap timestamps,
            int position,
            boolean keepCurrent,
            RecyclerView recycler,
            RecyclerView.Adapter apiCallback) {
        // A position is added here only after its removal completes, so if an exception ends the
        // try early, the positions already removed are still announced below.
        java.util.ArrayList evicted = new java.util.ArrayList<>();
        try {
            // Собираем позиции, которые сейчас ВИДНЫ на экране этого apiCallback
            java.util.Set visiblePositions = new java.util.HashSet<>();
            if (recycler != null) {
                for (int i = 0; i < recycler.getChildCount(); i++) {
                    View child = recycler.getChildAt(i);
                    RecyclerView.ViewHolder vh = recycler.getChildViewHolder(child);
                    // Only children bound to this adapter count, which matters when one
                    // RecyclerView shows several adapters. getBindingAdapterPosition can be
                    // RecyclerView.NO_POSITION (-1) for a holder that is not laid out yet.
                    if (vh != null && vh.getBindingAdapter() == apiCallback) {
                        visiblePositions.add(vh.getBindingAdapterPosition());
                    }
                }
            }
            Object currentAd = map.get(position);
            Long shownAt = (Long) timestamps.get(position);
            if (isAdObject(currentAd)) {
                // When no time is stored (shownAt is null), the current ad never expires here.
                // Example: an ad stored at 1,000 ms and checked at 3,302,000 ms is 3,301,000 ms
                // old, more than 3,300,000, so it is removed, logged as "drop_expired" and
                // destroyed.
                if (!keepCurrent && shownAt != null && SystemClock.elapsedRealtime() - shownAt > AD_TTL) {
                    map.remove(position);
                    timestamps.remove(position);
                    AdFunnelStats.recordClosed(null, currentAd, "drop_expired");
                    removeEverywhere(currentAd);
                }
            }

            // Ближайшие позиции с рекламой ниже и выше текущей
            int nearestBelow = Integer.MIN_VALUE;
            // When no ad lies on a side, the sentinel stays. Example: ads at 2, 5, 9 and 14 with
            // position 9 give nearestBelow 5 and nearestAbove 14, so only 2 is evicted, and only
            // if it is not visible.
            int nearestAbove = Integer.MAX_VALUE;
            for (java.util.Iterator elementItr = map.keySet().iterator(); elementItr.hasNext(); ) {
                Integer pos = (Integer) elementItr.next();
                if (pos == null) {
                    continue;
                }
                Object obj = map.get(pos);
                if (!isAdObject(obj)) continue; // не-рекламные значения не учитываем
                if (pos < position && pos > nearestBelow) nearestBelow = pos;
                if (pos > position && pos < nearestAbove) nearestAbove = pos;
            }
            // Собираем позиции для удаления — все, кроме текущей, ближайших соседей и видимых
            java.util.ArrayList toEvict = new ArrayList<>();
            // Positions are gathered first and removed in a separate loop, because removing from
            // the map while iterating its keySet would throw ConcurrentModificationException.
            for (java.util.Iterator elementItr = map.keySet().iterator(); elementItr.hasNext(); ) {
                Integer pos = (Integer) elementItr.next();
                if (pos == null) {
                    continue;
                }
                if (pos == position) continue;
                if (pos == nearestBelow || pos == nearestAbove) continue;
                if (visiblePositions.contains(pos)) continue;
                Object obj = map.get(pos);
                if (!isAdObject(obj)) continue;
                toEvict.add(pos);
            }
            for (java.util.Iterator elementItr = toEvict.iterator(); elementItr.hasNext(); ) {
                Integer pos = Integer.valueOf((Integer) elementItr.next());
                // map.remove returns the ad, which is then logged as "drop_other" and destroyed
                // everywhere.
                Object obj = map.remove(pos);
                timestamps.remove(pos);
                AdFunnelStats.recordClosed(null, obj, "drop_other");
                removeEverywhere(obj);
                evicted.add(pos);
            }
        } catch (Exception ignored) {
        }
        // Сообщаем об удалённых позициях на главном потоке.
        if (!evicted.isEmpty()) {
            // The runnable, DispatchRunnable2 in mode 2, carries the removed positions and the
            // adapter. It goes to the RecyclerView's queue, or to a main-looper Handler when there
            // is no RecyclerView, so it never runs inline on the calling thread.
            Runnable notify = new DispatchRunnable2(2, evicted, apiCallback);
            if (recycler != null) {
                recycler.post(notify);
            } else {
                new Handler(Looper.getMainLooper()).post(notify);
            }
        }
    }

    /**
     * True only for an item that holds an ad and has a recorded view start (viewStartMillis > 0)
     * more than 3,300,000 ms ago; an item reset by dropNews has 0 and never counts.
     */
    public static boolean isExpired(News news) {
        return news != null && isAdObject(news.currentObject) && news.viewStartMillis > 0
                && SystemClock.elapsedRealtime() - news.viewStartMillis > AD_TTL;
    }

    public static boolean attachToActivity(android.content.Context context, Object adObj) {
        // The method returns true whenever there is nothing to track: no ad, an object that is not
        // an ad, or no Activity found in the context chain.
        if (adObj == null || !isAdObject(adObj)) return true;
        android.app.Activity activity = null;
        android.content.Context cur = context;
        // At most five ContextWrapper layers are unwrapped, stopping at the first Activity or at a
        // Context that is not a wrapper.
        for (int i = 0; i < 5 && cur != null; i++) {
            if (cur instanceof android.app.Activity) {
                activity = (android.app.Activity) cur;
                break;
            }
            if (cur instanceof android.content.ContextWrapper) {
                cur = ((android.content.ContextWrapper) cur).getBaseContext();
            } else break;
        }
        if (activity == null) {
            return true;
        }
        // An ad for an Activity that is finishing or destroyed is logged as "drop_closed",
        // destroyed and rejected; this is the only path that returns false.
        if (activity.isFinishing() || activity.isDestroyed()) {
            AdFunnelStats.recordClosed(activity, adObj, "drop_closed");
            safeDestroy(adObj);
            return false;
        }
        synchronized (adCache) {
            int key = System.identityHashCode(activity);
            java.util.ArrayList<Object> list = (java.util.ArrayList<Object>) adCache.get(key);
            if (list == null) {
                list = new java.util.ArrayList<>();
                adCache.put(key, list);
            }
            boolean found = false;
            // The identity check keeps one ad from being listed twice for the same Activity.
            for (Object e : list) if (e == adObj) { found = true; break; }
            if (!found) list.add(adObj);
        }
        return true;
    }
}
