/*
 * Runs one of many small, unrelated tasks, chosen by an integer kind and fed by two untyped
 * arguments that each branch casts to the types it expects. The work spans finishing a scheduled
 * job, shortening a label, placing ads, refreshing home-screen widgets, fetching social counters,
 * acknowledging a purchase, handling location and town lookups, and appending a page of comments.
 * A caller builds an instance and posts it to a thread or handler. Because run() casts blindly, a
 * kind paired with the wrong argument types fails with a ClassCastException. Several branches hand
 * off follow-up work by building other kind-keyed objects, such as TaskRunnable kind 18,
 * ConfigSnapshot kind 25 and DispatchRunnable5 kind 6.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.MultiSearchACtivity;
import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.NewsWidgetProvider;
import com.example.hmo.bns.NotificationActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.pops.Pop_TownStep;
import com.example.hmo.bns.util.BackgroundTasks;
import com.facebook.ads.InterstitialAd;
import com.facebook.login.widget.LoginButton;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DispatchRunnable3 implements Runnable {
    // selects which task run() performs
    public final int kind;
    /**
     * First argument for the chosen branch, usually the activity, fragment or view the task acts
     * on; its real type depends entirely on kind.
     */
    public final Object firstArg;
    /**
     * Second argument for the chosen branch, such as job parameters, a tag, a callback, an id list
     * or a JSON result; it may be null only in branches that check for null.
     */
    public final Object secondArg;

    /**
     * Shortcut for the social-counter fetch, which is kind 20; the context parameter is accepted
     * but not stored.
     */
    public DispatchRunnable3(NotificationActivity activity, Context context, ArrayList ids) {
        this.kind = 20;
        this.firstArg = activity;
        this.secondArg = ids;
    }

    /**
     * General constructor; the caller must pair kind with arguments of the types that branch casts
     * to.
     */
    public DispatchRunnable3(int kind, Object firstArg,
            Object secondArg) {
        super();
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            {
                // Reports the job as done without asking for a reschedule, which the false
                // argument requests.
                JobService instance = (JobInfoSchedulerService) this.firstArg;
                JobParameters jobParameters = (JobParameters) this.secondArg;
                instance.jobFinished(jobParameters, false);
                return;
            }
            case 1:
            {
                TextView textView = (TextView) this.firstArg;
                TextFallback autofitHelper = (TextFallback) this.secondArg;
                // Content width excludes padding; it is 0 or negative before layout, and then the
                // check is skipped so the full text stays.
                int textViewWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                // The swap happens only while the view still shows the full text and that text
                // does not fit, so text set since this was posted is left alone.
                if (textViewWidth > 0 && TextUtils.equals(textView.getText(), autofitHelper.fullText) && !TextMeasure.fitsWidth(
                        textView, autofitHelper.fullText,
                        textViewWidth))

                    textView.setText(autofitHelper.shortText);
                return;
            }
            case 12:
            {
                MultiSearchACtivity multiSearchACtivity = (MultiSearchACtivity) this.firstArg;
                String object = (String) this.secondArg;
                // Marks the section as expanded before the results are rebuilt, so
                // buildSearchItems sees it.
                multiSearchACtivity.expandedSections.add(object);
                multiSearchACtivity.saveRecentSearch();
                final Object[] array = new Object[2];
                array[0] = "section";
                array[1] = object;
                AnalyticsHelper.logEvent(multiSearchACtivity, "search_see_all", array);
                multiSearchACtivity.showResults(multiSearchACtivity.buildSearchItems());
                return;
            }
            case 15:
            {
                String tag = (String) this.firstArg;
                ImageView imageView = (ImageView) this.secondArg;
                // The tag check skips the hide when the view was rebound to another item after
                // this was posted; 8 is View.GONE.
                if (tag.equals(imageView.getTag(R.id.adChip))) {
                    final int visibility = 8;
                    imageView.setVisibility(visibility);
                }
                return;
            }
            case 16:
            {
                NewsVideoActivity newsVideoActivity = (NewsVideoActivity) this.firstArg;
                LinearLayout linearLayout = (LinearLayout) this.secondArg;
                // A late post after the activity ends would otherwise attach an ad to a dead
                // window.
                if (newsVideoActivity.isFinishing() || newsVideoActivity.isDestroyed()) {
                    return;
                }
                final String resolveArtSlot = newsVideoActivity.resolveArtSlot(
                        "banner",
                        "under_text",
                        LocaleUtils2.getRegion(newsVideoActivity.getActivityContext()));

                AdLoader2.showNativeAdOnUiThread(
                        newsVideoActivity.getActivityContext(), linearLayout, resolveArtSlot,
                        null, "article_2", true);
                return;
            }
            case 17:
            {
                final NewsVideoActivity newsVideoActivity2 = (NewsVideoActivity) this.firstArg;
                View view = (View) this.secondArg;
                final ItemViewRef commentManager = newsVideoActivity2.commentManager;
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) commentManager.layoutManager;
                final RecyclerView recyclerView = (RecyclerView) commentManager.recyclerView;
                final ArrayList list = (ArrayList) commentManager.headerViews;
                // Sum of getTop() for each view passed on the way up that was not itself a header
                // or footer, giving the scroll offset inside the matched item.
                int offset = 0;
                try {
                    int position;
                    // walk up from the view until it is one of the header or footer views
                    while (true) {
                        if (view == null) {
                            position = -1;
                            break;
                        }
                        position = list.indexOf(view);
                        if (position >= 0) {
                            break;
                        }
                        final int index2 = ((ArrayList) commentManager.footerViews).indexOf(view);
                        if (index2 >= 0) {
                            // Footer positions come after all headers and the adapter's inner
                            // items; with 3 headers, innerCountOrSelected 10 and footer index 1
                            // the position is 1 + 3 + 10 = 14.
                            position = index2 + (list.size() + ((CityAdapter) commentManager.adapter).innerCountOrSelected);
                            break;
                        }
                        offset += view.getTop();
                        if (view.getParent() instanceof View) {
                            view = (View) view.getParent();
                            continue;
                        }
                        view = null;
                    }
                    // An unmatched view, or a walk that stopped at the list itself, falls back to
                    // the last header with no offset.
                    if (position < 0 || view == recyclerView) {
                        position = list.size() - 1;
                        offset = 0;
                    }
                    // Zero offset means the target view was itself a header or footer, so it
                    // scrolls smoothly to it; otherwise it jumps and shifts by the summed top so
                    // the touched child lines up with the top edge.
                    if (offset == 0) {
                        final ItemSmoothScroller scroller = new ItemSmoothScroller(recyclerView.getContext(), 0);
                        scroller.setTargetPosition(position);
                        linearLayoutManager.startSmoothScroll(scroller);
                        return;
                    }
                    linearLayoutManager.scrollToPositionWithOffset(position, -offset);
                    return;
                } catch (Exception ex3) {
                    return;
                }
            }
            case 18:
            {
                NewsVideoActivity activity = (NewsVideoActivity) this.firstArg;
                Runnable postAction = (Runnable) this.secondArg;
                try {
                    // The top ad is tried first, and a failure there does not stop the
                    // interstitial and bottom-ad steps below.
                    LinearLayout linearLayout = (LinearLayout) activity.findViewById(
                            R.id.llInlineAdNews);
                    if (linearLayout != null) activity.loadTopAd(linearLayout);
                } catch (Exception ex4) {
                }
                String articlePlacement = activity.articlePlacement;
                if (LocaleUtils2.adsEnabled(activity.getActivityContext())) {
                    if (activity.shouldShowYoutubeAd()) {
                        Log.d("BNAds", "interstitial not loaded: none on this article's exit (video without ads)");
                    } else if (LocaleUtils2.isFacebookPlacement(articlePlacement)) {
                        // The placement carries a prefix that is removed to get the id, so
                        // "fbads_123" becomes "123".
                        String placementId = articlePlacement.replace("fbads_", "");
                        // The Facebook interstitial is requested only when the ad interval is at
                        // most 600 and consent does not block it.
                        if (LocaleUtils2.adsEnabled(activity.getActivityContext())
                                && (LocaleUtils2.getAdInterval(activity.getActivityContext()) <= 600L
                                && !InterstitialAdManager.isConsentBlocked(activity.getActivityContext()))) {
                            activity.facebookInterstitial = new InterstitialAd(
                                    activity.getActivityContext(), placementId);
                            // The request time goes to the listener so it can measure load time
                            // from this moment.
                            long requestTime = SystemClock.elapsedRealtime();
                            ExitInterstitialListener interstitialAdListener = new ExitInterstitialListener(
                                    activity, requestTime);
                            AdFunnelStats.recordRequest(
                                    activity.getActivityContext(), "inter_exit", "inter");
                            InterstitialAd interstitialAd = activity.facebookInterstitial;
                            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                                    .withAdListener(interstitialAdListener)
                                    .build());
                        }
                    } else {
                        try {
                            // A revenue-share source with its own non-empty unit uses that unit;
                            // any other source uses the article placement.
                            if (activity.news.getSource().isRevenuShare()
                                    && !activity.news.getSource().getInterstitialadunit().isEmpty()) {
                                activity.loadInterstitial(activity.news.getSource().getInterstitialadunit(), Boolean.FALSE);
                            } else {
                                activity.loadInterstitial(activity.articlePlacement, Boolean.FALSE);
                            }
                        } catch (Exception e10) {
                            // If reading the source throws, for example when news or its source is
                            // null, it falls back to the article placement.
                            try {
                                activity.loadInterstitial(activity.articlePlacement, Boolean.FALSE);
                            } catch (Exception e11) {
                            }
                        }
                    }
                }
                final Runnable allr = postAction;
                // The caller's action always runs here, after the interstitial choice and before
                // the bottom ad, even when ads are disabled.
                allr.run();
                try {
                    // The bottom ad needs an article, ads enabled, and either a non-blank article
                    // URL or the YouTube ads mode set to "true".
                    if (activity.news != null && LocaleUtils2.adsEnabled(activity.getActivityContext())
                            && (!LocaleUtils2.isBlank(activity.news.getUrl())
                            || "true".equals(activity.youtubeAdsMode))) {
                        if (activity.bottomAdContainer == null) {
                            (activity.bottomAdContainer = new LinearLayout(activity.getActivityContext())).setOrientation(1);
                            activity.bottomAdContainer.setTag("ad2");
                        }
                        // The pending flag is set before loadBottomAd so that code sees a refresh
                        // is due.
                        activity.adRefreshPending = true;
                        activity.loadBottomAd();
                        AdLoader2 adLoader2 = activity.relatedAdConfig;
                        String relatedSlot = activity.news.getUrl();
                        String valuerv1 = activity.sharePlacement;
                        // Prefetches a related ad keyed by the article URL and share placement;
                        // any exception in this block is ignored.
                        adLoader2.prefetchAdWithSlot(
                                activity.getActivityContext(), relatedSlot, valuerv1);
                    }
                } catch (Exception ex5) {
                }
                return;
            }
            case 19:
            {
                Context widgetContext = (Context) this.firstArg;
                int[] ids = (int[]) this.secondArg;
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(widgetContext);
                // Each widget is rebuilt and pushed on its own, so one failing id does not stop
                // the others; an empty array does nothing.
                for (int id : ids) {
                    try {
                        appWidgetManager.updateAppWidget(id, NewsWidgetProvider.createRemoteViews(widgetContext, id, true));
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            case 20:
            {
                NotificationActivity activity = (NotificationActivity) this.firstArg;
                ArrayList ids = (ArrayList) this.secondArg;
                // Maps a numeric news id to its four counters; it stays empty when the list is
                // empty or the request fails.
                HashMap map = new HashMap();
                try {
                    if (!ids.isEmpty()) {
                        StringBuilder sb = new StringBuilder();
                        String php = "v16/news_social.php";
                        // at most 60 ids per request
                        for (int i = 0; i < ids.size() && i < 60; i++) {
                            sb.append(i > 0 ? "," : "");
                            sb.append(ids.get(i));
                        }
                        StringBuilder sb2 = new StringBuilder("https://read.news-backend.example/data/gen03/");
                        sb2.append(php);
                        String url = sb2.toString();
                        JSONObject body = new JSONObject();
                        body.put("ids", sb.toString());
                        // Blocking POST, so this branch must run off the UI thread; the last
                        // argument is passed on to the call.
                        String resp = BackendApi.post(url, body, Boolean.TRUE, 10);
                        JSONObject root = new JSONObject(resp);
                        JSONObject counts = root.optJSONObject("c");
                        if (counts != null) {
                            Iterator<String> idsIt = counts.keys();
                            while (idsIt.hasNext()) {
                                String newsIdStr = idsIt.next();
                                JSONArray counters = counts.optJSONArray(newsIdStr);
                                // Entries with fewer than four counters are skipped; a key that is
                                // not an integer throws, which ends parsing with the entries read
                                // so far.
                                if (counters != null && counters.length() >= 4) {
                                    int id = Integer.parseInt(newsIdStr);
                                    map.put(id, new int[]{counters.optInt(0), counters.optInt(1),
                                            counters.optInt(2), counters.optInt(3)});
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                // The result goes back on the UI thread even after a failure, so the activity
                // always gets a map, possibly empty or partial.
                activity.runOnUiThread(new TaskRunnable(activity, ids, map, 18));
                return;
            }
            case 22:
            {
                BillingManager billingManager = (BillingManager) this.firstArg;
                com.android.billingclient.api.Purchase purchaseInfo = (com.android.billingclient.api.Purchase) this.secondArg;
                com.android.billingclient.api.BillingClient client = (com.android.billingclient.api.BillingClient) billingManager.client;
                String purchaseToken = purchaseInfo.getPurchaseToken();
                // Acknowledging requires a token; without one only an error is logged and the
                // purchase stays unacknowledged.
                if (purchaseToken != null) {
                    com.android.billingclient.api.AcknowledgePurchaseParams request = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchaseToken).build();
                    client.acknowledgePurchase(request, new PurchaseAckListener());
                } else {
                    Logger2.error("Purchase token must be set");
                }
                return;
            }
            case 23:
            {
                Pop_TownStep fragment = (Pop_TownStep) this.firstArg;
                Location location = (Location) this.secondArg;
                // A result that arrives after the dialog is dismissed is ignored.
                if (!fragment.dismissed) {
                    if (location != null) {
                        fragment.onLocationFound(location);
                    } else {
                        // With no location, the spinner is hidden, the locating flag is cleared so
                        // another try can start, and an error message is shown.
                        fragment.showLoading(false);
                        boolean enabled = false;
                        fragment.locating = enabled;
                        int errorMsgStringId = R.string.t_wld;
                        String msg = fragment.getString(errorMsgStringId);
                        fragment.showMessage(msg);
                    }
                    return;
                }
                return;
            }
            case 24:
            {
                Pop_TownStep ts = (Pop_TownStep) this.firstArg;
                String query = (String) this.secondArg;
                // Without an attached activity there is no context, so the lookup is not started.
                if (ts.getActivity() != null) {
                    Context actContext6 = ts.getActivity().getApplicationContext();
                    int visible = 0;
                    // 0 is View.VISIBLE, showing the loading view until the callback runs.
                    ts.loadingView.setVisibility(visible);
                    TownLookupTask lookupTask = new TownLookupTask(query, actContext6, 4);
                    ConfigSnapshot callback = new ConfigSnapshot(25, ts, query);

                    // The lookup runs in the serial background queue, and the ConfigSnapshot of
                    // kind 25 receives the fragment and query when it ends.
                    BackgroundTasks.runInSerial(lookupTask, callback);


                }
                return;
            }
            case 25:
            {
                View sizeToApply = (View) this.firstArg;
                PlayerConfig config10 = (PlayerConfig) this.secondArg;
                PrayerWidgetHelper.bindView(sizeToApply, config10);
                return;
            }
            case 28:
            {
                CommentsSheet commentFragment = (CommentsSheet) this.firstArg;
                String message = (String) this.secondArg;
                // The key is built from the reel id, so a model id of 42 gives "reel_42";
                // DispatchRunnable5 kind 6 runs on the comment sheet when the submit finishes.
                DelayedRunner.submit(commentFragment.activity, message, "reel_" + commentFragment.model.id,
                        new DispatchRunnable5(commentFragment, 6));
                return;
            }
            default:
            {
                // Any kind without its own case, not just one value, arrives here and is treated
                // as a loaded comments page.
                CommentsSheet instance2 = (CommentsSheet) this.firstArg;
                JSONObject obj5 = (JSONObject) this.secondArg;
                ArrayList comments2 = instance2.comments;
                // Loading is cleared and the header hidden even for a null result, so a failed
                // page does not leave the spinner up.
                instance2.isLoading = false;
                instance2.headerView.setVisibility(View.GONE);
                if (obj5 != null) {
                    // Holds the next-page cursor from "next", or an empty string when the key is
                    // missing.
                    instance2.draftText = obj5.optString("next", "");
                    int oldSize = comments2.size();
                    JSONArray array = obj5.optJSONArray("comments");
                    for (int j = 0; array != null && j < array.length(); j++) {
                        JSONObject c = array.optJSONObject(j);
                        // Top-level comments are parsed at depth 0 with parent 0; a comment that
                        // fails to parse is skipped together with all its replies.
                        Comment2 item = CommentsSheet.parseComment(c, 0, 0);
                        if (!(item == null)) {
                            comments2.add(item);
                            JSONArray replies = c.optJSONArray("replies");
                            for (int k = 0; replies != null && k < replies.length(); k++) {
                                // Replies are parsed at depth 1 with the parent's id and added
                                // right after their parent, so the flat list keeps the thread
                                // order.
                                Comment2 item2 = CommentsSheet.parseComment(replies.optJSONObject(k), 1, item.id);
                                if (!(item2 == null)) {
                                    comments2.add(item2);
                                }
                            }
                        }
                    }
                    // Only the new rows are reported: with 5 old rows and one comment that has one
                    // reply, this notifies 2 rows starting at 5.
                    instance2.adapter.notifyItemRangeInserted(oldSize, comments2.size() - oldSize);
                }
                // The empty view shows (0) only when no comments exist at all and hides (8)
                // otherwise, whatever the result was.
                instance2.emptyView.setVisibility(comments2.isEmpty() ? 0 : 8);
                return;
            }
        }
    }
}
